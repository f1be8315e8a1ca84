/*
 * Binds the refund_customer_detail_info_layout resource to typed fields: inflate builds the view
 * tree and passes its root to bind. bind resolves the five required children by ID and constructs
 * an instance only when all of them are present. The root LinearLayout is stored both as rootView
 * and as logisticsBackground, and a missing child raises a NullPointerException naming its ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;

public final class RefundCustomerDetailInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout logisticsBackground;

  @NonNull
  public final ImageView logisticsImg;

  @NonNull
  public final TuhuRegularTextView logisticsPrice;

  @NonNull
  public final TextView logisticsTitle;

  @NonNull
  public final TuhuRegularTextView orderReturnLimitCount;

  /**
   * Typed as plain View, so a view of any class under this ID passes the lookup.
   */
  @NonNull
  public final View refundCustomerBottomLine;

  private RefundCustomerDetailInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout logisticsBackground, @NonNull ImageView logisticsImg,
      @NonNull TuhuRegularTextView logisticsPrice, @NonNull TextView logisticsTitle,
      @NonNull TuhuRegularTextView orderReturnLimitCount, @NonNull View refundCustomerBottomLine) {
    this.rootView = rootView;
    this.logisticsBackground = logisticsBackground;
    this.logisticsImg = logisticsImg;
    this.logisticsPrice = logisticsPrice;
    this.logisticsTitle = logisticsTitle;
    this.orderReturnLimitCount = orderReturnLimitCount;
    this.refundCustomerBottomLine = refundCustomerBottomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundCustomerDetailInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundCustomerDetailInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root rather than parent. parent
    // must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.refund_customer_detail_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundCustomerDetailInfoLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Taken from the cast root rather than searched for, so it needs no null check; a root of
      // another class throws ClassCastException here, before any lookup runs.
      LinearLayout logisticsBackground = (LinearLayout) rootView;

      id = R.id.logistics_img;
      ImageView logisticsImg = ViewBindings.findChildViewById(rootView, id);
      if (logisticsImg == null) {
        break missingId;
      }

      id = R.id.logistics_price;
      TuhuRegularTextView logisticsPrice = ViewBindings.findChildViewById(rootView, id);
      if (logisticsPrice == null) {
        break missingId;
      }

      id = R.id.logistics_title;
      TextView logisticsTitle = ViewBindings.findChildViewById(rootView, id);
      if (logisticsTitle == null) {
        break missingId;
      }

      id = R.id.order_return_LimitCount;
      TuhuRegularTextView orderReturnLimitCount = ViewBindings.findChildViewById(rootView, id);
      if (orderReturnLimitCount == null) {
        break missingId;
      }

      id = R.id.refund_customer_bottom_line;
      View refundCustomerBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (refundCustomerBottomLine == null) {
        break missingId;
      }

      // Reached only after all five searched lookups succeed; rootView and logisticsBackground end
      // up as the same object.
      return new RefundCustomerDetailInfoLayoutBinding((LinearLayout) rootView, logisticsBackground,
          logisticsImg, logisticsPrice, logisticsTitle, orderReturnLimitCount,
          refundCustomerBottomLine);
    }
    // id still holds the last ID tried, which is the one that failed. For example, a missing
    // logistics_title leaves id at R.id.logistics_title after two successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
