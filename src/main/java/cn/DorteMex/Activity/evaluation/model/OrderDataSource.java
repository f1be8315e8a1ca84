package cn.DorteMex.Activity.evaluation.model;

import cn.DorteMex.domain.OrdersModelData;

import io.reactivex.t;

public interface OrderDataSource {

    /**
     * The result is delivered to the given observer, not returned.
     */
    void loadOrder(int orderId, t<OrdersModelData> observer);

}
