/*
 * Binds the detail_maintenance_product_detail layout to typed fields so callers reach its views
 * without their own lookups. Either inflate overload creates the view tree and hands its root to
 * bind. bind searches for seventeen required descendants by id in a fixed order and calls the
 * private constructor only after every search succeeds. The first missing view ends the process
 * with a NullPointerException naming that id, so no partly filled binding is returned. The root is
 * stored twice, as rootView and as llProductRoot, and getRoot returns that same LinearLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.Activity.tireinfo.widget.TireFlowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind is the single way to get an instance, whether called
 * directly on an existing tree or through inflate.
 */
public final class DetailMaintenanceProductDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clProductFold;

  @NonNull
  public final ConstraintLayout clProductUnfold;

  @NonNull
  public final ImageView ivProductUnfoldImage;

  @NonNull
  public final LinearLayout llChildrenProduct;

  /**
   * Taken from the root view itself rather than found by id, so bind never null-checks it and
   * never records an id for it.
   */
  @NonNull
  public final LinearLayout llProductRoot;

  @NonNull
  public final LinearLayout llProductUnfold;

  /**
   * Declared as TireFlowLayout, so the view with id ll_product_unfold_tag must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final TireFlowLayout llProductUnfoldTag;

  @NonNull
  public final THDesignTextView tvProductFoldBrand;

  @NonNull
  public final THDesignTextView tvProductFoldNumber;

  @NonNull
  public final THDesignTextView tvProductFoldTakePrice;

  @NonNull
  public final THDesignTextView tvProductFoldTakeReferencePrice;

  @NonNull
  public final THDesignTextView tvProductFoldTitle;

  @NonNull
  public final THDesignTextView tvProductUnfoldNumber;

  @NonNull
  public final THDesignTextView tvProductUnfoldProductName;

  @NonNull
  public final THDesignTextView tvProductUnfoldTakePrice;

  @NonNull
  public final THDesignTextView tvProductUnfoldTakeReferencePrice;

  @NonNull
  public final THDesignTextView tvProductUnfoldTitle;

  @NonNull
  public final THDesignTextView tvProductUnfoldUseNumber;

  private DetailMaintenanceProductDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clProductFold, @NonNull ConstraintLayout clProductUnfold,
      @NonNull ImageView ivProductUnfoldImage, @NonNull LinearLayout llChildrenProduct,
      @NonNull LinearLayout llProductRoot, @NonNull LinearLayout llProductUnfold,
      @NonNull TireFlowLayout llProductUnfoldTag, @NonNull THDesignTextView tvProductFoldBrand,
      @NonNull THDesignTextView tvProductFoldNumber,
      @NonNull THDesignTextView tvProductFoldTakePrice,
      @NonNull THDesignTextView tvProductFoldTakeReferencePrice,
      @NonNull THDesignTextView tvProductFoldTitle,
      @NonNull THDesignTextView tvProductUnfoldNumber,
      @NonNull THDesignTextView tvProductUnfoldProductName,
      @NonNull THDesignTextView tvProductUnfoldTakePrice,
      @NonNull THDesignTextView tvProductUnfoldTakeReferencePrice,
      @NonNull THDesignTextView tvProductUnfoldTitle,
      @NonNull THDesignTextView tvProductUnfoldUseNumber) {
    this.rootView = rootView;
    this.clProductFold = clProductFold;
    this.clProductUnfold = clProductUnfold;
    this.ivProductUnfoldImage = ivProductUnfoldImage;
    this.llChildrenProduct = llChildrenProduct;
    this.llProductRoot = llProductRoot;
    this.llProductUnfold = llProductUnfold;
    this.llProductUnfoldTag = llProductUnfoldTag;
    this.tvProductFoldBrand = tvProductFoldBrand;
    this.tvProductFoldNumber = tvProductFoldNumber;
    this.tvProductFoldTakePrice = tvProductFoldTakePrice;
    this.tvProductFoldTakeReferencePrice = tvProductFoldTakeReferencePrice;
    this.tvProductFoldTitle = tvProductFoldTitle;
    this.tvProductUnfoldNumber = tvProductUnfoldNumber;
    this.tvProductUnfoldProductName = tvProductUnfoldProductName;
    this.tvProductUnfoldTakePrice = tvProductUnfoldTakePrice;
    this.tvProductUnfoldTakeReferencePrice = tvProductUnfoldTakeReferencePrice;
    this.tvProductUnfoldTitle = tvProductUnfoldTitle;
    this.tvProductUnfoldUseNumber = tvProductUnfoldUseNumber;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailMaintenanceProductDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the layout
    // attributes on the XML root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is then called on it.
   */
  @NonNull
  public static DetailMaintenanceProductDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent produce the root's layout params
    // without adding it; the add happens once, below, and only when asked.
    View root = inflater.inflate(R.layout.detail_maintenance_product_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks that the given tree matches the layout: a missing id raises NullPointerException, and a
   * root that is not a LinearLayout raises ClassCastException at the cast of llProductRoot.
   */
  @NonNull
  public static DetailMaintenanceProductDetailLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, skipping the
    // return, so falling out of the block always means a view was not found.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the failing id;
      // e.g. if cl_product_fold is found but cl_product_unfold is not, id equals
      // R.id.cl_product_unfold when the block is left.
      id = R.id.cl_product_fold;
      ConstraintLayout clProductFold = ViewBindings.findChildViewById(rootView, id);
      if (clProductFold == null) {
        break missingId;
      }

      id = R.id.cl_product_unfold;
      ConstraintLayout clProductUnfold = ViewBindings.findChildViewById(rootView, id);
      if (clProductUnfold == null) {
        break missingId;
      }

      id = R.id.iv_product_unfold_image;
      ImageView ivProductUnfoldImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductUnfoldImage == null) {
        break missingId;
      }

      id = R.id.ll_children_product;
      LinearLayout llChildrenProduct = ViewBindings.findChildViewById(rootView, id);
      if (llChildrenProduct == null) {
        break missingId;
      }

      // The root is cast rather than searched for; this runs after four lookups have passed, so a
      // root that is not a LinearLayout fails here with ClassCastException, while id keeps the
      // last looked-up value.
      LinearLayout llProductRoot = (LinearLayout) rootView;

      id = R.id.ll_product_unfold;
      LinearLayout llProductUnfold = ViewBindings.findChildViewById(rootView, id);
      if (llProductUnfold == null) {
        break missingId;
      }

      id = R.id.ll_product_unfold_tag;
      TireFlowLayout llProductUnfoldTag = ViewBindings.findChildViewById(rootView, id);
      if (llProductUnfoldTag == null) {
        break missingId;
      }

      id = R.id.tv_product_fold_brand;
      THDesignTextView tvProductFoldBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvProductFoldBrand == null) {
        break missingId;
      }

      id = R.id.tv_product_fold_number;
      THDesignTextView tvProductFoldNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvProductFoldNumber == null) {
        break missingId;
      }

      id = R.id.tv_product_fold_take_price;
      THDesignTextView tvProductFoldTakePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductFoldTakePrice == null) {
        break missingId;
      }

      id = R.id.tv_product_fold_take_reference_price;
      THDesignTextView tvProductFoldTakeReferencePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductFoldTakeReferencePrice == null) {
        break missingId;
      }

      id = R.id.tv_product_fold_title;
      THDesignTextView tvProductFoldTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductFoldTitle == null) {
        break missingId;
      }

      id = R.id.tv_product_unfold_number;
      THDesignTextView tvProductUnfoldNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvProductUnfoldNumber == null) {
        break missingId;
      }

      id = R.id.tv_product_unfold_product_name;
      THDesignTextView tvProductUnfoldProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductUnfoldProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_unfold_take_price;
      THDesignTextView tvProductUnfoldTakePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductUnfoldTakePrice == null) {
        break missingId;
      }

      id = R.id.tv_product_unfold_take_reference_price;
      THDesignTextView tvProductUnfoldTakeReferencePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductUnfoldTakeReferencePrice == null) {
        break missingId;
      }

      id = R.id.tv_product_unfold_title;
      THDesignTextView tvProductUnfoldTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductUnfoldTitle == null) {
        break missingId;
      }

      id = R.id.tv_product_unfold_use_number;
      THDesignTextView tvProductUnfoldUseNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvProductUnfoldUseNumber == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views; the root appears twice in the
      // argument list, once as rootView and once as llProductRoot.
      return new DetailMaintenanceProductDetailLayoutBinding((LinearLayout) rootView, clProductFold,
          clProductUnfold, ivProductUnfoldImage, llChildrenProduct, llProductRoot, llProductUnfold,
          llProductUnfoldTag, tvProductFoldBrand, tvProductFoldNumber, tvProductFoldTakePrice,
          tvProductFoldTakeReferencePrice, tvProductFoldTitle, tvProductUnfoldNumber,
          tvProductUnfoldProductName, tvProductUnfoldTakePrice, tvProductUnfoldTakeReferencePrice,
          tvProductUnfoldTitle, tvProductUnfoldUseNumber);
    }
    // Turns the numeric id into its full resource name for the message; getResourceName throws
    // Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, because the block stops at the first break even if
    // later views are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
