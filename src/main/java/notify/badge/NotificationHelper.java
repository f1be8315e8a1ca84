/*
 * Delivers a badge count by way of a notification object. showBadge goes ahead only when
 * notifications are enabled. postNotification then creates the channel on API 26 and later, builds
 * an auto-cancelling notification on it and passes it with the count to applyBadge. applyBadge
 * uses the reflective notification path for one manufacturer and BadgeManager for all others.
 */
package notify.badge;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class NotificationHelper {

  public static void showBadge(Context context, int count) {
    boolean enabled = areNotificationsEnabled(context);
    if (enabled) {
      // Title and content are empty and the icon id is 0; only the count is used further on.
      postNotification(context, "", "", 0, count);
    }
  }

  public static boolean areNotificationsEnabled(Context context) {
    // Any failure while querying counts as disabled, so no badge is shown.
    boolean areNotificationsEnabled = false;
    try {
      areNotificationsEnabled =
          NotificationManagerCompat.from(context).areNotificationsEnabled();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return areNotificationsEnabled;
  }

  public static void postNotification(Context context, String title, String content,
      int icon, int count) {
    NotificationManager manager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    Intent intent = new Intent();
    // Request code 0 and an empty Intent give one shared PendingIntent, which FLAG_UPDATE_CURRENT
    // refreshes on each call.
    PendingIntent contentIntent =
        PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    // Channels exist only from API 26; the id created here must equal the one the builder below
    // uses.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel mChannel =
          new NotificationChannel("thChannel", "", NotificationManager.IMPORTANCE_HIGH);
      manager.createNotificationChannel(mChannel);
    }

    Notification notification = new NotificationCompat.Builder(context, "thChannel")
        .setContentTitle(title)
        .setContentText(content)
        .setSmallIcon(icon)
        .setContentIntent(contentIntent)
        .setAutoCancel(true)
        .build();

    applyBadge(context, notification, count);
  }

  public static void applyBadge(Context context, Notification notification, int count) {
    if (Build.MANUFACTURER.equalsIgnoreCase(Manufacturers.EXTRA_NOTIFICATION_MANUFACTURER)) {
      ExtraNotificationBadge.setExtraMessageCount(notification, count);
    } else {
      BadgeManager.create(context).setCount(count);
    }
  }
}
