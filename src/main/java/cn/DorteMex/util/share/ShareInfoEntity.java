/*
 * Carries the settings for one share action in public fields: the callback listeners, the list of
 * share targets, and the product, promotion or store data being shared. It also holds flags for
 * detail, H5 and promotion shares, plus previous and current activity names and a class. Callers
 * read and write the fields directly, because every getter and setter is private and none is
 * called within the class. toString prints every field in one line.
 */
package cn.DorteMex.util.share;

import app.share.PromotionShareEntity;
import app.share.StoreInfoEntity;
import cn.DorteMex.util.share.listener.OnLoginClickListener;

import java.util.List;

/**
 * @ Description：分享相关属性实体
 */

public class ShareInfoEntity {
    /**
     * Fields default to 0, null or false until a caller assigns them; nothing here validates or
     * fills them.
     */
    public int type;
    /**
     * A raw Class, so any class object can be stored without a type argument.
     */
    public Class currentActivityClass;
    public int requestCodeForSina;
    public List<ConfigurableShareEntity> shareList;
    public CommonShareListener shareListener;
    public ShareProductInfoEntity shareProduct;
    public boolean detailShare;
    public boolean h5Share;
    public String previousActivity;
    public String currentActivity;
    public OnLoginClickListener onLoginClickListener;
    public boolean promotion;
    public PromotionShareEntity promotionShare;
    public StoreInfoEntity storeInfo;

    /**
     * These private accessors cannot be reached from other classes, so code elsewhere must go
     * through the public fields.
     */
    private int getType() {
        return type;
    }

    private void setType(int type) {
        this.type = type;
    }

    private Class getCurrentActivityClass() {
        return currentActivityClass;
    }

    private void setCurrentActivityClass(Class currentActivityClass) {
        this.currentActivityClass = currentActivityClass;
    }

    private int getRequestCodeForSina() {
        return requestCodeForSina;
    }

    private void setRequestCodeForSina(int requestCodeForSina) {
        this.requestCodeForSina = requestCodeForSina;
    }

    private List<ConfigurableShareEntity> getShareList() {
        return shareList;
    }

    private void setShareList(List<ConfigurableShareEntity> shareList) {
        this.shareList = shareList;
    }

    private CommonShareListener getShareListener() {
        return shareListener;
    }

    private void setShareListener(CommonShareListener shareListener) {
        this.shareListener = shareListener;
    }

    private ShareProductInfoEntity getShareProduct() {
        return shareProduct;
    }

    private void setShareProduct(ShareProductInfoEntity shareProduct) {
        this.shareProduct = shareProduct;
    }

    private boolean isDetailShare() {
        return detailShare;
    }

    private void setDetailShare(boolean detailShare) {
        this.detailShare = detailShare;
    }

    private boolean isH5Share() {
        return h5Share;
    }

    /**
     * Unlike the other setters this takes no argument and can only set h5Share to true; clearing
     * it means writing the field directly.
     */
    private void enableH5Share() {
        h5Share = true;
    }

    private String getPreviousActivity() {
        return previousActivity;
    }

    private void setPreviousActivity(String previousActivity) {
        this.previousActivity = previousActivity;
    }

    private String getCurrentActivity() {
        return currentActivity;
    }

    private void setCurrentActivity(String currentActivity) {
        this.currentActivity = currentActivity;
    }

    private boolean isPromotion() {
        return promotion;
    }

    private void setPromotion(boolean promotion) {
        this.promotion = promotion;
    }

    private OnLoginClickListener getOnLoginClickListener() {
        return onLoginClickListener;
    }

    private void setOnLoginClickListener(OnLoginClickListener onLoginClickListener) {
        this.onLoginClickListener = onLoginClickListener;
    }

    private PromotionShareEntity getPromotionShare() {
        return promotionShare;
    }

    private void setPromotionShare(PromotionShareEntity promotionShare) {
        this.promotionShare = promotionShare;
    }

    private StoreInfoEntity getStoreInfo() {
        return storeInfo;
    }

    private void setStoreInfo(StoreInfoEntity storeInfoEntity) {
        this.storeInfo = storeInfoEntity;
    }


    /**
     * Labels mostly mirror field names, but storeInfo prints as "storeInfoEntity" and detailShare
     * as "isDetailShare". Nested entities and listeners print through their own toString, and a
     * null one prints as "null".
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
                ", type=" + type +
                ", shareListener=" + shareListener +
                '}';
    }
}
