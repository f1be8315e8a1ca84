/*
 * Holds the settings the server sends for one customer-service chat session. These include
 * identifiers, service and business-line labels, feature flags, texts for prompts and pop-ups, and
 * nested beans for menus, welcome, product and order data. Callers fill the bean through setters
 * or a parser and then read it back. Only getSkillGroupDisplayName adds logic: it substitutes a
 * fixed default label when its field is empty, while every other accessor stores or returns its
 * field unchanged. Fields never set read as false for booleans, 0 for numbers and null for
 * strings, lists and nested beans.
 */
package com.android.tuhukefu.bean;

import android.text.TextUtils;

import com.android.tuhukefu.bean.init.GuessInfo;
import com.android.tuhukefu.bean.init.ProductCarInfo;
import com.android.tuhukefu.bean.init.WelcomeMsg;

import java.util.List;

/**
 * 用于接收服务端传递的数据
 */
public class KeFuInfo extends BaseBean {

    /**
     * The business-line URL, name and tag are stored independently. Nothing here checks that they
     * belong together or that any of them is set, so each of their getters may return null.
     */
    private String businessLineUrl;

    private String businessLineName;

    private String businessLineTag;

    /**
     * sessionId and the later chatSessionId are two separate fields with no link in this class, so
     * setting one leaves the other untouched.
     */
    private String sessionId;
    private String groupId;
    // 第一级客服
    private String serviceName;
    // 第二级客服
    private String context;
    //是否是直接上人工，false：机器人客服
    private boolean isPersonService;
    /**
     * The primitive flags declared from here on read false when never set. A missing value
     * therefore looks the same to callers as an explicit false.
     */
    private boolean isOffline;
    private boolean isNewSession;
    private boolean isNeedScore;
    /**
     * The list fields hold whatever list was set, and their getters hand back that same reference.
     * A caller that adds or removes items changes the bean's own list, and each list is null, not
     * empty, until a setter runs.
     */
    private List<QuickJumpButton> quickJumpButtonList;
    private List<QuickMsgBean> quickMsgButton;
    private String tuhuUserName;
    private String cmd;
    /**
     * isRobot and isPersonService are separate flags, and nothing in this class keeps them
     * opposite. Both can be true, or both false, at the same time.
     */
    private boolean isRobot;
    private String notification;
    private String toastMessage;
    private String serviceHomepageUrl;
    private String showMessage;
    private boolean isShowEndChatConnection;
    private boolean isShowReadMsg;
    /**
     * The nested beans from here on (guess, menu, product, welcome, order) stay null until set, so
     * readers must null-check before going into them.
     */
    private GuessInfo guessInfo;
    private List<SelfHelpMenuBean> menuInfos;
    private ProductCarInfo productCarInfo;
    private WelcomeMsg welcomeMsg;
    private boolean isSupportSendVoice;
    private String phoneNumber;
    private String messageText;
    private OrderInfoBean orderCarInfo;
    private String advancedUrl;
    /**
     * noScoreMsgCount and noScoreMinutes are plain ints with no range check. Negative values are
     * stored as given, and an unset value reads 0.
     */
    private int noScoreMsgCount;
    private int noScoreMinutes;
    private String serviceExtTagUrl;
    private String serviceTagUrl;
    private String offlineMessage;
    private String offlineClickMessage;
    private boolean backIsShowServiceAppraise;
    private boolean hitNewAiTips;
    private String newAipTips;
    /**
     * inputEffectTimeout is a long while dsAiTipTimeout is an int. Copying one into the other
     * needs care, because casting a long above Integer.MAX_VALUE to int wraps to a negative
     * number.
     */
    private long inputEffectTimeout;
    private boolean inputEffectSwitch;
    private String chatSessionId;
    private String closeTitle;
    private String closeDetailText;
    private String backupTitle;
    private String backupDetailText;
    /**
     * The pop-up flags are stored apart from the title and detail texts. Nothing ties a true flag
     * to non-null texts, so a reader may find the flag set with both texts null.
     */
    private boolean isClosePop;
    private boolean isBackupPop;
    private String advancedUrlType;
    private String avatarUrl;
    private int dsAiTipTimeout ;
    private String dsAiTipAEUrl ;
    private String skillGroupDisplayName;
    private String imNickname;
    private String imPassword;
    private String imUsername;
    private String imUuidToken;

    /**
     * Falls back via TextUtils.isEmpty, which counts both null and a zero-length string as empty.
     * For example, null or "" yields the fixed default label, while " " (one space) has length 1
     * and is returned as is. The raw field can still hold null, but this getter never returns
     * null.
     */
    public String getSkillGroupDisplayName() {
        return TextUtils.isEmpty(skillGroupDisplayName) ? "示例客服咨询" : skillGroupDisplayName;
    }

    /**
     * Stores the value unchanged. Passing null or "" later makes the getter fall back to the
     * default label again.
     */
    public void setSkillGroupDisplayName(String skillGroupDisplayName) {
        this.skillGroupDisplayName = skillGroupDisplayName;
    }

    public int getDsAiTipTimeout() {
        return dsAiTipTimeout;
    }

    public void setDsAiTipTimeout(int dsAiTipTimeout) {
        this.dsAiTipTimeout = dsAiTipTimeout;
    }

    public String getDsAiTipAEUrl() {
        return dsAiTipAEUrl;
    }

    public void setDsAiTipAEUrl(String dsAiTipAEUrl) {
        this.dsAiTipAEUrl = dsAiTipAEUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAdvancedUrlType() {
        return advancedUrlType;
    }

    public void setAdvancedUrlType(String advancedUrlType) {
        this.advancedUrlType = advancedUrlType;
    }

    /**
     * The accessor names drop the "is" of the field (isBackupPop / setBackupPop). A mapper that
     * works from accessor names sees a property called backupPop, while one that works from fields
     * sees isBackupPop, so renaming either side changes one of these names.
     */
    public boolean isBackupPop() {
        return isBackupPop;
    }


    public void setBackupPop(boolean backupPop) {
        isBackupPop = backupPop;
    }

    public boolean isClosePop() {
        return isClosePop;
    }

    public void setClosePop(boolean closePop) {
        isClosePop = closePop;
    }

    public String getCloseTitle() {
        return closeTitle;
    }

    public void setCloseTitle(String closeTitle) {
        this.closeTitle = closeTitle;
    }

    public String getCloseDetailText() {
        return closeDetailText;
    }

    public void setCloseDetailText(String closeDetailText) {
        this.closeDetailText = closeDetailText;
    }

    public String getBackupTitle() {
        return backupTitle;
    }

    public void setBackupTitle(String backupTitle) {
        this.backupTitle = backupTitle;
    }

    public String getBackupDetailText() {
        return backupDetailText;
    }

    public void setBackupDetailText(String backupDetailText) {
        this.backupDetailText = backupDetailText;
    }

    public String getChatSessionId() {
        return chatSessionId;
    }

    public void setChatSessionId(String chatSessionId) {
        this.chatSessionId = chatSessionId;
    }

    public boolean isInputEffectSwitch() {
        return inputEffectSwitch;
    }

    public void setInputEffectSwitch(boolean inputEffectSwitch) {
        this.inputEffectSwitch = inputEffectSwitch;
    }

    public long getInputEffectTimeout() {
        return inputEffectTimeout;
    }

    public void setInputEffectTimeout(long inputEffectTimeout) {
        this.inputEffectTimeout = inputEffectTimeout;
    }

    public String getNewAipTips() {
        return newAipTips;
    }

    public void setNewAipTips(String newAipTips) {
        this.newAipTips = newAipTips;
    }

    public boolean isHitNewAiTips() {
        return hitNewAiTips;
    }

    public void setHitNewAiTips(boolean hitNewAiTips) {
        this.hitNewAiTips = hitNewAiTips;
    }

    public boolean isBackIsShowServiceAppraise() {
        return backIsShowServiceAppraise;
    }

    public void setBackIsShowServiceAppraise(boolean backIsShowServiceAppraise) {
        this.backIsShowServiceAppraise = backIsShowServiceAppraise;
    }

    public String getOfflineClickMessage() {
        return offlineClickMessage;
    }

    public void setOfflineClickMessage(String offlineClickMessage) {
        this.offlineClickMessage = offlineClickMessage;
    }

    public String getOfflineMessage() {
        return offlineMessage;
    }

    public void setOfflineMessage(String offlineMessage) {
        this.offlineMessage = offlineMessage;
    }

    public String getServiceTagUrl() {
        return serviceTagUrl;
    }

    public void setServiceTagUrl(String serviceTagUrl) {
        this.serviceTagUrl = serviceTagUrl;
    }

    public String getServiceExtTagUrl() {
        return serviceExtTagUrl;
    }

    public void setServiceExtTagUrl(String serviceExtTagUrl) {
        this.serviceExtTagUrl = serviceExtTagUrl;
    }

    public int getNoScoreMinutes() {
        return noScoreMinutes;
    }

    public void setNoScoreMinutes(int noScoreMinutes) {
        this.noScoreMinutes = noScoreMinutes;
    }

    public int getNoScoreMsgCount() {
        return noScoreMsgCount;
    }

    public void setNoScoreMsgCount(int noScoreMsgCount) {
        this.noScoreMsgCount = noScoreMsgCount;
    }

    public String getAdvancedUrl() {
        return advancedUrl;
    }

    public void setAdvancedUrl(String advancedUrl) {
        this.advancedUrl = advancedUrl;
    }

    public OrderInfoBean getOrderCarInfo() {
        return orderCarInfo;
    }

    public void setOrderCarInfo(OrderInfoBean orderCarInfo) {
        this.orderCarInfo = orderCarInfo;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getImUsername() {
        return imUsername;
    }

    public void setImUsername(String imUsername) {
        this.imUsername = imUsername;
    }

    public String getImPassword() {
        return imPassword;
    }

    public void setImPassword(String imPassword) {
        this.imPassword = imPassword;
    }

    public String getImNickname() {
        return imNickname;
    }

    public void setImNickname(String imNickname) {
        this.imNickname = imNickname;
    }

    public String getImUuidToken() {
        return imUuidToken;
    }

    public void setImUuidToken(String imUuidToken) {
        this.imUuidToken = imUuidToken;
    }

    /**
     * Same naming split as the other is-prefixed flags: the field is isSupportSendVoice but the
     * setter is setSupportSendVoice.
     */
    public boolean isSupportSendVoice() {
        return isSupportSendVoice;
    }

    public void setSupportSendVoice(boolean supportSendVoice) {
        isSupportSendVoice = supportSendVoice;
    }

    public WelcomeMsg getWelcomeMsg() {
        return welcomeMsg;
    }

    public void setWelcomeMsg(WelcomeMsg welcomeMsg) {
        this.welcomeMsg = welcomeMsg;
    }

    public ProductCarInfo getProductCarInfo() {
        return productCarInfo;
    }

    public void setProductCarInfo(ProductCarInfo productCarInfo) {
        this.productCarInfo = productCarInfo;
    }

    /**
     * Returns the stored list itself, not a copy, and null when no menu was set.
     */
    public List<SelfHelpMenuBean> getMenuInfos() {
        return menuInfos;
    }

    public void setMenuInfos(List<SelfHelpMenuBean> menuInfos) {
        this.menuInfos = menuInfos;
    }

    public GuessInfo getGuessInfo() {
        return guessInfo;
    }

    public void setGuessInfo(GuessInfo guessInfo) {
        this.guessInfo = guessInfo;
    }

    public boolean isShowReadMsg() {
        return isShowReadMsg;
    }

    public void setShowReadMsg(boolean showReadMsg) {
        isShowReadMsg = showReadMsg;
    }

    public boolean isShowEndChatConnection() {
        return isShowEndChatConnection;
    }

    public void setShowEndChatConnection(boolean showEndChatConnection) {
        isShowEndChatConnection = showEndChatConnection;
    }

    public String getShowMessage() {
        return showMessage;
    }

    public void setShowMessage(String showMessage) {
        this.showMessage = showMessage;
    }

    public String getServiceHomepageUrl() {
        return serviceHomepageUrl;
    }

    public void setServiceHomepageUrl(String serviceHomepageUrl) {
        this.serviceHomepageUrl = serviceHomepageUrl;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    public void setToastMessage(String toastMessage) {
        this.toastMessage = toastMessage;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public boolean isRobot() {
        return isRobot;
    }

    public void setRobot(boolean robot) {
        isRobot = robot;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getTuhuUserName() {
        return tuhuUserName;
    }

    public void setTuhuUserName(String tuhuUserName) {
        this.tuhuUserName = tuhuUserName;
    }

    public List<QuickMsgBean> getQuickMsgButton() {
        return quickMsgButton;
    }

    public void setQuickMsgButton(List<QuickMsgBean> quickMsgButton) {
        this.quickMsgButton = quickMsgButton;
    }

    public List<QuickJumpButton> getQuickJumpButtonList() {
        return quickJumpButtonList;
    }

    public void setQuickJumpButtonList(List<QuickJumpButton> quickJumpButtonList) {
        this.quickJumpButtonList = quickJumpButtonList;
    }

    /**
     * Unlike the other boolean accessors this one uses the get prefix. Callers must use
     * getNewSession(), since no isNewSession() method exists.
     */
    public boolean getNewSession() {
        return isNewSession;
    }

    public void setNewSession(boolean newSession) {
        isNewSession = newSession;
    }

    public boolean isNeedScore() {
        return isNeedScore;
    }

    public void setNeedScore(boolean needScore) {
        isNeedScore = needScore;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    /**
     * Reads the isPersonService field exactly as stored; an unset value gives false.
     */
    public boolean isPersonService() {
        return isPersonService;
    }

    public void setPersonService(boolean personService) {
        isPersonService = personService;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Stores the id without trimming or validation. Null and "" are both accepted and later
     * returned as is.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }


    /**
     * Returns the raw URL as stored. Unlike the skill-group name there is no default, so an unset
     * value comes back null.
     */
    public String getBusinessLineUrl() {
        return businessLineUrl;
    }

    public void setBusinessLineUrl(String businessLineUrl) {
        this.businessLineUrl = businessLineUrl;
    }

    public String getBusinessLineName() {
        return businessLineName;
    }

    public void setBusinessLineName(String businessLineName) {
        this.businessLineName = businessLineName;
    }

    public String getBusinessLineTag() {
        return businessLineTag;
    }

    public void setBusinessLineTag(String businessLineTag) {
        this.businessLineTag = businessLineTag;
    }

}
