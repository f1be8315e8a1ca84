/*
 * MVP presenter for the store detail screen. Each load or create call forwards to one repository
 * built in the constructor and passes the presenter itself as the callback. Each callback forwards
 * its result unchanged to the StoreDetailView. Bubble data instead uses an inline observer that
 * writes straight to the view. Several parameters carry other names than in the interface, such as
 * storeId as period and vehicleId as shopCode, but values are passed on positionally.
 */
package cn.DorteMex.Activity.stores.detail.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.stores.comment.listener.OtherCommentListListener;
import cn.DorteMex.Activity.stores.detail.view.StoreDetailView;
import cn.DorteMex.Activity.stores.detail.listener.StoreDetailListener;
import cn.DorteMex.Activity.stores.detail.repository.StoreDetailDataSource;
import cn.DorteMex.Activity.stores.detail.repository.StoreDetailRepository;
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
import cn.DorteMex.domain.store.StoreOtherCommentData;
import cn.DorteMex.domain.store.StoreTireDetailBean;

import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;

/**
 * Fills three roles: actions the screen calls, the StoreDetailListener the repository reports to,
 * and OtherCommentListListener for other-comment results.
 */
public class StoreDetailPresenter implements StoreDetailActions, StoreDetailListener, OtherCommentListListener {
    private StoreDetailView view;
    /**
     * Built once in the constructor; every request goes through this single repository instance.
     */
    private StoreDetailDataSource model;

    public StoreDetailPresenter(StoreDetailView view) {
        this.view = view;
        this.model = new StoreDetailRepository();
    }

    @Override
    public void loadComments(final BaseRxActivity activity, String shopCode) {
        // The interface calls this argument vehicleId; it goes to the repository unchanged under
        // the name shopCode.
        model.fetchByCity(activity, shopCode, this);
    }

    @Override
    public void loadDescTags(BaseRxActivity activity, String shopCode) {
        model.fetchByRegion(activity, shopCode, this);
    }

    @Override
    public void onOtherCommentSuccess(StoreOtherCommentData data) {
        view.onOtherCommentSuccess(data);
    }

    @Override
    public void loadStoreDetail(BaseRxFragment fragment, int period, String shopCode, StoreDetailListener listener) {
        // The listener argument is not used; results always come back to this presenter and from
        // here to the view.
        model.fetchByFragment(fragment, period, shopCode, this);
    }

    @Override
    public void loadStoreBrief(BaseRxActivity activity, int period, String shopCode, String cbDispatchMode, PriviRaDetailModel priviRaModel) {
        // The repository takes cbDispatchMode after priviRaModel, the reverse of this method's
        // parameter order.
        model.fetchByVehicleAndCode(activity, period, shopCode, priviRaModel, cbDispatchMode, this);
    }

    @Override
    public void loadMaintenanceDetail(BaseRxActivity activity, int period, String shopCode, PriviRaDetailModel priviRaModel) {
        // The value named shopCode here is what the interface calls orderId.
        model.fetchByVehicleId(activity, period, shopCode, priviRaModel, this);
    }

    @Override
    public void createTireOrder(BaseRxActivity activity, int period, String shopCode, String itemCode, String vehicleId, int goodsCount, PriviRaDetailModel priviRaModel) {
        // The callback goes fourth, before itemCode, vehicleId, goodsCount and priviRaModel,
        // unlike the other repository calls that take it last.
        model.submitWithDetail(activity, period, shopCode, this, itemCode, vehicleId, goodsCount, priviRaModel);
    }

    @Override
    public void loadCaseProducts(BaseRxActivity activity, String shopCode) {
        model.fetchByCode(activity, shopCode, this);
    }

    @Override
    public void loadShopPhone(BaseRxActivity activity, String shopID) {
        // The shop ID is passed to fetchByName, and its result returns through
        // onShopPhoneShowStatusData.
        model.fetchByName(activity, shopID, this);
    }

    @Override
    public void loadTechnicians(BaseRxActivity activity, int period, List<Integer> tags) {
        model.fetchByTags(activity, period, tags, this);
    }

    @Override
    public void loadServices(BaseRxActivity activity, int page, String itemCode, String shopCode, int pageSize) {
        model.fetchByPeriod(activity, page, itemCode, shopCode, pageSize, this);
    }

    @Override
    public void onTechnicianList(TechnicianListDataBean data) {
        view.onTechnicianList(data);
    }

    @Override
    public void loadBubbles(BaseRxActivity activity, String shopCode, PriviRaDetailModel priviRaModel) {
        // Unlike the other requests, this one does not come back through a presenter callback
        // method. The anonymous observer maps the response directly onto the view.
        model.fetchBubbles(activity, shopCode, priviRaModel, new BaseMaybeObserver<Response<List<BubbleData>>>(null) {
            @Override
            protected void onResponse(boolean isSuccess, Response<List<BubbleData>> response) {
                // isSuccess is not checked. A non-null response always passes its data through,
                // and a null response is reported as a null list, so the view must accept null.
                if (response != null) {
                    StoreDetailPresenter.this.view.onBubbleDataList(response.getData());
                } else {
                    StoreDetailPresenter.this.view.onBubbleDataList(null);

                }
            }
        });
    }

    @Override
    public void loadTireDetail(BaseRxActivity activity, int period, String shopCode, String itemCode, String vehicleId, String model, PriviRaDetailModel priviRaModel, String cbDispatchMode) {
        // this.model is needed because the String parameter named model shadows the field. The
        // repository receives priviRaModel, itemCode, model and vehicleId, then this callback,
        // then cbDispatchMode last.
        this.model.submitWithVehicle(activity, period, shopCode, priviRaModel, itemCode, model, vehicleId, this, cbDispatchMode);
    }

    @Override
    public void loadCarInfo(BaseRxActivity baseRxActivity, PriviRaDetailModel priviRaDetailModel, String vehicleId) {
        // vehicleId goes before priviRaDetailModel here, the reverse of this method's parameter
        // order.
        this.model.fetchByVehicle(baseRxActivity, vehicleId, priviRaDetailModel, this);
    }

    @Override
    public void onShopPhoneShowStatusData(String code) {
        view.onShopPhoneShowStatusData(code);
    }

    @Override
    public void onStart(int period) {
        // onStart and onFailed pass the int they receive straight to the view without checking it.
        view.onStart(period);
    }

    @Override
    public void onTabServiceList(String shopCode, StoreDetailServiceBean data) {
        view.onTabServiceList(shopCode, data);
    }

    @Override
    public void onCreateTireOrder(boolean isSuccess, Response<StoreTireOrderData> response) {
        // Success flag and response reach the view exactly as the repository reported them.
        view.onCreateTireOrder(isSuccess, response);
    }

    @Override
    public void loadTireList(BaseRxActivity baseRxActivity, int i) {
        // The int the interface calls storeId goes through as the argument to fetchByIndex.
        this.model.fetchByIndex(baseRxActivity, i, this);
    }

    @Override
    public void onFailed(int period) {
        view.onFailed(period);
    }

    @Override
    public void onDescTagList(List<StoreDescTagBean> data) {
        view.onDescTagList(data);
    }

    @Override
    public void onStoreBriefData(ShopInfoData data) {
        view.onStoreBriefData(data);
    }

    @Override
    public void onStoreDetailData(StoreDetailBean data) {
        view.onStoreDetailData(data);
    }

    @Override
    public void onStoreDetailCommentData(List<StoreComment> list) {
        view.onStoreDetailCommentData(list);
    }

    @Override
    public void onTireDetail(StoreTireDetailBean data) {
        view.onTireDetail(data);
    }

    @Override
    public void onStoreDetailPhone(String txtStoreDetailPhone) {
        view.onStoreDetailPhone(txtStoreDetailPhone);
    }

    @Override
    public void onStoreCaseProduct(List<StoreCaseProduct> datas) {
        view.onStoreCaseProduct(datas);
    }

    @Override
    public void onCarInfo(PriviRaDetailModel priviRaDetailModel) {
        view.onCarInfo(priviRaDetailModel);
    }
}
