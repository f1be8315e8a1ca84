/*
 * Builds order-related request payloads from a CreateOrderRequest and returns RxJava Observables
 * that post them through OrderInfoAllLoadService instances created by RetrofitManager. Each method
 * first returns null when the activity or the request is null. It then copies goods, car, address
 * and region fields into an org.json body, a fastjson array or a string map, and chains schedulers
 * so results arrive on the Android main thread. Most chains also compose
 * BaseObserverSchedulers.applySchedulers(activity) or activity.bindToLifecycle(). Exceptions
 * thrown while building a payload are reported through DTReportAPI; several methods then return
 * null, so callers must null-check the result before subscribing.
 */
package app.order.submit;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProducts;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryUserExpectTime;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import com.alibaba.fastjson.JSON;
import com.dortemex.android.models.ModelsManager;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.order.contract.OrderSubmitContract;

/**
 * OrderSubmitContract.Model实现类
 */

public class OrderPriceServiceImpl implements OrderSubmitContract.View2 {

    public int mode;

    /**
     * Posts every goods line to the battery coupon-list endpoint as a UTF-8 JSON body. Each line
     * gets fixed defaults: no service, install shop "0", isInstall false and the first page.
     * Returns null when either argument is null or when building the body throws.
     */
    @SuppressLint("CheckResult")
    @Override
    public Observable<ResponseBody> fetchCouponList(BaseRxActivity activity, CreateOrderRequest createOrderRequest) {
        if (null == activity || null == createOrderRequest) {
            return null;
        }
        List<GoodsInfo> goodsInfo = createOrderRequest.goodsInfo;
        OrderInfoAllLoadService javaService = RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class);
        try {
            JSONObject jo = new JSONObject();
            JSONArray ja = new JSONArray();
            // A null or empty goods list still sends the request, with an empty products array.
            if (null != goodsInfo && !goodsInfo.isEmpty()) {
                for (int i = 0; i < goodsInfo.size(); i++) {
                    JSONObject jObject = new JSONObject();
                    // The ternaries replace a null id, quantity or activity id with "". With
                    // org.json, a null value removes the key instead of storing it.
                    jObject.put("ProductId", goodsInfo.get(i).getProductID() == null ? "" : goodsInfo.get(i).getProductID());
                    jObject.put("VariantId", goodsInfo.get(i).getVariantID() == null ? "" : goodsInfo.get(i).getVariantID());
                    jObject.put("Quantity", goodsInfo.get(i).getOrderNum() == null ? "" : goodsInfo.get(i).getOrderNum());
                    jObject.put("ActivityId", goodsInfo.get(i).getActivityId() == null ? "" : goodsInfo.get(i).getActivityId());
                    // A null value removes the key in org.json, so "Car" does not appear in the
                    // product objects sent here.
                    jObject.put("Car", null);
                    jObject.put("ServiceId", "");
                    jObject.put("InstallShopId", "0");
                    ja.put(jObject);
                }
            }
            jo.put("products", ja);
            jo.put("orderType", createOrderRequest.orderType);
            jo.put("UserID", createOrderRequest.userId);
            jo.put("province", createOrderRequest.province);
            jo.put("city", createOrderRequest.city);
            jo.put("cityId", createOrderRequest.cityId);
            //是否安装
            jo.put("isInstall", false);
            jo.put("pageIndex", "1");
            jo.put("channel", "8手机");
            // Only payMethod 4 maps to "1"; any other value, for example 3 or 0, maps to "2".
            jo.put("payMethod", createOrderRequest.payMethod == 4 ? "1" : "2");
            // The request runs on the io scheduler, and the final observeOn delivers the response
            // on the main thread after the applySchedulers transformer.
            return javaService.getJavaBatterCouponList("/cl-oto-front-api/BatteryOrder/SelectCouponList",
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString()))
                    .subscribeOn(Schedulers.io())
                    .compose(BaseObserverSchedulers.applySchedulers(activity))
                    .observeOn(AndroidSchedulers.mainThread());

        } catch (Exception e) {
            // After reporting the error, execution falls through to the return null below, so a
            // failure while building the body yields no Observable.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends region and install flags as a string map to the delivery-fee endpoint on
     * RetrofitManager instance 1. The activity is used only in the null check: this chain composes
     * neither applySchedulers nor a lifecycle binding. Without a try block, an exception while
     * building the map propagates to the caller.
     */
    @Override
    public Observable<ResponseBody> fetchDeliveryFee(BaseRxActivity activity, CreateOrderRequest createOrderRequest) {
        if (null == activity || null == createOrderRequest) {
            return null;
        }
        HashMap<String, String> pamars = new HashMap<>(0);
        // nullToEmpty keeps the map values non-null even when province or city are missing.
        pamars.put("Province", MyCenterUtil.nullToEmpty(createOrderRequest.province));
        pamars.put("City", MyCenterUtil.nullToEmpty(createOrderRequest.city));
        // shopId is added only when installing, and a blank shopId falls back to "0". Without
        // install, the key is absent.
        if (createOrderRequest.isInstall) {
            if (!MyCenterUtil.isEmptyString(createOrderRequest.shopId)) {
                pamars.put("shopId", createOrderRequest.shopId);
            } else {
                pamars.put("shopId", "0");
            }
        }
        // String concatenation turns the boolean into "true" or "false". isShopInstall below
        // carries the same value.
        pamars.put("isInstall", "" + createOrderRequest.isInstall);
        pamars.put("productType", "" + createOrderRequest.productType);
        pamars.put("isShopInstall", "" + createOrderRequest.isInstall);

        // subscribeOn(io) runs the call off the main thread, and observeOn returns the result to
        // the main thread.
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getGradeDeliveryFee(pamars)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the arrive-time query only for orderType "ChePing". Any other type skips the block
     * and returns null.
     */
    @Override
    public Observable<OrderArriveTimeData> fetchArriveTime(BaseRxActivity activity, CreateOrderRequest createOrderRequest) {
        if (null == activity || null == createOrderRequest) {
            return null;
        }
        StringBuilder sbPids = new StringBuilder();

        HashMap<String, String> pamars = new HashMap<>(0);
        String orderType = createOrderRequest.orderType;
        try {
            // A null orderType throws here; the catch below reports it and the method returns
            // null.
            if (orderType.equals("ChePing")) {//如果是车品
                // With null data, neither pids nor Products is added, but the other parameters are
                // still sent.
                if (null != createOrderRequest.data) {
                    JSONObject p = new JSONObject();
                    List<NewChePinProducts> products = createOrderRequest.data.getProducts();
                    if (null != products && !products.isEmpty()) {
                        for (int i = 0; i < products.size(); i++) {
                            // Products with an empty pid are left out of the semicolon list and
                            // the Products map. For example, pids A and B give "A;B;" with a
                            // trailing separator.
                            if (!MyCenterUtil.isEmptyString(products.get(i).getPid())) {
                                sbPids.append(products.get(i).getPid() + ";");
                                // A pid that appears twice is listed twice in the pids string but
                                // only once in Products, carrying the later num, because the JSON
                                // object keeps one value per key.
                                p.put(products.get(i).getPid(), products.get(i).getNum());
                            }
                        }
                    }
                    String pids = sbPids.toString();
                    // pids is left out only when it equals ";" or ";;". An empty product list
                    // gives "", which is still sent.
                    if (!TextUtils.equals(";", pids) && !TextUtils.equals(";;", pids)) {
                        pamars.put("pids", "" + pids);
                    }
                    // Products is sent whenever data is non-null, as "{}" when no product has a
                    // pid.
                    pamars.put("Products", p.toString());
                }
                if (createOrderRequest.isInstall) {
                    if (!MyCenterUtil.isEmptyString(createOrderRequest.shopId)) {
                        pamars.put("shopId", createOrderRequest.shopId);
                    } else {
                        pamars.put("shopId", "0");
                    }
                }
                // isBook is always "true" for this request. The map keys mix "Province" with
                // lowercase "city" and "district", and each is sent exactly as written.
                pamars.put("isBook", "true");
                pamars.put("isInstall", "" + createOrderRequest.isInstall);
                pamars.put("Province", MyCenterUtil.nullToEmpty(createOrderRequest.province));
                pamars.put("city", MyCenterUtil.nullToEmpty(createOrderRequest.city));
                pamars.put("district", MyCenterUtil.nullToEmpty(createOrderRequest.district));
                // type is copied without nullToEmpty; HashMap accepts a null value.
                pamars.put("type", createOrderRequest.type);
                // Unlike fetchCouponList, this chain has no subscribeOn. Thread placement is left
                // to the applySchedulers transformer and the final observeOn.
                return RetrofitManager.getInstance(1)
                        .createService(OrderInfoAllLoadService.class)
                        .getGetArriveTime(pamars)
                        .compose(BaseObserverSchedulers.applySchedulers(activity))
                        .observeOn(AndroidSchedulers.mainThread());
            }
        } catch (Exception e) {
            // Errors in building the query, including a null orderType, end here, and the method
            // returns null.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Serializes each goods line into a fastjson object with quantity, install shop, service and,
     * when present, a nested car object. The whole array is sent as one "products" string in a map
     * on RetrofitManager instance 1.
     */
    @Override
    public Observable<ChePinForCarProduct> fetchChePinCarProducts(BaseRxActivity activity, CreateOrderRequest createOrderRequest) {
        if (null == activity || null == createOrderRequest) {
            return null;
        }
        List<GoodsInfo> goodsInfo = createOrderRequest.goodsInfo;

        HashMap<String, String> map = new HashMap<>(0);
        com.alibaba.fastjson.JSONArray array = new com.alibaba.fastjson.JSONArray();
        if (null != goodsInfo && !goodsInfo.isEmpty()) {
            for (int i = 0; i < goodsInfo.size(); i++) {
                com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                jsonObject.put("ProductId", MyCenterUtil.nullToEmpty(goodsInfo.get(i).getProductID()));
                jsonObject.put("VariantId", MyCenterUtil.nullToEmpty(goodsInfo.get(i).getVariantID()));
                jsonObject.put("Quantity", MyCenterUtil.nullToEmpty(goodsInfo.get(i).getOrderNum()));
                jsonObject.put("ActivityId", MyCenterUtil.nullToEmpty(goodsInfo.get(i).getActivityId()));

                // With a shop, both its id and name are sent. Without one, InstallShopId becomes
                // "0" and InstallShop is omitted.
                if (goodsInfo.get(i).getMshop() != null) {
                    jsonObject.put("InstallShopId", goodsInfo.get(i).getMshop().getShopId());
                    jsonObject.put("InstallShop", goodsInfo.get(i).getMshop().getShopName());
                } else {
                    jsonObject.put("InstallShopId", "0");
                }
                // ServiceId appears only when the line has a service; a null service id becomes
                // "".
                if (goodsInfo.get(i).getmTrieServices() != null) {
                    jsonObject.put("ServiceId", goodsInfo.get(i).getmTrieServices().getSeriverID() != null ?
                            goodsInfo.get(i).getmTrieServices().getSeriverID() : "");
                }
                PriviRaDetailModel carInfo = goodsInfo.get(i).getmPriviRaDetailModel();
                if (carInfo != null) {
                    com.alibaba.fastjson.JSONObject car = new com.alibaba.fastjson.JSONObject();
                    // Brand and VehicleBrand are both filled from getBrand.
                    car.put("Brand", MyCenterUtil.nullToEmpty(carInfo.getBrand()));
                    car.put("VehicleBrand", MyCenterUtil.nullToEmpty(carInfo.getBrand()));
                    car.put("ProductID", MyCenterUtil.nullToEmpty(carInfo.getVehicleID()));
                    car.put("Vehicle", MyCenterUtil.nullToEmpty(carInfo.getVehicleName()));
                    car.put("Nian", MyCenterUtil.nullToEmpty(carInfo.getNian()));
                    car.put("PaiLiang", MyCenterUtil.nullToEmpty(carInfo.getPaiLiang()));
                    car.put("LiYangID", MyCenterUtil.nullToEmpty(carInfo.getLiYangID()));
                    car.put("SalesName", MyCenterUtil.nullToEmpty(carInfo.getLiYangName()));
                    car.put("TID", MyCenterUtil.nullToEmpty(carInfo.getTID()));
                    car.put("CarId", MyCenterUtil.nullToEmpty(carInfo.getPKID()));
                    car.put("carNumber", MyCenterUtil.nullToEmpty(carInfo.getCarNumber()));
                    car.put("OnRoadMonth", MyCenterUtil.nullToEmpty(carInfo.getOnRoadMonth()));
                    // OnRoadMonth is expected as "year-month". For example, "2015-06" gives
                    // BuyYear "2015" and BuyMonth "06". A value like "2015-" gives an empty
                    // BuyMonth.
                    if (!MyCenterUtil.isEmptyString(carInfo.getOnRoadMonth()) && carInfo.getOnRoadMonth().contains("-")) {
                        // The limit -1 keeps trailing empty strings, so index 1 exists even for
                        // "2015-". With the default limit, that input would split into one element
                        // and index 1 would throw. Extra parts are ignored; for example,
                        // "2015-06-01" still gives BuyMonth "06".
                        car.put("BuyYear", carInfo.getOnRoadMonth().split("-", -1)[0]);
                        car.put("BuyMonth", carInfo.getOnRoadMonth().split("-", -1)[1]);
                    }
                    // A null distance sends TotalMileage "". For a non-null value, "12000" is sent
                    // as is. "0" is omitted, and so is a non-numeric value such as "12 km", whose
                    // parse failure is reported and leaves tripDistance at 0.
                    if (carInfo.getTripDistance() != null) {
                        int tripDistance = 0;
                        try {
                            tripDistance = Integer.parseInt(carInfo.getTripDistance());
                        } catch (Exception e) {
                            DTReportAPI.reportException(e, null);
                        }
                        if (tripDistance != 0) {
                            car.put("TotalMileage", carInfo.getTripDistance());
                        }
                    } else {
                        car.put("TotalMileage", "");
                    }
                    // PropertyList is parsed into a real JSON array. An empty array is omitted,
                    // and a parse failure is reported and sends an empty string instead.
                    if (!MyCenterUtil.isEmptyString(carInfo.getPropertyList())) {
                        //车辆特殊参数
                        try {
                            com.alibaba.fastjson.JSONArray propertyList = JSON.parseArray(carInfo.getPropertyList());
                            if (propertyList != null && !propertyList.isEmpty()) {
                                car.put("PropertyList", propertyList);
                            }
                        } catch (Exception e) {
                            DTReportAPI.reportException(e, null);
                            car.put("PropertyList", "");
                        }
                    }
                    // Car is attached only when the line has car info. Lines without it have no
                    // Car key.
                    jsonObject.put("Car", car);
                }
                array.add(jsonObject);
            }
        }
        // The fastjson array is flattened to its JSON text, so the server receives products as a
        // string parameter.
        map.put("products", "" + array.toString());
        // Same shopId rule as the other map-based requests: it is added only when installing, with
        // "0" for a blank id.
        if (createOrderRequest.isInstall) {
            if (!MyCenterUtil.isEmptyString(createOrderRequest.shopId)) {
                map.put("shopId", createOrderRequest.shopId);
            } else {
                map.put("shopId", "0");
            }
        }
        map.put("userId", createOrderRequest.userId);
        map.put("province", MyCenterUtil.nullToEmpty(createOrderRequest.province));
        map.put("city", MyCenterUtil.nullToEmpty(createOrderRequest.city));
        map.put("channel", "8手机");
        map.put("isInstall", "" + createOrderRequest.isInstall);

        // No try block wraps this method, so an exception from the loop above reaches the caller
        // instead of being reported.
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                .getFirmOrderDataForCarProductChePin(map)
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Delegates body building to the request's getForBatteryOrderParams, passing the request and
     * its orderType, and posts the result as UTF-8 JSON to the create-order path on instance 9.
     */
    @Override
    public Observable<ResponseBody> submitOrder(BaseRxActivity activity, CreateOrderRequest createOrderRequest) {
        if (null == activity || null == createOrderRequest) {
            return null;
        }
        OrderInfoAllLoadService javaService = RetrofitManager.getInstance(9)
                .createService(OrderInfoAllLoadService.class);
        try {
            JSON jsonObject = createOrderRequest.getForBatteryOrderParams(createOrderRequest, createOrderRequest.orderType);
            return javaService.getJavaOrderCreateOrder("cl-ordering-aggregator/ordering/createOrder",
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            jsonObject.toString()))
                    .subscribeOn(Schedulers.io())
                    .compose(BaseObserverSchedulers.applySchedulers(activity))
                    .observeOn(AndroidSchedulers.mainThread());

        } catch (Exception e) {
            // An exception from building or serializing the parameters, including a null result at
            // toString, is reported here and the method returns null.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 汽车电池订单确认信息
     */
    @SuppressLint("CheckResult")
    @Override
    public Observable fetchConfirmOrderData(BaseRxActivity activity, CreateOrderRequest createOrderRequest) {
        // Builds the battery confirm-order body: a products list with an extra entry for each
        // attached service, vehicle, region, coordinates, contact, operation history and user.
        // sendGift stays null when the arguments are null or building fails. The returned chain
        // only composes applySchedulers, with no explicit subscribeOn or observeOn.
        if (null == activity || null == createOrderRequest) {
            return null;
        }

        List<GoodsInfo> goodsInfo = createOrderRequest.goodsInfo;
        Observable sendGift = null;
        OrderInfoAllLoadService javaService = RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class);
        try {
            JSONObject jo = new JSONObject();
            JSONArray ja = new JSONArray();
            if (null != goodsInfo && !goodsInfo.isEmpty()) {
                for (int i = 0; i < goodsInfo.size(); i++) {
                    JSONObject jObject = new JSONObject();
                    jObject.put("ProductId", MyCenterUtil.nullToEmpty(goodsInfo.get(i).getProductID()));
                    jObject.put("VariantId", MyCenterUtil.nullToEmpty(goodsInfo.get(i).getVariantID()));
                    jObject.put("Quantity", MyCenterUtil.nullToEmpty(goodsInfo.get(i).getOrderNum()));
                    ja.put(jObject);
                    // The service's productID is read as "productId|variantId" and becomes its own
                    // products entry right after its goods line.
                    if (goodsInfo.get(i).getmTrieServices() != null && !MyCenterUtil.isEmptyString(goodsInfo.get(i).getmTrieServices().getProductID())) {
                        JSONObject futuWork = new JSONObject();
                        // The pipe is escaped because split takes a regex. "P1|V1" gives ProductId
                        // P1 and VariantId V1; "P1" or "P1|" gives ProductId P1 only, since
                        // trailing empty parts are dropped; "|V1" gives ProductId "" and VariantId
                        // V1.
                        String[] str = goodsInfo.get(i).getmTrieServices().getProductID().split("\\|");
                        try {
                            if (str.length > 1) {
                                String proId = "";
                                if (str[0] != null) {
                                    proId = proId + str[0];
                                }
                                futuWork.put("ProductId", proId);
                                String variantId = "";
                                if (str[1] != null) {
                                    variantId = variantId + str[1];
                                }
                                futuWork.put("VariantId", variantId);
                            } else {
                                String proId = "";
                                if (str[0] != null) {
                                    proId = proId + str[0];
                                }
                                futuWork.put("ProductId", proId);
                            }
                        } catch (Exception e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                        // The service entry's Quantity comes from the service quantity, or "" when
                        // it is null, independent of the goods line's own quantity.
                        futuWork.put("Quantity", goodsInfo.get(i).getmTrieServices().getSeriverQuantity() != null ?
                                goodsInfo.get(i).getmTrieServices().getSeriverQuantity() : "");
                        ja.put(futuWork);
                    }
                }
            }

            // products is stored as the array's JSON text, so the server receives a string field
            // rather than a nested array.
            jo.put("products", ja.toString());
            PriviRaDetailModel carInfo = createOrderRequest.car;

            if (carInfo != null) {
                JSONObject carJson = new JSONObject();
                carJson.put("vehicleId", MyCenterUtil.nullToEmpty(carInfo.getVehicleID()));
                // vehicleName uses ModelsManager's display name for the car rather than the raw
                // vehicle name getter.
                String diffVehicleName = ModelsManager.getInstance().getDisplayName(carInfo);
                carJson.put("vehicleName", diffVehicleName);
                carJson.put("brand", MyCenterUtil.nullToEmpty(carInfo.getBrand()));
                carJson.put("paiLiang", MyCenterUtil.nullToEmpty(carInfo.getPaiLiang()));
                carJson.put("nian", MyCenterUtil.nullToEmpty(carInfo.getNian()));
                carJson.put("salesName", MyCenterUtil.nullToEmpty(carInfo.getLiYangName()));
                carJson.put("tid", MyCenterUtil.nullToEmpty(carInfo.getTID()));
                carJson.put("carId", MyCenterUtil.nullToEmpty(carInfo.getPKID()));
                jo.put("vehicle", carJson);
            }
            // Each region level is sent together with its id, and only when its name is not blank;
            // the same rule applies to city and district below.
            if (!TextUtil.isBlankText(createOrderRequest.province)) {
                jo.put("province", createOrderRequest.province);
                jo.put("provinceId", createOrderRequest.provinceId);
            }
            // Coordinates are sent only when an address exists and both lat and lng are non-blank.
            if (null != createOrderRequest.address
                    && !TextUtil.isBlankText(createOrderRequest.address.getLat())
                    && !TextUtil.isBlankText(createOrderRequest.address.getLng())) {
                double lat = TextUtil.parseDoubleSafe(createOrderRequest.address.getLat());
                double lng = TextUtil.parseDoubleSafe(createOrderRequest.address.getLng());
                jo.put("lat", lat);
                jo.put("lng", lng);
            }
            if (!TextUtil.isBlankText(createOrderRequest.city)) {
                jo.put("city", createOrderRequest.city);
                jo.put("cityId", createOrderRequest.cityId);
            }
            if (!TextUtil.isBlankText(createOrderRequest.district)) {
                jo.put("district", createOrderRequest.district);
                jo.put("districtId", createOrderRequest.districtId);
            }

            jo.put("proofScene", createOrderRequest.proofScene);
            jo.put("proofId", createOrderRequest.proofId);

            // defaultedContactPerson needs a non-blank address id, while addressRemark is sent for
            // any non-null address.
            if (null != createOrderRequest.address) {
                if (!TextUtil.isBlankText(createOrderRequest.address.getAddressID())) {
                    JSONObject userInfo = new JSONObject();
                    userInfo.put("addressId", createOrderRequest.address.getAddressID());
                    userInfo.put("mobile", createOrderRequest.address.getCellphone());
                    userInfo.put("consignee", createOrderRequest.address.getConsignees());
                    jo.put("defaultedContactPerson", userInfo);
                }
                jo.put("addressRemark", createOrderRequest.address.getRemark());
            }

            //操作记录
            JSONArray operationHistoryArray = new JSONArray();
            List<Integer> operationHistory = createOrderRequest.operationHistory;
            if (null != operationHistory && !operationHistory.isEmpty()) {
                for (Integer history : createOrderRequest.operationHistory) {
                    // A null element in the history list throws at intValue. The outer catch then
                    // reports it and the method returns null.
                    operationHistoryArray.put(history.intValue());
                }
            }
            jo.put("operationHistory", operationHistoryArray);
            jo.put("frequency", createOrderRequest.frequency);
            //用户ID
            jo.put("userId", createOrderRequest.userId);
            jo.put("channel", "8手机");
            // The request is built here but not sent; the HTTP call happens only when the caller
            // subscribes.
            sendGift = javaService.getJavaBatteryServiceGiftDeliveryFee("/cl-oto-front-api/BatteryOrder/GetConfirmOrderDataForBattery",
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString()))
                    .compose(BaseObserverSchedulers.applySchedulers(activity));
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return sendGift;
    }

    /**
     * 获取UserExpectTime
     */
    @Override
    public Observable<BatteryUserExpectTime> fetchUserExpectTime(BaseRxActivity activity, CreateOrderRequest createOrderRequest) {
        // Sends pids as "productId|variantId" strings, plus region names, ids and coordinates, to
        // the expect-time config endpoint. It then unwraps the Response to its data.
        if (null == activity || null == createOrderRequest) {
            return null;
        }
        JSONObject jo = new JSONObject();
        try {
            List<GoodsInfo> goodsInfo = createOrderRequest.goodsInfo;
            JSONArray ja = new JSONArray();
            if (null != goodsInfo && !goodsInfo.isEmpty()) {
                for (int i = 0; i < goodsInfo.size(); i++) {
                    String productId = goodsInfo.get(i).getProductID();
                    String variantId = goodsInfo.get(i).getVariantID();
                    // Lines with a blank product id are skipped. A null variant still produces a
                    // pid, for example "P1|".
                    if (!TextUtil.isBlankText(productId)) {
                        String pids = productId + "|" + TextUtil.nullToEmpty(variantId);
                        ja.put(pids);
                    }
                }
            }
            jo.put("channel", "8手机");
            jo.put("districtId", "" + createOrderRequest.districtId);
            jo.put("cityId", createOrderRequest.cityId);
            jo.put("provinceId", createOrderRequest.provinceId);
            jo.put("provinceName", createOrderRequest.province);
            jo.put("cityName", createOrderRequest.city);
            jo.put("districtName", createOrderRequest.district);
            jo.put("pids", ja);
            // The address is read without a null check. A null address throws inside the try, so
            // lng and lat are left out while the body built so far is still sent.
            if (!TextUtil.isBlankText(createOrderRequest.address.getLng())
                    && !TextUtil.isBlankText(createOrderRequest.address.getLat())) {
                jo.put("lng", TextUtil.parseDoubleSafe(createOrderRequest.address.getLng()));
                jo.put("lat", TextUtil.parseDoubleSafe(createOrderRequest.address.getLat()));
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // The body is built outside the try, so even after a caught exception the request goes out
        // with whatever fields were added before it.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jo.toString());
        // map(Response::getData) passes on only the data part. In RxJava 2, a null data value ends
        // the stream with a NullPointerException error. bindToLifecycle ties the subscription to
        // the activity's lifecycle.
        return RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class)
                .getUserExpectTimeConfig(body)
                .map(Response::getData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle());
    }

    /**
     * Sends product pids, each followed by its service's product id when present, nested under
     * postData together with region names. channel is the only other top-level field. The response
     * is typed directly as BatteryServiceData, with no Response unwrapping.
     */
    @Override
    public Observable<BatteryServiceData> fetchBatteryServiceData(BaseRxActivity activity, CreateOrderRequest createOrderRequest) {
        if (null == activity || null == createOrderRequest) {
            return null;
        }
        JSONObject jo = new JSONObject();
        try {
            List<GoodsInfo> goodsInfo = createOrderRequest.goodsInfo;
            JSONArray ja = new JSONArray();
            if (null != goodsInfo && !goodsInfo.isEmpty()) {
                for (int i = 0; i < goodsInfo.size(); i++) {
                    String productId = goodsInfo.get(i).getProductID();
                    String variantId = goodsInfo.get(i).getVariantID();
                    // A service id is added only when its goods line has a non-blank product id.
                    // For example, P1/V1 with service "S1|SV1" gives ["P1|V1", "S1|SV1"].
                    if (!TextUtil.isBlankText(productId)) {
                        String pids = productId + "|" + TextUtil.nullToEmpty(variantId);
                        ja.put(pids);
                        if (goodsInfo.get(i).getmTrieServices() != null) {
                            String serverId = goodsInfo.get(i).getmTrieServices().getProductID();
                            if (!MyCenterUtil.isEmptyString(serverId)) {
                                ja.put(serverId);
                            }
                        }
                    }
                }
            }
            jo.put("channel", "8手机");
            JSONObject postData = new JSONObject();
            // districtId is converted to a string by concatenation, while the region names are
            // passed as they are.
            postData.put("districtId", "" + createOrderRequest.districtId);
            postData.put("provinceName", createOrderRequest.province);
            postData.put("cityName", createOrderRequest.city);
            postData.put("districtName", createOrderRequest.district);
            postData.put("products", ja);
            jo.put("postData", postData);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // As in fetchUserExpectTime, the body is created after the try, so a caught error still
        // sends a partly filled payload.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jo.toString());
        // Chain order: the call runs on io, results return to the main thread, and bindToLifecycle
        // ends the stream with the activity's lifecycle.
        return RetrofitManager.getInstance(9)
                .createService(OrderInfoAllLoadService.class)
                .getUserBatteryExpectTimeConfig(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle());
    }

    @Override
    public Observable<DeductionAmount> fetchDeductionAmount(BaseRxActivity activity, CreateOrderRequest createOrderRequest) {
        return null;
    }
}
