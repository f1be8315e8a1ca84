/*
 * Display contract driven by an order presenter. It covers showing and hiding progress, several
 * text-message channels (notice, message, error, tip, warning, info), a load-failure signal, and
 * result data such as order lists, payment choices, a raw response and a count.
 */
package cn.DorteMex.Activity.OrderInfoCore.View;

import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.domain.PaySelectPayment;
import cn.dortemex.baseutility.bean.Response;

import java.util.List;

/**
 * 订单
 * OrderNewsView.java
 */

public interface OrderNewsView  {
    //显示进度
    void showOrderProgress();
    //隐藏进度
    void hideOrderProgress();
    //显示订单错误
    void showOrderLoadFail();
    //显示订单消息
    void showOrderNotice(String message);
    //显示订单错误
    void showOrderMessage(String message);

    void showOrderError(String message);
    //显示订单提示
    void showOrderTip(String message);

    //显示订单警告
    void showOrderWarning(String message);
    //显示订单信息
    void showOrderInfo(String message);

    /**
     * Receives the two ints forwarded unchanged from the model's onOrderList callback, together
     * with the order list.
     */
    void showOrderList(int mInterval, int mstring, List<SimpleOrderList> list);

    void showOrderPayment(OrderInfo info, List<PaySelectPayment> list, int i);

    void showOrderResponse(Response response);

    void showOrderCount(String message, int count);


}
