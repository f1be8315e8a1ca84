/*
 * Holds direct references to the views of the order_confirm_user_shop_address layout once they sit
 * inside a caller-supplied parent. inflate adds the layout's views to that parent and then hands
 * the parent itself to bind, so the binding's root is the parent rather than a view built from the
 * layout. bind looks up 26 child ids in a fixed order and either builds the binding with every
 * view present or throws for the first id it cannot find. The binding has no state beyond these
 * final references, so callers read the fields directly once bind or inflate returns.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderConfirmUserShopAddressBinding implements ViewBinding {
  /**
   * Declared as a plain View because inflate passes in the caller's parent, which can be any
   * ViewGroup; bind stores whatever view it received without a cast.
   */
  @NonNull
  private final View rootView;

  /**
   * This and the next three notice views are looked up first in bind, so when several views are
   * missing the error names icon_notice_detail, notice_ico, notice_message or notice_view before
   * any order_confirm_merge id.
   */
  @NonNull
  public final IconFontTextView iconNoticeDetail;

  @NonNull
  public final IconFontTextView noticeIco;

  @NonNull
  public final TextView noticeMessage;

  @NonNull
  public final RelativeLayout noticeView;

  /**
   * This field's type comes from cn.DorteMex.view.textview, not the com.core.android.widget.iconfont
   * IconFontTextView imported above; the two are distinct classes, so swapping the import or the
   * declared type breaks the cast in bind.
   */
  @NonNull
  public final cn.DorteMex.view.textview.IconFontTextView orderConfirmMergeAddressNamePasswordEdit;

  @NonNull
  public final TuhuRegularTextView orderConfirmMergeAddressNamePhone;

  @NonNull
  public final RelativeLayout orderConfirmMergeAddressParent;

  @NonNull
  public final TextView orderConfirmMergeAddressRegionAddress;

  @NonNull
  public final TextView orderConfirmMergeAddressRegionAddressSwitch;

  @NonNull
  public final LinearLayout orderConfirmMergeAddressRegionAddressWrap;

  @NonNull
  public final Button orderConfirmMergeAddressRegionConfirm;

  @NonNull
  public final LinearLayout orderConfirmMergeAddressRegionParent;

  /**
   * This is the imported com.core IconFontTextView, the same class as iconNoticeDetail and
   * noticeIco, so a view of the other IconFontTextView class under this id fails the cast in bind.
   */
  @NonNull
  public final IconFontTextView orderConfirmMergeAddressRegionRemove;

  @NonNull
  public final LinearLayout orderConfirmMergeAddressRegionSwitch;

  @NonNull
  public final Button orderConfirmMergeAddressRegionSwitchConfirm;

  @NonNull
  public final LinearLayout orderConfirmMergeAddressRegionSwitchParent;

  @NonNull
  public final Button orderConfirmMergeAddressRegionUpdater;

  @NonNull
  public final TuhuRegularTextView orderConfirmMergeDeliveryAddAddress;

  @NonNull
  public final LinearLayout orderConfirmMergeDeliveryAddAddressParent;

  @NonNull
  public final TuhuBoldTextView orderConfirmMergeDeliveryAddress;

  @NonNull
  public final ImageView orderConfirmMergeEstimatedIcon;

  @NonNull
  public final TextView orderConfirmMergeEstimatedTime;

  @NonNull
  public final LinearLayout orderConfirmMergeEstimatedTimeParent;

  @NonNull
  public final TextView orderConfirmMergeShopDetailed;

  @NonNull
  public final TuhuRegularTextView orderConfirmMergeShopDistance;

  /**
   * This is the last view bind resolves. Every field is non-null once a binding exists, because
   * bind returns only after all 26 lookups succeed.
   */
  @NonNull
  public final LinearLayout orderConfirmMergeUserParent;

  /**
   * The constructor is private so that only bind creates instances, after each view has been
   * found. Many parameters share a type (seven LinearLayouts, three Buttons, several TextViews),
   * so two same-typed arguments swapped in the call from bind would still compile but would wire
   * fields to the wrong views.
   */
  private OrderConfirmUserShopAddressBinding(@NonNull View rootView,
      @NonNull IconFontTextView iconNoticeDetail, @NonNull IconFontTextView noticeIco,
      @NonNull TextView noticeMessage, @NonNull RelativeLayout noticeView,
      @NonNull cn.DorteMex.view.textview.IconFontTextView orderConfirmMergeAddressNamePasswordEdit,
      @NonNull TuhuRegularTextView orderConfirmMergeAddressNamePhone,
      @NonNull RelativeLayout orderConfirmMergeAddressParent,
      @NonNull TextView orderConfirmMergeAddressRegionAddress,
      @NonNull TextView orderConfirmMergeAddressRegionAddressSwitch,
      @NonNull LinearLayout orderConfirmMergeAddressRegionAddressWrap,
      @NonNull Button orderConfirmMergeAddressRegionConfirm,
      @NonNull LinearLayout orderConfirmMergeAddressRegionParent,
      @NonNull IconFontTextView orderConfirmMergeAddressRegionRemove,
      @NonNull LinearLayout orderConfirmMergeAddressRegionSwitch,
      @NonNull Button orderConfirmMergeAddressRegionSwitchConfirm,
      @NonNull LinearLayout orderConfirmMergeAddressRegionSwitchParent,
      @NonNull Button orderConfirmMergeAddressRegionUpdater,
      @NonNull TuhuRegularTextView orderConfirmMergeDeliveryAddAddress,
      @NonNull LinearLayout orderConfirmMergeDeliveryAddAddressParent,
      @NonNull TuhuBoldTextView orderConfirmMergeDeliveryAddress,
      @NonNull ImageView orderConfirmMergeEstimatedIcon,
      @NonNull TextView orderConfirmMergeEstimatedTime,
      @NonNull LinearLayout orderConfirmMergeEstimatedTimeParent,
      @NonNull TextView orderConfirmMergeShopDetailed,
      @NonNull TuhuRegularTextView orderConfirmMergeShopDistance,
      @NonNull LinearLayout orderConfirmMergeUserParent) {
    // These are plain stores with no checks of their own; rejecting null views is left to bind.
    this.rootView = rootView;
    this.iconNoticeDetail = iconNoticeDetail;
    this.noticeIco = noticeIco;
    this.noticeMessage = noticeMessage;
    this.noticeView = noticeView;
    this.orderConfirmMergeAddressNamePasswordEdit = orderConfirmMergeAddressNamePasswordEdit;
    this.orderConfirmMergeAddressNamePhone = orderConfirmMergeAddressNamePhone;
    this.orderConfirmMergeAddressParent = orderConfirmMergeAddressParent;
    this.orderConfirmMergeAddressRegionAddress = orderConfirmMergeAddressRegionAddress;
    this.orderConfirmMergeAddressRegionAddressSwitch = orderConfirmMergeAddressRegionAddressSwitch;
    this.orderConfirmMergeAddressRegionAddressWrap = orderConfirmMergeAddressRegionAddressWrap;
    this.orderConfirmMergeAddressRegionConfirm = orderConfirmMergeAddressRegionConfirm;
    this.orderConfirmMergeAddressRegionParent = orderConfirmMergeAddressRegionParent;
    this.orderConfirmMergeAddressRegionRemove = orderConfirmMergeAddressRegionRemove;
    this.orderConfirmMergeAddressRegionSwitch = orderConfirmMergeAddressRegionSwitch;
    this.orderConfirmMergeAddressRegionSwitchConfirm = orderConfirmMergeAddressRegionSwitchConfirm;
    this.orderConfirmMergeAddressRegionSwitchParent = orderConfirmMergeAddressRegionSwitchParent;
    this.orderConfirmMergeAddressRegionUpdater = orderConfirmMergeAddressRegionUpdater;
    this.orderConfirmMergeDeliveryAddAddress = orderConfirmMergeDeliveryAddAddress;
    this.orderConfirmMergeDeliveryAddAddressParent = orderConfirmMergeDeliveryAddAddressParent;
    this.orderConfirmMergeDeliveryAddress = orderConfirmMergeDeliveryAddress;
    this.orderConfirmMergeEstimatedIcon = orderConfirmMergeEstimatedIcon;
    this.orderConfirmMergeEstimatedTime = orderConfirmMergeEstimatedTime;
    this.orderConfirmMergeEstimatedTimeParent = orderConfirmMergeEstimatedTimeParent;
    this.orderConfirmMergeShopDetailed = orderConfirmMergeShopDetailed;
    this.orderConfirmMergeShopDistance = orderConfirmMergeShopDistance;
    this.orderConfirmMergeUserParent = orderConfirmMergeUserParent;
  }

  /**
   * When the binding came from inflate, this returns the caller's parent, not a view created from
   * the layout. Removing or re-adding it therefore moves the parent and everything else it holds.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmUserShopAddressBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which is then turned into a name for the error.
    int id;
    // Each break leaves this block and skips the return, so control reaches the throw below only
    // when a lookup came back null.
    missingId: {
      // id is set before every lookup; assigning it after the lookup would make the error report
      // the previous id instead of the missing one.
      id = R.id.icon_notice_detail;
      // findChildViewById searches rootView's descendants and returns null when nothing matches.
      // The result type is inferred from the local variable, so a match of another class fails
      // with ClassCastException here rather than giving null.
      IconFontTextView iconNoticeDetail = ViewBindings.findChildViewById(rootView, id);
      if (iconNoticeDetail == null) {
        break missingId;
      }

      id = R.id.notice_ico;
      IconFontTextView noticeIco = ViewBindings.findChildViewById(rootView, id);
      if (noticeIco == null) {
        break missingId;
      }

      id = R.id.notice_message;
      TextView noticeMessage = ViewBindings.findChildViewById(rootView, id);
      if (noticeMessage == null) {
        break missingId;
      }

      id = R.id.notice_view;
      RelativeLayout noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_name_password_edit;
      cn.DorteMex.view.textview.IconFontTextView orderConfirmMergeAddressNamePasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressNamePasswordEdit == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_name_phone;
      TuhuRegularTextView orderConfirmMergeAddressNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressNamePhone == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_parent;
      RelativeLayout orderConfirmMergeAddressParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_region_address;
      TextView orderConfirmMergeAddressRegionAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressRegionAddress == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_region_address_switch;
      TextView orderConfirmMergeAddressRegionAddressSwitch = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressRegionAddressSwitch == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_region_address_wrap;
      LinearLayout orderConfirmMergeAddressRegionAddressWrap = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressRegionAddressWrap == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_region_confirm;
      Button orderConfirmMergeAddressRegionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressRegionConfirm == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_region_parent;
      LinearLayout orderConfirmMergeAddressRegionParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressRegionParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_region_remove;
      IconFontTextView orderConfirmMergeAddressRegionRemove = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressRegionRemove == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_region_switch;
      LinearLayout orderConfirmMergeAddressRegionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressRegionSwitch == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_region_switch_confirm;
      Button orderConfirmMergeAddressRegionSwitchConfirm = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressRegionSwitchConfirm == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_region_switch_parent;
      LinearLayout orderConfirmMergeAddressRegionSwitchParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressRegionSwitchParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_region_updater;
      Button orderConfirmMergeAddressRegionUpdater = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressRegionUpdater == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_delivery_add_address;
      TuhuRegularTextView orderConfirmMergeDeliveryAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeDeliveryAddAddress == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_delivery_add_address_parent;
      LinearLayout orderConfirmMergeDeliveryAddAddressParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeDeliveryAddAddressParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_delivery_address;
      TuhuBoldTextView orderConfirmMergeDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_estimated_icon;
      ImageView orderConfirmMergeEstimatedIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeEstimatedIcon == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_estimated_time;
      TextView orderConfirmMergeEstimatedTime = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeEstimatedTime == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_estimated_time_parent;
      LinearLayout orderConfirmMergeEstimatedTimeParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeEstimatedTimeParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_shop_detailed;
      TextView orderConfirmMergeShopDetailed = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeShopDetailed == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_shop_distance;
      TuhuRegularTextView orderConfirmMergeShopDistance = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeShopDistance == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_parent;
      LinearLayout orderConfirmMergeUserParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserParent == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned a view; rootView is passed on as-is, with no
      // cast to a layout class.
      return new OrderConfirmUserShopAddressBinding(rootView, iconNoticeDetail, noticeIco,
          noticeMessage, noticeView, orderConfirmMergeAddressNamePasswordEdit,
          orderConfirmMergeAddressNamePhone, orderConfirmMergeAddressParent,
          orderConfirmMergeAddressRegionAddress, orderConfirmMergeAddressRegionAddressSwitch,
          orderConfirmMergeAddressRegionAddressWrap, orderConfirmMergeAddressRegionConfirm,
          orderConfirmMergeAddressRegionParent, orderConfirmMergeAddressRegionRemove,
          orderConfirmMergeAddressRegionSwitch, orderConfirmMergeAddressRegionSwitchConfirm,
          orderConfirmMergeAddressRegionSwitchParent, orderConfirmMergeAddressRegionUpdater,
          orderConfirmMergeDeliveryAddAddress, orderConfirmMergeDeliveryAddAddressParent,
          orderConfirmMergeDeliveryAddress, orderConfirmMergeEstimatedIcon,
          orderConfirmMergeEstimatedTime, orderConfirmMergeEstimatedTimeParent,
          orderConfirmMergeShopDetailed, orderConfirmMergeShopDistance,
          orderConfirmMergeUserParent);
    }
    // getResourceName turns the int id into a package:type/entry string; for example, if only
    // notice_ico is absent, the message ends in id/notice_ico. An id unknown to the resources
    // would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failures surface as NullPointerException, so a caller wanting to handle a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OrderConfirmUserShopAddressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is annotated @NonNull, but the annotation is not enforced at runtime, so this check
    // makes a null parent fail with the message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent because parent is non-null.
    // Its return value is not used, because bind is given parent directly.
    inflater.inflate(R.layout.order_confirm_user_shop_address, parent);
    // bind searches the whole parent, so a view the parent already held under one of these ids,
    // placed before the new ones, could be found instead of the inflated one.
    return bind(parent);
  }
}
