/*
 * Fetches the data behind a beauty store list screen through BeautyService and hands each result
 * to a caller-supplied observer or callback: a layout switch, areas, hot and grouped categories,
 * coupon prices, dialog data and two kinds of paged store lists. Network work is subscribed on
 * Schedulers.io() and, except in loadStoreList where a helper decides, observed on the Android
 * main thread. Province, city, district and coordinates come from LocationUtil2 over
 * LocationHelper values, and the current car from ModelsManager is re-read for each store list
 * request. The switch answer is cached in switchState, so only unresolved calls reach the network.
 */
package cn.DorteMex.Activity.beauty.mvp;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.ValueCallback2;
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
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.CarTextUtils;
import cn.dortemex.baseutility.util.LocationHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.MaybeObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import app.core.support.AppContextHolder;
import app.common.util.StringUtils;

public class BeautyStoresListDataSourceImpl implements BeautyDataSource {

    /**
     * State of switchState before an answer is cached or after a failed fetch; getBeautySwitch
     * then sends a request.
     */
    private final int SWITCH_NONE = 0;

    /**
     * Cached state for any server answer other than "new"; getBeautySwitch reports it as false.
     */
    private final int SWITCG_OLD = 1;

    /**
     * Cached state for a server answer of "new"; getBeautySwitch reports it as true.
     */
    private final int SWITCG_NEW = 2;

    /**
     * 当前页面 切换控制开关
     * 0-未判断
     * 1-旧
     * 2-新
     */
    private int switchState = SWITCH_NONE;

    /**
     * Passed to BaseObserverSchedulers.applySchedulers and
     * StringUtils.subscribeWithActivityLifecycle so requests are tied to this binder.
     */
    private LifecycleBinder presenter;

    /**
     * Used only as the argument to the LocationUtil2 lookups.
     */
    private Context context;

    /**
     * Overwritten at the start of loadStoreList and loadFilteredStoreList, so each list request
     * carries the car that is current at call time; no other method reads it.
     */
    private PriviRaDetailModel vehicleModel;

    public BeautyStoresListDataSourceImpl(LifecycleBinder presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
        vehicleModel = ModelsManager.getInstance().getCurrentCar();
    }


    /**
     * Cached states answer at once on the caller's thread; only the unresolved state sends a
     * request, whose answer arrives on the main thread. Two calls made before the first response
     * each send a request, because the state stays unresolved until a response is parsed.
     */
    @Override
    public void getBeautySwitch(ValueCallback2<Boolean> callback) {
        if (switchState == SWITCG_OLD) {
            callback.onValue(false);
        } else if (switchState == SWITCG_NEW) {
            callback.onValue(true);
        } else if (switchState == SWITCH_NONE) {
            RetrofitManager.getInstance(1).createService(BeautyService.class)
                    .getBeautyConfigSwitch()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ResponseBody>() {
                        @Override
                        protected void onResponse(boolean isSuccess, ResponseBody model) {
                            // isSuccess is not checked; the body is read and parsed on every
                            // response.
                            try {
                                String content = model.string();
                                JSONObject jsonObject = JSON.parseObject(content);
                                // A missing "Data" key is cached as the old state, the same as any
                                // value other than "new", so later calls do not ask again.
                                if (jsonObject.containsKey("Data")) {
                                    String data = jsonObject.getString("Data");
                                    if (TextUtils.equals(data, "new")) {
                                        switchState = SWITCG_NEW;
                                        callback.onValue(true);
                                    } else {
                                        switchState = SWITCG_OLD;
                                        callback.onValue(false);
                                    }
                                } else {
                                    switchState = SWITCG_OLD;
                                    callback.onValue(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                switchState = SWITCH_NONE;
                                callback.onValue(false);
                            }
                        }

                        // A transport error also leaves the state unresolved for a retry, but this
                        // path answers true, unlike the parse failure above.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            switchState = SWITCH_NONE;
                            callback.onValue(true);
                        }
                    });

        }
    }

    /**
     * Sends the located province and city, each through CarTextUtils.emptyIfBlank. Only the
     * callback's onSuccess is ever called, and only when isSuccess is true, so a failed request
     * gives the caller no signal.
     */
    @Override
    public void loadAreas(MaybeObserver<BeautyArea> callback) {

        HashMap<String, String> map = new HashMap<>();
        String Pp = LocationUtil2.getPp(context, LocationHelper.getProvince());
        String Pc = LocationUtil2.getPc(context, LocationHelper.getCity());
        map.put("province", CarTextUtils.emptyIfBlank(Pp));
        map.put("city", CarTextUtils.emptyIfBlank(Pc));
        RetrofitManager.getInstance(1)
                .createService(BeautyService.class)
                .getBeautyArea(map)
                .subscribeOn(Schedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(presenter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BeautyArea>() {
                    @Override
                    protected void onResponse(boolean isSuccess, BeautyArea beautyArea) {
                        if (isSuccess) {
                            callback.onSuccess(beautyArea);
                        }
                    }
                });
    }

    /**
     * Uses the RetrofitManager instance for 9, as loadCategories and loadFilteredStoreList do,
     * with the same success-only forwarding to the callback.
     */
    @Override
    public void loadHotCategories(BaseMaybeObserver<BeautyHotCategories> callback) {
        RetrofitManager.getInstance(9).createService(BeautyService.class)
                .getBeautyCategoryRecommendList()
                .subscribeOn(Schedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(presenter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BeautyHotCategories>() {
                    @Override
                    protected void onResponse(boolean isSuccess, BeautyHotCategories beautyHotCategories) {
                        if (isSuccess) {
                            callback.onSuccess(beautyHotCategories);
                        }
                    }
                });
    }


    /**
     * Posts a JSON body with capitalised keys. The caller's observer receives the stream through
     * the lifecycle helper rather than an internal BaseObserver, so errors reach it as well.
     */
    @Override
    public void loadStoreList(String sort, String category, List<FilterData> filter, int pageIndex, MaybeObserver<BeautyStoreListDataBean> observer) {
        Gson gson = new Gson();
        HashMap<String, Object> params = new HashMap<String, Object>();

        String Pp = LocationUtil2.getPp(context, LocationHelper.getProvince());
        String Pc = LocationUtil2.getPc(context, LocationHelper.getCity());
        String Pd;
        // A non-empty category is sent as the District in place of the located address.
        if (TextUtils.isEmpty(category)) {
            Pd = LocationUtil2.getPd(context, LocationHelper.getAddress());
        } else {
            Pd = category;
        }
        String lng = LocationUtil2.getLng(context, LocationHelper.getLongitude());
        String lat = LocationUtil2.getLat(context, LocationHelper.getLatitude());
        // Both coordinates are parsed before either is added, so they are sent together or not at
        // all; for example, lng "121.47" with a lat that fails to parse leaves both keys out, and
        // the request still goes out without them.
        try {
            if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
                double longitude = Double.parseDouble(lng);
                double latitude = Double.parseDouble(lat);
                params.put("Longitude", longitude);
                params.put("Latitude", latitude);
            }
        } catch (NumberFormatException e) {
        }

        params.put("Province", Pp);
        params.put("City", Pc);
        params.put("District", Pd);

        // With no current car, "Vehicle" is still sent, as an empty object.
        HashMap<String, Object> vehicle = new HashMap<>();
        vehicleModel = ModelsManager.getInstance().getCurrentCar();
        if (vehicleModel != null) {
            vehicle.put("VehicleId", vehicleModel.getVehicleID());
            vehicle.put("Nian", vehicleModel.getNian());
            vehicle.put("PaiLiang", vehicleModel.getPaiLiang());
            vehicle.put("Tid", vehicleModel.getTID());
        }
        params.put("Vehicle", vehicle);
        params.put("Filter", filter);
        params.put("Sort", sort);
        params.put("PageIndex", pageIndex);
        params.put("Channel", "android");

        // Gson serialises the whole params map, including the nested vehicle map and the filter
        // list as given.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));

        Maybe<BeautyStoreListDataBean> observable = RetrofitManager.getInstance(1)
                .createService(BeautyService.class)
                .getStoresList(requestBody)
                .subscribeOn(Schedulers.io());

        // Lifecycle handling and the thread for delivering results are left to the helper, which
        // gets the observable already set to run on Schedulers.io().
        StringUtils.subscribeWithActivityLifecycle(presenter, observable, observer);
    }

    /**
     * Posts the entity as Gson JSON; if that text is empty nothing is sent and the callback is
     * never called. Otherwise only successful responses reach callback.onSuccess.
     */
    @Override
    public void loadCouponPrice(ShopProductsRequestData entity, BaseMaybeObserver<BeautyCouponPrice> callback) {
        String json = new Gson().toJson(entity);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitManager.getInstance(1)
                .createService(BeautyService.class)
                .getBeautyCouponPrice(body)
                .subscribeOn(Schedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(presenter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BeautyCouponPrice>() {
                    @Override
                    protected void onResponse(boolean isSuccess, BeautyCouponPrice beautyCouponPrice) {
                        if (isSuccess) {
                            callback.onSuccess(beautyCouponPrice);
                        }
                    }
                });
    }


    /**
     * Same pattern as loadHotCategories: the result is forwarded only when isSuccess, and failures
     * never reach the callback.
     */
    @Override
    public void loadCategories(MaybeObserver<BeautyCategories> callback) {
        RetrofitManager.getInstance(9).createService(BeautyService.class)
                .getBeautyCaterotyGroupList()
                .subscribeOn(Schedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(this.presenter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BeautyCategories>() {
                    @Override
                    protected void onResponse(boolean isSuccess, BeautyCategories beautyCategories) {
                        if (isSuccess) {
                            callback.onSuccess(beautyCategories);
                        }
                    }
                });
    }

    /**
     * Builds a JSON body from the located city (through emptyIfBlank), the value of
     * AppContextHolder.getToken() under "Version", pt and categoryId. Only successful responses
     * reach callback.onSuccess.
     */
    @Override
    public void loadDialogData(String pt, String categoryId, BaseMaybeObserver<BeautyDialogData> callback) {

        Gson gson = new Gson();

        HashMap<String, Object> map = new HashMap<String, Object>();
        String Pc = LocationUtil2.getPc(context, LocationHelper.getCity());
        map.put("RegionName", CarTextUtils.emptyIfBlank(Pc));
        map.put("Version", AppContextHolder.getToken());
        map.put("Channel", "android");
        map.put("PlaceType", pt);
        map.put("CategoryId", categoryId);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(map));

        RetrofitManager.getInstance(1)
                .createService(BeautyService.class)
                .getBeautyDialog(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(this.presenter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BeautyDialogData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, BeautyDialogData beautyDialogData) {
                        if (isSuccess) {
                            callback.onSuccess(beautyDialogData);
                        }
                    }
                });
    }

    /**
     * Takes the same inputs as loadStoreList but sends them as a Request body with lower-case keys
     * to getGateWayBeautyShopList on the instance for 9. The observer is subscribed directly with
     * no lifecycle binding, so it receives every event, errors included.
     */
    @Override
    public void loadFilteredStoreList(String sort, String category, List<FilterData> filter, int pageIndex, MaybeObserver<BeautyStoreListDataBean> observer) {
        Request request = new Request();
        request.setChannel("Android");
        String Pp = LocationUtil2.getPp(context, LocationHelper.getProvince());
        String Pc = LocationUtil2.getPc(context, LocationHelper.getCity());
        String Pd;
        if (TextUtils.isEmpty(category)) {
            Pd = LocationUtil2.getPd(context, LocationHelper.getAddress());
        } else {
            Pd = category;
        }
        String lng = LocationUtil2.getLng(context, LocationHelper.getLongitude());
        String lat = LocationUtil2.getLat(context, LocationHelper.getLatitude());
        // As in loadStoreList, the two coordinates are added only if both parse.
        try {
            if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
                double longitude = Double.parseDouble(lng);
                double latitude = Double.parseDouble(lat);
                request.setData("longitude", longitude);
                request.setData("latitude", latitude);
            }
        } catch (NumberFormatException ignored) {

        }

        request.setData("province", Pp);
        request.setData("city", Pc);
        request.setData("district", Pd);

        request.setData("sort", sort);
        request.setData("pageIndex", pageIndex);
        // Each FilterData is copied into a GateWayFilterData with its type and values; a null or
        // empty filter leaves the "filter" key out.
        if (filter != null && !filter.isEmpty()) {
            ArrayList<GateWayFilterData> gateWayFilterDataList = new ArrayList<>();
            for (FilterData filterData : filter) {
                GateWayFilterData gateWayFilterData = new GateWayFilterData();
                gateWayFilterData.setFilterType(filterData.getFilterType());
                gateWayFilterData.setFilterValues(filterData.getFilterValues());
                gateWayFilterDataList.add(gateWayFilterData);
            }
            request.setData("filter", gateWayFilterDataList);
        }
        request.setData("channel", "Android");
        request.setData("version", "6.13.5");

        HashMap<String, Object> vehicle = new HashMap<>();
        // The vehicle map here also carries "brand"; with no current car it is sent empty.
        vehicleModel = ModelsManager.getInstance().getCurrentCar();
        if (vehicleModel != null) {
            vehicle.put("vehicleId", vehicleModel.getVehicleID());
            vehicle.put("nian", vehicleModel.getNian());
            vehicle.put("paiLiang", vehicleModel.getPaiLiang());
            vehicle.put("tid", vehicleModel.getTID());
            vehicle.put("brand", vehicleModel.getBrand());
        }
        request.setData("vehicle", vehicle);
        RetrofitManager.getInstance(9).createService(BeautyService.class)
                .getGateWayBeautyShopList(request.getRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
