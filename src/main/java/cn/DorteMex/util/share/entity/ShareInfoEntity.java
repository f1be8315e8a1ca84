/*
 * Gathers everything a share request carries into one mutable bean: the configurable entries, the
 * product, store and promotion details, flags for the kind of share, activity names and class, a
 * request code and two listeners. With only the default constructor, every field starts as null,
 * false or zero and is filled through setters alone. Nothing here checks that the fields agree
 * with each other, so callers must set whatever their share path reads. toString concatenates
 * every field and calls toString on the nested entities.
 */
package cn.DorteMex.util.share.entity;

import cn.DorteMex.util.share.listener.CommonShareListener;
import cn.DorteMex.util.share.listener.OnLoginClickListener;

import java.util.List;

public class ShareInfoEntity {

    /**
     * The setter stores the caller's list reference, so later changes to that list show through
     * getShareList.
     */
    private List<ConfigurableShareEntity> shareList;

    private CommonShareListener shareListener;

    private ShareProductInfoEntity shareProduct;

    private StoreInfoEntity storeInfo;

    /**
     * Two independent flags; this class does not stop both from being true at once.
     */
    private boolean detailShare, h5Share;

    /**
     * Names kept as plain strings; they are not kept in step with currentActivityClass.
     */
    private String previousActivity, currentActivity;

    private OnLoginClickListener onLoginClickListener;

    private boolean promotion;

    /**
     * When set, every channel shares the entity's own description instead of the default text.
     */
    private boolean customDescription;

    private PromotionShareEntity promotionShare;

    /**
     * Stays 0 until setRequestCodeForSina is called.
     */
    private int requestCodeForSina;

    /**
     * Raw Class type, so the compiler accepts any class here, not only an activity.
     */
    private Class currentActivityClass;

    /**
     * Plain int with no range check; it reads 0 when never set.
     */
    private int shareType;

    public void setCurrentActivityClass(Class currentActivityClass) {
        this.currentActivityClass = currentActivityClass;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setPromotion(boolean promotion) {
        this.promotion = promotion;
    }

    public String getPreviousActivity() {
        return previousActivity;
    }

    public PromotionShareEntity getPromotionShare() {
        return promotionShare;
    }

    public int getRequestCodeForSina() {
        return requestCodeForSina;
    }

    public List<ConfigurableShareEntity> getShareList() {
        return shareList;
    }

    public CommonShareListener getShareListener() {
        return shareListener;
    }

    public ShareProductInfoEntity getShareProduct() {
        return shareProduct;
    }

    public StoreInfoEntity getStoreInfo() {
        return storeInfo;
    }

    public int getShareType() {
        return shareType;
    }

    public boolean isDetailShare() {
        return detailShare;
    }

    public boolean isH5Share() {
        return h5Share;
    }

    public boolean isPromotion() {
        return promotion;
    }

    public boolean isCustomDescription() {
        return customDescription;
    }

    public void setCustomDescription(boolean customDescription) {
        this.customDescription = customDescription;
    }

    /**
     * Some labels differ from the field names: storeInfo prints as storeInfoEntity, detailShare as
     * isDetailShare and shareType as type. Keep this in mind when searching logs.
     */
    @Override
    public String toString() {
        return "ShareInfoEntity{" +
                "shareList=" + shareList +
                ", shareProduct=" + shareProduct +
                ", storeInfoEntity=" + storeInfo +
                ", isDetailShare=" + detailShare +
                ", h5Share=" + h5Share +
                ", previousActivity='" + previousActivity + '\'' +
                ", currentActivity='" + currentActivity + '\'' +
                ", onLoginClickListener=" + onLoginClickListener +
                ", promotion=" + promotion +
                ", promotionShare=" + promotionShare +
                ", requestCodeForSina=" + requestCodeForSina +
                ", currentActivityClass=" + currentActivityClass +
                ", type=" + shareType +
                ", shareListener=" + shareListener +
                '}';
    }

    public void setRequestCodeForSina(int requestCodeForSina) {
        this.requestCodeForSina = requestCodeForSina;
    }

    public Class getCurrentActivityClass() {
        return currentActivityClass;
    }

    public OnLoginClickListener getOnLoginClickListener() {
        return onLoginClickListener;
    }

    public void setShareList(List<ConfigurableShareEntity> shareList) {
        this.shareList = shareList;
    }

    public void setH5Share(boolean h5Share) {
        this.h5Share = h5Share;
    }

    public void setShareListener(CommonShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setPreviousActivity(String previousActivity) {
        this.previousActivity = previousActivity;
    }

    public void setShareProduct(ShareProductInfoEntity shareProduct) {
        this.shareProduct = shareProduct;
    }

    public void setDetailShare(boolean detailShare) {
        this.detailShare = detailShare;
    }

    public String getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(String currentActivity) {
        this.currentActivity = currentActivity;
    }

    public void setOnLoginClickListener(OnLoginClickListener onLoginClickListener) {
        this.onLoginClickListener = onLoginClickListener;
    }

    public void setPromotionShare(PromotionShareEntity promotionShare) {
        this.promotionShare = promotionShare;
    }

    public void setStoreInfo(StoreInfoEntity storeInfo) {
        this.storeInfo = storeInfo;
    }
}
