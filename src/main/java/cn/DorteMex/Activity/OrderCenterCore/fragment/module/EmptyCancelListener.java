/*
 * Shared no-op cancel listener for CommonAlertDialog callers that must pass a listener but need no
 * cancel action.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment.module;

import android.content.DialogInterface;

import cn.DorteMex.widget.CommonAlertDialog;

public final class EmptyCancelListener implements CommonAlertDialog.CancelListener {

    public static final EmptyCancelListener INSTANCE = new EmptyCancelListener();

    private EmptyCancelListener() {
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {

    }
}
