package cn.DorteMex.Activity.evaluation.model;

import cn.DorteMex.domain.OrdersModelData;

import io.reactivex.MaybeObserver;

/**
 * Loads the order list of the evaluate center, one page per call.
 */
public interface EvaluateCenterModel {
    /**
     * Fetches order data.
     *
     * @param page page
     * @param observer observer
     */
    void fetchOrders(int page, MaybeObserver<OrdersModelData> observer);




}
