/*
 * Binds the seven required views of order_item_customerchild, a layout with a LinearLayout root.
 * The inflate overloads create the layout and hand its root to bind. bind looks up each view by id
 * in turn and returns a binding only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing view. Callers then use the public final fields
 * directly.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderItemCustomerchildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button customerButton;

  @NonNull
  public final TextView customerDescription;

  /**
   * Bound as a plain View, so a widget of any type with this id is accepted.
   */
  @NonNull
  public final View customerLien;

  @NonNull
  public final TextView customerNumber;

  @NonNull
  public final TextView customerStatus;

  @NonNull
  public final TextView customerTheme;

  @NonNull
  public final TextView customerType;

  /**
   * Private, so bind is the only way in, and it passes each argument only after checking it is
   * non-null.
   */
  private OrderItemCustomerchildBinding(@NonNull LinearLayout rootView,
      @NonNull Button customerButton, @NonNull TextView customerDescription,
      @NonNull View customerLien, @NonNull TextView customerNumber,
      @NonNull TextView customerStatus, @NonNull TextView customerTheme,
      @NonNull TextView customerType) {
    this.rootView = rootView;
    this.customerButton = customerButton;
    this.customerDescription = customerDescription;
    this.customerLien = customerLien;
    this.customerNumber = customerNumber;
    this.customerStatus = customerStatus;
    this.customerTheme = customerTheme;
    this.customerType = customerType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemCustomerchildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemCustomerchildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent supplies only layout params, and the returned view is the
    // layout's own root, not parent.
    View root = inflater.inflate(R.layout.order_item_customerchild, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemCustomerchildBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.customer_button;
      Button customerButton = (Button) ViewBindings.findChildViewById(rootView, R.id.customer_button);
      if (customerButton == null) {
        break missingId;
      }

      id = R.id.customer_description;
      TextView customerDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.customer_description);
      if (customerDescription == null) {
        break missingId;
      }

      id = R.id.customer_lien;
      View customerLien = ViewBindings.findChildViewById(rootView, R.id.customer_lien);
      if (customerLien == null) {
        break missingId;
      }

      id = R.id.customer_number;
      TextView customerNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.customer_number);
      if (customerNumber == null) {
        break missingId;
      }

      id = R.id.customer_status;
      TextView customerStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.customer_status);
      if (customerStatus == null) {
        break missingId;
      }

      id = R.id.customer_theme;
      TextView customerTheme = (TextView) ViewBindings.findChildViewById(rootView, R.id.customer_theme);
      if (customerTheme == null) {
        break missingId;
      }

      id = R.id.customer_type;
      TextView customerType = (TextView) ViewBindings.findChildViewById(rootView, R.id.customer_type);
      if (customerType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new OrderItemCustomerchildBinding((LinearLayout) rootView, customerButton,
          customerDescription, customerLien, customerNumber, customerStatus, customerTheme,
          customerType);
    }
    // Example: if the first six views are found but customer_type is not, id holds
    // R.id.customer_type and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
