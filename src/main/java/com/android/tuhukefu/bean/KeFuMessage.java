/*
 * Models one chat message as the UI handles it. It carries routing ids (msgId, clientMsgId, from,
 * to), content and media URLs or paths, enums for type, send status, download status and
 * direction, and many per-message view-state flags such as expanded, hidden and button-disabled
 * states. A free-form ext map carries extra attributes through getAttribute and setAttribute and
 * is created on the first write. The message can also keep the SDK object it came from: a
 * TTMessage, an EMMessage or an IMMessage.
 */
package com.android.tuhukefu.bean;

import com.android.tuhukefu.bean.intent.LatestIntentBean;
import com.dortemex.android.lib.lanmevo.chat.model.TTMessage;
import com.hyphenate.chat.EMMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public class KeFuMessage extends BaseBean {

    /**
     * These accessors sit above the field declarations. The isMarkDown field reads false until
     * setMarkDown(true) is called.
     */
    public boolean isMarkDown() {
        return isMarkDown;
    }

    public void setMarkDown(boolean markDown) {
        isMarkDown = markDown;
    }

    /**
     * Starts true, unlike the other booleans here. A new message counts as part of the current
     * session until setCurrentSession(false) is called.
     */
    private boolean currentSession = true;

    private boolean isHistory;

    private String to;

    private String cmdAction;

    private String from;

    /**
     * Held only as a reference and returned unchanged. Unlike emMessage and imMessage it is not
     * marked transient.
     */
    private TTMessage ttMessage;

    private String msgId;

    private String content;

    private boolean isMarkDown;

    /**
     * type, status, downLoadStatus and direct are null until set. A switch over any of them on a
     * fresh message throws NullPointerException, so set them before use or check for null.
     */
    private Type type;

    private Status status;

    private DownLoadStatus downLoadStatus;

    private String thumbnailUrl;

    private String fileName;

    private String remoteUrl;

    private boolean isAcked;

    private String localUrl;

    private String localThumb;

    private Direct direct;

    private String clientMsgId;

    private long msgTime;

    /**
     * Kept as text rather than a number. Code that needs arithmetic must parse it and handle null
     * or non-numeric values.
     */
    private String length;

    private SurveyDialogFragmentBean surveyDialogBean;

    private boolean isHidden;

    private boolean isExpand;

    /**
     * Defaults to true, so the "more" button state is on for every new message until
     * setShowMoreBtn(false) is called.
     */
    private boolean showMoreBtn = true;

    private boolean limitClick;

    // 显示菊花的标识
    private boolean showInitWaiteAni;

    /**
     * Null until setExt or setAttribute runs. getExt returns the map itself, so changes made
     * through it are seen by getAttribute.
     */
    private Map<String, Object> ext;

    // true代表溢出窗口；false代表聊天窗口
    private boolean isOutOfWindow;

    private boolean isFromHistory;

    /**
     * The explicit false initialisers here match the Java default and change nothing at runtime.
     */
    private boolean orderConfirmButtonDisable = false;

    private boolean orderModifyButtonDisable = false;

    /**
     * A plain int with no defined constants in this class; it reads 0 until set.
     */
    private int caiAndZanStatus;

    private int curGuessYouIssuePageIndex;

    private UnusefulReason unusefulReason;

    private String couponBtnStatus;

    private boolean hidBtnForAfterTireSale;

    private LatestIntentBean latestIntentBean;

    private AiTipsInfo aiTipsInfo;

    private DsTipsInfo dsTipsInfo;

    public DsTipsInfo getDsTipsInfo() {
        return dsTipsInfo;
    }

    public void setDsTipsInfo(DsTipsInfo dsTipsInfo) {
        this.dsTipsInfo = dsTipsInfo;
    }

    public AiTipsInfo getAiTipsInfo() {
        return aiTipsInfo;
    }

    public void setAiTipsInfo(AiTipsInfo aiTipsInfo) {
        this.aiTipsInfo = aiTipsInfo;
    }


    /**
     * Enum constant order fixes ordinal(). Inserting a constant in the middle of any enum here
     * would shift the ordinals of the later ones, so new constants are safest appended at the end.
     */
    public enum DownLoadStatus {

        //成功，失败，正在下载，等待下载
        SUCCESSED, FAILED, DOWNLOADING, PENDING;
    }

    public enum Status {

        //消息的状态
        SUCCESS, FAIL, INPROGRESS, CREATE;
    }

    public enum Direct {
        //消息的方向 发送或者收到
        SEND, RECEIVE;
    }

    /**
     * DS_AE and READ come after INIT_ANI. Adding new types after READ keeps the names and ordinals
     * of all existing constants unchanged.
     */
    public enum Type {

        //消息类型
        TXT, IMAGE, VOICE, CMD, CMD_TIP, UNKNOWN, VIDEO, TIP, NOKEFU, COMMON_TIP, INTENT, AI_AE, MKT, COMMENT_QUESTION, INIT_ANI,
        DS_AE,
        READ;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status stutas) {
        this.status = stutas;
    }

    public DownLoadStatus getDownLoadStatus() {
        return downLoadStatus;
    }

    public void setDownLoadStatus(DownLoadStatus downLoadStatus) {
        this.downLoadStatus = downLoadStatus;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isAcked() {
        return isAcked;
    }

    public void setAcked(boolean isAcked) {
        this.isAcked = isAcked;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public void setLocalThumb(String localThumb) {
        this.localThumb = localThumb;
    }

    public Direct getDirect() {
        return direct;
    }

    public void setDirect(Direct direct) {
        this.direct = direct;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getCmdAction() {
        return cmdAction;
    }

    public void setCmdAction(String cmdAction) {
        this.cmdAction = cmdAction;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public SurveyDialogFragmentBean getSurveyDialogBean() {
        return surveyDialogBean;
    }

    public void setSurveyDialogBean(SurveyDialogFragmentBean surveyDialogBean) {
        this.surveyDialogBean = surveyDialogBean;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    public boolean isShowMoreBtn() {
        return showMoreBtn;
    }

    public void setShowMoreBtn(boolean showMoreBtn) {
        this.showMoreBtn = showMoreBtn;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isCurrentSession() {
        return currentSession;
    }

    public void setCurrentSession(boolean currentSession) {
        this.currentSession = currentSession;
    }

    public boolean isLimitClick() {
        return limitClick;
    }

    public void setLimitClick(boolean limitClick) {
        this.limitClick = limitClick;
    }

    public boolean isShowInitWaiteAni() {
        return showInitWaiteAni;
    }

    public void setShowInitWaiteAni(boolean showInitWaiteAni) {
        this.showInitWaiteAni = showInitWaiteAni;
    }

    public TTMessage getTtMessage() {
        return ttMessage;
    }

    public void setTtMessage(TTMessage ttMessage) {
        this.ttMessage = ttMessage;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }

    public boolean isOutOfWindow() {
        return isOutOfWindow;
    }

    public void setOutOfWindow(boolean outOfWindow) {
        isOutOfWindow = outOfWindow;
    }

    public boolean isFromHistory() {
        return isFromHistory;
    }

    public void setFromHistory(boolean fromHistory) {
        isFromHistory = fromHistory;
    }

    /**
     * Returns null both for a missing key and for a key stored with a null value, so callers can't
     * tell the two apart; a null or empty ext also gives null. For example, after
     * setAttribute("a", 1), getAttribute("a") returns 1 and getAttribute("b") returns null. The
     * result is an Object, so a caller casting it to the wrong type gets a ClassCastException.
     */
    public Object getAttribute(String key) {
        if (ext != null && !ext.isEmpty()) {
            if (ext.containsKey(key)) {
                return ext.get(key);
            }
        }
        return null;
    }

    /**
     * Creates a HashMap on the first write, so ext may be null before this. A repeated key
     * replaces the earlier value, and HashMap accepts null keys and values. If setExt was given an
     * unmodifiable map, put throws UnsupportedOperationException.
     */
    public void setAttribute(String key, Object value) {
        if (ext == null) {
            ext = new HashMap<>();
        }
        ext.put(key, value);
    }

    public boolean isOrderConfirmButtonDisable() {
        return orderConfirmButtonDisable;
    }

    public void setOrderConfirmButtonDisable(boolean orderConfirmButtonDisable) {
        this.orderConfirmButtonDisable = orderConfirmButtonDisable;
    }

    public boolean isOrderModifyButtonDisable() {
        return orderModifyButtonDisable;
    }

    public void setOrderModifyButtonDisable(boolean orderModifyButtonDisable) {
        this.orderModifyButtonDisable = orderModifyButtonDisable;
    }

    public int getCaiAndZanStatus() {
        return caiAndZanStatus;
    }

    public void setCaiAndZanStatus(int caiAndZanStatus) {
        this.caiAndZanStatus = caiAndZanStatus;
    }

    public int getCurGuessYouIssuePageIndex() {
        return curGuessYouIssuePageIndex;
    }

    public void setCurGuessYouIssuePageIndex(int curGuessYouIssuePageIndex) {
        this.curGuessYouIssuePageIndex = curGuessYouIssuePageIndex;
    }

    public boolean isHidBtnForAfterTireSale() {
        return hidBtnForAfterTireSale;
    }

    public void setHidBtnForAfterTireSale(boolean hidBtnForAfterTireSale) {
        this.hidBtnForAfterTireSale = hidBtnForAfterTireSale;
    }

    public UnusefulReason getUnusefulReason() {
        return unusefulReason;
    }

    public void setUnusefulReason(UnusefulReason unusefulReason) {
        this.unusefulReason = unusefulReason;
    }

    public String getCouponBtnStatus() {
        return couponBtnStatus;
    }

    public void setCouponBtnStatus(String couponBtnStatus) {
        this.couponBtnStatus = couponBtnStatus;
    }

    public LatestIntentBean getLatestIntentBean() {
        return latestIntentBean;
    }

    public void setLatestIntentBean(LatestIntentBean latestIntentBean) {
        this.latestIntentBean = latestIntentBean;
    }

    /**
     * Messages of the two older IM channels: true for a HuanXin (Easemob) message, whose SDK
     * object is emMessage; false for a NIM message, held in imMessage. The SDK objects are not
     * serialised with the bean.
     */
    private boolean huanXin;

    private transient EMMessage emMessage;

    private transient IMMessage imMessage;

    /** Voice message already played. */
    private boolean listened;

    /** Upload or download progress of a file message, 0-100. */
    private int progress;

    /**
     * Nothing here ties this flag to which SDK object is set. The flag and the two objects are
     * independent fields, and all three must be set together by the caller.
     */
    public boolean isHuanXin() {
        return huanXin;
    }

    public void setHuanXin(boolean huanXin) {
        this.huanXin = huanXin;
    }

    /**
     * Being transient, this is null after the bean is rebuilt from serialized form, even when
     * huanXin is true. Check for null before use.
     */
    public EMMessage getEmMessage() {
        return emMessage;
    }

    public void setEmMessage(EMMessage emMessage) {
        this.emMessage = emMessage;
    }

    /**
     * Like emMessage, this reads null after the bean is restored from serialized form, so callers
     * must handle its absence.
     */
    public IMMessage getImMessage() {
        return imMessage;
    }

    public void setImMessage(IMMessage imMessage) {
        this.imMessage = imMessage;
    }

    public boolean isListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Stores the value without clamping. Values below 0 or above 100 are kept exactly as passed.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }
}
