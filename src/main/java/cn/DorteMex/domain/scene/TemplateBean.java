/*
 * Holds one template's display, link, tracking and switch values as a mutable bean. Each private
 * field is written by a setter and read back by a getter, with no validation and no state derived
 * from other fields. Three checks compute an answer instead of returning a field: isNotice and
 * isBottomPackExpand compare a stored string to a fixed literal, and isPromotionDiscount compares
 * promotionType to 4. The class is Serializable, but its LottieComposition fields are transient,
 * so a copy rebuilt by Java serialization keeps every string, number and boolean while all six
 * animation caches come back null. Unset ints read 0, unset booleans read false and unset strings
 * read null.
 */
package cn.DorteMex.domain.scene;

import android.text.TextUtils;

import com.airbnb.lottie.LottieComposition;

import java.io.Serializable;

/**
 * Default Java serialization writes every non-transient instance field. Adding, removing or
 * retyping a field here therefore changes the serialized form of every instance.
 */
public class TemplateBean implements Serializable{

    /**
     * Primitive flag with no setter-side logic, so an instance that never calls setForceSpread
     * reports false.
     */
    private boolean forceSpread;//是否强曝光
    private String splashScreenMaterial;//开屏素材
    private String splashScreenStyle;//开屏样式
    private String splashScreenHrefUrl;//开屏跳转地址
    /**
     * Kept only as a string; nothing in this class computes a digest or compares one against it.
     */
    private String splashVideoMd5;//视频校验
    private String upperBackgroundImage;//上半部分背景图
    private String lowerBackgroundImage;//下半部分背景图
    private String msgTitle;//弹窗标题
    private String msgDesc;//弹窗描述
    private String actionButton;//投放按钮展示内容
    private String hrefUrl;//原生页链接
    private String appletUrl;//小程序跳转链接
    private String ewUrl;//二维码跳转地址
    private String popupImage;//弹窗图片
    private String purpose;//投放类目
    /**
     * Any int is accepted and stored unchanged, and 0 is what a fresh instance returns before
     * setBottomStyle runs.
     */
    private int bottomStyle;//底部样式
    private String backgroundColor;//背景颜色
    private String couponId;//优惠券id
    private boolean couponReceived;//优惠券是否已领取
    private String couponTextColor;//优惠券文字颜色
    private String couponAmountText;//优惠金额
    private String couponBackgroundImgRight;//右侧图标背景图
    private String receiveCouponBackGroundImage;//领取按钮背景图
    private String couponBackgroundImg;//券背景图
    private String couponBackgroundImgLeft;//左侧图标背景图
    private String backGroundImage;//背景图片
    /**
     * The One, Two and Three variants are independent fields, each with its own setter and getter.
     * None of them falls back to backGroundImage when null.
     */
    private String backGroundImageTwo;
    private String backGroundImageOne;
    private String backGroundImageThree;
    private String backgroundHeaderImage;//头部背景图
    private String backgroundBottomImage;//底部背景图
    private String fixedTitle;//固定文案
    private String titleColor;//标题颜色
    private String countdownTimeColor;//倒计时颜色
    private String countdownTimeTitleColor;//倒计时标题颜色
    private String dynamicTitle;//动态文字
    private String dynamicTitleColor;//动态文字颜色
    private String beforeExpansionUrl;//投放按钮展示内容(收缩态)
    private String afterExpansionUrl;//投放按钮展示内容(展开态)
    private String imageUrl;//投放图片
    private String brandImage;//投放品牌图片
    private String activityIcon;//活动图标
    private String toastContent;//浮标提示信息
    private String frontImage;//前景图片

    /**
     * Stored as a raw int with no range check here; unset it reads 0.
     */
    private int dynamicEffectStyle;//动效模式
    private String dynamicEffectFile;//动加载前景动画文件

    private String foldedImage;//折叠态展示图片
    private String bottomDesc;//底部文案展示内容
    private String algPoint;//策略点位及标识码
    private String limitCondition;//限制条件
    /**
     * These ids are plain strings that are never parsed, so leading zeros, whitespace and letters
     * are kept exactly as set.
     */
    private String packId;//场景包id
    private String algorithmRankId;//算法排序id
    private String materialRankId;//素材库排序id
    private String ruleId;//规则id
    private String materialPoolId;//素材库id
    /**
     * Plain int with no unit conversion or bound applied in this class; a fresh instance reports
     * 0.
     */
    private int materialDuration;//素材库展示时长
    private String schemeId;//策略Id
    private String schemeName;//策略名称
    private String screeningId;//筛选器id
    private String buttonDynamicFile;//操作按钮动画文件
    private String frontButtonImage;//操作按钮静图
    private String frontDynamicFile;//前景动画文件
    /**
     * Marked transient, so default serialization skips it. After an instance is deserialized this
     * is null until setFrontLottieCached stores a composition again, while the string fields
     * describing the animation survive.
     */
    private transient LottieComposition frontLottieCached;//前景动画缓存

    /**
     * An int rather than a boolean, so any value is stored unchanged; no method in this class
     * interprets it.
     */
    private int dynamicEffectSwitch;//动效开关

    private String benefitsDesc;//优惠文案
    private String promotionName;//活动名称
    /**
     * Read by isPromotionDiscount, which treats exactly 4 as its true case.
     */
    private int promotionType;//优惠类型
    private String promotionQuota;//优惠额度
    private String promotionThreshold;//满减门槛
    private String promotionDesc;//优惠描述
    /**
     * Two setter names and two getter names all touch this single field. A value written through
     * either setter is returned by both getters.
     */
    private int isNeedReceiveCoupon;//是否需要领券

    private String bottomCacheImage;//底部缓存图
    /**
     * Transient like the other Lottie caches, so it is null after deserialization while its
     * companion bottomCacheImage string is kept.
     */
    private transient LottieComposition bottomLottieCached;//底部动画缓存
    private String topCacheImage;//顶部缓存图
    /**
     * Transient; after deserialization it is null even though topCacheImage survives.
     */
    private transient LottieComposition topLottieCached;//顶部动画缓存
    private String centerCacheImage;//中部缓存图
    /**
     * Transient; null after deserialization, with centerCacheImage still set.
     */
    private transient LottieComposition centerLottieCached;//中部动画缓存

    /**
     * The spread values are separate from imageUrl, hrefUrl and appletUrl. Nothing here copies
     * between them or falls back from one to the other.
     */
    private String spreadImage;
    private String spreadHrefUrl;
    private String spreadAppletUrl;
    /**
     * Written by setSpreadActivityPageId, whose parameter is named spreadActivityId.
     */
    private String spreadActivityPageId;

    /**
     * Raw int, 0 when unset, with no mapping or check in this class.
     */
    private int spreadStyle;
    /**
     * The plain, Top and Bottom superpose files and the spread variant are stored independently,
     * each through its own setter.
     */
    private String superposeDynamicEffectFile;
    private String superposeDynamicEffectFileTop;
    private String superposeDynamicEffectFileBottom;
    private String spreadSuperposeDynamicEffectFile;

    private String mantleImage;//浮标遮罩图
    /**
     * Only the literal "expand" makes isBottomPackExpand true. The comparison is case-sensitive,
     * so "Expand", "retract", any other text and null all read as not expanded.
     */
    private String bottomPackDisplayStyle;//底部露出样式（expand/retract）
    private boolean bottomPackDisplayGrantPack;//底部露出是否可领取礼包
    private String bottomPackDisplayHrefUrl;//底部露出跳转url
    private String bottomPackDisplayBackGroundImage;//底部露出背景图

    /**
     * Width and height are raw ints with no unit or sign check, and both read 0 until set.
     */
    private int width;
    private int height;
    private String countdownDaysColor;
    private String afterExpansionDynamicEffectFile;
    private String beforeExpansionDynamicEffectFile;
    private String ballSuperposeDynamicEffectFile;
    private String ballHrefUrl;
    private String ballAppletUrl;

    /**
     * The cached URL strings survive serialization but the matching compositions are transient. A
     * deserialized instance can therefore hold imgResultCachedUrl or imgPopupCachedUrl while
     * lottieResultCached and lottieCompositionCached are null.
     */
    private String imgResultCachedUrl;
    /**
     * Transient; null after deserialization until setLottieResultCached runs again.
     */
    private transient LottieComposition lottieResultCached;
    private String imgPopupCachedUrl;//POPUP 缓存弹窗图
    /**
     * Transient; it is read and written only through getLottieCompositionCached and
     * setLottieCompositionCached.
     */
    private transient LottieComposition lottieCompositionCached;
    /**
     * Both animation switches default to false when never set.
     */
    private boolean closeAnimationSwitch;
    private boolean showAnimationSwitch;
    private String itemAlgorithmRankId;//素材排序id
    private String mentalPitPosition;//心智坑位
    private String mentalPitType;//心智坑位类型


    private boolean releaseSizeControl;
    /**
     * Raw int group number. It is 0 when never assigned, and this class cannot tell that apart
     * from an explicit 0.
     */
    private int abGroup;//abtest分组
    private boolean closeSwitch;//关闭按钮样式开关


    private String clickBehavior;//点击行为

    private boolean minimizePopupSwitch;//弹窗最小化

    private boolean couponJumpSwitch;//优惠券跳转框架开关

    //防打扰开关
    private int harassmentSwitch;

    public boolean isForceSpread() {
        return forceSpread;
    }

    public void setForceSpread(boolean forceSpread) {
        this.forceSpread = forceSpread;
    }

    public String getBackgroundHeaderImage() {
        return backgroundHeaderImage;
    }

    public void setBackgroundHeaderImage(String backgroundHeaderImage) {
        this.backgroundHeaderImage = backgroundHeaderImage;
    }

    public String getBackgroundBottomImage() {
        return backgroundBottomImage;
    }

    public void setBackgroundBottomImage(String backgroundBottomImage) {
        this.backgroundBottomImage = backgroundBottomImage;
    }

    public String getUpperBackgroundImage() {
        return upperBackgroundImage;
    }

    public void setUpperBackgroundImage(String upperBackgroundImage) {
        this.upperBackgroundImage = upperBackgroundImage;
    }

    public String getLowerBackgroundImage() {
        return lowerBackgroundImage;
    }

    public void setLowerBackgroundImage(String lowerBackgroundImage) {
        this.lowerBackgroundImage = lowerBackgroundImage;
    }

    public String getBenefitsDesc() {
        return benefitsDesc;
    }

    public void setBenefitsDesc(String benefitsDesc) {
        this.benefitsDesc = benefitsDesc;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    /**
     * Same field that isPromotionDiscount tests against 4.
     */
    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public String getPromotionQuota() {
        return promotionQuota;
    }

    public void setPromotionQuota(String promotionQuota) {
        this.promotionQuota = promotionQuota;
    }

    public String getPromotionThreshold() {
        return promotionThreshold;
    }

    public void setPromotionThreshold(String promotionThreshold) {
        this.promotionThreshold = promotionThreshold;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public boolean isReleaseSizeControl() {
        return releaseSizeControl;
    }

    public void setReleaseSizeControl(boolean releaseSizeControl) {
        this.releaseSizeControl = releaseSizeControl;
    }

    public int getAbGroup() {
        return abGroup;
    }

    public void setAbGroup(int abGroup) {
        this.abGroup = abGroup;
    }

    public String getFixedTitle() {
        return fixedTitle;
    }

    public void setFixedTitle(String fixedTitle) {
        this.fixedTitle = fixedTitle;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * This run of setters assigns each argument directly, with no trimming, null check or format
     * check. An empty string and null are therefore stored as different values.
     */
    public void setSplashScreenMaterial(String splashScreenMaterial) {
        this.splashScreenMaterial = splashScreenMaterial;
    }

    public void setSplashScreenStyle(String splashScreenStyle) {
        this.splashScreenStyle = splashScreenStyle;
    }

    public void setSplashScreenHrefUrl(String splashScreenHrefUrl) {
        this.splashScreenHrefUrl = splashScreenHrefUrl;
    }

    public void setSplashVideoMd5(String splashVideoMd5) {
        this.splashVideoMd5 = splashVideoMd5;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgDesc(String msgDesc) {
        this.msgDesc = msgDesc;
    }

    public void setActionButton(String actionButton) {
        this.actionButton = actionButton;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public void setAppletUrl(String appletUrl) {
        this.appletUrl = appletUrl;
    }

    public void setEwUrl(String ewUrl) {
        this.ewUrl = ewUrl;
    }

    public void setPopupImage(String popupImage) {
        this.popupImage = popupImage;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setBottomStyle(int bottomStyle) {
        this.bottomStyle = bottomStyle;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * Stores the flag only; nothing here ties it to couponId or to the isNeedReceiveCoupon value.
     */
    public void setCouponReceived(boolean couponReceived) {
        this.couponReceived = couponReceived;
    }

    public void setCouponTextColor(String couponTextColor) {
        this.couponTextColor = couponTextColor;
    }

    public void setCouponAmountText(String couponAmountText) {
        this.couponAmountText = couponAmountText;
    }

    public void setCouponBackgroundImgRight(String couponBackgroundImgRight) {
        this.couponBackgroundImgRight = couponBackgroundImgRight;
    }

    public void setReceiveCouponBackGroundImage(String receiveCouponBackGroundImage) {
        this.receiveCouponBackGroundImage = receiveCouponBackGroundImage;
    }

    public void setCouponBackgroundImg(String couponBackgroundImg) {
        this.couponBackgroundImg = couponBackgroundImg;
    }

    public void setCouponBackgroundImgLeft(String couponBackgroundImgLeft) {
        this.couponBackgroundImgLeft = couponBackgroundImgLeft;
    }

    public void setBackGroundImage(String backGroundImage) {
        this.backGroundImage = backGroundImage;
    }

    public void setBackGroundImageTwo(String backGroundImageTwo) {
        this.backGroundImageTwo = backGroundImageTwo;
    }

    public void setBackGroundImageOne(String backGroundImageOne) {
        this.backGroundImageOne = backGroundImageOne;
    }

    public void setBackGroundImageThree(String backGroundImageThree) {
        this.backGroundImageThree = backGroundImageThree;
    }

    public void setCountdownTimeColor(String countdownTimeColor) {
        this.countdownTimeColor = countdownTimeColor;
    }

    public void setCountdownTimeTitleColor(String countdownTimeTitleColor) {
        this.countdownTimeTitleColor = countdownTimeTitleColor;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }

    public void setDynamicTitleColor(String dynamicTitleColor) {
        this.dynamicTitleColor = dynamicTitleColor;
    }

    public void setBeforeExpansionUrl(String beforeExpansionUrl) {
        this.beforeExpansionUrl = beforeExpansionUrl;
    }

    public void setAfterExpansionUrl(String afterExpansionUrl) {
        this.afterExpansionUrl = afterExpansionUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setBrandImage(String brandImage) {
        this.brandImage = brandImage;
    }

    public void setActivityIcon(String activityIcon) {
        this.activityIcon = activityIcon;
    }

    public void setToastContent(String toastContent) {
        this.toastContent = toastContent;
    }

    public void setFrontImage(String frontImage) {
        this.frontImage = frontImage;
    }

    public void setDynamicEffectStyle(int dynamicEffectStyle) {
        this.dynamicEffectStyle = dynamicEffectStyle;
    }

    public void setDynamicEffectFile(String dynamicEffectFile) {
        this.dynamicEffectFile = dynamicEffectFile;
    }

    public void setFoldedImage(String foldedImage) {
        this.foldedImage = foldedImage;
    }

    public void setBottomDesc(String bottomDesc) {
        this.bottomDesc = bottomDesc;
    }

    public void setAlgPoint(String algPoint) {
        this.algPoint = algPoint;
    }

    public void setLimitCondition(String limitCondition) {
        this.limitCondition = limitCondition;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public void setAlgorithmRankId(String algorithmRankId) {
        this.algorithmRankId = algorithmRankId;
    }

    public void setMaterialRankId(String materialRankId) {
        this.materialRankId = materialRankId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setMaterialPoolId(String materialPoolId) {
        this.materialPoolId = materialPoolId;
    }

    public void setMaterialDuration(int materialDuration) {
        this.materialDuration = materialDuration;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public void setScreeningId(String screeningId) {
        this.screeningId = screeningId;
    }

    public void setButtonDynamicFile(String buttonDynamicFile) {
        this.buttonDynamicFile = buttonDynamicFile;
    }

    public void setFrontDynamicFile(String frontDynamicFile) {
        this.frontDynamicFile = frontDynamicFile;
    }

    public void setFrontButtonImage(String frontButtonImage) {
        this.frontButtonImage = frontButtonImage;
    }

    /**
     * Stores the reference given, so getFrontLottieCached returns the same composition object;
     * passing null clears the cache.
     */
    public void setFrontLottieCached(LottieComposition frontLottieCached) {
        this.frontLottieCached = frontLottieCached;
    }

    public void setDynamicEffectSwitch(int dynamicEffectSwitch) {
        this.dynamicEffectSwitch = dynamicEffectSwitch;
    }

    public void setBottomCacheImage(String bottomCacheImage) {
        this.bottomCacheImage = bottomCacheImage;
    }

    public void setTopCacheImage(String topCacheImage) {
        this.topCacheImage = topCacheImage;
    }

    public void setCenterCacheImage(String centerCacheImage) {
        this.centerCacheImage = centerCacheImage;
    }

    /**
     * Each Lottie cache setter keeps the caller's object reference, and the top, bottom and center
     * caches are independent of one another.
     */
    public void setTopLottieCached(LottieComposition topLottieCached) {
        this.topLottieCached = topLottieCached;
    }

    public void setBottomLottieCached(LottieComposition bottomLottieCached) {
        this.bottomLottieCached = bottomLottieCached;
    }

    public void setCenterLottieCached(LottieComposition centerLottieCached) {
        this.centerLottieCached = centerLottieCached;
    }

    /**
     * Performs the same assignment as setNeedReceiveCoupon; both names write isNeedReceiveCoupon.
     */
    public void setIsNeedReceiveCoupon(int isNeedReceiveCoupon) {
        this.isNeedReceiveCoupon = isNeedReceiveCoupon;
    }

    /**
     * Alias of setIsNeedReceiveCoupon. Whichever of the two is called last decides the stored
     * value.
     */
    public void setNeedReceiveCoupon(int isNeedReceiveCoupon) {
        this.isNeedReceiveCoupon = isNeedReceiveCoupon;
    }

    /**
     * Getters return the field as stored, so a null string comes back as null rather than as an
     * empty string.
     */
    public String getAlgorithmRankId() {
        return algorithmRankId;
    }

    public String getMaterialRankId() {
        return materialRankId;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getMaterialPoolId() {
        return materialPoolId;
    }

    public int getMaterialDuration() {
        return materialDuration;
    }

    public String getPackId() {
        return packId;
    }

    public String getSchemeId() {
        return schemeId;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public String getScreeningId() {
        return screeningId;
    }

    public String getSplashScreenMaterial() {
        return splashScreenMaterial;
    }

    public String getSplashScreenStyle() {
        return splashScreenStyle;
    }

    public String getSplashScreenHrefUrl() {
        return splashScreenHrefUrl;
    }

    public String getSplashVideoMd5() {
        return splashVideoMd5;
    }

    public String getLimitCondition() {
        return limitCondition;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgDesc() {
        return msgDesc;
    }

    public String getActionButton() {
        return actionButton;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public String getAppletUrl() {
        return appletUrl;
    }

    public String getEwUrl() {
        return ewUrl;
    }

    public String getPopupImage() {
        return popupImage;
    }

    public String getPurpose() {
        return purpose;
    }

    public int getBottomStyle() {
        return bottomStyle;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getCouponId() {
        return couponId;
    }

    public boolean isCouponReceived() {
        return couponReceived;
    }

    public String getCouponTextColor() {
        return couponTextColor;
    }

    public String getCouponAmountText() {
        return couponAmountText;
    }

    public String getCouponBackgroundImgRight() {
        return couponBackgroundImgRight;
    }

    public String getReceiveCouponBackGroundImage() {
        return receiveCouponBackGroundImage;
    }

    public String getCouponBackgroundImg() {
        return couponBackgroundImg;
    }

    public String getCouponBackgroundImgLeft() {
        return couponBackgroundImgLeft;
    }

    public String getBackGroundImage() {
        return backGroundImage;
    }

    public String getBackGroundImageTwo() {
        return backGroundImageTwo;
    }

    public String getBackGroundImageOne() {
        return backGroundImageOne;
    }

    public String getBackGroundImageThree() {
        return backGroundImageThree;
    }

    public String getCountdownTimeColor() {
        return countdownTimeColor;
    }

    public String getCountdownTimeTitleColor() {
        return countdownTimeTitleColor;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public String getDynamicTitleColor() {
        return dynamicTitleColor;
    }

    public String getBeforeExpansionUrl() {
        return beforeExpansionUrl;
    }

    public String getAfterExpansionUrl() {
        return afterExpansionUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public String getActivityIcon() {
        return activityIcon;
    }

    public String getToastContent() {
        return toastContent;
    }

    public String getFrontImage() {
        return frontImage;
    }

    public int getDynamicEffectStyle() {
        return dynamicEffectStyle;
    }

    public String getDynamicEffectFile() {
        return dynamicEffectFile;
    }

    public String getFoldedImage() {
        return foldedImage;
    }

    public String getBottomDesc() {
        return bottomDesc;
    }

    public String getAlgPoint() {
        return algPoint;
    }

    public String getButtonDynamicFile() {
        return buttonDynamicFile;
    }

    public String getFrontDynamicFile() {
        return frontDynamicFile;
    }

    public String getFrontButtonImage() {
        return frontButtonImage;
    }

    /**
     * Returns null on a fresh instance and on any deserialized one, because the field is
     * transient.
     */
    public LottieComposition getFrontLottieCached() {
        return frontLottieCached;
    }

    public int getDynamicEffectSwitch() {
        return dynamicEffectSwitch;
    }

    /**
     * Despite the is prefix, this returns the int field rather than a boolean, giving the same
     * value as getIsNeedReceiveCoupon.
     */
    public int isNeedReceiveCoupon() {
        return isNeedReceiveCoupon;
    }

    public int getIsNeedReceiveCoupon() {
        return isNeedReceiveCoupon;
    }

    public String getBottomCacheImage() {
        return bottomCacheImage;
    }

    public String getTopCacheImage() {
        return topCacheImage;
    }

    public String getCenterCacheImage() {
        return centerCacheImage;
    }

    public LottieComposition getTopLottieCached() {
        return topLottieCached;
    }

    public LottieComposition getBottomLottieCached() {
        return bottomLottieCached;
    }

    public LottieComposition getCenterLottieCached() {
        return centerLottieCached;
    }

    /**
     * TextUtils.equals handles null, so a null purpose gives false instead of throwing. Only the
     * exact, case-sensitive text "NOTICE" gives true, so "notice" returns false.
     */
    public boolean isNotice() {
        return TextUtils.equals(purpose, "NOTICE");
    }

    public void setSpreadImage(String spreadImage) {
        this.spreadImage = spreadImage;
    }

    public void setSpreadHrefUrl(String spreadHrefUrl) {
        this.spreadHrefUrl = spreadHrefUrl;
    }

    public void setSpreadAppletUrl(String spreadAppletUrl) {
        this.spreadAppletUrl = spreadAppletUrl;
    }

    /**
     * The parameter name differs from the field, but the value lands in spreadActivityPageId and
     * is read back by getSpreadActivityPageId.
     */
    public void setSpreadActivityPageId(String spreadActivityId) {
        this.spreadActivityPageId = spreadActivityId;
    }

    public String getSpreadImage() {
        return spreadImage;
    }

    public String getSpreadHrefUrl() {
        return spreadHrefUrl;
    }

    public String getSpreadAppletUrl() {
        return spreadAppletUrl;
    }

    public String getSpreadActivityPageId() {
        return spreadActivityPageId;
    }

    public void setSuperposeDynamicEffectFile(String superposeDynamicEffectFile) {
        this.superposeDynamicEffectFile = superposeDynamicEffectFile;
    }

    public String getSuperposeDynamicEffectFile() {
        return superposeDynamicEffectFile;
    }

    public void setSuperposeDynamicEffectFileTop(String superposeDynamicEffectFileTop) {
        this.superposeDynamicEffectFileTop = superposeDynamicEffectFileTop;
    }

    public String getSuperposeDynamicEffectFileTop() {
        return superposeDynamicEffectFileTop;
    }

    public void setSuperposeDynamicEffectFileBottom(String superposeDynamicEffectFileBottom) {
        this.superposeDynamicEffectFileBottom = superposeDynamicEffectFileBottom;
    }

    public String getSuperposeDynamicEffectFileBottom() {
        return superposeDynamicEffectFileBottom;
    }

    public void setSpreadSuperposeDynamicEffectFile(String spreadSuperposeDynamicEffectFile) {
        this.spreadSuperposeDynamicEffectFile = spreadSuperposeDynamicEffectFile;
    }

    public String getSpreadSuperposeDynamicEffectFile() {
        return spreadSuperposeDynamicEffectFile;
    }

    public void setSpreadStyle(int spreadStyle) {
        this.spreadStyle = spreadStyle;
    }

    public int getSpreadStyle() {
        return spreadStyle;
    }

    public String getMantleImage() {
        return mantleImage;
    }

    public void setMantleImage(String mantleImage) {
        this.mantleImage = mantleImage;
    }

    /**
     * Returns whatever was last stored. That can be "expand" or "retract" from the two helpers, or
     * any other string or null passed to setBottomPackDisplayStyle.
     */
    public String getBottomPackDisplayStyle() {
        return bottomPackDisplayStyle;
    }

    /**
     * Fixed-value setter; afterwards isBottomPackExpand returns true.
     */
    public void setBottomPackExpandStyle() {
        this.bottomPackDisplayStyle = "expand";
    }

    /**
     * Fixed-value setter; afterwards isBottomPackExpand returns false, just as it does for null.
     */
    public void setBottomPackRetractStyle() {
        this.bottomPackDisplayStyle = "retract";
    }

    /**
     * TextUtils.equals tolerates null on either side, so a style that was never set returns false.
     * For example, after setBottomPackDisplayStyle("EXPAND") this returns false, because the match
     * is case-sensitive.
     */
    public boolean isBottomPackExpand() {
        return TextUtils.equals("expand", this.bottomPackDisplayStyle);
    }

    /**
     * Accepts any string without a check, unlike the two helpers, which write only their fixed
     * literals.
     */
    public void setBottomPackDisplayStyle(String bottomPackDisplayStyle) {
        this.bottomPackDisplayStyle = bottomPackDisplayStyle;
    }
    public boolean isBottomPackDisplayGrantPack() {
        return bottomPackDisplayGrantPack;
    }

    public void setBottomPackDisplayGrantPack(boolean bottomPackDisplayGrantPack) {
        this.bottomPackDisplayGrantPack = bottomPackDisplayGrantPack;
    }
    public String getBottomPackDisplayHrefUrl() {
        return bottomPackDisplayHrefUrl;
    }

    public void setBottomPackDisplayHrefUrl(String bottomPackDisplayHrefUrl) {
        this.bottomPackDisplayHrefUrl = bottomPackDisplayHrefUrl;
    }
    public String getBottomPackDisplayBackGroundImage() {
        return bottomPackDisplayBackGroundImage;
    }

    public void setBottomPackDisplayBackGroundImage(String bottomPackDisplayBackGroundImage) {
        this.bottomPackDisplayBackGroundImage = bottomPackDisplayBackGroundImage;
    }

    /**
     * Zero on a fresh instance; no default size is supplied here.
     */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setCloseAnimationSwitch(boolean closeAnimationSwitch) {
        this.closeAnimationSwitch = closeAnimationSwitch;
    }

    /**
     * Keeps the caller's reference. Because the field is transient, the value is lost across
     * serialization while imgResultCachedUrl is kept.
     */
    public void setLottieResultCached(LottieComposition lottieResultCached) {
        this.lottieResultCached = lottieResultCached;
    }

    public LottieComposition getLottieResultCached() {
        return lottieResultCached;
    }

    public void setImgPopupCachedUrl(String imgPopupCachedUrl) {
        this.imgPopupCachedUrl = imgPopupCachedUrl;
    }

    public String getImgPopupCachedUrl() {
        return imgPopupCachedUrl;
    }

    public boolean isCloseAnimationSwitch() {
        return closeAnimationSwitch;
    }

    public boolean isShowAnimationSwitch() {
        return showAnimationSwitch;
    }

    public void setShowAnimationSwitch(boolean showAnimationSwitch) {
        this.showAnimationSwitch = showAnimationSwitch;
    }

    public void setImgResultCachedUrl(String imgResultCachedUrl) {
        this.imgResultCachedUrl = imgResultCachedUrl;
    }

    /**
     * Stores the reference into the transient field read by getLottieCompositionCached.
     * imgPopupCachedUrl is a separate field and is not updated by this call.
     */
    public void setLottieCompositionCached(LottieComposition lottieCompositionCached) {
        this.lottieCompositionCached = lottieCompositionCached;
    }

    public String getImgResultCachedUrl() {
        return imgResultCachedUrl;
    }

    public LottieComposition getLottieCompositionCached() {
        return lottieCompositionCached;
    }

    public void setItemAlgorithmRankId(String itemAlgorithmRankId) {
        this.itemAlgorithmRankId = itemAlgorithmRankId;
    }

    public String getItemAlgorithmRankId() {
        return itemAlgorithmRankId;
    }

    public void setMentalPitPosition(String mentalPitPosition) {
        this.mentalPitPosition = mentalPitPosition;
    }

    public String getMentalPitPosition() {
        return mentalPitPosition;
    }

    public void setMentalPitType(String mentalPitType) {
        this.mentalPitType = mentalPitType;
    }

    public String getMentalPitType() {
        return mentalPitType;
    }

    public void setCountdownDaysColor(String countdownDaysColor) {
        this.countdownDaysColor = countdownDaysColor;
    }

    public String getCountdownDaysColor() {
        return countdownDaysColor;
    }

    public void setAfterExpansionDynamicEffectFile(String afterExpansionDynamicEffectFile) {
        this.afterExpansionDynamicEffectFile = afterExpansionDynamicEffectFile;
    }

    public String getAfterExpansionDynamicEffectFile() {
        return afterExpansionDynamicEffectFile;
    }

    public void setBeforeExpansionDynamicEffectFile(String beforeExpansionDynamicEffectFile) {
        this.beforeExpansionDynamicEffectFile = beforeExpansionDynamicEffectFile;
    }

    public String getBeforeExpansionDynamicEffectFile() {
        return beforeExpansionDynamicEffectFile;
    }

    public String getBallSuperposeDynamicEffectFile() {
        return ballSuperposeDynamicEffectFile;
    }

    public void setBallSuperposeDynamicEffectFile(String ballSuperposeDynamicEffectFile) {
        this.ballSuperposeDynamicEffectFile = ballSuperposeDynamicEffectFile;
    }

    public String getBallHrefUrl() {
        return ballHrefUrl;
    }

    public void setBallHrefUrl(String ballHrefUrl) {
        this.ballHrefUrl = ballHrefUrl;
    }

    public String getBallAppletUrl() {
        return ballAppletUrl;
    }

    public void setBallAppletUrl(String ballAppletUrl) {
        this.ballAppletUrl = ballAppletUrl;
    }

    /**
     * Reads ballImage, which is declared below its accessors. Java allows a field to be used
     * anywhere in the class body, and it is null until setBallImage runs.
     */
    public String getBallImage() {
        return ballImage;
    }

    public void setBallImage(String ballImage) {
        this.ballImage = ballImage;
    }

    /**
     * Declared after the methods that use it; its position in the class body does not change how
     * it is read or written.
     */
    private String ballImage;

    /**
     * Defaults to false, and only setMinimizePopupSwitch changes it.
     */
    public boolean isMinimizePopupSwitch() {
        return minimizePopupSwitch;
    }

    public void setMinimizePopupSwitch(boolean minimizePopupSwitch) {
        this.minimizePopupSwitch = minimizePopupSwitch;
    }

    public boolean isCouponJumpSwitch() {
        return couponJumpSwitch;
    }

    public void setCouponJumpSwitch(boolean couponJumpSwitch) {
        this.couponJumpSwitch = couponJumpSwitch;
    }

    /**
     * Returns the stored text unchanged; no method here compares it against known values.
     */
    public String getClickBehavior() {
        return clickBehavior;
    }

    public void setClickBehavior(String clickBehavior) {
        this.clickBehavior = clickBehavior;
    }

    /**
     * True only when promotionType equals exactly 4; the default of 0 and every other value give
     * false. For example, setPromotionType(4) makes this return true, and setPromotionType(3)
     * makes it return false.
     */
    public boolean isPromotionDiscount() {
        return promotionType == 4;
    }

    /**
     * Returns the raw int; this class applies no on/off meaning to it.
     */
    public int getHarassmentSwitch() {
        return harassmentSwitch;
    }

    public void setHarassmentSwitch(int harassmentSwitch) {
        this.harassmentSwitch = harassmentSwitch;
    }

    /**
     * Boolean, false when unset, and independent of closeAnimationSwitch and showAnimationSwitch.
     */
    public boolean isCloseSwitch() {
        return closeSwitch;
    }

    public void setCloseSwitch(boolean closeSwitch) {
        this.closeSwitch = closeSwitch;
    }
}
