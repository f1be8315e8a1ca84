/*
 * Lists the callbacks through which an order screen receives results: loading and progress state,
 * order fields such as invoice, coupon, insurance and button values, action outcomes, and the
 * order, shop and address loads, each with a success and a failure method. The presenter calls
 * these from its listener methods, mostly passing values through unchanged.
 */
package cn.DorteMex.Activity.OrderInfoCore.View;

import cn.DorteMex.Activity.OrderInfoCore.model.OrderAfterShouhouEntity;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderInfoHeadModel;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.OrderInfoCancelModel;
import cn.DorteMex.domain.OrderInfomtiomorderDetial;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoItems;
import cn.DorteMex.domain.Shop;
import cn.dortemex.baseutility.bean.Response;

import java.util.List;

public interface OrderAtionView {
    /**
     * The presenter passes the cancel-order label string as the second argument.
     */
    void isOrderCancelReason(List<OrderInfoCancelModel> cancelsModels, String order_id_tv);
    void setFreeInstallation(boolean isFreeInstallation);
    void setCustomerCode(int CustomerCode);

    void setOrderCardID(String orderCardID);
    void setOrderRecommendH5(boolean isRecommend, String recommendH5Url);
    void setButtonValue(int button);
    void setOrderStateType(String orderStateType);
    void setCouponShop(String couponShop);
    void setEntityCodeData(OrderAfterShouhouEntity entityCodeData);
    void setInvoice(String Invoice);
    void setReceiveStatus(int Status);
    void setInvoiceStatus(int InvoiceStatus);
    void setTireInsurance(int tireInsurance, String order_tire_price, String order_car_price, String order_car_type);
    void setTrieXian(OrderInfoItems item);
    void setOrderPurchase(boolean PurchaseIsShow, String OrderPurchase);
    void loadShowSaidanButtonText(String ShowSaidanButton_S);
    /**
     * Receives the outcome of an order-state query as a success flag plus a message.
     */
    void getConfirmation(boolean isSuccess, String msg);
    void isRemindOrderStart(boolean isRemindOrderStart);
    void isOrderNumber(Response result);
    void isOrderCancelResult(boolean isSuccess, String msg);
    void showOrderProgress();
    void hideOrderProgress();
    /**
     * The presenter calls this only for a non-null successful response, and always with true.
     */
    void showOrderLoadSuccess(boolean isRefresh);
    void showOrderLoadFail(boolean isHasOrder);
    void loadOrderHeadVersion(OrderInfoHeadModel OrderHeadModel);
    void loadStoreCddData(boolean isHasAction);
    /**
     * 订单详情接口
     */
    void activityOrderViewFail(boolean Tv);
    void activityOrderViewSuccess(OrderInfomtiomorderDetial OrderDetial);
    /**
     * 门店
     */
    void activityShopViewFail(boolean Tv);
    void activityShopViewSuccess(Shop shop);
    /**
     * 地址
     */
    void activityAddressViewFail(boolean Tv);
    void activityAddressViewSuccess(Address Address);
}
