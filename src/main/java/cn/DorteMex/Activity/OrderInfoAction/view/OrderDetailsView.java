/*
 * Callback contract for an order-details screen, on top of the loading behaviour inherited from
 * BasePresenterLoading. Each method receives one result, such as header data, contacts, a status
 * update, confirm or cancel outcomes, price-protection text, the hotline or pop-up ads.
 */
package cn.DorteMex.Activity.OrderInfoAction.view;

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderConfirmCancelData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderContactInfo;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoHeadData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderListExtendData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderPopUpAds;
import cn.DorteMex.Activity.OrderSubmit.product.base.BasePresenterLoading;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.tireInfo.HotLineBean;

import okhttp3.ResponseBody;

/**
 * 订单详情
 */
public interface OrderDetailsView extends BasePresenterLoading {

    void onLoadOrderInfoHeadData(OrderInfoHeadData data);

    void onLoadOrderContact(OrderContactInfo data);

    void onLoadUpdateOrderStatus(BaseBean baseBean);

    /**
     * Receives the unparsed response body, so the implementer reads and parses it itself.
     */
    void onLoadOrderFetchDetailsData(ResponseBody responseBody);

    void onLoadCancelReason(ResponseBody responseBody);

    /**
     * Confirm and cancel results share the OrderConfirmCancelData type, so only the method called
     * tells which action produced them.
     */
    void onLoadOrderConfirm(OrderConfirmCancelData orderCancel);

    void onLoadOrderCancel(OrderConfirmCancelData orderCancel);

    void onLoadOrderRemind(BaseBean baseBean);

    void onLoadOrderUrge(BaseBean baseBean);

    void onLoadPriceProtection(String content);

    void onLoadPriceProtectionErrorMessage(String content);

    void onLoadCarProductOrderExtendInfo(OrderListExtendData extendData);

    void onLoadOrderHotLine(HotLineBean info);

    void onLoadOrderPopUpAds(OrderPopUpAds orderPopUps);

}
