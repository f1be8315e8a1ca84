/*
 * Opens the product detail screen when a gift is tapped, passing the product and variant ids
 * parsed from the gift's pid.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.content.Intent;

import cn.DorteMex.Activity.Adapter.ProductGiftsAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Gifts;

final class CarGoodsFirstFragmentGiftClickListener implements ProductGiftsAdapter.OnGiftsItemClickListener {
    private final CarGoodsFirstFragment fragment;

    CarGoodsFirstFragmentGiftClickListener(CarGoodsFirstFragment carGoodsFirstFragment) {
        this.fragment = carGoodsFirstFragment;
    }

    @Override
    public void onGiftsItemClick(Gifts gifts) {
        CarGoodsFirstFragment carGoodsFirstFragment = this.fragment;
        String pid = gifts.getPid();
        // A blank pid does nothing, so such a gift starts no screen.
        if (!MyCenterUtil.isEmpty(pid)) {
            Intent intent = new Intent(carGoodsFirstFragment.detailActivity, AutomotiveProductsDetialUI.class);
            // pid holds "productId|variantId"
            String[] split = pid.split("\\|");
            // For example, pid "123|456" gives ProductID "123" and VariantID "456", and "123"
            // gives VariantID "". A pid of just "|" splits into an empty array, so ProductID is
            // left out.
            if (split.length > 0) {
                intent.putExtra("ProductID", split[0]);
            }
            if (split.length > 1) {
                intent.putExtra("VariantID", split[1]);
            } else {
                intent.putExtra("VariantID", "");
            }
            carGoodsFirstFragment.detailActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            carGoodsFirstFragment.detailActivity.startActivity(intent);
        }
    }
}
