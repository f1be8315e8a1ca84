package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.content.DialogInterface;

/**
 * Makes the gifts row clickable again when the dialog closes.
 */
class CarGoodsFirstFragmentClosure20 implements DialogInterface.OnDismissListener {
    final CarGoodsFirstFragment fragment;

    CarGoodsFirstFragmentClosure20(CarGoodsFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.fragment.getGiftsLayout.setClickable(true);
    }
}
