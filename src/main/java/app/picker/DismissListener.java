/*
 * Ties a picker dialog's dismissal to a reset: when the DialogInterface reports a dismiss, the
 * stored PickerDialog's dismissAndReset is called.
 */
package app.picker;

import android.content.DialogInterface;

import cn.DorteMex.weidget.picker.PickerDialog;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final PickerDialog picker;

    public DismissListener(PickerDialog picker) {
        this.picker = picker;
    }

    @Override public final void onDismiss(DialogInterface dialogInterface) {
        picker.dismissAndReset();
    }
}
