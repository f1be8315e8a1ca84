/*
 * Mutable holder for everything one share request carries: texts and links, product, store and
 * promotion data, page and tracking ids, login and result callbacks, and the share mode. It runs
 * no logic of its own. Callers fill it through setters or the public fields, and both routes touch
 * the same state. Each setter stores its argument as is, with no null check and no copy. Defaults
 * are null, 0 or false, except shareMode, which starts at -1.
 */
package app.share;

import app.listener.CompletionCallback;
import app.listener.ShareListener;

import cn.DorteMex.util.share.entity.ConfigurableShareEntity;

import java.util.List;

public class ShareInfoEntity {
    /**
     * setType stores any int unchecked, and no constant set is enforced here; an object whose type
     * was never set reads 0.
     */
    public int type;//分享请求类型

    public boolean ignoreLogin;
    /**
     * This is a raw Class, so any class object fits. It is independent of the currentActivity name
     * string, and neither is derived from the other.
     */
    public Class currentActivityClass;


    /**
     * This is the picked channel entity. The boolean isConfigurableShare flag is a separate field,
     * and each one has its own setConfigurableShare overload.
     */
    public ConfigurableShareEntity configurableShare;
    public String shareTitle;
    public String shareContent;
    public String shareDescription;
    public String shareImage;
    public String shareUrl;
    public String shareChannel;
    public String shareTag;
    public String shareCopyLink;
    public String shareQrCode;
    public String shareMiniProgram;
    /**
     * shareUrl, shareCopyLink and shareLink are three independent strings; no method here fills
     * one from another.
     */
    public String shareLink;
    //在分享后 监控到回调
    public ShareListener shareListener;
    //自定义分享列表
    public List<ConfigurableShareEntity> shareList;
    public String shareId;

    /**
     * Reads isDetailShare, which setDetailShare writes. The field is declared further down, which
     * Java allows.
     */
    public boolean isDetailShareEnabled() {
        return isDetailShare;
    }

    /**
     * Product payload with its own shareUrl, shareId and activityId, kept apart from the
     * same-named values in this class.
     */
    public ShareProductInfoEntity shareProduct;//产品信息
    public StoreInfoEntity storeInfoEntity;//门店信息
    public boolean isDetailShare;
    /**
     * Read through isH5Share and written by setH5Share; it stays false until set.
     */
    public boolean h5Share;

    public boolean isH5Share() {
        return h5Share;
    }

    public String previousActivity;
    public String currentActivity;

    /**
     * Reads the promotion flag. Nothing links the flag to promotionShare, so a caller can set one
     * without the other.
     */
    public boolean isPromotion() {
        return promotion;
    }

    //登录回调
    public CompletionCallback onLoginClickListener;

    //优惠活动分享
    public boolean promotion;
    /**
     * Its own toString output is nested inside this class's toString.
     */
    public PromotionShareEntity promotionShare;

    public void setShareTag(String shareTag) {
        this.shareTag = shareTag;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setShareMiniProgram(String shareMiniProgram) {
        this.shareMiniProgram = shareMiniProgram;
    }

    public void setShareQrCode(String shareQrCode) {
        this.shareQrCode = shareQrCode;
    }

    /**
     * Overload that takes the channel entity. A call to setConfigurableShare(null) resolves here,
     * because the boolean overload cannot take null.
     */
    public void setConfigurableShare(ConfigurableShareEntity configurableShare) {
        this.configurableShare = configurableShare;
    }

    public void setCurrentActivity(String currentActivity) {
        this.currentActivity = currentActivity;
    }

    public void setCurrentActivityClass(Class currentActivityClass) {
        this.currentActivityClass = currentActivityClass;
    }

    public void setIgnoreLogin(boolean ignoreLogin) {
        this.ignoreLogin = ignoreLogin;
    }

    /**
     * Writes the isDetailShare field that isDetailShareEnabled reads back.
     */
    public void setDetailShare(boolean isDetailShare) {
        this.isDetailShare = isDetailShare;
    }

    public void setH5Share(boolean h5Share) {
        this.h5Share = h5Share;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }


    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }


    public void setShareCopyLink(String shareCopyLink) {
        this.shareCopyLink = shareCopyLink;
    }

    public void setOnLoginClickListener(CompletionCallback onLoginClickListener) {
        this.onLoginClickListener = onLoginClickListener;
    }

    public void setPreviousActivity(String previousActivity) {
        this.previousActivity = previousActivity;
    }


    public void setPromotion(boolean promotion) {
        this.promotion = promotion;
    }


    public void setPromotionShare(PromotionShareEntity promotionShare) {
        this.promotionShare = promotionShare;
    }

    /**
     * Writes requestCodeForSina, which is declared below and holds 0 until set.
     */
    public void setRequestCodeForSina(int requestCodeForSina) {
        this.requestCodeForSina = requestCodeForSina;
    }

    public void setRiderCircleId(String riderCircleId) {
        this.riderCircleId = riderCircleId;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list also show through
     * getShareList.
     */
    public void setShareList(List<ConfigurableShareEntity> shareList) {
        this.shareList = shareList;
    }

    public String getShareTag() {
        return shareTag;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareProduct(ShareProductInfoEntity shareProduct) {
        this.shareProduct = shareProduct;
    }

    public String getShareMiniProgram() {
        return shareMiniProgram;
    }

    public void setShareChannel(String shareChannel) {
        this.shareChannel = shareChannel;
    }

    public String getShareQrCode() {
        return shareQrCode;
    }

    public int requestCodeForSina;

    public void setStoreInfoEntity(StoreInfoEntity storeInfoEntity) {
        this.storeInfoEntity = storeInfoEntity;
    }

    public String riderCircleId;

    public ConfigurableShareEntity getConfigurableShare() {
        return configurableShare;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getCurrentActivity() {
        return currentActivity;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Class getCurrentActivityClass() {
        return currentActivityClass;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareCopyLink() {
        return shareCopyLink;
    }

    public CompletionCallback getOnLoginClickListener() {
        return onLoginClickListener;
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

    public String getRiderCircleId() {
        return riderCircleId;
    }

    /**
     * Returns the stored reference itself, so a caller editing the result edits this object's
     * list.
     */
    public List<ConfigurableShareEntity> getShareList() {
        return shareList;
    }

    public ShareListener getShareListener() {
        return shareListener;
    }

    public ShareProductInfoEntity getShareProduct() {
        return shareProduct;
    }

    public String getShareChannel() {
        return shareChannel;
    }

    public StoreInfoEntity getStoreInfoEntity() {
        return storeInfoEntity;
    }

    public String getShareLink() {
        return shareLink;
    }

    public int getType() {
        return type;
    }

    public boolean isIgnoreLogin() {
        return ignoreLogin;
    }

    /**
     * Share mode of the page; -1 until set. copyShareLink turns -1 into 2, and mode 10 shares a
     * mini-program card with a large image.
     */
    public int shareMode = -1;
    public boolean linkShareEnabled;
    public boolean loginShare;
    public String avatarUrl;
    public String nickName;
    public String topicId;
    public String shareProductId;
    public String pageName;
    public String pageSource;
    public String activityId;
    public String trackId;
    /**
     * Second tracking id kept next to trackId; nothing here falls back from one to the other.
     */
    public String backupTrackId;
    public String objId;
    public String bbsUserId;

    /**
     * The listener told of the share result (also of a cancelled share dialog); same as
     * getShareListener.
     */
    public ShareListener getShareCallback() {
        return shareListener;
    }

    public int getShareMode() {
        return shareMode;
    }

    /**
     * Stores any int unchecked. After setShareMode(10), getShareMode returns 10; only an object
     * whose mode was never set reads -1.
     */
    public void setShareMode(int shareMode) {
        this.shareMode = shareMode;
    }

    /**
     * Whether this is a configurable (campaign) share; configurableShare holds the channel picked
     * in the panel.
     */
    public boolean isConfigurableShare;

    public boolean isConfigurableShare() {
        return isConfigurableShare;
    }

    /**
     * Boolean overload that sets only the isConfigurableShare flag and leaves the
     * configurableShare entity untouched.
     */
    public void setConfigurableShare(boolean isConfigurableShare) {
        this.isConfigurableShare = isConfigurableShare;
    }

    public boolean isLinkShareEnabled() {
        return linkShareEnabled;
    }

    public void setLinkShareEnabled(boolean linkShareEnabled) {
        this.linkShareEnabled = linkShareEnabled;
    }

    public boolean isLoginShare() {
        return loginShare;
    }

    public void setLoginShare(boolean loginShare) {
        this.loginShare = loginShare;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getShareProductId() {
        return shareProductId;
    }

    public void setShareProductId(String shareProductId) {
        this.shareProductId = shareProductId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageSource() {
        return pageSource;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getBackupTrackId() {
        return backupTrackId;
    }

    public void setBackupTrackId(String backupTrackId) {
        this.backupTrackId = backupTrackId;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getBbsUserId() {
        return bbsUserId;
    }

    public void setBbsUserId(String bbsUserId) {
        this.bbsUserId = bbsUserId;
    }

    @Override
    public String toString() {
        // Prints only fifteen fields and leaves out titles, links, shareMode, and page and
        // tracking ids. Nested objects print through their own toString, and null shows as null.
        // Unlike the other strings, riderCircleId is printed without quotes.
        return "ShareInfoEntity{" +
                "shareList=" + shareList +
                ", shareProduct=" + shareProduct +
                ", storeInfoEntity=" + storeInfoEntity +
                ", isDetailShare=" + isDetailShare +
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
                ", riderCircleId=" + riderCircleId + '}';
    }
}
