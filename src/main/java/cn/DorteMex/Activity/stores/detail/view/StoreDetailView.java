/*
 * Screen-side receiver of store detail results, extending LoadCallback. It repeats the data
 * methods of StoreDetailListener and adds onOtherCommentSuccess and onBubbleDataList. The
 * presenter gets those two results by other paths than that listener: the other-comment listener
 * role and an inline observer.
 */
package cn.DorteMex.Activity.stores.detail.view;

import cn.DorteMex.Activity.stores.base.load.LoadCallback;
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

public interface StoreDetailView extends LoadCallback {
    void onStoreBriefData(ShopInfoData shopInfoData);

    void onStoreDetailData(StoreDetailBean data);

    void onStoreDetailCommentData(List<StoreComment> list);

    void onTireDetail(StoreTireDetailBean data);

    void onStoreDetailPhone(String phone);

    void onStoreCaseProduct(List<StoreCaseProduct> datas);

    /**
     * Reached through the presenter's OtherCommentListListener role, not through
     * StoreDetailListener.
     */
    void onOtherCommentSuccess(StoreOtherCommentData data);

    void onTabServiceList(String shopCode, StoreDetailServiceBean data);

    void onTechnicianList(TechnicianListDataBean data);

    /**
     * Gets null when the bubble response was null, and whatever data a failed response carries, so
     * implementations must handle a null list.
     */
    void onBubbleDataList(List<BubbleData> data);

    void onDescTagList(List<StoreDescTagBean> data);

    void onShopPhoneShowStatusData(String code);

    void onCarInfo(PriviRaDetailModel priviRaDetailModel);

    /**
     * Receives the success flag and response exactly as the repository gave them to the presenter.
     */
    void onCreateTireOrder(boolean isSuccess, Response<StoreTireOrderData> data);
}
