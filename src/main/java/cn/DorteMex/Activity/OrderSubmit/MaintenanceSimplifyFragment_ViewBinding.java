/*
 * Binds a MaintenanceSimplifyFragment to the views of its order-confirmation layout, and later
 * releases them. The constructor looks up each required view under the given root and writes it
 * into a field on the fragment. For eleven of those views it also installs a debouncing click
 * listener, and every listener forwards to the fragment's single onClick method. unbind() reverses
 * this: it clears the fragment's fields, detaches every listener and drops its own references.
 * Because unbind() refuses a second call, the expected order is one construction, then at most one
 * unbind().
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

/**
 * Holds the fragment and the clickable views. Once unbind() has run, the object keeps no view or
 * fragment references at all.
 */
public class MaintenanceSimplifyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). unbind() uses it as the "still bound" flag, so a
     * null value means the bindings were already cleared.
     */
    private MaintenanceSimplifyFragment target;

    /**
     * Each of these eleven fields keeps one view that has a click listener attached. They exist
     * only so that unbind() can find those views again and remove their listeners, including views
     * the fragment has no field for.
     */
    private View regionSwitchConfirmView;
    private View regionRemoveView;
    private View powerInsuranceView;
    private View invoiceParentView;
    private View bottomBuyView;
    private View addressSwitchView;
    private View addressEditView;
    private View payParentView;
    private View integralParentView;
    private View bottomDetailParentView;
    private View deliveryFeeDistanceView;

    /**
     * Must run on the main thread, with source being the root of a layout that contains every id
     * below. Each lookup throws IllegalStateException if its view is missing or is not of the
     * requested class. In that case construction stops part way, and the fragment is left with
     * only the fields assigned before the failing line.
     */
    @UiThread
    public MaintenanceSimplifyFragment_ViewBinding(final MaintenanceSimplifyFragment target,
                                                   View source) {
        // The target is stored first, so that every listener created below and unbind() refer to
        // the same fragment instance.
        this.target = target;

        // The quoted "field '...'" string is never stored. It only becomes part of the exception
        // message when the lookup fails, so a wrong description does not change behavior.
        target.noticeLayoutTextView = Utils.findRequiredViewAsType(source, R.id.noticeText, "field 'noticeLayoutTextView'", NoticeLayoutTextView.class);

        target.parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_match_parent, "field 'parent'", LinearLayout.class);

        // This lookup passes a plain numeric id instead of an R constant. It resolves exactly like
        // the others, so the layout must contain a view with that exact id.
        target.tv_order_confirm_merge_address_name_phone = Utils.findRequiredViewAsType(source, 2131301245, "field 'tv_order_confirm_merge_address_name_phone'", TextView.class);

        // Declared as IconFontTextView, so the view with this id must be that class or a subclass,
        // or the type check fails.
        target.order_confirm_merge_address_name_password_edit = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_address_name_password_edit, "field 'order_confirm_merge_address_name_password_edit'", IconFontTextView.class);

        target.tv_order_confirm_merge_delivery_address = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_delivery_address, "field 'tv_order_confirm_merge_delivery_address'", TextView.class);

        target.tv_order_confirm_merge_delivery_add_address = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_delivery_add_address, "field 'tv_order_confirm_merge_delivery_add_address'", TextView.class);

        target.tv_order_confirm_merge_shop_distance = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_shop_distance, "field 'tv_order_confirm_merge_shop_distance'", TextView.class);

        target.tv_order_confirm_merge_shop_detailed = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_shop_detailed, "field 'tv_order_confirm_merge_shop_detailed'", TextView.class);

        target.ll_order_confirm_merge_estimated_time_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_estimated_time_parent, "field 'll_order_confirm_merge_estimated_time_parent'", LinearLayout.class);

        target.order_confirm_merge_estimated_icon = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_estimated_icon, "field 'order_confirm_merge_estimated_icon'", ImageView.class);

        target.tv_order_confirm_merge_estimated_time = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_estimated_time, "field 'tv_order_confirm_merge_estimated_time'", TextView.class);

        target.ll_order_confirm_merge_address_region_switch_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_address_region_switch_parent, "field 'll_order_confirm_merge_address_region_switch_parent'", LinearLayout.class);

        // This view serves as both a typed field and a click target, so it is fetched untyped
        // first and then cast. The description names both uses, so a failure message points at the
        // field and at the onClick binding.
        View regionSwitchConfirm = Utils.findRequiredView(source, R.id.order_confirm_merge_address_region_switch_confirm, "field 'order_confirm_merge_address_region_switch_confirm' and method 'onClick'");
        target.order_confirm_merge_address_region_switch_confirm = Utils.castView(regionSwitchConfirm, R.id.order_confirm_merge_address_region_switch_confirm, "field 'order_confirm_merge_address_region_switch_confirm'", Button.class);
        // The untyped reference is also kept here. unbind() clears the fragment field before
        // touching listeners, so it needs this second reference to detach the listener.
        regionSwitchConfirmView = regionSwitchConfirm;
        // The library's debouncing listener ignores a click that arrives while an earlier click is
        // still being handled, until it re-enables itself on the main thread. A quick double tap
        // therefore reaches doClick once, and the same holds for every listener set up below.
        regionSwitchConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener in this constructor calls the same fragment method and passes the
                // clicked view. onClick must therefore tell sources apart, for example by the
                // view's id.
                target.onClick(clickedView);
            }
        });

        // The region-remove view is cast to TextView, not Button. It still receives clicks through
        // the same shared onClick path.
        View regionRemove = Utils.findRequiredView(source, R.id.order_confirm_merge_address_region_remove, "field 'order_confirm_merge_address_region_remove' and method 'onClick'");
        target.order_confirm_merge_address_region_remove = Utils.castView(regionRemove, R.id.order_confirm_merge_address_region_remove, "field 'order_confirm_merge_address_region_remove'", TextView.class);
        regionRemoveView = regionRemove;
        regionRemove.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.order_confirm_merge_address_region_address_switch = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_address_region_address_switch, "field 'order_confirm_merge_address_region_address_switch'", TextView.class);

        target.order_confirm_merge_product_spread_wrap = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_spread_wrap, "field 'order_confirm_merge_product_spread_wrap'", RelativeLayout.class);

        // The product list is bound as a RecyclerView only. This binding gives it no adapter or
        // layout manager.
        target.product_recyclerView = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_recyclerView, "field 'product_recyclerView'", RecyclerView.class);

        // The insurance row is a FrameLayout. Because it is both a field and a click target, it
        // also gets a separately stored reference.
        View powerInsurance = Utils.findRequiredView(source, R.id.order_power_insurance, "field 'order_power_insurance' and method 'onClick'");
        target.order_power_insurance = Utils.castView(powerInsurance, R.id.order_power_insurance, "field 'order_power_insurance'", FrameLayout.class);
        powerInsuranceView = powerInsurance;
        powerInsurance.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.tv_order_power_title = Utils.findRequiredViewAsType(source, R.id.order_power_title, "field 'tv_order_power_title'", TextView.class);

        target.tv_order_power_description = Utils.findRequiredViewAsType(source, R.id.order_power_description, "field 'tv_order_power_description'", TextView.class);

        target.order_confirm_merge_user_area_pay_icon = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_pay_icon, "field 'order_confirm_merge_user_area_pay_icon'", IconFontTextView.class);

        target.tv_order_confirm_merge_user_area_pay_name = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_pay_name, "field 'tv_order_confirm_merge_user_area_pay_name'", TextView.class);

        target.tv_order_confirm_merge_user_area_pay_installment = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_pay_installment, "field 'tv_order_confirm_merge_user_area_pay_installment'", TextView.class);

        target.order_confirm_integral_checkbox = Utils.findRequiredViewAsType(source, R.id.order_confirm_integral_checkbox, "field 'order_confirm_integral_checkbox'", SwitchCompat.class);

        target.ll_order_confirm_merge_user_area_integral_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_integral_parent, "field 'll_order_confirm_merge_user_area_integral_parent'", LinearLayout.class);

        target.tv_order_confirm_merge_user_area_integral_name = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_integral_name, "field 'tv_order_confirm_merge_user_area_integral_name'", TextView.class);

        target.tv_order_confirm_merge_user_area_integral_content = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_integral_content, "field 'tv_order_confirm_merge_user_area_integral_content'", TextView.class);

        target.order_confirm_merge_user_area_integral_content_icon = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_integral_content_icon, "field 'order_confirm_merge_user_area_integral_content_icon'", IconFontTextView.class);

        target.order_confirm_merge_user_area_coupon_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_coupon_parent, "field 'order_confirm_merge_user_area_coupon_parent'", RelativeLayout.class);

        target.tv_order_confirm_merge_user_area_coupon_name = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_coupon_name, "field 'tv_order_confirm_merge_user_area_coupon_name'", TextView.class);

        target.tv_order_confirm_merge_user_area_coupon_prices = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_coupon_prices, "field 'tv_order_confirm_merge_user_area_coupon_prices'", TextView.class);

        target.order_confirm_merge_user_area_coupon_icon = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_coupon_icon, "field 'order_confirm_merge_user_area_coupon_icon'", IconFontTextView.class);

        // The field name and the layout id differ in their prefix. The lookup uses the id, and the
        // description repeats the field name, so error messages name the field, not the id.
        View invoiceParent = Utils.findRequiredView(source, R.id.order_confirm_merge_user_area_invoice_parent, "field 'll_order_confirm_merge_user_area_invoice_parent' and method 'onClick'");
        target.ll_order_confirm_merge_user_area_invoice_parent = Utils.castView(invoiceParent, R.id.order_confirm_merge_user_area_invoice_parent, "field 'll_order_confirm_merge_user_area_invoice_parent'", LinearLayout.class);
        invoiceParentView = invoiceParent;
        invoiceParent.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.tv_order_confirm_merge_user_area_invoice_name = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_invoice_name, "field 'tv_order_confirm_merge_user_area_invoice_name'", TextView.class);

        target.order_confirm_merge_user_deliveryFee_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_deliveryFee_parent, "field 'order_confirm_merge_user_deliveryFee_parent'", RelativeLayout.class);

        target.order_confirm_merge_user_deliveryFee_icon = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_deliveryFee_icon, "field 'order_confirm_merge_user_deliveryFee_icon'", TextView.class);

        target.order_confirm_merge_user_deliveryFee_prices = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_deliveryFee_prices, "field 'order_confirm_merge_user_deliveryFee_prices'", TextView.class);

        target.order_confirm_bottom_total_title = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_total_title, "field 'order_confirm_bottom_total_title'", TextView.class);

        target.order_confirm_bottom_icon_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_icon_parent, "field 'order_confirm_bottom_icon_parent'", IconFontTextView.class);

        // No class is requested here, so any view type with this id is accepted. The field stays a
        // plain View.
        target.order_confirm_popup = Utils.findRequiredView(source, R.id.order_confirm_popup, "field 'order_confirm_popup'");

        // The id says "bottom total price" while the field is tv_productTotalPrice. The view must
        // be a PriceTextView.
        target.tv_productTotalPrice = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_total_price, "field 'tv_productTotalPrice'", PriceTextView.class);

        // The purchase control at the bottom is stored as bt_ok, but it is cast to TextView, so
        // any TextView subclass with this id passes.
        View bottomBuy = Utils.findRequiredView(source, R.id.order_confirm_bottom_order_buy, "field 'bt_ok' and method 'onClick'");
        target.bt_ok = Utils.castView(bottomBuy, R.id.order_confirm_bottom_order_buy, "field 'bt_ok'", TextView.class);
        bottomBuyView = bottomBuy;
        bottomBuy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // From here on, views are bound only for clicks and no fragment field is set. This
        // binding's reference is the only one kept, and unbind() depends on it to clear the
        // listener.
        addressSwitchView = Utils.findRequiredView(source, 2131301246, "method 'onClick'");
        addressSwitchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Another click-only view under a raw numeric id. As above, the layout must contain this
        // exact id or construction throws.
        addressEditView = Utils.findRequiredView(source, 2131301258, "method 'onClick'");
        addressEditView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // The payment-method row is clickable as a whole, while its icon, name and installment
        // text were bound separately as fields.
        payParentView = Utils.findRequiredView(source, R.id.order_confirm_merge_user_area_pay_parent, "method 'onClick'");
        payParentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // A click-only view under a raw numeric id. It is a different id from the integral row
        // that was bound as a LinearLayout field earlier.
        integralParentView = Utils.findRequiredView(source, 2131301316, "method 'onClick'");
        integralParentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // The bottom detail area forwards its clicks to onClick in the same way. No field on the
        // fragment points to it.
        bottomDetailParentView = Utils.findRequiredView(source, R.id.order_confirm_bottom_detail_parent, "method 'onClick'");
        bottomDetailParentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // The last click binding. After this line all eleven listener fields are non-null, which
        // unbind() assumes without checking.
        deliveryFeeDistanceView = Utils.findRequiredView(source, R.id.order_confirm_merge_user_deliveryFee_distance, "method 'onClick'");
        deliveryFeeDistanceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Releases everything bound in the constructor. Subclasses that override it must call this
     * implementation, which the CallSuper annotation asks lint to enforce.
     */
    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken because this.target is cleared right away. The fragment's fields
        // still have to be nulled through the copy.
        MaintenanceSimplifyFragment target = this.target;
        // A second unbind(), or an unbind() after the target was otherwise cleared, fails fast
        // here instead of dereferencing null. No field is touched on that path.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // This.target is cleared before any other work, so the guard above trips even if a later
        // line in this method throws.
        this.target = null;

        // Each view field on the fragment is nulled so the fragment no longer holds views of a
        // destroyed layout. Fragment code that reads these fields after unbind() gets null and
        // must check for it.
        target.noticeLayoutTextView = null;
        target.parent = null;
        target.tv_order_confirm_merge_address_name_phone = null;
        target.order_confirm_merge_address_name_password_edit = null;
        target.tv_order_confirm_merge_delivery_address = null;
        target.tv_order_confirm_merge_delivery_add_address = null;
        target.tv_order_confirm_merge_shop_distance = null;
        target.tv_order_confirm_merge_shop_detailed = null;
        target.ll_order_confirm_merge_estimated_time_parent = null;
        target.order_confirm_merge_estimated_icon = null;
        target.tv_order_confirm_merge_estimated_time = null;
        target.ll_order_confirm_merge_address_region_switch_parent = null;
        target.order_confirm_merge_address_region_switch_confirm = null;
        target.order_confirm_merge_address_region_remove = null;
        target.order_confirm_merge_address_region_address_switch = null;
        target.order_confirm_merge_product_spread_wrap = null;
        target.product_recyclerView = null;
        target.order_power_insurance = null;
        target.tv_order_power_title = null;
        target.tv_order_power_description = null;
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
        target.order_confirm_merge_user_deliveryFee_parent = null;
        target.order_confirm_merge_user_deliveryFee_icon = null;
        target.order_confirm_merge_user_deliveryFee_prices = null;
        target.order_confirm_bottom_total_title = null;
        target.order_confirm_bottom_icon_parent = null;
        target.order_confirm_popup = null;
        target.tv_productTotalPrice = null;
        // bt_ok is the last fragment field cleared. The click-only views never had fragment
        // fields, so nothing more is nulled on the target.
        target.bt_ok = null;

        // Listeners are removed from the stored views so those views no longer reference this
        // binding or the fragment. Each reference is then dropped, and the two steps are repeated
        // for all eleven views.
        regionSwitchConfirmView.setOnClickListener(null);
        regionSwitchConfirmView = null;
        regionRemoveView.setOnClickListener(null);
        regionRemoveView = null;
        powerInsuranceView.setOnClickListener(null);
        powerInsuranceView = null;
        invoiceParentView.setOnClickListener(null);
        invoiceParentView = null;
        bottomBuyView.setOnClickListener(null);
        bottomBuyView = null;
        // The click-only views are detached the same way. These stored references are the only way
        // left to reach them.
        addressSwitchView.setOnClickListener(null);
        addressSwitchView = null;
        addressEditView.setOnClickListener(null);
        addressEditView = null;
        payParentView.setOnClickListener(null);
        payParentView = null;
        integralParentView.setOnClickListener(null);
        integralParentView = null;
        bottomDetailParentView.setOnClickListener(null);
        bottomDetailParentView = null;
        // After this pair, the binding holds no references, and any further unbind() call throws
        // at the guard above.
        deliveryFeeDistanceView.setOnClickListener(null);
        deliveryFeeDistanceView = null;
    }
}
