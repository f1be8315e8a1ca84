/*
 * Converts chat messages from two SDKs, Hyphenate EMMessage and NetEase IMMessage, into the shared
 * KeFuMessage model. It also derives session summaries and robot menus from converted messages.
 * The list methods convert one message at a time and drop nulls. The single-message methods call
 * the convert methods with isOEM false, which keeps local file paths for sent media. Each convert
 * method fills identity, type-specific content, direction, time, sender, ack, ext and status in
 * that order. Every SDK status it does not name maps to SUCCESS. Other helpers deduplicate and
 * order messages oldest first and sessions newest first, and updateFromEmMessage refreshes an
 * already converted message in place.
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
import com.android.tuhukefu.common.ImageCache;
import com.android.tuhukefu.common.KeFuConstants;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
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

import kefu.storage.KeFuSessionStore;

public class MessageConverter {
    /**
     * 将环信消息集合转换为通用消息集合
     *
     * @param messages 环信消息
     * @return 通用消息集合
     */
    public static List<KeFuMessage> fromEmMessages(List<EMMessage> messages) {
        // Always returns a new mutable list, empty for null or empty input. Null elements are
        // skipped, because convertEmMessage returns null for them.
        ArrayList<KeFuMessage> list = new ArrayList<>();
        if (messages == null || messages.isEmpty()) {
            return list;
        }
        for (EMMessage message : messages) {
            KeFuMessage keFuMessage = fromEmMessage(message);
            if (keFuMessage == null) {
                continue;
            }
            list.add(keFuMessage);
        }
        return list;
    }

    /**
     * 将环信消息转换为通用消息
     *
     * @param message 环信消息
     * @return 通用消息
     */
    public static KeFuMessage fromEmMessage(EMMessage message) {
        return convertEmMessage(message, false);
    }

    /**
     * Null input gives null. With isOEM true, sent images and videos get no local path and carry
     * only remote urls.
     */
    public static KeFuMessage convertEmMessage(EMMessage message, boolean isOEM) {
        if (message == null) {
            return null;
        }
        KeFuMessage msg = new KeFuMessage();
        // Flags the Hyphenate origin. convertImMessage sets the same flag to false and stores the
        // IM message instead.
        msg.setHuanXin(true);
        msg.setEmMessage(message);
        msg.setMsgId(message.getMsgId());
        msg.setTo(message.getTo());

        if (message.getType() == EMMessage.Type.TXT) {
            msg.setType(KeFuMessage.Type.TXT);

            // A null text body leaves the content unset.
            EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();

            if (txtBody != null) {
                msg.setContent(txtBody.getMessage());
            }
        } else if (message.getType() == EMMessage.Type.IMAGE) {
            msg.setType(KeFuMessage.Type.IMAGE);
            EMImageMessageBody imgBody = (EMImageMessageBody) message.getBody();
            // The download status is forced to succeeded on the SDK body itself, so this changes
            // the passed EMMessage as well.
            imgBody.setDownloadStatus(EMFileMessageBody.EMDownloadStatus.SUCCESSED);
            msg.setRemoteUrl(imgBody.getRemoteUrl());
            // A local path is set only for messages this device sent, and only when isOEM is
            // false. Received images carry only the remote url.
            if (!isOEM && message.direct() == EMMessage.Direct.SEND) {
                msg.setLocalUrl(imgBody.getLocalUrl());
            }
        } else if (message.getType() == EMMessage.Type.VOICE) {
            msg.setType(KeFuMessage.Type.VOICE);
            msg.setEmMessage(message);
        } else if (message.getType() == EMMessage.Type.VIDEO) {
            msg.setType(KeFuMessage.Type.VIDEO);
            // Videos follow the same download-status override and local-path rule as images, and
            // they also get thumbnail urls.
            EMVideoMessageBody videoMessageBody = (EMVideoMessageBody) message.getBody();
            videoMessageBody.setDownloadStatus(EMFileMessageBody.EMDownloadStatus.SUCCESSED);
            msg.setRemoteUrl(videoMessageBody.getRemoteUrl());
            msg.setThumbnailUrl(videoMessageBody.getThumbnailUrl());
            msg.setRemoteUrl(videoMessageBody.getRemoteUrl());
            if (!isOEM && message.direct() == EMMessage.Direct.SEND) {
                msg.setLocalUrl(videoMessageBody.getLocalUrl());
                msg.setLocalThumb(videoMessageBody.getLocalThumb());
            }
            msg.setEmMessage(message);
        } else if (message.getType() == EMMessage.Type.CMD) {
            msg.setType(KeFuMessage.Type.CMD);
            EMCmdMessageBody cmdMessageBody = (EMCmdMessageBody) message.getBody();
            // CMD messages carry only the action string, and their content stays unset.
            msg.setCmdAction(cmdMessageBody.action());
        } else {
            msg.setType(KeFuMessage.Type.UNKNOWN);
        }


        // Every direction other than RECEIVE counts as SEND.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            msg.setDirect(KeFuMessage.Direct.RECEIVE);
        } else {
            msg.setDirect(KeFuMessage.Direct.SEND);
        }

        msg.setMsgTime(message.getMsgTime());

        msg.setFrom(message.getFrom());

        msg.setAcked(message.isAcked());

        msg.setExt(message.ext());

        msg.setListened(message.isListened());

        // FAIL, INPROGRESS and CREATE map to themselves. Any other status falls to the final
        // branch as SUCCESS.
        if (message.status() == EMMessage.Status.FAIL) {
            msg.setStatus(KeFuMessage.Status.FAIL);
        } else if (message.status() == EMMessage.Status.INPROGRESS) {
            msg.setStatus(KeFuMessage.Status.INPROGRESS);
        } else if (message.status() == EMMessage.Status.CREATE) {
            msg.setStatus(KeFuMessage.Status.CREATE);
        } else {
            msg.setStatus(KeFuMessage.Status.SUCCESS);
        }
        msg.setProgress(message.progress());
        if (msg.getType() == null) {
            msg.setType(KeFuMessage.Type.UNKNOWN);
        }
        return msg;
    }

    public static List<KeFuMessage> fromImMessages(List<IMMessage> messages) {
        // Follows the same rules as fromEmMessages: empty result for null or empty input, and null
        // elements skipped.
        ArrayList<KeFuMessage> list = new ArrayList<>();
        if (messages == null || messages.isEmpty()) {
            return list;
        }
        for (IMMessage message : messages) {
            KeFuMessage keFuMessage = fromImMessage(message);
            if (keFuMessage == null) {
                continue;
            }
            list.add(keFuMessage);
        }
        return list;
    }

    public static KeFuMessage fromImMessage(IMMessage message) {
        return convertImMessage(message, false);
    }

    public static KeFuMessage convertImMessage(IMMessage message, boolean isOEM) {
        if (message == null) {
            return null;
        }
        KeFuMessage msg = new KeFuMessage();
        msg.setHuanXin(false);
        msg.setImMessage(message);
        msg.setMsgId(message.getUuid());
        // The recipient comes from the cached agent info, not from the IM message. If no info is
        // cached, "to" stays unset.
        KeFuInfo keFuInfo = ImageCache.getInstance().getKeFuInfo();
        if (keFuInfo != null) {
            msg.setTo(keFuInfo.getImUsername());
        }

        if (message.getMsgType() == MsgTypeEnum.text) {
            msg.setType(KeFuMessage.Type.TXT);
            msg.setContent(message.getContent());
        } else if (message.getMsgType() == MsgTypeEnum.image) {
            msg.setType(KeFuMessage.Type.IMAGE);
            // The attachment path is the local file, and its url is the remote copy.
            FileAttachment fileAttachment = (FileAttachment) message.getAttachment();
            msg.setRemoteUrl(fileAttachment.getUrl());
            if (!isOEM && message.getDirect() == MsgDirectionEnum.Out) {
                msg.setLocalUrl(fileAttachment.getPath());
            }
        } else if (message.getMsgType() == MsgTypeEnum.custom) {
            // A missing attachment or an empty type becomes UNKNOWN. "cmd" carries its data as the
            // action, robot text becomes a TXT message, and any other type is UNKNOWN.
            CustomAttachment attachment = (CustomAttachment) message.getAttachment();
            if (attachment == null || TextUtils.isEmpty(attachment.getType())) {
                msg.setType(KeFuMessage.Type.UNKNOWN);
            } else {
                if (TextUtils.equals(attachment.getType(), "cmd")) {
                    msg.setType(KeFuMessage.Type.CMD);
                    msg.setCmdAction(attachment.getData());
                } else if (TextUtils.equals(attachment.getType(), KeFuConstants.ATTACHMENT_TYPE_ROBOT_TEXT)) {
                    msg.setType(KeFuMessage.Type.TXT);
                    Map<String, Object> ext = message.getRemoteExtension();
                    // The extension map is created when absent so that a menu or form has
                    // somewhere to be stored.
                    if (ext == null) {
                        ext = new HashMap<>();
                    }
                    if (!TextUtils.isEmpty(attachment.getData())) {
                        try {
                            JSONObject jsonObject = new JSONObject(attachment.getData());
                            // menuList takes precedence over dynamicForm, and in every branch the
                            // content is the JSON "msg" field. For example, data
                            // {"msg":"Hi","menuList":"[]"}… gives content "Hi". If menuList is
                            // non-empty, it is copied into ext.
                            if (!TextUtils.isEmpty(jsonObject.optString("menuList"))) {
                                msg.setContent(jsonObject.optString("msg"));
                                ext.put("menuList", jsonObject.optString("menuList"));
                            } else if (!TextUtils.isEmpty(jsonObject.optString("dynamicForm"))) {
                                msg.setContent(jsonObject.optString("msg"));
                                ext.put("dynamicForm", jsonObject.optString("dynamicForm"));
                            } else {
                                msg.setContent(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged. The content stays unset, but the
                            // extension map is still written back below.
                            e.printStackTrace();
                        }
                    }
                    // This write-back must happen before the ext copy further down, which reads
                    // getRemoteExtension. That ordering is how the menu or form reaches the
                    // KeFuMessage ext.
                    message.setRemoteExtension(ext);

                } else {
                    msg.setType(KeFuMessage.Type.UNKNOWN);
                }
            }
        } else {
            msg.setType(KeFuMessage.Type.UNKNOWN);
        }

        // Only In counts as RECEIVE. Every other direction counts as SEND.
        if (message.getDirect() == MsgDirectionEnum.In) {
            msg.setDirect(KeFuMessage.Direct.RECEIVE);
        } else {
            msg.setDirect(KeFuMessage.Direct.SEND);
        }

        msg.setMsgTime(message.getTime());

        msg.setFrom(message.getFromAccount());

        // acked mirrors whether the remote side has read the message.
        msg.setAcked(message.isRemoteRead());

        // sending maps to INPROGRESS and draft maps to CREATE. Any other status, including read,
        // maps to SUCCESS.
        if (message.getStatus() == MsgStatusEnum.fail) {
            msg.setStatus(KeFuMessage.Status.FAIL);
        } else if (message.getStatus() == MsgStatusEnum.sending) {
            msg.setStatus(KeFuMessage.Status.INPROGRESS);
        } else if (message.getStatus() == MsgStatusEnum.draft) {
            msg.setStatus(KeFuMessage.Status.CREATE);
        } else {
            msg.setStatus(KeFuMessage.Status.SUCCESS);
        }
        msg.setExt(message.getRemoteExtension());

        // listened is true only when the status is read.
        msg.setListened(message.getStatus() == MsgStatusEnum.read);

        if (msg.getType() == null) {
            msg.setType(KeFuMessage.Type.UNKNOWN);
        }
        return msg;
    }

    /**
     * 给所有消息进行排序，并过滤重复消息
     *
     * @param allConversations 消息集合
     * @return 排序结果
     */
    public static List<KeFuMessage> sortMessages(List<KeFuMessage> allConversations) {
        // The list must not be null. The LinkedHashSet drops later duplicates, as judged by
        // KeFuMessage's equals and hashCode, while keeping first-seen order. The resulting copy is
        // then sorted.
        LinkedHashSet<KeFuMessage> set = new LinkedHashSet<>(allConversations.size());
        set.addAll(allConversations);
        ArrayList<KeFuMessage> newList = new ArrayList<>(set);
        Collections.sort(newList, new Comparator<KeFuMessage>() {
            @Override
            public int compare(KeFuMessage o1, KeFuMessage o2) {
                // Sorts by ascending time. Collections.sort is stable, so equal times keep their
                // deduplicated order. For example, times 30, 10, 20 become 10, 20, 30.
                return o1.getMsgTime() > o2.getMsgTime() ? 1
                        : (o1.getMsgTime() < o2.getMsgTime() ? -1 : 0);
            }
        });
        return newList;
    }

    public static List<KeFuSession> uniqueSessions(List<KeFuSession> sessions) {
        // Deduplicates the same way as sortMessages, then orders the new list newest first. The
        // list must not be null.
        LinkedHashSet<KeFuSession> set = new LinkedHashSet<>(sessions.size());
        set.addAll(sessions);
        ArrayList<KeFuSession> newList = new ArrayList<>(set);
        return sortSessionsByTime(newList);
    }

    public static boolean isShowRobotMenuEvaluation(KeFuMessage keFuMessage) {
        // Only the exact string "true" counts. A missing value, "TRUE" or "1" all give false.
        String showRobotMenuEvaluation = KeFuUtils.getStringAttribute(keFuMessage, "showRobotMenuEvaluation");
        return TextUtils.equals(showRobotMenuEvaluation, "true");
    }

    public static KeFuSession toSession(KeFuMessage keFuMessage) {
        // Returns null for a null message, a null type, or a message without a skillGroupId
        // attribute.
        if (keFuMessage == null || keFuMessage.getType() == null) {
            return null;
        }

        String skillGroupId = KeFuUtils.getStringAttribute(keFuMessage, "skillGroupId");
        if (TextUtils.isEmpty(skillGroupId)) {
            return null;
        }

        // An existing stored session is reused and changed in place. Otherwise a new one is built
        // with the group's display name and the client's sdk key, and it is not stored here.
        KeFuSession session = KeFuSessionStore.getInstance().getSession(skillGroupId);
        if (session == null) {
            String sgName = KeFuUtils.getStringAttribute(keFuMessage, "skillGroupDisplayName");
            session = new KeFuSession();
            session.setSkillGroupId(skillGroupId);
            session.setSkillGroupName(sgName);
            session.setSdkKey(KeFuClient.getInstance().getSdkKey());
        }

        session.setTime(keFuMessage.getMsgTime());
        // The agent is the recipient of a sent message and the sender of a received one.
        String kefuName = keFuMessage.getDirect() == KeFuMessage.Direct.SEND ? keFuMessage.getTo() : keFuMessage.getFrom();
        session.setKeFuName(kefuName);

        // Only text, voice and image produce a session. Voice and image show a fixed label instead
        // of content, and every other type gives null.
        switch (keFuMessage.getType()) {
            case TXT:
                session.setMsgType("txt");
                session.setMessageContent(keFuMessage.getContent());
                break;
            case VOICE:
                session.setMsgType("voice");
                session.setMessageContent("[语音]");
                break;
            case IMAGE:
                session.setMsgType("img");
                session.setMessageContent("[图片]");
                break;
            default:
                return null;
        }
        return session;
    }

    public static KeFuRobotMenuInfo parseRobotMenu(KeFuMessage keFuMessage) {
        // Reads the menuList attribute, the key that convertImMessage puts into ext for robot
        // text. The title is the message content, and the items are parsed as a JSON array of
        // RobotMenuBean. An empty or missing value gives null.
        String menuList = KeFuUtils.getStringAttribute(keFuMessage, "menuList");
        if (!TextUtils.isEmpty(menuList)) {
            KeFuRobotMenuInfo robotMenuInfo = new KeFuRobotMenuInfo();
            robotMenuInfo.setTitle(keFuMessage.getContent());
            robotMenuInfo.setContentList(JSON.parseArray(menuList, RobotMenuBean.class));
            return robotMenuInfo;
        }
        return null;
    }

    /**
     * Sorts in place, newest first, and returns the same list. Equal times compare as 0 and keep
     * their order.
     */
    public static List<KeFuSession> sortSessionsByTime(List<KeFuSession> keFuSessions) {
        Collections.sort(keFuSessions, new Comparator<KeFuSession>() {
            @Override
            public int compare(KeFuSession o1, KeFuSession o2) {
                // Example: times 10 and 30 put 30 first, because o1 = 10 < o2 = 30 returns 1,
                // which places o1 after o2.
                return o1.getTime() < o2.getTime() ? 1
                        : (o1.getTime() > o2.getTime() ? -1 : 0);
            }
        });
        return keFuSessions;
    }

    /**
     * Refreshes an already converted message from its EM message and returns the same object.
     * Unlike convertEmMessage it has no isOEM flag, so a sent image always gets its local path.
     * Text and CMD messages keep their type and content, and only their status and progress
     * change.
     */
    public static KeFuMessage updateFromEmMessage(final KeFuMessage keFuMessage, final EMMessage emMessage) {
        if (emMessage.getType() == EMMessage.Type.IMAGE) {
            keFuMessage.setType(KeFuMessage.Type.IMAGE);
            EMImageMessageBody imgBody = (EMImageMessageBody) emMessage.getBody();
            // As in convertEmMessage, this marks the image body as downloaded on the SDK object
            // itself.
            imgBody.setDownloadStatus(EMFileMessageBody.EMDownloadStatus.SUCCESSED);
            keFuMessage.setRemoteUrl(imgBody.getRemoteUrl());
            if (emMessage.direct() == EMMessage.Direct.SEND) {
                keFuMessage.setLocalUrl(imgBody.getLocalUrl());
            }
        } else if (emMessage.getType() == EMMessage.Type.VOICE) {
            keFuMessage.setType(KeFuMessage.Type.VOICE);
            keFuMessage.setEmMessage(emMessage);
        } else if (emMessage.getType() == EMMessage.Type.VIDEO) {
            // For video, only the EM message is relinked. Remote and thumbnail urls keep the
            // values they had before this call.
            keFuMessage.setType(KeFuMessage.Type.VIDEO);
            keFuMessage.setEmMessage(emMessage);
        }

        // Uses the same status mapping as convertEmMessage, with unnamed statuses becoming
        // SUCCESS.
        if (emMessage.status() == EMMessage.Status.FAIL) {
            keFuMessage.setStatus(KeFuMessage.Status.FAIL);
        } else if (emMessage.status() == EMMessage.Status.INPROGRESS) {
            keFuMessage.setStatus(KeFuMessage.Status.INPROGRESS);
        } else if (emMessage.status() == EMMessage.Status.CREATE) {
            keFuMessage.setStatus(KeFuMessage.Status.CREATE);
        } else {
            keFuMessage.setStatus(KeFuMessage.Status.SUCCESS);
        }
        keFuMessage.setProgress(emMessage.progress());
        return keFuMessage;
    }
}
