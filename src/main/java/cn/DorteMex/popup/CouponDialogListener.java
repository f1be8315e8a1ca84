/*
 * Handles the close and click callbacks of the coupon dialog that PopupCountdownTimer builds for
 * action type 2, and reports each one through the owner's shared sensorParams.
 */
package cn.DorteMex.popup;

import androidx.annotation.NonNull;

import cn.DorteMex.domain.popup.PopupAction;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.widget.pop.CouponClickListener;

import com.core.android.R;

/**
 * @see cn.DorteMex.popup.dialog.PopupCouponDialog
 */
class CouponDialogListener implements CouponClickListener {

    @NonNull
    private final PopupCountdownTimer timer;
    @NonNull
    private final PopupAction action;

    CouponDialogListener(@NonNull PopupCountdownTimer timer, @NonNull PopupAction action) {
        this.timer = timer;
        this.action = action;
    }

    @Override
    public void onClose() {
        // Only the action field changes here, so the other tracking fields keep whatever the
        // owner's sensorParams last held, such as the values set when the dialog was shown.
        timer.owner.sensorParams.setAction(timer.owner.context.getString(R.string.popup_close));
        SensorsTrackUtils.trackPopup(timer.owner.sensorParams);
    }

    @Override
    public void onCouponClick(String couponId) {
        timer.owner.openLink(action.getLinkUrl());
        timer.owner.sensorParams.setAction(timer.owner.context.getString(R.string.popup_click));
        SensorsTrackUtils.trackPopup(timer.owner.sensorParams);
    }
}
