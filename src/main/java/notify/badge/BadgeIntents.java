package notify.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The launcher activity of this app, as the launchers' badge protocols name it.
 */
final class BadgeIntents {

    private BadgeIntents() {
    }

    /**
     * Null when the package has no launcher activity.
     */
    static ComponentName launcherComponent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return intent != null ? intent.getComponent() : null;
    }
}
