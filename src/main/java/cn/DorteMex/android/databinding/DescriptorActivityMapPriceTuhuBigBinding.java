/*
 * Gives typed access to the big Tuhu price layout. Both inflate overloads end in bind, which
 * resolves the shared price containers and the big Tuhu text by id. bind throws on the first
 * absent view; otherwise it wraps them with the root in final, non-null fields. getRoot hands back
 * the RelativeLayout for placing in the view hierarchy.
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

public final class DescriptorActivityMapPriceTuhuBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDescriptorActivityMapPrice;

  @NonNull
  public final RelativeLayout llDescriptorActivityMapPriceRoot;

  /**
   * The only field whose id is specific to this layout; the two containers use the same ids as the
   * other price bindings.
   */
  @NonNull
  public final TextView tvDescriptorActivityMapPriceTuhuBig;

  private DescriptorActivityMapPriceTuhuBigBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llDescriptorActivityMapPrice,
      @NonNull RelativeLayout llDescriptorActivityMapPriceRoot,
      @NonNull TextView tvDescriptorActivityMapPriceTuhuBig) {
    this.rootView = rootView;
    this.llDescriptorActivityMapPrice = llDescriptorActivityMapPrice;
    this.llDescriptorActivityMapPriceRoot = llDescriptorActivityMapPriceRoot;
    this.tvDescriptorActivityMapPriceTuhuBig = tvDescriptorActivityMapPriceTuhuBig;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptorActivityMapPriceTuhuBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the caller must add getRoot to a
    // parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescriptorActivityMapPriceTuhuBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root. Using false leaves attaching to the
    // addView step, so every path still ends in bind.
    View root = inflater.inflate(R.layout.descriptor_activity_map_price_tuhu_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptorActivityMapPriceTuhuBigBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is declared outside the labeled block, so its last value survives the break and can be
    // read by the throw below.
    missingId: {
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

      id = R.id.tv_descriptor_activity_map_price_tuhu_big;
      TextView tvDescriptorActivityMapPriceTuhuBig = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptorActivityMapPriceTuhuBig == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast throws ClassCastException unless
      // the layout's root is a RelativeLayout.
      return new DescriptorActivityMapPriceTuhuBigBinding((RelativeLayout) rootView,
          llDescriptorActivityMapPrice, llDescriptorActivityMapPriceRoot,
          tvDescriptorActivityMapPriceTuhuBig);
    }
    // getResourceName turns the int id into its full resource name. For example, when the Tuhu
    // text is absent the name ends in id/tv_descriptor_activity_map_price_tuhu_big.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
