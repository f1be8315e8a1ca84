/*
 * Resolves each bound widget of a BeautyCardView by resource id from a source view into its public
 * fields and clears them on unbind. The one-argument constructor uses the target as its own
 * source, so the target must already contain the inflated layout. A binding may be unbound only
 * once.
 */
package cn.DorteMex.Activity.stores.detail.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuAdaptionSizeTextView;
import cn.DorteMex.widget.textview.PriceTextView;

import butterknife.internal.Utils;

public class BeautyCardView_ViewBinding implements Unbinder {

    public BeautyCardView target;

    @UiThread
    public BeautyCardView_ViewBinding(BeautyCardView target) {
        this(target, target);
    }

    @UiThread
    public BeautyCardView_ViewBinding(BeautyCardView target, View source) {
        this.target = target;

        // Each lookup throws with the field name when the id is missing or the view is of another
        // type, so a layout mismatch fails during binding.
        target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
        target.tv_card_detail = Utils.findRequiredViewAsType(source, R.id.tv_card_detail, "field 'tv_card_detail'", TextView.class);
        target.card_price = Utils.findRequiredViewAsType(source, R.id.card_price, "field 'card_price'", PriceTextView.class);
        target.tv_ci = Utils.findRequiredViewAsType(source, R.id.tv_ci, "field 'tv_ci'", TextView.class);
        target.tv_store_price = Utils.findRequiredViewAsType(source, R.id.tv_store_price, "field 'tv_store_price'", TextView.class);
        target.tv_price_detail = Utils.findRequiredViewAsType(source, R.id.tv_price_detail, "field 'tv_price_detail'", TuhuAdaptionSizeTextView.class);
        target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
        // Uses the cn.dortemex.kf resource id and binds as plain View without a type check.
        target.item_view = Utils.findRequiredView(source, cn.dortemex.kf.R.id.item_view, "field 'item_view'");
    }

    @CallSuper
    @Override
    public void unbind() {
        BeautyCardView target = this.target;
        // Clearing target first marks the binding as released, so a repeated unbind throws rather
        // than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once cleared, the view no longer references its child widgets, and bindView on it would
        // hit null fields.
        target.tv_card_name = null;
        target.tv_card_detail = null;
        target.card_price = null;
        target.tv_ci = null;
        target.tv_store_price = null;
        target.tv_price_detail = null;
        target.tv_buy = null;
        target.item_view = null;

    }
}
