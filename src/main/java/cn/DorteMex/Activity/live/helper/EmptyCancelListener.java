/*
 * Shared no-op dialog cancel listener for callers that must pass one but need nothing done on
 * cancel.
 */
package cn.DorteMex.Activity.live.helper;

import android.content.DialogInterface;

public final class EmptyCancelListener implements DialogInterface.OnCancelListener {
    public static final EmptyCancelListener instance = new EmptyCancelListener();

    private EmptyCancelListener() {
    }

    @Override
    public final void onCancel(DialogInterface dialog) {

    }
}
