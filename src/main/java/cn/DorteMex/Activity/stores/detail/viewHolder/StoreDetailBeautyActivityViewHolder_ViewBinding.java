/*
 * Connects fields of `StoreDetailBeautyActivityViewHolder` to views of a beauty-service item
 * layout by id and clears them again in `unbind`. The constructor assigns each field once, and
 * `unbind` can succeed only once per binding object.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.stores.product.widget.TransparentRelativeLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.PriceTextView;

public class StoreDetailBeautyActivityViewHolder_ViewBinding implements Unbinder {
  /**
   * Held for `unbind`; it becomes null after the first `unbind`, which is how a repeat call is
   * detected.
   */
  private StoreDetailBeautyActivityViewHolder target;

  /**
   * Each lookup throws an `IllegalStateException` naming the quoted field when the id is missing
   * or the view has another class, so a layout mismatch fails as soon as this constructor runs.
   */
  @UiThread
  public StoreDetailBeautyActivityViewHolder_ViewBinding(StoreDetailBeautyActivityViewHolder target,
      View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(
        source, R.id.beauty_service_root_view, "field 'rootView'", TransparentRelativeLayout.class);
    target.product_image = Utils.findRequiredViewAsType(source
        , R.id.product_image, "field 'product_image'", ImageView.class);
    target.product_title = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'product_title'"
        , TextView.class);
    target.sold_count = Utils.findRequiredViewAsType(source, R.id.sold_count, "field 'sold_count'"
        , TextView.class);
    target.product_price = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'product_price'"
        , PriceTextView.class);
    target.origin_price = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'origin_price'"
        , TextView.class);
    // The buy control is fetched as a `LinearLayout`, and the text inside it is bound separately
    // through its own id, so its label and its background can be set independently.
    target.click_buy = Utils.findRequiredViewAsType(source, R.id.store_detail_click_buy, "field 'click_buy'"
        , LinearLayout.class);
    target.click_buy_text = Utils.findRequiredViewAsType(source, R.id.store_detail_click_buy_text
        , "field 'click_buy_text'", TextView.class);
    target.sur_plus_text = Utils.findRequiredViewAsType(source, R.id.sur_plus_text, "field 'sur_plus_text'"
        , TextView.class);
    target.price_tag = Utils.findRequiredViewAsType(source, R.id.price_tag, "field 'price_tag'"
        , TextView.class);
    target.product_description = Utils.findRequiredViewAsType(source, R.id.product_description,
        "field 'product_description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the member before clearing fields makes any second `unbind` call throw "Bindings
    // already cleared."
    StoreDetailBeautyActivityViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears exactly the eleven fields assigned in the constructor, in the same order.
    target.rootView = null;
    target.product_image = null;
    target.product_title = null;
    target.sold_count = null;
    target.product_price = null;
    target.origin_price = null;
    target.click_buy = null;
    target.click_buy_text = null;
    target.sur_plus_text = null;
    target.price_tag = null;
    target.product_description = null;
  }
}
