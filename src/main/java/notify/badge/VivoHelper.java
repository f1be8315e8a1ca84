package notify.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * vivo 桌面角标：通过 CHANGE_APPLICATION_NOTIFICATION_NUM 广播设置。
 */
public final class VivoHelper {

    private VivoHelper() {
    }

    public static void setBadgeCount(Context context, int count) {
        ComponentName component = BadgeIntents.launcherComponent(context);
        if (component == null) {
            return;
        }
        Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.putExtra("packageName", component.getPackageName());
        intent.putExtra("className", component.getClassName());
        intent.putExtra("notificationNum", Math.max(count, 0));
        context.sendBroadcast(intent);
    }
}
