/*
 * Shows the delivery time from a reply's "DateTime" in expressTimeLayout, or hides that layout
 * when the reply is null or failed.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Dao.Base.Iresponse;
import cn.dortemex.baseutility.bean.Response;

class CarGoodsFirstFragmentExpressTimeCallback implements Iresponse {
    final CarGoodsFirstFragment fragment;

    CarGoodsFirstFragmentExpressTimeCallback(CarGoodsFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getRes(Response response) {
        if (!this.fragment.isHostInvalid()) {
            if (response != null && response.isSuccessful()) {
                // A successful reply that arrives while the activity is finishing changes nothing,
                // not even extraId.
                if (!this.fragment.mActivity.isFinishing()) {
                    // extraId is overwritten with whatever DateTime holds, even when it is empty
                    // or "null".
                    this.fragment.extraId = response.getString("DateTime");
                    // The text "null" counts as empty; in both cases the layout is left as it was,
                    // not hidden.
                    if (!TextUtils.isEmpty(this.fragment.extraId) && !"null".equals(this.fragment.extraId)) {
                        this.fragment.expressTimeLayout.setVisibility(View.VISIBLE);
                        this.fragment.expressAddress.setText(this.fragment.extraId);
                    }
                }
            } else {
                error();
            }
        }
    }

    @Override
    public void error() {
        this.fragment.expressTimeLayout.setVisibility(View.GONE);
    }
}
