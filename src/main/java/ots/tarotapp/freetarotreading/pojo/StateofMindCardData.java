package ots.tarotapp.freetarotreading.pojo;

/**
 * One card of a state of mind reading.
 */
public class StateofMindCardData extends ThreeCardData {

    private String stateOfMindReading;

    public String getStateOfMindReading() {
        return stateOfMindReading;
    }

    public void setStateOfMindReading(String stateOfMindReading) {
        this.stateOfMindReading = stateOfMindReading;
    }
}
