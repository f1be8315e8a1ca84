/*
 * View callback for store order screens. It extends BaseCommentView with hooks for a committed
 * order, filter data, shop statistics, a new-order result string and an error dialog message.
 */
package app.store.callback;

import progress.BaseCommentView;
import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;

import java.util.List;

/**
 * Desc：订单回调
 */
public interface StoreOrderListener extends BaseCommentView {
    void onCommitOrder(StoreOrderData result);

    void onLoadFiltrationData(StoreListFiltrationBean result);

    void onShopStatics(List<EvaluationBean> result);

    void onNewCommitOrder(String result);

    void onShowErrorDialog(String message);
}
