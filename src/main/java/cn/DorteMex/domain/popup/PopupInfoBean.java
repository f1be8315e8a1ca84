/*
 * Describes one popup: its page, sort position, type, a date range as strings, display and
 * animation addresses, a PopupRound, and the PopupAction read from the JSON "action" key. Two
 * fields, imgCachedUrl and lottieCompositionCached, hold cached values next to the payload data.
 * The accessors only store and return values, and nothing here orders by sort or checks dates.
 */
package cn.DorteMex.domain.popup;

import com.airbnb.lottie.LottieComposition;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PopupInfoBean implements Serializable {

    private String animationUrl;
    /**
     * The start and end dates are kept as raw strings. This class never parses or compares them,
     * so their format is whatever the payload sends.
     */
    private String endDate;
    private String imgCachedUrl;
    private int pageId;
    private String pageUrl;
    private int popupId;
    private String popupName;
    private String popupUrl;
    /**
     * sort and type are ints that stay 0 when the payload omits them, which looks the same as an
     * explicit 0.
     */
    private int sort;
    private int type;
    private String startDate;
    private PopupRound round;

    /**
     * Binds the JSON key "action" to a field named popupAction, while the other fields use their
     * own names as keys.
     */
    @SerializedName("action")
    private PopupAction popupAction;


    /**
     * Holds an animation object that has already been loaded, not a key from the payload, and
     * stays null until setLottieCompositionCached is called.
     */
    private LottieComposition lottieCompositionCached;

    public String getAnimationUrl() {
        return animationUrl;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getImgCachedUrl() {
        return imgCachedUrl;
    }

    public LottieComposition getLottieCompositionCached() {
        return lottieCompositionCached;
    }

    public int getPageId() {
        return pageId;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public PopupAction getPopupAction() {
        return popupAction;
    }

    public int getPopupId() {
        return popupId;
    }

    public String getPopupName() {
        return popupName;
    }

    public String getPopupUrl() {
        return popupUrl;
    }

    public PopupRound getRound() {
        return round;
    }

    public int getSort() {
        return sort;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getType() {
        return type;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setImgCachedUrl(String imgCachedUrl) {
        this.imgCachedUrl = imgCachedUrl;
    }

    public void setLottieCompositionCached(LottieComposition lottieCompositionCached) {
        this.lottieCompositionCached = lottieCompositionCached;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setPopupAction(PopupAction popupAction) {
        this.popupAction = popupAction;
    }

    public void setPopupId(int popupId) {
        this.popupId = popupId;
    }

    public void setPopupName(String popupName) {
        this.popupName = popupName;
    }

    public void setPopupUrl(String popupUrl) {
        this.popupUrl = popupUrl;
    }

    public void setRound(PopupRound round) {
        this.round = round;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setType(int type) {
        this.type = type;
    }
}
