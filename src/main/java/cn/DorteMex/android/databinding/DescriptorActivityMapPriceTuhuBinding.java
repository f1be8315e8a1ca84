/*
 * Maps the Tuhu price layout onto a binding object. inflate turns the layout resource into views,
 * and bind checks that the price container, the container named root and the Tuhu price text are
 * all present. The private constructor then stores them beside the root. Because construction
 * happens only after every check passes, callers can use the public fields without null checks.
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

public final class DescriptorActivityMapPriceTuhuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDescriptorActivityMapPrice;

  @NonNull
  public final RelativeLayout llDescriptorActivityMapPriceRoot;

  @NonNull
  public final TextView tvDescriptorActivityMapPriceTuhu;

  /**
   * Takes views already checked by bind and does no checking of its own.
   */
  private DescriptorActivityMapPriceTuhuBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llDescriptorActivityMapPrice,
      @NonNull RelativeLayout llDescriptorActivityMapPriceRoot,
      @NonNull TextView tvDescriptorActivityMapPriceTuhu) {
    this.rootView = rootView;
    this.llDescriptorActivityMapPrice = llDescriptorActivityMapPrice;
    this.llDescriptorActivityMapPriceRoot = llDescriptorActivityMapPriceRoot;
    this.tvDescriptorActivityMapPriceTuhu = tvDescriptorActivityMapPriceTuhu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptorActivityMapPriceTuhuBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescriptorActivityMapPriceTuhuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on the root and
    // leaves attachment to the explicit addView. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.descriptor_activity_map_price_tuhu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptorActivityMapPriceTuhuBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This id is shared with the other price bindings. If this lookup fails, id keeps this value
      // and the message names ll_descriptor_activity_map_price.
      id = R.id.ll_descriptor_activity_map_price;
      LinearLayout llDescriptorActivityMapPrice = ViewBindings.findChildViewById(rootView, id);
      if (llDescriptorActivityMapPrice == null) {
        break missingId;
      }

      id = R.id.ll_descriptor_activity_map_price_root;
      RelativeLayout llDescriptorActivityMapPriceRoot = ViewBindings.findChildViewById(rootView, id);
      if (llDescriptorActivityMapPriceRoot == null) {
        break missingId;
      }

      id = R.id.tv_descriptor_activity_map_price_tuhu;
      TextView tvDescriptorActivityMapPriceTuhu = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptorActivityMapPriceTuhu == null) {
        break missingId;
      }

      // On this path every local is non-null, which meets the @NonNull fields.
      return new DescriptorActivityMapPriceTuhuBinding((RelativeLayout) rootView,
          llDescriptorActivityMapPrice, llDescriptorActivityMapPriceRoot,
          tvDescriptorActivityMapPriceTuhu);
    }
    // Converts the failing id to its name for the message, so an absent Tuhu text yields a name
    // ending in id/tv_descriptor_activity_map_price_tuhu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
