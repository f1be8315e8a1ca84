/*
 * Binds the payorderfimentadap layout: a LinearLayout root with two text views, two image views, a
 * plain view and a nested LinearLayout. inflate creates the layout and calls bind. bind looks up
 * the six ids in order and builds the holder only if each is found; the first missing id is named
 * in a NullPointerException.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PayorderfimentadapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Describe and PaymentWayName start with upper case because their ids Describe and
   * Payment_way_name do; the field names are camel-cased from those ids.
   */
  @NonNull
  public final TextView Describe;

  @NonNull
  public final TextView PaymentWayName;

  /**
   * Typed only as View, so bind accepts any view class with id order_Bottom.
   */
  @NonNull
  public final View orderBottom;

  @NonNull
  public final ImageView orderImages;

  @NonNull
  public final ImageView orderRightImages;

  @NonNull
  public final LinearLayout tabLeftParent;

  /**
   * Private and called only by bind once every lookup has succeeded, so it stores the references
   * without checks.
   */
  private PayorderfimentadapBinding(@NonNull LinearLayout rootView, @NonNull TextView Describe,
      @NonNull TextView PaymentWayName, @NonNull View orderBottom,
      @NonNull ImageView orderImages, @NonNull ImageView orderRightImages,
      @NonNull LinearLayout tabLeftParent) {
    this.rootView = rootView;
    this.Describe = Describe;
    this.PaymentWayName = PaymentWayName;
    this.orderBottom = orderBottom;
    this.orderImages = orderImages;
    this.orderRightImages = orderRightImages;
    this.tabLeftParent = tabLeftParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayorderfimentadapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayorderfimentadapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the new root for bind; attaching, if requested,
    // happens below.
    View root = inflater.inflate(R.layout.payorderfimentadap, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayorderfimentadapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are matched by exact resource name, so the mixed-case entries Describe,
      // Payment_way_name, order_Bottom and order_Right_images must keep that casing in the layout.
      id = R.id.Describe;
      TextView Describe = ViewBindings.findChildViewById(rootView, id);
      if (Describe == null) {
        break missingId;
      }

      id = R.id.Payment_way_name;
      TextView PaymentWayName = ViewBindings.findChildViewById(rootView, id);
      if (PaymentWayName == null) {
        break missingId;
      }

      id = R.id.order_Bottom;
      View orderBottom = ViewBindings.findChildViewById(rootView, id);
      if (orderBottom == null) {
        break missingId;
      }

      id = R.id.order_images;
      ImageView orderImages = ViewBindings.findChildViewById(rootView, id);
      if (orderImages == null) {
        break missingId;
      }

      id = R.id.order_Right_images;
      ImageView orderRightImages = ViewBindings.findChildViewById(rootView, id);
      if (orderRightImages == null) {
        break missingId;
      }

      id = R.id.tab_left_parent;
      LinearLayout tabLeftParent = ViewBindings.findChildViewById(rootView, id);
      if (tabLeftParent == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires a LinearLayout root and
      // throws ClassCastException otherwise.
      return new PayorderfimentadapBinding((LinearLayout) rootView, Describe, PaymentWayName,
          orderBottom, orderImages, orderRightImages, tabLeftParent);
    }
    // id still holds the last lookup tried, so the message names the first missing view in lookup
    // order, for example Payment_way_name when Describe exists but it does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
