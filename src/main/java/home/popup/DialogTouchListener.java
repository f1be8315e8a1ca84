/*
 * Forwards each touch on the view it is attached to into the coupon dialog's outside-touch
 * handling for the given HomeDialog. Its boolean result tells Android whether the touch was
 * consumed.
 */
package home.popup;

import android.view.MotionEvent;
import android.view.View;

import cn.DorteMex.Activity.home.cms.HomeDialog;

public final class DialogTouchListener implements View.OnTouchListener {
    public final ThirdPartyCouponDialog couponDialog;
    public final HomeDialog homeDialog;

    public DialogTouchListener(ThirdPartyCouponDialog thirdPartyCouponDialog, HomeDialog homeDialog) {
        this.couponDialog = thirdPartyCouponDialog;
        this.homeDialog = homeDialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.couponDialog.handleOutsideTouch(motionEvent, this.homeDialog);
    }
}
