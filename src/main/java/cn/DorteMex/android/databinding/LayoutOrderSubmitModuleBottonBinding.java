/*
 * Binds the layout_order_submit_module_botton layout to typed fields, so callers get ready
 * references to its views. The inflate overloads inflate the layout and pass its root to bind, or
 * callers can call bind directly on an existing tree. bind looks up 11 child ids in a fixed order
 * and throws at the first absent one, naming its resource. Only a complete set reaches the private
 * constructor, which stores the views in final fields.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * Every instance is made by bind after all lookups succeed, so each public field refers to a live
 * view in the same tree as getRoot.
 */
public final class LayoutOrderSubmitModuleBottonBinding implements ViewBinding {

    /**
     * The layout's top element is expected to be a RelativeLayout, which bind enforces with a
     * cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TuhuBoldTextView btnOrderBuy;

    @NonNull
    public final THDesignTextView orderConfirmBottomCouponPricesContent;

    @NonNull
    public final LinearLayout orderConfirmBottomInstallmentGroup;

    @NonNull
    public final THDesignIconFontTextView orderConfirmBottomInstallmentIcon;

    @NonNull
    public final THDesignTextView orderConfirmBottomInstallmentNum;

    @NonNull
    public final PriceTextView orderConfirmBottomInstallmentPrice;

    @NonNull
    public final LinearLayout orderConfirmBottomPriceParent;

    @NonNull
    public final THDesignTextView orderConfirmBottomTotalCouponPrice;

    @NonNull
    public final PriceTextView orderConfirmBottomTotalPrice;

    @NonNull
    public final THDesignTextView orderConfirmBottomTotalPriceNormal;

    @NonNull
    public final LinearLayout orderConfirmBottomTotalPriceParent;

    /**
     * Only assigns fields. The argument order in bind's return must follow this parameter order,
     * since several parameters share a type and a swap would compile without error.
     */
    private LayoutOrderSubmitModuleBottonBinding(@NonNull RelativeLayout rootView, @NonNull TuhuBoldTextView btnOrderBuy, @NonNull THDesignTextView orderConfirmBottomCouponPricesContent, @NonNull LinearLayout orderConfirmBottomInstallmentGroup, @NonNull THDesignIconFontTextView orderConfirmBottomInstallmentIcon, @NonNull THDesignTextView orderConfirmBottomInstallmentNum, @NonNull PriceTextView orderConfirmBottomInstallmentPrice, @NonNull LinearLayout orderConfirmBottomPriceParent, @NonNull THDesignTextView orderConfirmBottomTotalCouponPrice, @NonNull PriceTextView orderConfirmBottomTotalPrice, @NonNull THDesignTextView orderConfirmBottomTotalPriceNormal, @NonNull LinearLayout orderConfirmBottomTotalPriceParent) {
        this.rootView = rootView;
        this.btnOrderBuy = btnOrderBuy;
        this.orderConfirmBottomCouponPricesContent = orderConfirmBottomCouponPricesContent;
        this.orderConfirmBottomInstallmentGroup = orderConfirmBottomInstallmentGroup;
        this.orderConfirmBottomInstallmentIcon = orderConfirmBottomInstallmentIcon;
        this.orderConfirmBottomInstallmentNum = orderConfirmBottomInstallmentNum;
        this.orderConfirmBottomInstallmentPrice = orderConfirmBottomInstallmentPrice;
        this.orderConfirmBottomPriceParent = orderConfirmBottomPriceParent;
        this.orderConfirmBottomTotalCouponPrice = orderConfirmBottomTotalCouponPrice;
        this.orderConfirmBottomTotalPrice = orderConfirmBottomTotalPrice;
        this.orderConfirmBottomTotalPriceNormal = orderConfirmBottomTotalPriceNormal;
        this.orderConfirmBottomTotalPriceParent = orderConfirmBottomTotalPriceParent;
    }

    /**
     * Returns the RelativeLayout that bind received, with no copy or lookup.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attaching, so the caller owns placing the returned root in a
     * hierarchy.
     */
    @NonNull
    public static LayoutOrderSubmitModuleBottonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls addView on it.
     */
    @NonNull
    public static LayoutOrderSubmitModuleBottonBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed so the call returns the inflated root itself, which bind needs, while
        // parent still shapes the layout params.
        View root = inflater.inflate(R.layout.layout_order_submit_module_botton, parent, false);
        // Attaching by hand keeps the binding wrapped around the inflated root instead of the
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws when any required child is missing, or with ClassCastException when the root is not a
     * RelativeLayout.
     */
    @NonNull
    public static LayoutOrderSubmitModuleBottonBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out of this block, skipping the return and reaching the throw
        // with id set to the missing view's id.
        missingId: {
            // With all ids taken from one R class, a lookup fails only when the given tree lacks
            // that id. For example, if only the installment group is absent, the first three
            // lookups run, id is left as its id, and none of the later eight are tried.
            id = R.id.btn_order_buy;
            TuhuBoldTextView btnOrderBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnOrderBuy == null) {
                break missingId;
            }

            id = R.id.order_confirm_bottom_coupon_prices_content;
            THDesignTextView orderConfirmBottomCouponPricesContent = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomCouponPricesContent == null) {
                break missingId;
            }

            id = R.id.order_confirm_bottom_installment_group;
            LinearLayout orderConfirmBottomInstallmentGroup = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomInstallmentGroup == null) {
                break missingId;
            }

            id = R.id.order_confirm_bottom_installment_icon;
            THDesignIconFontTextView orderConfirmBottomInstallmentIcon = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomInstallmentIcon == null) {
                break missingId;
            }

            id = R.id.order_confirm_bottom_installment_num;
            THDesignTextView orderConfirmBottomInstallmentNum = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomInstallmentNum == null) {
                break missingId;
            }

            id = R.id.order_confirm_bottom_installment_price;
            PriceTextView orderConfirmBottomInstallmentPrice = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomInstallmentPrice == null) {
                break missingId;
            }

            id = R.id.order_confirm_bottom_price_parent;
            LinearLayout orderConfirmBottomPriceParent = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomPriceParent == null) {
                break missingId;
            }

            id = R.id.order_confirm_bottom_total_coupon_price;
            THDesignTextView orderConfirmBottomTotalCouponPrice = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomTotalCouponPrice == null) {
                break missingId;
            }

            id = R.id.order_confirm_bottom_total_price;
            PriceTextView orderConfirmBottomTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomTotalPrice == null) {
                break missingId;
            }

            id = R.id.order_confirm_bottom_total_price_normal;
            THDesignTextView orderConfirmBottomTotalPriceNormal = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomTotalPriceNormal == null) {
                break missingId;
            }

            id = R.id.order_confirm_bottom_total_price_parent;
            LinearLayout orderConfirmBottomTotalPriceParent = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomTotalPriceParent == null) {
                break missingId;
            }

            // The cast runs last, so a tree with all 11 ids but a root of another type still fails
            // here.
            return new LayoutOrderSubmitModuleBottonBinding((RelativeLayout) rootView, btnOrderBuy,
                    orderConfirmBottomCouponPricesContent, orderConfirmBottomInstallmentGroup,
                    orderConfirmBottomInstallmentIcon, orderConfirmBottomInstallmentNum,
                    orderConfirmBottomInstallmentPrice, orderConfirmBottomPriceParent,
                    orderConfirmBottomTotalCouponPrice, orderConfirmBottomTotalPrice,
                    orderConfirmBottomTotalPriceNormal, orderConfirmBottomTotalPriceParent);
        }
        // The numeric id is resolved to its full resource name, ending in something like
        // id/order_confirm_bottom_total_price, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
