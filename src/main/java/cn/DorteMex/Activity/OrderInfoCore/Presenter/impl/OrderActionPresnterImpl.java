/*
 * Connects an order screen to a model object: requests from the screen go to the model, and the
 * model's replies come back through this same object and are passed on to the view. It is built
 * with a Context and a view, and it creates one NewOrderInfoActionImpl. The request methods each
 * call one model method and pass this object as the OnLoadOrderInfoListener. Each listener
 * callback forwards its arguments unchanged to one view method, except onSuccessResp, which
 * filters first. No state is kept beyond the three references set in the constructor.
 */
package cn.DorteMex.Activity.OrderInfoCore.Presenter.impl;

import android.content.Context;

import cn.DorteMex.Activity.OrderInfoCore.Presenter.OrderActionPresenter;
import cn.DorteMex.Activity.OrderInfoCore.View.OrderAtionView;
import cn.DorteMex.Activity.OrderInfoCore.model.FetchOrderIVersoinfoList;
import cn.DorteMex.Activity.OrderInfoCore.model.Listener.OnLoadOrderInfoListener;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderAfterShouhouEntity;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderInfoHeadModel;
import cn.DorteMex.Activity.OrderInfoCore.model.impl.NewOrderInfoActionImpl;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.OrderInfoCancelModel;
import cn.DorteMex.domain.OrderInfomtiomorderDetial;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoItems;
import cn.DorteMex.domain.Shop;
import cn.dortemex.baseutility.bean.Response;

import java.util.List;

public class OrderActionPresnterImpl implements OrderActionPresenter, OnLoadOrderInfoListener {

    /**
     * A single model instance, created in the constructor; the request methods below call into it.
     */
    private FetchOrderIVersoinfoList actionModel;
    /**
     * Target of every listener callback below; it is used without a null check, so it must be
     * non-null before the model replies.
     */
    private OrderAtionView view;
    /**
     * Used only to build the model; the request methods hand the model their own Context argument
     * instead.
     */
    private Context context;

    public OrderActionPresnterImpl(Context context, OrderAtionView view) {
        this.view = view;
        // Assigned before the model is built, because the model receives this.context.
        this.context = context;
        actionModel = new NewOrderInfoActionImpl(this.context);
    }

    @Override
    public void requestTireOrder(Context context, String order_id, String userid, String offsetKm, String shopId, String marketCodeId, boolean isFit, boolean isCreate, String addressID, String shopAddress) {
        // Calls the model's cancelOrder with all shop and address arguments; the caller's isFit
        // and isCreate are ignored and true is passed for both.
        actionModel.cancelOrder(context, order_id, userid, offsetKm, shopId, marketCodeId, true, true, addressID, shopAddress, this);
    }

    @Override
    public void queryOrderList(Context context, String order_id, String userid, boolean isFit, boolean isCreate) {
        // Calls fetchCancelReasons, passing both flags through as given.
        actionModel.fetchCancelReasons(context, order_id, userid, isFit, isCreate, this);
    }

    @Override
    public void queryOrderDetail(Context context, String order_id, String userid, String marketCodeId, boolean isFit, boolean isCreate) {
        // Calls purchaseOrder with true for both flags, whatever the caller passed.
        actionModel.purchaseOrder(context, order_id, userid, marketCodeId, true, true, this);
    }

    @Override
    public void queryOrderInfo(Context context, String order_id, boolean isFit, boolean isCreate) {
        // Calls fetchRecommendH5 with both flags fixed to true.
        actionModel.fetchRecommendH5(context, order_id, true, true, this);
    }

    @Override
    public void cancelOrder(Context context, String order_id, String userid, String marketCodeId, boolean isFit, boolean isCreate) {
        // Calls the model's fetchOrderDetail, keeping the caller's flags.
        actionModel.fetchOrderDetail(context, order_id, userid, marketCodeId, isFit, isCreate, this);
    }

    @Override
    public void confirmOrderPayment(Context context, String order_id, String userid, boolean isFit, boolean isCreate) {

    }

    @Override
    public void requestOrderReceipt(Context context, String order_id, String userid, String marketCodeId, boolean isFit, boolean isCreate) {
        // Calls fetchOrderHeadModel with the caller's flags.
        actionModel.fetchOrderHeadModel(context, order_id, userid, marketCodeId, isFit, isCreate, this);
    }

    @Override
    public void requestOrderComment(Context context, String order_id, String userid, String marketCodeId, boolean isFit, boolean isCreate) {
        // Calls remindOrderStart with both flags fixed to true.
        actionModel.remindOrderStart(context, order_id, userid, marketCodeId, true, true, this);
    }

    @Override
    public void requestOrderRefund(Context context, String order_id, String userid, String marketCodeId, boolean isFit, boolean isCreate) {
        // Calls queryOrderState with both flags fixed to true.
        actionModel.queryOrderState(context, order_id, userid, marketCodeId, true, true, this);
    }

    @Override
    public void requestOrderDelete(Context context, String order_id, String userid, String marketCodeId, boolean isFit, boolean isCreate) {
        // Calls fetchStoreCddData with both flags fixed to true.
        actionModel.fetchStoreCddData(context, order_id, userid, marketCodeId, true, true, this);
    }

    @Override
    public void requestOrderUrge(Context context, String order_id, String userid, String marketCodeId, boolean isFit, boolean isCreate) {
        // Calls checkOrderNumber with the caller's flags.
        actionModel.checkOrderNumber(context, order_id, userid, marketCodeId, isFit, isCreate, this);
    }

    @Override
    public void showLoading() {
        // The model's loading signal maps to showOrderProgress on the view.
        view.showOrderProgress();
    }

    @Override
    public void onOrderHeadModelLoaded(OrderInfoHeadModel orderHeadModel) {
        view.loadOrderHeadVersion(orderHeadModel);
    }

    @Override
    public void onSuccessResp(Response response) {
        // Only a non-null response whose isSuccessful() is true reaches the view, always as
        // showOrderLoadSuccess(true); a null or unsuccessful response leads to no view call at
        // all.
        if (response != null && response.isSuccessful()) {
            view.showOrderLoadSuccess(true);
        }
    }

    @Override
    public void onFailureMsg(boolean isFailure) {
        // Passes the model's failure flag through unchanged.
        view.showOrderLoadFail(isFailure);
    }

    @Override
    public void onOrderStateLoaded(boolean isSuccess, String message) {
        // The state-query result reaches the view through getConfirmation, with the same success
        // flag and message.
        view.getConfirmation(isSuccess, message);
    }

    @Override
    public void isRemindOrderStart(boolean order_start) {
        view.isRemindOrderStart(order_start);
    }

    @Override
    public void isOrderNumber(Response response) {
        view.isOrderNumber(response);
    }

    @Override
    public void isOrderCancelResult(boolean isSuccess, String message) {
        view.isOrderCancelResult(isSuccess, message);
    }

    @Override
    public void setCustomerCode(int CustomerCode) {
        view.setCustomerCode(CustomerCode);
    }

    @Override
    public void setOrderCardID(String orderCardID) {
        view.setOrderCardID(orderCardID);
    }

    @Override
    public void setOrderRecommendH5(boolean isRecommend, String recommendH5Url) {
        view.setOrderRecommendH5(isRecommend, recommendH5Url);
    }

    @Override
    public void onCancelReasonsLoaded(List<OrderInfoCancelModel> data, String cancelOrderLabel) {
        // The label string becomes the view's second parameter.
        view.isOrderCancelReason(data, cancelOrderLabel);
    }

    @Override
    public void setFreeInstallation(boolean isFreeInstallation) {
        view.setFreeInstallation(isFreeInstallation);
    }

    @Override
    public void setButtonValue(int button) {
        view.setButtonValue(button);
    }

    @Override
    public void setOrderStateType(String orderStateType) {
        view.setOrderStateType(orderStateType);
    }

    @Override
    public void setCouponShop(String couponShop) {
        view.setCouponShop(couponShop);
    }

    @Override
    public void setTireInsurance(int tireInsurance, String order_tire_price, String order_car_price, String order_car_type) {
        // All four insurance values pass through in the same order.
        view.setTireInsurance(tireInsurance, order_tire_price, order_car_price, order_car_type);
    }

    @Override
    public void setOrderPurchase(boolean purchaseIsShow, String orderPurchase) {
        view.setOrderPurchase(purchaseIsShow, orderPurchase);
    }

    @Override
    public void setInvoiceStatus(int InvoiceStatus) {
        view.setInvoiceStatus(InvoiceStatus);
    }

    @Override
    public void setInvoice(String invoice) {
        view.setInvoice(invoice);
    }

    @Override
    public void setTrieXian(OrderInfoItems item) {
        view.setTrieXian(item);
    }

    @Override
    public void setReceiveStatus(int receive_status) {
        view.setReceiveStatus(receive_status);
    }

    @Override
    public void setEntityCodeData(OrderAfterShouhouEntity entityCodeData) {
        view.setEntityCodeData(entityCodeData);
    }

    @Override
    public void activityOrderViewFail(boolean isFail) {
        view.activityOrderViewFail(isFail);
    }

    @Override
    public void activityOrderViewSuccess(OrderInfomtiomorderDetial orderInfomtiomorderDetial) {
        view.activityOrderViewSuccess(orderInfomtiomorderDetial);
    }

    @Override
    public void activityShopViewFail(boolean isFail) {
        view.activityShopViewFail(isFail);
    }

    @Override
    public void activityShopViewSuccess(Shop shop) {
        view.activityShopViewSuccess(shop);
    }

    @Override
    public void activityAddressViewFail(boolean isFail) {
        view.activityAddressViewFail(isFail);
    }

    @Override
    public void activityAddressViewSuccess(Address address) {
        view.activityAddressViewSuccess(address);
    }

    @Override
    public void loadShowSaidanButtonText(String ShowSaidanButton) {
        view.loadShowSaidanButtonText(ShowSaidanButton);
    }

    @Override
    public void loadStoreCddData(boolean isHasAction) {
        view.loadStoreCddData(isHasAction);
    }
}
