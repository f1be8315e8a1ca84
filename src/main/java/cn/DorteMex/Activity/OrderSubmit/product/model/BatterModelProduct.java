/*
 * Builds the network requests for a battery order from a CreateOrderRequest and hands back
 * Observables for the caller to subscribe to. Each method turns the request's goods list, address
 * and install choice into either a form map or a JSON body. It passes that to an
 * OrderInfoAllLoadService created from a numbered RetrofitManager instance, then adds threading or
 * lifecycle operators. Several methods flatten the goods list so that an attached service becomes
 * an extra product entry. Every method returns null when the activity or the request is null, so
 * callers must check before subscribing. The one field, o2oSiteActive, is rewritten on each
 * getBatteryServiceGiftDeliveryFee2 call.
 */
package cn.DorteMex.Activity.OrderSubmit.product.model;

import app.shared.util.helper.ApiHelper;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProducts;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeConfig;
import cn.DorteMex.Activity.OrderSubmit.product.contract.BatterContract;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.initconfig.SetInitDate;

import com.alibaba.fastjson.JSON;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class BatterModelProduct implements BatterContract.Model {
    /**
     * Asks the RetrofitManager instance 9 service for the battery timeliness configuration. It
     * posts the goods as product code strings plus the district ID in a JSON body, the same body
     * getUserExpectTimeConfig2 builds.
     */
    @Override
    public Observable<BatteryServiceData> getBatteryExpectTimeConfig(BaseRxActivity activity, CreateOrderRequest orderRequest) {
        if (activity == null) {
            return null;
        }
        if (orderRequest == null) {
            return null;
        }
        // Built with org.json, whose put can throw JSONException; any failure is caught below and
        // whatever was added so far is still sent.
        JSONObject paramsJson = new JSONObject();
        try {
            List<GoodsInfo> orderGoodsInfoArrayList = orderRequest.goodsInfo;
            JSONArray orderJsonArray = new JSONArray();
            // Each goods line with a non-blank product ID adds one string: the product ID followed
            // directly by the variant ID, with no separator, e.g. "P1" and "V2" give "P1V2". A
            // line with a blank product ID is skipped together with its attached service.
            if (orderGoodsInfoArrayList != null && !orderGoodsInfoArrayList.isEmpty()) {
                for (int j = 0; j < orderGoodsInfoArrayList.size(); j++) {
                    String pid = orderGoodsInfoArrayList.get(j).getProductID();
                    String vid = orderGoodsInfoArrayList.get(j).getVariantID();
                    if(!StringUtil.isBlank(pid)){
                        orderJsonArray.put(pid+StringUtil.emptyIfBlank(vid));
                        // 附带的服务也加入商品列表
                        if(orderGoodsInfoArrayList.get(j).getmTrieServices()!=null){
                            String sid = orderGoodsInfoArrayList.get(j).getmTrieServices().getProductID();
                            if(!MyCenterUtil.isEmpty(sid)) {
                                // The attached service ID is sent as stored, as its own entry
                                // after its parent product, so one line with a service yields two
                                // entries.
                                orderJsonArray.put( sid);
                            }
                        }
                    }

                }

            }

            paramsJson.put("channel", "8手机");
            // Resulting body: {"channel": ..., "postData": {"districtId": "<id>", "products":
            // [...]}}, with districtId sent as a string.
            JSONObject postData = new JSONObject();
            postData.put("districtId",orderRequest.districtId+"");
            postData.put("products", orderJsonArray);
            paramsJson.put("postData", postData);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JSON is posted as the raw request body with a UTF-8 JSON media type rather than as
        // form fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJson.toString());
        RetrofitManager retrofit = RetrofitManager.getInstance(9);
        // Runs the request on the IO scheduler, delivers results on the Android main thread and is
        // composed with the activity's bindToLifecycle transformer.
        return retrofit.createService(OrderInfoAllLoadService.class).getUserBatteryExpectTimeConfig(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<BatteryServiceData>bindToLifecycle());
    }

    //根据车品ID查询车型信息
    @Override
    public Observable<ChePinForCarProduct> getFirmOrderDataForCarProduct(BaseRxActivity activity, CreateOrderRequest orderRequest) {
        if (activity == null) {
            return null;
        }
        if (orderRequest == null) {
            return null;
        }
        // Sends each goods line as a JSON object with product, variant, quantity, activity,
        // install shop, service and car details. The lines are serialized into the "products" form
        // field and the request goes to RetrofitManager instance 1.
        List<GoodsInfo> orderGoodsInfo = orderRequest.goodsInfo;
        // This method uses fastjson's JSONArray, unlike the org.json classes in the timeliness
        // methods, and turns it into a string for the form field.
        Map<String, String> tmpParamMapdata = new HashMap<>(0);
        com.alibaba.fastjson.JSONArray goodsInfoArray = new com.alibaba.fastjson.JSONArray();
        if (orderGoodsInfo != null && !orderGoodsInfo.isEmpty()) {
            for (int i = 0; i < orderGoodsInfo.size(); i++) {
                com.alibaba.fastjson.JSONObject orderGoodsInfoJson = new com.alibaba.fastjson.JSONObject();
                orderGoodsInfoJson.put("ProductId", MyCenterUtil.emptyIfNull(orderGoodsInfo.get(i).getProductID()));
                orderGoodsInfoJson.put("VariantId", MyCenterUtil.emptyIfNull(orderGoodsInfo.get(i).getVariantID()));
                orderGoodsInfoJson.put("Quantity", MyCenterUtil.emptyIfNull(orderGoodsInfo.get(i).getOrderNum()));
                orderGoodsInfoJson.put("ActivityId", MyCenterUtil.emptyIfNull(orderGoodsInfo.get(i).getActivityId()));
                // Without a chosen shop the line gets InstallShopId "0" and no InstallShop name.
                if (orderGoodsInfo.get(i).getMshop() != null) {
                    orderGoodsInfoJson.put("InstallShopId", orderGoodsInfo.get(i).getMshop().getShopId());
                    orderGoodsInfoJson.put("InstallShop", orderGoodsInfo.get(i).getMshop().getShopName());
                } else {
                    orderGoodsInfoJson.put("InstallShopId", "0");
                }
                //设置服务ID
                if(orderGoodsInfo.get(i).getmTrieServices()!=null){
                    // ServiceId is set only when a service is attached, and falls back to an empty
                    // string when that service's ID is null.
                    orderGoodsInfoJson.put("ServiceId",orderGoodsInfo.get(i).getmTrieServices().getSeriverID()!=null?orderGoodsInfo.get(i).getmTrieServices().getSeriverID():"");
                }
                PriviRaDetailModel priviRaDetailModel = orderGoodsInfo.get(i).getmPriviRaDetailModel();
                // The Car object is added only when the line has vehicle detail; Brand and
                // VehicleBrand both carry the same brand value.
                if (priviRaDetailModel != null) {
                    com.alibaba.fastjson.JSONObject json_car = new com.alibaba.fastjson.JSONObject();
                    json_car.put("Brand", MyCenterUtil.emptyIfNull(priviRaDetailModel.getBrand()));
                    json_car.put("VehicleBrand", MyCenterUtil.emptyIfNull(priviRaDetailModel.getBrand()));
                    json_car.put("ProductID", MyCenterUtil.emptyIfNull(priviRaDetailModel.getVehicleID()));
                    json_car.put("Vehicle", MyCenterUtil.emptyIfNull(priviRaDetailModel.getVehicleName()));
                    json_car.put("Nian", MyCenterUtil.emptyIfNull(priviRaDetailModel.getNian()));
                    json_car.put("PaiLiang", MyCenterUtil.emptyIfNull(priviRaDetailModel.getPaiLiang()));
                    json_car.put("LiYangID", MyCenterUtil.emptyIfNull(priviRaDetailModel.getLiYangID()));
                    json_car.put("SalesName", MyCenterUtil.emptyIfNull(priviRaDetailModel.getLiYangName()));
                    json_car.put("PaiLiang", MyCenterUtil.emptyIfNull(priviRaDetailModel.getPaiLiang()));
                    json_car.put("TID", MyCenterUtil.emptyIfNull(priviRaDetailModel.getTID()));
                    json_car.put("CarId", MyCenterUtil.emptyIfNull(priviRaDetailModel.getPKID()));
                    json_car.put("carNumber", MyCenterUtil.emptyIfNull(priviRaDetailModel.getCarNumber()));
                    json_car.put("OnRoadMonth", MyCenterUtil.emptyIfNull(priviRaDetailModel.getOnRoadMonth()));
                    // OnRoadMonth is also split on "-": with "x-y", BuyYear is "x" and BuyMonth is
                    // "y"; without a "-" neither field is sent.
                    if (!MyCenterUtil.isEmpty(priviRaDetailModel.getOnRoadMonth()) && priviRaDetailModel.getOnRoadMonth().contains("-")) {
                        json_car.put("BuyYear", priviRaDetailModel.getOnRoadMonth().split("-")[0]);
                        json_car.put("BuyMonth", priviRaDetailModel.getOnRoadMonth().split("-")[1]);
                    }
                    // TotalMileage follows three cases. A null trip distance sends "". A value
                    // that parses to a non-zero integer, such as "12000", is sent as given. "0" or
                    // a non-numeric value like "abc" leaves mileage at 0, so the key is left out.
                    int mileage = 0;
                    if (priviRaDetailModel.getTripDistance() != null) {
                        try {
                            mileage = Integer.parseInt(priviRaDetailModel.getTripDistance());
                        } catch (Exception ignored) {
                        }
                        if (mileage != 0) {
                            json_car.put("TotalMileage", priviRaDetailModel.getTripDistance());
                        }
                    } else {
                        json_car.put("TotalMileage", "");
                    }
                    // The stored property list is parsed with fastjson and attached as an array
                    // only when it is non-empty; text that fails to parse sends PropertyList as an
                    // empty string instead.
                    if (!MyCenterUtil.isEmpty(priviRaDetailModel.getPropertyList())) {
                        try {
                            com.alibaba.fastjson.JSONArray jsonArray = JSON.parseArray(priviRaDetailModel.getPropertyList());
                            if (jsonArray != null && !jsonArray.isEmpty()) {
                                json_car.put("PropertyList", jsonArray);
                            }

                        } catch (Exception e) {
                            json_car.put("PropertyList", "");
                        }
                    }
                    orderGoodsInfoJson.put("Car", json_car);
                }

                goodsInfoArray.add(orderGoodsInfoJson);

            }
        }
        tmpParamMapdata.put("products", goodsInfoArray.toString()+"");
        // shopId is sent only for installation orders, with "0" when no shop ID is set.
        if (orderRequest.isInstall) {
            if (!MyCenterUtil.isEmpty(orderRequest.shopId)) {
                tmpParamMapdata.put("shopId", orderRequest.shopId);
            } else {
                tmpParamMapdata.put("shopId", "0");
            }
        }

        // userId is passed without a null fallback, unlike province and city.
        tmpParamMapdata.put("userId", orderRequest.userId);
        tmpParamMapdata.put("province", MyCenterUtil.emptyIfNull(orderRequest.province));
        tmpParamMapdata.put("city", MyCenterUtil.emptyIfNull(orderRequest.city));
        tmpParamMapdata.put("channel", "8手机");
        tmpParamMapdata.put("isInstall", "" + orderRequest.isInstall);
        RetrofitManager retrofit = RetrofitManager.getInstance(1);
        // Preparation of the call is left to ApiHelper.prepare with the activity; only the
        // main-thread observeOn is added here.
        return ApiHelper.prepare(activity, retrofit.createService(OrderInfoAllLoadService.class).getFirmOrderDataForCarProductChePin(tmpParamMapdata))
                    .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Requests the coupon list for the goods from RetrofitManager instance 1 as a form map. Each
     * goods line is sent with empty Car and ServiceId and shop "0", and an attached service
     * follows as a separate product entry.
     */
    @Override
    public Observable<ConfirmCouponData> getBatterCouponList2(BaseRxActivity activity, CreateOrderRequest orderRequest) {
        if (activity == null) {
            return null;
        }
        if (orderRequest == null) {
            return null;
        }

        com.alibaba.fastjson.JSONArray goodsInfoArray = new com.alibaba.fastjson.JSONArray();

        List<GoodsInfo> orderGoodsInfo = orderRequest.goodsInfo;

        Map<String, String> tmpParamMapdata = new HashMap<>(0);

        if (orderGoodsInfo != null && !orderGoodsInfo.isEmpty()) {
            for (int i = 0; i < orderGoodsInfo.size(); i++) {
                com.alibaba.fastjson.JSONObject orderGoodsInfoJson = new com.alibaba.fastjson.JSONObject();
                // Null product, variant, quantity and activity values become empty strings, so
                // every key is present in each entry.
                orderGoodsInfoJson.put("ProductId", orderGoodsInfo.get(i).getProductID() != null ? orderGoodsInfo.get(i).getProductID() : "");
                orderGoodsInfoJson.put("VariantId", orderGoodsInfo.get(i).getVariantID() != null ? orderGoodsInfo.get(i).getVariantID() : "");
                orderGoodsInfoJson.put("Quantity", orderGoodsInfo.get(i).getOrderNum() != null ? orderGoodsInfo.get(i).getOrderNum() : "");
                orderGoodsInfoJson.put("ActivityId", orderGoodsInfo.get(i).getActivityId() != null ? orderGoodsInfo.get(i).getActivityId() : "");
                orderGoodsInfoJson.put("Car", "");
                orderGoodsInfoJson.put("ServiceId", "");
                orderGoodsInfoJson.put("InstallShopId", "0");
                goodsInfoArray.add(orderGoodsInfoJson);
                // 附带的服务作为单独的商品加入
                if (orderGoodsInfo.get(i).getmTrieServices() != null) {
                    String sid = orderGoodsInfo.get(i).getmTrieServices().getProductID();
                    if (!MyCenterUtil.isEmpty(sid)) {
                        com.alibaba.fastjson.JSONObject serverJson = new com.alibaba.fastjson.JSONObject();
                        // The service ID may hold a product and a variant joined by "|"; the pipe
                        // is escaped because split takes a regular expression. "S1|V9" gives
                        // ProductId "S1" and VariantId "V9", while "S1" gives ProductId "S1" and
                        // an empty VariantId.
                        String[] sids = sid.split("\\|");
                        try {
                            if (sids.length > 1) {
                                serverJson.put("ProductId", sids[0] == null ? "" : sids[0] + "");
                                serverJson.put("VariantId", sids[1] == null ? "" : sids[1]);
                            } else {
                                serverJson.put("ProductId", sids[0] == null ? "" : sids[0] + "");
                                serverJson.put("VariantId", "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The service quantity comes from the attached service, not from the
                        // parent line's order count.
                        serverJson.put("Quantity", orderGoodsInfo.get(i).getmTrieServices().getSeriverQuantity());
                        serverJson.put("ActivityId", "");
                        serverJson.put("Car", "");
                        serverJson.put("ServiceId", "");
                        serverJson.put("InstallShopId", "0");
                        goodsInfoArray.add(serverJson);
                    }

                }

            }
        }
        tmpParamMapdata.put("products", goodsInfoArray.toString() + "");
        tmpParamMapdata.put("ordertype", "BaoYang");
        tmpParamMapdata.put("UserID", orderRequest.userId);
        // province and city are put without a null fallback here, unlike the other methods that
        // wrap them with emptyIfNull.
        tmpParamMapdata.put("province", orderRequest.province);
        tmpParamMapdata.put("city", orderRequest.city);
        tmpParamMapdata.put("cityId", orderRequest.cityId + "");

        // isInstall is the literal "false" and only page 1 is requested, whatever the order's
        // install choice.
        tmpParamMapdata.put("isInstall", "false");
        tmpParamMapdata.put("pageIndex", "1");
        tmpParamMapdata.put("Channel", "8手机");
        // A request payMethod of 4 maps to "1"; every other value maps to "2".
        tmpParamMapdata.put("payMethod", orderRequest.payMethod == 4 ? "1" : "2");

        RetrofitManager retrofit = RetrofitManager.getInstance(1);
        Observable<ConfirmCouponData> observable = retrofit.createService(OrderInfoAllLoadService.class).getBatterCouponList(tmpParamMapdata)
                .subscribeOn(Schedulers.io());
        return ApiHelper.prepare(activity,observable)
                    .observeOn(AndroidSchedulers.mainThread());
    }

    // 获得配送费信息
    @Override
    public Observable<ResponseBody> getGradeDeliveryFee2(BaseRxActivity activity, CreateOrderRequest orderRequest) {
        if (activity == null) {
            return null;
        }
        if (orderRequest == null) {
            return null;
        }

        // Sends only address, install and product-type fields for the delivery fee; the goods list
        // is not included. The reply is returned as a raw ResponseBody for the caller to parse.
        Map<String, String> tmpParamMapPromote = new HashMap<>(0);
        tmpParamMapPromote.put("Province", MyCenterUtil.emptyIfNull(orderRequest.province));
        tmpParamMapPromote.put("City", MyCenterUtil.emptyIfNull(orderRequest.city));
        if (orderRequest.isInstall) {
            if (!MyCenterUtil.isEmpty(orderRequest.shopId)) {
                tmpParamMapPromote.put("shopId", orderRequest.shopId);
            } else {
                tmpParamMapPromote.put("shopId", "0");
            }
        }
        // The install flag goes out twice, as isInstall and isShopInstall, with the same value.
        tmpParamMapPromote.put("isInstall", orderRequest.isInstall + "");
        tmpParamMapPromote.put("productType", orderRequest.productType + "");
        tmpParamMapPromote.put("isShopInstall", orderRequest.isInstall + "");

        RetrofitManager retrofit = RetrofitManager.getInstance(1);

        // This method adds only the IO and main-thread schedulers, with no lifecycle binding or
        // ApiHelper step.
        return retrofit.createService(OrderInfoAllLoadService.class).getGradeDeliveryFee(tmpParamMapPromote)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());


    }

    /**
     * Creates the order. The request builds its own JSON parameters for its orderType through
     * getOrderParams, and that JSON text goes to RetrofitManager instance 1.
     */
    @Override
    public Observable<OrderCreateOrderData> createOrder(BaseRxActivity activity, CreateOrderRequest orderRequest) {
        if (activity == null) {
            return null;
        }
        if (orderRequest == null) {
            return null;
        }
        JSON params = orderRequest.getOrderParams(orderRequest,orderRequest.orderType);
        Map<String, String> tmpParams = new HashMap<>(0);
        // The whole order travels as one JSON string inside the single form field jsonStr rather
        // than as a JSON body.
        tmpParams.put("jsonStr", params.toString());

        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getOrderCreateOrder(tmpParams).compose(new ObservableTransformer<OrderCreateOrderData, OrderCreateOrderData>() {
            @Override
            public ObservableSource<OrderCreateOrderData> apply(Observable<OrderCreateOrderData> upstream) {
                return BaseObserverSchedulers.a(activity, upstream);
            }
        })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches the battery service, gift and delivery-fee configuration. Goods lines carry only
     * product, variant and quantity, each attached service follows as its own entry, and address
     * parts are sent only when their name is non-blank.
     */
    @Override
    public Observable<BatteryServiceInfoData> getBatteryServiceGiftDeliveryFee2(BaseRxActivity activity, CreateOrderRequest orderRequest) {
        if (activity == null) {
            return null;
        }
        if (orderRequest == null) {
            return null;
        }
        // Reads the site switch again on every call and stores it in the o2oSiteActive field,
        // where it selects the RetrofitManager instance below.
        o2oSiteActive = SetInitDate.configure.getNewO2OSiteActive();

        List<GoodsInfo> orderGoodsInfoArrayList = orderRequest.goodsInfo;
        Map<String, String> tmpParamMapdata = new HashMap<>(0);
        com.alibaba.fastjson.JSONArray goodsInfoArray = new com.alibaba.fastjson.JSONArray();
        if (orderGoodsInfoArrayList != null && !orderGoodsInfoArrayList.isEmpty()) {
            for (int i = 0; i < orderGoodsInfoArrayList.size(); i++) {
                com.alibaba.fastjson.JSONObject orderGoodsInfoJson = new com.alibaba.fastjson.JSONObject();
                orderGoodsInfoJson.put("ProductId", MyCenterUtil.emptyIfNull(orderGoodsInfoArrayList.get(i).getProductID()));
                orderGoodsInfoJson.put("VariantId", MyCenterUtil.emptyIfNull(orderGoodsInfoArrayList.get(i).getVariantID()));
                orderGoodsInfoJson.put("Quantity", MyCenterUtil.emptyIfNull(orderGoodsInfoArrayList.get(i).getOrderNum()));
                goodsInfoArray.add(orderGoodsInfoJson);
                // 附带的服务作为单独的商品加入
                if (orderGoodsInfoArrayList.get(i).getmTrieServices() != null) {
                    String sid = orderGoodsInfoArrayList.get(i).getmTrieServices().getProductID();
                    if (!MyCenterUtil.isEmpty(sid)) {
                        com.alibaba.fastjson.JSONObject serverJson = new com.alibaba.fastjson.JSONObject();
                        String[] sids = sid.split("\\|");
                        try {
                            if (sids.length > 1) {
                                serverJson.put("ProductId", sids[0] == null ? "" : sids[0] + "");
                                serverJson.put("VariantId", sids[1] == null ? "" : sids[1]);
                            } else {
                                // With no "|" in the service ID only ProductId is set; unlike
                                // getBatterCouponList2, no empty VariantId key is added.
                                serverJson.put("ProductId", sids[0] == null ? "" : sids[0] + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        serverJson.put("Quantity",
                                orderGoodsInfoArrayList.get(i).getmTrieServices().getSeriverQuantity() != null
                                        ? orderGoodsInfoArrayList.get(i).getmTrieServices().getSeriverQuantity()
                                        : "");
                        goodsInfoArray.add(serverJson);
                    }
                }


            }
        }
        tmpParamMapdata.put("products", goodsInfoArray.toString()+"");
        tmpParamMapdata.put("channel", "8手机");
    // 省份地址
        if (!StringUtil.isBlank(orderRequest.province)) {
            // Each ID is sent only together with its name, so a blank province name also drops
            // provinceId; city and district follow the same rule.
            tmpParamMapdata.put("province", orderRequest.province);
            tmpParamMapdata.put("provinceId", orderRequest.provinceId + "");
        }
        // 城市地址
        if (!StringUtil.isBlank(orderRequest.city)) {
            tmpParamMapdata.put("city", orderRequest.city);
            tmpParamMapdata.put("cityId", orderRequest.cityId + "");
        }
        // 市/县/区
        if (!StringUtil.isBlank(orderRequest.district)) {
            tmpParamMapdata.put("district", orderRequest.district);
            tmpParamMapdata.put("districtId", orderRequest.districtId + "");
        }
        tmpParamMapdata.put("userId",orderRequest.userId);
        // An o2oSiteActive value of 1 selects RetrofitManager instance 10; any other value selects
        // instance 1.
        RetrofitManager retrofit = RetrofitManager.getInstance(o2oSiteActive == 1 ? 10 : 1);
        Observable<BatteryServiceInfoData> observable = retrofit.createService(OrderInfoAllLoadService.class).getBatteryServiceGiftDeliveryFee(tmpParamMapdata)
                                                      ;

        // No scheduler operators are added here, so the threads the call uses depend on
        // ApiHelper.prepare.
        return ApiHelper.prepare(activity,observable);
    }

    /**
     * Fetches the user's expected-time configuration with the same JSON body and RetrofitManager
     * instance 9 as getBatteryExpectTimeConfig, then filters the reply.
     */
    @Override
    public Observable<UserExpectTimeConfig> getUserExpectTimeConfig2(BaseRxActivity activity, CreateOrderRequest orderRequest) {
        if (activity == null) {
            return null;
        }
        if (orderRequest == null) {
            return null;
        }
        JSONObject paramsJson = new JSONObject();
        try {
            List<GoodsInfo> orderGoodsInfoArrayList = orderRequest.goodsInfo;
            JSONArray orderJsonArray = new JSONArray();
            if (orderGoodsInfoArrayList != null && !orderGoodsInfoArrayList.isEmpty()) {
                for (int j = 0; j < orderGoodsInfoArrayList.size(); j++) {
                    String pid = orderGoodsInfoArrayList.get(j).getProductID();
                    String vid = orderGoodsInfoArrayList.get(j).getVariantID();
                   if(!StringUtil.isBlank(pid)){
                        orderJsonArray.put( pid+StringUtil.emptyIfBlank(vid));
                       // 附带的服务也加入商品列表
                       if(orderGoodsInfoArrayList.get(j).getmTrieServices()!=null){
                           String sid = orderGoodsInfoArrayList.get(j).getmTrieServices().getProductID();
                           if(!MyCenterUtil.isEmpty(sid)) {
                               orderJsonArray.put( sid);
                           }
                       }
                   }
                }
            }
            paramsJson.put("channel", "8手机");
            JSONObject postData = new JSONObject();
            postData.put("districtId", orderRequest.districtId+"");
            postData.put("products", orderJsonArray);
            paramsJson.put("postData", postData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJson.toString());
        RetrofitManager retrofit = RetrofitManager.getInstance(9);
        return    retrofit.createService(OrderInfoAllLoadService.class)
                .getUserExpectTimeConfig(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<UserExpectTimeConfig>() {
                    @Override
                    public boolean test(UserExpectTimeConfig bean) throws Exception {
                        // The filter passes a successful bean, and also a failed one whose message
                        // is blank. A failed bean with a message throws, turning the stream into
                        // an error carrying that message. A null bean is dropped.
                        if(activity!=null&&bean!=null){
                            String msg =bean.getMessage();
                            if (bean.isSuccess()) {
                                return true;
                            } else {
                                if (StringUtil.isBlank(msg)) {
                                    return true;
                                } else {
                                    throw new Exception(msg);
                                }
                            }
                        }
                        return false;
                    }
                })
                .compose(activity.<UserExpectTimeConfig>bindToLifecycle());

    }

    /**
     * Only orders whose orderType is "ChePing" get a request. Any other type, or an exception
     * while building the parameters (including one from a null orderType), ends in the null return
     * at the bottom.
     */
    @Override
    public Observable<OrderArriveTimeData> getArriveTime(BaseRxActivity activity, CreateOrderRequest orderRequest) {
        if (activity == null) {
            return null;
        }
        if (orderRequest == null) {
            return null;
        }
        try {
            StringBuilder ordergoodids = new StringBuilder();
            Map<String, String> tmpParamMap = new HashMap<>(0);
            String cateId;
            cateId = orderRequest.orderType;
            // 车品
            if (cateId.equals("ChePing")) {
                // With request data present, Products is a JSON object mapping each non-empty pid
                // to its quantity, e.g. {"A":2}; without data neither pids nor Products is sent.
                if (orderRequest.data != null) {
                    JSONObject jsonObject = new JSONObject();
                    List<NewChePinProducts> newChePinProductData = orderRequest.data.getProducts();
                    if (newChePinProductData != null && !newChePinProductData.isEmpty()) {
                        for (int i = 0; i < newChePinProductData.size(); i++) {
                            if (!MyCenterUtil.isEmpty(newChePinProductData.get(i).getPid())) {
                                // pids is a ";"-terminated list such as "A;B;" and Products maps
                                // each pid to its quantity; both skip empty pids.
                                ordergoodids.append(newChePinProductData.get(i).getPid() + ";");
                                jsonObject.put(newChePinProductData.get(i).getPid(),
                                        newChePinProductData.get(i).getNum()
                                );
                            }
                        }
                    }
                    String ordergoodid = ordergoodids.toString();
                    // pids is sent unless it is only ";" or ";;".
                    if(!TextUtils.equals(";",ordergoodid)&&!TextUtils.equals(";;",ordergoodid))
                        tmpParamMap.put("pids",ordergoodid+"");
                    tmpParamMap.put("Products", jsonObject.toString());
                }
                if (orderRequest.isInstall) {
                    if (!MyCenterUtil.isEmpty(orderRequest.shopId)) {
                        tmpParamMap.put("shopId", orderRequest.shopId);
                    } else {
                        tmpParamMap.put("shopId", "0");
                    }
                }
                // isBook is the literal "true", and type is passed through from the request
                // without a null fallback.
                tmpParamMap.put("isBook", "true");
                tmpParamMap.put("isInstall", orderRequest.isInstall + "");
                tmpParamMap.put("Province", MyCenterUtil.emptyIfNull(orderRequest.province));
                tmpParamMap.put("city", MyCenterUtil.emptyIfNull(orderRequest.city));
                tmpParamMap.put("district", MyCenterUtil.emptyIfNull(orderRequest.district));
                tmpParamMap.put("type",orderRequest.type);

                LogUtil.log("params:"+tmpParamMap.toString());
                RetrofitManager retrofit = RetrofitManager.getInstance(1);
                // Sent as a form map to RetrofitManager instance 1, then composed with a
                // transformer built from the activity before results are moved to the main thread.
                Observable<OrderArriveTimeData> observable = retrofit
                        .createService(OrderInfoAllLoadService.class)
                        .getGetArriveTime(tmpParamMap);

                return  observable
                            .compose(new ObservableTransformer<OrderArriveTimeData, OrderArriveTimeData>() {
                                  @Override
                                  public ObservableSource<OrderArriveTimeData> apply(Observable<OrderArriveTimeData> upstream) {
                                           return BaseObserverSchedulers.a(activity, upstream);
                                  }
                              })
                            .observeOn(AndroidSchedulers.mainThread());
            }
                    } catch(
            Exception e) {
                e.printStackTrace();
            }

        return null;
    }

    @Override
    public Observable<DeductionAmount> getDeductionAmount2(BaseRxActivity activity, CreateOrderRequest orderRequest) {
        return null;
    }


    /**
     * Holds the last site-switch value read by getBatteryServiceGiftDeliveryFee2. It is written
     * and read within that call and stays at its default of 0 until the first call.
     */
    int o2oSiteActive;
}
