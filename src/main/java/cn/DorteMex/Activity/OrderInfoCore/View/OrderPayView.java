/*
 * Screen contract for the pending-payment order list. Implementations show paged orders, payment
 * choices for an order with the screen width, messages, toasts, tips, titles and counts, and a url
 * or phone number. They can also clear their data or dismiss a dialog.
 */
package cn.DorteMex.Activity.OrderInfoCore.View;

import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.domain.PaySelectPayment;
import cn.dortemex.baseutility.bean.ResponseBean;

import java.util.List;

/**
 * 我的订单-待支付
 */

public interface OrderPayView {

    void setListener(ResponseBean responseBean);

    void showLoading();

    void showMessage(String msg);

    void showToast(String msg);

    void showPayments(OrderInfo orderInfo, List<PaySelectPayment> payments, int screenWidth);

    /**
     * pageIndex and totalPage come with each page of orders.
     */
    void showOrders(int pageIndex, int totalPage, List<SimpleOrderList> simpleOrderLists);

    void showTitle(String title);

    void dismissDialog();

    void showUrl(String url);

    void showPhone(String phone);

    void clearData();

    void showCount(String ktitle, int count);

    void showTip(String tip);

}
