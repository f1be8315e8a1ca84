/*
 * Binds the shopping-cart price row layout: a RelativeLayout root with two TuhuRegularTextView
 * detail labels and a TuhuMediumTextView price. inflate builds the view tree and hands its root to
 * bind. bind looks up the three children in a fixed order and stops at the first absent one,
 * reporting its resource name in a NullPointerException.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShoppingCartPriceBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TuhuRegularTextView tvDetailDes;

  @NonNull
  public final TuhuRegularTextView tvDetailName;

  @NonNull
  public final TuhuMediumTextView tvPrice;

  private ItemShoppingCartPriceBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull TuhuRegularTextView tvDetailDes, @NonNull TuhuRegularTextView tvDetailName,
      @NonNull TuhuMediumTextView tvPrice) {
    this.rootView = rootView;
    this.tvDetailDes = tvDetailDes;
    this.tvDetailName = tvDetailName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingCartPriceBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingCartPriceBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because attaching inside inflate would return parent
    // rather than the layout root that bind needs; addView then attaches it, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_shopping_cart_price_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingCartPriceBottomBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break out of the labelled block, it
    // names the view that was missing; for example, if tv_detail_name is absent the exception
    // reports that ID and tv_price is never looked up.
    int id;
    missingId: {
      id = R.id.tv_detail_des;
      TuhuRegularTextView tvDetailDes = (TuhuRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDes == null) {
        break missingId;
      }

      id = R.id.tv_detail_name;
      TuhuRegularTextView tvDetailName = (TuhuRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetailName == null) {
        break missingId;
      }

      // This ID comes from cn.dortemex.kf.R, not from cn.DorteMex.android.R. It must match the ID the
      // layout assigns to the price view, or the lookup returns null and bind throws.
      id = cn.dortemex.kf.R.id.tv_price;
      TuhuMediumTextView tvPrice = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemShoppingCartPriceBottomBinding((RelativeLayout) rootView, tvDetailDes,
          tvDetailName, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
