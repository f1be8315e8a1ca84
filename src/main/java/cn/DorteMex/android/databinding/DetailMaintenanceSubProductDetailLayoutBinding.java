/*
 * Binds the detail_maintenance_sub_product_detail layout to typed fields: a LinearLayout root with
 * one ConstraintLayout and four text views found below it. The inflate overloads build the tree
 * and pass its root to bind, which looks the five views up in order. It returns a binding only if
 * all five are present; otherwise it throws, naming the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailMaintenanceSubProductDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSubProduct;

  @NonNull
  public final THDesignTextView tvSubProductNumber;

  @NonNull
  public final THDesignTextView tvSubProductTakePrice;

  @NonNull
  public final THDesignTextView tvSubProductTakeReferencePrice;

  @NonNull
  public final THDesignTextView tvSubProductTitle;

  private DetailMaintenanceSubProductDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSubProduct, @NonNull THDesignTextView tvSubProductNumber,
      @NonNull THDesignTextView tvSubProductTakePrice,
      @NonNull THDesignTextView tvSubProductTakeReferencePrice,
      @NonNull THDesignTextView tvSubProductTitle) {
    this.rootView = rootView;
    this.clSubProduct = clSubProduct;
    this.tvSubProductNumber = tvSubProductNumber;
    this.tvSubProductTakePrice = tvSubProductTakePrice;
    this.tvSubProductTakeReferencePrice = tvSubProductTakeReferencePrice;
    this.tvSubProductTitle = tvSubProductTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailMaintenanceSubProductDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add the root wherever
    // it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailMaintenanceSubProductDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done by the explicit addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_maintenance_sub_product_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailMaintenanceSubProductDetailLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the view that was not
    // found; e.g. if only tv_sub_product_title is missing, four lookups pass and the error names
    // tv_sub_product_title.
    missingId: {
      id = R.id.cl_sub_product;
      ConstraintLayout clSubProduct = ViewBindings.findChildViewById(rootView, id);
      if (clSubProduct == null) {
        break missingId;
      }

      id = R.id.tv_sub_product_number;
      THDesignTextView tvSubProductNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSubProductNumber == null) {
        break missingId;
      }

      id = R.id.tv_sub_product_take_price;
      THDesignTextView tvSubProductTakePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSubProductTakePrice == null) {
        break missingId;
      }

      id = R.id.tv_sub_product_take_reference_price;
      THDesignTextView tvSubProductTakeReferencePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSubProductTakeReferencePrice == null) {
        break missingId;
      }

      id = R.id.tv_sub_product_title;
      THDesignTextView tvSubProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubProductTitle == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new DetailMaintenanceSubProductDetailLayoutBinding((LinearLayout) rootView, clSubProduct,
          tvSubProductNumber, tvSubProductTakePrice, tvSubProductTakeReferencePrice,
          tvSubProductTitle);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
