/*
 * Defines how a message notification is laid out. Subclasses supply the title, the tap intent, the
 * notification id, the cancel logic, the summary text and a final hook on the built Notification.
 * Two helpers serve subclasses: buildPreviewText picks the summary for one message, and
 * getAppLabel reads the app's display name. The summary falls back in a fixed order: the message's
 * push content, then an app-installed customization, then a localized template for each message
 * type, then the raw message text.
 */
package com.netease.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.message.IMMessage2;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomizationCompat;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import cn.DorteMex.util.StringUtils;

import java.util.Map;

/**
 * 消息通知条样式
 */
public abstract class NotificationStyle {

    /**
     * Context used to resolve the app label and, in subclasses, to build intents.
     */
    protected Context context;

    public NotificationStyle(Context context) {
        this.context = context;
    }

    /**
     * 获取notification title
     */
    public abstract String getTitle(int notifyCount, Map<String, IMMessage2> messageCache, String title, boolean titleOnlyShowAppName);

    /**
     * 获取notification intent
     */
    public abstract PendingIntent getPendingIntent(Map<String, IMMessage2> messageCache);

    /**
     * 获取Notification Id
     */
    public abstract int getNotificationId();

    /**
     * 取消notification
     */
    public abstract void cancelAll(NotificationManager notificationManager);

    /**
     * 构建消息摘要
     */
    public abstract CharSequence buildContent(IMMessage2 message, String fromNickname, Map<String, IMMessage2> messageCache, boolean hideContent);

    /**
     * Last hook on the built Notification before it is posted; notifyCount is the same number the
     * caller passed to getTitle.
     */
    public abstract void applyNotification(Notification notification, int notifyCount);

    /**
     * 获取消息摘要
     *
     * @param message 消息数据
     * @param title   来源标识
     * @return 消息摘要内容
     */
    protected static CharSequence buildPreviewText(IMMessage2 message, String title) {
        // Step one: explicit push content takes priority over every other source.
        String content = message.getPushContent();
        if (!TextUtils.isEmpty(content)) {
            // In team sessions with push nick enabled, the sender label is prefixed; title "Amy"
            // and content "hi" give "Amy: hi".
            if (message.getSessionType() == SessionTypeEnum.Team && message.getConfig().enablePushNick) {
                return StringUtils.newBuilder(title, ": ").append(content).toString();
            } else {
                return content;
            }
        }

        // Step two: an app-installed customization may supply the text. The Compat variant is
        // checked first because it returns a CharSequence, which can carry styling, instead of a
        // String.
        MessageNotifierCustomization customization = NimCore.getOptions().messageNotifierCustomization;
        if (customization != null) {
            CharSequence notifyContent = null;

            if (customization instanceof MessageNotifierCustomizationCompat) {
                notifyContent = ((MessageNotifierCustomizationCompat) customization).makeNotifyContentChars(title, message);
            } else {
                notifyContent = customization.makeNotifyContent(title, message);
            }

            // A null or empty result from the customization falls through to the built-in
            // templates, so no blank line is shown.
            if (!TextUtils.isEmpty(notifyContent)) {
                return notifyContent;
            }
        }

        // Step three: only non-text messages that carry no text content get a per-type template,
        // and each template is formatted with title as its single argument.
        if (message.getMsgType() != MsgTypeEnum.text && TextUtils.isEmpty(message.getContent())) {
            switch (message.getMsgType()) {
                case image:
                    content = String.format(NimCore.getStrings().status_bar_image_message, title);
                    break;
                case audio:
                    content = String.format(NimCore.getStrings().status_bar_audio_message, title);
                    break;
                case video:
                    content = String.format(NimCore.getStrings().status_bar_video_message, title);
                    break;
                case file:
                    content = String.format(NimCore.getStrings().status_bar_file_message, title);
                    break;
                case custom:
                    content = String.format(NimCore.getStrings().status_bar_custom_message, title);
                    break;
                case location:
                    content = String.format(NimCore.getStrings().status_bar_location_message, title);
                    break;
                case notification:
                    content = String.format(NimCore.getStrings().status_bar_notification_message, title);
                    break;
                case avchat:
                    content = String.format(NimCore.getStrings().status_bar_avchat_message, title);
                    break;
                case tip:
                    content = String.format(NimCore.getStrings().status_bar_tip_message, title);
                    break;
                // Any type not listed above uses the unsupported-message template.
                default:
                    content = String.format(NimCore.getStrings().status_bar_unsupported_message, title);
                    break;
            }
        } else {
            // Text messages, or messages with text content, are shown as "title: content" in team
            // sessions and as bare content otherwise.
            if (message.getSessionType() == SessionTypeEnum.Team) {
                return StringUtils.newBuilder(title, ": ").append(message.getContent()).toString();

            } else {
                return message.getContent();
            }
        }
        // Reached only through the template switch; every other branch returns earlier.
        return content;
    }

    /**
     * 读取appLabel
     *
     * @return AppLabel
     */
    protected final String getAppLabel() {
        // When the manifest gives a label resource it is read directly; otherwise PackageManager
        // is asked for the label.
        String appLabel;
        if (context.getApplicationInfo().labelRes == 0) {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = null;
            // If the lookup fails, applicationInfo stays null and the label becomes an empty
            // string.
            try {
                applicationInfo = pm.getApplicationInfo(context.getApplicationInfo().packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            appLabel = (String) (applicationInfo != null ? pm.getApplicationLabel(applicationInfo) : "");
        } else {
            appLabel = context.getString(context.getApplicationInfo().labelRes);
        }
        return appLabel;
    }
}
