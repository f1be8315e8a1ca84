/*
 * Declares the maintenance order calls: optional tires, car-matched maintenance products, creating
 * and confirming the order, the region for an address, coupons and a raw response. Each call takes
 * the activity and a CreateOrderRequest and returns an RxJava Observable; the interface extends
 * BaseProductModel.
 */
package cn.DorteMex.Activity.OrderSubmit.product.model;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainOptionalsTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface MaintenanceModel extends BaseProductModel {

    Observable<MaintainOptionalsTire> loadOptionalTires(BaseRxActivity activity, CreateOrderRequest request);

    Observable<OrderCreateOrderData> createMaintainOrder(BaseRxActivity activity, CreateOrderRequest request);

    Observable<MaintainForCarProduct> loadMaintainForCar(BaseRxActivity activity, CreateOrderRequest request);

    Observable<OrderCreateOrderData> confirmMaintainOrder(BaseRxActivity activity, CreateOrderRequest request);

    Observable<RegionByAddress> loadRegionByAddress(BaseRxActivity activity, CreateOrderRequest request);

    /**
     * Unlike the other calls, this one yields the unparsed okhttp ResponseBody, so the caller must
     * read and parse the body itself.
     */
    Observable<ResponseBody> loadMaintainResponse(BaseRxActivity activity, CreateOrderRequest request);

    Observable<ConfirmCouponData> loadConfirmCoupons(BaseRxActivity activity, CreateOrderRequest request);
}
