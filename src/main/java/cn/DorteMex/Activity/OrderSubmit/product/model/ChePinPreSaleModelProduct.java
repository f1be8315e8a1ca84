/*
 * Builds and sends the network requests behind the car-product pre-sale order confirmation screen.
 * Each method first checks the activity and the CreateOrderRequest, then turns request fields into
 * a query map or a JSON body, and calls a method of OrderInfoAllLoadService from RetrofitManager
 * instance 1. It returns the resulting Observable without subscribing, so the caller decides when
 * the call runs. The methods share no state and need no call order. Where a shown method adds
 * observeOn, results come on the Android main thread; getDeductionAmount2 and getGradeDeliveryFee2
 * also subscribe on the io scheduler.
 */
package cn.DorteMex.Activity.OrderSubmit.product.model;

import android.text.TextUtils;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProductGifts;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProducts;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinPreSaleProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;
import cn.DorteMex.Activity.OrderSubmit.product.contract.ChePinPreSaleContract;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;

import com.alibaba.fastjson.JSON;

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
 * Holds no fields, so one instance can serve repeated calls; every method rebuilds its parameters
 * from the request it is given.
 */
public class ChePinPreSaleModelProduct implements ChePinPreSaleContract.Model {

    @Override
    public Observable<OrderArriveTimeData> getArriveTime(final BaseRxActivity mActivity, CreateOrderRequest request) {
        // A null activity or request makes the method return null instead of an Observable, so the
        // caller must check before subscribing; the other methods here follow the same rule.
        if (null == mActivity || null == request) {
            return null;
        }
        // strPids collects pids, each followed by ";". For products A (num 2) and B (num 1) plus
        // gift G (num 1), pids becomes "A;B;G;" and Products becomes {"A":2,"B":1,"G":1}. A
        // repeated pid appears twice in pids, but JSONObject.put keeps only its last num.
        StringBuilder strPids = new StringBuilder();
        Map<String, String> params = new HashMap<>(0);
        String orderType = request.orderType;
        // When orderType is not "ChePing", the map stays empty and the service is still called
        // with no parameters.
        try {
            // Throws NullPointerException when orderType is null. The catch below then returns the
            // error and no call is made.
            if (orderType.equals("ChePing")) {
                // With null data, neither pids nor Products is sent; the install, address and type
                // keys below are still added.
                if (request.data != null) {
                    JSONObject jsonObject = new JSONObject();

                    List<NewChePinProducts> products = request.data.getProducts();

                    if (products != null && !products.isEmpty()) {
                        // Only products with a pid go into the pid string and the JSON map.
                        for (int i = 0; i < products.size(); i++) {
                            if (!MyCenterUtil.isEmpty(products.get(i).getPid())) {
                                strPids.append(products.get(i).getPid()).append(";");
                                jsonObject.put(products.get(i).getPid(), products.get(i).getNum());
                            }
                        }
                        // Gifts are read only inside the non-empty products branch, so gifts on an
                        // order with no products are ignored.
                        List<NewChePinProductGifts> gifts = request.data.getGifts();

                        if (gifts != null && !gifts.isEmpty()) {
                            for (int i = 0; i < gifts.size(); i++) {
                                strPids.append(gifts.get(i).getPid()).append(";");
                                jsonObject.put(gifts.get(i).getPid(), gifts.get(i).getNum());
                            }
                        }
                    }
                    String pidsText = strPids.toString();
                    // "pids" is sent unless the string is only a ";" or ";;" placeholder.
                    if (!TextUtils.equals(";", pidsText) && !TextUtils.equals(";;", pidsText)) {
                        params.put("pids",  pidsText+"");
                    }
                    // Products is sent even when nothing was added, as the empty object "{}".
                    params.put("Products", jsonObject.toString());

                }
                // shopId is sent only for install orders, and an empty shop id is sent as "0".
                if (request.isInstall) {
                    if (!MyCenterUtil.isEmpty(request.shopId)) {

                        params.put("shopId", request.shopId);
                    } else {

                        params.put("shopId", "0");
                    }
                }

                // isBook is always sent as the string "true".
                params.put("isBook", true + "");
                params.put("isInstall", request.isInstall + "");
                params.put("Province", MyCenterUtil.safeString(request.province));
                params.put("city", MyCenterUtil.safeString(request.city));
                params.put("district", MyCenterUtil.safeString(request.district));
                params.put("type", request.type);
            }
        } catch (Exception e) {
            // A failure while building the parameters (a null orderType or gift pid) is returned
            // as an error; the presenter's onError shows no arrival time. No request is sent.
            e.printStackTrace();
            return Observable.error(e);
        }
        // BaseObserverSchedulers.a wraps the call with the activity, and observeOn moves results
        // to the main thread.
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                .getGetArriveTime( params)
                .compose(observable -> BaseObserverSchedulers.a(mActivity,observable))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DeductionAmount> getDeductionAmount2(BaseRxActivity activity, CreateOrderRequest request) {
        if (null == activity || null == request) {
            return null;
        }
        Map<String, Object> params = new HashMap<>(0);
        double orderPrice = request.orderPrice;
        // Only a positive price adds orderPrice and orderType. A price of 0 or below sends an
        // empty map, for example orderPrice 0 gives {}.
        if (orderPrice > 0) {
            params.put("orderPrice", orderPrice);
            params.put("orderType", request.orderType);
        }

        // Uses subscribeOn(io) directly rather than the BaseObserverSchedulers composition the
        // other calls use.
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                .getDeductionAmount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CreateOrderPayInfo> createPreSaleOrder(BaseRxActivity activity, final CreateOrderRequest request) {
        if (null == activity || null == request) {
            return null;
        }
        // Starts as an empty fastjson object. If getOrderParams throws, the exception is only
        // printed and "{}" is posted as the order body.
        JSON params = new com.alibaba.fastjson.JSONObject();

        try {
            params = request.getOrderParams(request,request.orderType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The order parameters are posted as a UTF-8 JSON body rather than a query map.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                .getChePinPreSaleCreateOrder(requestBody)
                .compose(observable -> BaseObserverSchedulers.a(activity,observable))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody> getGradeDeliveryFee2(BaseRxActivity activity, CreateOrderRequest request) {
        if (null == activity || null == request) {
            return null;
        }
        // Builds one JSON body holding address, optional shop id, product ids and install flags.
        JSONObject jsonObject = new JSONObject();
        JSONArray productList = new JSONArray();

        try {
            jsonObject.put("Province", MyCenterUtil.safeString(request.province));
            jsonObject.put("City", MyCenterUtil.safeString(request.city));
            if (request.isInstall) {
                if (!MyCenterUtil.isEmpty(request.shopId)) {
                    jsonObject.put("shopId", request.shopId);
                } else {
                    jsonObject.put("shopId", "0");
                }
            }
            List<GoodsInfo> list = request.goodsInfo;
            if (list != null && !list.isEmpty()) {
                int size = list.size();
                for (int c = 0; c < size; c++) {
                    // Only goods with a non-empty product ID are listed, each as
                    // "productId|variantId", for example "P1|V2".
                    if (!TextUtils.isEmpty(MyCenterUtil.safeString(list.get(c).getProductID()))) {
                        productList.put(MyCenterUtil.safeString(list.get(c).getProductID()) + "|" + MyCenterUtil.safeString(list.get(c).getVariantID()));
                    }
                }
            }

            // The pids key is left out when no goods had a product ID.
            if (productList.length() > 0) {
                jsonObject.put("pids", productList);
            }
            jsonObject.put("source", "Confirm");
            // isInstall and isShopInstall both carry request.isInstall as a string, such as
            // "true".
            jsonObject.put("isInstall",request.isInstall+"");
            jsonObject.put("productType",request.productType+"");
            jsonObject.put("isShopInstall",request.isInstall+"");
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                .getGradeDeliveryChePinFee(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<RegionByAddress> getRegionByAddress3(BaseRxActivity activity, CreateOrderRequest request) {
        if (null == activity || null == request) {
            return null;
        }
        Map<String, Object> params = new HashMap<>(0);
        // Address is always sent; DistrictId is added only when districtId is not -1.
        params.put("Address", request.completeAddress);
        if (request.districtId != -1) {
            params.put("DistrictId", request.districtId);
        }
        // A fixed channel value is sent with every region lookup.
        params.put("Channel", "8手机");
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                .getRegionByAddress(params)
                .compose(observable -> BaseObserverSchedulers.a(activity, observable))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ConfirmCouponData> getCouponList2(BaseRxActivity activity, CreateOrderRequest confirmLoadRequest) {
        if (null == activity || null == confirmLoadRequest) {
            return null;
        }

        com.alibaba.fastjson.JSONArray products = new com.alibaba.fastjson.JSONArray();
        List<GoodsInfo> goodsInfo = confirmLoadRequest.goodsInfo;
        Map<String, String> mapCoupon = new HashMap<>(0);
        // Adds one coupon entry per goods item. With the install limit off, ServiceId and
        // InstallShopId are replaced by the item's service and shop values.
        if (goodsInfo != null && !goodsInfo.isEmpty()) {
            boolean isInstallLimit = confirmLoadRequest.isChePinInstallLimit;
            int size = goodsInfo.size();
            for (int j = 0; j < size; j++) {
                com.alibaba.fastjson.JSONObject coupon = new com.alibaba.fastjson.JSONObject();
                coupon.put("ProductId", MyCenterUtil.safeString(goodsInfo.get(j).getProductID()));
                coupon.put("VariantId", MyCenterUtil.safeString(goodsInfo.get(j).getVariantID()));
                coupon.put("Quantity", MyCenterUtil.safeString(goodsInfo.get(j).getOrderNum()));
                coupon.put("ActivityId", MyCenterUtil.safeString(goodsInfo.get(j).getActivityId()));
                // Car is always empty, and ServiceId stays "" and InstallShopId "0" unless
                // replaced below.
                coupon.put("Car", "");
                coupon.put("ServiceId", "");
                coupon.put("InstallShopId", "0");
                if (!isInstallLimit) {
                    if (goodsInfo.get(j).getmTrieServices() != null) {
                        coupon.put("ServiceId", MyCenterUtil.safeString(goodsInfo.get(j).getmTrieServices().getSeriverID()));
                    }
                    // A missing shop resets InstallShopId to "0", the same value it already held.
                    if (goodsInfo.get(j).getMshop() != null) {
                        coupon.put("InstallShopId", MyCenterUtil.safeString(goodsInfo.get(j).getMshop().getShopId()));
                    }else{
                        coupon.put("InstallShopId","0");
                    }
                }
                products.add(coupon);
            }
        }

        // shopId (when not empty) and cityId are sent only for install orders; cityId is sent as
        // the number turned into a string.
        if (confirmLoadRequest.isInstall) {
            if (!TextUtils.isEmpty(confirmLoadRequest.shopId)) {
                mapCoupon.put("shopId", confirmLoadRequest.shopId);
            }
            mapCoupon.put("cityId", confirmLoadRequest.cityId + "");
        }

        if (!TextUtils.isEmpty(confirmLoadRequest.activityId)) {
            mapCoupon.put("activityId", confirmLoadRequest.activityId);
        }
        // The products array is sent as one JSON string inside the form map.
        mapCoupon.put("products", products.toString() + "");
        mapCoupon.put("ordertype", confirmLoadRequest.orderType);
        mapCoupon.put("province", MyCenterUtil.safeString(confirmLoadRequest.province));
        mapCoupon.put("city", MyCenterUtil.safeString(confirmLoadRequest.city));
        mapCoupon.put("isInstall", confirmLoadRequest.isInstall + "");
        // Only the first page of coupons is asked for.
        mapCoupon.put("pageIndex", "1");
        mapCoupon.put("Channel", "8手机");
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                .getCouponList(mapCoupon)
                .compose(observable -> BaseObserverSchedulers.a(activity, observable))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<PreSaleBookingData> getPreSaleBooking(final BaseRxActivity activity, CreateOrderRequest request) {
        if (null == activity || null == request) {
            return null;
        }
        // productId and activityId are passed as they are, with no null or empty check.
        String productId = request.productId;
        String activityId = request.activityId;
        // No observeOn is added here, so results arrive on whatever thread
        // BaseObserverSchedulers.a leaves them.
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                .getCarProductSendDate(productId, activityId)
                .compose(observable -> BaseObserverSchedulers.a(activity, observable));
    }

    @Override
    public Observable<ChePinPreSaleProduct> getPreSaleProducts(final BaseRxActivity activity, CreateOrderRequest request) {
        if (null == activity || null == request) {
            return null;
        }
        // Builds the JSON body for the pre-sale confirm call: one products entry per goods item,
        // plus address, channel and install flag.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            List<GoodsInfo> goodsInfos = request.goodsInfo;
            if (goodsInfos != null && !goodsInfos.isEmpty()) {
                boolean isChePinInstallLimit = request.isChePinInstallLimit;
                for (int i = 0; i < goodsInfos.size(); i++) {
                    JSONObject products = new JSONObject();
                    products.put("ProductId", MyCenterUtil.safeString(goodsInfos.get(i).getProductID()));
                    products.put("VariantId", MyCenterUtil.safeString(goodsInfos.get(i).getVariantID()));
                    products.put("Quantity", MyCenterUtil.safeString(goodsInfos.get(i).getOrderNum()));
                    products.put("ActivityId", MyCenterUtil.safeString(goodsInfos.get(i).getActivityId()));
                    // Shop and service fields are added only when the install limit is off.
                    // Without a shop, InstallShopId is "0"; a service with a null ID sends "".
                    if (!isChePinInstallLimit) {
                        if (goodsInfos.get(i).getMshop() != null) {
                            // The shop id and name are put as returned, without safeString.
                            products.put("InstallShopId", goodsInfos.get(i).getMshop().getShopId());
                            products.put("InstallShop", goodsInfos.get(i).getMshop().getShopName());
                        } else {
                            products.put("InstallShopId", "0");
                        }
                        if (goodsInfos.get(i).getmTrieServices() != null) {
                            products.put("ServiceId", goodsInfos.get(i).getmTrieServices().getSeriverID() != null ? goodsInfos.get(i).getmTrieServices().getSeriverID() : "");
                        }
                    }
                    // Car details are added only when the item has a vehicle model; Brand and
                    // VehicleBrand carry the same value.
                    PriviRaDetailModel modelCar = goodsInfos.get(i).getmPriviRaDetailModel();
                    if (modelCar != null) {
                        com.alibaba.fastjson.JSONObject carObj = new com.alibaba.fastjson.JSONObject();
                        carObj.put("Brand", MyCenterUtil.safeString(modelCar.getBrand()));
                        carObj.put("VehicleBrand", MyCenterUtil.safeString(modelCar.getBrand()));
                        carObj.put("ProductID", MyCenterUtil.safeString(modelCar.getVehicleID()));
                        carObj.put("Vehicle", MyCenterUtil.safeString(modelCar.getVehicleName()));
                        carObj.put("Nian", MyCenterUtil.safeString(modelCar.getNian()));
                        carObj.put("PaiLiang", MyCenterUtil.safeString(modelCar.getPaiLiang()));
                        carObj.put("LiYangID", MyCenterUtil.safeString(modelCar.getLiYangID()));
                        carObj.put("SalesName", MyCenterUtil.safeString(modelCar.getLiYangName()));
                        carObj.put("PaiLiang", MyCenterUtil.safeString(modelCar.getPaiLiang()));
                        carObj.put("TID", MyCenterUtil.safeString(modelCar.getTID()));
                        carObj.put("CarId", MyCenterUtil.safeString(modelCar.getPKID()));
                        carObj.put("carNumber",MyCenterUtil.safeString(modelCar.getCarNumber()));
                        carObj.put("OnRoadMonth",MyCenterUtil.safeString(modelCar.getOnRoadMonth()));// 购买年份等
                        // The split runs only when the month is not empty, so a "yyyy-MM" value
                        // is sent as year and month.
                        if(!MyCenterUtil.isEmpty(modelCar.getOnRoadMonth())){
                            if(modelCar.getOnRoadMonth().contains("-")){
                                // A value such as "A-B" is sent as BuyYear "A" and BuyMonth "B".
                                carObj.put("BuyYear",modelCar.getOnRoadMonth().split("-")[0]);
                                carObj.put("BuyMonth",modelCar.getOnRoadMonth().split("-")[1]);
                            }
                        }
                        // A null distance sends TotalMileage as "". A distance that does not parse
                        // or parses to 0 leaves the key out: "12000" is sent, "abc" and "0" are
                        // not.
                        if(modelCar.getTripDistance()==null){

                            carObj.put("TotalMileage","");// 公里数
                        }else {
                            int tripDistance = 0;
                            try {
                                tripDistance = Integer.parseInt(modelCar.getTripDistance());
                            } catch (Exception e) {
                            }
                            if(tripDistance!=0){
                                carObj.put("TotalMileage",modelCar.getTripDistance());// 公里数
                            }
                        }

                        // This branch is reached only when the property list is not empty.
                        // A parse failure sends an empty string, and an empty array leaves the key
                        // out.
                        if(!MyCenterUtil.isEmpty(modelCar.getPropertyList())){
                            try {
                                com.alibaba.fastjson.JSONArray array = JSON.parseArray(modelCar.getPropertyList());
                                if(array!=null&&!array.isEmpty()){
                                    carObj.put("PropertyList", array);
                                }

                            } catch (Exception e) {
                                carObj.put("PropertyList", "");
                            }
                        }
                        products.put("Car", carObj);
                    }
                    // Each item object is appended in goods order.
                    jsonArray.put(products);
                }
            }
            // products is always sent, as an empty array when there are no goods.
            jsonObject.put("products", jsonArray);

            jsonObject.put("province", MyCenterUtil.safeString(request.province));
            jsonObject.put("city", MyCenterUtil.safeString(request.city));
            jsonObject.put("channel", "8手机");
            jsonObject.put("isInstall",request.isInstall+"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                .getChePinProductPreSaleConfirm(requestBody)
                .compose(observable -> BaseObserverSchedulers.a(activity,observable))
                .observeOn(AndroidSchedulers.mainThread());
    }

}
