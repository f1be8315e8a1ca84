/*
 * Implements OrderDataSource around a LifecycleBinder of CommonViewEvent, which is supplied at
 * construction and kept in eventView. loadOrder receives an int order id and a MaybeObserver for
 * OrdersModelData.
 */
package cn.DorteMex.Activity.evaluation.model;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.domain.OrdersModelData;

import io.reactivex.MaybeObserver;

public class OrderDataRepository implements OrderDataSource {

    private LifecycleBinder<CommonViewEvent> eventView;

    public OrderDataRepository(LifecycleBinder<CommonViewEvent> eventView) {
        this.eventView = eventView;
    }

    @Override
    public void loadOrder(int orderId, MaybeObserver<OrdersModelData> observer) {

    }

}
