/*
 * Turns a CreateOrderRequest into request parameters for order-confirmation server calls and
 * returns each call as an RxJava Observable, implementing CouponContract.View2. Every method
 * returns null when the activity or the request is null, so callers must check for null before
 * subscribing. Otherwise it builds either a HashMap of query fields or a UTF-8 JSON RequestBody
 * and passes it to an OrderInfoAllLoadService made by RetrofitManager.getInstance(1). Threading
 * comes from BaseObserverSchedulers.applySchedulers(activity) or from
 * subscribeOn(Schedulers.io()). The class has no fields, so the calls share no state and may be
 * made in any order.
 */
package cn.DorteMex.Activity.OrderSubmit.request;

import android.text.TextUtils;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProductGifts;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProducts;
import cn.DorteMex.Activity.OrderSubmit.presenter.CouponContract;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinPreSaleProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;

/**
 * 仅仅用作 接口请求的实现类
 */
public class PreSaleOrderRepository implements CouponContract.View2 {
    /**
     * Serialises the order with getOrderParams, keyed by the request's own orderType, and posts it
     * as a JSON body to getChePinPreSaleCreateOrder; the Observable emits the server's
     * CreateOrderPayInfo.
     */
    @Override
    public Observable<CreateOrderPayInfo> createOrderPayInfo(BaseRxActivity activity, CreateOrderRequest createOrderRequest) {
        if (activity != null
                && createOrderRequest != null) {
            // The empty JSONObject only gives the variable a value before the try; a throw returns
            // before it could be sent.
            JSON orderParams = new JSONObject();
            try {
                // If building the params throws, the error is returned and no order request is
                // sent.
                orderParams = createOrderRequest.getOrderParams(createOrderRequest, createOrderRequest.orderType);
            } catch (Exception e) {
                e.printStackTrace();
                return Observable.error(e);
            }

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), orderParams.toString());
            // observeOn(mainThread) is applied after applySchedulers, so results reach subscribers
            // on the main thread whatever applySchedulers chose.
            Observable<CreateOrderPayInfo> observable = RetrofitManager.getInstance(1)
                    .createService(OrderInfoAllLoadService.class)
                    .getChePinPreSaleCreateOrder(body)
                    .compose(BaseObserverSchedulers.applySchedulers(activity))
                    .observeOn(AndroidSchedulers.mainThread());

            return observable;
        }
        return null;
    }

    /**
     * Sends orderPrice and orderType to getDeductionAmount only when orderPrice is above 0; a
     * price of 0 or below sends an empty map with no parameters at all.
     */
    @Override
    public Observable<DeductionAmount> getDeductionAmount2(BaseRxActivity activity, CreateOrderRequest createOrderRequest) {
        if (activity != null
                && createOrderRequest != null) {
            HashMap<String, Object> req = new HashMap<>(0);
            if (createOrderRequest.orderPrice > 0) {
                req.put("orderPrice", createOrderRequest.orderPrice);
                req.put("orderType", createOrderRequest.orderType);
            }
            // Threads are set directly here rather than through applySchedulers, so the activity
            // is used only for the null check.
            return RetrofitManager.getInstance(1)
                    .createService(OrderInfoAllLoadService.class)
                    .getDeductionAmount(req)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return null;
    }

    /**
     * Posts a JSON body with region, install flags and product ids to getGradeDeliveryChePinFee,
     * and returns the ResponseBody unparsed.
     */
    @Override
    public Observable<ResponseBody> getChePinDeliveryFee(BaseRxActivity activity, CreateOrderRequest createOrderRequest) {
        if (activity == null || createOrderRequest == null) {
            return null;
        }
        org.json.JSONObject json = new org.json.JSONObject();
        JSONArray pids = new JSONArray();
        // A JSONException here is only logged: the body is still sent with whatever keys were put
        // before the failure.
        try {
            json.put("Province", MyCenterUtil.emptyIfNull(createOrderRequest.province));
            json.put("City", MyCenterUtil.emptyIfNull(createOrderRequest.city));
            // shopId is sent only for install orders, falling back to "0" when it is blank or
            // null.
            if (createOrderRequest.isInstall) {
                if (!MyCenterUtil.isBlankOrNull(createOrderRequest.shopId)) {
                    json.put("shopId", createOrderRequest.shopId);
                } else {
                    json.put("shopId", "0");
                }
            }
            List<GoodsInfo> goodsInfos = createOrderRequest.goodsInfo;
            if (goodsInfos != null && !goodsInfos.isEmpty()) {
                int size = goodsInfos.size();
                // Each item becomes one "productId|variantId" string, e.g. product 123 with
                // variant 4 gives "123|4" and a null variant gives "123|"; items whose product id
                // is empty are skipped.
                for (int i = 0; i < size; i++) {
                    if (!TextUtils.isEmpty(MyCenterUtil.emptyIfNull(goodsInfos.get(i).getProductID()))) {
                        pids.put(MyCenterUtil.emptyIfNull(goodsInfos.get(i).getProductID()) + "|" + MyCenterUtil.emptyIfNull(goodsInfos.get(i).getVariantID()));
                    }
                }
            }
            // The pids key is left out entirely when no item had a product id, rather than sent as
            // an empty array.
            if (pids.length() > 0) {
                json.put("pids", pids);
            }
            json.put("source", "Confirm");
            // isInstall and isShopInstall carry the same flag, both as the strings "true" or
            // "false".
            json.put("isInstall", createOrderRequest.isInstall + "");
            json.put("productType", createOrderRequest.productType + "");
            json.put("isShopInstall", createOrderRequest.isInstall + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getGradeDeliveryChePinFee(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a query map for getGetArriveTime; for "ChePing" orders it holds the pid list, a
     * Products JSON of pid to quantity, region fields and install flags.
     */
    @Override
    public Observable<OrderArriveTimeData> getArriveTime(BaseRxActivity activity, CreateOrderRequest createOrderRequest) {
        if (activity == null || createOrderRequest == null) {
            return null;
        }
        // Each pid is followed by ";", e.g. pids A and B give "A;B;".
        StringBuilder pids = new StringBuilder();
        HashMap requestMap = new HashMap<>(0);
        final String orderType = createOrderRequest.orderType;

        try {
            // Throws NullPointerException on a null orderType; the catch below returns it as an
            // error and no request is sent. Any other order type sends an empty map.
            if (orderType.equals("ChePing")) {
                // With no data, pids and Products are left out, but the install, region and type
                // fields below are still added.
                if (createOrderRequest.data != null) {
                    // Maps pid to quantity; a repeated pid keeps only its last quantity, because
                    // put replaces the earlier value.
                    org.json.JSONObject products = new org.json.JSONObject();
                    List<NewChePinProducts> pros = createOrderRequest.data.getProducts();
                    if (pros != null && !pros.isEmpty()) {
                        for (int i = 0; i < pros.size(); i++) {
                            if (!MyCenterUtil.isBlankOrNull(pros.get(i).getPid())) {
                                pids.append(pros.get(i).getPid() + ";");
                            }
                            // Runs even when the pid is blank, so a blank pid can still become a
                            // key in Products; a null pid makes put throw, and the outer catch
                            // then sends no request.
                            products.put(pros.get(i).getPid(), pros.get(i).getNum());

                        }
                        // Gifts are read only when the product list is non-empty; their pids are
                        // appended with no blank check, and a gift with the same pid as a product
                        // replaces that product's quantity.
                        List<NewChePinProductGifts> gifts = createOrderRequest.data.getGifts();
                        if (gifts != null && !gifts.isEmpty()) {
                            for (int i = 0; i < gifts.size(); i++) {
                                pids.append(gifts.get(i).getPid() + ";");
                                products.put(gifts.get(i).getPid(), gifts.get(i).getNum());

                            }
                        }
                    }
                    // With an empty product list pidsStr is "", which passes the check below, so
                    // "pids" is still put as an empty string.
                    String pidsStr = pids.toString();
                    // Skips the put when pidsStr is only ";" or ";;".
                    if (!TextUtils.equals(";", pidsStr) && !TextUtils.equals(";;", pidsStr)) {
                        requestMap.put("pids", "" + pidsStr);
                    }
                    // Products goes into the map as JSON text, as "{}" when nothing was added.
                    requestMap.put("Products", products.toString());
                }
                if (createOrderRequest.isInstall) {
                    if (!MyCenterUtil.isBlankOrNull(createOrderRequest.shopId)) {
                        requestMap.put("shopId", createOrderRequest.shopId);
                    } else {
                        requestMap.put("shopId", "0");
                    }
                }
                // isBook is always "true" for this order type; type is passed on as it is, unlike
                // the stringified isInstall.
                requestMap.put("isBook", "true");
                requestMap.put("isInstall", createOrderRequest.isInstall + "");
                requestMap.put("Province", MyCenterUtil.emptyIfNull(createOrderRequest.province));
                // Key case differs: "Province" is capitalised while "city" and "district" are not,
                // and the map is sent exactly as written.
                requestMap.put("city", MyCenterUtil.emptyIfNull(createOrderRequest.city));
                requestMap.put("district", MyCenterUtil.emptyIfNull(createOrderRequest.district));
                requestMap.put("type", createOrderRequest.type);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }

        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getGetArriveTime(requestMap)
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks getRegionByAddress to resolve completeAddress; a districtId of -1 leaves out
     * DistrictId, so only the address and channel are sent.
     */
    @Override
    public Observable<RegionByAddress> loadRegionByAddress(BaseRxActivity activity, CreateOrderRequest createOrderRequest) {
        if (activity != null && createOrderRequest != null) {
            HashMap<String, Object> map = new HashMap<>(0);
            map.put("Address", createOrderRequest.completeAddress);
            if (createOrderRequest.districtId != -1) {
                map.put("DistrictId", createOrderRequest.districtId);
            }
            map.put("Channel", "8手机");
            return RetrofitManager.getInstance(1)
                    .createService(OrderInfoAllLoadService.class)
                    .getRegionByAddress(map)
                    .compose(BaseObserverSchedulers.applySchedulers(activity))
                    .observeOn(AndroidSchedulers.mainThread());

        }
        return null;
    }

    /**
     * Builds a query map for getCouponList: a JSON array of product entries plus order type,
     * region and install fields, always asking for pageIndex "1".
     */
    @Override
    public Observable<ConfirmCouponData> loadCouponList(BaseRxActivity activity, CreateOrderRequest createOrderRequest) {
        if (activity != null && createOrderRequest != null) {
            com.alibaba.fastjson.JSONArray pids = new com.alibaba.fastjson.JSONArray();
            List<GoodsInfo> goodsInfos = createOrderRequest.goodsInfo;
            HashMap map = new HashMap<>(0);
            if (goodsInfos != null && !goodsInfos.isEmpty()) {
                // When this flag is true, every product keeps the defaults set before the check:
                // ServiceId "" and InstallShopId "0".
                boolean isChePinInstallLimit = createOrderRequest.isChePinInstallLimit;

                int size = goodsInfos.size();
                for (int i = 0; i < size; i++) {
                    // Defaults are put first so every entry carries all seven keys; the puts below
                    // only overwrite them.
                    JSONObject products = new JSONObject();
                    products.put("ProductId", MyCenterUtil.emptyIfNull(goodsInfos.get(i).getProductID()));
                    products.put("VariantId", MyCenterUtil.emptyIfNull(goodsInfos.get(i).getVariantID()));
                    products.put("Quantity", MyCenterUtil.emptyIfNull(goodsInfos.get(i).getOrderNum()));
                    products.put("ActivityId", MyCenterUtil.emptyIfNull(goodsInfos.get(i).getActivityId()));
                    products.put("Car", "");
                    products.put("ServiceId", "");
                    products.put("InstallShopId", "0");
                    if (!isChePinInstallLimit) {
                        if (goodsInfos.get(i).getmTrieServices() != null) {
                            products.put("ServiceId", MyCenterUtil.emptyIfNull(goodsInfos.get(i).getmTrieServices().getSeriverID()));
                        }
                        if (goodsInfos.get(i).getMshop() != null) {
                            products.put("InstallShopId", MyCenterUtil.emptyIfNull(goodsInfos.get(i).getMshop().getShopId()));
                        } else {
                            products.put("InstallShopId", "0");
                        }
                    }
                    pids.add(products);
                }
            }
            // shopId is sent only for install orders with a non-empty shopId, while cityId is sent
            // for every install order as a string.
            if (createOrderRequest.isInstall) {
                if (!TextUtils.isEmpty(createOrderRequest.shopId)) {
                    map.put("shopId", createOrderRequest.shopId);
                }
                map.put("cityId", createOrderRequest.cityId + "");
            }
            // The top-level activityId is added only when set; each product entry also carries its
            // own ActivityId.
            if (!TextUtils.isEmpty(createOrderRequest.activityId))
                map.put("activityId", createOrderRequest.activityId);
            // products is always put, as "[]" when goodsInfo is null or empty.
            map.put("products", pids.toString() + "");
            map.put("ordertype", createOrderRequest.orderType);
            map.put("province", MyCenterUtil.emptyIfNull(createOrderRequest.province));
            map.put("city", MyCenterUtil.emptyIfNull(createOrderRequest.city));
            map.put("isInstall", createOrderRequest.isInstall + "");
            map.put("pageIndex", "1");
            map.put("Channel", "8手机");
            return RetrofitManager.getInstance(1)
                    .createService(OrderInfoAllLoadService.class)
                    .getCouponList(map)
                    .compose(BaseObserverSchedulers.applySchedulers(activity))
                    .observeOn(AndroidSchedulers.mainThread());

        }
        return null;
    }


    /**
     * Fetches send-date data for the request's productId and activityId from
     * getCarProductSendDate; unlike the other calls it adds no observeOn, so results arrive on
     * whatever thread applySchedulers sets.
     */
    @Override
    public Observable<PreSaleBookingData> loadPreSaleBooking(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }

        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                .getCarProductSendDate(request.productId, request.activityId)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * Posts a JSON body to getChePinProductPreSaleConfirm with one entry per goods item, each
     * holding ids, quantity, install shop, service and, when present, a nested Car object built
     * from the item's vehicle model.
     */
    @Override
    public Observable<ChePinPreSaleProduct> loadPreSaleProduct(BaseRxActivity activity, CreateOrderRequest createOrderRequest) {

        if (activity == null || createOrderRequest == null) {
            return null;
        }
        org.json.JSONObject json = new org.json.JSONObject();
        // A failure while building is only logged, and the json built up to that point is still
        // posted, possibly without products.
        try {
            JSONArray products = new JSONArray();
            List<GoodsInfo> objects = createOrderRequest.goodsInfo;
            if (objects != null && !objects.isEmpty()) {
                boolean isChePinInstallLimit = createOrderRequest.isChePinInstallLimit;
                for (int i = 0; i < objects.size(); i++) {
                    org.json.JSONObject pids = new org.json.JSONObject();
                    pids.put("ProductId", MyCenterUtil.emptyIfNull(objects.get(i).getProductID()));
                    pids.put("VariantId", MyCenterUtil.emptyIfNull(objects.get(i).getVariantID()));
                    pids.put("Quantity", MyCenterUtil.emptyIfNull(objects.get(i).getOrderNum()));
                    pids.put("ActivityId", MyCenterUtil.emptyIfNull(objects.get(i).getActivityId()));
                    // With isChePinInstallLimit true, no InstallShopId, InstallShop or ServiceId
                    // keys are sent at all, unlike loadCouponList, which sends defaults.
                    if (!isChePinInstallLimit) {
                        if (objects.get(i).getMshop() != null) {
                            // shopId and shopName go in without emptyIfNull; org.json put with a
                            // null value removes the key instead of storing it.
                            pids.put("InstallShopId", objects.get(i).getMshop().getShopId());
                            pids.put("InstallShop", objects.get(i).getMshop().getShopName());
                        } else {
                            pids.put("InstallShopId", "0");
                        }

                        if (objects.get(i).getmTrieServices() != null) {
                            pids.put("ServiceId", objects.get(i).getmTrieServices().getSeriverID() != null ? objects.get(i).getmTrieServices().getSeriverID() : "");
                        }
                    }
                    PriviRaDetailModel car = objects.get(i).getmPriviRaDetailModel();
                    if (car != null) {
                        // The vehicle is built as a fastjson object; Brand and VehicleBrand both
                        // carry getBrand().
                        JSONObject vehicle = new JSONObject();
                        vehicle.put("Brand", MyCenterUtil.emptyIfNull(car.getBrand()));
                        vehicle.put("VehicleBrand", MyCenterUtil.emptyIfNull(car.getBrand()));
                        vehicle.put("ProductID", MyCenterUtil.emptyIfNull(car.getVehicleID()));
                        vehicle.put("Vehicle", MyCenterUtil.emptyIfNull(car.getVehicleName()));
                        vehicle.put("Nian", MyCenterUtil.emptyIfNull(car.getNian()));
                        vehicle.put("PaiLiang", MyCenterUtil.emptyIfNull(car.getPaiLiang()));
                        vehicle.put("LiYangID", MyCenterUtil.emptyIfNull(car.getLiYangID()));
                        vehicle.put("SalesName", MyCenterUtil.emptyIfNull(car.getLiYangName()));
                        vehicle.put("TID", MyCenterUtil.emptyIfNull(car.getTID()));
                        vehicle.put("CarId", MyCenterUtil.emptyIfNull(car.getPKID()));
                        vehicle.put("carNumber", MyCenterUtil.emptyIfNull(car.getCarNumber()));
                        vehicle.put("OnRoadMonth", MyCenterUtil.emptyIfNull(car.getOnRoadMonth()));
                        // "2018-05" gives BuyYear "2018" and BuyMonth "05". A value ending in "-",
                        // e.g. "2018-", gives an empty BuyMonth.
                        if (!MyCenterUtil.isBlankOrNull(car.getOnRoadMonth()) && car.getOnRoadMonth().contains("-")) {
                            vehicle.put("BuyYear", car.getOnRoadMonth().split("-", -1)[0]);
                            vehicle.put("BuyMonth", car.getOnRoadMonth().split("-", -1)[1]);
                        }


                        // A null distance sends "", a non-zero whole number is copied as its
                        // original string, and "0" or a non-integer such as "12.5" leaves
                        // TotalMileage out.
                        if (car.getTripDistance() == null) {
                            vehicle.put("TotalMileage", "");
                        } else {
                            int mileage = 0;
                            try {
                                mileage = Integer.parseInt(car.getTripDistance());
                            } catch (Exception e) {
                            }
                            if (mileage != 0) {
                                vehicle.put("TotalMileage", car.getTripDistance());
                            }
                        }

                        // A PropertyList that parses to a non-empty array is nested as JSON, an
                        // unparsable one is sent as "", and an empty array leaves the key out.
                        if (!MyCenterUtil.isBlankOrNull(car.getPropertyList())) {
                            try {
                                com.alibaba.fastjson.JSONArray propertyList = JSON.parseArray(car.getPropertyList());
                                if (propertyList != null && !propertyList.isEmpty()) {
                                    vehicle.put("PropertyList", propertyList);
                                }
                            } catch (Exception e) {
                                vehicle.put("PropertyList", "");
                            }
                        }
                        // Car is copied from the fastjson object into an org.json object so it
                        // is sent as a nested object.
                        pids.put("Car", new org.json.JSONObject(vehicle.toJSONString()));
                    }
                    products.put(pids);
                }
            }
            // products is always put, as an empty array when there are no goods.
            json.put("products", products);
            json.put("province", MyCenterUtil.emptyIfNull(createOrderRequest.province));
            json.put("city", MyCenterUtil.emptyIfNull(createOrderRequest.city));
            json.put("channel", "8手机");
            json.put("isInstall", "" + createOrderRequest.isInstall);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getChePinProductPreSaleConfirm(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .observeOn(AndroidSchedulers.mainThread());

    }


}
