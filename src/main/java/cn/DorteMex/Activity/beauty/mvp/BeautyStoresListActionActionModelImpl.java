/*
 * Builds and sends the requests behind the beauty store list screen, covering categories, hot
 * categories, area choices, dialog content, coupon prices, two forms of the store list request,
 * and a feature switch. Location values come from TuhuLocationSenario, which is given
 * LocationModelIF values, and are read fresh on each call. The default car is read again from
 * ModelsManager on every store list request. Most loaders wrap the caller's observer in a
 * BaseObserver bound to the lifecycle provider. The value that carries meaning from one call to
 * the next is switchState, which caches the switch answer so later queries skip the network.
 */
package cn.DorteMex.Activity.beauty.mvp;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.INetResultCallBack;
import cn.DorteMex.Activity.beauty.entity.BeautyArea;
import cn.DorteMex.Activity.beauty.entity.BeautyCategories;
import cn.DorteMex.Activity.beauty.entity.BeautyCouponPrice;
import cn.DorteMex.Activity.beauty.entity.BeautyDialogData;
import cn.DorteMex.Activity.beauty.entity.BeautyHotCategories;
import cn.DorteMex.Activity.beauty.entity.BeautyStoreListDataBean;
import cn.DorteMex.Activity.beauty.entity.FilterData;
import cn.DorteMex.Activity.beauty.entity.GateWayFilterData;
import cn.DorteMex.Activity.beauty.entity.ShopProductsRequestData;
import cn.DorteMex.Activity.beauty.service.BeautyService;
import cn.DorteMex.Activity.stores.common.bean.Request;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.baseutility.util.LocationModelIF;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.sdk.TuHuCoreInit;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Model for the beauty store list screen. Every call is asynchronous: requests run on the
 * Schedulers.io() pool and results are delivered to the given observer on the Android main thread.
 */
public class BeautyStoresListActionActionModelImpl implements BeautyStoresListActionActionModel {

    /**
     * Handed to BaseObserverSchedulers.a and ApiHelper.subscribe so that the loaders' streams are
     * bound to this provider.
     */
    private CommonLifecycleProvider lifecycleProvider;
    private Context context;
    /**
     * Set in the constructor and overwritten before use by each store list request. It is null
     * when ModelsManager has no default car.
     */
    private PriviRaDetailModel priviRa;
    /**
     * Written only by queryBeautySwitch. It holds 0 until a response body has been parsed, so a
     * failed parse or network error leads to a new request on the next query.
     */
    private int switchState;//动态获取开关状态：0默认,1老版本,2新版本

    public BeautyStoresListActionActionModelImpl(CommonLifecycleProvider lifecycleProvider, Context context) {
        this.lifecycleProvider = lifecycleProvider;
        this.context = context;
        priviRa = ModelsManager.getInstance().getDefaultCar();
    }

    @Override
    public void loadCategories(MaybeObserver<BeautyCategories> observer) {
        RetrofitManager.getInstance(9)
                .createService(BeautyService.class)
                .getBeautyCaterotyGroupList()
                .subscribeOn(Schedulers.io())
                .compose(upstream -> BaseObserverSchedulers.a(lifecycleProvider, upstream))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BeautyCategories>() {
                    @Override
                    protected void onResponse(boolean isSuccess, BeautyCategories data) {
                        // The caller's observer hears only about successful responses, and a
                        // failure reaches only the BaseObserver. The same pattern is used in
                        // loadDialogData, loadHotCategories, loadCouponPrice and loadArea.
                        if (isSuccess) {
                            observer.onSuccess(data);
                        }
                    }
                });
    }

    @Override
    public void loadDialogData(String placeType, String categoryId, BaseMaybeObserver<BeautyDialogData> observer) {
        // Gson leaves out null map values by default, so a null placeType or categoryId drops that
        // key from the JSON body.
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("RegionName", StringUtil.emptyIfBlank(TuhuLocationSenario.getCity(context, LocationModelIF.getCity())));
        map.put("Version", TuHuCoreInit.getVersionName());
        map.put("Channel", "android");
        map.put("PlaceType", placeType);
        map.put("CategoryId", categoryId);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                gson.toJson(map));

        RetrofitManager.getInstance(1)
                .createService(BeautyService.class)
                .getBeautyDialog(body)
                .subscribeOn(Schedulers.io())
                .compose(upstream -> BaseObserverSchedulers.a(lifecycleProvider, upstream))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BeautyDialogData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, BeautyDialogData data) {
                        if (isSuccess) {
                            observer.onSuccess(data);
                        }
                    }
                });
    }

    @Override
    public void loadMoreStoreList(String sort, String area, List<FilterData> filterData, int targetPageIndex, MaybeObserver<BeautyStoreListDataBean> observer) {
        // Builds the gateway form of the store list request, with lower camel case keys inside a
        // Request object. loadStoreListData sends the same kind of query with PascalCase keys.
        Request request = new Request();
        request.setChannel("Android");

        String province = TuhuLocationSenario.getProvince(context, LocationModelIF.getProvince());
        String city = TuhuLocationSenario.getCity(context, LocationModelIF.getCity());
        // An empty or null area falls back to the located district, so the request still names a
        // district.
        area = TextUtils.isEmpty(area) ? TuhuLocationSenario.getDistrict(context, LocationModelIF.getDistrict()) : area;
        String lng = TuhuLocationSenario.getLng(context, LocationModelIF.getLongitude());
        String lat = TuhuLocationSenario.getLat(context, LocationModelIF.getLatitude());
        // Coordinates are sent only when both strings are present and both parse. For example, lng
        // "121.47" with lat "abc" throws on the second parse before any setData call, so neither
        // coordinate is sent.
        if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
            try {
                double lngD = Double.parseDouble(lng);
                double latD = Double.parseDouble(lat);
                request.setData("longitude", lngD);
                request.setData("latitude", latD);
            } catch (NumberFormatException ignored) {
            }
        }
        request.setData("province", province);
        request.setData("city", city);
        request.setData("district", area);
        request.setData("sort", sort);
        request.setData("pageIndex", targetPageIndex);
        // A null or empty filter list leaves out the "filter" key. Otherwise each FilterData is
        // copied field by field into a GateWayFilterData.
        if (filterData != null && !filterData.isEmpty()) {
            List<GateWayFilterData> filters = new ArrayList<>();
            for (FilterData f : filterData) {
                GateWayFilterData filter = new GateWayFilterData();
                filter.setFilterType(f.getFilterType());
                filter.setFilterValues(f.getFilterValues());
                filters.add(filter);
            }
            request.setData("filter", filters);
        }
        request.setData("channel", "Android");
        request.setData("version", "5.18.0");
        Map<String, Object> vehicle = new HashMap<>();
        // Reading the car again here means a change of default car after construction shows up in
        // the next page request.
        priviRa = ModelsManager.getInstance().getDefaultCar();
        if (priviRa != null) {
            vehicle.put("vehicleId", priviRa.getVehicleID());
            vehicle.put("nian", priviRa.getNian());
            vehicle.put("paiLiang", priviRa.getPaiLiang());
            vehicle.put("tid", priviRa.getTID());
            vehicle.put("brand", priviRa.getBrand());
        }
        // The vehicle map is always sent. With no default car it is an empty object, {}.
        request.setData("vehicle", vehicle);

        // The caller's observer subscribes directly, with no BaseObserver wrapper and no lifecycle
        // compose step. Its onError therefore receives request failures itself.
        RetrofitManager.getInstance(9)
                .createService(BeautyService.class)
                .getGateWayBeautyShopList(request.getRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void loadHotCategories(BaseMaybeObserver<BeautyHotCategories> observer) {
        RetrofitManager.getInstance(9)
                .createService(BeautyService.class)
                .getBeautyCategoryRecommendList()
                .subscribeOn(Schedulers.io())
                .compose(upstream -> BaseObserverSchedulers.a(lifecycleProvider, upstream))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BeautyHotCategories>() {
                    @Override
                    protected void onResponse(boolean isSuccess, BeautyHotCategories data) {
                        if (isSuccess) {
                            observer.onSuccess(data);
                        }
                    }
                });
    }

    @Override
    public void loadCouponPrice(ShopProductsRequestData request, BaseMaybeObserver<BeautyCouponPrice> observer) {
        String requestParams = ApiHelper.toJson(request);
        // If serialization gives an empty string, no request is sent and the observer is never
        // called.
        if (TextUtils.isEmpty(requestParams)) return;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestParams);
        RetrofitManager.getInstance(1)
                .createService(BeautyService.class)
                .getBeautyCouponPrice(body)
                .subscribeOn(Schedulers.io())
                .compose(upstream -> BaseObserverSchedulers.a(lifecycleProvider, upstream))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BeautyCouponPrice>() {
                    @Override
                    protected void onResponse(boolean isSuccess, BeautyCouponPrice data) {
                        if (isSuccess) {
                            observer.onSuccess(data);
                        }
                    }
                });
    }

    @Override
    public void loadStoreListData(String sort, String area, List<FilterData> filterData, int targetPageIndex, MaybeObserver<BeautyStoreListDataBean> observer) {
        Gson gson = new Gson();
        // Unlike the gateway request, filterData goes into the map unchanged for Gson to
        // serialize, and a null list drops the "Filter" key. The vehicle map carries no brand
        // here.
        Map<String, Object> map = new HashMap<>();
        String province = TuhuLocationSenario.getProvince(context, LocationModelIF.getProvince());
        String city = TuhuLocationSenario.getCity(context, LocationModelIF.getCity());
        area = TextUtils.isEmpty(area) ? TuhuLocationSenario.getDistrict(context, LocationModelIF.getDistrict()) : area;
        String lng = TuhuLocationSenario.getLng(context, LocationModelIF.getLongitude());
        String lat = TuhuLocationSenario.getLat(context, LocationModelIF.getLatitude());
        if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
            try {
                double lngD = Double.parseDouble(lng);
                double latD = Double.parseDouble(lat);
                map.put("Longitude", lngD);
                map.put("Latitude", latD);
            } catch (NumberFormatException ignored) {
            }
        }
        map.put("Province", province);
        map.put("City", city);
        map.put("District", area);
        Map<String, Object> vehicle = new HashMap<>();
        priviRa = ModelsManager.getInstance().getDefaultCar();
        if (priviRa != null) {
            vehicle.put("VehicleId", priviRa.getVehicleID());
            vehicle.put("Nian", priviRa.getNian());
            vehicle.put("PaiLiang", priviRa.getPaiLiang());
            vehicle.put("Tid", priviRa.getTID());
        }
        map.put("Vehicle", vehicle);
        map.put("Filter", filterData);
        map.put("Sort", sort);
        map.put("PageIndex", targetPageIndex);
        map.put("Channel", "android");
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                gson.toJson(map));

        // Only subscribeOn is set on this stream. Delivery and lifecycle binding are left to
        // ApiHelper.subscribe.
        Maybe<BeautyStoreListDataBean> maybe = RetrofitManager.getInstance(1)
                .createService(BeautyService.class)
                .getStoresList(body)
                .subscribeOn(Schedulers.io());
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void loadArea(MaybeObserver<BeautyArea> observer) {
        Map<String, String> params = new HashMap<>();
        String province = TuhuLocationSenario.getProvince(context, LocationModelIF.getProvince());
        String city = TuhuLocationSenario.getCity(context, LocationModelIF.getCity());
        params.put("province", StringUtil.emptyIfBlank(province));
        params.put("city", StringUtil.emptyIfBlank(city));
        RetrofitManager.getInstance(1)
                .createService(BeautyService.class)
                .getBeautyArea(params)
                .subscribeOn(Schedulers.io())
                .compose(upstream -> BaseObserverSchedulers.a(lifecycleProvider, upstream))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BeautyArea>() {
                    @Override
                    protected void onResponse(boolean isSuccess, BeautyArea data) {
                        if (isSuccess) {
                            observer.onSuccess(data);
                        }
                    }
                });
    }

    @Override
    public void queryBeautySwitch(final INetResultCallBack<Boolean> callBack) {
        // A cached answer makes the callback run at once on the calling thread, with no request
        // sent.
        if (1 == switchState) {
            callBack.onResult(false);
        } else if (2 == switchState) {
            callBack.onResult(true);
        } else if (0 == switchState) {
            RetrofitManager.getInstance(1)
                    .createService(BeautyService.class)
                    .getBeautyConfigSwitch()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ResponseBody>() {
                        @Override
                        protected void onResponse(boolean isSuccess, ResponseBody responseBody) {
                            // isSuccess is not checked here. A null body, a body that is not JSON,
                            // or a null parse result throws and ends up in the catch block.
                            try {
                                String res = responseBody.string();
                                JSONObject jsonObject = JSON.parseObject(res);
                                // Only a Data value equal to "new" means the new version. For
                                // example, {"Data":"new"} caches 2 and returns true.
                                if (jsonObject.containsKey("Data")) {
                                    String state = jsonObject.getString("Data");
                                    if (TextUtils.equals(state, "new")) {
                                        switchState = 2;
                                        callBack.onResult(true);
                                        return;
                                    }
                                }
                                // A missing Data key or any other value caches 1, so every later
                                // query returns false without a request.
                                switchState = 1;
                                callBack.onResult(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Resetting to 0 keeps the switch unresolved, so the next query
                                // sends the request again.
                                switchState = 0;
                                callBack.onResult(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A network error leaves the state unresolved but reports true to the
                            // caller.
                            switchState = 0;
                            callBack.onResult(true);
                        }
                    });
        }
    }
}
