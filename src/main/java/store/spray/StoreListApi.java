/*
 * Contract for two store queries, store areas and a page of stores. Each query is filtered by
 * location, product, variant, vehicle, service, surfaces and full-car flag. Each reports its start
 * and network errors to a StoreFiltrationView and delivers its result to a BaseObserver.
 */
package store.spray;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.store.bean.StoreListAreaData;
import cn.DorteMex.domain.store.bean.TabStoreListBean;

import app.storefilter.StoreFiltrationView;

import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;

public interface StoreListApi {
    void loadStoreAreas(BaseRxActivity ctx, int i, String province, String city, String productIds, String
            variantId, String vehicleId, String sheetServiceProjectId, List<String> surfaceTypes, boolean isFullCar, StoreFiltrationView filtration, BaseObserver<StoreListAreaData> observer);

    /**
     * pagerNo is the page to load; the implementation sends it under the key pageIndex.
     */
    void loadStoreList(BaseRxActivity ctx, int i, String pagerNo, String province,
                       String city, String cityId, String district, String productId, String variantId,
                       String sort, String vehicleId, String shopId,
                       String sheetServiceProjectId, List<String> surfaceTypes,
                       boolean isFullCar, String mians, StoreFiltrationView filtration, BaseObserver<TabStoreListBean> base);

}
