package cn.DorteMex.Activity.OrderInfoCore.model.Listener;

import java.util.List;

import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.domain.PaySelectPayment;
import cn.dortemex.baseutility.bean.Response;

/**
 * Answers of the order-list model (SimpleOrderInfoList) to OrderInfoPresenterImpl, which hands each
 * on to the matching OrderNewsView method.
 */
public interface OnLoadNewsListListener {

    void onOrderError(String message);

    void onOrderMessage(String message);

    void onOrderWarning(String message);

    void onOrderTip(String message);

    void onOrderInfo(String message);

    void onSuccessResp(Response response);

    void onLoadFail();

    void onLoadStart();

    void onOrderList(int totalPage, int totalCount, List<SimpleOrderList> list);

    void onOrderPayment(OrderInfo info, List<PaySelectPayment> list, int orderType);

    void onOrderNotice(String message);

    void onOrderResponse(Response response);

    void onOrderCount(String message, int count);
}
