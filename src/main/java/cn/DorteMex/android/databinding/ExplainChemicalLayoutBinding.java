/*
 * Binds one inflated explain_chemical_layout tree and exposes its nine required child views as
 * final fields, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind, the only caller of the private constructor. bind looks up each id under the given root in
 * a fixed order and throws as soon as one is absent. The root must be a LinearLayout because bind
 * casts it before construction.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

public final class ExplainChemicalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View orderConfirmBottom;

  @NonNull
  public final View orderConfirmBottomLine;

  @NonNull
  public final TuhuRegularTextView orderConfirmMergeProductCount;

  /**
   * Bound to id order_confirm_merge_product_image_View, a FrameLayout. This is a different id from
   * the ImageView field below, which differs only by an underscore and letter case.
   */
  @NonNull
  public final FrameLayout orderConfirmMergeProductImageView;

  /**
   * Bound to id order_confirm_merge_product_imageView. The trailing 1 keeps this field name apart
   * from the FrameLayout field above.
   */
  @NonNull
  public final ImageView orderConfirmMergeProductImageView1;

  @NonNull
  public final TextView orderConfirmMergeProductName;

  @NonNull
  public final TuhuMediumTextView orderConfirmMergeProductPrices;

  @NonNull
  public final RelativeLayout orderConfirmMergeWrap;

  @NonNull
  public final View orderConfirmTop;

  /**
   * Runs only from bind, after every lookup has returned a view, so no field is ever null.
   */
  private ExplainChemicalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View orderConfirmBottom, @NonNull View orderConfirmBottomLine,
      @NonNull TuhuRegularTextView orderConfirmMergeProductCount,
      @NonNull FrameLayout orderConfirmMergeProductImageView,
      @NonNull ImageView orderConfirmMergeProductImageView1,
      @NonNull TextView orderConfirmMergeProductName,
      @NonNull TuhuMediumTextView orderConfirmMergeProductPrices,
      @NonNull RelativeLayout orderConfirmMergeWrap, @NonNull View orderConfirmTop) {
    this.rootView = rootView;
    this.orderConfirmBottom = orderConfirmBottom;
    this.orderConfirmBottomLine = orderConfirmBottomLine;
    this.orderConfirmMergeProductCount = orderConfirmMergeProductCount;
    this.orderConfirmMergeProductImageView = orderConfirmMergeProductImageView;
    this.orderConfirmMergeProductImageView1 = orderConfirmMergeProductImageView1;
    this.orderConfirmMergeProductName = orderConfirmMergeProductName;
    this.orderConfirmMergeProductPrices = orderConfirmMergeProductPrices;
    this.orderConfirmMergeWrap = orderConfirmMergeWrap;
    this.orderConfirmTop = orderConfirmTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainChemicalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainChemicalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach false even when attachToParent is true. The parent only supplies layout params
    // here, and addView below does the attaching, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.explain_chemical_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so if a child is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ExplainChemicalLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that failed. For
    // example, if order_confirm_bottom is found but order_confirm_bottom_line is not, the second
    // break fires with id equal to R.id.order_confirm_bottom_line, and the remaining seven lookups
    // never run.
    missingId: {
      id = R.id.order_confirm_bottom;
      View orderConfirmBottom = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottom == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_line;
      View orderConfirmBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomLine == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_count;
      // The lookup's return type is inferred from the variable. A view with this id but of another
      // class fails here with a ClassCastException.
      TuhuRegularTextView orderConfirmMergeProductCount = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductCount == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_image_View;
      FrameLayout orderConfirmMergeProductImageView = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductImageView == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_imageView;
      ImageView orderConfirmMergeProductImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductImageView1 == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_name;
      TextView orderConfirmMergeProductName = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductName == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_prices;
      TuhuMediumTextView orderConfirmMergeProductPrices = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductPrices == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_wrap;
      RelativeLayout orderConfirmMergeWrap = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeWrap == null) {
        break missingId;
      }

      id = R.id.order_confirm_top;
      View orderConfirmTop = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmTop == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view. The cast throws a ClassCastException
      // if the root is not a LinearLayout.
      return new ExplainChemicalLayoutBinding((LinearLayout) rootView, orderConfirmBottom,
          orderConfirmBottomLine, orderConfirmMergeProductCount, orderConfirmMergeProductImageView,
          orderConfirmMergeProductImageView1, orderConfirmMergeProductName,
          orderConfirmMergeProductPrices, orderConfirmMergeWrap, orderConfirmTop);
    }
    // Runs only after a break, and turns the failing numeric id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
