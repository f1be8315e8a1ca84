/*
 * Holds typed references to the views of the refund_customer_booking_layout resource, so callers
 * reach each one without repeating ID lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind resolves every required child by resource ID and calls the private
 * constructor only when all of them are found. A missing child aborts binding with a
 * NullPointerException naming that ID, so a constructed instance never holds a null view. The root
 * must be a LinearLayout, and it is exposed both through getRoot and as the customerWrap field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * Every view reference is final and assigned once in the constructor, so an instance stays tied to
 * the single view tree it was bound to; binding a new tree requires a new instance.
 */
public final class RefundCustomerBookingLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the root view to LinearLayout, so a
   * root of any other class fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null for the life of the instance, because bind throws before
   * construction if any lookup fails; callers can use these fields without null checks.
   */
  @NonNull
  public final TuhuBoldTextView complaintReturnAddServiceTitle;

  @NonNull
  public final TextView complaintReturnAddServiceTitleLeft;

  @NonNull
  public final RelativeLayout complaintReturnAddServiceWrap;

  @NonNull
  public final TextView complaintReturnLeft;

  @NonNull
  public final RelativeLayout complaintReturnPayReasonWarp;

  @NonNull
  public final TuhuBoldTextView complaintReturnPayTitle;

  @NonNull
  public final RelativeLayout complaintReturnTimeReasonWarp;

  @NonNull
  public final TuhuBoldTextView complaintReturnTitle;

  @NonNull
  public final TextView complaintReturnTitleLeft;

  @NonNull
  public final RelativeLayout complaintReturnWeightReasonWarp;

  @NonNull
  public final TuhuRegularTextView complaintWeightBottomContent;

  @NonNull
  public final TuhuRegularTextView complaintWeightNum;

  @NonNull
  public final TuhuBoldTextView complaintWeightTitle;

  @NonNull
  public final IconFontTextView confirmArrowNext;

  @NonNull
  public final PriceTextView confirmBottomTotalPrice;

  @NonNull
  public final TuhuRegularTextView confirmBottomTotalPriceTitle;

  @NonNull
  public final NestedScrollView confirmGroupScroll;

  @NonNull
  public final TuhuRegularTextView confirmPaidPricesUndertake;

  @NonNull
  public final TextView confirmReceiptAddressNamePhone;

  @NonNull
  public final TuhuRegularTextView confirmReceiptDeliveryAddAddress;

  @NonNull
  public final TextView confirmSendAddressNamePhone;

  @NonNull
  public final TextView confirmSendAddressNoUpdater;

  @NonNull
  public final TuhuRegularTextView confirmSendDeliveryAddAddress;

  @NonNull
  public final LinearLayout customerReceiptContent;

  @NonNull
  public final TextView customerReceiptLeft;

  @NonNull
  public final LinearLayout customerSendAddAddressWrap;

  @NonNull
  public final LinearLayout customerSendContent;

  @NonNull
  public final TextView customerSendLeft;

  /**
   * Holds the same object as rootView: bind assigns the cast root here instead of searching for a
   * child, so work done through customerWrap and through getRoot acts on one view.
   */
  @NonNull
  public final LinearLayout customerWrap;

  @NonNull
  public final TuhuBoldTextView orderConfirmBottomOrderBuy;

  @NonNull
  public final IconFontTextView orderConfirmPayReasonIcon;

  @NonNull
  public final TuhuRegularTextView orderReturnPayReasonContent;

  @NonNull
  public final TuhuRegularTextView orderReturnReason;

  @NonNull
  public final TuhuRegularTextView orderReturnReasonAddService;

  /**
   * Private so that bind is the only way to create an instance, which guarantees every argument
   * was null-checked first. The parameter order must match the order bind passes its arguments;
   * many parameters share a type, so swapping two TextView arguments would still compile but store
   * the wrong views.
   */
  private RefundCustomerBookingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuBoldTextView complaintReturnAddServiceTitle,
      @NonNull TextView complaintReturnAddServiceTitleLeft,
      @NonNull RelativeLayout complaintReturnAddServiceWrap, @NonNull TextView complaintReturnLeft,
      @NonNull RelativeLayout complaintReturnPayReasonWarp,
      @NonNull TuhuBoldTextView complaintReturnPayTitle,
      @NonNull RelativeLayout complaintReturnTimeReasonWarp,
      @NonNull TuhuBoldTextView complaintReturnTitle, @NonNull TextView complaintReturnTitleLeft,
      @NonNull RelativeLayout complaintReturnWeightReasonWarp,
      @NonNull TuhuRegularTextView complaintWeightBottomContent,
      @NonNull TuhuRegularTextView complaintWeightNum,
      @NonNull TuhuBoldTextView complaintWeightTitle, @NonNull IconFontTextView confirmArrowNext,
      @NonNull PriceTextView confirmBottomTotalPrice,
      @NonNull TuhuRegularTextView confirmBottomTotalPriceTitle,
      @NonNull NestedScrollView confirmGroupScroll,
      @NonNull TuhuRegularTextView confirmPaidPricesUndertake,
      @NonNull TextView confirmReceiptAddressNamePhone,
      @NonNull TuhuRegularTextView confirmReceiptDeliveryAddAddress,
      @NonNull TextView confirmSendAddressNamePhone, @NonNull TextView confirmSendAddressNoUpdater,
      @NonNull TuhuRegularTextView confirmSendDeliveryAddAddress,
      @NonNull LinearLayout customerReceiptContent, @NonNull TextView customerReceiptLeft,
      @NonNull LinearLayout customerSendAddAddressWrap,
      @NonNull LinearLayout customerSendContent, @NonNull TextView customerSendLeft,
      @NonNull LinearLayout customerWrap, @NonNull TuhuBoldTextView orderConfirmBottomOrderBuy,
      @NonNull IconFontTextView orderConfirmPayReasonIcon,
      @NonNull TuhuRegularTextView orderReturnPayReasonContent,
      @NonNull TuhuRegularTextView orderReturnReason,
      @NonNull TuhuRegularTextView orderReturnReasonAddService) {
    this.rootView = rootView;
    this.complaintReturnAddServiceTitle = complaintReturnAddServiceTitle;
    this.complaintReturnAddServiceTitleLeft = complaintReturnAddServiceTitleLeft;
    this.complaintReturnAddServiceWrap = complaintReturnAddServiceWrap;
    this.complaintReturnLeft = complaintReturnLeft;
    this.complaintReturnPayReasonWarp = complaintReturnPayReasonWarp;
    this.complaintReturnPayTitle = complaintReturnPayTitle;
    this.complaintReturnTimeReasonWarp = complaintReturnTimeReasonWarp;
    this.complaintReturnTitle = complaintReturnTitle;
    this.complaintReturnTitleLeft = complaintReturnTitleLeft;
    this.complaintReturnWeightReasonWarp = complaintReturnWeightReasonWarp;
    this.complaintWeightBottomContent = complaintWeightBottomContent;
    this.complaintWeightNum = complaintWeightNum;
    this.complaintWeightTitle = complaintWeightTitle;
    this.confirmArrowNext = confirmArrowNext;
    this.confirmBottomTotalPrice = confirmBottomTotalPrice;
    this.confirmBottomTotalPriceTitle = confirmBottomTotalPriceTitle;
    this.confirmGroupScroll = confirmGroupScroll;
    this.confirmPaidPricesUndertake = confirmPaidPricesUndertake;
    this.confirmReceiptAddressNamePhone = confirmReceiptAddressNamePhone;
    this.confirmReceiptDeliveryAddAddress = confirmReceiptDeliveryAddAddress;
    this.confirmSendAddressNamePhone = confirmSendAddressNamePhone;
    this.confirmSendAddressNoUpdater = confirmSendAddressNoUpdater;
    this.confirmSendDeliveryAddAddress = confirmSendDeliveryAddAddress;
    this.customerReceiptContent = customerReceiptContent;
    this.customerReceiptLeft = customerReceiptLeft;
    this.customerSendAddAddressWrap = customerSendAddAddressWrap;
    this.customerSendContent = customerSendContent;
    this.customerSendLeft = customerSendLeft;
    this.customerWrap = customerWrap;
    this.orderConfirmBottomOrderBuy = orderConfirmBottomOrderBuy;
    this.orderConfirmPayReasonIcon = orderConfirmPayReasonIcon;
    this.orderReturnPayReasonContent = orderReturnPayReasonContent;
    this.orderReturnReason = orderReturnReason;
    this.orderReturnReasonAddService = orderReturnReasonAddService;
  }

  /**
   * Satisfies the ViewBinding contract by returning the stored root; when inflate was called
   * without attaching, callers use this view to place the layout themselves.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container; use the three-argument form when the root's layout size attributes must be honored.
   */
  @NonNull
  public static RefundCustomerBookingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static RefundCustomerBookingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view separately lets parent supply layout parameters while the
    // result stays this layout's own root; with true, LayoutInflater would return parent instead,
    // and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.refund_customer_booking_layout, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so if a required child is missing, the root has
      // already been added to parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as it holds views with these IDs and classes.
   * ViewBindings.findChildViewById searches the descendants of rootView but not rootView itself,
   * which is why customerWrap is taken from the cast root rather than looked up.
   */
  @NonNull
  public static RefundCustomerBookingLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with break. Control
    // can only leave the block that way, because its final statement returns.
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that failed. For
      // example, if complaint_return_left is absent, the first three lookups succeed, id is left
      // at R.id.complaint_return_left, and the exception names that resource.
      id = R.id.complaint_return_add_service_title;
      // The lookup's result takes the declared variable's type without a runtime check. If a view
      // with this ID exists but is of another class, the assignment throws ClassCastException
      // instead of taking the missing-view path.
      TuhuBoldTextView complaintReturnAddServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (complaintReturnAddServiceTitle == null) {
        break missingId;
      }

      id = R.id.complaint_return_add_service_title_left;
      TextView complaintReturnAddServiceTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (complaintReturnAddServiceTitleLeft == null) {
        break missingId;
      }

      id = R.id.complaint_return_add_service_wrap;
      RelativeLayout complaintReturnAddServiceWrap = ViewBindings.findChildViewById(rootView, id);
      if (complaintReturnAddServiceWrap == null) {
        break missingId;
      }

      id = R.id.complaint_return_left;
      TextView complaintReturnLeft = ViewBindings.findChildViewById(rootView, id);
      if (complaintReturnLeft == null) {
        break missingId;
      }

      id = R.id.complaint_return_pay_reason_warp;
      RelativeLayout complaintReturnPayReasonWarp = ViewBindings.findChildViewById(rootView, id);
      if (complaintReturnPayReasonWarp == null) {
        break missingId;
      }

      id = R.id.complaint_return_pay_title;
      TuhuBoldTextView complaintReturnPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (complaintReturnPayTitle == null) {
        break missingId;
      }

      id = R.id.complaint_return_time_reason_warp;
      RelativeLayout complaintReturnTimeReasonWarp = ViewBindings.findChildViewById(rootView, id);
      if (complaintReturnTimeReasonWarp == null) {
        break missingId;
      }

      id = R.id.complaint_return_title;
      TuhuBoldTextView complaintReturnTitle = ViewBindings.findChildViewById(rootView, id);
      if (complaintReturnTitle == null) {
        break missingId;
      }

      id = R.id.complaint_return_title_left;
      TextView complaintReturnTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (complaintReturnTitleLeft == null) {
        break missingId;
      }

      id = R.id.complaint_return_weight_reason_warp;
      RelativeLayout complaintReturnWeightReasonWarp = ViewBindings.findChildViewById(rootView, id);
      if (complaintReturnWeightReasonWarp == null) {
        break missingId;
      }

      id = R.id.complaint_weight_bottom_content;
      TuhuRegularTextView complaintWeightBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (complaintWeightBottomContent == null) {
        break missingId;
      }

      id = R.id.complaint_weight_num;
      TuhuRegularTextView complaintWeightNum = ViewBindings.findChildViewById(rootView, id);
      if (complaintWeightNum == null) {
        break missingId;
      }

      id = R.id.complaint_weight_title;
      TuhuBoldTextView complaintWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (complaintWeightTitle == null) {
        break missingId;
      }

      id = R.id.confirm_arrow_next;
      IconFontTextView confirmArrowNext = ViewBindings.findChildViewById(rootView, id);
      if (confirmArrowNext == null) {
        break missingId;
      }

      id = R.id.confirm_bottom_total_price;
      PriceTextView confirmBottomTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (confirmBottomTotalPrice == null) {
        break missingId;
      }

      id = R.id.confirm_bottom_total_price_title;
      TuhuRegularTextView confirmBottomTotalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmBottomTotalPriceTitle == null) {
        break missingId;
      }

      id = R.id.confirm_group_scroll;
      NestedScrollView confirmGroupScroll = ViewBindings.findChildViewById(rootView, id);
      if (confirmGroupScroll == null) {
        break missingId;
      }

      id = R.id.confirm_paid_prices_undertake;
      TuhuRegularTextView confirmPaidPricesUndertake = ViewBindings.findChildViewById(rootView, id);
      if (confirmPaidPricesUndertake == null) {
        break missingId;
      }

      id = R.id.confirm_receipt_address_name_phone;
      TextView confirmReceiptAddressNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (confirmReceiptAddressNamePhone == null) {
        break missingId;
      }

      id = R.id.confirm_receipt_delivery_add_address;
      TuhuRegularTextView confirmReceiptDeliveryAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (confirmReceiptDeliveryAddAddress == null) {
        break missingId;
      }

      id = R.id.confirm_send_address_name_phone;
      TextView confirmSendAddressNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (confirmSendAddressNamePhone == null) {
        break missingId;
      }

      id = R.id.confirm_send_address_no_updater;
      TextView confirmSendAddressNoUpdater = ViewBindings.findChildViewById(rootView, id);
      if (confirmSendAddressNoUpdater == null) {
        break missingId;
      }

      id = R.id.confirm_send_delivery_add_address;
      TuhuRegularTextView confirmSendDeliveryAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (confirmSendDeliveryAddAddress == null) {
        break missingId;
      }

      id = R.id.customer_receipt_content;
      LinearLayout customerReceiptContent = ViewBindings.findChildViewById(rootView, id);
      if (customerReceiptContent == null) {
        break missingId;
      }

      id = R.id.customer_receipt_left;
      TextView customerReceiptLeft = ViewBindings.findChildViewById(rootView, id);
      if (customerReceiptLeft == null) {
        break missingId;
      }

      id = R.id.customer_send_add_address_wrap;
      LinearLayout customerSendAddAddressWrap = ViewBindings.findChildViewById(rootView, id);
      if (customerSendAddAddressWrap == null) {
        break missingId;
      }

      id = R.id.customer_send_content;
      LinearLayout customerSendContent = ViewBindings.findChildViewById(rootView, id);
      if (customerSendContent == null) {
        break missingId;
      }

      id = R.id.customer_send_left;
      TextView customerSendLeft = ViewBindings.findChildViewById(rootView, id);
      if (customerSendLeft == null) {
        break missingId;
      }

      // No lookup or null check happens here, so this step cannot break out of the block; its only
      // failure mode is a ClassCastException when the root is not a LinearLayout.
      LinearLayout customerWrap = (LinearLayout) rootView;

      id = R.id.order_confirm_bottom_order_buy;
      TuhuBoldTextView orderConfirmBottomOrderBuy = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomOrderBuy == null) {
        break missingId;
      }

      id = R.id.order_confirm_pay_reason_icon;
      IconFontTextView orderConfirmPayReasonIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmPayReasonIcon == null) {
        break missingId;
      }

      id = R.id.order_return_pay_reason_content;
      TuhuRegularTextView orderReturnPayReasonContent = ViewBindings.findChildViewById(rootView, id);
      if (orderReturnPayReasonContent == null) {
        break missingId;
      }

      id = R.id.order_return_reason;
      TuhuRegularTextView orderReturnReason = ViewBindings.findChildViewById(rootView, id);
      if (orderReturnReason == null) {
        break missingId;
      }

      // Last required lookup. Checks run in this fixed order, so when several views are missing,
      // only the earliest one in the sequence is named.
      id = R.id.order_return_reason_add_service;
      TuhuRegularTextView orderReturnReasonAddService = ViewBindings.findChildViewById(rootView, id);
      if (orderReturnReasonAddService == null) {
        break missingId;
      }

      // Reached only when every lookup above has found its view. The root is cast again for the
      // rootView parameter, so rootView and customerWrap receive the same object.
      return new RefundCustomerBookingLayoutBinding((LinearLayout) rootView,
          complaintReturnAddServiceTitle, complaintReturnAddServiceTitleLeft,
          complaintReturnAddServiceWrap, complaintReturnLeft, complaintReturnPayReasonWarp,
          complaintReturnPayTitle, complaintReturnTimeReasonWarp, complaintReturnTitle,
          complaintReturnTitleLeft, complaintReturnWeightReasonWarp, complaintWeightBottomContent,
          complaintWeightNum, complaintWeightTitle, confirmArrowNext, confirmBottomTotalPrice,
          confirmBottomTotalPriceTitle, confirmGroupScroll, confirmPaidPricesUndertake,
          confirmReceiptAddressNamePhone, confirmReceiptDeliveryAddAddress,
          confirmSendAddressNamePhone, confirmSendAddressNoUpdater, confirmSendDeliveryAddAddress,
          customerReceiptContent, customerReceiptLeft, customerSendAddAddressWrap,
          customerSendContent, customerSendLeft, customerWrap, orderConfirmBottomOrderBuy,
          orderConfirmPayReasonIcon, orderReturnPayReasonContent, orderReturnReason,
          orderReturnReasonAddService);
    }
    // getResourceName turns the numeric ID back into its full package:type/entry name for the
    // message; it throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail when it is bound, rather than
    // later when one of the fields is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
