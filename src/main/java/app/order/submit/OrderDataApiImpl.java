/*
 * Builds the request payloads for the order-confirmation screen from one CreateOrderRequest and
 * returns the matching OrderInfoAllLoadService call as an Observable: delivery fee, region lookup,
 * tire order data, tire packages, firm order, coupons, deduction amount, order creation and
 * arrival time. Every method returns null when the activity or the request is null. Otherwise it
 * copies fields into a HashMap or a JSON body and hands it to a service made by
 * RetrofitManager.getInstance(1) or RetrofitServiceHelper. The class holds no fields, so calls can
 * come in any order. When building JSON fails, most methods report the error and still send what
 * was built.
 */
package app.order.submit;

import android.text.TextUtils;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderMainPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.HeadRecyclerTirePressure;
import cn.DorteMex.domain.HeadRecyclerValveStem;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.ui.DTReportAPI;

import app.order.contract.ProductContract;

import app.address.RetrofitServiceHelper;

import java.util.HashMap;
import java.util.List;

import app.scheduler.MainScheduler;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.Observable;

import schedulers.RxSchedulers;

public class OrderDataApiImpl implements ProductContract.View2 {


    /**
     * Sends the province and city, using empty strings for nulls, with the install flags. userId
     * and shopId are added only for install orders, and a blank shopId is sent as "0". The
     * activity is used only for the null check; threading comes from subscribeOn(io) and
     * observeOn(main) rather than the activity-bound schedulers used elsewhere.
     */
    @Override
    public Observable<ResponseBody> fetchDeliveryFee(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("Province", MyCenterUtil.nullToEmpty(request.province));
        params.put("City", MyCenterUtil.nullToEmpty(request.city));
        if (request.isInstall) {
            params.put("userId", request.userId);
        }

        // Same shop rule as in every method here: shopId is present only when installing, and an
        // empty id becomes "0" so the key always has a value.
        if (request.isInstall) {
            if (!MyCenterUtil.isEmptyString(request.shopId)) {
                params.put("shopId", request.shopId);
            } else {
                params.put("shopId", "0");
            }
        }

        params.put("isInstall", request.isInstall + "");
        params.put("productType", request.productType + "");
        // isShopInstall is not a separate choice; it repeats isInstall, so both keys always carry
        // the same "true" or "false" text.
        params.put("isShopInstall", request.isInstall + "");

        return RetrofitManager.getInstance(1).
                createService(OrderInfoAllLoadService.class)
                .getGradeDeliveryFee(params)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread());

    }

    /**
     * Looks up the region for the full address text. DistrictId is left out when the request holds
     * -1, so the lookup then relies on the address alone. The helper gets the params map plus a
     * fixed Channel key and value before the service is built.
     */
    @Override
    public Observable<RegionByAddress> getRegionByAddress2(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }
        HashMap<String, Object> params = new HashMap<>(0);

        params.put("Address", request.completeAddress);
        int districtId = request.districtId;
        // -1 is the value this code treats as "no district chosen"; any other id, including 0, is
        // sent.
        if (districtId != -1) {
            params.put("DistrictId", districtId);
        }
        return RetrofitServiceHelper.createServiceWith(params, "Channel", "8手机",
                1, OrderInfoAllLoadService.class)
                .getRegionByAddress(params)
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .observeOn(MainScheduler.mainThread());
    }


    /**
     * Posts a JSON body with the goods list, shop and install flags, and the vehicle. Each product
     * is keyed as "productId|variantId"; for example ProductID "TR-1" with a null variant becomes
     * "TR-1|". Any exception inside the try is reported and the body is sent with only the keys
     * put before the failure.
     */
    @Override
    public Observable<TrieForTireOrderData> getTireOrderData(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) return null;
        JSONObject json = new JSONObject();
        JSONArray jsonArr = new JSONArray();
        try {
            List<GoodsInfo> goodsInfo = request.goodsInfo;
            if (goodsInfo != null && !goodsInfo.isEmpty()) {
                int size = goodsInfo.size();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ProductID", goodsInfo.get(i).getProductID() + "|"
                            + MyCenterUtil.nullToEmpty(goodsInfo.get(i).getVariantID()));
                    jsonObject.put("ProductNumber", goodsInfo.get(i).getOrderNum());
                    jsonArr.put(jsonObject);
                }

                // Products goes in as the text of the array, not as a nested array as in
                // getFirmOrderForTire. An empty or null goods list leaves the key out.
                json.put("Products", jsonArr.toString());

            }

            if (request.isInstall) {
                if (!MyCenterUtil.isEmptyString(request.shopId)) {
                    json.put("shopId", request.shopId);
                } else {
                    json.put("shopId", "0");
                }
            }
            json.put("isInstall", request.isInstall + "");
            if (request.car != null) {
                JSONObject jsonCar = new JSONObject();
                jsonCar.put("Nian", request.car.getNian());
                jsonCar.put("Tid", request.car.getTID());
                jsonCar.put("VehicleId", request.car.getVehicleID());
                jsonCar.put("PaiLiang", request.car.getPaiLiang());
                // The property list is held as JSON array text and parsed here. An empty array is
                // not sent. Text that does not parse throws, which skips vehicle and Channel for
                // this body.
                if (!MyCenterUtil.isEmptyString(request.car.getPropertyList())) {
                    JSONArray jsonArray = new JSONArray(request.car.getPropertyList());
                    if (jsonArray.length() > 0) {
                        jsonCar.put("Properties", jsonArray);
                    }
                }
                json.put("vehicle", jsonCar);
            }
            // Channel is a fixed value that every request body and map in this class carries.
            json.put("Channel", "8手机");
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getTrieForTireOrderData(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * Posts the body for the tire package options: a "vehicle" object plus the tire id and count.
     * The isMain and i arguments are not read in this body.
     */
    @Override
    public Observable<TrieForTireOrderData> getTireOrderWithOptions(BaseRxActivity activity, CreateOrderRequest request, boolean isMain, int i) {
        if (activity == null || request == null) return null;
        JSONObject json = new JSONObject();
        JSONObject jsonObj = new JSONObject();
        try {
            // The vehicle fields go into json, which is later nested under "vehicle". isInstall is
            // also written into that nested object rather than at the top level.
            if (request.car != null) {
                PriviRaDetailModel car = request.car;
                json.put("Nian", car.getNian());
                json.put("Tid", car.getTID());
                json.put("VehicleId", car.getVehicleID());
                json.put("PaiLiang", car.getPaiLiang());
                if (!MyCenterUtil.isEmptyString(car.getPropertyList())) {
                    JSONArray jsonArray = new JSONArray(car.getPropertyList());
                    if (jsonArray.length() > 0) {
                        json.put("Properties", jsonArray);
                    }
                }
            }

            List<GoodsInfo> goodsInfo = request.goodsInfo;
            if (goodsInfo != null) {
                int size = goodsInfo.size();
                for (int j = 0; j < size; j++) {
                    // Only goods whose product id contains "TR-" count as the tire. If several
                    // match, each one overwrites tirePid and num, so the last match is sent. A
                    // null product id throws here, and the rest of the try block is skipped.
                    if (goodsInfo.get(j).getProductID().contains("TR-")) {
                        jsonObj.put("tirePid", goodsInfo.get(j).getProductID() + "|" +
                                MyCenterUtil.nullToEmpty(goodsInfo.get(j).getVariantID()));
                        // The order number is rounded to a whole count before sending, unlike the
                        // raw value used in getTireOrderData.
                        jsonObj.put("num", MyCenterUtil.parseRoundedInt(goodsInfo.get(j).getOrderNum()));

                    }
                }
            }
            json.put("isInstall", request.isInstall + "");
            // Nesting happens after the loop, so the vehicle object also carries the isInstall
            // flag put just above.
            jsonObj.put("vehicle", json);
            jsonObj.put("Channel", "8手机");


        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj.toString());
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getTrieOrderMainPackages(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * Builds the firm-order body for tires. It holds shop, province and city, the product array
     * with optional per-product activity ids, a reduced vehicle, user, install and order type. The
     * key is spelled "shopID" here, while the other methods use "shopId".
     */
    @Override
    public Observable<FirmOrderDataForTire> getFirmOrderForTire(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) return null;
        JSONObject json = new JSONObject();
        JSONArray jsonArr = new JSONArray();
        try {
            if (request.isInstall) {
                if (!MyCenterUtil.isEmptyString(request.shopId)) {
                    json.put("shopID", request.shopId);
                } else {
                    json.put("shopID", "0");
                }
            }
            json.put("Province", MyCenterUtil.nullToEmpty(request.province));
            json.put("City", MyCenterUtil.nullToEmpty(request.city));
            List<GoodsInfo> goodsInfo = request.goodsInfo;
            // Stays true until any product carries its own activity id. The request-wide
            // activityId is sent only when no product had one, so both levels never appear in the
            // same body.
            boolean isActivity = true;
            if (goodsInfo != null && !goodsInfo.isEmpty()) {
                int size = goodsInfo.size();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ProductID", goodsInfo.get(i).getProductID() + "|" +
                            MyCenterUtil.nullToEmpty(goodsInfo.get(i).getVariantID()));
                    jsonObject.put("ProductNumber", goodsInfo.get(i).getOrderNum());
                    String id = MyCenterUtil.nullToEmpty(goodsInfo.get(i).getActivityId());
                    if ((!MyCenterUtil.isEmptyString(id))) {
                        // 活动 id
                        jsonObject.put("ActivityId", id);
                        isActivity = false;
                    }
                    jsonArr.put(jsonObject);
                }
                // 主品
                json.put("Products", jsonArr);
            }


            // Only Tid and VehicleId are sent for the vehicle in this call, each mapped to an
            // empty string when null.
            if (request.car != null) {
                JSONObject jsonCar = new JSONObject();
                jsonCar.put("Tid", MyCenterUtil.nullToEmpty(request.car.getTID()));
                jsonCar.put("VehicleId", MyCenterUtil.nullToEmpty(request.car.getVehicleID()));
                json.put("vehicle", jsonCar);
            }


            if (isActivity) {
                if (!MyCenterUtil.isEmptyString(request.activityId)) {
                    // 活动 id
                    json.put("activityId", MyCenterUtil.nullToEmpty(request.activityId));
                }
            }
            json.put("userId", request.userId);
            json.put("isInstall", request.isInstall + "");
            // Tire insurance is always sent as "false" from this method.
            json.put("isTireInsurance", "false");
            // 订单类型
            json.put("OrderType", request.orderType);
            json.put("Channel", "8手机");

        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getTrieFirmOrderDataForCarProductMaintain(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }


    /**
     * Builds the coupon query as a flat form map whose "products" value is a fastjson array in
     * text form. The array collects, in order, the goods, the paired main package, the tire
     * pressure item and its service, the valve stem, the rotation item, the valve core and the
     * selected maintenance services. Unlike the other builders, most of this runs outside any try
     * block.
     */
    @Override
    public Observable<ConfirmCouponData> getConfirmCoupon(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) return null;
        HashMap<String, Object> map = new HashMap<>(0);
        com.alibaba.fastjson.JSONArray jsonArray = new com.alibaba.fastjson.JSONArray();
        List<GoodsInfo> goodsInfo = request.goodsInfo;
        // 活动 id
        String id;
        boolean isActivity = true;

        if (goodsInfo != null && !goodsInfo.isEmpty()) {
            int size = goodsInfo.size();
            com.alibaba.fastjson.JSONObject jsonObject;
            for (int i = 0; i < size; i++) {
                jsonObject = new com.alibaba.fastjson.JSONObject();
                //产品ID
                jsonObject.put("ProductId", MyCenterUtil.nullToEmpty(goodsInfo.get(i).getProductID()));

                // Quantity keeps the raw order number text, with null mapped to an empty string.
                jsonObject.put("VariantId", MyCenterUtil.nullToEmpty(goodsInfo.get(i).getVariantID()));
                jsonObject.put("Quantity", MyCenterUtil.nullToEmpty(goodsInfo.get(i).getOrderNum()));

                // 活动ID
                id = MyCenterUtil.nullToEmpty(goodsInfo.get(i).getActivityId());
                // 活动 id
                if ((!MyCenterUtil.isEmptyString(id))) {
                    jsonObject.put("ActivityId", id);
                    isActivity = false;
                }

                // When a goods entry has a bound service, its service id travels with the product
                // rather than as a separate entry.
                if (goodsInfo.get(i).getmTrieServices() != null) {
                    // 服务ids
                    jsonObject.put("ServiceId", MyCenterUtil.nullToEmpty(goodsInfo.get(i).getmTrieServices().getSeriverID()));
                }

                // 选择安装 获取
                if (goodsInfo.get(i).getMshop() != null) {
                    // A goods entry with a shop takes that shop's id; if the shop exists but its
                    // id is null, InstallShopId is left out. With no shop it becomes "0".
                    if (goodsInfo.get(i).getMshop().getShopId() != null) {
                        jsonObject.put("InstallShopId", goodsInfo.get(i).getMshop().getShopId());
                    }
                } else {
                    jsonObject.put("InstallShopId", "0");
                }

                jsonArray.add(jsonObject);
            }
        }
        // 搭配安装的主品
        if (request.newOrderMainPackages != null) {
            com.alibaba.fastjson.JSONObject mainPackagejson = new com.alibaba.fastjson.JSONObject();
            if (!MyCenterUtil.isEmptyString(request.newOrderMainPackages.getPackagePid())) {
                // The package pid has the form "product|variant". For example "A|B" gives
                // ProductId A and VariantId B, and "A" gives only ProductId A. If splitting goes
                // wrong, the whole pid is sent as ProductId.
                String[] split = request.newOrderMainPackages.getPackagePid().split("\\|");
                try {
                    if (split.length <= 1) {
                        mainPackagejson.put("ProductId", split[0] == null ? "" : split[0]);
                    } else {
                        mainPackagejson.put("ProductId", (split[0] == null ? "" : split[0] + ""));
                        mainPackagejson.put("VariantId", split[1] == null ? "" : split[1]);
                    }
                } catch (Exception e) {
                    DTReportAPI.reportError(e, null);
                    mainPackagejson.put("ProductId", request.newOrderMainPackages.getPackagePid());
                }

                // The paired main package is always counted once, with no activity and no install
                // shop.
                mainPackagejson.put("Quantity", "1");
                mainPackagejson.put("ActivityId", "");

                // 选择安装 获取
                mainPackagejson.put("InstallShopId", "0");


                jsonArray.add(mainPackagejson);
            }

        }

        if (request.pressure != null) {
            com.alibaba.fastjson.JSONObject pressurejson = new com.alibaba.fastjson.JSONObject();
            //产品ID
            pressurejson.put("ProductId", MyCenterUtil.nullToEmpty(request.pressure.getProductID()));
            pressurejson.put("VariantId", MyCenterUtil.nullToEmpty(request.pressure.getVariantID()));
            // A count of 0 is sent as an empty string, not as 0. The same rule holds for the
            // pressure service, valve stem, rotation and valve core entries.
            pressurejson.put("Quantity", request.pressure.getCount() == 0 ? "" : request.pressure.getCount());
            pressurejson.put("ActivityId", MyCenterUtil.nullToEmpty(request.pressure.getActivityId()));
            pressurejson.put("InstallShopId", "0");

            jsonArray.add(pressurejson);
            // The pressure item's service becomes its own product entry, right after the pressure
            // entry.
            if (request.pressure.getService() != null) {
                com.alibaba.fastjson.JSONObject tireServicejson = new com.alibaba.fastjson.JSONObject();
                //TireService 配套服务的商品ID
                tireServicejson.put("ProductId", MyCenterUtil.nullToEmpty(request.pressure.getService().getProductID()));
                //TireService 配套服务的版本ID
                tireServicejson.put("VariantId", MyCenterUtil.nullToEmpty(request.pressure.getService().getVariantID()));
                //TireService 配套服务数量
                tireServicejson.put("Quantity", request.pressure.getService().getCount() == 0 ? "" : request.pressure.getService().getCount());
                tireServicejson.put("ActivityId", "");
                tireServicejson.put("InstallShopId", "0");
                jsonArray.add(tireServicejson);
            }


        }
        // 气门嘴
        if (request.valveStem != null) {
            // This entry sets an ActivityId from the valve stem but puts no InstallShopId.
            com.alibaba.fastjson.JSONObject valveStemjson = new com.alibaba.fastjson.JSONObject();
            valveStemjson.put("ProductId", MyCenterUtil.nullToEmpty(request.valveStem.getProductID()));
            valveStemjson.put("VariantId", MyCenterUtil.nullToEmpty(request.valveStem.getVariantID()));
            valveStemjson.put("Quantity", request.valveStem.getCount() == 0 ? "" : request.valveStem.getCount());
            valveStemjson.put("ActivityId", MyCenterUtil.nullToEmpty(request.valveStem.getActivityId()));
            jsonArray.add(valveStemjson);
        }

        //轮动
        if (request.siLunProduct != null) {
            com.alibaba.fastjson.JSONObject wheelRotationjson = new com.alibaba.fastjson.JSONObject();
            wheelRotationjson.put("ProductId", MyCenterUtil.nullToEmpty(request.siLunProduct.getProductID()));
            wheelRotationjson.put("VariantId", MyCenterUtil.nullToEmpty(request.siLunProduct.getVariantID()));
            wheelRotationjson.put("Quantity", request.siLunProduct.getCount() == 0 ? "" : request.siLunProduct.getCount());
            wheelRotationjson.put("ActivityId", "");
            wheelRotationjson.put("InstallShopId", "0");

            jsonArray.add(wheelRotationjson);

        }

        // 气门芯
        if (request.headRecyclerValveCmp != null) {
            com.alibaba.fastjson.JSONObject valveCmpjson = new com.alibaba.fastjson.JSONObject();
            valveCmpjson.put("ProductId", MyCenterUtil.nullToEmpty(request.headRecyclerValveCmp.getProductID()));
            valveCmpjson.put("VariantId", MyCenterUtil.nullToEmpty(request.headRecyclerValveCmp.getVariantID()));
            valveCmpjson.put("Quantity", request.headRecyclerValveCmp.getCount() == 0 ? "" : request.headRecyclerValveCmp.getCount());
            valveCmpjson.put("ActivityId", "");
            valveCmpjson.put("InstallShopId", "0");
            jsonArray.add(valveCmpjson);

        }
        List<TrieServices> services = request.services;
        // 小保养数 商品上小保养的项目
        if (services != null && !services.isEmpty()) {
            int trieServicessize = services.size();
            //获得 选中的小保养
            for (int j = 0; j < trieServicessize; j++) {
                String[] mainPackageSplit;
                com.alibaba.fastjson.JSONObject miniMaintenancejson = new com.alibaba.fastjson.JSONObject();
                // Service product IDs use the same "product|variant" form as the main package; a
                // null ProductID gives an empty ProductId.
                mainPackageSplit = MyCenterUtil.emptyIfNull(services.get(j).getProductID()).split("\\|");
                try {
                    if (mainPackageSplit.length <= 1) {
                        miniMaintenancejson.put("ProductId", mainPackageSplit[0] == null ? "" : mainPackageSplit[0]);
                    } else {
                        miniMaintenancejson.put("ProductId", (mainPackageSplit[0] == null ? "" : mainPackageSplit[0] + ""));
                        miniMaintenancejson.put("VariantId", mainPackageSplit[1] == null ? "" : mainPackageSplit[1]);
                    }
                } catch (Exception e) {
                    DTReportAPI.reportError(e, null);
                    miniMaintenancejson.put("ProductId",
                            services.get(j).getProductID() == null ? "" :
                                    services.get(j).getProductID());
                }
                // Quantity comes from the service's product number, not from a count field; null
                // becomes an empty string.
                miniMaintenancejson.put("Quantity",
                        services.get(j).getProductNumber() == null ? "" :
                                services.get(j).getProductNumber());
                miniMaintenancejson.put("ActivityId", "");
                miniMaintenancejson.put("InstallShopId", "0");
                jsonArray.add(miniMaintenancejson);
            }
        }


        // 活动 id
        if (isActivity) {
            // Same rule as in getFirmOrderForTire: the request activity id is sent only when no
            // goods entry had its own.
            if (!TextUtils.isEmpty(request.activityId)) {
                map.put("activityId", request.activityId);
            }
        }

        if (request.isInstall) {
            if (!MyCenterUtil.isEmptyString(request.shopId)) {
                map.put("shopId", request.shopId);
            } else {
                map.put("shopId", "0");
            }

            // cityId is sent only for install orders, together with the shop.
            map.put("cityId", request.cityId + "");
        }


        // 省份
        map.put("province", MyCenterUtil.nullToEmpty(request.province));
        // 城市
        map.put("city", MyCenterUtil.nullToEmpty(request.city));
        // 订单类型
        map.put("ordertype", request.orderType);
        // 是否安装
        map.put("isInstall", request.isInstall + "");
        // 页码
        map.put("pageIndex", "1");
        // 设备
        map.put("Channel", "8手机");

        // 支付类型
        map.put("payMethod", request.payMethod == 4 ? "1" : "2");

        // 商品列表
        map.put("products", jsonArray.toString() + "");

        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getTrieCouponList(map)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }


    /**
     * Asks for the deduction amount for an order. Price and order type are sent only when
     * orderPrice is above zero; otherwise the call goes out with an empty map.
     */
    @Override
    public Observable<DeductionAmount> fetchDeductionAmount(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }
        final HashMap<String, Object> params = new HashMap<>(0);
        if (request.orderPrice > 0) {
            params.put("orderPrice", request.orderPrice);
            params.put("orderType", request.orderType);
        }
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getDeductionAmount(params)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread());

    }

    /**
     * Creates the order. The request builds its own full parameter object for its order type, and
     * that object is sent as text under the single form key "jsonStr".
     */
    @Override
    public Observable<OrderCreateOrderData> createTireOrder(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }
        HashMap<String, String> hashMap = new HashMap<>(0);

        hashMap.put("jsonStr", request.getOrderParams(request, request.orderType).toString());

        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getOrderAllCreateOrder(hashMap).compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * Queries the arrival time. For "Tires" and "LunGu" orders it adds a "pids" string and a
     * "Products" JSON map of product key to quantity, plus isBook. Every order type gets the
     * install, shop and location fields. orderType must be non-null, since equals is called on it
     * directly.
     */
    @Override
    public Observable<OrderArriveTimeData> fetchArriveTime(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        HashMap<String, String> map = new HashMap<>(0);
        String type = request.orderType;
        if (type.equals("Tires") || type.equals("LunGu")) {

            List<GoodsInfo> goodsInfo = request.goodsInfo;
            HeadRecyclerTirePressure tirePressure = request.pressure;
            HeadRecyclerValveStem valveStem = request.valveStem;
            NewOrderMainPackages newOrderMainPackages = request.newOrderMainPackages;

            int size;
            // Pressure and valve stem pids are added only when the goods list is non-empty,
            // because they live inside this block. With an empty goods list, Products is left out,
            // while pids is still sent as an empty string.
            if (goodsInfo != null && !goodsInfo.isEmpty()) {
                JSONObject jsonObject = new JSONObject();
                size = goodsInfo.size();
                if (tirePressure != null) {
                    // The pressure and valve stem entries count only when their selection flags
                    // are set; each is written as "product|variant;" ahead of the goods.
                    if (request.pressureBoolean) {
                        builder.append(MyCenterUtil.nullToEmpty(tirePressure.getProductID()) + "|" + MyCenterUtil.nullToEmpty(tirePressure.getVariantID()) + ";");
                    }
                }
                if (valveStem != null) {
                    if (request.valveStemBoolean) {
                        builder.append(MyCenterUtil.nullToEmpty(valveStem.getProductID()) + "|" + MyCenterUtil.nullToEmpty(valveStem.getVariantID()) + ";");
                    }
                }
                for (int i = 0; i < size; i++) {

                    // Goods with a null or empty product id are skipped for both pids and
                    // Products. Any following entry still adds its own separator.
                    if (!TextUtils.isEmpty(MyCenterUtil.nullToEmpty(goodsInfo.get(i).getProductID()))) {
                        // The last goods entry is written without a trailing ";"; the pressure and
                        // valve stem pids are added once before the loop.
                        if (i == goodsInfo.size() - 1) {
                            // The last goods entry is written without a trailing ";". For example,
                            // pressure P|V selected with goods A (variant x) then B (no variant)
                            // gives "P|V;A|x;B|".
                            if (!TextUtils.isEmpty(MyCenterUtil.nullToEmpty(goodsInfo.get(i).getVariantID()))) {

                                builder.append(MyCenterUtil.nullToEmpty(goodsInfo.get(i).getProductID()) + "|" + MyCenterUtil.nullToEmpty(goodsInfo.get(i).getVariantID()));

                            } else {

                                builder.append(MyCenterUtil.nullToEmpty(goodsInfo.get(i).getProductID()) + "|");
                            }
                        } else {
                            if (!TextUtils.isEmpty(MyCenterUtil.nullToEmpty(goodsInfo.get(i).getVariantID()))) {
                                builder.append(MyCenterUtil.nullToEmpty(goodsInfo.get(i).getProductID()) + "|" + MyCenterUtil.nullToEmpty(goodsInfo.get(i).getVariantID()) + ";");
                            } else {
                                builder.append(MyCenterUtil.nullToEmpty(goodsInfo.get(i).getProductID()) + "|" + ";");
                            }
                        }


                        try {
                            // Quantities are rounded to whole numbers here, as in the other
                            // requests; a value that cannot be parsed is reported and counts as 0.
                            jsonObject.put(goodsInfo.get(i).getProductID() + "|" + MyCenterUtil.nullToEmpty(goodsInfo.get(i).getVariantID()), MyCenterUtil.parseRoundedInt(goodsInfo.get(i).getOrderNum()));

                        } catch (Exception e) {
                            DTReportAPI.reportError(e, null);
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    if (tirePressure != null) {
                        if (request.pressureBoolean) {
                            // Pressure and valve stem quantities use their counts as stored,
                            // without rounding.
                            jsonObject.put(tirePressure.getProductID() + "|" + MyCenterUtil.nullToEmpty(tirePressure.getVariantID()), tirePressure.getCount());
                        }
                    }
                    if (valveStem != null) {
                        if (request.valveStemBoolean) {
                            jsonObject.put(valveStem.getProductID() + "|" + MyCenterUtil.nullToEmpty(valveStem.getVariantID()), valveStem.getCount());
                        }
                    }
                    if (newOrderMainPackages != null) {
                        if (request.mainPackagesBoolean) {
                            if (!MyCenterUtil.isEmptyString(newOrderMainPackages.getPackagePid())) {
                                // The main package goes into Products with quantity 1 under its
                                // full pid, but it is never added to the pids string.
                                jsonObject.put(newOrderMainPackages.getPackagePid(), 1);
                            }
                        }
                    }
                } catch (Exception e) {
                    DTReportAPI.reportError(e, null);
                    e.printStackTrace();
                }
                map.put("Products", jsonObject.toString());

            }
            if (!";".equals(builder.toString()) || !";;".equals(builder.toString())) {
                map.put("pids", builder.toString() + "");

            }
            map.put("isBook", "true");
        }


        if (request.isInstall) {
            if (!MyCenterUtil.isEmptyString(request.shopId)) {
                map.put("shopId", request.shopId);
            } else {
                map.put("shopId", "0");
            }
        }
        map.put("isInstall", request.isInstall + "");
        map.put("Province", MyCenterUtil.nullToEmpty(request.province));//省
        map.put("city", MyCenterUtil.nullToEmpty(request.city));//市
        // District is sent only by this method, next to province and city, again with null mapped
        // to an empty string.
        map.put("district", MyCenterUtil.nullToEmpty(request.district));//区

        // The helper gets the map plus a "type" key and the request's type value, as the region
        // lookup does with its Channel key.
        return RetrofitServiceHelper.createServiceWith(map, "type", request.type,
                1, OrderInfoAllLoadService.class)
                .getGetArriveTime(map)
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .observeOn(MainScheduler.mainThread());

    }

}
