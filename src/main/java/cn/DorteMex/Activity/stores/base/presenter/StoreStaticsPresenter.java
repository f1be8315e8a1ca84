package cn.DorteMex.Activity.stores.base.presenter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.stores.order.view.StoreOrderView;
import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;

import java.util.List;

import app.store.callback.StoreOrderListener;
import storeorder.StoreOrderService;
import storeorder.StoreOrderServiceImpl;

/**
 * Loads a store's comment statistics through the store order service and passes the results to
 * the store view.
 */
public class StoreStaticsPresenter implements StoreOrderListener {

    private final StoreOrderView view;
    private final StoreOrderService service = new StoreOrderServiceImpl();

    public StoreStaticsPresenter(StoreOrderView view) {
        this.view = view;
    }

    /**
     * requestCode and fragment are passed on as the service takes them; what is the code echoed
     * on start and failure.
     */
    public void loadShopStatics(int requestCode, Activity activity, Fragment fragment, int what, String shopId) {
        service.loadShopStatistics(requestCode, activity, fragment, what, shopId, this);
    }

    @Override
    public void onCommitOrder(StoreOrderData result) {
        view.onCommitOrder(result);
    }

    @Override
    public void onLoadFiltrationData(StoreListFiltrationBean result) {
        view.onLoadFiltrationData(result);
    }

    @Override
    public void onShopStatics(List<EvaluationBean> result) {
        view.onShopStatics(result);
    }

    @Override
    public void onNewCommitOrder(String result) {
        view.onNewCommitOrder(result);
    }

    @Override
    public void onShowErrorDialog(String message) {
        view.onShowErrorDialog(message);
    }

    @Override
    public void onStart(int type) {
        view.onStart(type);
    }

    @Override
    public void onFailed(int type) {
        view.onFailed(type);
    }
}
