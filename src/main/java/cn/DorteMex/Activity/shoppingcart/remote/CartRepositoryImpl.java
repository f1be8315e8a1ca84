/*
 * Implements ThreeCartApi by turning each cart call into a JSON request on a Retrofit service. The
 * resulting Maybe goes to subscribeWithActivityLifecycle, together with the caller's observer and
 * the LifecycleBinder given at construction. No method returns a value, so results and errors
 * reach the caller only through the observer. Every call that sends items, item ids or an
 * operation type to the three-cart endpoints starts from buildBaseParams, so those bodies share an
 * areaInfo object read from stored location at call time. The other calls build their bodies from
 * items, the current car or plain strings, and two of them send nothing when given no items.
 */
package cn.DorteMex.Activity.shoppingcart.remote;

import static app.common.util.StringUtils.subscribeWithActivityLifecycle;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProduct;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBottomBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductRequest;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.shoppingcar.bean.CartCouponReq;
import cn.DorteMex.Activity.shoppingcar.bean.CartCouponResponse;
import cn.DorteMex.Activity.shoppingcar.bean.CartGoodsReq;
import cn.DorteMex.Activity.shoppingcar.bean.CheckCartData;
import cn.DorteMex.Activity.shoppingcar.bean.ShoppingCartReq;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartDataBean;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartItemsReq;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartRefreshItemsReq;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartUpdateItemsReq;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCouponBean;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeItemsBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.CarTextUtils;

import com.dortemex.android.models.ModelsManager;

import com.android.tuhukefu.utils.JsonUtils;
import cn.dortemex.baseutility.util.JsonUtil;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.service.AutomotiveProductsService;
import net.tsz.afinal.common.service.CollectionCommonService;
import net.tsz.afinal.common.service.ShoppingCartService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CartRepositoryImpl implements ThreeCartApi {

    /**
     * Shared by every subscription this repository makes; set only by the constructor, so one
     * instance stays bound to the lifecycle it was created with.
     */
    private LifecycleBinder<CommonViewEvent> callback;

    public CartRepositoryImpl(LifecycleBinder<CommonViewEvent> skipCycleCallback) {
        this.callback = skipCycleCallback;
    }

    /**
     * Builds a fresh, mutable map on each call, so callers can add their own keys without
     * affecting other requests. The result is serialized as {"areaInfo": {cityId, city,
     * provinceId, province}}.
     */
    private HashMap<String, Object> buildBaseParams() {
        // Each location value is read with "" as its fallback, so the four keys below are always
        // present even before any location has been stored.
        String pp = LocationUtil2.getPp(TuHuApplication.getInstance(), "");
        String pc = LocationUtil2.getPc(TuHuApplication.getInstance(), "");
        String cityId = LocationUtil2.getCityId(TuHuApplication.getInstance(), "");
        String provinceId = LocationUtil2.getProvinceId(TuHuApplication.getInstance(), "");

        // All values are passed through CarTextUtils.emptyIfBlank, so the nested area object only
        // ever holds Strings; ids are not parsed to numbers here.
        HashMap<String, String> areaMap = new HashMap<>();
        areaMap.put("cityId", CarTextUtils.emptyIfBlank(cityId));
        areaMap.put("city", CarTextUtils.emptyIfBlank(pc));
        areaMap.put("provinceId", CarTextUtils.emptyIfBlank(provinceId));
        areaMap.put("province", CarTextUtils.emptyIfBlank(pp));

        HashMap<String, Object> params = new HashMap<>();
        params.put("areaInfo", areaMap);
        return params;
    }

    @Override
    public void removeCartItem(String body, MaybeObserver<Response> observer) {
        // The caller's string is sent verbatim as the JSON body, so it must already be valid JSON
        // in the shape moveListToCollection expects; nothing here checks it.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        Maybe<Response> api =
                RetrofitManager.getInstance(9)
                        .createService(ShoppingCartService.class)
                        .moveListToCollection(requestBody);
        // The request is handed to the lifecycle helper rather than subscribed directly, so
        // delivery to the observer follows whatever binding the stored callback provides.
        subscribeWithActivityLifecycle(callback, api, observer);
    }

    @Override
    public void updateCartItemInfo(String productId, String pid, String activityId,
                                   String goodsType, MaybeObserver<Response> observer) {
        HashMap<String, Object> data = new HashMap<>();

        ArrayList<Map<String, String>> products = new ArrayList<>();
        Map<String, String> product = new HashMap<>();
        // The product key joins pid and activityId with a pipe. For example, pid "P1" and
        // activityId "A7" give "P1|A7", so the receiving side gets both ids in one field.
        product.put("productId", CarTextUtils.emptyIfBlank(pid)+"|"+CarTextUtils.emptyIfBlank(activityId));
        product.put("flashSaleId", CarTextUtils.emptyIfBlank(goodsType));

        products.add(product);

        // A one-element list is sent under addDetailList, so each call adds exactly one product.
        data.put("addDetailList", products);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(data));
        Maybe<Response> api =
                RetrofitManager.getInstance(9)
                        .createService(CollectionCommonService.class)
                        .takeCollectionProducts(body);
        subscribeWithActivityLifecycle(callback, api, observer);
    }

    @Override
    public void getCarAdProduct(String pid, String activityId, int quantity, MaybeObserver<Response<CarAdProduct>> observer) {
        // sourcePath is fixed to "cartChange" and count carries the quantity as a number rather
        // than a string.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pid", CarTextUtils.emptyIfBlank(pid));
        params.put("sourcePath", "cartChange");
        params.put("count", quantity);
        params.put("activityId", CarTextUtils.emptyIfBlank(activityId));
        HashMap<String, Object> vehicleMap = new HashMap<>();
        // With no current car the vehicle key is still sent, as an empty object, because
        // vehicleMap is put into params unconditionally below.
        PriviRaDetailModel car = ModelsManager.getInstance().getCurrentCar();
        if (car != null) {
            vehicleMap.put("carId", CarTextUtils.emptyIfBlank(car.getPKID()));
            vehicleMap.put("displacement", CarTextUtils.emptyIfBlank(car.getPaiLiang()));
            vehicleMap.put("distance", CarTextUtils.emptyIfBlank(car.getTripDistance()));
            vehicleMap.put("onRoadTime", CarTextUtils.emptyIfBlank(car.getOnRoadMonth()));
            vehicleMap.put("productionYear", CarTextUtils.emptyIfBlank(car.getNian()));
            vehicleMap.put("tid", CarTextUtils.emptyIfBlank(car.getTID()));
            vehicleMap.put("vehicleId", CarTextUtils.emptyIfBlank(car.getVehicleID()));
            // Properties are included only when the car has a non-empty property list. If parsing
            // returns null or nothing, an empty properties array is still sent.
            if (!CarTextUtils.isEmptyOrNull(car.getPropertyList())) {
                List<PropertyList> propertys = VehicleDataHelper.parsePropertyList(car.getPropertyList());
                ArrayList<Map<String, Object>> properties = new ArrayList<>();
                if (propertys != null && !propertys.isEmpty()) {
                    // Each parsed property becomes a {propertyKey, propertyValue} pair, copied
                    // from the getters without blank handling.
                    for (PropertyList property : propertys) {
                        HashMap<String, Object> propertyMap = new HashMap<>();
                        propertyMap.put("propertyKey", property.getPropertyKey());
                        propertyMap.put("propertyValue", property.getPropertyValue());
                        properties.add(propertyMap);
                    }
                }
                vehicleMap.put("properties", properties);
            }
        }
        params.put("vehicle", vehicleMap);
        // Uses the same fixed order channel string that the ShoppingCartReq constructors below
        // receive.
        params.put("orderChannel", "8手机");
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(params));
        Maybe<Response<CarAdProduct>> api =
                RetrofitManager.getInstance(9)
                        .createService(AutomotiveProductsService.class)
                        .getProductDetailSecond(body);
        subscribeWithActivityLifecycle(callback, api, observer);
    }

    @Override
    public void checkCartData(List<ThreeItemsBean> items, MaybeObserver<Response<CheckCartData>> observer) {
        // With null or empty items no request is made and the observer is never called, so callers
        // must not wait for a result in that case.
        ShoppingCartReq data = new ShoppingCartReq("8手机");
        if (items != null && !items.isEmpty()) {
            ArrayList<CartGoodsReq> goodsReqs = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                ThreeItemsBean item = items.get(i);
                // The numeric item id is turned into text with String.valueOf, and getSkuId fills
                // the position the unified cart uses for pid.
                goodsReqs.add(new CartGoodsReq(String.valueOf(item.getItemId()),
                        CarTextUtils.emptyIfBlank(item.getActivityId()),
                        item.getNum(),
                        CarTextUtils.emptyIfBlank(item.getSkuId())));
            }
            data.setItems(goodsReqs);
            Maybe<Response<CheckCartData>> api =
                    RetrofitManager.getInstance(9)
                            .createService(ShoppingCartService.class)
                            .checkCartBeforeSubmit(JsonUtils.toRequestBody(data));
            // Subscription happens inside the non-empty branch, together with building the body.
            subscribeWithActivityLifecycle(callback, api, observer);
        }
    }

    /***
     * 获取优惠券信息
     * */
    @Override
    public void getCartCoupons(String couponId, List<ThreeItemsBean> items, MaybeObserver<Response<CartCouponResponse>> observer) {
        // The second constructor argument is the fixed scene value "cart". couponId is passed
        // through without blank handling.
        CartCouponReq data = new CartCouponReq(couponId, "cart");
        if (items != null && !items.isEmpty()) {
            ArrayList<CartGoodsReq> goodsReqs = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                ThreeItemsBean item = items.get(i);
                CartGoodsReq goods =
                        new CartGoodsReq(String.valueOf(item.getItemId()),
                                CarTextUtils.emptyIfBlank(item.getActivityId()),
                                item.getNum(),
                                CarTextUtils.emptyIfBlank(item.getSkuId()));
                // The quantity is given both to the constructor and again through setCount, so
                // both count fields in the request carry getNum.
                goods.setCount(item.getNum());
                goodsReqs.add(goods);
            }
            data.setProduct(goodsReqs);
            Maybe<Response<CartCouponResponse>> api =
                    RetrofitManager.getInstance(9)
                            .createService(ShoppingCartService.class)
                            .autoReceiveCoupon(JsonUtils.toRequestBody(data));
            // As with checkCartData, empty or null items mean no request and no callback.
            subscribeWithActivityLifecycle(callback, api, observer);
        }
    }

    @Override
    public void getColorSizeData(String pid, String activityId, MaybeObserver<Response<ColorSizeData>> observer) {
        // A null pid or activityId drops its key, because JSONObject.put removes the mapping for a
        // null value. The key here is sourcePage, whereas the product detail body uses sourcePath.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pid", pid);
            jsonObject.put("sourcePage", "cartChange");
            jsonObject.put("activityId", activityId);
        } catch (JSONException e) {
        }
        // The body is sent even if a put failed, containing whatever keys were added before the
        // exception.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        Maybe<Response<ColorSizeData>> api =
                RetrofitManager.getInstance(9)
                        .createService(AutomotiveProductsService.class)
                        .getColorSizeNEW(body);
        subscribeWithActivityLifecycle(callback, api, observer);
    }

    @Override
    public void getThreeCartData(List<ThreeCartItemsReq> items, int operationType, MaybeObserver<Response<ThreeCartDataBean>> observer) {
        // operationType and the items list are added beside areaInfo. The items objects are
        // serialized by JsonUtil, so their field names decide the JSON keys.
        HashMap<String, Object> params = buildBaseParams();
        params.put("operationType", operationType);
        params.put("items", items);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(params));
        Maybe<Response<ThreeCartDataBean>> api =
                RetrofitManager.getInstance(9)
                        .createService(ShoppingCartService.class)
                        .getThreeCartCheckSingle(body);
        subscribeWithActivityLifecycle(callback, api, observer);
    }

    @Override
    public void updateThreeCartItems(List<ThreeCartUpdateItemsReq> items, MaybeObserver<Response<ThreeCartDataBean>> observer) {
        // Same shape as getThreeCartData but without operationType; only areaInfo and items are
        // sent.
        HashMap<String, Object> params = buildBaseParams();
        params.put("items", items);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(params));
        Maybe<Response<ThreeCartDataBean>> api =
                RetrofitManager.getInstance(9)
                        .createService(ShoppingCartService.class)
                        .getThreeCartUpdateItems(body);
        subscribeWithActivityLifecycle(callback, api, observer);
    }

    @Override
    public void removeThreeCartItems(List<Long> itemIds, MaybeObserver<Response<ThreeCartDataBean>> observer) {
        // Item ids go as a JSON array of numbers under itemIds, beside areaInfo.
        HashMap<String, Object> params = buildBaseParams();
        params.put("itemIds", itemIds);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(params));
        Maybe<Response<ThreeCartDataBean>> api =
                RetrofitManager.getInstance(9)
                        .createService(ShoppingCartService.class)
                        .getThreeCartRemoveItems(body);
        subscribeWithActivityLifecycle(callback, api, observer);
    }

    @Override
    public void getThreeCartDataByType(int operationType, MaybeObserver<Response<ThreeCartDataBean>> observer) {
        // Sends areaInfo and operationType only, with no item list, to the check-all endpoint.
        HashMap<String, Object> params = buildBaseParams();
        params.put("operationType", operationType);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(params));
        Maybe<Response<ThreeCartDataBean>> api =
                RetrofitManager.getInstance(9)
                        .createService(ShoppingCartService.class)
                        .getThreeCartCheckAll(body);
        subscribeWithActivityLifecycle(callback, api, observer);
    }

    @Override
    public void getAllThreeCartData(MaybeObserver<Response<ThreeCartDataBean>> observer) {
        // The full list request carries areaInfo plus the fixed order channel and nothing
        // item-specific.
        HashMap<String, Object> params = buildBaseParams();
        params.put("orderChannel", "8手机");

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(params));
        Maybe<Response<ThreeCartDataBean>> api =
                RetrofitManager.getInstance(9)
                        .createService(ShoppingCartService.class)
                        .getThreeCartListData(body);
        subscribeWithActivityLifecycle(callback, api, observer);
    }

    @Override
    public void getCouponList(MaybeObserver<Response<ArrayList<ThreeCouponBean>>> observer) {
        // This is the only call here with no request body; the service method takes no arguments.
        Maybe<Response<ArrayList<ThreeCouponBean>>> api =
                RetrofitManager.getInstance(9)
                        .createService(ShoppingCartService.class)
                        .getCouponList();
        subscribeWithActivityLifecycle(callback, api, observer);
    }

    @Override
    public void refreshCartItems(List<ThreeCartRefreshItemsReq> items, MaybeObserver<Response<Boolean>> observer) {
        // Area info plus the items to refresh (item id and refresh type), as the other item calls.
        HashMap<String, Object> params = buildBaseParams();
        params.put("items", items);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(params));
        // The response payload is a single Boolean, unlike the ThreeCartDataBean the other
        // three-cart item calls return.
        Maybe<Response<Boolean>> api =
                RetrofitManager.getInstance(9)
                        .createService(ShoppingCartService.class)
                        .refreshThreeCartItems(body);
        subscribeWithActivityLifecycle(callback, api, observer);
    }

    @Override
    public void getRecommendBottom(AutoProductRequest request, MaybeObserver<Response<AutoBottomBean>> observer) {
        // The product detail page's bottom-bar request (ProductBuyFloatingModel.getAutoBottomData).
        Maybe<Response<AutoBottomBean>> api =
                RetrofitManager.getInstance(9)
                        .createService(AutomotiveProductsService.class)
                        .getAutoBottomBean(JsonUtils.toRequestBody(request));
        // The caller's request object is serialized as-is by JsonUtils.toRequestBody, with no area
        // or vehicle data added.
        subscribeWithActivityLifecycle(callback, api, observer);
    }

}
