/*
 * Mediates between the store detail screen and the data layer. Request methods pass their
 * arguments to a StoreDataRepository, often in a different order, and add this object as the
 * result listener. The listener methods then hand each result to the screen view unchanged. Bubble
 * data alone goes through an inline observer instead of this class.
 */
package store.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.stores.technician.TechnicianListDataBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.StoreCaseProduct;
import cn.DorteMex.domain.StoreTireOrderData;
import cn.DorteMex.domain.store.BubbleData;
import cn.DorteMex.domain.store.ShopInfoData;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreDescTagBean;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.domain.store.StoreDetailServiceBean;
import cn.DorteMex.domain.store.StoreTireDetailBean;

import java.util.List;

import app.store.data.PriviRaApi;
import app.store.data.StoreDataRepository;
import net.tsz.afinal.common.observable.BaseMaybeObserver;
import store.StoreDetailView;
import store.comment.StoreOtherCommentListener;

/**
 * Implementing the listener interfaces is what lets it pass itself as the callback. Each callback
 * body is a one-line relay to view, so changing what the screen sees means changing view or the
 * repository, not these methods.
 */
public class StorePresenter implements StoreActions,
        StoreDetailView, StoreOtherCommentListener {

    /**
     * Its type is app.store2.StoreDetailView, not the store.StoreDetailView this class implements,
     * and it receives every result this class relays.
     */
    public app.store2.StoreDetailView view;
    /**
     * The constructor creates it, so each presenter owns its own repository; the field is public
     * and non-final, so it can be replaced before any request is made.
     */
    public PriviRaApi model;

    /**
     * view is stored without a null check; a null view fails with a NullPointerException only when
     * the first result arrives.
     */
    public StorePresenter(app.store2.StoreDetailView view) {
        this.view = view;
        model = new StoreDataRepository();
    }

    @Override
    public void onFailed(int type) {
        view.onFailed(type);
    }

    @Override
    public void onStart(int type) {
        view.onStart(type);
    }

    @Override
    public void onCarInfo(PriviRaDetailModel historyDetailModel) {
        view.onCarInfo(historyDetailModel);
    }

    @Override
    public void onTireDetail(StoreTireDetailBean data) {
        view.onTireDetail(data);
    }

    @Override
    public void onStoreDetailPhone(String phone) {
        view.onStoreDetailPhone(phone);
    }

    @Override
    public void onCheckLiveRightsResult(boolean isSuccess, String msg) {
        view.onCheckLiveRightsResult(isSuccess, msg);
    }

    @Override
    public void onTechnicianList(TechnicianListDataBean technicianListDataBean) {
        view.onTechnicianList(technicianListDataBean);
    }

    @Override
    public void onCreateTireOrder(boolean isSuccess, Response<StoreTireOrderData> response) {
        view.onCreateTireOrder(isSuccess, response);
    }

    @Override
    public void onDescTagList(List<StoreDescTagBean> tvList) {
        view.onDescTagList(tvList);
    }

    @Override
    public void onStoreDetailData(StoreDetailBean storeDetailBean) {
        view.onStoreDetailData(storeDetailBean);
    }

    @Override
    public void onStoreDetailCommentData(List<StoreComment> data) {
        view.onStoreDetailCommentData(data);
    }

    @Override
    public void onStoreCaseProduct(List<StoreCaseProduct> data) {
        view.onStoreCaseProduct(data);
    }

    /**
     * This is the only relay whose target name differs: service-detail results reach the view as
     * onTabServiceList with the same key and bean.
     */
    @Override
    public void onStoreServiceDetail(String key, StoreDetailServiceBean serviceList) {
        view.onTabServiceList(key, serviceList);
    }

    @Override
    public void onOtherCommentSuccess(List<StoreComment> data) {
        view.onOtherCommentSuccess(data);
    }

    @Override
    public void onStoreBriefData(ShopInfoData data) {
        view.onStoreBriefData(data);
    }

    @Override
    public void onShopPhoneShowStatusData(String data) {
        view.onShopPhoneShowStatusData(data);
    }

    @Override
    public void loadFragmentData(BaseRxFragment baseRxFragment, int tab,
                                 String cityID, StoreDetailView view) {
        //结果统一经由本类转发，传入的监听不使用
        model.loadHistoryFragment(baseRxFragment, tab, cityID, this);
    }

    @Override
    public void loadPriviRaDetail(BaseRxActivity baseRxActivity, int type,
                                     String cityID, String storeID, PriviRaDetailModel historyDetailModel) {
        // storeID and the model trade places here, because loadProducts takes the model before
        // storeID.
        model.loadProducts(baseRxActivity, type, cityID, historyDetailModel, storeID, this);
    }


    @Override
    public void createTireOrder(BaseRxActivity baseRxActivity, int code, String cityID,
                                String storeID, String remark, String orderSource,
                                PriviRaDetailModel priviRaDetailModel, String type, String couponInfo,
                                String couponResult) {
        // remark and orderSource swap places on the way to submitHistoryDetail, and this listener
        // sits between remark and the type and coupon arguments; keep that order when editing
        // either signature.
        model.submitHistoryDetail(baseRxActivity, code, cityID, priviRaDetailModel, storeID,
                orderSource, remark, this, type, couponInfo, couponResult);
    }

    @Override
    public void loadStoreDetail(BaseRxActivity activityRef, String pid) {
        model.loadCoupons(activityRef, pid, this);
    }

    @Override
    public void loadStoreBrief(BaseRxActivity activityRef, String pid) {
        model.loadStatus(activityRef, pid, this);
    }

    @Override
    public void loadPriviRaInfo(BaseRxActivity baseRxActivity, int type, String cityID,
                                   String storeID, PriviRaDetailModel historyDetailModel) {
        model.loadRecord(baseRxActivity, type, cityID, storeID, historyDetailModel, this);
    }

    @Override
    public void loadStoreComments(BaseRxActivity baseRxActivity, String pid) {
        model.loadAlerts(baseRxActivity, pid, this);
    }

    @Override
    public void loadTechnicians(BaseRxActivity baseRxActivity, String pid) {
        model.loadOrders(baseRxActivity, pid, this);
    }

    @Override
    public void submitServiceOrder(BaseRxActivity baseRxActivity, int code, String pid,
                                   String phone, String subOrderSource,
                                   int serviceId, PriviRaDetailModel priviRaDetailModel) {
        // The listener goes third here, right after pid, unlike most repository calls, where it
        // comes last.
        model.updateHistory(baseRxActivity, code, pid, this, phone,
                subOrderSource, serviceId, priviRaDetailModel);
    }

    @Override
    public void loadBubbleData(BaseRxActivity baseRxActivity, String storeID, PriviRaDetailModel historyDetailModel) {
        // Uses its own observer rather than this class; the observer is built with a null
        // constructor argument and reports straight to view.
        model.loadBubbles(baseRxActivity, storeID, historyDetailModel, new BaseMaybeObserver<Response<List<BubbleData>>>(null) {
            @Override
            public void onResponse(boolean isCache, Response<List<BubbleData>> response) {
                // A null response gives the view a null list, so onBubbleDataList must accept null
                // as well as whatever getData returns.
                if (response != null) {
                    view.onBubbleDataList(response.getData());
                } else {
                    view.onBubbleDataList(null);
                }
            }
        });
    }

    @Override
    public void loadStoreCases(BaseRxActivity baseRxActivity, String pid) {
        model.loadServices(baseRxActivity, pid, this);
    }

    @Override
    public void loadTireDetailsByIds(BaseRxActivity baseRxActivity, int type, List<Integer> ids) {
        // The interface calls this int pageType; it passes through unchanged as the repository's
        // type argument.
        model.loadTypes(baseRxActivity, type, ids, this);
    }

    @Override
    public void loadStoreDescTags(BaseRxActivity pBaseRxActivity, int serviceId, String labelGroup) {
        model.loadItem(pBaseRxActivity, serviceId, labelGroup, this);
    }

    @Override
    public void loadStoreServices(BaseRxActivity baseRxActivity, int serviceFlag, String pid, String key, int requestCode) {
        // The interface names these typeId, lastId and size; the values keep their positions and
        // reach loadFilters as serviceFlag, key and requestCode.
        model.loadFilters(baseRxActivity, serviceFlag, pid, key, requestCode, this);
    }

    @Override
    public void loadShopPhone(BaseRxActivity pBaseRxActivity, PriviRaDetailModel modelInfo, String shopID) {
        // shopID is the interface's pid and moves ahead of the model in the repository call.
        model.loadDetailByNo(pBaseRxActivity, shopID, modelInfo, this);
    }

}
