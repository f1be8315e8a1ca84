/*
 * Binds an order-detail activity to its layout by finding each required view under a root view,
 * type-checking it and storing it in a field of the activity. Click-enabled views also get a
 * debouncing listener that forwards the tapped view to the activity's single onClick(View) method.
 * The binding keeps its own reference to each view it gave a listener, including six views that
 * are bound for clicks only and have no activity field. unbind() reverses all of this once: it
 * nulls the activity's fields, then detaches every listener and drops those references.
 */
package cn.DorteMex.Activity.OrderInfoAction.activity;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.PromotionImageView;
import cn.DorteMex.widget.PromotionScrollView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the bound activity plus one reference per click-enabled view, so it can undo the binding
 * later without searching the layout again. It is meant to be created once per activity instance
 * and unbound once, on the UI thread.
 */
public class OrderInfoExplain_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). unbind() sets it to null and uses that null to
     * refuse a second call.
     */
    private OrderInfoExplain target;

    /**
     * Views that were given a click listener, kept here rather than read back from the activity.
     * unbind() nulls the activity's fields before it clears these listeners, and some of these
     * views have no activity field at all, so these references are the only way to reach them.
     */
    private View explainNoticeTimeView;
    private View orderInfoHeaderMoreIco;
    private View explainNoticeView;
    private View explainPreSaleNoticeView;
    private View explainReceiveView;
    private View buttonRefundCancel;
    private View buttonRefundOrder;
    private View buttonRefundCustomer;
    private View buttonRefundSuiBian;
    private View llLogisticsAddressModification;
    private View logisticsCheView;
    private View logisticsShopNavigation;
    private View logisticsShopPhone;
    private View logisticsShopView;
    private View explainCheViolationView;
    private View explainCustomerView;
    private View explainIphoneView;
    private View btInvoiceUpdater;
    private View btInvoiceSee;
    private View btCustomer;
    private View btReceive;
    private View btCancel;
    private View buttonDelay;
    private View btUrgeShop;
    private View btTipsOrder;
    private View btNowEvaluate;
    private View btAddEvaluate;
    private View btOrderPay;
    private View btDeliveryStatus;
    private View btReceiveCar;
    private View btPreSale;
    private View buttonPriceProtection;
    /**
     * These six hold the click-only views bound near the end of the constructor. They exist just
     * so unbind() can detach the listener; the activity has no field for them.
     */
    private View orderInfoHeaderBack;
    private View orderSettingsOpen;
    private View orderSettingsClose;
    private View explainCustomerService;
    private View footerClickView;
    private View secondaryClickView;

    /**
     * Binds against the activity's whole window. The lookups only succeed after the activity's
     * content view is set, because before that the layout's views are not in the window and the
     * first required lookup throws.
     */
    @UiThread
    public OrderInfoExplain_ViewBinding(OrderInfoExplain target) {
        // The decor view is the top of the window's view tree, so every id below is searched
        // across the full window, not just one sub-layout.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes any root view to search under. Each lookup is "required": a missing id or a view of
     * the wrong class throws IllegalStateException at once, and the message includes the quoted
     * description string, such as "field 'scrollView'", which names the field that failed.
     */
    @UiThread
    public OrderInfoExplain_ViewBinding(final OrderInfoExplain target, View source) {
        // Saved before any lookup so the listeners and unbind() share the same activity reference.
        // If a lookup below throws, the constructor never returns, and no half-built binding
        // exists to unbind.
        this.target = target;

        // The layout id differs from the field name here (swipe_scrollView feeds scrollView).
        // Renaming either side means updating this line as well. findRequiredViewAsType is a find
        // followed by a checked cast, so a subclass of the named class is accepted too.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.swipe_scrollView, "field 'scrollView'", PromotionScrollView.class);
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RelativeLayout.class);
        target.order_settings_parent = Utils.findRequiredViewAsType(source, R.id.order_settings_parent, "field 'order_settings_parent'", RelativeLayout.class);
        // Another field whose layout id is named differently (swipeRefreshLayout feeds
        // smartRefreshLayout). The cast requires the refresh library's layout class or a subclass
        // in the XML.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // One local reused by every click-enabled block. Each block overwrites it, so it only
        // means something between its own find and the listener call.
        View view;
        // Click-enabled views take two steps: an untyped find, then a cast. The untyped view is
        // what receives the listener and what is kept for unbind(). The description mentions both
        // the field and the method, so a failure message points at both.
        view = Utils.findRequiredView(source, R.id.explain_notice_time_view, "field 'explain_notice_time_view' and method 'onClick'");
        // castView throws if the view is not a RelativeLayout or a subclass. Because this happens
        // before the listener is attached, a wrong class in the layout stops binding before any
        // click handler exists.
        target.explain_notice_time_view = Utils.castView(view, R.id.explain_notice_time_view, "field 'explain_notice_time_view'", RelativeLayout.class);
        // Kept under a separate name because unbind() nulls the activity field before it detaches
        // this listener.
        explainNoticeTimeView = view;
        // ButterKnife's debouncing listener shares one enabled flag across all such listeners.
        // After a click it ignores further clicks until the main thread has run the posted
        // re-enable, so two taps in the same frame, even on two different buttons here, reach
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this class forwards to this same method with the tapped view.
                // The activity therefore tells buttons apart by the view, usually its id. A new
                // click-enabled view added here does nothing unless onClick handles its id.
                target.onClick(p0);
            }
        });
        // Plain display fields: one find plus cast each, no listener. Each must still exist in the
        // layout with a compatible class, or binding fails.
        target.explain_notice_service_time_content = Utils.findRequiredViewAsType(source, R.id.explain_notice_service_time_content, "field 'explain_notice_service_time_content'", TextView.class);
        target.explain_notice_time_message = Utils.findRequiredViewAsType(source, R.id.explain_notice_time_message, "field 'explain_notice_time_message'", TextView.class);
        target.explain_right_view = Utils.findRequiredViewAsType(source, R.id.explain_right_view, "field 'explain_right_view'", IconFontTextView.class);
        target.explain_bottom_Layout = Utils.findRequiredViewAsType(source, R.id.explain_bottom_Layout, "field 'explain_bottom_Layout'", RelativeLayout.class);
        // Same find, cast, keep and listen sequence as the block above. Only the cast class
        // differs.
        view = Utils.findRequiredView(source, R.id.order_info_header_more_ico, "field 'order_info_header_more_ico' and method 'onClick'");
        // This field uses the IconFontTextView from com.core.android.widget.iconfont, not the
        // cn.DorteMex.view.textview one imported above. The class in the layout must be the one named
        // here, or the cast throws.
        target.order_info_header_more_ico = Utils.castView(view, R.id.order_info_header_more_ico, "field 'order_info_header_more_ico'", com.core.android.widget.iconfont.IconFontTextView.class);
        orderInfoHeaderMoreIco = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Looked up by a literal integer id instead of an R.id constant. The layout must contain a
        // view with exactly this id value, and renaming the resource will not update it, so a
        // changed id surfaces only as a binding failure at runtime.
        target.explain_receive_notice_ico = Utils.findRequiredViewAsType(source, 2131297923, "field 'explain_receive_notice_ico'", com.core.android.widget.iconfont.IconFontTextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, 2131297947, "field 'tv_status'", TextView.class);
        // Bound without a cast, so the field is a plain View and any view class in the layout is
        // accepted here.
        target.explain_status_parent = Utils.findRequiredView(source, R.id.explain_status_parent, "field 'explain_status_parent'");
        view = Utils.findRequiredView(source, R.id.explain_notice_view, "field 'explain_notice_view' and method 'onClick'");
        target.explain_notice_view = Utils.castView(view, R.id.explain_notice_view, "field 'explain_notice_view'", RelativeLayout.class);
        explainNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The pre-sale notice is clickable like the other notice rows. Its message text view,
        // bound just below, is display-only.
        view = Utils.findRequiredView(source, R.id.explain_preSale_notice_view, "field 'explain_preSale_notice_view' and method 'onClick'");
        target.explain_preSale_notice_view = Utils.castView(view, R.id.explain_preSale_notice_view, "field 'explain_preSale_notice_view'", RelativeLayout.class);
        explainPreSaleNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.explain_preSale_notice_message = Utils.findRequiredViewAsType(source, R.id.explain_preSale_notice_message, "field 'explain_preSale_notice_message'", TextView.class);
        view = Utils.findRequiredView(source, R.id.explain_receive_view, "field 'explain_receive_view' and method 'onClick'");
        target.explain_receive_view = Utils.castView(view, R.id.explain_receive_view, "field 'explain_receive_view'", RelativeLayout.class);
        explainReceiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.explain_notice_message = Utils.findRequiredViewAsType(source, R.id.explain_notice_message, "field 'explain_notice_message'", TextView.class);
        target.explain_receive_message = Utils.findRequiredViewAsType(source, R.id.explain_receive_message, "field 'explain_receive_message'", TextView.class);
        // Paired with tv_status above. Both use literal ids, so the same rule applies: the exact
        // id values must exist in the inflated layout.
        target.tv_status_content = Utils.findRequiredViewAsType(source, 2131297948, "field 'tv_status_content'", TextView.class);
        target.explain_status_ico = Utils.findRequiredViewAsType(source, R.id.explain_status_ico, "field 'explain_status_ico'", ImageView.class);
        target.tv_head_notice_content = Utils.findRequiredViewAsType(source, R.id.tv_head_notice_content, "field 'tv_head_notice_content'", TextView.class);
        // Bound as the project's regular-weight text view subclass. A plain TextView in the layout
        // would fail this cast.
        target.tv_head_notice_time = Utils.findRequiredViewAsType(source, R.id.tv_head_notice_time, "field 'tv_head_notice_time'", TuhuRegularTextView.class);
        // Another field that uses the com.core IconFontTextView rather than the imported cn.DorteMex
        // class.
        target.logistics_che_ico = Utils.findRequiredViewAsType(source, R.id.logistics_che_ico, "field 'logistics_che_ico'", com.core.android.widget.iconfont.IconFontTextView.class);
        // The container and the image inside it are looked up separately by literal ids. Each must
        // be present in the layout even when the screen hides it, because these lookups are
        // required.
        target.explain_qr_code_view = Utils.findRequiredViewAsType(source, 2131297942, "field 'explain_qr_code_view'", RelativeLayout.class);
        target.service_qr = Utils.findRequiredViewAsType(source, 2131297941, "field 'service_qr'", ImageView.class);
        target.explain_service_code = Utils.findRequiredViewAsType(source, R.id.explain_service_code, "field 'explain_service_code'", TextView.class);
        target.explain_service_time = Utils.findRequiredViewAsType(source, R.id.explain_service_time, "field 'explain_service_time'", TuhuRegularTextView.class);
        target.explain_service_code_describe = Utils.findRequiredViewAsType(source, R.id.explain_service_code_describe, "field 'explain_service_code_describe'", TextView.class);
        target.explain_foot_customer_view = Utils.findRequiredViewAsType(source, R.id.explain_foot_customer_view, "field 'explain_foot_customer_view'", LinearLayout.class);
        target.logistics_collage_view = Utils.findRequiredViewAsType(source, R.id.logistics_collage_view, "field 'logistics_collage_view'", RelativeLayout.class);
        target.explain_collage_view = Utils.findRequiredViewAsType(source, R.id.explain_collage_view, "field 'explain_collage_view'", LinearLayout.class);
        // The count and the three time parts are four independent required text views. Nothing
        // here links them; any formatting or ticking is up to the activity.
        target.collage_number = Utils.findRequiredViewAsType(source, R.id.collage_number, "field 'collage_number'", TuhuRegularTextView.class);
        target.logistics_collage_title = Utils.findRequiredViewAsType(source, R.id.logistics_collage_title, "field 'logistics_collage_title'", TextView.class);
        target.collage_hours = Utils.findRequiredViewAsType(source, R.id.collage_hours, "field 'collage_hours'", TuhuRegularTextView.class);
        target.collage_minutes = Utils.findRequiredViewAsType(source, R.id.collage_minutes, "field 'collage_minutes'", TuhuRegularTextView.class);
        target.collage_second = Utils.findRequiredViewAsType(source, R.id.collage_second, "field 'collage_second'", TuhuRegularTextView.class);
        target.logistics_shop_cover = Utils.findRequiredViewAsType(source, R.id.logistics_shop_cover, "field 'logistics_shop_cover'", ImageView.class);
        target.logistics_car_cover = Utils.findRequiredViewAsType(source, R.id.logistics_car_cover, "field 'logistics_car_cover'", ImageView.class);
        target.logistics_car = Utils.findRequiredViewAsType(source, R.id.logistics_car, "field 'logistics_car'", ImageView.class);
        // Four refund-area text views, each made clickable. All of them report to the same
        // onClick, so they are distinguished only by the tapped view's id.
        view = Utils.findRequiredView(source, R.id.button_refund_cancel, "field 'button_refund_cancel' and method 'onClick'");
        target.button_refund_cancel = Utils.castView(view, R.id.button_refund_cancel, "field 'button_refund_cancel'", TextView.class);
        buttonRefundCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_refund_order, "field 'button_refund_order' and method 'onClick'");
        target.button_refund_order = Utils.castView(view, R.id.button_refund_order, "field 'button_refund_order'", TextView.class);
        buttonRefundOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_refund_customer, "field 'button_refund_customer' and method 'onClick'");
        target.button_refund_customer = Utils.castView(view, R.id.button_refund_customer, "field 'button_refund_customer'", TextView.class);
        buttonRefundCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_refund_suiBian, "field 'button_refund_suiBian' and method 'onClick'");
        target.button_refund_suiBian = Utils.castView(view, R.id.button_refund_suiBian, "field 'button_refund_suiBian'", TextView.class);
        buttonRefundSuiBian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A LinearLayout is the click target here, not a text view. Taps anywhere inside the row
        // reach onClick with this container as the argument, not with the child that was touched.
        view = Utils.findRequiredView(source, R.id.ll_logistics_address_modification, "field 'll_logistics_address_modification' and method 'onClick'");
        target.ll_logistics_address_modification = Utils.castView(view, R.id.ll_logistics_address_modification, "field 'll_logistics_address_modification'", LinearLayout.class);
        llLogisticsAddressModification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.logistics_che_view, "field 'logistics_che_view' and method 'onClick'");
        target.logistics_che_view = Utils.castView(view, R.id.logistics_che_view, "field 'logistics_che_view'", RelativeLayout.class);
        logisticsCheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This image sits among clickable logistics rows but gets no listener, so taps on it do
        // not reach onClick unless a clickable parent receives them.
        target.logistics_shop_stop = Utils.findRequiredViewAsType(source, R.id.logistics_shop_stop, "field 'logistics_shop_stop'", ImageView.class);
        // Navigation and phone are both LinearLayout rows with listeners. The activity receives
        // the row itself and must look up any shop data it needs on its own.
        view = Utils.findRequiredView(source, R.id.logistics_shop_navigation, "field 'logistics_shop_navigation' and method 'onClick'");
        target.logistics_shop_navigation = Utils.castView(view, R.id.logistics_shop_navigation, "field 'logistics_shop_navigation'", LinearLayout.class);
        logisticsShopNavigation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.logistics_shop_phone, "field 'logistics_shop_phone' and method 'onClick'");
        target.logistics_shop_phone = Utils.castView(view, R.id.logistics_shop_phone, "field 'logistics_shop_phone'", LinearLayout.class);
        logisticsShopPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.logistics_shop_message = Utils.findRequiredViewAsType(source, R.id.logistics_shop_message, "field 'logistics_shop_message'", TextView.class);
        target.logistics_shop_title = Utils.findRequiredViewAsType(source, R.id.logistics_shop_title, "field 'logistics_shop_title'", TextView.class);
        // The whole shop row is also clickable, in addition to its navigation and phone rows
        // above. A tap lands on whichever clickable view is deepest under the touch, so only one
        // of them fires per tap.
        view = Utils.findRequiredView(source, R.id.logistics_shop_view, "field 'logistics_shop_view' and method 'onClick'");
        target.logistics_shop_view = Utils.castView(view, R.id.logistics_shop_view, "field 'logistics_shop_view'", RelativeLayout.class);
        logisticsShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.logistics_notice_shop_message = Utils.findRequiredViewAsType(source, R.id.logistics_notice_shop_message, "field 'logistics_notice_shop_message'", TextView.class);
        target.logistics_shop_name = Utils.findRequiredViewAsType(source, R.id.logistics_shop_name, "field 'logistics_shop_name'", TextView.class);
        target.logistics_shop_parent = Utils.findRequiredViewAsType(source, R.id.logistics_shop_parent, "field 'logistics_shop_parent'", LinearLayout.class);
        target.logistics_shop_imageView = Utils.findRequiredViewAsType(source, R.id.logistics_shop_imageView, "field 'logistics_shop_imageView'", ImageView.class);
        target.logistics_shop_address = Utils.findRequiredViewAsType(source, R.id.logistics_shop_address, "field 'logistics_shop_address'", TextView.class);
        target.logistics_shop_userName = Utils.findRequiredViewAsType(source, R.id.logistics_shop_userName, "field 'logistics_shop_userName'", TextView.class);
        target.logistics_shop_iphone = Utils.findRequiredViewAsType(source, R.id.logistics_shop_iphone, "field 'logistics_shop_iphone'", TuhuRegularTextView.class);
        // The address section is display-only here. Its one clickable part is the modification row
        // bound earlier.
        target.logistics_address_view = Utils.findRequiredViewAsType(source, R.id.logistics_address_view, "field 'logistics_address_view'", RelativeLayout.class);
        target.logistics_notice_address_message = Utils.findRequiredViewAsType(source, R.id.logistics_notice_address_message, "field 'logistics_notice_address_message'", TextView.class);
        target.logistics_address_username = Utils.findRequiredViewAsType(source, R.id.logistics_address_username, "field 'logistics_address_username'", TextView.class);
        target.logistics_address_iphone = Utils.findRequiredViewAsType(source, R.id.logistics_address_iphone, "field 'logistics_address_iphone'", TextView.class);
        target.logistics_address_describe = Utils.findRequiredViewAsType(source, R.id.logistics_address_describe, "field 'logistics_address_describe'", TextView.class);
        target.logistics_collage_action = Utils.findRequiredViewAsType(source, R.id.logistics_collage_action, "field 'logistics_collage_action'", TextView.class);
        target.logistics_car_view = Utils.findRequiredViewAsType(source, R.id.logistics_car_view, "field 'logistics_car_view'", RelativeLayout.class);
        target.logistics_car_brand = Utils.findRequiredViewAsType(source, R.id.logistics_car_brand, "field 'logistics_car_brand'", TextView.class);
        target.logistics_car_describe = Utils.findRequiredViewAsType(source, R.id.logistics_car_describe, "field 'logistics_car_describe'", TextView.class);
        // The violation row is the only click-enabled view between the car fields and the invoice
        // fields.
        view = Utils.findRequiredView(source, R.id.explain_che_violation_view, "field 'explain_che_violation_view' and method 'onClick'");
        target.explain_che_violation_view = Utils.castView(view, R.id.explain_che_violation_view, "field 'explain_che_violation_view'", RelativeLayout.class);
        explainCheViolationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The invoice text views below use literal ids and the medium-weight text view subclass. A
        // layout change in either the id value or the view class breaks binding.
        target.invoice_view = Utils.findRequiredViewAsType(source, R.id.invoice_view, "field 'invoice_view'", LinearLayout.class);
        target.tv_invoice_type = Utils.findRequiredViewAsType(source, 2131298991, "field 'tv_invoice_type'", TuhuMediumTextView.class);
        target.tv_invoice_title_content = Utils.findRequiredViewAsType(source, 2131298986, "field 'tv_invoice_title_content'", TuhuMediumTextView.class);
        target.tv_invoice_content_describe = Utils.findRequiredViewAsType(source, 2131298966, "field 'tv_invoice_content_describe'", TuhuMediumTextView.class);
        target.tv_invoice_notice_message = Utils.findRequiredViewAsType(source, 2131298979, "field 'tv_invoice_notice_message'", TextView.class);
        target.explain_detailed_view = Utils.findRequiredViewAsType(source, R.id.explain_detailed_view, "field 'explain_detailed_view'", LinearLayout.class);
        target.explain_money_view = Utils.findRequiredViewAsType(source, R.id.explain_money_view, "field 'explain_money_view'", RelativeLayout.class);
        target.explain_promotion_view = Utils.findRequiredViewAsType(source, R.id.explain_promotion_view, "field 'explain_promotion_view'", RelativeLayout.class);
        target.explain_deliveryFee_view = Utils.findRequiredViewAsType(source, R.id.explain_deliveryFee_view, "field 'explain_deliveryFee_view'", RelativeLayout.class);
        target.explain_total_price_view = Utils.findRequiredViewAsType(source, R.id.explain_total_price_view, "field 'explain_total_price_view'", RelativeLayout.class);
        target.tv_numberId = Utils.findRequiredViewAsType(source, 2131301281, "field 'tv_numberId'", TuhuMediumTextView.class);
        // Cast to Button, unlike the other text fields, so the layout must declare a Button or a
        // subclass. It has no listener of its own here.
        target.tv_copy_number = Utils.findRequiredViewAsType(source, 2131297470, "field 'tv_copy_number'", Button.class);
        target.tv_timeId = Utils.findRequiredViewAsType(source, R.id.tv_timeId, "field 'tv_timeId'", TuhuMediumTextView.class);
        // The field name ends in an underscore and matches its id exactly. Both must stay in step
        // if either is renamed.
        target.money_ = Utils.findRequiredViewAsType(source, R.id.money_, "field 'money_'", TextView.class);
        target.tv_pay_type = Utils.findRequiredViewAsType(source, 2131301691, "field 'tv_pay_type'", TuhuMediumTextView.class);
        target.tv_delivery_content = Utils.findRequiredViewAsType(source, 2131297602, "field 'tv_delivery_content'", TuhuMediumTextView.class);
        target.explain_paymentStatus_view = Utils.findRequiredViewAsType(source, R.id.explain_paymentStatus_view, "field 'explain_paymentStatus_view'", RelativeLayout.class);
        target.tv_paymentStatus_content = Utils.findRequiredViewAsType(source, 2131301693, "field 'tv_paymentStatus_content'", TuhuMediumTextView.class);
        target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TuhuMediumTextView.class);
        target.tv_deliveryFee_price = Utils.findRequiredViewAsType(source, 2131297601, "field 'tv_deliveryFee_price'", TuhuMediumTextView.class);
        target.tv_promotion_price = Utils.findRequiredViewAsType(source, 2131301915, "field 'tv_promotion_price'", TuhuMediumTextView.class);
        target.tv_explain_sumMoney = Utils.findRequiredViewAsType(source, 2131297957, "field 'tv_explain_sumMoney'", TuhuMediumTextView.class);
        target.explain_goods_qr_view = Utils.findRequiredViewAsType(source, R.id.explain_goods_qr_view, "field 'explain_goods_qr_view'", LinearLayout.class);
        target.explain_goods_qr_code = Utils.findRequiredViewAsType(source, R.id.explain_goods_qr_code, "field 'explain_goods_qr_code'", ImageView.class);
        // The field is named recyclerView but the layout id is explain_recyclerView. Only this
        // line links the two.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.explain_recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Customer and phone rows use the same clickable-row pattern. onClick gets the
        // RelativeLayout container itself.
        view = Utils.findRequiredView(source, R.id.explain_customer_view, "field 'explain_customer_view' and method 'onClick'");
        target.explain_customer_view = Utils.castView(view, R.id.explain_customer_view, "field 'explain_customer_view'", RelativeLayout.class);
        explainCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.explain_iphone_view, "field 'explain_iphone_view' and method 'onClick'");
        target.explain_iphone_view = Utils.castView(view, R.id.explain_iphone_view, "field 'explain_iphone_view'", RelativeLayout.class);
        explainIphoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iphone_name = Utils.findRequiredViewAsType(source, R.id.iphone_name, "field 'iphone_name'", TextView.class);
        // Display-only horizontal scroller. It is bound so the activity can reach it, and no
        // listener is attached.
        target.hor_scrollView = Utils.findRequiredViewAsType(source, R.id.hor_scrollView, "field 'hor_scrollView'", HorizontalScrollView.class);
        // A literal id used twice, once for the find and once for the cast. castView uses the id
        // only to build its error message, so the two must match to report the right view.
        view = Utils.findRequiredView(source, 2131297001, "field 'bt_invoice_updater' and method 'onClick'");
        target.bt_invoice_updater = Utils.castView(view, 2131297001, "field 'bt_invoice_updater'", TextView.class);
        btInvoiceUpdater = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131297000, "field 'bt_invoice_see' and method 'onClick'");
        target.bt_invoice_see = Utils.castView(view, 2131297000, "field 'bt_invoice_see'", TextView.class);
        btInvoiceSee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field is bt_customer but the layout id is button_customer. The same split between
        // field name and id applies to bt_cancel below.
        view = Utils.findRequiredView(source, R.id.button_customer, "field 'bt_customer' and method 'onClick'");
        target.bt_customer = Utils.castView(view, R.id.button_customer, "field 'bt_customer'", TextView.class);
        btCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131297007, "field 'bt_receive' and method 'onClick'");
        target.bt_receive = Utils.castView(view, 2131297007, "field 'bt_receive'", TextView.class);
        btReceive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_cancel, "field 'bt_cancel' and method 'onClick'");
        target.bt_cancel = Utils.castView(view, R.id.button_cancel, "field 'bt_cancel'", TextView.class);
        btCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Here field name and id agree (button_delay), unlike the neighbouring bt_ fields, which
        // use button_ ids or literal ids.
        view = Utils.findRequiredView(source, R.id.button_delay, "field 'button_delay' and method 'onClick'");
        target.button_delay = Utils.castView(view, R.id.button_delay, "field 'button_delay'", TextView.class);
        buttonDelay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here to the pre-sale button, each action button is bound by a literal id, cast to
        // TextView and routed to onClick. The activity must switch on these same values to tell
        // them apart.
        view = Utils.findRequiredView(source, 2131297015, "field 'bt_urge_shop' and method 'onClick'");
        target.bt_urge_shop = Utils.castView(view, 2131297015, "field 'bt_urge_shop'", TextView.class);
        btUrgeShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131297014, "field 'bt_tips_order' and method 'onClick'");
        target.bt_tips_order = Utils.castView(view, 2131297014, "field 'bt_tips_order'", TextView.class);
        btTipsOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131297002, "field 'bt_now_evaluate' and method 'onClick'");
        target.bt_now_evaluate = Utils.castView(view, 2131297002, "field 'bt_now_evaluate'", TextView.class);
        btNowEvaluate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296991, "field 'bt_add_evaluate' and method 'onClick'");
        target.bt_add_evaluate = Utils.castView(view, 2131296991, "field 'bt_add_evaluate'", TextView.class);
        btAddEvaluate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131297003, "field 'bt_order_pay' and method 'onClick'");
        target.bt_order_pay = Utils.castView(view, 2131297003, "field 'bt_order_pay'", TextView.class);
        btOrderPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296995, "field 'bt_delivery_Status' and method 'onClick'");
        target.bt_delivery_Status = Utils.castView(view, 2131296995, "field 'bt_delivery_Status'", TextView.class);
        btDeliveryStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131297008, "field 'bt_receive_car' and method 'onClick'");
        target.bt_receive_car = Utils.castView(view, 2131297008, "field 'bt_receive_car'", TextView.class);
        btReceiveCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131297005, "field 'bt_preSale' and method 'onClick'");
        target.bt_preSale = Utils.castView(view, 2131297005, "field 'bt_preSale'", TextView.class);
        btPreSale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last action button bound with a field, and it uses an R.id constant. Its listener
        // holder is cleared in unbind() like the rest.
        view = Utils.findRequiredView(source, R.id.button_price_protection, "field 'button_price_protection' and method 'onClick'");
        target.button_price_protection = Utils.castView(view, R.id.button_price_protection, "field 'button_price_protection'", TextView.class);
        buttonPriceProtection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The pre-sale detail rows are display-only: each parent container and its text view are
        // bound as a separate pair, so the activity can hide a whole row by its parent.
        target.notice_preSale_shop_message = Utils.findRequiredViewAsType(source, R.id.notice_preSale_shop_message, "field 'notice_preSale_shop_message'", TextView.class);
        target.preSale_install_time_title_parent = Utils.findRequiredViewAsType(source, R.id.preSale_install_time_title_parent, "field 'preSale_install_time_title_parent'", RelativeLayout.class);
        target.preSale_install_time = Utils.findRequiredViewAsType(source, R.id.preSale_install_time, "field 'preSale_install_time'", TextView.class);
        target.preSale_province_title_parent = Utils.findRequiredViewAsType(source, R.id.preSale_province_title_parent, "field 'preSale_province_title_parent'", RelativeLayout.class);
        target.preSale_province = Utils.findRequiredViewAsType(source, R.id.preSale_province, "field 'preSale_province'", TextView.class);
        target.preSale_address_parent = Utils.findRequiredViewAsType(source, R.id.preSale_address_parent, "field 'preSale_address_parent'", RelativeLayout.class);
        target.preSale_address = Utils.findRequiredViewAsType(source, R.id.preSale_address, "field 'preSale_address'", TextView.class);
        target.preSale_address_user_parent = Utils.findRequiredViewAsType(source, R.id.preSale_address_user_parent, "field 'preSale_address_user_parent'", RelativeLayout.class);
        target.preSale_address_user_name = Utils.findRequiredViewAsType(source, R.id.preSale_address_user_name, "field 'preSale_address_user_name'", TextView.class);
        // The field is mPromotionImageView but the id is explain_img_floating. The cast requires
        // the project's promotion image view class.
        target.mPromotionImageView = Utils.findRequiredViewAsType(source, R.id.explain_img_floating, "field 'mPromotionImageView'", PromotionImageView.class);
        // From here on the views are bound for clicks only. The description mentions just the
        // method, and no activity field is set. They must still exist in the layout, because
        // findRequiredView throws when one is absent.
        view = Utils.findRequiredView(source, R.id.order_info_header_back, "method 'onClick'");
        orderInfoHeaderBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The open and close controls both report to onClick. Any toggling of the settings panel
        // bound earlier as order_settings_parent happens in the activity, not here.
        view = Utils.findRequiredView(source, R.id.order_settings_open, "method 'onClick'");
        orderSettingsOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_settings_close, "method 'onClick'");
        orderSettingsClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.explain_customer_service, "method 'onClick'");
        explainCustomerService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A click-only view found by a literal id, with the same exact-value rule as the other
        // literal lookups. Its listener is detached through footerClickView in unbind().
        view = Utils.findRequiredView(source, 2131301011, "method 'onClick'");
        footerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The final click-only view. Once this returns, every listener in this class is attached
        // and each is tracked by one of the binding's own fields.
        view = Utils.findRequiredView(source, 2131298521, "method 'onClick'");
        secondaryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Undoes the binding exactly once. Subclasses that override this must call it, and it must run
     * on the UI thread. Calling it again throws IllegalStateException rather than failing
     * silently.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the teardown runs, while the
        // teardown still reaches the activity.
        OrderInfoExplain target = this.target;
        // A null target means an earlier unbind() already ran. Example: calling unbind() twice
        // makes the second call stop here with "Bindings already cleared."
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so even if a later line threw, a repeated call would still be refused
        // instead of running the teardown twice.
        this.target = null;

        // Nulls each activity field the constructor assigned, in the same order, so the activity
        // stops referring to these views. A field added to the constructor needs a matching line
        // here.
        target.scrollView = null;
        target.head = null;
        target.order_settings_parent = null;
        target.smartRefreshLayout = null;
        target.explain_notice_time_view = null;
        target.explain_notice_service_time_content = null;
        target.explain_notice_time_message = null;
        target.explain_right_view = null;
        target.explain_bottom_Layout = null;
        target.order_info_header_more_ico = null;
        target.explain_receive_notice_ico = null;
        target.tv_status = null;
        target.explain_status_parent = null;
        target.explain_notice_view = null;
        target.explain_preSale_notice_view = null;
        target.explain_preSale_notice_message = null;
        target.explain_receive_view = null;
        target.explain_notice_message = null;
        target.explain_receive_message = null;
        target.tv_status_content = null;
        target.explain_status_ico = null;
        target.tv_head_notice_content = null;
        target.tv_head_notice_time = null;
        target.logistics_che_ico = null;
        target.explain_qr_code_view = null;
        target.service_qr = null;
        target.explain_service_code = null;
        target.explain_service_time = null;
        target.explain_service_code_describe = null;
        target.explain_foot_customer_view = null;
        target.logistics_collage_view = null;
        target.explain_collage_view = null;
        target.collage_number = null;
        target.logistics_collage_title = null;
        target.collage_hours = null;
        target.collage_minutes = null;
        target.collage_second = null;
        target.logistics_shop_cover = null;
        target.logistics_car_cover = null;
        target.logistics_car = null;
        target.button_refund_cancel = null;
        target.button_refund_order = null;
        target.button_refund_customer = null;
        target.button_refund_suiBian = null;
        target.ll_logistics_address_modification = null;
        target.logistics_che_view = null;
        target.logistics_shop_stop = null;
        target.logistics_shop_navigation = null;
        target.logistics_shop_phone = null;
        target.logistics_shop_message = null;
        target.logistics_shop_title = null;
        target.logistics_shop_view = null;
        target.logistics_notice_shop_message = null;
        target.logistics_shop_name = null;
        target.logistics_shop_parent = null;
        target.logistics_shop_imageView = null;
        target.logistics_shop_address = null;
        target.logistics_shop_userName = null;
        target.logistics_shop_iphone = null;
        target.logistics_address_view = null;
        target.logistics_notice_address_message = null;
        target.logistics_address_username = null;
        target.logistics_address_iphone = null;
        target.logistics_address_describe = null;
        target.logistics_collage_action = null;
        target.logistics_car_view = null;
        target.logistics_car_brand = null;
        target.logistics_car_describe = null;
        target.explain_che_violation_view = null;
        target.invoice_view = null;
        target.tv_invoice_type = null;
        target.tv_invoice_title_content = null;
        target.tv_invoice_content_describe = null;
        target.tv_invoice_notice_message = null;
        target.explain_detailed_view = null;
        target.explain_money_view = null;
        target.explain_promotion_view = null;
        target.explain_deliveryFee_view = null;
        target.explain_total_price_view = null;
        target.tv_numberId = null;
        target.tv_copy_number = null;
        target.tv_timeId = null;
        target.money_ = null;
        target.tv_pay_type = null;
        target.tv_delivery_content = null;
        target.explain_paymentStatus_view = null;
        target.tv_paymentStatus_content = null;
        target.tv_total_price = null;
        target.tv_deliveryFee_price = null;
        target.tv_promotion_price = null;
        target.tv_explain_sumMoney = null;
        target.explain_goods_qr_view = null;
        target.explain_goods_qr_code = null;
        target.recyclerView = null;
        target.explain_customer_view = null;
        target.explain_iphone_view = null;
        target.iphone_name = null;
        target.hor_scrollView = null;
        target.bt_invoice_updater = null;
        target.bt_invoice_see = null;
        target.bt_customer = null;
        target.bt_receive = null;
        target.bt_cancel = null;
        target.button_delay = null;
        target.bt_urge_shop = null;
        target.bt_tips_order = null;
        target.bt_now_evaluate = null;
        target.bt_add_evaluate = null;
        target.bt_order_pay = null;
        target.bt_delivery_Status = null;
        target.bt_receive_car = null;
        target.bt_preSale = null;
        target.button_price_protection = null;
        target.notice_preSale_shop_message = null;
        target.preSale_install_time_title_parent = null;
        target.preSale_install_time = null;
        target.preSale_province_title_parent = null;
        target.preSale_province = null;
        target.preSale_address_parent = null;
        target.preSale_address = null;
        target.preSale_address_user_parent = null;
        target.preSale_address_user_name = null;
        // Last activity field. Only the listener teardown, which uses the binding's own view
        // references, follows.
        target.mPromotionImageView = null;

        // Each anonymous listener captures the activity, so a view keeping its listener would keep
        // the activity reachable. Setting the listener to null drops that link, and nulling the
        // holder drops the binding's own reference to the view.
        explainNoticeTimeView.setOnClickListener(null);
        explainNoticeTimeView = null;
        orderInfoHeaderMoreIco.setOnClickListener(null);
        orderInfoHeaderMoreIco = null;
        explainNoticeView.setOnClickListener(null);
        explainNoticeView = null;
        explainPreSaleNoticeView.setOnClickListener(null);
        explainPreSaleNoticeView = null;
        explainReceiveView.setOnClickListener(null);
        explainReceiveView = null;
        buttonRefundCancel.setOnClickListener(null);
        buttonRefundCancel = null;
        buttonRefundOrder.setOnClickListener(null);
        buttonRefundOrder = null;
        buttonRefundCustomer.setOnClickListener(null);
        buttonRefundCustomer = null;
        buttonRefundSuiBian.setOnClickListener(null);
        buttonRefundSuiBian = null;
        llLogisticsAddressModification.setOnClickListener(null);
        llLogisticsAddressModification = null;
        logisticsCheView.setOnClickListener(null);
        logisticsCheView = null;
        logisticsShopNavigation.setOnClickListener(null);
        logisticsShopNavigation = null;
        logisticsShopPhone.setOnClickListener(null);
        logisticsShopPhone = null;
        logisticsShopView.setOnClickListener(null);
        logisticsShopView = null;
        explainCheViolationView.setOnClickListener(null);
        explainCheViolationView = null;
        explainCustomerView.setOnClickListener(null);
        explainCustomerView = null;
        explainIphoneView.setOnClickListener(null);
        explainIphoneView = null;
        btInvoiceUpdater.setOnClickListener(null);
        btInvoiceUpdater = null;
        btInvoiceSee.setOnClickListener(null);
        btInvoiceSee = null;
        btCustomer.setOnClickListener(null);
        btCustomer = null;
        btReceive.setOnClickListener(null);
        btReceive = null;
        btCancel.setOnClickListener(null);
        btCancel = null;
        buttonDelay.setOnClickListener(null);
        buttonDelay = null;
        btUrgeShop.setOnClickListener(null);
        btUrgeShop = null;
        btTipsOrder.setOnClickListener(null);
        btTipsOrder = null;
        btNowEvaluate.setOnClickListener(null);
        btNowEvaluate = null;
        btAddEvaluate.setOnClickListener(null);
        btAddEvaluate = null;
        btOrderPay.setOnClickListener(null);
        btOrderPay = null;
        btDeliveryStatus.setOnClickListener(null);
        btDeliveryStatus = null;
        btReceiveCar.setOnClickListener(null);
        btReceiveCar = null;
        btPreSale.setOnClickListener(null);
        btPreSale = null;
        buttonPriceProtection.setOnClickListener(null);
        buttonPriceProtection = null;
        // These four, and the two after them, are the click-only views. Because the activity holds
        // no field for them, this is the only place their listeners are removed.
        orderInfoHeaderBack.setOnClickListener(null);
        orderInfoHeaderBack = null;
        orderSettingsOpen.setOnClickListener(null);
        orderSettingsOpen = null;
        orderSettingsClose.setOnClickListener(null);
        orderSettingsClose = null;
        explainCustomerService.setOnClickListener(null);
        explainCustomerService = null;
        footerClickView.setOnClickListener(null);
        footerClickView = null;
        secondaryClickView.setOnClickListener(null);
        // After this line the binding keeps no views and no activity. It cannot be rebound; a new
        // binding object is needed.
        secondaryClickView = null;
    }
}
