/*
 * Declares the spray-order calls: promotion, default shop and service charge lookups plus order
 * creation. Each takes the activity and a CreateOrderRequest and returns an RxJava Observable of
 * its response bean. Unlike MaintenanceModel, this interface extends no other interface.
 */
package cn.DorteMex.Activity.OrderSubmit.product.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayDefaultShopData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayPromotionData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayServiceChargeData;

import io.reactivex.Observable;

public interface SprayModel {

    Observable<SprayPromotionData> loadSprayPromotion(BaseRxActivity activity, CreateOrderRequest request);

    Observable<SprayDefaultShopData> loadSprayDefaultShop(BaseRxActivity activity, CreateOrderRequest request);

    Observable<SprayServiceChargeData> loadSprayServiceCharge(BaseRxActivity activity, CreateOrderRequest request);

    Observable<OrderCreateOrderData> createSprayOrder(BaseRxActivity activity, CreateOrderRequest request);
}
