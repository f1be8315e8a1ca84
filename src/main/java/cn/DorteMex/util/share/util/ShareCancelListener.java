/*
 * A cancel listener for dialogs whose onCancel does nothing; the private constructor leaves
 * INSTANCE as the only instance.
 */
package cn.DorteMex.util.share.util;

import android.content.DialogInterface;


final class ShareCancelListener implements DialogInterface.OnCancelListener {

    static final ShareCancelListener INSTANCE = new ShareCancelListener();

    private ShareCancelListener() {

    }

    @Override
    public final void onCancel(DialogInterface dialog) {

    }
}
