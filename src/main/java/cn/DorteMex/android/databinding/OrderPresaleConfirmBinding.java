/*
 * Connects the views of the order_presale_confirm layout to typed, final fields, so callers can
 * reach each view without searching by id. Control enters through one of the two inflate methods
 * or directly through bind. inflate builds the view tree, may add it to a parent, and hands the
 * root to bind. bind looks up every required child in a fixed sequence and, only when all are
 * found, passes them to the private constructor in one call. Instances share no state: each
 * binding holds references to one inflated tree and never changes them.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.view.SlideSwitch;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * Only bind can produce instances, because the constructor is private, so every object of this
 * class has passed the full set of lookups and none of its fields is null. The binding keeps
 * strong references to all of its views, so holding it for longer than the views are in use keeps
 * the whole tree reachable in memory.
 */
public final class OrderPresaleConfirmBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. bind fills it by casting the view it was given, so
   * it is the same object passed to bind, not a child of it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the one field whose lookup in bind uses a raw number instead of a named R.id constant.
   * In every other way it behaves like the other fields, including the missing-view error.
   */
  @NonNull
  public final NoticeLayoutTextView noticeText;

  /**
   * Declared with a custom text view class. The assignment in bind casts the found view to this
   * type, so if the layout puts a different class under this id, bind fails with
   * ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final TuhuBoldTextView orderPreSaleBtnSubmitButton;

  /**
   * This switch and orderPreSaleSafeguardCheckbox have unrelated switch classes, so code that
   * handles both cannot treat them through one switch type; each must be read and listened to
   * through its own API.
   */
  @NonNull
  public final SlideSwitch orderPreSaleCheckboxSelect;

  @NonNull
  public final IconFontTextView orderPreSaleDiscountsIcon;

  @NonNull
  public final TextView orderPreSaleDiscountsName;

  /**
   * Hiding a container such as this RelativeLayout also hides everything nested inside it. Each
   * nested view keeps its own visibility value, so showing the container again restores its
   * children exactly as they were left.
   */
  @NonNull
  public final RelativeLayout orderPreSaleDiscountsParent;

  @NonNull
  public final IconFontTextView orderPreSaleIcon;

  @NonNull
  public final TextView orderPreSaleInsuranceDescription;

  @NonNull
  public final RelativeLayout orderPreSaleInsuranceParent;

  @NonNull
  public final TuhuRegularTextView orderPreSaleIntegralAvailIntegralContent;

  @NonNull
  public final RelativeLayout orderPreSaleIntegralContent;

  @NonNull
  public final IconFontTextView orderPreSaleIntegralIco;

  /**
   * Three containers carry integral ids: this one, orderPreSaleIntegralContent and
   * orderPreSaleIntegralPriceParent. They are bound separately, so each has its own visibility and
   * listeners and can be changed without touching the others.
   */
  @NonNull
  public final LinearLayout orderPreSaleIntegralParent;

  @NonNull
  public final TextView orderPreSaleIntegralPriceAmount;

  @NonNull
  public final RelativeLayout orderPreSaleIntegralPriceParent;

  @NonNull
  public final TextView orderPreSaleIntegralPriceTitle;

  @NonNull
  public final TuhuRegularTextView orderPreSaleIntegralTitle;

  @NonNull
  public final TextView orderPreSaleInvoiceContent;

  @NonNull
  public final LinearLayout orderPreSaleInvoiceParent;

  @NonNull
  public final TextView orderPreSaleIphone;

  @NonNull
  public final RelativeLayout orderPreSaleNoticeParent;

  @NonNull
  public final IconFontTextView orderPreSalePayCheckIcon;

  @NonNull
  public final TextView orderPreSalePayName;

  @NonNull
  public final RelativeLayout orderPreSalePayNameContent;

  @NonNull
  public final RelativeLayout orderPreSalePayParent;

  /**
   * The binding only finds this list; nothing here sets its adapter or layout manager. A
   * RecyclerView lays out no items until a layout manager is attached, so the caller must supply
   * both before any rows appear.
   */
  @NonNull
  public final RecyclerView orderPreSalePayRecyclerView;

  @NonNull
  public final TextView orderPreSalePayStagesContent;

  @NonNull
  public final TextView orderPreSalePayType;

  @NonNull
  public final TextView orderPreSaleProductDescription;

  @NonNull
  public final TextView orderPreSaleProvince;

  @NonNull
  public final TextView orderPreSaleProvinceNotice;

  @NonNull
  public final TextView orderPreSaleProvinceTitle;

  /**
   * This is the AppCompat switch, a CompoundButton. Its state is read with isChecked, and changes
   * arrive through an OnCheckedChangeListener set on this field.
   */
  @NonNull
  public final SwitchCompat orderPreSaleSafeguardCheckbox;

  @NonNull
  public final TextView orderPreSaleSafeguardContent;

  @NonNull
  public final RelativeLayout orderPreSaleSafeguardLeft;

  @NonNull
  public final LinearLayout orderPreSaleSafeguardParent;

  @NonNull
  public final IconFontTextView orderPreSaleShopIcon;

  @NonNull
  public final TextView orderPreSaleShopName;

  @NonNull
  public final TextView orderPreSaleShopTitle;

  @NonNull
  public final TextView orderPreSaleTime;

  @NonNull
  public final IconFontTextView orderPreSaleTimeIcon;

  @NonNull
  public final RelativeLayout orderPreSaleTimeParentCheck;

  @NonNull
  public final RelativeLayout orderPreSaleTimeProvinceCheck;

  /**
   * The three time-related containers are not all the same layout class; this one is a
   * LinearLayout and the other two are RelativeLayouts. Code that treats them together can rely on
   * nothing more specific than ViewGroup.
   */
  @NonNull
  public final LinearLayout orderPreSaleTimeShopCheck;

  @NonNull
  public final TextView orderPreSaleTimeTitle;

  /**
   * Declared as a custom price text class rather than a plain TextView, so bind's cast needs that
   * class, or a subclass of it, under order_preSale_total in the layout.
   */
  @NonNull
  public final PriceTextView orderPreSaleTotal;

  @NonNull
  public final TextView orderPreSaleUsername;

  @NonNull
  public final TextView orderPriceSum;

  @NonNull
  public final TextView preSaleCouponPrice;

  @NonNull
  public final TextView preSaleCouponTitle;

  @NonNull
  public final TextView preSaleDeliveryFeePrice;

  @NonNull
  public final TextView preSaleDeliveryFeeTitle;

  @NonNull
  public final TextView preSaleDescriptionContent;

  @NonNull
  public final TextView preSaleGiftsPrice;

  @NonNull
  public final TextView preSaleGiftsTitle;

  @NonNull
  public final TextView preSaleInstallationPrice;

  @NonNull
  public final TextView preSaleInstallationTitle;

  @NonNull
  public final TextView preSaleNoticeContent;

  @NonNull
  public final IconFontTextView preSaleNoticeTimeIcon;

  @NonNull
  public final TextView preSaleOriginalPrice;

  @NonNull
  public final RelativeLayout preSaleProductCheck;

  @NonNull
  public final LinearLayout preSaleProductContent;

  @NonNull
  public final RelativeLayout preSaleProductParent;

  @NonNull
  public final LinearLayout preSaleProductWarp;

  /**
   * A ScrollView may hold only one direct child, so any views added at run time must go into that
   * child rather than into this view.
   */
  @NonNull
  public final ScrollView scrollViewOrder;

  @NonNull
  public final LinearLayout startAddressParent;

  @NonNull
  public final TextView sumPriceOrder;

  @NonNull
  public final ImageView sumPriceOrderImg;

  /**
   * Filled by the lookup in bind that uses another package's R constant; once bound, it is an
   * ordinary TextView.
   */
  @NonNull
  public final TextView title;

  /**
   * Bound last in bind, so a missing title_content is reported only after every earlier lookup has
   * succeeded.
   */
  @NonNull
  public final LinearLayout titleContent;

  /**
   * Takes every view in the same order as the field declarations and as the argument list at the
   * end of bind. Many parameters share the TextView type, so swapping two of them would still
   * compile but would connect a field to the wrong view. A new view needs a parameter here, an
   * assignment below and an argument in bind, all in matching positions.
   */
  private OrderPresaleConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull NoticeLayoutTextView noticeText,
      @NonNull TuhuBoldTextView orderPreSaleBtnSubmitButton,
      @NonNull SlideSwitch orderPreSaleCheckboxSelect,
      @NonNull IconFontTextView orderPreSaleDiscountsIcon,
      @NonNull TextView orderPreSaleDiscountsName,
      @NonNull RelativeLayout orderPreSaleDiscountsParent, @NonNull IconFontTextView orderPreSaleIcon,
      @NonNull TextView orderPreSaleInsuranceDescription,
      @NonNull RelativeLayout orderPreSaleInsuranceParent,
      @NonNull TuhuRegularTextView orderPreSaleIntegralAvailIntegralContent,
      @NonNull RelativeLayout orderPreSaleIntegralContent,
      @NonNull IconFontTextView orderPreSaleIntegralIco,
      @NonNull LinearLayout orderPreSaleIntegralParent,
      @NonNull TextView orderPreSaleIntegralPriceAmount,
      @NonNull RelativeLayout orderPreSaleIntegralPriceParent,
      @NonNull TextView orderPreSaleIntegralPriceTitle,
      @NonNull TuhuRegularTextView orderPreSaleIntegralTitle,
      @NonNull TextView orderPreSaleInvoiceContent,
      @NonNull LinearLayout orderPreSaleInvoiceParent, @NonNull TextView orderPreSaleIphone,
      @NonNull RelativeLayout orderPreSaleNoticeParent,
      @NonNull IconFontTextView orderPreSalePayCheckIcon,
      @NonNull TextView orderPreSalePayName,
      @NonNull RelativeLayout orderPreSalePayNameContent,
      @NonNull RelativeLayout orderPreSalePayParent,
      @NonNull RecyclerView orderPreSalePayRecyclerView,
      @NonNull TextView orderPreSalePayStagesContent, @NonNull TextView orderPreSalePayType,
      @NonNull TextView orderPreSaleProductDescription, @NonNull TextView orderPreSaleProvince,
      @NonNull TextView orderPreSaleProvinceNotice, @NonNull TextView orderPreSaleProvinceTitle,
      @NonNull SwitchCompat orderPreSaleSafeguardCheckbox,
      @NonNull TextView orderPreSaleSafeguardContent,
      @NonNull RelativeLayout orderPreSaleSafeguardLeft,
      @NonNull LinearLayout orderPreSaleSafeguardParent,
      @NonNull IconFontTextView orderPreSaleShopIcon,
      @NonNull TextView orderPreSaleShopName, @NonNull TextView orderPreSaleShopTitle,
      @NonNull TextView orderPreSaleTime, @NonNull IconFontTextView orderPreSaleTimeIcon,
      @NonNull RelativeLayout orderPreSaleTimeParentCheck,
      @NonNull RelativeLayout orderPreSaleTimeProvinceCheck,
      @NonNull LinearLayout orderPreSaleTimeShopCheck,
      @NonNull TextView orderPreSaleTimeTitle, @NonNull PriceTextView orderPreSaleTotal,
      @NonNull TextView orderPreSaleUsername, @NonNull TextView orderPriceSum,
      @NonNull TextView preSaleCouponPrice, @NonNull TextView preSaleCouponTitle,
      @NonNull TextView preSaleDeliveryFeePrice, @NonNull TextView preSaleDeliveryFeeTitle,
      @NonNull TextView preSaleDescriptionContent, @NonNull TextView preSaleGiftsPrice,
      @NonNull TextView preSaleGiftsTitle, @NonNull TextView preSaleInstallationPrice,
      @NonNull TextView preSaleInstallationTitle, @NonNull TextView preSaleNoticeContent,
      @NonNull IconFontTextView preSaleNoticeTimeIcon,
      @NonNull TextView preSaleOriginalPrice, @NonNull RelativeLayout preSaleProductCheck,
      @NonNull LinearLayout preSaleProductContent,
      @NonNull RelativeLayout preSaleProductParent,
      @NonNull LinearLayout preSaleProductWarp, @NonNull ScrollView scrollViewOrder,
      @NonNull LinearLayout startAddressParent, @NonNull TextView sumPriceOrder,
      @NonNull ImageView sumPriceOrderImg, @NonNull TextView title,
      @NonNull LinearLayout titleContent) {
    // Plain stores with no checks; the non-null guarantee comes entirely from bind, which is the
    // only caller.
    this.rootView = rootView;
    this.noticeText = noticeText;
    this.orderPreSaleBtnSubmitButton = orderPreSaleBtnSubmitButton;
    this.orderPreSaleCheckboxSelect = orderPreSaleCheckboxSelect;
    this.orderPreSaleDiscountsIcon = orderPreSaleDiscountsIcon;
    this.orderPreSaleDiscountsName = orderPreSaleDiscountsName;
    this.orderPreSaleDiscountsParent = orderPreSaleDiscountsParent;
    this.orderPreSaleIcon = orderPreSaleIcon;
    this.orderPreSaleInsuranceDescription = orderPreSaleInsuranceDescription;
    this.orderPreSaleInsuranceParent = orderPreSaleInsuranceParent;
    this.orderPreSaleIntegralAvailIntegralContent = orderPreSaleIntegralAvailIntegralContent;
    this.orderPreSaleIntegralContent = orderPreSaleIntegralContent;
    this.orderPreSaleIntegralIco = orderPreSaleIntegralIco;
    this.orderPreSaleIntegralParent = orderPreSaleIntegralParent;
    this.orderPreSaleIntegralPriceAmount = orderPreSaleIntegralPriceAmount;
    this.orderPreSaleIntegralPriceParent = orderPreSaleIntegralPriceParent;
    this.orderPreSaleIntegralPriceTitle = orderPreSaleIntegralPriceTitle;
    this.orderPreSaleIntegralTitle = orderPreSaleIntegralTitle;
    this.orderPreSaleInvoiceContent = orderPreSaleInvoiceContent;
    this.orderPreSaleInvoiceParent = orderPreSaleInvoiceParent;
    this.orderPreSaleIphone = orderPreSaleIphone;
    this.orderPreSaleNoticeParent = orderPreSaleNoticeParent;
    this.orderPreSalePayCheckIcon = orderPreSalePayCheckIcon;
    this.orderPreSalePayName = orderPreSalePayName;
    this.orderPreSalePayNameContent = orderPreSalePayNameContent;
    this.orderPreSalePayParent = orderPreSalePayParent;
    this.orderPreSalePayRecyclerView = orderPreSalePayRecyclerView;
    this.orderPreSalePayStagesContent = orderPreSalePayStagesContent;
    this.orderPreSalePayType = orderPreSalePayType;
    this.orderPreSaleProductDescription = orderPreSaleProductDescription;
    this.orderPreSaleProvince = orderPreSaleProvince;
    this.orderPreSaleProvinceNotice = orderPreSaleProvinceNotice;
    this.orderPreSaleProvinceTitle = orderPreSaleProvinceTitle;
    this.orderPreSaleSafeguardCheckbox = orderPreSaleSafeguardCheckbox;
    this.orderPreSaleSafeguardContent = orderPreSaleSafeguardContent;
    this.orderPreSaleSafeguardLeft = orderPreSaleSafeguardLeft;
    this.orderPreSaleSafeguardParent = orderPreSaleSafeguardParent;
    this.orderPreSaleShopIcon = orderPreSaleShopIcon;
    this.orderPreSaleShopName = orderPreSaleShopName;
    this.orderPreSaleShopTitle = orderPreSaleShopTitle;
    this.orderPreSaleTime = orderPreSaleTime;
    this.orderPreSaleTimeIcon = orderPreSaleTimeIcon;
    this.orderPreSaleTimeParentCheck = orderPreSaleTimeParentCheck;
    this.orderPreSaleTimeProvinceCheck = orderPreSaleTimeProvinceCheck;
    this.orderPreSaleTimeShopCheck = orderPreSaleTimeShopCheck;
    this.orderPreSaleTimeTitle = orderPreSaleTimeTitle;
    this.orderPreSaleTotal = orderPreSaleTotal;
    this.orderPreSaleUsername = orderPreSaleUsername;
    this.orderPriceSum = orderPriceSum;
    this.preSaleCouponPrice = preSaleCouponPrice;
    this.preSaleCouponTitle = preSaleCouponTitle;
    this.preSaleDeliveryFeePrice = preSaleDeliveryFeePrice;
    this.preSaleDeliveryFeeTitle = preSaleDeliveryFeeTitle;
    this.preSaleDescriptionContent = preSaleDescriptionContent;
    this.preSaleGiftsPrice = preSaleGiftsPrice;
    this.preSaleGiftsTitle = preSaleGiftsTitle;
    this.preSaleInstallationPrice = preSaleInstallationPrice;
    this.preSaleInstallationTitle = preSaleInstallationTitle;
    this.preSaleNoticeContent = preSaleNoticeContent;
    this.preSaleNoticeTimeIcon = preSaleNoticeTimeIcon;
    this.preSaleOriginalPrice = preSaleOriginalPrice;
    this.preSaleProductCheck = preSaleProductCheck;
    this.preSaleProductContent = preSaleProductContent;
    this.preSaleProductParent = preSaleProductParent;
    this.preSaleProductWarp = preSaleProductWarp;
    this.scrollViewOrder = scrollViewOrder;
    this.startAddressParent = startAddressParent;
    this.sumPriceOrder = sumPriceOrder;
    this.sumPriceOrderImg = sumPriceOrderImg;
    this.title = title;
    this.titleContent = titleContent;
  }

  /**
   * Returns the stored root, narrowed from View to LinearLayout so callers can use it as a layout
   * without a cast. Repeated calls return the same object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a tree that is not yet inside any parent; the caller decides later where to place the
   * returned root.
   */
  @NonNull
  public static OrderPresaleConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to create layout params from, so layout_*
    // attributes on the root element are ignored. Use the three-argument form when the parent is
    // known.
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree, optionally adds it to parent, and binds it. Example: inflate(inflater,
   * container, false) returns a root that has layout params suited to container but is not added
   * to it; passing true also calls container.addView(root) before binding.
   */
  @NonNull
  public static OrderPresaleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here because with true, LayoutInflater.inflate would return parent instead
    // of the new root, and bind would then search the wrong view. The parent is still passed so
    // the root gets layout params that fit it.
    View root = inflater.inflate(R.layout.order_presale_confirm, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a required view is missing, the exception is
    // thrown after the root has already been placed inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all the ids below, not only a root made by inflate.
   * The root itself must be a LinearLayout for the final cast to succeed. It never returns a
   * partial binding: either every lookup passes or the method throws.
   */
  @NonNull
  public static OrderPresaleConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return at its end and
    // falling through to the error lines after it; that return is the only way to leave the block
    // normally. Example: if the first two lookups succeed and order_preSale_checkbox_select is
    // absent, id holds that constant when the break happens, so the message names that view.
    missingId: {
      // This lookup uses a literal id rather than an R.id constant; if the resource ids are
      // regenerated, this number and the one on the next line must stay equal to each other and
      // match the id in the layout.
      id = 2131300274;
      NoticeLayoutTextView noticeText = ViewBindings.findChildViewById(rootView, 2131300274);
      if (noticeText == null) {
        break missingId;
      }

      // Lookups run strictly in this sequence and stop at the first gap. When several views are
      // missing, only the earliest one in this list is reported; the next appears only once that
      // one is present.
      id = R.id.order_preSale_btn_submit_button;
      TuhuBoldTextView orderPreSaleBtnSubmitButton = ViewBindings.findChildViewById(rootView, R.id.order_preSale_btn_submit_button);
      if (orderPreSaleBtnSubmitButton == null) {
        break missingId;
      }

      id = R.id.order_preSale_checkbox_select;
      SlideSwitch orderPreSaleCheckboxSelect = ViewBindings.findChildViewById(rootView, R.id.order_preSale_checkbox_select);
      if (orderPreSaleCheckboxSelect == null) {
        break missingId;
      }

      id = R.id.order_preSale_discounts_icon;
      IconFontTextView orderPreSaleDiscountsIcon = ViewBindings.findChildViewById(rootView, R.id.order_preSale_discounts_icon);
      if (orderPreSaleDiscountsIcon == null) {
        break missingId;
      }

      id = R.id.order_preSale_discounts_name;
      TextView orderPreSaleDiscountsName = ViewBindings.findChildViewById(rootView, R.id.order_preSale_discounts_name);
      if (orderPreSaleDiscountsName == null) {
        break missingId;
      }

      id = R.id.order_preSale_discounts_parent;
      RelativeLayout orderPreSaleDiscountsParent = ViewBindings.findChildViewById(rootView, R.id.order_preSale_discounts_parent);
      if (orderPreSaleDiscountsParent == null) {
        break missingId;
      }

      id = R.id.order_preSale_icon;
      IconFontTextView orderPreSaleIcon = ViewBindings.findChildViewById(rootView, R.id.order_preSale_icon);
      if (orderPreSaleIcon == null) {
        break missingId;
      }

      id = R.id.order_preSale_insurance_description;
      TextView orderPreSaleInsuranceDescription = ViewBindings.findChildViewById(rootView, R.id.order_preSale_insurance_description);
      if (orderPreSaleInsuranceDescription == null) {
        break missingId;
      }

      id = R.id.order_preSale_insurance_parent;
      RelativeLayout orderPreSaleInsuranceParent = ViewBindings.findChildViewById(rootView, R.id.order_preSale_insurance_parent);
      if (orderPreSaleInsuranceParent == null) {
        break missingId;
      }

      // As with the submit button, the found view is cast to a custom text class, so a type
      // mismatch in the layout shows up here as ClassCastException rather than through the
      // missing-view path.
      id = R.id.order_preSale_integral_availIntegral_content;
      TuhuRegularTextView orderPreSaleIntegralAvailIntegralContent = ViewBindings.findChildViewById(rootView, R.id.order_preSale_integral_availIntegral_content);
      if (orderPreSaleIntegralAvailIntegralContent == null) {
        break missingId;
      }

      id = R.id.order_preSale_integral_content;
      RelativeLayout orderPreSaleIntegralContent = ViewBindings.findChildViewById(rootView, R.id.order_preSale_integral_content);
      if (orderPreSaleIntegralContent == null) {
        break missingId;
      }

      id = R.id.order_preSale_integral_ico;
      IconFontTextView orderPreSaleIntegralIco = ViewBindings.findChildViewById(rootView, R.id.order_preSale_integral_ico);
      if (orderPreSaleIntegralIco == null) {
        break missingId;
      }

      id = R.id.order_preSale_integral_parent;
      LinearLayout orderPreSaleIntegralParent = ViewBindings.findChildViewById(rootView, R.id.order_preSale_integral_parent);
      if (orderPreSaleIntegralParent == null) {
        break missingId;
      }

      id = R.id.order_preSale_integral_price_amount;
      TextView orderPreSaleIntegralPriceAmount = ViewBindings.findChildViewById(rootView, R.id.order_preSale_integral_price_amount);
      if (orderPreSaleIntegralPriceAmount == null) {
        break missingId;
      }

      id = R.id.order_preSale_integral_price_parent;
      RelativeLayout orderPreSaleIntegralPriceParent = ViewBindings.findChildViewById(rootView, R.id.order_preSale_integral_price_parent);
      if (orderPreSaleIntegralPriceParent == null) {
        break missingId;
      }

      id = R.id.order_preSale_integral_price_title;
      TextView orderPreSaleIntegralPriceTitle = ViewBindings.findChildViewById(rootView, R.id.order_preSale_integral_price_title);
      if (orderPreSaleIntegralPriceTitle == null) {
        break missingId;
      }

      id = R.id.order_preSale_integral_title;
      TuhuRegularTextView orderPreSaleIntegralTitle = ViewBindings.findChildViewById(rootView, R.id.order_preSale_integral_title);
      if (orderPreSaleIntegralTitle == null) {
        break missingId;
      }

      id = R.id.order_preSale_invoice_content;
      TextView orderPreSaleInvoiceContent = ViewBindings.findChildViewById(rootView, R.id.order_preSale_invoice_content);
      if (orderPreSaleInvoiceContent == null) {
        break missingId;
      }

      id = R.id.order_preSale_invoice_parent;
      LinearLayout orderPreSaleInvoiceParent = ViewBindings.findChildViewById(rootView, R.id.order_preSale_invoice_parent);
      if (orderPreSaleInvoiceParent == null) {
        break missingId;
      }

      id = R.id.order_preSale_iphone;
      TextView orderPreSaleIphone = ViewBindings.findChildViewById(rootView, R.id.order_preSale_iphone);
      if (orderPreSaleIphone == null) {
        break missingId;
      }

      id = R.id.order_preSale_notice_parent;
      RelativeLayout orderPreSaleNoticeParent = ViewBindings.findChildViewById(rootView, R.id.order_preSale_notice_parent);
      if (orderPreSaleNoticeParent == null) {
        break missingId;
      }

      id = R.id.order_preSale_pay_check_icon;
      IconFontTextView orderPreSalePayCheckIcon = ViewBindings.findChildViewById(rootView, R.id.order_preSale_pay_check_icon);
      if (orderPreSalePayCheckIcon == null) {
        break missingId;
      }

      id = R.id.order_preSale_pay_name;
      TextView orderPreSalePayName = ViewBindings.findChildViewById(rootView, R.id.order_preSale_pay_name);
      if (orderPreSalePayName == null) {
        break missingId;
      }

      id = R.id.order_preSale_pay_name_content;
      RelativeLayout orderPreSalePayNameContent = ViewBindings.findChildViewById(rootView, R.id.order_preSale_pay_name_content);
      if (orderPreSalePayNameContent == null) {
        break missingId;
      }

      id = R.id.order_preSale_pay_parent;
      RelativeLayout orderPreSalePayParent = ViewBindings.findChildViewById(rootView, R.id.order_preSale_pay_parent);
      if (orderPreSalePayParent == null) {
        break missingId;
      }

      // Only the list's presence and type are checked here; an empty or unconfigured RecyclerView
      // passes this lookup.
      id = R.id.order_preSale_pay_recyclerView;
      RecyclerView orderPreSalePayRecyclerView = ViewBindings.findChildViewById(rootView, R.id.order_preSale_pay_recyclerView);
      if (orderPreSalePayRecyclerView == null) {
        break missingId;
      }

      id = R.id.order_preSale_pay_stages_content;
      TextView orderPreSalePayStagesContent = ViewBindings.findChildViewById(rootView, R.id.order_preSale_pay_stages_content);
      if (orderPreSalePayStagesContent == null) {
        break missingId;
      }

      id = R.id.order_preSale_pay_type;
      TextView orderPreSalePayType = ViewBindings.findChildViewById(rootView, R.id.order_preSale_pay_type);
      if (orderPreSalePayType == null) {
        break missingId;
      }

      id = R.id.order_preSale_product_description;
      TextView orderPreSaleProductDescription = ViewBindings.findChildViewById(rootView, R.id.order_preSale_product_description);
      if (orderPreSaleProductDescription == null) {
        break missingId;
      }

      id = R.id.order_preSale_province;
      TextView orderPreSaleProvince = ViewBindings.findChildViewById(rootView, R.id.order_preSale_province);
      if (orderPreSaleProvince == null) {
        break missingId;
      }

      id = R.id.order_preSale_province_notice;
      TextView orderPreSaleProvinceNotice = ViewBindings.findChildViewById(rootView, R.id.order_preSale_province_notice);
      if (orderPreSaleProvinceNotice == null) {
        break missingId;
      }

      id = R.id.order_preSale_province_title;
      TextView orderPreSaleProvinceTitle = ViewBindings.findChildViewById(rootView, R.id.order_preSale_province_title);
      if (orderPreSaleProvinceTitle == null) {
        break missingId;
      }

      // The view must be the AppCompat switch class. A platform Switch under this id would be
      // found but would fail the cast at this assignment, since neither class extends the other.
      id = R.id.order_preSale_safeguard_checkbox;
      SwitchCompat orderPreSaleSafeguardCheckbox = ViewBindings.findChildViewById(rootView, R.id.order_preSale_safeguard_checkbox);
      if (orderPreSaleSafeguardCheckbox == null) {
        break missingId;
      }

      id = R.id.order_preSale_safeguard_content;
      TextView orderPreSaleSafeguardContent = ViewBindings.findChildViewById(rootView, R.id.order_preSale_safeguard_content);
      if (orderPreSaleSafeguardContent == null) {
        break missingId;
      }

      id = R.id.order_preSale_safeguard_left;
      RelativeLayout orderPreSaleSafeguardLeft = ViewBindings.findChildViewById(rootView, R.id.order_preSale_safeguard_left);
      if (orderPreSaleSafeguardLeft == null) {
        break missingId;
      }

      id = R.id.order_preSale_safeguard_parent;
      LinearLayout orderPreSaleSafeguardParent = ViewBindings.findChildViewById(rootView, R.id.order_preSale_safeguard_parent);
      if (orderPreSaleSafeguardParent == null) {
        break missingId;
      }

      id = R.id.order_preSale_shop_icon;
      IconFontTextView orderPreSaleShopIcon = ViewBindings.findChildViewById(rootView, R.id.order_preSale_shop_icon);
      if (orderPreSaleShopIcon == null) {
        break missingId;
      }

      id = R.id.order_preSale_shop_name;
      TextView orderPreSaleShopName = ViewBindings.findChildViewById(rootView, R.id.order_preSale_shop_name);
      if (orderPreSaleShopName == null) {
        break missingId;
      }

      id = R.id.order_preSale_shop_title;
      TextView orderPreSaleShopTitle = ViewBindings.findChildViewById(rootView, R.id.order_preSale_shop_title);
      if (orderPreSaleShopTitle == null) {
        break missingId;
      }

      id = R.id.order_preSale_time;
      TextView orderPreSaleTime = ViewBindings.findChildViewById(rootView, R.id.order_preSale_time);
      if (orderPreSaleTime == null) {
        break missingId;
      }

      id = R.id.order_preSale_time_icon;
      IconFontTextView orderPreSaleTimeIcon = ViewBindings.findChildViewById(rootView, R.id.order_preSale_time_icon);
      if (orderPreSaleTimeIcon == null) {
        break missingId;
      }

      id = R.id.order_preSale_time_parent_check;
      RelativeLayout orderPreSaleTimeParentCheck = ViewBindings.findChildViewById(rootView, R.id.order_preSale_time_parent_check);
      if (orderPreSaleTimeParentCheck == null) {
        break missingId;
      }

      id = R.id.order_preSale_time_province_check;
      RelativeLayout orderPreSaleTimeProvinceCheck = ViewBindings.findChildViewById(rootView, R.id.order_preSale_time_province_check);
      if (orderPreSaleTimeProvinceCheck == null) {
        break missingId;
      }

      id = R.id.order_preSale_time_shop_check;
      LinearLayout orderPreSaleTimeShopCheck = ViewBindings.findChildViewById(rootView, R.id.order_preSale_time_shop_check);
      if (orderPreSaleTimeShopCheck == null) {
        break missingId;
      }

      id = R.id.order_preSale_time_title;
      TextView orderPreSaleTimeTitle = ViewBindings.findChildViewById(rootView, R.id.order_preSale_time_title);
      if (orderPreSaleTimeTitle == null) {
        break missingId;
      }

      id = R.id.order_preSale_total;
      PriceTextView orderPreSaleTotal = ViewBindings.findChildViewById(rootView, R.id.order_preSale_total);
      if (orderPreSaleTotal == null) {
        break missingId;
      }

      id = R.id.order_preSale_username;
      TextView orderPreSaleUsername = ViewBindings.findChildViewById(rootView, R.id.order_preSale_username);
      if (orderPreSaleUsername == null) {
        break missingId;
      }

      id = R.id.order_price_sum;
      TextView orderPriceSum = ViewBindings.findChildViewById(rootView, R.id.order_price_sum);
      if (orderPriceSum == null) {
        break missingId;
      }

      id = R.id.preSale_coupon_price;
      TextView preSaleCouponPrice = ViewBindings.findChildViewById(rootView, R.id.preSale_coupon_price);
      if (preSaleCouponPrice == null) {
        break missingId;
      }

      id = R.id.preSale_coupon_title;
      TextView preSaleCouponTitle = ViewBindings.findChildViewById(rootView, R.id.preSale_coupon_title);
      if (preSaleCouponTitle == null) {
        break missingId;
      }

      id = R.id.preSale_deliveryFee_price;
      TextView preSaleDeliveryFeePrice = ViewBindings.findChildViewById(rootView, R.id.preSale_deliveryFee_price);
      if (preSaleDeliveryFeePrice == null) {
        break missingId;
      }

      id = R.id.preSale_deliveryFee_title;
      TextView preSaleDeliveryFeeTitle = ViewBindings.findChildViewById(rootView, R.id.preSale_deliveryFee_title);
      if (preSaleDeliveryFeeTitle == null) {
        break missingId;
      }

      id = R.id.preSale_Description_content;
      TextView preSaleDescriptionContent = ViewBindings.findChildViewById(rootView, R.id.preSale_Description_content);
      if (preSaleDescriptionContent == null) {
        break missingId;
      }

      id = R.id.preSale_gifts_price;
      TextView preSaleGiftsPrice = ViewBindings.findChildViewById(rootView, R.id.preSale_gifts_price);
      if (preSaleGiftsPrice == null) {
        break missingId;
      }

      id = R.id.preSale_gifts_title;
      TextView preSaleGiftsTitle = ViewBindings.findChildViewById(rootView, R.id.preSale_gifts_title);
      if (preSaleGiftsTitle == null) {
        break missingId;
      }

      id = R.id.preSale_installation_price;
      TextView preSaleInstallationPrice = ViewBindings.findChildViewById(rootView, R.id.preSale_installation_price);
      if (preSaleInstallationPrice == null) {
        break missingId;
      }

      id = R.id.preSale_installation_title;
      TextView preSaleInstallationTitle = ViewBindings.findChildViewById(rootView, R.id.preSale_installation_title);
      if (preSaleInstallationTitle == null) {
        break missingId;
      }

      id = R.id.preSale_notice_content;
      TextView preSaleNoticeContent = ViewBindings.findChildViewById(rootView, R.id.preSale_notice_content);
      if (preSaleNoticeContent == null) {
        break missingId;
      }

      id = R.id.preSale_notice_time_icon;
      IconFontTextView preSaleNoticeTimeIcon = ViewBindings.findChildViewById(rootView, R.id.preSale_notice_time_icon);
      if (preSaleNoticeTimeIcon == null) {
        break missingId;
      }

      id = R.id.preSale_original_price;
      TextView preSaleOriginalPrice = ViewBindings.findChildViewById(rootView, R.id.preSale_original_price);
      if (preSaleOriginalPrice == null) {
        break missingId;
      }

      id = R.id.preSale_product_check;
      RelativeLayout preSaleProductCheck = ViewBindings.findChildViewById(rootView, R.id.preSale_product_check);
      if (preSaleProductCheck == null) {
        break missingId;
      }

      id = R.id.preSale_product_content;
      LinearLayout preSaleProductContent = ViewBindings.findChildViewById(rootView, R.id.preSale_product_content);
      if (preSaleProductContent == null) {
        break missingId;
      }

      id = R.id.preSale_product_parent;
      RelativeLayout preSaleProductParent = ViewBindings.findChildViewById(rootView, R.id.preSale_product_parent);
      if (preSaleProductParent == null) {
        break missingId;
      }

      id = R.id.preSale_product_warp;
      LinearLayout preSaleProductWarp = ViewBindings.findChildViewById(rootView, R.id.preSale_product_warp);
      if (preSaleProductWarp == null) {
        break missingId;
      }

      // findChildViewById searches the children of the root and their subtrees. Views nested
      // inside this ScrollView are therefore found by their own lookups, not only the direct
      // children of the root.
      id = R.id.scroll_view_order;
      ScrollView scrollViewOrder = ViewBindings.findChildViewById(rootView, R.id.scroll_view_order);
      if (scrollViewOrder == null) {
        break missingId;
      }

      id = R.id.start_address_parent;
      LinearLayout startAddressParent = ViewBindings.findChildViewById(rootView, R.id.start_address_parent);
      if (startAddressParent == null) {
        break missingId;
      }

      id = R.id.sum_price_order;
      TextView sumPriceOrder = ViewBindings.findChildViewById(rootView, R.id.sum_price_order);
      if (sumPriceOrder == null) {
        break missingId;
      }

      id = R.id.sum_price_order_img;
      ImageView sumPriceOrderImg = ViewBindings.findChildViewById(rootView, R.id.sum_price_order_img);
      if (sumPriceOrderImg == null) {
        break missingId;
      }

      // This constant comes from another package's R class. The view in the layout must carry that
      // same id value; otherwise this lookup returns null and bind throws with whatever name the
      // number resolves to.
      id = xcrash.lib.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, xcrash.lib.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_content;
      LinearLayout titleContent = ViewBindings.findChildViewById(rootView, R.id.title_content);
      if (titleContent == null) {
        break missingId;
      }

      // Reached only when every lookup above has found its view. The root is cast to LinearLayout
      // only here, after all the searches, so a root of another class passes every lookup and then
      // fails with ClassCastException. The arguments must follow the constructor's parameter order
      // exactly.
      return new OrderPresaleConfirmBinding((LinearLayout) rootView, noticeText,
          orderPreSaleBtnSubmitButton, orderPreSaleCheckboxSelect, orderPreSaleDiscountsIcon,
          orderPreSaleDiscountsName, orderPreSaleDiscountsParent, orderPreSaleIcon,
          orderPreSaleInsuranceDescription, orderPreSaleInsuranceParent,
          orderPreSaleIntegralAvailIntegralContent, orderPreSaleIntegralContent,
          orderPreSaleIntegralIco, orderPreSaleIntegralParent, orderPreSaleIntegralPriceAmount,
          orderPreSaleIntegralPriceParent, orderPreSaleIntegralPriceTitle, orderPreSaleIntegralTitle,
          orderPreSaleInvoiceContent, orderPreSaleInvoiceParent, orderPreSaleIphone,
          orderPreSaleNoticeParent, orderPreSalePayCheckIcon, orderPreSalePayName,
          orderPreSalePayNameContent, orderPreSalePayParent, orderPreSalePayRecyclerView,
          orderPreSalePayStagesContent, orderPreSalePayType, orderPreSaleProductDescription,
          orderPreSaleProvince, orderPreSaleProvinceNotice, orderPreSaleProvinceTitle,
          orderPreSaleSafeguardCheckbox, orderPreSaleSafeguardContent, orderPreSaleSafeguardLeft,
          orderPreSaleSafeguardParent, orderPreSaleShopIcon, orderPreSaleShopName,
          orderPreSaleShopTitle, orderPreSaleTime, orderPreSaleTimeIcon, orderPreSaleTimeParentCheck,
          orderPreSaleTimeProvinceCheck, orderPreSaleTimeShopCheck, orderPreSaleTimeTitle,
          orderPreSaleTotal, orderPreSaleUsername, orderPriceSum, preSaleCouponPrice,
          preSaleCouponTitle, preSaleDeliveryFeePrice, preSaleDeliveryFeeTitle,
          preSaleDescriptionContent, preSaleGiftsPrice, preSaleGiftsTitle, preSaleInstallationPrice,
          preSaleInstallationTitle, preSaleNoticeContent, preSaleNoticeTimeIcon, preSaleOriginalPrice,
          preSaleProductCheck, preSaleProductContent, preSaleProductParent, preSaleProductWarp,
          scrollViewOrder, startAddressParent, sumPriceOrder, sumPriceOrderImg, title, titleContent);
    }
    // getResourceName turns the id into its full name, in package:type/entry form, for the
    // message. If the number is not a known resource, this call itself throws
    // Resources.NotFoundException, and that exception reaches the caller instead of the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object. Code
    // that wants to recover from a missing view must catch NullPointerException specifically.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
