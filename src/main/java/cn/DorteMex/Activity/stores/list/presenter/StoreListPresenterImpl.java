/*
 * Connects a store-list view to two models. The presenter sends each load request to a model and
 * passes itself as the listener. Each callback method then hands its result to the matching view
 * method unchanged. Loads chosen by flag go to the data-layer filter model, while filtered list
 * loads and tag loads go to the other model. The view and both models are set once in the
 * constructor and used by every call.
 */
package cn.DorteMex.Activity.stores.list.presenter;

import android.app.Activity;

import cn.DorteMex.Activity.stores.list.callback.StoreListLoadListener;
import cn.DorteMex.Activity.stores.list.listener.StoreListListener;
import cn.DorteMex.Activity.stores.list.model.StoreListModel;
import cn.DorteMex.Activity.stores.list.model.StoreListModelImpl;
import cn.DorteMex.Activity.stores.list.view.StoreListView;
import cn.DorteMex.domain.store.StoreTag;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreListPresenterImpl implements StoreListPresenter, StoreListLoadListener, StoreListListener {

    /**
     * Every callback calls this view without a null check, so a presenter built with a null view
     * fails on its first callback.
     */
    private StoreListView view;
    private StoreListModel model;
    // Filtration and filter-item requests (the tire filter list) go through the data-layer model.
    private cn.DorteMex.Activity.stores.list.data.StoreListModel filterModel;

    /**
     * Each presenter creates its own instances of both models instead of receiving them.
     */
    public StoreListPresenterImpl(StoreListView view) {
        this.view = view;
        this.model = new StoreListModelImpl();
        this.filterModel = new cn.DorteMex.Activity.stores.list.data.StoreListModelImpl();
    }


    /**
     * The request id is passed through as is, both here and in onStart.
     */
    @Override
    public void onFailed(int id) {
        view.onFailed(id);
    }

    @Override
    public void onLoadAreaData(ArrayList<StoreListAreaBean> list) {
        view.onLoadAreaData(list);
    }

    @Override
    public void onLoadFiltrationData(StoreListFiltrationBean bean) {
        view.onLoadFiltrationData(bean);
    }

    @Override
    public void onLoadStoreListData(StoreListData bean) {
        view.onLoadStoreListData(bean);
    }

    @Override
    public void onNetWorkError() {
        view.onNetWorkError();
    }

    @Override
    public void onStart(int id) {
        view.onStart(id);
    }

    @Override
    public void onStoreTagData(HashMap<String, List<StoreTag>> tags, int[] shopTagId) {
        view.onStoreTagData(tags, shopTagId);
    }

    /**
     * Filter items go to the view's tire-filtration handler, not to onLoadFiltrationData.
     */
    @Override
    public void onLoadFilterItemList(List<StoreFilterItemList> filters) {
        view.onLoadTireFiltrationData(filters);
    }

    /**
     * Flag 6 requests filter items. Every other flag, for example 1, requests filtration data.
     * Both requests use the same filter model with this presenter as the listener.
     */
    @Override
    public void loadStoreList(Activity context, int flag) {
        if (flag == 6) {
            filterModel.loadFilterItems(context, flag, this);
        } else {
            filterModel.loadFiltration(context, flag, this);
        }
    }

    @Override
    public void loadFilteredStoreList(Activity context, int flag, String subFlag, int tiresOrBattery, String areaId, String cityId, String provinceId, String brandName, ArrayList<String> categoryList, String keyword, String keywordType, String storeCategory) {
        // keywordType and storeCategory are passed to the model in a different order than this
        // method receives them; storeCategory goes before keyword and keywordType, so keep this
        // call matched to the model's signature when either one changes.
        // The list model takes no keyword parameters, so keyword and keywordType are not sent.
        model.loadStoreList(context, flag, subFlag, tiresOrBattery, areaId, cityId, provinceId, brandName, categoryList, storeCategory, this);
    }

    /**
     * The shopTagId array goes to the model unchanged, and onStoreTagData forwards a shopTagId
     * array to the view together with the tag map.
     */
    @Override
    public void loadStoreTags(Activity activity, int shopId, String cityName, String brand, int[] shopTagId) {
        model.loadStoreTags(activity, shopId, cityName, brand, shopTagId, this);
    }


}
