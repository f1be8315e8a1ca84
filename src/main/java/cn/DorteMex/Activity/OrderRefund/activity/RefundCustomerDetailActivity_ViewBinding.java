/*
 * Finds each view that the after-sales detail screen uses under one root view, stores them in the
 * activity's fields, and attaches a debouncing click listener to six of them, each forwarding to
 * the activity's single onClick method. The two-argument constructor does all lookups and wiring
 * in one pass, and the one-argument form only picks the window's decor view as that root. unbind
 * undoes this: it clears the target reference, nulls every activity field the constructor set, and
 * detaches the six listeners through the View references held in this object's own fields.
 * Construct it once, after the activity's layout has been inflated, and unbind at most once, since
 * a second call throws.
 */
package cn.DorteMex.Activity.OrderRefund.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.util.MyGridGetView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.dortemex.kf.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

/**
 * 售后服务Activity的视图绑定
 */
public class RefundCustomerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields the constructor fills; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    public RefundCustomerDetailActivity target;
    /**
     * These six fields hold the views that received click listeners, so unbind can detach them;
     * views that only fill activity fields are not kept here.
     */
    public View complaintItemButton;
    public View complaintBookingServiceButton;
    public View returnButton;
    /**
     * The back button, complaint button and accept-plan button are not stored on the activity at
     * all, so these fields are the only references to those three views.
     */
    public View headerBackButton;
    public View complaintButton;
    public View refundProgrammeAcceptButton;
    /**
     * Searches the window's decor view, which holds the whole window tree, so setContentView must
     * already have run or the required lookups will throw.
     */
    @UiThread
    public RefundCustomerDetailActivity_ViewBinding(RefundCustomerDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    /**
     * The source may be any root view that contains every id below; each lookup is required, so a
     * layout missing one of them makes construction fail with an exception naming the missing
     * field.
     */
    @UiThread
    public RefundCustomerDetailActivity_ViewBinding(final RefundCustomerDetailActivity target, View source) {
        this.target = target;
        /*********************** ACTIVITY 通用视图初始化 ***********************/
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RelativeLayout.class);
        /*********************** ACTIVITY 消费者售后详情 ***********************/
        target.nested = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_nested, "field 'nested'", NestedScrollView.class);
        target.tv_notice = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_notice, "field 'tv_notice'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_status, "field 'tv_status'", TextView.class);
        target.ly_complaint__status = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ly_complaint__status, "field 'ly_complaint__status'", LinearLayout.class);
        target.customer_status_ico = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.customer_status_ico, "field 'customer_status_ico'", ImageView.class);
        target.complaint_type_description = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_type_description, "field 'complaint_type_description'", TextView.class);
        target.complaint_refund_parent = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_refund_parent, "field 'complaint_refund_parent'", LinearLayout.class);
        target.complaint_order_parent = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_order_parent, "field 'complaint_order_parent'", LinearLayout.class);
        // The cast target is the custom text view class, so the layout must declare that exact
        // class (or a subclass) for these three ids, not a plain TextView.
        target.tv_time = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_time, "field 'tv_time'", TuhuRegularTextView.class);
        target.tv_orderId = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_id, "field 'tv_orderId'", TuhuRegularTextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.customer_number, "field 'tv_number'", TuhuRegularTextView.class);
        target.complaint_copy_number = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_copy_number, "field 'complaint_copy_number'", Button.class);
        target.layout_files_match = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_files_match, "field 'layout_files_match'", LinearLayout.class);
        target.complaint_title_notice = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_title_notice, "field 'complaint_title_notice'", TextView.class);
        // Bound as the custom grid class, so a layout that declares a plain GridView here fails
        // the cast.
        target.grid_View = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_files, "field 'grid_View'", MyGridGetView.class);
        /*********************** ACTIVITY 消费者售后方案 ***********************/
        target.refund_complaint_title = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.refund_complaint_title, "field 'refund_complaint_title'", TextView.class);
        target.refundStatusText_title = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.refund_refundStatusText_title, "field 'refundStatusText_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refund_detail_match_parent = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.refund_detail_match_parent, "field 'refund_detail_match_parent'", LinearLayout.class);
        target.refund_detail_num = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.refund_detail_num, "field 'refund_detail_num'", TextView.class);
        target.refund_detail_prices = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.refund_detail_prices, "field 'refund_detail_prices'", TextView.class);
        target.refund_productAmount_prices = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.refund_productAmount_prices, "field 'refund_productAmount_prices'", TextView.class);
        target.refund_complaint_notice = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.refund_complaint_notice, "field 'refund_complaint_notice'", TextView.class);
        target.refund_shippingAmount_prices = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.refund_shippingAmount_prices, "field 'refund_shippingAmount_prices'", TextView.class);
        target.complaint_address = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_address, "field 'complaint_address'", RelativeLayout.class);
        target.complaint_item_address_coordinate = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_item_address_coordinate, "field 'complaint_item_address_coordinate'", TextView.class);
        target.complaint_item_address_name = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_item_address_name, "field 'complaint_item_address_name'", TextView.class);
        target.complaint_item_address_copy = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_item_address_copy, "field 'complaint_item_address_copy'", Button.class);
        // Looked up without a cast first because the same View object is used both for the field
        // and for the listener; the description names both so a failure reports both uses.
        View view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.complaint_item_button, "field 'complaint_item_button' and method 'onClick'");
        // castView checks and casts the already-found view to Button, failing with the field
        // description if the type differs.
        target.complaint_item_button = Utils.castView(view, cn.DorteMex.android.R.id.complaint_item_button, "field 'complaint_item_button'", Button.class);
        // Kept so unbind can remove the listener; without this reference the listener would stay
        // attached after the activity's field is nulled.
        complaintItemButton = view;
        // The debouncing listener drops further clicks on any debounced view until the main thread
        // has finished handling the current one, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners route to the same onClick, so the activity must tell the
                // buttons apart by v.getId(); adding a button here means adding its id to that
                // switch.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.complaint_booking_service_button, "field 'complaint_booking_service_button' and method 'onClick'");
        target.complaint_booking_service_button = Utils.castView(view, cn.DorteMex.android.R.id.complaint_booking_service_button, "field 'complaint_booking_service_button'", Button.class);
        complaintBookingServiceButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field name and the id differ (complaint_refund_layout versus
        // complaint_refund_match); the id is what must exist in the layout.
        target.complaint_refund_layout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_refund_match, "field 'complaint_refund_layout'", LinearLayout.class);
        // Same pattern as above: one lookup, a Button cast for the bt_return field, then a stored
        // reference and a listener.
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.complaint_return_btn, "field 'bt_return' and method 'onClick'");
        target.bt_return = Utils.castView(view, cn.DorteMex.android.R.id.complaint_return_btn, "field 'bt_return'", Button.class);
        returnButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        /*********************** ACTIVITY 底部跟进 ***********************/
        target.complaint_bottom_parent = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_bottom_parent, "field 'complaint_bottom_parent'", RelativeLayout.class);
        target.complaint_refund_amount_match = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_refund_amount_match, "field 'complaint_refund_amount_match'", LinearLayout.class);
        target.complaint_refund_parent_courier = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_refund_parent_courier, "field 'complaint_refund_parent_courier'", LinearLayout.class);
        target.complaint_refund_courier_logistics = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_refund_courier_logistics, "field 'complaint_refund_courier_logistics'", LinearLayout.class);
        target.complaint_booking_iphone = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_booking_iphone, "field 'complaint_booking_iphone'", LinearLayout.class);
        target.complaint_booking_address_wrap = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_booking_address_wrap, "field 'complaint_booking_address_wrap'", RelativeLayout.class);
        target.tv_complaint_booking_address_stats = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_booking_address_stats, "field 'tv_complaint_booking_address_stats'", TextView.class);
        target.complaint_booking_time_wrap = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_booking_time_wrap, "field 'complaint_booking_time_wrap'", LinearLayout.class);
        target.tv_complaint_booking_time = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_booking_time, "field 'tv_complaint_booking_time'", TextView.class);
        target.complaint_booking_express_wrap = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_booking_express_wrap, "field 'complaint_booking_express_wrap'", LinearLayout.class);
        target.tv_complaint_booking_express_content = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_booking_express_content, "field 'tv_complaint_booking_express_content'", TextView.class);
        target.complaint_booking_send_address_wrap = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_booking_send_address_wrap, "field 'complaint_booking_send_address_wrap'", RelativeLayout.class);
        target.tv_complaint_booking_send_address = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_booking_send_address, "field 'tv_complaint_booking_send_address'", TextView.class);
        target.tv_complaint_booking_send_name_phone = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_booking_send_name_phone, "field 'tv_complaint_booking_send_name_phone'", TextView.class);
        target.tv_complaint_booking_receipt_address = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_booking_receipt_address, "field 'tv_complaint_booking_receipt_address'", TextView.class);
        target.tv_complaint_booking_receipt_name_phone = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_booking_receipt_name_phone, "field 'tv_complaint_booking_receipt_name_phone'", TextView.class);
        target.complaint_booking_receipt_address_wrap = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_booking_receipt_address_wrap, "field 'complaint_booking_receipt_address_wrap'", RelativeLayout.class);
        target.tv_complaint_booking_address_prices = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_booking_address_prices, "field 'tv_complaint_booking_address_prices'", TextView.class);
        target.complaint_booking_prices_description = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_booking_prices_description, "field 'complaint_booking_prices_description'", TextView.class);
        target.complaint_booking_address_prices_wrap = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_booking_address_prices_wrap, "field 'complaint_booking_address_prices_wrap'", RelativeLayout.class);
        target.complaint_add_logistics_button_wrap = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_add_logistics_button_wrap, "field 'complaint_add_logistics_button_wrap'", LinearLayout.class);
        // This button and the next two are bound without listeners here, so any click handling for
        // them must be attached by the activity itself.
        target.complaint_add_logistics_button = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_add_logistics_button, "field 'complaint_add_logistics_button'", Button.class);
        target.complaint_pickupTask_booking_service_button = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_pickupTask_booking_service_button, "field 'complaint_pickupTask_booking_service_button'", Button.class);
        target.complaint_booking_cancel_button = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.complaint_booking_cancel_button, "field 'complaint_booking_cancel_button'", Button.class);

        // The status-progress views below (a container, four icons, four labels, three connector
        // views and two completion icons) are all bound together; unbind must null every one of
        // them.
        target.lyt_status = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.lyt_status, "field 'lyt_status'", ConstraintLayout.class);
        target.icon_status1 = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.icon_status1, "field 'icon_status1'", ImageView.class);
        target.icon_status2 = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.icon_status2, "field 'icon_status2'", ImageView.class);
        target.icon_status3 = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.icon_status3, "field 'icon_status3'", ImageView.class);
        target.icon_status4 = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.icon_status4, "field 'icon_status4'", ImageView.class);
        target.text_status1 = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.text_status1, "field 'text_status1'", TextView.class);
        target.text_status2 = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.text_status2, "field 'text_status2'", TextView.class);
        target.text_status3 = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.text_status3, "field 'text_status3'", TextView.class);
        target.text_status4 = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.text_status4, "field 'text_status4'", TextView.class);
        // Bound as plain View with no cast, so any widget type in the layout is accepted for these
        // ids.
        target.v_status1 = Utils.findRequiredView(source, cn.DorteMex.android.R.id.v_status1, "field 'v_status1'");
        target.v_status2 = Utils.findRequiredView(source, cn.DorteMex.android.R.id.v_status2, "field 'v_status2'");
        target.v_status3 = Utils.findRequiredView(source, cn.DorteMex.android.R.id.v_status3, "field 'v_status3'");
        // The completion markers for steps three and four are also untyped View lookups, unlike
        // icon_status1 to icon_status4, which must be ImageViews.
        target.icon_status3_complete = Utils.findRequiredView(source, cn.DorteMex.android.R.id.icon_status3_complete, "field 'icon_status3_complete'");
        target.icon_status4_complete = Utils.findRequiredView(source, cn.DorteMex.android.R.id.icon_status4_complete, "field 'icon_status4_complete'");

        target.returnCodeContainer = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.layout_return_code_container, "field 'returnCodeContainer'", LinearLayout.class);
        // The tips text and the code text use the design-library text view class, so the layout
        // must declare that class for both ids.
        target.tvReturnCodeTips = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_return_code_tips, "field 'tvReturnCodeTips'", THDesignTextView.class);
        // The field name and the id differ here: ivReturnCode is filled from
        // iv_dimensional_barcode.
        target.ivReturnCode = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.iv_dimensional_barcode, "field 'ivReturnCode'", ImageView.class);
        target.tvreturnCode = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_return_code, "field 'tvreturnCode'", THDesignTextView.class);


        // Only a listener is bound for this id, not an activity field, so the description mentions
        // just the method.
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.customer_header_back, "method 'onClick'");
        headerBackButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same listener-only binding as the back button; the activity receives this click through
        // onClick with the complaint_button id.
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.complaint_button, "method 'onClick'");
        complaintButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Last listener-only binding; its View reference lives solely in
        // refundProgrammeAcceptButton until unbind clears it.
        view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.refund_programme_accept, "method 'onClick'");
        refundProgrammeAcceptButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
    /**
     * CallSuper requires any subclass that overrides unbind to call this implementation, or the
     * fields and listeners below stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken so that this.target can be cleared first while the activity's
        // fields are still reachable for nulling.
        RefundCustomerDetailActivity target = this.target;
        // A second unbind, or an unbind after a previous one, finds target null and throws instead
        // of clearing fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        /*********************** ACTIVITY 通用视图初始化 ***********************/
        target.smartRefreshLayout = null;
        target.head = null;
        /*********************** ACTIVITY 消费者售后详情 ***********************/
        target.nested = null;
        target.tv_notice = null;
        target.tv_status = null;
        target.ly_complaint__status = null;
        target.customer_status_ico = null;
        target.complaint_type_description = null;
        target.complaint_refund_parent = null;
        target.complaint_order_parent = null;
        target.tv_time = null;
        target.tv_orderId = null;
        target.tv_number = null;
        target.complaint_copy_number = null;
        target.layout_files_match = null;
        target.complaint_title_notice = null;
        target.grid_View = null;
        /*********************** ACTIVITY 消费者售后方案 ***********************/
        target.refund_complaint_title = null;
        target.refundStatusText_title = null;
        target.recyclerView = null;
        target.refund_detail_match_parent = null;
        target.refund_detail_num = null;
        target.refund_detail_prices = null;
        target.refund_productAmount_prices = null;
        target.refund_complaint_notice = null;
        target.refund_shippingAmount_prices = null;
        target.complaint_address = null;
        target.complaint_item_address_coordinate = null;
        target.complaint_item_address_name = null;
        target.complaint_item_address_copy = null;
        // Both listener-bearing buttons are nulled on the activity here, but their listeners are
        // removed further down through this object's own references.
        target.complaint_item_button = null;
        target.complaint_booking_service_button = null;
        target.complaint_refund_layout = null;
        target.bt_return = null;
        /*********************** ACTIVITY 底部跟进 ***********************/
        target.complaint_bottom_parent = null;
        target.complaint_refund_amount_match = null;
        target.complaint_refund_parent_courier = null;
        target.complaint_refund_courier_logistics = null;
        target.complaint_booking_iphone = null;
        target.complaint_booking_address_wrap = null;
        target.tv_complaint_booking_address_stats = null;
        target.complaint_booking_time_wrap = null;
        target.tv_complaint_booking_time = null;
        target.complaint_booking_express_wrap = null;
        target.tv_complaint_booking_express_content = null;
        target.complaint_booking_send_address_wrap = null;
        target.tv_complaint_booking_send_address = null;
        target.tv_complaint_booking_send_name_phone = null;
        target.tv_complaint_booking_receipt_address = null;
        target.tv_complaint_booking_receipt_name_phone = null;
        target.complaint_booking_receipt_address_wrap = null;
        target.tv_complaint_booking_address_prices = null;
        target.complaint_booking_prices_description = null;
        target.complaint_booking_address_prices_wrap = null;
        target.complaint_add_logistics_button_wrap = null;
        target.complaint_add_logistics_button = null;
        target.complaint_pickupTask_booking_service_button = null;
        target.complaint_booking_cancel_button = null;

        // Mirrors the progress-view bindings one for one; a view added to the constructor must be
        // nulled here as well.
        target.lyt_status = null;
        target.icon_status1 = null;
        target.icon_status2 = null;
        target.icon_status3 = null;
        target.icon_status4 = null;
        target.text_status1 = null;
        target.text_status2 = null;
        target.text_status3 = null;
        target.text_status4 = null;
        target.v_status1 = null;
        target.v_status2 = null;
        target.v_status3 = null;
        target.icon_status3_complete = null;
        target.icon_status4_complete = null;

        // Clears the return-code container, tips text, code image and code text set near the end
        // of the constructor.
        target.returnCodeContainer = null;
        target.tvReturnCodeTips = null;
        target.ivReturnCode = null;
        target.tvreturnCode = null;


        // Each anonymous listener captures the final target, so removing it breaks the link from
        // the view back to the activity; each reference is then cleared so the binding keeps no
        // views.
        complaintItemButton.setOnClickListener(null);
        complaintItemButton = null;
        complaintBookingServiceButton.setOnClickListener(null);
        complaintBookingServiceButton = null;
        returnButton.setOnClickListener(null);
        returnButton = null;
        headerBackButton.setOnClickListener(null);
        headerBackButton = null;
        complaintButton.setOnClickListener(null);
        complaintButton = null;
        // The accept-plan button is cleared last; since these fields are only set in the
        // constructor, they are all non-null here whenever target was non-null.
        refundProgrammeAcceptButton.setOnClickListener(null);
        refundProgrammeAcceptButton = null;
    }
}
