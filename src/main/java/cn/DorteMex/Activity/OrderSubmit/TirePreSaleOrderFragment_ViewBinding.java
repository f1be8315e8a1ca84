/*
 * Connects a pre-sale tire order fragment to the views of its inflated layout, and connects that
 * layout's clickable views back to the fragment. The constructor does all of the work at once. It
 * looks up each id under the given root view, casts the view to the declared widget type and
 * stores it in a field on the fragment. For fourteen views it also attaches a debouncing click
 * listener that forwards to the fragment's single onClick(View). The binding keeps its own
 * references to those fourteen views. unbind() later uses them to detach every listener, and it
 * also nulls every fragment field it filled, so the fragment stops holding the view tree.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.android.R;
import cn.DorteMex.view.SlideSwitch;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import butterknife.internal.Utils;

/**
 * Exactly one instance belongs to one fragment and one inflated layout. Because unbind() clears
 * target, an instance cannot be reused after it has been unbound.
 */
public class TirePreSaleOrderFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields are filled and whose onClick receives the clicks. unbind()
   * sets it to null, and the null also marks the bindings as cleared.
   */
  public TirePreSaleOrderFragment target;

  /**
   * Each of these fourteen fields holds a view that got a click listener. unbind() needs them to
   * remove those listeners, and nine of the views have no field on the fragment.
   */
  public View viewProductContent;

  public View viewInsuranceParent;

  public View viewInvoiceParent;

  public View viewSubmit;

  public View viewStartAddressParent;

  public View viewTimeProvinceCheck;

  public View viewNoticeParent;

  public View viewTimeShopCheck;

  public View viewTimeParentCheck;

  public View viewPayParent;

  public View viewDiscountsParent;

  public View viewSafeguardLeft;

  public View viewProductCheck;

  public View viewIntegralContent;

  /**
   * This must run on the main thread after the layout has been inflated into source. Every lookup
   * happens here, so the first missing id aborts construction with an exception.
   */
  @UiThread
  public TirePreSaleOrderFragment_ViewBinding(final TirePreSaleOrderFragment target, View source) {
    this.target = target;

    // This single local variable is reused for each clickable view. Each view is looked up and
    // cast in separate steps, so the same reference can both fill a field and receive a listener.
    View view;
    // findRequiredViewAsType finds the id under source and casts it to the class given. If the id
    // is absent or the view has another type, it throws. The quoted text only names the field in
    // that error message.
    target.tv_order_preSale_username = Utils.findRequiredViewAsType(source, R.id.order_preSale_username, "field 'tv_order_preSale_username'", TextView.class);
    target.tv_order_preSale_iphone = Utils.findRequiredViewAsType(source, R.id.order_preSale_iphone, "field 'tv_order_preSale_iphone'", TextView.class);
    target.tv_order_preSale_province = Utils.findRequiredViewAsType(source, R.id.order_preSale_province, "field 'tv_order_preSale_province'", TextView.class);
    target.tv_order_preSale_shop_name = Utils.findRequiredViewAsType(source, R.id.order_preSale_shop_name, "field 'tv_order_preSale_shop_name'", TextView.class);
    target.tv_order_preSale_time = Utils.findRequiredViewAsType(source, R.id.order_preSale_time, "field 'tv_order_preSale_time'", TextView.class);
    target.ll_preSale_product_warp = Utils.findRequiredViewAsType(source, R.id.preSale_product_warp, "field 'll_preSale_product_warp'", LinearLayout.class);
    // The description names both the field and the method, because this view is stored on the
    // fragment and also receives a listener. Any failure message then points at both uses.
    view = Utils.findRequiredView(source, R.id.preSale_product_content, "field 'll_preSale_product_content' and method 'onClick'");
    // castView checks the view found above against LinearLayout. The lookup and the type check are
    // kept apart so that the raw View can still be saved and wired below.
    target.ll_preSale_product_content = Utils.castView(view, R.id.preSale_product_content, "field 'll_preSale_product_content'", LinearLayout.class);
    // The view is saved on the binding so that unbind() can remove its listener even after the
    // fragment field has been cleared.
    viewProductContent = view;
    // The debouncing listener drops further clicks that arrive while one is still pending. Every
    // clickable view forwards to the same target.onClick(v), so the fragment can only tell the
    // sources apart through v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_order_preSale_product_description = Utils.findRequiredViewAsType(source, R.id.order_preSale_product_description, "field 'tv_order_preSale_product_description'", TextView.class);
    target.order_preSale_safeguard_parent = Utils.findRequiredViewAsType(source, R.id.order_preSale_safeguard_parent, "field 'order_preSale_safeguard_parent'", LinearLayout.class);
    target.tv_order_preSale_safeguard_content = Utils.findRequiredViewAsType(source, R.id.order_preSale_safeguard_content, "field 'tv_order_preSale_safeguard_content'", TextView.class);
    // This view is bound as a SwitchCompat, so the layout must hold that widget type under this
    // id, or the cast fails.
    target.order_preSale_safeguard_checkbox = Utils.findRequiredViewAsType(source, R.id.order_preSale_safeguard_checkbox, "field 'order_preSale_safeguard_checkbox'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.order_preSale_insurance_parent, "field 'rr_order_preSale_insurance_parent' and method 'onClick'");
    // This view must be a RelativeLayout in the layout. It is stored on the fragment and also
    // wired for clicks.
    target.rr_order_preSale_insurance_parent = Utils.castView(view, R.id.order_preSale_insurance_parent, "field 'rr_order_preSale_insurance_parent'", RelativeLayout.class);
    viewInsuranceParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_order_preSale_insurance_description = Utils.findRequiredViewAsType(source, R.id.order_preSale_insurance_description, "field 'tv_order_preSale_insurance_description'", TextView.class);
    target.order_preSale_pay_check_icon = Utils.findRequiredViewAsType(source, R.id.order_preSale_pay_check_icon, "field 'order_preSale_pay_check_icon'", IconFontTextView.class);
    target.tv_order_preSale_pay_name = Utils.findRequiredViewAsType(source, R.id.order_preSale_pay_name, "field 'tv_order_preSale_pay_name'", TextView.class);
    target.order_preSale_pay_stages_content = Utils.findRequiredViewAsType(source, R.id.order_preSale_pay_stages_content, "field 'order_preSale_pay_stages_content'", TextView.class);
    target.order_preSale_pay_recyclerView = Utils.findRequiredViewAsType(source, R.id.order_preSale_pay_recyclerView, "field 'order_preSale_pay_recyclerView'", RecyclerView.class);
    target.order_preSale_discounts_icon = Utils.findRequiredViewAsType(source, R.id.order_preSale_discounts_icon, "field 'order_preSale_discounts_icon'", IconFontTextView.class);
    target.tv_order_preSale_discounts_name = Utils.findRequiredViewAsType(source, R.id.order_preSale_discounts_name, "field 'tv_order_preSale_discounts_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_preSale_invoice_parent, "field 'll_order_preSale_invoice_parent' and method 'onClick'");
    // The invoice row is both bound to a fragment field and made clickable, following the same
    // pattern as the product content above.
    target.ll_order_preSale_invoice_parent = Utils.castView(view, R.id.order_preSale_invoice_parent, "field 'll_order_preSale_invoice_parent'", LinearLayout.class);
    viewInvoiceParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_order_preSale_invoice_content = Utils.findRequiredViewAsType(source, R.id.order_preSale_invoice_content, "field 'tv_order_preSale_invoice_content'", TextView.class);
    target.ll_order_preSale_integral_parent = Utils.findRequiredViewAsType(source, R.id.order_preSale_integral_parent, "field 'll_order_preSale_integral_parent'", LinearLayout.class);
    // These views use the project's own TuhuRegularTextView type. A plain TextView under these ids
    // would fail the type check.
    target.tv_order_preSale_integral_title = Utils.findRequiredViewAsType(source, R.id.order_preSale_integral_title, "field 'tv_order_preSale_integral_title'", TuhuRegularTextView.class);
    // The field takes its view from order_preSale_integral_availIntegral_content. The clickable
    // integral view wired further down uses the different id order_preSale_integral_content.
    target.tv_order_preSale_integral_content = Utils.findRequiredViewAsType(source, R.id.order_preSale_integral_availIntegral_content, "field 'tv_order_preSale_integral_content'", TuhuRegularTextView.class);
    // The integral toggle is bound as the project's SlideSwitch type, not as the SwitchCompat used
    // for the safeguard row.
    target.order_preSale_checkbox_select = Utils.findRequiredViewAsType(source, R.id.order_preSale_checkbox_select, "field 'order_preSale_checkbox_select'", SlideSwitch.class);
    target.order_preSale_integral_ico = Utils.findRequiredViewAsType(source, R.id.order_preSale_integral_ico, "field 'order_preSale_integral_ico'", IconFontTextView.class);
    target.rr_order_preSale_integral_price_parent = Utils.findRequiredViewAsType(source, R.id.order_preSale_integral_price_parent, "field 'rr_order_preSale_integral_price_parent'", RelativeLayout.class);
    target.tv_preSale_Description_content = Utils.findRequiredViewAsType(source, R.id.preSale_Description_content, "field 'tv_preSale_Description_content'", TextView.class);
    target.tv_order_price_sum = Utils.findRequiredViewAsType(source, R.id.order_price_sum, "field 'tv_order_price_sum'", TextView.class);
    target.tv_preSale_installation_price = Utils.findRequiredViewAsType(source, R.id.preSale_installation_price, "field 'tv_preSale_installation_price'", TextView.class);
    target.tv_preSale_deliveryFee_price = Utils.findRequiredViewAsType(source, R.id.preSale_deliveryFee_price, "field 'tv_preSale_deliveryFee_price'", TextView.class);
    target.tv_preSale_gifts_price = Utils.findRequiredViewAsType(source, R.id.preSale_gifts_price, "field 'tv_preSale_gifts_price'", TextView.class);
    target.tv_preSale_coupon_price = Utils.findRequiredViewAsType(source, R.id.preSale_coupon_price, "field 'tv_preSale_coupon_price'", TextView.class);
    target.tv_order_preSale_integral_price_amount = Utils.findRequiredViewAsType(source, R.id.order_preSale_integral_price_amount, "field 'tv_order_preSale_integral_price_amount'", TextView.class);
    target.tv_order_preSale_total = Utils.findRequiredViewAsType(source, R.id.order_preSale_total, "field 'tv_order_preSale_total'", TextView.class);
    target.tv_preSale_original_price = Utils.findRequiredViewAsType(source, R.id.preSale_original_price, "field 'tv_preSale_original_price'", TextView.class);
    // The submit button's id ends in _button, and it is bound as a TuhuBoldTextView rather than a
    // Button.
    view = Utils.findRequiredView(source, R.id.order_preSale_btn_submit_button, "field 'bb_order_preSale_btn_submit' and method 'onClick'");
    target.bb_order_preSale_btn_submit = Utils.castView(view, R.id.order_preSale_btn_submit_button, "field 'bb_order_preSale_btn_submit'", TuhuBoldTextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, the views are click-only. The description names just the method, nothing is
    // stored on the fragment, and the binding's own field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.start_address_parent, "method 'onClick'");
    viewStartAddressParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_preSale_time_province_check, "method 'onClick'");
    viewTimeProvinceCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_preSale_notice_parent, "method 'onClick'");
    viewNoticeParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_preSale_time_shop_check, "method 'onClick'");
    viewTimeShopCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_preSale_time_parent_check, "method 'onClick'");
    viewTimeParentCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_preSale_pay_parent, "method 'onClick'");
    viewPayParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_preSale_discounts_parent, "method 'onClick'");
    viewDiscountsParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_preSale_safeguard_left, "method 'onClick'");
    viewSafeguardLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.preSale_product_check, "method 'onClick'");
    viewProductCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This click target is order_preSale_integral_content, which is a different view from the one
    // bound into tv_order_preSale_integral_content earlier.
    view = Utils.findRequiredView(source, R.id.order_preSale_integral_content, "method 'onClick'");
    viewIntegralContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override this method must call super, or the listeners and fields cleared here
   * stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // target is copied into a local variable before the field is nulled. The clearing below still
    // needs the fragment.
    TirePreSaleOrderFragment target = this.target;
    // A second call throws instead of doing nothing, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work. If clearing fails partway, a repeat call still
    // trips the check above rather than running twice.
    this.target = null;

    // Nulling each view field removes the fragment's references to the view tree, so the views can
    // be collected while the fragment object itself lives on.
    target.tv_order_preSale_username = null;
    target.tv_order_preSale_iphone = null;
    target.tv_order_preSale_province = null;
    target.tv_order_preSale_shop_name = null;
    target.tv_order_preSale_time = null;
    target.ll_preSale_product_warp = null;
    target.ll_preSale_product_content = null;
    target.tv_order_preSale_product_description = null;
    target.order_preSale_safeguard_parent = null;
    target.tv_order_preSale_safeguard_content = null;
    target.order_preSale_safeguard_checkbox = null;
    target.rr_order_preSale_insurance_parent = null;
    target.tv_order_preSale_insurance_description = null;
    target.order_preSale_pay_check_icon = null;
    target.tv_order_preSale_pay_name = null;
    target.order_preSale_pay_stages_content = null;
    target.order_preSale_pay_recyclerView = null;
    target.order_preSale_discounts_icon = null;
    target.tv_order_preSale_discounts_name = null;
    target.ll_order_preSale_invoice_parent = null;
    target.tv_order_preSale_invoice_content = null;
    target.ll_order_preSale_integral_parent = null;
    target.tv_order_preSale_integral_title = null;
    target.tv_order_preSale_integral_content = null;
    target.order_preSale_checkbox_select = null;
    target.order_preSale_integral_ico = null;
    target.rr_order_preSale_integral_price_parent = null;
    target.tv_preSale_Description_content = null;
    target.tv_order_price_sum = null;
    target.tv_preSale_installation_price = null;
    target.tv_preSale_deliveryFee_price = null;
    target.tv_preSale_gifts_price = null;
    target.tv_preSale_coupon_price = null;
    target.tv_order_preSale_integral_price_amount = null;
    target.tv_order_preSale_total = null;
    target.tv_preSale_original_price = null;
    target.bb_order_preSale_btn_submit = null;

    // Removing each listener breaks the link from the view to the listener, which captures the
    // target fragment. The binding's own reference is dropped next.
    viewProductContent.setOnClickListener(null);
    viewProductContent = null;
    viewInsuranceParent.setOnClickListener(null);
    viewInsuranceParent = null;
    viewInvoiceParent.setOnClickListener(null);
    viewInvoiceParent = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewStartAddressParent.setOnClickListener(null);
    viewStartAddressParent = null;
    viewTimeProvinceCheck.setOnClickListener(null);
    viewTimeProvinceCheck = null;
    viewNoticeParent.setOnClickListener(null);
    viewNoticeParent = null;
    viewTimeShopCheck.setOnClickListener(null);
    viewTimeShopCheck = null;
    viewTimeParentCheck.setOnClickListener(null);
    viewTimeParentCheck = null;
    viewPayParent.setOnClickListener(null);
    viewPayParent = null;
    viewDiscountsParent.setOnClickListener(null);
    viewDiscountsParent = null;
    viewSafeguardLeft.setOnClickListener(null);
    viewSafeguardLeft = null;
    viewProductCheck.setOnClickListener(null);
    viewProductCheck = null;
    viewIntegralContent.setOnClickListener(null);
    viewIntegralContent = null;
  }
}
