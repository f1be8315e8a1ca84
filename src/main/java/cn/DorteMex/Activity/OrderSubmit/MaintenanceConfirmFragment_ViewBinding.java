/*
 * Binds a MaintenanceConfirmFragment to its inflated layout. The constructor looks up each
 * required view under source, casts it to the field's declared type and stores it on the fragment.
 * For thirteen views it also attaches a debouncing click listener that forwards to the fragment's
 * single onClick(View). Those thirteen views are kept in this object's own fields, so unbind can
 * still detach their listeners after it has nulled the fragment's fields. The constructor runs
 * once on an already inflated layout. unbind may run at most once afterwards, and it clears both
 * the fragment's view fields and every listener installed here.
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
 * Implementing Unbinder lets the fragment hold this object and call unbind when its views are torn
 * down. Between those two points this object references both the fragment and the click-bound
 * views.
 */
public class MaintenanceConfirmFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which treats null here as proof of a second call.
     */
    private MaintenanceConfirmFragment target;

    /**
     * These thirteen fields match, one to one, the views that get a click listener in the
     * constructor. unbind needs them to remove the listeners. That includes the four click views
     * that never get a fragment field.
     */
    private View relativeNoticeView;
    private View addressRegionConfirmView;
    private View addressRegionUpdaterView;
    private View addressParentView;
    private View deliveryAddAddressParentView;
    private View invoiceParentView;
    private View bookHintLayoutView;
    private View bottomDetailParentView;
    private View buyView;
    private View couponAreaView;
    private View payAreaView;
    private View integralAreaView;
    private View deliveryFeeDistanceView;

    /**
     * Must run on the main thread because it looks up views and registers listeners. Lookups run
     * in sequence. If any required view is missing or has the wrong type, an exception stops
     * construction at that point. The fragment then keeps whatever fields were assigned before the
     * failure, and no binding object is returned.
     */
    @UiThread
    public MaintenanceConfirmFragment_ViewBinding(final MaintenanceConfirmFragment target, View source) {
        this.target = target;

        // Scratch variable, reused for each view that needs both a typed field and a click
        // listener.
        View view;
        // findRequiredViewAsType never returns null. It throws IllegalStateException, with the
        // quoted description in the message, when the id is absent under source or the view cannot
        // be cast to the given class.
        target.order_confirm_match_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_match_parent, "field 'order_confirm_match_parent'", LinearLayout.class);
        // Here and in many later lookups the id is a literal integer instead of an R.id constant.
        // It is matched against view ids exactly as written.
        target.noticeLayoutTextView = Utils.findRequiredViewAsType(source, 2131366509, "field 'noticeLayoutTextView'", NoticeLayoutTextView.class);
        target.order_confirm_integral_checkbox = Utils.findRequiredViewAsType(source, 2131366612, "field 'order_confirm_integral_checkbox'", SwitchCompat.class);
        // Click-bound views take three steps. findRequiredView fetches the view. castView checks
        // its type and fills the fragment field. The raw view is then saved for unbind. Separating
        // lookup from cast lets one reference serve both the field and the listener.
        view = Utils.findRequiredView(source, R.id.notice_view, "field 'relative_notice' and method 'onClick'");
        target.relative_notice = Utils.castView(view, R.id.notice_view, "field 'relative_notice'", RelativeLayout.class);
        // Saved here because unbind nulls the fragment field first and would otherwise have no
        // handle for detaching this listener.
        relativeNoticeView = view;
        // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself on
        // the main thread, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor forwards to the same target.onClick, so the
                // fragment must tell sources apart by v's id. The anonymous class captures target,
                // which is why unbind removes these listeners.
                target.onClick(v);
            }
        });
        target.tv_notice_message = Utils.findRequiredViewAsType(source, R.id.notice_message, "field 'tv_notice_message'", TextView.class);
        target.tv_order_confirm_merge_address_name_phone = Utils.findRequiredViewAsType(source, 2131366620, "field 'tv_order_confirm_merge_address_name_phone'", TextView.class);
        target.order_confirm_merge_address_name_password_edit = Utils.findRequiredViewAsType(source, 2131366619, "field 'order_confirm_merge_address_name_password_edit'", IconFontTextView.class);
        target.tv_order_confirm_merge_delivery_address = Utils.findRequiredViewAsType(source, 2131366639, "field 'tv_order_confirm_merge_delivery_address'", TextView.class);
        target.tv_order_confirm_merge_delivery_add_address = Utils.findRequiredViewAsType(source, 2131366636, "field 'tv_order_confirm_merge_delivery_add_address'", TextView.class);
        target.tv_order_confirm_merge_shop_distance = Utils.findRequiredViewAsType(source, 2131366686, "field 'tv_order_confirm_merge_shop_distance'", TextView.class);
        target.tv_order_confirm_merge_shop_detailed = Utils.findRequiredViewAsType(source, 2131366685, "field 'tv_order_confirm_merge_shop_detailed'", TextView.class);
        target.ll_order_confirm_merge_estimated_time_parent = Utils.findRequiredViewAsType(source, 2131366642, "field 'll_order_confirm_merge_estimated_time_parent'", LinearLayout.class);
        target.order_confirm_merge_estimated_icon = Utils.findRequiredViewAsType(source, 2131366640, "field 'order_confirm_merge_estimated_icon'", ImageView.class);
        target.tv_order_confirm_merge_estimated_time = Utils.findRequiredViewAsType(source, 2131366641, "field 'tv_order_confirm_merge_estimated_time'", TextView.class);
        target.ll_order_confirm_merge_address_region_parent = Utils.findRequiredViewAsType(source, 2131366626, "field 'll_order_confirm_merge_address_region_parent'", LinearLayout.class);
        target.tv_order_confirm_merge_address_region_address = Utils.findRequiredViewAsType(source, 2131366622, "field 'tv_order_confirm_merge_address_region_address'", TextView.class);
        // Same find, cast, save and listen sequence as the notice view. The field is typed Button,
        // so a layout change to another widget type fails at the cast.
        view = Utils.findRequiredView(source, 2131366625, "field 'bt_order_confirm_merge_address_region_confirm' and method 'onClick'");
        target.bt_order_confirm_merge_address_region_confirm = Utils.castView(view, 2131366625, "field 'bt_order_confirm_merge_address_region_confirm'", Button.class);
        addressRegionConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The confirm and updater buttons both use the shared onClick and differ only by view id.
        view = Utils.findRequiredView(source, 2131366631, "field 'bt_order_confirm_merge_address_region_updater' and method 'onClick'");
        target.bt_order_confirm_merge_address_region_updater = Utils.castView(view, 2131366631, "field 'bt_order_confirm_merge_address_region_updater'", Button.class);
        addressRegionUpdaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plain lookups like this only fill a fragment field. They add no listener and need no
        // field here, so unbind just nulls them.
        target.order_confirm_merge_product_spread_wrap = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_spread_wrap, "field 'order_confirm_merge_product_spread_wrap'", RelativeLayout.class);
        // This RelativeLayout container is itself the click target, separate from the text views
        // inside the same address area that were bound above without listeners.
        view = Utils.findRequiredView(source, 2131366621, "field 'order_confirm_merge_address_parent' and method 'onClick'");
        target.order_confirm_merge_address_parent = Utils.castView(view, 2131366621, "field 'order_confirm_merge_address_parent'", RelativeLayout.class);
        addressParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131366637, "field 'order_confirm_merge_delivery_add_address_parent' and method 'onClick'");
        target.order_confirm_merge_delivery_add_address_parent = Utils.castView(view, 2131366637, "field 'order_confirm_merge_delivery_add_address_parent'", LinearLayout.class);
        deliveryAddAddressParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This binding sets no adapter or layout manager on this RecyclerView or on
        // optionalRecyclerView below; it only finds and assigns them.
        target.product_recyclerView = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_recyclerView, "field 'product_recyclerView'", RecyclerView.class);
        target.order_confirm_merge_product_spread_content = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_spread_content, "field 'order_confirm_merge_product_spread_content'", TextView.class);
        target.order_confirm_merge_product_spread_icon = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_spread_icon, "field 'order_confirm_merge_product_spread_icon'", IconFontTextView.class);
        target.order_power_insurance = Utils.findRequiredViewAsType(source, R.id.order_power_insurance, "field 'order_power_insurance'", FrameLayout.class);
        target.tv_order_power_title = Utils.findRequiredViewAsType(source, R.id.order_power_title, "field 'tv_order_power_title'", TextView.class);
        target.tv_order_power_description = Utils.findRequiredViewAsType(source, R.id.order_power_description, "field 'tv_order_power_description'", TextView.class);
        target.order_confirm_merge_product_optional_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_optional_parent, "field 'order_confirm_merge_product_optional_parent'", LinearLayout.class);
        target.optionalRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_optional_recyclerView, "field 'optionalRecyclerView'", RecyclerView.class);
        target.order_confirm_merge_product_optional_affiliate_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_optional_affiliate_parent, "field 'order_confirm_merge_product_optional_affiliate_parent'", LinearLayout.class);
        target.order_confirm_merge_user_area_pay_icon = Utils.findRequiredViewAsType(source, 2131366717, "field 'order_confirm_merge_user_area_pay_icon'", IconFontTextView.class);
        target.tv_order_confirm_merge_user_area_pay_name = Utils.findRequiredViewAsType(source, 2131366719, "field 'tv_order_confirm_merge_user_area_pay_name'", TextView.class);
        target.tv_order_confirm_merge_user_area_pay_installment = Utils.findRequiredViewAsType(source, 2131366718, "field 'tv_order_confirm_merge_user_area_pay_installment'", TextView.class);
        target.tv_order_confirm_merge_user_area_coupon_name = Utils.findRequiredViewAsType(source, 2131366700, "field 'tv_order_confirm_merge_user_area_coupon_name'", TextView.class);
        target.tv_order_confirm_merge_user_area_coupon_prices = Utils.findRequiredViewAsType(source, 2131366703, "field 'tv_order_confirm_merge_user_area_coupon_prices'", TextView.class);
        target.order_confirm_merge_user_area_coupon_icon = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_coupon_icon, "field 'order_confirm_merge_user_area_coupon_icon'", IconFontTextView.class);
        target.ll_order_confirm_merge_user_area_integral_parent = Utils.findRequiredViewAsType(source, 2131366709, "field 'll_order_confirm_merge_user_area_integral_parent'", LinearLayout.class);
        target.tv_order_confirm_merge_user_area_integral_name = Utils.findRequiredViewAsType(source, 2131366708, "field 'tv_order_confirm_merge_user_area_integral_name'", TextView.class);
        target.tv_order_confirm_merge_user_area_integral_content = Utils.findRequiredViewAsType(source, 2131366705, "field 'tv_order_confirm_merge_user_area_integral_content'", TextView.class);
        target.order_confirm_merge_user_area_integral_content_icon = Utils.findRequiredViewAsType(source, 2131366706, "field 'order_confirm_merge_user_area_integral_content_icon'", IconFontTextView.class);
        // The invoice container is clickable through the shared onClick. Its name text view, bound
        // next, gets no listener of its own.
        view = Utils.findRequiredView(source, 2131366713, "field 'll_order_confirm_merge_user_area_invoice_parent' and method 'onClick'");
        target.ll_order_confirm_merge_user_area_invoice_parent = Utils.castView(view, 2131366713, "field 'll_order_confirm_merge_user_area_invoice_parent'", LinearLayout.class);
        invoiceParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_order_confirm_merge_user_area_invoice_name = Utils.findRequiredViewAsType(source, 2131366712, "field 'tv_order_confirm_merge_user_area_invoice_name'", TextView.class);
        // The total price field must be a PriceTextView. A plain TextView at this id fails the
        // cast here.
        target.tv_productTotalPrice = Utils.findRequiredViewAsType(source, 2131366594, "field 'tv_productTotalPrice'", PriceTextView.class);
        target.tv_productTotalMarketingPrice = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_total_marketingPrice, "field 'tv_productTotalMarketingPrice'", TextView.class);
        target.order_confirm_bottom_order_description = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_order_description, "field 'order_confirm_bottom_order_description'", TextView.class);
        target.order_confirm_merge_user_activity_coupon_parent = Utils.findRequiredViewAsType(source, 2131366689, "field 'order_confirm_merge_user_activity_coupon_parent'", RelativeLayout.class);
        target.order_confirm_merge_user_activity_coupon_prices = Utils.findRequiredViewAsType(source, 2131366690, "field 'order_confirm_merge_user_activity_coupon_prices'", TextView.class);
        target.order_confirm_merge_user_deliveryFee_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_deliveryFee_parent, "field 'order_confirm_merge_user_deliveryFee_parent'", RelativeLayout.class);
        target.order_confirm_merge_user_deliveryFee_icon = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_deliveryFee_icon, "field 'order_confirm_merge_user_deliveryFee_icon'", TextView.class);
        target.order_confirm_merge_user_deliveryFee_prices = Utils.findRequiredViewAsType(source, 2131366735, "field 'order_confirm_merge_user_deliveryFee_prices'", TextView.class);
        target.tireBookHint_Relative = Utils.findRequiredViewAsType(source, R.id.tireBookHint_Relative, "field 'tireBookHint_Relative'", RelativeLayout.class);
        // The layout id tireBookHint_layout fills the field layout_BookHint_warp. Renaming one
        // does not rename the other, and both strings must stay in step with the fragment field.
        view = Utils.findRequiredView(source, R.id.tireBookHint_layout, "field 'layout_BookHint_warp' and method 'onClick'");
        target.layout_BookHint_warp = Utils.castView(view, R.id.tireBookHint_layout, "field 'layout_BookHint_warp'", LinearLayout.class);
        bookHintLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tireBookHint_text = Utils.findRequiredViewAsType(source, R.id.tireBookHint_text, "field 'tireBookHint_text'", TextView.class);
        target.order_confirm_bottom_price_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_price_parent, "field 'order_confirm_bottom_price_parent'", LinearLayout.class);
        target.order_confirm_bottom_icon_parent = Utils.findRequiredViewAsType(source, 2131366581, "field 'order_confirm_bottom_icon_parent'", IconFontTextView.class);
        // The bottom detail container is both a typed RelativeLayout field and a click target
        // routed to the shared onClick.
        view = Utils.findRequiredView(source, R.id.order_confirm_bottom_detail_parent, "field 'order_confirm_bottom_detail_parent' and method 'onClick'");
        target.order_confirm_bottom_detail_parent = Utils.castView(view, R.id.order_confirm_bottom_detail_parent, "field 'order_confirm_bottom_detail_parent'", RelativeLayout.class);
        bottomDetailParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.order_confirm_bottom_coupon_prices_wrap = Utils.findRequiredViewAsType(source, 2131366577, "field 'order_confirm_bottom_coupon_prices_wrap'", RelativeLayout.class);
        target.order_confirm_bottom_total_coupon_price = Utils.findRequiredViewAsType(source, 2131366590, "field 'order_confirm_bottom_total_coupon_price'", TextView.class);
        target.order_confirm_bottom_description_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_description_parent, "field 'order_confirm_bottom_description_parent'", LinearLayout.class);
        target.order_confirm_bottom_total_title = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_total_title, "field 'order_confirm_bottom_total_title'", TextView.class);
        // Bound with findRequiredView and no cast, so any View type is accepted at this id. The
        // fragment field receives it as a plain View.
        target.order_confirm_popup = Utils.findRequiredView(source, R.id.order_confirm_popup, "field 'order_confirm_popup'");
        // The buy control's field is bt_ok while its id is order_confirm_bottom_order_buy. The
        // field is typed TextView, so a Button subclass also passes this cast.
        view = Utils.findRequiredView(source, R.id.order_confirm_bottom_order_buy, "field 'bt_ok' and method 'onClick'");
        target.bt_ok = Utils.castView(view, R.id.order_confirm_bottom_order_buy, "field 'bt_ok'", TextView.class);
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on, four views are bound only for clicks. The description names just method
        // 'onClick' and no field, so nothing is assigned on the fragment. The field here is the
        // only handle unbind has for each of them.
        view = Utils.findRequiredView(source, 2131366702, "method 'onClick'");
        couponAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The pay area container forwards clicks the same way. Its icon and text views were bound
        // earlier as plain fields.
        view = Utils.findRequiredView(source, R.id.order_confirm_merge_user_area_pay_parent, "method 'onClick'");
        payAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Another click-only view; the integral icon and texts bound above carry no listener.
        view = Utils.findRequiredView(source, 2131366707, "method 'onClick'");
        integralAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Last click-only binding. It finishes the thirteen listener views that unbind later
        // detaches.
        view = Utils.findRequiredView(source, R.id.order_confirm_merge_user_deliveryFee_distance, "method 'onClick'");
        deliveryFeeDistanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MaintenanceConfirmFragment target = this.target;
        // A second call finds target already null and throws, so callers must unbind only once.
        // The first call cannot fail this check, because a constructed object always has target
        // set.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first. The local copy above is what the following lines write through, and after
        // this the binding no longer references the fragment.
        this.target = null;

        // Nulls every fragment field the constructor assigned, in the same order, so the fragment
        // stops holding the view hierarchy. Fragment code that reads these fields after unbind
        // will see null.
        target.order_confirm_match_parent = null;
        target.noticeLayoutTextView = null;
        target.order_confirm_integral_checkbox = null;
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
        target.tv_order_confirm_merge_user_area_coupon_name = null;
        target.tv_order_confirm_merge_user_area_coupon_prices = null;
        target.order_confirm_merge_user_area_coupon_icon = null;
        target.ll_order_confirm_merge_user_area_integral_parent = null;
        target.tv_order_confirm_merge_user_area_integral_name = null;
        target.tv_order_confirm_merge_user_area_integral_content = null;
        target.order_confirm_merge_user_area_integral_content_icon = null;
        target.ll_order_confirm_merge_user_area_invoice_parent = null;
        target.tv_order_confirm_merge_user_area_invoice_name = null;
        target.tv_productTotalPrice = null;
        target.tv_productTotalMarketingPrice = null;
        target.order_confirm_bottom_order_description = null;
        target.order_confirm_merge_user_activity_coupon_parent = null;
        target.order_confirm_merge_user_activity_coupon_prices = null;
        target.order_confirm_merge_user_deliveryFee_parent = null;
        target.order_confirm_merge_user_deliveryFee_icon = null;
        target.order_confirm_merge_user_deliveryFee_prices = null;
        target.tireBookHint_Relative = null;
        target.layout_BookHint_warp = null;
        target.tireBookHint_text = null;
        target.order_confirm_bottom_price_parent = null;
        target.order_confirm_bottom_icon_parent = null;
        target.order_confirm_bottom_detail_parent = null;
        target.order_confirm_bottom_coupon_prices_wrap = null;
        target.order_confirm_bottom_total_coupon_price = null;
        target.order_confirm_bottom_description_parent = null;
        target.order_confirm_bottom_total_title = null;
        target.order_confirm_popup = null;
        target.bt_ok = null;

        // Removing each listener breaks the chain from view to anonymous listener to fragment, and
        // then the binding's own handle is dropped. All thirteen saved views are non-null here,
        // because the constructor either assigned each one or threw.
        relativeNoticeView.setOnClickListener(null);
        relativeNoticeView = null;
        addressRegionConfirmView.setOnClickListener(null);
        addressRegionConfirmView = null;
        addressRegionUpdaterView.setOnClickListener(null);
        addressRegionUpdaterView = null;
        addressParentView.setOnClickListener(null);
        addressParentView = null;
        deliveryAddAddressParentView.setOnClickListener(null);
        deliveryAddAddressParentView = null;
        invoiceParentView.setOnClickListener(null);
        invoiceParentView = null;
        bookHintLayoutView.setOnClickListener(null);
        bookHintLayoutView = null;
        bottomDetailParentView.setOnClickListener(null);
        bottomDetailParentView = null;
        buyView.setOnClickListener(null);
        buyView = null;
        // The four click-only views are detached the same way. They had no fragment field to null
        // above, so this is the only cleanup they get.
        couponAreaView.setOnClickListener(null);
        couponAreaView = null;
        payAreaView.setOnClickListener(null);
        payAreaView = null;
        integralAreaView.setOnClickListener(null);
        integralAreaView = null;
        deliveryFeeDistanceView.setOnClickListener(null);
        deliveryFeeDistanceView = null;
    }
}
