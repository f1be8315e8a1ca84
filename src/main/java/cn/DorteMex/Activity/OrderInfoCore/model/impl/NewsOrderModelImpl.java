package cn.DorteMex.Activity.OrderInfoCore.model.impl;

import android.content.Context;

import java.util.List;

import cn.DorteMex.Activity.OrderInfoCore.model.Listener.OnLoadNewsListListener;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderInfoList;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;
import cn.DorteMex.Activity.OrderInfoCore.model.callback.OrderInfoCallback;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.domain.PaySelectPayment;
import cn.dortemex.baseutility.bean.ResponseBean;

/**
 * The order-list model: the requests go through OrderInfoServiceImpl (list page, re-buy, receipt
 * state, order detail, deletion) and its answers are handed on to the listener.
 */
public class NewsOrderModelImpl implements SimpleOrderInfoList {

    private final OrderInfoServiceImpl service;

    public NewsOrderModelImpl(Context context) {
        service = new OrderInfoServiceImpl(context);
    }

    @Override
    public void requestOrdersByPage(Context context, String url, int state, String userId, int page,
                                    boolean showLoading, boolean needEncrypt, OnLoadNewsListListener listener) {
        service.loadOrderList(context, url, state, userId, page, needEncrypt, showLoading, new Callback(listener));
    }

    @Override
    public void requestOrderByStatus(Context context, int type, String url, String orderNo, String userId,
                                     boolean showLoading, boolean needEncrypt, OnLoadNewsListListener listener) {
        service.queryOrderState(context, type, url, orderNo, userId, needEncrypt, showLoading, new Callback(listener));
    }

    @Override
    public void requestOrdersByType(Context context, int type, String url, String orderNo, String userId,
                                    boolean showLoading, boolean needEncrypt, OnLoadNewsListListener listener) {
        service.buyOrderAgain(context, type, url, orderNo, userId, needEncrypt, showLoading, new Callback(listener));
    }

    @Override
    public void requestOrderSummary(Context context, String url, String orderNo, String userId,
                                    boolean showLoading, boolean needEncrypt, OnLoadNewsListListener listener) {
        service.queryOrderDetail(context, url, orderNo, userId, needEncrypt, showLoading, new Callback(listener));
    }

    @Override
    public void requestOrderDetail(Context context, String url, SimpleOrderList order, int position, String userId,
                                   boolean showLoading, boolean needEncrypt, OnLoadNewsListListener listener) {
        service.deleteOrder(context, url, order, position, userId, needEncrypt, showLoading, new Callback(listener));
    }

    /** Hands each service answer on to the listener method of the same meaning. */
    private static class Callback implements OrderInfoCallback {

        private final OnLoadNewsListListener listener;

        Callback(OnLoadNewsListListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDataLoaded(ResponseBean result) {
            listener.onSuccessResp(result);
        }

        @Override
        public void showLoading() {
            listener.onLoadStart();
        }

        @Override
        public void onDetailLoaded(ResponseBean result) {
            listener.onOrderResponse(result);
        }

        @Override
        public void onStateLoaded(String state) {
            listener.onOrderNotice(state);
        }

        @Override
        public void onOrderDeleted(String msg, int position) {
            listener.onOrderCount(msg, position);
        }

        @Override
        public void onDeleteFailed(String msg) {
            listener.onOrderMessage(msg);
        }

        @Override
        public void onError(String msg) {
            listener.onOrderError(msg);
        }

        @Override
        public void onBuySuccess() {
            listener.onLoadFail();
        }

        @Override
        public void onBuyFailed(String msg) {
            listener.onOrderTip(msg);
        }

        @Override
        public void onNetworkError(String msg) {
            listener.onOrderWarning(msg);
        }

        @Override
        public void onPayInfoLoaded(OrderInfo orderInfo, List<PaySelectPayment> cashier, int orderType) {
            listener.onOrderPayment(orderInfo, cashier, orderType);
        }

        @Override
        public void onPayFailed(String msg) {
            listener.onOrderInfo(msg);
        }

        @Override
        public void onOrderListLoaded(int totalPage, int totalCount, List<SimpleOrderList> simpleOrderLists) {
            listener.onOrderList(totalPage, totalCount, simpleOrderLists);
        }
    }
}
