/*
 * Exposes the item_adapter_common_coupon_new layout, a RelativeLayout root with ten required child
 * views, as typed public fields. Both inflate overloads end in bind, which can also be called
 * directly on a root view that already exists. bind looks the ten ids up in a fixed order and
 * keeps each found view in a local. Only after the last lookup succeeds does it pass them all to
 * the private constructor; a missing one ends the search with an exception naming it.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAdapterCommonCouponNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgWithout;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutDiscount;

  @NonNull
  public final LinearLayout layoutTopRight;

  @NonNull
  public final TextView textCouponDiscount;

  @NonNull
  public final TextView textCouponFull;

  @NonNull
  public final TextView textCouponName;

  @NonNull
  public final TextView textCouponPay;

  @NonNull
  public final TextView textRepertory;

  /**
   * Private, so every instance comes from bind and every field holds a view that was actually
   * found.
   */
  private ItemAdapterCommonCouponNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgWithout, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutContainer, @NonNull LinearLayout layoutDiscount,
      @NonNull LinearLayout layoutTopRight, @NonNull TextView textCouponDiscount,
      @NonNull TextView textCouponFull, @NonNull TextView textCouponName,
      @NonNull TextView textCouponPay, @NonNull TextView textRepertory) {
    this.rootView = rootView;
    this.imgWithout = imgWithout;
    this.layoutBottom = layoutBottom;
    this.layoutContainer = layoutContainer;
    this.layoutDiscount = layoutDiscount;
    this.layoutTopRight = layoutTopRight;
    this.textCouponDiscount = textCouponDiscount;
    this.textCouponFull = textCouponFull;
    this.textCouponName = textCouponName;
    this.textCouponPay = textCouponPay;
    this.textRepertory = textRepertory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterCommonCouponNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterCommonCouponNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's own root rather than the parent, which bind
    // needs in order to cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.item_adapter_common_coupon_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterCommonCouponNewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imgWithout;
      ImageView imgWithout = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgWithout == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // layoutContainer has the root's type but is a separate child, since findChildViewById does
      // not match the root view itself.
      id = R.id.layoutContainer;
      RelativeLayout layoutContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layoutDiscount;
      LinearLayout layoutDiscount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscount == null) {
        break missingId;
      }

      id = R.id.layoutTopRight;
      LinearLayout layoutTopRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTopRight == null) {
        break missingId;
      }

      id = R.id.textCouponDiscount;
      // A view found under this id but of another class fails the TextView cast with
      // ClassCastException, not the missing-view exception.
      TextView textCouponDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCouponDiscount == null) {
        break missingId;
      }

      id = R.id.textCouponFull;
      TextView textCouponFull = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCouponFull == null) {
        break missingId;
      }

      id = R.id.textCouponName;
      TextView textCouponName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCouponName == null) {
        break missingId;
      }

      id = R.id.textCouponPay;
      TextView textCouponPay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCouponPay == null) {
        break missingId;
      }

      id = R.id.textRepertory;
      TextView textRepertory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRepertory == null) {
        break missingId;
      }

      // The root is cast here, after all ten lookups, so a wrong root layout type is reported only
      // when every child id was found.
      return new ItemAdapterCommonCouponNewBinding((RelativeLayout) rootView, imgWithout,
          layoutBottom, layoutContainer, layoutDiscount, layoutTopRight, textCouponDiscount,
          textCouponFull, textCouponName, textCouponPay, textRepertory);
    }
    // Example: if textCouponName is absent, the seven views before it are found and dropped, id
    // holds R.id.textCouponName, and textCouponPay and textRepertory are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
