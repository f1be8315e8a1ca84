/*
 * Holds one body of a history payload, with every value kept as a String, including sizes and
 * coordinates. HistoryMessage.createKeFuMessage reads type, filename and url from it and blanks
 * thumb. Fields start as null except thumb and thumbSecret, which start as empty strings, so their
 * getters return "" until they are set otherwise.
 */
package com.android.tuhukefu.bean;

public class HistoryMessagePayloadBodies extends BaseBean {
    /**
     * A null or empty type makes createKeFuMessage return null. The values "img", "audio" and
     * "video" pick its special cases.
     */
    private String type;
    /**
     * For an "img" body, an empty filename selects the hand-built image message; a non-empty one
     * sends the body through the JSON parse instead.
     */
    private String filename;
    private String secret;
    /**
     * For a hand-built image message this becomes the remote URL of the image body.
     */
    private String url;
    private String height;
    private String msg;
    private String lng;
    private String addr;
    private String lat;
    private String width;
    private String thumb_url;
    private String file_Length;
    /**
     * createKeFuMessage overwrites this with "" before building a message, whatever value was
     * parsed in.
     */
    private String thumb = "";
    private String thumbSecret = "";
    private String length;

    public String getLength() { return length; }

    public void setLength(String length) { this.length = length; }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getFile_Length() {
        return file_Length;
    }

    public void setFile_Length(String file_Length) {
        this.file_Length = file_Length;
    }

    public String getThumb() { return thumb; }

    public void setThumb(String thumb) { this.thumb = thumb; }

    public String getThumbSecret() { return thumbSecret; }

    public void setThumbSecret(String thumbSecret) { this.thumbSecret = thumbSecret; }
}
