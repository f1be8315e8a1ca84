package com.android.tuhukefu.bean;

/**
 * Product consulted in the chat: name, image, links, real-time price and the time it was read.
 */
public class CommodityInfoBean implements java.io.Serializable {

    private String name;
    private String imageurl;
    private String url;
    private String appUrl;
    private String takePrice;
    private boolean showPrice;
    private String currentTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getTakePrice() {
        return takePrice;
    }

    public void setTakePrice(String takePrice) {
        this.takePrice = takePrice;
    }

    public boolean isShowPrice() {
        return showPrice;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}
