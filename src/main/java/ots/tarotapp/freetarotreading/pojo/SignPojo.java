/*
 * Pairs a sign name with an int image value. The constructor sets both and setters can change
 * either. signImage is declared below the accessors, but it is an ordinary package-private field
 * like signName.
 */
package ots.tarotapp.freetarotreading.pojo;

public class SignPojo {

    String signName;

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public int getSignImage() {
        return signImage;
    }

    public void setSignImage(int signImage) {
        this.signImage = signImage;
    }

    int signImage;

    public SignPojo(String signName, int signImage)
    {
        this.signName = signName;
        this.signImage = signImage;
    }


}
