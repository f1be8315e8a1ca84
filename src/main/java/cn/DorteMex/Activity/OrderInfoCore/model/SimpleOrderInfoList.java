package cn.DorteMex.Activity.OrderInfoCore.model;

import android.content.Context;

import cn.DorteMex.Activity.OrderInfoCore.model.Listener.OnLoadNewsListListener;

/**
 * The order-list model of OrderInfoPresenterImpl: the list page, re-buy, receipt confirmation,
 * order detail and deletion requests, answered through an OnLoadNewsListListener.
 */
public interface SimpleOrderInfoList {

    void requestOrdersByPage(Context context, String url, int state, String userId, int page,
                             boolean showLoading, boolean needEncrypt, OnLoadNewsListListener listener);

    void requestOrderByStatus(Context context, int type, String url, String orderNo, String userId,
                              boolean showLoading, boolean needEncrypt, OnLoadNewsListListener listener);

    void requestOrdersByType(Context context, int type, String url, String orderNo, String userId,
                             boolean showLoading, boolean needEncrypt, OnLoadNewsListListener listener);

    void requestOrderSummary(Context context, String url, String orderNo, String userId,
                             boolean showLoading, boolean needEncrypt, OnLoadNewsListListener listener);

    void requestOrderDetail(Context context, String url, SimpleOrderList order, int position, String userId,
                            boolean showLoading, boolean needEncrypt, OnLoadNewsListListener listener);
}
