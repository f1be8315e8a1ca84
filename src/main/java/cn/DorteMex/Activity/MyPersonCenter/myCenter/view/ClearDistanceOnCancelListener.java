/*
 * Blanks the distance text on the car info view when the common alert dialog is cancelled,
 * reaching that view through the stored callback's outer chain.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.DialogInterface;

import cn.DorteMex.widget.CommonAlertDialog;

public final class ClearDistanceOnCancelListener implements CommonAlertDialog.CancelListener {
    public final CarInfoView.DistanceClickListener.DistanceDialogCallback dialogCallback;

    public ClearDistanceOnCancelListener(
            CarInfoView.DistanceClickListener.DistanceDialogCallback callback) {

        this.dialogCallback = callback;
    }

    @Override // cn.DorteMex.widget.CommonAlertDialog.CancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        // The constructor stores the callback unchecked, so a null callback or a broken outer
        // chain throws here on cancel.
        this.dialogCallback.outer.carInfoView.tvDistance.setText("");
    }
}
