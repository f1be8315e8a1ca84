/*
 * Connects the tire order confirmation fragment to its inflated layout. The constructor looks up
 * each required view under a root view by resource id, casts it to the type of the fragment field
 * that receives it, and stores it on the fragment. Every tappable view gets a debouncing click
 * listener, and all of these listeners forward to the fragment's single onClick. The tappable
 * views are also kept in this object's own fields so that unbind can detach their listeners later.
 * The constructor must run first, on the main thread; unbind then nulls every fragment field it
 * set, removes the listeners, and can succeed only once.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.view.View;
import android.widget.Button;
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
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.YDistanceNestedScrollView;
import cn.DorteMex.widget.textview.PriceTextView;

/**
 * 轮胎下单确认页面的视图绑定
 */
public class TireConfirmFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields the constructor fills in. unbind sets this to null, which is how a
     * second call to unbind is detected and rejected.
     */
    private TireConfirmFragment target;

    /**
     * Views that received a click listener in the constructor, thirteen in all. They are held here
     * as well as on the fragment because three of them (the address, delivery and integral click
     * areas) have no fragment field at all. unbind needs a reference to every one of them to call
     * setOnClickListener(null).
     */
    private View noticeDetailView;
    private View clickableAddressView;
    private View clickableDeliveryView;
    private View clickableIntegralView;
    private View tireInsuranceView;
    private View productCollectionView;
    private View userAreaPayView;
    private View userAreaCouponView;
    private View userAreaInvoiceView;
    private View addressRegionConfirmView;
    private View addressRegionUpdaterView;
    private View bottomDetailView;
    private View orderBuyView;

    /**
     * Each lookup throws IllegalStateException if source has no view with the id, and the quoted
     * description names the field in the message. A layout edit that drops or renames an id
     * therefore fails at bind time instead of leaving a null field. castView and the AsType
     * variant throw in the same way when the view found is not an instance of the requested class.
     */
    @UiThread
    public TireConfirmFragment_ViewBinding(final TireConfirmFragment target, View source) {
        // The anonymous listeners below capture the final parameter, not this field. Nulling this
        // field in unbind therefore does not silence them; removing the listeners there does.
        this.target = target;

        // 滑动视图
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.order_confirm_group_scroll, "field 'nestedScrollView'", YDistanceNestedScrollView.class);
        // findRequiredViewAsType combines the lookup and the cast. Its class argument fixes the
        // returned type, so that class must be the field's type or a subclass of it for the
        // assignment to compile. The view found at runtime must also be an instance of that class.
        target.noticeLayoutTextView = Utils.findRequiredViewAsType(source, R.id.order_confirm_notice_layout, "field 'noticeLayoutTextView'", NoticeLayoutTextView.class);

        // 使用积分
        target.order_confirm_integral_checkbox = Utils.findRequiredViewAsType(source, R.id.order_confirm_integral_checkbox, "field 'order_confirm_integral_checkbox'", SwitchCompat.class);

        // 配送详情
        target.tv_order_confirm_merge_address_name_phone = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_address_name_phone, "field 'tv_order_confirm_merge_address_name_phone'", TextView.class);
        target.order_confirm_merge_address_name_password_edit = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_address_name_password_edit, "field 'order_confirm_merge_address_name_password_edit'", IconFontTextView.class);
        target.tv_order_confirm_merge_delivery_address = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_delivery_address, "field 'tv_order_confirm_merge_delivery_address'", TextView.class);
        target.tv_order_confirm_merge_delivery_add_address = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_delivery_add_address, "field 'tv_order_confirm_merge_delivery_add_address'", TextView.class);
        target.tv_order_confirm_merge_shop_distance = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_shop_distance, "field 'tv_order_confirm_merge_shop_distance'", TextView.class);
        target.tv_order_confirm_merge_shop_detailed = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_shop_detailed, "field 'tv_order_confirm_merge_shop_detailed'", TextView.class);
        target.ll_order_confirm_merge_estimated_time_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_estimated_time_parent, "field 'll_order_confirm_merge_estimated_time_parent'", LinearLayout.class);
        target.order_confirm_merge_estimated_icon = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_estimated_icon, "field 'order_confirm_merge_estimated_icon'", ImageView.class);
        target.tv_order_confirm_merge_estimated_time = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_estimated_time, "field 'tv_order_confirm_merge_estimated_time'", TextView.class);
        target.ll_order_confirm_merge_address_region_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_address_region_parent, "field 'll_order_confirm_merge_address_region_parent'", LinearLayout.class);
        target.tv_order_confirm_merge_address_region_address = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_address_region_address, "field 'tv_order_confirm_merge_address_region_address'", TextView.class);
        // Views that also get a listener use a two-step form. findRequiredView returns a plain
        // View, which is used for the listener and for this object's own field. castView then
        // narrows it to the fragment field's type. The description names both the field and
        // 'onClick', so a missing id reports both bindings.
        View regionConfirm = Utils.findRequiredView(source, R.id.order_confirm_merge_address_region_confirm, "field 'bt_order_confirm_merge_address_region_confirm' and method 'onClick'");
        target.bt_order_confirm_merge_address_region_confirm = Utils.castView(regionConfirm, R.id.order_confirm_merge_address_region_confirm, "field 'bt_order_confirm_merge_address_region_confirm'", Button.class);
        // Kept so that unbind can detach this listener; the fragment field alone would not be
        // enough, because unbind nulls it first.
        addressRegionConfirmView = regionConfirm;
        // DebouncingOnClickListener runs doClick only while a flag shared by all its instances is
        // set. It clears the flag and posts a task to set it again, so a second tap on any
        // debounced view before that task runs is dropped.
        regionConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // v is the clicked view itself. Every listener here forwards to this same method,
                // so the fragment can tell the sources apart only by v.getId(). In this case that
                // id is order_confirm_merge_address_region_confirm.
                target.onClick(v);
            }
        });
        // Follows the same pattern as the confirm button above. The two region buttons share one
        // handler and are distinguished only by their ids.
        View regionUpdater = Utils.findRequiredView(source, R.id.order_confirm_merge_address_region_updater, "field 'bt_order_confirm_merge_address_region_updater' and method 'onClick'");
        target.bt_order_confirm_merge_address_region_updater = Utils.castView(regionUpdater, R.id.order_confirm_merge_address_region_updater, "field 'bt_order_confirm_merge_address_region_updater'", Button.class);
        addressRegionUpdaterView = regionUpdater;
        regionUpdater.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // 产品信息
        target.order_confirm_merge_product_title_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_title_parent, "field 'order_confirm_merge_product_title_parent'", LinearLayout.class);
        // Views that have no listener need only the single-step lookup and cast, and nothing is
        // stored for them in this object.
        target.order_confirm_merge_product_installation_img = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_installation_img, "field 'order_confirm_merge_product_installation_img'", TextView.class);
        target.order_confirm_merge_product_imageView = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_imageView, "field 'order_confirm_merge_product_imageView'", ImageView.class);
        target.order_confirm_merge_product_realDealTagUrl = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_realDealTagUrl, "field 'order_confirm_merge_product_realDealTagUrl'", TextView.class);
        target.tv_order_confirm_merge_product_name = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_name, "field 'tv_order_confirm_merge_product_name'", TextView.class);
        target.tv_order_confirm_merge_product_count = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_count, "field 'tv_order_confirm_merge_product_count'", TextView.class);
        target.tv_order_confirm_merge_product_tire_insurance_a = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_tire_insurance_a, "field 'tv_order_confirm_merge_product_tire_insurance_a'", TextView.class);
        // A LinearLayout receives the listener here. Calling setOnClickListener also marks the
        // view clickable, so the whole row accepts taps even if the layout never declares it
        // clickable.
        View tireInsurance = Utils.findRequiredView(source, R.id.order_confirm_merge_product_tire_insurance_b, "field 'll_order_confirm_merge_product_tire_insurance_b' and method 'onClick'");
        target.ll_order_confirm_merge_product_tire_insurance_b = Utils.castView(tireInsurance, R.id.order_confirm_merge_product_tire_insurance_b, "field 'll_order_confirm_merge_product_tire_insurance_b'", LinearLayout.class);
        tireInsuranceView = tireInsurance;
        tireInsurance.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_order_confirm_merge_product_tire_insurance_content = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_tire_insurance_content, "field 'tv_order_confirm_merge_product_tire_insurance_content'", TextView.class);
        // Only the RecyclerView itself is found here. No adapter or layout manager is set in this
        // class, so the fragment must supply both.
        target.product_recyclerView = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_recyclerView, "field 'product_recyclerView'", RecyclerView.class);
        // The collection text view is both stored on the fragment and given the shared debounced
        // handler. Its id is what onClick receives.
        View productCollection = Utils.findRequiredView(source, R.id.order_confirm_merge_product_collection, "field 'tv_order_confirm_merge_product_collection' and method 'onClick'");
        target.tv_order_confirm_merge_product_collection = Utils.castView(productCollection, R.id.order_confirm_merge_product_collection, "field 'tv_order_confirm_merge_product_collection'", TextView.class);
        productCollectionView = productCollection;
        productCollection.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.order_confirm_merge_product_spread_icon = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_spread_icon, "field 'order_confirm_merge_product_spread_icon'", IconFontTextView.class);
        target.order_confirm_merge_tags_wrap = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_tags_wrap, "field 'order_confirm_merge_tags_wrap'", LinearLayout.class);
        target.order_confirm_merge_low_wrap = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_low_wrap, "field 'order_confirm_merge_low_wrap'", RelativeLayout.class);
        target.order_confirm_merge_product_low_content = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_low_content, "field 'order_confirm_merge_product_low_content'", TextView.class);
        target.order_confirm_merge_product_spread_wrap = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_spread_wrap, "field 'order_confirm_merge_product_spread_wrap'", RelativeLayout.class);
        target.order_confirm_merge_product_optional_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_optional_parent, "field 'order_confirm_merge_product_optional_parent'", LinearLayout.class);
        // Unlike its neighbours, this id comes from com.dortemex.android.bbs.R rather than the app's
        // own R. The view must therefore exist in the inflated layout under that module's id, or
        // the required lookup throws.
        target.lyt_parent = Utils.findRequiredViewAsType(source, com.dortemex.android.bbs.R.id.lyt_parent, "field 'lyt_parent'", LinearLayout.class);
        target.order_confirm_merge_optional_imageView = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_optional_imageView, "field 'order_confirm_merge_optional_imageView'", ImageView.class);
        // This is the second RecyclerView, bound separately from product_recyclerView. Each has
        // its own id, so swapping the two ids in the layout would silently swap the fields.
        target.optionalRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_optional_recyclerView, "field 'optionalRecyclerView'", RecyclerView.class);
        target.order_confirm_merge_product_optional_affiliate_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_optional_affiliate_parent, "field 'order_confirm_merge_product_optional_affiliate_parent'", LinearLayout.class);

        // 用户数据
        target.order_confirm_merge_user_area_pay_icon = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_pay_icon, "field 'order_confirm_merge_user_area_pay_icon'", IconFontTextView.class);
        target.tv_order_confirm_merge_user_area_pay_name = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_pay_name, "field 'tv_order_confirm_merge_user_area_pay_name'", TextView.class);
        target.tv_order_confirm_merge_user_area_pay_installment = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_pay_installment, "field 'tv_order_confirm_merge_user_area_pay_installment'", TextView.class);
        // The listener sits on the row container rather than on its icon and name children. Taps
        // on those children reach the row unless a child consumes the touch itself.
        View userAreaPay = Utils.findRequiredView(source, R.id.order_confirm_merge_user_area_pay_parent, "field 'order_confirm_merge_user_area_pay_parent' and method 'onClick'");
        target.order_confirm_merge_user_area_pay_parent = Utils.castView(userAreaPay, R.id.order_confirm_merge_user_area_pay_parent, "field 'order_confirm_merge_user_area_pay_parent'", RelativeLayout.class);
        userAreaPayView = userAreaPay;
        userAreaPay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_order_confirm_merge_user_area_coupon_name = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_coupon_name, "field 'tv_order_confirm_merge_user_area_coupon_name'", TextView.class);
        target.img_coupon = Utils.findRequiredViewAsType(source, R.id.img_coupon, "field 'img_coupon'", ImageView.class);
        target.tv_order_confirm_merge_user_area_coupon_prices = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_coupon_prices, "field 'tv_order_confirm_merge_user_area_coupon_prices'", TextView.class);
        target.order_confirm_merge_user_area_coupon_icon = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_coupon_icon, "field 'order_confirm_merge_user_area_coupon_icon'", IconFontTextView.class);
        // The coupon row is wired the same way as the pay row. Its icon and price children above
        // are stored only for display.
        View userAreaCoupon = Utils.findRequiredView(source, R.id.order_confirm_merge_user_area_coupon_parent, "field 'order_confirm_merge_user_area_coupon_parent' and method 'onClick'");
        target.order_confirm_merge_user_area_coupon_parent = Utils.castView(userAreaCoupon, R.id.order_confirm_merge_user_area_coupon_parent, "field 'order_confirm_merge_user_area_coupon_parent'", RelativeLayout.class);
        userAreaCouponView = userAreaCoupon;
        userAreaCoupon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.order_confirm_merge_user_area_reduceAmount_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_reduceAmount_parent, "field 'order_confirm_merge_user_area_reduceAmount_parent'", RelativeLayout.class);
        target.order_confirm_merge_user_area_reduceAmount_name = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_reduceAmount_name, "field 'order_confirm_merge_user_area_reduceAmount_name'", TuhuRegularTextView.class);
        target.ll_order_confirm_merge_user_area_integral_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_integral_parent, "field 'll_order_confirm_merge_user_area_integral_parent'", LinearLayout.class);
        target.tv_order_confirm_merge_user_area_integral_name = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_integral_name, "field 'tv_order_confirm_merge_user_area_integral_name'", TextView.class);
        target.tv_order_confirm_merge_user_area_integral_content = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_integral_content, "field 'tv_order_confirm_merge_user_area_integral_content'", TextView.class);
        target.order_confirm_merge_user_area_integral_content_icon = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_integral_content_icon, "field 'order_confirm_merge_user_area_integral_content_icon'", IconFontTextView.class);
        // The invoice row is bound as a LinearLayout here, whereas the pay and coupon rows are
        // RelativeLayouts. The layout must declare matching classes, or castView throws.
        View userAreaInvoice = Utils.findRequiredView(source, R.id.order_confirm_merge_user_area_invoice_parent, "field 'll_order_confirm_merge_user_area_invoice_parent' and method 'onClick'");
        target.ll_order_confirm_merge_user_area_invoice_parent = Utils.castView(userAreaInvoice, R.id.order_confirm_merge_user_area_invoice_parent, "field 'll_order_confirm_merge_user_area_invoice_parent'", LinearLayout.class);
        userAreaInvoiceView = userAreaInvoice;
        userAreaInvoice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_order_confirm_merge_user_area_invoice_name = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_invoice_name, "field 'tv_order_confirm_merge_user_area_invoice_name'", TextView.class);

        // 底部数据
        target.order_confirm_bottom_total_price_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_total_price_parent, "field 'order_confirm_bottom_total_price_parent'", LinearLayout.class);
        target.order_confirm_bottom_description_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_description_parent, "field 'order_confirm_bottom_description_parent'", LinearLayout.class);
        target.order_confirm_bottom_coupon_prices_wrap = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_coupon_prices_wrap, "field 'order_confirm_bottom_coupon_prices_wrap'", RelativeLayout.class);
        target.order_confirm_bottom_total_coupon_price = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_total_coupon_price, "field 'order_confirm_bottom_total_coupon_price'", TextView.class);
        // The field receives a PriceTextView. If the layout declares a plain TextView for this id,
        // the runtime cast fails at bind time.
        target.tv_productTotalPrice = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_total_price, "field 'tv_productTotalPrice'", PriceTextView.class);
        target.tv_productTotalMarketingPrice = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_total_marketingPrice, "field 'tv_productTotalMarketingPrice'", TextView.class);
        target.order_confirm_merge_user_deliveryFee_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_deliveryFee_parent, "field 'order_confirm_merge_user_deliveryFee_parent'", RelativeLayout.class);
        target.order_confirm_merge_user_deliveryFee_prices = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_deliveryFee_prices, "field 'order_confirm_merge_user_deliveryFee_prices'", TuhuRegularTextView.class);
        target.order_confirm_merge_product_promise_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_product_promise_parent, "field 'order_confirm_merge_product_promise_parent'", LinearLayout.class);
        target.order_promise_item_wrap = Utils.findRequiredViewAsType(source, R.id.order_promise_item_wrap, "field 'order_promise_item_wrap'", LinearLayout.class);
        target.order_confirm_bottom_price_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_price_parent, "field 'order_confirm_bottom_price_parent'", LinearLayout.class);
        target.order_confirm_bottom_icon_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_icon_parent, "field 'order_confirm_bottom_icon_parent'", IconFontTextView.class);
        // The bottom detail container is the only tappable view in the bottom price section. The
        // price and title views around it carry no listener.
        View bottomDetail = Utils.findRequiredView(source, R.id.order_confirm_bottom_detail_parent, "field 'order_confirm_bottom_detail_parent' and method 'onClick'");
        target.order_confirm_bottom_detail_parent = Utils.castView(bottomDetail, R.id.order_confirm_bottom_detail_parent, "field 'order_confirm_bottom_detail_parent'", RelativeLayout.class);
        bottomDetailView = bottomDetail;
        bottomDetail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.order_confirm_bottom_total_title = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_total_title, "field 'order_confirm_bottom_total_title'", TextView.class);
        // The plain findRequiredView is used with no cast, so the field must accept a View. Any
        // widget class in the layout satisfies it.
        target.order_confirm_popup = Utils.findRequiredView(source, R.id.order_confirm_popup, "field 'order_confirm_popup'");

        // 订购
        View orderBuy = Utils.findRequiredView(source, R.id.order_confirm_bottom_order_buy, "field 'bt_ok' and method 'onClick'");
        target.bt_ok = Utils.castView(orderBuy, R.id.order_confirm_bottom_order_buy, "field 'bt_ok'", TextView.class);
        orderBuyView = orderBuy;
        orderBuy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Lookup order has no effect on the results. Each call searches source independently, so
        // entries can be regrouped between sections without changing behaviour.
        target.region_address_wrap = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_region_address_wrap, "field 'region_address_wrap'", LinearLayout.class);

        // 活动提醒
        View noticeDetail = Utils.findRequiredView(source, R.id.order_confirm_notice_detail, "field 'icon_notice_detail' and method 'onClick'");
        // Here the fully qualified com.core.android.widget.iconfont.IconFontTextView is used. It
        // is a different class from the imported cn.DorteMex.view.textview.IconFontTextView used for
        // the other icon fields, so the two types cannot be swapped.
        target.icon_notice_detail = Utils.castView(noticeDetail, R.id.order_confirm_notice_detail, "field 'icon_notice_detail'", com.core.android.widget.iconfont.IconFontTextView.class);
        // Kept for unbind, like the other listener-carrying views.
        noticeDetailView = noticeDetail;
        noticeDetail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // 点击事件
        clickableAddressView = Utils.findRequiredView(source, R.id.order_confirm_merge_clickable_address, "method 'onClick'");
        clickableAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The delivery click area is handled exactly like the address area; onClick tells them
        // apart by id.
        clickableDeliveryView = Utils.findRequiredView(source, R.id.order_confirm_merge_clickable_delivery, "method 'onClick'");
        clickableDeliveryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The integral click area is the last binding. Once the constructor returns, every field
        // declared in this class is non-null.
        clickableIntegralView = Utils.findRequiredView(source, R.id.order_confirm_merge_clickable_integral, "method 'onClick'");
        clickableIntegralView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TireConfirmFragment target = this.target;
        // A second call finds the field already null and throws. unbind can therefore succeed only
        // once for each constructor call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before any other work, and the local copy is used for the rest of
        // the method.
        this.target = null;

        // 滑动视图
        target.nestedScrollView = null;
        target.noticeLayoutTextView = null;

        // 使用积分
        target.order_confirm_integral_checkbox = null;

        // 配送详情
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

        // 产品信息
        target.order_confirm_merge_product_title_parent = null;
        target.order_confirm_merge_product_installation_img = null;
        target.order_confirm_merge_product_imageView = null;
        target.order_confirm_merge_product_realDealTagUrl = null;
        target.tv_order_confirm_merge_product_name = null;
        target.tv_order_confirm_merge_product_count = null;
        target.tv_order_confirm_merge_product_tire_insurance_a = null;
        target.ll_order_confirm_merge_product_tire_insurance_b = null;
        target.tv_order_confirm_merge_product_tire_insurance_content = null;
        target.product_recyclerView = null;
        target.tv_order_confirm_merge_product_collection = null;
        target.order_confirm_merge_product_spread_icon = null;
        target.order_confirm_merge_tags_wrap = null;
        target.order_confirm_merge_low_wrap = null;
        target.order_confirm_merge_product_low_content = null;
        target.order_confirm_merge_product_spread_wrap = null;
        target.order_confirm_merge_product_optional_parent = null;
        // lyt_parent is cleared like the other fields even though it was found through a different
        // module's id.
        target.lyt_parent = null;
        target.order_confirm_merge_optional_imageView = null;
        target.optionalRecyclerView = null;
        target.order_confirm_merge_product_optional_affiliate_parent = null;

        // 用户数据
        target.order_confirm_merge_user_area_pay_icon = null;
        target.tv_order_confirm_merge_user_area_pay_name = null;
        target.tv_order_confirm_merge_user_area_pay_installment = null;
        target.order_confirm_merge_user_area_pay_parent = null;
        target.tv_order_confirm_merge_user_area_coupon_name = null;
        target.img_coupon = null;
        target.tv_order_confirm_merge_user_area_coupon_prices = null;
        target.order_confirm_merge_user_area_coupon_icon = null;
        target.order_confirm_merge_user_area_coupon_parent = null;
        target.order_confirm_merge_user_area_reduceAmount_parent = null;
        target.order_confirm_merge_user_area_reduceAmount_name = null;
        target.ll_order_confirm_merge_user_area_integral_parent = null;
        target.tv_order_confirm_merge_user_area_integral_name = null;
        target.tv_order_confirm_merge_user_area_integral_content = null;
        target.order_confirm_merge_user_area_integral_content_icon = null;
        target.ll_order_confirm_merge_user_area_invoice_parent = null;
        target.tv_order_confirm_merge_user_area_invoice_name = null;

        // 底部数据
        target.order_confirm_bottom_total_price_parent = null;
        target.order_confirm_bottom_description_parent = null;
        target.order_confirm_bottom_coupon_prices_wrap = null;
        target.order_confirm_bottom_total_coupon_price = null;
        target.tv_productTotalPrice = null;
        target.tv_productTotalMarketingPrice = null;
        target.order_confirm_merge_user_deliveryFee_parent = null;
        target.order_confirm_merge_user_deliveryFee_prices = null;
        target.order_confirm_merge_product_promise_parent = null;
        target.order_promise_item_wrap = null;
        target.order_confirm_bottom_price_parent = null;
        target.order_confirm_bottom_icon_parent = null;
        target.order_confirm_bottom_detail_parent = null;
        target.order_confirm_bottom_total_title = null;
        // order_confirm_popup is nulled along with the others, although it was never cast.
        target.order_confirm_popup = null;

        // 订购
        target.bt_ok = null;
        target.region_address_wrap = null;

        // 活动提醒
        target.icon_notice_detail = null;

        // Listener removal uses this object's fields, not the fragment's, so it still works after
        // the fragment fields above have been nulled. Each view is detached first and the
        // reference dropped right after.
        addressRegionConfirmView.setOnClickListener(null);
        addressRegionConfirmView = null;
        addressRegionUpdaterView.setOnClickListener(null);
        addressRegionUpdaterView = null;
        tireInsuranceView.setOnClickListener(null);
        tireInsuranceView = null;
        productCollectionView.setOnClickListener(null);
        productCollectionView = null;
        userAreaPayView.setOnClickListener(null);
        userAreaPayView = null;
        userAreaCouponView.setOnClickListener(null);
        userAreaCouponView = null;
        userAreaInvoiceView.setOnClickListener(null);
        userAreaInvoiceView = null;
        bottomDetailView.setOnClickListener(null);
        bottomDetailView = null;
        orderBuyView.setOnClickListener(null);
        orderBuyView = null;
        noticeDetailView.setOnClickListener(null);
        noticeDetailView = null;
        // The three click-only views are detached last. Without this step, their listeners would
        // keep the captured fragment reachable from these views.
        clickableAddressView.setOnClickListener(null);
        clickableAddressView = null;
        clickableDeliveryView.setOnClickListener(null);
        clickableDeliveryView = null;
        clickableIntegralView.setOnClickListener(null);
        clickableIntegralView = null;
    }
}
