/*
 * Holds typed references to five views that the order_confirm_optional_other_module layout adds
 * into a caller's container. inflate requires a non-null parent, inflates the layout straight into
 * it, and then binds against that parent, so the parent itself becomes the binding's root. bind
 * looks up each required ID in a fixed order and throws a NullPointerException naming the first ID
 * it cannot find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class OrderConfirmOptionalOtherModuleBinding implements ViewBinding {
  /**
   * A plain View that is never cast, so bind accepts any view holding these five IDs below it. For
   * inflate, this is the caller's parent, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout orderConfirmMergeProductOtherParent;

  @NonNull
  public final TextView orderPowerDescription;

  @NonNull
  public final ImageView orderPowerImageRoundCorner;

  @NonNull
  public final FrameLayout orderPowerInsuranceOptional;

  @NonNull
  public final TextView orderPowerTitle;

  private OrderConfirmOptionalOtherModuleBinding(@NonNull View rootView,
      @NonNull LinearLayout orderConfirmMergeProductOtherParent,
      @NonNull TextView orderPowerDescription, @NonNull ImageView orderPowerImageRoundCorner,
      @NonNull FrameLayout orderPowerInsuranceOptional, @NonNull TextView orderPowerTitle) {
    this.rootView = rootView;
    this.orderConfirmMergeProductOtherParent = orderConfirmMergeProductOtherParent;
    this.orderPowerDescription = orderPowerDescription;
    this.orderPowerImageRoundCorner = orderPowerImageRoundCorner;
    this.orderPowerInsuranceOptional = orderPowerInsuranceOptional;
    this.orderPowerTitle = orderPowerTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmOptionalOtherModuleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail here with the message parent, before the
    // inflater is ever called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so the layout's views end up inside
    // it and no separate addView is needed.
    inflater.inflate(R.layout.order_confirm_optional_other_module, parent);
    // Binds the parent, not the value inflate returned, so getRoot later returns the caller's
    // container. The lookups search everything in that container, not only the views just added.
    return bind(parent);
  }

  @NonNull
  public static OrderConfirmOptionalOtherModuleBinding bind(@NonNull View rootView) {
    // The first lookup that finds no view breaks out with its ID.
    int id;
    missingId: {
      id = R.id.order_confirm_merge_product_other_parent;
      LinearLayout orderConfirmMergeProductOtherParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductOtherParent == null) {
        break missingId;
      }

      id = R.id.order_power_description;
      TextView orderPowerDescription = ViewBindings.findChildViewById(rootView, id);
      if (orderPowerDescription == null) {
        break missingId;
      }

      id = R.id.order_power_image_roundCorner;
      ImageView orderPowerImageRoundCorner = ViewBindings.findChildViewById(rootView, id);
      if (orderPowerImageRoundCorner == null) {
        break missingId;
      }

      id = R.id.order_power_insurance_optional;
      FrameLayout orderPowerInsuranceOptional = ViewBindings.findChildViewById(rootView, id);
      if (orderPowerInsuranceOptional == null) {
        break missingId;
      }

      id = R.id.order_power_title;
      TextView orderPowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderPowerTitle == null) {
        break missingId;
      }

      return new OrderConfirmOptionalOtherModuleBinding(rootView, orderConfirmMergeProductOtherParent,
          orderPowerDescription, orderPowerImageRoundCorner, orderPowerInsuranceOptional,
          orderPowerTitle);
    }
    // Names the ID that caused the break; for example, a missing order_power_title gives a message
    // ending in id/order_power_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
