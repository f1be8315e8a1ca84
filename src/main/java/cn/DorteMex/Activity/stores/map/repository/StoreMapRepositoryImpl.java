/*
 * Turns the arguments of each load method into a JSON body or a query map, sends it through a
 * StoreService built by RetrofitManager, and passes the result to the matching StoreMapCallback
 * method. The load methods keep no state between calls and do not depend on one another, so
 * callers may run them in any order. loadStoreList is the only method that branches: its type
 * chooses one of three endpoints with different parameter formats, and it sends onStart(type)
 * before any of them.
 */
package cn.DorteMex.Activity.stores.map.repository;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.common.util.StringUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.stores.map.callback.StoreMapCallback;
import cn.DorteMex.domain.MapShopInfo;
import cn.DorteMex.domain.MapTabInfo;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.store.bean.MaintenanceStoreListDataBean;
import cn.DorteMex.domain.store.bean.MapStoreListBean;
import cn.DorteMex.domain.store.bean.MarketStoreBean;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.CarTextUtils;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

/**
 * Every request runs on Schedulers.io() and is observed on the Android main thread, so callback
 * methods run on the UI thread. Failure reporting differs by method: some pass fromTag or type to
 * onFailed, some pass a fixed 1, and some report nothing.
 */
public class StoreMapRepositoryImpl implements StoreMapRepository {

    /**
     * 列表来源类型默认列表来源
     */
    private static final int TYPE_DEFAULT = 1;
    /**
     * 列表来源类型为门店列表
     */
    private static final int TYPE_STORE_LIST = 1;
    /**
     * 列表来源类型为订单页
     */
    private static final int TYPE_ORDER_LIST = 2;

    /**
     * Requests the filter list with fixed channel and service values. A failed request reports
     * onFailed(fromTag), so the caller can tell which screen asked. A successful response with
     * null data produces no callback at all. The callback is used without a null check.
     */
    @Override
    public void loadFiltrationData(Activity activity, int fromTag, @NonNull StoreMapCallback storeMapCallback) {
        Map<String, Object> params = StringUtils.newPairMap("pageChannel", "LB", "serviceType", "ALL");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(params));
        RetrofitManager.getInstance(9).createService(StoreService.class).getFilterItemList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<List<StoreFilterItemList>>>() {
                    @Override
                    protected void onResponse(boolean success, Response<List<StoreFilterItemList>> response) {
                        if (!success) {
                            storeMapCallback.onFailed(fromTag);
                            return;
                        }
                        if (response != null && response.getData() != null) {
                            storeMapCallback.onLoadFiltrationData(response.getData());
                        }
                    }
                });
    }

    /**
     * Sends the market store request only for a logged-in user. When the user is logged out, no
     * request is made and no callback fires, including onMarketStoreError.
     */
    @Override
    public void loadMarketStore(Activity activity,
                                String lat,
                                String lng,
                                StoreMapCallback storeMapCallback) {
        Map<String, Object> params = StringUtils.newPairMap("latitude", lat, "longitude", lng);
        if (UserUtil.getInstance().isLoggedIn()) {
            String userId = UserUtil.getInstance().getUserId(activity);
            if (!TextUtils.isEmpty(userId)) {
                // Curly braces are stripped from the user id, for example "{42}" becomes "42". A
                // null or empty id is sent as an empty string.
                userId = userId.replace("{", "").replace("}", "");
            }
            params.put("userId", TextUtils.isEmpty(userId) ? "" : userId);
            RequestBody requestBody = StringUtils.buildJsonRequestBody(params, MediaType.parse("application/json; charset=utf-8"));
            RetrofitManager.getInstance(9)
                    .createService(StoreService.class)
                    .getMapMarketStore(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Response<MarketStoreBean>>() {
                        @Override
                        protected void onResponse(boolean success, Response<MarketStoreBean> response) {
                            // Every failure path returns silently, and the onError override only
                            // delegates to BaseObserver, so this request never reports an error to
                            // the callback.
                            if (!success
                                    || storeMapCallback == null
                                    || response == null
                                    || response.getData() == null) {
                                return;
                            }
                            storeMapCallback.onMarketStore(response.getData());
                        }

                        @Override
                        public void onError(@NotNull Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * Serializes the caller's map with Gson as the body, so its keys must match what the endpoint
     * expects. A response that is unsuccessful or empty ends quietly. Only onError reports a
     * failure.
     */
    @Override
    public void loadMainStoreList(Activity activity,
                                  Map<String, Object> parma,
                                  StoreMapCallback storeMapCallback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(parma));
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getMapStoreList(requestBody)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<MapStoreListBean>>() {
                    @Override
                    protected void onResponse(boolean success, Response<MapStoreListBean> response) {
                        if (!success || response == null || response.getData() == null) {
                            return;
                        }
                        if (storeMapCallback != null) {
                            storeMapCallback.onMainStoreList(response.getData());
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        // The tag passed is always 1 rather than a caller value. This line does
                        // not check the callback for null, unlike onResponse.
                        storeMapCallback.onFailed(1);
                    }
                });
    }

    /**
     * Follows the same flow as loadMainStoreList, but calls the search endpoint and delivers to
     * onSearchStoreList, and an error again reports onFailed(1).
     */
    @Override
    public void loadSearchStoreList(Activity activity,
                                    Map<String, Object> parma,
                                    StoreMapCallback storeMapCallback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(parma));
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getSearchShopListData(requestBody)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<MapStoreListBean>>() {
                    @Override
                    protected void onResponse(boolean success, Response<MapStoreListBean> response) {
                        if (!success || response == null || response.getData() == null) {
                            return;
                        }
                        if (storeMapCallback != null) {
                            storeMapCallback.onSearchStoreList(response.getData());
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        storeMapCallback.onFailed(1);
                    }
                });
    }

    /**
     * Builds the tab request from the province and city that LocationHelper returns, passed
     * through LocationUtil2, plus a fixed pageId. Any failure or empty response produces no
     * callback.
     */
    @Override
    public void loadTabInfo(Activity activity, StoreMapCallback storeMapCallback) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("provinceName", LocationUtil2.getPp(activity, LocationHelper.getProvince()));
        event.put("cityName", LocationUtil2.getPc(activity, LocationHelper.getCity()));
        event.put("pageId", 19);
        RequestBody requestBody = StringUtils.buildJsonRequestBody(event, MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getTabInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<List<MapTabInfo>>>() {
                    @Override
                    protected void onResponse(boolean success, Response<List<MapTabInfo>> response) {
                        if (!success
                                || storeMapCallback == null
                                || response == null
                                || response.getData() == null) {
                            return;
                        }
                        storeMapCallback.onTabInfo(response.getData());
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Integer.valueOf parses shopId on the calling thread. A null or non-numeric id throws
     * NumberFormatException before any request is sent. A valid id is sent as a JSON number, not a
     * string.
     */
    @Override
    public void loadShopInfo(String shopId, int fromTag,@NonNull StoreMapCallback storeMapCallback) {
        Map<String,Object> parma = new HashMap<>();
        parma.put("shopId",Integer.valueOf(shopId));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(parma));
        RetrofitManager.getInstance(9).createService(StoreService.class).getShopBaseInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<MapShopInfo>>() {
                    @Override
                    protected void onResponse(boolean success, Response<MapShopInfo> response) {
                        // A failed request reports the caller's fromTag. A successful response
                        // with null data produces no callback.
                        if (!success) {
                            storeMapCallback.onFailed(fromTag);
                            return;
                        }
                        if (response != null && response.getData() != null) {
                            storeMapCallback.onShopInfo(response.getData());
                        }
                    }
                });
    }

    /**
     * onStart(type) always fires first. A type that matches none of 1, 2 or 8 sends no request and
     * never gets a result or failure callback.
     */
    @Override
    public void loadStoreList(BaseRxActivity activity,
                              int type,
                              String shopServicesType,
                              int pageSize,
                              String activityId,
                              String lat,
                              String lng,
                              String pids,
                              String vehicleId,
                              String shopClassification,
                              String brands,
                              ArrayList<String> shopServers,
                              String processType,
                              StoreMapCallback callback) {
        callback.onStart(type);
        // This string map is used only by types 1 and 2, and type 8 builds its own. Concatenating
        // with "" turns a null shopClassification into the text "null", while the other null
        // values are put in as null.
        HashMap<String, String> map = new HashMap<>();
        map.put("serviceType", shopServicesType);
        map.put("activityId", activityId);
        map.put("LatBegin", lat);
        map.put("LngBegin", lng);
        map.put("pids", CarTextUtils.emptyIfBlank(pids));
        // Always asks for the first page. pageSize comes from the argument for these two types.
        map.put("pageIndex", String.valueOf(1));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("vehicleId", vehicleId);
        map.put("shopClassification", shopClassification + "");

        // TYPE_DEFAULT has the same value as TYPE_STORE_LIST, so either constant selects this
        // branch.
        if (TYPE_STORE_LIST == type) {
            // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so no
            // callback reaches a destroyed screen.
            StringUtils.replayWithActivity(activity,
                    RetrofitManager.getInstance(1)
                            .createService(StoreService.class)
                            .getStoreListData(map)
                            .subscribeOn(Schedulers.io()))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<StoreListData>() {
                        @Override
                        protected void onResponse(boolean success, StoreListData data) {
                            // On success, data is passed on without a null check. Otherwise
                            // onFailed gets the type, which lets the caller tell the list sources
                            // apart.
                            if (success) {
                                callback.onStoreList(data);
                            } else {
                                callback.onFailed(type);
                            }
                        }
                    });
        } else if (TYPE_ORDER_LIST == type) {
            // Joins the services with ";" and then drops the final separator: ["a","b"] gives
            // "a;b;" and then "a;b". A null or empty list adds no shopServer key.
            StringBuilder shopServer = new StringBuilder();
            if (shopServers != null && !shopServers.isEmpty()) {
                for (String server : shopServers) {
                    shopServer.append(server).append(";");
                }
            }
            if (shopServer.length() > 0) {
                shopServer.deleteCharAt(shopServer.length() - 1);
                map.put("shopServer", CarTextUtils.emptyIfBlank(shopServer.toString()));
            }
            // A null brands value is replaced by an empty string before it is passed on with the
            // map.
            StringUtils.replayWithActivity(activity,
                    StringUtils.putAndCreateService(map, "brands", brands == null ? "" : brands, 1, StoreService.class)
                            .getOrderStoreListData(map)
                            .subscribeOn(Schedulers.io()))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<StoreListData>() {
                        @Override
                        protected void onResponse(boolean success, StoreListData data) {
                            if (success) {
                                callback.onStoreList(data);
                            } else {
                                callback.onFailed(type);
                            }
                        }
                    });


        } else if (8 == type) {
            // Type 8 sends a JSON body with its own parameters. pageSize is fixed at 30 and the
            // argument is ignored. pageIndex is sent as the string "1", while pageSize is sent as
            // a number.
            HashMap<String, Object> parameter = new HashMap<>();
            parameter.put("pageIndex", String.valueOf(1));
            parameter.put("pageSize", 30);
            parameter.put("activityId", CarTextUtils.emptyIfBlank(activityId));
            parameter.put("latBegin1", lat);
            parameter.put("lngBegin1", lng);

            // A ";"-separated string becomes a JSON array, for example "3;7" gives ["3","7"]. A
            // null or empty string leaves the key out. String.split drops trailing empty parts, so
            // "3;" gives ["3"].
            String[] serviceIdsArray = TextUtils.isEmpty(pids) ? new String[0] : pids.split(";");
            if (serviceIdsArray.length > 0) {
                parameter.put("serviceIds", serviceIdsArray);
            }

            // Uses the same split rule as serviceIds, so here a null classification leaves the key
            // out rather than sending "null".
            String[] shopClassificationArray = TextUtils.isEmpty(shopClassification) ? new String[0] : shopClassification.split(";");
            if (shopClassificationArray.length > 0) {
                parameter.put("shopClassification", shopClassificationArray);
            }

            parameter.put("type", "ShopMap");
            // Brands follow the same split-or-omit rule.
            String[] brandsArray = TextUtils.isEmpty(brands) ? new String[0] : brands.split(";");
            if (brandsArray.length > 0) {
                parameter.put("brands", brandsArray);
            }
            parameter.put("vehicleId", CarTextUtils.emptyIfBlank(vehicleId));
            // Here the services are sent as a list, unlike type 2, which joins them into one
            // string.
            if (shopServers != null && !shopServers.isEmpty()) {
                parameter.put("shopServers", shopServers);
            }
            // processType is put in as given, even when it is null.
            parameter.put("processType", processType);
            RequestBody requestBody = StringUtils.buildJsonRequestBody(parameter, MediaType.parse("application/json; charset=utf-8"));
            RetrofitManager.getInstance(8)
                    .createService(StoreService.class)
                    .getOrderMaintenanceStoreList(requestBody)
                    .subscribeOn(Schedulers.io())
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<MaintenanceStoreListDataBean>() {
                        @Override
                        protected void onResponse(boolean success, MaintenanceStoreListDataBean data) {
                            // Unlike types 1 and 2, a null body or null inner data counts as
                            // failure and reports onFailed(type).
                            if (!success || data == null || data.getData() == null) {
                                callback.onFailed(type);
                                return;
                            }
                            // The inner StoreListData goes to the same onStoreList as the other
                            // types, so callers handle all three types the same way.
                            callback.onStoreList(data.getData());
                        }
                    });
        }
    }
}
