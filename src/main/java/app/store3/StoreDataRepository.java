/*
 * Loads the data for a store listing screen: filter items, filtration options, a paged store list
 * and per-shop tags. Each method builds its parameters from its arguments plus the saved or
 * located province and city, sends them through a Retrofit StoreService on the IO scheduler and
 * hands results to the StoreCallback on the main thread, with the caller's requestCode on failure.
 * Three of the four methods call onStart at once; loadStoreTags calls it only after its checks
 * pass. rankId is the one piece of state kept between calls, carried from one store-list page to
 * the next.
 */
package app.store3;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.store.OrderStoreTag;
import cn.DorteMex.domain.store.OrderStoreTagData;
import cn.DorteMex.domain.store.PostStoreTagData;
import cn.DorteMex.domain.store.StoreTag;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.DorteMex.util.NetworkUtil;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jsontype.JsonTypeToken;

import app.location.LocationPrefs;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import schedulers.RxSchedulers;

import store.StoreCallback;

import app.scheduler.MainScheduler;

public class StoreDataRepository implements StoreDataSource {
    /**
     * Rank id from the last store-list page, sent with the next page request. Example: page "1"
     * sends "", the response's rankId "r" is saved, and page "2" sends "r". Shared by every
     * loadStoreList call on this instance.
     */
    public String rankId = "";

    @Override
    public void loadFilterItems(Activity activity, int requestCode, @NonNull StoreCallback storeCallback) {
        storeCallback.onStart(requestCode);
        HashMap<String, String> params = new HashMap<>();
        params.put("pageChannel", "LB");
        params.put("serviceType", "ALL");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(params));
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getFilterItemList(requestBody)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<List<StoreFilterItemList>>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<List<StoreFilterItemList>> response) {
                        if (!isSuccess) {
                            storeCallback.onFailed(requestCode);
                            return;
                        }
                        // A successful response with no data is reported as a failure, so the
                        // caller's loading state is still closed.
                        if (response != null && response.getData() != null) {
                            storeCallback.onLoadFilterItemList(response.getData());
                        } else {
                            storeCallback.onFailed(requestCode);
                        }
                    }
                });
    }

    @Override
    public void loadStoreList(Activity activity, int requestCode, String pageIndex, int serviceCode,
                              String pids, String sort, String shopClassification, String vehicleId, ArrayList<String> shopServers,
                              String selectedDistrict, String latBegin, String lngBegin, @NonNull StoreCallback storeCallback) {
        storeCallback.onStart(requestCode);
        // Offline, nothing is sent: the network tip is shown, then onNetWorkError and onFailed are
        // called in that order.
        if (!NetworkUtil.isConnected(activity)) {
            NetworkUtil.showNetworkTip(activity);
            storeCallback.onNetWorkError();
            storeCallback.onFailed(requestCode);
            return;
        }
        // Requesting page "1" clears rankId, so a new first page never carries the rank of an
        // earlier list.
        if (pageIndex.equals("1")) {
            rankId = "";
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pids", TextUtil.nullToEmpty(pids));
        params.put("pageIndex", TextUtil.nullToEmpty(pageIndex));
        params.put("rankId", rankId);

        // Services are joined with ';' and the trailing separator is dropped, e.g. [a, b] gives
        // "a;b"; with no services the shopServer key is left out entirely.
        StringBuilder shopServerBuilder = new StringBuilder();
        if (shopServers != null && !shopServers.isEmpty()) {
            for (String server : shopServers) {
                shopServerBuilder.append(server).append(";");
            }
        }
        if (shopServerBuilder.length() > 0) {
            shopServerBuilder.deleteCharAt(shopServerBuilder.length() - 1);
            params.put("shopServer", TextUtil.nullToEmpty(shopServerBuilder.toString()));
        }
        // Empty coordinates fall back to the current location from LocationHelper.
        params.put("LatBegin", TextUtils.isEmpty(latBegin) ? LocationHelper.getLatitude() : latBegin);
        params.put("LngBegin", TextUtils.isEmpty(lngBegin) ? LocationHelper.getLongitude() : lngBegin);
        params.put("serviceType", String.valueOf(serviceCode));

        // Province and city come from LocationPrefs, with the located ones as defaults.
        String pprovince = LocationPrefs.getPp(activity, LocationHelper.getProvince());
        String pcity = LocationPrefs.getPc(activity, LocationHelper.city);
        // When the chosen city is the located one and no district was chosen, the located address
        // stands in for the district.
        if (TextUtils.isEmpty(selectedDistrict) && TextUtils.equals(pcity, LocationHelper.city)) {
            selectedDistrict = LocationHelper.address;
        }
        // IsMatchRegion is "1" only when the city is the located one and the district is empty,
        // equals the located address or equals the city name; a different district or city gives
        // "0". The empty case can only occur here if the located address is empty too, since the
        // step above filled it in.
        if (TextUtils.equals(pcity, LocationHelper.city)) {
            if (TextUtils.isEmpty(selectedDistrict)) {
                params.put("IsMatchRegion", "1");
            } else if (TextUtils.equals(selectedDistrict, LocationHelper.address) || TextUtils.equals(selectedDistrict, pcity)) {
                params.put("IsMatchRegion", "1");
            } else {
                params.put("IsMatchRegion", "0");
            }
        } else {
            params.put("IsMatchRegion", "0");
        }
        params.put("Province", pprovince);
        params.put("city", pcity);
        params.put("sort", TextUtil.nullToEmpty(sort));
        params.put("shopClassification", TextUtil.nullToEmpty(shopClassification));
        params.put("vehicleId", TextUtil.nullToEmpty(vehicleId));
        RetrofitManager.getInstance(1)
                .createService(StoreService.class)
                .getStoreListData(params)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(activity))
                .observeOn(MainScheduler.mainThread())// 在主线程中执行
                .subscribe(new BaseObserver<StoreListData>() {
                    @Override
                    public void onResponse(boolean isSuccess, StoreListData response) {
                        // A success with a null response calls nothing after onStart.
                        if (isSuccess) {
                            if (response != null) {
                                storeCallback.onLoadStoreListData(response);
                                // rankId is updated after onLoadStoreListData returns, so a
                                // next-page request started from inside that callback would still
                                // send the previous rankId.
                                rankId = TextUtil.nullToEmpty(response.getRankId());
                            }
                        } else {
                            storeCallback.onFailed(requestCode);
                        }
                    }
                });
    }

    @Override
    public void loadStoreTags(Activity activity, int requestCode, String postData, String serverData,
                              int[] indexes, StoreCallback storeCallback) {
        // Offline, or with a null or empty id list, this returns without calling any callback, not
        // even onStart or onFailed.
        if (!NetworkUtil.isConnected(activity)) {
            NetworkUtil.showNetworkTip(activity);
            return;
        }
        Gson gson = new Gson();
        Type type = new JsonTypeToken<List<Integer>>() {
        }.getType();
        List<Integer> list = gson.fromJson(serverData, type);
        if (list == null || list.isEmpty()) {
            return;
        }
        storeCallback.onStart(requestCode);
        String province = LocationPrefs.getPp(activity, LocationHelper.getProvince());
        String city = LocationPrefs.getPc(activity, LocationHelper.city);
        String cityId = LocationPrefs.getCityId(activity.getApplicationContext(), "");
        // The body holds postData, the saved province, city and city id (empty string by default),
        // the constant 1 and the parsed id list.
        PostStoreTagData storeTagData = new PostStoreTagData(postData, province, city, cityId, 1, list);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gson.toJson(storeTagData));
        RetrofitManager.getInstance(1)
                .createService(StoreService.class)
                .postStoreTagData(body)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(activity))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<OrderStoreTagData>() {
                    @Override
                    public void onResponse(boolean isSuccess, OrderStoreTagData response) {
                        if (!isSuccess) {
                            storeCallback.onFailed(requestCode);
                            return;
                        }
                        if (response != null) {
                            List<OrderStoreTag> tagData = response.getShopTagList();
                            // An empty tag list is reported as an empty result, so the caller's
                            // loading state is still closed.
                            if (tagData == null || tagData.isEmpty()) {
                                // indexes is handed back unchanged with every result, including
                                // this empty one.
                                storeCallback.onStoreTagData(new HashMap<>(), indexes);
                                return;
                            }
                            HashMap<String, List<StoreTag>> storeData = new HashMap<>();
                            // Tags of all shops are gathered first, and the callback fires once
                            // with the complete map.
                            for (OrderStoreTag storeTag : tagData) {
                                // Null entries and shops with no tags are skipped; if two entries
                                // share a shop id, the later tag list replaces the earlier one.
                                if (storeTag != null) {
                                    List<StoreTag> tags = storeTag.getStoreTagList();
                                    if (tags == null || tags.isEmpty()) {
                                        continue;
                                    }
                                    storeData.put(storeTag.getShopId(), tags);
                                }
                            }
                            storeCallback.onStoreTagData(storeData, indexes);
                        } else {
                            storeCallback.onFailed(requestCode);
                        }
                    }
                });
    }

    @Override
    public void loadFiltrationData(Activity activity, int requestCode, @NonNull StoreCallback storeCallback) {
        storeCallback.onStart(requestCode);
        HashMap<String, String> params = new HashMap<>();
        params.put("channel", "android");
        String pprovince = LocationPrefs.getPp(activity, LocationHelper.getProvince());
        String pcity = LocationPrefs.getPc(activity, LocationHelper.city);
        params.put("Province", pprovince);
        params.put("city", pcity);
        RetrofitManager.getInstance(1)
                .createService(StoreService.class)
                .getStoreListFiltrationBean(params)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(activity))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<StoreListFiltrationBean>() {
                    @Override
                    public void onResponse(boolean isSuccess, StoreListFiltrationBean response) {
                        if (!isSuccess) {
                            storeCallback.onFailed(requestCode);
                            return;
                        }
                        if (response != null) {
                            storeCallback.onLoadFiltrationData(response);
                        }
                    }
                });
    }
}
