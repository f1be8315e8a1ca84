/*
 * Looks up each bound widget of a BeautyCardBiggerView by resource id inside a source view and
 * stores it in the view's public fields, then clears those fields on unbind. The one-argument
 * constructor searches the target itself, so the target's layout must already be inflated. unbind
 * may run only once per binding object.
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

public class BeautyCardBiggerView_ViewBinding implements Unbinder {

    public BeautyCardBiggerView target;

    @UiThread
    public BeautyCardBiggerView_ViewBinding(BeautyCardBiggerView target) {
        this(target, target);
    }

    @UiThread
    public BeautyCardBiggerView_ViewBinding(BeautyCardBiggerView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
        // another type, so a layout mismatch shows up here instead of as a later null.
        target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
        target.tv_card_detail = Utils.findRequiredViewAsType(source, R.id.tv_card_detail, "field 'tv_card_detail'", TextView.class);
        target.card_price = Utils.findRequiredViewAsType(source, R.id.card_price, "field 'card_price'", PriceTextView.class);
        target.tv_ci = Utils.findRequiredViewAsType(source, R.id.tv_ci, "field 'tv_ci'", TextView.class);
        target.tv_store_price = Utils.findRequiredViewAsType(source, R.id.tv_store_price, "field 'tv_store_price'", TextView.class);
        target.tv_price_detail = Utils.findRequiredViewAsType(source, R.id.tv_price_detail, "field 'tv_price_detail'", TuhuAdaptionSizeTextView.class);
        target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
        // item_view is resolved from the cn.dortemex.kf resource class rather than cn.DorteMex.android.
        // The bound type is plain View, so no cast is checked.
        target.item_view = Utils.findRequiredView(source, cn.dortemex.kf.R.id.item_view, "field 'item_view'");
    }

    @CallSuper
    @Override
    public void unbind() {
        BeautyCardBiggerView target = this.target;
        // target doubles as the bound flag: it is cleared before the fields, so a second unbind
        // throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the view holds no references to its child widgets, and bindView
        // on the same target would dereference nulls.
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
