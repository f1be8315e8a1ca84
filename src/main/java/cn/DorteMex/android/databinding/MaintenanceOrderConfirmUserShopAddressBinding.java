/*
 * Gives typed access to the views of the maintenance_order_confirm_user_shop_address layout, so
 * callers read each child as a final field and do not look it up themselves. inflate adds the
 * layout's views to a parent the caller supplies and passes that parent to bind. bind looks up 26
 * child IDs under the parent in a fixed order and builds the object only when every one of them is
 * found. The private constructor only stores what bind found, so each instance has every field
 * set. If a view is absent, bind throws a NullPointerException that names the first missing ID.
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

/**
 * Meets the ViewBinding contract through getRoot. Every field is final and set once by the private
 * constructor, and bind is the only place that calls it.
 */
public final class MaintenanceOrderConfirmUserShopAddressBinding implements ViewBinding {
  /**
   * Typed as plain View, not as a layout class, because inflate passes the caller's parent here
   * rather than a root taken from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * iconNoticeDetail, noticeIco and orderConfirmMergeAddressRegionRemove use the IconFontTextView
   * imported from com.core.android.widget.iconfont.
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
   * A different class that shares the simple name IconFontTextView with the imported one, so it is
   * written fully qualified. Swapping it for the imported type would change which class bind
   * expects at this ID.
   */
  @NonNull
  public final cn.DorteMex.view.textview.IconFontTextView orderConfirmMergeAddressNamePasswordEdit;

  @NonNull
  public final TextView orderConfirmMergeAddressNamePhone;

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
  public final TextView orderConfirmMergeDeliveryAddAddress;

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

  @NonNull
  public final LinearLayout orderConfirmMergeUserParent;

  /**
   * Private, so instances come only from bind, which passes a non-null view for each parameter.
   * The parameter order must match the argument order of the constructor call at the end of bind,
   * because many neighbouring parameters have the same type and a swap would still compile.
   */
  private MaintenanceOrderConfirmUserShopAddressBinding(@NonNull View rootView,
      @NonNull IconFontTextView iconNoticeDetail, @NonNull IconFontTextView noticeIco,
      @NonNull TextView noticeMessage, @NonNull RelativeLayout noticeView,
      @NonNull cn.DorteMex.view.textview.IconFontTextView orderConfirmMergeAddressNamePasswordEdit,
      @NonNull TextView orderConfirmMergeAddressNamePhone,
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
      @NonNull TextView orderConfirmMergeDeliveryAddAddress,
      @NonNull LinearLayout orderConfirmMergeDeliveryAddAddressParent,
      @NonNull TuhuBoldTextView orderConfirmMergeDeliveryAddress,
      @NonNull ImageView orderConfirmMergeEstimatedIcon,
      @NonNull TextView orderConfirmMergeEstimatedTime,
      @NonNull LinearLayout orderConfirmMergeEstimatedTimeParent,
      @NonNull TextView orderConfirmMergeShopDetailed,
      @NonNull TuhuRegularTextView orderConfirmMergeShopDistance,
      @NonNull LinearLayout orderConfirmMergeUserParent) {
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

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view bind received. After inflate, that view is the caller's parent and not a
    // view created from the layout.
    return rootView;
  }

  /**
   * This class has no single-argument inflate and no attachToParent flag: a parent is required and
   * the inflated views always end up inside it.
   */
  @NonNull
  public static MaintenanceOrderConfirmUserShopAddressBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checks the parameter by hand despite @NonNull, because the annotation is not enforced when
    // the code runs. A null parent fails here with the message "parent" before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the result to a non-null root. Its return
    // value is ignored because the lookups below run against parent itself.
    inflater.inflate(R.layout.maintenance_order_confirm_user_shop_address, parent);
    // Because bind receives parent, its lookups search the parent's whole subtree. Views outside
    // this layout that reuse one of these IDs could therefore be matched as well.
    return bind(parent);
  }

  /**
   * Can be called directly on any view that already contains these IDs. If rootView is null, the
   * first lookup or the getResources call fails instead of an explicit check.
   */
  @NonNull
  public static MaintenanceOrderConfirmUserShopAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves the labelled block with id still holding the lookup that failed. The code
    // after the block relies on that value, and the return inside the block is reached only when
    // all 26 lookups succeed.
    missingId: {
      // id must be assigned before each lookup. Otherwise a failure would be reported under the
      // previous view's name.
      id = R.id.icon_notice_detail;
      // findChildViewById is generic, so the declared type of the local decides the cast. A view
      // found under this ID with a different class throws ClassCastException instead of taking the
      // missing-view path.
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
      // The local's declared type picks the fully qualified IconFontTextView, so the view at this
      // ID must be that class and not the com.core one used by the other icon fields.
      cn.DorteMex.view.textview.IconFontTextView orderConfirmMergeAddressNamePasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressNamePasswordEdit == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_name_phone;
      TextView orderConfirmMergeAddressNamePhone = ViewBindings.findChildViewById(rootView, id);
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
      TextView orderConfirmMergeDeliveryAddAddress = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all lookups returned non-null values. rootView goes in unchanged, so
      // getRoot returns exactly the view passed to bind.
      return new MaintenanceOrderConfirmUserShopAddressBinding(rootView, iconNoticeDetail,
          noticeIco, noticeMessage, noticeView, orderConfirmMergeAddressNamePasswordEdit,
          orderConfirmMergeAddressNamePhone, orderConfirmMergeAddressParent,
          orderConfirmMergeAddressRegionAddress, orderConfirmMergeAddressRegionAddressSwitch,
          orderConfirmMergeAddressRegionAddressWrap, orderConfirmMergeAddressRegionConfirm,
          orderConfirmMergeAddressRegionParent, orderConfirmMergeAddressRegionRemove,
          orderConfirmMergeAddressRegionSwitch, orderConfirmMergeAddressRegionSwitchConfirm,
          orderConfirmMergeAddressRegionSwitchParent, orderConfirmMergeAddressRegionUpdater,
          orderConfirmMergeDeliveryAddAddress, orderConfirmMergeDeliveryAddAddressParent,
          orderConfirmMergeDeliveryAddress, orderConfirmMergeEstimatedIcon,
          orderConfirmMergeEstimatedTime, orderConfirmMergeEstimatedTimeParent,
          orderConfirmMergeShopDetailed, orderConfirmMergeShopDistance, orderConfirmMergeUserParent);
    }
    // getResources().getResourceName turns the numeric ID into the package:type/entry form. For
    // example, if notice_ico is missing, the first three lookups pass, id holds R.id.notice_ico,
    // and the message ends with "id/notice_ico".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the lookups stop at the first null and the
    // order above decides which one that is.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
