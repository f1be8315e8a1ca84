/*
 * Builds and sends the network requests behind a store detail screen, implementing PriviRaApi.
 * Each method assembles a JSON body from a shop id, optionally the user's car, and location values
 * read from LocationPrefs with LocationHelper fallbacks. It sends that body through a Retrofit
 * service on the io scheduler and hands the result to a StoreDetailView or listener on the main
 * thread. The class keeps no fields, so every call is an independent request with its own
 * subscriber. Several methods call onStart(type) first and answer failures with onFailed(type)
 * using that same type value, while a few report failure by passing null data or by staying
 * silent.
 */
package app.store.data;

import android.text.TextUtils;

import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.stores.common.bean.Request;
import cn.DorteMex.Activity.stores.technician.TechnicianListDataBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.StoreCaseProduct;
import cn.DorteMex.domain.StoreTireOrderData;
import cn.DorteMex.domain.store.BubbleData;
import cn.DorteMex.domain.store.ShopInfoData;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreDescTagBean;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.domain.store.StoreDetailServiceBean;
import cn.DorteMex.domain.store.StoreTireDetailBean;
import cn.DorteMex.domain.store.StoreTopComment;
import cn.DorteMex.domain.vehicle.VehicleModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.util.Util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.MaybeObserver;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.CommentListService;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.common.service.TechnicianService;
import net.tsz.afinal.http.RetrofitManager;

import app.location.LocationPrefs;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import app.scheduler.MainScheduler;
import schedulers.RxSchedulers;

import store.StoreDetailView;
import store.comment.StoreOtherCommentListener;
import app.vehicle.VehicleRepository;
import app.browsehistory.RequestBodyUtil;
import callback.ResultCallback2;

/**
 * Has no fields, so calls never influence each other through this object; all shared input comes
 * from static helpers such as LocationHelper, LocationPrefs, UserUtil and ModelsManager.
 */
public class StoreDataRepository implements PriviRaApi {

    /**
     * Fetches the brief shop info for one shop id. It is the only method here that takes a
     * fragment, and it binds its stream to that fragment's lifecycle. It uses RetrofitManager
     * index 1, where most other methods use 9.
     */
    @Override
    public void loadHistoryFragment(BaseRxFragment activity, int type, String entry, StoreDetailView webView) {
        // onStart is signalled before the request exists, so the view sees a start for this type
        // even when the call later fails and onFailed follows.
        webView.onStart(type);
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", entry);
        // The shop id goes into a plain string map rather than a Request wrapper. The stream is
        // replayed through CustomFunction built from the host activity, then
        // bindUntilEvent(FragmentEvent.DESTROY) ends it when the fragment is destroyed, so
        // onResponse does not reach webView after that.
        RetrofitManager.getInstance(1).createService(StoreService.class)
                .getStoreBriefData(params)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(activity.getActivity()))
                .compose(activity.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<ShopInfoData>() {
                    @Override
                    public void onResponse(boolean isSuccess, ShopInfoData data) {
                        // On success, data is forwarded without a null check; only an unsuccessful
                        // response is turned into onFailed(type).
                        if (isSuccess) {
                            webView.onStoreBriefData(data);
                        } else {
                            webView.onFailed(type);
                        }
                    }
                });
    }

    /**
     * Loads the service list for one tab of the store page. The body has two location layouts:
     * "beauty" gets nested areaInfo and extendInfo objects, and every other tab gets flat
     * province, city and district names. Common user, shop, category and vehicle fields follow.
     * "maint" goes to a separate maintenance endpoint that also carries coordinates. All other
     * tabs share one endpoint keyed by tabType. There is no onStart call and no lifecycle binding,
     * and every failure becomes onStoreServiceDetail(tabType, null).
     */
    @Override
    public void submitHistoryDetail(BaseRxActivity activity,
                                    int type,
                                    String storeId,
                                    PriviRaDetailModel car,
                                    String pid,
                                    String fullStrategy,
                                    String serviceCategory,
                                    StoreDetailView view,
                                    String tabType,
                                    String djId,
                                    String shopName) {
        // The channel is set to "Android" before any data, the same as in updateHistory and
        // loadProducts.
        Request<Object> request = new Request<>();
        request.setChannel("Android");
        // For the beauty tab, each location field uses the stored selection from LocationPrefs,
        // with an empty id or the LocationHelper value passed as the fallback.
        if (TextUtils.equals("beauty", tabType)) {
            JSONObject locationInfo = new JSONObject();
            locationInfo.put("provinceId", LocationPrefs.getProvinceId(activity, ""));
            locationInfo.put("province", LocationPrefs.getPp(activity, LocationHelper.getProvince()));
            locationInfo.put("cityId", LocationPrefs.getCityId(activity, ""));
            locationInfo.put("city", LocationPrefs.getPc(activity, LocationHelper.city));
            // district is read with LocationHelper.district as its fallback.
            locationInfo.put("district", LocationPrefs.getPd(activity, LocationHelper.district));
            request.setData("areaInfo", locationInfo);
            // extendInfo is always sent. When djId is null or empty it goes out as an empty object
            // {}, and otherwise as {"proofId": djId}.
            JSONObject extendInfo = new JSONObject();
            if (!TextUtils.isEmpty(djId)) {
                extendInfo.put("proofId", djId);
            }
            request.setData("extendInfo", extendInfo);
            request.setData("sceneName", TextUtil.nullToEmpty(shopName));
        } else {
            // In the non-beauty layout, the district fallback is LocationHelper.getAddress()
            // rather than LocationHelper.district, which the beauty branch uses.
            request.setData("districtName", LocationPrefs.getPd(activity, LocationHelper.getAddress()));
            request.setData("cityName", LocationPrefs.getPc(activity, LocationHelper.city));
            request.setData("provinceName", LocationPrefs.getPp(activity, LocationHelper.province));
        }
        // These fields are sent for every tab. orderChannel carries the same fixed value that
        // loadProducts and loadFilters send.
        request.setData("phoneNumber", UserUtil.getInstance().getPhoneOrEmpty(activity));
        request.setData("shopId", storeId);
        request.setData("tabType", tabType);
        request.setData("userId", UserUtil.instance.getUserId(activity));
        request.setData("orderChannel", "8手机");
        if (!TextUtils.isEmpty(serviceCategory)) {
            // serviceCategory is a comma-separated id string. For example "12,34" becomes
            // ["12","34"], "12, 34" keeps the space as " 34", and a trailing comma as in "12,"
            // yields just ["12"]. Arrays.asList gives a fixed-size list.
            List<String> list = Arrays.asList(serviceCategory.split(","));
            request.setData("beautyTopCategoryIds", list);
        }
        if (!TextUtils.isEmpty(pid)) {
            request.setData("pid", pid);
        }
        if (!TextUtils.isEmpty(fullStrategy)) {
            request.setData("salesStrategyType", fullStrategy);
        }
        //车辆信息
        if (car != null) {
            // The car's raw property list is parsed and copied into propertyKey/propertyValue
            // maps. If parsing returns null or an empty list, properties is still sent as an empty
            // array. loadProducts sends the same data under the key propertyName instead.
            List<PropertyList> list = JaldaTiaUtil.parsePropertyList(car.getPropertyList());
            List<Map<String, String>> listQu = new ArrayList<>();
            if (list != null && !list.isEmpty()) {
                for (PropertyList property : list) {
                    Map<String, String> map = new HashMap<>();
                    map.put("propertyKey", property.getPropertyKey());
                    map.put("propertyValue", property.getPropertyValue());
                    listQu.add(map);
                }
            }
            // The vehicle block is added only when a car is given. carId is converted with
            // nullToEmpty so a missing PKID goes out as "" instead of null.
            Map<String, Object> vehicle = new HashMap<>();
            vehicle.put("displacement", car.getPaiLiang());//排量
            vehicle.put("distance", car.getTripDistance());//里程
            vehicle.put("productionYear", car.getNian());//年份
            vehicle.put("properties", listQu);//[{"propertyKey":"string","propertyValue":"string"}]
            vehicle.put("tid", car.getTID());
            vehicle.put("brand", car.getBrand());//品牌名称
            vehicle.put("vehicleId", car.getVehicleID());
            vehicle.put("carId", TextUtil.nullToEmpty(car.getPKID()));//车id
            // Only one of specialPeltaVik or peltaVik is sent, and the special size wins when
            // non-empty. peltaVik is normalised to "" rather than null.
            if (!TextUtils.isEmpty(car.getSpecialPeltaVikForSingle())) {
                vehicle.put("specialPeltaVik", car.getSpecialPeltaVikForSingle());
            } else {
                vehicle.put("peltaVik", TextUtil.nullToEmpty(car.getPeltaVikForSingle()));
            }
            request.setData("vehicle", vehicle);
        }
        // blackCardUseCoupon is sent only on the beauty tab and is always true there.
        if (TextUtils.equals("beauty", tabType)) {
            request.setData("blackCardUseCoupon", true);
        }
        // Two kinds of location are sent side by side: the device's current location from
        // LocationHelper, with nulls turned into "", and the selected city and province ids from
        // LocationPrefs, with "" as the fallback.
        request.setData("locationCityName", TextUtil.nullToEmpty(LocationHelper.getCity()));
        request.setData("locationProvinceName", TextUtil.nullToEmpty(LocationHelper.province));
        request.setData("locationDistrict", TextUtil.nullToEmpty(LocationHelper.district));
        request.setData("cityId", LocationPrefs.getCityId(activity, ""));
        request.setData("provinceId", LocationPrefs.getProvinceId(activity, ""));
        // The maint tab adds start coordinates straight from LocationHelper, with no null
        // conversion, and uses the maintenance endpoint. tabType is still inside the body.
        if (TextUtils.equals("maint", tabType)) {
            Map<String, Object> locationInfo = new HashMap<>();
            locationInfo.put("latBegin", LocationHelper.getLatitude());
            locationInfo.put("lngBegin", LocationHelper.getLongitude());
            request.setData("locationInfo", locationInfo);
            RetrofitManager.getInstance(9)
                    .createService(StoreService.class)
                    .getStoreDetailTabListDataFromMaintain(request.getRequestBody())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new BaseObserver<Response<StoreDetailServiceBean>>() {

                        @Override
                        public void onResponse(boolean isSuccess, Response<StoreDetailServiceBean> response) {
                            // Both endpoints treat a failed call, a null response and null data
                            // the same way, so the view must accept null as the list result.
                            if (isSuccess && response != null && response.getData() != null) {
                                view.onStoreServiceDetail(tabType, response.getData());
                            } else {
                                view.onStoreServiceDetail(tabType, null);
                            }
                        }
                    });
        } else {
            // For tabs other than maint, tabType is passed to the endpoint as its own argument as
            // well as inside the body.
            RetrofitManager.getInstance(9)
                    .createService(StoreService.class)
                    .getStoreDetailTabListData(tabType, request.getRequestBody())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new BaseObserver<Response<StoreDetailServiceBean>>() {

                        @Override
                        public void onResponse(boolean isSuccess, Response<StoreDetailServiceBean> response) {
                            if (isSuccess && response != null && response.getData() != null) {
                                view.onStoreServiceDetail(tabType, response.getData());
                            } else {
                                view.onStoreServiceDetail(tabType, null);
                            }
                        }
                    });
        }
    }

    /**
     * Loads tire detail for a product at a shop. It signals onStart(type), sends pid and
     * activityId, converting nulls to "", and adds an optional vehicle block. On success it
     * delivers onTireDetail; otherwise it reports onFailed(type). The stream is not bound to the
     * activity lifecycle.
     */
    @Override
    public void updateHistory(BaseRxActivity activity, int type, String entry, StoreDetailView webView, String pid, String activityId, int pageType, PriviRaDetailModel car) {
        webView.onStart(type);
        Request<Object> request = new Request<>();
        request.setChannel("Android");
        request.setData("activityId", TextUtil.nullToEmpty(activityId));
        request.setData("pid", TextUtil.nullToEmpty(pid));
        request.setData("shopId", entry);
        // "type" is sent only for pageType 2. With pageType 1 the key is absent; with pageType 2
        // the body carries "type": 2.
        if (pageType == 2) {
            request.setData("type", pageType);
        }
        //车辆信息
        Map<String, Object> vehicle = new HashMap<>();
        if (car != null) {
            vehicle.put("displacement", car.getPaiLiang());//排量
            vehicle.put("distance", car.getTripDistance());//里程
            vehicle.put("productionYear", car.getNian());//年份
            vehicle.put("tid", car.getTID());
            vehicle.put("vehicleId", car.getVehicleID());
            if (!TextUtils.isEmpty(car.getSpecialPeltaVikForSingle())) {
                vehicle.put("specialPeltaVik", car.getSpecialPeltaVikForSingle());
            } else {
                vehicle.put("peltaVik", TextUtil.nullToEmpty(car.getPeltaVikForSingle()));
            }
            request.setData("vehicle", vehicle);
        }
        RetrofitManager.getInstance(9).createService(StoreService.class)
                .getStoreTireDetail(request.getRequestBody())
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<StoreTireDetailBean>>() {

                    @Override
                    public void onResponse(boolean isSuccess, Response<StoreTireDetailBean> response) {
                        // Success needs a non-null response and non-null data; anything else,
                        // including success with empty data, becomes onFailed(type).
                        if (isSuccess && response != null && response.getData() != null) {
                            webView.onTireDetail(response.getData());
                        } else {
                            webView.onFailed(type);
                        }
                    }
                });
    }

    /**
     * Fetches comment details for a list of comment ids and reports them to a
     * StoreOtherCommentListener. The body is written by hand instead of through Request, so no
     * channel is set. The stream is replayed through CustomFunction and ended when the activity is
     * destroyed.
     */
    @Override
    public void loadTypes(BaseRxActivity activity, int type, List<Integer> comments, StoreOtherCommentListener view) {
        view.onStart(type);
        // The id list is serialised with fastjson and parsed back into a JSONArray so it nests as
        // an array. For example [3, 7] gives the body {"commentIds":[3,7]}.
        JSONArray commentIds = JSON.parseArray(JSON.toJSONString(comments));
        JSONObject data = new JSONObject();
        data.put("commentIds", commentIds);
        // OkHttp's create(MediaType, String) encodes the text in the charset named by the media
        // type, here UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data.toString());

        RetrofitManager.getInstance(9)
                .createService(CommentListService.class)
                .getProductCommentInfoByIds(requestBody)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<List<StoreComment>>>() {

                    @Override
                    public void onResponse(boolean isSuccess, Response<List<StoreComment>> response) {
                        if (isSuccess && response != null && response.getData() != null) {
                            view.onOtherCommentSuccess(response.getData());
                        } else {
                            view.onFailed(type);
                        }
                    }
                });
    }

    /**
     * Loads the case products shown for a shop. The body is the single shopId entry plus a reduced
     * vehicle block: brand, tid, vehicleId, year and displacement, with no tire size or mileage.
     * An empty list is reported like a failure, as onStoreCaseProduct(null).
     */
    @Override
    public void loadDetailByNo(BaseRxActivity activity, String entry, PriviRaDetailModel car, StoreDetailView webView) {
        // The map.put below needs the map returned by SingleEntryMapFactory.create to accept
        // further entries.
        Map<String, Object> map = SingleEntryMapFactory.create("shopId", entry);
        if (car != null) {
            Map<String, Object> vehicle = new HashMap<>();
            vehicle.put("brand", car.getBrand());
            vehicle.put("tid", car.getTID());
            vehicle.put("vehicleId", car.getVehicleID());
            vehicle.put("productionYear", car.getNian());
            vehicle.put("displacement", car.getPaiLiang());
            map.put("vehicle", vehicle);
        }
        RequestBody requestBody = RequestBodyUtil.buildJsonBody(map, MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getStoreDetailCaseProduct(requestBody)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<List<StoreCaseProduct>>>() {

                    @Override
                    public void onResponse(boolean isSuccess, Response<List<StoreCaseProduct>> response) {
                        // The extra isEmpty check turns a successful but empty result into null.
                        // For example data [] reaches the view as null, so the view only sees
                        // non-empty lists.
                        if (isSuccess && response != null && response.getData() != null && !response.getData().isEmpty()) {
                            webView.onStoreCaseProduct(response.getData());
                        } else {
                            webView.onStoreCaseProduct(null);
                        }
                    }
                });
    }

    /**
     * Finds the car to show for a user. It does this through VehicleRepository rather than a
     * direct service call. It loads the user's vehicles and picks either the first motorcycle or
     * the default vehicle, depending on JaldaTiaUtil.isMotorcycleType(userId). It then converts
     * the pick with fromVehicleModel before calling onCarInfo. No match and a load failure both
     * end in onFailed(type).
     */
    @Override
    public void loadItem(BaseRxActivity activity,
                         int type,
                         String userId,
                         StoreDetailView webView) {
        webView.onStart(type);
        VehicleRepository vehicleRepository = new VehicleRepository(activity);
        vehicleRepository.loadUserVehicles(userId, true, new ResultCallback2<List<VehicleModel>>() {
            @Override
            public void onSuccess(List<VehicleModel> vehicles) {
                VehicleModel vehicle;
                // The branch is chosen from userId alone, before the vehicle list is inspected.
                if (JaldaTiaUtil.isMotorcycleType(userId)) {
                    vehicle = JaldaTiaUtil.findFirstMotorcycle(vehicles);
                } else {
                    vehicle = JaldaTiaUtil.findDefaultVehicle(vehicles);
                }
                // A null pick covers both an empty list and a list with no matching vehicle; both
                // are reported as a failure.
                if (vehicle != null) {
                    webView.onCarInfo(JaldaTiaUtil.fromVehicleModel(vehicle));
                } else {
                    webView.onFailed(type);
                }
            }

            @Override
            public void onFailure(String message) {
                webView.onFailed(type);
            }

        });
    }

    /**
     * Asks the server whether the shop has live rights and reports a boolean plus a message.
     * shopId is sent as a number parsed with parseIntSafe rather than as the raw string. Besides
     * the DESTROY binding, both callbacks also return early when Util.isContextInvalid(activity)
     * is true.
     */
    @Override
    public void loadServices(BaseRxActivity activity, String shopId, StoreDetailView webView) {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", TextUtil.parseIntSafe(shopId));
        RequestBody requestBody = RequestBodyUtil.buildJsonBody(map, MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .checkLiveRights(requestBody)
                .subscribeOn(RxSchedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<Boolean>>() {

                    @Override
                    public void onResponse(boolean isSuccess, Response<Boolean> response) {
                        if (Util.isContextInvalid(activity)) {
                            return;
                        }
                        // The answer is true only when every check passes, including
                        // response.isSuccessful() and a data value of true. For example, a
                        // successful call with data false yields (false, server message), and a
                        // null response yields (false, "").
                        if (isSuccess && response != null && response.isSuccessful() && response.getData() != null
                                && response.getData()) {
                            webView.onCheckLiveRightsResult(true, null);
                        } else {
                            webView.onCheckLiveRightsResult(false, response != null ? response.getMessage() : "");
                        }
                    }

                    // When the context is invalid, the method returns before super.onError, so the
                    // base error handling is skipped as well as the view call.
                    @Override
                    public void onError(Throwable e) {
                        if (Util.isContextInvalid(activity)) {
                            return;
                        }
                        super.onError(e);
                        webView.onCheckLiveRightsResult(false, e.getMessage());
                    }
                });
    }

    /**
     * Loads the top comments for a shop, filtered by businessTagCode, which is converted with
     * nullToEmpty. Unlike most methods, the Request here has no channel set. The result counts as
     * success only when topComments is present and non-empty; success with an empty list is
     * reported as onFailed(type), the same as a network failure.
     */
    @Override
    public void loadRecord(BaseRxActivity activity, int type, String entry, String businessTagCode, PriviRaDetailModel car, StoreDetailView webView) {
        webView.onStart(type);
        Request<Object> request = new Request<>();
        request.setData("shopId", entry);
        request.setData("businessTagCode", TextUtil.nullToEmpty(businessTagCode));
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getStoreCommentDetail(request.getRequestBody())
                .subscribeOn(RxSchedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<StoreTopComment>>() {

                    @Override
                    public void onResponse(boolean isSuccess, Response<StoreTopComment> response) {
                        if (isSuccess) {
                            if (response != null && response.getData() != null && response.getData().getTopComments() != null && !response.getData().getTopComments().isEmpty()) {
                                webView.onStoreDetailCommentData(response.getData().getTopComments());
                            } else {
                                webView.onFailed(type);
                            }
                        } else {
                            webView.onFailed(type);
                        }
                    }
                });
    }

    /**
     * Fetches a string status that decides how the shop phone is shown. The body holds only
     * shopId, and the stream is bound to the activity's DESTROY event. On failure, a null response
     * or null data, the view receives no call at all.
     */
    @Override
    public void loadStatus(BaseRxActivity activity, String entry, StoreDetailView webView) {
        RequestBody requestBody = RequestBodyUtil.buildJsonBody(SingleEntryMapFactory.create("shopId", entry),
                MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getShopPhoneShowStatus(requestBody)
                .subscribeOn(RxSchedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<String>>() {

                    @Override
                    public void onResponse(boolean isSuccess, Response<String> response) {
                        if (isSuccess && response != null && response.getData() != null) {
                            webView.onShopPhoneShowStatusData(response.getData());
                        }
                    }
                });
    }

    /**
     * Loads the main store detail. It signals onStart(type) first. The body carries the shop, an
     * optional vehicle block, start coordinates, and two region objects: the device's current
     * region and the user's selected region. It also carries tabType and the fixed order channel.
     * Success delivers onStoreDetailData; anything else reports onFailed(type).
     */
    @Override
    public void loadProducts(BaseRxActivity activity, int type, String entry, PriviRaDetailModel car, String tabType, StoreDetailView webView) {
        webView.onStart(type);
        Request<Object> request = new Request<>();
        request.setChannel("Android");
        request.setData("shopId", entry);
        //车辆信息
        if (car != null) {
            List<PropertyList> list = JaldaTiaUtil.parsePropertyList(car.getPropertyList());
            List<Map<String, String>> listQu = new ArrayList<>();
            if (list != null && !list.isEmpty()) {
                for (PropertyList property : list) {
                    Map<String, String> map = new HashMap<>();
                    // Properties are keyed propertyName here, whereas submitHistoryDetail uses
                    // propertyKey for the same value.
                    map.put("propertyName", property.getPropertyKey());
                    map.put("propertyValue", property.getPropertyValue());
                    listQu.add(map);
                }
            }
            Map<String, Object> vehicle = new HashMap<>();
            vehicle.put("displacement", car.getPaiLiang());//排量
            vehicle.put("distance", car.getTripDistance());//里程
            vehicle.put("productionYear", car.getNian());//年份
            vehicle.put("tid", car.getTID());
            vehicle.put("vehicleId", car.getVehicleID());
            // Unlike the other methods, both tire size keys are sent together, with the getter
            // values as returned and no empty-string conversion.
            vehicle.put("specialPeltaVik", car.getSpecialPeltaVikForSingle());
            vehicle.put("peltaVik", car.getPeltaVikForSingle());
            vehicle.put("properties", listQu);//[{"propertyName":"string","propertyValue":"string"}]
            request.setData("vehicle", vehicle);
        }
        Map<String, Double> locationInfo = new HashMap<>();
        // The coordinates come from stored preference strings read through the application
        // instance, not the activity. The empty-string default is parsed with parseDoubleOrZero,
        // so the map always holds Double values.
        locationInfo.put("lngBegin", TextUtil.parseDoubleOrZero(LocationPrefs.getLng(TuHuApplication.getInstance(), "")));
        locationInfo.put("latBegin", TextUtil.parseDoubleOrZero(LocationPrefs.getLat(TuHuApplication.getInstance(), "")));
        request.setData("locationInfo", locationInfo);

        request.setData("provinceName", LocationPrefs.getPp(activity, LocationHelper.getProvince()));
        request.setData("cityName", LocationPrefs.getPc(activity, LocationHelper.city));

        // locationRegionInfo describes the device's current region from LocationHelper, with every
        // null turned into "" so each key is always present.
        Map<String, String> locationRegionInfo = new HashMap<>();
        locationRegionInfo.put("province", TextUtil.nullToEmpty(LocationHelper.province));
        locationRegionInfo.put("provinceId", TextUtil.nullToEmpty(LocationHelper.provinceId));
        locationRegionInfo.put("city", TextUtil.nullToEmpty(LocationHelper.city));
        locationRegionInfo.put("cityId", TextUtil.nullToEmpty(LocationHelper.cityId));
        locationRegionInfo.put("district", TextUtil.nullToEmpty(LocationHelper.district));
        locationRegionInfo.put("districtId", TextUtil.nullToEmpty(LocationHelper.districtId));
        request.setData("locationRegionInfo", locationRegionInfo);

        // selectRegionInfo is the region the user chose in LocationPrefs, with the matching
        // LocationHelper field passed as the fallback for each key.
        Map<String, String> selectRegionInfo = new HashMap<>();
        selectRegionInfo.put("province", LocationPrefs.getPp(activity, LocationHelper.province));
        selectRegionInfo.put("provinceId", LocationPrefs.getProvinceId(activity, LocationHelper.provinceId));
        selectRegionInfo.put("city", LocationPrefs.getPc(activity, LocationHelper.city));
        selectRegionInfo.put("cityId", LocationPrefs.getCityId(activity, LocationHelper.cityId));
        selectRegionInfo.put("district", LocationPrefs.getPd(activity, LocationHelper.district));
        request.setData("selectRegionInfo", selectRegionInfo);
        request.setData("tabType", tabType);
        request.setData("orderChannel", "8手机");
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getStoreDetail(request.getRequestBody())
                .subscribeOn(RxSchedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<StoreDetailBean>>() {

                    @Override
                    public void onResponse(boolean isSuccess, Response<StoreDetailBean> response) {
                        if (isSuccess && response != null && response.getData() != null) {
                            webView.onStoreDetailData(response.getData());
                        } else {
                            webView.onFailed(type);
                        }
                    }
                });
    }

    /**
     * Requests bubble data for a shop and passes the raw stream to the caller's MaybeObserver.
     * BaseObserver is not used here, so the caller handles success, empty and error results
     * itself. The stream is not bound to a lifecycle.
     */
    @Override
    public void loadBubbles(BaseRxActivity activity, String shopId, PriviRaDetailModel car, MaybeObserver<Response<List<BubbleData>>> callback) {
        // When the activity is null or finishing, the method returns without subscribing, so the
        // callback gets no onSubscribe or result of any kind.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // shopId is sent as an int and must be numeric. Integer.parseInt throws
        // NumberFormatException before any request for input such as "12a". An empty or null
        // shopId simply leaves the key out.
        if (!TextUtils.isEmpty(shopId)) {
            map.put("shopId", Integer.parseInt(shopId));
        }
        Map<String, Object> vehicle = new HashMap<>();
        if (car != null) {
            vehicle.put("displacement", car.getPaiLiang());//排量
            vehicle.put("distance", car.getTripDistance());//里程
            vehicle.put("productionYear", car.getNian());//年份
            vehicle.put("tid", car.getTID());
            vehicle.put("vehicleId", car.getVehicleID());
            vehicle.put("brand", car.getBrand());
            // The tire size follows the same single-key rule as submitHistoryDetail. The vehicle
            // map is attached only for a non-null car.
            if (!TextUtils.isEmpty(car.getSpecialPeltaVikForSingle())) {
                vehicle.put("specialPeltaVik", car.getSpecialPeltaVikForSingle());
            } else {
                vehicle.put("peltaVik", TextUtil.nullToEmpty(car.getPeltaVikForSingle()));
            }
            map.put("vehicle", vehicle);
        }

        RequestBody requestBody = RequestBodyUtil
                .buildJsonBody(map, MediaType.parse("application/json; charset=utf-8"));

        RetrofitManager.getInstance(9).createService(StoreService.class)
                .getBubbleData(requestBody)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(callback);
    }

    /**
     * Creates a tire order for one product at a shop. It uses RetrofitManager index 12 and builds
     * the body with org.json. Returns silently when the activity is null or finishing. The order
     * covers pid in the given quantity, the shop as delivery target, and the current car from
     * ModelsManager rather than a parameter. It also adds stored contact details, a payment
     * category, and optional start coordinates.
     */
    @Override
    public void loadFilters(BaseRxActivity activity, int type, String entry, String pid, int number, StoreDetailView webView) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        org.json.JSONObject root = new org.json.JSONObject();
        // Every put happens inside one try block. If any of them throws, the error is reported and
        // the request is still sent with only the keys added before the failure.
        try {
            org.json.JSONArray productInfos = new org.json.JSONArray();
            org.json.JSONObject data1 = new org.json.JSONObject();
            // A single product entry is sent. optionType, promoId, paymentCategory and bookType
            // are fixed literals, not derived from the arguments.
            data1.put("pid", pid);
            data1.put("quantity", number);
            data1.put("optionType", 101);
            data1.put("promoId", "");
            productInfos.put(data1);
            root.put("productInfos", productInfos);

            org.json.JSONObject deliveryInfo = new org.json.JSONObject();
            // The shop id is converted with parseIntegerSafe, so the delivery shop is sent as a
            // number.
            deliveryInfo.put("shopId", TextUtil.parseIntegerSafe(entry));
            root.put("deliveryInfo", deliveryInfo);

            org.json.JSONObject orderExtend = new org.json.JSONObject();
            orderExtend.put("orderChannel", "8手机");
            root.put("orderExtend", orderExtend);
            PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
            if (priviRaDetailModel != null) {
                root.put("carId", TextUtil.nullToEmpty(priviRaDetailModel.getPKID()));
            }

            org.json.JSONObject contactInfo = new org.json.JSONObject();
            // The contact name comes from the "username" key in the TH_TABLE preferences, with ""
            // as its default. The phone comes from UserUtil, both read through the application
            // instance.
            contactInfo.put("name", PreferenceUtil.getString(
                    TuHuApplication.getInstance(), "username", "", PreferenceUtil.SP_KEY.TH_TABLE));
            contactInfo.put("mobilePhone", UserUtil.getInstance().getPhoneOrEmpty(TuHuApplication.getInstance()));
            root.put("contactInfo", contactInfo);

            org.json.JSONObject paymentInfo = new org.json.JSONObject();
            paymentInfo.put("paymentCategory", 1);
            root.put("paymentInfo", paymentInfo);

            org.json.JSONObject locationInfo = new org.json.JSONObject();
            // Coordinates are added only when both longitude and latitude are non-blank. Otherwise
            // "location" is sent as an empty object {}.
            if (!TextUtil.isBlankText(LocationHelper.getLongitude())
                    && !TextUtil.isBlankText(LocationHelper.getLatitude())) {
                locationInfo.put("latBegin", LocationHelper.getLatitude());
                locationInfo.put("lngBegin", LocationHelper.getLongitude());
            }
            root.put("location", locationInfo);
            root.put("bookType", "1");

        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                root.toString());
        RetrofitManager.getInstance(12)
                .createService(StoreService.class)
                .createTireOrder(requestBody)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<StoreTireOrderData>>() {

                    @Override
                    public void onResponse(boolean isSuccess, Response<StoreTireOrderData> response) {
                        // Any non-null response goes to onCreateTireOrder together with isSuccess,
                        // so the view decides how to treat an unsuccessful order. Only a null
                        // response becomes onFailed(type).
                        if (response != null) {
                            webView.onCreateTireOrder(isSuccess, response);
                        } else {
                            webView.onFailed(type);
                        }
                    }

                    // Transport errors run the base handling first and then report onFailed(type),
                    // so the view always gets a terminal call for this type.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        webView.onFailed(type);
                    }
                });
    }

    /**
     * Despite its name, this method fetches the first page of technicians for a shop through
     * TechnicianService. angle is sent as shopId and pageIndex is the string "1". The stream is
     * not bound to a lifecycle.
     */
    @Override
    public void loadCoupons(BaseRxActivity activity, String angle, StoreDetailView brand) {
        Request<Object> request = new Request<>();
        request.setData("shopId", angle);
        request.setData("pageIndex", "1");
        RetrofitManager.getInstance(9).createService(TechnicianService.class)
                .getShopTechnicians(request.getRequestBody())
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<TechnicianListDataBean>>() {

                    @Override
                    public void onResponse(boolean isSuccess, Response<TechnicianListDataBean> response) {
                        // On success the data is forwarded as is, even when null; on failure the
                        // view gets null. Either way onTechnicianList is always called.
                        if (isSuccess && response != null) {
                            brand.onTechnicianList(response.getData());
                        } else {
                            brand.onTechnicianList(null);
                        }
                    }
                });
    }

    /**
     * Fetches the shop's phone number. The body holds only shopId, and only the "telephone" member
     * of the returned object is used.
     */
    @Override
    public void loadAlerts(BaseRxActivity activity, String entry, StoreDetailView webView) {
        RequestBody requestBody = RequestBodyUtil
                .buildJsonBody(SingleEntryMapFactory.create("shopId", entry),
                        MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9).createService(StoreService.class)
                .getStoreDetailPhone(requestBody)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<JsonElement>>() {

                    @Override
                    public void onResponse(boolean isSuccess, Response<JsonElement> response) {
                        // The view is called only when the data is a JSON object. A failure, null
                        // data, or a non-object value such as an array or primitive produces no
                        // callback.
                        if (isSuccess && response != null && response.getData() != null && response.getData().isJsonObject()) {
                            JsonObject jsonObject = response.getData().getAsJsonObject();
                            webView.onStoreDetailPhone(jsonObject.get("telephone").getAsString());
                        }
                    }
                });
    }

    /**
     * Fetches the shop's description tag list. The body holds only shopId, and the stream is not
     * bound to a lifecycle.
     */
    @Override
    public void loadOrders(BaseRxActivity activity, String entry, StoreDetailView webView) {
        RequestBody requestBody = RequestBodyUtil
                .buildJsonBody(SingleEntryMapFactory.create("shopId", entry),
                        MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9).createService(StoreService.class)
                .getStoreDescTagList(requestBody)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<List<StoreDescTagBean>>>() {

                    @Override
                    public void onResponse(boolean isSuccess, Response<List<StoreDescTagBean>> response) {
                        // On success the tag list is forwarded even when null; on failure the view
                        // receives nothing.
                        if (isSuccess && response != null) {
                            webView.onDescTagList(response.getData());
                        }
                    }
                });
    }
}
