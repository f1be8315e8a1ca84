/*
 * Binds eight descendant views of one layout, namely a Button, a nested LinearLayout and six
 * custom text views, to public final fields. The inflate methods inflate the layout and pass its
 * root to bind, which looks each view up by id in a fixed order and builds the binding only when
 * every one is present. A missing view ends bind with a NullPointerException naming that view, so
 * a caller gets either a complete binding or none.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;

public final class CustomerOrderInfoReturnViewBinding implements ViewBinding {
  /**
   * complaintOrderParent is a separate LinearLayout found among the descendants, not this root, so
   * the two fields refer to different views.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button complaintCopyNumber;

  @NonNull
  public final TuhuRegularTextView complaintId;

  @NonNull
  public final TuhuRegularTextView complaintNumberType;

  @NonNull
  public final LinearLayout complaintOrderParent;

  @NonNull
  public final TuhuRegularTextView complaintTime;

  @NonNull
  public final TuhuRegularTextView customerNumber;

  @NonNull
  public final TuhuRegularTextView orderNumber;

  @NonNull
  public final TuhuRegularTextView orderTime;

  /**
   * Arguments map to fields by position; the six text-view parameters share one class, so a
   * swapped order in bind would still compile and bind the wrong views.
   */
  private CustomerOrderInfoReturnViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button complaintCopyNumber, @NonNull TuhuRegularTextView complaintId,
      @NonNull TuhuRegularTextView complaintNumberType,
      @NonNull LinearLayout complaintOrderParent, @NonNull TuhuRegularTextView complaintTime,
      @NonNull TuhuRegularTextView customerNumber, @NonNull TuhuRegularTextView orderNumber,
      @NonNull TuhuRegularTextView orderTime) {
    this.rootView = rootView;
    this.complaintCopyNumber = complaintCopyNumber;
    this.complaintId = complaintId;
    this.complaintNumberType = complaintNumberType;
    this.complaintOrderParent = complaintOrderParent;
    this.complaintTime = complaintTime;
    this.customerNumber = customerNumber;
    this.orderNumber = orderNumber;
    this.orderTime = orderTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerOrderInfoReturnViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerOrderInfoReturnViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation; attaching happens
    // afterwards through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.customer_order_info_return_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerOrderInfoReturnViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still identifies the view not
    // found; a layout lacking only order_time passes seven checks, fails on the last, and the
    // message names order_time.
    missingId: {
      id = R.id.complaint_copy_number;
      // findChildViewById searches only below rootView, so a root carrying this id would not match
      // here.
      Button complaintCopyNumber = ViewBindings.findChildViewById(rootView, id);
      if (complaintCopyNumber == null) {
        break missingId;
      }

      id = R.id.complaint_id;
      TuhuRegularTextView complaintId = ViewBindings.findChildViewById(rootView, id);
      if (complaintId == null) {
        break missingId;
      }

      id = R.id.complaint_number_type;
      TuhuRegularTextView complaintNumberType = ViewBindings.findChildViewById(rootView, id);
      if (complaintNumberType == null) {
        break missingId;
      }

      id = R.id.complaint_order_parent;
      LinearLayout complaintOrderParent = ViewBindings.findChildViewById(rootView, id);
      if (complaintOrderParent == null) {
        break missingId;
      }

      id = R.id.complaint_time;
      TuhuRegularTextView complaintTime = ViewBindings.findChildViewById(rootView, id);
      if (complaintTime == null) {
        break missingId;
      }

      id = R.id.customer_number;
      TuhuRegularTextView customerNumber = ViewBindings.findChildViewById(rootView, id);
      if (customerNumber == null) {
        break missingId;
      }

      id = R.id.order_number;
      TuhuRegularTextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.order_time;
      TuhuRegularTextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; casting rootView here throws
      // ClassCastException if the root is not a LinearLayout.
      return new CustomerOrderInfoReturnViewBinding((LinearLayout) rootView, complaintCopyNumber,
          complaintId, complaintNumberType, complaintOrderParent, complaintTime, customerNumber,
          orderNumber, orderTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
