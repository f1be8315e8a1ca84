/*
 * Holds typed references to the image view and three text views of the item_paint_selected_product
 * layout, whose root is a RelativeLayout. inflate creates the tree and hands its root to bind,
 * which looks up four required ids in order and builds the binding only if all are found;
 * otherwise it throws a NullPointerException naming the first missing id.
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
import cn.DorteMex.weidget.THDesignPriceTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class ItemPaintSelectedProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSprayProduct;

  @NonNull
  public final THDesignTextView tvSprayProductDescription;

  @NonNull
  public final THDesignTextView tvSprayProductName;

  /**
   * Typed as THDesignPriceTextView, unlike the two THDesignTextView fields above. The view under
   * tv_spray_product_pre_price must be that class, or bind's assignment fails with a
   * ClassCastException.
   */
  @NonNull
  public final THDesignPriceTextView tvSprayProductPrePrice;

  private ItemPaintSelectedProductBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSprayProduct, @NonNull THDesignTextView tvSprayProductDescription,
      @NonNull THDesignTextView tvSprayProductName,
      @NonNull THDesignPriceTextView tvSprayProductPrePrice) {
    this.rootView = rootView;
    this.ivSprayProduct = ivSprayProduct;
    this.tvSprayProductDescription = tvSprayProductDescription;
    this.tvSprayProductName = tvSprayProductName;
    this.tvSprayProductPrePrice = tvSprayProductPrePrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaintSelectedProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaintSelectedProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment is done by hand below so that bind
    // receives the item's own root rather than parent; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_paint_selected_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaintSelectedProductBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // id records the lookup in progress. For example, if the description view is absent, the first
    // lookup succeeds, id is left as R.id.tv_spray_product_description, and the message after the
    // block names it.
    missingId: {
      id = R.id.iv_spray_product;
      ImageView ivSprayProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivSprayProduct == null) {
        break missingId;
      }

      id = R.id.tv_spray_product_description;
      THDesignTextView tvSprayProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSprayProductDescription == null) {
        break missingId;
      }

      id = R.id.tv_spray_product_name;
      THDesignTextView tvSprayProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvSprayProductName == null) {
        break missingId;
      }

      id = R.id.tv_spray_product_pre_price;
      THDesignPriceTextView tvSprayProductPrePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSprayProductPrePrice == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a RelativeLayout, even when all
      // four children were found.
      return new ItemPaintSelectedProductBinding((RelativeLayout) rootView, ivSprayProduct,
          tvSprayProductDescription, tvSprayProductName, tvSprayProductPrePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
