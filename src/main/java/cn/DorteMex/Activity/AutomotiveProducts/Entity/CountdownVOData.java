package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import java.io.Serializable;

/**
 * Countdown settings of a flash sale: the A/B test group ("1" shows the new countdown), the end
 * time and whether the countdown is displayed at all.
 */
public class CountdownVOData implements Serializable {

    private String abTest;
    private String endDateTime;
    private boolean displayCountdown;

    public String getAbTest() {
        return abTest;
    }

    public void setAbTest(String abTest) {
        this.abTest = abTest;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public boolean isDisplayCountdown() {
        return displayCountdown;
    }

    public void setDisplayCountdown(boolean displayCountdown) {
        this.displayCountdown = displayCountdown;
    }
}
