/*
 * Carries every setting one share request needs: the entries to share, product, store and campaign
 * data, login handling, page tracking ids, panel style and sharer info. It is a mutable holder:
 * each setter stores its argument as is, and each getter returns that same reference. Nothing here
 * validates input. Unset ints read as 0, booleans as false and objects as null.
 */
package cn.DorteMex.util.share.entity;

import cn.DorteMex.util.share.listener.ShareHandler;
import cn.DorteMex.util.share.listener.ShareListener;

import java.util.List;

/**
 * 分享相关参数
 */

public class ShareParams {

    private String previousActivity;
    private String currentActivity;
    /**
     * Holds the same list object the caller set, so adding or removing entries later changes what
     * this request shares.
     */
    private List<ConfigurableShareEntity> shareList;
    private ProductInfo2 shareProduct;
    private ShareContent storeInfoEntity;
    /**
     * Paired with onLoginClickListener, but the flag and the handler are set by separate calls,
     * and nothing here requires one when the other is set.
     */
    private boolean needsLogin;
    /**
     * The field is named isDetailShare, so its setter is setDetailShare and its getter is
     * isDetailShare.
     */
    private boolean isDetailShare;
    private boolean h5Share;
    /**
     * Typed as ShareHandler, whose one method is onLoginClick; it is stored and returned
     * unchanged.
     */
    private ShareHandler onLoginClickListener;
    /**
     * Set independently of promotionShare; setting it to true does not create a CampaignInfo.
     */
    private boolean promotion;
    private CampaignInfo promotionShare;
    /**
     * Stored and returned only; nothing in this class uses it.
     */
    private int requestCodeForSina;
    /**
     * A raw, unparameterized Class kept apart from the String name in currentActivity; each has
     * its own setter.
     */
    private Class currentActivityClass;
    /**
     * Stored as given, and 0 until setType runs.
     */
    private int type;
    private int shareStyle;
    private ShareListener shareListener;
    /**
     * The tracking strings from shareCode to shareSubTitle are plain Strings, each with its own
     * setter; none is derived from another.
     */
    private String shareCode;
    private String sharePageName;
    private String sourceScene;
    private String targetPageId;
    private String shareReferId;
    private String shareSubTitle;
    /**
     * Each setter below replaces its field outright, so calling one twice keeps only the last
     * value.
     */
    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public void setShareReferId(String shareReferId) {
        this.shareReferId = shareReferId;
    }

    public void setTargetPageId(String targetPageId) {
        this.targetPageId = targetPageId;
    }

    public void setSourceScene(String sourceScene) {
        this.sourceScene = sourceScene;
    }

    public void setSharePageName(String sharePageName) {
        this.sharePageName = sharePageName;
    }

    public void setOnLoginClickListener(ShareHandler onLoginClickListener) {
        this.onLoginClickListener = onLoginClickListener;
    }

    public void setPreviousActivity(String previousActivity) {
        this.previousActivity = previousActivity;
    }

    public void setPromotion(boolean promotion) {
        this.promotion = promotion;
    }

    public void setPromotionShare(CampaignInfo promotionShare) {
        this.promotionShare = promotionShare;
    }

    public void setRequestCodeForSina(int requestCodeForSina) {
        this.requestCodeForSina = requestCodeForSina;
    }

    public void setShareList(List<ConfigurableShareEntity> shareList) {
        this.shareList = shareList;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setShareProduct(ProductInfo2 shareProduct) {
        this.shareProduct = shareProduct;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public void setStoreInfoEntity(ShareContent storeInfoEntity) {
        this.storeInfoEntity = storeInfoEntity;
    }

    /**
     * Style of the share panel (EvaluateSuccessActivity and OnScreenshotListener set it); stored
     * as given.
     */
    public void setShareStyle(int shareStyle) {
        this.shareStyle = shareStyle;
    }

    public int getShareStyle() {
        return shareStyle;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCurrentActivity() {
        return currentActivity;
    }

    public Class getCurrentActivityClass() {
        return currentActivityClass;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getShareReferId() {
        return shareReferId;
    }

    public String getTargetPageId() {
        return targetPageId;
    }

    public String getSourceScene() {
        return sourceScene;
    }

    public String getSharePageName() {
        return sharePageName;
    }

    public ShareHandler getOnLoginClickListener() {
        return onLoginClickListener;
    }

    public String getPreviousActivity() {
        return previousActivity;
    }

    public CampaignInfo getPromotionShare() {
        return promotionShare;
    }

    public int getRequestCodeForSina() {
        return requestCodeForSina;
    }

    public List<ConfigurableShareEntity> getShareList() {
        return shareList;
    }

    public ShareListener getShareListener() {
        return shareListener;
    }

    public ProductInfo2 getShareProduct() {
        return shareProduct;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public ShareContent getStoreInfoEntity() {
        return storeInfoEntity;
    }

    public int getType() {
        return type;
    }

    /**
     * Reads false until setNeedsLogin(true) is called.
     */
    public boolean isNeedsLogin() {
        return needsLogin;
    }

    public boolean isDetailShare() {
        return isDetailShare;
    }

    public boolean isH5Share() {
        return h5Share;
    }

    public boolean isPromotion() {
        return promotion;
    }

    /**
     * Omits shareStyle, panelType, the tracking strings and the sharer fields, so logs of this
     * object do not show them.
     */
    @Override
    public String toString() {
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
                '}';
    }

    public void setCurrentActivity(String currentActivity) {
        this.currentActivity = currentActivity;
    }

    public void setCurrentActivityClass(Class currentActivityClass) {
        this.currentActivityClass = currentActivityClass;
    }

    public void setNeedsLogin(boolean needsLogin) {
        this.needsLogin = needsLogin;
    }

    public void setDetailShare(boolean detailShare) {
        isDetailShare = detailShare;
    }

    public void setH5Share(boolean h5Share) {
        this.h5Share = h5Share;
    }

    /** Layout of the share panel the request asks for (0 = the default panel). */
    private int panelType;

    /**
     * Accepts any int, negatives included; nothing here checks the range.
     */
    public void setPanelType(int panelType) {
        this.panelType = panelType;
    }

    public int getPanelType() {
        return panelType;
    }

    /**
     * Sharer info (ShareHelper): when on, shared links and mini program paths carry shareId,
     * avatarUrl and nickName; when only shareIdEnabled is on, they carry shareId alone. The shareId
     * is shareReferId.
     */
    private boolean sharerInfoEnabled;
    /**
     * A separate flag: setting sharerInfoEnabled does not change it, and neither setter touches
     * the other.
     */
    private boolean shareIdEnabled;
    /**
     * Stored as given for sharer info; neither this nor nickName is checked for null or empty.
     */
    private String avatarUrl;
    private String nickName;

    public boolean isSharerInfoEnabled() {
        return sharerInfoEnabled;
    }

    public void setSharerInfoEnabled(boolean sharerInfoEnabled) {
        this.sharerInfoEnabled = sharerInfoEnabled;
    }

    public boolean isShareIdEnabled() {
        return shareIdEnabled;
    }

    public void setShareIdEnabled(boolean shareIdEnabled) {
        this.shareIdEnabled = shareIdEnabled;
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
}
