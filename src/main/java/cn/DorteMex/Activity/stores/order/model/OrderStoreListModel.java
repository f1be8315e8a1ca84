/*
 * Declares the loaders behind the order store list: service-project tags for a shop and its goods,
 * a plain store list, a filtered store list and the filter configuration. Each takes a request
 * code that identifies the call, along with a listener. loadStoreList reports to the general
 * StoreListListener. The others use OrderStoreListListener, which adds callbacks for tag data,
 * filtration data and the painting start price.
 */
package cn.DorteMex.Activity.stores.order.model;

import android.app.Activity;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.list.listener.StoreListListener;
import cn.DorteMex.Activity.stores.order.listener.OrderStoreListListener;

import java.util.ArrayList;

/**
 * 订单门店列表业务类
 *
 */
public interface OrderStoreListModel {

    /**
     * 加载服务项目等主要信息
     *
     * @param activity       {@link BaseRxActivity}
     * @param requestCode    请求标识符
     * @param shopId         门店ID
     * @param goodsId        产品
     * @param installId      安装ID
     * @param projectTypeId  项目子类ID
     * @param listener       回调 {@link OrderStoreListListener}
     */
    void loadMaintenanceStoreTags(BaseRxActivity activity,
                                  int requestCode,
                                  String shopId,
                                  String goodsId,
                                  int[] installId,
                                  int projectTypeId,
                                  OrderStoreListListener listener);

    /**
     * This takes only a StoreListListener, so it cannot reach the tag, filtration or
     * painting-price callbacks. pageIndex is passed as text, not as an int.
     */
    void loadStoreList(BaseRxActivity activity,
                       int requestCode,
                       String cityId,
                       String pageIndex,
                       String keywords,
                       String prov,
                       String orderType,
                       boolean refresh,
                       String sortType,
                       StoreListListener listener);

    /**
     * Location, region, vehicle and price filters are each passed as separate strings. The chosen
     * tags come as a list of strings, and orderCity is an int.
     */
    void loadFilterStoreList(BaseRxActivity activity, int requestCode,
                             String orderType, int orderCity,
                             String lat, String lon, String provinceName,
                             String cityName, String countryName,
                             String vehicleId, String brandId, String storeType,
                             ArrayList<String> fiterTags, String projectDetail,
                             String installItemIds, String matchingprice,
                             String totalprice, String longs, String shortName,
                             OrderStoreListListener listener);

    void loadFiltrationData(Activity activity,
                            int requestCode,
                            @NonNull OrderStoreListListener listener);
}
