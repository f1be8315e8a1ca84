/*
 * Maps message type codes to attachment parsers and turns raw attachment strings into
 * MsgAttachment objects. The constructor fills the map with six type-keyed default parsers and one
 * JSON notification parser, and registerParser can add entries or replace them later.
 * parseAttachment looks up the parser for the type under a lock. If no parser is registered, or
 * the parser returns null, it asks PluginRegistry instead. Exceptions from either step are
 * printed, not thrown.
 */
package com.netease.nimlib.message;

import android.util.SparseArray;

import com.netease.nimlib.log.sdk.wrapper.SdkLogger;
import com.netease.nimlib.plugin.PluginRegistry;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.netease.nimlib.sdk.team.model.DismissAttachment;
import com.netease.nimlib.sdk.team.model.LeaveTeamAttachment;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.team.model.MuteMemberAttachment;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.netease.nimlib.util.JsonHelper;

import org.json.JSONObject;

/**
 * 附件解析器注册管理器
 */
public final class AttachmentParserRegistry {

    /**
     * Keyed by message type value; a second put for the same key replaces the first parser, and
     * every read and write goes through synchronized(parsers).
     */
    private final SparseArray<MsgAttachmentParser> parsers = new SparseArray<>();

    public AttachmentParserRegistry() {
        registerDefaultParser(MsgTypeEnum.image.getValue());
        registerDefaultParser(MsgTypeEnum.audio.getValue());
        registerDefaultParser(MsgTypeEnum.video.getValue());
        registerDefaultParser(MsgTypeEnum.location.getValue());
        registerDefaultParser(MsgTypeEnum.file.getValue());
        registerDefaultParser(MsgTypeEnum.robot.getValue());
        // Notifications get a parser that reads JSON and picks the subclass from its "id" field,
        // rather than the fixed per-type switch used above.
        registerParser(MsgTypeEnum.notification.getValue(), new NotificationParser());
    }


    private MsgAttachmentParser getParser(int type) {
        synchronized (parsers) {
            return parsers.get(type);
        }
    }

    /**
     * Registering for a type that already has a parser, including a default one, overwrites it.
     */
    public final void registerParser(int type, MsgAttachmentParser parser) {
        synchronized (parsers) {
            parsers.put(type, parser);
        }
    }

    /**
     * Returns null when neither source yields an attachment. If the registered parser throws,
     * control jumps to the catch, so the plugin registry is not tried for that call.
     */
    public final MsgAttachment parseAttachment(int msgType, String attachStr) {
        MsgAttachmentParser parser = getParser(msgType);
        MsgAttachment attachment = null;
        try {
            //优先使用指定的解析器解析
            if (parser != null) {
                attachment = parser.parse(attachStr);
            }
            //如果上面的解析器（包括默认的）没有解析到，就到plugin里面解析（或者如果没有配置解析器也试图解析）
            if (attachment == null) {
                attachment = PluginRegistry.getInstance().parseAttachment(msgType, attachStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attachment;
    }

    private void registerDefaultParser(int type) {
        registerParser(type, new TypedAttachmentParser(type));
    }

    /**
     * Each instance is bound to the one type it was built with, and the whole content string is
     * handed to the matching attachment constructor.
     */
    private static final class TypedAttachmentParser implements MsgAttachmentParser {

        private int type;

        TypedAttachmentParser(int type) {
            this.type = type;
        }

        @Override
        public final MsgAttachment parse(String content) {
            switch (type) {
                case 1:
                    return new ImageAttachment(content);

                case 2:
                    return new AudioAttachment(content);

                case 3:
                    return new VideoAttachment(content);

                case 4:
                    return new LocationAttachment(content);

                case 6:
                    return new FileAttachment(content);

                case 11:
                    return new RobotAttachment(content);

                // A type code with no case yields null, which makes parseAttachment fall back to
                // the plugin registry.
                default:
                    return null;
            }
        }
    }

    /**
     * 默认的通知消息解析器
     */
    private static final class NotificationParser implements MsgAttachmentParser {

        @Override
        public final MsgAttachment parse(final String json) {
            NotificationAttachment attachment = null;
            try {
                JSONObject jsonObject = new JSONObject(json);
                NotificationType type = NotificationType.typeOfValue(JsonHelper.getInt(jsonObject, "id"));
                // Several team member changes share MemberChangeAttachment, and the concrete kind
                // is kept through setType below.
                switch (type) {
                    case InviteMember:
                    case PassTeamApply:
                    case AcceptInvite:
                    case TransferOwner:
                    case AddTeamManager:
                    case RemoveTeamManager:
                    case KickMember:
                        attachment = new MemberChangeAttachment();
                        break;

                    case MuteTeamMember:
                        attachment = new MuteMemberAttachment();
                        break;

                    case DismissTeam:
                        attachment = new DismissAttachment();
                        break;

                    case LeaveTeam:
                        attachment = new LeaveTeamAttachment();
                        break;
                    case UpdateTeam:
                        attachment = new UpdateTeamAttachment();
                        break;

                    // Notification types not listed leave attachment null, so the caller falls
                    // through to plugin parsing.
                    default:
                        break;
                }

                if (attachment != null) {
                    // The type is set before the "data" object is parsed. If getJSONObject throws
                    // because "data" is absent, the catch below still returns this object with its
                    // type set.
                    attachment.setType(type);
                    attachment.parse(jsonObject.getJSONObject("data"));
                }

            } catch (Exception e) {
                // Errors are logged and not rethrown. The method returns whatever attachment was
                // assigned, which is null if parsing the JSON or "id" failed.
                SdkLogger.error("Attach", "parse attachment error: " + e);
            }

            return attachment;
        }
    }
}
