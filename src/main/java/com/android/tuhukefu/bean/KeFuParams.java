package com.android.tuhukefu.bean;

import java.util.Map;

/**
 * Carries the options handed in to start a customer-service chat: who the user is, which skills
 * group to reach and which one was used before, text to send or show on entry, source and entrance
 * details, goods and customer info, two free-form maps and several switches. It is a plain holder;
 * each getter returns its field as stored and each setter replaces it, with no checks or defaults
 * beyond Java's own. Until set, the strings, maps and objects are null, the booleans are false and
 * userLevel is 0.
 */
public class KeFuParams extends BaseBean {
    private String userName;
    private String userId;
    private String phoneNo;
    private String chatinfoId;
    private String chatinfoType;

    private String erpParam;

    private String skillsGroupId;
    private String noKeFuHint;
    private String oldKefuUserName;
    private String oldSkillsGroupId;
    /**
     * An int, so an unset level reads as 0 and can't be told apart from an explicit 0.
     */
    private int userLevel;
    private DynamicForm dynamicForm;
    private String sourceText;
    private String sourceUrl;
    /**
     * Defaults to false, so an auto-send only happens where a caller sets it; autoSendMsg is kept
     * separately and is not cleared or checked here.
     */
    private boolean isAutoSend;
    private String autoSendMsg;
    private boolean isAutoShow;
    //自定义的扩展字段
    private Map<String, Object> ext;

    private GoodsBean goodsBean;

    private boolean isNeedFinishContext;
    private ImUserInfo customerInfo;
    private String pageId;
    private String enterReqId;
    private String entranceType;
    private String mrkPushId;
    /**
     * This map is separate from ext above; setting one leaves the other untouched.
     */
    private Map<String, Object> extMap;
    private String expressName;
    private String expressOrderId;
    private String extendParam;
    private String topNContent;
    /**
     * Like the other switches below, it defaults to false when a caller never sets it.
     */
    private boolean needNewSession;
    private String cityName;
    private String channel;
    private boolean newProcess;
    private boolean htmlP2Br;
    private boolean lazyGetKeFu;
    private String businessLineName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getChatinfoId() {
        return chatinfoId;
    }

    public void setChatinfoId(String chatinfoId) {
        this.chatinfoId = chatinfoId;
    }

    public String getChatinfoType() {
        return chatinfoType;
    }

    public void setChatinfoType(String chatinfoType) {
        this.chatinfoType = chatinfoType;
    }

    public String getErpParam() {
        return erpParam;
    }

    public void setErpParam(String erpParam) {
        this.erpParam = erpParam;
    }

    public String getSkillsGroupId() {
        return skillsGroupId;
    }

    public void setSkillsGroupId(String skillsGroupId) {
        this.skillsGroupId = skillsGroupId;
    }

    public String getNoKeFuHint() {
        return noKeFuHint;
    }

    public void setNoKeFuHint(String noKeFuHint) {
        this.noKeFuHint = noKeFuHint;
    }

    public String getOldKefuUserName() {
        return oldKefuUserName;
    }

    public void setOldKefuUserName(String oldKefuUserName) {
        this.oldKefuUserName = oldKefuUserName;
    }

    public String getOldSkillsGroupId() {
        return oldSkillsGroupId;
    }

    public void setOldSkillsGroupId(String oldSkillsGroupId) {
        this.oldSkillsGroupId = oldSkillsGroupId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public DynamicForm getDynamicForm() {
        return dynamicForm;
    }

    public void setDynamicForm(DynamicForm dynamicForm) {
        this.dynamicForm = dynamicForm;
    }

    public String getSourceText() {
        return sourceText;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public boolean isAutoSend() {
        return isAutoSend;
    }

    /**
     * The parameter drops the "is" prefix that the field keeps; the assignment needs no this
     * because the two names differ.
     */
    public void setAutoSend(boolean autoSend) {
        isAutoSend = autoSend;
    }

    public String getAutoSendMsg() {
        return autoSendMsg;
    }

    public void setAutoSendMsg(String autoSendMsg) {
        this.autoSendMsg = autoSendMsg;
    }

    public boolean isAutoShow() {
        return isAutoShow;
    }

    public void setAutoShow(boolean autoShow) {
        isAutoShow = autoShow;
    }

    /**
     * Returns the stored map itself, so a caller that changes it changes these params too.
     */
    public Map<String, Object> getExt() {
        return ext;
    }

    /**
     * Stores the given reference without copying it; null is accepted and read back as null.
     */
    public void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }

    public GoodsBean getGoodsBean() {
        return goodsBean;
    }

    public void setGoodsBean(GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public boolean isNeedFinishContext() {
        return isNeedFinishContext;
    }

    public void setNeedFinishContext(boolean needFinishContext) {
        isNeedFinishContext = needFinishContext;
    }

    public ImUserInfo getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(ImUserInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getEnterReqId() {
        return enterReqId;
    }

    public void setEnterReqId(String enterReqId) {
        this.enterReqId = enterReqId;
    }

    public String getEntranceType() {
        return entranceType;
    }

    public void setEntranceType(String entranceType) {
        this.entranceType = entranceType;
    }

    public String getMrkPushId() {
        return mrkPushId;
    }

    public void setMrkPushId(String mrkPushId) {
        this.mrkPushId = mrkPushId;
    }

    public Map<String, Object> getExtMap() {
        return extMap;
    }

    /**
     * Stores the given reference as is; later changes the caller makes to the map show through
     * getExtMap.
     */
    public void setExtMap(Map<String, Object> extMap) {
        this.extMap = extMap;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressOrderId() {
        return expressOrderId;
    }

    public void setExpressOrderId(String expressOrderId) {
        this.expressOrderId = expressOrderId;
    }

    public String getExtendParam() {
        return extendParam;
    }

    public void setExtendParam(String extendParam) {
        this.extendParam = extendParam;
    }

    public String getTopNContent() {
        return topNContent;
    }

    public void setTopNContent(String topNContent) {
        this.topNContent = topNContent;
    }

    public boolean isNeedNewSession() {
        return needNewSession;
    }

    public void setNeedNewSession(boolean needNewSession) {
        this.needNewSession = needNewSession;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isNewProcess() {
        return newProcess;
    }

    public void setNewProcess(boolean newProcess) {
        this.newProcess = newProcess;
    }

    public boolean isHtmlP2Br() {
        return htmlP2Br;
    }

    public void setHtmlP2Br(boolean htmlP2Br) {
        this.htmlP2Br = htmlP2Br;
    }

    public boolean isLazyGetKeFu() {
        return lazyGetKeFu;
    }

    public void setLazyGetKeFu(boolean lazyGetKeFu) {
        this.lazyGetKeFu = lazyGetKeFu;
    }

    public String getBusinessLineName() {
        return businessLineName;
    }

    public void setBusinessLineName(String businessLineName) {
        this.businessLineName = businessLineName;
    }

    /** Notice shown once in the top tip bar of the chat page. */
    private String notification;

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }
}
