/*
 * Builds the network requests for an order-confirmation flow with tire and car-service products,
 * turning one shared CreateOrderRequest into either a query map or a JSON request body for
 * OrderInfoAllLoadService, and returns the resulting Observable without subscribing to it. Every
 * method returns null when the activity or the request is null, so callers must test the result
 * before subscribing. Requests go through RetrofitManager.getInstance(1), except confirmTireOrder,
 * which uses instance 12. Threading is set by direct subscribeOn/observeOn calls, by
 * BaseObserverSchedulers.applySchedulers or by ApiHelper.prepare. The class holds no fields, so
 * each call reads only its arguments and the methods can be called in any order.
 */
package cn.DorteMex.Activity.OrderSubmit.product.model;

import android.text.TextUtils;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmTireOrderData;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderMainPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.contract.TrieContract;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.HeadRecyclerTirePressure;
import cn.DorteMex.domain.HeadRecyclerValveCmp;
import cn.DorteMex.domain.HeadRecyclerValveStem;
import cn.DorteMex.domain.SiLunProduct;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.StringUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import app.shared.util.helper.ApiHelper;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 非乐享保养，有轮胎、汽车服务商品，统一化处理model层
 *
 */

public class TrieModelProduct implements TrieContract.Model {


    /**
     * 获取可用的抵用金额V2
     *
     * @param activity:
     * @param createOrderRequest：统一创建订单的入参生成
     */
    @Override
    public Observable<DeductionAmount> getDeductionAmount2(BaseRxActivity activity, CreateOrderRequest createOrderRequest) {
        // A null activity or request gives null here instead of an Observable, so the caller has
        // to check before chaining or subscribing.
        if (activity == null || createOrderRequest == null) {
            return null;
        }
        Map<String, Object> objMap = new HashMap<>(0);
        // When orderPrice is zero or negative, the map stays empty and the deduction call is sent
        // with no parameters at all; orderType is only sent together with a positive price.
        if (createOrderRequest.orderPrice > 0) {
            objMap.put("orderPrice", createOrderRequest.orderPrice);
            objMap.put("orderType", createOrderRequest.orderType);
        }
        // The call runs on the IO scheduler and its result is delivered on the Android main
        // thread; nothing here ties the stream to the activity's lifecycle.
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getDeductionAmount(objMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 门店安装运费(GradeDeliveryFee)
     *
     * @param activity
     * @param createOrderRequest
     * @return
     */
    @Override
    public Observable<ResponseBody> getGradeDeliveryFee2(BaseRxActivity activity, CreateOrderRequest createOrderRequest) {
        if (activity == null || createOrderRequest == null) {
            return null;
        }
        Map<String, Object> objMap = new HashMap<>(0);
        // Province and City are sent on every call, each passed through nullToEmpty first.
        objMap.put("Province", MyCenterUtil.nullToEmpty(createOrderRequest.province));
        objMap.put("City", MyCenterUtil.nullToEmpty(createOrderRequest.city));
        // userId and shopId are added only for installed orders, and a missing shopId is sent as
        // "0". For a non-install order, neither key is present in the map.
        if (createOrderRequest.isInstall) {
            objMap.put("userId", createOrderRequest.userId);
            if (!MyCenterUtil.isEmpty(createOrderRequest.shopId)) {
                objMap.put("shopId", createOrderRequest.shopId);
            } else {
                objMap.put("shopId", "0");
            }
        }
        // The booleans are turned into "true"/"false" strings. isShopInstall repeats the isInstall
        // value, so the two keys always carry the same text. productType is concatenated onto ""
        // so that it is sent as a string.
        objMap.put("isInstall", createOrderRequest.isInstall + "");
        objMap.put("productType", "" + createOrderRequest.productType);
        objMap.put("isShopInstall", createOrderRequest.isInstall + "");

        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getGradeDeliveryFee(objMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 后台创建订单
     *
     * @param activity
     * @param createOrderRequest
     * @return
     */
    @Override
    public Observable<OrderCreateOrderData> createOrder(BaseRxActivity activity, CreateOrderRequest createOrderRequest) {
        if (activity == null || createOrderRequest == null) {
            return null;
        }
        Map<String, String> objMap = new HashMap<>(0);
        // The whole order is serialized by the request's own getOrderParams, given itself and its
        // orderType, and is sent as the single form field jsonStr.
        objMap.put("jsonStr", createOrderRequest.getOrderParams(createOrderRequest, createOrderRequest.orderType).toString());
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getOrderAllCreateOrder(objMap)
                .compose(observable -> BaseObserverSchedulers.applySchedulers(activity, observable));
    }

    /**
     * 可用优惠券
     *
     * @param activity
     * @param createOrderRequest
     * @return
     */
    @Override
    public Observable<ConfirmCouponData> getCouponList(BaseRxActivity activity, CreateOrderRequest createOrderRequest) {
        if (activity == null || createOrderRequest == null) {
            return null;
        }
        // The coupon query is built in one pass. Each order line becomes one JSON object in
        // productArray, added in this fixed order: goods, main package, tire pressure (plus its
        // service), valve stem, siLun product, valve cap, then services. The array is finally sent
        // as a string under "products".
        Map<String, String> objMap = new HashMap<>(0);
        JSONArray productArray = new JSONArray();
//        包含服务
        List<GoodsInfo> goodsInfo = createOrderRequest.goodsInfo;
        // This stays true only while no goods item has a non-empty activity id. Once any item
        // carries one, the request-level activityId further down is left out of the query.
        boolean isActivityId = true;
        if ((null != goodsInfo) && (!goodsInfo.isEmpty())) {
            int size = goodsInfo.size();
            for (int i = 0; i < size; i++) {
                JSONObject productObject = new JSONObject();
                // ProductId, VariantId and Quantity all pass through StringUtil.emptyIfBlank, so a
                // goods item with missing values still produces all three keys.
                productObject.put("ProductId", StringUtil.emptyIfBlank(goodsInfo.get(i).getProductID()));
                productObject.put("VariantId", StringUtil.emptyIfBlank(goodsInfo.get(i).getVariantID()));
                productObject.put("Quantity", StringUtil.emptyIfBlank(goodsInfo.get(i).getOrderNum()));
                LogUtil.log("空：" + StringUtil.emptyIfBlank(goodsInfo.get(i).getProductID()) + "--" + StringUtil.emptyIfBlank(goodsInfo.get(i).getOrderNum()));
                String activityId = MyCenterUtil.nullToEmpty(goodsInfo.get(i).getActivityId());
                if (!MyCenterUtil.isEmpty(activityId)) {
                    productObject.put("ActivityId", activityId);
                    isActivityId = false;
                }
                // ServiceId is added only when a tire service is attached to this goods item.
                if (goodsInfo.get(i).getmTrieServices() != null) {
                    productObject.put("ServiceId", MyCenterUtil.nullToEmpty(goodsInfo.get(i).getmTrieServices().getSeriverID()));
                }
                // InstallShopId has three outcomes. A shop with an id sends that id. A shop whose
                // id is null leaves the key out. No shop at all sends "0".
                if (goodsInfo.get(i).getMshop()!=null){
                    if (goodsInfo.get(i).getMshop().getShopId()!=null){
                        productObject.put("InstallShopId", goodsInfo.get(i).getMshop().getShopId());
                    }
                }else{
                    productObject.put("InstallShopId", "0");
                }
                productArray.add(productObject);
            }
        }


//        主套餐
        NewOrderMainPackages mNewOrderDefaultPackages = createOrderRequest.newOrderMainPackages;
        if (null != mNewOrderDefaultPackages) {
            JSONObject productObject = new JSONObject();
            // The package pid has the form "product|variant"; the "|" is escaped because
            // String.split takes a regex. For example, "P1|V2" gives ProductId P1 and VariantId
            // V2. "P1|" splits to just ["P1"], because split drops trailing empty strings, so only
            // ProductId P1 is sent.
            if (!MyCenterUtil.isEmpty(mNewOrderDefaultPackages.getPackagePid())) {
                String[] split = mNewOrderDefaultPackages.getPackagePid().split("\\|");
                try {
                    if (split.length > 1) {
                        productObject.put("ProductId", (split[0] == null ? "" : split[0] + ""));
                        productObject.put("VariantId", (split[1] == null ? "" : split[1]));
                    } else {
                        productObject.put("ProductId", (split[0] == null ? "" : split[0]));
                    }
                } catch (Exception e) {
                    // If anything in the split handling throws, the unsplit pid is sent as
                    // ProductId.
                    productObject.put("ProductId", mNewOrderDefaultPackages.getPackagePid());
                }
                // A main package always counts as one unit, with an empty ActivityId and
                // InstallShopId "0".
                productObject.put("Quantity", "1");
                productObject.put("ActivityId", "");
                productObject.put("InstallShopId", "0");
                productArray.add(productObject);
            }

        }

//      胎压
        HeadRecyclerTirePressure pressure = createOrderRequest.pressure;
        if (null != pressure) {
            JSONObject productObject = new JSONObject();
            productObject.put("ProductId", MyCenterUtil.nullToEmpty(pressure.getProductID()));
            productObject.put("VariantId", MyCenterUtil.nullToEmpty(pressure.getVariantID()));
            // A count of 0 is sent as an empty string, and any other count as the int. Quantity
            // can therefore be a JSON string or a number, depending on the value.
            productObject.put("Quantity", pressure.getCount() == 0 ? "" : pressure.getCount());
            productObject.put("ActivityId", MyCenterUtil.nullToEmpty(pressure.getActivityId()));
            productObject.put("InstallShopId", "0");
            productArray.add(productObject);
            // A service attached to the pressure item is added as its own product entry, directly
            // after the pressure entry.
            if (pressure.getService() != null) {
                JSONObject productService = new JSONObject();
                productService.put("ProductId", MyCenterUtil.nullToEmpty(pressure.getService().getProductID()));
                productService.put("VariantId", MyCenterUtil.nullToEmpty(pressure.getService().getVariantID()));
                productService.put("Quantity", pressure.getService().getCount() == 0 ? "" : pressure.getService().getCount());
                productService.put("ActivityId", "");
                productService.put("InstallShopId", "0");
                productArray.add(productService);
            }

        }


//        气门嘴
        HeadRecyclerValveStem valveStem = createOrderRequest.valveStem;
        if (null != valveStem) {
            // Unlike the other fixed items, the valve-stem entry carries no InstallShopId key.
            JSONObject productObject = new JSONObject();
            productObject.put("ProductId", MyCenterUtil.nullToEmpty(valveStem.getProductID()));
            productObject.put("VariantId", MyCenterUtil.nullToEmpty(valveStem.getVariantID()));
            productObject.put("Quantity", valveStem.getCount() == 0 ? "" : valveStem.getCount());
            productObject.put("ActivityId", MyCenterUtil.nullToEmpty(valveStem.getActivityId()));
            productArray.add(productObject);
        }

        SiLunProduct siLunProduct = createOrderRequest.siLunProduct;
        if (null != siLunProduct) {
            JSONObject productObject = new JSONObject();
            productObject.put("ProductId", MyCenterUtil.nullToEmpty(siLunProduct.getProductID()));
            productObject.put("VariantId", MyCenterUtil.nullToEmpty(siLunProduct.getVariantID()));
            productObject.put("Quantity", siLunProduct.getCount() == 0 ? "" : siLunProduct.getCount());
            productObject.put("ActivityId", "");
            productObject.put("InstallShopId", "0");
            productArray.add(productObject);
        }


//        气门嘴帽
        HeadRecyclerValveCmp headRecyclerValveCmp = createOrderRequest.headRecyclerValveCmp;
        if (null != headRecyclerValveCmp) {
            JSONObject productObject = new JSONObject();
            productObject.put("ProductId", MyCenterUtil.nullToEmpty(headRecyclerValveCmp.getProductID()));
            productObject.put("VariantId", MyCenterUtil.nullToEmpty(headRecyclerValveCmp.getVariantID()));
            productObject.put("Quantity", headRecyclerValveCmp.getCount() == 0 ? "" : headRecyclerValveCmp.getCount());
            productObject.put("ActivityId", "");
            productObject.put("InstallShopId", "0");
            productArray.add(productObject);
        }

        List<TrieServices> mServices = createOrderRequest.services;
        if (mServices != null && !mServices.isEmpty()) {
            int size = mServices.size();
            for (int i = 0; i < size; i++) {
                JSONObject productObject = new JSONObject();
                // A null getProductID gives an empty ProductId. The parts are handled the same way
                // as the main package pid.
                String[] split = MyCenterUtil.emptyIfNull(mServices.get(i).getProductID()).split("\\|");
                try {
                    if (split.length > 1) {
                        productObject.put("ProductId", (split[0] == null ? "" : split[0] + ""));
                        productObject.put("VariantId", (split[1] == null ? "" : split[1]));
                    } else {
                        productObject.put("ProductId", (split[0] == null ? "" : split[0]));
                    }
                } catch (Exception e) {
                    productObject.put("ProductId", mServices.get(i).getProductID() != null ? mServices.get(i).getProductID() : "");
                }
                // Quantity comes from getProductNumber, and a null value is sent as "".
                productObject.put("Quantity", mServices.get(i).getProductNumber() != null ? mServices.get(i).getProductNumber() : "");
                productObject.put("ActivityId", "");
                productObject.put("InstallShopId", "0");
                productArray.add(productObject);
            }
        }
        String mActivityId = "";
        // The request-level activityId is used only when no goods item had its own, and only if it
        // is non-empty.
        if (isActivityId) {
            mActivityId = createOrderRequest.activityId;
            if (!TextUtils.isEmpty(mActivityId)) {
                objMap.put("activityId", mActivityId);
            }
        }
        // shopId (falling back to "0") and cityId are sent only for installed orders; cityId is
        // converted to a string.
        if (createOrderRequest.isInstall) {
            if (!MyCenterUtil.isEmpty(createOrderRequest.shopId)) {
                objMap.put("shopId", createOrderRequest.shopId);
            } else {
                objMap.put("shopId", "0");
            }
            objMap.put("cityId", createOrderRequest.cityId + "");
        }
        objMap.put("province", MyCenterUtil.nullToEmpty(createOrderRequest.province));
        objMap.put("city", MyCenterUtil.nullToEmpty(createOrderRequest.city));
        objMap.put("ordertype", createOrderRequest.orderType);
        objMap.put("isInstall", createOrderRequest.isInstall + "");
        // pageIndex is fixed at "1" and Channel at a constant value. payMethod 4 maps to "1", and
        // every other value maps to "2".
        objMap.put("pageIndex", "1");
        objMap.put("Channel", "8手机");
        objMap.put("payMethod",createOrderRequest.payMethod!= 4 ? "2" : "1");
        objMap.put("products", productArray.toString() + "");
        // ApiHelper.prepare wraps the coupon call together with the activity, instead of setting
        // the schedulers directly.
        return ApiHelper.prepare(activity, RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getTrieCouponList(objMap));
    }

    /**
     * 请求tireOrder接口数据，获取包含的项目列表
     *
     * @param activity
     * @param mBuilder
     * @return
     */
    @Override
    public Observable<TrieForTireOrderData> fetchTrieOrder(BaseRxActivity activity, CreateOrderRequest mBuilder) {
        if (activity == null || mBuilder == null) {
            return null;
        }

        // The JSON body holds Products, shopId (for installs only), isInstall, the vehicle object
        // and Channel. These are built with org.json, whose put calls can throw JSONException.
        org.json.JSONObject jasonProducts = new org.json.JSONObject();

        RequestBody requestBody;
        org.json.JSONArray jsonArrayProducts = new org.json.JSONArray();
        try {
            List<GoodsInfo> mGoodsInfo = mBuilder.goodsInfo;
            if ((null != mGoodsInfo) && (!mGoodsInfo.isEmpty())) {
                int size = mGoodsInfo.size();
                for (int i = 0; i < size; i++) {
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    // ProductID joins the product and variant as "pid|variant". String
                    // concatenation turns a null product id into the text "null", while a null
                    // variant becomes empty.
                    jsonObject.put("ProductID", mGoodsInfo.get(i).getProductID() + "|"+MyCenterUtil.nullToEmpty(mGoodsInfo.get(i).getVariantID()));
                    jsonObject.put("ProductNumber", mGoodsInfo.get(i).getOrderNum());
                    jsonArrayProducts.put(jsonObject);
                }
                // Products is stored as the array's text rather than as a nested array, and only
                // when at least one goods item exists.
                jasonProducts.put("Products", jsonArrayProducts.toString());
            }

            if (mBuilder.isInstall) {
                if (!MyCenterUtil.isEmpty(mBuilder.shopId) ) {
                    jasonProducts.put("shopId", mBuilder.shopId);
                } else {
                    jasonProducts.put("shopId", "0");
                }
            }
            jasonProducts.put("isInstall", mBuilder.isInstall + "");
            PriviRaDetailModel mPriviRaDetailModel = mBuilder.car;
            if (null != mPriviRaDetailModel) {
                org.json.JSONObject jsonVehicle = new org.json.JSONObject();
                // Nian, Tid, VehicleId and PaiLiang are copied straight from the car model into
                // the vehicle object.
                jsonVehicle.put("Nian", mPriviRaDetailModel.getNian());
                jsonVehicle.put("Tid", mPriviRaDetailModel.getTID());
                jsonVehicle.put("VehicleId", mPriviRaDetailModel.getVehicleID());
                jsonVehicle.put("PaiLiang", mPriviRaDetailModel.getPaiLiang());
                if (!MyCenterUtil.isEmpty(mPriviRaDetailModel.getPropertyList())) {
                    // The property list is parsed as JSON array text. Properties is added only
                    // when the array has at least one element.
                    org.json.JSONArray mJSONArray = new org.json.JSONArray(mPriviRaDetailModel.getPropertyList());
                    if (mJSONArray.length() > 0) {
                        jsonVehicle.put("Properties", mJSONArray);
                    }
                }
                jasonProducts.put("vehicle", jsonVehicle);
            }
            jasonProducts.put("Channel", "8手机");
        } catch (Exception e) {

            // A failure, such as a property list that does not parse, is only printed. The body is
            // still sent, with just the keys that were added before the failure; for example,
            // vehicle and Channel would be missing.
            e.printStackTrace();
        }

        // Whatever was built is sent as an application/json UTF-8 body, even when building stopped
        // early.
        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jasonProducts.toString());

        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getTrieForTireOrderData(requestBody)
                .compose(observable -> BaseObserverSchedulers.applySchedulers(activity, observable));
    }

    /**
     * 买买车服务：地址校验接口，只做数据请求，剥离试图层逻辑，剥离数据结果处理
     *
     * @param activity
     * @return
     */
    @Override
    public Observable<RegionByAddress> getRegionByAddress4(BaseRxActivity activity, CreateOrderRequest mBuilder) {
        if (activity == null || mBuilder == null) {
            return null;
        }
        Map<String, Object> objObject = new HashMap<>(0);
        // Address comes from completeAddress. A districtId of -1 means none was chosen, so
        // DistrictId is then left out.
        objObject.put("Address", mBuilder.completeAddress);
        int mDistrictId = mBuilder.districtId;
        if (mDistrictId != -1) {
            objObject.put("DistrictId", mDistrictId);
        }
        objObject.put("Channel", "8手机");
        // prepare wraps the call, and the extra observeOn makes sure results arrive on the main
        // thread.
        return ApiHelper.prepare(activity, RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getRegionByAddress(objObject)).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 汽车服务确认订单
     *
     * @param activity
     * @param mBuilder
     * @return
     */

    @Override
    public Observable<ConfirmTireOrderData> confirmTireOrder(BaseRxActivity activity, CreateOrderRequest mBuilder) {
        if (activity == null || mBuilder == null) {
            return null;
        }

        // Unlike fetchTrieOrder, this body nests products as a real JSON array. It adds an
        // areaInfo object, a short vehicle object with just tid and vehicleId, and orderType, and
        // it names the channel key orderChannel.
        org.json.JSONObject jsonObj = new org.json.JSONObject();
        org.json.JSONArray mProductArray = new org.json.JSONArray();
        org.json.JSONObject object;
        try {
            if (mBuilder.isInstall) {
                if (!MyCenterUtil.isEmpty(mBuilder.shopId)) {
                    jsonObj.put("shopId", mBuilder.shopId);
                } else {
                    jsonObj.put("shopId", "0");
                }
            }

            boolean isActivityId = true;

            List<GoodsInfo> mGoodsInfo = mBuilder.goodsInfo;
            if ((null != mGoodsInfo) && (!mGoodsInfo.isEmpty())) {
                int size = mGoodsInfo.size();
                for (int i = 0; i < size; i++) {
                    object = new org.json.JSONObject();
                    // pid is built from the product and variant the same way as ProductID in
                    // fetchTrieOrder. productNumber is sent as an int through
                    // StringUtil.parseIntSafe.
                    object.put("pid", mGoodsInfo.get(i).getProductID() + "|" + MyCenterUtil.nullToEmpty(mGoodsInfo.get(i).getVariantID()));
                    object.put("productNumber", StringUtil.parseIntSafe(mGoodsInfo.get(i).getOrderNum()));
                    String activityId = MyCenterUtil.nullToEmpty(mGoodsInfo.get(i).getActivityId());
                    // A goods item's own activityId goes on that product entry and stops the
                    // order-level activityId from being sent.
                    if (!MyCenterUtil.isEmpty(activityId)) {
                        object.put("activityId", activityId);
                        isActivityId = false;
                    }
                    mProductArray.put(object);

                }
                jsonObj.put("products", mProductArray);
            }

            // The object variable is reused after the loop to build areaInfo, so it no longer
            // refers to the last product entry.
            object = new org.json.JSONObject();

            object.put("province", StringUtil.emptyIfBlank(mBuilder.province));
            object.put("provinceId", mBuilder.provinceId);
            object.put("city", StringUtil.emptyIfBlank(mBuilder.city));
            object.put("cityId", mBuilder.cityId);
            jsonObj.put("areaInfo", object);


            if (null != mBuilder.car) {
                org.json.JSONObject jsonVehicle = new org.json.JSONObject();
                jsonVehicle.put("tid", MyCenterUtil.nullToEmpty(mBuilder.car.getTID()));
                jsonVehicle.put("vehicleId", MyCenterUtil.nullToEmpty(mBuilder.car.getVehicleID()));
                jsonObj.put("vehicle", jsonVehicle);
            }
            if (isActivityId && !MyCenterUtil.isEmpty(mBuilder.activityId)) {
                jsonObj.put("activityId", MyCenterUtil.nullToEmpty(mBuilder.activityId));
            }

            jsonObj.put("isInstall", mBuilder.isInstall + "");
            jsonObj.put("orderType", mBuilder.orderType);
            jsonObj.put("orderChannel", "8手机");


        } catch (Exception e) {

            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj.toString());

        // This call goes through RetrofitManager instance 12 rather than 1. It sets IO and
        // main-thread scheduling itself and then filters the responses.
        Observable<ConfirmTireOrderData> observable = RetrofitManager.getInstance(12)
                .createService(OrderInfoAllLoadService.class)
                .getTrieConfirmTireOrderData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<ConfirmTireOrderData>() {
                    @Override
                    public boolean test(@NonNull ConfirmTireOrderData confirmTireOrderData) throws Exception {
                        if (activity == null || confirmTireOrderData == null) {
                            return false;
                        } else {
                            String errorMsg = confirmTireOrderData.getMessage();
                            if (confirmTireOrderData.isSuccess()) {
                                return true;
                            } else {
                                if (!StringUtil.isBlank(errorMsg)) {
                                    throw new Exception(errorMsg);
                                } else {
                                    return true;
                                }
                            }
                        }
                    }
                }).compose(activity.bindToLifecycle());
        return observable;
    }


    /**
     * 汽车服务从服务端获取的数据
     *
     * @param activity
     * @param mBuilder
     * @param isShowProgressDialog
     * @param partialRefreshIndex
     * @return
     */
    @Override
    public Observable<TrieForTireOrderData> loadTrieOrder(BaseRxActivity activity, CreateOrderRequest mBuilder, boolean isShowProgressDialog, int partialRefreshIndex) {
        if (activity == null || mBuilder == null) {
            return null;
        }

        // jasonProducts becomes the nested vehicle object, holding the car fields and isInstall.
        // jasonObject is the top-level body, holding tirePid, num, vehicle and Channel.
        org.json.JSONObject jasonProducts = new org.json.JSONObject();
        org.json.JSONObject jasonObject = new org.json.JSONObject();
        RequestBody body;
        try {

            PriviRaDetailModel mPriviRaDetailModel = mBuilder.car;
            if (null != mPriviRaDetailModel) {
                jasonProducts.put("Nian", mPriviRaDetailModel.getNian());
                jasonProducts.put("Tid", mPriviRaDetailModel.getTID());
                jasonProducts.put("VehicleId", mPriviRaDetailModel.getVehicleID());
                jasonProducts.put("PaiLiang", mPriviRaDetailModel.getPaiLiang());
                if (!MyCenterUtil.isEmpty(mPriviRaDetailModel.getPropertyList())) {
                    // If this property text does not parse, the catch below skips everything after
                    // this point, and the body sent is just "{}".
                    org.json.JSONArray mJSONArray = new org.json.JSONArray(mPriviRaDetailModel.getPropertyList());
                    if (mJSONArray.length() > 0) {
                        jasonProducts.put("Properties", mJSONArray);
                    }
                }
            }

            List<GoodsInfo> mGoodsInfo = mBuilder.goodsInfo;
            if (null != mGoodsInfo) {
                int size = mGoodsInfo.size();
                for (int i = 0; i < size; i++) {
                    // Only goods whose product id contains "TR-" are sent. Each match overwrites
                    // tirePid and num, so with two tire items only the second one's values remain.
                    if (mGoodsInfo.get(i).getProductID().contains("TR-")) {
                        // A null variant id is sent as empty, giving "pid|".
                        jasonObject.put("tirePid", mGoodsInfo.get(i).getProductID() + "|"+MyCenterUtil.nullToEmpty(mGoodsInfo.get(i).getVariantID()));
                        jasonObject.put("num", MyCenterUtil.parseInt(mGoodsInfo.get(i).getOrderNum()));
                    }

                }
            }
            // Here isInstall sits inside the vehicle object, not at the top level as in the other
            // requests.
            jasonProducts.put("isInstall", "" + mBuilder.isInstall);
            jasonObject.put("vehicle", jasonProducts);
            jasonObject.put("Channel", "8手机");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body is sent as application/json UTF-8 regardless of whether the try block finished.
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jasonObject.toString());
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getTrieOrderMainPackages(body)
                .compose(observable -> BaseObserverSchedulers.applySchedulers(activity, observable));
    }


    /**
     * 从服务端获取时间
     */
    @Override
    public Observable<OrderArriveTimeData> getArriveTime(BaseRxActivity activity, CreateOrderRequest mBuilder) {

        if (activity == null || mBuilder == null) {
            return null;
        }
        StringBuilder loadParams = new StringBuilder("");
        Map<String, String> objMap = new HashMap<>(0);
        String orderType = mBuilder.orderType;
        // Only the Tires and LunGu order types build pids, Products and isBook. Other types send
        // only the shop, location and type fields.
        if (orderType.equals("Tires") || orderType.equals("LunGu")) {

            List<GoodsInfo> mGoodsInfo = mBuilder.goodsInfo;

            HeadRecyclerTirePressure pressure = mBuilder.pressure;
            HeadRecyclerValveStem valveStem = mBuilder.valveStem;
            NewOrderMainPackages newMainPackages = mBuilder.newOrderMainPackages;

            if ((null != mGoodsInfo) && (!mGoodsInfo.isEmpty())) {
                org.json.JSONObject mProducts = new org.json.JSONObject();
                // The pressure and valve-stem pids are added before the goods pids, and only when
                // their flags are set. Because this sits inside the goods check, they are dropped
                // when there are no goods.
                if (null != pressure && mBuilder.pressureBoolean) {
                    loadParams.append(MyCenterUtil.nullToEmpty(pressure.getProductID()) + "|" + MyCenterUtil.nullToEmpty(pressure.getVariantID()) + ";");
                }
                if (null != valveStem && mBuilder.valveStemBoolean) {
                    loadParams.append(MyCenterUtil.nullToEmpty(valveStem.getProductID()) + "|" + MyCenterUtil.nullToEmpty(valveStem.getVariantID()) + ";");
                }
                for (int i = 0; i < mGoodsInfo.size(); i++) {
                    // A goods item with an empty product id is skipped for both pids and Products.
                    // If that item is the last one, the earlier item's trailing ';' stays at the
                    // end of pids.
                    if (TextUtils.isEmpty(MyCenterUtil.nullToEmpty(mGoodsInfo.get(i).getProductID()))) {
                        continue;
                    }
                    // The last goods item is appended without a trailing ';'. Each earlier item
                    // appends its own pid with ';'. The pressure and valve-stem pids are added
                    // once before the loop when their flags are set. With two goods items A|1 and
                    // B| and pressure P|2 enabled, pids becomes "P|2;A|1;B|".
                    if (i == mGoodsInfo.size() - 1) {
                        if (!TextUtils.isEmpty(MyCenterUtil.nullToEmpty(mGoodsInfo.get(i).getVariantID()))) {
                            loadParams.append(MyCenterUtil.nullToEmpty(mGoodsInfo.get(i).getProductID()) + "|" + MyCenterUtil.nullToEmpty(mGoodsInfo.get(i).getVariantID()));
                        } else {
                            loadParams.append(MyCenterUtil.nullToEmpty(mGoodsInfo.get(i).getProductID()) + "|");
                        }

                    } else {
                        if (!TextUtils.isEmpty(MyCenterUtil.nullToEmpty(mGoodsInfo.get(i).getVariantID()))) {
                            loadParams.append(MyCenterUtil.nullToEmpty(mGoodsInfo.get(i).getProductID()) + "|" + MyCenterUtil.nullToEmpty(mGoodsInfo.get(i).getVariantID()) + ";");
                        } else {
                            loadParams.append(MyCenterUtil.nullToEmpty(mGoodsInfo.get(i).getProductID()) + "|" + ";");
                        }
                    }
                    try {
                        // Products is keyed by "pid|variant" and holds the quantity rounded to a
                        // whole number; an order number that cannot be parsed counts as 0.
                        mProducts.put(mGoodsInfo.get(i).getProductID() + "|" + MyCenterUtil.nullToEmpty(mGoodsInfo.get(i).getVariantID()), MyCenterUtil.parseRoundedInt(mGoodsInfo.get(i).getOrderNum()
                        ));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The pressure, valve-stem and package entries go into Products only when goods
                // exist, because this block sits inside the goods check. Like the goods keys, a
                // null variant gives "pid|". A repeated key overwrites the earlier quantity.
                try {
                    if (pressure != null && mBuilder.pressureBoolean) {
                        mProducts.put(pressure.getProductID() + "|" + MyCenterUtil.nullToEmpty(pressure.getVariantID()), pressure.getCount());
                    }
                    if (valveStem != null && mBuilder.valveStemBoolean) {
                        mProducts.put(valveStem.getProductID() + "|" + MyCenterUtil.nullToEmpty(valveStem.getVariantID()), valveStem.getCount());
                    }
                    // The package pid is used as the key exactly as stored, with a quantity of 1.
                    if (newMainPackages != null && mBuilder.mainPackagesBoolean && !MyCenterUtil.isEmpty(newMainPackages.getPackagePid())) {
                        mProducts.put(newMainPackages.getPackagePid(), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Products is sent as JSON text in a form field, holding one quantity per key.
                objMap.put("Products", mProducts.toString());

            }
            String pids = loadParams.toString();
            if (!";".equals(pids) || !";;".equals(pids)) {
                objMap.put("pids", loadParams.toString() + "");
            }
            // isBook is always "true" for the Tires and LunGu types, and it is absent for all
            // other types.
            objMap.put("isBook", "true");
        }
        // shopId is added for installed orders only, falling back to "0", in the same way as the
        // other requests.
        if (mBuilder.isInstall) {
            if (!MyCenterUtil.isEmpty(mBuilder.shopId)) {
                objMap.put("shopId", mBuilder.shopId);
            } else {
                objMap.put("shopId", "0");
            }
        }
        objMap.put("isInstall", mBuilder.isInstall + "");
        // The key casing is exactly what is sent: Province is capitalized, while city and district
        // are lowercase. Each value is passed through nullToEmpty.
        objMap.put("Province", MyCenterUtil.nullToEmpty(mBuilder.province));
        objMap.put("city", MyCenterUtil.nullToEmpty(mBuilder.city));
        objMap.put("district", MyCenterUtil.nullToEmpty(mBuilder.district));

        // type is copied from the request unchanged.
        objMap.put("type", mBuilder.type);

        // prepare wraps the arrive-time call, and results are observed on the main thread.
        return ApiHelper.prepare(activity, RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getGetArriveTime(objMap)).observeOn(AndroidSchedulers.mainThread());

    }



}
