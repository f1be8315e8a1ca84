/*
 * Presenter for a store detail screen that keeps no data of its own. Each load method forwards its
 * arguments to a StoreDetailModelImpl created in the constructor and passes this presenter as the
 * callback. Each callback method hands its result, unchanged, to the StoreDetailView given at
 * construction. Data therefore flows from view to presenter to model, and back from model to
 * presenter to view.
 */
package cn.DorteMex.Activity.stores.detail.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.stores.comment.listener.OtherCommentListListener;
import cn.DorteMex.Activity.stores.detail.listener.OnStoreDetailListener;
import cn.DorteMex.Activity.stores.detail.model.StoreDetailModel;
import cn.DorteMex.Activity.stores.detail.model.StoreDetailModelImpl;
import cn.DorteMex.Activity.stores.detail.view.StoreDetailView;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.store.ShopInfoData;
import cn.DorteMex.domain.store.StoreData;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.domain.store.StoreDetailServiceBean;
import cn.DorteMex.domain.store.StoreOtherCommentData;

import java.util.List;

public class StoreDetailPresenterImpl implements StoreDetailPresenter,
        OnStoreDetailListener, OtherCommentListListener {

    private StoreDetailView view;
    private StoreDetailModel model;

    public StoreDetailPresenterImpl(StoreDetailView view) {
        this.view = view;
        // The model is built here rather than passed in, so every presenter owns a separate model
        // instance.
        this.model = new StoreDetailModelImpl();
    }

    @Override
    public void loadStoreDetail(BaseRxActivity activity, int requestCode, String pids, PriviRaDetailModel carModel) {
        // Routes to the model's loadStoreCommentDetail; its results come back to this presenter,
        // not straight to the view.
        model.loadStoreCommentDetail(activity, requestCode, pids, carModel, this);
    }

    @Override
    public void loadStoreDetailWithTag(BaseRxActivity activity, int requestCode, String pids, PriviRaDetailModel carModel, String position) {
        // The position string travels with the request and is later handed back through
        // onStoreTabData.
        model.loadStoreTabData(activity, requestCode, pids, carModel, this, position);
    }

    @Override
    public void loadFragmentStoreData(BaseRxFragment activity, int requestCode, String pids, OnStoreDetailListener listener) {
        // The model is given this presenter as its listener, so results pass through the callbacks
        // below.
        model.loadStoreBrief(activity, requestCode, pids, this);
    }

    @Override
    public void loadStoreBrief(BaseRxActivity activity, int requestCode) {
        // Delegates to the model's loadUserCarInfo with the same requestCode, letting onStart and
        // onFailed be matched to this call.
        model.loadUserCarInfo(activity, requestCode, this);
    }

    @Override
    public void loadStoreTags(BaseRxActivity activity, int requestCode, List<Integer> tagArray) {
        model.loadOtherComments(activity, requestCode, tagArray, this);
    }

    @Override
    public void loadStoreDetailForService(BaseRxActivity activity, int requestCode, String pids, String serviceType, PriviRaDetailModel carModel) {
        model.loadStoreDetail(activity, requestCode, pids, carModel, serviceType, this);
    }

    /**
     * Keeps the position so the view can tell which tab the service list belongs to.
     */
    @Override
    public void onStoreTabData(String position, StoreDetailServiceBean response) {
        view.onTabServiceList(position, response);
    }

    @Override
    public void onCarInfo(PriviRaDetailModel carModel) {
        view.onCarInfo(carModel);
    }

    @Override
    public void onStoreDetailData(StoreDetailBean storeDetailData) {
        view.onStoreDetailData(storeDetailData);
    }

    @Override
    public void onStoreDetailCommentData(StoreData storeData) {
        view.onStoreDetailCommentData(storeData);
    }

    @Override
    public void onStoreBriefData(ShopInfoData shopInfoBean) {
        view.onStoreBriefData(shopInfoBean);
    }

    @Override
    public void onOtherCommentSuccess(StoreOtherCommentData orderStoreTag) {
        view.onOtherCommentSuccess(orderStoreTag);
    }

    /**
     * onStart and onFailed carry the requestCode of the original load, which is how the view tells
     * overlapping requests apart.
     */
    @Override
    public void onStart(int requestCode) {
        view.onStart(requestCode);
    }

    @Override
    public void onFailed(int requestCode) {
        view.onFailed(requestCode);
    }

}
