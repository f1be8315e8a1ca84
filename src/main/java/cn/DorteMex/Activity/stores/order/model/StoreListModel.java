/*
 * Declares the store list data loads: the base store list, the filtered store search, filter data,
 * painting price, tire store list, store tags and maintenance tags. Each load takes an int code
 * and reports back through a listener. Every method except loadStoreList takes a
 * StoreListCallback; loadStoreList takes the wider StoreListLoadListener.
 */
package cn.DorteMex.Activity.stores.order.model;

import android.app.Activity;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.list.callback.StoreListLoadListener;
import cn.DorteMex.Activity.stores.order.listener.StoreListCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * description: Model-店铺列表
 */

public interface StoreListModel {

    /**
     * Location is passed as province, city and county ids plus latitude and longitude strings.
     * isOrderFirst and useCoupon are passed through as given.
     */
    void loadStoreList(BaseRxActivity activity,int code,
                       String provinceId, String cityId, String countyId,
                       String latitude, String longitude, boolean isOrderFirst, String useCoupon,
                       StoreListLoadListener callBack);

    /**
     * Here cityId is an int, while every other id and flag is a String; workTag is the only
     * list-valued filter.
     */
    void loadFilteredStores(BaseRxActivity activity, int code,
                            String provinceId, int cityId, String countyId, String orderBy, String isShowSale, String brand,
                            String option, String specialStore,
                            String stationType, String extraFilter, ArrayList<String> workTag, String latitude, String longitude, String packageId,
                            String pageIndex, String orderType, String option_volume, String tireNumber,
                            StoreListCallback callBack);

    void loadFilterData(Activity activity, int code, @NonNull StoreListCallback callBack, HashMap<String, Object> params);

    void loadPaintingPrice(Activity activity, int code, @NonNull StoreListCallback callback);

    void loadTireStoreList(Activity activity, int code, @NonNull StoreListCallback callback);

    void loadStoreTags(Activity activity, int code, @NonNull StoreListCallback callback);

    /**
     * The caller passes finalSettedCount and finalDefaultCount in; the matching callback,
     * onMaintenanceStoreTagData, returns a tag dictionary together with an int array.
     */
    void loadMaintenanceTags(BaseRxActivity activity, int code, String longitude, String latitude, int[] finalSettedCount, int finalDefaultCount, StoreListCallback callback);
}
