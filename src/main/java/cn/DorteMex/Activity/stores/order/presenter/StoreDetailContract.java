/*
 * Declares the three loads a store-detail presenter offers its screen. StoreDetailPresenter
 * forwards each one, with its tag, to a StoreOrderModel.
 */
package cn.DorteMex.Activity.stores.order.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.PriviRaDetailModel;

public interface StoreDetailContract {

    /**
     * In StoreDetailPresenter this goes to the model's loadStoreDetail, passing priviRa.
     */
    void loadPriviRa(BaseRxActivity activity, int tag, String shopId, PriviRaDetailModel priviRa);

    void loadStoreComments(BaseRxActivity activity, int tag, String shopId, String logisticsId, String productCode, String pageIndex, String pageSize);

    /**
     * StoreDetailPresenter implements this by loading quality comments, not store detail.
     */
    void loadStoreDetail(BaseRxActivity activity, int tag, String shopId, String variantId);

}
