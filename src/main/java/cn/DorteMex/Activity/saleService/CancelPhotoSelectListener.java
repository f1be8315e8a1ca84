/*
 * Turns the cancel event of a dialog into a photo-selection step: cancelling the dialog makes the
 * held activity start selecting a photo.
 */
package cn.DorteMex.Activity.saleService;

import android.content.DialogInterface;

import cn.DorteMex.widget.CommonAlertDialog;

public final class CancelPhotoSelectListener implements CommonAlertDialog.DismissCancelListener {
    public final AfterSaleAndComplaintActivity activity;

    public CancelPhotoSelectListener(AfterSaleAndComplaintActivity afterSaleAndComplaintActivity) {
        this.activity = afterSaleAndComplaintActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // The dialog passed in is ignored, so every cancel leads to the same step.
        this.activity.startSelectPhoto();
    }
}
