/*
 * Models one action attached to a popup: its animation and background image addresses, a type,
 * coupon entries, an id, a link, a score and rule fields. PopupInfoBean reads it from the "action"
 * key, and the accessors store and return values as given.
 */
package cn.DorteMex.domain.popup;

import com.airbnb.lottie.LottieComposition;

import java.io.Serializable;
import java.util.List;

/**
 * 弹框动作
 */
public class PopupAction implements Serializable {

    private String actionAeUrl;
    private String actionBgImg;
    private int actionType;
    /**
     * The getter returns this same list reference, so changes made through it show up in this
     * object. It is null when it has never been set.
     */
    private List<PopupCouponInfo> couponInfo;
    private int id;
    private String imgCachedUrl;
    private String linkUrl;
    private int score;
    private String ruleId;
    private int ruleType;

    /**
     * Holds a parsed animation object rather than payload text, and stays null until
     * setLottieCompositionCached is called.
     */
    private LottieComposition lottieCompositionCached;


    public String getActionAeUrl() {
        return actionAeUrl;
    }

    public String getActionBgImg() {
        return actionBgImg;
    }

    public int getActionType() {
        return actionType;
    }

    public List<PopupCouponInfo> getCouponInfo() {
        return couponInfo;
    }

    public int getId() {
        return id;
    }

    public String getImgCachedUrl() {
        return imgCachedUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public LottieComposition getLottieCompositionCached() {
        return lottieCompositionCached;
    }

    public String getRuleId() {
        return ruleId;
    }

    public int getRuleType() {
        return ruleType;
    }

    public int getScore() {
        return score;
    }

    public void setActionAeUrl(String actionAeUrl) {
        this.actionAeUrl = actionAeUrl;
    }

    public void setActionBgImg(String actionBgImg) {
        this.actionBgImg = actionBgImg;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setCouponInfo(List<PopupCouponInfo> couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgCachedUrl(String imgCachedUrl) {
        this.imgCachedUrl = imgCachedUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLottieCompositionCached(LottieComposition lottieCompositionCached) {
        this.lottieCompositionCached = lottieCompositionCached;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
