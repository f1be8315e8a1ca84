/*
 * Binds the views of a complaint order item layout, exposing its order and complaint number texts,
 * times, status, price and colour texts and one button as typed final fields. Either inflate
 * overload inflates the layout and passes the root to bind. bind finds every listed view and stops
 * at the first missing id; it can also wrap a root inflated elsewhere. Only the root is cast to
 * LinearLayout; each of the other sixteen fields comes from a descendant lookup.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

public final class ComplaintOrderColorblockItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button complaintCopyNumber;

  @NonNull
  public final TextView complaintCountTo;

  /**
   * The field types must match the classes used in the layout, because bind assigns each lookup
   * result to this exact type. A mismatch fails with ClassCastException, not the missing-view
   * message.
   */
  @NonNull
  public final TuhuMediumTextView complaintId;

  @NonNull
  public final TextView complaintItemRefundPriceTo;

  @NonNull
  public final TextView complaintItemStatus;

  @NonNull
  public final TuhuRegularTextView complaintNumberType;

  @NonNull
  public final TuhuMediumTextView complaintTime;

  @NonNull
  public final TuhuMediumTextView customerNumber;

  @NonNull
  public final TuhuRegularTextView orderNumber;

  @NonNull
  public final TuhuRegularTextView orderTime;

  @NonNull
  public final TextView returnTitleColor;

  @NonNull
  public final TextView returnTitleColorTo;

  @NonNull
  public final TextView returnTitlePrice;

  @NonNull
  public final TextView returnTitlePriceTo;

  @NonNull
  public final TuhuMediumTextView returnTitleState;

  @NonNull
  public final TuhuMediumTextView returnTitleStateTo;

  /**
   * Private, so bindings come only from bind, which passes a found view for every argument.
   * Adjacent parameters often share a type, such as TextView or TuhuMediumTextView. The call in
   * bind must keep this order, since swapping two such arguments compiles and binds the wrong
   * view.
   */
  private ComplaintOrderColorblockItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button complaintCopyNumber, @NonNull TextView complaintCountTo,
      @NonNull TuhuMediumTextView complaintId, @NonNull TextView complaintItemRefundPriceTo,
      @NonNull TextView complaintItemStatus, @NonNull TuhuRegularTextView complaintNumberType,
      @NonNull TuhuMediumTextView complaintTime, @NonNull TuhuMediumTextView customerNumber,
      @NonNull TuhuRegularTextView orderNumber, @NonNull TuhuRegularTextView orderTime,
      @NonNull TextView returnTitleColor, @NonNull TextView returnTitleColorTo,
      @NonNull TextView returnTitlePrice, @NonNull TextView returnTitlePriceTo,
      @NonNull TuhuMediumTextView returnTitleState, @NonNull TuhuMediumTextView returnTitleStateTo) {
    this.rootView = rootView;
    this.complaintCopyNumber = complaintCopyNumber;
    this.complaintCountTo = complaintCountTo;
    this.complaintId = complaintId;
    this.complaintItemRefundPriceTo = complaintItemRefundPriceTo;
    this.complaintItemStatus = complaintItemStatus;
    this.complaintNumberType = complaintNumberType;
    this.complaintTime = complaintTime;
    this.customerNumber = customerNumber;
    this.orderNumber = orderNumber;
    this.orderTime = orderTime;
    this.returnTitleColor = returnTitleColor;
    this.returnTitleColorTo = returnTitleColorTo;
    this.returnTitlePrice = returnTitlePrice;
    this.returnTitlePriceTo = returnTitlePriceTo;
    this.returnTitleState = returnTitleState;
    this.returnTitleStateTo = returnTitleStateTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintOrderColorblockItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintOrderColorblockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. parent only provides layout params here, and
    // addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.complaint_order_colorblock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintOrderColorblockItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Every view here is found among the root's descendants, and none of them is the root
      // itself. The root's type is checked only by the LinearLayout cast when the binding is
      // built.
      id = R.id.complaint_copy_number;
      Button complaintCopyNumber = ViewBindings.findChildViewById(rootView, id);
      if (complaintCopyNumber == null) {
        break missingId;
      }

      id = R.id.complaint_count_to;
      TextView complaintCountTo = ViewBindings.findChildViewById(rootView, id);
      if (complaintCountTo == null) {
        break missingId;
      }

      id = R.id.complaint_id;
      TuhuMediumTextView complaintId = ViewBindings.findChildViewById(rootView, id);
      if (complaintId == null) {
        break missingId;
      }

      id = R.id.complaint_item_refund_price_to;
      TextView complaintItemRefundPriceTo = ViewBindings.findChildViewById(rootView, id);
      if (complaintItemRefundPriceTo == null) {
        break missingId;
      }

      id = R.id.complaint_item_status;
      TextView complaintItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (complaintItemStatus == null) {
        break missingId;
      }

      id = R.id.complaint_number_type;
      // TuhuRegularTextView sits next to plain TextView lookups. Each local's declared type
      // decides the cast, so the complaint_number_type element must be of this class.
      TuhuRegularTextView complaintNumberType = ViewBindings.findChildViewById(rootView, id);
      if (complaintNumberType == null) {
        break missingId;
      }

      id = R.id.complaint_time;
      TuhuMediumTextView complaintTime = ViewBindings.findChildViewById(rootView, id);
      if (complaintTime == null) {
        break missingId;
      }

      id = R.id.customer_number;
      TuhuMediumTextView customerNumber = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.return_title_color;
      TextView returnTitleColor = ViewBindings.findChildViewById(rootView, id);
      if (returnTitleColor == null) {
        break missingId;
      }

      id = R.id.return_title_color_to;
      TextView returnTitleColorTo = ViewBindings.findChildViewById(rootView, id);
      if (returnTitleColorTo == null) {
        break missingId;
      }

      id = R.id.return_title_price;
      TextView returnTitlePrice = ViewBindings.findChildViewById(rootView, id);
      if (returnTitlePrice == null) {
        break missingId;
      }

      id = R.id.return_title_price_to;
      TextView returnTitlePriceTo = ViewBindings.findChildViewById(rootView, id);
      if (returnTitlePriceTo == null) {
        break missingId;
      }

      id = R.id.return_title_state;
      TuhuMediumTextView returnTitleState = ViewBindings.findChildViewById(rootView, id);
      if (returnTitleState == null) {
        break missingId;
      }

      id = R.id.return_title_state_to;
      TuhuMediumTextView returnTitleStateTo = ViewBindings.findChildViewById(rootView, id);
      if (returnTitleStateTo == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. A root that is not a LinearLayout still
      // fails here with ClassCastException, after every child was found.
      return new ComplaintOrderColorblockItemBinding((LinearLayout) rootView, complaintCopyNumber,
          complaintCountTo, complaintId, complaintItemRefundPriceTo, complaintItemStatus,
          complaintNumberType, complaintTime, customerNumber, orderNumber, orderTime,
          returnTitleColor, returnTitleColorTo, returnTitlePrice, returnTitlePriceTo,
          returnTitleState, returnTitleStateTo);
    }
    // Only a break leads here, with id holding the first failed lookup. If complaint_time and
    // order_time are both missing, the message names complaint_time, because it is checked
    // earlier. getResourceName gives the id in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so callers of bind never receive a partly
    // built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
