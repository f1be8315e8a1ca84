/*
 * Binds the include_topic_product_info layout, an ImageView and three THDesignTextViews, under a
 * RelativeLayout root. inflate builds the tree and passes it to bind, which can also be called on
 * its own on a tree that is already inflated. bind looks up the four ids in order and constructs
 * the binding only once all of them are present.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class IncludeTopicProductInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final THDesignTextView tvProductName;

  @NonNull
  public final THDesignTextView tvProductOriginalPrice;

  @NonNull
  public final THDesignTextView tvProductTakePrice;

  private IncludeTopicProductInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivProduct, @NonNull THDesignTextView tvProductName,
      @NonNull THDesignTextView tvProductOriginalPrice,
      @NonNull THDesignTextView tvProductTakePrice) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.tvProductName = tvProductName;
    this.tvProductOriginalPrice = tvProductOriginalPrice;
    this.tvProductTakePrice = tvProductTakePrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTopicProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the root detached and without layout params from a parent; the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTopicProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_topic_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTopicProductInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The label lets each null check jump straight to the error path after the block and skip
    // construction, instead of nesting four if statements.
    missingId: {
      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      THDesignTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_original_price;
      THDesignTextView tvProductOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_take_price;
      THDesignTextView tvProductTakePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTakePrice == null) {
        break missingId;
      }

      // All four views are non-null here, which matches their @NonNull declarations. The root cast
      // throws ClassCastException if the layout's root is not a RelativeLayout.
      return new IncludeTopicProductInfoBinding((RelativeLayout) rootView, ivProduct, tvProductName,
          tvProductOriginalPrice, tvProductTakePrice);
    }
    // For example, if iv_product and tv_product_name are present but tv_product_original_price is
    // not, id still holds that third id and the message names it; tv_product_take_price is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
