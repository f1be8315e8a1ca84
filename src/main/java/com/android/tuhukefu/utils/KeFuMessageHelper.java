/*
 * Converts messages from two chat SDKs, Hyphenate EMMessage and NetEase IMMessage, into the shared
 * KeFuMessage model. It also derives session rows and robot-menu data from those messages.
 * Converters copy the id, direction, time, sender, status and extension, then fill in
 * type-specific fields. toSession reuses a stored session found by skill group id through
 * KeFuSessionDao and builds a new one only on a miss. The distinct helpers drop duplicates with a
 * LinkedHashSet, keeping first occurrences, and then sort by time.
 */
package com.android.tuhukefu.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.tuhukefu.KeFuClient;
import com.android.tuhukefu.bean.CustomAttachment;
import com.android.tuhukefu.bean.KeFuInfo;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.KeFuRobotMenuInfo;
import com.android.tuhukefu.bean.KeFuSession;
import com.android.tuhukefu.bean.RobotMenuBean;
import app.kefu.KeFuCacheManager;
import com.android.tuhukefu.common.KeFuConstants;
import com.android.tuhukefu.db.KeFuSessionDao;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KeFuMessageHelper {
    /**
     * Returns a new list, empty for null or empty input. fromEMMessage returns null only for a
     * null element, so null entries are dropped and the rest keep their order.
     */
    public static List<KeFuMessage> fromEMMessages(List<EMMessage> emMessages) {
        List<KeFuMessage> messageList = new ArrayList<>();
        if (emMessages == null || emMessages.isEmpty()) return messageList;
        for (EMMessage emMessage : emMessages) {
            KeFuMessage kefuMessage = fromEMMessage(emMessage);
            if (kefuMessage == null) continue;
            messageList.add(kefuMessage);
        }
        return messageList;
    }

    /**
     * Same as fromEMMessages: null elements are dropped, order is kept, and null input gives an
     * empty list.
     */
    public static List<KeFuMessage> fromIMMessages(List<IMMessage> imMessages) {
        List<KeFuMessage> messageList = new ArrayList<>();
        if (imMessages == null || imMessages.isEmpty()) return messageList;
        for (IMMessage imMessage : imMessages) {
            KeFuMessage kefuMessage = fromIMMessage(imMessage);
            if (kefuMessage == null) continue;
            messageList.add(kefuMessage);
        }
        return messageList;
    }

    /**
     * Builds menu info only when the menuList attribute is non-empty, using the message content as
     * the title and parsing the attribute as a JSON array of RobotMenuBean. Otherwise it returns
     * null, and a malformed array makes fastjson throw here.
     */
    public static KeFuRobotMenuInfo toRobotMenuInfo(KeFuMessage kefuMessage) {
        String menuList = KeFuCommonUtils.getMessageAttribute(kefuMessage, "menuList");
        if (!TextUtils.isEmpty(menuList)) {
            KeFuRobotMenuInfo menuInfo = new KeFuRobotMenuInfo();
            menuInfo.setTitle(kefuMessage.getContent());
            menuInfo.setContentList(JSON.parseArray(menuList, RobotMenuBean.class));
            return menuInfo;
        }
        return null;
    }

    /**
     * Duplicates are judged by KeFuSession equals and hashCode, and the first occurrence survives.
     * The input list is left as is; a new list is sorted newest first. A null list throws on
     * size().
     */
    public static List<KeFuSession> distinctSessions(List<KeFuSession> list) {
        LinkedHashSet<KeFuSession> set = new LinkedHashSet<KeFuSession>(list.size());
        set.addAll(list);
        List<KeFuSession> cacheList = new ArrayList<>();
        cacheList.addAll(set);
        sortSessionsByTime(cacheList);
        return cacheList;
    }

    /**
     * Sorts in place, newest first, and returns the same list. Collections.sort is stable, so
     * times 5, 9, 1, 9 become 9, 9, 5, 1 with the two 9s in input order.
     */
    public static List<KeFuSession> sortSessionsByTime(List<KeFuSession> sessionList) {
        Collections.sort(sessionList, new Comparator<KeFuSession>() {
            // 按时间倒序排序
            @Override
            public int compare(KeFuSession lhs, KeFuSession rhs) {
                // Equal times compare as 0, keeping the comparator contract.
                return lhs.getTime() < rhs.getTime() ? 1
                        : (lhs.getTime() > rhs.getTime() ? -1 : 0);
            }
        });
        return sessionList;
    }

    /**
     * Returns null for a null message or type, for a missing skillGroupId attribute, or for a type
     * other than TXT, IMAGE or VOICE. Nothing is saved here.
     */
    public static KeFuSession toSession(KeFuMessage kefuMessage) {
        if (kefuMessage==null || kefuMessage.getType()==null) return null;
        String skillGroupId = KeFuCommonUtils.getMessageAttribute(kefuMessage, "skillGroupId");
        if (TextUtils.isEmpty(skillGroupId)) return null;
        // A stored row is reused so its other fields survive; only the fields set below are
        // overwritten.
        KeFuSession session = KeFuSessionDao.getInstance().getById(skillGroupId);
        if (session == null) {
            String skillGroupDisplayName = KeFuCommonUtils.getMessageAttribute(kefuMessage, "skillGroupDisplayName");
            session = new KeFuSession();
            session.setSkillGroupId(skillGroupId);
            session.setSkillGroupName(skillGroupDisplayName);
            // sdkKey is set only on a new session; a loaded row keeps its stored key.
            session.setSdkKey(KeFuClient.getInstance().getSdkKey());
        }
        session.setTime(kefuMessage.getMsgTime());
        // For an outgoing message the other party is the recipient; otherwise it is the sender.
        session.setKeFuName(kefuMessage.getDirect() == KeFuMessage.Direct.SEND?kefuMessage.getTo():kefuMessage.getFrom());
        switch (kefuMessage.getType()){
            case TXT:
                session.setMsgType("txt");
                session.setMessageContent(kefuMessage.getContent());
                break;
            // Images and voice store a fixed label instead of content, so the session preview
            // shows the label.
            case IMAGE:
                session.setMsgType("img");
                session.setMessageContent("[图片]");
                break;
            case VOICE:
                session.setMsgType("voice");
                session.setMessageContent("[语音]");
                break;
            // By this point the loaded session has already had its time and name changed in
            // memory.
            default:
                return null;
        }
        return session;
    }

    public static KeFuMessage fromIMMessage(IMMessage imMessage) {
        // Defaults renderCallback to false, so outgoing images also get their local path.
        return fromIMMessage(imMessage, false);
    }

    /**
     * renderCallback only matters for outgoing images: when true, the local file path is not
     * copied and only the remote URL is set.
     */
    public static KeFuMessage fromIMMessage(IMMessage imMessage, boolean renderCallback) {
        if (imMessage == null) return null;
        KeFuMessage kefuMessage = new KeFuMessage();
        //标记不是环信消息
        kefuMessage.setHuanXin(false);
        kefuMessage.setImMessage(imMessage);
        kefuMessage.setMsgId(imMessage.getUuid());
        KeFuInfo currentInfo = KeFuCacheManager.getInstance().getCurrentInfo();
        // to is the cached current info's IM username whatever the direction, and stays unset when
        // no info is cached.
        if (currentInfo != null) kefuMessage.setTo(currentInfo.getImUsername());

        if (imMessage.getMsgType() == MsgTypeEnum.text) { // 文本消息
            kefuMessage.setType(KeFuMessage.Type.TXT);
            kefuMessage.setContent(imMessage.getContent());
        } else if (imMessage.getMsgType() == MsgTypeEnum.image) { // 图片消息
            kefuMessage.setType(KeFuMessage.Type.IMAGE);
            // Image attachments are cast to FileAttachment; getUrl gives the remote link and
            // getPath the local file.
            FileAttachment attachment = (FileAttachment)imMessage.getAttachment();
            kefuMessage.setRemoteUrl(attachment.getUrl());
            if(!renderCallback && imMessage.getDirect() == MsgDirectionEnum.Out){
                kefuMessage.setLocalUrl(attachment.getPath());
            }
        } else if (imMessage.getMsgType() == MsgTypeEnum.custom) {
            CustomAttachment attachment = (CustomAttachment)imMessage.getAttachment();
            // A missing attachment or an empty attachment type becomes UNKNOWN instead of failing.
            if (attachment == null || TextUtils.isEmpty(attachment.getType())) {
                kefuMessage.setType(KeFuMessage.Type.UNKNOWN);
            } else if (TextUtils.equals(attachment.getType(), "cmd")) {
                kefuMessage.setType(KeFuMessage.Type.CMD);
                // For cmd attachments the raw data string becomes the command action.
                kefuMessage.setCmdAction(attachment.getData());
            } else if(TextUtils.equals(attachment.getType(), KeFuConstants.ATTACHMENT_TYPE_ROBOT_TEXT)){
                kefuMessage.setType(KeFuMessage.Type.TXT);
                // Robot text is shown as TXT. Menu data goes into the remote extension, created
                // here when absent, so that the setExt call below picks it up.
                Map<String, Object> extension = imMessage.getRemoteExtension();
                if (extension == null) extension = new HashMap<>();
                if (!TextUtils.isEmpty(attachment.getData())){
                    try {
                        // 解析 JSON 格式的字符串
                        JSONObject jsonObject = new JSONObject(attachment.getData());
                        String text = jsonObject.optString("menuList");
                        if (!TextUtils.isEmpty(text)){
                            kefuMessage.setContent(jsonObject.optString("msg"));
                            extension.put("menuList",jsonObject.optString("menuList"));
                        } else {
                            text = jsonObject.optString("dynamicForm");
                            if (!TextUtils.isEmpty(text)){
                                kefuMessage.setContent(jsonObject.optString("msg"));
                                extension.put("dynamicForm",jsonObject.optString("dynamicForm"));
                            } else {
                                kefuMessage.setContent(jsonObject.optString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        // On bad JSON the content stays unset, but the extension is still written
                        // back below.
                        e.printStackTrace();
                    }
                }
                // Must come before setExt below, which reads the extension back from imMessage.
                imMessage.setRemoteExtension(extension);
            } else {
                kefuMessage.setType(KeFuMessage.Type.UNKNOWN);
            }
        } else {
            kefuMessage.setType(KeFuMessage.Type.UNKNOWN);
        }

        if (imMessage.getDirect() == MsgDirectionEnum.In) {
            kefuMessage.setDirect(KeFuMessage.Direct.RECEIVE);
        } else {
            kefuMessage.setDirect(KeFuMessage.Direct.SEND);
        }

        kefuMessage.setMsgTime(imMessage.getTime());
        kefuMessage.setFrom(imMessage.getFromAccount());
        kefuMessage.setAcked(imMessage.isRemoteRead());
        // NetEase status maps fail to FAIL, sending to INPROGRESS and draft to CREATE; every other
        // status becomes SUCCESS.
        if(imMessage.getStatus() == MsgStatusEnum.fail){
            kefuMessage.setStatus(KeFuMessage.Status.FAIL);
        } else if(imMessage.getStatus() == MsgStatusEnum.sending){
            kefuMessage.setStatus(KeFuMessage.Status.INPROGRESS);
        } else if(imMessage.getStatus() == MsgStatusEnum.draft){
            kefuMessage.setStatus(KeFuMessage.Status.CREATE);
        }else {
            kefuMessage.setStatus(KeFuMessage.Status.SUCCESS);
        }

        kefuMessage.setExt(imMessage.getRemoteExtension());
        // Listened is true only for the read status.
        kefuMessage.setListened(imMessage.getStatus() == MsgStatusEnum.read);

        if (kefuMessage.getType() == null) {
            kefuMessage.setType(KeFuMessage.Type.UNKNOWN);
        }

        return kefuMessage;
    }


    public static List<KeFuMessage> distinctMessages(List<KeFuMessage> messages) {
        // Drops duplicates by KeFuMessage equals and hashCode, keeping first occurrences, then
        // sorts a new list oldest first. The stable sort keeps equal times in input order.
        LinkedHashSet<KeFuMessage> set = new LinkedHashSet<>(messages.size());
        set.addAll(messages);
        List<KeFuMessage> list = new ArrayList<>(set);
        Collections.sort(list, new Comparator<KeFuMessage>() {
            // 按时间正序排序
            @Override
            public int compare(KeFuMessage lhs, KeFuMessage rhs) {
                // Equal times compare as 0, keeping the comparator contract.
                return lhs.getMsgTime() > rhs.getMsgTime() ? 1
                        : (lhs.getMsgTime() < rhs.getMsgTime() ? -1 : 0);
            }
        });
        return list;
    }

    public static KeFuMessage fromEMMessage(EMMessage emMessage) {
        return fromEMMessage(emMessage, false);
    }

    /**
     * Same mapping as fromIMMessage, but to comes from the message itself, voice and cmd types are
     * mapped, and progress is copied.
     */
    public static KeFuMessage fromEMMessage(EMMessage emMessage, boolean renderCallback) {
        if (emMessage == null) return null;
        KeFuMessage kefuMessage = new KeFuMessage();
        //标记是环信消息
        kefuMessage.setHuanXin(true);
        kefuMessage.setEmMessage(emMessage);
        kefuMessage.setMsgId(emMessage.getMsgId());
        kefuMessage.setTo(emMessage.getTo());

        if (emMessage.getType() == EMMessage.Type.TXT) { // 文本消息
            kefuMessage.setType(KeFuMessage.Type.TXT);
            EMTextMessageBody textBody = (EMTextMessageBody) emMessage.getBody();
            if (textBody != null) {
                kefuMessage.setContent(textBody.getMessage());
            }
        } else if (emMessage.getType() == EMMessage.Type.IMAGE) { // 图片消息
            kefuMessage.setType(KeFuMessage.Type.IMAGE);
            EMImageMessageBody imageBody = (EMImageMessageBody) emMessage.getBody();
            // Marks the SDK image body as downloaded, which changes the EMMessage passed in.
            imageBody.setDownloadStatus(EMFileMessageBody.EMDownloadStatus.SUCCESSED);
            kefuMessage.setRemoteUrl(imageBody.getRemoteUrl());
            // When renderCallback is true, outgoing images get only the remote URL.
            if(!renderCallback && emMessage.direct() == EMMessage.Direct.SEND){
                kefuMessage.setLocalUrl(imageBody.getLocalUrl());
            }
        }else if (emMessage.getType() == EMMessage.Type.VOICE){
            kefuMessage.setType(KeFuMessage.Type.VOICE);
            kefuMessage.setEmMessage(emMessage);
        } else if (emMessage.getType() == EMMessage.Type.CMD) {
            kefuMessage.setType(KeFuMessage.Type.CMD);
            EMCmdMessageBody cmdMessageBody = (EMCmdMessageBody) emMessage.getBody();
            // The command body's action string becomes cmdAction.
            kefuMessage.setCmdAction(cmdMessageBody.action());
        } else {
            kefuMessage.setType(KeFuMessage.Type.UNKNOWN);
        }

        if (emMessage.direct() == EMMessage.Direct.RECEIVE) {
            kefuMessage.setDirect(KeFuMessage.Direct.RECEIVE);
        } else {
            kefuMessage.setDirect(KeFuMessage.Direct.SEND);
        }

        kefuMessage.setMsgTime(emMessage.getMsgTime());
        kefuMessage.setFrom(emMessage.getFrom());
        kefuMessage.setAcked(emMessage.isAcked());
        kefuMessage.setExt(emMessage.ext());
        kefuMessage.setListened(emMessage.isListened());

        // FAIL, INPROGRESS and CREATE map directly; any other status becomes SUCCESS.
        if(emMessage.status() == EMMessage.Status.FAIL){
            kefuMessage.setStatus(KeFuMessage.Status.FAIL);
        } else if(emMessage.status() == EMMessage.Status.INPROGRESS){
            kefuMessage.setStatus(KeFuMessage.Status.INPROGRESS);
        } else if(emMessage.status() == EMMessage.Status.CREATE){
            kefuMessage.setStatus(KeFuMessage.Status.CREATE);
        }else {
            kefuMessage.setStatus(KeFuMessage.Status.SUCCESS);
        }

        kefuMessage.setProgress(emMessage.progress());

        if (kefuMessage.getType() == null) {
            kefuMessage.setType(KeFuMessage.Type.UNKNOWN);
        }

        return kefuMessage;
    }

    /**
     * Refreshes an existing KeFuMessage in place and returns it. Only image and voice fields,
     * status and progress change, and other types keep their type and content. Unlike
     * fromEMMessage, an outgoing image always gets its local URL here. Neither argument may be
     * null.
     */
    public static KeFuMessage updateFromEMMessage(KeFuMessage kefuMessage, EMMessage emMessage) {
        if (emMessage.getType() == EMMessage.Type.IMAGE) { // 图片消息
            kefuMessage.setType(KeFuMessage.Type.IMAGE);
            EMImageMessageBody imageBody = (EMImageMessageBody) emMessage.getBody();
            imageBody.setDownloadStatus(EMFileMessageBody.EMDownloadStatus.SUCCESSED);
            kefuMessage.setRemoteUrl(imageBody.getRemoteUrl());
            if(emMessage.direct() == EMMessage.Direct.SEND){
                kefuMessage.setLocalUrl(imageBody.getLocalUrl());
            }
        } else if (emMessage.getType() == EMMessage.Type.VOICE){
            kefuMessage.setType(KeFuMessage.Type.VOICE);
            kefuMessage.setEmMessage(emMessage);
        }

        if(emMessage.status() == EMMessage.Status.FAIL){
            kefuMessage.setStatus(KeFuMessage.Status.FAIL);
        } else if(emMessage.status() == EMMessage.Status.INPROGRESS){
            kefuMessage.setStatus(KeFuMessage.Status.INPROGRESS);
        } else if(emMessage.status() == EMMessage.Status.CREATE){
            kefuMessage.setStatus(KeFuMessage.Status.CREATE);
        }else {
            kefuMessage.setStatus(KeFuMessage.Status.SUCCESS);
        }
        kefuMessage.setProgress(emMessage.progress());
        return kefuMessage;
    }

    public static boolean shouldShowRobotMenuEvaluation(KeFuMessage kefuMessage) {
        // True only when the attribute equals the exact string true; TextUtils.equals treats a
        // missing value as not equal.
        return TextUtils.equals(KeFuCommonUtils.getMessageAttribute(kefuMessage, "showRobotMenuEvaluation"), "true");
    }

}
