/*
 * View callbacks for an offline-delivery screen, adding a confirm-delivery result and raw
 * fetch-details data to the shared loading contract.
 */
package cn.DorteMex.Activity.OrderInfoAction.view;

import cn.DorteMex.Activity.OrderSubmit.product.base.BasePresenterLoading;
import cn.DorteMex.domain.BaseBean;

import okhttp3.ResponseBody;

/**
 * 线下配送
 */
public interface OrderDeliverView extends BasePresenterLoading {


    void onLoadPreSaleConfirmDeliver(BaseBean baseBean);

    void onLoadOrderFetchDetailsData(ResponseBody responseBody);

}
