/*
 * Sends the product-detail page's network requests and routes each reply back to a caller-supplied
 * RxJava observer. Each method builds a request from its arguments and, where needed, the current
 * location or the current car held by ModelsManager, then calls an endpoint on a RetrofitManager
 * instance chosen by number. Replies reach the observer by one of four paths:
 * StringUtils.subscribeWithView or subscribeShareWithView; bindViewLifecycle plus a LoadObserver
 * wrapper; an inline observer that unwraps a Shop; or explicit schedulers in
 * queryMaintenanceAdapt. The shared state is the lifecycle view passed to every subscription, and
 * submitCartItem also sets the static AppConfig.collectStateChanged flag.
 */
package cn.DorteMex.Activity.AutomotiveProducts.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.common.util.StringUtils;
import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.AddCartData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Adaptation;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ButtonConfigData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProduct;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CollectState;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MaintenanceAdapt;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MaintenanceShopReq;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MaintenanceType;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MatchCarData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductDetailRemind;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ShopData;
import cn.DorteMex.Activity.AutomotiveProducts.LoadObserver;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBottomBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductRequest;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.MyPersonCenter.browse.history.BrowseHistoryRepository;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.search.bean.CartCount;
import cn.DorteMex.Activity.shoppingcar.bean.BaseResponseBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBottomBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBottomPostReq;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TrafficInterceptionInfo;
import cn.DorteMex.Activity.shoppingcar.bean.CartCouponResponse;
import cn.DorteMex.domain.CPServicesData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.IntegralData;
import cn.DorteMex.domain.tireInfo.InviteShareBean;
import cn.DorteMex.domain.tireInfo.AutoCouponReq;
import cn.DorteMex.domain.tireInfo.ShareIdData;
import cn.DorteMex.domain.tireInfo.ShareIdReg;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ObservableTransformers;
import cn.DorteMex.util.RxTransformers;

import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.android.tuhukefu.utils.JsonUtils;
import com.google.gson.Gson;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.service.AutomotiveProductsService;
import net.tsz.afinal.common.service.CarGoodsInfoFMService;
import net.tsz.afinal.common.service.CollectionCommonService;
import net.tsz.afinal.common.service.ShoppingCartService;
import net.tsz.afinal.common.service.TireInfoService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductRemoteRepository implements ProductApi {
    /**
     * Lifecycle source that every subscription below is bound to, so replies arriving after the
     * bound view events can be cut off. It starts as null, but the constructor always assigns it,
     * so the null initializer is never what the methods see.
     */
    LifecycleBinder<CommonViewEvent> view=null;

    /**
     * The view is stored as given, with no null check. queryMaintenanceAdapt calls bindUntilEvent
     * on it directly, so that method needs a non-null view.
     */
    public ProductRemoteRepository(LifecycleBinder<CommonViewEvent> view){
        this.view=view;
    }
    @Override
    public void queryAutoProducts(AutoProductRequest request, MaybeObserver<Response<AutoBottomBean>> observer) {
        // The request object is serialized whole by JsonUtils.toRequestBody, so its fields decide
        // the JSON keys. Nothing is read from location or the current car here.
        Maybe<Response<AutoBottomBean>> res = RetrofitManager.getInstance(9).createService(AutomotiveProductsService.class).getAutoBottomBean(JsonUtils.toRequestBody(request));
        StringUtils.subscribeWithView(view,res,observer);
    }

    @Override
    public void queryProductCategory(String type, String ids, String pageId) {
        // Despite the method name, nothing is fetched. The three strings go straight to
        // BrowseHistoryRepository.recordBrowse, and no observer is involved.
        BrowseHistoryRepository.recordBrowse(type,ids,pageId);
    }

    @Override
    public void queryShareText(MaybeObserver<Response<String>> observer) {
        ShareIdReg shareIdReg=new ShareIdReg();
        // Province and city are read with "" as the fallback passed to LocationUtil2. Both are
        // placed into the ShareIdReg body before the post.
        String province = LocationUtil2.getProvince(TuHuApplication.getInstance(), "");
        String city = LocationUtil2.getCity(TuHuApplication.getInstance(), "");
        shareIdReg.setProvince(province);
        shareIdReg.setCity(city);
        Maybe<Response<String>> observable = RetrofitManager.getInstance(13).createService(TireInfoService.class).postShareId(JsonUtils.toRequestBody(shareIdReg));
        // This subscription goes through subscribeShareWithView rather than subscribeWithView, the
        // same helper queryInviteShare uses. Both requests use RetrofitManager instance 13.
        StringUtils.subscribeShareWithView(view,observable,observer);
    }

    @Override
    public void queryProductRemind(String pid, String activityId,MaybeObserver<ProductDetailRemind> observer) {
        // pid and activityId are passed as call arguments rather than in a JSON body, on instance
        // 1. The result type is ProductDetailRemind with no Response wrapper.
        Maybe<ProductDetailRemind> observable = RetrofitManager.getInstance(1)
                .createService(AutomotiveProductsService.class)
                .getSecKillRemindState(pid, activityId);
        StringUtils.subscribeWithView(view,observable,observer);
    }

    @Override
    public void queryInviteShare(MaybeObserver<Response<List<InviteShareBean>>> observer) {
        // The invite-share post takes no arguments, so the observer's list depends only on the
        // server and the session.
        Maybe<Response<List<InviteShareBean>>> observable = RetrofitManager.getInstance(13).createService(TireInfoService.class).postInviteShare();
        StringUtils.subscribeShareWithView(view,observable,observer);
    }

    @Override
    public void submitCartItem(String pIdInit, String pVariantId, String pFlashSaleId, String pActivityId,boolean collect,MaybeObserver<Response> observer) {
        Map<String, Object> requestBody = new HashMap<>();
        // Builds the product key by joining the product id and the variant id with "|", for
        // example "P1" and "V2" give "P1|V2". This matches the key form queryCollectState sends.
        String productIdKey = StringUtils.startBuilder(pIdInit, "|").append(CarTextUtils.emptyIfBlank(pVariantId)).toString();
        // The static flag is set before the request is even built, and in both branches. It
        // therefore reads true even if the request later fails.
        AppConfig.collectStateChanged = true;
        // collect means the item is collected now, so true cancels the collection and false adds
        // it. The two branches differ in body key, value shape and endpoint.
        if (collect) {
            List<String> list = new ArrayList<>();
            list.add(productIdKey);
            // Cancelling sends a list of plain key strings under productIdList, here always a
            // single key.
            requestBody.put("productIdList", list);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(requestBody));
            Maybe<Response> observable = RetrofitManager.getInstance(9).createService(CollectionCommonService.class).cancelCollection(body);
            StringUtils.subscribeWithView(view,observable,observer);
        }else {
            List<HashMap<String, String>> list = new ArrayList<>();
            // Adding sends a list of maps under addDetailList. Each map holds productId and a
            // flashSaleId that passes through emptyIfBlank.
            HashMap<String, String> map=StringUtils.mapOf("productId",productIdKey);
            map.put("flashSaleId",CarTextUtils.emptyIfBlank(pFlashSaleId));
            list.add(map);
            requestBody.put("addDetailList", list);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(requestBody));
            Maybe<Response> observable = RetrofitManager.getInstance(9).createService(CollectionCommonService.class).takeCollectionProducts(body);
            StringUtils.subscribeWithView(view,observable,observer);
        }

    }

    @Override
    public void queryCpServices(String pId, MaybeObserver<CPServicesData> observer) {
        // The body nests the location under areaInfo. Each of the five location values is read
        // with "" as the LocationUtil2 fallback, so the keys are present even without a located
        // city.
        Map<String, Object> requestMap = new HashMap<>();
        Map<String, String> areaInfo = new HashMap<>();
        requestMap.put("pid", pId);

        areaInfo.put("cityId", LocationUtil2.getCityId(TuHuApplication.getInstance(), ""));
        areaInfo.put("city", LocationUtil2.getCity(TuHuApplication.getInstance(), ""));
        areaInfo.put("provinceId", LocationUtil2.getProvinceId(TuHuApplication.getInstance(), ""));
        areaInfo.put("province", LocationUtil2.getProvince(TuHuApplication.getInstance(), ""));
        areaInfo.put("district", LocationUtil2.getDistrict(TuHuApplication.getInstance(), ""));
        requestMap.put("areaInfo", areaInfo);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(requestMap));
        // Unlike the subscribeWithView path, this chain is bound with
        // ObservableTransformers.bindViewLifecycle and the caller's observer is wrapped in a
        // LoadObserver. queryMatchCar, queryMaintenanceType, queryColorSizes, queryButtonConfigs
        // and queryCarAdProduct use the same pattern.
        RetrofitManager.getInstance(9)
                .createService(AutomotiveProductsService.class)
                .getServiceListNEW(body)
                .compose(ObservableTransformers.bindViewLifecycle(view))
                .subscribe(new LoadObserver<>(observer));
    }

    @Override
    public void queryRemindByParams(Map<String, String> map, MaybeObserver<ProductDetailRemind> observer) {
        // The caller's map is sent as is, on instance 14, to the setSecKillRemind overload that
        // takes a Map. subscribeSecKillRemind reaches the body overload on instance 9 instead.
        Maybe<ProductDetailRemind> observable = RetrofitManager.getInstance(14)
                .createService(AutomotiveProductsService.class)
                .setSecKillRemind(map);
        StringUtils.subscribeWithView(view,observable,observer);
    }

    @Override
    public void queryCartCount(MaybeObserver<CartCount> observer) {
        // This cart count comes from instance 1 as a bare CartCount. queryCartCountResponse asks
        // instance 9's unified endpoint and gets a Response-wrapped CartCount.
        Maybe<CartCount> observable = RetrofitManager.getInstance(1).createService(AutomotiveProductsService.class).getCartCount();
        StringUtils.subscribeWithView(view,observable,observer);
    }

    @Override
    public void queryMatchCar(String productId, @NonNull PriviRaDetailModel model, MaybeObserver<MatchCarData> observer) {
        Map<String, Object> requestMap = new HashMap<>();
        // The car fields come from the model passed in, not from ModelsManager. The model is
        // annotated non-null because its getters are called with no check.
        requestMap.put("nian", CarTextUtils.emptyIfBlank(model.getNian()));
        requestMap.put("pailiang", CarTextUtils.emptyIfBlank(model.getPaiLiang()));
        // pid is the only value here not passed through emptyIfBlank, so a null productId reaches
        // JsonUtil.toJson unchanged.
        requestMap.put("pid", productId);
        requestMap.put("tid", CarTextUtils.emptyIfBlank(model.getTID()));
        requestMap.put("vehicleId", CarTextUtils.emptyIfBlank(model.getVehicleID()));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(requestMap));
        RetrofitManager.getInstance(9).createService(AutomotiveProductsService.class)
                .getCarIsMatchSecond(body)
                .compose(ObservableTransformers.bindViewLifecycle(view))
                .subscribe(new LoadObserver<>(observer));
    }

    @Override
    public void queryMaintenanceType(String productId, MaybeObserver<MaintenanceType> observer) {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(9);
        // The body is just {"pid": productId}, serialized through JsonUtil. The reply is handed to
        // a LoadObserver like the other bound calls.
        Map<String, String> map = StringUtils.mapOf("pid", productId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));

        retrofitManager
                .createService(AutomotiveProductsService.class)
                .getMaintenanceTypeSecond(body)
                .compose(ObservableTransformers.bindViewLifecycle(view))
                .subscribe(new LoadObserver<>(observer));

    }

    @Override
    public void queryColorSizes(String productId, String pinTuanGroupId, String activityId, MaybeObserver<ColorSizeData> observer) {
        // Built with org.json rather than a Map. org.json's put removes the key when the value is
        // null, so a null productId or activityId leaves that key out of the body.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("pid", productId);
            jsonBody.put("activityId", activityId);
            // pinTuanGroupId is included only when non-empty. TextUtils.isEmpty is true for both
            // null and "", so both omit the key.
            if (!TextUtils.isEmpty(pinTuanGroupId)) {
                jsonBody.put("pinTuanGroupId", pinTuanGroupId);
            }
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
        RetrofitManager.getInstance(9)
                .createService(AutomotiveProductsService.class)
                .getColorSizeNEW(body)
                .compose(ObservableTransformers.bindViewLifecycle(view))
                .subscribe(new LoadObserver<>(observer));
    }

    @Override
    public void queryButtonConfigs(String productId, String activityId, String sourcePath, String province, String city, String district, MaybeObserver<ButtonConfigData> observer) {
        // The current car is read from ModelsManager at call time, so the body reflects whichever
        // car is selected when the method runs.
        PriviRaDetailModel priviRaDetailModel=ModelsManager.getInstance().getCurrentCar();
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("pid", productId);
            jsonBody.put("activityId", activityId);
            jsonBody.put("sourcePath", sourcePath);
            // The location comes from the arguments, not from LocationUtil2. Null parts are
            // dropped from cityDetail by org.json's put.
            JSONObject cityDetail = new JSONObject();
            cityDetail.put("district", district);
            cityDetail.put("city", city);
            cityDetail.put("province", province);
            jsonBody.put("cityDetail", cityDetail);

            JSONObject vehicle = new JSONObject();
            // With no current car the vehicle object stays empty, and the body still carries
            // "vehicle": {}.
            if(priviRaDetailModel!=null){
                vehicle.put("tid", priviRaDetailModel.getTID());
                vehicle.put("salesName", priviRaDetailModel.getLiYangName());
                vehicle.put("nian", priviRaDetailModel.getNian());
                vehicle.put("paiLiang", priviRaDetailModel.getPaiLiang());
                vehicle.put("brand", priviRaDetailModel.getBrand());
                vehicle.put("vehicleId", priviRaDetailModel.getVehicleID());
            }
            jsonBody.put("vehicle", vehicle);
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
        RetrofitManager.getInstance(9)
                .createService(AutomotiveProductsService.class)
                .getButtonConfigNEW(body)
                .compose(ObservableTransformers.bindViewLifecycle(view))
                .subscribe(new LoadObserver<>(observer));
    }

    @Override
    public void queryNearbyShops(String servicesId, String vehicleId, final int shopId, final MaybeObserver<Shop> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("province", LocationUtil2.getProvince(TuHuApplication.getInstance(), ""));
        map.put("city", LocationUtil2.getCity(TuHuApplication.getInstance(), ""));
        map.put("latBegin", CarTextUtils.emptyIfBlank(LocationHelper.getLatitude()));
        map.put("lngBegin", CarTextUtils.emptyIfBlank(LocationHelper.getLongitude()));
        map.put("serviceId", CarTextUtils.emptyIfBlank(servicesId));
        map.put("vehicleId", CarTextUtils.emptyIfBlank(vehicleId));

        // The body actually sent is this MaintenanceShopReq. It is filled with the province and
        // city from LocationUtil2, and with coordinates only when both are present.
        MaintenanceShopReq maintenanceShopReq = new MaintenanceShopReq();
        maintenanceShopReq.setProvince(LocationUtil2.getProvince(TuHuApplication.getInstance(), ""));
        maintenanceShopReq.setCity(LocationUtil2.getCity(TuHuApplication.getInstance(), ""));
        // The coordinates are set only when both latitude and longitude are non-empty. If either
        // is missing, neither is set and the request keeps the MaintenanceShopReq defaults. Each
        // one must parse as a float, for example "31.2" becomes 31.2f.
        if (!CarTextUtils.isEmptyOrNull(LocationHelper.getLatitude()) && !CarTextUtils.isEmptyOrNull(LocationHelper.getLongitude())) {
            maintenanceShopReq.setLatBegin(Float.parseFloat(LocationHelper.getLatitude()));
            maintenanceShopReq.setLngBegin(Float.parseFloat(LocationHelper.getLongitude()));
        }
        // The caller's shopId and vehicleId are copied in as given. The single serviceId is
        // wrapped in a one-element list, so a null servicesId becomes a list holding null.
        maintenanceShopReq.setShopId(shopId);
        List<String> serviceIds = new ArrayList<>();
        serviceIds.add(servicesId);
        maintenanceShopReq.setServiceIds(serviceIds);
        maintenanceShopReq.setVehicleId(vehicleId);

        // Gson's default serialization skips null fields, so unset properties of the request are
        // absent from the JSON rather than sent as null.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(maintenanceShopReq));

        RetrofitManager.getInstance(9)
                .createService(AutomotiveProductsService.class)
                .getDefaultMaintenanceShop(requestBody)
                .compose(ObservableTransformers.bindViewLifecycle(view))
                .subscribe(new MaybeObserver<Response<ShopData>>() {
                    // Only the Shop inside the response is forwarded. If the response or its data
                    // is null, the caller's observer gets onSuccess with a null shop, as when the
                    // data holds no shop.
                    @Override
                    public void onSuccess(Response<ShopData> value) {
                        if (value != null && value.getData() != null) {
                            observer.onSuccess(value.getData().getShop());
                        } else {
                            observer.onSuccess(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        observer.onSubscribe(d);
                    }
                });
    }

    @Override
    public void queryMaintenanceShop(MaintenanceShopReq maintenanceShopReq, final MaybeObserver<Shop> observer) {
        // A null request returns at once. No network call is made, and the observer receives no
        // callback at all, not even onError.
        if (maintenanceShopReq == null) {
            return;
        }
        // The caller's request object is changed in place. Its province, city and, when available,
        // its coordinates are overwritten with the current location before serialization.
        maintenanceShopReq.setProvince(LocationUtil2.getProvince(TuHuApplication.getInstance(), ""));
        maintenanceShopReq.setCity(LocationUtil2.getCity(TuHuApplication.getInstance(), ""));
        if (!CarTextUtils.isEmptyOrNull(LocationHelper.getLatitude()) && !CarTextUtils.isEmptyOrNull(LocationHelper.getLongitude())) {
            maintenanceShopReq.setLatBegin(Float.parseFloat(LocationHelper.getLatitude()));
            maintenanceShopReq.setLngBegin(Float.parseFloat(LocationHelper.getLongitude()));
        }
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(maintenanceShopReq));

        RetrofitManager.getInstance(9)
                .createService(AutomotiveProductsService.class)
                .getDefaultMaintenanceShop(requestBody)
                .compose(ObservableTransformers.bindViewLifecycle(view))
                .subscribe(new MaybeObserver<Response<ShopData>>() {
                    // Unwraps the ShopData envelope as in queryNearbyShops. A null envelope or
                    // null data ends with onSuccess with a null shop to the caller.
                    @Override
                    public void onSuccess(Response<ShopData> value) {
                        if (value != null && value.getData() != null) {
                            observer.onSuccess(value.getData().getShop());
                        } else {
                            observer.onSuccess(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        observer.onSubscribe(d);
                    }
                });
    }

    @Override
    public void queryProductCount(String sourcePath, String activityId, String productId, MaybeObserver<Response<Integer>> observer) {
        // Despite the name, the request goes to getDetailModuleRoute, and the reply is a Response
        // carrying an Integer.
        Map<String, Object> productsRequest = StringUtils.mapOfPairs("pid", productId, "sourcePath", sourcePath);
        productsRequest.put("activityId", activityId);
        // orderChannel is a fixed literal, the same value queryCarAdProduct sends.
        productsRequest.put("orderChannel", "8手机");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(productsRequest));
        Maybe<Response<Integer>> res = RetrofitManager.getInstance(9).createService(AutomotiveProductsService.class).getDetailModuleRoute(requestBody);
        StringUtils.subscribeWithView(view, res, observer);
    }

    @Override
    public void queryCollectState(String productID, String variantID, BaseMaybeObserver<Response<CollectState>> observer) {
        Map<String, Object> map = new HashMap<>();
        // The key is built by plain concatenation, for example "P1" and "V2" give "P1|V2". Both
        // parts pass through emptyIfBlank first, so the separator is always present.
        map.put("productId", CarTextUtils.emptyIfBlank(productID) + "|" + CarTextUtils.emptyIfBlank(variantID));
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        // This call goes through CarGoodsInfoFMService. The caller's BaseMaybeObserver subscribes
        // directly after bindViewLifecycle, with no LoadObserver wrapper.
        RetrofitManager.getInstance(9)
                .createService(CarGoodsInfoFMService.class)
                .getCollectState(body)
                .compose(ObservableTransformers.bindViewLifecycle(view))
                .subscribe(observer);
    }

    @Override
    public void requestShareId(String productId, String userId, String batchGuid, MaybeObserver<ShareIdData> observer) {
        // The map keys are in upper case, UserID and PID, unlike the lower-case pid in the JSON
        // bodies. The map is passed to getShareId on instance 1 rather than serialized into a
        // body.
        Map<String, Object> map = StringUtils.mapOfPairs("UserID", userId, "PID", productId);
        map.put("batchGuid", CarTextUtils.emptyIfBlank(batchGuid));
        Maybe<ShareIdData> res = RetrofitManager.getInstance(1)
                .createService(AutomotiveProductsService.class).getShareId(map);
        StringUtils.subscribeWithView(view, res, observer);
    }

    @Override
    public void queryCarAdProduct(String productId, String activityId, String pinTuanGroupId, String sourcePrice, String sourcePath, Integer count, MaybeObserver<CarAdProduct> observer) {

        // The address is read through AppContextHolder.getContext(), whereas the other methods
        // pass TuHuApplication.getInstance(). Only cityId and city are sent, each with "" as the
        // fallback.
        Map<String, Object> map = new HashMap<>();
        Map<String, String> address = new HashMap<>();
        address.put("cityId", LocationUtil2.getCityId(AppContextHolder.getContext(), ""));
        address.put("city", LocationUtil2.getCity(AppContextHolder.getContext(), ""));
        map.put("address", address);
        map.put("pid", CarTextUtils.emptyIfBlank(productId));
        map.put("activityId", CarTextUtils.emptyIfBlank(activityId));
        map.put("pinTuanGroupId", CarTextUtils.emptyIfBlank(pinTuanGroupId));
        // An empty or null sourcePrice becomes -1, otherwise it is parsed, for example "129.9"
        // becomes 129.9. Either way the JSON carries a number, and a non-numeric string would make
        // Double.parseDouble throw before any request is made.
        map.put("sourcePrice", TextUtils.isEmpty(sourcePrice) ? -1 : Double.parseDouble(sourcePrice));
        // sourcePath and count are put in unchanged, so either may be null in the map handed to
        // JsonUtil.toJson.
        map.put("sourcePath", sourcePath);
        map.put("count", count);

        Map<String, Object> vehicle = new HashMap<>();
        PriviRaDetailModel model = ModelsManager.getInstance().getCurrentCar();
        // Without a current car the vehicle map stays empty but is still sent. With one, each
        // field is blank-normalized under the key names the endpoint expects, such as displacement
        // and productionYear.
        if (model != null) {
            vehicle.put("carId", CarTextUtils.emptyIfBlank(model.getPKID()));
            vehicle.put("displacement", CarTextUtils.emptyIfBlank(model.getPaiLiang()));
            vehicle.put("distance", CarTextUtils.emptyIfBlank(model.getTripDistance()));
            vehicle.put("onRoadTime", CarTextUtils.emptyIfBlank(model.getOnRoadMonth()));
            vehicle.put("productionYear", CarTextUtils.emptyIfBlank(model.getNian()));
            vehicle.put("tid", CarTextUtils.emptyIfBlank(model.getTID()));
            vehicle.put("vehicleId", CarTextUtils.emptyIfBlank(model.getVehicleID()));
            // The properties key is added only when the car's property list string is non-empty.
            // It is parsed by VehicleDataHelper, and if parsing yields null or nothing, an empty
            // list is sent. For example, two parsed items give two maps, each holding propertyKey
            // and propertyValue.
            if (!CarTextUtils.isEmptyOrNull(model.getPropertyList())) {
                List<PropertyList> propertyList = VehicleDataHelper.parsePropertyList(model.getPropertyList());
                List<Map<String, String>> properties = new ArrayList<>();
                if (propertyList != null && !propertyList.isEmpty()) {
                    for (PropertyList item : propertyList) {
                        Map<String, String> property = new HashMap<>();
                        property.put("propertyKey", item.getPropertyKey());
                        property.put("propertyValue", item.getPropertyValue());
                        properties.add(property);
                    }
                }
                vehicle.put("properties", properties);
            }
        }
        map.put("vehicle", vehicle);
        map.put("orderChannel", "8手机");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        RetrofitManager.getInstance(9).createService(AutomotiveProductsService.class)
                .getProductDetailSecond(body).compose(ObservableTransformers.bindViewLifecycle(view))
                .subscribe(new LoadObserver<>(observer));
    }

    @Override
    public void queryProductDetailRemind(String productId, MaybeObserver<Response<ProductDetailRemind>> observer) {
        // The body is the same {"pid": productId} as in queryProductRemindStatus, but this one
        // reads the arrival-remind state while that one sets it.
        Map<String, String> productsRequest = StringUtils.mapOf("pid", productId);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(productsRequest));

        Maybe<Response<ProductDetailRemind>> res = RetrofitManager.getInstance(9)
                .createService(AutomotiveProductsService.class).
                        getArrivalRemindState(requestBody);

        StringUtils.subscribeWithView(view, res, observer);
    }

    /**
     * The body keys pid, vid and userId are not given in the tree; they follow the names this
     * service's other bodies use.
     */
    @Override
    public void queryAdaptation(String productId, String variantId, String userId, MaybeObserver<Response<Adaptation>> observer) {
        // pid is sent as given, while vid and userId pass through emptyIfBlank.
        Map<String, String> map = StringUtils.mapOf("pid", productId);
        map.put("vid", CarTextUtils.emptyIfBlank(variantId));
        map.put("userId", CarTextUtils.emptyIfBlank(userId));
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));

        Maybe<Response<Adaptation>> res = RetrofitManager.getInstance(9)
                .createService(AutomotiveProductsService.class)
                .getAdaptation(requestBody);

        StringUtils.subscribeWithView(view, res, observer);
    }

    @Override
    public void queryIntegral(String productId, String userId, String batchGuid, MaybeObserver<IntegralData> observer) {
        // The map has the same shape as in requestShareId, with UserID, PID and a blank-normalized
        // batchGuid, but it goes to notifyShare. The reply is an IntegralData.
        Map<String, Object> map = StringUtils.mapOfPairs("UserID", userId, "PID", productId);
        map.put("batchGuid", CarTextUtils.emptyIfBlank(batchGuid));

        Maybe<IntegralData> observable = RetrofitManager.getInstance(1)
                .createService(AutomotiveProductsService.class)
                .notifyShare(map);
        StringUtils.subscribeWithView(view, observable, observer);
    }

    @Override
    public void queryHuabeiStageData(String pId, MaybeObserver<HuabeiStageData> observer) {
        // pid is blank-normalized and money is sent as the fixed string "1". The catch only prints
        // the stack trace, so the body would then go out with the keys put so far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pid", CarTextUtils.emptyIfBlank(pId));
            jsonObject.put("money", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        // This is the only call here on RetrofitManager instance 6.
        Maybe<HuabeiStageData> observable = RetrofitManager.getInstance(6).createService(AutomotiveProductsService.class).selectProductStageInfo(body);
        StringUtils.subscribeWithView(view, observable, observer);
    }

    @Override
    public void queryProductRemindStatus(String productId, MaybeObserver<Response<ProductDetailRemind>> observer) {
        Map<String, String> productsRequest = StringUtils.mapOf("pid", productId);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(productsRequest));

        // Same body as queryProductDetailRemind, but this posts to setArrivalRemind, which changes
        // the remind state.
        Maybe<Response<ProductDetailRemind>> res = RetrofitManager.getInstance(9)
                .createService(AutomotiveProductsService.class).
                        setArrivalRemind(requestBody);

        StringUtils.subscribeWithView(view, res, observer);
    }

    @Override
    public void queryBaseResponse(String json, MaybeObserver<Response<BaseResponseBean>> observer) {
        // The caller's JSON string is used as the body verbatim, with no parsing or validation,
        // and is posted to addCartItem.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                json);
        Maybe<Response<BaseResponseBean>> res = RetrofitManager.getInstance(9)
                .createService(AutomotiveProductsService.class).
                        addCartItem(requestBody);

        StringUtils.subscribeWithView(view, res, observer);
    }

    @Override
    public void queryCartCountResponse(MaybeObserver<Response<CartCount>> observer) {
        // This is the Response-wrapped cart count on instance 9, separate from the bare CartCount
        // fetched on instance 1 by queryCartCount.
        Maybe<Response<CartCount>> res = RetrofitManager.getInstance(9).createService(AutomotiveProductsService.class).getUnifyCartCount();
        StringUtils.subscribeWithView(view, res, observer);
    }

    @Override
    public void queryCartCoupons(String couponRuleGuId, String productId, int count, MaybeObserver<Response<CartCouponResponse>> observer) {
        // sourcePage is fixed to "productdetail". couponRuleGuId is passed as given.
        Map<String, Object> koExecuteBuyCouponProductsRequest = StringUtils.mapOfPairs("couponRuleGuId", couponRuleGuId, "sourcePage", "productdetail");
        List<Map<String, Object>> products = new ArrayList<>();
        // The products list always has one entry, {pid, count}, and it is sent under the singular
        // key "product".
        Map<String, Object> product = StringUtils.mapOf("pid", productId);
        product.put("count", count);
        products.add(product);
        koExecuteBuyCouponProductsRequest.put("product", products);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(koExecuteBuyCouponProductsRequest));
        Maybe<Response<CartCouponResponse>> obc = RetrofitManager.getInstance(9)
                .createService(ShoppingCartService.class).
                        autoReceiveCoupon(requestBody);
        StringUtils.subscribeWithView(view, obc, observer);
    }

    @Override
    public void queryMaintenanceAdapt(@NonNull Map<String, String> map, MaybeObserver<MaintApiResBean<MaintenanceAdapt>> observer) {
        // The query map goes to instance 8 as call arguments. The network work is moved to the io
        // scheduler, and results are delivered on the Android main thread.
        RetrofitManager.getInstance(8)
                .createService(AutomotiveProductsService.class)
                .getMaintenanceAdapt(map)
                .subscribeOn(Schedulers.io())
                .compose(view.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(view.bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void addToCart(String json, MaybeObserver<AddCartData> observer) {
        // The JSON string is passed to addCartData as a call argument, not wrapped in a
        // RequestBody as queryBaseResponse does, and the request goes to instance 1.
        Maybe<AddCartData> res = RetrofitManager.getInstance(1).createService(AutomotiveProductsService.class).addCartData(json);

        StringUtils.subscribeWithView(view, res, observer);
    }

    /**
     * Body version of the seckill remind: the keys are those of the query version
     * (pId, activityid, pAppUrl).
     */
    @Override
    public void subscribeSecKillRemind(String productId, String activityId, String appUrl, MaybeObserver<Response<ProductDetailRemind>> observer) {
        // Only pAppUrl is blank-normalized. pId and activityid are put in as given.
        Map<String, Object> map = StringUtils.mapOfPairs("pId", productId, "activityid", activityId);
        map.put("pAppUrl", CarTextUtils.emptyIfBlank(appUrl));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        // This uses instance 9 and a JSON body, whereas queryRemindByParams reaches
        // setSecKillRemind on instance 14 with a Map.
        Maybe<Response<ProductDetailRemind>> res = RetrofitManager.getInstance(9)
                .createService(AutomotiveProductsService.class)
                .setSecKillRemind(requestBody);
        StringUtils.subscribeWithView(view, res, observer);
    }

    @Override
    public void getMaintProductBottom(MaintProductBottomPostReq req, MaybeObserver<Response<MaintProductBottomBean>> observer) {
        // The request object is serialized whole by JsonUtils.toRequestBody, as in
        // queryAutoProducts and setTrafficInterception.
        Maybe<Response<MaintProductBottomBean>> res = RetrofitManager.getInstance(9)
                .createService(AutomotiveProductsService.class)
                .getMaintProductBottom(JsonUtils.toRequestBody(req));
        StringUtils.subscribeWithView(view, res, observer);
    }

    @Override
    public void setTrafficInterception(TrafficInterceptionInfo trafficInterceptionReq, MaybeObserver<Response<Boolean>> observer) {
        // The reply is a Response wrapping a Boolean. The request object passes through
        // JsonUtils.toRequestBody without changes.
        Maybe<Response<Boolean>> res = RetrofitManager.getInstance(9)
                .createService(AutomotiveProductsService.class)
                .setTrafficInterception(JsonUtils.toRequestBody(trafficInterceptionReq));
        StringUtils.subscribeWithView(view, res, observer);
    }

    @Override
    public void receiveMaintCoupon(String productId, String activityId, MaybeObserver<Response<String>> observer) {
        // activityId is blank-normalized while pid is sent as given.
        Map<String, Object> map = StringUtils.mapOfPairs("pid", productId, "activityId", CarTextUtils.emptyIfBlank(activityId));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        Maybe<Response<String>> res = RetrofitManager.getInstance(9)
                .createService(AutomotiveProductsService.class)
                .receiveMaintCoupon(requestBody);
        StringUtils.subscribeWithView(view, res, observer);
    }

    /**
     * Same call as TireDetailRepository.getAutoCoupon (instance 12).
     */
    @Override
    public void receiveAutoCoupon(AutoCouponReq autoCouponReq, MaybeObserver<Response<Boolean>> observer) {
        // This goes through TireInfoService rather than AutomotiveProductsService, and the request
        // object is serialized whole.
        Maybe<Response<Boolean>> res = RetrofitManager.getInstance(12)
                .createService(TireInfoService.class)
                .autoGetCoupon(JsonUtils.toRequestBody(autoCouponReq));
        StringUtils.subscribeWithView(view, res, observer);
    }
}
