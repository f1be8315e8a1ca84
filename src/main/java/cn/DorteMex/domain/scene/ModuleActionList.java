/*
 * Carries one module action of a scene scheme: its time window, module and action type codes,
 * coupon pack, template, tracking tokens, business labels and a set of display and reporting
 * flags. Each field starts at its Java default (null, 0 or false). The class computes nothing and
 * checks no field against another. Most fields change only through their own setter, but five have
 * a getter alone. Instances sit in the list that ShowSchemeData holds.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;

public class ModuleActionList implements Serializable {

    /**
     * startTime : 生效开始时间
     * endTime : 生效结束时间
     * moduleType : 模块类型：1代表弹窗类型，2代表气泡类型
     * actionType : 动作类型：1无动作，2跳转 （对应产品领域的模块类型 clickType）
     * pack : 礼包信息 见 SceneCouponPack
     * stayTime : 气泡停留时间 见 stayTime
     * template : 模型模版 见 TemplateBean
     * moduleToken : 模块标识 templateId 用作添加统计的moduleToken
     * refreshSwitch : 模块上报开关：默认true 全部都上报，false 有任意一方点击或者展示则上报，不上报pv
     * extraData : 扩充字段 见 SceneExtraData
     */
    private String startTime;
    /**
     * startTime and endTime are kept as raw strings; nothing here parses them or checks that the
     * window is ordered, so an empty or reversed window is stored as given.
     */
    private String endTime;
    /**
     * moduleType and actionType are bare int codes with no validation; an instance whose setters
     * never ran reports 0 for both, which matches none of the codes listed above.
     */
    private int moduleType;
    private int actionType;
    /**
     * Held by reference: setPack stores the caller's SceneCouponPack object itself, so later
     * changes to that pack show through here.
     */
    private SceneCouponPack pack;
    /**
     * stayTime is an int with no unit conversion or range check here; it reads 0 when never set.
     */
    private int stayTime;
    private TemplateBean template;
    private String moduleToken;
    /**
     * refreshKey is a separate string from moduleToken; nothing in the class derives one from the
     * other.
     */
    private String refreshKey;
    /**
     * Java starts this boolean at false, so a new instance reports false from isRefreshSwitch
     * until setRefreshSwitch(true) is called.
     */
    private boolean refreshSwitch;
    /**
     * showed and rewarded are independent flags; setting one leaves the other unchanged, and both
     * start false.
     */
    private boolean showed;
    private boolean rewarded;
    private SceneExtraData extraData;
    /**
     * The four business labels and releaseWindow have getters only; no method in this class writes
     * them, so on a fresh instance each of these getters returns null.
     */
    private String businessType;
    private String businessName;
    private String subBusinessType;
    private String subBusinessName;
    private ReleaseWindow releaseWindow;
    /**
     * Service trigger shown by the order success page. The JSON key is not in the tree; it
     * follows the camelCase of the fields above.
     */
    private ExternalServiceTrigger externalServiceTrigger;

    public ExternalServiceTrigger getExternalServiceTrigger() {
        return externalServiceTrigger;
    }

    public void setExternalServiceTrigger(ExternalServiceTrigger externalServiceTrigger) {
        this.externalServiceTrigger = externalServiceTrigger;
    }

    public int getActionType() {
        return actionType;
    }

    public String getEndTime() {
        return endTime;
    }

    public SceneExtraData getExtraData() {
        return extraData;
    }

    public String getModuleToken() {
        return moduleToken;
    }

    public int getModuleType() {
        return moduleType;
    }

    public SceneCouponPack getPack() {
        return pack;
    }

    public String getRefreshKey() {
        return refreshKey;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStayTime() {
        return stayTime;
    }

    public TemplateBean getTemplate() {
        return template;
    }

    public boolean isRefreshSwitch() {
        return refreshSwitch;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public boolean isShowed() {
        return showed;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExtraData(SceneExtraData extraData) {
        this.extraData = extraData;
    }

    public void setModuleToken(String moduleToken) {
        this.moduleToken = moduleToken;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setPack(SceneCouponPack pack) {
        this.pack = pack;
    }

    public void setRefreshKey(String refreshKey) {
        this.refreshKey = refreshKey;
    }

    public void setRefreshSwitch(boolean refreshSwitch) {
        this.refreshSwitch = refreshSwitch;
    }

    public void setRewarded(boolean rewarded) {
        this.rewarded = rewarded;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStayTime(int stayTime) {
        this.stayTime = stayTime;
    }

    public void setTemplate(TemplateBean template) {
        this.template = template;
    }

    /**
     * machineTime also exists as a field in ShowSchemeData and PackContent; these are separate
     * fields, and nothing here copies a value between them.
     */
    private String machineTime;
    private MlpCouponRankInfo mlpCouponRankResponse;
    private ModuleExternalDataBean moduleExternalData;
    private String moduleTrackId;
    private String moreInfo;
    private CouponAfterPriceInfo couponAfterPriceInfo;
    /**
     * totalCouponAmount is text, not a number; no arithmetic or format check happens here.
     */
    private String totalCouponAmount;
    private String transparentParam;
    /**
     * These five flags all start false and are independent of refreshSwitch, showed and rewarded;
     * each one changes only through its own setter.
     */
    private boolean forcePopup;
    private boolean reportWithoutDisplay;
    private boolean closedSendCoupon;
    private boolean popupReceiveAwardTriggered;
    private boolean refreshBusiness;

    public String getMachineTime() {
        return machineTime;
    }

    public void setMachineTime(String machineTime) {
        this.machineTime = machineTime;
    }

    public MlpCouponRankInfo getMlpCouponRankResponse() {
        return mlpCouponRankResponse;
    }

    public void setMlpCouponRankResponse(MlpCouponRankInfo mlpCouponRankResponse) {
        this.mlpCouponRankResponse = mlpCouponRankResponse;
    }

    public ModuleExternalDataBean getModuleExternalData() {
        return moduleExternalData;
    }

    public void setModuleExternalData(ModuleExternalDataBean moduleExternalData) {
        this.moduleExternalData = moduleExternalData;
    }

    public String getModuleTrackId() {
        return moduleTrackId;
    }

    public void setModuleTrackId(String moduleTrackId) {
        this.moduleTrackId = moduleTrackId;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public CouponAfterPriceInfo getCouponAfterPriceInfo() {
        return couponAfterPriceInfo;
    }

    public void setCouponAfterPriceInfo(CouponAfterPriceInfo couponAfterPriceInfo) {
        this.couponAfterPriceInfo = couponAfterPriceInfo;
    }

    public String getTotalCouponAmount() {
        return totalCouponAmount;
    }

    public void setTotalCouponAmount(String totalCouponAmount) {
        this.totalCouponAmount = totalCouponAmount;
    }

    public String getTransparentParam() {
        return transparentParam;
    }

    public void setTransparentParam(String transparentParam) {
        this.transparentParam = transparentParam;
    }

    public boolean isForcePopup() {
        return forcePopup;
    }

    public void setForcePopup(boolean forcePopup) {
        this.forcePopup = forcePopup;
    }

    public boolean isReportWithoutDisplay() {
        return reportWithoutDisplay;
    }

    public void setReportWithoutDisplay(boolean reportWithoutDisplay) {
        this.reportWithoutDisplay = reportWithoutDisplay;
    }

    public boolean isClosedSendCoupon() {
        return closedSendCoupon;
    }

    public void setClosedSendCoupon(boolean closedSendCoupon) {
        this.closedSendCoupon = closedSendCoupon;
    }

    public boolean isPopupReceiveAwardTriggered() {
        return popupReceiveAwardTriggered;
    }

    public void setPopupReceiveAwardTriggered(boolean popupReceiveAwardTriggered) {
        this.popupReceiveAwardTriggered = popupReceiveAwardTriggered;
    }

    public boolean isRefreshBusiness() {
        return refreshBusiness;
    }

    public void setRefreshBusiness(boolean refreshBusiness) {
        this.refreshBusiness = refreshBusiness;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getSubBusinessType() {
        return subBusinessType;
    }

    public String getSubBusinessName() {
        return subBusinessName;
    }

    public ReleaseWindow getReleaseWindow() {
        return releaseWindow;
    }
}
