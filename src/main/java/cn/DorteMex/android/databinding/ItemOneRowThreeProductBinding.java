/*
 * Wraps the inflated item_one_row_three_product layout and gives typed, non-null access to its
 * root ConstraintLayout and seven child views. Both inflate overloads inflate the layout,
 * optionally attach it to a parent, and then call bind. bind looks up each required child in a
 * fixed order and stops at the first one that is missing. When a child is missing, it throws a
 * NullPointerException that names the missing resource. An instance is immutable once built, so
 * callers read its public fields directly.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignPriceTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class ItemOneRowThreeProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind sets this to the root view itself, so clRoot == getRoot() always
   * holds.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivProductImg;

  @NonNull
  public final LinearLayout llProduct;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final THDesignPriceTextView thPriceView;

  @NonNull
  public final THDesignTextView tvPriceReference;

  @NonNull
  public final THDesignTextView tvProductName;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * is non-null.
   */
  private ItemOneRowThreeProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivImg, @NonNull ImageView ivProductImg,
      @NonNull LinearLayout llProduct, @NonNull RelativeLayout rlPrice,
      @NonNull THDesignPriceTextView thPriceView, @NonNull THDesignTextView tvPriceReference,
      @NonNull THDesignTextView tvProductName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivImg = ivImg;
    this.ivProductImg = ivProductImg;
    this.llProduct = llProduct;
    this.rlPrice = rlPrice;
    this.thPriceView = thPriceView;
    this.tvPriceReference = tvPriceReference;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemOneRowThreeProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ItemOneRowThreeProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately lets the parent supply layout params
    // during inflation while keeping attachment under this method's control.
    View root = inflater.inflate(R.layout.item_one_row_three_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOneRowThreeProductBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. The id variable
    // still holds the id that failed, so the error message names the first missing child in lookup
    // order.
    missingId: {
      // A root that is not a ConstraintLayout fails here with a ClassCastException before any
      // child lookup runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_product_img;
      ImageView ivProductImg = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImg == null) {
        break missingId;
      }

      id = R.id.ll_product;
      LinearLayout llProduct = ViewBindings.findChildViewById(rootView, id);
      if (llProduct == null) {
        break missingId;
      }

      id = cn.dortemex.kf.R.id.rl_price;
      RelativeLayout rlPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPrice == null) {
        break missingId;
      }

      // This id is an integer literal rather than an R field, so it must equal the id that the
      // inflated layout assigns to the price view.
      id = 2131301983;
      THDesignPriceTextView thPriceView = ViewBindings.findChildViewById(rootView, id);
      if (thPriceView == null) {
        break missingId;
      }

      id = R.id.tv_price_reference;
      THDesignTextView tvPriceReference = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceReference == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      THDesignTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // This is reached only when all seven lookups succeed.
      return new ItemOneRowThreeProductBinding((ConstraintLayout) rootView, clRoot, ivImg,
          ivProductImg, llProduct, rlPrice, thPriceView, tvPriceReference, tvProductName);
    }
    // getResourceName turns the failed id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
