/*
 * Binds the big normal price layout. inflate loads it and passes the root to bind, which resolves
 * three child views by id in a fixed order: the two containers, then the big price text. bind
 * keeps them with the root in final fields. The returned object is the only handle callers need,
 * its fields never change after construction, and none of them is null.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class DescriptorActivityMapPriceNormalBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDescriptorActivityMapPrice;

  @NonNull
  public final RelativeLayout llDescriptorActivityMapPriceRoot;

  @NonNull
  public final TextView tvDescriptorActivityMapPriceBig;

  /**
   * Only bind calls this, after each lookup has returned a non-null view.
   */
  private DescriptorActivityMapPriceNormalBigBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llDescriptorActivityMapPrice,
      @NonNull RelativeLayout llDescriptorActivityMapPriceRoot,
      @NonNull TextView tvDescriptorActivityMapPriceBig) {
    this.rootView = rootView;
    this.llDescriptorActivityMapPrice = llDescriptorActivityMapPrice;
    this.llDescriptorActivityMapPriceRoot = llDescriptorActivityMapPriceRoot;
    this.tvDescriptorActivityMapPriceBig = tvDescriptorActivityMapPriceBig;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptorActivityMapPriceNormalBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the returned root stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescriptorActivityMapPriceNormalBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that addView below does the attaching. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.descriptor_activity_map_price_normal_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptorActivityMapPriceNormalBigBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_descriptor_activity_map_price;
      LinearLayout llDescriptorActivityMapPrice = ViewBindings.findChildViewById(rootView, id);
      if (llDescriptorActivityMapPrice == null) {
        break missingId;
      }

      id = R.id.ll_descriptor_activity_map_price_root;
      // Despite the root in its name, this view is looked up beneath rootView, so it is a separate
      // view from the one getRoot returns.
      RelativeLayout llDescriptorActivityMapPriceRoot = ViewBindings.findChildViewById(rootView, id);
      if (llDescriptorActivityMapPriceRoot == null) {
        break missingId;
      }

      id = R.id.tv_descriptor_activity_map_price_big;
      TextView tvDescriptorActivityMapPriceBig = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptorActivityMapPriceBig == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new DescriptorActivityMapPriceNormalBigBinding((RelativeLayout) rootView,
          llDescriptorActivityMapPrice, llDescriptorActivityMapPriceRoot,
          tvDescriptorActivityMapPriceBig);
    }
    // If only the price text is absent, id is R.id.tv_descriptor_activity_map_price_big and the
    // message ends with id/tv_descriptor_activity_map_price_big.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
