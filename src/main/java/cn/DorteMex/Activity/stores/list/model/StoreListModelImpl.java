/*
 * Issues three store-service requests over Retrofit and RxJava: a paged store list, the area list
 * for the current location, and shop tags sent as a JSON body. Each method first checks
 * connectivity and returns early when offline. It then resolves province, city or city id from the
 * current location. The call runs on the IO scheduler and delivers results through the given
 * StoreListListener on the Android main thread. Failed responses go to onFailed with the caller's
 * requestCode. In the list and area calls, a null payload produces no callback.
 */
package cn.DorteMex.Activity.stores.list.model;

import app.shared.util.helper.ApiHelper;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.stores.list.listener.StoreListListener;
import cn.DorteMex.domain.store.OrderStoreTag;
import cn.DorteMex.domain.store.OrderStoreTagData;
import cn.DorteMex.domain.store.PostStoreTagData;
import cn.DorteMex.domain.store.StoreTag;
import cn.DorteMex.domain.store.bean.StoreListAreaData;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.baseutility.util.LocationModelIF;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StoreListModelImpl implements StoreListModel {

    /**
     * Arguments bind by position against the interface, whose parameter names differ: for example,
     * the interface's pid argument fills pageIndex here and its district argument fills pids.
     */
    @Override
    public void loadStoreList(final Activity activity, final int requestCode, String pageIndex,
                              int serviceType, String pid, String pidType, String shopId,
                              String tagId, ArrayList<String> selectedPos, String selectedArea,
                              @NonNull final StoreListListener listener) {
        // onStart fires before the connectivity check, so an offline caller sees onStart followed
        // by onNetWorkError, not onFailed.
        listener.onStart(requestCode);
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            NetworkUtil.showNetworkError(activity);
            listener.onNetWorkError();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pids", StringUtil.emptyIfBlank(pid));
        map.put("pageIndex", StringUtil.emptyIfBlank(pageIndex));//当前页数
        // Selected services are joined with semicolons: for ["a","b"] the loop builds "a;b;", and
        // the trailing separator is removed below, giving "a;b".
        StringBuilder shopServer = new StringBuilder();
        if (selectedPos != null && !selectedPos.isEmpty()) {
            for (String str : selectedPos) {
                shopServer.append(str).append(";");
            }
        }
        // shopServer is sent only when at least one entry was appended; with a null or empty
        // selectedPos the key is absent.
        if (shopServer.length() > 0) {
            shopServer.deleteCharAt(shopServer.length() - 1);
            map.put("shopServer", StringUtil.emptyIfBlank(shopServer.toString()));
        }
        map.put("LatBegin", LocationModelIF.getLatitude());
        map.put("LngBegin", LocationModelIF.getLongitude());
        map.put("serviceType", String.valueOf(serviceType));
        /*
         * 判断支持的城市定位
         */
        String provinceNew = TuhuLocationSenario.getProvince(activity, LocationModelIF.getDistrict());
        String city = TuhuLocationSenario.getCity(activity, LocationModelIF.getCity());
        //判断当前地址在不在区域中
        if (TextUtils.isEmpty(selectedArea) && TextUtils.equals(city, LocationModelIF.getCity())) {
            selectedArea = LocationModelIF.getProvince();
        }


        // IsMatchRegion is 1 only when the resolved city is the located city and the area is
        // empty, the located province or the city itself. Any other combination sends 0, for
        // example an area naming some other district.
        if (TextUtils.equals(city, LocationModelIF.getCity())) {
            // Still reachable when the located province is empty, since the assignment above then
            // leaves the area empty.
            if (TextUtils.isEmpty(selectedArea)) {
                map.put("IsMatchRegion", "1");
            } else if (TextUtils.equals(selectedArea, LocationModelIF.getProvince())
                    || TextUtils.equals(selectedArea, city)) {
                map.put("IsMatchRegion", "1");
            } else {
                map.put("IsMatchRegion", "0");
            }
        } else {
            map.put("IsMatchRegion", "0");
        }
        map.put("Province", provinceNew);
        map.put("city", city);
        // district is left out when the area equals the city; otherwise the raw area value is
        // sent, without emptyIfBlank.
        if (!TextUtils.equals(city, selectedArea)) {
            map.put("district", selectedArea);
        }
        map.put("sort", StringUtil.emptyIfBlank(pidType));//排序参数
        map.put("shopClassification", StringUtil.emptyIfBlank(shopId));
        map.put("vehicleId", StringUtil.emptyIfBlank(tagId));
        // The IO-scheduled call is passed through ApiHelper.withContext with the activity, then
        // observed on the main thread so listener callbacks run there.
        ApiHelper.withContext(activity, RetrofitManager.getInstance(1).createService(StoreService.class).getStoreListData(map).subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreListData>() {
                    @Override
                    protected void onResponse(boolean ok, StoreListData storeListData) {
                        // A failed response ends in onFailed. A successful but null body ends
                        // silently, so the listener has only the earlier onStart.
                        if (!ok) {
                            listener.onFailed(requestCode);
                            return;
                        }
                        if (storeListData != null) {
                            listener.onLoadStoreListData(storeListData);
                        }
                    }
                });
    }


    @Override
    public void loadStoreAreas(Activity activity, final int requestCode, String pids,
                               String serviceType, String vehicleId, String shopClassification,
                               boolean isOpenLive, @NonNull final StoreListListener listener) {
        // As in loadStoreList, onStart precedes the offline check, so offline callers get onStart
        // then onNetWorkError.
        listener.onStart(requestCode);
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            NetworkUtil.showNetworkError(activity);
            listener.onNetWorkError();
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        String locationProvince;
        String locationCity;
        String areaID;
        locationProvince = TuhuLocationSenario.getProvince(activity, LocationModelIF.getDistrict());
        locationCity = TuhuLocationSenario.getCity(activity, LocationModelIF.getCity());
        areaID = TuhuLocationSenario.getCityId(activity, "");
        map.put("cityId", StringUtil.emptyIfBlank(areaID));
        map.put("province", StringUtil.emptyIfBlank(locationProvince));
        map.put("city", StringUtil.emptyIfBlank(locationCity));
        map.put("pids", StringUtil.emptyIfBlank(pids));
        map.put("serviceType", StringUtil.emptyIfBlank(serviceType));
        map.put("vehicleId", StringUtil.emptyIfBlank(vehicleId));
        map.put("shopClassification", StringUtil.emptyIfBlank(shopClassification));
        // isOpenLive goes out as the string "true" or "false"; the other values are
        // blank-normalised strings.
        map.put("isOpenLive", String.valueOf(isOpenLive));
        ApiHelper.withContext(activity, RetrofitManager.getInstance(1).createService(StoreService.class).getStoreAreaBean(map).subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreListAreaData>() {
                    @Override
                    protected void onResponse(boolean ok, StoreListAreaData storeListArea) {
                        if (!ok) {
                            listener.onFailed(requestCode);
                            return;
                        }
                        // A null response object produces no callback, matching loadStoreList.
                        if (storeListArea != null) {
                            listener.onLoadAreaData(storeListArea.getAreaList());
                        }
                    }
                });
    }

    /**
     * Unlike the other two loaders, an offline device or an empty tag list returns before onStart,
     * so the listener hears nothing at all.
     */
    @Override
    public void loadStoreTags(final Activity activity, final int requestCode, String pids, String city, int[] attr, final StoreListListener listener) {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            NetworkUtil.showNetworkError(activity);
            return;
        }
        Gson gson = new Gson();
        // city is parsed as a JSON array of integer tag ids, so "[3,7]" becomes [3, 7]. Gson
        // returns null for a null or empty string, and malformed JSON throws JsonSyntaxException
        // out of this method.
        List<Integer> tagList = gson.fromJson(city, new TypeToken<List<Integer>>() {
        }.getType());
        if (tagList == null || tagList.isEmpty()) {
            return;
        }
        listener.onStart(requestCode);
        String provinceNew = TuhuLocationSenario.getProvince(activity, LocationModelIF.getDistrict());
        String cityNew = TuhuLocationSenario.getCity(activity, LocationModelIF.getCity());
        String areaID = TuhuLocationSenario.getCityId(activity.getApplicationContext(), "");
        // The body bundles pids, the resolved province, city and city id, and the parsed tag ids.
        PostStoreTagData postStoreTagData = new PostStoreTagData(pids, provinceNew, cityNew, areaID, 1, tagList);
        // Sent as a UTF-8 JSON body, not as the key-value map the other two requests use.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(postStoreTagData));
        ApiHelper.withContext(activity, RetrofitManager.getInstance(1).createService(StoreService.class).postStoreTagData(requestBody).subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderStoreTagData>() {
                    @Override
                    protected void onResponse(boolean ok, OrderStoreTagData result) {
                        if (!ok) {
                            listener.onFailed(requestCode);
                            return;
                        }
                        // Unlike the other two loaders, a null successful payload is reported here
                        // as a failure.
                        if (result == null) {
                            listener.onFailed(requestCode);
                            return;
                        }
                        List<OrderStoreTag> shopTagList = result.getShopTagList();
                        // A missing or empty shop tag list ends without any callback after
                        // onStart.
                        if (shopTagList == null || shopTagList.isEmpty()) {
                            return;
                        }
                        // Builds shop id to tags, skipping null shops and empty tag lists; a
                        // repeated shop id keeps the last list seen. For shop A with [t1] and shop
                        // B with [], the map is {A=[t1]}.
                        HashMap<String, List<StoreTag>> selectedHash = new HashMap<>();
                        for (OrderStoreTag orderStoreTag : shopTagList) {
                            if (orderStoreTag == null) continue;
                            List<StoreTag> storeTagList = orderStoreTag.getStoreTagList();
                            if (storeTagList == null || storeTagList.isEmpty()) continue;
                            selectedHash.put(orderStoreTag.getShopId(), storeTagList);
                        }
                        // Called once, after the tags of all shops are gathered.
                        listener.onStoreTagData(selectedHash, attr);
                    }
                });
    }

}
