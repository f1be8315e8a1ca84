/*
 * Builds JSON request bodies for a paint-service order flow from a CreateOrderRequest and posts
 * them through the service client from RetrofitManager.getInstance(9), returning the Observable
 * with schedulers bound to the calling activity. All five methods share one shape: a null activity
 * or request yields null, fields are copied into a postData object that is wrapped together with a
 * channel value, and any exception while building is printed and swallowed, so the request is
 * still sent with whatever JSON existed at that point. Only createOrder sends a nested car object
 * and a surface map; the other methods send flat lookup parameters.
 */
package cn.DorteMex.Activity.OrderSubmit.request;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.presenter.InsuranceContract;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayDefaultShopData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SpraySurfaceListData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.CarTextUtils;
import cn.dortemex.baseutility.util.LocationHelper;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields, so every call builds fresh JSON objects and obtains its own service, and the
 * methods can be called independently in any order.
 */
public class CreateOrderModel implements InsuranceContract.View2 {
    @Override
    public Observable<ResponseBody> createOrder(BaseRxActivity activity, CreateOrderRequest createData) {
        // Callers must null-check the result before subscribing, since a null activity or request
        // returns null instead of an Observable.
        if (activity != null && createData != null) {
            JSONObject postData = new JSONObject();
            JSONObject jsonBody = new JSONObject();
            try {
                // Maps each surface alias to its surface name; it is attached only when
                // surfaceList is non-null, and an empty list still sends Mians as an empty object.
                JSONObject mians = new JSONObject();
                postData.put("Name", createData.user_name);
                postData.put("Cellphone", createData.user_phone);
                postData.put("UserId", createData.userId);
                postData.put("ShopId", createData.shopId);
                // Concatenating with an empty string sends the text form of the discount flag
                // rather than a raw JSON value.
                postData.put("UseDiscount", "" + createData.UseDiscount);
                postData.put("proofId", createData.proofId);
                // Version is the integer 2 here, while getPromotion sends version as the string
                // "1".
                postData.put("Version", 2);

                postData.put("OrderChannel", "8手机");
                // Only the first goods entry supplies the product and variant ids; with no goods,
                // both keys are left out of the order.
                if (createData.goodsInfo != null && createData.goodsInfo.size() > 0) {
                    postData.put("ProductId", CarTextUtils.emptyIfBlank(createData.goodsInfo.get(0).getProductID()));
                    postData.put("VariantId", CarTextUtils.emptyIfBlank(createData.goodsInfo.get(0).getVariantID()));
                }
                if (createData.surfaceList != null) {
                    int size = createData.surfaceList.size();
                    for (int i = 0; i < size; i++) {
                        SpraySurfaceListData data = createData.surfaceList.get(i);
                        // JSONObject.put overwrites an existing key, so two surfaces with the same
                        // alias send only the later name.
                        mians.put(CarTextUtils.emptyIfBlank(data.getSurfaceAlias()), CarTextUtils
                                .emptyIfBlank(data.getSurfaceName()));
                    }
                    postData.put("Mians", mians);
                }
                PriviRaDetailModel car = createData.car;
                // The whole DefaultCar block is skipped unless a car is present with a non-empty
                // vehicle id.
                if (car != null && !CarTextUtils.isEmptyOrNull(car.getVehicleID())) {
                    JSONObject DefaultCar = new JSONObject();
                    DefaultCar.put("ProductID", CarTextUtils.emptyIfBlank(car.getVehicleID()));
                    DefaultCar.put("Vehicle", CarTextUtils.emptyIfBlank(car.getVehicleName()));
                    DefaultCar.put("Brand", CarTextUtils.emptyIfBlank(car.getBrand()));
                    DefaultCar.put("Nian", CarTextUtils.emptyIfBlank(car.getNian()));
                    DefaultCar.put("PaiLiang", CarTextUtils.emptyIfBlank(car.getPaiLiang()));
                    DefaultCar.put("LiYangID", CarTextUtils.emptyIfBlank(car.getLiYangID()));
                    DefaultCar.put("SalesName", CarTextUtils.emptyIfBlank(car.getLiYangName()));
                    DefaultCar.put("TID", CarTextUtils.emptyIfBlank(car.getTID()));
                    DefaultCar.put("CarNumber", CarTextUtils.emptyIfBlank(car.getCarNumber()));
                    DefaultCar.put("OnRoadMonth", CarTextUtils.emptyIfBlank(car.getOnRoadMonth()));
                    DefaultCar.put("CarID", CarTextUtils.emptyIfBlank(car.getPKID()));
                    DefaultCar.put("ClassNo", CarTextUtils.emptyIfBlank(car.getClassno()));
                    if (!CarTextUtils.isEmptyOrNull(car.getOnRoadMonth())) {
                        // Splitting with limit -1 keeps trailing empty parts, so "2018-05" gives
                        // BuyYear "2018" and BuyMonth "05", and "2018-" still has an index 1
                        // holding ""; a value without a dash sets neither key.
                        if (car.getOnRoadMonth().contains("-")) {
                            DefaultCar.put("BuyYear", car.getOnRoadMonth().split("-", -1)[0]);
                            DefaultCar.put("BuyMonth", car.getOnRoadMonth().split("-", -1)[1]);
                        }
                    } else {
                        // Overwrites the OnRoadMonth already put above with an empty string when
                        // the month is empty or null.
                        DefaultCar.put("OnRoadMonth", "");
                    }
                    // TotalMileage is a parsed integer when a trip distance exists but an empty
                    // string when it is null, so its JSON type depends on the input.
                    if (car.getTripDistance() != null) {
                        DefaultCar.put("TotalMileage", CarTextUtils.parseIntegerSafe(car.getTripDistance()));
                    } else {
                        DefaultCar.put("TotalMileage", "");
                    }
                    if (!CarTextUtils.isEmptyOrNull(car.getPropertyList())) {
                        // Parsing has its own catch so malformed property JSON drops only
                        // PropertyList and keeps the rest of DefaultCar; a parsed but empty array
                        // is also left out.
                        try {
                            JSONArray properties = new JSONArray(car.getPropertyList());
                            if (properties.length() > 0)
                                DefaultCar.put("PropertyList", properties);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    postData.put("DefaultCar", DefaultCar);
                }
                // Always sent, as an empty array when suiPidList is null or empty.
                JSONArray suiBianCengPidList = new JSONArray();
                if(createData.suiPidList != null &&
                        !createData.suiPidList.isEmpty()){
                    for(String pidStr : createData.suiPidList){
                        suiBianCengPidList.put(pidStr);
                    }
                }
                postData.put("suiBianCengPidList",suiBianCengPidList);
                jsonBody.put("postData", postData);
                jsonBody.put("channel", "8手机");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The body is serialized once here as UTF-8 JSON; later changes to the JSON objects
            // would not reach the request.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
            return RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class)
                    .getJavaOrderCreateOrder("/cl-oto-front-api/Paint/createPaintOrder", body)
                    .compose(BaseObserverSchedulers.applySchedulers(activity));
        }
        return null;
    }

    @Override
    public Observable<ResponseBody> getPromotion(BaseRxActivity activity, CreateOrderRequest createData) {
        if (activity != null && createData != null) {
            JSONObject postData = new JSONObject();
            JSONObject jsonBody = new JSONObject();
            try {
                // Every field, including channel, is added only when goods exist, so an empty
                // goods list posts an empty JSON object.
                if (createData.goodsInfo != null && createData.goodsInfo.size() > 0) {
                    postData.put("productId", createData.goodsInfo.get(0).getProductID());
                    postData.put("variantId", createData.goodsInfo.get(0).getVariantID());
                    if (!CarTextUtils.isEmptyOrNull(createData.province)) {
                        postData.put("province", createData.province);
                    }
                    if (!CarTextUtils.isEmptyOrNull(createData.city)) {
                        postData.put("city", createData.city);
                        // cityId is sent as a string and only together with a non-empty city,
                        // while province is checked on its own.
                        postData.put("cityId", "" + createData.cityId);
                    }
                    if(!CarTextUtils.isEmptyOrNull(createData.shopId)) {
                        postData.put("shopId", createData.shopId);
                    }
                    if(!CarTextUtils.isEmptyOrNull(createData.mians)) {
                        postData.put("mians", createData.mians);
                    }
                    JSONArray suiBianCengPidList = new JSONArray();
                    if(createData.suiPidList != null &&
                            !createData.suiPidList.isEmpty()){
                        for(String pidStr : createData.suiPidList){
                            suiBianCengPidList.put(pidStr);
                        }
                    }
                    postData.put("suiBianCengPidList", suiBianCengPidList);
                    postData.put("version", "1");
                    // Concatenation sends the text form of isEntireCarPaint rather than a JSON
                    // boolean.
                    postData.put("isEntireCarPaint", "" + createData.isEntireCarPaint);
                    jsonBody.put("postData", postData);
                    jsonBody.put("channel", "8手机");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
            return RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class)
                    .getSprayPaintRawResponse("/cl-oto-front-api/Paint/SelectPaintPromotion", body)
                    .compose(BaseObserverSchedulers.applySchedulers(activity));
        }
        return null;
    }

    @Override
    public Observable<ResponseBody> getOptionServiceList(BaseRxActivity activity, CreateOrderRequest createData) {
        if (activity != null && createData != null) {
            JSONObject postData = new JSONObject();
            JSONObject jsonBody = new JSONObject();
            try
            {
                // Product and variant are joined with a bar, for example product P1 and variant V2
                // give "P1|V2"; the product id is concatenated directly, so a null id becomes the
                // text "null".
                if (createData.goodsInfo != null && !createData.goodsInfo.isEmpty()) {
                    jsonBody.put("choosedPid", createData.goodsInfo.get(0).getProductID() + "|" +
                         CarTextUtils.emptyIfBlank(createData.goodsInfo.get(0).getVariantID()));
                }
                JSONArray surfaceList = new JSONArray();
                if(!CarTextUtils.isEmptyOrNull(createData.mians)) {
                    // Splitting on semicolons turns "a;b" into two surfaceList entries; unlike the
                    // other methods, these fields are added whether or not goods exist.
                    String[] mians = TextUtils.isEmpty(createData.mians) ? new String[0] : createData.mians.split(";");
                    if (mians != null && mians.length > 0) {
                        for (String surface : mians) {
                            surfaceList.put(surface);
                        }
                    }
                }
                jsonBody.put("surfaceList",surfaceList);

                if(!CarTextUtils.isEmptyOrNull(createData.shopId)) {
                    jsonBody.put("shopId", createData.shopId);
                }
                if (!CarTextUtils.isEmptyOrNull(createData.province)) {
                    jsonBody.put("province", createData.province);
                }
                if (!CarTextUtils.isEmptyOrNull(createData.city)) {
                    jsonBody.put("city", createData.city);
                }
                PriviRaDetailModel car = createData.car;
                if (car != null && !CarTextUtils.isEmptyOrNull(car.getVehicleID())) {
                    jsonBody.put("vehicleId", "" + car.getVehicleID());
                }

                // The names are reversed compared with the other methods: jsonBody holds the
                // fields and postData is the outer envelope that gets serialized.
                postData.put("postData",jsonBody);
                postData.put("channel", "8手机");
            }catch (Exception e){
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),postData.toString());
            // Only this call passes the body without a path argument.
            return RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class)
                    .getSprayPaintOptionServiceChargeList(body)
                    .compose(BaseObserverSchedulers.applySchedulers(activity));
        }else{
            return null;
        }

    }

    @Override
    public Observable<SprayDefaultShopData> getDefaultShop(BaseRxActivity activity, CreateOrderRequest createData) {
        if (activity != null && createData != null) {
            JSONObject postData = new JSONObject();
            JSONObject jsonBody = new JSONObject();
            try
            {
                if (createData.goodsInfo != null && !createData.goodsInfo.isEmpty()) {
                    // Every field below is added only when goods exist, so an empty goods list
                    // posts an empty JSON object.
                    postData.put("productId", createData.goodsInfo.get(0).getProductID());
                    postData.put("variantId", createData.goodsInfo.get(0).getVariantID());
                    if (!CarTextUtils.isEmptyOrNull(createData.province)) {
                        postData.put("province", createData.province);
                        // provinceId and cityId are put as their raw values here, not as strings,
                        // and only when the matching name is non-empty.
                        postData.put("provinceId", createData.provinceId);
                    }
                    if (!CarTextUtils.isEmptyOrNull(createData.city)) {
                        postData.put("city", createData.city);
                        postData.put("cityId", createData.cityId);
                    }
                    PriviRaDetailModel car = createData.car;
                    if (car != null && !CarTextUtils.isEmptyOrNull(car.getVehicleID())) {
                        postData.put("vehicleId", "" + car.getVehicleID());
                    }

                    if(!CarTextUtils.isEmptyOrNull(createData.shopId)) {
                        postData.put("shopId", createData.shopId);
                    }
                    if(!CarTextUtils.isEmptyOrNull(createData.mians)) {
                        postData.put("mians", createData.mians);
                    }

                    // Prefers the cached latitude from LocationHelper, falls back to
                    // LocationUtil2, and stays an empty string when both are empty; each source is
                    // read twice, once to test and once to use.
                    String latitude = "";
                    if(!CarTextUtils.isEmptyOrNull(LocationHelper.getCachedLatitude())) {
                        latitude = LocationHelper.getCachedLatitude();
                    }else if(!CarTextUtils.isEmptyOrNull(LocationUtil2.getLat(activity,""))) {
                        latitude = LocationUtil2.getLat(activity,"");
                    }
                    String longitude = "";
                    // Same fallback order as latitude, applied independently, so one coordinate
                    // may come from a different source than the other.
                    if(!CarTextUtils.isEmptyOrNull(LocationHelper.getCachedLongitude())) {
                        longitude = LocationHelper.getCachedLongitude();
                    }else if(!CarTextUtils.isEmptyOrNull(LocationUtil2.getLng(activity,""))) {
                        longitude = LocationUtil2.getLng(activity,"");
                    }
                    postData.put("latBegin",CarTextUtils.emptyIfBlank(latitude));
                    postData.put("lngBegin",CarTextUtils.emptyIfBlank(longitude));
                    postData.put("isEntireCarPaint", "" + createData.isEntireCarPaint);
                    jsonBody.put("postData",postData);
                    jsonBody.put("channel", "8手机");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonBody.toString());
            return RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class)
                    .getSprayPaintDefaultShop("/cl-oto-front-api/Paint/GetPaintDefaultShopV2",body)
                    .compose(BaseObserverSchedulers.applySchedulers(activity));
        }else {
            return null;
        }
    }

    @Override
    public Observable<ResponseBody> getServiceCharge(BaseRxActivity activity, CreateOrderRequest createData) {
        if (activity != null && createData != null) {
            JSONObject postData = new JSONObject();
            JSONObject jsonBody = new JSONObject();
            try
            {
                // Builds the same payload as getDefaultShop except that provinceId is left out and
                // cityId is sent as a string, then posts it to the product detail path and returns
                // the raw body.
                if (createData.goodsInfo != null && !createData.goodsInfo.isEmpty()) {
                    postData.put("productId", createData.goodsInfo.get(0).getProductID());
                    postData.put("variantId", createData.goodsInfo.get(0).getVariantID());
                    if (!CarTextUtils.isEmptyOrNull(createData.province)) {
                        postData.put("province", createData.province);
                    }
                    if (!CarTextUtils.isEmptyOrNull(createData.city)) {
                        postData.put("city", createData.city);
                        // As in getPromotion, cityId travels as text and only when a city name is
                        // present.
                        postData.put("cityId", "" + createData.cityId);
                    }
                    if(!CarTextUtils.isEmptyOrNull(createData.shopId)) {
                        postData.put("shopId", createData.shopId);
                    }
                    String latitude = "";
                    if(!CarTextUtils.isEmptyOrNull(LocationHelper.getCachedLatitude())) {
                        latitude = LocationHelper.getCachedLatitude();
                    }else if(!CarTextUtils.isEmptyOrNull(LocationUtil2.getLat(activity,""))) {
                        latitude = LocationUtil2.getLat(activity,"");
                    }
                    String longitude = "";
                    if(!CarTextUtils.isEmptyOrNull(LocationHelper.getCachedLongitude())) {
                        longitude = LocationHelper.getCachedLongitude();
                    }else if(!CarTextUtils.isEmptyOrNull(LocationUtil2.getLng(activity,""))) {
                        longitude = LocationUtil2.getLng(activity,"");
                    }
                    postData.put("latBegin",CarTextUtils.emptyIfBlank(latitude));
                    postData.put("lngBegin",CarTextUtils.emptyIfBlank(longitude));
                    PriviRaDetailModel car = createData.car;
                    if (car != null && !CarTextUtils.isEmptyOrNull(car.getVehicleID())) {
                        postData.put("vehicleId", "" + car.getVehicleID());
                    }
                    if(!CarTextUtils.isEmptyOrNull(createData.mians)) {
                        postData.put("mians", createData.mians);
                    }
                    // Sent even when no car or surfaces are set, so the server always receives the
                    // whole-car flag while goods exist.
                    postData.put("isEntireCarPaint", "" + createData.isEntireCarPaint);
                    jsonBody.put("postData",postData);
                    jsonBody.put("channel", "8手机");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonBody.toString());
            return RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class)
                    .getSprayPaintRawResponse("/cl-oto-front-api/Paint/GetPaintProductDetail",body)
                    .compose(BaseObserverSchedulers.applySchedulers(activity));
        }
        return null;
    }
}
