/*
 * Sits between a StoreListView and a PaintingStoreRemoteImpl: each load call is passed to the
 * remote, and results come back to the view by one of two routes. The store list and area list
 * arrive through anonymous BaseObserver instances built here, while start, network-error, failure
 * and painting-price events arrive through this presenter acting as the remote's
 * StoreListCallback. The requestId given to a load is the same value later passed to the view's
 * onStart and onFailed, so the view can tell its loads apart.
 */
package cn.DorteMex.Activity.stores.painting.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.order.view.StoreListView;
import cn.DorteMex.Activity.stores.order.listener.StoreListCallback;
import cn.DorteMex.Activity.stores.painting.remote.PaintingStoreRemote;
import cn.DorteMex.Activity.stores.painting.remote.PaintingStoreRemoteImpl;
import cn.DorteMex.domain.store.OrderStoreTag;
import cn.DorteMex.domain.store.StoreTag;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.domain.store.bean.StoreListAreaData;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.domain.store.bean.TabStoreListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;

public class PaintingStorePresenter implements PaintingStoreActions, StoreListCallback {

    private StoreListView listView;
    private PaintingStoreRemote remote;

    /**
     * The remote is created here rather than passed in, so every presenter talks to a
     * PaintingStoreRemoteImpl.
     */
    public PaintingStorePresenter(StoreListView listView) {
        this.listView = listView;
        this.remote = new PaintingStoreRemoteImpl();
    }

    @Override
    public void loadStoreList(BaseRxActivity res, final int requestId, String pageIndex,
                              String province, String city, String cityId, String district,
                              String productId, String variantId, String sort, String vehicleId,
                              String shopId, boolean isEntireCarPaint, String mians) {
        remote.loadStoreList(res, requestId, pageIndex, province, city, cityId, district, productId,
                variantId, sort, vehicleId, shopId, isEntireCarPaint, mians, this,
                new BaseObserver<TabStoreListBean>(){
                    @Override
                    protected void onResponse(boolean isSuccess, TabStoreListBean result) {
                        // An unsuccessful response and a null body both go to onFailed with the
                        // same requestId, so the view has a single error path for this load.
                        if (!isSuccess){
                            listView.onFailed(requestId);
                            return;
                        }
                        if (result != null) {
                            listView.onLoadTireStoreList(result);
                        }else{
                            listView.onFailed(requestId);
                        }
                    }
                });
    }

    @Override
    public void loadPaintingPrice(BaseRxActivity res, int requestId, String productId, String variantId,
                                  String province, String city, String cityId, String mians,
                                  String shopId, boolean isEntireCarPaint) {
        // No observer is passed: the remote reports the price, or -1.00 when it cannot get one,
        // through this presenter's onLoadPaintingPrice, which forwards it to the view.
        remote.loadPaintingPrice(res, requestId, productId, variantId, province, city, cityId, mians,
                shopId, isEntireCarPaint, this);
    }

    @Override
    public void loadAreaList(BaseRxActivity res, final int requestId, String province,
                             String city, String productId, String variantId, String vehicleId,
                             boolean isEntireCarPaint) {
        remote.loadAreaList(res, requestId, province, city, productId, variantId, vehicleId,
                isEntireCarPaint, this, new BaseObserver<StoreListAreaData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, StoreListAreaData result) {
                        if (!isSuccess) {
                            listView.onFailed(requestId);
                            return;
                        }
                        if (result != null) {
                            // Only the area list inside the response reaches the view, not the
                            // whole StoreListAreaData.
                            listView.onLoadAreaData(result.getAreaList());
                        } else {
                            listView.onFailed(requestId);
                        }
                    }
                });
    }

    /**
     * Called by the remote when a load begins and forwarded so the view can show loading for that
     * requestId.
     */
    @Override
    public void onStart(int requestId) {
        listView.onStart(requestId);
    }

    @Override
    public void onFailed(int requestId) {
        listView.onFailed(requestId);
    }

    @Override
    public void onLoadStoreListData(StoreListData newData) {
        listView.onLoadStoreListData(newData);
    }

    /**
     * These callbacks are left empty, so calls to them have no effect on the view.
     */
    @Override
    public void showFilterItems(List<StoreFilterItemList> item) {

    }

    @Override
    public void onLoadFilterItemList(List<StoreFilterItemList> item) {

    }

    @Override
    public void onLoadFiltrationData(StoreListFiltrationBean result) {

    }

    @Override
    public void onLoadTireStoreList(TabStoreListBean tabStoreListBean) {

    }

    @Override
    public void onStoreTagData(HashMap<String, List<StoreTag>> storeTags, int[] ids) {

    }

    @Override
    public void onMaintenanceStoreTagData(HashMap<String, OrderStoreTag> orderStoreTags, int[] intents) {

    }

    /**
     * Uses the same view method as the area observer above, so area data reaches the view the same
     * way whichever route delivers it.
     */
    @Override
    public void onLoadAreaData(ArrayList<StoreListAreaBean> models) {
        listView.onLoadAreaData(models);
    }

    /**
     * Raised by the remote when no network is available; in that case no request is made, and the
     * view gets this call rather than onFailed.
     */
    @Override
    public void onNetWorkError() {
        listView.onNetWorkError();
    }

    @Override
    public void onLoadPaintingPrice(double price) {
        listView.onLoadPaintingPrice(price);
    }
}
