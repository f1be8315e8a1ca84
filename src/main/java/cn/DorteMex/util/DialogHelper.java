package cn.DorteMex.util;

import android.app.Activity;
import android.app.Dialog;

/**
 * The loading dialog and safe show under the name some pages call; the work is done by
 * DialogUtil.
 */
public class DialogHelper {

    private DialogHelper() {
    }

    public static Dialog createLoadingDialog(Activity activity) {
        return DialogUtil.createLoadingDialog(activity);
    }

    public static void show(Dialog dialog) {
        DialogUtil.show(dialog);
    }

    public static void showDialog(Dialog dialog) {
        DialogUtil.show(dialog);
    }
}
