/*
 * Gives typed, non-null access to the views of the order_confirm_pay_scene_module layout, so
 * callers can fill in prices, titles, icons and the countdown without looking views up themselves.
 * inflate adds that layout to a parent container and passes the parent to bind. bind finds every
 * view by its R.id under that root in a fixed order and hands them all to the private constructor,
 * which stores them in final fields. If any id is not found, bind throws a NullPointerException
 * naming the first missing id, and no instance is made. getRoot returns whatever root bind
 * received, which after inflate is the parent itself.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignCountDownTimerView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every view field is public, final and set once by the constructor, so after bind returns each
 * one can be used without a null check. No field can be pointed at a new view later; a freshly
 * inflated copy of the layout needs a fresh binding from bind or inflate.
 */
public final class OrderConfirmPaySceneModuleBinding implements ViewBinding {

    /**
     * Found under R.id.order_confirm_coupon_expand_price, the first id bind tries. When bind is
     * handed a view that is not a ViewGroup, every lookup returns null, so this is the id the
     * error message names in that case.
     */
    @NonNull
    public final THDesignTextView orderConfirmCouponExpandPrice;

    /**
     * Typed as THDesignTextView; bind casts the found view to that class, so if the layout puts a
     * different view class under this id, bind throws ClassCastException instead of the
     * missing-view error.
     */
    @NonNull
    public final THDesignTextView orderConfirmCouponExpandPriceDesc;

    /**
     * Found under order_confirm_coupon_expand_price_group. Like every layout-typed field here it
     * is looked up on its own against the whole root, so nothing in this class checks that the
     * price, description and arrow views actually sit inside it.
     */
    @NonNull
    public final RelativeLayout orderConfirmCouponExpandPriceGroup;

    /**
     * The only ImageView in the binding, fetched right after the group; if the layout swaps it for
     * a view that is not an ImageView, the cast in bind fails.
     */
    @NonNull
    public final ImageView orderConfirmCouponExpandPriceGroupArrow;

    /**
     * First of the Bynk row's three views: parent, prices, title. bind fetches them in that order,
     * so if more than one is missing, the error names whichever comes first in that order.
     */
    @NonNull
    public final RelativeLayout orderConfirmMergeBynkParent;

    /**
     * Prices view of the Bynk row. The cast in bind succeeds for the declared class or any
     * subclass of it, so the layout may use a subclass without changing this field.
     */
    @NonNull
    public final TuhuMediumTextView orderConfirmMergeBynkPrices;

    /**
     * Title view of the Bynk row, the last of its three lookups; its parent field is declared
     * above, but the activity coupon row's parent is declared far below its own views.
     */
    @NonNull
    public final TuhuBoldTextView orderConfirmMergeBynkTitle;

    /**
     * Prices view of the activity coupon row; its parent,
     * orderConfirmMergeUserActivityCouponParent, is declared further down but is fetched by bind
     * just before this view.
     */
    @NonNull
    public final TuhuMediumTextView orderConfirmMergeUserActivityCouponPrices;

    /**
     * Title view of the activity coupon row, fetched after its prices view and before the area
     * coupon views.
     */
    @NonNull
    public final TuhuBoldTextView orderConfirmMergeUserActivityCouponTitle;

    /**
     * THDesignCountDownTimerView found under order_confirm_merge_user_area_coupon_count_down; it
     * is the first of the area coupon views that bind fetches, followed by its description and
     * then the LinearLayout group id.
     */
    @NonNull
    public final THDesignCountDownTimerView orderConfirmMergeUserAreaCouponCountDown;

    /**
     * Description text for the countdown, fetched right after the countdown view itself; a wrong
     * view class under its id fails the THDesignTextView cast.
     */
    @NonNull
    public final THDesignTextView orderConfirmMergeUserAreaCouponCountDownDesc;

    /**
     * One of the two LinearLayout fields, the other being orderConfirmMergeUserAreaParent; both
     * casts fail if the layout turns either into another layout class.
     */
    @NonNull
    public final LinearLayout orderConfirmMergeUserAreaCouponCountDownGroup;

    /**
     * IconFontTextView found under order_confirm_merge_user_area_coupon_icon, fetched after the
     * countdown group and before the coupon name.
     */
    @NonNull
    public final IconFontTextView orderConfirmMergeUserAreaCouponIcon;

    /**
     * Declared as a plain TextView, so any TextView subclass in the layout passes the cast in
     * bind.
     */
    @NonNull
    public final TextView orderConfirmMergeUserAreaCouponName;

    /**
     * Prices view of the area coupon row, fetched after the area coupon parent and name group,
     * which are declared further down.
     */
    @NonNull
    public final TuhuMediumTextView orderConfirmMergeUserAreaCouponPrices;

    /**
     * Title view of the area coupon row and the last area coupon lookup before the integral views.
     */
    @NonNull
    public final TuhuBoldTextView orderConfirmMergeUserAreaCouponTitle;

    /**
     * Plain TextView found under order_confirm_merge_user_area_integral_content; the integral
     * lookups run content, content icon, name, parent, select icon.
     */
    @NonNull
    public final TextView orderConfirmMergeUserAreaIntegralContent;

    /**
     * Name view of the integral row; bind fetches it before the integral parent even though the
     * parent is its container by name only, not by any check here.
     */
    @NonNull
    public final TuhuBoldTextView orderConfirmMergeUserAreaIntegralName;

    /**
     * Second IconFontTextView of the integral row, fetched last of the five integral lookups,
     * after the integral parent.
     */
    @NonNull
    public final IconFontTextView orderConfirmMergeUserAreaIntegralSelectIcon;

    /**
     * Fetched after every area coupon and integral view; since each of those is searched against
     * the whole root, a view moved out of this LinearLayout in the layout would still be found.
     */
    @NonNull
    public final LinearLayout orderConfirmMergeUserAreaParent;

    /**
     * Prices view of the black discount row; its parent field is declared further down with the
     * other parent fields.
     */
    @NonNull
    public final TuhuMediumTextView orderConfirmMergeUserBlackDiscountPrices;

    /**
     * Title view of the black discount row; the row's three lookups run parent, prices, title.
     */
    @NonNull
    public final TuhuBoldTextView orderConfirmMergeUserBlackDiscountTitle;

    /**
     * Prices view of the card row, fetched after orderConfirmMergeUserCardParent.
     */
    @NonNull
    public final TuhuMediumTextView orderConfirmMergeUserCardPrices;

    /**
     * Title view of the card row, fetched last of its three lookups.
     */
    @NonNull
    public final TuhuBoldTextView orderConfirmMergeUserCardTitle;

    /**
     * Prices view of the delivery fee row; its resource id is
     * order_confirm_merge_user_deliveryFee_prices, with deliveryFee in camel case unlike the
     * underscore style of the other ids.
     */
    @NonNull
    public final TuhuMediumTextView orderConfirmMergeUserDeliveryFeePrices;

    /**
     * Title view of the delivery fee row, found under order_confirm_merge_user_deliveryFee_title.
     */
    @NonNull
    public final TuhuBoldTextView orderConfirmMergeUserDeliveryFeeTitle;

    /**
     * Prices view of the package discount row, fetched after its parent.
     */
    @NonNull
    public final TuhuMediumTextView orderConfirmMergeUserPackageDiscountPrices;

    /**
     * Title view of the package discount row, fetched last of its three lookups.
     */
    @NonNull
    public final TuhuBoldTextView orderConfirmMergeUserPackageDiscountTitle;

    /**
     * Prices view of the product cut row, fetched after its parent.
     */
    @NonNull
    public final TuhuMediumTextView orderConfirmMergeUserProductCutPrices;

    /**
     * Title view of the product cut row, fetched last of its three lookups.
     */
    @NonNull
    public final TuhuBoldTextView orderConfirmMergeUserProductCutTitle;

    /**
     * Prices view of the super black discount row, which is the last of the merge user rows that
     * bind fetches.
     */
    @NonNull
    public final TuhuMediumTextView orderConfirmMergeUserSuperBlackDiscountPrices;

    /**
     * Title view of the super black discount row; after it bind moves on to the pay module and
     * total price views.
     */
    @NonNull
    public final TuhuBoldTextView orderConfirmMergeUserSuperBlackDiscountTitle;

    /**
     * Private and read only by getRoot. It is the exact view bind searched; through inflate that
     * is the caller's parent container, so it can also hold views that do not belong to this
     * layout.
     */
    @NonNull
    private final View rootView;

    /**
     * The parent fields from here down to the super black discount parent are declared apart from
     * their prices and title fields, but the constructor and bind list each parent right before
     * its own row's views.
     */
    @NonNull
    public final RelativeLayout orderConfirmMergeUserActivityCouponParent;

    /**
     * Found under order_confirm_merge_user_area_coupon_name_group, fetched after the coupon name
     * and before the area coupon parent.
     */
    @NonNull
    public final RelativeLayout orderConfirmMergeUserAreaCouponNameGroup;

    /**
     * Parent of the area coupon row, fetched after the countdown, icon, name and name group, so if
     * it is missing together with one of those, the error names the earlier one.
     */
    @NonNull
    public final RelativeLayout orderConfirmMergeUserAreaCouponParent;

    /**
     * IconFontTextView found under order_confirm_merge_user_area_integral_content_icon, fetched
     * between the integral content and integral name.
     */
    @NonNull
    public final IconFontTextView orderConfirmMergeUserAreaIntegralContentIcon;

    /**
     * Parent of the integral row, fetched after the integral content, its icon and the integral
     * name, and before the select icon.
     */
    @NonNull
    public final RelativeLayout orderConfirmMergeUserAreaIntegralParent;

    /**
     * Parent of the black discount row, fetched right after orderConfirmMergeUserAreaParent.
     */
    @NonNull
    public final RelativeLayout orderConfirmMergeUserBlackDiscountParent;

    /**
     * Parent of the card row, fetched right after the black discount title.
     */
    @NonNull
    public final RelativeLayout orderConfirmMergeUserCardParent;

    /**
     * Parent of the delivery fee row, found under order_confirm_merge_user_deliveryFee_parent with
     * the same camel-case spelling as its two siblings.
     */
    @NonNull
    public final RelativeLayout orderConfirmMergeUserDeliveryFeeParent;

    /**
     * Parent of the package discount row, fetched right after the delivery fee title.
     */
    @NonNull
    public final RelativeLayout orderConfirmMergeUserPackageDiscountParent;

    /**
     * Parent of the product cut row, fetched right after the package discount title.
     */
    @NonNull
    public final RelativeLayout orderConfirmMergeUserProductCutParent;

    /**
     * Parent of the super black discount row, the last RelativeLayout that bind fetches.
     */
    @NonNull
    public final RelativeLayout orderConfirmMergeUserSuperBlackDiscountParent;

    /**
     * Declared as a plain TextView, unlike tvPayModuleCouponMoney, which is cast to a custom text
     * view class; the two are found under the separate ids tv_pay_module_coupon_money_tag and
     * tv_pay_module_coupon_money.
     */
    @NonNull
    public final TextView tvPayModuleCouponMoneyTag;

    /**
     * Found under tv_pay_module_money, fetched after both coupon money views and before the total
     * price views.
     */
    @NonNull
    public final TuhuMediumTextView tvPayModuleMoney;

    /**
     * Plain TextView found under tv_total_price_install_tag, fetched after tv_total_original_price
     * and before tv_total_price_tag.
     */
    @NonNull
    public final TextView tvTotalPriceInstallTag;

    /**
     * Found under tv_total_original_price; it shares its class with tvPayModuleMoney, which bind
     * fetches just before it.
     */
    @NonNull
    public final TuhuMediumTextView tvTotalOriginalPrice;

    /**
     * Found under tv_pay_module_coupon_money, the first of the six pay module and total price
     * views that bind fetches.
     */
    @NonNull
    public final TuhuMediumTextView tvPayModuleCouponMoney;

    /**
     * Found under tv_total_price_tag, the very last lookup in bind, so a missing-view error naming
     * this id means every other view was found.
     */
    @NonNull
    public final TuhuBoldTextView tvTotalPriceTag;

    /**
     * Private and called only from bind, so every instance has passed all lookups. The parameters
     * follow bind's lookup order, which differs from the field declaration order. Several
     * neighbours share a class, such as tvPayModuleMoney and tvTotalOriginalPrice, so a swap in
     * either list still compiles but stores each view in the other's field.
     */
    private OrderConfirmPaySceneModuleBinding(@NonNull View root, @NonNull THDesignTextView orderConfirmCouponExpandPrice, @NonNull THDesignTextView orderConfirmCouponExpandPriceDesc, @NonNull RelativeLayout orderConfirmCouponExpandPriceGroup, @NonNull ImageView orderConfirmCouponExpandPriceGroupArrow, @NonNull RelativeLayout orderConfirmMergeBynkParent, @NonNull TuhuMediumTextView orderConfirmMergeBynkPrices, @NonNull TuhuBoldTextView orderConfirmMergeBynkTitle, @NonNull RelativeLayout orderConfirmMergeUserActivityCouponParent, @NonNull TuhuMediumTextView orderConfirmMergeUserActivityCouponPrices, @NonNull TuhuBoldTextView orderConfirmMergeUserActivityCouponTitle, @NonNull THDesignCountDownTimerView orderConfirmMergeUserAreaCouponCountDown, @NonNull THDesignTextView orderConfirmMergeUserAreaCouponCountDownDesc, @NonNull LinearLayout orderConfirmMergeUserAreaCouponCountDownGroup, @NonNull IconFontTextView orderConfirmMergeUserAreaCouponIcon, @NonNull TextView orderConfirmMergeUserAreaCouponName, @NonNull RelativeLayout orderConfirmMergeUserAreaCouponNameGroup, @NonNull RelativeLayout orderConfirmMergeUserAreaCouponParent, @NonNull TuhuMediumTextView orderConfirmMergeUserAreaCouponPrices, @NonNull TuhuBoldTextView orderConfirmMergeUserAreaCouponTitle, @NonNull TextView orderConfirmMergeUserAreaIntegralContent, @NonNull IconFontTextView orderConfirmMergeUserAreaIntegralContentIcon, @NonNull TuhuBoldTextView orderConfirmMergeUserAreaIntegralName, @NonNull RelativeLayout orderConfirmMergeUserAreaIntegralParent, @NonNull IconFontTextView orderConfirmMergeUserAreaIntegralSelectIcon, @NonNull LinearLayout orderConfirmMergeUserAreaParent, @NonNull RelativeLayout orderConfirmMergeUserBlackDiscountParent, @NonNull TuhuMediumTextView orderConfirmMergeUserBlackDiscountPrices, @NonNull TuhuBoldTextView orderConfirmMergeUserBlackDiscountTitle, @NonNull RelativeLayout orderConfirmMergeUserCardParent, @NonNull TuhuMediumTextView orderConfirmMergeUserCardPrices, @NonNull TuhuBoldTextView orderConfirmMergeUserCardTitle, @NonNull RelativeLayout orderConfirmMergeUserDeliveryFeeParent, @NonNull TuhuMediumTextView orderConfirmMergeUserDeliveryFeePrices, @NonNull TuhuBoldTextView orderConfirmMergeUserDeliveryFeeTitle, @NonNull RelativeLayout orderConfirmMergeUserPackageDiscountParent, @NonNull TuhuMediumTextView orderConfirmMergeUserPackageDiscountPrices, @NonNull TuhuBoldTextView orderConfirmMergeUserPackageDiscountTitle, @NonNull RelativeLayout orderConfirmMergeUserProductCutParent, @NonNull TuhuMediumTextView orderConfirmMergeUserProductCutPrices, @NonNull TuhuBoldTextView orderConfirmMergeUserProductCutTitle, @NonNull RelativeLayout orderConfirmMergeUserSuperBlackDiscountParent, @NonNull TuhuMediumTextView orderConfirmMergeUserSuperBlackDiscountPrices, @NonNull TuhuBoldTextView orderConfirmMergeUserSuperBlackDiscountTitle, @NonNull TuhuMediumTextView tvPayModuleCouponMoney, @NonNull TextView tvPayModuleCouponMoneyTag, @NonNull TuhuMediumTextView tvPayModuleMoney, @NonNull TuhuMediumTextView tvTotalOriginalPrice, @NonNull TextView tvTotalPriceInstallTag, @NonNull TuhuBoldTextView tvTotalPriceTag) {
        // Kept only so getRoot can return it; no other code here reads it.
        this.rootView = root;
        // Every field is final, so leaving any of these assignments out is a compile error rather
        // than a field that stays null.
        this.orderConfirmCouponExpandPrice = orderConfirmCouponExpandPrice;
        this.orderConfirmCouponExpandPriceDesc = orderConfirmCouponExpandPriceDesc;
        this.orderConfirmCouponExpandPriceGroup = orderConfirmCouponExpandPriceGroup;
        this.orderConfirmCouponExpandPriceGroupArrow = orderConfirmCouponExpandPriceGroupArrow;
        this.orderConfirmMergeBynkParent = orderConfirmMergeBynkParent;
        this.orderConfirmMergeBynkPrices = orderConfirmMergeBynkPrices;
        this.orderConfirmMergeBynkTitle = orderConfirmMergeBynkTitle;
        this.orderConfirmMergeUserActivityCouponParent = orderConfirmMergeUserActivityCouponParent;
        this.orderConfirmMergeUserActivityCouponPrices = orderConfirmMergeUserActivityCouponPrices;
        this.orderConfirmMergeUserActivityCouponTitle = orderConfirmMergeUserActivityCouponTitle;
        this.orderConfirmMergeUserAreaCouponCountDown = orderConfirmMergeUserAreaCouponCountDown;
        this.orderConfirmMergeUserAreaCouponCountDownDesc = orderConfirmMergeUserAreaCouponCountDownDesc;
        this.orderConfirmMergeUserAreaCouponCountDownGroup = orderConfirmMergeUserAreaCouponCountDownGroup;
        this.orderConfirmMergeUserAreaCouponIcon = orderConfirmMergeUserAreaCouponIcon;
        this.orderConfirmMergeUserAreaCouponName = orderConfirmMergeUserAreaCouponName;
        this.orderConfirmMergeUserAreaCouponNameGroup = orderConfirmMergeUserAreaCouponNameGroup;
        this.orderConfirmMergeUserAreaCouponParent = orderConfirmMergeUserAreaCouponParent;
        this.orderConfirmMergeUserAreaCouponPrices = orderConfirmMergeUserAreaCouponPrices;
        this.orderConfirmMergeUserAreaCouponTitle = orderConfirmMergeUserAreaCouponTitle;
        this.orderConfirmMergeUserAreaIntegralContent = orderConfirmMergeUserAreaIntegralContent;
        this.orderConfirmMergeUserAreaIntegralContentIcon = orderConfirmMergeUserAreaIntegralContentIcon;
        this.orderConfirmMergeUserAreaIntegralName = orderConfirmMergeUserAreaIntegralName;
        this.orderConfirmMergeUserAreaIntegralParent = orderConfirmMergeUserAreaIntegralParent;
        this.orderConfirmMergeUserAreaIntegralSelectIcon = orderConfirmMergeUserAreaIntegralSelectIcon;
        this.orderConfirmMergeUserAreaParent = orderConfirmMergeUserAreaParent;
        this.orderConfirmMergeUserBlackDiscountParent = orderConfirmMergeUserBlackDiscountParent;
        this.orderConfirmMergeUserBlackDiscountPrices = orderConfirmMergeUserBlackDiscountPrices;
        this.orderConfirmMergeUserBlackDiscountTitle = orderConfirmMergeUserBlackDiscountTitle;
        this.orderConfirmMergeUserCardParent = orderConfirmMergeUserCardParent;
        this.orderConfirmMergeUserCardPrices = orderConfirmMergeUserCardPrices;
        this.orderConfirmMergeUserCardTitle = orderConfirmMergeUserCardTitle;
        this.orderConfirmMergeUserDeliveryFeeParent = orderConfirmMergeUserDeliveryFeeParent;
        this.orderConfirmMergeUserDeliveryFeePrices = orderConfirmMergeUserDeliveryFeePrices;
        this.orderConfirmMergeUserDeliveryFeeTitle = orderConfirmMergeUserDeliveryFeeTitle;
        this.orderConfirmMergeUserPackageDiscountParent = orderConfirmMergeUserPackageDiscountParent;
        this.orderConfirmMergeUserPackageDiscountPrices = orderConfirmMergeUserPackageDiscountPrices;
        this.orderConfirmMergeUserPackageDiscountTitle = orderConfirmMergeUserPackageDiscountTitle;
        this.orderConfirmMergeUserProductCutParent = orderConfirmMergeUserProductCutParent;
        this.orderConfirmMergeUserProductCutPrices = orderConfirmMergeUserProductCutPrices;
        this.orderConfirmMergeUserProductCutTitle = orderConfirmMergeUserProductCutTitle;
        this.orderConfirmMergeUserSuperBlackDiscountParent = orderConfirmMergeUserSuperBlackDiscountParent;
        this.orderConfirmMergeUserSuperBlackDiscountPrices = orderConfirmMergeUserSuperBlackDiscountPrices;
        this.orderConfirmMergeUserSuperBlackDiscountTitle = orderConfirmMergeUserSuperBlackDiscountTitle;
        // The last six assignments cover the pay module and total price views, which bind also
        // fetches last.
        this.tvPayModuleCouponMoney = tvPayModuleCouponMoney;
        this.tvPayModuleCouponMoneyTag = tvPayModuleCouponMoneyTag;
        this.tvPayModuleMoney = tvPayModuleMoney;
        this.tvTotalOriginalPrice = tvTotalOriginalPrice;
        this.tvTotalPriceInstallTag = tvTotalPriceInstallTag;
        this.tvTotalPriceTag = tvTotalPriceTag;
    }

    /**
     * Checks each id in turn with nested null checks and builds the binding only when all are
     * present; otherwise control drops out of the nest to the exception. It inflates nothing, so
     * rootView must already contain the layout's views, either from inflate or added some other
     * way.
     */
    @NonNull
    public static OrderConfirmPaySceneModuleBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup and never after it, so when a check fails, id
        // still holds that lookup's id. Example: if the expand price view is found but
        // order_confirm_coupon_expand_price_desc is not, id equals
        // R.id.order_confirm_coupon_expand_price_desc when the exception is built.
        int id = R.id.order_confirm_coupon_expand_price;
        // findChildViewById searches the children of rootView and their descendants, not rootView
        // itself, and returns the first match in child order; for a rootView that is not a
        // ViewGroup it returns null. The cast runs before the null check, so a view of the wrong
        // class throws ClassCastException here.
        THDesignTextView orderConfirmCouponExpandPrice = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
        // A null result skips every later lookup and goes straight to the exception below.
        if (orderConfirmCouponExpandPrice != null) {
            id = R.id.order_confirm_coupon_expand_price_desc;
            THDesignTextView orderConfirmCouponExpandPriceDesc = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmCouponExpandPriceDesc != null) {
                id = R.id.order_confirm_coupon_expand_price_group;
                RelativeLayout orderConfirmCouponExpandPriceGroup = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (orderConfirmCouponExpandPriceGroup != null) {
                    id = R.id.order_confirm_coupon_expand_price_group_arrow;
                    ImageView orderConfirmCouponExpandPriceGroupArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (orderConfirmCouponExpandPriceGroupArrow != null) {
                        // Bynk row: parent, prices, title, each searched from rootView rather than
                        // from the parent just found.
                        id = R.id.order_confirm_merge_bynk_parent;
                        RelativeLayout orderConfirmMergeBynkParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (orderConfirmMergeBynkParent != null) {
                            id = R.id.order_confirm_merge_bynk_prices;
                            TuhuMediumTextView orderConfirmMergeBynkPrices = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
                            if (orderConfirmMergeBynkPrices != null) {
                                id = R.id.order_confirm_merge_bynk_title;
                                TuhuBoldTextView orderConfirmMergeBynkTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
                                if (orderConfirmMergeBynkTitle != null) {
                                    // Activity coupon row, again parent first, then prices, then
                                    // title.
                                    id = R.id.order_confirm_merge_user_activity_coupon_parent;
                                    RelativeLayout orderConfirmMergeUserActivityCouponParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (orderConfirmMergeUserActivityCouponParent != null) {
                                        id = R.id.order_confirm_merge_user_activity_coupon_prices;
                                        TuhuMediumTextView orderConfirmMergeUserActivityCouponPrices = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (orderConfirmMergeUserActivityCouponPrices != null) {
                                            id = R.id.order_confirm_merge_user_activity_coupon_title;
                                            TuhuBoldTextView orderConfirmMergeUserActivityCouponTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (orderConfirmMergeUserActivityCouponTitle != null) {
                                                // Area coupon views start here: countdown, its
                                                // description, its group, icon, name, name group,
                                                // parent, prices and title, in that order.
                                                id = R.id.order_confirm_merge_user_area_coupon_count_down;
                                                THDesignCountDownTimerView orderConfirmMergeUserAreaCouponCountDown = (THDesignCountDownTimerView) ViewBindings.findChildViewById(rootView, id);
                                                if (orderConfirmMergeUserAreaCouponCountDown != null) {
                                                    id = R.id.order_confirm_merge_user_area_coupon_count_down_desc;
                                                    THDesignTextView orderConfirmMergeUserAreaCouponCountDownDesc = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (orderConfirmMergeUserAreaCouponCountDownDesc != null) {
                                                        id = R.id.order_confirm_merge_user_area_coupon_count_down_group;
                                                        LinearLayout orderConfirmMergeUserAreaCouponCountDownGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (orderConfirmMergeUserAreaCouponCountDownGroup != null) {
                                                            id = R.id.order_confirm_merge_user_area_coupon_icon;
                                                            IconFontTextView orderConfirmMergeUserAreaCouponIcon = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (orderConfirmMergeUserAreaCouponIcon != null) {
                                                                id = R.id.order_confirm_merge_user_area_coupon_name;
                                                                TextView orderConfirmMergeUserAreaCouponName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (orderConfirmMergeUserAreaCouponName != null) {
                                                                    id = R.id.order_confirm_merge_user_area_coupon_name_group;
                                                                    RelativeLayout orderConfirmMergeUserAreaCouponNameGroup = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (orderConfirmMergeUserAreaCouponNameGroup != null) {
                                                                        // The area coupon parent comes after seven of its
                                                                        // row's views, so the error only names it when all
                                                                        // of those were found.
                                                                        id = R.id.order_confirm_merge_user_area_coupon_parent;
                                                                        RelativeLayout orderConfirmMergeUserAreaCouponParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (orderConfirmMergeUserAreaCouponParent != null) {
                                                                            id = R.id.order_confirm_merge_user_area_coupon_prices;
                                                                            TuhuMediumTextView orderConfirmMergeUserAreaCouponPrices = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (orderConfirmMergeUserAreaCouponPrices != null) {
                                                                                id = R.id.order_confirm_merge_user_area_coupon_title;
                                                                                TuhuBoldTextView orderConfirmMergeUserAreaCouponTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (orderConfirmMergeUserAreaCouponTitle != null) {
                                                                                    // Integral views: content, content icon, name,
                                                                                    // parent, select icon.
                                                                                    id = R.id.order_confirm_merge_user_area_integral_content;
                                                                                    TextView orderConfirmMergeUserAreaIntegralContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (orderConfirmMergeUserAreaIntegralContent != null) {
                                                                                        id = R.id.order_confirm_merge_user_area_integral_content_icon;
                                                                                        IconFontTextView orderConfirmMergeUserAreaIntegralContentIcon = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (orderConfirmMergeUserAreaIntegralContentIcon != null) {
                                                                                            id = R.id.order_confirm_merge_user_area_integral_name;
                                                                                            TuhuBoldTextView orderConfirmMergeUserAreaIntegralName = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (orderConfirmMergeUserAreaIntegralName != null) {
                                                                                                id = R.id.order_confirm_merge_user_area_integral_parent;
                                                                                                RelativeLayout orderConfirmMergeUserAreaIntegralParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (orderConfirmMergeUserAreaIntegralParent != null) {
                                                                                                    id = R.id.order_confirm_merge_user_area_integral_select_icon;
                                                                                                    IconFontTextView orderConfirmMergeUserAreaIntegralSelectIcon = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (orderConfirmMergeUserAreaIntegralSelectIcon != null) {
                                                                                                        // The area parent LinearLayout is checked only after
                                                                                                        // every area coupon and integral view was found.
                                                                                                        id = R.id.order_confirm_merge_user_area_parent;
                                                                                                        LinearLayout orderConfirmMergeUserAreaParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (orderConfirmMergeUserAreaParent != null) {
                                                                                                            // Black discount row: parent, prices, title.
                                                                                                            id = R.id.order_confirm_merge_user_black_discount_parent;
                                                                                                            RelativeLayout orderConfirmMergeUserBlackDiscountParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (orderConfirmMergeUserBlackDiscountParent != null) {
                                                                                                                id = R.id.order_confirm_merge_user_black_discount_prices;
                                                                                                                TuhuMediumTextView orderConfirmMergeUserBlackDiscountPrices = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (orderConfirmMergeUserBlackDiscountPrices != null) {
                                                                                                                    id = R.id.order_confirm_merge_user_black_discount_title;
                                                                                                                    TuhuBoldTextView orderConfirmMergeUserBlackDiscountTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (orderConfirmMergeUserBlackDiscountTitle != null) {
                                                                                                                        // Card row: parent, prices, title.
                                                                                                                        id = R.id.order_confirm_merge_user_card_parent;
                                                                                                                        RelativeLayout orderConfirmMergeUserCardParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (orderConfirmMergeUserCardParent != null) {
                                                                                                                            id = R.id.order_confirm_merge_user_card_prices;
                                                                                                                            TuhuMediumTextView orderConfirmMergeUserCardPrices = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (orderConfirmMergeUserCardPrices != null) {
                                                                                                                                id = R.id.order_confirm_merge_user_card_title;
                                                                                                                                TuhuBoldTextView orderConfirmMergeUserCardTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (orderConfirmMergeUserCardTitle != null) {
                                                                                                                                    // Delivery fee row; the R.id names keep the
                                                                                                                                    // camel-case deliveryFee spelling, and they must
                                                                                                                                    // match the layout's ids exactly or the constants
                                                                                                                                    // will not exist.
                                                                                                                                    id = R.id.order_confirm_merge_user_deliveryFee_parent;
                                                                                                                                    RelativeLayout orderConfirmMergeUserDeliveryFeeParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (orderConfirmMergeUserDeliveryFeeParent != null) {
                                                                                                                                        id = R.id.order_confirm_merge_user_deliveryFee_prices;
                                                                                                                                        TuhuMediumTextView orderConfirmMergeUserDeliveryFeePrices = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (orderConfirmMergeUserDeliveryFeePrices != null) {
                                                                                                                                            id = R.id.order_confirm_merge_user_deliveryFee_title;
                                                                                                                                            TuhuBoldTextView orderConfirmMergeUserDeliveryFeeTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (orderConfirmMergeUserDeliveryFeeTitle != null) {
                                                                                                                                                // Package discount row: parent, prices, title.
                                                                                                                                                id = R.id.order_confirm_merge_user_package_discount_parent;
                                                                                                                                                RelativeLayout orderConfirmMergeUserPackageDiscountParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (orderConfirmMergeUserPackageDiscountParent != null) {
                                                                                                                                                    id = R.id.order_confirm_merge_user_package_discount_prices;
                                                                                                                                                    TuhuMediumTextView orderConfirmMergeUserPackageDiscountPrices = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (orderConfirmMergeUserPackageDiscountPrices != null) {
                                                                                                                                                        id = R.id.order_confirm_merge_user_package_discount_title;
                                                                                                                                                        TuhuBoldTextView orderConfirmMergeUserPackageDiscountTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (orderConfirmMergeUserPackageDiscountTitle != null) {
                                                                                                                                                            // Product cut row: parent, prices, title.
                                                                                                                                                            id = R.id.order_confirm_merge_user_product_cut_parent;
                                                                                                                                                            RelativeLayout orderConfirmMergeUserProductCutParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (orderConfirmMergeUserProductCutParent != null) {
                                                                                                                                                                id = R.id.order_confirm_merge_user_product_cut_prices;
                                                                                                                                                                TuhuMediumTextView orderConfirmMergeUserProductCutPrices = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (orderConfirmMergeUserProductCutPrices != null) {
                                                                                                                                                                    id = R.id.order_confirm_merge_user_product_cut_title;
                                                                                                                                                                    TuhuBoldTextView orderConfirmMergeUserProductCutTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (orderConfirmMergeUserProductCutTitle != null) {
                                                                                                                                                                        // Super black discount row, the last of the parent,
                                                                                                                                                                        // prices and title triples.
                                                                                                                                                                        id = R.id.order_confirm_merge_user_super_black_discount_parent;
                                                                                                                                                                        RelativeLayout orderConfirmMergeUserSuperBlackDiscountParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (orderConfirmMergeUserSuperBlackDiscountParent != null) {
                                                                                                                                                                            id = R.id.order_confirm_merge_user_super_black_discount_prices;
                                                                                                                                                                            TuhuMediumTextView orderConfirmMergeUserSuperBlackDiscountPrices = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (orderConfirmMergeUserSuperBlackDiscountPrices != null) {
                                                                                                                                                                                id = R.id.order_confirm_merge_user_super_black_discount_title;
                                                                                                                                                                                TuhuBoldTextView orderConfirmMergeUserSuperBlackDiscountTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (orderConfirmMergeUserSuperBlackDiscountTitle != null) {
                                                                                                                                                                                    // Pay module and total price views: coupon money,
                                                                                                                                                                                    // its tag, pay module money, original price, install
                                                                                                                                                                                    // tag, price tag.
                                                                                                                                                                                    id = R.id.tv_pay_module_coupon_money;
                                                                                                                                                                                    TuhuMediumTextView tvPayModuleCouponMoney = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (tvPayModuleCouponMoney != null) {
                                                                                                                                                                                        id = R.id.tv_pay_module_coupon_money_tag;
                                                                                                                                                                                        TextView tvPayModuleCouponMoneyTag = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (tvPayModuleCouponMoneyTag != null) {
                                                                                                                                                                                            id = R.id.tv_pay_module_money;
                                                                                                                                                                                            TuhuMediumTextView tvPayModuleMoney = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (tvPayModuleMoney != null) {
                                                                                                                                                                                                id = R.id.tv_total_original_price;
                                                                                                                                                                                                TuhuMediumTextView tvTotalOriginalPrice = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (tvTotalOriginalPrice != null) {
                                                                                                                                                                                                    id = R.id.tv_total_price_install_tag;
                                                                                                                                                                                                    TextView tvTotalPriceInstallTag = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (tvTotalPriceInstallTag != null) {
                                                                                                                                                                                                        id = R.id.tv_total_price_tag;
                                                                                                                                                                                                        TuhuBoldTextView tvTotalPriceTag = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        // Last check; reaching the body means all lookups
                                                                                                                                                                                                        // returned non-null.
                                                                                                                                                                                                        if (tvTotalPriceTag != null) {
                                                                                                                                                                                                            // Argument order must match the constructor's
                                                                                                                                                                                                            // parameter list exactly, since many neighbouring
                                                                                                                                                                                                            // arguments share a class and a mix-up would not be
                                                                                                                                                                                                            // caught by the compiler.
                                                                                                                                                                                                            return new OrderConfirmPaySceneModuleBinding(rootView, orderConfirmCouponExpandPrice, orderConfirmCouponExpandPriceDesc, orderConfirmCouponExpandPriceGroup, orderConfirmCouponExpandPriceGroupArrow, orderConfirmMergeBynkParent, orderConfirmMergeBynkPrices, orderConfirmMergeBynkTitle, orderConfirmMergeUserActivityCouponParent, orderConfirmMergeUserActivityCouponPrices, orderConfirmMergeUserActivityCouponTitle, orderConfirmMergeUserAreaCouponCountDown, orderConfirmMergeUserAreaCouponCountDownDesc, orderConfirmMergeUserAreaCouponCountDownGroup, orderConfirmMergeUserAreaCouponIcon, orderConfirmMergeUserAreaCouponName, orderConfirmMergeUserAreaCouponNameGroup, orderConfirmMergeUserAreaCouponParent, orderConfirmMergeUserAreaCouponPrices, orderConfirmMergeUserAreaCouponTitle, orderConfirmMergeUserAreaIntegralContent, orderConfirmMergeUserAreaIntegralContentIcon, orderConfirmMergeUserAreaIntegralName, orderConfirmMergeUserAreaIntegralParent, orderConfirmMergeUserAreaIntegralSelectIcon, orderConfirmMergeUserAreaParent, orderConfirmMergeUserBlackDiscountParent, orderConfirmMergeUserBlackDiscountPrices, orderConfirmMergeUserBlackDiscountTitle, orderConfirmMergeUserCardParent, orderConfirmMergeUserCardPrices, orderConfirmMergeUserCardTitle, orderConfirmMergeUserDeliveryFeeParent, orderConfirmMergeUserDeliveryFeePrices, orderConfirmMergeUserDeliveryFeeTitle, orderConfirmMergeUserPackageDiscountParent, orderConfirmMergeUserPackageDiscountPrices, orderConfirmMergeUserPackageDiscountTitle, orderConfirmMergeUserProductCutParent, orderConfirmMergeUserProductCutPrices, orderConfirmMergeUserProductCutTitle, orderConfirmMergeUserSuperBlackDiscountParent, orderConfirmMergeUserSuperBlackDiscountPrices, orderConfirmMergeUserSuperBlackDiscountTitle, tvPayModuleCouponMoney, tvPayModuleCouponMoneyTag, tvPayModuleMoney, tvTotalOriginalPrice, tvTotalPriceInstallTag, tvTotalPriceTag);
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first view id that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if only tv_total_price_tag is missing, the message is the fixed prefix followed
        // by the full resource name that getResourceName returns in package:type/entry form,
        // ending in id/tv_total_price_tag.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the layout into layoutRoot and binds against layoutRoot itself. Because the lookups
     * search all of the parent's children, a view already in the parent under one of these ids,
     * placed before the new views in child order, is bound instead of the new one; calling this
     * twice on one parent binds the first copy.
     */
    @NonNull
    public static OrderConfirmPaySceneModuleBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup layoutRoot) {
        // Checked despite the annotation; a null parent throws before anything is inflated.
        if (layoutRoot != null) {
            // With a non-null root, this two-argument inflate attaches the inflated views to
            // layoutRoot, which is why bind can find them under it.
            layoutInflater.inflate(R.layout.order_confirm_pay_scene_module, layoutRoot);
            // The binding's root is the parent container, not a view from the inflated layout, so
            // getRoot returns layoutRoot.
            return bind(layoutRoot);
        }
        // The message is only the word parent, unlike bind's missing-view message.
        throw new NullPointerException("parent");
    }

    /**
     * Returns the view bind was called with; after inflate that is the caller's parent container.
     */
    @Override // ViewBinding
    @NonNull
    public View getRoot() {
        // The same object on every call, never null, since the constructor stores it once and it
        // is final.
        return this.rootView;
    }
}
