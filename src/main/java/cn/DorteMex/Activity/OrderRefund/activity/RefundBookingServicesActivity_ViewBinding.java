/*
 * Connects a RefundBookingServicesActivity to its layout with ButterKnife. The constructor looks
 * up each required view by id, assigns fifteen of them to the activity's fields, and attaches
 * debounced click listeners to six views, all forwarding to the activity's onClick. The views that
 * carry listeners are also kept in this object's own fields, so that unbind can detach their
 * listeners later. unbind then clears the activity's view fields along with these references, and
 * it may run only once per binding.
 */
package cn.DorteMex.Activity.OrderRefund.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import butterknife.internal.Utils;

public class RefundBookingServicesActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind reads null here as the sign of a second
     * call.
     */
    public RefundBookingServicesActivity target;
    /**
     * Views that received a click listener from this binding, held only so unbind can remove those
     * listeners; four of them are never stored on the activity.
     */
    public View addServiceWrapView;
    public View payReasonIconView;
    public View sendAddAddressWrapView;
    public View timeReasonWrapView;
    public View arrowNextView;
    public View submitView;

    @UiThread
    public RefundBookingServicesActivity_ViewBinding(RefundBookingServicesActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // content resolve; the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundBookingServicesActivity_ViewBinding(final RefundBookingServicesActivity target, View source) {
        this.target = target;
        // Each findRequiredViewAsType call throws, naming the field, if the id is missing or the
        // view has the wrong type, so a layout change fails here instead of leaving a null field.
        target.layoutWrap = Utils.findRequiredViewAsType(source, R.id.customer_wrap, "field 'layoutWrap'", LinearLayout.class);
        target.tv_confirm_send_address_name_phone = Utils.findRequiredViewAsType(source, R.id.confirm_send_address_name_phone, "field 'tv_confirm_send_address_name_phone'", TextView.class);
        target.tv_confirm_send_delivery_add_address = Utils.findRequiredViewAsType(source, R.id.confirm_send_delivery_add_address, "field 'tv_confirm_send_delivery_add_address'", TextView.class);
        target.tv_confirm_send_address_no_updater = Utils.findRequiredViewAsType(source, R.id.confirm_send_address_no_updater, "field 'tv_confirm_send_address_no_updater'", TextView.class);
        target.tv_confirm_receipt_address_name_phone = Utils.findRequiredViewAsType(source, R.id.confirm_receipt_address_name_phone, "field 'tv_confirm_receipt_address_name_phone'", TextView.class);
        target.tv_confirm_receipt_delivery_add_address = Utils.findRequiredViewAsType(source, R.id.confirm_receipt_delivery_add_address, "field 'tv_confirm_receipt_delivery_add_address'", TextView.class);
        target.tv_order_return_reason = Utils.findRequiredViewAsType(source, R.id.order_return_reason, "field 'tv_order_return_reason'", TextView.class);
        target.complaint_return_weight_reason_warp = Utils.findRequiredViewAsType(source, R.id.complaint_return_weight_reason_warp, "field 'complaint_return_weight_reason_warp'", RelativeLayout.class);
        target.tv_complaint_weight_num = Utils.findRequiredViewAsType(source, R.id.complaint_weight_num, "field 'tv_complaint_weight_num'", TextView.class);
        // This view is both a field and a click source: it is looked up once as a plain View, cast
        // for the field, and kept as payReasonIconView for listener removal.
        View view = Utils.findRequiredView(source, R.id.order_confirm_pay_reason_icon, "field 'order_confirm_pay_reason_icon' and method 'onClick'");
        target.order_confirm_pay_reason_icon = Utils.castView(view, R.id.order_confirm_pay_reason_icon, "field 'order_confirm_pay_reason_icon'", IconFontTextView.class);
        this.payReasonIconView = view;
        // The anonymous listener captures target, so the view holds a reference to the activity
        // until unbind removes the listener; DebouncingOnClickListener suppresses rapid repeat
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same onClick, so the activity must tell the sources
                // apart by the id of v.
                target.onClick(v);
            }
        });
        target.tv_order_return_reason_add_service = Utils.findRequiredViewAsType(source, R.id.order_return_reason_add_service, "field 'tv_order_return_reason_add_service'", TextView.class);
        target.tv_order_return_pay_reason_content = Utils.findRequiredViewAsType(source, R.id.order_return_pay_reason_content, "field 'tv_order_return_pay_reason_content'", TextView.class);
        target.tv_confirm_paid_prices_undertake = Utils.findRequiredViewAsType(source, R.id.confirm_paid_prices_undertake, "field 'tv_confirm_paid_prices_undertake'", TextView.class);
        target.tv_prices = Utils.findRequiredViewAsType(source, R.id.confirm_bottom_total_price, "field 'tv_prices'", PriceTextView.class);
        View view2 = Utils.findRequiredView(source, R.id.order_confirm_bottom_order_buy, "field 'tv_submit' and method 'onClick'");
        target.tv_submit = Utils.castView(view2, R.id.order_confirm_bottom_order_buy, "field 'tv_submit'", TuhuBoldTextView.class);
        this.submitView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the views only carry click handling and are not assigned to the activity,
        // so these binding fields are the only references kept to them.
        View view3 = Utils.findRequiredView(source, R.id.confirm_arrow_next, "method 'onClick'");
        this.arrowNextView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.customer_send_add_address_wrap, "method 'onClick'");
        this.sendAddAddressWrapView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.complaint_return_time_reason_warp, "method 'onClick'");
        this.timeReasonWrapView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.complaint_return_add_service_wrap, "method 'onClick'");
        this.addServiceWrapView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Valid only once after construction; a second call throws, because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        RefundBookingServicesActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the other steps marks the binding as used.
        this.target = null;
        // After this, the activity no longer holds its views, and any code that reads these fields
        // gets null.
        target.layoutWrap = null;
        target.tv_confirm_send_address_name_phone = null;
        target.tv_confirm_send_delivery_add_address = null;
        target.tv_confirm_send_address_no_updater = null;
        target.tv_confirm_receipt_address_name_phone = null;
        target.tv_confirm_receipt_delivery_add_address = null;
        target.tv_order_return_reason = null;
        target.complaint_return_weight_reason_warp = null;
        target.tv_complaint_weight_num = null;
        target.order_confirm_pay_reason_icon = null;
        target.tv_order_return_reason_add_service = null;
        target.tv_order_return_pay_reason_content = null;
        target.tv_confirm_paid_prices_undertake = null;
        target.tv_prices = null;
        target.tv_submit = null;
        // Removing each listener drops the view's link to the activity through the captured
        // target; the view is then released from this binding as well.
        this.payReasonIconView.setOnClickListener(null);
        this.payReasonIconView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
        this.arrowNextView.setOnClickListener(null);
        this.arrowNextView = null;
        this.sendAddAddressWrapView.setOnClickListener(null);
        this.sendAddAddressWrapView = null;
        this.timeReasonWrapView.setOnClickListener(null);
        this.timeReasonWrapView = null;
        this.addServiceWrapView.setOnClickListener(null);
        this.addServiceWrapView = null;
    }
}
