/*
 * Carries one advertisement's data: business classification, scheme and jump target, rule and
 * screening ids, priority, time window, material details, exposure frequency, local cache paths
 * and a ReleaseWindow placement. It extends BaseBean and adds only getters and setters, so any
 * choice of which ad to show, when, or from which cache is made by the code reading these values.
 * Times stay strings and are never parsed here.
 */
package cn.DorteMex.domain.ad;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.scene.ReleaseWindow;

import java.io.Serializable;

public class AdInfoData extends BaseBean implements Serializable {

    /**
     * Primitive int, so it reads 0 when unset; the class defines no named values for it.
     */
    private int type;
    private String businessName;
    private String businessType;
    private String subBusinessName;
    private String subBusinessType;
    private String schemeName;//scheme名称，点击广告走scheme
    private String ruleId;//规则id
    private String screeningId;//创意id
    private String title;
    /**
     * Any int is accepted, negatives included; the class never compares priorities itself.
     */
    private int priority;//优先级
    /**
     * Start, end and server times are plain strings with no format enforced here, so comparing
     * them means parsing all three in the caller with one format.
     */
    private String startDateTime;
    private String endDateTime;
    private String serverTime;

    /**
     * Primitive long that defaults to 0; its unit is not fixed by this class.
     */
    private long realTimeInterval; //实时计算的间隔时间

    /**
     * Defaults to 0 when unset, and no lower or upper bound is checked.
     */
    private int materialDuration;//物料时长/展示时长/倒计时时长
    private String materialMd5;//物料md5

    /**
     * AdRecord has its own frequency and count fields; nothing in this class reads or updates
     * them.
     */
    private int frequency;//一天曝光次数
    private String moduleToken;//投放时,如果是多屏广告, 用逗号隔开

    private String jumpUrl;//跳转地址
    /**
     * The remote material URL and the two local cache paths below are separate properties, so
     * setting one never changes the others.
     */
    private String flashMaterial;//图片或者视频url
    private String cacheImageUrl;//图片url 本地

    private String cacheVideoUrl;//视频url 本地
    /**
     * Stored by reference by the setter, so edits to the passed object show through
     * getReleaseWindow.
     */
    private ReleaseWindow releaseWindow;//广告位置和大小信息

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businesstype) {
        this.businessType = businesstype;
    }

    public String getCacheImageUrl() {
        return cacheImageUrl;
    }

    public void setCacheImageUrl(String cacheImageUrl) {
        this.cacheImageUrl = cacheImageUrl;
    }

    public String getCacheVideoUrl() {
        return cacheVideoUrl;
    }

    public void setCacheVideoUrl(String cacheVideoUrl) {
        this.cacheVideoUrl = cacheVideoUrl;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getFlashMaterial() {
        return flashMaterial;
    }

    public void setFlashMaterial(String flashMaterial) {
        this.flashMaterial = flashMaterial;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getMaterialDuration() {
        return materialDuration;
    }

    public void setMaterialDuration(int materialduration) {
        this.materialDuration = materialduration;
    }

    public String getMaterialMd5() {
        return materialMd5;
    }

    public void setMaterialMd5(String materialMd5) {
        this.materialMd5 = materialMd5;
    }

    /**
     * Returns the raw string; splitting a multi-screen value on commas is left to the caller.
     */
    public String getModuleToken() {
        return moduleToken;
    }

    public void setModuleToken(String moduleToken) {
        this.moduleToken = moduleToken;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getRealTimeInterval() {
        return realTimeInterval;
    }

    public void setRealTimeInterval(long realTimeInterval) {
        this.realTimeInterval = realTimeInterval;
    }

    public ReleaseWindow getReleaseWindow() {
        return releaseWindow;
    }

    public void setReleaseWindow(ReleaseWindow releaseWindow) {
        this.releaseWindow = releaseWindow;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getScreeningId() {
        return screeningId;
    }

    public void setScreeningId(String screeningId) {
        this.screeningId = screeningId;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getSubBusinessName() {
        return subBusinessName;
    }

    public void setSubBusinessName(String subBusinessName) {
        this.subBusinessName = subBusinessName;
    }

    public String getSubBusinessType() {
        return subBusinessType;
    }

    public void setSubBusinessType(String subBusinessType) {
        this.subBusinessType = subBusinessType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
