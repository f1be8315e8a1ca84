/*
 * Sets and clears the view fields of an AddToOrderVH. The constructor looks up five views by id in
 * the row and casts each one to its field type, and unbind sets those fields back to null.
 */
package cn.DorteMex.Activity.shoppingcar.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.LabelLayout;

public class AddToOrderVH_ViewBinding implements Unbinder {
    private AddToOrderVH target;

    @UiThread
    public AddToOrderVH_ViewBinding(AddToOrderVH target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view
        // has a different type. The row layout therefore needs all five ids.
        target.productImg = Utils.findRequiredViewAsType(source, R.id.product_image,
                "field 'productImg'", ImageView.class);
        target.productPrice = Utils.findRequiredViewAsType(source, R.id.price_int,
                "field 'productPrice'", TextView.class);
        target.productTitle = Utils.findRequiredViewAsType(source, R.id.product_title,
                "field 'productTitle'", TextView.class);
        target.productTab = Utils.findRequiredViewAsType(source, R.id.tab_of_product,
                "field 'productTab'", LabelLayout.class);
        target.addToCar = Utils.findRequiredViewAsType(source, R.id.ic_add_good,
                "field 'addToCar'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddToOrderVH target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productImg = null;
        target.productPrice = null;
        target.productTitle = null;
        target.productTab = null;
        target.addToCar = null;
    }
}
