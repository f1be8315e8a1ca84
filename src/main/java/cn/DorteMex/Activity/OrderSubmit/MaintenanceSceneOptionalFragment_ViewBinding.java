/*
 * Binds a MaintenanceSceneOptionalFragment to the views of its inflated layout. The constructor
 * looks up each view by resource id, checks its type and stores it in a fragment field. It routes
 * clicks on eighteen of those views to the fragment's single onClick(View) and copies five string
 * resources into the fragment. unbind() undoes the view and click wiring, and the fragment holds
 * the binding until then. The constructor must run on the UI thread after the layout exists, and
 * unbind() may run only once per binding.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.content.res.Resources;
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
import butterknife.internal.Utils;

import cn.DorteMex.Activity.OrderSubmit.maintenance.component.SelectPayMethodFloatComponent;
import cn.DorteMex.Activity.OrderSubmit.widget.RandomMediumTextView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignCountDownTimerView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep this object as an Unbinder and
 * release every binding through one unbind() call, without knowing this concrete class.
 */
public class MaintenanceSceneOptionalFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). unbind() sets it to null, and that null is the
     * marker it checks to reject a second call.
     */
    private MaintenanceSceneOptionalFragment target;

    /**
     * Must be called on the main thread, because it attaches click listeners and reads views of a
     * live hierarchy. The source view must already contain every id looked up below.
     */
    @UiThread
    public MaintenanceSceneOptionalFragment_ViewBinding(MaintenanceSceneOptionalFragment target, View source) {
        // Only unbind() reads this field. The listeners created below capture the constructor
        // parameter directly, so setting this field to null does not detach them by itself.
        this.target = target;

        // findRequiredViewAsType finds the view by id and casts it to the class given. The quoted
        // description is used only in the IllegalStateException thrown when the id is absent or
        // the view has the wrong type.
        target.ll_title_bar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'll_title_bar'", RelativeLayout.class);
        // One local variable is reused for every view that needs both a field and a listener. Each
        // block assigns it, casts it into the fragment and saves it in a private field before the
        // next block overwrites it.
        View view;
        // Unlike every other id in this constructor, this one comes from cn.dortemex.kf.R. The view
        // has to exist under that resource id in the inflated layout, or binding throws here.
        view = Utils.findRequiredView(source, cn.dortemex.kf.R.id.tv_back, "field 'tv_back' and method 'onClick'");
        target.tv_back = Utils.castView(view, cn.dortemex.kf.R.id.tv_back, "field 'tv_back'", TextView.class);
        // Kept in a private field so unbind() can detach the listener later. The fragment's
        // tv_back field is cleared separately, so this is the only reference the binding still
        // holds.
        backClickView = view;
        // DebouncingOnClickListener drops a click that arrives before the library re-enables
        // clicks on the main thread. Its enabled flag is shared by all instances, so one accepted
        // click briefly blocks clicks on every other debounced view, not just this one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor forwards to the same target.onClick(v). The
                // fragment must tell the eighteen sources apart, most likely by v.getId(), so
                // changing an id here means changing that dispatch as well.
                target.onClick(v);
            }
        });

        // The arrow and the text of the more-shop row are separate views with separate listeners.
        // Both call onClick, so either one can fire the same handling depending on its id.
        view = Utils.findRequiredView(source, R.id.tv_more_shop_arrow, "field 'tv_more_shop_arrow' and method 'onClick'");
        // THDesignIconFontTextView is required here. castView fails with an IllegalStateException
        // if the layout declares this id with a different view class.
        target.tv_more_shop_arrow = Utils.castView(view, R.id.tv_more_shop_arrow, "field 'tv_more_shop_arrow'", THDesignIconFontTextView.class);
        moreShopArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Follows the same pattern as the arrow above: look up with a method-aware description,
        // cast, keep the view for unbind(), then attach a debounced listener.
        view = Utils.findRequiredView(source, R.id.tv_more_shop, "field 'tv_more_shop' and method 'onClick'");
        target.tv_more_shop = Utils.castView(view, R.id.tv_more_shop, "field 'tv_more_shop'", TextView.class);
        moreShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The three title views are plain field bindings with no listener, so clicking them never
        // reaches onClick.
        target.tv_order_title = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tv_order_title'", THDesignTextView.class);
        target.icon_order_title_location = Utils.findRequiredViewAsType(source, R.id.icon_order_title_location, "field 'icon_order_title_location'", THDesignIconFontTextView.class);
        target.tv_order_title_left = Utils.findRequiredViewAsType(source, R.id.tv_order_title_left, "field 'tv_order_title_left'", THDesignTextView.class);

        // The remaining views up to the next listener block are bound by id alone. If any one is
        // missing, binding stops at the first failure, and every field after it is left
        // unassigned.
        target.order_confirm_group_scroll = Utils.findRequiredViewAsType(source, R.id.order_confirm_group_scroll, "field 'order_confirm_group_scroll'", NestedScrollView.class);
        // Here the field name differs from the layout id. Renaming the id ms_flipperLayout in the
        // layout requires changing this line, even though the field keeps its name.
        target.noticeLayoutTextView = Utils.findRequiredViewAsType(source, R.id.ms_flipperLayout, "field 'noticeLayoutTextView'", NoticeLayoutTextView.class);
        // The id order_confirm_match_parent is stored in a field called parent, which shadows
        // nothing in this class because it is written only through target.
        target.parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_match_parent, "field 'parent'", LinearLayout.class);
        // Bound from the id notice_view. The notice icon further down has its own listener, but
        // this container gets none.
        target.relative_notice = Utils.findRequiredViewAsType(source, R.id.notice_view, "field 'relative_notice'", RelativeLayout.class);
        target.tv_notice_message = Utils.findRequiredViewAsType(source, R.id.notice_message, "field 'tv_notice_message'", TextView.class);

        // The address-header views begin here. Each is cast to TextView, which also accepts any
        // TextView subclass the layout uses for that id.
        target.icon_order_confirm_merge_address_name_edit = Utils.findRequiredViewAsType(source, R.id.icon_order_confirm_merge_address_name_edit, "field 'icon_order_confirm_merge_address_name_edit'", TextView.class);
        target.tv_order_confirm_merge_address_name = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_merge_address_name, "field 'tv_order_confirm_merge_address_name'", TextView.class);
        target.order_confirm_merge_install_tips = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_install_tips, "field 'order_confirm_merge_install_tips'", THDesignTextView.class);

        target.tv_order_confirm_merge_address_name_phone = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_merge_address_name_phone, "field 'tv_order_confirm_merge_address_name_phone'", TextView.class);
        target.tv_order_confirm_merge_address_contact_single = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_merge_address_contact_single, "field 'tv_order_confirm_merge_address_contact_single'", TextView.class);
        target.tv_order_confirm_merge_address_contact_single_v2 = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_merge_address_contact_single_v2, "field 'tv_order_confirm_merge_address_contact_single_v2'", TextView.class);
        // Bound with findRequiredView and no cast, so the layout may use any View subclass for
        // this id. The fragment field therefore has to be declared as View or as a supertype that
        // accepts it.
        target.line_order_confirm_change_home_group = Utils.findRequiredView(source, R.id.line_order_confirm_change_home_group, "field 'line_order_confirm_change_home_group'");
        target.ll_order_confirm_change_home_group = Utils.findRequiredViewAsType(source, R.id.ll_order_confirm_change_home_group, "field 'll_order_confirm_change_home_group'", LinearLayout.class);

        // The field name carries a tv_ prefix, but the layout id is address_name_phone_icon_right
        // without it. Lookups go by the id, never by the field name.
        target.tv_address_name_phone_icon_right = Utils.findRequiredViewAsType(source, R.id.address_name_phone_icon_right, "field 'tv_address_name_phone_icon_right'", TextView.class);

        target.tv_order_confirm_merge_delivery_address = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_merge_delivery_address, "field 'tv_order_confirm_merge_delivery_address'", TextView.class);
        // The description names both the field and onClick. ButterKnife puts that text in its
        // error message, so a failure here reports that a click-bound view is missing.
        view = Utils.findRequiredView(source, R.id.order_confirm_merge_delivery_add_address_parent, "field 'order_confirm_merge_delivery_add_address_parent' and method 'onClick'");
        // Cast to RelativeLayout. The click target is this whole container, not a child text view,
        // so taps anywhere inside it reach onClick.
        target.order_confirm_merge_delivery_add_address_parent = Utils.castView(view, R.id.order_confirm_merge_delivery_add_address_parent, "field 'order_confirm_merge_delivery_add_address_parent'", RelativeLayout.class);
        addAddressParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The field name mentions address, but the layout id is ll_multi_shop_module. Code that
        // searches layouts by the field name will not find it.
        target.ll_multi_shop_and_address_module = Utils.findRequiredViewAsType(source, R.id.ll_multi_shop_module, "field 'll_multi_shop_and_address_module'", LinearLayout.class);
        target.tv_order_confirm_merge_delivery_add_address = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_merge_delivery_add_address, "field 'tv_order_confirm_merge_delivery_add_address'", THDesignTextView.class);
        target.order_confirm_merge_delivery_add_address_select = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_delivery_add_address_select, "field 'order_confirm_merge_delivery_add_address_select'", THDesignTextView.class);


        // Two blank lines separate these groups, with no change in behaviour. The reveal-config
        // row is bound and wired exactly like the other clickable containers.
        view = Utils.findRequiredView(source, R.id.rl_reveal_config, "field 'rl_reveal_config' and method 'onClick'");
        target.rl_reveal_config = Utils.castView(view, R.id.rl_reveal_config, "field 'rl_reveal_config'", RelativeLayout.class);
        revealConfigView = view;

        // The listener is attached after the view is saved in revealConfigView. Keeping that order
        // means a failure in castView above leaves nothing to clean up, because no listener exists
        // yet.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        // Both reveal icons use IconFontTextView, a different class from the
        // THDesignIconFontTextView bound for the shop arrow. Swapping one for the other in the
        // layout breaks the cast.
        target.icon_address_reveal_right = Utils.findRequiredViewAsType(source, R.id.icon_address_reveal_right, "field 'icon_address_reveal_right'", IconFontTextView.class);
        target.icon_reveal_mark_v2 = Utils.findRequiredViewAsType(source, R.id.icon_reveal_mark_v2, "field 'icon_reveal_mark_v2'", IconFontTextView.class);


        // The address-region group starts here: a parent, its address text and two buttons. Both
        // buttons report through onClick and are kept separately for unbind().
        target.ll_order_confirm_merge_address_region_parent = Utils.findRequiredViewAsType(source, R.id.ll_order_confirm_merge_address_region_parent, "field 'll_order_confirm_merge_address_region_parent'", LinearLayout.class);
        target.tv_order_confirm_merge_address_region_address = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_merge_address_region_address, "field 'tv_order_confirm_merge_address_region_address'", TextView.class);
        // Cast to Button. Because Button extends TextView, the fragment may also treat it as a
        // TextView, but the layout must supply a Button or one of its subclasses.
        view = Utils.findRequiredView(source, R.id.bt_order_confirm_merge_address_region_confirm, "field 'bt_order_confirm_merge_address_region_confirm' and method 'onClick'");
        target.bt_order_confirm_merge_address_region_confirm = Utils.castView(view, R.id.bt_order_confirm_merge_address_region_confirm, "field 'bt_order_confirm_merge_address_region_confirm'", Button.class);
        addressRegionConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // A second button in the same region group. It has its own saved reference,
        // addressRegionUpdaterView, so unbind() can detach each listener independently.
        view = Utils.findRequiredView(source, R.id.bt_order_confirm_merge_address_region_updater, "field 'bt_order_confirm_merge_address_region_updater' and method 'onClick'");
        target.bt_order_confirm_merge_address_region_updater = Utils.castView(view, R.id.bt_order_confirm_merge_address_region_updater, "field 'bt_order_confirm_merge_address_region_updater'", Button.class);
        addressRegionUpdaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A plain field binding placed after the button blocks. Only the view type and id matter,
        // not where the line sits, except that a missing view here stops every binding that
        // follows.
        target.order_confirm_merge_address_region_address_wrap = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_address_region_address_wrap, "field 'order_confirm_merge_address_region_address_wrap'", LinearLayout.class);


        // The field keeps an ll_ prefix, but the layout id lacks it. The description string names
        // the field, not the id.
        target.ll_order_confirm_merge_address_region_switch_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_address_region_switch_parent, "field 'll_order_confirm_merge_address_region_switch_parent'", LinearLayout.class);
        // The switch group has two clickable children, a confirm Button and a remove TextView.
        // Both go through the single onClick entry point.
        view = Utils.findRequiredView(source, R.id.order_confirm_merge_address_region_switch_confirm, "field 'order_confirm_merge_address_region_switch_confirm' and method 'onClick'");
        target.order_confirm_merge_address_region_switch_confirm = Utils.castView(view, R.id.order_confirm_merge_address_region_switch_confirm, "field 'order_confirm_merge_address_region_switch_confirm'", Button.class);
        addressRegionSwitchConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Cast to TextView rather than Button. The layout may use a TextView or any subclass of it
        // for this id.
        view = Utils.findRequiredView(source, R.id.order_confirm_merge_address_region_remove, "field 'order_confirm_merge_address_region_remove' and method 'onClick'");
        target.order_confirm_merge_address_region_remove = Utils.castView(view, R.id.order_confirm_merge_address_region_remove, "field 'order_confirm_merge_address_region_remove'", TextView.class);
        addressRegionRemoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        // Bound with no listener, unlike its sibling views in the switch group, so taps on this
        // text are not handled here.
        target.order_confirm_merge_address_region_address_switch = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_address_region_address_switch, "field 'order_confirm_merge_address_region_address_switch'", TextView.class);


        // The address parent container is clickable as a whole. It shares onClick with the nested
        // address controls above, so the fragment's dispatch must distinguish them by id.
        view = Utils.findRequiredView(source, R.id.order_confirm_merge_address_parent, "field 'order_confirm_merge_address_parent' and method 'onClick'");
        target.order_confirm_merge_address_parent = Utils.castView(view, R.id.order_confirm_merge_address_parent, "field 'order_confirm_merge_address_parent'", RelativeLayout.class);
        addressParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The layout id order_confirm_merge_address_single differs from the field name, which adds
        // contact. Both this lookup and the castView call below use the id.
        view = Utils.findRequiredView(source, R.id.order_confirm_merge_address_single, "field 'order_confirm_merge_address_contact_single' and method 'onClick'");
        target.order_confirm_merge_address_contact_single = Utils.castView(view, R.id.order_confirm_merge_address_single, "field 'order_confirm_merge_address_contact_single'", RelativeLayout.class);
        addressContactSingleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        // The RecyclerView comes from the layout id rl_multi_product. Adapter and layout manager
        // setup are not done here, so the fragment must supply them before items can show.
        target.product_recyclerView = Utils.findRequiredViewAsType(source, R.id.rl_multi_product, "field 'product_recyclerView'", RecyclerView.class);
        target.iv_multi_product_shadow = Utils.findRequiredViewAsType(source, R.id.iv_multi_product_shadow, "field 'iv_multi_product_shadow'", ImageView.class);
        target.ll_multi_product = Utils.findRequiredViewAsType(source, R.id.ll_multi_product, "field 'll_multi_product'", LinearLayout.class);
        target.tv_multi_product_num = Utils.findRequiredViewAsType(source, R.id.tv_multi_product_num, "field 'tv_multi_product_num'", TextView.class);
        target.tv_single_package_name = Utils.findRequiredViewAsType(source, R.id.tv_single_package_name, "field 'tv_single_package_name'", TextView.class);
        // The layout id tv_package_name feeds the field tv_multi_package_name. The similarly named
        // tv_single_package_name above uses its own id.
        target.tv_multi_package_name = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tv_multi_package_name'", TextView.class);


        // The single-product block uses a ConstraintLayout container, and the multi-product block
        // above uses a LinearLayout. Both sets of views are bound together, whichever one the
        // fragment later shows.
        target.cl_single_product = Utils.findRequiredViewAsType(source, R.id.cl_single_product, "field 'cl_single_product'", ConstraintLayout.class);
        target.iv_single_product = Utils.findRequiredViewAsType(source, R.id.iv_single_product, "field 'iv_single_product'", ImageView.class);
        target.tv_single_product_name = Utils.findRequiredViewAsType(source, R.id.tv_single_product_name, "field 'tv_single_product_name'", TextView.class);
        target.tv_single_product_count = Utils.findRequiredViewAsType(source, R.id.tv_single_product_count, "field 'tv_single_product_count'", TextView.class);
        target.tv_single_product_price = Utils.findRequiredViewAsType(source, R.id.tv_single_product_price, "field 'tv_single_product_price'", TextView.class);

        // The gift and free-service views are bound only as fields. None of them is clickable
        // through this binding.
        target.ll_scene_package_gift = Utils.findRequiredViewAsType(source, R.id.ll_scene_package_gift, "field 'll_scene_package_gift'", LinearLayout.class);
        target.tv_scene_free_service_name = Utils.findRequiredViewAsType(source, R.id.tv_scene_free_service_name, "field 'tv_scene_free_service_name'", TextView.class);
        // Another untyped findRequiredView, so any View subclass satisfies this id.
        target.ll_scene_package_free_service = Utils.findRequiredView(source, R.id.ll_scene_package_free_service, "field 'll_scene_package_free_service'");
        target.tv_scene_free_service_count = Utils.findRequiredViewAsType(source, R.id.tv_scene_free_service_count, "field 'tv_scene_free_service_count'", TextView.class);


        // The work-fee row is a RelativeLayout holding a TextView. Both are needed, so a layout
        // that drops either id fails at bind time.
        target.rl_product_module_work_fee = Utils.findRequiredViewAsType(source, R.id.rl_product_module_work_fee, "field 'rl_product_module_work_fee'", RelativeLayout.class);
        target.tv_product_module_work_fee = Utils.findRequiredViewAsType(source, R.id.tv_product_module_work_fee, "field 'tv_product_module_work_fee'", TextView.class);

        // The promise/process group and its image are bound only as fields, for display use by the
        // fragment.
        target.order_confirm_promise_process_group = Utils.findRequiredViewAsType(source, R.id.order_confirm_promise_process_group, "field 'order_confirm_promise_process_group'", LinearLayout.class);
        target.img_order_confirm_fulfillment_process = Utils.findRequiredViewAsType(source, R.id.img_order_confirm_fulfillment_process, "field 'img_order_confirm_fulfillment_process'", ImageView.class);

        // The power-insurance row is a clickable RelativeLayout. Its title and description, bound
        // right after, have no listeners of their own, so clicks on them reach onClick only if the
        // row receives them.
        view = Utils.findRequiredView(source, R.id.order_power_insurance, "field 'order_power_insurance' and method 'onClick'");
        target.order_power_insurance = Utils.castView(view, R.id.order_power_insurance, "field 'order_power_insurance'", RelativeLayout.class);
        powerInsuranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The layout ids order_power_title and order_power_description lack the tv_ prefix that
        // the field names carry.
        target.tv_order_power_title = Utils.findRequiredViewAsType(source, R.id.order_power_title, "field 'tv_order_power_title'", TextView.class);
        target.tv_order_power_description = Utils.findRequiredViewAsType(source, R.id.order_power_description, "field 'tv_order_power_description'", TextView.class);

        // The pay-and-invoice group begins here. The pay parent row is given its listener only
        // near the end of the constructor, through a method-only binding with no field.
        target.order_confirm_merge_user_area_pay_and_invoice_group = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_pay_and_invoice_group, "field 'order_confirm_merge_user_area_pay_and_invoice_group'", LinearLayout.class);
        target.order_confirm_merge_user_area_pay_icon = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_pay_icon, "field 'order_confirm_merge_user_area_pay_icon'", IconFontTextView.class);
        target.tv_order_confirm_merge_user_area_pay_name = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_merge_user_area_pay_name, "field 'tv_order_confirm_merge_user_area_pay_name'", TextView.class);
        target.tv_order_confirm_merge_user_area_pay_installment = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_merge_user_area_pay_installment, "field 'tv_order_confirm_merge_user_area_pay_installment'", TextView.class);


        // The price and coupon-summary texts are bound by id as TextViews, with no listeners.
        target.tv_total_original_price = Utils.findRequiredViewAsType(source, R.id.tv_total_original_price, "field 'tv_total_original_price'", TextView.class);
        target.tv_total_price_install_tag = Utils.findRequiredViewAsType(source, R.id.tv_total_price_install_tag, "field 'tv_total_price_install_tag'", TextView.class);
        target.tv_pay_module_coupon_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_module_coupon_money, "field 'tv_pay_module_coupon_money'", TextView.class);
        target.tv_pay_module_coupon_money_tag = Utils.findRequiredViewAsType(source, R.id.tv_pay_module_coupon_money_tag, "field 'tv_pay_module_coupon_money_tag'", TextView.class);
        target.tv_pay_module_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_module_money, "field 'tv_pay_module_money'", TextView.class);
        // Although it is named as an icon, this view is bound as a plain TextView. Only its
        // content icon below is clickable.
        target.order_confirm_merge_user_area_integral_select_icon = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_integral_select_icon, "field 'order_confirm_merge_user_area_integral_select_icon'", TextView.class);
        target.rl_order_confirm_merge_user_area_integral_parent = Utils.findRequiredViewAsType(source, R.id.rl_order_confirm_merge_user_area_integral_parent, "field 'rl_order_confirm_merge_user_area_integral_parent'", RelativeLayout.class);
        target.tv_order_confirm_merge_user_area_integral_name = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_merge_user_area_integral_name, "field 'tv_order_confirm_merge_user_area_integral_name'", TextView.class);
        target.tv_order_confirm_merge_user_area_integral_content = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_merge_user_area_integral_content, "field 'tv_order_confirm_merge_user_area_integral_content'", TextView.class);
        // The one clickable view in the integral row is this IconFontTextView, and it shares
        // onClick with everything else.
        view = Utils.findRequiredView(source, R.id.order_confirm_merge_user_area_integral_content_icon, "field 'order_confirm_merge_user_area_integral_content_icon' and method 'onClick'");
        target.order_confirm_merge_user_area_integral_content_icon = Utils.castView(view, R.id.order_confirm_merge_user_area_integral_content_icon, "field 'order_confirm_merge_user_area_integral_content_icon'", IconFontTextView.class);
        integralContentIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The coupon row parent is a RelativeLayout with no listener here. Any click handling for
        // it must be set up elsewhere.
        target.order_confirm_merge_user_area_coupon_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_coupon_parent, "field 'order_confirm_merge_user_area_coupon_parent'", RelativeLayout.class);
        target.tv_order_confirm_merge_user_area_coupon_name = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_merge_user_area_coupon_name, "field 'tv_order_confirm_merge_user_area_coupon_name'", TextView.class);
        target.tv_order_confirm_merge_user_area_coupon_prices = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_merge_user_area_coupon_prices, "field 'tv_order_confirm_merge_user_area_coupon_prices'", TextView.class);
        target.order_confirm_merge_user_area_coupon_icon = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_coupon_icon, "field 'order_confirm_merge_user_area_coupon_icon'", IconFontTextView.class);

        // The expand-price group binds an ImageView arrow and two THDesignTextView labels. The
        // expand and collapse behaviour is not wired in this binding.
        target.order_confirm_coupon_expand_price_group = Utils.findRequiredViewAsType(source, R.id.order_confirm_coupon_expand_price_group, "field 'order_confirm_coupon_expand_price_group'", RelativeLayout.class);
        target.order_confirm_coupon_expand_price_group_arrow = Utils.findRequiredViewAsType(source, R.id.order_confirm_coupon_expand_price_group_arrow, "field 'order_confirm_coupon_expand_price_group_arrow'", ImageView.class);
        target.order_confirm_coupon_expand_price = Utils.findRequiredViewAsType(source, R.id.order_confirm_coupon_expand_price, "field 'order_confirm_coupon_expand_price'", THDesignTextView.class);
        target.order_confirm_coupon_expand_price_desc = Utils.findRequiredViewAsType(source, R.id.order_confirm_coupon_expand_price_desc, "field 'order_confirm_coupon_expand_price_desc'", THDesignTextView.class);

        // The countdown group holds a description and a THDesignCountDownTimerView. Starting and
        // stopping the timer is left to the fragment.
        target.order_confirm_merge_user_area_coupon_count_down_group = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_coupon_count_down_group, "field 'order_confirm_merge_user_area_coupon_count_down_group'", LinearLayout.class);
        target.order_confirm_merge_user_area_coupon_count_down_desc = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_coupon_count_down_desc, "field 'order_confirm_merge_user_area_coupon_count_down_desc'", THDesignTextView.class);
        target.order_confirm_merge_user_area_coupon_count_down = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_area_coupon_count_down, "field 'order_confirm_merge_user_area_coupon_count_down'", THDesignCountDownTimerView.class);

        // The invoice parent is cast to LinearLayout and made clickable. Its name text, bound
        // next, is only a field.
        view = Utils.findRequiredView(source, R.id.ll_order_confirm_merge_user_area_invoice_parent, "field 'll_order_confirm_merge_user_area_invoice_parent' and method 'onClick'");
        target.ll_order_confirm_merge_user_area_invoice_parent = Utils.castView(view, R.id.ll_order_confirm_merge_user_area_invoice_parent, "field 'll_order_confirm_merge_user_area_invoice_parent'", LinearLayout.class);
        invoiceParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_order_confirm_merge_user_area_invoice_name = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_merge_user_area_invoice_name, "field 'tv_order_confirm_merge_user_area_invoice_name'", TextView.class);
        // The activity-coupon row contributes a parent and a prices text. The fragment presumably
        // toggles the parent's visibility, but this file shows no such logic.
        target.order_confirm_merge_user_activity_coupon_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_activity_coupon_parent, "field 'order_confirm_merge_user_activity_coupon_parent'", RelativeLayout.class);
        target.order_confirm_merge_user_activity_coupon_prices = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_activity_coupon_prices, "field 'order_confirm_merge_user_activity_coupon_prices'", TextView.class);


        // The discount and fee rows below each come as a RelativeLayout parent plus a prices
        // TextView. All of them are required, so none can be dropped from the layout without
        // failing the bind.
        target.order_confirm_merge_user_package_discount_title = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_package_discount_title, "field 'order_confirm_merge_user_package_discount_title'", TextView.class);
        target.order_confirm_merge_user_card_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_card_parent, "field 'order_confirm_merge_user_card_parent'", RelativeLayout.class);
        target.order_confirm_merge_user_card_prices = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_card_prices, "field 'order_confirm_merge_user_card_prices'", TextView.class);
        // The ids containing bynk are used exactly as they stand, and the field names match them.
        target.order_confirm_merge_bynk_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_bynk_parent, "field 'order_confirm_merge_bynk_parent'", RelativeLayout.class);
        target.order_confirm_merge_bynk_prices = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_bynk_prices, "field 'order_confirm_merge_bynk_prices'", TextView.class);

        target.order_confirm_merge_user_black_discount_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_black_discount_parent, "field 'order_confirm_merge_user_black_discount_parent'", RelativeLayout.class);
        target.order_confirm_merge_user_black_discount_prices = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_black_discount_prices, "field 'order_confirm_merge_user_black_discount_prices'", TextView.class);

        target.order_confirm_merge_user_super_black_discount_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_super_black_discount_parent, "field 'order_confirm_merge_user_super_black_discount_parent'", RelativeLayout.class);
        target.order_confirm_merge_user_super_black_discount_prices = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_super_black_discount_prices, "field 'order_confirm_merge_user_super_black_discount_prices'", TextView.class);

        // The product-cut and package-discount rows follow the same parent and prices pattern as
        // the rows above.
        target.order_confirm_merge_user_product_cut_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_product_cut_parent, "field 'order_confirm_merge_user_product_cut_parent'", RelativeLayout.class);
        target.order_confirm_merge_user_product_cut_prices = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_product_cut_prices, "field 'order_confirm_merge_user_product_cut_prices'", TextView.class);
        target.order_confirm_merge_user_package_discount_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_package_discount_parent, "field 'order_confirm_merge_user_package_discount_parent'", RelativeLayout.class);
        target.order_confirm_merge_user_package_discount_prices = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_package_discount_prices, "field 'order_confirm_merge_user_package_discount_prices'", TextView.class);

        // The deliveryFee ids use mixed case. Resource ids are case-sensitive, so the layout must
        // match this spelling exactly.
        target.order_confirm_merge_user_deliveryFee_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_deliveryFee_parent, "field 'order_confirm_merge_user_deliveryFee_parent'", RelativeLayout.class);
        target.order_confirm_merge_user_deliveryFee_prices = Utils.findRequiredViewAsType(source, R.id.order_confirm_merge_user_deliveryFee_prices, "field 'order_confirm_merge_user_deliveryFee_prices'", TextView.class);

        // The bottom bar's coupon and detail texts are bound as fields. The pay-method component
        // between them is a custom view type.
        target.order_confirm_bottom_coupon_price = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_coupon_price, "field 'order_confirm_bottom_coupon_price'", TextView.class);
        target.order_confirm_bottom_detail_title = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_detail_title, "field 'order_confirm_bottom_detail_title'", TextView.class);
        // Cast to SelectPayMethodFloatComponent. The layout must declare exactly that class, or a
        // subclass of it, for this id, or binding throws.
        target.order_confirm_select_pay_method_group = Utils.findRequiredViewAsType(source, R.id.order_confirm_select_pay_method_group, "field 'order_confirm_select_pay_method_group'", SelectPayMethodFloatComponent.class);
        target.order_confirm_bottom_total_coupon_price = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_total_coupon_price, "field 'order_confirm_bottom_total_coupon_price'", TextView.class);
        target.order_confirm_bottom_coupon_prices_content = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_coupon_prices_content, "field 'order_confirm_bottom_coupon_prices_content'", TextView.class);

        // The fatigue and reward views are bound as fields only.
        target.lyt_fatigue = Utils.findRequiredViewAsType(source, R.id.lyt_fatigue, "field 'lyt_fatigue'", LinearLayout.class);
        target.txt_fatigue = Utils.findRequiredViewAsType(source, R.id.txt_fatigue, "field 'txt_fatigue'", TextView.class);

        target.ll_reward = Utils.findRequiredViewAsType(source, R.id.ll_reward, "field 'll_reward'", LinearLayout.class);
        target.tv_reward_title = Utils.findRequiredViewAsType(source, R.id.tv_reward_title, "field 'tv_reward_title'", TextView.class);
        target.ll_reward_desc = Utils.findRequiredViewAsType(source, R.id.ll_reward_desc, "field 'll_reward_desc'", LinearLayout.class);
        target.tv_reward_activity_count = Utils.findRequiredViewAsType(source, R.id.tv_reward_activity_count, "field 'tv_reward_activity_count'", TextView.class);
        target.tv_reward_activity_arrow_down = Utils.findRequiredViewAsType(source, R.id.tv_reward_activity_arrow_down, "field 'tv_reward_activity_arrow_down'", TextView.class);

        // The layout id tireBookHint_Relative is stored in the field bookHintWar. The clickable
        // view is the RelativeLayout, and the text inside it, bound next, has no listener.
        view = Utils.findRequiredView(source, R.id.tireBookHint_Relative, "field 'bookHintWar' and method 'onClick'");
        target.bookHintWar = Utils.castView(view, R.id.tireBookHint_Relative, "field 'bookHintWar'", RelativeLayout.class);
        bookHintWarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.bookHint = Utils.findRequiredViewAsType(source, R.id.tireBookHint_text, "field 'bookHint'", TextView.class);

        // The layout id order_confirm_prices_parent fills the field
        // order_confirm_bottom_order_buy_group. The field name and the id describe the same view
        // differently.
        target.order_confirm_bottom_order_buy_group = Utils.findRequiredViewAsType(source, R.id.order_confirm_prices_parent, "field 'order_confirm_bottom_order_buy_group'", RelativeLayout.class);
        // The main and small total-price views must both be RandomMediumTextView, while the
        // currency symbol next to them is a plain TextView.
        target.tv_productTotalPrice = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_total_price, "field 'tv_productTotalPrice'", RandomMediumTextView.class);
        target.tv_productTotalPriceSmall = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_total_price_small, "field 'tv_productTotalPriceSmall'", RandomMediumTextView.class);
        target.tv_productTotalPriceSymbol = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_total_price_symbol, "field 'tv_productTotalPriceSymbol'", TextView.class);
        // The id order_confirm_bottom_order_buy is bound to bt_ok as a THDesignButtonView and made
        // clickable. Because of debouncing, a quick double tap reaches onClick once, unless clicks
        // were already re-enabled between the two taps.
        view = Utils.findRequiredView(source, R.id.order_confirm_bottom_order_buy, "field 'bt_ok' and method 'onClick'");
        target.bt_ok = Utils.castView(view, R.id.order_confirm_bottom_order_buy, "field 'bt_ok'", THDesignButtonView.class);
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        // The layout id tv_product_name fills the field txt_product_name on the line after this
        // one.
        target.lytRnView = Utils.findRequiredViewAsType(source, R.id.lytRnView, "field 'lytRnView'", LinearLayout.class);
        target.txt_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'txt_product_name'", TextView.class);

        // This is a method-only binding. The description mentions only onClick because no fragment
        // field receives this view, so payParentView is the only reference that lets unbind()
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.order_confirm_merge_user_area_pay_parent, "method 'onClick'");
        payParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        // Like the pay parent, the notice icon is bound only to onClick, and noticeIcoView is the
        // only reference that lets unbind() detach its listener.
        view = Utils.findRequiredView(source, R.id.notice_ico, "method 'onClick'");
        noticeIcoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        // Resources come from the source view's context, so the strings below match the
        // configuration in effect at bind time.
        Resources res = source.getContext().getResources();
        // Each getString call copies a resolved String into a fragment field. unbind() leaves
        // these five fields untouched, so they keep their values after unbinding.
        target.STR_TIPS_INSTALL_SHOP = res.getString(R.string.order_maintenance_install_shop_tip);
        target.STR_TIPS_INSTALL_SHOP_EMPTY = res.getString(R.string.order_maintenance_install_shop_tip_empty);
        target.STR_TIPS_INSTALL_SHOP_SORRY = res.getString(R.string.order_maintenance_install_shop_tip_sorry);

        // The two title strings are loaded the same way. R.string.ddqr is used as it stands.
        target.STR_TITLE_SELECT_SHOP = res.getString(R.string.order_title_select_shop);
        target.STR_TITLE_ORDER_ENSURE = res.getString(R.string.ddqr);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the null check and the
        // field writes below all act on the same fragment.
        MaintenanceSceneOptionalFragment target = this.target;
        // A second unbind() finds the field already null and throws. Callers must call unbind()
        // exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are released, so this object stops referencing the
        // fragment even if a later step throws.
        this.target = null;

        // Every view field assigned in the constructor is reset to null here, in constructor
        // order. The five string fields are the exception and keep their values.
        target.ll_title_bar = null;
        target.tv_back = null;
        target.tv_more_shop_arrow = null;
        target.tv_more_shop = null;
        target.tv_order_title = null;
        target.icon_order_title_location = null;
        target.tv_order_title_left = null;
        target.order_confirm_group_scroll = null;
        target.noticeLayoutTextView = null;
        target.parent = null;
        target.relative_notice = null;
        target.tv_notice_message = null;
        target.icon_order_confirm_merge_address_name_edit = null;
        target.tv_order_confirm_merge_address_name = null;
        target.order_confirm_merge_install_tips = null;
        target.tv_order_confirm_merge_address_name_phone = null;
        target.tv_order_confirm_merge_address_contact_single = null;
        target.tv_order_confirm_merge_address_contact_single_v2 = null;
        target.line_order_confirm_change_home_group = null;
        target.ll_order_confirm_change_home_group = null;
        target.tv_address_name_phone_icon_right = null;
        target.tv_order_confirm_merge_delivery_address = null;
        target.order_confirm_merge_delivery_add_address_parent = null;
        target.ll_multi_shop_and_address_module = null;
        target.tv_order_confirm_merge_delivery_add_address = null;
        target.order_confirm_merge_delivery_add_address_select = null;
        target.rl_reveal_config = null;
        target.icon_address_reveal_right = null;
        target.icon_reveal_mark_v2 = null;
        target.ll_order_confirm_merge_address_region_parent = null;
        target.tv_order_confirm_merge_address_region_address = null;
        target.bt_order_confirm_merge_address_region_confirm = null;
        target.bt_order_confirm_merge_address_region_updater = null;
        target.order_confirm_merge_address_region_address_wrap = null;
        target.ll_order_confirm_merge_address_region_switch_parent = null;
        target.order_confirm_merge_address_region_switch_confirm = null;
        target.order_confirm_merge_address_region_remove = null;
        target.order_confirm_merge_address_region_address_switch = null;
        target.order_confirm_merge_address_parent = null;
        target.order_confirm_merge_address_contact_single = null;
        target.product_recyclerView = null;
        target.iv_multi_product_shadow = null;
        target.ll_multi_product = null;
        target.tv_multi_product_num = null;
        target.tv_single_package_name = null;
        target.tv_multi_package_name = null;
        target.cl_single_product = null;
        target.iv_single_product = null;
        target.tv_single_product_name = null;
        target.tv_single_product_count = null;
        target.tv_single_product_price = null;
        target.ll_scene_package_gift = null;
        target.tv_scene_free_service_name = null;
        target.ll_scene_package_free_service = null;
        target.tv_scene_free_service_count = null;
        target.rl_product_module_work_fee = null;
        target.tv_product_module_work_fee = null;
        target.order_confirm_promise_process_group = null;
        target.img_order_confirm_fulfillment_process = null;
        target.order_power_insurance = null;
        target.tv_order_power_title = null;
        target.tv_order_power_description = null;
        target.order_confirm_merge_user_area_pay_and_invoice_group = null;
        target.order_confirm_merge_user_area_pay_icon = null;
        target.tv_order_confirm_merge_user_area_pay_name = null;
        target.tv_order_confirm_merge_user_area_pay_installment = null;
        target.tv_total_original_price = null;
        target.tv_total_price_install_tag = null;
        target.tv_pay_module_coupon_money = null;
        target.tv_pay_module_coupon_money_tag = null;
        target.tv_pay_module_money = null;
        target.order_confirm_merge_user_area_integral_select_icon = null;
        target.rl_order_confirm_merge_user_area_integral_parent = null;
        target.tv_order_confirm_merge_user_area_integral_name = null;
        target.tv_order_confirm_merge_user_area_integral_content = null;
        target.order_confirm_merge_user_area_integral_content_icon = null;
        target.order_confirm_merge_user_area_coupon_parent = null;
        target.tv_order_confirm_merge_user_area_coupon_name = null;
        target.tv_order_confirm_merge_user_area_coupon_prices = null;
        target.order_confirm_merge_user_area_coupon_icon = null;
        target.order_confirm_coupon_expand_price_group = null;
        target.order_confirm_coupon_expand_price_group_arrow = null;
        target.order_confirm_coupon_expand_price = null;
        target.order_confirm_coupon_expand_price_desc = null;
        target.order_confirm_merge_user_area_coupon_count_down_group = null;
        target.order_confirm_merge_user_area_coupon_count_down_desc = null;
        target.order_confirm_merge_user_area_coupon_count_down = null;
        target.ll_order_confirm_merge_user_area_invoice_parent = null;
        target.tv_order_confirm_merge_user_area_invoice_name = null;
        target.order_confirm_merge_user_activity_coupon_parent = null;
        target.order_confirm_merge_user_activity_coupon_prices = null;
        target.order_confirm_merge_user_package_discount_title = null;
        target.order_confirm_merge_user_card_parent = null;
        target.order_confirm_merge_user_card_prices = null;
        target.order_confirm_merge_bynk_parent = null;
        target.order_confirm_merge_bynk_prices = null;
        target.order_confirm_merge_user_black_discount_parent = null;
        target.order_confirm_merge_user_black_discount_prices = null;
        target.order_confirm_merge_user_super_black_discount_parent = null;
        target.order_confirm_merge_user_super_black_discount_prices = null;
        target.order_confirm_merge_user_product_cut_parent = null;
        target.order_confirm_merge_user_product_cut_prices = null;
        target.order_confirm_merge_user_package_discount_parent = null;
        target.order_confirm_merge_user_package_discount_prices = null;
        target.order_confirm_merge_user_deliveryFee_parent = null;
        target.order_confirm_merge_user_deliveryFee_prices = null;
        target.order_confirm_bottom_coupon_price = null;
        target.order_confirm_bottom_detail_title = null;
        target.order_confirm_select_pay_method_group = null;
        target.order_confirm_bottom_total_coupon_price = null;
        target.order_confirm_bottom_coupon_prices_content = null;
        target.lyt_fatigue = null;
        target.txt_fatigue = null;
        target.ll_reward = null;
        target.tv_reward_title = null;
        target.ll_reward_desc = null;
        target.tv_reward_activity_count = null;
        target.tv_reward_activity_arrow_down = null;
        target.bookHintWar = null;
        target.bookHint = null;
        target.order_confirm_bottom_order_buy_group = null;
        target.tv_productTotalPrice = null;
        target.tv_productTotalPriceSmall = null;
        target.tv_productTotalPriceSymbol = null;
        target.bt_ok = null;
        target.lytRnView = null;
        target.txt_product_name = null;

        // Listeners are removed before their references are dropped, because the listeners capture
        // the fragment. A view that outlives the fragment would otherwise keep it reachable and
        // could still call onClick after unbind.
        backClickView.setOnClickListener(null);
        backClickView = null;
        moreShopArrowView.setOnClickListener(null);
        moreShopArrowView = null;
        moreShopView.setOnClickListener(null);
        moreShopView = null;
        addAddressParentView.setOnClickListener(null);
        addAddressParentView = null;
        revealConfigView.setOnClickListener(null);
        revealConfigView = null;
        addressRegionConfirmView.setOnClickListener(null);
        addressRegionConfirmView = null;
        addressRegionUpdaterView.setOnClickListener(null);
        addressRegionUpdaterView = null;
        addressRegionSwitchConfirmView.setOnClickListener(null);
        addressRegionSwitchConfirmView = null;
        addressRegionRemoveView.setOnClickListener(null);
        addressRegionRemoveView = null;
        addressParentView.setOnClickListener(null);
        addressParentView = null;
        addressContactSingleView.setOnClickListener(null);
        addressContactSingleView = null;
        powerInsuranceView.setOnClickListener(null);
        powerInsuranceView = null;
        integralContentIconView.setOnClickListener(null);
        integralContentIconView = null;
        invoiceParentView.setOnClickListener(null);
        invoiceParentView = null;
        bookHintWarView.setOnClickListener(null);
        bookHintWarView = null;
        // The buy button's listener is removed like the others. After this line, a tap on that
        // view no longer reaches the fragment.
        buyView.setOnClickListener(null);
        buyView = null;
        payParentView.setOnClickListener(null);
        payParentView = null;
        // The last of the eighteen saved views. Each one assigned in the constructor is detached
        // and cleared exactly once here.
        noticeIcoView.setOnClickListener(null);
        noticeIcoView = null;
    }

    /**
     * These eighteen fields exist only so unbind() can reach views with listeners. The pay parent
     * and the notice icon have no fragment field, so for those two views these are the only
     * handles.
     */
    private View backClickView;
    private View moreShopArrowView;
    private View moreShopView;
    private View addAddressParentView;
    private View revealConfigView;
    private View addressRegionConfirmView;
    private View addressRegionUpdaterView;
    private View addressRegionSwitchConfirmView;
    private View addressRegionRemoveView;
    private View addressParentView;
    private View addressContactSingleView;
    private View powerInsuranceView;
    private View integralContentIconView;
    private View invoiceParentView;
    private View bookHintWarView;
    private View buyView;
    private View payParentView;
    private View noticeIcoView;
}
