/*
 * The request body for fetching popups, carrying an AreaInfo2, a key, the page id, a list of
 * PopupRecord entries, the platform and the channel. The router string is kept alongside but is
 * excluded from serialized output.
 */
package cn.DorteMex.domain.popup;

import cn.DorteMex.domain.home.AreaInfo2;

import java.io.Serializable;
import java.util.List;

public class PopupInfoReq implements Serializable {

    private AreaInfo2 areaInfo;
    private String key;
    private int pageId;
    /**
     * platform starts at 1 and channel at "android", so both are sent with these values unless a
     * setter changes them.
     */
    private int platform = 1;
    private List<PopupRecord> popupRecord;

    private String channel ="android";

    /**
     * Java serialization skips a transient field, and Gson's default settings also leave it out of
     * the JSON.
     */
    private transient String router;

    public AreaInfo2 getAreaInfo() {
        return areaInfo;
    }

    public String getChannel() {
        return channel;
    }

    public String getKey() {
        return key;
    }

    public int getPageId() {
        return pageId;
    }

    public int getPlatform() {
        return platform;
    }

    public List<PopupRecord> getPopupRecord() {
        return popupRecord;
    }

    public String getRouter() {
        return router;
    }

    public void setAreaInfo(AreaInfo2 areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPopupRecord(List<PopupRecord> popupRecord) {
        this.popupRecord = popupRecord;
    }

    public void setRouter(String router) {
        this.router = router;
    }
}
