package cn.DorteMex.Activity.OrderSubmit.request;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * Simple tire order requests (ExtraContract, served by mvp.request.rankId); each builds its
 * query from the shared CreateOrderRequest and returns null without an activity or request.
 */
public interface TireOrderSimpleApi {

    Observable<TrieForTireOrderData> getTireOrderData(BaseRxActivity activity, CreateOrderRequest request);

    Observable<TrieForTireOrderData> getTireMainPackages(BaseRxActivity activity, CreateOrderRequest request, boolean customInstall, int type);

    Observable<DeductionAmount> getDeductionAmount3(BaseRxActivity activity, CreateOrderRequest request);

    Observable<ResponseBody> getDeliveryFee(BaseRxActivity activity, CreateOrderRequest request);

    Observable<OrderCreateOrderData> createOrder(BaseRxActivity activity, CreateOrderRequest request);

    Observable<OrderArriveTimeData> getArriveTime(BaseRxActivity activity, CreateOrderRequest request);

    Observable<FirmOrderDataForTire> getFirmOrderData(BaseRxActivity activity, CreateOrderRequest request);

    Observable<ConfirmCouponData> getCouponList(BaseRxActivity activity, CreateOrderRequest request);

    Observable<RegionByAddress> getRegionByAddress2(BaseRxActivity activity, CreateOrderRequest request);
}
