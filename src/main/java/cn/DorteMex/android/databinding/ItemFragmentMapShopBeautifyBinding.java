/*
 * Binds the item_fragment_map_shop_beautify layout, whose RelativeLayout root holds three
 * TextViews. inflate builds the view tree and delegates to bind, which resolves the three text
 * views in field order and passes them with the root to the private constructor. The root fills
 * two fields: rootView, returned by getRoot, and rlItemFragmentMapShopBeautifyRoot, so both refer
 * to the same object. Any missing text view aborts binding with a NullPointerException naming that
 * view's id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemFragmentMapShopBeautifyBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind casts the root instead of searching for it, because
   * findChildViewById looks only among the root's descendants.
   */
  @NonNull
  public final RelativeLayout rlItemFragmentMapShopBeautifyRoot;

  @NonNull
  public final TextView tvItemFragmentMapShopBeautify;

  @NonNull
  public final TextView tvItemFragmentMapShopBeautifyPrice;

  @NonNull
  public final TextView tvItemFragmentMapShopBeautifyRmb;

  private ItemFragmentMapShopBeautifyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlItemFragmentMapShopBeautifyRoot,
      @NonNull TextView tvItemFragmentMapShopBeautify,
      @NonNull TextView tvItemFragmentMapShopBeautifyPrice,
      @NonNull TextView tvItemFragmentMapShopBeautifyRmb) {
    this.rootView = rootView;
    this.rlItemFragmentMapShopBeautifyRoot = rlItemFragmentMapShopBeautifyRoot;
    this.tvItemFragmentMapShopBeautify = tvItemFragmentMapShopBeautify;
    this.tvItemFragmentMapShopBeautifyPrice = tvItemFragmentMapShopBeautifyPrice;
    this.tvItemFragmentMapShopBeautifyRmb = tvItemFragmentMapShopBeautifyRmb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentMapShopBeautifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentMapShopBeautifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_fragment_map_shop_beautify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentMapShopBeautifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any id is checked.
      RelativeLayout rlItemFragmentMapShopBeautifyRoot = (RelativeLayout) rootView;

      // Lookups run in field order. For example, if the price view is absent, the block breaks
      // with id set to tv_item_fragment_map_shop_beautify_price, and the rmb view is never
      // searched.
      id = R.id.tv_item_fragment_map_shop_beautify;
      TextView tvItemFragmentMapShopBeautify = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFragmentMapShopBeautify == null) {
        break missingId;
      }

      id = R.id.tv_item_fragment_map_shop_beautify_price;
      TextView tvItemFragmentMapShopBeautifyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFragmentMapShopBeautifyPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_fragment_map_shop_beautify_rmb;
      TextView tvItemFragmentMapShopBeautifyRmb = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFragmentMapShopBeautifyRmb == null) {
        break missingId;
      }

      return new ItemFragmentMapShopBeautifyBinding((RelativeLayout) rootView,
          rlItemFragmentMapShopBeautifyRoot, tvItemFragmentMapShopBeautify,
          tvItemFragmentMapShopBeautifyPrice, tvItemFragmentMapShopBeautifyRmb);
    }
    // Only a break reaches this point, so id names the first view that was not found, resolved to
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
