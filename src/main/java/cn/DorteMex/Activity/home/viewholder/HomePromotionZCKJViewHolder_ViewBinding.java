/*
 * ButterKnife binding for HomePromotionZCKJViewHolder. The constructor looks up each annotated
 * view in source by id with a type check and assigns it to the holder's matching field, and unbind
 * nulls those fields. findRequiredViewAsType fails with an error naming the field when a view is
 * absent or of the wrong type.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

public class HomePromotionZCKJViewHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a second unbind is detected.
     */
    private HomePromotionZCKJViewHolder target;

    @UiThread
    public HomePromotionZCKJViewHolder_ViewBinding(HomePromotionZCKJViewHolder target, View source) {
        this.target = target;

        target.ivPromotionZckj = Utils.findRequiredViewAsType(source, R.id.iv_promotion_zckj, "field 'ivPromotionZckj'", ImageView.class);
        target.tvPromotionZckjTitle = Utils.findRequiredViewAsType(source, R.id.tv_promotion_zckj_title, "field 'tvPromotionZckjTitle'", TextView.class);
        target.tvPromotionZckjPrice = Utils.findRequiredViewAsType(source, R.id.tv_promotion_zckj_price, "field 'tvPromotionZckjPrice'", TuhuMediumTextView.class);
        target.tvPromotionZckjOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_promotion_zckj_original_price, "field 'tvPromotionZckjOriginalPrice'", TuhuRegularTextView.class);
        target.tvPromotionZckjCount = Utils.findRequiredViewAsType(source, R.id.tv_promotion_zckj_count, "field 'tvPromotionZckjCount'", TextView.class);
        target.ivPromotionZckjProduct = Utils.findRequiredViewAsType(source, R.id.iv_promotion_zckj_product, "field 'ivPromotionZckjProduct'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The field is copied to a local and nulled first, so the binding drops its holder
        // reference before the views are cleared, and a repeated call throws.
        HomePromotionZCKJViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPromotionZckj = null;
        target.tvPromotionZckjTitle = null;
        target.tvPromotionZckjPrice = null;
        target.tvPromotionZckjOriginalPrice = null;
        target.tvPromotionZckjCount = null;
        target.ivPromotionZckjProduct = null;
    }
}
