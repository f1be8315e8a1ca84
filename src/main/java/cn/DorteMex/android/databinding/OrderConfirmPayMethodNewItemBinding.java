/*
 * Binds the order_confirm_pay_method_new_item layout with the same two child ids and the same
 * root-as-parent field as the pay item binding. Here, though, the name view must be the bold text
 * view type imported here rather than a plain TextView. Both inflate methods end in bind. bind
 * returns a binding only when both children are found, and otherwise throws a NullPointerException
 * that names the missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class OrderConfirmPayMethodNewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView orderConfirmPayChecked;

  @NonNull
  public final TuhuBoldTextView orderConfirmPayName;

  @NonNull
  public final LinearLayout orderConfirmPayParent;

  private OrderConfirmPayMethodNewItemBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView orderConfirmPayChecked,
      @NonNull TuhuBoldTextView orderConfirmPayName,
      @NonNull LinearLayout orderConfirmPayParent) {
    this.rootView = rootView;
    this.orderConfirmPayChecked = orderConfirmPayChecked;
    this.orderConfirmPayName = orderConfirmPayName;
    this.orderConfirmPayParent = orderConfirmPayParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmPayMethodNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmPayMethodNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached so that this layout's root is returned. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.order_confirm_pay_method_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmPayMethodNewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.order_confirm_pay_checked;
      // The lookups run in field order, so if both children are absent, only
      // order_confirm_pay_checked is named in the error.
      IconFontTextView orderConfirmPayChecked = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmPayChecked == null) {
        break missingId;
      }

      id = R.id.order_confirm_pay_name;
      // Because the target is the bold text view type, a layout that puts a plain TextView under
      // this id fails with a ClassCastException here, not with the missing-id error.
      TuhuBoldTextView orderConfirmPayName = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmPayName == null) {
        break missingId;
      }

      // The root itself is the parent, so it needs no lookup; the cast requires the root to be a
      // LinearLayout.
      LinearLayout orderConfirmPayParent = (LinearLayout) rootView;

      return new OrderConfirmPayMethodNewItemBinding((LinearLayout) rootView,
          orderConfirmPayChecked, orderConfirmPayName, orderConfirmPayParent);
    }
    // Reached only through a break, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
