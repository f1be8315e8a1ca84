/*
 * Loads store-list data for an order screen through Retrofit services on RxJava, builds each
 * request from the caller's arguments plus the current location, and reports results to a
 * listener. The storeType number picks which request shape and endpoint is used, and unmatched
 * numbers send nothing. Requests run on the io scheduler and deliver on the main thread. Where the
 * caller is a BaseRxActivity, the subscription is bound to its DESTROY event. No state is kept
 * between calls: the three private helpers only turn values into other values.
 */
package cn.DorteMex.Activity.stores.order.model;

import app.shared.util.helper.ApiHelper;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.stores.list.listener.StoreListListener;
import cn.DorteMex.Activity.stores.order.listener.OrderStoreListListener;
import cn.DorteMex.domain.store.OrderStoreTag;
import cn.DorteMex.domain.store.OrderStoreTagData;
import cn.DorteMex.domain.store.PostStoreTagData;
import cn.DorteMex.domain.store.StoreTag;
import cn.DorteMex.domain.store.bean.FiltrationBrand;
import cn.DorteMex.domain.store.bean.MaintenanceStoreListDataBean;
import cn.DorteMex.domain.store.bean.StoreListAreaData;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.domain.store.bean.StoreListOrderMaintenanceFilterBean;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.baseutility.util.GsonUtil;
import cn.dortemex.baseutility.util.LocationModelIF;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so separate calls share nothing and may run at the same time; the listener
 * passed to each call is the only channel for results.
 */
public class OrderStoreListModelImpl implements OrderStoreListModel {
    /**
     * onStart fires before the network check, so when offline the listener receives onStart and
     * then the error tip is shown with no onFailed.
     */
    @Override
    public void loadStoreList(BaseRxActivity activity, int storeType, String pids, String serviceType, String vehicleId, String shopClassification, String brands, boolean isOpenLive, String activityId, @NonNull StoreListListener listener) {

        listener.onStart(storeType);

        if (!NetworkUtil.isNetworkAvailable(activity)) {
            NetworkUtil.showNetworkErrorTip(activity);
            return;
        }

        Map<String, String> params = new HashMap<>();
        String province = TuhuLocationSenario.getProvince(activity, LocationModelIF.getProvince());
        String city = TuhuLocationSenario.getCity(activity, LocationModelIF.getCity());
        String cityId = TuhuLocationSenario.getCityId(activity, "");
        // The request is sent only when a province or a city is known; if both are empty the
        // method returns silently after onStart.
        if (!TextUtils.isEmpty(province) || !TextUtils.isEmpty(city)) {
            params.put("cityId", nullToEmpty(cityId));
            params.put("province", nullToEmpty(province));
            params.put("city", nullToEmpty(city));
            //保养类型Id
            params.put("pids", nullToEmpty(pids));
            params.put("activityId", nullToEmpty(activityId));
            params.put("isOpenLive", String.valueOf(isOpenLive));
            params.put("serviceType", nullToEmpty(serviceType));
            params.put("vehicleId", nullToEmpty(vehicleId));
            params.put("shopClassification", nullToEmpty(shopClassification));
            // brands is handed to ApiHelper.createService as a separate key and value rather than
            // being put into params; the same params map is then passed to getOrderStoreAreaBean.
            ApiHelper.prepare(activity, ApiHelper.createService(params, "brands", nullToEmpty(brands),1, StoreService.class).getOrderStoreAreaBean(params).subscribeOn(Schedulers.io())).compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<StoreListAreaData>() {
                @Override
                protected void onResponse(boolean success, StoreListAreaData storeListAreaData) {
                    if (!success) {
                        listener.onFailed(storeType);
                        return;
                    }
                    // A successful response with a null body gets no callback at all, so the
                    // listener's state stays as set by onStart.
                    if (storeListAreaData != null) {
                        listener.onLoadAreaData(storeListAreaData.getAreaList());
                    }
                }
            });
        }
    }

    /**
     * Unlike loadStoreList, the network check runs before onStart here, so offline calls never
     * notify the listener. Only storeType 5 and 8 send a request; any other value calls onStart
     * and then nothing.
     */
    @Override
    public void loadFilterStoreList(BaseRxActivity activity, int storeType, String pageIndex, int serviceType, String serviceId, String sort, String options, String vehicleId, String shopId, String products, String activityId, String brands, ArrayList<String> selectShopOptions, String district, String cityId, String latBegin1, String lngBegin1, String latBegin2, String lngBegin2, @NonNull OrderStoreListListener listener) {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            NetworkUtil.showNetworkErrorTip(activity);
            return;
        }

        listener.onStart(storeType);

        if (storeType == 5) {

            // Type 5 sends a flat string map; type 8 below sends a JSON body with real arrays.
            Map<String, String> params = new HashMap<>();
            params.put("pids", nullToEmpty(serviceId));
            //checkBox 选中的数据
            StringBuilder options_split = new StringBuilder();
            if (selectShopOptions != null && !selectShopOptions.isEmpty()) {
                for (String str : selectShopOptions) {
                    options_split.append(str);
                    options_split.append(";");
                }
            }

            if (options_split.length() > 0) {
                options_split.deleteCharAt(options_split.length() - 1);
                params.put("shopServer", nullToEmpty(options_split.toString()));
            }

            params.put("pageIndex", pageIndex);
            params.put("LatBegin", LocationModelIF.getLatitude());
            params.put("LngBegin", LocationModelIF.getLongitude());
            params.put("serviceType", String.valueOf(serviceType));
            params.put("shopId", nullToEmpty(shopId));
            params.put("Products", nullToEmpty(products));
            params.put("activityId", nullToEmpty(activityId));

            String province = TuhuLocationSenario.getProvince(activity, LocationModelIF.getProvince());
            final String city = TuhuLocationSenario.getCity(activity, LocationModelIF.getCity());
            // The located district is used as a default only when the chosen city is the located
            // city; for another city an empty district stays empty.
            if (TextUtils.isEmpty(district) && TextUtils.equals(city, LocationModelIF.getCity())) {
                district = LocationModelIF.getDistrict();
            }
            // Sent here as the string "1" or "0"; regionMatchFlag repeats the district defaulting
            // on its own.
            params.put("IsMatchRegion", "" + regionMatchFlag(activity, district));
            params.put("Province", province);
            params.put("city", city);
            // The district is omitted when it equals the city name, and also when both are the
            // same empty or null value.
            if(!TextUtils.equals(city,district)){
                params.put("district", district);
            }
            params.put("sort", sort == null ? "" : sort);
            params.put("shopClassification", options);
            params.put("vehicleId", vehicleId);
            ApiHelper.prepare(activity, ApiHelper.createService(params, "brands", brands == null ? "" : brands, 1, StoreService.class).getOrderStoreListData(params).subscribeOn(Schedulers.io())).compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<StoreListData>() {
                @Override
                protected void onResponse(boolean success, StoreListData storeListData) {
                    // Unlike type 8, a successful response with a null body is still passed on to
                    // onLoadStoreListData.
                    if (!success) {
                        listener.onFailed(storeType);
                        return;
                    }
                    listener.onLoadStoreListData(storeListData);
                }
            });


        } else if (storeType == 8) {
            // pageIndex is put as a String in an Object-valued map that Gson serializes later, so
            // each value keeps its own JSON type.
            Map<String, Object> params = ApiHelper.paramsOf("pageIndex", pageIndex);
            // The page size is fixed at 10 for this endpoint.
            params.put("pageSize", 10);
            params.put("activityId", nullToEmpty(activityId));
            String[] brands_split;
            if (TextUtils.isEmpty(brands)) {
                brands_split = new String[0];
            } else {
                // String.split drops trailing empty parts, so "A;B;" gives ["A","B"] and ";" gives
                // an empty array, in which case brands is left out.
                brands_split = brands.split(";");
            }
            if (brands_split.length > 0) {
                params.put("brands", brands_split);
            }

            String province = TuhuLocationSenario.getProvince(activity, LocationModelIF.getProvince());
            final String city = TuhuLocationSenario.getCity(activity, LocationModelIF.getCity());
            if (TextUtils.isEmpty(district) && TextUtils.equals(city, LocationModelIF.getCity())) {
                district = LocationModelIF.getDistrict();
            }
            params.put("provinceName", province);
            params.put("cityName", city);
            if(!TextUtils.equals(city,district)){
                params.put("districtName", district);
            }
            // Unlike type 5, the flag goes in as an int, so the JSON carries 1 or 0 as a number.
            params.put("isMatchRegion", regionMatchFlag(activity, district));
            //是否开启直播
            boolean isOpenLive = false;
            if (selectShopOptions != null && !selectShopOptions.isEmpty()) {
                // The live flag is true only when the selections contain that exact label; the
                // same list is also sent whole as shopServers below.
                isOpenLive = selectShopOptions.contains("施工现场直播");
            }
            params.put("isOpenLive",isOpenLive);
            //latBegin1,lngBegin1 这里是传进来的city定位的经纬度
            params.put("latBegin1", TextUtils.isEmpty(latBegin1) ? LocationModelIF.getLatitude() : latBegin1);
            params.put("lngBegin1", TextUtils.isEmpty(lngBegin1) ? LocationModelIF.getLongitude() : lngBegin1);
            // The second coordinate pair and type TakeToSendCar are added only when both latBegin2
            // and lngBegin2 are non-empty; a lone value is ignored.
            if (!TextUtils.isEmpty(latBegin2) && !TextUtils.isEmpty(lngBegin2)) {
                params.put("latBegin2", latBegin2);
                params.put("lngBegin2", lngBegin2);
                params.put("type", "TakeToSendCar");
            }
            params.put("selectShopId", StringUtil.parseIntSafe(shopId));
            //保养类型Ids
            String[] serviceIdArray;
            if (TextUtils.isEmpty(serviceId)) {
                serviceIdArray = new String[0];
            } else {
                // The same ';' split as brands: a trailing separator adds no empty id, and an
                // empty result omits serviceIds.
                serviceIdArray = serviceId.split(";");
            }
            if (serviceIdArray.length > 0) {
                params.put("serviceIds", serviceIdArray);
            }

            String[] optionsArray;
            if (TextUtils.isEmpty(options)) {
                optionsArray = new String[0];
            } else {
                optionsArray = options.split(";");
            }
            if (optionsArray.length > 0) {
                params.put("shopClassification", optionsArray);
            }
            params.put("sort", sort == null ? "" : sort);
            params.put("vehicleId", nullToEmpty(vehicleId));

            if (selectShopOptions != null && !selectShopOptions.isEmpty()) {
                params.put("shopServers", selectShopOptions);
            }

            Gson gson = new Gson();
            // Gson writes the String arrays and the ArrayList as JSON arrays and the booleans and
            // ints as JSON literals.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));

            // Instance 8 is used directly, without the ApiHelper.prepare wrapping used by type 5.
            RetrofitManager.getInstance(8)
                    .createService(StoreService.class)
                    .getOrderMaintenanceStoreList(requestBody)
                    .subscribeOn(Schedulers.io())
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<MaintenanceStoreListDataBean>() {
                @Override
                protected void onResponse(boolean success, MaintenanceStoreListDataBean maintenanceStoreListDataBean) {
                    // A null body or null data counts as failure here, so onLoadStoreListData
                    // never receives null on this path.
                    if (!success || maintenanceStoreListDataBean == null || maintenanceStoreListDataBean.getData() == null) {
                        listener.onFailed(storeType);
                        return;
                    }
                    listener.onLoadStoreListData(maintenanceStoreListDataBean.getData());

                }
            });
        }
    }



    /**
     * shopIds must be a JSON array of integers such as "[12,34]"; Gson returns null for a null
     * string and throws on malformed text, which is not caught. An empty or null list returns
     * before onStart, so the listener hears nothing.
     */
    @Override
    public void loadMaintenanceStoreTags(BaseRxActivity activity, int storeType, String storeMap, String shopIds, int[] scrollPositions, int serviceType, OrderStoreListListener listener) {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            NetworkUtil.showNetworkErrorTip(activity);
            return;
        }

        if (storeType == 7) {
            Gson gson = new Gson();
            List<Integer> sids = gson.fromJson(shopIds, new TypeToken<List<Integer>>() {
            }.getType());
            if (sids == null || sids.isEmpty()) {
                return;
            }

            listener.onStart(storeType);
            String province = TuhuLocationSenario.getProvince(activity, LocationModelIF.getProvince());
            String city = TuhuLocationSenario.getCity(activity, LocationModelIF.getCity());
            String cityId = TuhuLocationSenario.getCityId(activity.getApplicationContext(), "");
            // storeMap is passed on as the raw string here, whereas type 9 parses it into a map.
            PostStoreTagData postStoreTagData = new PostStoreTagData(storeMap, province, city, cityId, serviceType, sids);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(postStoreTagData));
            ApiHelper.prepare(activity, (Observable) RetrofitManager.getInstance(1).createService(StoreService.class).postStoreTagData(requestBody).subscribeOn(Schedulers.io())).compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<OrderStoreTagData>() {
                @Override
                protected void onResponse(boolean success, OrderStoreTagData storeTagData) {
                    if (!success) {
                        listener.onFailed(storeType);
                        return;
                    }
                    if (storeTagData != null) {
                        List<OrderStoreTag> shopTagList = storeTagData.getShopTagList();
                        // An empty tag list ends the call with no callback after onStart.
                        if (shopTagList == null || shopTagList.isEmpty()) {
                            return;
                        }
                        // This local map shadows the storeMap parameter. Shops with no tags are
                        // left out, and if a shopId repeats, the last entry wins.
                        HashMap<String, List<StoreTag>> storeMap = new HashMap<>();
                        for (OrderStoreTag orderStoreTag : shopTagList) {
                            if (orderStoreTag != null) {
                                List<StoreTag> storeTagList = orderStoreTag.getStoreTagList();
                                if (storeTagList != null && !storeTagList.isEmpty()) {
                                    storeMap.put(orderStoreTag.getShopId(), storeTagList);
                                }
                            }
                        }

                        // scrollPositions comes back unchanged, so the listener gets back the
                        // array it passed in.
                        listener.onStoreTagData(storeMap, scrollPositions);
                    } else {
                        listener.onFailed(storeType);
                    }
                }
            });
        } else if (storeType == 9) {
            Map<String, Object> params = new HashMap<>();
            Gson gson = new Gson();
            List<Integer> sids = gson.fromJson(shopIds, new TypeToken<List<Integer>>() {
            }.getType());
            if (sids == null || sids.isEmpty()) {
                return;
            }

            listener.onStart(storeType);
            params.put("provinceName", nullToEmpty(TuhuLocationSenario.getProvince(activity, LocationModelIF.getProvince())));
            params.put("cityName", nullToEmpty(TuhuLocationSenario.getCity(activity, LocationModelIF.getCity())));
            // Unlike type 7, the ids go in as a JSON array inside a larger body, with shopListType
            // fixed to 0.
            params.put("shopIds", sids);
            params.put("shopListType", 0);
            Map<String, String> data = new HashMap<>();
            try {
                // Each top-level value is copied as a string via optString, e.g. {"a":1} becomes
                // {"a":"1"} and a nested object becomes its JSON text. If parsing fails, the
                // constructor throws before any key is copied, so products is sent as an empty
                // object.
                JSONObject object = new JSONObject(storeMap);
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {//遍历JSONObject
                    String key = iterator.next();
                    data.put(key, object.optString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.put("products", data);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.toJson(params));
            RetrofitManager.getInstance(8)
                    .createService(StoreService.class)
                    .getOrderMaintenanceStoreListTag(requestBody)
                    .subscribeOn(Schedulers.io())
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<MaintApiResBean<OrderStoreTagData>>() {
                        @Override
                        protected void onResponse(boolean success, MaintApiResBean<OrderStoreTagData> storeTagData) {
                            if (!success) {
                                listener.onFailed(storeType);
                                return;
                            }
                            if (storeTagData != null && storeTagData.getData() != null) {
                                List<OrderStoreTag> shopTagList = storeTagData.getData().getShopTagList();
                                if (shopTagList == null || shopTagList.isEmpty()) {
                                    return;
                                }
                                // Keeps the whole OrderStoreTag per shop, including shops whose
                                // tag list is empty, unlike type 7; for a repeated shopId the last
                                // entry wins.
                                HashMap<String, OrderStoreTag> storeMap = new HashMap<>();
                                for (OrderStoreTag orderStoreTag : shopTagList) {
                                    if (orderStoreTag != null) {
                                        storeMap.put(orderStoreTag.getShopId(), orderStoreTag);
                                    }
                                }

                                listener.onMaintenanceStoreTagData(storeMap, scrollPositions);
                            } else {
                                listener.onFailed(storeType);
                            }
                        }
                    });
        }
    }

    /**
     * No network check here, and onStart is called for every storeTyp, even values other than 3
     * and 10 that send nothing. The parameter is a plain Activity, so neither request is bound to
     * DESTROY.
     */
    @Override
    public void loadFiltrationData(Activity activity, int storeTyp, @NonNull OrderStoreListListener listener) {
        listener.onStart(storeTyp);
        if (storeTyp == 3) {
            // The only query parameter is channel=android.
            Map<String, String> map = ApiHelper.newMap("channel", "android");
            ApiHelper.withContext(activity, RetrofitManager.getInstance(1)
                    .createService(StoreService.class)
                    .getStoreListFiltrationBean(map)
                    .subscribeOn(Schedulers.io()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<StoreListFiltrationBean>() {
                        @Override
                        protected void onResponse(boolean success, StoreListFiltrationBean storeListFiltrationBean) {
                            if (!success) {
                                listener.onFailed(storeTyp);
                                return;
                            }
                            // A successful response with a null body gets no callback.
                            if (storeListFiltrationBean != null) {
                                listener.onLoadFiltrationData(storeListFiltrationBean);
                            }
                        }
                    });
        } else if (storeTyp == 10) {
            RetrofitManager.getInstance(8).createService(StoreService.class).getOrderMaintenanceStoreFilter().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<StoreListOrderMaintenanceFilterBean>() {
                @Override
                protected void onResponse(boolean success, StoreListOrderMaintenanceFilterBean storeListOrderMaintenanceFilterBean) {
                    if (!success) {
                        listener.onFailed(storeTyp);
                        return;
                    }
                    if (storeListOrderMaintenanceFilterBean != null) {
                        // The maintenance filter format is converted to the shared
                        // StoreListFiltrationBean, so both types reach onLoadFiltrationData. A
                        // conversion that yields null, meaning there are no conditions, is
                        // reported as a failure.
                        StoreListFiltrationBean listFiltrationBean = toFiltrationBean(storeListOrderMaintenanceFilterBean);
                        if (listFiltrationBean != null) {
                            listener.onLoadFiltrationData(listFiltrationBean);
                        } else {
                            listener.onFailed(storeTyp);
                        }
                    }
                }
            });
        }
    }

    /**
     * Empty strings and the literal text "null" in any case become "", e.g. "NULL" becomes ""
     * while "abc" stays "abc"; a null input also becomes "".
     */
    private String nullToEmpty(String value) {
        if (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value)) {
            return "";
        } else {
            return value;
        }
    }

    /**
     * Each condition's type selects which field its values fill, and unknown types are skipped. An
     * empty or null value list leaves the field unset, and a later condition of the same type
     * overwrites an earlier one. A condition whose type is null makes the String switch throw
     * NullPointerException.
     */
    private StoreListFiltrationBean toFiltrationBean(StoreListOrderMaintenanceFilterBean listOrderMaintenanceFilterBean) {
        if (listOrderMaintenanceFilterBean == null
                || listOrderMaintenanceFilterBean.getDataBean() == null
                || listOrderMaintenanceFilterBean.getDataBean().getConditions() == null
                || listOrderMaintenanceFilterBean.getDataBean().getConditions().isEmpty()) {
            return null;
        }
        StoreListFiltrationBean filtrationBean = new StoreListFiltrationBean();
        for (StoreListOrderMaintenanceFilterBean.ConditionsBean conditionsBean : listOrderMaintenanceFilterBean.getDataBean().getConditions()) {
            String type = conditionsBean.getType();
            switch (type) {
                case "ShopClassifications":
                    if (conditionsBean.getValues() != null && !conditionsBean.getValues().isEmpty()) {
                        filtrationBean.setShopClassificationList(conditionsBean.getValues());
                    }
                    break;
                case "Brands":
                    if (conditionsBean.getValues() != null && !conditionsBean.getValues().isEmpty()) {
                        // Brand values fill only the oil brand list of a new FiltrationBrand.
                        FiltrationBrand brand = new FiltrationBrand();
                        brand.setOilBrandList(conditionsBean.getValues());
                        filtrationBean.setFiltrationBrand(brand);
                    }
                    break;
                case "ShopServers":
                    if (conditionsBean.getValues() != null && !conditionsBean.getValues().isEmpty()) {
                        filtrationBean.setShopServers(conditionsBean.getValues());
                    }
                    break;
                default:
                    break;
            }
        }

        return filtrationBean;
    }

    /**
     * Returns 1 only when the chosen city is the located city and the district is empty, equals
     * the located district, or equals the city; every other case gives 0. Example: located in X/D,
     * choosing X with "" defaults to D and gives 1, X/E gives 0, and Y/anything gives 0. The city
     * is looked up again here rather than taken from the caller.
     */
    private int regionMatchFlag(BaseRxActivity activity, String district) {
        String city = TuhuLocationSenario.getCity(activity, LocationModelIF.getCity());
        if (TextUtils.isEmpty(district) && TextUtils.equals(city, LocationModelIF.getCity())) {
            district = LocationModelIF.getDistrict();
        }
        if (TextUtils.equals(city, LocationModelIF.getCity())) {
            // The district can still be empty here when the located district itself is empty, and
            // that case counts as a match.
            if (TextUtils.isEmpty(district)) {
                return 1;
            }
            if (TextUtils.equals(district, LocationModelIF.getDistrict())
                    || TextUtils.equals(district, city)) {
                return 1;
            }
            return 0;
        }
        return 0;
    }
}
