/*
 * Holds the data for one home-screen click event: the clicked module's uri and link, an optional
 * corner label and default-data marker, plus page, click and request ids, ext and an isNRTU flag
 * set later through setters. HomeTracker.trackHomeEntryClick reads these fields directly within
 * the package and turns them into the clickHomeEntry payload. The class is Serializable, but
 * trackObject is transient, so it is null after deserialization. trackId and trackObject are only
 * stored here for other code to read.
 */
package cn.DorteMex.Activity.home.business.track;

import java.io.Serializable;

public class HomeTrackInfo implements Serializable {

    /**
     * 点击模块的uri
     */
    String uri;
    /**
     * 点击模块的link
     */
    String link;
    /**
     * 类型标识
     */
    String cornerStr;
    /**
     * 默认数据
     */
    String defaultData;

    /**
     * trackHomeEntryClick always puts pageInstanceId and requestId, even when they are null.
     * org.json's put removes a key whose value is null, so a null id is left out of the event
     * rather than sent as null.
     */
    String pageInstanceId;
    String clickInstanceId;
    String requestId;
    String ext;
    /**
     * isNRTU is sent as a plain boolean, false unless setNRTU was called. ext and clickInstanceId
     * are added to the event only when they are non-empty.
     */
    boolean isNRTU;
    /**
     * 模块埋点 id（track_id 前缀）
     */
    String trackId;
    /**
     * Extra click-event fields prepared by the module; not serialized with the info.
     */
    transient org.json.JSONObject trackObject;

    /**
     * Any field a constructor does not take stays null, or false for isNRTU, until its setter is
     * called.
     */
    public HomeTrackInfo(String uri, String link) {
        this.uri = uri;
        this.link = link;
    }

    public HomeTrackInfo(String uri, String link, String cornerStr) {
        this.uri = uri;
        this.link = link;
        this.cornerStr = cornerStr;
    }

    /**
     * trackHomeEntryClick treats the click as default data only when defaultData is exactly
     * "true". Any other value, including null, counts as loaded data.
     */
    public HomeTrackInfo(String uri, String link, String cornerStr, String defaultData) {
        this.uri = uri;
        this.link = link;
        this.cornerStr = cornerStr;
        this.defaultData = defaultData;
    }

    public String getClickInstanceId() {
        return clickInstanceId;
    }

    public String getCornerStr() {
        return cornerStr;
    }

    public String getDefaultData() {
        return defaultData;
    }

    public String getExt() {
        return ext;
    }

    public String getLink() {
        return link;
    }

    public String getPageInstanceId() {
        return pageInstanceId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getUri() {
        return uri;
    }

    public boolean isNRTU() {
        return isNRTU;
    }

    public void setClickInstanceId(String clickInstanceId) {
        this.clickInstanceId = clickInstanceId;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public org.json.JSONObject getTrackObject() {
        return trackObject;
    }

    public void setTrackObject(org.json.JSONObject trackObject) {
        this.trackObject = trackObject;
    }

    public void setCornerStr(String cornerStr) {
        this.cornerStr = cornerStr;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setNRTU(boolean NRTU) {
        isNRTU = NRTU;
    }

    public void setPageInstanceId(String pageInstanceId) {
        this.pageInstanceId = pageInstanceId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
