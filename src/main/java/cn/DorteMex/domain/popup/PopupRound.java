package cn.DorteMex.domain.popup;

import java.io.Serializable;

/**
 * Round of a popup: the time it starts, compared with the server time for its countdown.
 */
public class PopupRound implements Serializable {

    private String startTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
