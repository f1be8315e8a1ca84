/*
 * Binds the product_service_item layout: a RelativeLayout root holding an icon and two TextViews.
 * The inflate methods build the tree and hand it to bind. bind finds the three required children
 * and gives them to the private constructor, which stores them in public final fields. When a
 * child is absent, bind throws with that child's resource name instead of returning.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductServiceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This IconFontTextView is com.core.android.widget.iconfont's, not the cn.DorteMex.view.textview one
   * used in PopUpCouponBinding. A layout using the other class fails the cast in bind.
   */
  @NonNull
  public final IconFontTextView icon;

  @NonNull
  public final TextView serviceDetail;

  @NonNull
  public final TextView serviceName;

  private ProductServiceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView icon, @NonNull TextView serviceDetail,
      @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.icon = icon;
    this.serviceDetail = serviceDetail;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater returns the inflated item, not the parent. addView below
    // attaches it on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.product_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductServiceItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id before searching. A missing service_detail therefore leaves id at
    // R.id.service_detail, and service_name is never searched.
    missingId: {
      id = R.id.icon;
      IconFontTextView icon = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.service_detail;
      TextView serviceDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceDetail == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      // rootView is cast, not found by ID, because findChildViewById searches only its
      // descendants. A root that is not a RelativeLayout throws ClassCastException.
      return new ProductServiceItemBinding((RelativeLayout) rootView, icon, serviceDetail,
          serviceName);
    }
    // The full resource name of the missing ID, such as one ending in :id/service_name, becomes
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
