/*
 * Callbacks for a product confirmation screen, with separate entries for regular and pre-sale
 * product data and one for a non-null failure message.
 */
package cn.DorteMex.Activity.OrderSubmit.s2.view;

import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.domain.Response;

import io.reactivex.annotations.NonNull;

public interface ConfirmProductView extends LoadingView {
    void onLoadConfirmProductData(ConfirmProductData data);
    void onLoadPreSaleConfirmProductData(ConfirmProductData data);
    void onLoadConfirmFailed(@NonNull String message);

    /**
     * This receives the whole Response wrapper rather than a bare Boolean, so the implementer must
     * unwrap the flag itself.
     */
    void onLoadChePingWay(Response<Boolean> bResponse);
}
