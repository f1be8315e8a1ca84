/*
 * Builds network requests for the battery and car-product order-submit flow from a
 * CreateOrderRequest and returns one Retrofit Observable per call. Each request-building method
 * returns null when the activity or request is null. It then walks request.goodsInfo to build a
 * product list, adds region, shop, user and channel fields, and sends the result. Form-map calls
 * go through RetrofitManager instance 1 and JSON-body calls through instance 9. Some calls are
 * composed with BaseObserverSchedulers.applySchedulers, others with the activity's
 * bindToLifecycle, and one with neither. None of the methods reads or writes instance state, so
 * they can be called in any order, and nothing is sent until the caller subscribes.
 */
package cn.DorteMex.Activity.OrderSubmit.request;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProducts;
import cn.DorteMex.Activity.OrderSubmit.presenter.OrderSubmitContract;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryUserExpectTime;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.CarTextUtils;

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
 * Implements the View2 side of the order-submit contract. Each override turns one
 * CreateOrderRequest into a single network Observable and caches nothing between calls.
 */
public class BatteryOrderRepository implements OrderSubmitContract.View2 {

    @Override
    public Observable<ChePinForCarProduct> getChePinForCarProduct(BaseRxActivity baseFragmentActivity, CreateOrderRequest request) {
        if (baseFragmentActivity == null || request == null) {
            return null;
        }
        List<GoodsInfo> goodsInfo = request.goodsInfo;
        Map<String, String> params = new HashMap<>(0);
        com.alibaba.fastjson.JSONArray jsonArray = new com.alibaba.fastjson.JSONArray();
        if (goodsInfo != null && !goodsInfo.isEmpty()) {
            for (int i = 0; i < goodsInfo.size(); i++) {
                com.alibaba.fastjson.JSONObject jsonProduct = new com.alibaba.fastjson.JSONObject();
                // emptyIfNull swaps missing values for empty strings, so these four keys are
                // present in every product object even when the source fields are null.
                jsonProduct.put("ProductId", MyCenterUtil.emptyIfNull(goodsInfo.get(i).getProductID()));
                jsonProduct.put("VariantId", MyCenterUtil.emptyIfNull(goodsInfo.get(i).getVariantID()));
                jsonProduct.put("Quantity", MyCenterUtil.emptyIfNull(goodsInfo.get(i).getOrderNum()));
                jsonProduct.put("ActivityId", MyCenterUtil.emptyIfNull(goodsInfo.get(i).getActivityId()));
                // With no install shop, the product gets InstallShopId "0" and no InstallShop key
                // at all.
                if (goodsInfo.get(i).getMshop() != null) {
                    jsonProduct.put("InstallShopId",goodsInfo.get(i).getMshop().getShopId());
                    jsonProduct.put("InstallShop",goodsInfo.get(i).getMshop().getShopName());
                } else {
                    jsonProduct.put("InstallShopId", "0");
                }
                // ServiceId is added only when a service is attached. A null service id becomes an
                // empty string rather than dropping the key.
                if (goodsInfo.get(i).getmTrieServices() != null) {
                    jsonProduct.put("ServiceId", goodsInfo.get(i).getmTrieServices().getSeriverID()!=null?
                            goodsInfo.get(i).getmTrieServices().getSeriverID(): "");
                }

                // Vehicle details go into a nested "Car" object. Brand and VehicleBrand both carry
                // the same brand value.
                PriviRaDetailModel cardetail = goodsInfo.get(i).getmPriviRaDetailModel();
                if (cardetail != null) {
                    com.alibaba.fastjson.JSONObject car = new com.alibaba.fastjson.JSONObject();
                    car.put("Brand", MyCenterUtil.emptyIfNull(cardetail.getBrand()));
                    car.put("VehicleBrand", MyCenterUtil.emptyIfNull(cardetail.getBrand()));
                    car.put("ProductID", MyCenterUtil.emptyIfNull(cardetail.getVehicleID()));
                    car.put("Vehicle", MyCenterUtil.emptyIfNull(cardetail.getVehicleName()));
                    car.put("Nian", MyCenterUtil.emptyIfNull(cardetail.getNian()));
                    car.put("PaiLiang", MyCenterUtil.emptyIfNull(cardetail.getPaiLiang()));
                    car.put("LiYangID", MyCenterUtil.emptyIfNull(cardetail.getLiYangID()));
                    car.put("SalesName", MyCenterUtil.emptyIfNull(cardetail.getLiYangName()));
                    car.put("TID", MyCenterUtil.emptyIfNull(cardetail.getTID()));
                    car.put("CarId", MyCenterUtil.emptyIfNull(cardetail.getPKID()));
                    car.put("carNumber", MyCenterUtil.emptyIfNull(cardetail.getCarNumber()));
                    car.put("OnRoadMonth", MyCenterUtil.emptyIfNull(cardetail.getOnRoadMonth()));
                    // OnRoadMonth such as "2015-06" also yields BuyYear "2015" and BuyMonth "06".
                    // A value like "2015-" passes the contains check and gives an empty
                    // BuyMonth.
                    if (!MyCenterUtil.isBlankOrNull(cardetail.getOnRoadMonth())&&cardetail.getOnRoadMonth().contains("-")){
                        // The -1 limit keeps trailing empty pieces, which is what gives index 1 a
                        // value in the trailing-dash case and avoids an out-of-bounds read.
                        car.put("BuyYear", cardetail.getOnRoadMonth().split("-", -1)[0]);
                        car.put("BuyMonth", cardetail.getOnRoadMonth().split("-", -1)[1]);
                    }
                    // A null distance sends an empty TotalMileage. A non-numeric or zero distance
                    // omits the key entirely. For example, "12000" is sent unchanged, while "abc"
                    // parses to the fallback 0 and, like "0", is dropped.
                    if (cardetail.getTripDistance() != null) {
                        int distanceCount = 0;
                        try {
                            distanceCount = Integer.parseInt(cardetail.getTripDistance());
                        } catch (Exception e) {
                            distanceCount = 0;
                        }
                        if (distanceCount != 0) {
                            car.put("TotalMileage", cardetail.getTripDistance());
                        }
                    } else {
                        car.put("TotalMileage", "");
                    }
                    // PropertyList is expected to hold a JSON array as text. A non-empty array is
                    // sent parsed, an empty one is left out, and a parse failure sends an empty
                    // string instead.
                    if (!MyCenterUtil.isBlankOrNull(cardetail.getPropertyList())) {
                        try {
                            com.alibaba.fastjson.JSONArray jarrPropertyList = JSON.parseArray(cardetail.getPropertyList());
                            if (jarrPropertyList != null && !jarrPropertyList.isEmpty()) {
                                car.put("PropertyList", jarrPropertyList);
                            }
                        } catch (Exception e) {
                            car.put("PropertyList", "");
                        }
                    }
                    jsonProduct.put("Car", car);
                }

                jsonArray.add(jsonProduct);
            }
        }
        // The array is serialized into one string value, so the server receives the product list
        // as text inside a form field, not as nested form parameters.
        params.put("products", "" + jsonArray.toString());
        // shopId is sent only for install orders, and a blank shop id falls back to "0".
        // Non-install orders carry no shopId key.
        if (request.isInstall) {
            if (!MyCenterUtil.isBlankOrNull(request.shopId)) {
                params.put("shopId", request.shopId);
            } else {
                params.put("shopId", "0");
            }

        }
        // userId is passed as given, while province and city are defaulted to empty strings.
        params.put("userId", request.userId);
        params.put("province", MyCenterUtil.emptyIfNull(request.province));
        params.put("city", MyCenterUtil.emptyIfNull(request.city));
        params.put("channel", "8手机");
        params.put("isInstall", "" + request.isInstall);
        // Form-map call on instance 1. The stream is composed with applySchedulers for this
        // activity and then delivered on the main thread.
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getFirmOrderDataForCarProductChePin(params)
                .compose(BaseObserverSchedulers.applySchedulers(baseFragmentActivity))
                .observeOn(AndroidSchedulers.mainThread());
    }

    int counter;

    @Override
    public Observable<BatteryUserExpectTime> getBatteryUserExpectTime(BaseRxActivity baseFragmentActivity, CreateOrderRequest request) {
        if (baseFragmentActivity == null || request == null) {
            return null;
        }
        JSONObject postData = new JSONObject();
        try {
            List<GoodsInfo> goodsInfo = request.goodsInfo;
            JSONArray pids = new JSONArray();
            if (goodsInfo != null && !goodsInfo.isEmpty()) {
                for (int i = 0; i < goodsInfo.size(); i++) {
                    String productID = goodsInfo.get(i).getProductID();
                    String variantID = goodsInfo.get(i).getVariantID();
                    //productID が空の場合、pidsに含めない
                    if (!CarTextUtils.isEmptyOrNull(productID)) {
                        // Each entry is "productId|variantId", for example "P1|V2", or "P1|" when
                        // the variant is blank. An attached service with a product id adds that id
                        // as its own entry directly after.
                        pids.put(productID + "|" + CarTextUtils.emptyIfBlank(variantID));

                        if (goodsInfo.get(i).getmTrieServices() != null) {
                            String seriverId = goodsInfo.get(i).getmTrieServices().getProductID();
                            if (!MyCenterUtil.isBlankOrNull(seriverId)) {
                                pids.put(seriverId);
                            }
                        }
                    }
                }
            }
            postData.put("channel", "8手机");
            // districtId is converted to a string, while cityId and provinceId are stored with
            // their own types.
            postData.put("districtId", "" + request.districtId);
            postData.put("cityId", request.cityId);
            postData.put("provinceId", request.provinceId);
            postData.put("pids", pids);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postData.toString());
        // JSON-body call on instance 9. It subscribes on the io scheduler, switches to the main
        // thread, and binds to the activity lifecycle last.
        return RetrofitManager.getInstance(9)
                .createService(OrderInfoAllLoadService.class)
                .getUserExpectTimeConfig(body).map(Response::getData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseFragmentActivity.bindToLifecycle());
    }

    @Override
    public Observable<BatteryServiceData> getBatteryServiceData(BaseRxActivity baseFragmentActivity, CreateOrderRequest request) {
        if (baseFragmentActivity == null || request == null) {
            return null;
        }
        JSONObject prams = new JSONObject();
        try {
            List<GoodsInfo> goodsInfo = request.goodsInfo;
            JSONArray products = new JSONArray();
            if (goodsInfo != null && !goodsInfo.isEmpty()) {
                for (int i = 0; i < goodsInfo.size(); i++) {
                    String productID = goodsInfo.get(i).getProductID();
                    String variantID = goodsInfo.get(i).getVariantID();
                    //productID が空の場合、productsに含めない
                    if (!CarTextUtils.isEmptyOrNull(productID)) {
                        products.put(productID + "|" + CarTextUtils.emptyIfBlank(variantID));
                        if (goodsInfo.get(i).getmTrieServices() != null) {
                            String seriverId = goodsInfo.get(i).getmTrieServices().getProductID();
                            if (!MyCenterUtil.isBlankOrNull(seriverId)) {
                                products.put(seriverId);
                            }
                        }
                    }
                }
            }

            prams.put("channel", "8手机");
            JSONObject postData = new JSONObject();
            postData.put("districtId", "" + request.districtId);
            postData.put("products", products);
            prams.put("postData", postData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), prams.toString());
        return RetrofitManager.getInstance(9)
                .createService(OrderInfoAllLoadService.class)
                .getUserBatteryExpectTimeConfig(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseFragmentActivity.bindToLifecycle());
    }

    @SuppressLint("CheckResult")
    @Override
    public Observable<ResponseBody> getBatteryBooking(BaseRxActivity baseFragmentActivity, CreateOrderRequest request) {
        if (baseFragmentActivity == null || request == null) {
            return null;
        }
        List<GoodsInfo> goodsInfo = request.goodsInfo;
        OrderInfoAllLoadService orderInfoAllLoadService = RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class);
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            if (goodsInfo == null || goodsInfo.isEmpty()) {
            } else {
                for (int i = 0; i < goodsInfo.size(); i++) {
                    JSONObject jsonProduct = new JSONObject();
                    jsonProduct.put("ProductId", goodsInfo.get(i).getProductID() != null ? goodsInfo.get(i).getProductID() : "");
                    jsonProduct.put("VariantId", goodsInfo.get(i).getVariantID() != null ? goodsInfo.get(i).getVariantID() : "");
                    jsonProduct.put("Quantity", goodsInfo.get(i).getOrderNum() != null ? goodsInfo.get(i).getOrderNum() : "");
                    jsonProduct.put("ActivityId", goodsInfo.get(i).getActivityId() != null ? goodsInfo.get(i).getActivityId() : "");
                    // With org.json, putting a null value removes the mapping, so no Car key
                    // appears in the sent product object.
                    jsonProduct.put("Car", null);
                    jsonProduct.put("ServiceId", "");//服务
                    jsonProduct.put("InstallShopId", "0");
                    jsonArray.put(jsonProduct);
                    if (goodsInfo.get(i).getmTrieServices() != null) {
                        if (!MyCenterUtil.isBlankOrNull(goodsInfo.get(i).getmTrieServices().getProductID())) {
                            JSONObject jsonService = new JSONObject();
                            String seriverId = goodsInfo.get(i).getmTrieServices().getProductID();
                            // The service id may hold "productId|variantId". For example, "S1|V9"
                            // gives ProductId "S1" and VariantId "V9", while "S1" gives VariantId
                            // "". Default split drops trailing empty pieces, so "S1|" also takes
                            // the one-piece branch.
                            String[] array = seriverId.split("\\|");
                            try {
                                if (array.length > 1) {
                                    jsonService.put("ProductId", array[0] == null ? "" : array[0] + "");
                                    jsonService.put("VariantId", array[1] == null ? "" : array[1]);
                                } else {
                                    jsonService.put("ProductId", array[0] == null ? "" : array[0] + "");
                                    jsonService.put("VariantId", "");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Quantity gets no empty-string default here, so a null quantity
                            // removes the key, as with Car.
                            jsonService.put("Quantity", goodsInfo.get(i).getmTrieServices().getSeriverQuantity());
                            jsonService.put("ActivityId", "");
                            jsonService.put("Car", null);
                            jsonService.put("ServiceId", "");//服务
                            jsonService.put("InstallShopId", "0");
                            jsonArray.put(jsonService);
                        }
                    }
                }
            }
            jsonObject.put("products", jsonArray);
            jsonObject.put("orderType", request.orderType);
            jsonObject.put("UserID", request.userId);
            jsonObject.put("province", request.province);

            jsonObject.put("city", request.city);
            jsonObject.put("cityId", request.cityId);
            // isInstall is always false in this body, whatever request.isInstall holds.
            jsonObject.put("isInstall", false);
            jsonObject.put("pageIndex", "1");
            jsonObject.put("Channel", "8手机");
            // payMethod 4 is sent as "1", and any other value as "2".
            jsonObject.put("payMethod", request.payMethod == 4 ? "1" : "2");
            return orderInfoAllLoadService.getJavaBatterCouponList("/cl-oto-front-api/BatteryOrder/SelectCouponList",
                    RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            jsonObject.toString()
                    )
            ).subscribeOn(Schedulers.io())
                    .compose(BaseObserverSchedulers.applySchedulers(baseFragmentActivity))
                    .observeOn(AndroidSchedulers.mainThread());
        } catch (Exception e) {
            // An exception while building the body is logged, and the method then returns null
            // instead of an Observable.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Observable<ResponseBody> getChePinDeliveryFee(BaseRxActivity baseFragmentActivity, CreateOrderRequest request) {
        if (baseFragmentActivity == null || request == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>(0);
        params.put("Province", MyCenterUtil.emptyIfNull(request.province));
        params.put("City", MyCenterUtil.emptyIfNull(request.city));
        if (request.isInstall) {
            if (!MyCenterUtil.isBlankOrNull(request.shopId)) {
                params.put("shopId", request.shopId);
            } else {
                params.put("shopId", "0");
            }

        }
        params.put("isInstall", "" + request.isInstall);
        params.put("productType", "" + request.productType);
        params.put("isShopInstall", "" + request.isInstall);

        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getGradeDeliveryFee(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<OrderArriveTimeData> getArriveTime(BaseRxActivity baseFragmentActivity, CreateOrderRequest request) {
        if (baseFragmentActivity == null || request == null) {
            return null;
        }
        JSONObject jsonObject;
        StringBuilder pids = new StringBuilder();

        Map<String, String> params = new HashMap<>(0);
        String orderType = request.orderType;

        try {
            if (orderType.equals("ChePing")) {
                // Without request.data, neither pids nor Products is sent, but the shop, region
                // and flag fields still are.
                if (request.data != null) {
                    jsonObject = new JSONObject();
                    List<NewChePinProducts> mShopProducts = request.data.getProducts();
                    if (mShopProducts == null || mShopProducts.isEmpty()) {
                    } else {
                        for (int i = 0; i < mShopProducts.size(); i++) {
                            if (!MyCenterUtil.isBlankOrNull(mShopProducts.get(i).getPid())) {
                                // pids becomes a ';'-terminated list, for example "A;B;". Blank
                                // pids are skipped in this list and in Products.
                                pids.append(mShopProducts.get(i).getPid() + ";");
                                // Products maps each pid to its quantity, for example
                                // {"A":2,"B":1}. A repeated pid keeps only its last quantity in
                                // the map but appears twice in pids.
                                jsonObject.put(mShopProducts.get(i).getPid(), mShopProducts.get(i).getNum());
                            }
                        }
                    }
                    String string = pids.toString();
                    // pids is sent unless it is only ";" or ";;".
                    if (!TextUtils.equals(";", string) && !TextUtils.equals(";;", string)) {
                        params.put("pids", "" + string);
                    }
                    params.put("Products", "" + jsonObject.toString());
                }
                if (request.isInstall) {
                    if (!MyCenterUtil.isBlankOrNull(request.shopId)) {
                        params.put("shopId", request.shopId);
                    } else {
                        params.put("shopId", "0");
                    }
                }
                params.put("isBook", "true");
                params.put("isInstall", "" + request.isInstall);
                params.put("Province", MyCenterUtil.emptyIfNull(request.province));
                params.put("city", MyCenterUtil.emptyIfNull(request.city));
                params.put("district", MyCenterUtil.emptyIfNull(request.district));
                params.put("type", request.type);

                return RetrofitManager.getInstance(1)
                        .createService(OrderInfoAllLoadService.class)
                        .getGetArriveTime(params)
                        .compose(BaseObserverSchedulers.applySchedulers(baseFragmentActivity))
                        .observeOn(AndroidSchedulers.mainThread());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @SuppressLint("CheckResult")
    @Override
    public Observable getBatteryPreSale(BaseRxActivity baseFragmentActivity, CreateOrderRequest request) {
        if (baseFragmentActivity == null || request == null) {
            return null;
        }
        List<GoodsInfo> goodsInfo = request.goodsInfo;
        OrderInfoAllLoadService orderInfoAllLoadService = RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class);

        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            if (goodsInfo == null || goodsInfo.isEmpty()) {
            } else {
                for (int i = 0; i < goodsInfo.size(); i++) {
                    JSONObject jsonProduct = new JSONObject();
                    jsonProduct.put("ProductId", MyCenterUtil.emptyIfNull(goodsInfo.get(i).getProductID()));
                    jsonProduct.put("VariantId", MyCenterUtil.emptyIfNull(goodsInfo.get(i).getVariantID()));
                    jsonProduct.put("Quantity", MyCenterUtil.emptyIfNull(goodsInfo.get(i).getOrderNum()));
                    jsonArray.put(jsonProduct);
                    if (goodsInfo.get(i).getmTrieServices() != null) {
                        if (!MyCenterUtil.isBlankOrNull(goodsInfo.get(i).getmTrieServices().getProductID())) {
                            JSONObject jsonService = new JSONObject();
                            String seriverId = goodsInfo.get(i).getmTrieServices().getProductID();
                            String[] array = seriverId.split("\\|");
                            try {
                                if (array.length > 1) {
                                    jsonService.put("ProductId", array[0] == null ? "" : array[0] + "");
                                    jsonService.put("VariantId", array[1] == null ? "" : array[1]);
                                } else {
                                    // A service id without '|' sends no VariantId key here,
                                    // whereas getBatteryBooking sends an empty one.
                                    jsonService.put("ProductId", array[0] == null ? "" : array[0] + "");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Unlike getBatteryBooking, a null service quantity becomes an empty
                            // string, so the Quantity key is always present.
                            jsonService.put("Quantity", goodsInfo.get(i).getmTrieServices().getSeriverQuantity() != null ? goodsInfo.get(i).getmTrieServices().getSeriverQuantity() : "");
                            jsonArray.put(jsonService);
                        }
                    }
                }
            }
            jsonObject.put("products", jsonArray.toString());
            // Each region name is sent together with its id, and the pair is added only when the
            // name is non-empty. For example, a blank district drops both district and districtId.
            if (!CarTextUtils.isEmptyOrNull(request.province)) {
                jsonObject.put("province", request.province);
                jsonObject.put("provinceId", request.provinceId);
            }
            if (!CarTextUtils.isEmptyOrNull(request.city)) {
                jsonObject.put("city", request.city);
                jsonObject.put("cityId", request.cityId);
            }
            if (!CarTextUtils.isEmptyOrNull(request.district)) {
                jsonObject.put("district", request.district);
                jsonObject.put("districtId", request.districtId);
            }
            jsonObject.put("userId", request.userId);
            jsonObject.put("channel", "8手机");
            return orderInfoAllLoadService.getJavaBatteryServiceGiftDeliveryFee(
                    "/cl-oto-front-api/BatteryOrder/GetConfirmOrderDataForBattery",
                    RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            jsonObject.toString()
                    )
            ).compose(BaseObserverSchedulers.applySchedulers(baseFragmentActivity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Observable<ResponseBody> getBatteryShopCheck(BaseRxActivity baseFragmentActivity, CreateOrderRequest request) {
        if (baseFragmentActivity == null || request == null) {
            return null;
        }
        OrderInfoAllLoadService orderInfoAllLoadService = RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class);
        com.alibaba.fastjson.JSONObject jsonObjectPara = request.getOrderParams(request, request.orderType);
        try {
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("postData", jsonObjectPara);
            jsonObject.put("channel", "8手机");
            return orderInfoAllLoadService.getJavaOrderCreateOrder("cl-oto-front-api/BatteryOrder/createBatteryOrder", RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toString())
            ).subscribeOn(Schedulers.io())
                    .compose(BaseObserverSchedulers.applySchedulers(baseFragmentActivity))
                    .observeOn(AndroidSchedulers.mainThread());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Observable<DeductionAmount> getDeductionAmount2(BaseRxActivity baseFragmentActivity, CreateOrderRequest request) {
        return null;
    }

}
