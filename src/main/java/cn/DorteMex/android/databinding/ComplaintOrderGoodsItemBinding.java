/*
 * Wraps the goods item layout for a complaint order and exposes each of its child views as a
 * typed, non-null field. Either inflate overload builds the tree from
 * R.layout.complaint_order_goods_item and passes it to bind, while callers holding an existing
 * tree call bind directly. bind looks up twelve ids under the root in a fixed order and either
 * builds the binding through the private constructor or throws for the first id it cannot find.
 * Each binding holds only final references captured at bind time, so later changes to the view
 * tree are not reflected in its fields.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ComplaintOrderGoodsItemBinding implements ViewBinding {
  /**
   * Root of the layout, typed as LinearLayout because bind casts the view it receives to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView complaintCount;

  @NonNull
  public final LinearLayout complaintImgWrap;

  @NonNull
  public final RelativeLayout complaintItemAddress;

  @NonNull
  public final TextView complaintItemAddressCoordinate;

  @NonNull
  public final Button complaintItemAddressCopy;

  @NonNull
  public final View complaintItemAddressLine;

  @NonNull
  public final TextView complaintItemAddressName;

  @NonNull
  public final TuhuRegularTextView complaintItemAddressTitle;

  @NonNull
  public final Button complaintItemButton;

  @NonNull
  public final TuhuBoldTextView complaintItemRefundNum;

  @NonNull
  public final TextView complaintItemRefundPrice;

  @NonNull
  public final TextView complaintItemStatus;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present; the constructor itself checks nothing and only stores the references.
   */
  private ComplaintOrderGoodsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView complaintCount, @NonNull LinearLayout complaintImgWrap,
      @NonNull RelativeLayout complaintItemAddress,
      @NonNull TextView complaintItemAddressCoordinate, @NonNull Button complaintItemAddressCopy,
      @NonNull View complaintItemAddressLine, @NonNull TextView complaintItemAddressName,
      @NonNull TuhuRegularTextView complaintItemAddressTitle, @NonNull Button complaintItemButton,
      @NonNull TuhuBoldTextView complaintItemRefundNum, @NonNull TextView complaintItemRefundPrice,
      @NonNull TextView complaintItemStatus) {
    this.rootView = rootView;
    this.complaintCount = complaintCount;
    this.complaintImgWrap = complaintImgWrap;
    this.complaintItemAddress = complaintItemAddress;
    this.complaintItemAddressCoordinate = complaintItemAddressCoordinate;
    this.complaintItemAddressCopy = complaintItemAddressCopy;
    this.complaintItemAddressLine = complaintItemAddressLine;
    this.complaintItemAddressName = complaintItemAddressName;
    this.complaintItemAddressTitle = complaintItemAddressTitle;
    this.complaintItemButton = complaintItemButton;
    this.complaintItemRefundNum = complaintItemRefundNum;
    this.complaintItemRefundPrice = complaintItemRefundPrice;
    this.complaintItemStatus = complaintItemStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintOrderGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintOrderGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root. Attachment
    // is always false here and done below with addView, so bind receives the layout's own root
    // rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.complaint_order_goods_item, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintOrderGoodsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so a break leaves id naming the failing view.
      // For example, if complaint_count is found but complaint_img_wrap is not, the message names
      // complaint_img_wrap and the later ten ids are never looked up.
      id = R.id.complaint_count;
      TextView complaintCount = ViewBindings.findChildViewById(rootView, id);
      if (complaintCount == null) {
        break missingId;
      }

      id = R.id.complaint_img_wrap;
      LinearLayout complaintImgWrap = ViewBindings.findChildViewById(rootView, id);
      if (complaintImgWrap == null) {
        break missingId;
      }

      id = R.id.complaint_item_address;
      RelativeLayout complaintItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (complaintItemAddress == null) {
        break missingId;
      }

      id = R.id.complaint_item_address_coordinate;
      TextView complaintItemAddressCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (complaintItemAddressCoordinate == null) {
        break missingId;
      }

      id = R.id.complaint_item_address_copy;
      Button complaintItemAddressCopy = ViewBindings.findChildViewById(rootView, id);
      if (complaintItemAddressCopy == null) {
        break missingId;
      }

      id = R.id.complaint_item_address_line;
      View complaintItemAddressLine = ViewBindings.findChildViewById(rootView, id);
      if (complaintItemAddressLine == null) {
        break missingId;
      }

      id = R.id.complaint_item_address_name;
      TextView complaintItemAddressName = ViewBindings.findChildViewById(rootView, id);
      if (complaintItemAddressName == null) {
        break missingId;
      }

      id = R.id.complaint_item_address_title;
      TuhuRegularTextView complaintItemAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (complaintItemAddressTitle == null) {
        break missingId;
      }

      id = R.id.complaint_item_button;
      Button complaintItemButton = ViewBindings.findChildViewById(rootView, id);
      if (complaintItemButton == null) {
        break missingId;
      }

      id = R.id.complaint_item_refund_num;
      TuhuBoldTextView complaintItemRefundNum = ViewBindings.findChildViewById(rootView, id);
      if (complaintItemRefundNum == null) {
        break missingId;
      }

      id = R.id.complaint_item_refund_price;
      TextView complaintItemRefundPrice = ViewBindings.findChildViewById(rootView, id);
      if (complaintItemRefundPrice == null) {
        break missingId;
      }

      id = R.id.complaint_item_status;
      TextView complaintItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (complaintItemStatus == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ComplaintOrderGoodsItemBinding((LinearLayout) rootView, complaintCount,
          complaintImgWrap, complaintItemAddress, complaintItemAddressCoordinate,
          complaintItemAddressCopy, complaintItemAddressLine, complaintItemAddressName,
          complaintItemAddressTitle, complaintItemButton, complaintItemRefundNum,
          complaintItemRefundPrice, complaintItemStatus);
    }
    // Runs only after a break, and turns the numeric id into its full resource name
    // (package:type/entry) for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a required view therefore fails here at bind time, instead of leaving a
    // null in a field marked non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
