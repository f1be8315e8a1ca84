/*
 * Binds the cashier discount detail dialog layout. inflate builds the view tree from
 * dialog_fragment_cashier_discount_detail_layout and hands it to bind, which resolves six views
 * under the root by id in a fixed order. It stores them with the root in an instance whose fields
 * are all final. The references cover THDesign text views from the widget package, an image, a
 * nested LinearLayout, a RecyclerView and a plain View, so callers get typed views without
 * casting.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFragmentCashierDiscountDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignIconFontTextView close;

  @NonNull
  public final THDesignTextView discountTitle;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LinearLayout llDiscountContainer;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Declared as plain View, so bind accepts any view class under view_transparent and applies no
   * cast.
   */
  @NonNull
  public final View viewTransparent;

  private DialogFragmentCashierDiscountDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignIconFontTextView close, @NonNull THDesignTextView discountTitle,
      @NonNull ImageView imgTitle, @NonNull LinearLayout llDiscountContainer,
      @NonNull RecyclerView recyclerview, @NonNull View viewTransparent) {
    this.rootView = rootView;
    this.close = close;
    this.discountTitle = discountTitle;
    this.imgTitle = imgTitle;
    this.llDiscountContainer = llDiscountContainer;
    this.recyclerview = recyclerview;
    this.viewTransparent = viewTransparent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCashierDiscountDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCashierDiscountDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only lends its layout parameters, and attachToParent
    // set to true with a null parent would fail at addView below.
    View root = inflater.inflate(R.layout.dialog_fragment_cashier_discount_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCashierDiscountDetailLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    missingId: {
      id = R.id.close;
      // Each lookup casts to the field's class. A view with the right id but another class throws
      // ClassCastException instead of reaching the missing-id report.
      THDesignIconFontTextView close = (THDesignIconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.discount_title;
      THDesignTextView discountTitle = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (discountTitle == null) {
        break missingId;
      }

      id = R.id.img_title;
      ImageView imgTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.ll_discount_container;
      LinearLayout llDiscountContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDiscountContainer == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // The RecyclerView is only found and stored here. No adapter or layout manager is set in
      // this class.
      RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.view_transparent;
      View viewTransparent = ViewBindings.findChildViewById(rootView, id);
      if (viewTransparent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all six lookups, so a missing child is
      // reported before a wrong root type.
      return new DialogFragmentCashierDiscountDetailLayoutBinding((LinearLayout) rootView, close,
          discountTitle, imgTitle, llDiscountContainer, recyclerview, viewTransparent);
    }
    // getResourceName turns the failed id into package:type/name form. For example, if only the
    // list is absent, the message ends with <package>:id/recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
