/*
 * Posts status-bar notifications for incoming messages through a NotificationStyle, folded or
 * unfolded, chosen from the SDK's notification config. showMessage resolves a sender display name
 * and a session title, then asks the style for the title, content, id and tap intent. It then
 * builds the Notification with icons, channel, sound, vibration and LED settings and posts it
 * under the MESSAGE tag. State kept across calls is the current style, the time of the last
 * audible alert (used to throttle sound and vibration) and a cached app-icon bitmap.
 */
package com.netease.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.database.sql.SqlEscaper;
import com.netease.nimlib.log.core.sdk.SdkLogger;
import com.netease.nimlib.message.IMMessage2;
import com.netease.nimlib.notification.support.NotificationSupport;
import com.netease.nimlib.team.TeamMemberCache;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomizationCompat;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import cn.DorteMex.util.StringUtils;

import java.util.Map;

/**
 * 通知栏提醒
 */
final class StatusBarNotifier {

    /**
     * Null when there was no status-bar config at construction. While it is null, showMessage and
     * cancelNotifications do nothing until setFolded(true) assigns a style.
     */
    private NotificationStyle style;
    private NotificationManager notificationManager;
    private Context context;
    /**
     * elapsedRealtime of the last notification allowed to ring or vibrate; it starts at 0.
     */
    private long lastNotifyTime = 0;
    /**
     * App icon bitmap loaded on first need and reused as the large-icon fallback.
     */
    private Bitmap appIconBitmap;

    StatusBarNotifier() {
        context = NimCore.getContext();

        StatusBarNotificationConfig config = NimCore.getOptions().statusBarNotificationConfig;
        if (config != null) {
            style = config.notificationFolded ? new FoldedNotificationStyle(context) : new UnfoldedNotificationStyle(context);

            SdkLogger.info("init notificationStyle " + (config.notificationFolded ? "FoldedNotification" : "UnfoldedNotification"));
        }

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Initialized here, before showMessage asks it for channel ids.
        VehicleInfo2.init(context);
    }

    final boolean isFolded() {
        return (style != null) && (style instanceof FoldedNotificationStyle);
    }

    final void cancelNotifications() {
        if (style != null) {
            style.cancelAll(notificationManager);
        }
    }

    /**
     * 设置是否折叠模式
     *
     * @param isFolded 是否折叠
     */
    final void setFolded(boolean isFolded) {
        // XOR is true only when the requested mode differs from the current style. With a null
        // style, true creates a folded style while false leaves the style null.
        if (isFolded ^ (style instanceof FoldedNotificationStyle)) {
            // Cancels through the old style first, because each style cancels only the ids it
            // uses.
            cancelNotifications();

            style = isFolded ? new FoldedNotificationStyle(context) : new UnfoldedNotificationStyle(context);

            SdkLogger.info("update notificationStyle to " + (isFolded ? "FoldedNotification" : "UnfoldedNotification"));
        }
    }

    /**
     * 通知栏消息提示
     *
     * @param message           消息数据
     * @param messageCache      待通知的消息
     * @param fromNickname      发送方昵称（备用）
     * @param fromAccidReceiver 通知序号
     * @param isReminder        为 true 时不响铃、不振动
     */
    final void showMessage(IMMessage2 message,
                           Map<String, IMMessage2> messageCache,
                           String fromNickname,
                           int fromAccidReceiver,
                           boolean isReminder) {
        // Config is read again on every call, so a null config disables notifications even when a
        // style exists.
        StatusBarNotificationConfig config = NimCore.getOptions().statusBarNotificationConfig;
        if (config == null || style == null) {
            return;
        }

        UserInfoProvider userInfoProvider = NimCore.getOptions().userInfoProvider;
        String from = message.getFromAccount();

        // Display name order: userInfoProvider, then the team nickname (team sessions only), then
        // fromNickname, then the sender account id.
        String displayName = null;
        if (userInfoProvider != null) {
            // 通过 userInfoProvider 获取昵称
            displayName = userInfoProvider.getDisplayNameForMessageNotifier(message.getFromAccount(),
                    message.getSessionId(), message.getSessionType());
        }

        if (TextUtils.isEmpty(displayName)) {
            // 群聊
            if (message.getSessionType() == SessionTypeEnum.Team) {
                TeamMember member = TeamMemberCache.getTeamMember(message.getSessionId(), message.getFromAccount());
                if (member != null && !TextUtils.isEmpty(member.getTeamNick())) {
                    displayName = member.getTeamNick();
                }
            }

            // 如果群昵称也为空，则设置为上层传入的值
            if (TextUtils.isEmpty(displayName)) {
                displayName = !TextUtils.isEmpty(fromNickname) ? fromNickname : from;
            }
        }

        // title
        String title;
        // Title: P2P uses the display name. Team uses the stored team name, else
        // customTitleWhenTeamNameEmpty, else the session id. Other session types use the app label
        // resource.
        if (message.getSessionType() == SessionTypeEnum.P2P) {
            title = displayName;
        } else if (message.getSessionType() == SessionTypeEnum.Team) {
            title = null;
            // The session id is escaped before it is embedded in the SQL literal. Only the first
            // row is read, and the cursor is closed afterwards.
            Cursor teamNameCursor = StringUtils.rawQuery("SELECT name from team where id='" + SqlEscaper.escape(message.getSessionId()) + "'");
            if (teamNameCursor != null) {
                if (teamNameCursor.moveToNext()) {
                    title = teamNameCursor.getString(0);
                }
                if (!teamNameCursor.isClosed())
                    teamNameCursor.close();
            }

            if (TextUtils.isEmpty(title)) {
                StatusBarNotificationConfig cfg = NimCore.getOptions().statusBarNotificationConfig;
                if (cfg != null && !TextUtils.isEmpty(cfg.customTitleWhenTeamNameEmpty)) {
                    title = cfg.customTitleWhenTeamNameEmpty;
                }
            }

            if (title == null){
                // Last fallback for a team title.
                title = message.getSessionId();
            }

        } else {
            title = context.getString(context.getApplicationInfo().labelRes);
        }

        // With hideContent the title is a fixed placeholder and getTitle is not called.
        String contentTitle = config.hideContent ? "新消息"
                : style.getTitle(fromAccidReceiver, messageCache, title, config.titleOnlyShowAppName);
        CharSequence contentText = style.buildContent(message, displayName, messageCache, config.hideContent);
        // Must come after getTitle, because the unfolded style derives the id from the index that
        // getTitle stores; with hideContent that index is the one left by the previous call.
        int notifyId = style.getNotificationId();

        CharSequence ticker;
        MessageNotifierCustomization customization = NimCore.getOptions().messageNotifierCustomization;
        // Ticker: the customization is asked first (Compat variant first); if it yields nothing,
        // the localized ticker template is formatted with title.
        if (customization != null) {
            if (customization instanceof MessageNotifierCustomizationCompat) {
                ticker = ((MessageNotifierCustomizationCompat) customization).makeTickerChars(displayName, message);
            } else {
                ticker = customization.makeTicker(displayName, message);
            }

            if (TextUtils.isEmpty(ticker)) {
                ticker = String.format(NimCore.getStrings().status_bar_ticker_text, title);
            }
        } else {
            ticker = String.format(NimCore.getStrings().status_bar_ticker_text, title);
        }

        long when = message.getTime();

        // small icon
        int smallIcon = config.notificationSmallIconId;
        // 0 means no custom small icon is configured.
        if (smallIcon == 0) {
            smallIcon = context.getApplicationInfo().icon;
        }

        // 检查 smallIcon 资源是否可用，不可用时改用应用图标
        try {
            // getDrawable throws for an id that does not resolve to a drawable. The result is
            // unused; only the check matters.
            Drawable iconDrawable = context.getResources().getDrawable(smallIcon);
        } catch (Throwable e) {
            smallIcon = context.getApplicationInfo().icon;
        }

        // large icon
        Bitmap largeIcon = null;
        if (!config.hideContent) {
            // No avatar is fetched when content is hidden, or when a folded style is summarizing
            // more than one cached message.
            if (userInfoProvider != null && (!(style instanceof FoldedNotificationStyle) || messageCache.size() <= 1)) {
                if (message.getSessionType() == SessionTypeEnum.P2P) {
                    largeIcon = userInfoProvider.getAvatarForMessageNotifier(SessionTypeEnum.P2P, message.getFromAccount());
                } else if (message.getSessionType() == SessionTypeEnum.Team) {
                    largeIcon = userInfoProvider.getAvatarForMessageNotifier(SessionTypeEnum.Team, message.getSessionId());
                } else {
                    largeIcon = null;
                }
            }
        }

        // Falls back to the app icon. Only a BitmapDrawable icon can be converted, so any other
        // drawable type leaves largeIcon null.
        if (largeIcon == null) {
            largeIcon = appIconBitmap;

            if (largeIcon == null) {
                PackageManager pm = context.getPackageManager();
                Drawable appIconDrawable = context.getApplicationInfo().loadIcon(pm);
                if (appIconDrawable != null && appIconDrawable instanceof BitmapDrawable) {
                    largeIcon = ((BitmapDrawable) appIconDrawable).getBitmap();
                    appIconBitmap = largeIcon;
                }
            }

        }

        // show
        PendingIntent pendingIntent = style.getPendingIntent(messageCache);

        // Without an intent, nothing is posted.
        if (pendingIntent == null) {
            return;
        }

        // Reminder messages use a separate channel from normal messages.
        String channelId = isReminder ? VehicleInfo2.getReminderChannelId(context) : VehicleInfo2.getMessageChannelId(context);
        NotificationSupport.NotificationBuilder builder = new NotificationSupport.NotificationBuilder(context, channelId);
        builder
                .setContentTitle(contentTitle)
                .setContentText(contentText);
        // Auto-cancel removes the notification when the user taps it.
        builder.notification.flags |= Notification.FLAG_AUTO_CANCEL;
        builder
                .setContentIntent(pendingIntent)
                .setTicker(ticker)
                .setSmallIcon(smallIcon);
        builder.notification.when = when;
        builder.largeIcon = largeIcon;
        builder.setColor(config.notificationColor);

        // ring & vibrate & led
        boolean needPlaySound = true;
        boolean needVibrate = true;
        boolean needLed = true;

        // elapsedRealtime is monotonic, so wall-clock changes do not affect the throttle.
        long now = SystemClock.elapsedRealtime();

        // 距上次提醒不足 1.5 秒时不响铃、不振动
        if (now - lastNotifyTime < 1500) {
            needPlaySound = false;
            needVibrate = false;
        } else {
            // Updated only when an alert sounds, so the window counts from the last audible alert.
            // With messages at 0 s, 1.0 s and 2.0 s, the second is silent and the third rings,
            // since 2.0 - 0 >= 1.5.
            lastNotifyTime = now;
        }

        // isReminder silences sound regardless of config.
        if (!config.ring || isReminder) {
            needPlaySound = false;
        }
        if (!config.vibrate || isReminder) {
            needVibrate = false;
        }
        // The LED needs a color other than -1 and positive on and off durations.
        if (config.ledARGB == -1 || config.ledOnMs <= 0 || config.ledOffMs <= 0) {
            needLed = false;
        }

        // Bit mask of system default behaviors applied to the notification.
        int defaults = 0;
        if (!needLed) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }

        if (needVibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }

        if (needPlaySound) {
            // A configured sound URI replaces the default sound, which is why DEFAULT_SOUND is
            // then not set.
            if (config.notificationSound != null) {
                builder.notification.sound = Uri.parse(config.notificationSound);
                builder.notification.audioStreamType = Notification.STREAM_DEFAULT;
            } else {
                defaults |= Notification.DEFAULT_SOUND;
            }
        }
        builder.notification.defaults = defaults;

        // FLAG_SHOW_LIGHTS is set whenever the DEFAULT_LIGHTS bit is present in defaults.
        if ((defaults & Notification.DEFAULT_LIGHTS) != 0) {
            builder.notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }

        if (needLed) {
            int ledARGB = config.ledARGB;
            int ledOnMS = config.ledOnMs;
            int ledOffMS = config.ledOffMs;
            builder.notification.ledARGB = ledARGB;
            builder.notification.ledOnMS = ledOnMS;
            builder.notification.ledOffMS = ledOffMS;
            builder.notification.flags = ((ledOnMS == 0 || ledOffMS == 0) ? builder.notification.flags & ~Notification.FLAG_SHOW_LIGHTS : builder.notification.flags | Notification.FLAG_SHOW_LIGHTS);
        }

        Notification notification = builder.build();
        // The style hook runs on the finished Notification and receives the same count that was
        // passed to getTitle.
        style.applyNotification(notification, fromAccidReceiver);

        // The tag and id together identify the notification, so posting again with the same id
        // replaces the earlier one.
        notificationManager.notify(NotificationTag.MESSAGE.getTag(), notifyId, notification);
    }

}
