/*
 * Callback contract through which store detail results reach their consumer, with one method per
 * kind of data. The data covers shop brief, full detail, tire detail, phone, case products,
 * service tabs, technicians, phone-display status, car info, description tags, tire order creation
 * and comments. It extends RequestCallback, so implementers must also provide that type's members.
 */
package cn.DorteMex.Activity.stores.detail.listener;

import cn.DorteMex.Activity.stores.base.request.RequestCallback;
import cn.DorteMex.Activity.stores.technician.TechnicianListDataBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.StoreCaseProduct;
import cn.DorteMex.domain.StoreTireOrderData;
import cn.DorteMex.domain.store.ShopInfoData;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreDescTagBean;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.domain.store.StoreDetailServiceBean;
import cn.DorteMex.domain.store.StoreTireDetailBean;

import java.util.List;

public interface StoreDetailListener extends RequestCallback {

    void onStoreBriefData(ShopInfoData shopInfoData);

    void onStoreDetailData(StoreDetailBean data);

    void onTireDetail(StoreTireDetailBean data);

    void onStoreDetailPhone(String phone);

    void onStoreCaseProduct(List<StoreCaseProduct> datas);

    /**
     * The shop code arrives with the service data, so the receiver gets both in one call.
     */
    void onTabServiceList(String shopCode, StoreDetailServiceBean data);

    void onTechnicianList(TechnicianListDataBean data);

    void onShopPhoneShowStatusData(String code);

    void onCarInfo(PriviRaDetailModel priviRaDetailModel);

    void onDescTagList(List<StoreDescTagBean> data);

    /**
     * The success flag comes separately from the raw response wrapper, and both go on to the
     * receiver together.
     */
    void onCreateTireOrder(boolean isSuccess, Response<StoreTireOrderData> data);

    void onStoreDetailCommentData(List<StoreComment> list);
}
