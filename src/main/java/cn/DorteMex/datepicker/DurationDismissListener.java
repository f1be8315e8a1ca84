/*
 * Passes a dialog's dismissal on to the MaintenanceDurationPicker given at construction by calling
 * its onDismissed, so the picker can react whenever the dialog closes.
 */
package cn.DorteMex.datepicker;

import android.content.DialogInterface;

public final class DurationDismissListener implements DialogInterface.OnDismissListener {
    public final MaintenanceDurationPicker picker;

    public DurationDismissListener(MaintenanceDurationPicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.picker.onDismissed();
    }
}
