/*
 * Builds server requests for the order-confirmation screen from one CreateOrderRequest and returns
 * them as RxJava observables from OrderInfoAllLoadService. Each method returns null when the
 * activity or the request is null, so callers must check before subscribing. Otherwise a method
 * turns fields of the request into a parameter map or a JSON body and gets the service from
 * RetrofitManager instance 1. Results are observed on the Android main thread. Most methods
 * compose BaseObserverSchedulers.applySchedulers(mActivity), but getDeductionAmount2 and
 * getChePinDeliveryFee subscribe on the io scheduler instead. The class has no fields, so calls
 * share no state and may run in any order.
 */
package cn.DorteMex.Activity.OrderSubmit.request;

import android.text.TextUtils;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProductGifts;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProducts;
import cn.DorteMex.Activity.OrderSubmit.presenter.PayContract;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderSubmitRepository implements PayContract.View2 {

    @Override
    public Observable<OrderCreateOrderData> submitOrder(BaseRxActivity mActivity, CreateOrderRequest request) {
        if (mActivity == null || request == null) return null;
        HashMap<String, String> hashMap = new HashMap<>(0);
        // The whole order is sent as one string under the key "jsonStr", built by the request's
        // own getOrderParams for its orderType.
        hashMap.put("jsonStr", request.getOrderParams(request, request.orderType).toString());
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class).getOrderAllCreateOrder(hashMap).compose(BaseObserverSchedulers.applySchedulers(mActivity)).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ChePinForCarProduct> loadChePinProduct(BaseRxActivity mActivity, CreateOrderRequest request) {
        if (mActivity == null || request == null) return null;
        List<GoodsInfo> products = request.goodsInfo;
        boolean isChePinInstallLimit = request.isChePinInstallLimit;
        HashMap hashMap = new HashMap<>(0);
        com.alibaba.fastjson.JSONArray productArray = new com.alibaba.fastjson.JSONArray();
        if (products != null && !products.isEmpty()) {
            for (int i = 0; i < products.size(); i++) {
                com.alibaba.fastjson.JSONObject product = new com.alibaba.fastjson.JSONObject();
                product.put("ProductId", MyCenterUtil.emptyIfNull(products.get(i).getProductID()));
                product.put("VariantId", MyCenterUtil.emptyIfNull(products.get(i).getVariantID()));
                product.put("Quantity", MyCenterUtil.emptyIfNull(products.get(i).getOrderNum()));
                product.put("ActivityId", MyCenterUtil.emptyIfNull(products.get(i).getActivityId()));
                // When isChePinInstallLimit is true, the InstallShopId and ServiceId keys are left
                // out of the entry entirely.
                if (!isChePinInstallLimit) {
                    if (products.get(i).getMshop() != null) {
                        product.put("InstallShopId", products.get(i).getMshop().getShopId());
                        product.put("InstallShop", products.get(i).getMshop().getShopName());
                    } else {
                        // An item without a shop still sends InstallShopId "0".
                        product.put("InstallShopId", "0");
                    }
                    if (products.get(i).getmTrieServices() != null) {
                        // A service whose id is null sends an empty ServiceId. An item with no
                        // service object sends no ServiceId key.
                        product.put("ServiceId", products.get(i).getmTrieServices().getSeriverID() != null ? products.get(i).getmTrieServices().getSeriverID() : "");
                    }
                }
                PriviRaDetailModel carModel = products.get(i).getmPriviRaDetailModel();
                if (carModel != null) {
                    //拼成json格式
                    com.alibaba.fastjson.JSONObject car = new com.alibaba.fastjson.JSONObject();
                    // The brand goes out under both Brand and VehicleBrand, and the car's PKID
                    // goes out as CarId.
                    car.put("Brand", MyCenterUtil.emptyIfNull(carModel.getBrand()));
                    car.put("VehicleBrand", MyCenterUtil.emptyIfNull(carModel.getBrand()));
                    car.put("ProductID", MyCenterUtil.emptyIfNull(carModel.getVehicleID()));
                    car.put("Vehicle", MyCenterUtil.emptyIfNull(carModel.getVehicleName()));
                    car.put("Nian", MyCenterUtil.emptyIfNull(carModel.getNian()));
                    car.put("PaiLiang", MyCenterUtil.emptyIfNull(carModel.getPaiLiang()));
                    car.put("LiYangID", MyCenterUtil.emptyIfNull(carModel.getLiYangID()));
                    car.put("SalesName", MyCenterUtil.emptyIfNull(carModel.getLiYangName()));
                    car.put("TID", MyCenterUtil.emptyIfNull(carModel.getTID()));
                    car.put("CarId", MyCenterUtil.emptyIfNull(carModel.getPKID()));
                    car.put("carNumber", MyCenterUtil.emptyIfNull(carModel.getCarNumber()));
                    car.put("OnRoadMonth", MyCenterUtil.emptyIfNull(carModel.getOnRoadMonth()));
                    // Only the first two dash-separated parts are read, so "2019-05" gives BuyYear
                    // "2019" and BuyMonth "05". A value like "2019-" gives an empty BuyMonth.
                    if (!MyCenterUtil.isBlankOrNull(carModel.getOnRoadMonth()) && carModel.getOnRoadMonth().contains("-")) {
                        // The -1 limit keeps a trailing empty piece, so "2019-" still splits into
                        // two parts and index 1 exists.
                        car.put("BuyYear", carModel.getOnRoadMonth().split("-", -1)[0]);
                        car.put("BuyMonth", carModel.getOnRoadMonth().split("-", -1)[1]);
                    }
                    // A null distance sends TotalMileage "" (the else branch). "12000" is sent as
                    // "12000". "0" is left out, and so is "12.5", because Integer.parseInt throws
                    // on it and trip stays 0.
                    if (carModel.getTripDistance() != null) {
                        // 行驶里程为0或无法解析时不传
                        int trip = 0;
                        try {
                            trip = Integer.parseInt(carModel.getTripDistance());
                        } catch (Exception ignored) {
                        }
                        if (trip != 0) {
                            car.put("TotalMileage", carModel.getTripDistance());
                        }
                    } else {
                        car.put("TotalMileage", "");
                    }
                    // This branch runs only when the property list is not blank, so a
                    // non-empty list is parsed and sent.
                    if (!MyCenterUtil.isBlankOrNull(carModel.getPropertyList())) {
                        try {
                            com.alibaba.fastjson.JSONArray properties = JSON.parseArray(carModel.getPropertyList());
                            if (properties != null && !properties.isEmpty()) {
                                car.put("PropertyList", properties);
                            }
                        } catch(Exception ex) {
                            car.put("PropertyList", "");
                        }
                    }
                    // Items without a car model get no Car key.
                    product.put("Car", car);
                }
                productArray.add(product);
            }
        }
        // The array is sent as a JSON string, so an empty or null goods list sends "[]".
        hashMap.put("products", "" + productArray.toString());
        // shopId is sent only for installation orders, with "0" when the request's shopId fails
        // the blank check.
        if (request.isInstall) {
            if (!MyCenterUtil.isBlankOrNull(request.shopId)) {
                hashMap.put("shopId", request.shopId);
            } else {
                hashMap.put("shopId", "0");
            }
        }
        hashMap.put("userId", request.userId);
        hashMap.put("province", MyCenterUtil.emptyIfNull(request.province));
        hashMap.put("city", MyCenterUtil.emptyIfNull(request.city));
        hashMap.put("channel", "8手机");
        // Booleans are sent as the text "true" or "false".
        hashMap.put("isInstall", "" + request.isInstall);

        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class).getFirmOrderDataForCarProductChePin(hashMap).compose(BaseObserverSchedulers.applySchedulers(mActivity)).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DeductionAmount> getDeductionAmount2(BaseRxActivity mActivity, CreateOrderRequest request) {
        if (mActivity == null || request == null) return null;
        HashMap<String, Object> hashMap = new HashMap<>(0);
        // orderPrice and orderType are added only for a positive price, so a zero or negative
        // price sends an empty map. The values stay typed as a number and a string.
        if (request.orderPrice > 0.00) {
            hashMap.put("orderPrice", request.orderPrice);
            hashMap.put("orderType", request.orderType);
        }
        // Unlike most calls here, this one does not compose applySchedulers(mActivity) and just
        // subscribes on the io scheduler.
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class).getDeductionAmount(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<BaseBean> checkBatteryOrder(BaseRxActivity mActivity, CreateOrderRequest request) {
        if (mActivity == null || request == null) return null;
        HashMap<String, String> hashMap = new HashMap<>(0);
        List<GoodsInfo> list = request.goodsInfo;
        // A null or empty goods list sends an empty map with neither UserId nor itemIds. If every
        // id is skipped, itemIds is "".
        if (list != null && !list.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                // Blank ids and the literal text "null" are skipped. If the last item is skipped,
                // the string ends with a trailing comma, e.g. "a,b,", which is removed after the loop.
                if (!TextUtils.isEmpty(list.get(i).getItemId()) && !TextUtils.equals("null", list.get(i).getItemId())) {
                    // The last item is appended without a comma, so when every id is valid no
                    // trimming is needed, e.g. "a,b".
                    if (i == list.size() - 1) {
                        sb.append("").append(list.get(i).getItemId());
                    } else {
                        sb.append(list.get(i).getItemId() + ",");
                    }
                }
            }
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ',') {
                sb.setLength(sb.length() - 1);
            }
            hashMap.put("UserId", request.userId);
            hashMap.put("itemIds", sb.toString());
        }
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class).getDeleteShoppingCart(hashMap).compose(BaseObserverSchedulers.applySchedulers(mActivity)).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<OrderArriveTimeData> getArriveTime(BaseRxActivity mActivity, CreateOrderRequest request) {
        if (mActivity == null || request == null) return null;
        StringBuilder pids = new StringBuilder();
        HashMap params = new HashMap<>(0);
        String orderTypes = request.orderType;
        try {
            if (orderTypes.equals("ChePing")) {
                if (request.data != null) {
                    // Maps each pid to its quantity, e.g. {"p1":2}.
                    JSONObject products = new JSONObject();
                    List<NewChePinProducts> newProductList = request.data.getProducts();
                    if (newProductList != null && !newProductList.isEmpty()) {
                        for (int i = 0; i < newProductList.size(); i++) {
                            // A blank pid is left out of "pids" and Products. A repeated pid
                            // overwrites the earlier quantity.
                            if (!MyCenterUtil.isBlankOrNull(newProductList.get(i).getPid())) {
                                pids.append(newProductList.get(i).getPid() + ";");
                                products.put(newProductList.get(i).getPid(), newProductList.get(i).getNum());
                            }
                        }
                        //将赠品也存进去
                        List<NewChePinProductGifts> newGiftList = request.data.getGifts();
                        if (newGiftList != null && !newGiftList.isEmpty()) {
                            for (int j = 0; j < newGiftList.size(); j++) {
                                pids.append(newGiftList.get(j).getPid() + ";");
                                products.put(newGiftList.get(j).getPid(), newGiftList.get(j).getNum());
                            }
                        }
                    }
                    String productSting = pids.toString();
                    // "pids" is sent unless it is only ";" or ";;".
                    if (!TextUtils.equals(";", productSting) && !TextUtils.equals(";;", productSting)) {
                        params.put("pids", "" + productSting);
                    }
                    params.put("Products", products.toString());
                }
                if (request.isInstall) {
                    if (!MyCenterUtil.isBlankOrNull(request.shopId)) {
                        params.put("shopId", request.shopId);
                    } else {
                        params.put("shopId", "0");
                    }
                }
                // isBook is always "true" in this request.
                params.put("isBook", "true");
                params.put("isInstall", request.isInstall + "");
                params.put("Province", MyCenterUtil.emptyIfNull(request.province));
                params.put("city", MyCenterUtil.emptyIfNull(request.city));
                params.put("district", MyCenterUtil.emptyIfNull(request.district));
                // request.type is passed through as it stands.
                params.put("type", request.type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class).getGetArriveTime(params).compose(BaseObserverSchedulers.applySchedulers(mActivity)).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<RegionByAddress> loadRegion(BaseRxActivity mActivity, CreateOrderRequest request) {
        if (mActivity == null || request == null) return null;
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("Address", request.completeAddress);
        // A districtId of -1 leaves DistrictId out, and only the address and channel are sent.
        if (request.districtId != -1) {
            params.put("DistrictId", request.districtId);
        }
        params.put("Channel", "8手机");
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class).getRegionByAddress(params).compose(BaseObserverSchedulers.applySchedulers(mActivity)).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<ConfirmCouponData> loadConfirmCoupon(BaseRxActivity mActivity, CreateOrderRequest request) {
        if (mActivity == null || request == null) return null;
        List<GoodsInfo> lists = request.goodsInfo;
        HashMap params = new HashMap<>(0);
        com.alibaba.fastjson.JSONArray normalArray = new com.alibaba.fastjson.JSONArray();
        if (lists != null && !lists.isEmpty()) {
            boolean isChePinInstallLimit = request.isChePinInstallLimit;
            for (int i = 0; i < lists.size(); i++) {
                com.alibaba.fastjson.JSONObject normal = new com.alibaba.fastjson.JSONObject();
                normal.put("ProductId", MyCenterUtil.emptyIfNull(lists.get(i).getProductID()));
                normal.put("VariantId", MyCenterUtil.emptyIfNull(lists.get(i).getVariantID()));
                normal.put("Quantity", MyCenterUtil.emptyIfNull(lists.get(i).getOrderNum()));
                normal.put("ActivityId", MyCenterUtil.emptyIfNull(lists.get(i).getActivityId()));
                normal.put("Car", "");
                //服务
                normal.put("ServiceId", "");
                //安装门店
                normal.put("InstallShopId", "0");
                if (!isChePinInstallLimit) {
                    //服务
                    if (lists.get(i).getmTrieServices() != null) {
                        normal.put("ServiceId", MyCenterUtil.emptyIfNull(lists.get(i).getmTrieServices().getSeriverID()));
                    }
                    //安装门店
                    if (lists.get(i).getMshop() != null) {
                        normal.put("InstallShopId", MyCenterUtil.emptyIfNull(lists.get(i).getMshop().getShopId()));
                    } else {
                        normal.put("InstallShopId", "0");
                    }
                }
                normalArray.add(normal);
            }
        }
        if (request.isInstall) {
            // Unlike the other methods, an empty shopId is left out here instead of being sent as
            // "0". cityId is sent only for installation orders.
            if (!TextUtils.isEmpty(request.shopId)) {
                params.put("shopId", request.shopId);
            }
            params.put("cityId", request.cityId + "");
        }
        if (!TextUtils.isEmpty(request.activityId)) {
            params.put("activityId", request.activityId);
        }
        params.put("products", "" + normalArray.toString());
        params.put("ordertype", request.orderType);
        params.put("province", MyCenterUtil.emptyIfNull(request.province));
        params.put("city", MyCenterUtil.emptyIfNull(request.city));
        params.put("isInstall", request.isInstall + "");
        // Only the first page of coupons is requested.
        params.put("pageIndex", "1");
        params.put("Channel", "8手机");
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class).getCouponList(params).compose(BaseObserverSchedulers.applySchedulers(mActivity)).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody> getChePinDeliveryFee(BaseRxActivity mActivity, CreateOrderRequest request) {
        if (mActivity == null || request == null) return null;
        JSONObject jsonObject = new JSONObject();
        JSONArray pids = new JSONArray();
        try {
            jsonObject.put("Province", MyCenterUtil.emptyIfNull(request.province));
            jsonObject.put("City", MyCenterUtil.emptyIfNull(request.city));
            // shopId goes into the body only for installation orders, with "0" when request.shopId
            // fails the blank check.
            if (request.isInstall) {
                if (!MyCenterUtil.isBlankOrNull(request.shopId)) {
                    jsonObject.put("shopId", request.shopId);
                } else {
                    jsonObject.put("shopId", "0");
                }
            }
            List<GoodsInfo> goodsInfos = request.goodsInfo;
            if (goodsInfos != null && !goodsInfos.isEmpty()) {
                for (int j = 0, size = goodsInfos.size(); j < size; j++) {
                    // Items whose product id is empty after MyCenterUtil.emptyIfNull are skipped.
                    // Each kept item adds "productId|variantId", e.g. "P1|V2".
                    if (!TextUtils.isEmpty(MyCenterUtil.emptyIfNull(goodsInfos.get(j).getProductID()))) {
                        pids.put(MyCenterUtil.emptyIfNull(goodsInfos.get(j).getProductID()) + "|" + MyCenterUtil.emptyIfNull(goodsInfos.get(j).getVariantID()));
                    }
                }
            }
            // The pids key is left out when no item qualifies.
            if (pids.length() > 0) {
                jsonObject.put("pids", pids);
            }
            jsonObject.put("source","Confirm");
            jsonObject.put("isInstall", "" + request.isInstall);
            jsonObject.put("productType", "" + request.productType);
            // The install flag is sent twice, under isInstall and isShopInstall.
            jsonObject.put("isShopInstall", "" + request.isInstall);
        } catch (Exception e) {
            e.printStackTrace();
        }
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class).getGradeDeliveryChePinFee(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
