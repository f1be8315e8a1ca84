/*
 * An Action that, when run, forwards the fragment's stored callBackText and callBackValue to
 * firstCallBack.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import io.reactivex.functions.Action;

class CarGoodsFirstFragmentSaleCountdownEndAction implements Action {
    final CarGoodsFirstFragment fragment;

    CarGoodsFirstFragmentSaleCountdownEndAction(CarGoodsFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Nothing happens if detailActivity or firstCallBack is null at run time.
        if (this.fragment.detailActivity != null && this.fragment.firstCallBack != null) {
            this.fragment.firstCallBack.onCallBack(this.fragment.callBackText, this.fragment.callBackValue);
        }
    }
}
