/*
 * Connects an OrderPayView with an OrderListModelImpl for the order list. Each OrderListCallback
 * action calls the model with the stored context, the caller's values, one or two fixed true flags
 * and this presenter as listener. The model then reports back through the OrderListListener
 * methods, and each of these calls exactly one view method. The context given at construction is
 * reused for every model call.
 */
package cn.DorteMex.Activity.OrderInfoCore.callback.impl;

import android.content.Context;

import cn.DorteMex.Activity.OrderInfoCore.View.OrderPayView;
import cn.DorteMex.Activity.OrderInfoCore.callback.OrderListCallback;
import cn.DorteMex.Activity.OrderInfoCore.model.LoadTimeListener;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;
import cn.DorteMex.Activity.OrderInfoCore.model.impl.OrderListModelImpl;
import cn.DorteMex.Activity.OrderInfoCore.model.listener.OrderListListener;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.domain.PaySelectPayment;
import cn.dortemex.baseutility.bean.ResponseBean;

import java.util.List;

public class OrderListPresenter implements OrderListCallback, OrderListListener {

    private Context context;
    private OrderPayView view;
    /**
     * Declared as LoadTimeListener, but holds the OrderListModelImpl that receives all order
     * requests.
     */
    private LoadTimeListener model;

    public OrderListPresenter(OrderPayView view, Context context) {
        this.context = context;
        this.view = view;
        this.model = new OrderListModelImpl(context);
    }

    @Override
    public void onLoadStart() {
        view.showLoading();
    }

    @Override
    public void onLoadSuccess(ResponseBean data) {
        // The response itself is not handed to the view; a successful load only clears the view's
        // data.
        view.clearData();
    }

    @Override
    public void onLoadError(String error) {
        view.showMessage(error);
    }

    @Override
    public void onStatusChanged(String text, int status) {
        view.showCount(text, status);
    }

    @Override
    public void onOrderListLoaded(int starIndex, int status, List<SimpleOrderList> detailList) {
        view.showOrders(starIndex, status, detailList);
    }

    @Override
    public void showTitle(String message) {
        view.showTitle(message);
    }

    @Override
    public void onReorder(String label, int action, String token, int reTry, boolean expansion) {
        // Arguments pass in their declared order, followed by a fixed true flag and this as
        // listener.
        model.reorder(context, label, action, token, reTry, expansion, true, this);
    }

    @Override
    public void onCancelOrder(int action, String logo, String token, String source, boolean expansion) {
        model.cancelOrder(context, action, logo, token, source, expansion, true, this);
    }

    @Override
    public void onOrderSelected(String url, SimpleOrderList entity, int orderType, String requestUrl) {
        // Both trailing flags are fixed to true, so the caller cannot change them.
        model.selectOrder(context, url, entity, orderType, requestUrl, true, true, this);
    }

    @Override
    public void onQueryOrders(String channelId, String channelName, String source, int type, boolean operateType) {
        // The model takes type second, ahead of the three strings, which differs from this
        // method's signature; operateType follows them, then a fixed true.
        model.queryOrders(context, type, channelId, channelName, source, operateType, true, this);
    }

    // isTakeaways is ignored; the model is always called with true, true
    @Override
    public void onRefresh(String channelID, String channelName, String source, boolean isTakeaways) {
        model.refresh(context, channelID, channelName, source, true, true, this);
    }

    @Override
    public void onPaymentList(OrderInfo orderInfo, List<PaySelectPayment> paymentList, int scanCode) {
        // Payment options reach the view together with the order and the scan code value exactly
        // as the model supplied them.
        view.showPayments(orderInfo, paymentList, scanCode);
    }

    @Override
    public void onHide() {
        view.dismissDialog();
    }

    @Override
    public void onShowResult(ResponseBean data) {
        view.showResult(data);
    }


    @Override
    public void onDialog(String phoneNumber) {
        view.showPhone(phoneNumber);
    }

    @Override
    public void onTip(String title) {
        // onTip shows its text through showUrl, while onAlert below uses showTip.
        view.showUrl(title);
    }

    @Override
    public void onAlert(String title) {
        view.showTip(title);
    }

    @Override
    public void onToast(String error) {
        view.showToast(error);
    }
}
