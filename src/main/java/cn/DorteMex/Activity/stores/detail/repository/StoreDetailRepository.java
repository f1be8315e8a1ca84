/*
 * Builds the network requests behind a shop detail screen and turns their replies into callbacks
 * on a listener. Each method builds a JSON body with a HashMap, the Request helper, fastjson or
 * org.json. It then gets a service from RetrofitManager, runs the call on the io scheduler and
 * observes it on the Android main thread, so listener callbacks arrive on the UI thread. A
 * BaseObserver subclass checks the success flag and the payload and calls one listener method,
 * often onFailed(requestCode) for a failed or empty reply. Several methods that take a requestCode
 * call onStart(requestCode) before sending, so a caller can pair it with the later result or
 * failure. The vehicle fields sent to several endpoints are read from a PriviRaDetailModel in much
 * the same way each time.
 */
package cn.DorteMex.Activity.stores.detail.repository;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.stores.common.bean.Request;
import cn.DorteMex.Activity.stores.technician.TechnicianListDataBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.StoreCaseProduct;
import cn.DorteMex.domain.StoreTireOrderData;
import cn.DorteMex.domain.store.BubbleData;
import cn.DorteMex.domain.store.ShopInfoData;
import cn.DorteMex.domain.store.StoreDescTagBean;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.domain.store.StoreDetailServiceBean;
import cn.DorteMex.domain.store.StoreOtherCommentData;
import cn.DorteMex.domain.store.StoreTireDetailBean;
import cn.DorteMex.domain.store.StoreTopComment;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.MaybeObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.CommentListService;
import net.tsz.afinal.common.service.HomeService;
import io.reactivex.Observable;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.common.service.TechnicianService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import app.common.util.StringUtils;
import cn.DorteMex.Activity.stores.comment.listener.OtherCommentListListener;
import cn.DorteMex.Activity.stores.detail.listener.StoreDetailListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Has no fields, so calls share no state here. Each method sends its own request and reports only
 * through the listener or observer passed to that call.
 */
public class StoreDetailRepository implements StoreDetailDataSource {

    /**
     * Requests the shop's brief info with shopId as a map parameter. It uses RetrofitManager
     * instance 1 and applies replay with a CustomFunction built from the fragment's activity. The
     * stream is bound to the fragment, so it is disposed at FragmentEvent.DESTROY. A true success
     * flag passes the ShopInfoData to onStoreBriefData without a null check; a false flag yields
     * onFailed(requestCode).
     */
    @Override
    public void fetchByFragment(final BaseRxFragment fragment, final int requestCode,
                  final String shopId, final StoreDetailListener listener) {
        // Called before subscribing. If the fragment is destroyed before the reply, the stream is
        // disposed and neither onStoreBriefData nor onFailed follows this onStart.
        listener.onStart(requestCode);
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", shopId);

        RetrofitManager.getInstance(1)
                .createService(StoreService.class)
                .getStoreBriefData(params)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShopInfoData>() {
                    @Override
                    protected void onResponse(boolean success, ShopInfoData shopInfoData) {
                        if (success) {
                            listener.onStoreBriefData(shopInfoData);
                        } else {
                            listener.onFailed(requestCode);
                        }
                    }
                });

    }

    /**
     * Posts {"shopId": shopId} as a JSON body and hands the description tag list to onDescTagList.
     * A false success flag or a null Response produces no listener call at all. data.getData() is
     * passed on even when it is null. This stream has no lifecycle binding, so the reply is
     * delivered whatever the activity's state.
     */
    @Override
    public void fetchByRegion(BaseRxActivity activity, String shopId, final StoreDetailListener listener) {
        RequestBody body = StringUtils.toJsonBody(
                StringUtils.singleEntryMap("shopId", shopId), MediaType.parse("application/json; charset=utf-8"));

        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getStoreDescTagList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<List<StoreDescTagBean>>>() {
                    @Override
                    protected void onResponse(boolean success, Response<List<StoreDescTagBean>> data) {
                        if (success && data != null) {
                            listener.onDescTagList(data.getData());
                        }
                    }
                });
    }

    /**
     * Loads tire detail for a product at this shop. The body holds channel Android, then
     * activityId and pid passed through CarTextUtils.emptyIfBlank, then shopId and a vehicle map
     * read from carBean. carBean must not be null, because its getters are called without a check.
     * Only a true flag with a non-null Response and non-null data reaches onTireDetail; every
     * other outcome is onFailed(requestCode).
     */
    @Override
    public void submitWithDetail(BaseRxActivity activity, final int requestCode, final String shopId,
                  final StoreDetailListener listener, String pid, final String activityId,
                  final int tskType, PriviRaDetailModel carBean) {
        listener.onStart(requestCode);
        Request request = new Request();
        request.setChannel("Android");
        request.setData("activityId", CarTextUtils.emptyIfBlank(activityId));
        request.setData("pid", CarTextUtils.emptyIfBlank(pid));
        request.setData("shopId", shopId);
        // The type field is added only when tskType is 2. For any other value, such as 0 or 1, the
        // key is absent from the body rather than sent with that value.
        if (tskType == 2) {
            request.setData("type", tskType);
        }
        Map<String, Object> vehicleParams = new HashMap<>();

        vehicleParams.put("displacement", carBean.getPaiLiang());
        vehicleParams.put("distance", carBean.getTripDistance());
        vehicleParams.put("productionYear", carBean.getNian());
        vehicleParams.put("tid", carBean.getTID());
        vehicleParams.put("vehicleId", carBean.getVehicleID());

        // When the special value is null or empty, peltaVik is still written through emptyIfBlank.
        // The vehicle map therefore always carries exactly one of the two tire-size keys.
        if (!TextUtils.isEmpty(carBean.getSpecialPeltaVikForSingle())) {
            vehicleParams.put("specialPeltaVik", carBean.getSpecialPeltaVikForSingle());
        } else {
            vehicleParams.put("peltaVik", CarTextUtils.emptyIfBlank(carBean.getPeltaVikForSingle()));
        }

        request.setData("vehicle", vehicleParams);

        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getStoreTireDetail(request.getRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<StoreTireDetailBean>>() {

                    @Override
                    protected void onResponse(boolean success, Response<StoreTireDetailBean> data) {
                        if (success && data != null && data.getData() != null) {
                            listener.onTireDetail(data.getData());
                        } else {
                            listener.onFailed(requestCode);
                        }
                    }
                });

    }

    /**
     * Fetches the shop phone number. The reply is read as a raw Gson JsonElement instead of a
     * typed bean, so the telephone member is picked out here. A failed call, a null Response or
     * null data produces no callback.
     */
    @Override
    public void fetchByName(BaseRxActivity activity, String shopId, final StoreDetailListener listener) {
        RequestBody body = StringUtils.toJsonBody(
                StringUtils.singleEntryMap("shopId", shopId), MediaType.parse("application/json; charset=utf-8"));

        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getStoreDetailPhone(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<JsonElement>>() {
                    @Override
                    protected void onResponse(boolean success, Response<JsonElement> jsonResponse) {
                        if (success && jsonResponse != null && jsonResponse.getData() != null) {
                            // The telephone is read only when the data is a JSON object. If there
                            // is no telephone member, or it is null, no phone is passed on.
                            if (jsonResponse.getData().isJsonObject()) {
                                JsonObject jsonObject = jsonResponse.getData().getAsJsonObject();
                                JsonElement telephoneElement = jsonObject.get("telephone");
                                if (telephoneElement != null && !telephoneElement.isJsonNull()) {
                                    // A JSON number or boolean in the telephone member is passed
                                    // on as its text form through getAsString.
                                    listener.onStoreDetailPhone(telephoneElement.getAsString());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fetches comment details for a list of comment ids and reports to an OtherCommentListListener
     * rather than StoreDetailListener. The ids are wrapped as {"commentIds": [...]} and posted
     * through RetrofitManager instance 1. The stream is bound to the activity until DESTROY. A
     * true flag passes the data, unchecked for null, to onOtherCommentSuccess; a false flag gives
     * onFailed(requestCode).
     */
    @Override
    public void fetchByTags(BaseRxActivity activity, final int requestCode, List<Integer> commentIdList,
                  final OtherCommentListListener listener) {
        listener.onStart(requestCode);
        // Serialising the list and parsing it back yields a fastjson JSONArray of the same
        // integers, such as [12, 34]. That array can then be nested in the JSONObject as an array
        // value.
        JSONArray ids = JSON.parseArray(JSON.toJSONString(commentIdList));
        JSONObject object = new JSONObject();
        object.put("commentIds", ids);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());

        // The raw Observable cast lets the service stream be passed to StringUtils.withActivity.
        // The DESTROY binding and the switch to the main thread are applied to what that wrapper
        // returns.
        StringUtils.withActivity(activity,
                (Observable) RetrofitManager.getInstance(1)
                        .createService(CommentListService.class)
                        .getProductCommentInfoByIds(body)
                        .subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreOtherCommentData>() {
                    @Override
                    protected void onResponse(boolean success, StoreOtherCommentData data) {
                        if (success) {
                            listener.onOtherCommentSuccess(data);
                        } else {
                            listener.onFailed(requestCode);
                        }
                    }
                });
    }

    /**
     * Loads bubble data for the shop and hands the stream straight to the caller's MaybeObserver.
     * All success, empty and error handling therefore lies with that observer, not with a
     * listener. The vehicle map here includes brand, unlike the one in submitWithDetail.
     */
    @Override
    public void fetchBubbles(BaseRxActivity activity, String shopId, PriviRaDetailModel carBean,
                  MaybeObserver<Response<List<BubbleData>>> observer) {

        // Returning here means the observer is never subscribed and gets no callback of any kind.
        // A caller waiting on it for a result or an error sees nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        HashMap<String, Object> param = new HashMap<>();
        // shopId is sent as a number, so "1024" becomes 1024. A null or empty shopId leaves the
        // key out. A non-numeric value such as "a1" throws NumberFormatException before any
        // request is made.
        if (!TextUtils.isEmpty(shopId)) {
            param.put("shopId", Integer.parseInt(shopId));
        }

        Map<String, Object> vehicleParams = new HashMap<>();
        // Without a car the vehicle key is left out entirely. The body may then hold only shopId,
        // or be {} when shopId is empty as well.
        if (carBean != null) {
            vehicleParams.put("displacement", carBean.getPaiLiang());
            vehicleParams.put("distance", carBean.getTripDistance());
            vehicleParams.put("productionYear", carBean.getNian());
            vehicleParams.put("tid", carBean.getTID());
            vehicleParams.put("vehicleId", carBean.getVehicleID());
            vehicleParams.put("brand", carBean.getBrand());

            // Only one of specialPeltaVik and peltaVik is sent, and a non-empty special size takes
            // priority. The same rule applies in getStoreTireDetail and getStoreDetailTabListData.
            if (!TextUtils.isEmpty(carBean.getSpecialPeltaVikForSingle())) {
                vehicleParams.put("specialPeltaVik", carBean.getSpecialPeltaVikForSingle());
            } else {
                vehicleParams.put("peltaVik", CarTextUtils.emptyIfBlank(carBean.getPeltaVikForSingle()));
            }
            param.put("vehicle", vehicleParams);
        }

        RequestBody body = StringUtils.toJsonBody(param, MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9).createService(StoreService.class)
                .getBubbleData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // Named as StoreDetailDataSource declares it; the two (activity, shopId, listener) members fetchByCode/fetchByCity
    // are matched to this repository's shop calls by signature (the tree gives no other link).
    @Override
    public void fetchByCode(BaseRxActivity activity, String shopId, final StoreDetailListener listener) {
        // Requests the shop's technician list, asking for page index 1, which is sent as the
        // string "1". No onStart is raised. onTechnicianList is always called: with data.getData()
        // after a true flag and a non-null Response, and otherwise with null. The value passed can
        // be null on success too.
        Request request = new Request();
        request.setData("shopId", shopId);
        request.setData("pageIndex", "1");
        RetrofitManager.getInstance(9).createService(TechnicianService.class)
                .getShopTechnicians(request.getRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<TechnicianListDataBean>>() {
                    @Override
                    protected void onResponse(boolean success, Response<TechnicianListDataBean> data) {
                        if (success && data != null) {
                            listener.onTechnicianList(data.getData());
                        } else {
                            listener.onTechnicianList(null);
                        }

                    }
                });
    }

    // Named as StoreDetailDataSource declares it; the two (activity, shopId, listener) members fetchByCode/fetchByCity
    // are matched to this repository's shop calls by signature (the tree gives no other link).
    @Override
    public void fetchByCity(BaseRxActivity activity, String shopId, final StoreDetailListener listener) {
        // Asks for the shop's phone display status, whose reply data is a plain string handed to
        // onShopPhoneShowStatusData. Only a true flag with a non-null Response and non-null data
        // triggers a callback; other outcomes are silent. The stream is disposed when the activity
        // reaches DESTROY.
        RequestBody body = StringUtils.toJsonBody(
                StringUtils.singleEntryMap("shopId", shopId), MediaType.parse("application/json; charset=utf-8"));

        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getShopPhoneShowStatus(body)
                .subscribeOn(Schedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<String>>() {
                    @Override
                    protected void onResponse(boolean success, Response<String> data) {
                        if (success && data != null && data.getData() != null) {
                            listener.onShopPhoneShowStatusData(data.getData());
                        }
                    }
                });
    }

    /**
     * Creates a tire order for one product at this shop through RetrofitManager instance 12. The
     * org.json body holds a single productInfos entry with pid, quantity, the fixed optionType 101
     * and an empty promoId. It also holds the shop as the delivery target, a fixed orderChannel
     * string, the current car's id when there is one, and the contact name and phone.
     * paymentCategory 1, the start location and bookType "1" complete it. The method returns with
     * no callback at all when the activity is null or finishing.
     */
    @Override
    public void fetchByPeriod(BaseRxActivity activity, final int requestCode, String shopId, String pid,
                  int quantity, final StoreDetailListener listener) {

        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Every put sits in one try block. If a put throws, whatever was added before it is still
        // sent, because the request body is built from postObject after the catch.
        org.json.JSONObject postObject = new org.json.JSONObject();
        try {
            org.json.JSONArray productInfos = new org.json.JSONArray();
            org.json.JSONObject productInfo = new org.json.JSONObject();
            productInfo.put("pid", pid);
            productInfo.put("quantity", quantity);
            productInfo.put("optionType", 101);
            productInfo.put("promoId", "");
            productInfos.put(productInfo);
            postObject.put("productInfos", productInfos);

            org.json.JSONObject deliveryInfo = new org.json.JSONObject();
            // The shop id goes into deliveryInfo as the result of CarTextUtils.parseIntegerSafe
            // rather than as the raw string.
            deliveryInfo.put("shopId", CarTextUtils.parseIntegerSafe(shopId));
            postObject.put("deliveryInfo", deliveryInfo);

            org.json.JSONObject orderExtend = new org.json.JSONObject();
            orderExtend.put("orderChannel", "8\u624b\u673a");
            postObject.put("orderExtend", orderExtend);

            // The car id comes from ModelsManager's current car, not from a carBean argument. With
            // no current car, the carId key is left out.
            cn.DorteMex.domain.PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
            if (currentCar != null) {
                postObject.put("carId", CarTextUtils.emptyIfBlank(currentCar.getPKID()));
            }

            org.json.JSONObject contactInfo = new org.json.JSONObject();
            // The contact name is read from preferences under "username" in the TH_TABLE store,
            // with "" as the default. The phone comes from UserUtil.
            contactInfo.put("name", PreferenceUtil.getString(TuHuApplication.getInstance(), "username", "",
                    PreferenceUtil.SP_KEY.TH_TABLE));
            contactInfo.put("mobilePhone", UserUtil.getInstance().getPhone(TuHuApplication.getInstance()));
            postObject.put("contactInfo", contactInfo);

            org.json.JSONObject paymentInfo = new org.json.JSONObject();
            paymentInfo.put("paymentCategory", 1);
            postObject.put("paymentInfo", paymentInfo);
            org.json.JSONObject location = new org.json.JSONObject();
            // Both coordinates must be non-empty before either is sent. Otherwise location is
            // still added, as an empty object {}.
            if (!CarTextUtils.isEmptyOrNull(LocationHelper.getLongitude())
                    && !CarTextUtils.isEmptyOrNull(LocationHelper.getLatitude())) {
                location.put("latBegin", LocationHelper.getLatitude());
                location.put("lngBegin", LocationHelper.getLongitude());
            }
            postObject.put("location", location);

            postObject.put("bookType", "1");

        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postObject.toString());

        RetrofitManager.getInstance(12)
                .createService(StoreService.class)
                .createTireOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<StoreTireOrderData>>() {

                    @Override
                    protected void onResponse(boolean success, Response<StoreTireOrderData> data) {
                        // Any non-null Response reaches onCreateTireOrder together with the
                        // success flag, so the listener must check that flag itself. Only a null
                        // Response maps to onFailed(requestCode).
                        if (data != null) {
                            listener.onCreateTireOrder(success, data);
                        } else {
                            listener.onFailed(requestCode);
                        }
                    }

                    // A stream error first goes through the base observer's handling and is then
                    // also reported as onFailed(requestCode).
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listener.onFailed(requestCode);
                    }
                });
    }

    /**
     * Loads the service list for one tab of the shop page. The result goes to onTabServiceList
     * under the same tabType, with null for a failed call, a null Response or null data. The body
     * combines the user's city, province, phone and user id with shopId, tabType and the order
     * channel. It also carries optional beauty category ids, pid and categoryIds, plus a vehicle
     * map that includes the car's property list.
     */
    @Override
    public void submitWithVehicle(BaseRxActivity activity, int requestCode, String shopId,
                  PriviRaDetailModel carBean, String pid, String categoryIds,
                  String beautyCategoryIds, final StoreDetailListener listener, final String tabType) {
        Request request = new Request();
        request.setChannel("Android");
        request.setData("cityName", LocationUtil2.getCityName(activity, LocationHelper.getCity()));
        request.setData("provinceName", LocationUtil2.getProvince(activity, LocationHelper.getProvince()));
        request.setData("phoneNumber", UserUtil.getInstance().getPhone(activity));
        request.setData("shopId", shopId);
        request.setData("tabType", tabType);
        request.setData("userId", UserUtil.getInstance().getUserId(activity));
        request.setData("orderChannel", "8\u624b\u673a");
        if (!TextUtils.isEmpty(beautyCategoryIds)) {
            // The comma string is sent as a list of strings, so "3,7" becomes ["3", "7"]. An inner
            // empty part such as in "3,,7" stays as an "" element, while String.split drops
            // trailing empty parts.
            request.setData("beautyTopCategoryIds", Arrays.asList(beautyCategoryIds.split(",")));
        }

        if (!TextUtils.isEmpty(pid)) {
            request.setData("pid", pid);
        }
        if (!TextUtils.isEmpty(categoryIds)) {
            // categoryIds is sent under the key salesStrategyType.
            request.setData("salesStrategyType", categoryIds);
        }

        if (carBean != null) {
            // Each parsed property becomes a map with propertyKey and propertyValue. A null or
            // empty parsed list still sends an empty properties list.
            List<PropertyList> propertyList = VehicleDataHelper.parsePropertyList(carBean.getPropertyList());
            List<HashMap<String, String>> properties = new ArrayList<>();

            if (propertyList != null && !propertyList.isEmpty()) {
                for (PropertyList bean : propertyList) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("propertyKey", bean.getPropertyKey());
                    map.put("propertyValue", bean.getPropertyValue());
                    properties.add(map);
                }
            }
            Map<String, Object> params = new HashMap<>();
            params.put("displacement", carBean.getPaiLiang());
            params.put("distance", carBean.getTripDistance());
            params.put("productionYear", carBean.getNian());
            params.put("properties", properties);
            params.put("tid", carBean.getTID());
            params.put("brand", carBean.getBrand());
            params.put("vehicleId", carBean.getVehicleID());
            if (!TextUtils.isEmpty(carBean.getSpecialPeltaVikForSingle())) {
                params.put("specialPeltaVik", carBean.getSpecialPeltaVikForSingle());
            } else {
                params.put("peltaVik", CarTextUtils.emptyIfBlank(carBean.getPeltaVikForSingle()));
            }
            request.setData("vehicle", params);
        }
        // the maintenance tab is served by its own endpoint
        if (TextUtils.equals("maint", tabType)) {
            RetrofitManager.getInstance(9)
                    .createService(StoreService.class)
                    .getStoreDetailTabListDataFromMaintain(request.getRequestBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Response<StoreDetailServiceBean>>() {

                        @Override
                        protected void onResponse(boolean success, Response<StoreDetailServiceBean> detailServiceData) {
                            if (success && detailServiceData != null && detailServiceData.getData() != null) {
                                listener.onTabServiceList(tabType, detailServiceData.getData());
                            } else {
                                listener.onTabServiceList(tabType, null);
                            }
                        }
                    });
        } else {
            // Every other tabType, including null, goes to the shared endpoint, with tabType
            // passed as its first argument.
            RetrofitManager.getInstance(9)
                    .createService(StoreService.class)
                    .getStoreDetailTabListData(tabType, request.getRequestBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Response<StoreDetailServiceBean>>() {

                        @Override
                        protected void onResponse(boolean success, Response<StoreDetailServiceBean> detailServiceData) {
                            if (success && detailServiceData != null && detailServiceData.getData() != null) {
                                listener.onTabServiceList(tabType, detailServiceData.getData());
                            } else {
                                listener.onTabServiceList(tabType, null);
                            }
                        }
                    });
        }
    }

    /**
     * Fetches the shop's case products, narrowed by a vehicle map when carBean is given. That map
     * holds only brand, tid, vehicleId, productionYear and displacement, with no distance or tire
     * size. onStoreCaseProduct receives a non-empty list on success and null in every other case,
     * including a successful reply with an empty list.
     */
    @Override
    public void fetchByVehicle(BaseRxActivity activity, String shopId, PriviRaDetailModel carBean,
                  final StoreDetailListener listener) {
        // singleEntryMap is typed here as HashMap<String, Object>, so the nested vehicle map can
        // be added to the same map before it is serialised.
        HashMap<String, Object> params = StringUtils.singleEntryMap("shopId", shopId);
        if (carBean != null) {
            HashMap<String, Object> vehicleParams = new HashMap<>();
            vehicleParams.put("brand", carBean.getBrand());
            vehicleParams.put("tid", carBean.getTID());
            vehicleParams.put("vehicleId", carBean.getVehicleID());
            vehicleParams.put("productionYear", carBean.getNian());
            vehicleParams.put("displacement", carBean.getPaiLiang());
            params.put("vehicle", vehicleParams);
        }
        RequestBody body = StringUtils.toJsonBody(params, MediaType.parse("application/json; charset=utf-8"));

        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getStoreDetailCaseProduct(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<List<StoreCaseProduct>>>() {
                    @Override
                    protected void onResponse(boolean success, Response<List<StoreCaseProduct>> data) {
                        if (success && data != null && data.getData() != null && !data.getData().isEmpty()) {
                            listener.onStoreCaseProduct(data.getData());
                        } else {
                            listener.onStoreCaseProduct(null);
                        }
                    }
                });
    }

    /**
     * Fetches the shop's top comments, with only shopId in the body, and is disposed at activity
     * DESTROY. Only a non-empty topComments list reaches onStoreDetailCommentData. A null or empty
     * list is reported as onFailed(requestCode), exactly like a failed call, so the listener
     * cannot tell the two apart.
     */
    @Override
    public void fetchByVehicleId(BaseRxActivity activity, final int requestCode, String shopId,
                  PriviRaDetailModel carBean, final StoreDetailListener listener) {
        listener.onStart(requestCode);
        Request request = new Request();
        request.setData("shopId", shopId);

        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getStoreCommentDetail(request.getRequestBody())
                .subscribeOn(Schedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<StoreTopComment>>() {

                    @Override
                    protected void onResponse(boolean success, Response<StoreTopComment> storeTopCommentResponse) {
                        if (success) {
                            if (storeTopCommentResponse != null
                                    && storeTopCommentResponse.getData() != null
                                    && storeTopCommentResponse.getData().getTopComments() != null
                                    && !storeTopCommentResponse.getData().getTopComments().isEmpty()) {
                                listener.onStoreDetailCommentData(
                                        storeTopCommentResponse.getData().getTopComments());
                            } else {
                                listener.onFailed(requestCode);
                            }
                        } else {
                            listener.onFailed(requestCode);
                        }

                    }

                });
    }

    /**
     * Fetches the main store detail for a tab and is disposed at activity DESTROY. This vehicle
     * map differs from the others: properties use the key propertyName, and both tire-size values
     * are put as returned, with no non-empty check and no choice between them. A non-null
     * StoreDetailBean goes to onStoreDetailData; any other outcome is onFailed(requestCode).
     */
    @Override
    public void fetchByVehicleAndCode(BaseRxActivity activity, final int requestCode, String shopId,
                  PriviRaDetailModel carBean, String tabType, final StoreDetailListener listener) {
        listener.onStart(requestCode);
        Request request = new Request();
        request.setChannel("Android");
        request.setData("shopId", shopId);
        if (carBean != null) {
            List<PropertyList> propertyList = VehicleDataHelper.parsePropertyList(carBean.getPropertyList());
            List<HashMap<String, String>> properties = new ArrayList<>();

            if (propertyList != null && !propertyList.isEmpty()) {
                for (PropertyList bean : propertyList) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("propertyName", bean.getPropertyKey());
                    map.put("propertyValue", bean.getPropertyValue());
                    properties.add(map);
                }
            }
            Map<String, Object> params = new HashMap<>();
            params.put("displacement", carBean.getPaiLiang());
            params.put("distance", carBean.getTripDistance());
            params.put("productionYear", carBean.getNian());
            params.put("tid", carBean.getTID());
            params.put("vehicleId", carBean.getVehicleID());
            params.put("specialPeltaVik", carBean.getSpecialPeltaVikForSingle());
            params.put("peltaVik", carBean.getPeltaVikForSingle());
            params.put("properties", properties);
            request.setData("vehicle", params);
        }
        request.setData("provinceName", LocationUtil2.getProvince(activity, LocationHelper.getProvince()));
        request.setData("cityName", LocationUtil2.getCityName(activity, LocationHelper.getCity()));
        request.setData("tabType", tabType);

        request.setData("orderChannel", "8\u624b\u673a");

        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getStoreDetail(request.getRequestBody())
                .subscribeOn(Schedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<StoreDetailBean>>() {

                    @Override
                    protected void onResponse(boolean success, Response<StoreDetailBean> storeDetailBeanResponse) {
                        if (success && storeDetailBeanResponse != null && storeDetailBeanResponse.getData() != null) {
                            listener.onStoreDetailData(storeDetailBeanResponse.getData());
                        } else {
                            listener.onFailed(requestCode);
                        }
                    }

                });

    }

    /**
     * Loads the user's vehicle list through HomeService and reports only the first converted entry
     * to onCarInfo. If the converted list is null or empty, onCarInfo receives null. Success is
     * judged by listResponse.isSuccessful() rather than the success flag passed in. A null or
     * unsuccessful Response, or null data, becomes onFailed(requestCode).
     */
    @Override
    public void fetchByIndex(BaseRxActivity activity, int requestCode, final StoreDetailListener listener) {
        listener.onStart(requestCode);
        RetrofitManager.getInstance(9)
                .createService(HomeService.class).getJaldaTiaList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<List<UserVehicleModel>>>() {
                    @Override
                    protected void onResponse(boolean success, Response<List<UserVehicleModel>> listResponse) {
                        if (listResponse != null && listResponse.isSuccessful() && listResponse.getData() != null) {
                            try {
                                // onCarInfo is called inside the try, so an exception thrown by
                                // the listener there also ends in onFailed(requestCode), not only
                                // a conversion error.
                                List<PriviRaDetailModel> dataList = VehicleDataHelper.toPriviRaDetailList(listResponse.getData());
                                if (dataList != null && !dataList.isEmpty()) {
                                    listener.onCarInfo(dataList.get(0));
                                } else {
                                    listener.onCarInfo(null);
                                }
                            } catch (Exception e) {
                                // conversion errors are reported as a failure
                                listener.onFailed(requestCode);
                            }
                        } else {
                            listener.onFailed(requestCode);
                        }
                    }

                    // super.onError is not called here. A stream error is reported only as
                    // onFailed(requestCode), which pairs it with the earlier onStart.
                    @Override
                    public void onError(@NotNull Throwable e) {
                        listener.onFailed(requestCode);
                    }
                });
    }
}
