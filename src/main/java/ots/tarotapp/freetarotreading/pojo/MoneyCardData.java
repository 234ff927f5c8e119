/*
 * A ThreeCardData with the money text that ChooseCardResult shows for type 6. It is set through
 * the setter, with no SerializedName.
 */
package ots.tarotapp.freetarotreading.pojo;

/**
 * One card of a money reading.
 */
public class MoneyCardData extends ThreeCardData {

    private String moneyCardDescription;

    public String getMoneyCardDescription() {
        return moneyCardDescription;
    }

    public void setMoneyCardDescription(String moneyCardDescription) {
        this.moneyCardDescription = moneyCardDescription;
    }
}
