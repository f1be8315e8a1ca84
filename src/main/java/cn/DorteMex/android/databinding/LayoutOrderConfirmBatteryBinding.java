/*
 * Keeps typed references to the views of layout_order_confirm_battery so callers can reach them
 * without repeated lookups. Either inflate method builds the tree from that layout and passes its
 * root to bind. bind finds each child by ID, casts it to its field type, and hands them all to the
 * private constructor in one call. Every field is final and set once, so the references never
 * change after binding. If any looked-up view is absent, bind throws before a binding exists, so a
 * returned instance never holds a null view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * Implements ViewBinding so code that only knows the interface can still call getRoot. Here
 * getRoot narrows the return type to LinearLayout.
 */
public final class LayoutOrderConfirmBatteryBinding implements ViewBinding {
  /**
   * Root of the inflated tree. The same object is also exposed publicly as
   * orderBatteryLayoutParent, because bind uses the root for that field instead of searching for
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null once bind returns, so callers read it directly instead of
   * calling findViewById.
   */
  @NonNull
  public final RelativeLayout addressNotesContainer;

  @NonNull
  public final LinearLayout batteryConfirmParent;

  @NonNull
  public final RelativeLayout batteryTimeParent;

  @NonNull
  public final TextView batteryTimeTitle;

  /**
   * The binding stores references only. The checked state here and the text typed into
   * editAddressNotesInfo live in the views themselves and are read from them.
   */
  @NonNull
  public final CheckBox checkboxIcon;

  @NonNull
  public final EditText editAddressNotesInfo;

  @NonNull
  public final THDesignIconFontTextView iconEditAddressRemark;

  @NonNull
  public final IconFontTextView iconOrderConfirmUserDetailAddress;

  @NonNull
  public final ImageView iconPurchase;

  @NonNull
  public final RelativeLayout llOrderSuperVip;

  @NonNull
  public final RelativeLayout lytPurchaseImage;

  @NonNull
  public final TextView orderBatteryConfirmDescribe;

  /**
   * Always the root view itself, not a descendant. Changes made through this field act on the
   * whole layout returned by getRoot.
   */
  @NonNull
  public final LinearLayout orderBatteryLayoutParent;

  /**
   * A project view class, looked up and cast like the platform widgets. bind fails if the view
   * carrying this ID is not a ShadowLayout or a subclass of it.
   */
  @NonNull
  public final ShadowLayout orderBatteryShadowLayout;

  @NonNull
  public final LinearLayout orderConfirmAddressAndUserInfoModule;

  @NonNull
  public final TextView orderConfirmBatteryTime;

  @NonNull
  public final TextView orderConfirmBatteryTimeContent;

  @NonNull
  public final LinearLayout orderConfirmBatteryTimeTitle;

  @NonNull
  public final TextView orderConfirmBatteryTimes;

  @NonNull
  public final TuhuBoldTextView orderConfirmItemProductTitle;

  @NonNull
  public final RelativeLayout orderConfirmMergeUserAddressInfo;

  @NonNull
  public final LinearLayout orderConfirmMergeUserInfoContainer;

  @NonNull
  public final NestedScrollView orderConfirmNestedScrollView;

  @NonNull
  public final NoticeLayoutTextView orderConfirmNoticeText;

  @NonNull
  public final LinearLayout orderConfirmProductItemParent;

  @NonNull
  public final LinearLayout orderConfirmUserInfo;

  @NonNull
  public final THDesignTextView orderConfirmUserName;

  @NonNull
  public final THDesignTextView orderConfirmUserPhone;

  @NonNull
  public final TuhuMediumTextView orderCouponPrice;

  @NonNull
  public final TuhuMediumTextView orderDeliveryFeePrice;

  @NonNull
  public final LinearLayout orderIncentiveWordsContainer;

  @NonNull
  public final TuhuMediumTextView orderProductPrice;

  @NonNull
  public final TuhuMediumTextView orderServicePrice;

  @NonNull
  public final TextView orderSuperVip;

  @NonNull
  public final TuhuMediumTextView orderSuperVipPrice;

  @NonNull
  public final THDesignTextView tvAddressNotesTitle;

  @NonNull
  public final THDesignTextView tvOrderConfirmUserAddressMark;

  @NonNull
  public final THDesignTextView tvOrderConfirmUserDetailAddress;

  @NonNull
  public final THDesignTextView tvOrderConfirmUserDetailAddressSelect;

  @NonNull
  public final THDesignTextView tvOrderIncentiveWords;

  @NonNull
  public final TextView txtMainManHourFee;

  /**
   * Typed as plain View, so bind accepts whatever view class carries that ID, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate, which has
   * already checked every argument for null. Arguments follow field order, and rootView and
   * orderBatteryLayoutParent receive the same object.
   */
  private LayoutOrderConfirmBatteryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addressNotesContainer, @NonNull LinearLayout batteryConfirmParent,
      @NonNull RelativeLayout batteryTimeParent, @NonNull TextView batteryTimeTitle,
      @NonNull CheckBox checkboxIcon, @NonNull EditText editAddressNotesInfo,
      @NonNull THDesignIconFontTextView iconEditAddressRemark,
      @NonNull IconFontTextView iconOrderConfirmUserDetailAddress, @NonNull ImageView iconPurchase,
      @NonNull RelativeLayout llOrderSuperVip, @NonNull RelativeLayout lytPurchaseImage,
      @NonNull TextView orderBatteryConfirmDescribe, @NonNull LinearLayout orderBatteryLayoutParent,
      @NonNull ShadowLayout orderBatteryShadowLayout,
      @NonNull LinearLayout orderConfirmAddressAndUserInfoModule,
      @NonNull TextView orderConfirmBatteryTime,
      @NonNull TextView orderConfirmBatteryTimeContent,
      @NonNull LinearLayout orderConfirmBatteryTimeTitle,
      @NonNull TextView orderConfirmBatteryTimes,
      @NonNull TuhuBoldTextView orderConfirmItemProductTitle,
      @NonNull RelativeLayout orderConfirmMergeUserAddressInfo,
      @NonNull LinearLayout orderConfirmMergeUserInfoContainer,
      @NonNull NestedScrollView orderConfirmNestedScrollView,
      @NonNull NoticeLayoutTextView orderConfirmNoticeText,
      @NonNull LinearLayout orderConfirmProductItemParent, @NonNull LinearLayout orderConfirmUserInfo,
      @NonNull THDesignTextView orderConfirmUserName, @NonNull THDesignTextView orderConfirmUserPhone,
      @NonNull TuhuMediumTextView orderCouponPrice, @NonNull TuhuMediumTextView orderDeliveryFeePrice,
      @NonNull LinearLayout orderIncentiveWordsContainer,
      @NonNull TuhuMediumTextView orderProductPrice, @NonNull TuhuMediumTextView orderServicePrice,
      @NonNull TextView orderSuperVip, @NonNull TuhuMediumTextView orderSuperVipPrice,
      @NonNull THDesignTextView tvAddressNotesTitle,
      @NonNull THDesignTextView tvOrderConfirmUserAddressMark,
      @NonNull THDesignTextView tvOrderConfirmUserDetailAddress,
      @NonNull THDesignTextView tvOrderConfirmUserDetailAddressSelect,
      @NonNull THDesignTextView tvOrderIncentiveWords, @NonNull TextView txtMainManHourFee,
      @NonNull View viewLine) {
    // Plain assignments with no checks: the guarantee that no value is null comes entirely from
    // bind.
    this.rootView = rootView;
    this.addressNotesContainer = addressNotesContainer;
    this.batteryConfirmParent = batteryConfirmParent;
    this.batteryTimeParent = batteryTimeParent;
    this.batteryTimeTitle = batteryTimeTitle;
    this.checkboxIcon = checkboxIcon;
    this.editAddressNotesInfo = editAddressNotesInfo;
    this.iconEditAddressRemark = iconEditAddressRemark;
    this.iconOrderConfirmUserDetailAddress = iconOrderConfirmUserDetailAddress;
    this.iconPurchase = iconPurchase;
    this.llOrderSuperVip = llOrderSuperVip;
    this.lytPurchaseImage = lytPurchaseImage;
    this.orderBatteryConfirmDescribe = orderBatteryConfirmDescribe;
    this.orderBatteryLayoutParent = orderBatteryLayoutParent;
    this.orderBatteryShadowLayout = orderBatteryShadowLayout;
    this.orderConfirmAddressAndUserInfoModule = orderConfirmAddressAndUserInfoModule;
    this.orderConfirmBatteryTime = orderConfirmBatteryTime;
    this.orderConfirmBatteryTimeContent = orderConfirmBatteryTimeContent;
    this.orderConfirmBatteryTimeTitle = orderConfirmBatteryTimeTitle;
    this.orderConfirmBatteryTimes = orderConfirmBatteryTimes;
    this.orderConfirmItemProductTitle = orderConfirmItemProductTitle;
    this.orderConfirmMergeUserAddressInfo = orderConfirmMergeUserAddressInfo;
    this.orderConfirmMergeUserInfoContainer = orderConfirmMergeUserInfoContainer;
    this.orderConfirmNestedScrollView = orderConfirmNestedScrollView;
    this.orderConfirmNoticeText = orderConfirmNoticeText;
    this.orderConfirmProductItemParent = orderConfirmProductItemParent;
    this.orderConfirmUserInfo = orderConfirmUserInfo;
    this.orderConfirmUserName = orderConfirmUserName;
    this.orderConfirmUserPhone = orderConfirmUserPhone;
    this.orderCouponPrice = orderCouponPrice;
    this.orderDeliveryFeePrice = orderDeliveryFeePrice;
    this.orderIncentiveWordsContainer = orderIncentiveWordsContainer;
    this.orderProductPrice = orderProductPrice;
    this.orderServicePrice = orderServicePrice;
    this.orderSuperVip = orderSuperVip;
    this.orderSuperVipPrice = orderSuperVipPrice;
    this.tvAddressNotesTitle = tvAddressNotesTitle;
    this.tvOrderConfirmUserAddressMark = tvOrderConfirmUserAddressMark;
    this.tvOrderConfirmUserDetailAddress = tvOrderConfirmUserDetailAddress;
    this.tvOrderConfirmUserDetailAddressSelect = tvOrderConfirmUserDetailAddressSelect;
    this.tvOrderIncentiveWords = tvOrderIncentiveWords;
    this.txtMainManHourFee = txtMainManHourFee;
    this.viewLine = viewLine;
  }

  /**
   * Returns the outermost view, the one a caller attaches to the screen or to a container. It is
   * the same instance as orderBatteryLayoutParent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderConfirmBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent. This works only because attachToParent is false, so
    // parent.addView is never reached. With no parent, LayoutInflater also creates no layout
    // params for the root, and the caller must add the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderConfirmBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so LayoutInflater returns the inflated root rather than
    // the parent. Passing the parent still lets layout params matching the parent's type be
    // generated for the root.
    View root = inflater.inflate(R.layout.layout_order_confirm_battery, parent, false);
    // Attaching is done by hand here, so parent must be non-null whenever attachToParent is true.
    // With a null parent and true, the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching. If a required view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout, not only on one from inflate. rootView must be a
   * LinearLayout, since it is cast to one both for orderBatteryLayoutParent and for the
   * constructor.
   */
  @NonNull
  public static LayoutOrderConfirmBatteryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below it. If every
    // lookup succeeds, the method returns inside the block, so the code after the block runs only
    // on a miss.
    missingId: {
      // Setting id before each lookup keeps it equal to the ID last searched, which is exactly the
      // missing one when a break happens. If both address_notes_container and view_line were
      // absent, only address_notes_container would be reported, because it is checked first.
      id = R.id.address_notes_container;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its result is
      // cast to the declared type at this assignment, so a view with this ID but an unrelated
      // class fails with a ClassCastException rather than the missing-view exception.
      RelativeLayout addressNotesContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressNotesContainer == null) {
        break missingId;
      }

      id = R.id.battery_confirm_parent;
      LinearLayout batteryConfirmParent = ViewBindings.findChildViewById(rootView, id);
      if (batteryConfirmParent == null) {
        break missingId;
      }

      id = R.id.battery_time_parent;
      RelativeLayout batteryTimeParent = ViewBindings.findChildViewById(rootView, id);
      if (batteryTimeParent == null) {
        break missingId;
      }

      id = R.id.battery_time_title;
      TextView batteryTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (batteryTimeTitle == null) {
        break missingId;
      }

      id = R.id.checkbox_icon;
      CheckBox checkboxIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIcon == null) {
        break missingId;
      }

      id = R.id.edit_address_notes_info;
      EditText editAddressNotesInfo = ViewBindings.findChildViewById(rootView, id);
      if (editAddressNotesInfo == null) {
        break missingId;
      }

      id = R.id.icon_edit_address_remark;
      THDesignIconFontTextView iconEditAddressRemark = ViewBindings.findChildViewById(rootView, id);
      if (iconEditAddressRemark == null) {
        break missingId;
      }

      id = R.id.icon_order_confirm_user_detail_address;
      IconFontTextView iconOrderConfirmUserDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (iconOrderConfirmUserDetailAddress == null) {
        break missingId;
      }

      id = R.id.icon_purchase;
      ImageView iconPurchase = ViewBindings.findChildViewById(rootView, id);
      if (iconPurchase == null) {
        break missingId;
      }

      id = R.id.ll_order_super_vip;
      RelativeLayout llOrderSuperVip = ViewBindings.findChildViewById(rootView, id);
      if (llOrderSuperVip == null) {
        break missingId;
      }

      id = R.id.lyt_purchase_Image;
      RelativeLayout lytPurchaseImage = ViewBindings.findChildViewById(rootView, id);
      if (lytPurchaseImage == null) {
        break missingId;
      }

      id = R.id.order_battery_confirm_describe;
      TextView orderBatteryConfirmDescribe = ViewBindings.findChildViewById(rootView, id);
      if (orderBatteryConfirmDescribe == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, because the root lies outside the
      // search that findChildViewById performs. A root that is not a LinearLayout throws a
      // ClassCastException here, after the lookups before it have succeeded.
      LinearLayout orderBatteryLayoutParent = (LinearLayout) rootView;

      id = R.id.order_battery_shadowLayout;
      ShadowLayout orderBatteryShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderBatteryShadowLayout == null) {
        break missingId;
      }

      id = R.id.order_confirm_address_and_user_info_module;
      LinearLayout orderConfirmAddressAndUserInfoModule = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmAddressAndUserInfoModule == null) {
        break missingId;
      }

      id = R.id.order_confirm_battery_time;
      TextView orderConfirmBatteryTime = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBatteryTime == null) {
        break missingId;
      }

      id = R.id.order_confirm_battery_time_content;
      TextView orderConfirmBatteryTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBatteryTimeContent == null) {
        break missingId;
      }

      id = R.id.order_confirm_battery_time_title;
      LinearLayout orderConfirmBatteryTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBatteryTimeTitle == null) {
        break missingId;
      }

      id = R.id.order_confirm_battery_times;
      TextView orderConfirmBatteryTimes = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBatteryTimes == null) {
        break missingId;
      }

      id = R.id.order_confirm_item_product_title;
      TuhuBoldTextView orderConfirmItemProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmItemProductTitle == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_address_info;
      RelativeLayout orderConfirmMergeUserAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAddressInfo == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_info_container;
      LinearLayout orderConfirmMergeUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserInfoContainer == null) {
        break missingId;
      }

      // The scroll container is matched by ID like any other child. Its position in the tree does
      // not matter to bind, as long as it lies somewhere below the root.
      id = R.id.order_confirm_nestedScrollView;
      NestedScrollView orderConfirmNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmNestedScrollView == null) {
        break missingId;
      }

      id = R.id.order_confirm_noticeText;
      NoticeLayoutTextView orderConfirmNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmNoticeText == null) {
        break missingId;
      }

      id = R.id.order_confirm_product_item_parent;
      LinearLayout orderConfirmProductItemParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmProductItemParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_user_info;
      LinearLayout orderConfirmUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmUserInfo == null) {
        break missingId;
      }

      id = R.id.order_confirm_user_name;
      THDesignTextView orderConfirmUserName = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmUserName == null) {
        break missingId;
      }

      id = R.id.order_confirm_user_phone;
      THDesignTextView orderConfirmUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmUserPhone == null) {
        break missingId;
      }

      id = R.id.order_coupon_price;
      TuhuMediumTextView orderCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderCouponPrice == null) {
        break missingId;
      }

      id = R.id.order_deliveryFee_price;
      TuhuMediumTextView orderDeliveryFeePrice = ViewBindings.findChildViewById(rootView, id);
      if (orderDeliveryFeePrice == null) {
        break missingId;
      }

      id = R.id.order_incentive_words_container;
      LinearLayout orderIncentiveWordsContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderIncentiveWordsContainer == null) {
        break missingId;
      }

      id = R.id.order_product_price;
      TuhuMediumTextView orderProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderProductPrice == null) {
        break missingId;
      }

      id = R.id.order_service_price;
      TuhuMediumTextView orderServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (orderServicePrice == null) {
        break missingId;
      }

      id = R.id.order_super_vip;
      TextView orderSuperVip = ViewBindings.findChildViewById(rootView, id);
      if (orderSuperVip == null) {
        break missingId;
      }

      id = R.id.order_super_vip_price;
      TuhuMediumTextView orderSuperVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderSuperVipPrice == null) {
        break missingId;
      }

      id = R.id.tv_address_notes_title;
      THDesignTextView tvAddressNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressNotesTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_confirm_user_address_mark;
      THDesignTextView tvOrderConfirmUserAddressMark = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConfirmUserAddressMark == null) {
        break missingId;
      }

      id = R.id.tv_order_confirm_user_detail_address;
      THDesignTextView tvOrderConfirmUserDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConfirmUserDetailAddress == null) {
        break missingId;
      }

      id = R.id.tv_order_confirm_user_detail_address_select;
      THDesignTextView tvOrderConfirmUserDetailAddressSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConfirmUserDetailAddressSelect == null) {
        break missingId;
      }

      id = R.id.tv_order_incentive_words;
      THDesignTextView tvOrderIncentiveWords = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderIncentiveWords == null) {
        break missingId;
      }

      id = R.id.txt_main_manHourFee;
      TextView txtMainManHourFee = ViewBindings.findChildViewById(rootView, id);
      if (txtMainManHourFee == null) {
        break missingId;
      }

      // The last check. Because view_line is bound as a plain View, only its absence can fail
      // here, never its type.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to LinearLayout again for the
      // rootView field, and it is the same object already held in orderBatteryLayoutParent.
      return new LayoutOrderConfirmBatteryBinding((LinearLayout) rootView, addressNotesContainer,
          batteryConfirmParent, batteryTimeParent, batteryTimeTitle, checkboxIcon,
          editAddressNotesInfo, iconEditAddressRemark, iconOrderConfirmUserDetailAddress,
          iconPurchase, llOrderSuperVip, lytPurchaseImage, orderBatteryConfirmDescribe,
          orderBatteryLayoutParent, orderBatteryShadowLayout, orderConfirmAddressAndUserInfoModule,
          orderConfirmBatteryTime, orderConfirmBatteryTimeContent, orderConfirmBatteryTimeTitle,
          orderConfirmBatteryTimes, orderConfirmItemProductTitle, orderConfirmMergeUserAddressInfo,
          orderConfirmMergeUserInfoContainer, orderConfirmNestedScrollView, orderConfirmNoticeText,
          orderConfirmProductItemParent, orderConfirmUserInfo, orderConfirmUserName,
          orderConfirmUserPhone, orderCouponPrice, orderDeliveryFeePrice,
          orderIncentiveWordsContainer, orderProductPrice, orderServicePrice, orderSuperVip,
          orderSuperVipPrice, tvAddressNotesTitle, tvOrderConfirmUserAddressMark,
          tvOrderConfirmUserDetailAddress, tvOrderConfirmUserDetailAddressSelect,
          tvOrderIncentiveWords, txtMainManHourFee, viewLine);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. A missing view_line,
    // for example, gives a message ending in id/view_line, which names the view to look for in the
    // layout file.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException means the layout and this class disagree on which views exist. This
    // happens, for example, when an ID is removed from the layout or bind is given the root of a
    // different layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
