/*
 * A ThreeCardData with the health text that ChooseCardResult shows for type 7. Its field has no
 * SerializedName and is set through the setter.
 */
package ots.tarotapp.freetarotreading.pojo;

/**
 * One card of a health reading.
 */
public class HealthCardData extends ThreeCardData {

    private String healthCardDescription;

    public String getHealthCardDescription() {
        return healthCardDescription;
    }

    public void setHealthCardDescription(String healthCardDescription) {
        this.healthCardDescription = healthCardDescription;
    }
}
