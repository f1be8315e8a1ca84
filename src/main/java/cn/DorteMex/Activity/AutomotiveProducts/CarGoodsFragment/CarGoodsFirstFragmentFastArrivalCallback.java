/*
 * Reads the "FastArrival" object of a reply and shows jsdIcon when its "Tab" value equals
 * "ji_su_da". Each reply that arrives while the host is valid ends in one hideLoading call.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.text.TextUtils;
import android.view.View;

import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONException;
import org.json.JSONObject;

class CarGoodsFirstFragmentFastArrivalCallback implements XGGnetTask.XGGnetTaskCallBack {
    final CarGoodsFirstFragment fragment;

    CarGoodsFirstFragmentFastArrivalCallback(CarGoodsFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskFinish(Response response) {
        // When the host is invalid nothing runs, hideLoading included.
        if (!this.fragment.isHostInvalid()) {
            // A missing or failed reply still calls hideLoading, so that step runs on every
            // outcome.
            if (response == null || !response.isSuccessful() || !response.has("FastArrival")) {
                CarGoodsFirstFragment.hideLoading(this.fragment);
                return;
            }
            JSONObject jsonObject = response.getJSONObject("FastArrival");
            // A FastArrival object without Tab, or with any other Tab value, leaves the icon's
            // visibility unchanged.
            if (jsonObject != null && jsonObject.has("Tab")) {
                try {
                    if (TextUtils.equals(jsonObject.getString("Tab"), "ji_su_da")) {
                        this.fragment.jsdIcon.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
            CarGoodsFirstFragment.hideLoading(this.fragment);
        }
    }
}
