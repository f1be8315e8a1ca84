/*
 * Empty cancel handler; because it is non-null, AgreementDialog still dismisses on cancel or
 * close.
 */
package cn.DorteMex.util.permission;

import android.content.DialogInterface;

public final class NoOpDismissListener implements AgreementDialog.DismissListener {
    @Override
    public final void onCancel(DialogInterface it) {
    }
}
