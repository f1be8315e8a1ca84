/*
 * Builds form parameters from a CreateOrderRequest for three requests sent through the Retrofit
 * client from RetrofitManager.getInstance(1): order creation, car product (ChePin) loading and
 * coupon confirmation. Each flattens the order JSON or the GoodsInfo list into string-valued form
 * fields, serializing nested JSON to text. Each returns an Observable that composes
 * BaseObserverSchedulers for the activity and then delivers on the Android main thread. All three
 * return null, with no request, when the activity or the request is null.
 */
package cn.DorteMex.Activity.OrderSubmit.request;

import android.annotation.SuppressLint;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.presenter.ServiceContract;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.ResponseBody;

/**
 * The request-building methods touch no fields and work only from their arguments.
 */
public class OrderCreateDataSource implements ServiceContract.View2 {
    int retryCount = 0;

    @Override
    public Observable<OrderCreateOrderData> createOrder(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity != null && request != null) {
            // The request builds its own order JSON for its orderType, and the whole JSON goes
            // into the single form field jsonStr.
            JSON orderParams = request.getOrderParams(request, request.orderType);
            HashMap<String, String> params = new HashMap<>(0);
            // If serializing throws, for instance a NullPointerException when orderParams is null,
            // the trace is printed and the request is still sent without jsonStr.
            try {
                params.put("jsonStr", orderParams.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // observeOn after applySchedulers moves delivery to the main thread, whatever thread
            // the composed schedulers end on.
            return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class).getGlassOrderCreateOrder(params)
                    .compose(BaseObserverSchedulers.applySchedulers(activity)).observeOn(AndroidSchedulers.mainThread());
        }
        return null;
    }

    @Override
    public Observable<ChePinForCarProduct> loadChePinForCar(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity != null && request != null) {
            // A null or empty goods list still sends a request, with products as the string "[]".
            List<GoodsInfo> list = request.goodsInfo;
            HashMap params = new HashMap<>(0);
            JSONArray products = new JSONArray();
            if (list != null && !list.isEmpty()) {
                // Each goods item becomes one product object, in list order. Items with a shop, a
                // service or car details get the extra keys added below.
                for (int i = 0; i < list.size(); i++) {
                    JSONObject obj = new JSONObject();
                    obj.put("ProductId", MyCenterUtil.emptyIfNull(list.get(i).getProductID()));
                    obj.put("VariantId", MyCenterUtil.emptyIfNull(list.get(i).getVariantID()));
                    obj.put("Quantity", MyCenterUtil.emptyIfNull(list.get(i).getOrderNum()));
                    obj.put("ActivityId", MyCenterUtil.emptyIfNull(list.get(i).getActivityId()));

                    // With a shop, both its id and name are sent. Without one, InstallShopId is
                    // the string "0" and InstallShop is left out.
                    if (list.get(i).getMshop() != null) {
                        obj.put("InstallShopId", list.get(i).getMshop().getShopId());
                        obj.put("InstallShop", list.get(i).getMshop().getShopName());
                    } else {
                        obj.put("InstallShopId", "0");
                    }

                    // ServiceId is present only when the item has tire services, and a null
                    // service id becomes an empty string.
                    if (list.get(i).getmTrieServices() != null) {
                        obj.put("ServiceId", (list.get(i).getmTrieServices().getSeriverID() != null ? list.get(i).getmTrieServices().getSeriverID() : ""));
                    }
                    PriviRaDetailModel mPriviRaDetailModel = list.get(i).getmPriviRaDetailModel();
                    if (mPriviRaDetailModel != null) {
                        // Car details are nested under the Car key only when the item carries a
                        // PriviRaDetailModel.
                        JSONObject carObj = new JSONObject();
                        carObj.put("Brand", MyCenterUtil.emptyIfNull(mPriviRaDetailModel.getBrand()));
                        // The brand is sent twice, as Brand and VehicleBrand, and the vehicle id
                        // goes under ProductID.
                        carObj.put("VehicleBrand", MyCenterUtil.emptyIfNull(mPriviRaDetailModel.getBrand()));
                        carObj.put("ProductID", MyCenterUtil.emptyIfNull(mPriviRaDetailModel.getVehicleID()));
                        carObj.put("Vehicle", MyCenterUtil.emptyIfNull(mPriviRaDetailModel.getVehicleName()));
                        carObj.put("Nian", MyCenterUtil.emptyIfNull(mPriviRaDetailModel.getNian()));
                        carObj.put("PaiLiang", MyCenterUtil.emptyIfNull(mPriviRaDetailModel.getPaiLiang()));
                        carObj.put("LiYangID", MyCenterUtil.emptyIfNull(mPriviRaDetailModel.getLiYangID()));
                        carObj.put("SalesName", MyCenterUtil.emptyIfNull(mPriviRaDetailModel.getLiYangName()));
                        carObj.put("TID", MyCenterUtil.emptyIfNull(mPriviRaDetailModel.getTID()));
                        carObj.put("CarId", MyCenterUtil.emptyIfNull(mPriviRaDetailModel.getPKID()));
                        carObj.put("carNumber", MyCenterUtil.emptyIfNull(mPriviRaDetailModel.getCarNumber()));
                        carObj.put("OnRoadMonth", MyCenterUtil.emptyIfNull(mPriviRaDetailModel.getOnRoadMonth()));
                        // An OnRoadMonth like "2019-06" gives BuyYear "2019" and BuyMonth "06". A
                        // value with no dash leaves both out. A value like "2019-" gives an empty
                        // BuyMonth.
                        if (!MyCenterUtil.isBlankOrNull(mPriviRaDetailModel.getOnRoadMonth())) {
                            if (mPriviRaDetailModel.getOnRoadMonth().contains("-")) {
                                // split with limit -1 keeps trailing empty parts, and only the
                                // first two parts are read, so "2019-06-01" still gives BuyMonth
                                // "06".
                                carObj.put("BuyYear", mPriviRaDetailModel.getOnRoadMonth().split("-", -1)[0]);
                                carObj.put("BuyMonth", mPriviRaDetailModel.getOnRoadMonth().split("-", -1)[1]);
                            }
                        }
                        // Mileage has three outcomes. A null value sends an empty TotalMileage. A
                        // nonzero integer such as "12000" sends the original string. "0" or a
                        // non-numeric value such as "12k" leaves the key out.
                        if (mPriviRaDetailModel.getTripDistance() != null) {
                            int tripDis = 0;
                            try {
                                tripDis = Integer.parseInt(mPriviRaDetailModel.getTripDistance());
                            } catch (
                                    Exception e) {
                                // 里程不是数字时按 0 处理
                            }
                            if (tripDis != 0) {
                                carObj.put("TotalMileage", mPriviRaDetailModel.getTripDistance());
                            }
                        } else {
                            carObj.put("TotalMileage", "");
                        }

                        // PropertyList is only parsed when it is not blank. If parsing
                        // throws, an empty string is sent instead.
                        if (!MyCenterUtil.isBlankOrNull(mPriviRaDetailModel.getPropertyList())) {
                            try {
                                JSONArray mJSONArray = JSONArray.parseArray(mPriviRaDetailModel.getPropertyList());
                                // An empty array such as "[]" leaves PropertyList out instead of
                                // sending an empty list.
                                if (mJSONArray != null && !mJSONArray.isEmpty()) {
                                    carObj.put("PropertyList", mJSONArray);
                                }
                            } catch (Exception ex) {
                                carObj.put("PropertyList", "");
                            }
                        }

                        obj.put("Car", carObj);
                    }

                    products.add(obj);
                }
            }
            params.put("products", products.toString() + "");
            // shopId is sent only for install orders, and a blank or null shopId becomes "0".
            if (request.isInstall) {
                if (!MyCenterUtil.isBlankOrNull(request.shopId)) {
                    params.put("shopId", request.shopId);
                } else {
                    params.put("shopId", "0");
                }
            }

            // userId is put with no null fallback, unlike province and city.
            params.put("userId", request.userId);
            params.put("province", MyCenterUtil.emptyIfNull(request.province));
            params.put("city", MyCenterUtil.emptyIfNull(request.city));
            // The channel is a fixed string, the same value loadConfirmCoupon sends under the key
            // Channel.
            params.put("channel", "8\u624b\u673a");
            params.put("isInstall", request.isInstall + "");
            // Car product data comes from getFirmOrderDataForCarProductChePin on the same client
            // instance as createOrder.
            return RetrofitManager.getInstance(1)
                    .createService(OrderInfoAllLoadService.class).getFirmOrderDataForCarProductChePin(params)
                    .compose(BaseObserverSchedulers.applySchedulers(activity)).observeOn(AndroidSchedulers.mainThread());
        }
        return null;
    }

    @Override
    public Observable<ResponseBody> getChePinDeliveryFee(BaseRxActivity activity, CreateOrderRequest request) {
        return null;
    }

    @Override
    public Observable<DeductionAmount> getDeductionAmount2(BaseRxActivity activity, CreateOrderRequest mCreateOrderRequest) {
        return null;
    }

    @Override
    public Observable<OrderArriveTimeData> getArriveTime(BaseRxActivity activity, CreateOrderRequest request) {
        return null;
    }

    /**
     * Each goods item adds one product entry, and an item whose tire service has a non-blank
     * ProductID adds a second entry for that service. For example, two items where only the second
     * has service ProductID "123|4" give three entries. The last entry has ProductId "123" and
     * VariantId "4".
     */
    @Override
    public Observable<ConfirmCouponData> loadConfirmCoupon(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity != null && request != null) {
            List<GoodsInfo> list = request.goodsInfo;
            HashMap params = new HashMap<>(0);
            try {
                JSONArray products = new JSONArray();
                if (list != null && !list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject product = new JSONObject();
                        product.put("ProductId", list.get(i).getProductID() != null ? list.get(i).getProductID() : "");
                        product.put("VariantId", list.get(i).getVariantID() != null ? list.get(i).getVariantID() : "");
                        product.put("Quantity", list.get(i).getOrderNum() != null ? list.get(i).getOrderNum() : "");
                        product.put("ActivityId", list.get(i).getActivityId() != null ? list.get(i).getActivityId() : "");
                        // Car and ServiceId are sent empty and InstallShopId is "0" for every
                        // entry, so coupons are queried without car or shop details.
                        product.put("Car", "");
                        product.put("ServiceId", "");
                        product.put("InstallShopId", "0");
                        products.add(product);
                        if (list.get(i).getmTrieServices() != null && !MyCenterUtil.isBlankOrNull(list.get(i).getmTrieServices().getProductID())) {
                            JSONObject product1 = new JSONObject();
                            // 服务的 ProductID 形如 "ProductId|VariantId"
                            String[] arr = list.get(i).getmTrieServices().getProductID().split("\\|");
                            try {
                                // The pipe is escaped because split takes a regex. Trailing empty
                                // parts are dropped, so "123|" yields one part and an empty
                                // VariantId, while "|4" yields ProductId "" and VariantId "4".
                                if (arr.length > 1) {
                                    product1.put("ProductId", arr[0] == null ? "" : arr[0] + "");
                                    product1.put("VariantId", arr[1] == null ? "" : arr[1]);
                                } else {
                                    product1.put("ProductId", arr[0] == null ? "" : arr[0] + "");
                                    product1.put("VariantId", "");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The service entry takes its quantity from the service, not from the
                            // goods item.
                            product1.put("Quantity", list.get(i).getmTrieServices().getSeriverQuantity());
                            product1.put("ActivityId", "");
                            product1.put("Car", "");
                            product1.put("ServiceId", "");
                            product1.put("InstallShopId", "0");
                            products.add(product1);
                        }
                    }
                }
                params.put("products", products.toString() + "");
                params.put("ordertype", request.orderType);
                params.put("UserID", request.userId);
                params.put("province", request.province);
                params.put("city", request.city);
                params.put("cityId", request.cityId + "");
                // Unlike loadChePinForCar, this sends isInstall "false" and pageIndex "1" on every
                // call, whatever request.isInstall holds.
                params.put("isInstall", "false");
                params.put("pageIndex", "1");
                params.put("Channel", "8\u624b\u673a");
                // payMethod 4 maps to "1", and every other value, including 0, maps to "2".
                params.put("payMethod", request.payMethod == 4 ? "1" : "2");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class).getGlassCouponList(params)
                    .compose(BaseObserverSchedulers.applySchedulers(activity)).observeOn(AndroidSchedulers.mainThread());
        }
        return null;
    }

    @SuppressLint("CheckResult")
    public Observable loadOrderInfo(BaseRxActivity activity, CreateOrderRequest request) {
        return null;
    }
}
