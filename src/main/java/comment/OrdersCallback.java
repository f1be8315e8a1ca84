package comment;

import cn.DorteMex.domain.OrdersModelData;

import m10.ResponseCallback;

/**
 * Receives loaded orders tagged with the caller's request code.
 */
public interface OrdersCallback {

    /**
     * requestCode lets one listener tell apart several concurrent loads.
     */
    void onOrdersLoaded(int requestCode, ResponseCallback<OrdersModelData> data);

}
