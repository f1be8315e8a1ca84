/*
 * Implements UnifyCartRepository by building JSON bodies for the cart, collection and product
 * services and subscribing each Maybe through a lifecycle helper with the binder given at
 * construction. Cart entries arrive as UnifyCartEntity and are mapped to CartGoodsReq using item
 * id, activity id, amount and pid. Checking, coupons, the selected list and modification all share
 * that mapping and skip the request entirely for null or empty input. Only the selected-list call
 * adds location, as an AreaInfo2 with numeric ids. The collection, product detail and color/size
 * calls build the same bodies as the matching CartRepositoryImpl methods.
 */
package cn.DorteMex.Activity.shoppingcart.remote;

import static app.common.util.StringUtils.subscribeWithActivityLifecycle;
import static app.common.util.StringUtils.subscribeWithLifecycle;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProduct;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.shoppingcar.bean.BaseResponseBean;
import cn.DorteMex.Activity.shoppingcar.bean.CartCouponReq;
import cn.DorteMex.Activity.shoppingcar.bean.CartCouponResponse;
import cn.DorteMex.Activity.shoppingcar.bean.CartGoodsReq;
import cn.DorteMex.Activity.shoppingcar.bean.CheckCartData;
import cn.DorteMex.Activity.shoppingcar.bean.ShoppingCartData;
import cn.DorteMex.Activity.shoppingcar.bean.ShoppingCartDelReq;
import cn.DorteMex.Activity.shoppingcar.bean.ShoppingCartReq;
import cn.DorteMex.Activity.shoppingcar.bean.UnifyCartEntity;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.AreaInfo2;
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

public class UnifyCartRepositoryImpl implements UnifyCartRepository {

    /**
     * Set only by the constructor and passed to every subscription, so an instance stays tied to
     * the lifecycle it was built for.
     */
    private LifecycleBinder<CommonViewEvent> callback;

    public UnifyCartRepositoryImpl(LifecycleBinder<CommonViewEvent> skipCycleCallback) {
        this.callback = skipCycleCallback;
    }

    @Override
    public void moveToCollection(String body, MaybeObserver<Response> observer) {
        // The caller's JSON text is sent unchanged; this class does not validate or build it.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        Maybe<Response> api =
                RetrofitManager.getInstance(9)
                        .createService(ShoppingCartService.class)
                        .moveListToCollection(requestBody);
        subscribeWithActivityLifecycle(callback, api, observer);
    }

    @Override
    public void addCollectionProducts(String productId, String pid, String activityId,
                                      String goodsType, MaybeObserver<Response> observer) {
        HashMap<String, Object> data = new HashMap<>();

        ArrayList<Map<String, String>> products = new ArrayList<>();
        Map<String, String> product = new HashMap<>();
        // For example, pid "P1" and activityId "A7" become the single productId "P1|A7".
        product.put("productId", CarTextUtils.emptyIfBlank(pid)+"|"+CarTextUtils.emptyIfBlank(activityId));
        product.put("flashSaleId", CarTextUtils.emptyIfBlank(goodsType));

        products.add(product);

        // A one-element list under addDetailList, so each call adds exactly one product.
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
    public void getProductDetail(String pid, String activityId, int quantity, MaybeObserver<Response<CarAdProduct>> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pid", CarTextUtils.emptyIfBlank(pid));
        // count is the numeric quantity, and sourcePath is the fixed "cartChange".
        params.put("sourcePath", "cartChange");
        params.put("count", quantity);
        params.put("activityId", CarTextUtils.emptyIfBlank(activityId));
        HashMap<String, Object> vehicleMap = new HashMap<>();
        // With no current car an empty vehicle object is still sent, because the put below runs
        // unconditionally.
        PriviRaDetailModel car = ModelsManager.getInstance().getCurrentCar();
        if (car != null) {
            vehicleMap.put("carId", CarTextUtils.emptyIfBlank(car.getPKID()));
            vehicleMap.put("displacement", CarTextUtils.emptyIfBlank(car.getPaiLiang()));
            vehicleMap.put("distance", CarTextUtils.emptyIfBlank(car.getTripDistance()));
            vehicleMap.put("onRoadTime", CarTextUtils.emptyIfBlank(car.getOnRoadMonth()));
            vehicleMap.put("productionYear", CarTextUtils.emptyIfBlank(car.getNian()));
            vehicleMap.put("tid", CarTextUtils.emptyIfBlank(car.getTID()));
            vehicleMap.put("vehicleId", CarTextUtils.emptyIfBlank(car.getVehicleID()));
            // properties is added only for a non-empty property list string. A parse result that
            // is null or empty still yields an empty array.
            if (!CarTextUtils.isEmptyOrNull(car.getPropertyList())) {
                List<PropertyList> propertys = VehicleDataHelper.parsePropertyList(car.getPropertyList());
                ArrayList<Map<String, Object>> properties = new ArrayList<>();
                if (propertys != null && !propertys.isEmpty()) {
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
        // The same fixed channel string is also passed to each ShoppingCartReq in this class.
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
    public void checkCartBeforeSubmit2(List<UnifyCartEntity> items, MaybeObserver<Response<CheckCartData>> observer) {
        // With null or empty items nothing is sent and the observer is never notified.
        ShoppingCartReq data = new ShoppingCartReq("8手机");
        if (items != null && !items.isEmpty()) {
            ArrayList<CartGoodsReq> goodsReqs = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                UnifyCartEntity item = items.get(i);
                // getItemId is passed straight in, and getAmount fills the count. The pid goes in
                // the slot that CartRepositoryImpl fills with the SKU id.
                goodsReqs.add(new CartGoodsReq(item.getItemId(),
                        CarTextUtils.emptyIfBlank(item.getActivityId()),
                        item.getAmount(),
                        CarTextUtils.emptyIfBlank(item.getPid())));
            }
            data.setItems(goodsReqs);
            Maybe<Response<CheckCartData>> api =
                    RetrofitManager.getInstance(9)
                            .createService(ShoppingCartService.class)
                            .checkCartBeforeSubmit(JsonUtils.toRequestBody(data));
            subscribeWithActivityLifecycle(callback, api, observer);
        }
    }

    @Override
    public void receiveCoupon(String couponId, List<UnifyCartEntity> items, MaybeObserver<Response<CartCouponResponse>> observer) {
        // The scene is fixed to "cart", and couponId is passed without blank handling.
        CartCouponReq data = new CartCouponReq(couponId, "cart");
        if (items != null && !items.isEmpty()) {
            ArrayList<CartGoodsReq> goodsReqs = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                UnifyCartEntity item = items.get(i);
                CartGoodsReq goods =
                        new CartGoodsReq(item.getItemId(),
                                CarTextUtils.emptyIfBlank(item.getActivityId()),
                                item.getAmount(),
                                CarTextUtils.emptyIfBlank(item.getPid()));
                // The amount is set twice, once by the constructor and once by setCount, so both
                // count fields agree.
                goods.setCount(item.getAmount());
                goodsReqs.add(goods);
            }
            data.setProduct(goodsReqs);
            Maybe<Response<CartCouponResponse>> api =
                    RetrofitManager.getInstance(9)
                            .createService(ShoppingCartService.class)
                            .autoReceiveCoupon(JsonUtils.toRequestBody(data));
            // Only reached with a non-empty list; otherwise no request and no callback.
            subscribeWithActivityLifecycle(callback, api, observer);
        }
    }

    @Override
    public void getColorSize(String pid, String activityId, MaybeObserver<Response<ColorSizeData>> observer) {
        // JSONObject.put removes a key whose value is null, so a null pid or activityId is left
        // out of the body. Note the key sourcePage here versus sourcePath in getProductDetail.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pid", pid);
            jsonObject.put("sourcePage", "cartChange");
            jsonObject.put("activityId", activityId);
        } catch (JSONException e) {
        }
        // Sent even if a put threw, with whatever keys were added before the exception.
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
    public void deleteCartItems2(List<String> productIds, MaybeObserver<Response> observer) {
        // Unlike the other list calls there is no empty check, so an empty or null id list still
        // produces a request.
        ShoppingCartDelReq shoppingCartDelReq = new ShoppingCartDelReq(productIds);
        Maybe<Response> api =
                RetrofitManager.getInstance(9)
                        .createService(ShoppingCartService.class)
                        .deleteCartItems(JsonUtils.toRequestBody(shoppingCartDelReq));
        subscribeWithActivityLifecycle(callback, api, observer);
    }

    @Override
    public void getCartListData2(MaybeObserver<Response<ShoppingCartData>> observer) {
        // The list request carries only the order channel, with no items and no area info.
        ShoppingCartReq cartReq = new ShoppingCartReq("8手机");
        Maybe<Response<ShoppingCartData>> api =
                RetrofitManager.getInstance(9)
                        .createService(ShoppingCartService.class)
                        .getCartListData(JsonUtils.toRequestBody(cartReq));
        subscribeWithActivityLifecycle(callback, api, observer);
    }

    @Override
    public void getSelectedCartListData2(List<UnifyCartEntity> items, MaybeObserver<Response<ShoppingCartData>> observer) {
        ShoppingCartReq reqEntity = new ShoppingCartReq("8手机");
        // With null or empty items nothing is requested, so the observer receives no callback.
        if (items != null && !items.isEmpty()) {
            ArrayList<CartGoodsReq> goodsReqs = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                UnifyCartEntity item = items.get(i);
                goodsReqs.add(new CartGoodsReq(item.getItemId(),
                        CarTextUtils.emptyIfBlank(item.getActivityId()),
                        item.getAmount(),
                        CarTextUtils.emptyIfBlank(item.getPid())));
            }
            reqEntity.setItems(goodsReqs);
            // Location is read only here, at call time, with "" as each fallback. This call also
            // adds the district value from getPd.
            String pp = LocationUtil2.getPp(TuHuApplication.getInstance(), "");
            String pc = LocationUtil2.getPc(TuHuApplication.getInstance(), "");
            String cityId = LocationUtil2.getCityId(TuHuApplication.getInstance(), "");
            String provinceId = LocationUtil2.getProvinceId(TuHuApplication.getInstance(), "");
            String pd = LocationUtil2.getPd(TuHuApplication.getInstance(), "");
            // Ids are converted with parseIntegerSafe, so the area object carries numbers rather
            // than the strings buildBaseParams uses in CartRepositoryImpl.
            reqEntity.setAreaInfo(new AreaInfo2(pp,
                    CarTextUtils.parseIntegerSafe(provinceId),
                    pc,
                    CarTextUtils.parseIntegerSafe(cityId),
                    pd));
            Maybe<Response<ShoppingCartData>> api =
                    RetrofitManager.getInstance(9)
                            .createService(ShoppingCartService.class)
                            .getSelectedCartListData(JsonUtils.toRequestBody(reqEntity));
            subscribeWithActivityLifecycle(callback, api, observer);
        }
    }

    @Override
    public void modifyCartItemInfo2(List<UnifyCartEntity> items, MaybeObserver<Response<BaseResponseBean>> observer) {
        ShoppingCartReq reqModify = new ShoppingCartReq("8手机");
        // Same mapping and same empty-input skip as checkCartBeforeSubmit2.
        if (items != null && !items.isEmpty()) {
            ArrayList<CartGoodsReq> goodsReqs = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                UnifyCartEntity item = items.get(i);
                goodsReqs.add(new CartGoodsReq(item.getItemId(),
                        CarTextUtils.emptyIfBlank(item.getActivityId()),
                        item.getAmount(),
                        CarTextUtils.emptyIfBlank(item.getPid())));
            }
            reqModify.setItems(goodsReqs);
            Maybe<Response<BaseResponseBean>> api =
                    RetrofitManager.getInstance(9)
                            .createService(ShoppingCartService.class)
                            .modifyCartItemInfo(JsonUtils.toRequestBody(reqModify));
            // This call uses subscribeWithLifecycle instead of subscribeWithActivityLifecycle, so
            // a maintainer aligning it with the other calls should check how the two helpers
            // differ.
            subscribeWithLifecycle(callback, api, observer);
        }
    }

}
