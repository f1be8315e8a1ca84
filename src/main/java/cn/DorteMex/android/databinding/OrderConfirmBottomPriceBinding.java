/*
 * Holds typed references to sixteen views of the order_confirm_bottom_price layout: text, price
 * and icon-font views and the linear and relative layouts that group them. inflate() adds the
 * layout's content straight into a caller's parent and passes that parent to bind(), so the
 * holder's root is that parent. bind() resolves each required child by id in a fixed order. At the
 * first null it leaves the labelled block and throws a NullPointerException built from the
 * resource name of the id that failed. A returned holder therefore has all sixteen fields
 * non-null, and a partial holder is never produced.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class OrderConfirmBottomPriceBinding implements ViewBinding {

    /**
     * The view that bind() searched. After inflate() it is the caller's parent, which may contain
     * other children besides this layout's views.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView orderConfirmBottomCouponPricesContent;

    @NonNull
    public final RelativeLayout orderConfirmBottomCouponPricesWrap;

    @NonNull
    public final LinearLayout orderConfirmBottomDescriptionParent;

    @NonNull
    public final RelativeLayout orderConfirmBottomDetailParent;

    @NonNull
    public final TuhuBoldTextView orderConfirmBottomDetailTitle;

    @NonNull
    public final IconFontTextView orderConfirmBottomIconParent;

    @NonNull
    public final TuhuBoldTextView orderConfirmBottomOrderBuy;

    @NonNull
    public final TextView orderConfirmBottomOrderDescription;

    @NonNull
    public final LinearLayout orderConfirmBottomPriceParent;

    @NonNull
    public final TextView orderConfirmBottomTotalCouponPrice;

    @NonNull
    public final TuhuRegularTextView orderConfirmBottomTotalMarketingPrice;

    @NonNull
    public final PriceTextView orderConfirmBottomTotalPrice;

    @NonNull
    public final LinearLayout orderConfirmBottomTotalPriceParent;

    @NonNull
    public final TuhuRegularTextView orderConfirmBottomTotalTitle;

    /**
     * Typed only as View, so any view class carrying this id in the layout satisfies the lookup.
     * Callers need a cast to use subclass methods.
     */
    @NonNull
    public final View orderConfirmPopup;

    @NonNull
    public final RelativeLayout orderConfirmPricesParent;

    private OrderConfirmBottomPriceBinding(@NonNull View rootView,
            @NonNull TextView orderConfirmBottomCouponPricesContent,
            @NonNull RelativeLayout orderConfirmBottomCouponPricesWrap,
            @NonNull LinearLayout orderConfirmBottomDescriptionParent,
            @NonNull RelativeLayout orderConfirmBottomDetailParent,
            @NonNull TuhuBoldTextView orderConfirmBottomDetailTitle,
            @NonNull IconFontTextView orderConfirmBottomIconParent,
            @NonNull TuhuBoldTextView orderConfirmBottomOrderBuy,
            @NonNull TextView orderConfirmBottomOrderDescription,
            @NonNull LinearLayout orderConfirmBottomPriceParent,
            @NonNull TextView orderConfirmBottomTotalCouponPrice,
            @NonNull TuhuRegularTextView orderConfirmBottomTotalMarketingPrice,
            @NonNull PriceTextView orderConfirmBottomTotalPrice,
            @NonNull LinearLayout orderConfirmBottomTotalPriceParent,
            @NonNull TuhuRegularTextView orderConfirmBottomTotalTitle,
            @NonNull View orderConfirmPopup, @NonNull RelativeLayout orderConfirmPricesParent) {
        this.rootView = rootView;
        this.orderConfirmBottomCouponPricesContent = orderConfirmBottomCouponPricesContent;
        this.orderConfirmBottomCouponPricesWrap = orderConfirmBottomCouponPricesWrap;
        this.orderConfirmBottomDescriptionParent = orderConfirmBottomDescriptionParent;
        this.orderConfirmBottomDetailParent = orderConfirmBottomDetailParent;
        this.orderConfirmBottomDetailTitle = orderConfirmBottomDetailTitle;
        this.orderConfirmBottomIconParent = orderConfirmBottomIconParent;
        this.orderConfirmBottomOrderBuy = orderConfirmBottomOrderBuy;
        this.orderConfirmBottomOrderDescription = orderConfirmBottomOrderDescription;
        this.orderConfirmBottomPriceParent = orderConfirmBottomPriceParent;
        this.orderConfirmBottomTotalCouponPrice = orderConfirmBottomTotalCouponPrice;
        this.orderConfirmBottomTotalMarketingPrice = orderConfirmBottomTotalMarketingPrice;
        this.orderConfirmBottomTotalPrice = orderConfirmBottomTotalPrice;
        this.orderConfirmBottomTotalPriceParent = orderConfirmBottomTotalPriceParent;
        this.orderConfirmBottomTotalTitle = orderConfirmBottomTotalTitle;
        this.orderConfirmPopup = orderConfirmPopup;
        this.orderConfirmPricesParent = orderConfirmPricesParent;
    }

    /**
     * When the binding was made by inflate(), this returns the caller's parent rather than a view
     * created by this layout, since the layout's views were added as its children.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderConfirmBottomPriceBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it identifies the view that was missing
        // rather than one already found.
        int id;
        missingId:
        {
            id = R.id.order_confirm_bottom_coupon_prices_content;
            // findChildViewById is generic and its cast is unchecked. A view of another class
            // under this id surfaces as a ClassCastException at this assignment, not as the
            // missing-view NullPointerException.
            TextView orderConfirmBottomCouponPricesContent = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomCouponPricesContent == null) {
                break missingId;
            }

            id = R.id.order_confirm_bottom_coupon_prices_wrap;
            RelativeLayout orderConfirmBottomCouponPricesWrap = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomCouponPricesWrap == null) {
                break missingId;
            }

            id = R.id.order_confirm_bottom_description_parent;
            LinearLayout orderConfirmBottomDescriptionParent = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomDescriptionParent == null) {
                break missingId;
            }

            id = R.id.order_confirm_bottom_detail_parent;
            RelativeLayout orderConfirmBottomDetailParent = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomDetailParent == null) {
                break missingId;
            }

            id = R.id.order_confirm_bottom_detail_title;
            TuhuBoldTextView orderConfirmBottomDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomDetailTitle == null) {
                break missingId;
            }

            id = R.id.order_confirm_bottom_icon_parent;
            IconFontTextView orderConfirmBottomIconParent = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomIconParent == null) {
                break missingId;
            }

            id = R.id.order_confirm_bottom_order_buy;
            TuhuBoldTextView orderConfirmBottomOrderBuy = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomOrderBuy == null) {
                break missingId;
            }

            id = R.id.order_confirm_bottom_order_description;
            TextView orderConfirmBottomOrderDescription = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomOrderDescription == null) {
                break missingId;
            }

            id = R.id.order_confirm_bottom_price_parent;
            LinearLayout orderConfirmBottomPriceParent = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomPriceParent == null) {
                break missingId;
            }

            id = R.id.order_confirm_bottom_total_couponPrice;
            TextView orderConfirmBottomTotalCouponPrice = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomTotalCouponPrice == null) {
                break missingId;
            }

            id = R.id.order_confirm_bottom_total_marketingPrice;
            TuhuRegularTextView orderConfirmBottomTotalMarketingPrice = ViewBindings
                    .findChildViewById(rootView, id);
            if (orderConfirmBottomTotalMarketingPrice == null) {
                break missingId;
            }

            id = R.id.order_confirm_bottom_total_price;
            PriceTextView orderConfirmBottomTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomTotalPrice == null) {
                break missingId;
            }

            id = R.id.order_confirm_bottom_total_price_parent;
            LinearLayout orderConfirmBottomTotalPriceParent = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomTotalPriceParent == null) {
                break missingId;
            }

            id = R.id.order_confirm_bottom_total_title;
            TuhuRegularTextView orderConfirmBottomTotalTitle = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomTotalTitle == null) {
                break missingId;
            }

            // Of the sixteen lookups, only this one accepts any View subclass, so it can fail only
            // when no descendant carries the id.
            id = R.id.order_confirm_popup;
            View orderConfirmPopup = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmPopup == null) {
                break missingId;
            }

            id = R.id.order_confirm_prices_parent;
            RelativeLayout orderConfirmPricesParent = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmPricesParent == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Several fields share a type
            // (three TextViews, three LinearLayouts, three RelativeLayouts), so a swapped argument
            // would still compile but store the wrong view.
            return new OrderConfirmBottomPriceBinding(rootView, orderConfirmBottomCouponPricesContent,
                    orderConfirmBottomCouponPricesWrap, orderConfirmBottomDescriptionParent,
                    orderConfirmBottomDetailParent, orderConfirmBottomDetailTitle,
                    orderConfirmBottomIconParent, orderConfirmBottomOrderBuy,
                    orderConfirmBottomOrderDescription, orderConfirmBottomPriceParent,
                    orderConfirmBottomTotalCouponPrice, orderConfirmBottomTotalMarketingPrice,
                    orderConfirmBottomTotalPrice, orderConfirmBottomTotalPriceParent,
                    orderConfirmBottomTotalTitle, orderConfirmPopup, orderConfirmPricesParent);
        }
        // Example: if order_confirm_popup is missing, fourteen lookups have already passed and id
        // equals R.id.order_confirm_popup. getResourceName turns it into the
        // package:id/order_confirm_popup form that is appended to the message. An id with no
        // resource entry would make getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OrderConfirmBottomPriceBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not checked at run time, so a null parent is rejected here with a short
        // message before the inflater touches it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to parent. If it is called twice on the
        // same parent, the views are added twice, and bind() returns whichever matching descendant
        // it reaches first.
        inflater.inflate(R.layout.order_confirm_bottom_price, parent);
        // Binding against parent rather than a returned layout root means the lookups also see any
        // other children parent already had.
        return bind(parent);
    }
}
