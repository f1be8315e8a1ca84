/*
 * Callbacks that pass loaded product data for order confirmation to the implementer, or report a
 * location error instead.
 */
package cn.DorteMex.Activity.OrderSubmit.Listener;

import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;

public interface LocationFragmentListener {

    /**
     * 当有数据时回回调接口
     */
    void onProductDataLoaded(ConfirmProductData confirmProductData);

    /**
     * 当报错时候
     */
    void onLocationError();
}
