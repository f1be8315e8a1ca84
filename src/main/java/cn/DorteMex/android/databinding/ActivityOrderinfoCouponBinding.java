/*
 * Binds the seven child views of the activity_orderinfo_coupon layout, among them an XGGListView,
 * a SmartRefreshLayout, a Button and a TextView, to final fields that are non-null on any returned
 * instance. Callers either use inflate, which inflates and then calls bind, or call bind on an
 * existing root. bind looks the views up in a fixed order and throws a NullPointerException naming
 * the first one missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.XGGListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityOrderinfoCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button counponBtn;

  @NonNull
  public final ImageView orButton;

  @NonNull
  public final ImageView orCounponDoubt;

  @NonNull
  public final LinearLayout orCounponNull;

  @NonNull
  public final XGGListView orderCounponList;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvNoCoupon;

  private ActivityOrderinfoCouponBinding(@NonNull LinearLayout rootView,
      @NonNull Button counponBtn, @NonNull ImageView orButton, @NonNull ImageView orCounponDoubt,
      @NonNull LinearLayout orCounponNull, @NonNull XGGListView orderCounponList,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView tvNoCoupon) {
    this.rootView = rootView;
    this.counponBtn = counponBtn;
    this.orButton = orButton;
    this.orCounponDoubt = orCounponDoubt;
    this.orCounponNull = orCounponNull;
    this.orderCounponList = orderCounponList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoCoupon = tvNoCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderinfoCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderinfoCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. With attachToParent true it must
    // be non-null, because it receives the root through addView.
    View root = inflater.inflate(R.layout.activity_orderinfo_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderinfoCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups run in this order, counpon_btn first and tv_no_coupon last. So if both or_button and
    // tv_no_coupon are absent, the error names or_button.
    missingId: {
      id = R.id.counpon_btn;
      Button counponBtn = ViewBindings.findChildViewById(rootView, id);
      if (counponBtn == null) {
        break missingId;
      }

      id = R.id.or_button;
      ImageView orButton = ViewBindings.findChildViewById(rootView, id);
      if (orButton == null) {
        break missingId;
      }

      id = R.id.or_counpon_doubt;
      ImageView orCounponDoubt = ViewBindings.findChildViewById(rootView, id);
      if (orCounponDoubt == null) {
        break missingId;
      }

      id = R.id.or_counpon_null;
      LinearLayout orCounponNull = ViewBindings.findChildViewById(rootView, id);
      if (orCounponNull == null) {
        break missingId;
      }

      id = R.id.order_counpon_list;
      // XGGListView is requested by type through the generic lookup, so a different list class
      // under order_counpon_list would fail with ClassCastException on this assignment.
      XGGListView orderCounponList = ViewBindings.findChildViewById(rootView, id);
      if (orderCounponList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_coupon;
      TextView tvNoCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCoupon == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, after all seven views were found. getRoot later
      // returns this same object.
      return new ActivityOrderinfoCouponBinding((LinearLayout) rootView, counponBtn, orButton,
          orCounponDoubt, orCounponNull, orderCounponList, swipeRefreshLayout, tvNoCoupon);
    }
    // getResourceName converts the failing int ID into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
