/*
 * Fills the flagship store row from the "FlagshipStore" object of a reply: the brand is kept on
 * the fragment, name and label go to text views, and the logo URL is loaded into shopIcon together
 * with R.drawable.def_image. A null or failed reply, or a successful one lacking FlagshipStore,
 * goes to error, which hides the row instead. Both paths end in hideLoading, and neither runs once
 * the host is invalid.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.dortemex.baseutility.bean.Response;

import org.json.JSONObject;

class CarGoodsFirstFragmentFlagshipStoreCallback implements Iresponse {
    final CarGoodsFirstFragment fragment;

    CarGoodsFirstFragmentFlagshipStoreCallback(CarGoodsFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getRes(Response response) {
        if (!this.fragment.isHostInvalid()) {
            if (response != null && response.isSuccessful()) {
                JSONObject jsonObject = response.getJSONObject("FlagshipStore");
                if (jsonObject == null) {
                    error();
                    return;
                }
                JsonHelper util = new JsonHelper(jsonObject);
                // brand is stored before any view is touched, so it holds the new value whatever
                // the views show.
                this.fragment.brand = util.getString("Brand");
                String name = util.getString("Name");
                String tag = util.getString("Lable");
                String iconUrl = util.getString("LogoUrl");
                this.fragment.shopNameText.setText(name);
                // A blank label makes the tag INVISIBLE rather than GONE, so it still takes up its
                // space in the layout.
                if (TextUtils.isEmpty(tag)) {
                    this.fragment.shopTagText.setVisibility(View.INVISIBLE);
                } else {
                    this.fragment.shopTagText.setVisibility(View.VISIBLE);
                    this.fragment.shopTagText.setText(tag);
                }
                ImageLoaderUtil.getInstance(this.fragment.mActivity).loadImage(R.drawable.def_image, iconUrl, this.fragment.shopIcon);
                this.fragment.flagshipLayout.setVisibility(View.VISIBLE);
                // Both success and error call hideLoading exactly once.
                CarGoodsFirstFragment.hideLoading(this.fragment);
            } else {
                error();
            }
        }
    }

    @Override
    public void error() {
        this.fragment.flagshipLayout.setVisibility(View.GONE);
        CarGoodsFirstFragment.hideLoading(this.fragment);
    }
}
