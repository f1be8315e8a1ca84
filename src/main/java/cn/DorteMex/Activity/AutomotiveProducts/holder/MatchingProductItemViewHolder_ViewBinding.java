/*
 * Connects the holder's six view fields to views looked up by ID in the item layout, and clears
 * them again on unbind. The constructor checks each view's presence and type and stores the holder
 * as target. unbind then nulls each field and the stored target, so it may be called only once per
 * binding.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.view.imageview.SquareImageView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

public class MatchingProductItemViewHolder_ViewBinding implements Unbinder {
    private MatchingProductItemViewHolder target;

    @UiThread
    public MatchingProductItemViewHolder_ViewBinding(final MatchingProductItemViewHolder target, View source) {
        // Kept so unbind can reach the same holder's fields later.
        this.target = target;

        // The description string names the field in the exception thrown when the view is missing
        // or of another type.
        target.ivMatchingProductIcon = Utils.findRequiredViewAsType(source, R.id.iv_matching_product_icon, "field 'ivMatchingProductIcon'", SquareImageView.class);
        target.tvMatchingProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_matching_product_title, "field 'tvMatchingProductTitle'", TextView.class);
        target.labelLayout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'labelLayout'", LabelLayout.class);
        target.tvMatchingProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_matching_product_price, "field 'tvMatchingProductPrice'", TuhuMediumTextView.class);
        target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TuhuRegularTextView.class);
        target.llMarketPrice = Utils.findRequiredViewAsType(source, R.id.ll_market_price, "field 'llMarketPrice'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchingProductItemViewHolder target = this.target;
        // A null target means unbind has already run, so a second call fails loudly instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding no longer holds the holder.
        this.target = null;

        // Dropping these references keeps the holder from holding onto the views after unbinding;
        // using the fields afterwards will hit null.
        target.ivMatchingProductIcon = null;
        target.tvMatchingProductTitle = null;
        target.labelLayout = null;
        target.tvMatchingProductPrice = null;
        target.tvMarketPrice = null;
        target.llMarketPrice = null;
    }
}
