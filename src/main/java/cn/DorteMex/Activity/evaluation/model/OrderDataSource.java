/*
 * Loads an order by int id and reports the OrdersModelData through a MaybeObserver.
 */
package cn.DorteMex.Activity.evaluation.model;

import cn.DorteMex.domain.OrdersModelData;

import io.reactivex.MaybeObserver;

public interface OrderDataSource {

    void loadOrder(int orderId, MaybeObserver<OrdersModelData> observer);

}
