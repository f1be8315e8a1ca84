/*
 * Handles the close and click callbacks for the text-and-image dialog (action type 1) that
 * PopupCountdownTimer builds, and tracks each one through the owner's sensorParams.
 */
package cn.DorteMex.popup;

import androidx.annotation.NonNull;

import app.core.support.LoginHelper;

import cn.DorteMex.domain.popup.PopupAction;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.widget.pop.CouponClickListener;

import com.core.android.R;

/**
 * @see cn.DorteMex.popup.dialog.PopupImageDialog
 */
class ImageDialogListener implements CouponClickListener {

    @NonNull
    private final PopupCountdownTimer timer;
    @NonNull
    private final PopupAction action;

    ImageDialogListener(@NonNull PopupCountdownTimer timer, @NonNull PopupAction action) {
        this.timer = timer;
        this.action = action;
    }

    @Override
    public void onClose() {
        timer.owner.sensorParams.setAction(timer.owner.context.getString(R.string.popup_close));
        SensorsTrackUtils.trackPopup(timer.owner.sensorParams);
    }

    @Override
    public void onCouponClick(String couponId) {
        // Unlike the coupon and reward listeners, this one opens the link through
        // LoginHelper.openUrl with the owner's context rather than through the owner's openLink,
        // then tracks the click with only the action field changed.
        LoginHelper.getInstance().openUrl(timer.owner.context, action.getLinkUrl());
        timer.owner.sensorParams.setAction(timer.owner.context.getString(R.string.popup_click));
        SensorsTrackUtils.trackPopup(timer.owner.sensorParams);
    }
}
