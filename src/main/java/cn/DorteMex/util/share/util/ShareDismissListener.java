/*
 * Implements the cancel callback with an empty body; the private constructor leaves INSTANCE as
 * the only instance.
 */
package cn.DorteMex.util.share.util;

import android.content.DialogInterface;

final class ShareDismissListener implements DialogInterface.OnCancelListener {

    static final ShareDismissListener INSTANCE = new ShareDismissListener();

    private ShareDismissListener() {

    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
