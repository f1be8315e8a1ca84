package cn.DorteMex.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Loading dialog and safe show for the pages: the loading dialog is the shared one of
 * LoadingDialogUtil; show skips a dialog whose activity is finishing or already destroyed.
 */
public class DialogUtil {

    private DialogUtil() {
    }

    public static Dialog createLoadingDialog(Activity activity) {
        return LoadingDialogUtil.createLoadingDialog(activity);
    }

    public static void show(Dialog dialog) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        Activity activity = dialog.getOwnerActivity();
        if (activity == null) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        }
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        dialog.show();
    }
}
