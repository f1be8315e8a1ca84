/*
 * Callback contract for several unrelated store requests, each with its own result method, plus
 * start and failure inherited from OnResponseListener; onShowErrorDialog receives a status string
 * rather than parsed data.
 */
package cn.DorteMex.Activity.stores.common.listener;

import cn.DorteMex.Activity.stores.base.listener.OnResponseListener;
import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;

import java.util.List;

public interface StoreCommonListener extends OnResponseListener {
    void onShowErrorDialog(String status);

    void onCouponData(StoreCouponData data);

    void onLoadFiltrationData(StoreListFiltrationBean data);

    void onCommitOrder(StoreOrderData data);

    void onShopStatics(List<EvaluationBean> data);

}
