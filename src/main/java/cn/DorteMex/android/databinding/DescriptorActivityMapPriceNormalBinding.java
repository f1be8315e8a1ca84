/*
 * Holds typed references into the normal price layout. inflate produces the view tree and forwards
 * it to bind. bind finds the price container, the container named root and the price text,
 * stopping at the first absent one. Only when all three exist does it build the binding around the
 * RelativeLayout root, and nothing is changed afterwards.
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

public final class DescriptorActivityMapPriceNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDescriptorActivityMapPrice;

  @NonNull
  public final RelativeLayout llDescriptorActivityMapPriceRoot;

  /**
   * Its two containers use the same ids as the big variant; only this text view's id differs.
   */
  @NonNull
  public final TextView tvDescriptorActivityMapPrice;

  private DescriptorActivityMapPriceNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llDescriptorActivityMapPrice,
      @NonNull RelativeLayout llDescriptorActivityMapPriceRoot,
      @NonNull TextView tvDescriptorActivityMapPrice) {
    this.rootView = rootView;
    this.llDescriptorActivityMapPrice = llDescriptorActivityMapPrice;
    this.llDescriptorActivityMapPriceRoot = llDescriptorActivityMapPriceRoot;
    this.tvDescriptorActivityMapPrice = tvDescriptorActivityMapPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptorActivityMapPriceNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, the only combination that needs no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescriptorActivityMapPriceNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.descriptor_activity_map_price_normal, parent, false);
    // The parent is used only for layout params during inflation. Attaching happens here, so the
    // returned root is already in the parent when bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptorActivityMapPriceNormalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed check breaks out of this block, skipping the return and landing on the throw,
    // while id keeps the value of the check that failed.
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

      id = R.id.tv_descriptor_activity_map_price;
      TextView tvDescriptorActivityMapPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptorActivityMapPrice == null) {
        break missingId;
      }

      return new DescriptorActivityMapPriceNormalBinding((RelativeLayout) rootView,
          llDescriptorActivityMapPrice, llDescriptorActivityMapPriceRoot,
          tvDescriptorActivityMapPrice);
    }
    // For example, with the two containers present but the text absent, the exception reads
    // Missing required view with ID: followed by a name ending in
    // id/tv_descriptor_activity_map_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
