/*
 * Requests the store detail screen can issue, each taking the hosting Rx activity or fragment plus
 * the values that identify what to load. Only loadStoreDetail takes a listener in its signature.
 * For every other request, the implementation decides where results go.
 */
package cn.DorteMex.Activity.stores.detail.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.stores.detail.listener.StoreDetailListener;
import cn.DorteMex.domain.PriviRaDetailModel;

import java.util.List;

public interface StoreDetailActions {

    /**
     * The presenter in this document ignores this listener argument and reports to itself instead.
     */
    void loadStoreDetail(BaseRxFragment fragment, int storeId, String storeCode, StoreDetailListener listener);

    void loadTireList(BaseRxActivity activity, int storeId);

    void loadStoreBrief(BaseRxActivity activity, int storeId, String storeCode, String vehicleId, PriviRaDetailModel priviRaModel);

    void loadComments(BaseRxActivity activity, String vehicleId);

    void loadDescTags(BaseRxActivity activity, String vehicleId);

    void loadCaseProducts(BaseRxActivity activity, String shopCode);

    void loadMaintenanceDetail(BaseRxActivity activity, int storeId, String orderId, PriviRaDetailModel priviRaModel);

    /**
     * goodsCount is the quantity ordered of the item named by itemCode, placed for the given store
     * and vehicle.
     */
    void createTireOrder(BaseRxActivity activity, int storeId, String phone, String itemCode, String vehicleId, int goodsCount, PriviRaDetailModel priviRaModel);

    void loadTireDetail(BaseRxActivity activity, int storeId, String storeCode, String phone, String vehicleId, String model, PriviRaDetailModel priviRaModel, String cbDispatchMode);

    void loadTechnicians(BaseRxActivity activity, int storeId, List<Integer> tags);

    void loadBubbles(BaseRxActivity activity, String shopCode, PriviRaDetailModel priviRaModel);

    void loadShopPhone(BaseRxActivity activity, String shopID);

    /**
     * Paged request: page and pageSize pick the slice of services for itemCode at shopCode.
     */
    void loadServices(BaseRxActivity activity, int page, String itemCode, String shopCode, int pageSize);

    void loadCarInfo(BaseRxActivity activity, PriviRaDetailModel priviRaModel, String vehicleId);
}
