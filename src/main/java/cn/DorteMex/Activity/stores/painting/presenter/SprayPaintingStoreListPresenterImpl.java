/*
 * Passes store-list load requests from the screen to a spray-painting store model and relays the
 * model's results back to an OrderStoreListView. The presenter creates its own model and passes
 * itself as the model's callback listener, so each response goes model → presenter → view. Area
 * data, painting price, list data, failures and network errors reach the view; filtration and tag
 * callbacks are dropped.
 */
package cn.DorteMex.Activity.stores.painting.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.order.listener.OrderStoreListListener;
import cn.DorteMex.Activity.stores.order.view.OrderStoreListView;
import cn.DorteMex.Activity.stores.painting.model.SprayPaintingStoreListModel;
import cn.DorteMex.Activity.stores.painting.model.SprayPaintingStoreListModelImpl;
import cn.DorteMex.domain.store.OrderStoreTag;
import cn.DorteMex.domain.store.StoreTag;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SprayPaintingStoreListPresenterImpl implements SprayPaintingStoreListPresenter, OrderStoreListListener {

    /**
     * Supplied by the caller and used for every forwarded callback; it is never null-checked, so a
     * null view fails on the first callback.
     */
    private OrderStoreListView view;
    private SprayPaintingStoreListModel model;

    public SprayPaintingStoreListPresenterImpl(OrderStoreListView view) {
        this.view = view;
        // The model is created here rather than injected, so each presenter owns its own model
        // instance.
        model = new SprayPaintingStoreListModelImpl();
    }

    @Override
    public void loadStoreList(BaseRxActivity activity, int requestCode, String pid, String salesStrategyType, String shopId, String vehicleId, String activityId, boolean showPic) {
        // requestCode is passed through unchanged so the model can echo it in onStart and
        // onFailed, letting the view tell concurrent loads apart.
        model.loadStoreList(activity, requestCode, pid, salesStrategyType, shopId, vehicleId, activityId ,showPic, this);
    }

    @Override
    public void loadStoreListWithFilters(BaseRxActivity activity, int requestCode, String pid, String salesStrategyType, String shopId, String vehicleId, String activityId, String brand1, String brand2, String brand3, String brand4, String brand5, boolean showPic, String sortWay) {
        // Five brand slots and a sort key are passed as separate strings; this method leaves empty
        // or null slots for the model to handle.
        model.loadStoreListWithFilters(activity,requestCode,pid, salesStrategyType,shopId,vehicleId,activityId,brand1,brand2,brand3,brand4,brand5,showPic,sortWay,this);
    }

    @Override
    public void loadStoreListByRegion(BaseRxActivity activity, int requestCode, String pid, String salesStrategyType, String shopId, String vehicleId, String activityId, String latitude, String longitude, boolean showPic) {
        // The qualified this refers to the same presenter as plain this; the model calls back
        // through the listener interface.
        model.loadStoreListByRegion(activity,requestCode,pid, salesStrategyType,shopId,vehicleId,activityId,latitude,longitude,showPic,SprayPaintingStoreListPresenterImpl.this);
    }

    @Override
    public void onStart(int requestCode) {
        view.onStart(requestCode);
    }

    @Override
    public void onLoadAreaData(ArrayList<StoreListAreaBean> areaBeans) {
        view.onLoadAreaData(areaBeans);
    }

    /**
     * This screen does not use filtration data, so it is not forwarded to the view.
     */
    @Override
    public void onLoadFiltrationData(StoreListFiltrationBean filtrationBean) {
        // do nothing
    }

    /**
     * Store tag maps are not forwarded, so the view never receives tag data through this
     * presenter.
     */
    @Override
    public void onStoreTagData(HashMap<String, List<StoreTag>> map, int[] requestCode) {
        // do nothing
    }

    @Override
    public void onLoadPaintingPrice(double price) {
        view.onLoadPaintingPrice(price);
    }

    @Override
    public void onLoadStoreListData(StoreListData data) {
        view.onLoadStoreListData(data);
    }

    /**
     * Maintenance tag data is dropped here like the other tag callback.
     */
    @Override
    public void onMaintenanceStoreTagData(HashMap<String, OrderStoreTag> map, int[] requestCode) {
        // do nothing
    }

    @Override
    public void onFailed(int requestCode) {
        view.onFailed(requestCode);
    }

    @Override
    public void onNetWorkError() {
        view.onNetWorkError();
    }
}
