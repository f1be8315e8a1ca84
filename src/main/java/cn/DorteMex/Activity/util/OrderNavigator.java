package cn.DorteMex.Activity.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.router3.Router2;

/**
 * Opens the order screens (order detail, checkout success, after-sale, refund) through their
 * routes, with the extras those screens read.
 */
public class OrderNavigator {

    /** Route of the order detail screen; "id" is aliased to "OrderID" there. */
    public static final String ORDER_DETAIL = "/order";
    public static final String CHECKOUT_SUCCESS = "/checkout/success";
    public static final String AFTER_SALE = "/order/reqeustAfterSale";
    public static final String REFUND_APPLY = "/order/refund/apply";

    /**
     * Order detail from an order list; the result comes back under requestCode.
     */
    public static void openOrderDetail(Context context, String orderId, boolean orderTypeClass, boolean isFromMessage, int requestCode) {
        if (context == null || TextUtils.isEmpty(orderId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("OrderID", orderId);
        bundle.putBoolean("OrderTypeClasee", orderTypeClass);
        bundle.putBoolean("isFromMessage", isFromMessage);
        Router2.fromUrl(ORDER_DETAIL).withExtras(bundle).withRequestCode(requestCode).startActivity(context);
    }

    /**
     * Order detail opened from a message, an invoice list or the cashier: isFromMessage is set.
     */
    public static void openOrderDetailFromMessage(Context context, String orderId, boolean orderTypeClass, boolean explainFootGone) {
        if (context == null || TextUtils.isEmpty(orderId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("OrderID", orderId);
        bundle.putBoolean("OrderTypeClasee", orderTypeClass);
        bundle.putBoolean("isFromMessage", true);
        bundle.putBoolean("isExplainFootGone", explainFootGone);
        Router2.fromUrl(ORDER_DETAIL).withExtras(bundle).startActivity(context);
    }

    /**
     * Checkout success page after a payment; extendInfo may be null.
     */
    public static void openSuccessPage(Context context, String orderInfoType, String extendInfo, String orderId) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("OrderID", orderId);
        bundle.putString("orderId", orderId);
        bundle.putString("orderInfoType", orderInfoType);
        if (extendInfo != null) {
            bundle.putString("extendInfo", extendInfo);
        }
        Router2.fromUrl(CHECKOUT_SUCCESS).withExtras(bundle).startActivity(context);
    }

    /**
     * After-sale and complaint page of an order (the route renames orderId to OrderId).
     */
    public static void openAfterSale(Context context, String orderId) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("OrderId", orderId);
        Router2.fromUrl(AFTER_SALE).withExtras(bundle).startActivity(context);
    }

    /**
     * Refund application of an order, after a store was picked for it.
     */
    public static void openRefundPage(Context context, String orderId, String shopId, String extendInfo) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("shopId", shopId);
        if (extendInfo != null) {
            bundle.putString("extendInfo", extendInfo);
        }
        Router2.fromUrl(REFUND_APPLY).withExtras(bundle).startActivity(context);
    }
}
