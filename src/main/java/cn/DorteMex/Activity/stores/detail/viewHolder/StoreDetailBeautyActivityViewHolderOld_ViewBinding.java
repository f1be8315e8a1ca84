/*
 * Connects the fields of `StoreDetailBeautyActivityViewHolderOld` to the views of its item layout.
 * `ButterKnife.bind` in that holder's constructor creates this object, which looks up each listed
 * id under the source view, checks its class and stores it on the holder. `unbind` nulls the same
 * fields and can succeed only once per binding object.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.stores.product.widget.TransparentRelativeLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.PriceTextView;

public class StoreDetailBeautyActivityViewHolderOld_ViewBinding implements Unbinder {
  /**
   * Kept so `unbind` can reach the holder's fields; it is set to null by `unbind`, which marks
   * this binding as used up.
   */
  private StoreDetailBeautyActivityViewHolderOld target;

  /**
   * Each `findRequiredViewAsType` call throws an `IllegalStateException` naming the quoted field
   * when the id is missing under source or the view is not of the given class. A layout that lacks
   * one of these ids therefore fails when the holder is constructed, not later inside `bind`.
   */
  @UiThread
  public StoreDetailBeautyActivityViewHolderOld_ViewBinding(
      StoreDetailBeautyActivityViewHolderOld target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(
        source, R.id.beauty_service_root_view, "field 'rootView'", TransparentRelativeLayout.class);
    target.product_image = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'product_image'", ImageView.class
    );
    target.product_title = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'product_title'"
        , TextView.class);
    target.comment_order_layout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'comment_order_layout'"
        , LinearLayout.class);
    target.comment_rate = Utils.findRequiredViewAsType(source, R.id.comment_rate, "field 'comment_rate'"
        , TextView.class);
    target.sold_count = Utils.findRequiredViewAsType(source, R.id.sold_count, "field 'sold_count'"
        , TextView.class);
    target.product_price = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'product_price'"
        , PriceTextView.class);
    target.origin_price_des = Utils.findRequiredViewAsType(source, R.id.origin_price_des, "field 'origin_price_des'",
        TextView.class);
    target.origin_price = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'origin_price'"
        , TextView.class);
    target.click_buy = Utils.findRequiredViewAsType(source, R.id.store_detail_click_buy, "field 'click_buy'"
        , TextView.class);
    target.sold_out = Utils.findRequiredViewAsType(source, R.id.sold_out, "field 'sold_out'",
        ImageView.class);
    // The divider field is declared as a plain `View`, so the lookup needs no class check or cast.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.sur_plus_count = Utils.findRequiredViewAsType(source, R.id.sur_plus_count, "field 'sur_plus_count'"
        , TextView.class);
    target.sur_plus_text = Utils.findRequiredViewAsType(source, R.id.sur_plus_text, "field 'sur_plus_text'"
        , TextView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'commentText'", TextView.class);
    // The annual-card views are required like all the others, so the layout must still contain
    // these ids even though the holder keeps the card hidden.
    target.beauty_annuan_card_root_view = Utils.findRequiredViewAsType(source, R.id.rr_beauty_annual_card_root_view
        , "field 'beauty_annuan_card_root_view'", RelativeLayout.class);
    target.beautyAnnualCardSlogan = Utils.findRequiredViewAsType(source, R.id.beauty_annual_card_slogan,
        "field 'beautyAnnualCardSlogan'", TextView.class);
    target.beautyAnnualCardDescription = Utils.findRequiredViewAsType(source, R.id.card_description,
        "field 'beautyAnnualCardDescription'", TextView.class);
    target.beautyAnnualCardPrice = Utils.findRequiredViewAsType(source, R.id.card_price,
        "field 'beautyAnnualCardPrice'", TuhuMediumTextView.class);
    target.price_tag = Utils.findRequiredViewAsType(source, R.id.price_tag,
        "field 'price_tag'", TextView.class);
    target.tv_bookable = Utils.findRequiredViewAsType(source, R.id.tv_bookable,
        "field 'tv_bookable'", TextView.class);
  }

  /**
   * This copies `target` into a local and nulls the member before clearing anything. A second call
   * therefore sees null and throws instead of passing silently.
   */
  @Override
  @CallSuper
  public void unbind() {
    StoreDetailBeautyActivityViewHolderOld target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // This nulls every view reference assigned in the constructor so the holder stops pointing
    // into the view tree. The holder's `context` and `listener` fields are not touched here.
    target.rootView = null;
    target.product_image = null;
    target.product_title = null;
    target.comment_order_layout = null;
    target.comment_rate = null;
    target.sold_count = null;
    target.product_price = null;
    target.origin_price_des = null;
    target.origin_price = null;
    target.click_buy = null;
    target.sold_out = null;
    target.divider = null;
    target.sur_plus_count = null;
    target.sur_plus_text = null;
    target.commentText = null;
    target.beauty_annuan_card_root_view = null;
    target.beautyAnnualCardSlogan = null;
    target.beautyAnnualCardDescription = null;
    target.beautyAnnualCardPrice = null;
    target.price_tag = null;
    target.tv_bookable = null;
  }
}
