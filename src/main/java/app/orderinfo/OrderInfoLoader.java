/*
 * Declares six order-loading operations that an implementation must provide. Each takes an Android
 * Context first and an OrderCallback last and returns nothing, so results can only come back
 * through that callback. Four carry needEncrypt and isPostRequest flags; the other two carry
 * toastFlag and logFlag instead.
 */
package app.orderinfo;

import android.content.Context;

import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;

import callback.OrderCallback;

public interface OrderInfoLoader {
    void loadOrderInfo(
            Context context,
            int orderType,
            String orderStatus,
            String searchScope,
            String requestUrl,
            boolean needEncrypt,
            boolean isPostRequest,
            OrderCallback callback);

    /**
     * The argument order differs from its siblings: identifier comes before requestCode, and
     * userIdentifier is an int rather than a String.
     */
    void loadOrderDetail(
            Context context,
            String identifier,
            int requestCode,
            String authToken,
            int userIdentifier,
            boolean needEncrypt,
            boolean isPostRequest,
            OrderCallback callback);

    /**
     * Same parameter types and order as loadOrderSummary, so calling the wrong one of the two
     * still compiles.
     */
    void loadOrderStatus(
            Context context,
            int requestCode,
            String identifier,
            String authToken,
            String userIdentifier,
            boolean needEncrypt,
            boolean isPostRequest,
            OrderCallback callback);

    void loadOrderItems(
            Context context,
            String identifier,
            SimpleOrderList simpleOrderList,
            int statusSource,
            String additionalInfo,
            boolean toastFlag,
            boolean logFlag,
            OrderCallback callback);

    void loadOrderSummary(
            Context context,
            int requestCode,
            String identifier,
            String authToken,
            String userIdentifier,
            boolean needEncrypt,
            boolean isPostRequest,
            OrderCallback callback);

    /**
     * statusSource is a String here, while loadOrderItems takes it as an int.
     */
    void loadOrderByKey(
            Context context,
            String statusSource,
            String param,
            String additionalInfo,
            boolean toastFlag,
            boolean logFlag,
            OrderCallback callback);
}
