/*
 * Callbacks through which an order screen receives the outcome of order actions: details, status
 * updates, cancellation, reminders, expected time, delays, pop-up ads, confirmation, urging,
 * contacts, price protection, returns and extended info. Results arrive in three forms: raw OkHttp
 * response bodies, parsed beans, or plain strings. The implementer must parse the raw bodies
 * itself. The interface adds no call order beyond what LoadingView declares.
 */
package cn.DorteMex.Activity.order.view;

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderConfirmCancelData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderConfirmCancelDataNew;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderContactInfo;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDelayData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderEditorExpectTime;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoHeadData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderListExtendData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderPopUpAds;
import cn.DorteMex.Activity.OrderRefund.bean.RefundCustomerSales;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.tireInfo.HotLineBean;

import java.util.List;

import okhttp3.ResponseBody;

public interface OrderActionView extends LoadingView {
    /**
     * The body arrives unparsed; as an OkHttp ResponseBody it can be read only once and should be
     * closed after reading.
     */
    void onLoadOrderFetchDetailsData(ResponseBody data);

    void onLoadUpdateOrderStatus(BaseBean baseBean);

    void onLoadOrderInfoHeadData(OrderInfoHeadData data);

    void onLoadOrderHotLine(HotLineBean data);

    /**
     * Besides the unparsed reason body, this callback carries an int formType that the implementer
     * receives unchanged.
     */
    void onLoadCancelReason(ResponseBody data, int formType);

    void onLoadOrderCancel(OrderConfirmCancelData data);

    /**
     * Second cancel callback with a different bean type; implementers must handle both.
     */
    void onLoadOrderCancelNew(OrderConfirmCancelDataNew data);

    void onLoadOrderRemind(BaseBean data);

    void onLoadUserExpectTimeData(UserExpectTimeData data);

    /**
     * Failure counterpart of onLoadUserExpectTimeData, carrying a message instead of data.
     */
    void onLoadUserExpectTimeFailed(String errorMessage);

    void onModifyExpectTimeData(OrderEditorExpectTime data);

    void onLoadDelayOrder(OrderDelayData data);

    void onLoadOrderPopUpAds(OrderPopUpAds data);

    void onLoadOrderConfirm(OrderConfirmCancelData data);

    void onLoadOrderUrge(BaseBean baseBean);

    void onLoadOrderContact(OrderContactInfo data);

    void onLoadPriceProtection(String data);

    /**
     * Failure counterpart of onLoadPriceProtection; both deliver plain strings.
     */
    void onLoadPriceProtectionErrorMessage(String errorMessage);

    void customerReturnGoodsInfo(List<RefundCustomerSales> data);

    void onLoadCarProductOrderExtendInfo(OrderListExtendData extendData);
}
