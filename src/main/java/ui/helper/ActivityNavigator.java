/*
 * Builds an explicit Intent for a target class, optionally adds flags and extras, and starts it
 * either normally or for a result, depending on the request code.
 */
package ui.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class ActivityNavigator {

    public static void startActivity(@NonNull Activity activity, Class<?> cls, Bundle bundle) {
        startActivityWithFlags(activity, cls, bundle, -1, 0);
    }

    public static void startActivityForResult(@NonNull Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        startActivityWithFlags(activity, cls, bundle, -1, requestCode);
    }

    /**
     * Only positive values take effect: flags of -1 (from the two shortcuts) or 0 set none, and a
     * requestCode of 0 or less starts without a result, so startActivityForResult with 0 acts like
     * startActivity.
     */
    public static void startActivityWithFlags(@NonNull Activity activity, Class<?> cls, Bundle bundle, int flags, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (flags > 0) {
            intent.setFlags(flags);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }
}
