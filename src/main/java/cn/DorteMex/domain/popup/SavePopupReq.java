/*
 * A request body that identifies a popup on a page by int ids, with platform preset to 1. It has
 * the same shape as PopupRewardReq without actionId, and unset ids go out as 0.
 */
package cn.DorteMex.domain.popup;

import java.io.Serializable;

public class SavePopupReq implements Serializable {

    private int pageId;
    private int platform = 1;
    private int popupId;

    public int getPageId() {
        return pageId;
    }

    public int getPlatform() {
        return platform;
    }

    public int getPopupId() {
        return popupId;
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
