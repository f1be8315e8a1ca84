/*
 * Binding class that ButterKnife.bind looks up by name for MelveRixItemViewHolder. The constructor
 * finds each view in source by id and stores it in the holder's public fields. unbind nulls those
 * fields and the target, and only one unbind is allowed per binding.
 */
package cn.DorteMex.Activity.melverix.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.DorteMex.Activity.Hub.View.StandardFlowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.BlackCardTextView;

import butterknife.internal.Utils;

public class MelveRixItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind, after which it is null.
     */
    public MelveRixItemViewHolder target;

    @UiThread
    public MelveRixItemViewHolder_ViewBinding(MelveRixItemViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view has another type. The
        // quoted field name appears in that error message.
        target.ivItemSelected = Utils.findRequiredViewAsType(source, R.id.iv_item_selected, "field 'ivItemSelected'", ImageView.class);
        target.ivItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_icon, "field 'ivItemIcon'", ImageView.class);
        target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
        // tvPrice and tvProductName take their ids from the cn.dortemex.kf R class, not the app R,
        // so the row layout must use those ids.
        target.tvPrice = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
        target.llDiscountPrice = Utils.findRequiredViewAsType(source, R.id.ll_discount_price, "field 'llDiscountPrice'", LinearLayout.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
        target.tvAddressDelivery = Utils.findRequiredViewAsType(source, R.id.tv_address_delivery, "field 'tvAddressDelivery'", TextView.class);
        target.llAddressDelivery = Utils.findRequiredViewAsType(source, R.id.ll_address_delivery, "field 'llAddressDelivery'", LinearLayout.class);
        target.tvBlackCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_black_card_price, "field 'tvBlackCardPrice'", BlackCardTextView.class);
        target.llAutofoilProduct = Utils.findRequiredViewAsType(source, R.id.ll_autofoil_product, "field 'llAutofoilProduct'", LinearLayout.class);
        target.llIncludeAutofoilService = Utils.findRequiredViewAsType(source, R.id.ll_include_autofoil_service, "field 'llIncludeAutofoilService'", LinearLayout.class);
        target.llAutofoilService = Utils.findRequiredViewAsType(source, R.id.ll_autofoil_service, "field 'llAutofoilService'", LinearLayout.class);
        target.flowlayoutAutofoilTypeSelectedColor = Utils.findRequiredViewAsType(source, R.id.flowlayout_autofoil_type_selected_color, "field 'flowlayoutAutofoilTypeSelectedColor'", StandardFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MelveRixItemViewHolder target = this.target;
        // A second unbind throws here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivItemSelected = null;
        target.ivItemIcon = null;
        target.ivRecommend = null;
        target.tvPrice = null;
        target.tvOriginalPrice = null;
        target.llDiscountPrice = null;
        target.tvProductName = null;
        target.tvAd = null;
        target.tvAddressDelivery = null;
        target.llAddressDelivery = null;
        target.tvBlackCardPrice = null;
        target.llAutofoilProduct = null;
        target.llIncludeAutofoilService = null;
        target.llAutofoilService = null;
        target.flowlayoutAutofoilTypeSelectedColor = null;
    }
}
