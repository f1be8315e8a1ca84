/*
 * Holds typed references to the child views of the customer_order_return_view layout, whose root
 * is a LinearLayout, so callers can reach each view without their own id lookups. Control runs
 * from the one-argument inflate into the three-argument inflate, which inflates the layout,
 * optionally attaches it and hands the root to bind. bind looks up every child id in one fixed
 * order and then either builds the binding through the private constructor or throws
 * NullPointerException naming the first id it could not find. A built instance holds only final
 * references that are set once, so it keeps no changing state and needs no call order after it is
 * created.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.util.MyGridGetView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * Implements ViewBinding so code written against that interface can take the root from getRoot.
 * The class is final and its only constructor is private, so bind, reached directly or through
 * inflate, is the one way to get an instance.
 */
public final class CustomerOrderReturnViewBinding implements ViewBinding {
  /**
   * The layout's top-level view, stored after bind casts the view it was given to LinearLayout. It
   * stays private, and callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child view fields start here. Each one is public and final, and the constructor sets it once
   * from the matching lookup in bind. bind refuses to build a binding when a lookup returns null,
   * so none of these fields is ever null on an instance, and none changes afterwards.
   */
  @NonNull
  public final Button complaintAddLogisticsButton;

  @NonNull
  public final LinearLayout complaintAddLogisticsButtonWrap;

  @NonNull
  public final RelativeLayout complaintAddress;

  @NonNull
  public final TextView complaintBookingAddressPrices;

  @NonNull
  public final RelativeLayout complaintBookingAddressPricesWrap;

  /**
   * Declared with the custom TuhuRegularTextView type, and the local that bind fills for it has
   * the same type. If the view with id complaint_booking_address_stats is some other class, bind
   * stops with ClassCastException at that assignment, not with the missing-view
   * NullPointerException.
   */
  @NonNull
  public final TuhuRegularTextView complaintBookingAddressStats;

  /**
   * The same type rule applies with TuhuBoldTextView: the view under
   * complaint_booking_address_title must be that class or a subclass, or bind fails when it
   * assigns the lookup result.
   */
  @NonNull
  public final TuhuBoldTextView complaintBookingAddressTitle;

  @NonNull
  public final RelativeLayout complaintBookingAddressWrap;

  @NonNull
  public final Button complaintBookingCancelButton;

  @NonNull
  public final TuhuRegularTextView complaintBookingExpressContent;

  @NonNull
  public final LinearLayout complaintBookingExpressWrap;

  @NonNull
  public final LinearLayout complaintBookingIphone;

  @NonNull
  public final TextView complaintBookingPricesDescription;

  @NonNull
  public final TuhuRegularTextView complaintBookingReceiptAddress;

  @NonNull
  public final TextView complaintBookingReceiptAddressTitle;

  @NonNull
  public final RelativeLayout complaintBookingReceiptAddressWrap;

  @NonNull
  public final TuhuRegularTextView complaintBookingReceiptNamePhone;

  @NonNull
  public final TuhuRegularTextView complaintBookingSendAddress;

  @NonNull
  public final TextView complaintBookingSendAddressTitle;

  @NonNull
  public final RelativeLayout complaintBookingSendAddressWrap;

  @NonNull
  public final TuhuRegularTextView complaintBookingSendNamePhone;

  @NonNull
  public final Button complaintBookingServiceButton;

  @NonNull
  public final TuhuRegularTextView complaintBookingTime;

  @NonNull
  public final LinearLayout complaintBookingTimeWrap;

  @NonNull
  public final RelativeLayout complaintBookingTop;

  /**
   * Filled from the view with id complaint_files. Because the assignment in bind is typed, the
   * layout must use MyGridGetView, or a subclass of it, under that id.
   */
  @NonNull
  public final MyGridGetView complaintFiles;

  @NonNull
  public final LinearLayout complaintFilesMatch;

  @NonNull
  public final TextView complaintItemAddressCoordinate;

  @NonNull
  public final Button complaintItemAddressCopy;

  @NonNull
  public final TextView complaintItemAddressName;

  @NonNull
  public final TextView complaintItemAddressTitle;

  @NonNull
  public final Button complaintItemButton;

  @NonNull
  public final TextView complaintNotice;

  /**
   * Looked up under the mixed-case id complaint_pickupTask_booking_service_button. Anyone
   * searching the layout XML for this view needs that exact spelling; the field name will not
   * match it.
   */
  @NonNull
  public final Button complaintPickupTaskBookingServiceButton;

  /**
   * Bound only as a reference. Nothing in this class sets an adapter or layout manager, so the
   * caller has to supply both before the list can show items.
   */
  @NonNull
  public final RecyclerView complaintRecyclerView;

  @NonNull
  public final LinearLayout complaintRefundAmountMatch;

  @NonNull
  public final LinearLayout complaintRefundCourierLogistics;

  @NonNull
  public final LinearLayout complaintRefundMatch;

  @NonNull
  public final LinearLayout complaintRefundParent;

  @NonNull
  public final LinearLayout complaintRefundParentCourier;

  @NonNull
  public final LinearLayout complaintRefundProgramme;

  @NonNull
  public final Button complaintReturnBtn;

  @NonNull
  public final TextView complaintTitleNotice;

  @NonNull
  public final TextView complaintTypeDescription;

  @NonNull
  public final TuhuBoldTextView complaintTypeName;

  @NonNull
  public final TextView refundComplaintNotice;

  @NonNull
  public final TuhuBoldTextView refundComplaintTitle;

  @NonNull
  public final LinearLayout refundDetailMatchParent;

  @NonNull
  public final TuhuRegularTextView refundDetailNum;

  @NonNull
  public final TuhuRegularTextView refundDetailPrices;

  /**
   * Its id, refund_productAmount_prices, keeps a capital letter, as do
   * refund_refundStatusText_title and refund_shippingAmount_prices for the next fields. Layout
   * edits must keep those spellings, or bind looks up an id that no longer exists.
   */
  @NonNull
  public final TuhuRegularTextView refundProductAmountPrices;

  @NonNull
  public final Button refundProgrammeAccept;

  @NonNull
  public final RelativeLayout refundProgrammeAcceptParent;

  @NonNull
  public final TextView refundProgrammeContent;

  @NonNull
  public final Button refundProgrammeNoAccept;

  @NonNull
  public final TextView refundRefundStatusTextTitle;

  @NonNull
  public final TuhuRegularTextView refundShippingAmountPrices;

  /**
   * Only stores references. It does no lookups or checks of its own and relies on bind having
   * already proved every argument non-null. The parameters follow the field order, and many
   * neighbours share a type, such as several LinearLayout arguments in a row. Swapping two of them
   * at the call in bind would still compile but would wire the wrong views.
   */
  private CustomerOrderReturnViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button complaintAddLogisticsButton,
      @NonNull LinearLayout complaintAddLogisticsButtonWrap,
      @NonNull RelativeLayout complaintAddress,
      @NonNull TextView complaintBookingAddressPrices,
      @NonNull RelativeLayout complaintBookingAddressPricesWrap,
      @NonNull TuhuRegularTextView complaintBookingAddressStats,
      @NonNull TuhuBoldTextView complaintBookingAddressTitle,
      @NonNull RelativeLayout complaintBookingAddressWrap,
      @NonNull Button complaintBookingCancelButton,
      @NonNull TuhuRegularTextView complaintBookingExpressContent,
      @NonNull LinearLayout complaintBookingExpressWrap,
      @NonNull LinearLayout complaintBookingIphone,
      @NonNull TextView complaintBookingPricesDescription,
      @NonNull TuhuRegularTextView complaintBookingReceiptAddress,
      @NonNull TextView complaintBookingReceiptAddressTitle,
      @NonNull RelativeLayout complaintBookingReceiptAddressWrap,
      @NonNull TuhuRegularTextView complaintBookingReceiptNamePhone,
      @NonNull TuhuRegularTextView complaintBookingSendAddress,
      @NonNull TextView complaintBookingSendAddressTitle,
      @NonNull RelativeLayout complaintBookingSendAddressWrap,
      @NonNull TuhuRegularTextView complaintBookingSendNamePhone,
      @NonNull Button complaintBookingServiceButton,
      @NonNull TuhuRegularTextView complaintBookingTime,
      @NonNull LinearLayout complaintBookingTimeWrap, @NonNull RelativeLayout complaintBookingTop,
      @NonNull MyGridGetView complaintFiles, @NonNull LinearLayout complaintFilesMatch,
      @NonNull TextView complaintItemAddressCoordinate, @NonNull Button complaintItemAddressCopy,
      @NonNull TextView complaintItemAddressName, @NonNull TextView complaintItemAddressTitle,
      @NonNull Button complaintItemButton, @NonNull TextView complaintNotice,
      @NonNull Button complaintPickupTaskBookingServiceButton,
      @NonNull RecyclerView complaintRecyclerView,
      @NonNull LinearLayout complaintRefundAmountMatch,
      @NonNull LinearLayout complaintRefundCourierLogistics,
      @NonNull LinearLayout complaintRefundMatch, @NonNull LinearLayout complaintRefundParent,
      @NonNull LinearLayout complaintRefundParentCourier,
      @NonNull LinearLayout complaintRefundProgramme, @NonNull Button complaintReturnBtn,
      @NonNull TextView complaintTitleNotice, @NonNull TextView complaintTypeDescription,
      @NonNull TuhuBoldTextView complaintTypeName, @NonNull TextView refundComplaintNotice,
      @NonNull TuhuBoldTextView refundComplaintTitle,
      @NonNull LinearLayout refundDetailMatchParent,
      @NonNull TuhuRegularTextView refundDetailNum,
      @NonNull TuhuRegularTextView refundDetailPrices,
      @NonNull TuhuRegularTextView refundProductAmountPrices,
      @NonNull Button refundProgrammeAccept,
      @NonNull RelativeLayout refundProgrammeAcceptParent,
      @NonNull TextView refundProgrammeContent, @NonNull Button refundProgrammeNoAccept,
      @NonNull TextView refundRefundStatusTextTitle,
      @NonNull TuhuRegularTextView refundShippingAmountPrices) {
    // Each parameter is copied to the field of the same name. The fields are final, so this is the
    // only place they can be set, and a new field needs a parameter here, an assignment here and a
    // lookup in bind.
    this.rootView = rootView;
    this.complaintAddLogisticsButton = complaintAddLogisticsButton;
    this.complaintAddLogisticsButtonWrap = complaintAddLogisticsButtonWrap;
    this.complaintAddress = complaintAddress;
    this.complaintBookingAddressPrices = complaintBookingAddressPrices;
    this.complaintBookingAddressPricesWrap = complaintBookingAddressPricesWrap;
    this.complaintBookingAddressStats = complaintBookingAddressStats;
    this.complaintBookingAddressTitle = complaintBookingAddressTitle;
    this.complaintBookingAddressWrap = complaintBookingAddressWrap;
    this.complaintBookingCancelButton = complaintBookingCancelButton;
    this.complaintBookingExpressContent = complaintBookingExpressContent;
    this.complaintBookingExpressWrap = complaintBookingExpressWrap;
    this.complaintBookingIphone = complaintBookingIphone;
    this.complaintBookingPricesDescription = complaintBookingPricesDescription;
    this.complaintBookingReceiptAddress = complaintBookingReceiptAddress;
    this.complaintBookingReceiptAddressTitle = complaintBookingReceiptAddressTitle;
    this.complaintBookingReceiptAddressWrap = complaintBookingReceiptAddressWrap;
    this.complaintBookingReceiptNamePhone = complaintBookingReceiptNamePhone;
    this.complaintBookingSendAddress = complaintBookingSendAddress;
    this.complaintBookingSendAddressTitle = complaintBookingSendAddressTitle;
    this.complaintBookingSendAddressWrap = complaintBookingSendAddressWrap;
    this.complaintBookingSendNamePhone = complaintBookingSendNamePhone;
    this.complaintBookingServiceButton = complaintBookingServiceButton;
    this.complaintBookingTime = complaintBookingTime;
    this.complaintBookingTimeWrap = complaintBookingTimeWrap;
    this.complaintBookingTop = complaintBookingTop;
    this.complaintFiles = complaintFiles;
    this.complaintFilesMatch = complaintFilesMatch;
    this.complaintItemAddressCoordinate = complaintItemAddressCoordinate;
    this.complaintItemAddressCopy = complaintItemAddressCopy;
    this.complaintItemAddressName = complaintItemAddressName;
    this.complaintItemAddressTitle = complaintItemAddressTitle;
    this.complaintItemButton = complaintItemButton;
    this.complaintNotice = complaintNotice;
    this.complaintPickupTaskBookingServiceButton = complaintPickupTaskBookingServiceButton;
    this.complaintRecyclerView = complaintRecyclerView;
    this.complaintRefundAmountMatch = complaintRefundAmountMatch;
    this.complaintRefundCourierLogistics = complaintRefundCourierLogistics;
    this.complaintRefundMatch = complaintRefundMatch;
    this.complaintRefundParent = complaintRefundParent;
    this.complaintRefundParentCourier = complaintRefundParentCourier;
    this.complaintRefundProgramme = complaintRefundProgramme;
    this.complaintReturnBtn = complaintReturnBtn;
    this.complaintTitleNotice = complaintTitleNotice;
    this.complaintTypeDescription = complaintTypeDescription;
    this.complaintTypeName = complaintTypeName;
    this.refundComplaintNotice = refundComplaintNotice;
    this.refundComplaintTitle = refundComplaintTitle;
    this.refundDetailMatchParent = refundDetailMatchParent;
    this.refundDetailNum = refundDetailNum;
    this.refundDetailPrices = refundDetailPrices;
    this.refundProductAmountPrices = refundProductAmountPrices;
    this.refundProgrammeAccept = refundProgrammeAccept;
    this.refundProgrammeAcceptParent = refundProgrammeAcceptParent;
    this.refundProgrammeContent = refundProgrammeContent;
    this.refundProgrammeNoAccept = refundProgrammeNoAccept;
    this.refundRefundStatusTextTitle = refundRefundStatusTextTitle;
    this.refundShippingAmountPrices = refundShippingAmountPrices;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout. When inflate was called
   * without attaching, this is the view the caller adds to a parent or sets as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Never null: bind reaches the constructor only after a lookup on rootView succeeded, and
    // findChildViewById finds nothing unless rootView is a non-null view group.
    return rootView;
  }

  /**
   * Convenience form that inflates without any parent. With no parent, the inflater creates no
   * LayoutParams for the root, so the root's layout_width and layout_height from the XML are
   * dropped. A parent that later adds the root gives it that parent's default params instead.
   */
  @NonNull
  public static CustomerOrderReturnViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing attachToParent as false means the null parent is never dereferenced on this path.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because the attach step
   * calls parent.addView on it directly. When attachToParent is false, parent may be null or
   * non-null; a non-null parent only shapes the root's LayoutParams.
   */
  @NonNull
  public static CustomerOrderReturnViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when the caller asked to attach. With false, the
    // inflater returns the layout's own root rather than parent, while parent is still used to
    // build LayoutParams for that root. The root therefore stays the LinearLayout that bind
    // expects, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.customer_order_return_view, parent, false);
    if (attachToParent) {
      // addView appends root as the last child of parent and keeps the LayoutParams the inflater
      // already built from parent.
      parent.addView(root);
    }
    // bind runs after the attach step. If a required view is missing, root has already been added
    // to parent by the time the NullPointerException is thrown.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only on views from inflate. It
   * creates no views and modifies none; it only finds them and stores references.
   */
  @NonNull
  public static CustomerOrderReturnViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the return with break, leaving id holding
    // the id that failed. Control reaches the return inside the block only when every lookup
    // succeeds, so the code after the block runs only on failure.
    missingId: {
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null when nothing matches. Its generic result is cast to the declared type of the
      // local at each assignment.
      id = R.id.complaint_add_logistics_button;
      Button complaintAddLogisticsButton = ViewBindings.findChildViewById(rootView, id);
      if (complaintAddLogisticsButton == null) {
        break missingId;
      }

      // Ids are checked in the same order as the fields and constructor parameters. That order
      // decides which id is reported when several are missing. For example, if both
      // complaint_notice and refund_detail_num are absent, complaint_notice is checked first, the
      // break fires there, and refund_detail_num is never looked up.
      id = R.id.complaint_add_logistics_button_wrap;
      LinearLayout complaintAddLogisticsButtonWrap = ViewBindings.findChildViewById(rootView, id);
      if (complaintAddLogisticsButtonWrap == null) {
        break missingId;
      }

      id = R.id.complaint_address;
      RelativeLayout complaintAddress = ViewBindings.findChildViewById(rootView, id);
      if (complaintAddress == null) {
        break missingId;
      }

      id = R.id.complaint_booking_address_prices;
      TextView complaintBookingAddressPrices = ViewBindings.findChildViewById(rootView, id);
      if (complaintBookingAddressPrices == null) {
        break missingId;
      }

      id = R.id.complaint_booking_address_prices_wrap;
      RelativeLayout complaintBookingAddressPricesWrap = ViewBindings.findChildViewById(rootView, id);
      if (complaintBookingAddressPricesWrap == null) {
        break missingId;
      }

      id = R.id.complaint_booking_address_stats;
      TuhuRegularTextView complaintBookingAddressStats = ViewBindings.findChildViewById(rootView, id);
      if (complaintBookingAddressStats == null) {
        break missingId;
      }

      id = R.id.complaint_booking_address_title;
      TuhuBoldTextView complaintBookingAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (complaintBookingAddressTitle == null) {
        break missingId;
      }

      id = R.id.complaint_booking_address_wrap;
      RelativeLayout complaintBookingAddressWrap = ViewBindings.findChildViewById(rootView, id);
      if (complaintBookingAddressWrap == null) {
        break missingId;
      }

      id = R.id.complaint_booking_cancel_button;
      Button complaintBookingCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (complaintBookingCancelButton == null) {
        break missingId;
      }

      id = R.id.complaint_booking_express_content;
      TuhuRegularTextView complaintBookingExpressContent = ViewBindings.findChildViewById(rootView, id);
      if (complaintBookingExpressContent == null) {
        break missingId;
      }

      id = R.id.complaint_booking_express_wrap;
      LinearLayout complaintBookingExpressWrap = ViewBindings.findChildViewById(rootView, id);
      if (complaintBookingExpressWrap == null) {
        break missingId;
      }

      // Bound as a LinearLayout, so the view with id complaint_booking_iphone must be a
      // LinearLayout or one of its subclasses, or bind ends with ClassCastException here.
      id = R.id.complaint_booking_iphone;
      LinearLayout complaintBookingIphone = ViewBindings.findChildViewById(rootView, id);
      if (complaintBookingIphone == null) {
        break missingId;
      }

      id = R.id.complaint_booking_prices_description;
      TextView complaintBookingPricesDescription = ViewBindings.findChildViewById(rootView, id);
      if (complaintBookingPricesDescription == null) {
        break missingId;
      }

      id = R.id.complaint_booking_receipt_address;
      TuhuRegularTextView complaintBookingReceiptAddress = ViewBindings.findChildViewById(rootView, id);
      if (complaintBookingReceiptAddress == null) {
        break missingId;
      }

      id = R.id.complaint_booking_receipt_address_title;
      TextView complaintBookingReceiptAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (complaintBookingReceiptAddressTitle == null) {
        break missingId;
      }

      id = R.id.complaint_booking_receipt_address_wrap;
      RelativeLayout complaintBookingReceiptAddressWrap = ViewBindings.findChildViewById(rootView, id);
      if (complaintBookingReceiptAddressWrap == null) {
        break missingId;
      }

      id = R.id.complaint_booking_receipt_name_phone;
      TuhuRegularTextView complaintBookingReceiptNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (complaintBookingReceiptNamePhone == null) {
        break missingId;
      }

      id = R.id.complaint_booking_send_address;
      TuhuRegularTextView complaintBookingSendAddress = ViewBindings.findChildViewById(rootView, id);
      if (complaintBookingSendAddress == null) {
        break missingId;
      }

      id = R.id.complaint_booking_send_address_title;
      TextView complaintBookingSendAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (complaintBookingSendAddressTitle == null) {
        break missingId;
      }

      id = R.id.complaint_booking_send_address_wrap;
      RelativeLayout complaintBookingSendAddressWrap = ViewBindings.findChildViewById(rootView, id);
      if (complaintBookingSendAddressWrap == null) {
        break missingId;
      }

      id = R.id.complaint_booking_send_name_phone;
      TuhuRegularTextView complaintBookingSendNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (complaintBookingSendNamePhone == null) {
        break missingId;
      }

      id = R.id.complaint_booking_service_button;
      Button complaintBookingServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (complaintBookingServiceButton == null) {
        break missingId;
      }

      id = R.id.complaint_booking_time;
      TuhuRegularTextView complaintBookingTime = ViewBindings.findChildViewById(rootView, id);
      if (complaintBookingTime == null) {
        break missingId;
      }

      id = R.id.complaint_booking_time_wrap;
      LinearLayout complaintBookingTimeWrap = ViewBindings.findChildViewById(rootView, id);
      if (complaintBookingTimeWrap == null) {
        break missingId;
      }

      id = R.id.complaint_booking_top;
      RelativeLayout complaintBookingTop = ViewBindings.findChildViewById(rootView, id);
      if (complaintBookingTop == null) {
        break missingId;
      }

      // A null result means the id is absent from this view tree, not that the view is hidden.
      // findViewById still finds views whose visibility is GONE or INVISIBLE.
      id = R.id.complaint_files;
      MyGridGetView complaintFiles = ViewBindings.findChildViewById(rootView, id);
      if (complaintFiles == null) {
        break missingId;
      }

      id = R.id.complaint_files_match;
      LinearLayout complaintFilesMatch = ViewBindings.findChildViewById(rootView, id);
      if (complaintFilesMatch == null) {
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

      id = R.id.complaint_item_address_name;
      TextView complaintItemAddressName = ViewBindings.findChildViewById(rootView, id);
      if (complaintItemAddressName == null) {
        break missingId;
      }

      id = R.id.complaint_item_address_title;
      TextView complaintItemAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (complaintItemAddressTitle == null) {
        break missingId;
      }

      id = R.id.complaint_item_button;
      Button complaintItemButton = ViewBindings.findChildViewById(rootView, id);
      if (complaintItemButton == null) {
        break missingId;
      }

      id = R.id.complaint_notice;
      TextView complaintNotice = ViewBindings.findChildViewById(rootView, id);
      if (complaintNotice == null) {
        break missingId;
      }

      id = R.id.complaint_pickupTask_booking_service_button;
      Button complaintPickupTaskBookingServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (complaintPickupTaskBookingServiceButton == null) {
        break missingId;
      }

      // complaint_recyclerView is another mixed-case id, and the lookup matches only that exact
      // resource name.
      id = R.id.complaint_recyclerView;
      RecyclerView complaintRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (complaintRecyclerView == null) {
        break missingId;
      }

      id = R.id.complaint_refund_amount_match;
      LinearLayout complaintRefundAmountMatch = ViewBindings.findChildViewById(rootView, id);
      if (complaintRefundAmountMatch == null) {
        break missingId;
      }

      id = R.id.complaint_refund_courier_logistics;
      LinearLayout complaintRefundCourierLogistics = ViewBindings.findChildViewById(rootView, id);
      if (complaintRefundCourierLogistics == null) {
        break missingId;
      }

      id = R.id.complaint_refund_match;
      LinearLayout complaintRefundMatch = ViewBindings.findChildViewById(rootView, id);
      if (complaintRefundMatch == null) {
        break missingId;
      }

      id = R.id.complaint_refund_parent;
      LinearLayout complaintRefundParent = ViewBindings.findChildViewById(rootView, id);
      if (complaintRefundParent == null) {
        break missingId;
      }

      id = R.id.complaint_refund_parent_courier;
      LinearLayout complaintRefundParentCourier = ViewBindings.findChildViewById(rootView, id);
      if (complaintRefundParentCourier == null) {
        break missingId;
      }

      id = R.id.complaint_refund_programme;
      LinearLayout complaintRefundProgramme = ViewBindings.findChildViewById(rootView, id);
      if (complaintRefundProgramme == null) {
        break missingId;
      }

      id = R.id.complaint_return_btn;
      Button complaintReturnBtn = ViewBindings.findChildViewById(rootView, id);
      if (complaintReturnBtn == null) {
        break missingId;
      }

      id = R.id.complaint_title_notice;
      TextView complaintTitleNotice = ViewBindings.findChildViewById(rootView, id);
      if (complaintTitleNotice == null) {
        break missingId;
      }

      id = R.id.complaint_type_description;
      TextView complaintTypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (complaintTypeDescription == null) {
        break missingId;
      }

      id = R.id.complaint_type_name;
      TuhuBoldTextView complaintTypeName = ViewBindings.findChildViewById(rootView, id);
      if (complaintTypeName == null) {
        break missingId;
      }

      id = R.id.refund_complaint_notice;
      TextView refundComplaintNotice = ViewBindings.findChildViewById(rootView, id);
      if (refundComplaintNotice == null) {
        break missingId;
      }

      id = R.id.refund_complaint_title;
      TuhuBoldTextView refundComplaintTitle = ViewBindings.findChildViewById(rootView, id);
      if (refundComplaintTitle == null) {
        break missingId;
      }

      id = R.id.refund_detail_match_parent;
      LinearLayout refundDetailMatchParent = ViewBindings.findChildViewById(rootView, id);
      if (refundDetailMatchParent == null) {
        break missingId;
      }

      id = R.id.refund_detail_num;
      TuhuRegularTextView refundDetailNum = ViewBindings.findChildViewById(rootView, id);
      if (refundDetailNum == null) {
        break missingId;
      }

      id = R.id.refund_detail_prices;
      TuhuRegularTextView refundDetailPrices = ViewBindings.findChildViewById(rootView, id);
      if (refundDetailPrices == null) {
        break missingId;
      }

      id = R.id.refund_productAmount_prices;
      TuhuRegularTextView refundProductAmountPrices = ViewBindings.findChildViewById(rootView, id);
      if (refundProductAmountPrices == null) {
        break missingId;
      }

      id = R.id.refund_programme_accept;
      Button refundProgrammeAccept = ViewBindings.findChildViewById(rootView, id);
      if (refundProgrammeAccept == null) {
        break missingId;
      }

      id = R.id.refund_programme_accept_parent;
      RelativeLayout refundProgrammeAcceptParent = ViewBindings.findChildViewById(rootView, id);
      if (refundProgrammeAcceptParent == null) {
        break missingId;
      }

      id = R.id.refund_programme_content;
      TextView refundProgrammeContent = ViewBindings.findChildViewById(rootView, id);
      if (refundProgrammeContent == null) {
        break missingId;
      }

      id = R.id.refund_programme_no_accept;
      Button refundProgrammeNoAccept = ViewBindings.findChildViewById(rootView, id);
      if (refundProgrammeNoAccept == null) {
        break missingId;
      }

      id = R.id.refund_refundStatusText_title;
      TextView refundRefundStatusTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (refundRefundStatusTextTitle == null) {
        break missingId;
      }

      // Last lookup: getting past this check means every required id was found somewhere under
      // rootView.
      id = R.id.refund_shippingAmount_prices;
      TuhuRegularTextView refundShippingAmountPrices = ViewBindings.findChildViewById(rootView, id);
      if (refundShippingAmountPrices == null) {
        break missingId;
      }

      // None of the lookups above check the class of rootView itself. A root that is not a
      // LinearLayout passes every findChildViewById check and fails only at this cast, with
      // ClassCastException.
      return new CustomerOrderReturnViewBinding((LinearLayout) rootView, complaintAddLogisticsButton,
          complaintAddLogisticsButtonWrap, complaintAddress, complaintBookingAddressPrices,
          complaintBookingAddressPricesWrap, complaintBookingAddressStats,
          complaintBookingAddressTitle, complaintBookingAddressWrap, complaintBookingCancelButton,
          complaintBookingExpressContent, complaintBookingExpressWrap, complaintBookingIphone,
          complaintBookingPricesDescription, complaintBookingReceiptAddress,
          complaintBookingReceiptAddressTitle, complaintBookingReceiptAddressWrap,
          complaintBookingReceiptNamePhone, complaintBookingSendAddress,
          complaintBookingSendAddressTitle, complaintBookingSendAddressWrap,
          complaintBookingSendNamePhone, complaintBookingServiceButton, complaintBookingTime,
          complaintBookingTimeWrap, complaintBookingTop, complaintFiles, complaintFilesMatch,
          complaintItemAddressCoordinate, complaintItemAddressCopy, complaintItemAddressName,
          complaintItemAddressTitle, complaintItemButton, complaintNotice,
          complaintPickupTaskBookingServiceButton, complaintRecyclerView,
          complaintRefundAmountMatch, complaintRefundCourierLogistics, complaintRefundMatch,
          complaintRefundParent, complaintRefundParentCourier, complaintRefundProgramme,
          complaintReturnBtn, complaintTitleNotice, complaintTypeDescription, complaintTypeName,
          refundComplaintNotice, refundComplaintTitle, refundDetailMatchParent, refundDetailNum,
          refundDetailPrices, refundProductAmountPrices, refundProgrammeAccept,
          refundProgrammeAcceptParent, refundProgrammeContent, refundProgrammeNoAccept,
          refundRefundStatusTextTitle, refundShippingAmountPrices);
    }
    // This resolves the id of the first missing view to its resource name, for example
    // "cn.DorteMex.android:id/complaint_files", so the message points at the exact view absent from
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure path: String.concat joins the fixed prefix and the resource name, so an absent
    // refund_detail_num gives a message ending in id/refund_detail_num. The method throws instead
    // of returning null, so callers of bind and inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
