/*
 * Declares the callbacks a store detail screen implements to receive results, on top of those
 * inherited from ShopLoadCallback; each method hands over one loaded piece of data such as brief
 * info, comments, case products, bubbles, tags, technicians or tire details.
 */
package app.store2;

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

import app.shop.callback.ShopLoadCallback;

import java.util.List;

public interface StoreDetailView extends ShopLoadCallback {
    void onStoreBriefData(ShopInfoData data);

    void onStoreDetailCommentData(List<StoreComment> storeCommentList);

    void onShopPhoneShowStatusData(String data);

    void onStoreCaseProduct(List<StoreCaseProduct> products);

    /**
     * Delivers the live-rights flag and the position id in one call, so the receiver gets them
     * together.
     */
    void onCheckLiveRightsResult(boolean isUserLive, String zhiBoPosId);

    void onStoreDetailData(StoreDetailBean storeDetailBean);

    void onStoreDetailPhone(String shopId);

    void onOtherCommentSuccess(List<StoreComment> storeCommentsList);

    void onCarInfo(PriviRaDetailModel priviRaDetailModel);

    void onBubbleDataList(List<BubbleData> dataList);

    /**
     * Receives the whole Response wrapper rather than just its data, together with a flag telling
     * whether the order was newly created.
     */
    void onCreateTireOrder(boolean isNewCreate, Response<StoreTireOrderData> response);

    void onDescTagList(List<StoreDescTagBean> storeDescTagBeans);

    void onTabServiceList(String desc, StoreDetailServiceBean bean);

    void onTechnicianList(TechnicianListDataBean technicianList);

    void onTireDetail(StoreTireDetailBean storeTireDetailBean);
}
