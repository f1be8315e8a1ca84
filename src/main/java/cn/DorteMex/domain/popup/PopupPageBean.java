/*
 * Pairs a page id with a router string, read from the JSON keys "PageId" and "Router";
 * PopupPageData holds a list of these under "Pages".
 */
package cn.DorteMex.domain.popup;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PopupPageBean implements Serializable {

    @SerializedName("PageId")
    private int pageId;
    @SerializedName("Router")
    private String router;

    public int getPageId() {
        return pageId;
    }

    public String getRouter() {
        return router;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setRouter(String router) {
        this.router = router;
    }
}
