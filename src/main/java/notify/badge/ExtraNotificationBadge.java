/*
 * Sets an unread count on a Notification by reflection, reading its declared extraNotification
 * field and invoking setMessageCount(int) on that object.
 */
package notify.badge;

import android.app.Notification;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ExtraNotificationBadge {
  public static void setExtraMessageCount(Notification notification, int count) {
    Field field; // 通过反射设置未读消息数
    try {
      field = notification.getClass().getDeclaredField("extraNotification");
      Object extraNotification = field.get(notification);
      Method method =
          extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
      method.invoke(extraNotification, count);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
