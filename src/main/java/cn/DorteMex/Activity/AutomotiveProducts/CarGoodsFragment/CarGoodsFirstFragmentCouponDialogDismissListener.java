/*
 * Makes the fragment's gifts row clickable again once the coupon dialog is dismissed.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.content.DialogInterface;

class CarGoodsFirstFragmentCouponDialogDismissListener implements DialogInterface.OnDismissListener {
    final CarGoodsFirstFragment fragment;

    CarGoodsFirstFragmentCouponDialogDismissListener(CarGoodsFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This runs on every dismissal, however the dialog was closed.
        this.fragment.getGiftsLayout.setClickable(true);
    }
}
