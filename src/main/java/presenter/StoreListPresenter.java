package presenter;

import android.app.Activity;

import cn.DorteMex.Activity.stores.list.callback.StoreListLoadListener;
import cn.DorteMex.Activity.stores.list.data.StoreListModel;
import cn.DorteMex.Activity.stores.list.data.StoreListModelImpl;
import cn.DorteMex.Activity.stores.list.view.StoreListView;
import cn.DorteMex.domain.store.StoreTag;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter of the store list tab: runs the list, filtration and tag requests through the store
 * list model and passes each callback on to the view.
 */
public class StoreListPresenter implements StoreListLoadListener {

    private final StoreListView view;
    private final StoreListModel model = new StoreListModelImpl();

    public StoreListPresenter(StoreListView view) {
        this.view = view;
    }

    public void loadFiltrationData(Activity activity, int requestId) {
        model.loadFiltration(activity, requestId, this);
    }

    /**
     * serviceType is sent as the list's serviceType, serviceId as its pids, district as the region.
     */
    public void loadStoreListData(Activity activity, int requestId, String pageIndex, int serviceType,
                                  String serviceId, String sortType, String classification, String vehicleId,
                                  ArrayList<String> serverFilter, String latitude, String longitude,
                                  String district) {
        model.loadStoreList(activity, requestId, pageIndex, serviceType, serviceId, sortType, classification,
                vehicleId, serverFilter, district, latitude, longitude, this);
    }

    public void loadStoreTagData(Activity activity, int requestId, String channel, String pids, int[] serviceTypes) {
        model.loadStoreTags(activity, requestId, channel, pids, serviceTypes, this);
    }

    @Override
    public void onStart(int flag) {
        view.onStart(flag);
    }

    @Override
    public void onFailed(int flag) {
        view.onFailed(flag);
    }

    @Override
    public void onLoadFiltrationData(StoreListFiltrationBean filtrationBean) {
        view.onLoadFiltrationData(filtrationBean);
    }

    @Override
    public void onNetWorkError() {
        view.onNetWorkError();
    }

    @Override
    public void onLoadStoreListData(StoreListData bean) {
        view.onLoadStoreListData(bean);
    }

    @Override
    public void onLoadAreaData(ArrayList<StoreListAreaBean> areas) {
        view.onLoadAreaData(areas);
    }

    @Override
    public void onStoreTagData(HashMap<String, List<StoreTag>> storeTagLists, int[] pids) {
        view.onStoreTagData(storeTagLists, pids);
    }

    @Override
    public void onLoadFilterItemList(List<StoreFilterItemList> filterItems) {
        view.onLoadTireFiltrationData(filterItems);
    }
}
