/*
 * A single callback that receives confirmed car-product order data; it extends neither
 * OrderSubmitView nor LoadingView.
 */
package cn.DorteMex.Activity.OrderSubmit.s2.view;

import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmChePingOrderData;

public interface ChePingOrderView {
    void onLoadChePingOrder(ConfirmChePingOrderData data);
}
