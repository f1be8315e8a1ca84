/*
 * Binds the order_confirm_pay_item layout, whose LinearLayout root holds a checked-state icon text
 * view and a name text view. Both inflate methods end in bind, which finds the two children by id,
 * reuses the root as the parent field, and throws a NullPointerException naming the first missing
 * id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class OrderConfirmPayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView orderConfirmPayChecked;

  @NonNull
  public final TextView orderConfirmPayName;

  /**
   * Same object as rootView, because bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final LinearLayout orderConfirmPayParent;

  private OrderConfirmPayItemBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView orderConfirmPayChecked, @NonNull TextView orderConfirmPayName,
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
  public static OrderConfirmPayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmPayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root. A non-null parent still shapes
    // the root's layout params, and when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.order_confirm_pay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmPayItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.order_confirm_pay_checked;
      // The checked view must be an IconFontTextView or a subclass of it; any other class under
      // this id throws a ClassCastException here.
      IconFontTextView orderConfirmPayChecked = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmPayChecked == null) {
        break missingId;
      }

      id = R.id.order_confirm_pay_name;
      TextView orderConfirmPayName = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmPayName == null) {
        break missingId;
      }

      // No lookup or null check is needed here: the root itself fills this field, so it can never
      // be the view reported as missing.
      LinearLayout orderConfirmPayParent = (LinearLayout) rootView;

      return new OrderConfirmPayItemBinding((LinearLayout) rootView, orderConfirmPayChecked,
          orderConfirmPayName, orderConfirmPayParent);
    }
    // id still holds whichever of the two lookups returned null, and getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
