package cn.DorteMex.Activity.OrderSubmit.Listener;

import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;

/**
 * Tells the order fragment what the confirmation page's location step gave: the confirmed product
 * data once the location is known, or a location error.
 */
public interface OrderConfirmCallback {

    void onLocationOK(ConfirmProductData confirmProductData);

    void onLocationError();
}
