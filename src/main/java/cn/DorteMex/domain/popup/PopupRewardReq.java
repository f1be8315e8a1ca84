/*
 * A request body naming an action, a page and a popup by int ids. platform is preset to 1, so it
 * is sent as 1 unless setPlatform changes it, while an unset id goes out as 0.
 */
package cn.DorteMex.domain.popup;

import java.io.Serializable;

public class PopupRewardReq implements Serializable {

    private int actionId;
    private int pageId;
    private int platform = 1;
    private int popupId;

    public int getActionId() {
        return actionId;
    }

    public int getPageId() {
        return pageId;
    }

    public int getPlatform() {
        return platform;
    }

    public int getPopupId() {
        return popupId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPopupId(int popupId) {
        this.popupId = popupId;
    }
}
