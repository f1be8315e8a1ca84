/*
 * Result callbacks for the store-detail loads, on top of the inherited onStart and onFailed. Most
 * of those loads also call onStart and onFailed with the caller's activity id.
 */
package cn.DorteMex.Activity.stores.detail.listener;

import cn.DorteMex.Activity.stores.base.listener.OnResponseListener;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.store.ShopInfoData;
import cn.DorteMex.domain.store.StoreData;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.domain.store.StoreDetailServiceBean;

/**
 * 门店详情Response接口
 */
public interface OnStoreDetailListener extends OnResponseListener {

    void onStoreDetailData(StoreDetailBean detailBean);

    void onStoreBriefData(ShopInfoData shopInfoData);

    void onStoreDetailCommentData(StoreData storeData);

    /**
     * The bean is null when the tab load fails.
     */
    void onStoreTabData(String type, StoreDetailServiceBean bean);

    /**
     * 爱车数据返回
     */
    void onCarInfo(PriviRaDetailModel priviRaDetailModel);
}
