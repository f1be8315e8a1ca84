/*
 * Handles the reply to the collected-state request: when the host is still valid and the reply
 * succeeded with a "State" key, it stores that boolean on the fragment and redraws the collect
 * button.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;

class CarGoodsFirstFragmentCollectStateCallback implements XGGnetTask.XGGnetTaskCallBack {
    final CarGoodsFirstFragment fragment;

    CarGoodsFirstFragmentCollectStateCallback(CarGoodsFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskFinish(Response response) {
        // A null, failed or keyless reply leaves isCollected and the button as they were.
        if (!this.fragment.isHostInvalid() && response != null && response.isSuccessful() && response.has("State")) {
            this.fragment.isCollected = response.getBoolean("State");
            this.fragment.updateCollectButton();
        }
    }
}
