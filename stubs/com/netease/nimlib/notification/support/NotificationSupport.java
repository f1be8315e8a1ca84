package com.netease.nimlib.notification.support;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

/**
 * Stand-in for NetEase NIM SDK internals (missing from the served basesdk 3.2.0)'s NotificationSupport: no IM service here. A plain notification builder over android.app.Notification.Builder.
 */
public class NotificationSupport {
    /** Collects notification settings; build() makes the platform Notification. */
    public static class NotificationBuilder {
        /** Flags, defaults, sound, when and LED values written here are copied into the built notification. */
        public final Notification notification = new Notification();
        public Bitmap largeIcon;
        private final Context context;
        private final String channelId;
        private CharSequence contentTitle;
        private CharSequence contentText;
        private PendingIntent contentIntent;
        private int color;

        public NotificationBuilder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            notification.when = System.currentTimeMillis();
        }

        public NotificationBuilder setContentTitle(CharSequence title) {
            contentTitle = title;
            return this;
        }

        public NotificationBuilder setContentText(CharSequence text) {
            contentText = text;
            return this;
        }

        public NotificationBuilder setContentIntent(PendingIntent intent) {
            contentIntent = intent;
            return this;
        }

        public NotificationBuilder setTicker(CharSequence ticker) {
            notification.tickerText = ticker;
            return this;
        }

        public NotificationBuilder setSmallIcon(int icon) {
            notification.icon = icon;
            return this;
        }

        public NotificationBuilder setColor(int color) {
            this.color = color;
            return this;
        }

        public Notification build() {
            Notification.Builder builder = Build.VERSION.SDK_INT >= 26 && channelId != null
                    ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
            builder.setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setContentIntent(contentIntent)
                    .setTicker(notification.tickerText)
                    .setSmallIcon(notification.icon)
                    .setWhen(notification.when)
                    .setColor(color);
            if (largeIcon != null) {
                builder.setLargeIcon(largeIcon);
            }
            Notification built = builder.build();
            built.flags = notification.flags;
            built.defaults = notification.defaults;
            built.sound = notification.sound;
            built.audioStreamType = notification.audioStreamType;
            built.ledARGB = notification.ledARGB;
            built.ledOnMS = notification.ledOnMS;
            built.ledOffMS = notification.ledOffMS;
            return built;
        }
    }
}
