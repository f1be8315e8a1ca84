/*
 * Turns a CreateOrderRequest into the network calls used while confirming an order. Each method
 * that sends a request first checks that both the activity and the request are non-null. It then
 * builds either a fastjson form map or an org.json body from the request fields and hands it to an
 * OrderInfoAllLoadService taken from RetrofitManager. The methods share no state and read only the
 * request they are given, so they can be called in any order. Threading comes either from
 * BaseObserverSchedulers.applySchedulers(activity) or from an explicit io and main-thread pair.
 */
package app.order.submit;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderMainPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.HeadRecyclerTirePressure;
import cn.DorteMex.domain.HeadRecyclerValveCmp;
import cn.DorteMex.domain.HeadRecyclerValveStem;
import cn.DorteMex.domain.SiLunProduct;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

import app.scheduler.MainScheduler;

import schedulers.RxSchedulers;

import app.order.contract.InvoiceContract;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Holds no fields, so each call builds its payload and Observable from scratch out of the request
 * passed in.
 */
public class OrderSubmitApiImpl2 implements InvoiceContract.View2 {

    /**
     * Serialises the whole request through requst.getOrderParams with its orderType, posts it as a
     * JSON body to getTirePreSaleCreateOrder, and delivers the pay info on the main thread after
     * the activity-bound schedulers.
     */
    @Override
    public Observable<CreateOrderPayInfo> createPayInfo(BaseRxActivity activity, CreateOrderRequest requst) {
        // Both arguments are required; with either one null the caller gets null rather than an
        // empty or error Observable, so callers must check before subscribing.
        if (activity != null && requst != null) {
            // Starts as an empty object; if building the order params throws, the error is
            // returned and no request is sent.
            JSON jsonObject = new JSONObject();
            try {
                //将json参数封装到jsonObject中
                jsonObject = requst.getOrderParams(requst, requst.orderType);
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
                return Observable.error(e);
            }

            // toString on the fastjson object gives the JSON text that becomes the request body.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toString());
            return RetrofitManager.getInstance(1)
                    .createService(OrderInfoAllLoadService.class)
                    .getTirePreSaleCreateOrder(body)
                    .compose(BaseObserverSchedulers.<CreateOrderPayInfo>applySchedulers(activity))
                    .observeOn(MainScheduler.mainThread());
        }
        return null;
    }

    /**
     * Sends orderPrice and orderType as a query map only when the price is positive. For example,
     * an orderPrice of 0.0 or below sends an empty map, so the server receives neither value.
     */
    @Override
    public Observable<DeductionAmount> fetchDeductionAmount(BaseRxActivity activity, CreateOrderRequest requst) {
        if (activity != null && requst != null) {
            HashMap<String, Object> map = new HashMap<>(0);
            if (requst.orderPrice > 0.0D) {
                map.put("orderPrice", requst.orderPrice);
                map.put("orderType", requst.orderType);
            }
            // This call does not use the activity-bound schedulers; it subscribes on io and
            // observes on the main thread directly, so the activity only serves the null check.
            return RetrofitManager.getInstance(1)
                    .createService(OrderInfoAllLoadService.class)
                    .getDeductionAmount(map)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainScheduler.mainThread());
        }
        return null;
    }

    /**
     * Builds one flat products array from every part of the order: goods, package, pressure and
     * its service, valve stem, siLunProduct, headRecyclerValveCmp and extra services. It puts that
     * array into a string map beside location, install and payment fields, and asks
     * getTrieCouponList for the matching coupon data.
     */
    @Override
    public Observable<ConfirmCouponData> getConfirmCouponData(BaseRxActivity activity, CreateOrderRequest requst) {
        if (activity != null && requst != null) {
            HashMap<String, String> map = new HashMap<>(0);//网络请求参数

            JSONArray jsonArray = new JSONArray();
            List<GoodsInfo> goodsInfo = requst.goodsInfo;
            // Stays true unless some goods item carries its own ActivityId; later it decides
            // whether the request-level activityId is sent.
            boolean isAllActivityNull = true;
            if (goodsInfo != null &&!goodsInfo.isEmpty()) {
                int size = goodsInfo.size();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = new JSONObject();
                    // Every goods field goes through safeString, so each goods entry's Quantity is
                    // sent as text.
                    jsonObject.put("ProductId", MyCenterUtil.safeString(goodsInfo.get(i).getProductID()));
                    jsonObject.put("VariantId", MyCenterUtil.safeString(goodsInfo.get(i).getVariantID()));
                    jsonObject.put("Quantity", MyCenterUtil.safeString(goodsInfo.get(i).getOrderNum()));
                    String activityId = MyCenterUtil.safeString(goodsInfo.get(i).getActivityId());
                    if (!MyCenterUtil.isEmpty(activityId)) {
                        jsonObject.put("ActivityId", activityId);
                        isAllActivityNull = false;
                    }
                    if (goodsInfo.get(i).getmTrieServices() != null) {
                        jsonObject.put("ServiceId", MyCenterUtil.safeString(goodsInfo.get(i).getmTrieServices().getSeriverID()));
                    }
                    // InstallShopId has three outcomes: a shop with an id sends that id, a shop
                    // without an id leaves the key out, and no shop sends "0".
                    if (goodsInfo.get(i).getMshop() != null) {
                        if (goodsInfo.get(i).getMshop().getShopId() != null) {
                            jsonObject.put("InstallShopId", goodsInfo.get(i).getMshop().getShopId());
                        }
                    } else {
                        jsonObject.put("InstallShopId", "0");
                    }
                    jsonArray.add(jsonObject);
                }
            }
            NewOrderMainPackages newOrderMainPackages = requst.newOrderMainPackages;
            if (newOrderMainPackages != null) {
                JSONObject jsonObject = new JSONObject();
                if (!MyCenterUtil.isEmpty(newOrderMainPackages.getPackagePid())) {
                    // The package id is split on a literal pipe: "123|456" gives ProductId 123 and
                    // VariantId 456, "123" gives only ProductId, and any third part is ignored.
                    String[] productIDs = newOrderMainPackages.getPackagePid().split("\\|");
                    try {
                        if (productIDs.length > 1) {
                            jsonObject.put("ProductId", productIDs[0] == null ? "" : productIDs[0] + "");
                            jsonObject.put("VariantId", productIDs[1] == null ? "" : productIDs[1]);
                        } else {
                            jsonObject.put("ProductId", productIDs[0] == null ? "" : productIDs[0]);
                        }
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                        jsonObject.put("ProductId", newOrderMainPackages.getPackagePid());
                    }

                    // A package always counts as one unit, with an empty activity and install shop
                    // "0".
                    jsonObject.put("Quantity", "1");
                    jsonObject.put("ActivityId", "");
                    jsonObject.put("InstallShopId", "0");
                    jsonArray.add(jsonObject);
                }
            }

            HeadRecyclerTirePressure pressure = requst.pressure;
            if (pressure != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ProductId", MyCenterUtil.safeString(pressure.getProductID()));
                jsonObject.put("VariantId", MyCenterUtil.safeString(pressure.getVariantID()));
                // A count of 0 is sent as an empty string, and any other count as its int value,
                // so Quantity can be text or a number within the same array.
                jsonObject.put("Quantity", pressure.getCount() == 0 ? "" : pressure.getCount());
                jsonObject.put("ActivityId", MyCenterUtil.safeString(pressure.getActivityId()));
                jsonObject.put("InstallShopId", "0");
                jsonArray.add(jsonObject);
                // The pressure's service, when present, becomes its own entry right after the
                // pressure entry, with an empty activity.
                if (pressure.getService() != null) {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("ProductId", MyCenterUtil.safeString(pressure.getService().getProductID()));
                    jsonObject1.put("VariantId", MyCenterUtil.safeString(pressure.getService().getVariantID()));
                    jsonObject1.put("Quantity", pressure.getService().getCount() == 0 ? "" : pressure.getService().getCount());
                    jsonObject1.put("ActivityId", "");
                    jsonObject1.put("InstallShopId", "0");
                    jsonArray.add(jsonObject1);
                }
            }

            HeadRecyclerValveStem valveStem = requst.valveStem;
            // Unlike the other accessory entries, the valve stem entry carries no InstallShopId
            // key.
            if (valveStem != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ProductId", MyCenterUtil.safeString(valveStem.getProductID()));
                jsonObject.put("VariantId", MyCenterUtil.safeString(valveStem.getVariantID()));
                jsonObject.put("Quantity", valveStem.getCount() == 0 ? "" : valveStem.getCount());
                jsonObject.put("ActivityId", MyCenterUtil.safeString(valveStem.getActivityId()));
                jsonArray.add(jsonObject);
            }

            SiLunProduct siLunProduct = requst.siLunProduct;
            if (siLunProduct != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ProductId", MyCenterUtil.safeString(siLunProduct.getProductID()));
                jsonObject.put("VariantId", MyCenterUtil.safeString(siLunProduct.getVariantID()));
                jsonObject.put("Quantity", siLunProduct.getCount() == 0 ? "" : siLunProduct.getCount());
                jsonObject.put("ActivityId", "");
                jsonObject.put("InstallShopId", "0");
                jsonArray.add(jsonObject);
            }

            HeadRecyclerValveCmp headRecyclerValveCmp = requst.headRecyclerValveCmp;
            if (headRecyclerValveCmp != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ProductId", MyCenterUtil.safeString(headRecyclerValveCmp.getProductID()));
                jsonObject.put("VariantId", MyCenterUtil.safeString(headRecyclerValveCmp.getVariantID()));
                jsonObject.put("Quantity", headRecyclerValveCmp.getCount() == 0 ? "" : headRecyclerValveCmp.getCount());
                jsonObject.put("ActivityId", "");
                jsonObject.put("InstallShopId", "0");
                jsonArray.add(jsonObject);
            }

            List<TrieServices> services = requst.services;
            if (services != null && !services.isEmpty()) {
                int size = services.size();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = new JSONObject();
                    String productID = services.get(i).getProductID();//商品ID|商品变体ID
                    String[] ids = productID.split("\\|");
                    // The same split as the package id: "S1|V1" gives ProductId S1 and VariantId
                    // V1, and "S1" alone gives only ProductId.
                    try {
                        if (ids.length > 1) {
                            jsonObject.put("ProductId", ids[0] == null ? "" : (ids[0] + ""));
                            jsonObject.put("VariantId", ids[1] == null ? "" : ids[1]);
                        } else {
                            jsonObject.put("ProductId", ids[0] == null ? "" : ids[0]);
                        }
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                        jsonObject.put("ProductId", services.get(i).getProductID() != null ? services.get(i).getProductID() : "");
                    }

                    // A null getProductNumber is sent as an empty string.
                    jsonObject.put("Quantity", services.get(i).getProductNumber() != null ? services.get(i).getProductNumber() : "");
                    jsonObject.put("ActivityId", "");
                    jsonObject.put("InstallShopId", "0");
                    jsonArray.add(jsonObject);
                }
            }

            // Example: if one goods item has ActivityId A1, the flag is false and
            // requst.activityId is not sent even when set. Only when no goods item has an activity
            // does the request-level id go out; activity ids on pressure or valve stem do not
            // change the flag.
            if (isAllActivityNull && !TextUtils.isEmpty(requst.activityId)) {
                map.put("activityId", requst.activityId);
            }
            // 是否配送安装
            if (requst.isInstall) {
                // shopId and cityId are sent only for installed orders. An empty shopId becomes
                // "0", and cityId is turned into text by concatenation, so 0 is sent as "0".
                if (!MyCenterUtil.isEmpty(requst.shopId)) {
                    map.put("shopId", requst.shopId);
                } else {
                    map.put("shopId", "0");
                }
                map.put("cityId", requst.cityId+"");
            }
            // province and city are always sent, with null passed through safeString.
            map.put("province", MyCenterUtil.safeString(requst.province));
            map.put("city", MyCenterUtil.safeString(requst.city));
            // 订单类型
            map.put("ordertype", requst.orderType);
            // 是否安装
            map.put("isInstall", requst.isInstall+"");
            // Always asks for the first page of coupons.
            map.put("pageIndex", "1");
            map.put("Channel", "8手机");
            // 支付方式
            map.put("payMethod", requst.payMethod == 4 ? "1" : "2");
            // The payMethod line maps 4 to "1" and every other value to "2", so 3 becomes "2".
            // products carries the whole array as one JSON string inside the form map, not as
            // nested JSON.
            map.put("products",jsonArray.toString()+"");

            // No explicit observeOn is added here, unlike createPayInfo, so the thread the coupon
            // data arrives on depends on applySchedulers alone.
            return RetrofitManager.getInstance(1)
                    .createService(OrderInfoAllLoadService.class)
                    .getTrieCouponList(map)
                    .compose(BaseObserverSchedulers.<ConfirmCouponData>applySchedulers(activity));

        }
        return null;
    }


    @Override
    public Observable<OrderArriveTimeData> fetchArriveTime(BaseRxActivity activity, CreateOrderRequest requst) {
        return null;
    }

    /**
     * Posts product ids, address and install flags as a JSON body to getGradeDeliveryChePinFee and
     * returns the raw response body for the caller to parse.
     */
    @Override
    public Observable<ResponseBody> fetchDeliveryFee(BaseRxActivity activity, CreateOrderRequest requst) {
        if (activity != null && requst != null) {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            try {
                org.json.JSONArray jsonArray = new org.json.JSONArray();
                List<GoodsInfo> goodsInfo = requst.goodsInfo;
                if (goodsInfo != null && !goodsInfo.isEmpty()) {
                    int size = goodsInfo.size();
                    for (int i = 0; i < size; i++) {
                        // Only non-empty product ids go into pids, and the key is left out when
                        // none remain. For example, goods with ids "" and "P1" give pids ["P1"].
                        if (!TextUtils.isEmpty(MyCenterUtil.safeString(goodsInfo.get(i).getProductID()))) {
                            jsonArray.put(MyCenterUtil.safeString(goodsInfo.get(i).getProductID()));
                        }
                    }
                }
                if (jsonArray.length() > 0) {
                    jsonObject.put("pids", jsonArray);
                }
                jsonObject.put("Province", MyCenterUtil.safeString(requst.province));
                jsonObject.put("City", MyCenterUtil.safeString(requst.city));
                jsonObject.put("District", MyCenterUtil.safeString(requst.district));
                jsonObject.put("Source", "confirm");
                // shopId is added only for installed orders, and an empty one becomes "0".
                // isShopInstall below repeats the isInstall value.
                if (requst.isInstall) {
                    if (!MyCenterUtil.isEmpty(requst.shopId)) {
                        jsonObject.put("shopId", requst.shopId);
                    }else {
                        jsonObject.put("shopId", "0");
                    }
                }
                jsonObject.put("isInstall", requst.isInstall+"");
                jsonObject.put("productType", requst.productType+"");
                jsonObject.put("isShopInstall", requst.isInstall+"");
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toString());

            return RetrofitManager.getInstance(1)
                    .createService(OrderInfoAllLoadService.class)
                    .getGradeDeliveryChePinFee(body)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainScheduler.mainThread());
        }
        return null;
    }

    /**
     * Sends only the promo id, taken from requst.activityId, through
     * RetrofitManager.getInstance(9) to getBookingInstallDate.
     */
    @Override
    public Observable<ResponseBody> queryPromo(BaseRxActivity activity, CreateOrderRequest requst) {
        if (activity != null && requst != null) {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            try {
                // org.json drops a key put with a null value, so a null activityId yields the body
                // {}.
                jsonObject.put("promoId", requst.activityId);
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toString());
            return RetrofitManager.getInstance(9)
                    .createService(OrderInfoAllLoadService.class)
                    .getBookingInstallDate(body)
                    .compose(BaseObserverSchedulers.<ResponseBody>applySchedulers(activity));
        }
        return null;
    }

    /**
     * Posts the product id, an optional vehicle id and the location to getShopCheckBooking through
     * RetrofitManager.getInstance(9), and returns the raw body.
     */
    @Override
    public Observable<ResponseBody> queryShopCheck(BaseRxActivity activity, CreateOrderRequest requst) {
        if (activity != null && requst != null) {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            try {
                jsonObject.put("pid", requst.productId);
                PriviRaDetailModel car = requst.car;
                // vehicleId is included only when the request has a car.
                if (car != null) {
                    jsonObject.put("vehicleId", TextUtil.safeText(car.getVehicleID()));
                }
                // Province and city are put as they are, without safeString, so a null value
                // leaves its key out of the body.
                jsonObject.put("provinceName", requst.province);
                jsonObject.put("cityName", requst.city);
                jsonObject.put("cityId", requst.cityId+"");
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toString());
            return RetrofitManager.getInstance(9)
                    .createService(OrderInfoAllLoadService.class)
                    .getShopCheckBooking(body)
                    .compose(BaseObserverSchedulers.<ResponseBody>applySchedulers(activity));
        }
        return null;
    }

    /**
     * Builds the pre-sale confirm payload from the goods list, an optional ShopId and vehicle, and
     * the location, then posts it to getProductPreSaleConfirm.
     */
    @Override
    public Observable<FirmOrderDataForTire> getFirmOrderForTire(BaseRxActivity activity, CreateOrderRequest requst) {
        if (activity != null && requst != null) {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            org.json.JSONArray array = new org.json.JSONArray();
            try {
                List<GoodsInfo> goodsInfo = requst.goodsInfo;
                if (goodsInfo != null && !goodsInfo.isEmpty()) {
                    int size = goodsInfo.size();
                    for (int i = 0; i < size; i++) {
                        org.json.JSONObject jsonObject1 = new org.json.JSONObject();
                        // ProductID joins product and variant with a pipe, so "T1" and "V2" give
                        // "T1|V2", the form the coupon request splits apart.
                        jsonObject1.put("ProductID", goodsInfo.get(i).getProductID() + "|" + MyCenterUtil.safeString(goodsInfo.get(i).getVariantID()));
                        jsonObject1.put("ProductNumber", goodsInfo.get(i).getOrderNum());
                        String activityId = MyCenterUtil.safeString(goodsInfo.get(i).getActivityId());
                        if (!MyCenterUtil.isEmpty(activityId)) {
                            jsonObject1.put("ActivityId", activityId);
                        }
                        array.put(jsonObject1);
                    }
                    // The Products key is present only when there are goods.
                    jsonObject.put("Products", array);

                }
                // ShopId here is sent whenever it is set, whatever isInstall says, unlike the
                // coupon and delivery-fee requests.
                if (!MyCenterUtil.isEmpty(requst.shopId)) {
                    jsonObject.put("ShopId", requst.shopId);
                }
                // The vehicle goes in as a nested object holding Tid and VehicleId.
                if (requst.car != null) {
                    org.json.JSONObject vehicleJobj = new org.json.JSONObject();
                    vehicleJobj.put("Tid", MyCenterUtil.safeString(requst.car.getTID()));
                    vehicleJobj.put("VehicleId", MyCenterUtil.safeString(requst.car.getVehicleID()));
                    jsonObject.put("vehicle", vehicleJobj);
                }

                jsonObject.put("Province", MyCenterUtil.safeString(requst.province));
                jsonObject.put("City", MyCenterUtil.safeString(requst.city));
                jsonObject.put("isInstall", requst.isInstall+"");
                jsonObject.put("Channel", "8手机");

            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toString());
            return RetrofitManager.getInstance(1)
                    .createService(OrderInfoAllLoadService.class)
                    .getProductPreSaleConfirm(body)
                    .compose(BaseObserverSchedulers.<FirmOrderDataForTire>applySchedulers(activity));
        }
        return null;
    }

}
