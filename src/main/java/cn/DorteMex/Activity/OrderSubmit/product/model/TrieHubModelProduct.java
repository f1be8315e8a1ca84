/*
 * Builds the request payloads for the order-confirmation flow from one CreateOrderRequest, passes
 * each to the service interface obtained from RetrofitManager.getInstance(1), and returns the
 * resulting Observable. The class holds no fields, so nothing carries over between calls; each
 * method reads only the request fields it needs. Three payload styles appear: org.json bodies
 * posted as "application/json; charset=utf-8", flat string maps, and fastjson objects turned into
 * strings and placed inside a map. Every method returns null instead of an Observable when the
 * activity or the request is null, so callers must check the result before subscribing.
 */
package cn.DorteMex.Activity.OrderSubmit.product.model;

import app.shared.util.helper.ApiHelper;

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
import cn.DorteMex.Activity.OrderSubmit.product.contract.TrieHubContract;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.HeadRecyclerTirePressure;
import cn.DorteMex.domain.HeadRecyclerValveCmp;
import cn.DorteMex.domain.HeadRecyclerValveStem;
import cn.DorteMex.domain.SiLunProduct;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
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

/**
 * Stateless implementation of the contract's Model, so one instance can serve any number of
 * screens and calls.
 */
public class TrieHubModelProduct implements TrieHubContract.Model {
    @Override
    public Observable<TrieForTireOrderData> loadTrieTireOrder(BaseRxActivity baseRxActivity, final CreateOrderRequest data, final boolean isRequestTrieTire, final int countSuccess) {
        // A null return here means a caller that subscribes without checking will throw a
        // NullPointerException.
        if (baseRxActivity == null || data == null) {
            return null;
        }
        JSONObject vehicle = new JSONObject();
        JSONObject result = new JSONObject();
        // One try wraps all the puts, so an exception part way through is printed and whatever was
        // already put into result is still sent. Examples are a malformed property list or a goods
        // item with a null product id.
        try {
            if (data.car != null) {
                vehicle.put("Nian", data.car.getNian());
                vehicle.put("Tid", data.car.getTID());
                vehicle.put("VehicleId", data.car.getVehicleID());
                vehicle.put("PaiLiang", data.car.getPaiLiang());
                // The property list goes into the vehicle only when it is non-empty and parses to
                // at least one element, so the body never carries an empty "Properties" array.
                if (!MyCenterUtil.isEmpty(data.car.getPropertyList())) {
                    JSONArray propertyList = new JSONArray(data.car.getPropertyList());
                    if (propertyList.length() > 0) {
                        vehicle.put("Properties", propertyList);
                    }
                }
            }
            if (data.goodsInfo != null) {
                // Every goods item whose product id contains "TR-" overwrites tirePid and num, so
                // only the last match is sent. For ids ["TR-A", "X", "TR-B"] the body gets
                // "TR-B|<variant>", a null variant gives "TR-B|", and with no match neither key is
                // present.
                for (int i = 0, size = data.goodsInfo.size(); i < size; i++) {
                    //如果List中包含轮胎产品
                    if (data.goodsInfo.get(i).getProductID().contains("TR-")) {
                        //获取轮胎的产品Pid和VariantId组成tirePid
                        result.put("tirePid", data.goodsInfo.get(i).getProductID() + "|" + MyCenterUtil.nullToEmpty(data.goodsInfo.get(i).getVariantID()));
                        //获取轮胎产品的数量组成传过去
                        result.put("num", MyCenterUtil.toInt(data.goodsInfo.get(i).getOrderNum()));
                    }
                }
            }
            // isInstall is sent as the string "true" or "false" inside vehicle. The vehicle object
            // is always attached, so when car is null it holds only this key.
            vehicle.put("isInstall", "" + data.isInstall);
            result.put("vehicle", vehicle);
            result.put("Channel", "8手机");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The body is built even if the try above failed, so a partially filled JSON object can
        // reach the server.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), result.toString());
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getTrieOrderMainPackages(requestBody)
                .compose(response -> BaseObserverSchedulers.a(baseRxActivity, response));
    }

    //获取抵用金额
    @Override
    public Observable<DeductionAmount> getDeductionAmount2(BaseRxActivity baseRxActivity, CreateOrderRequest data) {
        if (baseRxActivity == null || data == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>(0);
        // Both orderPrice and orderType are sent only for a positive price. For zero or a negative
        // price the query map stays empty.
        if (data.orderPrice > 0) {
            map.put("orderPrice", data.orderPrice);
            map.put("orderType", data.orderType);
        }
        // Scheduling is set here directly: work runs on the io scheduler and results arrive on the
        // Android main thread.
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getDeductionAmount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取等级配送费
    @Override
    public Observable<ResponseBody> getGradeDeliveryFee2(BaseRxActivity baseRxActivity, CreateOrderRequest data) {
        if (baseRxActivity == null || data == null) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>(0);
        // Null province or city is sent as an empty string rather than leaving the key out.
        map.put("Province", MyCenterUtil.nullToEmpty(data.province));
        map.put("City", MyCenterUtil.nullToEmpty(data.city));
        // userId and shopId are sent only for installed orders, and an empty shopId falls back to
        // "0".
        if (data.isInstall) {
            map.put("userId", data.userId);
            if (!MyCenterUtil.isEmpty(data.shopId)) {
                map.put("shopId", data.shopId);

            } else {
                map.put("shopId", "0");
            }
        }
        // isInstall and isShopInstall carry the same boolean, both converted to "true" or "false".
        map.put("isInstall", "" + data.isInstall);
        map.put("productType", "" + data.productType);
        map.put("isShopInstall", data.isInstall + "");
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getGradeDeliveryFee(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    //创建订单
    @Override
    public Observable<OrderCreateOrderData> createOrder(BaseRxActivity baseRxActivity, CreateOrderRequest data) {
        if (baseRxActivity == null || data == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>(0);
        // The request builds its own order parameters from itself and its order type. The whole
        // fastjson object travels as one string under "jsonStr".
        com.alibaba.fastjson.JSONObject orderParams = data.getOrderParams(data, data.orderType);
        map.put("jsonStr", orderParams.toString());
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getOrderAllCreateOrder(map)
                .compose(response -> BaseObserverSchedulers.a(baseRxActivity, response));
    }

    @Override
    public Observable<ConfirmCouponData> getConfirmCoupon(BaseRxActivity baseRxActivity, CreateOrderRequest data) {
        if (baseRxActivity == null || data == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>(0);
        com.alibaba.fastjson.JSONArray products = new com.alibaba.fastjson.JSONArray();
        // Becomes false as soon as any goods item carries its own activity id. From then on the
        // request-level activityId is left out of the map.
        boolean isAddProduct = true;
        if (data.goodsInfo != null && !data.goodsInfo.isEmpty()) {
            for (int i = 0, size = data.goodsInfo.size(); i < size; i++) {
                com.alibaba.fastjson.JSONObject pro = new com.alibaba.fastjson.JSONObject();
                pro.put("ProductId", MyCenterUtil.nullToEmpty(data.goodsInfo.get(i).getProductID()));
                pro.put("VariantId", MyCenterUtil.nullToEmpty(data.goodsInfo.get(i).getVariantID()));
                pro.put("Quantity", MyCenterUtil.nullToEmpty(data.goodsInfo.get(i).getOrderNum()));

                String activityId = data.goodsInfo.get(i).getActivityId();
                activityId = MyCenterUtil.nullToEmpty(activityId);
                if (!MyCenterUtil.isEmpty(activityId)) {
                    pro.put("ActivityId", activityId);
                    isAddProduct = false;
                }

                // ServiceId is added only when the goods item has a service attached; otherwise
                // the key is absent.
                if (data.goodsInfo.get(i).getmTrieServices() != null) {
                    pro.put("ServiceId", MyCenterUtil.nullToEmpty(data.goodsInfo.get(i).getmTrieServices().getSeriverID()));
                }

                // InstallShopId has three outcomes: the shop's id when a shop with an id is
                // attached, no key when the shop's id is null, and "0" when no shop is attached.
                if (data.goodsInfo.get(i).getMshop() != null) {
                    if (data.goodsInfo.get(i).getMshop().getShopId() != null) {
                        pro.put("InstallShopId", data.goodsInfo.get(i).getMshop().getShopId());
                    }
                } else {
                    pro.put("InstallShopId", "0");
                }
                products.add(pro);
            }
        }
        // 主套餐
        NewOrderMainPackages mainPackage = data.newOrderMainPackages;
        if (mainPackage != null) {
            com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
            String pid = mainPackage.getPackagePid();
            if (!MyCenterUtil.isEmpty(pid)) {
                // The package pid is split on a literal "|". "P1|V2" gives ProductId "P1" and
                // VariantId "V2". Both "P1" and "P1|" give only ProductId "P1", because split
                // drops trailing empty strings.
                String[] split = pid.split("\\|");
                try {
                    if (split.length > 1) {
                        json.put("ProductId", (split[0] == null ? "" : split[0])+"");
                        json.put("VariantId", split[1] == null ? "" : split[1]);
                    } else {
                        json.put("ProductId", split[0] == null ? "" : split[0]);
                    }
                } catch (Exception e) {
                    json.put("ProductId", pid);
                }

                // The main package always counts as quantity "1" with a blank activity and shop
                // "0".
                json.put("Quantity", "1");
                json.put("ActivityId", "");
                json.put("InstallShopId", "0");
                products.add(json);
            }
        }
        HeadRecyclerTirePressure pressure = data.pressure;
        {
            if (pressure != null) {
                com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
                json.put("ProductId", MyCenterUtil.nullToEmpty(pressure.getProductID()));
                json.put("VariantId", MyCenterUtil.nullToEmpty(pressure.getVariantID()));
                // A count of 0 is sent as an empty string and any other count as a number. This
                // rule applies to every accessory entry below.
                json.put("Quantity", pressure.getCount() == 0 ? "" : pressure.getCount());
                json.put("ActivityId", MyCenterUtil.nullToEmpty(pressure.getActivityId()));
                json.put("InstallShopId", "0");
                products.add(json);

                // The pressure service entry is added only together with its pressure product and
                // always follows it in the array.
                if (pressure.getService() != null) {
                    com.alibaba.fastjson.JSONObject jsonservice = new com.alibaba.fastjson.JSONObject();
                    jsonservice.put("ProductId", MyCenterUtil.nullToEmpty(pressure.getService().getProductID()));
                    jsonservice.put("VariantId", MyCenterUtil.nullToEmpty(pressure.getService().getVariantID()));
                    jsonservice.put("Quantity", pressure.getService().getCount() == 0 ? "" : pressure.getService().getCount());
                    jsonservice.put("ActivityId", "");
                    jsonservice.put("InstallShopId", "0");
                    products.add(jsonservice);
                }
            }
        }
        {
            HeadRecyclerValveStem valveStem = data.valveStem;
            if (valveStem != null) {
                // Unlike the other accessory entries, the valve stem entry gets no InstallShopId
                // key.
                com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
                json.put("ProductId", MyCenterUtil.nullToEmpty(valveStem.getProductID()));
                json.put("VariantId", MyCenterUtil.nullToEmpty(valveStem.getVariantID()));
                json.put("Quantity", valveStem.getCount() == 0 ? "" : valveStem.getCount());
                json.put("ActivityId", MyCenterUtil.nullToEmpty(valveStem.getActivityId()));
                products.add(json);
            }
        }
        {
            SiLunProduct siLunProduct = data.siLunProduct;
            if (siLunProduct != null) {
                com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
                json.put("ProductId", MyCenterUtil.nullToEmpty(siLunProduct.getProductID()));
                json.put("VariantId", MyCenterUtil.nullToEmpty(siLunProduct.getVariantID()));
                json.put("Quantity", siLunProduct.getCount() == 0 ? "" : siLunProduct.getCount());
                json.put("ActivityId", "");
                json.put("InstallShopId", "0");
                products.add(json);
            }
        }
        {
            HeadRecyclerValveCmp headRecyclerValveCmp = data.headRecyclerValveCmp;
            if (headRecyclerValveCmp != null) {
                com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
                json.put("ProductId", MyCenterUtil.nullToEmpty(headRecyclerValveCmp.getProductID()));
                json.put("VariantId", MyCenterUtil.nullToEmpty(headRecyclerValveCmp.getVariantID()));
                json.put("Quantity", headRecyclerValveCmp.getCount() == 0 ? "" : headRecyclerValveCmp.getCount());
                json.put("ActivityId", "");
                json.put("InstallShopId", "0");
                products.add(json);
            }
        }

        if (data.services != null && !data.services.isEmpty()) {
            for (int i = 0, size = data.services.size(); i < size; i++) {
                com.alibaba.fastjson.JSONObject pro = new com.alibaba.fastjson.JSONObject();

                String pid = data.services.get(i).getProductID();
                // split runs before the try, so the catch covers only the index access and each
                // service's product id must be non-null. The "P1|V2" split works as for the main
                // package.
                String[] pids = pid.split("\\|");
                try {
                    if (pids.length > 1) {
                        pro.put("ProductId", (pids[0] == null ? "" : pids[0])+"");
                        pro.put("VariantId", pids[1] == null ? "" : pids[1]);
                    } else {
                        pro.put("ProductId", pids[0] == null ? "" : pids[0]);
                    }
                } catch (Exception e) {
                    pro.put("ProductId", data.services.get(i).getProductID() != null ? data.services.get(i).getProductID() : "");
                }
                // A null product number becomes an empty Quantity instead of omitting the key.
                pro.put("Quantity", data.services.get(i).getProductNumber() != null ? data.services.get(i).getProductNumber() : "");
                pro.put("ActivityId", "");
                pro.put("InstallShopId", "0");
                products.add(pro);
            }
        }
        // The request-level activityId is sent only when no goods item supplied its own, so goods
        // activities take precedence.
        if (isAddProduct && !TextUtils.isEmpty(data.activityId)) {
            map.put("activityId", data.activityId);
        }
        // 是否安装
        if (data.isInstall) {
            if (!MyCenterUtil.isEmpty(data.shopId)) {
                map.put("shopId", data.shopId);
            } else {
                map.put("shopId", "0");
            }
            // cityId is added only for installed orders. Province and city below are sent in every
            // case.
            map.put("cityId", data.cityId + "");
        }
        map.put("province", MyCenterUtil.nullToEmpty(data.province));
        map.put("city", MyCenterUtil.nullToEmpty(data.city));

        map.put("ordertype", data.orderType);
        map.put("isInstall", data.isInstall + "");
        map.put("pageIndex", "1");

        map.put("Channel", "8手机");
        // A payMethod of 4 maps to "1"; every other value, including 0, maps to "2".
        map.put("payMethod", data.payMethod == 4 ? "1" : "2");
        // The products array goes into the map as its JSON text, not as a nested structure.
        map.put("products", products.toString() + "");

        return ApiHelper.a(baseRxActivity, RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class).getTrieCouponList(map));

    }

    @Override
    public Observable<TrieForTireOrderData> getTrieTireOrder(BaseRxActivity baseRxActivity, CreateOrderRequest data) {
        if (baseRxActivity == null || data == null) {
            return null;
        }
        JSONObject result = new JSONObject();
        JSONObject product;
        JSONArray products = new JSONArray();
        try {
            if (data.goodsInfo != null && !data.goodsInfo.isEmpty()) {
                for (int i = 0, size = data.goodsInfo.size(); i < size; i++) {
                    product = new JSONObject();
                    // A null variant gives "pid|", while a null product id becomes the text "null"
                    // through string concatenation.
                    product.put("ProductID", data.goodsInfo.get(i).getProductID() + "|" + MyCenterUtil.nullToEmpty(data.goodsInfo.get(i).getVariantID()));
                    product.put("ProductNumber", data.goodsInfo.get(i).getOrderNum());
                    products.put(product);

                }
                // Products is put as the array's JSON text, so the server receives a string value,
                // not a nested array. With a null or empty goods list the key is absent.
                result.put("Products", products.toString());
            }
            // 是否安装
            if (data.isInstall) {
                // shopId is sent only for installed orders, with "0" when empty. isInstall is sent
                // in both cases.
                if (!MyCenterUtil.isEmpty(data.shopId)) {
                    result.put("shopId", data.shopId);
                } else {
                    result.put("shopId", "0");
                }
            }
            result.put("isInstall", "" + data.isInstall);

            // The vehicle, including isInstall, is attached only when a car exists. This differs
            // from loadTrieTireOrder, which always attaches a vehicle and nests isInstall inside
            // it.
            if (data.car != null) {
                JSONObject vehicle = new JSONObject();
                vehicle.put("Nian", data.car.getNian());
                vehicle.put("Tid", data.car.getTID());
                vehicle.put("VehicleId", data.car.getVehicleID());
                vehicle.put("PaiLiang", data.car.getPaiLiang());
                if (!MyCenterUtil.isEmpty(data.car.getPropertyList())) {
                    // Android's org.json removes a key when put is given null, so a null Nian,
                    // Tid, VehicleId or PaiLiang leaves that key out of the vehicle.
                    JSONArray propertyList = new JSONArray(data.car.getPropertyList());
                    if (propertyList.length() > 0) {
                        vehicle.put("Properties", propertyList);
                    }
                }
                result.put("vehicle", vehicle);
            }
            result.put("Channel", "8手机");
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), result.toString());
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getTrieForTireOrderData(requestBody)
                .compose(response -> BaseObserverSchedulers.a(baseRxActivity, response));
    }

    @Override
    public Observable<RegionByAddress> getRegion(BaseRxActivity baseRxActivity, CreateOrderRequest data) {
        if (baseRxActivity == null || data == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>(0);
        // DistrictId uses -1 to mean "no district": with -1 only the address is sent.
        map.put("Address", data.completeAddress);
        if (data.districtId != -1) {
            map.put("DistrictId", data.districtId);
        }
        return ApiHelper.a(baseRxActivity,
                ApiHelper.a(map, "Channel", "8手机", 1, OrderInfoAllLoadService.class).getRegionByAddress(map))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<FirmOrderDataForTire> getFirmOrderForTire(BaseRxActivity baseRxActivity, CreateOrderRequest data) {
        if (baseRxActivity == null || data == null) {
            return null;
        }
        JSONObject result = new JSONObject();
        JSONObject product;
        JSONArray products = new JSONArray();
        try {
            // 是否安装
            if (data.isInstall) {
                if (!MyCenterUtil.isEmpty(data.shopId)) {
                    // This body spells the key "shopID", unlike the "shopId" used by the other
                    // requests.
                    result.put("shopID", data.shopId);
                } else {
                    result.put("shopID", "0");
                }
            }
            result.put("Province", MyCenterUtil.nullToEmpty(data.province));
            result.put("City", MyCenterUtil.nullToEmpty(data.city));

            boolean isAddProduct = true;
            if (data.goodsInfo != null && !data.goodsInfo.isEmpty()) {
                for (int i = 0, size = data.goodsInfo.size(); i < size; i++) {
                    product = new JSONObject();
                    product.put("ProductID", data.goodsInfo.get(i).getProductID() + "|" + MyCenterUtil.nullToEmpty(data.goodsInfo.get(i).getVariantID()));
                    product.put("ProductNumber", data.goodsInfo.get(i).getOrderNum());

                    String activityId = data.goodsInfo.get(i).getActivityId();
                    activityId = MyCenterUtil.nullToEmpty(activityId);
                    if (!MyCenterUtil.isEmpty(activityId)) {
                        // A goods activity id marks the item and stops the top-level activityId
                        // from being added below.
                        product.put("ActivityId", activityId);
                        isAddProduct = false;
                    }
                    products.put(product);
                }
                // Unlike getTrieTireOrder, Products is nested here as a real JSON array.
                result.put("Products", products);
            }

            if (data.car != null) {
                JSONObject vehicle = new JSONObject();
                // The vehicle carries only Tid and VehicleId, with nulls turned into empty strings
                // so both keys are always present.
                vehicle.put("Tid", MyCenterUtil.nullToEmpty(data.car.getTID()));
                vehicle.put("VehicleId", MyCenterUtil.nullToEmpty(data.car.getVehicleID()));

                result.put("vehicle", vehicle);
            }
            if (isAddProduct && !MyCenterUtil.isEmpty(data.activityId)) {
                result.put("activityId", MyCenterUtil.nullToEmpty(data.activityId));
            }
            // A null userId leaves the key out, because org.json's put removes a mapping for a
            // null value.
            result.put("userId", data.userId);
            result.put("isInstall", "" + data.isInstall);
            result.put("isTireInsurance", "false");
            result.put("OrderType", data.orderType);
            result.put("Channel", "8手机");
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), result.toString());
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getTrieFirmOrderDataForCarProductMaintain(requestBody)
                .compose(response -> BaseObserverSchedulers.a(baseRxActivity, response));
    }

    //  到货时间
    @Override
    public Observable<OrderArriveTimeData> getArriveTime(BaseRxActivity baseRxActivity, CreateOrderRequest data) {
        // Builds the arrive-time query from the shipping location and install shop, and for tire
        // and rim orders also from the product list.
        if (baseRxActivity == null || data == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        Map<String, String> map = new HashMap<>(0);
        String orderType = data.orderType;
        // orderType must be non-null. Only "Tires" and "LunGu" add the pids, Products and isBook
        // fields; every other type sends just the shop, install and location fields.
        if (orderType.equals("Tires") || orderType.equals("LunGu")) {
            List<GoodsInfo> goodsInfo = data.goodsInfo;
            HeadRecyclerTirePressure pressure = data.pressure;
            HeadRecyclerValveStem valveStem = data.valveStem;
            NewOrderMainPackages mainPackage = data.newOrderMainPackages;
            if (goodsInfo != null && !goodsInfo.isEmpty()) {
                JSONObject json = new JSONObject();
                // Pressure and valve stem are included only when both the object exists and its
                // flag is set. The same rule gates their entries in the Products JSON below.
                if (pressure != null && data.pressureBoolean) {
                    builder.append(MyCenterUtil.nullToEmpty(pressure.getProductID()) + "|" + MyCenterUtil.nullToEmpty(pressure.getVariantID()) + ";");
                }
                if (valveStem != null && data.valveStemBoolean) {
                    builder.append(MyCenterUtil.nullToEmpty(valveStem.getProductID()) + "|" + MyCenterUtil.nullToEmpty(valveStem.getVariantID()) + ";");
                }
                // Goods with an empty product id are skipped entirely. For pressure "P|V1" and
                // goods [G1/V2, G2/no variant], the builder ends as "P|V1;G1|V2;G2|".
                for (int i = 0, size = goodsInfo.size(); i < size; i++) {
                    if (!TextUtils.isEmpty(MyCenterUtil.nullToEmpty(goodsInfo.get(i).getProductID()))) {
                        // The last goods entry gets no trailing ";". Pressure and valve stem ids
                        // are added once before the loop.
                        if (i == goodsInfo.size() - 1) {
                            if (!TextUtils.isEmpty(MyCenterUtil.nullToEmpty(goodsInfo.get(i).getVariantID()))) {
                                builder.append(MyCenterUtil.nullToEmpty(goodsInfo.get(i).getProductID()) + "|" + MyCenterUtil.nullToEmpty(goodsInfo.get(i).getVariantID()));
                            } else {
                                builder.append(MyCenterUtil.nullToEmpty(goodsInfo.get(i).getProductID()) + "|");
                            }
                        } else {
                            if (!TextUtils.isEmpty(MyCenterUtil.nullToEmpty(goodsInfo.get(i).getVariantID()))) {
                                builder.append(MyCenterUtil.nullToEmpty(goodsInfo.get(i).getProductID())
                                        + "|" + MyCenterUtil.nullToEmpty(goodsInfo.get(i).getVariantID()) + ";");
                            } else {
                                builder.append(MyCenterUtil.nullToEmpty(goodsInfo.get(i).getProductID()) + "|;");
                            }
                        }
                        try {
                            // The key is "ProductID|VariantID" and the value is the order count
                            // rounded to a whole number; a count that cannot be parsed counts as 0.
                            json.put(goodsInfo.get(i).getProductID() + "|" + MyCenterUtil.nullToEmpty(goodsInfo.get(i).getVariantID()), MyCenterUtil.parseRoundedInt(goodsInfo.get(i).getOrderNum()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    // Like the goods keys, a null variant gives "pid|".
                    if (pressure != null && data.pressureBoolean)
                        json.put(pressure.getProductID() + "|" + MyCenterUtil.nullToEmpty(pressure.getVariantID()), pressure.getCount());
                    if (valveStem != null && data.valveStemBoolean)
                        json.put(valveStem.getProductID() + "|" + MyCenterUtil.nullToEmpty(valveStem.getVariantID()), valveStem.getCount());
                    // The main package enters Products with a count of 1, keyed by its package pid
                    // as stored, but never enters pids. A key equal to an earlier goods key
                    // overwrites that count.
                    if (mainPackage != null && data.mainPackagesBoolean && !MyCenterUtil.isEmpty(mainPackage.getPackagePid())) {
                        json.put(mainPackage.getPackagePid(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Products is sent only when the goods list is non-empty. In that case the
                // pressure and valve stem ids were also appended to the builder.
                map.put("Products", json.toString());
            }
            // "pids" is sent unless the builder holds only ";" or ";;"; an empty builder is still
            // sent.
            if (!";".equals(builder.toString()) && !";;".equals(builder.toString())) {
                map.put("pids", builder.toString() + "");
            }
            // isBook is "true" for every tire or rim order, whatever the product list holds.
            map.put("isBook", "true");
        }
        if (data.isInstall) {
            if (!MyCenterUtil.isEmpty(data.shopId)) {
                map.put("shopId", data.shopId);
            } else {
                map.put("shopId", "0");
            }
        }
        map.put("isInstall", data.isInstall + "");
        // The key casing is mixed ("Province" but "city" and "district"), and each key must keep
        // its exact spelling for the request.
        map.put("Province", MyCenterUtil.nullToEmpty(data.province));
        map.put("city", MyCenterUtil.nullToEmpty(data.city));
        map.put("district", MyCenterUtil.nullToEmpty(data.district));
        return ApiHelper.a(baseRxActivity,
                ApiHelper.a(map, "type", data.type, 1, OrderInfoAllLoadService.class)
                        .getGetArriveTime(map)).observeOn(AndroidSchedulers.mainThread());
    }
}
