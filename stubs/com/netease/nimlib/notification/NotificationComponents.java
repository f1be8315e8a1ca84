package com.netease.nimlib.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * Stand-in for NetEase NIM SDK internals (missing from the served basesdk 3.2.0)'s NotificationComponents: the
 * component a message notification opens, read from the options' notificationEntrance, else the app's launcher.
 */
public class NotificationComponents {
    /** The activity a tap on the notification opens; null when neither is known. */
    public static ComponentName getLaunchComponent() {
        Context context = NimCore.getContext();
        if (context == null) {
            return null;
        }
        StatusBarNotificationConfig config = NimCore.getOptions().statusBarNotificationConfig;
        if (config != null && config.notificationEntrance != null) {
            return new ComponentName(context, config.notificationEntrance);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch == null ? null : launch.getComponent();
    }
}
