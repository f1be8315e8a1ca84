/*
 * Binds the evaluate_product_detail layout to typed view fields, so callers can reach its views
 * without doing their own id lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind finds each required view by id in a fixed order and builds the holder, or it fails
 * with the name of the first view that is absent. The root LinearLayout is kept twice: once as the
 * private root returned by getRoot and once as the public llProductRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.OrderInfoCore.View.CommentRateItemView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

/**
 * All fields are final and are set once by the private constructor, so an instance can only come
 * from bind or from inflate.
 */
public final class EvaluateProductDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentRateItemView crivProductEmployeeOuter;

  @NonNull
  public final ImageView ivProductEmployee;

  @NonNull
  public final LinearLayout llOneKey;

  @NonNull
  public final LinearLayout llProductEmployeeItem;

  @NonNull
  public final LinearLayout llProductEmployeeRate;

  @NonNull
  public final LinearLayout llProductList;

  @NonNull
  public final LinearLayout llProductListRoot;

  @NonNull
  public final LinearLayout llProductRoot;

  @NonNull
  public final LinearLayout llShowAll;

  @NonNull
  public final IconFontTextView tvMoreIcon;

  @NonNull
  public final THDesignButtonView tvOneKey;

  @NonNull
  public final THDesignTextView tvProductEmployee;

  @NonNull
  public final THDesignTextView tvShowAll;

  private EvaluateProductDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommentRateItemView crivProductEmployeeOuter, @NonNull ImageView ivProductEmployee,
      @NonNull LinearLayout llOneKey, @NonNull LinearLayout llProductEmployeeItem,
      @NonNull LinearLayout llProductEmployeeRate, @NonNull LinearLayout llProductList,
      @NonNull LinearLayout llProductListRoot, @NonNull LinearLayout llProductRoot,
      @NonNull LinearLayout llShowAll, @NonNull IconFontTextView tvMoreIcon,
      @NonNull THDesignButtonView tvOneKey, @NonNull THDesignTextView tvProductEmployee,
      @NonNull THDesignTextView tvShowAll) {
    this.rootView = rootView;
    this.crivProductEmployeeOuter = crivProductEmployeeOuter;
    this.ivProductEmployee = ivProductEmployee;
    this.llOneKey = llOneKey;
    this.llProductEmployeeItem = llProductEmployeeItem;
    this.llProductEmployeeRate = llProductEmployeeRate;
    this.llProductList = llProductList;
    this.llProductListRoot = llProductListRoot;
    this.llProductRoot = llProductRoot;
    this.llShowAll = llShowAll;
    this.tvMoreIcon = tvMoreIcon;
    this.tvOneKey = tvOneKey;
    this.tvProductEmployee = tvProductEmployee;
    this.tvShowAll = tvShowAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluateProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent is still used to build
    // the root's layout params, and attaching is done by the explicit addView below, so bind
    // always receives the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.evaluate_product_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateProductDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Every lookup assigns id before it searches. For example, if only tv_one_key is missing, the
    // nine lookups before it succeed and the break leaves id as R.id.tv_one_key.
    missingId: {
      id = R.id.criv_product_employee_outer;
      // findChildViewById returns null when no view below rootView has this id. The assignment to
      // the typed local casts the result, so a view with the right id but the wrong class fails
      // with ClassCastException rather than taking the break.
      CommentRateItemView crivProductEmployeeOuter = ViewBindings.findChildViewById(rootView, id);
      if (crivProductEmployeeOuter == null) {
        break missingId;
      }

      id = R.id.iv_product_employee;
      ImageView ivProductEmployee = ViewBindings.findChildViewById(rootView, id);
      if (ivProductEmployee == null) {
        break missingId;
      }

      id = R.id.ll_one_key;
      LinearLayout llOneKey = ViewBindings.findChildViewById(rootView, id);
      if (llOneKey == null) {
        break missingId;
      }

      id = R.id.ll_product_employee_item;
      LinearLayout llProductEmployeeItem = ViewBindings.findChildViewById(rootView, id);
      if (llProductEmployeeItem == null) {
        break missingId;
      }

      id = R.id.ll_product_employee_rate;
      LinearLayout llProductEmployeeRate = ViewBindings.findChildViewById(rootView, id);
      if (llProductEmployeeRate == null) {
        break missingId;
      }

      id = R.id.ll_product_list;
      LinearLayout llProductList = ViewBindings.findChildViewById(rootView, id);
      if (llProductList == null) {
        break missingId;
      }

      id = R.id.ll_product_list_root;
      LinearLayout llProductListRoot = ViewBindings.findChildViewById(rootView, id);
      if (llProductListRoot == null) {
        break missingId;
      }

      // The root itself is used as llProductRoot, so no lookup is made for it. A root that is not
      // a LinearLayout throws ClassCastException here, after the seven earlier views were found.
      LinearLayout llProductRoot = (LinearLayout) rootView;

      id = R.id.ll_show_all;
      LinearLayout llShowAll = ViewBindings.findChildViewById(rootView, id);
      if (llShowAll == null) {
        break missingId;
      }

      id = R.id.tv_more_icon;
      IconFontTextView tvMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreIcon == null) {
        break missingId;
      }

      id = R.id.tv_one_key;
      THDesignButtonView tvOneKey = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKey == null) {
        break missingId;
      }

      id = R.id.tv_product_employee;
      THDesignTextView tvProductEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tvProductEmployee == null) {
        break missingId;
      }

      id = R.id.tv_show_all;
      THDesignTextView tvShowAll = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAll == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have returned non-null views.
      return new EvaluateProductDetailBinding((LinearLayout) rootView, crivProductEmployeeOuter,
          ivProductEmployee, llOneKey, llProductEmployeeItem, llProductEmployeeRate, llProductList,
          llProductListRoot, llProductRoot, llShowAll, tvMoreIcon, tvOneKey, tvProductEmployee,
          tvShowAll);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names an entry such as tv_show_all instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, so a layout that lacks several views needs repeated
    // runs to find them all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
