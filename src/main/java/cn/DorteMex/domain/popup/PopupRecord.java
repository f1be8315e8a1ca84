/*
 * Records one popup entry by popup id, time string and user id, and PopupInfoReq carries a list of
 * these. The time is kept as text, so its format is set by whoever fills it.
 */
package cn.DorteMex.domain.popup;

import java.io.Serializable;

public class PopupRecord implements Serializable {

    private int popupId ;
    private String popupTime ;
    private String userId ;

    public int getPopupId() {
        return popupId;
    }

    public String getPopupTime() {
        return popupTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setPopupId(int popupId) {
        this.popupId = popupId;
    }

    public void setPopupTime(String popupTime) {
        this.popupTime = popupTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
