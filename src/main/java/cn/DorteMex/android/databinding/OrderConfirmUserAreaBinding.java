/*
 * Holds typed, final references to the 51 views that make up a user-area section of an order
 * confirmation layout, so callers can reach each one without repeating lookups. Instances are
 * created only by the static bind method, which searches under a given root view for each resource
 * ID in a fixed order. It either builds the object with all 51 references or throws, naming the
 * first ID it could not find. The inflate method inflates the layout directly into a
 * caller-supplied parent and then binds that parent, so the parent becomes the binding's root.
 * Nothing is reassigned after construction, so a binding stays tied to the view tree it was built
 * from.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignCountDownTimerView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * The class is final and its constructor private, so every instance comes through bind. Because
 * bind rejects any null lookup before calling the constructor, every public field is non-null
 * whenever a caller holds a binding.
 */
public final class OrderConfirmUserAreaBinding implements ViewBinding {
  /**
   * This is exactly the view passed to bind, and getRoot returns it unchanged. When the binding is
   * built through inflate, it is the caller's parent container, not a view created from the
   * layout.
   */
  @NonNull
  private final View rootView;

  /**
   * The fields follow the constructor's parameter order. Adding a view means adding a field, a
   * constructor parameter, an assignment and a lookup in bind, all at matching positions. Many
   * parameters share a type, such as plain TextView, so a misordered argument compiles and
   * silently lands in the wrong field.
   */
  @NonNull
  public final ImageView imgCoupon;

  /**
   * This is the only toggle widget in the binding. Its checked state lives in the view itself, and
   * this class neither reads nor stores it.
   */
  @NonNull
  public final SwitchCompat orderConfirmIntegralCheckbox;

  /**
   * The activity-coupon row is held as three independent references: this container, a plain price
   * text view and a bold title view. bind finds each by its own ID, so none of them is reached
   * through another.
   */
  @NonNull
  public final RelativeLayout orderConfirmMergeUserActivityCouponParent;

  @NonNull
  public final TextView orderConfirmMergeUserActivityCouponPrices;

  @NonNull
  public final TuhuBoldTextView orderConfirmMergeUserActivityCouponTitle;

  /**
   * The field is declared with a custom countdown timer view class. The library lookup is generic
   * and its cast is unchecked, so if the layout puts a different view type under this ID, bind
   * fails with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final THDesignCountDownTimerView orderConfirmMergeUserAreaCouponCountdown;

  /**
   * This is the container for the countdown pieces, separate from the timer and its label. Code
   * that shows or hides the countdown has distinct references for the group and for each child.
   */
  @NonNull
  public final LinearLayout orderConfirmMergeUserAreaCouponCountdownGroup;

  @NonNull
  public final THDesignTextView orderConfirmMergeUserAreaCouponCountdownName;

  /**
   * This is one of five icon text views in the binding (coupon, integral content, pay, delivery
   * fee, service fee). All share the same custom class, so swapping two of them in the constructor
   * call would still compile.
   */
  @NonNull
  public final IconFontTextView orderConfirmMergeUserAreaCouponIcon;

  @NonNull
  public final TextView orderConfirmMergeUserAreaCouponName;

  /**
   * This coupon row is separate from the activity-coupon row above and carries more parts:
   * container, title, name, icon, prices and the countdown group. Each part is looked up by its
   * own ID.
   */
  @NonNull
  public final RelativeLayout orderConfirmMergeUserAreaCouponParent;

  @NonNull
  public final TuhuRegularTextView orderConfirmMergeUserAreaCouponPrices;

  @NonNull
  public final TuhuBoldTextView orderConfirmMergeUserAreaCouponTitle;

  /**
   * The integral section nests one container inside another: an outer parent with a name, plus an
   * inner content parent holding this content text and its icon. The two parent fields are
   * different LinearLayout references, and toggling one does not touch the other's reference.
   */
  @NonNull
  public final TuhuRegularTextView orderConfirmMergeUserAreaIntegralContent;

  @NonNull
  public final IconFontTextView orderConfirmMergeUserAreaIntegralContentIcon;

  @NonNull
  public final LinearLayout orderConfirmMergeUserAreaIntegralContentParent;

  @NonNull
  public final TuhuBoldTextView orderConfirmMergeUserAreaIntegralName;

  /**
   * This is the outer integral container. It is a LinearLayout, unlike most other row containers
   * here, which are RelativeLayout, so layout parameters written for one kind do not carry over.
   */
  @NonNull
  public final LinearLayout orderConfirmMergeUserAreaIntegralParent;

  @NonNull
  public final TextView orderConfirmMergeUserAreaInvoiceName;

  /**
   * The invoice row uses a LinearLayout container with a bold title and a plain name text view.
   */
  @NonNull
  public final LinearLayout orderConfirmMergeUserAreaInvoiceParent;

  @NonNull
  public final TuhuBoldTextView orderConfirmMergeUserAreaInvoiceTitle;

  /**
   * This is a child found by ID under the root, not the root itself. Through inflate, the root is
   * the caller's parent and this view sits somewhere inside it, so getRoot and this field are
   * different views.
   */
  @NonNull
  public final LinearLayout orderConfirmMergeUserAreaParent;

  @NonNull
  public final IconFontTextView orderConfirmMergeUserAreaPayIcon;

  /**
   * The pay row holds two plain text views, this one and the name, alongside an icon text view and
   * a RelativeLayout container.
   */
  @NonNull
  public final TextView orderConfirmMergeUserAreaPayInstallment;

  @NonNull
  public final TextView orderConfirmMergeUserAreaPayName;

  @NonNull
  public final RelativeLayout orderConfirmMergeUserAreaPayParent;

  @NonNull
  public final TuhuRegularTextView orderConfirmMergeUserAreaReduceAmountName;

  /**
   * The reduce-amount row repeats the container, bold title and regular-weight text pattern. Its
   * resource IDs use camel-case reduceAmount inside otherwise underscored names, which bind must
   * match exactly.
   */
  @NonNull
  public final RelativeLayout orderConfirmMergeUserAreaReduceAmountParent;

  @NonNull
  public final TuhuBoldTextView orderConfirmMergeUserAreaReduceAmountTitle;

  /**
   * Although it is a layout container, this view is looked up and stored on its own, next to the
   * delivery-fee container. The delivery-fee row therefore has two separate RelativeLayout
   * references.
   */
  @NonNull
  public final RelativeLayout orderConfirmMergeUserDeliveryFeeDistance;

  @NonNull
  public final IconFontTextView orderConfirmMergeUserDeliveryFeeIcon;

  @NonNull
  public final RelativeLayout orderConfirmMergeUserDeliveryFeeParent;

  @NonNull
  public final TuhuRegularTextView orderConfirmMergeUserDeliveryFeePrices;

  @NonNull
  public final TuhuBoldTextView orderConfirmMergeUserDeliveryFeeTitle;

  /**
   * Member-plus, package-discount and product-cut rows each hold three references: a
   * RelativeLayout container, a plain TextView for prices and a bold title.
   */
  @NonNull
  public final RelativeLayout orderConfirmMergeUserMemberPlusParent;

  @NonNull
  public final TextView orderConfirmMergeUserMemberPlusPrices;

  @NonNull
  public final TuhuBoldTextView orderConfirmMergeUserMemberPlusTitle;

  @NonNull
  public final RelativeLayout orderConfirmMergeUserPackageDiscountParent;

  @NonNull
  public final TextView orderConfirmMergeUserPackageDiscountPrices;

  @NonNull
  public final TuhuBoldTextView orderConfirmMergeUserPackageDiscountTitle;

  @NonNull
  public final RelativeLayout orderConfirmMergeUserProductCutParent;

  @NonNull
  public final TextView orderConfirmMergeUserProductCutPrices;

  @NonNull
  public final TuhuBoldTextView orderConfirmMergeUserProductCutTitle;

  /**
   * The service-fee row mirrors the delivery-fee row exactly, with distance layout, icon,
   * container, prices and title. The two groups have the same types in the same order, so their
   * arguments can be swapped without a compile error.
   */
  @NonNull
  public final RelativeLayout orderConfirmMergeUserServiceFeeDistance;

  @NonNull
  public final IconFontTextView orderConfirmMergeUserServiceFeeIcon;

  @NonNull
  public final RelativeLayout orderConfirmMergeUserServiceFeeParent;

  @NonNull
  public final TuhuRegularTextView orderConfirmMergeUserServiceFeePrices;

  @NonNull
  public final TuhuBoldTextView orderConfirmMergeUserServiceFeeTitle;

  /**
   * The hint block is three references: an outer LinearLayout, an inner RelativeLayout and a text
   * view. Its IDs mix capitalisation (tireBookHint_layout, tireBookHint_Relative,
   * tireBookHint_text), and each must match the layout exactly.
   */
  @NonNull
  public final LinearLayout tireBookHintLayout;

  @NonNull
  public final RelativeLayout tireBookHintRelative;

  @NonNull
  public final TextView tireBookHintText;

  /**
   * This only stores the references. It runs no checks of its own and relies on bind to have
   * rejected nulls, so calling it from anywhere else would break the non-null guarantee.
   */
  private OrderConfirmUserAreaBinding(@NonNull View rootView, @NonNull ImageView imgCoupon,
      @NonNull SwitchCompat orderConfirmIntegralCheckbox,
      @NonNull RelativeLayout orderConfirmMergeUserActivityCouponParent,
      @NonNull TextView orderConfirmMergeUserActivityCouponPrices,
      @NonNull TuhuBoldTextView orderConfirmMergeUserActivityCouponTitle,
      @NonNull THDesignCountDownTimerView orderConfirmMergeUserAreaCouponCountdown,
      @NonNull LinearLayout orderConfirmMergeUserAreaCouponCountdownGroup,
      @NonNull THDesignTextView orderConfirmMergeUserAreaCouponCountdownName,
      @NonNull IconFontTextView orderConfirmMergeUserAreaCouponIcon,
      @NonNull TextView orderConfirmMergeUserAreaCouponName,
      @NonNull RelativeLayout orderConfirmMergeUserAreaCouponParent,
      @NonNull TuhuRegularTextView orderConfirmMergeUserAreaCouponPrices,
      @NonNull TuhuBoldTextView orderConfirmMergeUserAreaCouponTitle,
      @NonNull TuhuRegularTextView orderConfirmMergeUserAreaIntegralContent,
      @NonNull IconFontTextView orderConfirmMergeUserAreaIntegralContentIcon,
      @NonNull LinearLayout orderConfirmMergeUserAreaIntegralContentParent,
      @NonNull TuhuBoldTextView orderConfirmMergeUserAreaIntegralName,
      @NonNull LinearLayout orderConfirmMergeUserAreaIntegralParent,
      @NonNull TextView orderConfirmMergeUserAreaInvoiceName,
      @NonNull LinearLayout orderConfirmMergeUserAreaInvoiceParent,
      @NonNull TuhuBoldTextView orderConfirmMergeUserAreaInvoiceTitle,
      @NonNull LinearLayout orderConfirmMergeUserAreaParent,
      @NonNull IconFontTextView orderConfirmMergeUserAreaPayIcon,
      @NonNull TextView orderConfirmMergeUserAreaPayInstallment,
      @NonNull TextView orderConfirmMergeUserAreaPayName,
      @NonNull RelativeLayout orderConfirmMergeUserAreaPayParent,
      @NonNull TuhuRegularTextView orderConfirmMergeUserAreaReduceAmountName,
      @NonNull RelativeLayout orderConfirmMergeUserAreaReduceAmountParent,
      @NonNull TuhuBoldTextView orderConfirmMergeUserAreaReduceAmountTitle,
      @NonNull RelativeLayout orderConfirmMergeUserDeliveryFeeDistance,
      @NonNull IconFontTextView orderConfirmMergeUserDeliveryFeeIcon,
      @NonNull RelativeLayout orderConfirmMergeUserDeliveryFeeParent,
      @NonNull TuhuRegularTextView orderConfirmMergeUserDeliveryFeePrices,
      @NonNull TuhuBoldTextView orderConfirmMergeUserDeliveryFeeTitle,
      @NonNull RelativeLayout orderConfirmMergeUserMemberPlusParent,
      @NonNull TextView orderConfirmMergeUserMemberPlusPrices,
      @NonNull TuhuBoldTextView orderConfirmMergeUserMemberPlusTitle,
      @NonNull RelativeLayout orderConfirmMergeUserPackageDiscountParent,
      @NonNull TextView orderConfirmMergeUserPackageDiscountPrices,
      @NonNull TuhuBoldTextView orderConfirmMergeUserPackageDiscountTitle,
      @NonNull RelativeLayout orderConfirmMergeUserProductCutParent,
      @NonNull TextView orderConfirmMergeUserProductCutPrices,
      @NonNull TuhuBoldTextView orderConfirmMergeUserProductCutTitle,
      @NonNull RelativeLayout orderConfirmMergeUserServiceFeeDistance,
      @NonNull IconFontTextView orderConfirmMergeUserServiceFeeIcon,
      @NonNull RelativeLayout orderConfirmMergeUserServiceFeeParent,
      @NonNull TuhuRegularTextView orderConfirmMergeUserServiceFeePrices,
      @NonNull TuhuBoldTextView orderConfirmMergeUserServiceFeeTitle,
      @NonNull LinearLayout tireBookHintLayout, @NonNull RelativeLayout tireBookHintRelative,
      @NonNull TextView tireBookHintText) {
    // The root is stored first and then each view in parameter order. Every field is final, so
    // these assignments are the only ones a binding ever receives.
    this.rootView = rootView;
    this.imgCoupon = imgCoupon;
    this.orderConfirmIntegralCheckbox = orderConfirmIntegralCheckbox;
    this.orderConfirmMergeUserActivityCouponParent = orderConfirmMergeUserActivityCouponParent;
    this.orderConfirmMergeUserActivityCouponPrices = orderConfirmMergeUserActivityCouponPrices;
    this.orderConfirmMergeUserActivityCouponTitle = orderConfirmMergeUserActivityCouponTitle;
    this.orderConfirmMergeUserAreaCouponCountdown = orderConfirmMergeUserAreaCouponCountdown;
    this.orderConfirmMergeUserAreaCouponCountdownGroup = orderConfirmMergeUserAreaCouponCountdownGroup;
    this.orderConfirmMergeUserAreaCouponCountdownName = orderConfirmMergeUserAreaCouponCountdownName;
    this.orderConfirmMergeUserAreaCouponIcon = orderConfirmMergeUserAreaCouponIcon;
    this.orderConfirmMergeUserAreaCouponName = orderConfirmMergeUserAreaCouponName;
    this.orderConfirmMergeUserAreaCouponParent = orderConfirmMergeUserAreaCouponParent;
    this.orderConfirmMergeUserAreaCouponPrices = orderConfirmMergeUserAreaCouponPrices;
    this.orderConfirmMergeUserAreaCouponTitle = orderConfirmMergeUserAreaCouponTitle;
    this.orderConfirmMergeUserAreaIntegralContent = orderConfirmMergeUserAreaIntegralContent;
    this.orderConfirmMergeUserAreaIntegralContentIcon = orderConfirmMergeUserAreaIntegralContentIcon;
    this.orderConfirmMergeUserAreaIntegralContentParent = orderConfirmMergeUserAreaIntegralContentParent;
    this.orderConfirmMergeUserAreaIntegralName = orderConfirmMergeUserAreaIntegralName;
    this.orderConfirmMergeUserAreaIntegralParent = orderConfirmMergeUserAreaIntegralParent;
    this.orderConfirmMergeUserAreaInvoiceName = orderConfirmMergeUserAreaInvoiceName;
    this.orderConfirmMergeUserAreaInvoiceParent = orderConfirmMergeUserAreaInvoiceParent;
    this.orderConfirmMergeUserAreaInvoiceTitle = orderConfirmMergeUserAreaInvoiceTitle;
    this.orderConfirmMergeUserAreaParent = orderConfirmMergeUserAreaParent;
    this.orderConfirmMergeUserAreaPayIcon = orderConfirmMergeUserAreaPayIcon;
    this.orderConfirmMergeUserAreaPayInstallment = orderConfirmMergeUserAreaPayInstallment;
    this.orderConfirmMergeUserAreaPayName = orderConfirmMergeUserAreaPayName;
    this.orderConfirmMergeUserAreaPayParent = orderConfirmMergeUserAreaPayParent;
    this.orderConfirmMergeUserAreaReduceAmountName = orderConfirmMergeUserAreaReduceAmountName;
    this.orderConfirmMergeUserAreaReduceAmountParent = orderConfirmMergeUserAreaReduceAmountParent;
    this.orderConfirmMergeUserAreaReduceAmountTitle = orderConfirmMergeUserAreaReduceAmountTitle;
    this.orderConfirmMergeUserDeliveryFeeDistance = orderConfirmMergeUserDeliveryFeeDistance;
    this.orderConfirmMergeUserDeliveryFeeIcon = orderConfirmMergeUserDeliveryFeeIcon;
    this.orderConfirmMergeUserDeliveryFeeParent = orderConfirmMergeUserDeliveryFeeParent;
    this.orderConfirmMergeUserDeliveryFeePrices = orderConfirmMergeUserDeliveryFeePrices;
    this.orderConfirmMergeUserDeliveryFeeTitle = orderConfirmMergeUserDeliveryFeeTitle;
    this.orderConfirmMergeUserMemberPlusParent = orderConfirmMergeUserMemberPlusParent;
    this.orderConfirmMergeUserMemberPlusPrices = orderConfirmMergeUserMemberPlusPrices;
    this.orderConfirmMergeUserMemberPlusTitle = orderConfirmMergeUserMemberPlusTitle;
    this.orderConfirmMergeUserPackageDiscountParent = orderConfirmMergeUserPackageDiscountParent;
    this.orderConfirmMergeUserPackageDiscountPrices = orderConfirmMergeUserPackageDiscountPrices;
    this.orderConfirmMergeUserPackageDiscountTitle = orderConfirmMergeUserPackageDiscountTitle;
    this.orderConfirmMergeUserProductCutParent = orderConfirmMergeUserProductCutParent;
    this.orderConfirmMergeUserProductCutPrices = orderConfirmMergeUserProductCutPrices;
    this.orderConfirmMergeUserProductCutTitle = orderConfirmMergeUserProductCutTitle;
    this.orderConfirmMergeUserServiceFeeDistance = orderConfirmMergeUserServiceFeeDistance;
    this.orderConfirmMergeUserServiceFeeIcon = orderConfirmMergeUserServiceFeeIcon;
    this.orderConfirmMergeUserServiceFeeParent = orderConfirmMergeUserServiceFeeParent;
    this.orderConfirmMergeUserServiceFeePrices = orderConfirmMergeUserServiceFeePrices;
    this.orderConfirmMergeUserServiceFeeTitle = orderConfirmMergeUserServiceFeeTitle;
    this.tireBookHintLayout = tireBookHintLayout;
    this.tireBookHintRelative = tireBookHintRelative;
    this.tireBookHintText = tireBookHintText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The view originally given to bind is returned with no lookup or copy. Through inflate this
    // is the parent container the caller already owned.
    return rootView;
  }

  /**
   * The 51 IDs are resolved one by one under rootView using the library's child-view search, which
   * looks through rootView's children and their subtrees but does not match rootView itself. If
   * rootView is not a ViewGroup, that search finds nothing, so the very first lookup fails and the
   * exception names img_coupon.
   */
  @NonNull
  public static OrderConfirmUserAreaBinding bind(@NonNull View rootView) {
    // This variable is updated before every lookup, so when the labelled block is left early it
    // still holds the ID that just came back null. The code after the block reads it to build the
    // error message.
    int id;
    // All lookups sit inside a labelled block. The first null breaks straight to the code after
    // the block, skipping every later lookup and the constructor call, so a binding is never
    // partly built.
    missingId: {
      // The lookup order sets which ID is reported when several are missing. For example, if both
      // img_coupon and tireBookHint_text are absent, only img_coupon is named, because the block
      // exits at the first failure.
      id = R.id.img_coupon;
      // The generic return type is inferred from the declared local type. The cast to that type is
      // unchecked and happens at this assignment, so a wrong view class under the ID surfaces here
      // as a ClassCastException.
      ImageView imgCoupon = ViewBindings.findChildViewById(rootView, id);
      // Every lookup is followed by this same null test and break. No view is optional, so adding
      // a view that a layout variant may omit would make bind throw for that variant.
      if (imgCoupon == null) {
        break missingId;
      }

      id = R.id.order_confirm_integral_checkbox;
      // The SwitchCompat type is enforced only by the cast at this assignment. A plain Switch or
      // CheckBox under this ID would fail here, not at the null check.
      SwitchCompat orderConfirmIntegralCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmIntegralCheckbox == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_activity_coupon_parent;
      RelativeLayout orderConfirmMergeUserActivityCouponParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserActivityCouponParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_activity_coupon_prices;
      TextView orderConfirmMergeUserActivityCouponPrices = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserActivityCouponPrices == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_activity_coupon_title;
      TuhuBoldTextView orderConfirmMergeUserActivityCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserActivityCouponTitle == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_coupon_countdown;
      THDesignCountDownTimerView orderConfirmMergeUserAreaCouponCountdown = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaCouponCountdown == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_coupon_countdown_group;
      LinearLayout orderConfirmMergeUserAreaCouponCountdownGroup = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaCouponCountdownGroup == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_coupon_countdown_name;
      THDesignTextView orderConfirmMergeUserAreaCouponCountdownName = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaCouponCountdownName == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_coupon_icon;
      IconFontTextView orderConfirmMergeUserAreaCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaCouponIcon == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_coupon_name;
      TextView orderConfirmMergeUserAreaCouponName = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaCouponName == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_coupon_parent;
      RelativeLayout orderConfirmMergeUserAreaCouponParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaCouponParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_coupon_prices;
      TuhuRegularTextView orderConfirmMergeUserAreaCouponPrices = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaCouponPrices == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_coupon_title;
      TuhuBoldTextView orderConfirmMergeUserAreaCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaCouponTitle == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_integral_content;
      TuhuRegularTextView orderConfirmMergeUserAreaIntegralContent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaIntegralContent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_integral_content_icon;
      IconFontTextView orderConfirmMergeUserAreaIntegralContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaIntegralContentIcon == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_integral_content_parent;
      LinearLayout orderConfirmMergeUserAreaIntegralContentParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaIntegralContentParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_integral_name;
      TuhuBoldTextView orderConfirmMergeUserAreaIntegralName = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaIntegralName == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_integral_parent;
      LinearLayout orderConfirmMergeUserAreaIntegralParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaIntegralParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_invoice_name;
      TextView orderConfirmMergeUserAreaInvoiceName = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaInvoiceName == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_invoice_parent;
      LinearLayout orderConfirmMergeUserAreaInvoiceParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaInvoiceParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_invoice_title;
      TuhuBoldTextView orderConfirmMergeUserAreaInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaInvoiceTitle == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_parent;
      // The section's own container is fetched like any other child. If the root passed to bind
      // were this container itself, the lookup would not match it and bind would throw.
      LinearLayout orderConfirmMergeUserAreaParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_pay_icon;
      IconFontTextView orderConfirmMergeUserAreaPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaPayIcon == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_pay_installment;
      TextView orderConfirmMergeUserAreaPayInstallment = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaPayInstallment == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_pay_name;
      TextView orderConfirmMergeUserAreaPayName = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaPayName == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_pay_parent;
      RelativeLayout orderConfirmMergeUserAreaPayParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaPayParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_reduceAmount_name;
      // These three IDs are spelled with camel-case reduceAmount in the R class. Renaming them in
      // the layout without updating these references stops the build rather than failing at
      // runtime.
      TuhuRegularTextView orderConfirmMergeUserAreaReduceAmountName = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaReduceAmountName == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_reduceAmount_parent;
      RelativeLayout orderConfirmMergeUserAreaReduceAmountParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaReduceAmountParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_reduceAmount_title;
      TuhuBoldTextView orderConfirmMergeUserAreaReduceAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaReduceAmountTitle == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_deliveryFee_distance;
      // Delivery-fee IDs also use camel-case (deliveryFee), unlike the underscored service_fee IDs
      // further down.
      RelativeLayout orderConfirmMergeUserDeliveryFeeDistance = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserDeliveryFeeDistance == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_deliveryFee_icon;
      IconFontTextView orderConfirmMergeUserDeliveryFeeIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserDeliveryFeeIcon == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_deliveryFee_parent;
      RelativeLayout orderConfirmMergeUserDeliveryFeeParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserDeliveryFeeParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_deliveryFee_prices;
      TuhuRegularTextView orderConfirmMergeUserDeliveryFeePrices = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserDeliveryFeePrices == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_deliveryFee_title;
      TuhuBoldTextView orderConfirmMergeUserDeliveryFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserDeliveryFeeTitle == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_member_plus_parent;
      RelativeLayout orderConfirmMergeUserMemberPlusParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserMemberPlusParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_member_plus_prices;
      TextView orderConfirmMergeUserMemberPlusPrices = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserMemberPlusPrices == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_member_plus_title;
      TuhuBoldTextView orderConfirmMergeUserMemberPlusTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserMemberPlusTitle == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_package_discount_parent;
      RelativeLayout orderConfirmMergeUserPackageDiscountParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserPackageDiscountParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_package_discount_prices;
      TextView orderConfirmMergeUserPackageDiscountPrices = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserPackageDiscountPrices == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_package_discount_title;
      TuhuBoldTextView orderConfirmMergeUserPackageDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserPackageDiscountTitle == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_product_cut_parent;
      RelativeLayout orderConfirmMergeUserProductCutParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserProductCutParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_product_cut_prices;
      TextView orderConfirmMergeUserProductCutPrices = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserProductCutPrices == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_product_cut_title;
      TuhuBoldTextView orderConfirmMergeUserProductCutTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserProductCutTitle == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_service_fee_distance;
      RelativeLayout orderConfirmMergeUserServiceFeeDistance = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserServiceFeeDistance == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_service_fee_icon;
      IconFontTextView orderConfirmMergeUserServiceFeeIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserServiceFeeIcon == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_service_fee_parent;
      RelativeLayout orderConfirmMergeUserServiceFeeParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserServiceFeeParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_service_fee_prices;
      TuhuRegularTextView orderConfirmMergeUserServiceFeePrices = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserServiceFeePrices == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_service_fee_title;
      TuhuBoldTextView orderConfirmMergeUserServiceFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserServiceFeeTitle == null) {
        break missingId;
      }

      id = R.id.tireBookHint_layout;
      // These are the last three lookups. A binding is created only after all 51 earlier null
      // checks have passed.
      LinearLayout tireBookHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (tireBookHintLayout == null) {
        break missingId;
      }

      id = R.id.tireBookHint_Relative;
      RelativeLayout tireBookHintRelative = ViewBindings.findChildViewById(rootView, id);
      if (tireBookHintRelative == null) {
        break missingId;
      }

      id = R.id.tireBookHint_text;
      TextView tireBookHintText = ViewBindings.findChildViewById(rootView, id);
      if (tireBookHintText == null) {
        break missingId;
      }

      // This is reached only when all 51 lookups returned non-null. The arguments are passed in
      // the constructor's parameter order, and that order is the only thing keeping same-typed
      // views in their correct fields.
      return new OrderConfirmUserAreaBinding(rootView, imgCoupon, orderConfirmIntegralCheckbox,
          orderConfirmMergeUserActivityCouponParent, orderConfirmMergeUserActivityCouponPrices,
          orderConfirmMergeUserActivityCouponTitle, orderConfirmMergeUserAreaCouponCountdown,
          orderConfirmMergeUserAreaCouponCountdownGroup, orderConfirmMergeUserAreaCouponCountdownName,
          orderConfirmMergeUserAreaCouponIcon, orderConfirmMergeUserAreaCouponName,
          orderConfirmMergeUserAreaCouponParent, orderConfirmMergeUserAreaCouponPrices,
          orderConfirmMergeUserAreaCouponTitle, orderConfirmMergeUserAreaIntegralContent,
          orderConfirmMergeUserAreaIntegralContentIcon, orderConfirmMergeUserAreaIntegralContentParent,
          orderConfirmMergeUserAreaIntegralName, orderConfirmMergeUserAreaIntegralParent,
          orderConfirmMergeUserAreaInvoiceName, orderConfirmMergeUserAreaInvoiceParent,
          orderConfirmMergeUserAreaInvoiceTitle, orderConfirmMergeUserAreaParent,
          orderConfirmMergeUserAreaPayIcon, orderConfirmMergeUserAreaPayInstallment,
          orderConfirmMergeUserAreaPayName, orderConfirmMergeUserAreaPayParent,
          orderConfirmMergeUserAreaReduceAmountName, orderConfirmMergeUserAreaReduceAmountParent,
          orderConfirmMergeUserAreaReduceAmountTitle, orderConfirmMergeUserDeliveryFeeDistance,
          orderConfirmMergeUserDeliveryFeeIcon, orderConfirmMergeUserDeliveryFeeParent,
          orderConfirmMergeUserDeliveryFeePrices, orderConfirmMergeUserDeliveryFeeTitle,
          orderConfirmMergeUserMemberPlusParent, orderConfirmMergeUserMemberPlusPrices,
          orderConfirmMergeUserMemberPlusTitle, orderConfirmMergeUserPackageDiscountParent,
          orderConfirmMergeUserPackageDiscountPrices, orderConfirmMergeUserPackageDiscountTitle,
          orderConfirmMergeUserProductCutParent, orderConfirmMergeUserProductCutPrices,
          orderConfirmMergeUserProductCutTitle, orderConfirmMergeUserServiceFeeDistance,
          orderConfirmMergeUserServiceFeeIcon, orderConfirmMergeUserServiceFeeParent,
          orderConfirmMergeUserServiceFeePrices, orderConfirmMergeUserServiceFeeTitle,
          tireBookHintLayout, tireBookHintRelative, tireBookHintText);
    }
    // Control gets here only through a break, with id holding the failing resource.
    // getResourceName turns the integer into a readable name of the form package:id/entry, so the
    // message names the layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null. Callers never receive a partial
    // or empty binding and must either catch this or make sure the layout has every ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The layout is always attached to the given parent, and no variant here leaves it detached. The
   * returned binding's root is the parent, so getRoot does not give back a view created from the
   * layout.
   */
  @NonNull
  public static OrderConfirmUserAreaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so this explicit check gives a null
    // parent a clear exception before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to the parent.
    // The returned view is ignored because bind searches the parent. Calling this twice on the
    // same parent adds a second copy, and bind would then pick up whichever matching view comes
    // first in child order.
    inflater.inflate(R.layout.order_confirm_user_area, parent);
    // Because the search covers the parent's whole subtree, any view the parent already held under
    // one of these IDs could be bound instead of the newly inflated one, if it comes earlier in
    // child order.
    return bind(parent);
  }
}
