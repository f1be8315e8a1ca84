/*
 * Wraps the order-confirmation and order-submission network calls behind the View2 contract,
 * turning a CreateOrderRequest into one payload per call and returning the Observable from
 * OrderInfoAllLoadService. Every method first returns null when the activity or the request is
 * null, so callers must check before subscribing. Each method then reads the request, builds
 * either a form map or a JSON body at call time, and picks a RetrofitManager instance by the index
 * it passes. Most streams are scheduled through BaseObserverSchedulers.applySchedulers(activity);
 * a few use explicit io/main-thread schedulers instead. The class keeps no fields, so the calls
 * share no state and may be made in any order.
 */
package cn.DorteMex.Activity.OrderSubmit.request;

import android.text.TextUtils;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmTireOrderData;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderMainPackages;
import cn.DorteMex.Activity.OrderSubmit.presenter.PaymentContract.View2;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TireSuperOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.HeadRecyclerTirePressure;
import cn.DorteMex.domain.HeadRecyclerValveCmp;
import cn.DorteMex.domain.HeadRecyclerValveStem;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.SiLunProduct;
import cn.DorteMex.domain.TireServiceSuperValueItemInfos;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.domain.tireInfo.TireServiceDetail;
import cn.DorteMex.domain.tireInfo.TireShopService;
import cn.DorteMex.util.CarTextUtils;
import cn.dortemex.baseutility.util.LocationHelper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * <pre>
 *     desc   : 下单接口
 * </pre>
 */
public class OrderSubmitApiImpl implements View2 {
    /**
     * The whole order is serialised by the request itself, through getOrderParams with its own
     * orderType, and sent as the single form field jsonStr. Any other field must be added inside
     * CreateOrderRequest, not here.
     */
    @Override
    public Observable<OrderCreateOrderData> createOrder(BaseRxActivity activity, CreateOrderRequest req) {
        if (activity == null) {
            return null;
        }
        if (req == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>(0);
        map.put("jsonStr", req.getOrderParams(req, req.orderType).toString());

        // 提交订单
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                .getOrderAllCreateOrder(map)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * Builds a form map for the coupon list. Its products value is a fastjson array filled in a
     * fixed order: goods, main package, pressure item and its service, valve stem, siLunProduct,
     * headRecyclerValveCmp, then service items. The map also carries region, order type, install
     * and pay fields.
     */
    @Override
    public Observable<ConfirmCouponData> loadCoupons(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null) {
            return null;
        }
        if (request == null) {
            return null;
        }
        HashMap<String, String> mConfrimCouponMap = new HashMap<>(0);
        JSONArray jsonArray_products = new JSONArray();
        // 商品
        List<GoodsInfo> infos = request.goodsInfo;
        // Stays true only while no goods item has a non-empty activityId. Items added after the
        // goods loop never change it. It decides later whether the request-level activityId is
        // sent.
        boolean isAllNotPromotion = true;
        if (infos != null && !infos.isEmpty()) {
            int size = infos.size();
            for (int i = 0; i < size; i++) {
                JSONObject childJson = new JSONObject();
                // Ids and quantity go through safeString, so a null value becomes a string rather
                // than a missing key. ActivityId and ServiceId are written only when present.
                childJson.put("ProductId", CarTextUtils.safeString((infos.get(i).getProductID())));
                childJson.put("VariantId", CarTextUtils.safeString((infos.get(i).getVariantID())));
                childJson.put("Quantity", CarTextUtils.safeString(infos.get(i).getOrderNum()));
                String activityID = MyCenterUtil.nullToEmpty(infos.get(i).getActivityId());
                if (!MyCenterUtil.isNullOrEmpty(activityID)) {
                    childJson.put("ActivityId", activityID);
                    isAllNotPromotion = false;
                }
                if (infos.get(i).getmTrieServices() != null) {
                    childJson.put("ServiceId", MyCenterUtil.nullToEmpty(infos.get(i).getmTrieServices().getSeriverID()));
                }
                // InstallShopId has three outcomes. With no shop it is "0". With a shop whose id
                // is null, the key is left out of the item entirely. Otherwise it is the shop's
                // id.
                if (infos.get(i).getMshop() != null) {
                    if (infos.get(i).getMshop().getShopId() != null) {
                        childJson.put("InstallShopId", infos.get(i).getMshop().getShopId());
                    }
                } else {
                    childJson.put("InstallShopId", "0");
                }
                jsonArray_products.add(childJson);
            }
        }

        // 小保养主套餐
        NewOrderMainPackages mainPackages = request.newOrderMainPackages;
        if (mainPackages != null) {
            JSONObject childJson2 = new JSONObject();
            // A package with a null or empty pid adds nothing to the array, even though
            // mainPackages itself is set.
            if (!MyCenterUtil.isNullOrEmpty(mainPackages.getPackagePid())) {
                // The pid joins product and variant with a pipe. "P1|V1" yields ProductId P1 and
                // VariantId V1. "P1" or "P1|" yields only ProductId P1, because split drops
                // trailing empty strings.
                String[] arr = mainPackages.getPackagePid().split("\\|");
                try {
                    if (arr.length > 1) {
                        childJson2.put("ProductId", arr[0] == null ? "" : arr[0] + "");
                        childJson2.put("VariantId", arr[1] == null ? "" : arr[1]);
                    } else {
                        childJson2.put("ProductId", arr[0] == null ? "" : arr[0]);
                    }
                } catch (Exception e) {
                    childJson2.put("ProductId", mainPackages.getPackagePid());
                }
                // The package entry always has quantity 1, an empty ActivityId and shop "0",
                // whatever the goods items carry.
                childJson2.put("Quantity", "1");
                childJson2.put("ActivityId", "");
                childJson2.put("InstallShopId", "0");
                jsonArray_products.add(childJson2);
            }
        }

        // 胎压监测
        HeadRecyclerTirePressure pressure = request.pressure;
        if (pressure != null) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ProductId", MyCenterUtil.nullToEmpty(pressure.getProductID()));
            jsonObject.put("VariantId", MyCenterUtil.nullToEmpty(pressure.getVariantID()));
            // A count of 0 is sent as an empty string, not 0, so Quantity here is either an int or
            // a string. The same rule holds for the valve stem, siLunProduct and
            // headRecyclerValveCmp entries below.
            jsonObject.put("Quantity", pressure.getCount() == 0 ? "" : pressure.getCount());
            jsonObject.put("ActivityId", MyCenterUtil.nullToEmpty(pressure.getActivityId()));
            jsonObject.put("InstallShopId", "0");
            jsonArray_products.add(jsonObject);
            // The pressure item's service becomes its own array entry, placed right after the
            // item. Its quantity follows the same zero-to-empty rule.
            if (pressure.getService() != null) {
                JSONObject jsonObject_service = new JSONObject();
                jsonObject_service.put("ProductId", MyCenterUtil.nullToEmpty(pressure.getService().getProductID()));
                jsonObject_service.put("VariantId", MyCenterUtil.nullToEmpty(pressure.getService().getVariantID()));
                jsonObject_service.put("Quantity", pressure.getService().getCount() == 0 ? "" : pressure.getService().getCount());
                jsonObject_service.put("ActivityId", "");
                jsonObject_service.put("InstallShopId", "0");
                jsonArray_products.add(jsonObject_service);
            }
        }

        // 气门嘴
        HeadRecyclerValveStem valveStem = request.valveStem;
        // This entry takes its ActivityId from the item and writes no InstallShopId key, unlike
        // the shop "0" set on the neighbouring single-item entries.
        if (valveStem != null) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ProductId", MyCenterUtil.nullToEmpty(valveStem.getProductID()));
            jsonObject.put("VariantId", MyCenterUtil.nullToEmpty(valveStem.getVariantID()));
            jsonObject.put("Quantity", valveStem.getCount() == 0 ? "" : valveStem.getCount());
            jsonObject.put("ActivityId", MyCenterUtil.nullToEmpty(valveStem.getActivityId()));
            jsonArray_products.add(jsonObject);
        }

        // 四轮定位
        SiLunProduct siLunProduct = request.siLunProduct;
        if (siLunProduct != null) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ProductId", MyCenterUtil.nullToEmpty(siLunProduct.getProductID()));
            jsonObject.put("VariantId", MyCenterUtil.nullToEmpty(siLunProduct.getVariantID()));
            jsonObject.put("Quantity", siLunProduct.getCount() == 0 ? "" : siLunProduct.getCount());
            jsonObject.put("ActivityId", "");
            jsonObject.put("InstallShopId", "0");
            jsonArray_products.add(jsonObject);
        }

        // 轮胎换气门
        HeadRecyclerValveCmp headRecyclerValveCmp = request.headRecyclerValveCmp;
        if (headRecyclerValveCmp != null) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ProductId", MyCenterUtil.nullToEmpty(headRecyclerValveCmp.getProductID()));
            jsonObject.put("VariantId", MyCenterUtil.nullToEmpty(headRecyclerValveCmp.getVariantID()));
            jsonObject.put("Quantity", headRecyclerValveCmp.getCount() == 0 ? "" : headRecyclerValveCmp.getCount());
            jsonObject.put("ActivityId", "");
            jsonObject.put("InstallShopId", "0");
            jsonArray_products.add(jsonObject);
        }

        // 服务商品
        List<TrieServices> services = request.services;
        if (services != null && !services.isEmpty()) {
            int sizeService = services.size();
            for (int i = 0; i < sizeService; i++) {
                JSONObject jsonObject_service = new JSONObject();
                // emptyIfNull turns a null product id into "", so the split yields [""] and
                // ProductId is sent as "". A "S1|V1" id splits into ProductId S1 and VariantId V1,
                // as for the main package.
                String[] serideid = MyCenterUtil.emptyIfNull(services.get(i).getProductID()).split("\\|");
                try {
                    if (serideid.length > 1) {
                        jsonObject_service.put("ProductId", serideid[0] == null ? "" : serideid[0] + "");
                        jsonObject_service.put("VariantId", serideid[1] == null ? "" : serideid[1]);
                    } else {
                        jsonObject_service.put("ProductId", serideid[0] == null ? "" : serideid[0]);
                    }
                } catch (Exception e) {
                    jsonObject_service.put("ProductId", services.get(i).getProductID() != null ? services.get(i).getProductID() : "");
                }
                // Quantity is passed through as getProductNumber returns it, or "" when that is
                // null.
                jsonObject_service.put("Quantity", services.get(i).getProductNumber() != null ? services.get(i).getProductNumber() : "");
                jsonObject_service.put("ActivityId", "");
                jsonObject_service.put("InstallShopId", "0");
                jsonArray_products.add(jsonObject_service);
            }
        }

        // The request-level activityId is sent only when no goods item carried its own. For
        // example, with two goods where one has activityId A1, the flag is false and
        // request.activityId is dropped even if set.
        if (isAllNotPromotion) {
            if (!TextUtils.isEmpty(request.activityId)) {
                mConfrimCouponMap.put("activityId", request.activityId);
            }
        }

        // shopId and cityId are sent only for install orders, with an empty shopId replaced by
        // "0". Non-install requests carry neither key.
        if (request.isInstall) {
            if (!MyCenterUtil.isNullOrEmpty(request.shopId)) {
                mConfrimCouponMap.put("shopId", request.shopId);
            } else {
                mConfrimCouponMap.put("shopId", "0");
            }
            mConfrimCouponMap.put("cityId", request.cityId + "");
        }
        mConfrimCouponMap.put("province", MyCenterUtil.nullToEmpty(request.province));
        mConfrimCouponMap.put("city", MyCenterUtil.nullToEmpty(request.city));
        mConfrimCouponMap.put("ordertype", request.orderType);
        mConfrimCouponMap.put("isInstall", request.isInstall + "");
        mConfrimCouponMap.put("pageIndex", "1");
        mConfrimCouponMap.put("Channel", "8手机");
        // A payMethod of 4 maps to "1" and any other value to "2". getSelectCoupons and
        // submitTireOrder use the same mapping.
        mConfrimCouponMap.put("payMethod", request.payMethod == 4 ? "1" : "2");
        // The array is sent as its JSON text inside a form field, not as a JSON body.
        mConfrimCouponMap.put("products", jsonArray_products.toString() + "");
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getTrieCouponList(mConfrimCouponMap)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * Sends only orderPrice as a JSON body. The stream is scheduled explicitly, subscribed on io
     * and observed on the main thread, rather than through BaseObserverSchedulers. Whatever that
     * transformer applies for the activity is therefore absent here.
     */
    @Override
    public Observable<ResponseBody> getIntegralDeduction(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null) {
            return null;
        }
        if (request == null) {
            return null;
        }
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("orderPrice", request.orderPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class)
                .getIntegralDeductionAmount(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the JSON body for the delivery fee: goods product ids, the full region (province,
     * city, district), a fixed Source of "confirm" and the install flags. Like
     * getIntegralDeduction, it schedules explicitly on io/main.
     */
    @Override
    public Observable<ResponseBody> getDeliveryFee(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null) {
            return null;
        }
        if (request == null) {
            return null;
        }
        // 下单费用信息
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            org.json.JSONArray pids = new org.json.JSONArray();
            List<GoodsInfo> mPreConfirmInfos = request.goodsInfo;
            if (mPreConfirmInfos != null && !mPreConfirmInfos.isEmpty()) {
                int size = mPreConfirmInfos.size();
                for (int i = 0; i < size; i++) {
                    // Only non-empty product ids are collected. When no goods item has one, for
                    // example all ids are null, the pids key is left out of the body entirely
                    // rather than sent as an empty array.
                    if (!TextUtils.isEmpty(MyCenterUtil.nullToEmpty(mPreConfirmInfos.get(i).getProductID()))) {
                        pids.put(MyCenterUtil.nullToEmpty(mPreConfirmInfos.get(i).getProductID()));
                    }
                }
            }
            if (pids.length() > 0) {
                jsonObject.put("pids", pids);
            }

            jsonObject.put("Province", MyCenterUtil.nullToEmpty(request.province));
            jsonObject.put("City", MyCenterUtil.nullToEmpty(request.city));
            jsonObject.put("District", MyCenterUtil.nullToEmpty(request.district));
            jsonObject.put("Source", "confirm");
            // shopId appears only for install orders, with "0" as the fallback for an empty id.
            if (request.isInstall) {
                if (!MyCenterUtil.isNullOrEmpty(request.shopId)) {
                    jsonObject.put("shopId", request.shopId);
                } else {
                    jsonObject.put("shopId", "0");
                }

            }
            // isInstall and isShopInstall both carry the same "true" or "false" string.
            jsonObject.put("isInstall", request.isInstall + "");
            jsonObject.put("productType", request.productType + "");
            jsonObject.put("isShopInstall", request.isInstall + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 车品配送费获取
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                .getGradeDeliveryChePinFee(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends request.activityId as promoId. With org.json, putting a null value removes the key, so
     * a null activityId produces a body without promoId.
     */
    @Override
    public Observable<Response<PreSaleBookingData>> getBookingInstallDate(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null) {
            return null;
        }
        if (request == null) {
            return null;
        }
        // 预约安装时间
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("promoId", request.activityId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class)
                .getBookingInstallDateNew(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * Builds the main-package query body. The car fields go into a nested vehicle object, the tire
     * product found among the goods goes at the top level, and the isInstall written into the
     * vehicle object is read from the request.
     */
    @Override
    public Observable<TrieForTireOrderData> getMainPackages(BaseRxActivity activity, CreateOrderRequest request, boolean isInstall, int from) {
        if (activity == null) {
            return null;
        }
        if (request == null) {
            return null;
        }
        // 获取主套餐 入参
        org.json.JSONObject jObject = new org.json.JSONObject();
        org.json.JSONObject childJson = new org.json.JSONObject();
        try {
            PriviRaDetailModel car = request.car;
            if (car != null) {
                childJson.put("Nian", car.getNian());
                childJson.put("Tid", car.getTID());
                childJson.put("VehicleId", car.getVehicleID());
                childJson.put("PaiLiang", car.getPaiLiang());
                // The car's property list is wrapped into a JSONArray and attached only when it
                // has at least one entry.
                if (!MyCenterUtil.isNullOrEmpty(car.getPropertyList())) {
                    org.json.JSONArray jsonArray_properties = new org.json.JSONArray(car.getPropertyList());
                    if (jsonArray_properties.length() > 0) {
                        childJson.put("Properties", jsonArray_properties);
                    }
                }
            }
            List<GoodsInfo> mPreConfirmInfos = request.goodsInfo;
            if (mPreConfirmInfos != null) {
                int size = mPreConfirmInfos.size();
                for (int i = 0; i < size; i++) {
                    // Each goods item whose product id contains "TR-" overwrites tirePid and num,
                    // so with several matches the last one wins. tirePid is product|variant:
                    // "TR-X" with variant V gives "TR-X|V", and with a null variant gives "TR-X|".
                    // A null product id makes contains throw, and the catch then skips the
                    // remaining puts, including vehicle and Channel.
                    if (mPreConfirmInfos.get(i).getProductID().contains("TR-")) {
                        jObject.put("tirePid", mPreConfirmInfos.get(i).getProductID() + "|" + MyCenterUtil.nullToEmpty(mPreConfirmInfos.get(i).getVariantID()));
                        jObject.put("num", MyCenterUtil.parseInt(mPreConfirmInfos.get(i).getOrderNum()));
                    }
                }
            }
            childJson.put("isInstall", request.isInstall + "");
            jObject.put("vehicle", childJson);
            jObject.put("Channel", "8手机");
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObject.toString());
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                .getTrieOrderMainPackages(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * Builds the JSON body for the shop booking check. It sends pid, vehicleId (only when a car is
     * set), the province and city names and cityId as a string, and returns the response typed as
     * Response<Boolean>.
     */
    @Override
    public Observable<Response<Boolean>> checkShopBooking(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null) {
            return null;
        }
        if (request == null) {
            return null;
        }
        //判断门店是否在接单范围内
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("pid", request.productId);
            PriviRaDetailModel car = request.car;
            if (car != null) {
                jsonObject.put("vehicleId", CarTextUtils.safeString(car.getVehicleID()));
            }
            // The names are put as they are; a null name removes its key rather than sending an
            // empty string.
            jsonObject.put("provinceName", request.province);
            jsonObject.put("cityName", request.city);
            jsonObject.put("cityId", request.cityId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class)
                .getShopCheckBookingNew(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * Builds the super-value query body. It holds goods as type-1 products, the shop only when
     * installing, promoId, optional vehicle details with renamed property keys, and an areaInfo
     * object limited to the fields that are actually set.
     */
    @Override
    public Observable<TireSuperOrderData> getSuperValue(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null) {
            return null;
        }
        if (request == null) {
            return null;
        }
        // 获取超值 入参
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        org.json.JSONArray jsonArray_products = new org.json.JSONArray();
        try {
            // 轮胎数据
            List<GoodsInfo> infos = request.goodsInfo;
            if (infos != null && !infos.isEmpty()) {
                int size = infos.size();
                for (int i = 0; i < size; i++) {
                    org.json.JSONObject childJson = new org.json.JSONObject();
                    // Unlike confirmTireOrder, num is put as getOrderNum returns it, without
                    // conversion to int.
                    childJson.put("pid", infos.get(i).getProductID() + "|" + MyCenterUtil.nullToEmpty(infos.get(i).getVariantID()));
                    childJson.put("num", infos.get(i).getOrderNum());
                    childJson.put("type", 1);
                    jsonArray_products.put(childJson);
                }
                // The products key exists only when the request has goods.
                jsonObject.put("products", jsonArray_products);
            }

            // There is no "0" fallback here: an install order with an empty shopId simply omits
            // shopId.
            if (request.isInstall && !MyCenterUtil.isNullOrEmpty(request.shopId)) {
                jsonObject.put("shopId", request.shopId);
            }
            jsonObject.put("promoId", request.activityId + "");

            PriviRaDetailModel car = request.car;
            if (car != null) {
                org.json.JSONObject vehicleJsonObj = new org.json.JSONObject();
                vehicleJsonObj.put("nian", car.getNian());
                vehicleJsonObj.put("tid", car.getTID());
                vehicleJsonObj.put("vehicleId", car.getVehicleID());
                vehicleJsonObj.put("displacement", car.getPaiLiang());
                // Each property's propertyKey is renamed to propertyName in place; for example,
                // {"propertyKey":"X"} becomes {"propertyName":"X"}. getJSONObject returns the
                // object held by vehicleProperties, so the renamed entries are what gets sent, and
                // properties only acts as the non-empty check. An entry with no propertyKey makes
                // get throw, which abandons vehicleInfo and areaInfo.
                if (!MyCenterUtil.isNullOrEmpty(car.getPropertyList())) {
                    org.json.JSONArray vehicleProperties = new org.json.JSONArray(car.getPropertyList());
                    org.json.JSONArray properties = new org.json.JSONArray();
                    if (vehicleProperties.length() > 0) {
                        for (int i = 0; i < vehicleProperties.length(); i++) {
                            org.json.JSONObject property = vehicleProperties.getJSONObject(i);
                            property.put("propertyName", property.get("propertyKey"));
                            property.remove("propertyKey");
                            properties.put(property);
                        }
                    }
                    if (properties.length() > 0) {
                        vehicleJsonObj.put("properties", vehicleProperties);
                    }
                }
                jsonObject.put("vehicleInfo", vehicleJsonObj);
            }
            // areaInfo holds only meaningful values: non-empty names and ids above 0. It is
            // attached only when at least one of them is present. For example, an empty province,
            // provinceId 0, an empty city and cityId 5 give {"cityId":5}.
            org.json.JSONObject cityObj=new org.json.JSONObject();
            if(!TextUtils.isEmpty(request.province)) {
                cityObj.put("province", CarTextUtils.safeString(request.province));
            }
            if(request.provinceId>0) {
                cityObj.put("provinceId", request.provinceId);
            }

            if(!TextUtils.isEmpty(request.city)) {
                cityObj.put("city", CarTextUtils.safeString(request.city));
            }
            if(request.cityId>0) {
                cityObj.put("cityId", request.cityId);
            }

            if(cityObj.has("province")||cityObj.has("provinceId")||cityObj.has("city")||cityObj.has("cityId")){
                jsonObject.put("areaInfo", cityObj);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class)
                .getTrieForSuperValue(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * Looks up region ids for request.completeAddress using a form map with Object values.
     * DistrictId is sent only when it is not the -1 sentinel, and Channel is fixed.
     */
    @Override
    public Observable<RegionByAddress> queryRegionByAddress(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null) {
            return null;
        }
        if (request == null) {
            return null;
        }

        HashMap<String, Object> map = new HashMap<>(0);
        // 根据地址获取 id
        map.put("Address", request.completeAddress);
        if (request.districtId != -1) {
            map.put("DistrictId", request.districtId);
        }
        map.put("Channel", "8手机");
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getRegionByAddress(map)
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Builds the arrival-time tag body. areaInfo is always present with all four fields: names
     * through safeString, ids as stored. The goods and super-value services form the products
     * array.
     */
    @Override
    public Observable<ResponseBody> getArrivedTag(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null) {
            return null;
        }
        if (request == null) {
            return null;
        }

        // 到货时间标签
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("province", CarTextUtils.safeString(request.province));
            jsonObject.put("provinceId", request.provinceId);
            jsonObject.put("city", CarTextUtils.safeString(request.city));
            jsonObject.put("cityId", request.cityId);
            params.put("areaInfo", jsonObject);
            // shopId is sent only for install orders with a non-empty id; there is no "0"
            // fallback.
            if (request.isInstall && !CarTextUtils.isEmpty(request.shopId)) {
                params.put("shopId", request.shopId);
            }

            //商品
            org.json.JSONArray productArr = new org.json.JSONArray();
            List<GoodsInfo> mPreConfirmInfos = request.goodsInfo;
            if (mPreConfirmInfos != null && !mPreConfirmInfos.isEmpty()) {
                int infoSize = mPreConfirmInfos.size();
                for (int i = 0; i < infoSize; i++) {
                    // Null goods entries are skipped rather than sent as empty objects.
                    if (mPreConfirmInfos.get(i) != null) {
                        org.json.JSONObject productJson = new org.json.JSONObject();
                        String pid = CarTextUtils.safeString(mPreConfirmInfos.get(i).getProductID());
                        String variantID = CarTextUtils.safeString(mPreConfirmInfos.get(i).getVariantID());
                        int orderNum = CarTextUtils.toInt(mPreConfirmInfos.get(i).getOrderNum());
                        // The variant is appended only when non-empty. P1 with V1 gives "P1|V1",
                        // and P1 with an empty variant gives plain "P1", unlike the always-piped
                        // ids in getSelectCoupons.
                        productJson.put("pid", pid + (CarTextUtils.isEmpty(variantID) ? "" : "|" + variantID));
                        productJson.put("productNumber", orderNum);
                        productArr.put(productJson);
                    }
                }

                // 超值服务
                List<TireServiceSuperValueItemInfos> superServiceList = request.trieSuperService;
                // Super-value services are added inside the goods branch. With no goods, the body
                // has no products key even when super-value services are selected. Each one uses
                // its selectCount as productNumber.
                if (superServiceList != null && superServiceList.size() > 0) {
                    for (int j = 0; j < superServiceList.size(); j++) {
                        org.json.JSONObject trieSuperProductJson = new org.json.JSONObject();
                        trieSuperProductJson.put("pid", superServiceList.get(j).getPid());
                        trieSuperProductJson.put("productNumber", superServiceList.get(j).getSelectCount());
                        productArr.put(trieSuperProductJson);
                    }
                }
                params.put("products", productArr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        return RetrofitManager.getInstance(9)
                .createService(OrderInfoAllLoadService.class)
                .getTireOrderArrivedTag(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Builds the selected-coupon body from three product kinds told apart by type: goods are 1,
     * super-value services are 4 and shop services are 2. It adds region, vehicle, install, page
     * and payment fields.
     */
    @Override
    public Observable<ResponseBody> getSelectCoupons(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null) {
            return null;
        }
        if (request == null) {
            return null;
        }
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            org.json.JSONArray productArr = new org.json.JSONArray();
            List<GoodsInfo> mPreConfirmInfos = request.goodsInfo;
            if (mPreConfirmInfos != null && !mPreConfirmInfos.isEmpty()) {
                int size = mPreConfirmInfos.size();
                for (int i = 0; i < size; i++) {
                    org.json.JSONObject jsonproduct = new org.json.JSONObject();
                    // The pid always contains the pipe, so an empty variant yields "P1|".
                    // productNumber is converted to int through toInt.
                    jsonproduct.put("pid", CarTextUtils.safeString(mPreConfirmInfos.get(i).getProductID()) + "|" + CarTextUtils.safeString(mPreConfirmInfos.get(i).getVariantID()));
                    jsonproduct.put("productNumber", CarTextUtils.toInt(mPreConfirmInfos.get(i).getOrderNum()));
                    jsonproduct.put("promoId", CarTextUtils.safeString(mPreConfirmInfos.get(i).getActivityId()));
                    jsonproduct.put("type", 1);
                    productArr.put(jsonproduct);
                }
            }
            List<TireServiceSuperValueItemInfos> superServiceList = request.trieSuperService;
            if (superServiceList != null && superServiceList.size() > 0) {
                // Super-value entries carry an empty promoId and their selectCount as
                // productNumber.
                for (int j = 0; j < request.trieSuperService.size(); j++) {
                    org.json.JSONObject trieSuperProductJson = new org.json.JSONObject();
                    trieSuperProductJson.put("pid", request.trieSuperService.get(j).getPid());
                    trieSuperProductJson.put("promoId", "");
                    trieSuperProductJson.put("productNumber", request.trieSuperService.get(j).getSelectCount());
                    trieSuperProductJson.put("type", 4);
                    productArr.put(trieSuperProductJson);
                }
            }
            List<TrieServices> services = request.services;
            if (services != null && !services.isEmpty()) {
                int serviceSize = services.size();
                for (int i = 0; i < serviceSize; i++) {
                    org.json.JSONObject jsonproduct = new org.json.JSONObject();
                    String productId = services.get(i).getProductID();
                    // Services with an empty product id are skipped. The id is sent whole, without
                    // the pipe split that loadCoupons applies.
                    if (!CarTextUtils.isEmpty(productId)) {
                        jsonproduct.put("pid", productId);
                        jsonproduct.put("productNumber", services.get(i).getProductNumber());
                        jsonproduct.put("promoId", "");
                        jsonproduct.put("type", 2);
                        productArr.put(jsonproduct);
                    }
                }
            }
            jsonObject.put("products", productArr);
            // provinceId and cityId are sent only for non-install orders with an address set. The
            // province and city names below are always sent.
            if (!request.isInstall) {
                if (request.address != null) {
                    jsonObject.put("provinceId", request.provinceId);
                    jsonObject.put("cityId", request.cityId);
                }
            }
            jsonObject.put("province", CarTextUtils.safeString(request.province));
            jsonObject.put("city", CarTextUtils.safeString(request.city));
            // vehicle is always present and is an empty object when no car is set. carId comes
            // from the car's PKID.
            org.json.JSONObject vehicleJsonObj = new org.json.JSONObject();
            PriviRaDetailModel car = request.car;
            if (car != null) {
                vehicleJsonObj.put("carId", CarTextUtils.safeString(car.getPKID()));
                vehicleJsonObj.put("nian", car.getNian());
                vehicleJsonObj.put("tid", car.getTID());
                vehicleJsonObj.put("vehicleId", car.getVehicleID());
                vehicleJsonObj.put("displacement", car.getPaiLiang());
                if (!MyCenterUtil.isNullOrEmpty(car.getPropertyList())) {
                    org.json.JSONArray vehicleProperties = new org.json.JSONArray(car.getPropertyList());
                    if (vehicleProperties.length() > 0) {
                        vehicleJsonObj.put("properties", vehicleProperties);
                    }
                }
            }
            jsonObject.put("vehicle", vehicleJsonObj);
            // shopId is sent only for install orders, as a string. isInstall here is a JSON
            // boolean and pageIndex an int, unlike the string forms used in loadCoupons.
            if (request.isInstall) {
                jsonObject.put("shopId", CarTextUtils.safeString(request.shopId));
            }
            jsonObject.put("isInstall", request.isInstall);
            jsonObject.put("pageIndex", 1);
            jsonObject.put("payMethod", request.payMethod == 4 ? "1" : "2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return RetrofitManager.getInstance(12).createService(OrderInfoAllLoadService.class)
                .getSelectTireCouponList(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * Builds the tire order confirmation body and filters the result: a failed response with a
     * message is turned into an error, and the stream is bound to the activity's lifecycle instead
     * of using BaseObserverSchedulers.
     */
    @Override
    public Observable<ConfirmTireOrderData> confirmTireOrder(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null) {
            return null;
        }
        if (request == null) {
            return null;
        }
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        org.json.JSONArray productsJsonArray = new org.json.JSONArray();
        try {
            // An empty shopId on an install order falls back to "0", as in loadCoupons and
            // getDeliveryFee.
            if (request.isInstall) {
                if (!MyCenterUtil.isNullOrEmpty(request.shopId)) {
                    jsonObject.put("shopId", request.shopId);
                } else {
                    jsonObject.put("shopId", "0");
                }
            }
            List<GoodsInfo> infos = request.goodsInfo;
            boolean isAllNotPromotion = true;
            if (infos != null && !infos.isEmpty()) {
                int size = infos.size();
                for (int i = 0; i < size; i++) {
                    org.json.JSONObject product = new org.json.JSONObject();
                    // Goods are productClassify 1 with an int productNumber. A per-item activityId
                    // also clears isAllNotPromotion, so the request-level activityId is then not
                    // sent.
                    product.put("pid", infos.get(i).getProductID() + "|" + MyCenterUtil.nullToEmpty(infos.get(i).getVariantID()));
                    product.put("productNumber", CarTextUtils.toInt(infos.get(i).getOrderNum()));
                    product.put("productClassify", 1);
                    String activityID = MyCenterUtil.nullToEmpty(infos.get(i).getActivityId());
                    if (!MyCenterUtil.isNullOrEmpty(activityID)) {
                        product.put("activityId", activityID);
                        isAllNotPromotion = false;
                    }
                    productsJsonArray.put(product);
                }

                TireShopService tireShopService = request.tireShopService;
                // The shop service expands into one product per selected detail. Every entry
                // shares the same serviceId as pid, takes its count from detail.getNum() and is
                // classified as 2. Unselected and null details are skipped.
                if (tireShopService != null && !CarTextUtils.isEmpty(tireShopService.getServiceId()) && !request.tireShopService.getTireServiceDetails().isEmpty()) {
                    String serviceId = request.tireShopService.getServiceId();
                    List<TireServiceDetail> list = request.tireShopService.getTireServiceDetails();
                    int serviceDetailSize = list.size();
                    for (int i = 0; i < serviceDetailSize; i++) {
                        TireServiceDetail detail = list.get(i);
                        if (detail != null && detail.isSelected()) {
                            org.json.JSONObject serviceObj = new org.json.JSONObject();
                            serviceObj.put("pid", serviceId);
                            serviceObj.put("productNumber", detail.getNum());
                            serviceObj.put("productClassify", 2);
                            serviceObj.put("activityId", "");
                            productsJsonArray.put(serviceObj);
                        }
                    }
                }
                // Both the shop-service entries and the products key depend on goods being
                // present; with no goods, none of them is sent.
                jsonObject.put("products", productsJsonArray);
            }

            // areaInfo is always sent with all four fields, including zero ids and empty names.
            org.json.JSONObject areaInfoJsonObject = new org.json.JSONObject();
            areaInfoJsonObject.put("province", CarTextUtils.safeString(request.province));
            areaInfoJsonObject.put("provinceId", request.provinceId);
            areaInfoJsonObject.put("city", CarTextUtils.safeString(request.city));
            areaInfoJsonObject.put("cityId", request.cityId);
            jsonObject.put("areaInfo", areaInfoJsonObject);

            PriviRaDetailModel car = request.car;
            // Only tid and vehicleId of the car are sent here, and null values become empty
            // strings.
            if (car != null) {
                org.json.JSONObject objJsonObject = new org.json.JSONObject();
                objJsonObject.put("tid", MyCenterUtil.nullToEmpty(car.getTID()));
                objJsonObject.put("vehicleId", MyCenterUtil.nullToEmpty(car.getVehicleID()));
                jsonObject.put("vehicle", objJsonObject);
            }
            // Same rule as in loadCoupons: the request-level activityId is sent only when it is
            // non-empty and no goods item had its own.
            if (isAllNotPromotion && !MyCenterUtil.isNullOrEmpty(request.activityId)) {
                jsonObject.put("activityId", MyCenterUtil.nullToEmpty(request.activityId));
            }
            jsonObject.put("isInstall", request.isInstall + "");
            jsonObject.put("orderType", request.orderType);
            jsonObject.put("tireOrderType", request.tireOrderType);
            jsonObject.put("orderChannel", "8手机");
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The filter passes any successful response. A failed response with a non-empty message
        // throws, which ends the stream through onError with that message. A failed response
        // without a message still passes, and a null result is dropped.
        return RetrofitManager.getInstance(12).createService(OrderInfoAllLoadService.class)
                .getTrieConfirmTireOrderData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<ConfirmTireOrderData>() {
                    @Override
                    public boolean test(ConfirmTireOrderData data) throws Exception {
                        if (activity != null && data != null) {
                            String msg = data.getMessage();
                            if (data.isSuccess()) {
                                return true;
                            } else if (!CarTextUtils.isEmpty(msg)) {
                                throw new Exception(msg);
                            }
                            return true;
                        }
                        return false;
                    }
                })
                .compose(activity.bindToLifecycle());
    }

    /**
     * Builds the final tire order body. It holds the product list, delivery info that depends on
     * tireOrderType, car, contact, optional invoice, payment, order extras, the current location
     * and booking time. The result is returned as a raw ResponseBody.
     */
    @Override
    public Observable<ResponseBody> submitTireOrder(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null) {
            return null;
        }
        if (request == null) {
            return null;
        }
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            org.json.JSONArray products = new org.json.JSONArray();
            if (request.goodsInfo != null) {
                int size = request.goodsInfo.size();
                for (int i = 0; i < size; i++) {
                    GoodsInfo goodsInfo = request.goodsInfo.get(i);
                    if (goodsInfo != null) {
                        org.json.JSONObject product = new org.json.JSONObject();
                        product.put("pid", CarTextUtils.safeString(goodsInfo.getProductID()) + "|" + CarTextUtils.safeString(goodsInfo.getVariantID()));
                        // optionType tells product kinds apart: goods are -1, selected
                        // shop-service details are 101, and super-value services use their own
                        // productType.
                        product.put("optionType", -1);
                        product.put("quantity", CarTextUtils.toInt(goodsInfo.getOrderNum()));
                        product.put("promoId", CarTextUtils.safeString(goodsInfo.getActivityId()));
                        products.put(product);
                    }
                }

                TireShopService tireShopService = request.tireShopService;
                // Shop-service entries are added under the same conditions as in confirmTireOrder,
                // but use quantity and optionType keys instead of productNumber and
                // productClassify.
                if (tireShopService != null && !CarTextUtils.isEmpty(tireShopService.getServiceId()) && !request.tireShopService.getTireServiceDetails().isEmpty()) {
                    String serviceId = request.tireShopService.getServiceId();
                    List<TireServiceDetail> list = request.tireShopService.getTireServiceDetails();
                    int serviceDetailSize = list.size();
                    for (int i = 0; i < serviceDetailSize; i++) {
                        TireServiceDetail detail = list.get(i);
                        if (detail != null && detail.isSelected()) {
                            org.json.JSONObject serviceObj = new org.json.JSONObject();
                            serviceObj.put("pid", serviceId);
                            serviceObj.put("quantity", detail.getNum());
                            serviceObj.put("optionType", 101);
                            serviceObj.put("promoId", "");
                            products.put(serviceObj);
                        }
                    }
                }

                // 超值服务
                List<TireServiceSuperValueItemInfos> superServiceList = request.trieSuperService;
                if (superServiceList != null && superServiceList.size() > 0) {
                    for (int j = 0; j < request.trieSuperService.size(); j++) {
                        org.json.JSONObject superServiceJson = new org.json.JSONObject();
                        superServiceJson.put("pid", CarTextUtils.safeString(request.trieSuperService.get(j).getPid()));
                        superServiceJson.put("optionType", request.trieSuperService.get(j).getProductType());
                        // Each super-value service is sent with quantity 1 regardless of its
                        // selectCount.
                        superServiceJson.put("quantity", 1);
                        superServiceJson.put("promoId", "");
                        products.put(superServiceJson);
                    }
                }
            }
            // productInfos is always present, as an empty array when goodsInfo is null.
            jsonObject.put("productInfos", products);

            // With tireOrderType 2, delivery info comes from the full saved address, down to
            // street level, and is sent only when an address is set. Without an address, the body
            // has no deliveryInfo at all.
            if (request.tireOrderType == 2) {
                Address address = request.address;
                if (address != null) {
                    org.json.JSONObject deliveryInfo = new org.json.JSONObject();
                    org.json.JSONObject addressInfo = new org.json.JSONObject();
                    addressInfo.put("addressId", address.getAddressID());
                    addressInfo.put("addressDetail", address.getAddressDetail());
                    addressInfo.put("isDefaultAddress", address.getIsDefaultAddress());

                    org.json.JSONObject regionInfo = new org.json.JSONObject();
                    regionInfo.put("province", address.getProvince());
                    regionInfo.put("provinceId", address.getProvinceID());
                    regionInfo.put("city", address.getCity());
                    regionInfo.put("cityId", address.getCityID());
                    regionInfo.put("district", address.getDistrict());
                    regionInfo.put("districtId", address.getDistrictID());
                    regionInfo.put("street", address.getStreet());
                    regionInfo.put("streetId", address.getStreetId());
                    addressInfo.put("regionInfo", regionInfo);

                    if (request.isInstall) {
                        // shopId is converted with toInt and added only for install orders in this
                        // branch.
                        deliveryInfo.put("shopId", CarTextUtils.toInt(request.shopId));
                    }
                    deliveryInfo.put("addressInfo", addressInfo);
                    jsonObject.put("deliveryInfo", deliveryInfo);
                }
            } else {
                // For any other tireOrderType, the region comes from the request's own province
                // and city fields. shopId is always sent as an int, whether or not the order is an
                // install.
                org.json.JSONObject deliveryInfo = new org.json.JSONObject();
                org.json.JSONObject addressInfo = new org.json.JSONObject();
                org.json.JSONObject regionInfo = new org.json.JSONObject();
                regionInfo.put("province", request.province);
                regionInfo.put("provinceId", request.provinceId);
                regionInfo.put("city", request.city);
                regionInfo.put("cityId", request.cityId);
                addressInfo.put("regionInfo", regionInfo);
                deliveryInfo.put("shopId", CarTextUtils.toInt(request.shopId));
                deliveryInfo.put("addressInfo", addressInfo);
                jsonObject.put("deliveryInfo", deliveryInfo);
            }
            // 车辆信息
            PriviRaDetailModel car = request.car;
            if (car != null) {
                jsonObject.put("carId", CarTextUtils.safeString(car.getPKID()));
            }

            // 联系人
            org.json.JSONObject contactInfo = new org.json.JSONObject();
            contactInfo.put("name", request.user_name);
            contactInfo.put("mobilePhone", request.user_phone);
            jsonObject.put("contactInfo", contactInfo);

            // 发票信息
            OrderInfoInvoiceData invoice = request.invoice;
            // When the invoice type is "个人", the title on the request's own invoice object is
            // overwritten with the same text before it is read. The change stays on the caller's
            // object after this call.
            if (invoice != null) {
                if ("个人".equals(invoice.getType())) {
                    request.invoice.setInvoiceTitle("个人");
                }
                OrderInfoInvoiceData invoiceData = request.invoice;
                org.json.JSONObject invoiceInfo = new org.json.JSONObject();
                invoiceInfo.put("invoiceTitle", invoiceData.getInvoiceTitle());
                invoiceInfo.put("invoiceTaxNo", invoiceData.getTaxId());
                invoiceInfo.put("invoiceEmail", invoiceData.getEmail());
                invoiceInfo.put("invoiceType", invoiceData.getType());
                jsonObject.put("invoiceInfo", invoiceInfo);
            }

            //支付信息
            org.json.JSONObject paymentInfo = new org.json.JSONObject();
            // The same payMethod mapping as elsewhere, here as an int: 4 gives 1 and anything else
            // gives 2. proofId is sent as a string.
            paymentInfo.put("paymentCategory", request.payMethod == 4 ? 1 : 2);
            paymentInfo.put("useIntegral", request.UseIntegral);
            paymentInfo.put("proofId", request.proofId + "");
            jsonObject.put("paymentInfo", paymentInfo);

            org.json.JSONObject orderExtend = new org.json.JSONObject();
            orderExtend.put("labelType", request.LabelType);
            orderExtend.put("arrivalTimeText", request.ArrivalTime + "");
            jsonObject.put("orderExtend", orderExtend);

            org.json.JSONObject locationJson = new org.json.JSONObject();
            // Coordinates are added only when both latitude and longitude are non-empty. Otherwise
            // location is still sent, as an empty object.
            if (!CarTextUtils.isEmpty(LocationHelper.getLongitude()) && !CarTextUtils.isEmpty(LocationHelper.getLatitude())) {
                locationJson.put("latBegin", LocationHelper.getLatitude());
                locationJson.put("lngBegin", LocationHelper.getLongitude());
            }
            jsonObject.put("location", locationJson);
            // bookType is sent as a string, while orderDateTime is passed as stored.
            jsonObject.put("bookType", request.BookType + "");
            jsonObject.put("orderDateTime", request.BookDatetime);
            jsonObject.put("tireOrderType", request.tireOrderType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return RetrofitManager.getInstance(12)
                .createService(OrderInfoAllLoadService.class)
                .getTireSubmitCreateOrder(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * Checks only the activity, then makes a parameterless request on instance 9 under the
     * activity's schedulers.
     */
    @Override
    public Observable<ResponseBody> getPromiseInfo(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null) {
            return null;
        }
        return RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class)
                .getTireOrderPromiseInfo()
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

}
