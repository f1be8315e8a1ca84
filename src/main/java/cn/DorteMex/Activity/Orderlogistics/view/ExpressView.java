/*
 * Callback contract for an order-tracking screen: one method takes a failure message, the other
 * the loaded ExpressOrderTracking data; it also extends BasePresenterLoading.
 */
package cn.DorteMex.Activity.Orderlogistics.view;

import cn.DorteMex.Activity.OrderSubmit.product.base.BasePresenterLoading;
import cn.DorteMex.Activity.Orderlogistics.bean.ExpressOrderTracking;

import io.reactivex.annotations.NonNull;

public interface ExpressView extends BasePresenterLoading {

    void onLoadCreateFailed(@NonNull String message);

    void onLoadTrieForTireOrderData(ExpressOrderTracking expressOrderTrackingBean);
}
