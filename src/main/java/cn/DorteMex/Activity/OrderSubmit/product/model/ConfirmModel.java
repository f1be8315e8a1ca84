/*
 * Declares the confirm-page data loading contract: each method takes the activity and
 * CreateOrderRequest and returns an Observable of ConfirmProductData.
 */
package cn.DorteMex.Activity.OrderSubmit.product.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

import io.reactivex.Observable;

/**
 * 确认订单Model
 *
 */
public interface ConfirmModel {

    /**
     * 获取确认页数据
     * @return 界面数据
     */
    Observable<ConfirmProductData> loadConfirmProducts(final BaseRxActivity activity, CreateOrderRequest request);
    /**
     * Takes the same arguments and yields the same result type as loadConfirmProducts, so callers
     * can subscribe to either one the same way.
     */
    Observable<ConfirmProductData> loadConfirmProductsAlt(final BaseRxActivity activity, CreateOrderRequest request);
    Observable<ConfirmProductData> loadConfirmProductsExtra(final BaseRxActivity activity, CreateOrderRequest request);

}
