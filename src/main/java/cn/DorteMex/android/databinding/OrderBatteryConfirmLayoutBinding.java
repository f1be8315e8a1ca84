/*
 * Builds and holds typed references to the views of the order_battery_confirm_layout resource.
 * Instances come only from the static factories: inflate creates the view tree from the layout and
 * hands its root to bind, and bind, which also accepts an already created tree, finds every
 * required child by resource ID and passes them all to the private constructor. A missing child
 * stops construction with an exception naming that ID, so a returned binding has every field set.
 * Beyond these final view references the binding keeps no state.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is final and set once by the constructor; because bind returns only after all
 * lookups succeed, none of them is null on a returned instance.
 */
public final class OrderBatteryConfirmLayoutBinding implements ViewBinding {
  /**
   * The layout's top view, which is the same object as orderBatteryLayoutParent; it is exposed
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batteryAddressDescription;

  @NonNull
  public final RelativeLayout batteryConfirmParent;

  @NonNull
  public final LinearLayout batteryTimeParent;

  @NonNull
  public final TextView batteryTimeTitle;

  @NonNull
  public final CheckBox checkboxIcon;

  @NonNull
  public final TextView orderBatteryConfirmDescribe;

  /**
   * Not found by ID: bind assigns the root view itself here, so this field and getRoot return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout orderBatteryLayoutParent;

  @NonNull
  public final ShadowLayout orderBatteryShadowLayout;

  @NonNull
  public final TextView orderConfirmBatteryTimeContent;

  @NonNull
  public final TextView orderConfirmBatteryTimes;

  @NonNull
  public final TuhuBoldTextView orderConfirmDeliveryAddress;

  @NonNull
  public final TuhuBoldTextView orderConfirmItemProductTitle;

  @NonNull
  public final LinearLayout orderConfirmMergeDeliveryAddAddressParent;

  @NonNull
  public final LinearLayout orderConfirmMergeUserParent;

  @NonNull
  public final LinearLayout orderConfirmMergeUserWrap;

  @NonNull
  public final TuhuBoldTextView orderConfirmNamePhone;

  @NonNull
  public final NestedScrollView orderConfirmNestedScrollView;

  @NonNull
  public final NoticeLayoutTextView orderConfirmNoticeText;

  @NonNull
  public final LinearLayout orderConfirmProductItemParent;

  @NonNull
  public final TuhuMediumTextView orderCouponPrice;

  @NonNull
  public final TuhuMediumTextView orderDeliveryFeePrice;

  @NonNull
  public final TuhuMediumTextView orderProductPrice;

  @NonNull
  public final TuhuMediumTextView orderServicePrice;

  @NonNull
  public final TextView txtMainManHourFee;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor does no checks of its own and stores the references as given.
   */
  private OrderBatteryConfirmLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView batteryAddressDescription, @NonNull RelativeLayout batteryConfirmParent,
      @NonNull LinearLayout batteryTimeParent, @NonNull TextView batteryTimeTitle,
      @NonNull CheckBox checkboxIcon, @NonNull TextView orderBatteryConfirmDescribe,
      @NonNull LinearLayout orderBatteryLayoutParent, @NonNull ShadowLayout orderBatteryShadowLayout,
      @NonNull TextView orderConfirmBatteryTimeContent, @NonNull TextView orderConfirmBatteryTimes,
      @NonNull TuhuBoldTextView orderConfirmDeliveryAddress,
      @NonNull TuhuBoldTextView orderConfirmItemProductTitle,
      @NonNull LinearLayout orderConfirmMergeDeliveryAddAddressParent,
      @NonNull LinearLayout orderConfirmMergeUserParent, @NonNull LinearLayout orderConfirmMergeUserWrap,
      @NonNull TuhuBoldTextView orderConfirmNamePhone, @NonNull NestedScrollView orderConfirmNestedScrollView,
      @NonNull NoticeLayoutTextView orderConfirmNoticeText,
      @NonNull LinearLayout orderConfirmProductItemParent, @NonNull TuhuMediumTextView orderCouponPrice,
      @NonNull TuhuMediumTextView orderDeliveryFeePrice, @NonNull TuhuMediumTextView orderProductPrice,
      @NonNull TuhuMediumTextView orderServicePrice, @NonNull TextView txtMainManHourFee) {
    this.rootView = rootView;
    this.batteryAddressDescription = batteryAddressDescription;
    this.batteryConfirmParent = batteryConfirmParent;
    this.batteryTimeParent = batteryTimeParent;
    this.batteryTimeTitle = batteryTimeTitle;
    this.checkboxIcon = checkboxIcon;
    this.orderBatteryConfirmDescribe = orderBatteryConfirmDescribe;
    this.orderBatteryLayoutParent = orderBatteryLayoutParent;
    this.orderBatteryShadowLayout = orderBatteryShadowLayout;
    this.orderConfirmBatteryTimeContent = orderConfirmBatteryTimeContent;
    this.orderConfirmBatteryTimes = orderConfirmBatteryTimes;
    this.orderConfirmDeliveryAddress = orderConfirmDeliveryAddress;
    this.orderConfirmItemProductTitle = orderConfirmItemProductTitle;
    this.orderConfirmMergeDeliveryAddAddressParent = orderConfirmMergeDeliveryAddAddressParent;
    this.orderConfirmMergeUserParent = orderConfirmMergeUserParent;
    this.orderConfirmMergeUserWrap = orderConfirmMergeUserWrap;
    this.orderConfirmNamePhone = orderConfirmNamePhone;
    this.orderConfirmNestedScrollView = orderConfirmNestedScrollView;
    this.orderConfirmNoticeText = orderConfirmNoticeText;
    this.orderConfirmProductItemParent = orderConfirmProductItemParent;
    this.orderCouponPrice = orderCouponPrice;
    this.orderDeliveryFeePrice = orderDeliveryFeePrice;
    this.orderProductPrice = orderProductPrice;
    this.orderServicePrice = orderServicePrice;
    this.txtMainManHourFee = txtMainManHourFee;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, matching the cast bind applies to the
   * root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is detached and gets no layout params built
   * from a parent.
   */
  @NonNull
  public static OrderBatteryConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * root.
   */
  @NonNull
  public static OrderBatteryConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root rather than
    // parent, which is what bind needs; a non-null parent still lets the inflater build matching
    // layout params for that root.
    View root = inflater.inflate(R.layout.order_battery_confirm_layout, parent, false);
    // Attaching is done by hand after inflation, so the root is added to parent once and only when
    // asked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by ID in a fixed order and builds the binding;
   * rootView must be a LinearLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static OrderBatteryConfirmLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out of it with id still holding the ID just
    // searched, and only a full pass reaches the return inside.
    missingId: {
      // id is reassigned before every lookup so that, on a break, it names the view that was
      // absent; for example if battery_time_parent is missing, the first two lookups succeed, id
      // is set to battery_time_parent, the third returns null, and the error reports that ID's
      // resource name.
      id = R.id.battery_address_description;
      TextView batteryAddressDescription = ViewBindings.findChildViewById(rootView, id);
      if (batteryAddressDescription == null) {
        break missingId;
      }

      id = R.id.battery_confirm_parent;
      RelativeLayout batteryConfirmParent = ViewBindings.findChildViewById(rootView, id);
      if (batteryConfirmParent == null) {
        break missingId;
      }

      id = R.id.battery_time_parent;
      LinearLayout batteryTimeParent = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.order_battery_confirm_describe;
      TextView orderBatteryConfirmDescribe = ViewBindings.findChildViewById(rootView, id);
      if (orderBatteryConfirmDescribe == null) {
        break missingId;
      }

      // The root is itself the layout's parent LinearLayout, so no search and no null check are
      // made, and id is not changed at this step.
      LinearLayout orderBatteryLayoutParent = (LinearLayout) rootView;

      id = R.id.order_battery_shadowLayout;
      ShadowLayout orderBatteryShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderBatteryShadowLayout == null) {
        break missingId;
      }

      id = R.id.order_confirm_battery_time_content;
      TextView orderConfirmBatteryTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBatteryTimeContent == null) {
        break missingId;
      }

      id = R.id.order_confirm_battery_times;
      TextView orderConfirmBatteryTimes = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBatteryTimes == null) {
        break missingId;
      }

      id = R.id.order_confirm_delivery_address;
      TuhuBoldTextView orderConfirmDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.order_confirm_item_product_title;
      TuhuBoldTextView orderConfirmItemProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmItemProductTitle == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_delivery_add_address_parent;
      LinearLayout orderConfirmMergeDeliveryAddAddressParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeDeliveryAddAddressParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_parent;
      LinearLayout orderConfirmMergeUserParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_wrap;
      LinearLayout orderConfirmMergeUserWrap = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserWrap == null) {
        break missingId;
      }

      id = R.id.order_confirm_name_phone;
      TuhuBoldTextView orderConfirmNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmNamePhone == null) {
        break missingId;
      }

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

      // Last required lookup; past this check every local view is known to be non-null.
      id = R.id.txt_main_manHourFee;
      TextView txtMainManHourFee = ViewBindings.findChildViewById(rootView, id);
      if (txtMainManHourFee == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root is cast again for the rootView field,
      // giving the same object as orderBatteryLayoutParent.
      return new OrderBatteryConfirmLayoutBinding((LinearLayout) rootView, batteryAddressDescription,
          batteryConfirmParent, batteryTimeParent, batteryTimeTitle, checkboxIcon,
          orderBatteryConfirmDescribe, orderBatteryLayoutParent, orderBatteryShadowLayout,
          orderConfirmBatteryTimeContent, orderConfirmBatteryTimes, orderConfirmDeliveryAddress,
          orderConfirmItemProductTitle, orderConfirmMergeDeliveryAddAddressParent,
          orderConfirmMergeUserParent, orderConfirmMergeUserWrap, orderConfirmNamePhone,
          orderConfirmNestedScrollView, orderConfirmNoticeText, orderConfirmProductItemParent,
          orderCouponPrice, orderDeliveryFeePrice, orderProductPrice, orderServicePrice,
          txtMainManHourFee);
    }
    // Reached only after a break; turns the numeric ID left in id into its resource name so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning a partly filled binding keeps every @NonNull field true; a
    // layout variant without one of these IDs cannot be bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
