package notify.badge;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * OPPO 桌面角标：通过桌面的 badge ContentProvider 设置；桌面不支持时不做任何事。
 */
public final class OppoHelper {

    private static final Uri BADGE_URI = Uri.parse("content://com.android.badge/badge");

    private OppoHelper() {
    }

    public static void setBadgeCount(Context context, int count) {
        try {
            Bundle extras = new Bundle();
            extras.putInt("app_badge_count", Math.max(count, 0));
            context.getContentResolver().call(BADGE_URI, "setAppBadgeCount", null, extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
