/*
 * Connects a TireStoreListView to a StoreListApiImpl. The two load methods forward their
 * parameters to the model and turn each BaseObserver response into either a success callback on
 * the view or onFailed with the same requestType. The presenter also passes itself to the model as
 * a callback, and its overrides for start, network error, area data and store-list data relay
 * straight to the view.
 */
package storelist;

import cn.DorteMex.Activity.Base.BaseRxActivity;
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

import app.storefilter.StoreFiltrationView;
import net.tsz.afinal.common.observable.BaseObserver;
import store.tire.TireStoreListView;
import store.spray.StoreListApi;
import store.spray.StoreListApiImpl;

public class StoreListPresenter implements StoreListView, StoreFiltrationView {

    public TireStoreListView view;
    public StoreListApi model;

    /**
     * Each presenter builds its own StoreListApiImpl. No callback checks view for null, so a view
     * must be supplied before any response arrives.
     */
    public StoreListPresenter(TireStoreListView view) {
        this.view = view;
        this.model = new StoreListApiImpl();
    }

    @Override
    public void loadTireStoreList(BaseRxActivity activity, int requestType, String regionId, String provinceId, String cityId, String districtId, String cityName, String source, String cpid, String commentType, List<String> designatedTags, String longitude1, String latitude1, String filterSource, boolean longitudeAndLatitude, String filterSource1) {
        // The call reorders the arguments: longitude1, latitude1 and filterSource go before
        // commentType and designatedTags. Keep this order in step with loadStoreList's parameters
        // when changing either side.
        model.loadStoreList(activity, requestType, regionId, provinceId, cityId, districtId, cityName, source, cpid, longitude1, latitude1, filterSource, commentType, designatedTags, longitudeAndLatitude, filterSource1, this, new BaseObserver<TabStoreListBean>() {
            @Override
            public void onResponse(boolean success, TabStoreListBean bean) {
                // An unsuccessful response and a null bean both end in view.onFailed with the
                // caller's requestType, so the view can tell which request failed.
                if (!success) {
                    view.onFailed(requestType);
                    return;
                }
                if (bean != null) {
                    view.onLoadTireStoreList(bean);
                } else {
                    view.onFailed(requestType);
                }

            }
        });
    }

    @Override
    public void loadAreaData(BaseRxActivity activity, int requestType, String sourceType, String regionId, String provinceId, List<String> designatedTags, String latitude, String longitude, String pid, boolean willOpenPollingTimer) {
        // Values from StoreListView.loadAreaData map by position, so its regionId, provinceId and
        // cityId arrive here as sourceType, regionId and provinceId. They are then passed on
        // reordered, with latitude, longitude and pid ahead of provinceId and designatedTags.
        model.loadStoreAreas(activity, requestType, sourceType, regionId, latitude, longitude, pid, provinceId, designatedTags, willOpenPollingTimer, this, new BaseObserver<StoreListAreaData>() {
            @Override
            public void onResponse(boolean success, StoreListAreaData data) {
                if (!success) {
                    view.onFailed(requestType);
                    return;
                }
                // Only the area list inside StoreListAreaData reaches the view, and a null data
                // object counts as a failure.
                if (data != null) {
                    view.onLoadAreaData(data.getAreaList());
                } else {
                    view.onFailed(requestType);
                }

            }
        });
    }

    /**
     * This relay and the ones below receive calls from whatever holds this presenter as a
     * callback, such as the model it passes itself to.
     */
    @Override
    public void onFailed(int requestType) {
        view.onFailed(requestType);
    }

    @Override
    public void onLoadAreaData(ArrayList<StoreListAreaBean> data) {
        view.onLoadAreaData(data);
    }

    @Override
    public void onLoadFiltrationData(StoreListFiltrationBean bean) {

    }

    @Override
    public void onStoreTagData(HashMap<String, List<StoreTag>> tagMap, int[] sortTypes) {

    }

    @Override
    public void onLoadStoreListData(StoreListData data) {
        view.onLoadStoreListData(data);
    }

    @Override
    public void onLoadFilterItems(List<StoreFilterItemList> filterItemLists) {

    }

    @Override
    public void onNetWorkError() {
        view.onNetWorkError();
    }

    @Override
    public void onStart(int requestType) {
        view.onStart(requestType);
    }
}
