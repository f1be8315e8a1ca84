/*
 * Converts messages from the chat SDK's TTMessage model into KeFuMessage, and builds session-list
 * entries and robot menu data from converted messages. convertMessage copies the ids, maps the
 * type, direction and status enums, and fills type-specific media fields; convertMessages and
 * convertMessageDefault call it with skipStateUpdate set to false. The dedupe methods depend on
 * the equals and hashCode of KeFuMessage and KeFuSession and keep the first of any duplicates.
 * Messages are then sorted oldest first and sessions newest first. toSession reuses the stored
 * session for the message's skill group when one exists, then updates it from the message, and
 * from the sender's cached agent info when that agent belongs to the same group.
 */
package app.util2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.tuhukefu.KeFuClient;
import com.android.tuhukefu.bean.KeFuInfo;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.KeFuRobotMenuInfo;
import com.android.tuhukefu.bean.KeFuSession;
import com.android.tuhukefu.bean.RobotMenuBean;
import com.dortemex.android.lib.lanmevo.chat.model.TTMessage;
import com.dortemex.android.lib.lanmevo.chat.model.TTMsgBody;
import com.dortemex.android.lib.lanmevo.mesage.TTMsgDirectionEnum;
import com.dortemex.android.lib.lanmevo.mesage.TTMsgStatusEnum;
import com.dortemex.android.lib.lanmevo.mesage.TTMsgTypeEnum;

import app.kefu.KeFuCacheManager;
import kefu.storage.KeFuSessionStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

public class MessageConverter {

    /**
     * 批量转换 SDK TTMessage → 客服 KeFuMessage
     *
     * @param ttMessages SDK 消息列表
     * @return 客服端消息列表
     */
    public static List<KeFuMessage> convertMessages(List<TTMessage> ttMessages) {
        // Always returns a non-null list, which is empty for null or empty input.
        List<KeFuMessage> result = new ArrayList<>();
        if (ttMessages == null || ttMessages.isEmpty()) {
            return result;
        }
        for (TTMessage msg : ttMessages) {
            // Only null elements convert to null, so they are the only ones dropped.
            KeFuMessage converted = convertMessage(msg, false);
            if (converted != null) {
                result.add(converted);
            }
        }
        return result;
    }

    /**
     * 单条转换 SDK TTMessage → 客服 KeFuMessage（skipStateUpdate=false 版本）
     *
     * @param ttMessage SDK 消息
     * @return 客服端消息
     */
    public static KeFuMessage convertMessageDefault(TTMessage ttMessage) {
        return convertMessage(ttMessage, false);
    }

    /**
     * 单条转换 SDK TTMessage → 客服 KeFuMessage
     *
     * @param ttMessage SDK 消息
     * @param skipStateUpdate 为 true 时不设置发送消息的本地文件路径
     * @return 客服端消息
     */
    public static KeFuMessage convertMessage(TTMessage ttMessage, boolean skipStateUpdate) {
        if (ttMessage == null) {
            return null;
        }

        KeFuMessage msg = new KeFuMessage();
        // 原始 SDK 消息
        msg.setTtMessage(ttMessage);
        // 消息ID
        msg.setMsgId(ttMessage.getMsgId());
        // 客户端消息ID
        msg.setClientMsgId(ttMessage.getClientMsgId());
        // to = 当前客服 IM 用户名
        KeFuInfo curKefuInfo = KeFuCacheManager.getInstance().getCurrentInfo();
        // "to" stays unset when no current agent info is cached.
        if (curKefuInfo != null) {
            msg.setTo(curKefuInfo.getImUsername());
        }

        if (ttMessage.getMsgType() == TTMsgTypeEnum.TXT) {
            msg.setType(KeFuMessage.Type.TXT);
            // 文本消息
            TTMsgBody body = ttMessage.getMsgBody();
            // A TXT message with no body keeps null content.
            if (body != null) {
                msg.setContent(body.getMsg());
            }
        } else if (ttMessage.getMsgType() == TTMsgTypeEnum.IMG) {
            msg.setType(KeFuMessage.Type.IMAGE);
            // 图片远程地址
            msg.setRemoteUrl(ttMessage.getMsgBody().getUrl());
            // 图片本地路径（仅发送消息时）
            if (!skipStateUpdate && ttMessage.getDirection() == TTMsgDirectionEnum.Out) {
                msg.setLocalUrl(ttMessage.getFilePath());
            }
        } else if (ttMessage.getMsgType() == TTMsgTypeEnum.AUDIO) {
            msg.setType(KeFuMessage.Type.VOICE);
            // 音频时长
            msg.setLength("" + ttMessage.getMsgBody().getLength());
            // 音频远程地址
            msg.setRemoteUrl(ttMessage.getMsgBody().getUrl());
            // 音频本地路径（仅发送消息时）
            if (!skipStateUpdate && ttMessage.getDirection() == TTMsgDirectionEnum.Out) {
                msg.setLocalUrl(ttMessage.getFilePath());
            }
        } else if (ttMessage.getMsgType() == TTMsgTypeEnum.VIDEO) {
            msg.setType(KeFuMessage.Type.VIDEO);
            // 视频远程地址
            msg.setRemoteUrl(ttMessage.getMsgBody().getUrl());
            // 视频时长
            msg.setLength("" + ttMessage.getMsgBody().getLength());
            // 视频缩略图远程地址
            msg.setThumbnailUrl(ttMessage.getMsgBody().getThumb());
            // 视频本地路径（仅发送消息时）
            if (!skipStateUpdate && ttMessage.getDirection() == TTMsgDirectionEnum.Out) {
                msg.setLocalUrl(ttMessage.getFilePath());
            }
        } else if (ttMessage.getMsgType() == TTMsgTypeEnum.CMD) {
            msg.setType(KeFuMessage.Type.CMD);
            // CMD 消息的扩展数据
            msg.setExt(ttMessage.getExtMap());
            // CMD 消息的动作名
            if (ttMessage.getMsgBody() != null) {
                msg.setCmdAction(ttMessage.getMsgBody().getAction());
            }
        } else if (ttMessage.getMsgType() == TTMsgTypeEnum.TIP) {
            msg.setType(KeFuMessage.Type.CMD_TIP);
            // TIP 消息的扩展数据
            msg.setExt(ttMessage.getExtMap());
            // TIP 消息的动作名
            if (ttMessage.getMsgBody() != null) {
                msg.setCmdAction(ttMessage.getMsgBody().getAction());
            }
        } else {
            // 未知类型
            msg.setType(KeFuMessage.Type.UNKNOWN);
        }
        // 消息方向：收到消息(RECEIVE) / 发送消息(SEND)
        if (ttMessage.getDirection() == TTMsgDirectionEnum.In) {
            msg.setDirect(KeFuMessage.Direct.RECEIVE);
        } else {
            msg.setDirect(KeFuMessage.Direct.SEND);
        }
        // 消息时间戳
        msg.setMsgTime(ttMessage.getTimestamp());
        // 消息发送方
        msg.setFrom(ttMessage.getFrom());
        // fail, sending and draft each map to their own status. Every other value, including null,
        // counts as SUCCESS.
        if (ttMessage.getStatus() == TTMsgStatusEnum.fail) {
            // 发送失败
            msg.setStatus(KeFuMessage.Status.FAIL);
        } else if (ttMessage.getStatus() == TTMsgStatusEnum.sending) {
            // 发送中
            msg.setStatus(KeFuMessage.Status.INPROGRESS);
        } else if (ttMessage.getStatus() == TTMsgStatusEnum.draft) {
            // 草稿
            msg.setStatus(KeFuMessage.Status.CREATE);
        } else {
            // 发送成功
            msg.setStatus(KeFuMessage.Status.SUCCESS);
        }
        // 扩展数据
        msg.setExt(ttMessage.getExtMap());
        if (msg.getType() == null) {
            msg.setType(KeFuMessage.Type.UNKNOWN);
        }

        return msg;
    }

    /**
     * 对消息列表进行去重 + 按时间排序
     *
     * @param messages 消息列表
     * @return 去重排序后的新列表（不影响原列表）
     */
    public static List<KeFuMessage> dedupeAndSortMessages(List<KeFuMessage> messages) {
        // 使用 LinkedHashSet 保持插入顺序 + 去重（通过 equals/hashCode）
        LinkedHashSet<KeFuMessage> linkedHashSet = new LinkedHashSet<>(messages.size());
        linkedHashSet.addAll(messages);
        ArrayList<KeFuMessage> result = new ArrayList<>(linkedHashSet);
        // 按时间升序排列
        Collections.sort(result, new Comparator<KeFuMessage>() {
            @Override
            public int compare(KeFuMessage lhs, KeFuMessage rhs) {
                // Equal timestamps compare as 0, so the stable sort keeps their insertion order.
                return lhs.getMsgTime() > rhs.getMsgTime() ? 1
                        : (lhs.getMsgTime() < rhs.getMsgTime() ? -1 : 0);
            }
        });
        return result;
    }

    /**
     * 会话列表去重 + 排序：Set 去重 → 按时间倒序排序
     *
     * @param newSessionList 原始会话列表
     * @return 去重排序后的新列表
     */
    public static List<KeFuSession> dedupeAndSortSessions(List<KeFuSession> newSessionList) {
        // 使用 LinkedHashSet 保持插入顺序 + 去重（通过 equals/hashCode）
        LinkedHashSet<KeFuSession> sessionLinkedHashSet = new LinkedHashSet<>(newSessionList.size());
        sessionLinkedHashSet.addAll(newSessionList);
        List<KeFuSession> sessions = new ArrayList<>(sessionLinkedHashSet);
        // The set was copied into a new list, so the caller's list is not reordered.
        return sortSessionsByTime(sessions);
    }

    /**
     * 按时间倒序排序（最新的在前）
     */
    public static List<KeFuSession> sortSessionsByTime(List<KeFuSession> sessions) {
        // Sorts the given list in place and returns the same instance, so the list must be mutable
        // and the caller sees it reordered. Comparisons are used here, not subtraction.
        Collections.sort(sessions, new Comparator<KeFuSession>() {
            @Override
            public int compare(KeFuSession lhs, KeFuSession rhs) {
                // Newest first. As with messages, equal times compare as 0.
                return lhs.getTime() < rhs.getTime() ? 1
                        : (lhs.getTime() > rhs.getTime() ? -1 : 0);
            }
        });
        return sessions;
    }

    /**
     * 转会话
     */
    public static KeFuSession toSession(KeFuMessage msg) {
        // Null here means the message should not update any session: it has no type, no skill
        // group id, or a type other than image, voice, video or text.
        if (msg == null || msg.getType() == null) {
            return null;
        }
        String newSkillGroupId = KeFuUtils.getStringAttribute(msg, "skillGroupId");
        if (TextUtils.isEmpty(newSkillGroupId)) {
            return null;
        }
        // A session found in the store for this group gets the updates below. Only a newly created
        // session takes its SDK key, group id and group name from the message.
        KeFuSession keFuSession = KeFuSessionStore.getInstance().getSession(newSkillGroupId);
        if (keFuSession == null) {
            keFuSession = new KeFuSession();
            keFuSession.setSdkKey(KeFuClient.getInstance().getSdkKey());
            keFuSession.setSkillGroupId(newSkillGroupId);
            keFuSession.setSkillGroupName(KeFuUtils.getStringAttribute(msg, "skillGroupDisplayName"));
        }
        KeFuInfo info = KeFuCacheManager.getInstance().getInfo(msg.getFrom());
        // Agent info is looked up by sender and applied only when the agent's group matches. This
        // stops an agent from another group from overwriting the session's avatar and names.
        if (info != null && TextUtils.equals(newSkillGroupId, info.getGroupId())) {
            keFuSession.setImgUrl(info.getAvatarUrl());
            keFuSession.setKeFuName(info.getImUsername());
            keFuSession.setSkillGroupName(info.getSkillGroupDisplayName());
            keFuSession.setBusinessLineUrl(info.getBusinessLineUrl());
            keFuSession.setBusinessLineTag(info.getBusinessLineTag());
            keFuSession.setBusinessLineName(info.getBusinessLineName());
        }
        // The popup URL, time and message id are set from every message, not only when the session
        // is created.
        keFuSession.setPopupUrl(KeFuUtils.getStringAttribute(msg, "popupUrl"));
        keFuSession.setTime(msg.getMsgTime());
        keFuSession.setMessageId(msg.getMsgId());
        // Media types get fixed placeholder preview text; text messages show their own content.
        switch (msg.getType()) {
            case IMAGE:
                keFuSession.setMsgType("img");
                keFuSession.setMessageContent("[图片]");
                break;
            case VOICE:
                keFuSession.setMsgType("voice");
                keFuSession.setMessageContent("[语音]");
                break;
            case VIDEO:
                keFuSession.setMsgType("video");
                keFuSession.setMessageContent("[视频]");
                break;
            case TXT:
                keFuSession.setMsgType("txt");
                keFuSession.setMessageContent(msg.getContent());
                break;
            default:
                // Other types, such as commands and tips, yield no session.
                return null;
        }
        return keFuSession;
    }

    /**
     * 解析机器人菜单列表
     */
    public static KeFuRobotMenuInfo parseRobotMenu(KeFuMessage msg) {
        // Only a message with a non-empty "menuList" attribute gives menu info. The message
        // content becomes the title, and the list is parsed with fastjson into RobotMenuBean
        // objects. Malformed JSON is not caught here.
        String menuList = KeFuUtils.getStringAttribute(msg, "menuList");
        if (!TextUtils.isEmpty(menuList)) {
            KeFuRobotMenuInfo keFuRobotMenuInfo = new KeFuRobotMenuInfo();
            keFuRobotMenuInfo.setTitle(msg.getContent());
            keFuRobotMenuInfo.setContentList(JSON.parseArray(menuList, RobotMenuBean.class));
            return keFuRobotMenuInfo;
        }
        return null;
    }

    /**
     * 判断消息是否要展示机器人菜单评价
     */
    public static boolean shouldShowRobotMenuEvaluation(KeFuMessage msg) {
        String showRobotMenuSatisfaction = KeFuUtils.getStringAttribute(msg,
                "showRobotMenuEvaluation");
        // Only the exact string "true" counts; a missing attribute or "True" gives false.
        return TextUtils.equals(showRobotMenuSatisfaction, "true");
    }

}
