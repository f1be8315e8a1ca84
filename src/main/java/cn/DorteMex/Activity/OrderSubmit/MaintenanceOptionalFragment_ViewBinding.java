/*
 * Connects a MaintenanceOptionalFragment to the views of its inflated layout, and later undoes
 * that connection. The constructor looks up each required view under the source view by resource
 * id, casts it to the type the fragment declares, and writes it straight into the fragment's
 * fields. Fifteen of these views also get a debouncing click listener that forwards to the
 * fragment's single onClick method. This object keeps its own reference to each of those fifteen
 * views so unbind can detach their listeners. The constructor must run before the fragment reads
 * any view field, and unbind may run only once; afterwards the fragment's view fields are null
 * again.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.PriceTextView;

public class MaintenanceOptionalFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It is set in the constructor and cleared first thing
   * in unbind, so a null here means the bindings were already released.
   */
  private MaintenanceOptionalFragment target;

  /**
   * Holds the region confirm view exactly as found, as a plain View, so unbind can remove its
   * listener after the fragment's own Button field has been nulled. Each View field below plays
   * the same role for one clickable view, and none is read anywhere except in unbind.
   */
  private View btRegionConfirmView;

  private View btRegionUpdaterView;

  private View btRegionSwitchConfirmView;

  private View regionRemoveView;

  private View addressParentView;

  private View deliveryAddAddressParentView;

  /**
   * Keeps the whole power insurance container, a FrameLayout in the fragment, because the
   * container itself carries the listener.
   */
  private View powerInsuranceView;

  private View invoiceParentView;

  private View serviceFeeIconView;

  /**
   * This is the same object the constructor stores in the fragment's bt_ok field, held here a
   * second time for listener removal.
   */
  private View okButtonView;

  /**
   * This and the following keep fields refer to click-only views. The fragment has no field for
   * them, so these references are the only way unbind can reach their listeners.
   */
  private View userAreaPayParentView;

  private View optionalClickView;

  private View bottomDetailParentView;

  private View deliveryFeeDistanceView;

  /**
   * This is the last of the fifteen keep fields. Each one is assigned once in the constructor and
   * nulled once in unbind.
   */
  private View tireBookHintLayoutView;

  /**
   * Must be called on the main thread, with the root view of the fragment's layout as source.
   * Lookups run top to bottom. If an id is missing under source, or its view is not of the
   * expected class, the library throws IllegalStateException quoting the field text. Fields
   * assigned before that point stay set and later ones stay unassigned, and no binding object
   * reaches the caller.
   */
  @UiThread
  public MaintenanceOptionalFragment_ViewBinding(final MaintenanceOptionalFragment target,
      View source) {
    // Remembered so unbind can null this same fragment's fields. The listeners below capture the
    // final parameter, not this field, so clearing the field does not affect them; unbind removes
    // the listeners separately.
    this.target = target;

    // A scratch variable reused for every view that needs both a field and a listener. Each value
    // is copied into its keep field before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType finds the view by id beneath source and casts it to the given class
    // in one call. The quoted text is used only in the exception message when the view is missing
    // or has the wrong type.
    target.noticeLayoutTextView = Utils.findRequiredViewAsType(source, R.id.noticeText, "field 'noticeLayoutTextView'", NoticeLayoutTextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_match_parent, "field 'parent'", LinearLayout.class);
    target.relative_notice = Utils.findRequiredViewAsType(source, R.id.notice_view, "field 'relative_notice'", RelativeLayout.class);
    target.tv_notice_message = Utils.findRequiredViewAsType(source, R.id.notice_message, "field 'tv_notice_message'", TextView.class);
    target.tv_order_confirm_merge_address_name_phone = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_address_name_phone, "field 'tv_order_confirm_merge_address_name_phone'", TextView.class);
    target.order_confirm_merge_address_name_password_edit = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_address_name_password_edit, "field 'order_confirm_merge_address_name_password_edit'", IconFontTextView.class);
    target.tv_order_confirm_merge_delivery_address = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_delivery_address, "field 'tv_order_confirm_merge_delivery_address'", TextView.class);
    // This is the add-address text only. The clickable row that holds it is bound separately below
    // as order_confirm_merge_delivery_add_address_parent.
    target.tv_order_confirm_merge_delivery_add_address = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_delivery_add_address, "field 'tv_order_confirm_merge_delivery_add_address'", TextView.class);
    target.tv_order_confirm_merge_shop_distance = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_shop_distance, "field 'tv_order_confirm_merge_shop_distance'", TextView.class);
    target.tv_order_confirm_merge_shop_detailed = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_shop_detailed, "field 'tv_order_confirm_merge_shop_detailed'", TextView.class);
    target.ll_order_confirm_merge_estimated_time_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_estimated_time_parent, "field 'll_order_confirm_merge_estimated_time_parent'", LinearLayout.class);
    target.order_confirm_merge_estimated_icon = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_estimated_icon, "field 'order_confirm_merge_estimated_icon'", ImageView.class);
    target.tv_order_confirm_merge_estimated_time = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_estimated_time, "field 'tv_order_confirm_merge_estimated_time'", TextView.class);
    // The id here is a numeric literal rather than an R.id constant. It goes through the same
    // lookup as the named ids.
    target.ll_order_confirm_merge_address_region_parent = Utils.findRequiredViewAsType(source, 2131301361, "field 'll_order_confirm_merge_address_region_parent'", LinearLayout.class);
    target.tv_order_confirm_merge_address_region_address = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_address_region_address, "field 'tv_order_confirm_merge_address_region_address'", TextView.class);
    // A view that needs a listener is fetched in two steps. findRequiredView returns the plain
    // View, castView checks that it is a Button before it goes into the fragment field, and the
    // untyped reference is kept for the listener. The description names both the field and the
    // method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, 2131301360, "field 'bt_order_confirm_merge_address_region_confirm' and method 'onClick'");
    target.bt_order_confirm_merge_address_region_confirm = Utils.castView(view, 2131301360, "field 'bt_order_confirm_merge_address_region_confirm'", Button.class);
    btRegionConfirmView = view;
    // DebouncingOnClickListener passes a click on to doClick only when no earlier click is still
    // pending. The guard is shared by every instance and re-enabled on a later main-thread pass,
    // so two taps on different views here in quick succession deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes into this one onClick. The fragment must tell the views
        // apart from the passed view p0, so a new click view added here also needs handling there.
        target.onClick(p0);
      }
    });
    // The same two-step pattern again, with a numeric literal id passed unchanged to both the
    // lookup and the cast.
    view = Utils.findRequiredView(source, 2131301366, "field 'bt_order_confirm_merge_address_region_updater' and method 'onClick'");
    target.bt_order_confirm_merge_address_region_updater = Utils.castView(view, 2131301366, "field 'bt_order_confirm_merge_address_region_updater'", Button.class);
    btRegionUpdaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.order_confirm_merge_address_region_address_wrap = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_address_region_address_wrap, "field 'order_confirm_merge_address_region_address_wrap'", LinearLayout.class);
    target.ll_order_confirm_merge_address_region_switch_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_address_region_switch_parent, "field 'll_order_confirm_merge_address_region_switch_parent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_confirm_merge_address_region_switch_confirm, "field 'order_confirm_merge_address_region_switch_confirm' and method 'onClick'");
    target.order_confirm_merge_address_region_switch_confirm = Utils.castView(view, R.id.order_confirm_merge_address_region_switch_confirm, "field 'order_confirm_merge_address_region_switch_confirm'", Button.class);
    btRegionSwitchConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_confirm_merge_address_region_remove, "field 'order_confirm_merge_address_region_remove' and method 'onClick'");
    // Cast to TextView, so any TextView subclass placed under this id is accepted, Button
    // included.
    target.order_confirm_merge_address_region_remove = Utils.castView(view, R.id.order_confirm_merge_address_region_remove, "field 'order_confirm_merge_address_region_remove'", TextView.class);
    regionRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.order_confirm_merge_address_region_address_switch = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_address_region_address_switch, "field 'order_confirm_merge_address_region_address_switch'", TextView.class);
    // The product spread row is bound only as a field. Its content and icon children are bound a
    // few lines below, and none of the three gets a listener.
    target.order_confirm_merge_product_spread_wrap = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_spread_wrap, "field 'order_confirm_merge_product_spread_wrap'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.order_confirm_merge_address_parent, "field 'order_confirm_merge_address_parent' and method 'onClick'");
    // The address RelativeLayout container carries the listener itself, so a tap anywhere in the
    // row reaches onClick with this container as p0.
    target.order_confirm_merge_address_parent = Utils.castView(view, R.id.order_confirm_merge_address_parent, "field 'order_confirm_merge_address_parent'", RelativeLayout.class);
    addressParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_confirm_merge_delivery_add_address_parent, "field 'order_confirm_merge_delivery_add_address_parent' and method 'onClick'");
    target.order_confirm_merge_delivery_add_address_parent = Utils.castView(view, R.id.order_confirm_merge_delivery_add_address_parent, "field 'order_confirm_merge_delivery_add_address_parent'", LinearLayout.class);
    deliveryAddAddressParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the RecyclerView reference is bound here. No adapter or layout manager is set, so the
    // fragment must supply both before the list shows anything.
    target.product_recyclerView = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_recyclerView, "field 'product_recyclerView'", RecyclerView.class);
    target.order_confirm_merge_product_spread_content = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_spread_content, "field 'order_confirm_merge_product_spread_content'", TextView.class);
    target.order_confirm_merge_product_spread_icon = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_spread_icon, "field 'order_confirm_merge_product_spread_icon'", IconFontTextView.class);
    view = Utils.findRequiredView(source, R.id.order_power_insurance, "field 'order_power_insurance' and method 'onClick'");
    target.order_power_insurance = Utils.castView(view, R.id.order_power_insurance, "field 'order_power_insurance'", FrameLayout.class);
    powerInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_order_power_title = Utils.findRequiredViewAsType(source, R.id.order_power_title, "field 'tv_order_power_title'", TextView.class);
    target.tv_order_power_description = Utils.findRequiredViewAsType(source, R.id.order_power_description, "field 'tv_order_power_description'", TextView.class);
    target.order_confirm_merge_product_optional_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_optional_parent, "field 'order_confirm_merge_product_optional_parent'", LinearLayout.class);
    // This is the second list in the layout, bound the same way as product_recyclerView, with no
    // adapter attached.
    target.optionalRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_optional_recyclerView, "field 'optionalRecyclerView'", RecyclerView.class);
    target.order_confirm_merge_product_optional_affiliate_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_optional_affiliate_parent, "field 'order_confirm_merge_product_optional_affiliate_parent'", LinearLayout.class);
    target.order_confirm_merge_user_area_pay_icon = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_pay_icon, "field 'order_confirm_merge_user_area_pay_icon'", IconFontTextView.class);
    target.tv_order_confirm_merge_user_area_pay_name = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_pay_name, "field 'tv_order_confirm_merge_user_area_pay_name'", TextView.class);
    target.tv_order_confirm_merge_user_area_pay_installment = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_pay_installment, "field 'tv_order_confirm_merge_user_area_pay_installment'", TextView.class);
    // Bound as SwitchCompat but given no listener in this class. Any reaction to the switch being
    // toggled has to be attached by the fragment itself.
    target.order_confirm_integral_checkbox = Utils.findRequiredViewAsType(source, R.id.order_confirm_integral_checkbox, "field 'order_confirm_integral_checkbox'", SwitchCompat.class);
    target.ll_order_confirm_merge_user_area_integral_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_integral_parent, "field 'll_order_confirm_merge_user_area_integral_parent'", LinearLayout.class);
    target.tv_order_confirm_merge_user_area_integral_name = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_integral_name, "field 'tv_order_confirm_merge_user_area_integral_name'", TextView.class);
    target.tv_order_confirm_merge_user_area_integral_content = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_integral_content, "field 'tv_order_confirm_merge_user_area_integral_content'", TextView.class);
    target.order_confirm_merge_user_area_integral_content_icon = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_integral_content_icon, "field 'order_confirm_merge_user_area_integral_content_icon'", IconFontTextView.class);
    // The coupon row, its name, prices and icon are all plain fields with no listener here, unlike
    // the invoice row bound next.
    target.order_confirm_merge_user_area_coupon_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_coupon_parent, "field 'order_confirm_merge_user_area_coupon_parent'", RelativeLayout.class);
    target.tv_order_confirm_merge_user_area_coupon_name = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_coupon_name, "field 'tv_order_confirm_merge_user_area_coupon_name'", TextView.class);
    target.tv_order_confirm_merge_user_area_coupon_prices = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_coupon_prices, "field 'tv_order_confirm_merge_user_area_coupon_prices'", TextView.class);
    target.order_confirm_merge_user_area_coupon_icon = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_coupon_icon, "field 'order_confirm_merge_user_area_coupon_icon'", IconFontTextView.class);
    // The invoice row uses a numeric literal id, and the whole LinearLayout takes clicks.
    view = Utils.findRequiredView(source, 2131301431, "field 'll_order_confirm_merge_user_area_invoice_parent' and method 'onClick'");
    target.ll_order_confirm_merge_user_area_invoice_parent = Utils.castView(view, 2131301431, "field 'll_order_confirm_merge_user_area_invoice_parent'", LinearLayout.class);
    invoiceParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_order_confirm_merge_user_area_invoice_name = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_invoice_name, "field 'tv_order_confirm_merge_user_area_invoice_name'", TextView.class);
    target.order_confirm_merge_user_activity_coupon_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_activity_coupon_parent, "field 'order_confirm_merge_user_activity_coupon_parent'", RelativeLayout.class);
    target.order_confirm_merge_user_activity_coupon_prices = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_activity_coupon_prices, "field 'order_confirm_merge_user_activity_coupon_prices'", TextView.class);
    target.order_confirm_merge_user_service_fee_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_service_fee_parent, "field 'order_confirm_merge_user_service_fee_parent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.order_confirm_merge_user_service_fee_icon, "field 'order_confirm_merge_user_service_fee_icon' and method 'onClick'");
    // The icon beside the service fee takes clicks, while its parent row above and the price below
    // are plain fields.
    target.order_confirm_merge_user_service_fee_icon = Utils.castView(view, R.id.order_confirm_merge_user_service_fee_icon, "field 'order_confirm_merge_user_service_fee_icon'", TextView.class);
    serviceFeeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.order_confirm_merge_user_service_fee_prices = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_service_fee_prices, "field 'order_confirm_merge_user_service_fee_prices'", TextView.class);
    target.order_confirm_merge_user_deliveryFee_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_deliveryFee_parent, "field 'order_confirm_merge_user_deliveryFee_parent'", RelativeLayout.class);
    // Unlike the service fee icon, this delivery fee icon has no listener. The clickable part of
    // the delivery fee row is the distance view bound near the end as a click-only view.
    target.order_confirm_merge_user_deliveryFee_icon = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_deliveryFee_icon, "field 'order_confirm_merge_user_deliveryFee_icon'", TextView.class);
    target.order_confirm_merge_user_deliveryFee_prices = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_deliveryFee_prices, "field 'order_confirm_merge_user_deliveryFee_prices'", TextView.class);
    target.order_confirm_bottom_total_title = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_total_title, "field 'order_confirm_bottom_total_title'", TextView.class);
    target.order_confirm_bottom_icon_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_icon_parent, "field 'order_confirm_bottom_icon_parent'", IconFontTextView.class);
    // The bottom coupon wrapper and its price and content texts are plain fields. The clickable
    // part of the bottom bar is the detail parent bound later.
    target.order_confirm_bottom_coupon_prices_wrap = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_coupon_prices_wrap, "field 'order_confirm_bottom_coupon_prices_wrap'", RelativeLayout.class);
    target.order_confirm_bottom_total_coupon_price = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_total_coupon_price, "field 'order_confirm_bottom_total_coupon_price'", TextView.class);
    target.order_confirm_bottom_coupon_prices_content = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_coupon_prices_content, "field 'order_confirm_bottom_coupon_prices_content'", TextView.class);
    target.order_confirm_bottom_description_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_description_parent, "field 'order_confirm_bottom_description_parent'", LinearLayout.class);
    // findRequiredView is called with no cast, so the field is typed only as View and a widget of
    // any class passes.
    target.order_confirm_popup = Utils.findRequiredView(source, R.id.order_confirm_popup, "field 'order_confirm_popup'");
    // The field name bookHintWar is kept as it stands. It refers to the tireBookHint_Relative
    // container, while the clickable tire hint view is a different id bound at the end.
    target.bookHintWar = Utils.findRequiredViewAsType(source, R.id.tireBookHint_Relative, "field 'bookHintWar'", RelativeLayout.class);
    target.bookHint = Utils.findRequiredViewAsType(source, R.id.tireBookHint_text, "field 'bookHint'", TextView.class);
    // Cast to PriceTextView, so the layout must use that widget under this id, or binding fails at
    // this line.
    target.tv_productTotalPrice = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_total_price, "field 'tv_productTotalPrice'", PriceTextView.class);
    // The field is named bt_ok while its id says order_buy. The quoted text uses the field name,
    // so errors point at bt_ok.
    view = Utils.findRequiredView(source, R.id.order_confirm_bottom_order_buy, "field 'bt_ok' and method 'onClick'");
    target.bt_ok = Utils.castView(view, R.id.order_confirm_bottom_order_buy, "field 'bt_ok'", TextView.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the descriptions name only the method. These views never reach a fragment
    // field, and after binding they are reachable only through this class's keep fields.
    view = Utils.findRequiredView(source, R.id.order_confirm_merge_user_area_pay_parent, "method 'onClick'");
    userAreaPayParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Another numeric literal id, used only to attach the shared onClick listener.
    view = Utils.findRequiredView(source, 2131301427, "method 'onClick'");
    optionalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bottom detail parent gets no field, only the listener, so the fragment sees it solely as
    // p0 inside onClick.
    view = Utils.findRequiredView(source, R.id.order_confirm_bottom_detail_parent, "method 'onClick'");
    bottomDetailParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This distance view is the click target of the delivery fee row, whose parent, icon and
    // prices were bound above without listeners.
    view = Utils.findRequiredView(source, R.id.order_confirm_merge_user_deliveryFee_distance, "method 'onClick'");
    deliveryFeeDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tire hint click target is a separate id from the bookHintWar and bookHint fields bound
    // above, so the fragment cannot reach this view through a field.
    view = Utils.findRequiredView(source, R.id.tireBookHint_layout, "method 'onClick'");
    tireBookHintLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases every view reference and listener taken by the constructor. Subclasses that override
   * unbind must call super, as CallSuper requires. A second call throws IllegalStateException,
   * because the first call already cleared target.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared right away while the rest of the body still
    // reaches the fragment.
    MaintenanceOptionalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before touching any field makes every later unbind call fail at the check
    // above instead of running again.
    this.target = null;

    // Nulls exactly the fields the constructor assigned, in the same order. A field added to the
    // constructor needs a matching line here, or the fragment keeps holding that view after
    // unbind.
    target.noticeLayoutTextView = null;
    target.parent = null;
    target.relative_notice = null;
    target.tv_notice_message = null;
    target.tv_order_confirm_merge_address_name_phone = null;
    target.order_confirm_merge_address_name_password_edit = null;
    target.tv_order_confirm_merge_delivery_address = null;
    target.tv_order_confirm_merge_delivery_add_address = null;
    target.tv_order_confirm_merge_shop_distance = null;
    target.tv_order_confirm_merge_shop_detailed = null;
    target.ll_order_confirm_merge_estimated_time_parent = null;
    target.order_confirm_merge_estimated_icon = null;
    target.tv_order_confirm_merge_estimated_time = null;
    target.ll_order_confirm_merge_address_region_parent = null;
    target.tv_order_confirm_merge_address_region_address = null;
    target.bt_order_confirm_merge_address_region_confirm = null;
    target.bt_order_confirm_merge_address_region_updater = null;
    target.order_confirm_merge_address_region_address_wrap = null;
    target.ll_order_confirm_merge_address_region_switch_parent = null;
    target.order_confirm_merge_address_region_switch_confirm = null;
    target.order_confirm_merge_address_region_remove = null;
    target.order_confirm_merge_address_region_address_switch = null;
    target.order_confirm_merge_product_spread_wrap = null;
    target.order_confirm_merge_address_parent = null;
    target.order_confirm_merge_delivery_add_address_parent = null;
    target.product_recyclerView = null;
    target.order_confirm_merge_product_spread_content = null;
    target.order_confirm_merge_product_spread_icon = null;
    target.order_power_insurance = null;
    target.tv_order_power_title = null;
    target.tv_order_power_description = null;
    target.order_confirm_merge_product_optional_parent = null;
    target.optionalRecyclerView = null;
    target.order_confirm_merge_product_optional_affiliate_parent = null;
    target.order_confirm_merge_user_area_pay_icon = null;
    target.tv_order_confirm_merge_user_area_pay_name = null;
    target.tv_order_confirm_merge_user_area_pay_installment = null;
    target.order_confirm_integral_checkbox = null;
    target.ll_order_confirm_merge_user_area_integral_parent = null;
    target.tv_order_confirm_merge_user_area_integral_name = null;
    target.tv_order_confirm_merge_user_area_integral_content = null;
    target.order_confirm_merge_user_area_integral_content_icon = null;
    target.order_confirm_merge_user_area_coupon_parent = null;
    target.tv_order_confirm_merge_user_area_coupon_name = null;
    target.tv_order_confirm_merge_user_area_coupon_prices = null;
    target.order_confirm_merge_user_area_coupon_icon = null;
    target.ll_order_confirm_merge_user_area_invoice_parent = null;
    target.tv_order_confirm_merge_user_area_invoice_name = null;
    target.order_confirm_merge_user_activity_coupon_parent = null;
    target.order_confirm_merge_user_activity_coupon_prices = null;
    target.order_confirm_merge_user_service_fee_parent = null;
    target.order_confirm_merge_user_service_fee_icon = null;
    target.order_confirm_merge_user_service_fee_prices = null;
    target.order_confirm_merge_user_deliveryFee_parent = null;
    target.order_confirm_merge_user_deliveryFee_icon = null;
    target.order_confirm_merge_user_deliveryFee_prices = null;
    target.order_confirm_bottom_total_title = null;
    target.order_confirm_bottom_icon_parent = null;
    target.order_confirm_bottom_coupon_prices_wrap = null;
    target.order_confirm_bottom_total_coupon_price = null;
    target.order_confirm_bottom_coupon_prices_content = null;
    target.order_confirm_bottom_description_parent = null;
    target.order_confirm_popup = null;
    target.bookHintWar = null;
    target.bookHint = null;
    target.tv_productTotalPrice = null;
    // bt_ok is the last typed field. The five click-only views have no fragment field, so nothing
    // else is cleared on the fragment.
    target.bt_ok = null;

    // Listeners are removed through the keep fields, because the fragment's fields are already
    // null by now. This also covers the five click-only views, which the fragment never
    // referenced. Each view has its listener set to null first, and then the keep field is
    // dropped.
    btRegionConfirmView.setOnClickListener(null);
    btRegionConfirmView = null;
    btRegionUpdaterView.setOnClickListener(null);
    btRegionUpdaterView = null;
    btRegionSwitchConfirmView.setOnClickListener(null);
    btRegionSwitchConfirmView = null;
    regionRemoveView.setOnClickListener(null);
    regionRemoveView = null;
    addressParentView.setOnClickListener(null);
    addressParentView = null;
    deliveryAddAddressParentView.setOnClickListener(null);
    deliveryAddAddressParentView = null;
    powerInsuranceView.setOnClickListener(null);
    powerInsuranceView = null;
    invoiceParentView.setOnClickListener(null);
    invoiceParentView = null;
    serviceFeeIconView.setOnClickListener(null);
    serviceFeeIconView = null;
    // okButtonView is the same object that was in bt_ok, so its listener is still reachable here
    // even though bt_ok was nulled above.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    userAreaPayParentView.setOnClickListener(null);
    userAreaPayParentView = null;
    optionalClickView.setOnClickListener(null);
    optionalClickView = null;
    bottomDetailParentView.setOnClickListener(null);
    bottomDetailParentView = null;
    deliveryFeeDistanceView.setOnClickListener(null);
    deliveryFeeDistanceView = null;
    // This is the last listener detached. After it, this binding holds no views, and no tap on
    // these views reaches the fragment's onClick through it.
    tireBookHintLayoutView.setOnClickListener(null);
    tireBookHintLayoutView = null;
  }
}
