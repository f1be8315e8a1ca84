/*
 * Declares the order requests a screen can start, each keyed by an order id and a Context; every
 * method returns void, so any result must come back by another route, such as a listener or view
 * callback.
 */
package cn.DorteMex.Activity.OrderInfoCore.Presenter;

import android.content.Context;

public interface OrderActionPresenter {
    /**
     * The only request that also carries a distance offset, a shop id, an address id and a shop
     * address.
     */
    void requestTireOrder(Context context, String order_id, String userid, String offsetKm, String shopId, String marketCodeId, boolean isFit, boolean isCreate, String addressID, String shopAddress);

    void queryOrderDetail(Context context, String order_id, String userid, String marketCodeId, boolean isFit, boolean isCreate);

    void queryOrderList(Context context, String order_id, String userid, boolean isFit, boolean isCreate);

    /**
     * The one request without a user id.
     */
    void queryOrderInfo(Context context, String order_id, boolean isFit, boolean isCreate);

    void cancelOrder(Context context, String order_id, String userid, String marketCodeId, boolean isFit, boolean isCreate);

    /**
     * Takes a user id but, unlike most others here, no market code id.
     */
    void confirmOrderPayment(Context context, String order_id, String userid, boolean isFit, boolean isCreate);

    void requestOrderReceipt(Context context, String order_id, String userid, String marketCodeId, boolean isFit, boolean isCreate);

    void requestOrderComment(Context context, String order_id, String userid, String marketCodeId, boolean isFit, boolean isCreate);

    void requestOrderRefund(Context context, String order_id, String userid, String marketCodeId, boolean isFit, boolean isCreate);

    void requestOrderDelete(Context context, String order_id, String userid, String marketCodeId, boolean isFit, boolean isCreate);

    void requestOrderUrge(Context context, String order_id, String userid, String marketCodeId, boolean isFit, boolean isCreate);


}
