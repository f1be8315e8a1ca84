/*
 * Binds the two required child views of the order_confirm_scene_bottom_price_v2 layout. inflate
 * adds the layout into a given parent and then calls bind on that parent. bind looks each child up
 * by id and wraps both, with the root, in an immutable holder. If either child is missing, bind
 * throws a NullPointerException naming that view's resource.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignPriceLayoutView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderConfirmSceneBottomPriceV2Binding implements ViewBinding {

    @NonNull
    public final LinearLayout orderConfirmBottomOrderBuyGroupV2;

    @NonNull
    public final THDesignPriceLayoutView orderConfirmBottomOrderBuyV2;

    @NonNull
    private final View rootView;

    /**
     * Private, so instances come only from bind, after both children have been found.
     */
    private OrderConfirmSceneBottomPriceV2Binding(
        @NonNull View rootView,

        @NonNull LinearLayout orderConfirmBottomOrderBuyGroupV2,

        @NonNull THDesignPriceLayoutView orderConfirmBottomOrderBuyV2
    ) {
        this.rootView = rootView;
        this.orderConfirmBottomOrderBuyGroupV2 = orderConfirmBottomOrderBuyGroupV2;
        this.orderConfirmBottomOrderBuyV2 = orderConfirmBottomOrderBuyV2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderConfirmSceneBottomPriceV2Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Annotations are not enforced at runtime, so a null parent is rejected here explicitly.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so parent itself becomes
        // the root handed to bind.
        inflater.inflate(R.layout.order_confirm_scene_bottom_price_v2, parent);
        return bind(parent);
    }

    @NonNull
    public static OrderConfirmSceneBottomPriceV2Binding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that could not be found
        int id;
        missingId: {
            id = R.id.order_confirm_bottom_order_buy_group_v2;
            LinearLayout orderConfirmBottomOrderBuyGroupV2 = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomOrderBuyGroupV2 == null) {
                break missingId;
            }

            id = R.id.order_confirm_bottom_order_buy_v2;
            THDesignPriceLayoutView orderConfirmBottomOrderBuyV2 = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmBottomOrderBuyV2 == null) {
                break missingId;
            }

            return new OrderConfirmSceneBottomPriceV2Binding(rootView, orderConfirmBottomOrderBuyGroupV2,
                    orderConfirmBottomOrderBuyV2);
        }
        // Reached only by breaking out of the block; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
