/*
 * Resolves each bound widget of a BlackCardView by resource id from a source view into its public
 * fields and clears them on unbind. The one-argument constructor searches the target itself, so
 * its layout must be inflated first, and each binding may be unbound only once.
 */
package cn.DorteMex.Activity.stores.detail.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.PriceTextView;

import butterknife.internal.Utils;

public class BlackCardView_ViewBinding implements Unbinder {

    public BlackCardView target;

    @UiThread
    public BlackCardView_ViewBinding(BlackCardView target) {
        this(target, target);
    }

    @UiThread
    public BlackCardView_ViewBinding(BlackCardView target, View source) {
        this.target = target;

        target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
        target.tv_card_detail = Utils.findRequiredViewAsType(source, R.id.tv_card_detail, "field 'tv_card_detail'", TextView.class);
        target.card_price = Utils.findRequiredViewAsType(source, R.id.card_price, "field 'card_price'", PriceTextView.class);
        target.tv_saved_price = Utils.findRequiredViewAsType(source, R.id.tv_saved_price, "field 'tv_saved_price'", TextView.class);
        // iv_proof_tag must be an ImageView in the layout, or the lookup throws naming the field.
        target.iv_proof_tag = Utils.findRequiredViewAsType(source, R.id.iv_proof_tag, "field 'iv_proof_tag'", ImageView.class);
        target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
        // Resolved from the cn.dortemex.kf resource class as plain View.
        target.item_view = Utils.findRequiredView(source, cn.dortemex.kf.R.id.item_view, "field 'item_view'");
    }

    @CallSuper
    @Override
    public void unbind() {
        BlackCardView target = this.target;
        // target acts as the bound flag and is cleared before the fields, so a second unbind
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After clearing, the view no longer references its child widgets and bindView on it would
        // dereference nulls.
        target.tv_card_name = null;
        target.tv_card_detail = null;
        target.card_price = null;
        target.tv_saved_price = null;
        target.iv_proof_tag = null;
        target.tv_buy = null;
        target.item_view = null;
    }
}
