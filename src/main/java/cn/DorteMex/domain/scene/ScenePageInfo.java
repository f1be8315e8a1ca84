/*
 * Describes the page a scene request comes from: page, shop, product, activity, search, order,
 * session, algorithm and push-plan identifiers, along with page options, a stay duration, a
 * trigger string and optional analysis parameters. Many of its fields share names with fields of
 * SceneBean, SceneShop, SceneProduct and SearchSecretReq, yet nothing here copies values to or
 * from those classes. stayDuration starts at 0 and every other field starts null. The one computed
 * method, needAnalysisBusinessType, depends only on analysisParam.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;

public class ScenePageInfo implements Serializable {

    /**
     * businessType : OE80
     * pageId : 4651ef28251b40619465c3e6a76510c3
     * shopId :
     * pageType : 1
     * shopActivityId :
     * activityPageId : 8aedc23056b1abde0156b344218e2701
     * pid :
     * shopPid :
     * activityId :
     * searchSecret :
     */

    private String businessType;
    private String pageId;
    private String shopId;
    /**
     * pageType is text held as given; no numeric parsing happens here.
     */
    private String pageType;
    private String shopActivityId;
    private String activityPageId;
    private String pid;
    private String shopPid;
    private String activityId;
    /**
     * searchSecret and searchPageId are independent fields here, the same pair that
     * SearchSecretReq takes in its two-argument constructor.
     */
    private String searchSecret;
    private String orderId;
    private String searchPageId;
    private String valtaRaPageId;
    private String sessionId;
    /**
     * algoScene, pushType, planId and planType are opaque strings; nothing here checks them
     * against each other.
     */
    private String algoScene;
    private String pushType;
    private String planId;
    private String planType;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityPageId() {
        return activityPageId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPid() {
        return pid;
    }

    public String getSearchSecret() {
        return searchSecret;
    }

    public String getShopActivityId() {
        return shopActivityId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopPid() {
        return shopPid;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityPageId(String activityPageId) {
        this.activityPageId = activityPageId;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSearchSecret(String searchSecret) {
        this.searchSecret = searchSecret;
    }

    public void setShopActivityId(String shopActivityId) {
        this.shopActivityId = shopActivityId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopPid(String shopPid) {
        this.shopPid = shopPid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSearchPageId() {
        return searchPageId;
    }

    public void setSearchPageId(String searchPageId) {
        this.searchPageId = searchPageId;
    }

    public String getValtaRaPageId() {
        return valtaRaPageId;
    }

    public void setValtaRaPageId(String valtaRaPageId) {
        this.valtaRaPageId = valtaRaPageId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAlgoScene() {
        return algoScene;
    }

    public void setAlgoScene(String algoScene) {
        this.algoScene = algoScene;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    private String pageOptions;
    /**
     * stayDuration is an int stored as given, with no range or unit check; it reads 0 until
     * setStayDuration runs.
     */
    private int stayDuration;
    /**
     * trigger is a plain string; this class attaches no behaviour to its value.
     */
    private String trigger;

    public String getPageOptions() {
        return pageOptions;
    }

    public void setPageOptions(String pageOptions) {
        this.pageOptions = pageOptions;
    }

    public int getStayDuration() {
        return stayDuration;
    }

    public void setStayDuration(int stayDuration) {
        this.stayDuration = stayDuration;
    }

    public String getTrigger() {
        return trigger;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    /**
     * Uses the nested AnalysisParam type of SceneAnalysisReg; leaving this field null is what
     * makes needAnalysisBusinessType return false.
     */
    private SceneAnalysisReg.AnalysisParam analysisParam;

    public SceneAnalysisReg.AnalysisParam getAnalysisParam() {
        return analysisParam;
    }

    public void setAnalysisParam(SceneAnalysisReg.AnalysisParam analysisParam) {
        this.analysisParam = analysisParam;
    }

    /**
     * The business type is analysed first only for pages that carry analysis parameters.
     */
    public boolean needAnalysisBusinessType() {
        // Decided only by analysisParam. After setAnalysisParam with a non-null object it returns
        // true; on a fresh instance, or after setAnalysisParam(null), it returns false. Other
        // fields such as businessType play no part.
        return analysisParam != null;
    }
}
