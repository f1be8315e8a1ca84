/*
 * Loads store data for the order screens: filter definitions, per-shop tags, area lists and paged
 * store lists. Each overriding method builds a request from its arguments, fixed values or the
 * located position held by LocationHelper and resolved through LocationUtil2. It then calls a
 * StoreService endpoint from RetrofitManager on the io scheduler and reports back on the Android
 * main thread through a StoreListCallback or StoreListLoadListener. The class keeps no fields, so
 * calls share no state beyond LocationHelper. Several methods send onStart first and bind the
 * subscription to the activity's DESTROY event, so it is disposed when the activity is destroyed.
 */
package cn.DorteMex.Activity.stores.order.model;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.stores.list.callback.StoreListLoadListener;
import cn.DorteMex.Activity.stores.order.StoreFilterHelper;
import cn.DorteMex.Activity.stores.order.listener.StoreListCallback;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.store.OrderStoreTag;
import cn.DorteMex.domain.store.OrderStoreTagData;
import cn.DorteMex.domain.store.PostStoreTagData;
import cn.DorteMex.domain.store.StoreTag;
import cn.DorteMex.domain.store.bean.MaintenanceStoreListDataBean;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.StoreListAreaData;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.domain.store.bean.StoreListOrderMaintenanceFilterBean;
import cn.DorteMex.domain.store.bean.TabStoreListBean;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.NetworkUtil;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import app.common.util.StringUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轮胎订单门店列表实现
 */
public class OrderStoreRepository implements StoreListModel {

    /**
     * Normalizes values before they enter request maps. Null, empty and the literal text "null" in
     * any letter case all become "", so "NULL" yields "" while "0" passes through unchanged.
     */
    private String valueOrEmpty(String value) {
        if (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value)) {
            return "";
        }
        return value;
    }

    // 所选城市为定位城市，且区县为空或与定位区县/城市一致时返回1，否则返回0
    private int regionMatchFlag(BaseRxActivity activity,String district) {
        // pc is what LocationUtil2.getPc returns for the located city; the flag can only be 1 when
        // pc equals LocationHelper.getCity() itself.
        String pc = LocationUtil2.getPc(activity, LocationHelper.getCity());
        // A blank district is replaced by the located address only when pc matches the located
        // city. As a result, in the matching case a blank district is judged as if the user picked
        // the located address.
        if (TextUtils.isEmpty(district) && TextUtils.equals(pc, LocationHelper.getCity())) {
            district = LocationHelper.getAddress();
        }
        // Worked cases with pc "A" and located city "A": district "" and address "B" becomes "B",
        // which matches the address, giving 1. District "C" matches neither "B" nor "A", giving 0.
        // Any pc other than the located city gives 0 whatever the district.
        if (TextUtils.equals(pc, LocationHelper.getCity())) {
            // After the substitution above, this is true only when the located address is itself
            // empty.
            if (TextUtils.isEmpty(district)) {
                return 1;
            } else if (TextUtils.equals(district, LocationHelper.getAddress())
                    || TextUtils.equals(district, pc)) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Posts params as a JSON body to getTireStoreList. The data is delivered only when the call
     * succeeds and both the Response and its data are non-null; any other outcome reports onFailed
     * with the caller's type. No onStart is sent here, and the subscription is not bound to the
     * activity lifecycle.
     */
    @Override
    public void loadFilterData(Activity activity, int type,
                               @NonNull final StoreListCallback callback, HashMap<String, Object> params) {
        // JsonUtil serializes the whole map into a UTF-8 JSON body, so the caller's keys define
        // the request exactly.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , JsonUtil.toJson(params));
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getTireStoreList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<TabStoreListBean>>() {
                    @Override
                    protected void onResponse(boolean success, Response<TabStoreListBean> response) {
                        if (success && response != null && response.getData() != null) {
                            callback.onLoadTireStoreList(response.getData());
                        } else {
                            callback.onFailed(type);
                        }
                    }
                });
    }

    /**
     * Fetches per-shop tags through one of two endpoints chosen by type. Type 7 posts a
     * PostStoreTagData, type 9 posts a map to the maintenance tag endpoint, and any other type
     * does nothing. shopIds must be a JSON array of integers such as "[12,34]". The position array
     * is handed back unchanged with the result so the caller can match tags to its rows.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void loadMaintenanceTags(BaseRxActivity activity, final int type, String products, String shopIds, final int[] position, int serviceType, @NonNull final StoreListCallback callback) {
        // Without a network only a tip is shown; the callback gets neither onStart nor onFailed.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            NetworkUtil.showNetworkUnavailableTip(activity);
            return;
        }
        if (type == 7) {
            Gson serializer = new Gson();
            // Gson throws on malformed text, so shopIds must be valid JSON. A null or empty list
            // ends the call before onStart, and the callback hears nothing.
            List<Integer> mShopIds = serializer.fromJson(shopIds,
                    new TypeToken<List<Integer>>() {
                    }.getType());
            if (mShopIds == null || mShopIds.isEmpty()) {
                return;
            }
            callback.onStart(type);
            String provinceId = LocationUtil2.getProvince(activity, LocationHelper.getProvince());
            String cityId = LocationUtil2.getPc(activity, LocationHelper.getCity());
            String areaId = LocationUtil2.getCityId(activity.getApplicationContext(), "");
            // The tag request combines the products text, the province, city and area values from
            // LocationUtil2, the serviceType and the parsed shop ids. Gson serializes it below.
            PostStoreTagData data = new PostStoreTagData(products, provinceId, cityId, areaId, serviceType, mShopIds);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                    , serializer.toJson(data));
            StoreService service = RetrofitManager.getInstance(1).createService(StoreService.class);
            // The io-scheduled call is wrapped by StringUtils.replayWithActivity and then bound to
            // DESTROY. Because of this, no callback runs once the activity is destroyed.
            StringUtils.replayWithActivity(activity, service.postStoreTagData(requestBody)
                    .subscribeOn(Schedulers.io()))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<OrderStoreTagData>() {
                        @Override
                        protected void onResponse(boolean success, OrderStoreTagData tagData) {
                            // A failed call and a successful call with a null body both report
                            // onFailed. A successful call with no shop tags returns without any
                            // callback.
                            if (!success) {
                                callback.onFailed(type);
                                return;
                            }
                            if (tagData != null) {
                                List<OrderStoreTag> shopTagList = tagData.getShopTagList();
                                if (shopTagList == null || shopTagList.isEmpty()) {
                                    return;
                                }
                                // Only shops that carry at least one tag get an entry, keyed by
                                // shop id, and a later entry with the same id replaces an earlier
                                // one. Example: shop "5" with two tags and shop "6" with none give
                                // a map holding only "5".
                                HashMap<String, List<StoreTag>> map = new HashMap<>();
                                for (OrderStoreTag tag : shopTagList) {
                                    if (tag == null) continue;
                                    List<StoreTag> storeTagList = tag.getStoreTagList();
                                    if (storeTagList == null || storeTagList.isEmpty()) continue;
                                    map.put(tag.getShopId(), storeTagList);
                                }
                                // The map is delivered even when it is empty because every entry
                                // was null or had no tags.
                                callback.onStoreTagData(map, position);
                            } else {
                                callback.onFailed(type);
                            }
                        }
                    });
        } else if (type == 9) {
            // Type 9 runs the same province and city lookups as type 7 but sends them under
            // provinceName and cityName, with shopListType fixed at 0.
            HashMap<String, Object> map = new HashMap<>();
            Gson serializer = new Gson();
            List<Integer> mShopIds = serializer.fromJson(shopIds,
                    new TypeToken<List<Integer>>() {
                    }.getType());
            // A null or empty shop list skips the request entirely, including onStart.
            if (mShopIds != null && !mShopIds.isEmpty()) {
                callback.onStart(type);
                String provinceName = LocationUtil2.getProvince(activity, LocationHelper.getProvince());
                String cityName = LocationUtil2.getPc(activity, LocationHelper.getCity());
                map.put("provinceName", valueOrEmpty(provinceName));
                map.put("cityName", valueOrEmpty(cityName));
                map.put("shopIds", mShopIds);
                map.put("shopListType", 0);

                HashMap<String, String> products_map = new HashMap<>();
                // products is read as a JSON object, and each top-level key becomes a string entry
                // via optString, so {"a":1} yields "a" -> "1". Malformed JSON is only logged and
                // leaves products_map empty, and the request is still sent.
                if (!TextUtils.isEmpty(products)) {
                    try {
                        JSONObject object = new JSONObject(products);
                        Iterator<String> keys = object.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            products_map.put(key, object.optString(key));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                map.put("products", products_map);

                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                        , JsonUtil.toJson(map));
                // JsonUtil serializes the mixed map, so shopIds goes out as a JSON array and
                // products as a nested object.
                RetrofitManager.getInstance(8)
                        .createService(StoreService.class)
                        .getOrderMaintenanceStoreListTag(requestBody)
                        .subscribeOn(Schedulers.io())
                        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<MaintApiResBean<OrderStoreTagData>>() {
                            @Override
                            protected void onResponse(boolean success, MaintApiResBean<OrderStoreTagData> tagData) {
                                if (!success) {
                                    callback.onFailed(type);
                                    return;
                                }
                                // A successful call with a null body or null data reports
                                // onFailed, while an empty tag list returns silently.
                                if (tagData != null && tagData.getData() != null) {
                                    List<OrderStoreTag> shopTagList = tagData.getData().getShopTagList();
                                    if (shopTagList == null || shopTagList.isEmpty()) {
                                        return;
                                    }
                                    // Unlike type 7, each non-null tag is stored whole under its
                                    // shop id, even when its own tag list is empty.
                                    HashMap<String, OrderStoreTag> map = new HashMap<>();
                                    for (OrderStoreTag tag : shopTagList) {
                                        if (tag == null) continue;
                                        map.put(tag.getShopId(), tag);
                                    }
                                    callback.onMaintenanceStoreTagData(map, position);
                                } else {
                                    callback.onFailed(type);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Fetches the maintenance filter definition and converts it with StoreFilterHelper into the
     * StoreListFiltrationBean shape that loadTireStoreList also delivers. Both therefore reach the
     * caller through onLoadFiltrationData. A failed call or a null conversion reports onFailed,
     * and a successful call with a null body produces no callback.
     */
    @Override
    public void loadPaintingPrice(Activity activity, final int type, @NonNull final StoreListCallback callback) {
        RetrofitManager.getInstance(8)
                .createService(StoreService.class)
                .getOrderMaintenanceStoreFilter()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreListOrderMaintenanceFilterBean>() {
                    @Override
                    protected void onResponse(boolean success, StoreListOrderMaintenanceFilterBean bean) {
                        if (!success) {
                            callback.onFailed(type);
                            return;
                        }
                        if (bean != null) {
                            StoreListFiltrationBean convert = StoreFilterHelper.INSTANCE
                                    .convertMaintenanceFilter(bean);
                            if (convert != null) {
                                callback.onLoadFiltrationData(convert);
                            } else {
                                callback.onFailed(type);
                            }
                        }
                    }
                });
    }

    /**
     * Sends onStart, then requests the tire filter definition with the single query pair
     * channel=android. The stream goes through replay with a CustomFunction built from the
     * activity and is not bound to DESTROY. A non-null bean goes to onLoadFiltrationData and a
     * failure goes to onFailed; a successful null bean leaves the caller with only onStart.
     */
    @Override
    public void loadTireStoreList(Activity activity, final int type, @NonNull final StoreListCallback callback) {
        callback.onStart(type);
        HashMap<String, String> params = new HashMap<>();
        params.put("channel", "android");
        RetrofitManager.getInstance(1)
                .createService(StoreService.class)
                .getStoreListFiltrationBean(params)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreListFiltrationBean>() {
                    @Override
                    protected void onResponse(boolean success, StoreListFiltrationBean bean) {
                        if (!success) {
                            callback.onFailed(type);
                            return;
                        }
                        if (bean != null) {
                            callback.onLoadFiltrationData(bean);
                        }
                    }
                });
    }

    /**
     * 获取门店区域数据
     *
     * @param products 商品id
     */
    @Override
    public void loadStoreList(BaseRxActivity activity, final int type, String products
            , String service_type, String car_id, String shop_classification,
                              String brands, boolean is_open_live, String activity_id,
                              @NonNull final StoreListLoadListener callback) {
        // onStart is sent before the network check, so with no network the listener sees onStart
        // and then nothing more while the tip is shown.
        callback.onStart(type);
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            NetworkUtil.showNetworkUnavailableTip(activity);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        String provinceId = LocationUtil2.getProvince(activity, LocationHelper.getProvince());
        String cityId = LocationUtil2.getPc(activity, LocationHelper.getCity());
        String areaId = LocationUtil2.getCityId(activity, "");
        // The request is built only when the province or city lookup returns text. With both
        // empty, the method ends after onStart without a request.
        if (!TextUtils.isEmpty(provinceId) || !TextUtils.isEmpty(cityId)) {
            map.put("cityId", valueOrEmpty(areaId));
            map.put("province", valueOrEmpty(provinceId));
            map.put("city", valueOrEmpty(cityId));

            map.put("pids", valueOrEmpty(products));
            map.put("activityId", valueOrEmpty(activity_id));
            map.put("isOpenLive",String.valueOf(is_open_live));
            // Service type "10" is sent as "1". Every other value, including null, goes through
            // valueOrEmpty, so null becomes "".
            if(TextUtils.equals(service_type,"10")){
                map.put("serviceType", "1");
            }else{
                map.put("serviceType", valueOrEmpty(service_type));
            }
            map.put("vehicleId", valueOrEmpty(car_id));
            map.put("shopClassification", valueOrEmpty(shop_classification));
            // Brands travel through StringUtils.putAndCreateService together with this map, not
            // through a plain put. An absent brands value is sent as "".
            StoreService service = StringUtils.putAndCreateService(map, "brands", valueOrEmpty(brands), 1, StoreService.class);

            // Only the area list of a non-null StoreListAreaData is forwarded. A successful null
            // body produces no callback after onStart.
            StringUtils.replayWithActivity(activity, service.getOrderStoreAreaBean(map).subscribeOn(Schedulers.io()))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<StoreListAreaData>() {
                        @Override
                        protected void onResponse(boolean success, StoreListAreaData data) {
                            if (!success) {
                                callback.onFailed(type);
                                return;
                            }
                            if (data != null) {
                                callback.onLoadAreaData(data.getAreaList());
                            }
                        }
                    });
        }
    }

    /**
     * Loads one page of stores through one of two endpoints chosen by type. Type 5 sends flat
     * string values to the tire store list, and type 8 sends a JSON body to the maintenance store
     * list. Any other type gets onStart and nothing after it. Here the network check runs before
     * onStart, so offline calls send no callback at all.
     */
    @Override
    public void loadFilteredStores(BaseRxActivity activity, final int type, String pageIndex
            , int tireService, String products, String pid_price, String shop_classification, String car_id
            , String selectedShopId, String productInfo, String activity_id, String brands, ArrayList<String> labels,
                                   String district, String activityType, String latitude, String longitude,
                                   String sendCarLatitude, String sendCarLongitude, String materialType,
                                   @NonNull final StoreListCallback callback) {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            NetworkUtil.showNetworkUnavailableTip(activity);
            return;
        }
        callback.onStart(type);
        if (type == 5) {
            HashMap<String, String> map = new HashMap<>();
            map.put("pids", valueOrEmpty(products));
            // Labels are joined with ";" and the trailing separator is removed, so ["a","b"]
            // becomes "a;b". With no labels, shopServer is left out rather than sent empty.
            StringBuilder serverSb = new StringBuilder();
            if (labels != null && !labels.isEmpty()) {
                for (String label : labels) {
                    serverSb.append(label).append(";");
                }
            }
            if (serverSb.length() > 0) {
                serverSb.deleteCharAt(serverSb.length() - 1);
                map.put("shopServer", valueOrEmpty(serverSb.toString()));
            }
            map.put("pageIndex", pageIndex);
            // Type 5 always starts from the located position; the latitude and longitude arguments
            // are used only by type 8.
            map.put("LatBegin", LocationHelper.getLatitude());
            map.put("LngBegin", LocationHelper.getLongitude());
            // Tire service 10 is sent as 1, as in loadStoreList; any other number is sent as its
            // decimal text.
            if(tireService == 10){
                map.put("serviceType", String.valueOf(1));
            }else{
                map.put("serviceType", String.valueOf(tireService));
            }

            map.put("shopId", valueOrEmpty(selectedShopId));

            map.put("Products",valueOrEmpty(productInfo));

            String activityId = valueOrEmpty(activity_id);
            map.put("activityId", activityId);

            String provinceName = LocationUtil2.getProvince(activity, LocationHelper.getProvince());
            String cityName = LocationUtil2.getPc(activity, LocationHelper.getCity());
            String district_ = district;
            // A blank district is filled with the located address only when the resolved city
            // equals the located city. regionMatchFlag repeats this on its own copy, so passing
            // the already filled value gives the same flag.
            if (TextUtils.isEmpty(district_) && TextUtils.equals(cityName, LocationHelper.getCity())) {
                district_ = LocationHelper.getAddress();
            }
            // The flag goes into the query as the text "1" or "0".
            map.put("IsMatchRegion", "" + regionMatchFlag(activity,district_));
            map.put("Province", provinceName);
            map.put("city", cityName);
            // district is sent only when it differs from the city value. With city "A", a district
            // of "A" is left out and "B" is sent.
            if (!TextUtils.equals(cityName, district_)) {
                map.put("district", district_);
            }

            // Only sort gets a null fallback here; shopClassification and vehicleId are put
            // exactly as given.
            map.put("sort", pid_price == null ? "" : pid_price);
            map.put("shopClassification",  shop_classification);
            map.put("vehicleId",  car_id);

            // brands is handed to putAndCreateService with only null replaced by "", so, unlike
            // valueOrEmpty, the text "null" is passed on as it is.
            StringUtils.replayWithActivity(activity, StringUtils.putAndCreateService(map,"brands",brands != null ? brands : "",1, StoreService.class)
                    .getOrderStoreListData(map).subscribeOn(Schedulers.io()))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<StoreListData>() {
                        @Override
                        protected void onResponse(boolean success, StoreListData data) {
                            // After success the data is forwarded even when it is null; only a
                            // failed call reports onFailed.
                            if (!success) {
                                callback.onFailed(type);
                                return;
                            }
                            callback.onLoadStoreListData(data);
                        }
                    });
        } else if (type == 8) {
            // The JSON body starts from pageIndex with a fixed pageSize of 10.
            HashMap<String, Object> map = StringUtils.newSingleMap("pageIndex", pageIndex);
            map.put("pageSize", 10);
            map.put("activityId", valueOrEmpty(activity_id));
            // brands, products and shop_classification are ";"-separated lists split into arrays
            // and sent only when non-empty, e.g. "3;7" becomes ["3","7"]. String.split drops
            // trailing empty strings, so "3;" gives a single element.
            String[] brandArray = TextUtils.isEmpty(brands) ? new String[]{} : brands.split(";");
            if (brandArray.length > 0) {
                map.put("brands", brandArray);
            }

            String provinceName = LocationUtil2.getProvince(activity, LocationHelper.getProvince());
            String cityName = LocationUtil2.getPc(activity, LocationHelper.getCity());
            String district_ = district;
            if (TextUtils.isEmpty(district_) && TextUtils.equals(cityName, LocationHelper.getCity())) {
                district_ = LocationHelper.getAddress();
            }
            map.put("provinceName", provinceName);
            map.put("cityName", cityName);
            if (!TextUtils.equals(cityName, district_)) {
                map.put("districtName", district_);
            }
            // isMatchRegion is sent as a number here, while type 5 sends it as text.
            map.put("isMatchRegion", regionMatchFlag(activity,district_));

            // isOpenLive is true only when labels contains one exact fixed label string. The full
            // label list is still sent as shopServers below.
            boolean isOpenLive = labels != null
                    && labels.contains("\u65bd\u5de5\u73b0\u573a\u76f4\u64ad");
            map.put("isOpenLive", isOpenLive);
            // Explicit coordinates take precedence; an empty argument falls back to the located
            // position.
            map.put("latBegin1", TextUtils.isEmpty(latitude) ? LocationHelper.getLatitude() : latitude);
            map.put("lngBegin1", TextUtils.isEmpty(longitude) ? LocationHelper.getLongitude() : longitude);

            // The second coordinate pair and type=TakeToSendCar are sent only when both send-car
            // values are present, so a single value is ignored.
            if (!TextUtils.isEmpty(sendCarLatitude) && !TextUtils.isEmpty(sendCarLongitude)) {
                map.put("latBegin2", sendCarLatitude);
                map.put("lngBegin2", sendCarLongitude);
                map.put("type", "TakeToSendCar");
            }

            // selectedShopId is converted by CarTextUtils.parseIntegerSafe before it enters the
            // body.
            map.put("selectShopId", CarTextUtils.parseIntegerSafe(selectedShopId));

            String[] serviceIds = TextUtils.isEmpty(products) ? new String[]{} : products.split(";");
            if (serviceIds.length > 0) {
                map.put("serviceIds", serviceIds);
            }

            String[] classifications = TextUtils.isEmpty(shop_classification) ?
                    new String[]{} : shop_classification.split(";");
            if (classifications.length > 0) {
                map.put("shopClassification", classifications);
            }
            map.put("sort", pid_price == null ? "" : pid_price);
            map.put("vehicleId", valueOrEmpty(car_id));
            if (labels != null && !labels.isEmpty()) {
                map.put("shopServers", labels);
            }

            // materialType is put as given, without valueOrEmpty.
            map.put("processType", materialType);
            // StringUtils.buildJsonRequestBody turns the mixed map of strings, numbers, booleans,
            // arrays and lists into the JSON body.
            RequestBody requestBody=StringUtils.buildJsonRequestBody(map, MediaType.parse("application/json; charset=utf-8"));
            RetrofitManager.getInstance(8)
                    .createService(StoreService.class)
                    .getOrderMaintenanceStoreList(requestBody)
                    .subscribeOn(Schedulers.io())
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<MaintenanceStoreListDataBean>() {
                        @Override
                        protected void onResponse(boolean success, MaintenanceStoreListDataBean bean) {
                            // A null body or null data counts as failure here, so each onResponse
                            // ends in exactly one callback.
                            if (!success || bean == null || bean.getData() == null) {
                                callback.onFailed(type);
                                return;
                            }
                            callback.onLoadStoreListData(bean.getData());
                        }
                    });
        }
    }

    /**
     * Requests the tire order filter items with the fixed pairs pageChannel and serviceType. A
     * success with a non-empty list goes to showFilterItems, while a failure, a null response,
     * null data or an empty list all report onFailed. No onStart is sent, and no lifecycle binding
     * is applied.
     */
    @Override
    public void loadStoreTags(Activity activity, final int type,
                              @NonNull final StoreListCallback callback) {
        RequestBody requestBody = StringUtils.buildJsonRequestBody(StringUtils.newPairMap(
                "pageChannel", "XD", "serviceType", "TR"), MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getTireOrderFilterItemList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<List<StoreFilterItemList>>>() {
                    @Override
                    protected void onResponse(boolean success, Response<List<StoreFilterItemList>> response) {
                        if (!success) {
                            callback.onFailed(type);
                        } else {
                            if (response != null && response.getData() != null
                                    && !response.getData().isEmpty()) {
                                callback.showFilterItems(response.getData());
                            } else {
                                callback.onFailed(type);
                            }
                        }
                    }
                });
    }
}
