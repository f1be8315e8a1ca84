/*
 * Fetches the store list screen's data through StoreService calls made by RetrofitManager. Each
 * request runs on the io scheduler and delivers its result to a StoreListLoadListener on the
 * Android main thread. A request normally begins with onStart and ends with a data callback or
 * onFailed carrying the same request id, though some empty results produce no callback. The single
 * field, rankId, links consecutive loadStoreList calls: page 1 clears it, and each delivered page
 * stores the server's value for the next request.
 */
package cn.DorteMex.Activity.stores.list.data;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.stores.list.callback.StoreListLoadListener;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.store.OrderStoreTag;
import cn.DorteMex.domain.store.OrderStoreTagData;
import cn.DorteMex.domain.store.PostStoreTagData;
import cn.DorteMex.domain.store.StoreTag;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.CarTextUtils;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StoreListModelImpl implements StoreListModel {

    /**
     * Paging token for loadStoreList, shared by every caller of this instance; empty means paging
     * starts fresh.
     */
    private String rankId = "";

    @Override
    public void loadFiltration(Activity mActivity, int requestId, @NonNull StoreListLoadListener listener) {
        listener.onStart(requestId);
        HashMap<String, String> map = new HashMap<>();
        map.put("channel", "android");
        // The province and city sent to the server are derived by LocationUtil2 from the located
        // values; the other requests compute the same pair again.
        String defaultProvince = LocationUtil2.getPp(mActivity, LocationHelper.getProvince());
        String defaultCity = LocationUtil2.getPc(mActivity, LocationHelper.getCity());
        map.put("Province", defaultProvince);
        map.put("city", defaultCity);
        RetrofitManager.getInstance(1)
                .createService(StoreService.class)
                .getStoreListFiltrationBean(map)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(mActivity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreListFiltrationBean>() {
                    @Override
                    protected void onResponse(boolean ok, StoreListFiltrationBean data) {
                        // A failed call reports onFailed, while a successful call with null data
                        // produces no further callback.
                        if (!ok) {
                            listener.onFailed(requestId);
                            return;
                        }
                        if (data != null) {
                            listener.onLoadFiltrationData(data);
                        }
                    }
                });
    }

    @Override
    public void loadFilterItems(Activity mActivity, int requestId, @NonNull StoreListLoadListener listener) {
        listener.onStart(requestId);
        HashMap<String, String> param = new HashMap<>();
        param.put("pageChannel", "LB");
        param.put("serviceType", "ALL");
        // Here the parameters go out as a JSON body rather than a map, on RetrofitManager instance
        // 9 and without the replay step.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(param));
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getFilterItemList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<List<StoreFilterItemList>>>() {
                    @Override
                    protected void onResponse(boolean ok, Response<List<StoreFilterItemList>> data) {
                        if (!ok) {
                            listener.onFailed(requestId);
                            return;
                        }
                        // Only the inner list of the Response wrapper is handed on; a null wrapper
                        // or a null list ends the request without a callback.
                        if (data != null && data.getData() != null) {
                            listener.onLoadFilterItemList(data.getData());
                        }
                    }
                });
    }

    @Override
    public void loadStoreList(final Activity mActivity, int requestId, String pageIndex,
                              int enableStoreOrder,
                              String pids, String sort,
                              String shopClassification, String vehicleId,
                              ArrayList<String> medicalBeautService,
                              String regionCity,
                              String latitude, String longitude, @NonNull StoreListLoadListener
                                      listener) {

        listener.onStart(requestId);
        // When offline, no request is made: the tip is shown and the listener receives
        // onNetWorkError and then onFailed.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            NetworkUtil.showNoNetworkTip(mActivity);
            listener.onNetWorkError();
            listener.onFailed(requestId);
            return;
        }

        // pageIndex must not be null, because equals runs before emptyIfBlank; page "1" clears the
        // token so that a first page never sends one left by an earlier list.
        if (pageIndex.equals("1")) {
            rankId = "";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pids", CarTextUtils.emptyIfBlank(pids));
        map.put("pageIndex", CarTextUtils.emptyIfBlank(pageIndex));
        map.put("rankId", rankId);

        // 筛选项
        StringBuilder shopServer = new StringBuilder();
        // Example: services ["a", "b"] build "a;b;", which becomes "a;b" once the trailing
        // separator is removed; a null or empty list leaves the builder empty, and the shopServer
        // key is left out.
        if (medicalBeautService != null && !medicalBeautService.isEmpty()) {
            for (String server : medicalBeautService) {
                shopServer.append(server).append(";");
            }
        }
        if (shopServer.length() > 0) {
            shopServer.deleteCharAt(shopServer.length() - 1);
            map.put("shopServer", CarTextUtils.emptyIfBlank(shopServer.toString()));
        }

        // Empty coordinates fall back to the device location held by LocationHelper.
        map.put("LatBegin", TextUtils.isEmpty(latitude) ? LocationHelper.getLatitude() : latitude);
        map.put("LngBegin", TextUtils.isEmpty(longitude) ? LocationHelper.getLongitude() : longitude);
        map.put("serviceType", String.valueOf(enableStoreOrder));
        String defaultProvince = LocationUtil2.getPp(mActivity, LocationHelper.getProvince());
        String defaultCity = LocationUtil2.getPc(mActivity, LocationHelper.getCity());
        // When the derived city equals the located city, an empty regionCity is replaced by the
        // located address before the match test below.
        if (TextUtils.isEmpty(regionCity)&& TextUtils.equals(defaultCity,LocationHelper.getCity())) {
            regionCity=LocationHelper.getAddress();
        }
        // IsMatchRegion is "1" only when the derived city equals the located city and regionCity
        // is empty, the located address or the derived city. For example, derived and located city
        // both X with regionCity "" gives "1", while a derived city that differs from the located
        // one always gives "0".
        if (TextUtils.equals(defaultCity, LocationHelper.getCity())){
            if (TextUtils.isEmpty(regionCity)){
                map.put("IsMatchRegion",1+"");
            }else if (TextUtils.equals(regionCity,LocationHelper.getAddress())||TextUtils.equals(regionCity,defaultCity)){
                map.put("IsMatchRegion",1+"");
            }else {
                map.put("IsMatchRegion",0+"");
            }
        }else {
            map.put("IsMatchRegion",0+"");
        }
        map.put("Province", defaultProvince);
        map.put("city", defaultCity);
        map.put("sort", CarTextUtils.emptyIfBlank(sort));
        map.put("shopClassification", CarTextUtils.emptyIfBlank(shopClassification));
        map.put("vehicleId", CarTextUtils.emptyIfBlank(vehicleId));


        RetrofitManager.getInstance(1)
                .createService(StoreService.class)
                .getStoreListData(map)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(mActivity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreListData>() {
                    @Override
                    protected void onResponse(boolean ok, StoreListData data) {
                        if (!ok) {
                            listener.onFailed(requestId);
                            return;
                        }
                        if (data != null) {
                            listener.onLoadStoreListData(data);
                            // Stored only after the page is delivered, so the next call for page 2
                            // or later sends this token.
                            rankId = CarTextUtils.emptyIfBlank(data.getRankId());
                        }
                    }
                });
    }

    @Override
    public void loadStoreTags(final Activity mActivity, int requestId, String channel, String pids, final int[] serviceTypes, StoreListLoadListener listener) {
        // When offline, the tip is shown and the method returns before onStart, so the listener
        // receives no callback at all.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            NetworkUtil.showNoNetworkTip(mActivity);
            return;
        }

        Gson gson = new Gson();
        Type typeIds = new TypeToken<List<Integer>>() {
        }.getType();
        // pids is read as a JSON integer array, so "[3,5]" becomes [3, 5]; a null string yields
        // null, and malformed JSON makes Gson throw.
        List<Integer> tagIds = gson.fromJson(pids, typeIds);
        // With no ids there is nothing to request, so the method returns without calling any
        // listener method.
        if (tagIds == null || tagIds.isEmpty()) {
            return;
        }
        listener.onStart(requestId);
        String defaultProvince = LocationUtil2.getPp(mActivity, LocationHelper.getProvince());
        String defaultCity = LocationUtil2.getPc(mActivity, LocationHelper.getCity());

        // The tag request also carries a city id from LocationUtil2 and is posted as a JSON body
        // serialised by Gson.
        String cityId = LocationUtil2.getCityId(mActivity.getApplicationContext(), "");
        PostStoreTagData postStoreTagData = new PostStoreTagData(channel, defaultProvince, defaultCity, cityId, 1, tagIds);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(postStoreTagData));
        RetrofitManager.getInstance(1)
                .createService(StoreService.class)
                .postStoreTagData(body)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(mActivity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderStoreTagData>() {
                    @Override
                    protected void onResponse(boolean ok, OrderStoreTagData data) {
                        if (!ok) {
                            listener.onFailed(requestId);
                            return;
                        }
                        if (data != null) {
                            List<OrderStoreTag> shopTagList = data.getShopTagList();
                            // An empty or missing shop tag list ends the request with no callback,
                            // whereas null data is reported through onFailed.
                            if (shopTagList != null && !shopTagList.isEmpty()) {
                                // The caller's serviceTypes array is passed back unchanged
                                // alongside this map.
                                HashMap<String, List<StoreTag>> storeTagLists = new HashMap<>();
                                for (OrderStoreTag orderStoreTag : shopTagList) {
                                    if (orderStoreTag == null) {
                                        continue;
                                    }
                                    List<StoreTag> storeTags = orderStoreTag.getStoreTagList();
                                    // Shops without tags get no key, so the map passed on may be
                                    // empty even though the shop list was not.
                                    if (storeTags != null && !storeTags.isEmpty()) {
                                        // Keys are shop ids, and a repeated id overwrites the
                                        // earlier tags.
                                        storeTagLists.put(orderStoreTag.getShopId(), storeTags);
                                    }
                                }
                                // Called once, after the tags of all shops are gathered.
                                listener.onStoreTagData(storeTagLists, serviceTypes);
                            }
                        } else {
                            listener.onFailed(requestId);
                        }
                    }
                });
    }

}
