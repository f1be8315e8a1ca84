package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

/**
 * 消息
 */
public interface IMMessage extends Serializable {

    /**
     * 获取消息的uuid，可以通过uuid来唯一确定一条消息。
     *
     * @return 消息的uuid
     */
    String getUuid();

    /**
     * 获取附件的下载状态
     *
     * @return 附件的下载状态
     */
    AttachStatusEnum getAttachStatus();

    /**
     * 获取附件内容
     *
     * @return 消息附件{@link com.netease.nimlib.sdk.msg.attachment.MsgAttachment}
     */
    public MsgAttachment getAttachment();

    /**
     * 获取消息类型
     *
     * @return 消息类型
     */
    MsgTypeEnum getMsgType();

    /**
     * 获取SessionTypeEnum
     *
     * @return {@link SessionTypeEnum}
     */
    SessionTypeEnum getSessionType();

    /**
     * 获取sessionId
     *
     * @return 会话id
     */
    String getSessionId();

    /**
     * 获取消息的发送方的accid
     *
     * @return 发送方帐号
     */
    String getFromAccount();

    /**
     * 获取消息的状态
     *
     * @return 消息状态
     */
    MsgStatusEnum getStatus();

    /**
     * 获取消息的方向
     *
     * @return In(1)-  表示消息是收到的
     * Out(0)-  表示消息是发出去的
     */
    MsgDirectionEnum getDirect();

    /**
     * 获取消息的时间
     *
     * @return 时间戳
     */
    long getTime();

    /**
     * Whether an ack has been sent for this message.
     */
    boolean hasSendAck();

    /**
     * 获取消息内容
     *
     * @return 一般用于保存文本消息的文本内容
     */
    String getContent();

    /**
     * Text shown in the push notification, paired with setPushContent.
     */
    String getPushContent();

    /**
     * Extra payload attached to the push, paired with setPushPayload.
     */
    Map<String, Object> getPushPayload();

    /**
     * 获取消息的扩展字段
     *
     * @return 扩展字段
     */
    Map<String, Object> getRemoteExtension();

    /**
     * Local extension fields, set through setLocalExtension; the getter and setter come as a pair,
     * like the remote extension.
     */
    Map<String, Object> getLocalExtension();

    /**
     * 设置消息的拓展字段
     *
     * @param remoteExtension 扩展字段
     */
    void setRemoteExtension(Map<String, Object> remoteExtension);

    /**
     * 设置消息的本地拓展字段
     *
     * @param localExtension 本地扩展字段
     */
    void setLocalExtension(Map<String, Object> localExtension);

    /**
     * 获取发送方的客户端类型
     *
     * @return 客户端类型
     */
    int getFromClientType();

    /**
     * 获取消息发送方的昵称
     *
     * @return 返回NickName
     */
    String getFromNick();

    /**
     * 判断对方是否已读该消息
     *
     * @return true代表对方已读，否则代表未读
     */
    boolean isRemoteRead();

    /**
     * Team消息是否需要被ACK，需要时可调用{@link #setMsgAck()}
     *
     * @return 是否需要ack
     */
    boolean needMsgAck();

    /**
     * 标记该消息已经被自己ack
     */
    void setMsgAck();

    /**
     * Compares this message with another; the rule for matching is left to the implementation.
     */
    boolean isTheSame(IMMessage theOtherMessage);

    /**
     * 设置消息的方向
     *
     * @param msgDirectionEnum {@link MsgDirectionEnum}
     */
    void setDirect(MsgDirectionEnum msgDirectionEnum);

    /**
     * 设置消息的发送方
     *
     * @param accid 帐号
     */
    void setFromAccount(String accid);

    /**
     * 设置消息的状态
     *
     * @param msgStatusEnum {@link MsgStatusEnum}
     */
    void setStatus(MsgStatusEnum msgStatusEnum);

    /**
     * 设置附件的下载状态
     *
     * @param attachStatusEnum {@link com.netease.nimlib.sdk.msg.constant.AttachStatusEnum}
     */
    void setAttachStatus(AttachStatusEnum attachStatusEnum);

    /**
     * 设置反垃圾相关信息
     */
    void setNIMAntiSpamOption(NIMAntiSpamOption option);

    /**
     * 获取反垃圾相关信息
     */
    NIMAntiSpamOption getNIMAntiSpamOption();

    /**
     * Sets the push notification text returned by getPushContent.
     */
    void setPushContent(String pushContent);

    void setPushPayload(Map<String, Object> payload);

    /**
     * Per-member forced push settings; see MemberPushOption for its default values.
     */
    MemberPushOption getMemberPushOption();

    void setMemberPushOption(MemberPushOption memberPushOption);

    /**
     * Custom message configuration, paired with setConfig.
     */
    CustomMessageConfig getConfig();

    void setConfig(CustomMessageConfig config);

    /**
     * Sets the message body, the same field returned by getContent.
     */
    void setContent(String content);

    /**
     * 获取群消息已ack的人数
     *
     * @return 已ack该消息的人数
     */
    int getTeamMsgAckCount();

    /**
     * 获取群消息未ack的人数
     *
     * @return 没有ack该消息的人数
     */
    int getTeamMsgUnAckCount();

    /**
     * Turns client-side anti-spam checking on or off for this message.
     */
    void setClientAntiSpam(boolean clientAntiSpam);

}
