package cn.DorteMex.Activity.stores.order.view;

import cn.DorteMex.Activity.stores.callbacks.StoreCommonView;
import cn.DorteMex.domain.store.bean.AddPlateNoBean;
import cn.DorteMex.domain.store.bean.ExistsPlateNoBean;

/**
 * View of the order-store detail page: the common store results (order, filters, statistics,
 * coupons, errors) plus the answers about the car's plate number.
 */
public interface StoreOrderView extends StoreCommonView {

    void addPlateNo(AddPlateNoBean data);

    void existsPlateNo(ExistsPlateNoBean data);
}
