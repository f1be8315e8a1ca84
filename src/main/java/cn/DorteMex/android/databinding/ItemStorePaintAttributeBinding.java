/*
 * Binds a RelativeLayout price block that holds several text views, a PriceTextView and a nested
 * RelativeLayout, each in a final field. The inflate overloads inflate
 * R.layout.item_store_paint_attribute and pass the root to bind. bind looks up six children by id,
 * takes paintPriceInfo from the root itself, and builds the binding only when every lookup
 * succeeds. A missing child ends in a NullPointerException that names its id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.PriceTextView;

public final class ItemStorePaintAttributeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView paintOriginPrice;

  @NonNull
  public final PriceTextView paintPrice;

  @NonNull
  public final TextView paintPriceDes;

  /**
   * Holds the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout paintPriceInfo;

  @NonNull
  public final TextView paintType;

  @NonNull
  public final RelativeLayout rlPriceActivity;

  private ItemStorePaintAttributeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView description1, @NonNull TextView paintOriginPrice,
      @NonNull PriceTextView paintPrice, @NonNull TextView paintPriceDes,
      @NonNull RelativeLayout paintPriceInfo, @NonNull TextView paintType,
      @NonNull RelativeLayout rlPriceActivity) {
    this.rootView = rootView;
    this.description1 = description1;
    this.paintOriginPrice = paintOriginPrice;
    this.paintPrice = paintPrice;
    this.paintPriceDes = paintPriceDes;
    this.paintPriceInfo = paintPriceInfo;
    this.paintType = paintType;
    this.rlPriceActivity = rlPriceActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStorePaintAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStorePaintAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_store_paint_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStorePaintAttributeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each of the six lookups, so a break leaves it on the first missing
      // child, in the order description1, paint_origin_price, paint_price, paint_price_des,
      // paint_type, rl_price_activity.
      id = R.id.description1;
      TextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.paint_origin_price;
      TextView paintOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (paintOriginPrice == null) {
        break missingId;
      }

      id = R.id.paint_price;
      PriceTextView paintPrice = ViewBindings.findChildViewById(rootView, id);
      if (paintPrice == null) {
        break missingId;
      }

      id = R.id.paint_price_des;
      TextView paintPriceDes = ViewBindings.findChildViewById(rootView, id);
      if (paintPriceDes == null) {
        break missingId;
      }

      // This line runs between lookups and has no id of its own, so a root that is not a
      // RelativeLayout throws ClassCastException here, before paint_type or rl_price_activity are
      // checked.
      RelativeLayout paintPriceInfo = (RelativeLayout) rootView;

      id = R.id.paint_type;
      TextView paintType = ViewBindings.findChildViewById(rootView, id);
      if (paintType == null) {
        break missingId;
      }

      id = R.id.rl_price_activity;
      RelativeLayout rlPriceActivity = ViewBindings.findChildViewById(rootView, id);
      if (rlPriceActivity == null) {
        break missingId;
      }

      return new ItemStorePaintAttributeBinding((RelativeLayout) rootView, description1,
          paintOriginPrice, paintPrice, paintPriceDes, paintPriceInfo, paintType, rlPriceActivity);
    }
    // Example: if the first four lookups succeed and paint_type is absent, id still equals
    // R.id.paint_type, so the message ends with paint_type's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
