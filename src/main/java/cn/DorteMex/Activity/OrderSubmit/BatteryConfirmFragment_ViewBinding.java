/*
 * Connects a BatteryConfirmFragment to the views of its inflated layout, and later undoes that
 * link. The constructor finds each required view under the given source by resource id, casts it
 * and stores it in a field of the fragment. Seven of those views also get a click listener that
 * forwards to the fragment's single onClick method. The binder keeps its own reference to each
 * clickable view so that unbind can detach those listeners, then nulls every field it set. The
 * constructor must run before the fragment reads the fields, and unbind may be called only once
 * per binding.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object and call unbind when its
 * views go away, without knowing which fields were set.
 */
public class BatteryConfirmFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private BatteryConfirmFragment target;

  /**
   * These seven view fields exist only so unbind can reach each clickable view again and remove
   * its listener. The fragment itself has no field for the coupon parent view.
   */
  private View viewMergeUserWrap;

  private View viewBatteryConfirmParent;

  private View viewOrderBuy;

  private View viewInvoiceParent;

  private View viewCheckboxIcon;

  private View viewConfirmDescribe;

  private View viewCouponParent;

  /**
   * Must run on the main thread because it reads and changes views. Each lookup throws
   * IllegalStateException if the id is missing under source, and the quoted string only feeds that
   * error message. A failure partway leaves the earlier fields set and their listeners attached,
   * and no binder is returned to undo them.
   */
  @UiThread
  public BatteryConfirmFragment_ViewBinding(final BatteryConfirmFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step. A view of the wrong class
    // fails here with an IllegalStateException rather than with a ClassCastException later in the
    // fragment.
    target.noticeLayoutTextView = Utils.findRequiredViewAsType(source, R.id.order_confirm_noticeText, "field 'noticeLayoutTextView'", NoticeLayoutTextView.class);
    target.order_battery_layout_parent = Utils.findRequiredViewAsType(source, R.id.order_battery_layout_parent, "field 'order_battery_layout_parent'", LinearLayout.class);
    target.confirm_name_iphone = Utils.findRequiredViewAsType(source, R.id.order_confirm_name_phone, "field 'confirm_name_iphone'", TextView.class);
    target.confirm_delivery_address = Utils.findRequiredViewAsType(source, R.id.order_confirm_delivery_address, "field 'confirm_delivery_address'", TextView.class);
    View view;
    // Clickable views take two steps. findRequiredView first returns a plain View, so the same
    // object can be cast into the fragment field and also kept in viewMergeUserWrap for unbind.
    view = Utils.findRequiredView(source, R.id.order_confirm_merge_user_wrap, "field 'order_confirm_merge_user_wrap' and method 'onClick'");
    target.order_confirm_merge_user_wrap = Utils.castView(view, R.id.order_confirm_merge_user_wrap, "field 'order_confirm_merge_user_wrap'", LinearLayout.class);
    viewMergeUserWrap = view;
    // DebouncingOnClickListener drops a click that arrives while it is still disabled from an
    // earlier click, so a quick double tap reaches onClick once. Every listener here calls the
    // same target.onClick, which must tell the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.confirm_product_item_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_product_item_parent, "field 'confirm_product_item_parent'", LinearLayout.class);
    // The resource id and the field name differ here. The string passed in only labels the field
    // and method in error messages.
    view = Utils.findRequiredView(source, R.id.battery_confirm_parent, "field 'battery_time_confirm_parent' and method 'onClick'");
    target.battery_time_confirm_parent = Utils.castView(view, R.id.battery_confirm_parent, "field 'battery_time_confirm_parent'", RelativeLayout.class);
    viewBatteryConfirmParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.confirm_battery_times = Utils.findRequiredViewAsType(source, R.id.order_confirm_battery_times, "field 'confirm_battery_times'", TextView.class);
    target.confirm_battery_time_content = Utils.findRequiredViewAsType(source, R.id.order_confirm_battery_time_content, "field 'confirm_battery_time_content'", TextView.class);
    target.order_battery_shadowLayout = Utils.findRequiredViewAsType(source, R.id.order_battery_shadowLayout, "field 'order_battery_shadowLayout'", ShadowLayout.class);
    target.confirm_area_pay_icon = Utils.findRequiredViewAsType(source, R.id.confirm_area_pay_icon, "field 'confirm_area_pay_icon'", IconFontTextView.class);
    target.confirm_integral_parent = Utils.findRequiredViewAsType(source, R.id.confirm_integral_parent, "field 'confirm_integral_parent'", LinearLayout.class);
    target.confirm_user_area_coupon_name = Utils.findRequiredViewAsType(source, R.id.confirm_user_area_coupon_name, "field 'confirm_user_area_coupon_name'", TextView.class);
    target.img_coupon = Utils.findRequiredViewAsType(source, R.id.img_coupon, "field 'img_coupon'", ImageView.class);
    target.tv_order_confirm_merge_user_area_coupon_prices = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_merge_user_area_coupon_prices, "field 'tv_order_confirm_merge_user_area_coupon_prices'", TextView.class);
    target.order_confirm_bottom_detail_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_detail_parent, "field 'order_confirm_bottom_detail_parent'", RelativeLayout.class);
    target.order_confirm_merge_user_area_coupon_icon = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_coupon_icon, "field 'order_confirm_merge_user_area_coupon_icon'", IconFontTextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_user_area_invoice_parent, "field 'confirm_user_area_invoice_parent' and method 'onClick'");
    target.confirm_user_area_invoice_parent = Utils.castView(view, R.id.confirm_user_area_invoice_parent, "field 'confirm_user_area_invoice_parent'", LinearLayout.class);
    viewInvoiceParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.confirm_user_area_invoice_name = Utils.findRequiredViewAsType(source, R.id.confirm_user_area_invoice_name, "field 'confirm_user_area_invoice_name'", TextView.class);
    target.order_confirm_merge_user_area_pay_name = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_pay_name, "field 'order_confirm_merge_user_area_pay_name'", TextView.class);
    // A CheckBox still toggles its own checked state when clicked, before the listener runs. So
    // target.onClick sees the state after the toggle.
    view = Utils.findRequiredView(source, R.id.checkbox_icon, "field 'checkbox_icon' and method 'onClick'");
    target.checkbox_icon = Utils.castView(view, R.id.checkbox_icon, "field 'checkbox_icon'", CheckBox.class);
    viewCheckboxIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_battery_confirm_describe, "field 'confirm_describe' and method 'onClick'");
    target.confirm_describe = Utils.castView(view, R.id.order_battery_confirm_describe, "field 'confirm_describe'", TextView.class);
    viewConfirmDescribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.battery_address_description = Utils.findRequiredViewAsType(source, R.id.battery_address_description, "field 'battery_address_description'", TextView.class);
    target.order_product_price = Utils.findRequiredViewAsType(source, R.id.order_product_price, "field 'order_product_price'", TextView.class);
    target.order_service_price = Utils.findRequiredViewAsType(source, R.id.order_service_price, "field 'order_service_price'", TextView.class);
    target.order_coupon_price = Utils.findRequiredViewAsType(source, R.id.order_coupon_price, "field 'order_coupon_price'", TextView.class);
    target.order_deliveryFee_price = Utils.findRequiredViewAsType(source, R.id.order_deliveryFee_price, "field 'order_deliveryFee_price'", TextView.class);
    // order_total_price is cast to PriceTextView, so the view at this id in the layout must be
    // that class or a subclass.
    target.order_total_price = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_total_price, "field 'order_total_price'", PriceTextView.class);
    target.order_confirm_bottom_description_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_description_parent, "field 'order_confirm_bottom_description_parent'", LinearLayout.class);
    target.order_confirm_bottom_total_title = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_total_title, "field 'order_confirm_bottom_total_title'", TextView.class);
    // The buy button at this id is stored as bt_ok and is one of the click sources routed into
    // target.onClick.
    view = Utils.findRequiredView(source, R.id.order_confirm_bottom_order_buy, "field 'bt_ok' and method 'onClick'");
    target.bt_ok = Utils.castView(view, R.id.order_confirm_bottom_order_buy, "field 'bt_ok'", TuhuBoldTextView.class);
    viewOrderBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_main_manHourFee = Utils.findRequiredViewAsType(source, R.id.txt_main_manHourFee, "field 'txt_main_manHourFee'", TextView.class);
    // This view is bound for its click only: the description names just the method, and no
    // fragment field receives it. viewCouponParent is therefore the only reference the binder
    // keeps to it.
    view = Utils.findRequiredView(source, R.id.confirm_user_area_coupon_parent, "method 'onClick'");
    viewCouponParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BatteryConfirmFragment target = this.target;
    // Copying target into a local and then nulling the field makes a second call throw instead of
    // silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after unbind. Any later use of
    // these fields in the fragment throws NullPointerException.
    target.noticeLayoutTextView = null;
    target.order_battery_layout_parent = null;
    target.confirm_name_iphone = null;
    target.confirm_delivery_address = null;
    target.order_confirm_merge_user_wrap = null;
    target.confirm_product_item_parent = null;
    target.battery_time_confirm_parent = null;
    target.confirm_battery_times = null;
    target.confirm_battery_time_content = null;
    target.order_battery_shadowLayout = null;
    target.confirm_area_pay_icon = null;
    target.confirm_integral_parent = null;
    target.confirm_user_area_coupon_name = null;
    target.img_coupon = null;
    target.tv_order_confirm_merge_user_area_coupon_prices = null;
    target.order_confirm_bottom_detail_parent = null;
    target.order_confirm_merge_user_area_coupon_icon = null;
    target.confirm_user_area_invoice_parent = null;
    target.confirm_user_area_invoice_name = null;
    target.order_confirm_merge_user_area_pay_name = null;
    target.checkbox_icon = null;
    target.confirm_describe = null;
    target.battery_address_description = null;
    target.order_product_price = null;
    target.order_service_price = null;
    target.order_coupon_price = null;
    target.order_deliveryFee_price = null;
    target.order_total_price = null;
    target.order_confirm_bottom_description_parent = null;
    target.order_confirm_bottom_total_title = null;
    target.bt_ok = null;
    target.txt_main_manHourFee = null;

    // The anonymous listeners capture target, so removing them matters. A view that outlives the
    // binding would otherwise keep the fragment reachable.
    viewMergeUserWrap.setOnClickListener(null);
    viewMergeUserWrap = null;
    viewBatteryConfirmParent.setOnClickListener(null);
    viewBatteryConfirmParent = null;
    viewInvoiceParent.setOnClickListener(null);
    viewInvoiceParent = null;
    viewCheckboxIcon.setOnClickListener(null);
    viewCheckboxIcon = null;
    viewConfirmDescribe.setOnClickListener(null);
    viewConfirmDescribe = null;
    viewOrderBuy.setOnClickListener(null);
    viewOrderBuy = null;
    // The fragment has no field for the coupon parent, so this is the only place its listener is
    // removed.
    viewCouponParent.setOnClickListener(null);
    viewCouponParent = null;
  }
}
