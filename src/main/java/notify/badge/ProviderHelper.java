package notify.badge;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * 以 ContentProvider 设置角标的桌面（华为/荣耀桌面的 badge 接口）；桌面不支持时不做任何事。
 */
public final class ProviderHelper {

    private static final Uri BADGE_URI = Uri.parse("content://com.huawei.android.launcher.settings/badge/");

    private ProviderHelper() {
    }

    public static void setBadgeCount(Context context, int count) {
        ComponentName component = BadgeIntents.launcherComponent(context);
        if (component == null) {
            return;
        }
        try {
            Bundle extras = new Bundle();
            extras.putString("package", component.getPackageName());
            extras.putString("class", component.getClassName());
            extras.putInt("badgenumber", Math.max(count, 0));
            context.getContentResolver().call(BADGE_URI, "change_badge", null, extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
