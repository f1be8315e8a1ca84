/*
 * Callbacks a store screen implements to receive results relayed by StoreCommonPresenter: order
 * commits in two forms (StoreOrderData and String), filtration data, shop comments, coupon data
 * and error messages; the start and failure calls come from LoadCallback.
 */
package cn.DorteMex.Activity.stores.callbacks;

import cn.DorteMex.Activity.stores.base.load.LoadCallback;
import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;

import java.util.List;

public interface StoreCommonView extends LoadCallback {

    void onCommitOrder(StoreOrderData data);

    void onLoadFiltrationData(StoreListFiltrationBean data);

    void onNewCommitOrder(String data);

    void onShopStatics(List<EvaluationBean> goodComments);

    void onShowErrorDialog(String tipMessage);

    void onCouponData(StoreCouponData data);

}
