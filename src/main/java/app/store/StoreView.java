/*
 * Callbacks a store screen implements to receive filter data, order results, error messages and
 * shop evaluation statistics, on top of ShopLoadCallback.
 */
package app.store;

import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;

import java.util.List;

import app.shop.callback.ShopLoadCallback;

public interface StoreView extends ShopLoadCallback {

    void onLoadFiltrationData(StoreListFiltrationBean bean);

    void onCommitOrder(StoreOrderData orderWrapper);

    void onNewCommitOrder(String orderNo);

    void onShowErrorDialog(String errMsg);

    void onShopStatics(List<EvaluationBean> evaluationBeans);

}
