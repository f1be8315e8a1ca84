/*
 * Callbacks for the product confirm step, extending LoadingView directly rather than
 * OrderSubmitCommonView. Both product loads deliver ConfirmProductData and share the one
 * message-only failure method.
 */
package app.ordersubmit.callback;

import app.mvp.LoadingView;

import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderConfirmModuleABData;

import io.reactivex.annotations.NonNull;

public interface ProductConfirmView extends LoadingView {
    //获取轮胎服务的数据
    void onLoadConfirmProductData(ConfirmProductData data);

    //失败的回调
    void onLoadConfirmFailed(@NonNull String message);

    //获取车品商品的数据
    void onLoadPreSaleConfirmProductData(ConfirmProductData data);

    //获取下单页的AB数据
    void onLoadConfirmModuleAB(OrderConfirmModuleABData module);
}
