/*
 * Callback that delivers confirmed product data, with a separate method signalling that location
 * failed.
 */
package cn.DorteMex.Activity.OrderSubmit.callback;

import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;

public interface ProductCallback {

    /**
     * 商品数据回调
     */
    void onProductData(ConfirmProductData productData);

    /**
     * 定位失败回调
     */
    void onLocationError();

}
