/*
 * Joins an OrderNewsView to a NewsOrderModelImpl built from the same context. Each load method
 * calls one request method on the model, passing the stored context, the caller's arguments, two
 * boolean flags and itself as the OnLoadNewsListListener. Each listener callback then forwards its
 * data to the matching view method. Progress is shown on onLoadStart and hidden on onSuccessResp.
 */
package cn.DorteMex.Activity.OrderInfoCore.Presenter.impl;

import android.content.Context;

import cn.DorteMex.Activity.OrderInfoCore.Presenter.OrderInfoPresenter;
import cn.DorteMex.Activity.OrderInfoCore.View.OrderNewsView;
import cn.DorteMex.Activity.OrderInfoCore.model.Listener.OnLoadNewsListListener;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderInfoList;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;
import cn.DorteMex.Activity.OrderInfoCore.model.impl.NewsOrderModelImpl;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.domain.PaySelectPayment;
import cn.dortemex.baseutility.bean.Response;

import java.util.List;

/**
 * 逻辑实现
 */

public class OrderInfoPresenterImpl implements OrderInfoPresenter, OnLoadNewsListListener {

    /**
     * Kept for every model request, because the load methods take no context of their own.
     */
    private Context context;
    private OrderNewsView view;
    private SimpleOrderInfoList model;


    public OrderInfoPresenterImpl(OrderNewsView view , Context context){
        this.context = context;
        this.view = view;
        this.model = new NewsOrderModelImpl(context);

    }



    @Override
    public void loadOrdersByPage(String orderList, int pNextPage, String mInterval, int mstring, boolean is_show_p) {
        // The arguments keep the caller's order; is_show_p becomes the first flag and the second
        // is always true.
        model.requestOrdersByPage(context, orderList,  pNextPage, mInterval, mstring,is_show_p,true, this);
    }


    @Override
    public void onOrderError(String message) {
        this.view.showOrderError(message);
    }

    @Override
    public void onOrderMessage(String message) {
        this.view.showOrderMessage(message);
    }

    @Override
    public void onOrderWarning(String message) {
        this.view.showOrderWarning(message);
    }

    @Override
    public void onOrderTip(String message) {
        this.view.showOrderTip(message);
    }

    @Override
    public void onOrderInfo(String message) {
        this.view.showOrderInfo(message);
    }


    @Override
    public void onSuccessResp(Response response) {
        // Only hides the progress view; the response argument is not passed to the view.
        this.view.hideOrderProgress();
    }

    @Override
    public void loadOrderByStatus(String mInterval, String mstring, String mNextPage, int pNextPage, boolean is_show_p) {
        // The int page moves to second place for the model, ahead of the three strings, which keep
        // their order: mInterval, mstring, mNextPage.
        model.requestOrderByStatus(context, pNextPage,  mInterval, mstring, mNextPage, is_show_p,true, this);
    }

    @Override
    public void onLoadFail() {
        this.view.showOrderLoadFail();
    }

    @Override
    public void loadOrdersByType(int pStatus, String pNextPage, String pBeginDate, String pProductName, boolean is_show_b) {
        model.requestOrdersByType(context, pStatus, pNextPage, pBeginDate, pProductName, is_show_b, true, this);
    }

    @Override
    public void loadOrderSummary(String mInterval, String mstring, String pBeginDate, boolean is_show_p) {
        // The three strings pass through in order, but both model flags are fixed true, so the
        // caller's is_show_p does not reach the model.
        model.requestOrderSummary(context, mInterval,  mstring, pBeginDate,true,true, this);
    }

    @Override
    public void loadOrderDetail(String orderList, SimpleOrderList pOrderInfoList, int mPosition, String mstring) {
        // Forwards the order number, the list item and its position, with both flags true.
        model.requestOrderDetail(context, orderList, pOrderInfoList, mPosition, mstring,true,true, this);
    }


    @Override
    public void onLoadStart() {
        this.view.showOrderProgress();
    }

    /**
     * The two ints reach showOrderList unchanged and in the same order.
     */
    @Override
    public void onOrderList(int i, int i1, List<SimpleOrderList> list) {
        this.view.showOrderList(i,i1,list);
    }

    @Override
    public void onOrderPayment(OrderInfo info, List<PaySelectPayment> list, int i) {
        this.view.showOrderPayment(info,list,i);
    }

    @Override
    public void onOrderNotice(String message) {
        this.view.showOrderNotice(message);
    }

    @Override
    public void onOrderResponse(Response response) {
        this.view.showOrderResponse(response);
    }

    @Override
    public void onOrderCount(String message, int count) {
        this.view.showOrderCount(message,count);
    }


}
