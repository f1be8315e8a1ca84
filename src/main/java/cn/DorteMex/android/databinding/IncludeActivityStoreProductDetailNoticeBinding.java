/*
 * Binds the four TextViews of the include_activity_store_product_detail_notice layout to fields
 * under a LinearLayout root. Both inflate methods delegate to bind, which looks up
 * appointment_tips, the car-suited view, the valid-period view and warm_tips in that order. bind
 * builds the binding only if every lookup returns a view. Otherwise it throws a
 * NullPointerException naming the first id that was absent.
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

/**
 * Instances are immutable holders; the constructor is private and is reached only from bind once
 * all four views are found.
 */
public final class IncludeActivityStoreProductDetailNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appointmentTips;

  @NonNull
  public final TextView tvActivityStoreProductDetailCarSuited;

  @NonNull
  public final TextView tvActivityStoreProductDetailValidPeriod;

  @NonNull
  public final TextView warmTips;

  private IncludeActivityStoreProductDetailNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appointmentTips, @NonNull TextView tvActivityStoreProductDetailCarSuited,
      @NonNull TextView tvActivityStoreProductDetailValidPeriod, @NonNull TextView warmTips) {
    this.rootView = rootView;
    this.appointmentTips = appointmentTips;
    this.tvActivityStoreProductDetailCarSuited = tvActivityStoreProductDetailCarSuited;
    this.tvActivityStoreProductDetailValidPeriod = tvActivityStoreProductDetailValidPeriod;
    this.warmTips = warmTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeActivityStoreProductDetailNoticeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a root that is not attached to any parent and has no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeActivityStoreProductDetailNoticeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_activity_store_product_detail_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a failed lookup leaves the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static IncludeActivityStoreProductDetailNoticeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Because lookups run in a fixed order, a root that lacks both appointment_tips and warm_tips
    // reports only appointment_tips.
    missingId: {
      id = R.id.appointment_tips;
      TextView appointmentTips = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTips == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_product_detail_car_suited;
      TextView tvActivityStoreProductDetailCarSuited = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreProductDetailCarSuited == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_product_detail_valid_period;
      TextView tvActivityStoreProductDetailValidPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreProductDetailValidPeriod == null) {
        break missingId;
      }

      id = R.id.warm_tips;
      TextView warmTips = ViewBindings.findChildViewById(rootView, id);
      if (warmTips == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four views are found. A root of another type
      // raises ClassCastException here.
      return new IncludeActivityStoreProductDetailNoticeBinding((LinearLayout) rootView,
          appointmentTips, tvActivityStoreProductDetailCarSuited,
          tvActivityStoreProductDetailValidPeriod, warmTips);
    }
    // id holds the value set just before the break, so the message names the view that was
    // actually absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
