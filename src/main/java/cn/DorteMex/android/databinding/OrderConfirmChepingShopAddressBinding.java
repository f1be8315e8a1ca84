/*
 * Inflates order_confirm_cheping_shop_address into a parent the caller supplies and collects
 * twenty-five of the resulting views into typed fields. inflate adds the layout's views to that
 * parent and passes the parent to bind. bind can also be called directly on any view that already
 * contains them. bind looks up each id in a fixed order, throws with the resource name of the
 * first one absent, and otherwise builds the binding through the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Binds R.layout.order_confirm_cheping_shop_address, whose views are inflated straight into the
 * given parent, so getRoot returns that parent and not a new view. Two different IconFontTextView
 * classes are used here. The fully qualified one is the cn.DorteMex view, and the imported one comes
 * from com.core.android.widget.iconfont.
 */
public final class OrderConfirmChepingShopAddressBinding implements ViewBinding {
  /**
   * Declared as plain View because bind never casts its argument; when built through inflate it is
   * the parent ViewGroup that was passed in.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed with the imported com.core class, as is orderConfirmMergeAddressRegionRemove. If the
   * layout's view with this id has an unrelated class, the assignment in bind throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final IconFontTextView noticeIco;

  @NonNull
  public final TextView noticeMessage;

  @NonNull
  public final RelativeLayout noticeView;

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

  @NonNull
  public final LinearLayout orderConfirmMergeUserParent;

  /**
   * Private and called only at the end of bind, after all twenty-five lookups returned non-null,
   * so no instance holds a null view.
   */
  private OrderConfirmChepingShopAddressBinding(@NonNull View rootView,
      @NonNull IconFontTextView noticeIco, @NonNull TextView noticeMessage,
      @NonNull RelativeLayout noticeView,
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
    this.rootView = rootView;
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
   * Returns the view bind received, unchanged; after inflate this is the caller's own parent,
   * which can also hold views that are not part of this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag: the two-argument LayoutInflater.inflate attaches to any non-null
   * root, so the layout's views always end up inside root.
   */
  @NonNull
  public static OrderConfirmChepingShopAddressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // @NonNull is not enforced at runtime, so this check fails early with the message parent
    // before any inflation runs.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is ignored; with a non-null root, inflate returns root itself, so bind
    // receives the same object either way.
    inflater.inflate(R.layout.order_confirm_cheping_shop_address, root);
    // bind searches all of root's children, including any present before inflation; those come
    // first among the children, so an earlier child carrying a matching id is the one bound.
    return bind(root);
  }

  /**
   * Accepts any View. If rootView is not a ViewGroup, every lookup finds nothing and the first id,
   * notice_ico, is reported missing.
   */
  @NonNull
  public static OrderConfirmChepingShopAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure below can name the missing view.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor call, and control falls
    // to the throw after it. Lookups stop at the first failure, so with notice_message and
    // order_confirm_merge_user_parent both absent, only notice_message is named.
    missingId: {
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

      // notice_view is found independently of notice_ico and notice_message; nothing here checks
      // that those two sit inside it.
      id = R.id.notice_view;
      RelativeLayout noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_name_password_edit;
      // The expected type comes from the variable, so this lookup returns the cn.DorteMex view type
      // and not the imported one.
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

      // Uses the same imported class as noticeIco, not the cn.DorteMex type used for the
      // password-edit view above.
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

      // Last lookup; the binding is created only after it succeeds, so a partly found layout never
      // yields an instance.
      id = R.id.order_confirm_merge_user_parent;
      LinearLayout orderConfirmMergeUserParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserParent == null) {
        break missingId;
      }

      // Arguments go by position in the same order as the lookups. Several neighbours share a
      // type, such as the two region address TextViews, so swapping them would still compile but
      // bind the wrong views.
      return new OrderConfirmChepingShopAddressBinding(rootView, noticeIco, noticeMessage,
          noticeView, orderConfirmMergeAddressNamePasswordEdit, orderConfirmMergeAddressNamePhone,
          orderConfirmMergeAddressParent, orderConfirmMergeAddressRegionAddress,
          orderConfirmMergeAddressRegionAddressSwitch, orderConfirmMergeAddressRegionAddressWrap,
          orderConfirmMergeAddressRegionConfirm, orderConfirmMergeAddressRegionParent,
          orderConfirmMergeAddressRegionRemove, orderConfirmMergeAddressRegionSwitch,
          orderConfirmMergeAddressRegionSwitchConfirm, orderConfirmMergeAddressRegionSwitchParent,
          orderConfirmMergeAddressRegionUpdater, orderConfirmMergeDeliveryAddAddress,
          orderConfirmMergeDeliveryAddAddressParent, orderConfirmMergeDeliveryAddress,
          orderConfirmMergeEstimatedIcon, orderConfirmMergeEstimatedTime,
          orderConfirmMergeEstimatedTimeParent, orderConfirmMergeShopDetailed,
          orderConfirmMergeShopDistance, orderConfirmMergeUserParent);
    }
    // id holds the value from the last assignment before the break, so the message names exactly
    // the view that failed, in the package:type/entry form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
