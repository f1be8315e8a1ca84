/*
 * Links the store-detail screen to a StoreOrderModelImpl. Each contract call goes to the model
 * with this presenter as its StoreOrderView callback, and each callback is handed unchanged to the
 * StoreDetailView. Nothing is cached here, so the view gets every result as the model reports it.
 */
package cn.DorteMex.Activity.stores.order.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.order.listener.StoreOrderView;
import cn.DorteMex.Activity.stores.order.model.StoreOrderModel;
import cn.DorteMex.Activity.stores.order.model.StoreOrderModelImpl;
import cn.DorteMex.Activity.stores.order.view.StoreDetailView;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreCommentData;
import cn.DorteMex.domain.store.StoreData;

import java.util.List;

public class StoreDetailPresenter implements StoreDetailContract, StoreOrderView {
    /**
     * Must be non-null, because every callback below calls it directly.
     */
    private StoreDetailView view;
    private StoreOrderModel api;

    public StoreDetailPresenter(StoreDetailView view) {
        this.view = view;
        api = new StoreOrderModelImpl();
    }

    @Override
    public void loadPriviRa(BaseRxActivity activity, int tag, String shopId, PriviRaDetailModel priviRa) {
        // Despite the method name, this calls the model's loadStoreDetail, with priviRa as the
        // payload.
        api.loadStoreDetail(activity, tag, shopId, priviRa, this);
    }

    @Override
    public void loadStoreComments(BaseRxActivity activity, int tag, String shopId, String logisticsId, String productCode, String pageIndex, String pageSize) {
        api.loadStoreComments(activity, tag, shopId, logisticsId, productCode, pageIndex, pageSize, this);
    }

    /**
     * Despite its name, this asks the model for quality comments, keyed by shop id and variant id.
     */
    @Override
    public void loadStoreDetail(BaseRxActivity activity, int tag, String shopId, String variantId) {
        api.loadQualityComments(activity, tag, shopId, variantId, this);
    }

    @Override
    public void onCommentSuccess(StoreCommentData discussionDataList) {
        // Passes the comment data to the view as received, with no paging or filtering done here.
        view.onCommentSuccess(discussionDataList);
    }

    @Override
    public void onFailed(int tag) {
        view.onFailed(tag);
    }

    @Override
    public void onQualityCommentSuccess(List<StoreComment> qualityCommentList) {
        view.onQualityCommentSuccess(qualityCommentList);
    }

    @Override
    public void onStart(int tag) {
        view.onStart(tag);
    }

    @Override
    public void onStoreDetailData(StoreData storeDetail) {
        view.onStoreDetailData(storeDetail);
    }
}
