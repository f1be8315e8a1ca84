package notify.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 三星桌面角标：通过 BADGE_COUNT_UPDATE 广播设置。
 */
public final class SamsungHelper {

    private SamsungHelper() {
    }

    public static void setBadgeCount(Context context, int count) {
        ComponentName component = BadgeIntents.launcherComponent(context);
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
