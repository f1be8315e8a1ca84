/*
 * Builds the request payloads for a maintenance order screen and turns each into an RxJava
 * Observable from OrderInfoAllLoadService, covering optional tires, arrival time, deductions,
 * delivery fee, order creation, package data, address regions, easy-maintenance packages and
 * coupons. Each method builds its payload only from the CreateOrderRequest passed in, so the class
 * keeps no state and its calls need no fixed order. Payloads take three forms: org.json objects
 * posted as a raw UTF-8 JSON body, string or object maps handed to the service as key-value
 * entries, and a fastjson array embedded in a map. Missing text is mostly replaced with "" through
 * nullToEmpty or emptyIfBlank, while shopId falls back to "0" on installation orders in the
 * map-based calls.
 */
package cn.DorteMex.Activity.OrderSubmit.product.model;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintInstallService;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackageProduct;
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataItem;
import cn.DorteMex.Activity.OrderSubmit.bean.NewInstallService;
import cn.DorteMex.Activity.OrderSubmit.bean.NewMaintenanceCare;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProductGifts;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainOptionalsTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderMaintenanceService;
import cn.DorteMex.Activity.OrderSubmit.product.contract.MaintainContract;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.StringUtil;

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
 * Implements the model side of MaintainContract and has no fields. A null activity or request
 * makes each method return null instead of an Observable, so callers must check the result before
 * subscribing.
 */
public class MaintenanceModelProduct implements MaintainContract.Model {

    @Override
    public Observable<MaintainOptionalsTire> loadOptionalTires(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity != null && request != null) {
            JSONObject jsonObject = new JSONObject();

            // Any failure while filling the JSON is caught and printed. The body is then sent with
            // only the keys put before the failure, so a failure inside the car block leaves out
            // Vehicle and every key after it.
            try {
                JSONObject car = new JSONObject();
                PriviRaDetailModel carModel = request.car;
                if (carModel != null) {
                    car.put("Nian", carModel.getNian());
                    car.put("Tid", carModel.getTID());
                    car.put("VehicleId", carModel.getVehicleID());
                    car.put("PaiLiang", carModel.getPaiLiang());
                    car.put("Brand", carModel.getBrand());
                    if (carModel.getOnRoadMonth() != null) {
                        car.put("OnRoadTime", carModel.getOnRoadMonth());
                        // OnRoadMonth is split as year-month text: "2019-07" gives BuyYear "2019"
                        // and BuyMonth "07". The contains check guarantees at least two parts, and
                        // the -1 limit keeps a trailing empty part, so "2019-" still yields
                        // BuyMonth "". For "2019-07-01" only the first two parts are used.
                        if (carModel.getOnRoadMonth().contains("-")) {
                            car.put("BuyYear", carModel.getOnRoadMonth().split("-", -1)[0]);
                            car.put("BuyMonth", carModel.getOnRoadMonth().split("-", -1)[1]);
                        }
                    }
                    car.put("TotalMileage", carModel.getTripDistance());
                    if (!MyCenterUtil.isEmpty(carModel.getPropertyList())) {
                        // The property list is turned into a JSON array and attached only when it
                        // has at least one element, so an empty list sends no Properties key.
                        JSONArray jsonarray = new JSONArray(carModel.getPropertyList());
                        if (jsonarray.length() > 0) {
                            car.put("Properties", jsonarray);
                        }
                    }
                    jsonObject.put("Vehicle", car);
                }

                // ShopId is left out entirely when empty rather than sent as "" or "0", unlike the
                // map-based calls below, which default it to "0" for installation orders.
                if (!MyCenterUtil.isEmpty(request.shopId)) {
                    jsonObject.put("ShopId", request.shopId);
                }

                jsonObject.put("Province", MyCenterUtil.nullToEmpty(request.province));
                jsonObject.put("City", MyCenterUtil.nullToEmpty(request.city));
                // Only the tire's id and count are sent; no other field of the product goes into
                // TireProduct.
                NewOrderProduct newOrderProduct = request.tireNewOrderProduct;
                if (newOrderProduct != null) {
                    JSONObject tireProduct = new JSONObject();
                    tireProduct.put("Pid", newOrderProduct.getProductId());
                    tireProduct.put("Count", newOrderProduct.getCount());
                    jsonObject.put("TireProduct", tireProduct);
                }
                jsonObject.put("Channel", "8手机");
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // The JSON text is sent as the raw request body with a UTF-8 JSON media type.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

            // The service call is passed through BaseObserverSchedulers.a together with the
            // activity; no explicit observeOn is added here, unlike getArriveTime and most other
            // methods in this class.
            return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                    .getOptionalsForMaintainOrder(requestBody).compose(upstream -> BaseObserverSchedulers.a(activity, upstream));
        }
        return null;
    }

    @Override
    public Observable<OrderArriveTimeData> getArriveTime(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity != null && request != null) {

            StringBuilder pids = new StringBuilder();
            Map<String, String> map = new HashMap<>(0);
            // orderType is dereferenced by this equals call, so it must be non-null. Any other
            // order type skips straight to the install and region fields and sends no pids, isBook
            // or Products.
            if (request.orderType.equals("BaoYang")) {
                List<FirmOrderDataItem> confirmOrderDataItems = request.confirmOrderDataItems;
                // For BaoYang with no item list the method returns null rather than an Observable,
                // the same result as a null activity.
                if (confirmOrderDataItems == null) {
                    return null;
                }
                try {
                    JSONObject products = new JSONObject();
                    for (int i = 0; i < confirmOrderDataItems.size(); i++) {
                        List<NewOrderProduct> mBookProducts = confirmOrderDataItems.get(i).getProducts();
                        List<NewOrderProductGifts> mBookProductGifts = confirmOrderDataItems.get(i).getGifts();

                        if (null != mBookProducts && !mBookProducts.isEmpty()) {
                            for (int j = 0; j < mBookProducts.size(); j++) {
                                // Null or empty ids are skipped for pids. If an item's last
                                // product has an empty id, the one before it keeps its trailing
                                // ";": products A and "" followed by gift G give "A;" and then
                                // "A;;G".
                                if (!MyCenterUtil.isEmpty(mBookProducts.get(j).getProductId())) {
                                    // The last product gets no trailing ";", and each gift or
                                    // extra pid is prefixed with ";". Products A and B with gift G
                                    // give "A;B;G". A product that follows an earlier id without
                                    // one gets a leading ";".
                                    if (pids.length() > 0 && pids.charAt(pids.length() - 1) != ';') {
                                        pids.append(";");
                                    }
                                    if (j == mBookProducts.size() - 1) {
                                        pids.append(MyCenterUtil.nullToEmpty(mBookProducts.get(j).getProductId()));
                                    } else {
                                        pids.append(MyCenterUtil.nullToEmpty(mBookProducts.get(j).getProductId()) + ";");
                                    }
                                }
                                // Products is keyed by product id, so the same id seen twice keeps
                                // only the later count. It is put even when the id is empty
                                // (though not when it is null), unlike pids.
                                if (mBookProducts.get(j).getProductId() != null) {
                                    products.put(mBookProducts.get(j).getProductId(), mBookProducts.get(j).getCount());
                                }
                            }
                        }
                        //拼装赠品的pid
                        if (null != mBookProductGifts && !mBookProductGifts.isEmpty()) {
                            for (int j = 0; j < mBookProductGifts.size(); j++) {
                                // Gifts go into Products whenever the id is non-null, so an empty
                                // id still adds a "" key, while pids gets ";" plus the id only
                                // when MyCenterUtil.isEmpty rejects it as empty.
                                if (mBookProductGifts.get(j).getProductId() != null) {
                                    products.put(mBookProductGifts.get(j).getProductId(), mBookProductGifts.get(j).getCount());
                                }
                                if (!MyCenterUtil.isEmpty(mBookProductGifts.get(j).getProductId())) {
                                    pids.append(";" + MyCenterUtil.nullToEmpty(mBookProductGifts.get(j).getProductId()));
                                }
                            }
                        }
                    }

                    NewMaintenanceCare careProduct = request.maintenanceCare;
                    // Care gifts are only counted when mHeadIsMain is set; a care selection
                    // without that flag adds nothing to pids or Products.
                    if (careProduct != null && request.mHeadIsMain) {
                        List<NewOrderProductGifts> commonProduct = careProduct.getGifts();
                        if (commonProduct != null && !commonProduct.isEmpty()) {
                            for (int i = 0; i < commonProduct.size(); i++) {
                                if (commonProduct.get(i).getProductId() != null) {
                                    products.put(commonProduct.get(i).getProductId(), commonProduct.get(i).getCount());
                                }
                                if (!MyCenterUtil.isEmpty(commonProduct.get(i).getProductId())) {
                                    pids.append(";" + commonProduct.get(i).getProductId());
                                }
                            }
                        }
                    }

                    // Optional tire products are filtered with StringUtil.isBlank instead of a
                    // null check, and an id it rejects is left out of both pids and Products.
                    // Because Products is keyed by id, a tire that repeats an earlier product or
                    // gift id replaces that entry's count instead of adding to it.
                    MaintainOptionalsTire mMaintainOptionalsTire = request.maintainOptionalsTire;
                    if (mMaintainOptionalsTire != null) {
                        FirmOrderDataItem firmOrderDataItem = mMaintainOptionalsTire.getOrderDataItem();
                        if (firmOrderDataItem != null) {
                            List<NewOrderProduct> optionalProducts = firmOrderDataItem.getProducts();
                            if (optionalProducts != null && !optionalProducts.isEmpty()) {
                                for (int i = 0, pSize = optionalProducts.size(); i < pSize; i++) {
                                    String productId = optionalProducts.get(i).getProductId();
                                    int cnt = optionalProducts.get(i).getCount();
                                    if (!StringUtil.isBlank(productId)) {
                                        products.put(productId, cnt);
                                        pids.append(";" + productId);
                                    }
                                }
                            }
                        }
                    }

                    // pids is dropped only when it is exactly ";" or ";;"; an empty builder still
                    // sends pids as "". isBook and Products are always put on this path, with
                    // Products sent as "{}" when nothing was collected.
                    if (!";".equals(pids.toString()) && !";;".equals(pids.toString())) {
                        map.put("pids", "" + pids.toString());
                    }
                    map.put("isBook", "true");
                    map.put("Products", products.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // shopId is only sent for installation orders, defaulting to "0" when the request has
            // none; the same rule appears in the other map-based calls.
            if (request.isInstall) {
                if (!MyCenterUtil.isEmpty(request.shopId)) {
                    map.put("shopId", request.shopId);
                } else {
                    map.put("shopId", "0");
                }
            }

            // The boolean is sent as the text "true" or "false". Key spellings differ in case
            // (Province, city, district) and are sent exactly as written.
            map.put("isInstall", new StringBuilder().append(request.isInstall).append("").toString());
            map.put("Province", MyCenterUtil.nullToEmpty(request.province));
            map.put("city", MyCenterUtil.nullToEmpty(request.city));
            map.put("district", MyCenterUtil.nullToEmpty(request.district));
            // putAndCreateService receives the map together with the "type" key and request.type,
            // and the service it returns is called with that same map instance.
            Observable<OrderArriveTimeData> orderArriveTimeDataObservable = ApiHelper.putAndCreateService(map, "type", request.type,
                    1, OrderInfoAllLoadService.class).getGetArriveTime(map);

            // ApiHelper.prepare wraps the call with the activity, and results are delivered on the
            // Android main thread.
            return ApiHelper.prepare(activity, orderArriveTimeDataObservable).observeOn(AndroidSchedulers.mainThread());
        }
        return null;
    }

    @Override
    public Observable<DeductionAmount> getDeductionAmount2(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity != null && request != null) {

            Map<String, Object> map = new HashMap<>(0);
            if (request.orderPrice > 0) {
                map.put("orderPrice", request.orderPrice);
                map.put("orderType", request.orderType);
            }

            Observable<DeductionAmount> deductionAmount = RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                    .getDeductionAmount(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            return deductionAmount;
        }
        return null;
    }

    @Override
    public Observable<ResponseBody> getGradeDeliveryFee2(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity != null && request != null) {

            Map<String, Object> map = new HashMap<>(0);

            map.put("Province", MyCenterUtil.nullToEmpty(request.province));
            map.put("City", MyCenterUtil.nullToEmpty(request.city));
            if (request.isInstall) {
                if (!MyCenterUtil.isEmpty(request.shopId)) {
                    map.put("shopId", request.shopId);
                } else {
                    map.put("shopId", "0");
                }
            }
            map.put("isInstall", "" + request.isInstall);
            map.put("isShopInstall", new StringBuilder().append(request.isInstall).append("").toString());
            map.put("productType", new StringBuilder().append(request.productType).append("").toString());

            Observable<ResponseBody> observable = RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                    .getGradeDeliveryFee(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            return observable;
        }
        return null;
    }

    @Override
    public Observable<OrderCreateOrderData> createMaintainOrder(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity != null && request != null) {

            Map<String, String> map = new HashMap<>(0);
            JSON jsonStr = request.getOrderParams(request, request.orderType);
            map.put("jsonStr", jsonStr.toString());

            Observable<OrderCreateOrderData> v2NewOrderImplChan = RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                    .getOrderAllCreateOrder(map).compose(upstream -> BaseObserverSchedulers.a(activity, upstream))
                    .observeOn(AndroidSchedulers.mainThread());
            return v2NewOrderImplChan;
        }
        return null;
    }

    @Override
    public Observable<MaintainForCarProduct> loadMaintainForCar(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity != null && request != null) {
            Map<String, String> map = new HashMap<>(0);
            try {
                JSONObject products = new JSONObject();
                List<PackageOrderType> packageOrderTypes = request.packageOrderTypes;
                JSONArray MaintainProducts = new JSONArray();
                // When there are no packages, neither MaintainProducts nor products is put, rather
                // than sending empty arrays.
                if (packageOrderTypes != null && !packageOrderTypes.isEmpty()) {
                    for (int i = 0, pCount = packageOrderTypes.size(); i < pCount; i++) {
                        JSONObject BaoYangDatas = new JSONObject();
                        PackageOrderType mPackageType = packageOrderTypes.get(i);
                        BaoYangDatas.put("PackageType", MyCenterUtil.nullToEmpty(mPackageType.getPackageType()));
                        BaoYangDatas.put("PackageName", MyCenterUtil.nullToEmpty(mPackageType.getPackageName()));
                        List<OrderType> mBaoYangItems = mPackageType.getItems();
                        // A package whose item list is null or empty is left out of
                        // MaintainProducts entirely, and an item with no products is left out of
                        // its package's BaoYangItems.
                        if (mBaoYangItems != null && !mBaoYangItems.isEmpty()) {
                            JSONArray baoyangObj = new JSONArray();
                            JSONArray pidArray = new JSONArray();
                            for (int j = 0, sizej = mBaoYangItems.size(); j < sizej; j++) {
                                OrderType mOrderType = mBaoYangItems.get(j);
                                List<OrderProductNew> bookProducts = mOrderType.getProducts();
                                if (bookProducts != null && !bookProducts.isEmpty()) {
                                    JSONObject key = new JSONObject();
                                    JSONArray value = new JSONArray();
                                    String BaoYangType = MyCenterUtil.nullToEmpty(mOrderType.getBaoYangType());
                                    String BaoYangName = MyCenterUtil.nullToEmpty(mOrderType.getBaoYangName());
                                    key.put("BaoYangType", BaoYangType);
                                    key.put("BaoYangName", BaoYangName);
                                    for (int k = 0, sk = bookProducts.size(); k < sk; k++) {
                                        OrderProductNew orderProductNew = bookProducts.get(k);
                                        if (orderProductNew != null) {
                                            // The same JSONObject is added to pidArray and to
                                            // value, so an activityId put after pidArray.put still
                                            // shows up in both arrays.
                                            JSONObject product = new JSONObject();
                                            product.put("productId", MyCenterUtil.nullToEmpty(orderProductNew.getItem()));
                                            product.put("count", StringUtil.parseIntSafe(orderProductNew.getCount()));
                                            pidArray.put(product);
                                            // With the maintenance discount on, a product's own
                                            // activityId is only sent if maintenanceDiscountAcid
                                            // is also set; with it off, any product activityId
                                            // that is not blank is sent. For example, discount on
                                            // with an empty acid sends no product activityId at
                                            // all.
                                            if (request.isMaintenanceDiscount) {// 保养优惠活动
                                                if (!StringUtil.isBlank(request.maintenanceDiscountAcid)
                                                        && !StringUtil.isBlank(orderProductNew.getActivityId())) {
                                                    product.put("activityId", orderProductNew.getActivityId());
                                                }
                                            } else {
                                                if (!StringUtil.isBlank(orderProductNew.getActivityId())) {
                                                    product.put("activityId", orderProductNew.getActivityId());
                                                }
                                            }
                                            value.put(product);
                                        }
                                    }
                                    key.put("Products", value);
                                    baoyangObj.put(key);
                                }
                            }
                            // products is keyed by PackageType, with null turned into "", so two
                            // packages of the same type leave only the later array; a package
                            // whose items yielded no product adds no key.
                            if (pidArray.length() > 0) {
                                products.put(MyCenterUtil.nullToEmpty(mPackageType.getPackageType()), pidArray);
                            }
                            BaoYangDatas.put("BaoYangItems", baoyangObj);
                            MaintainProducts.put(BaoYangDatas);
                        }
                    }
                    map.put("MaintainProducts", MaintainProducts.toString());
                    map.put("products", products.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Vehiclemr is put as it stands, without nullToEmpty, unlike Province and City.
            map.put("Vehicle", request.Vehiclemr);
            map.put("Province", MyCenterUtil.nullToEmpty(request.province));
            map.put("City", MyCenterUtil.nullToEmpty(request.city));
            // Installation orders send shopId, defaulting to "0"; other orders send provinceId and
            // cityId as text instead.
            if (request.isInstall) {
                if (!MyCenterUtil.isEmpty(request.shopId)) {
                    map.put("shopId", request.shopId);
                } else {
                    map.put("shopId", "0");
                }
            } else {
                map.put("provinceId", "" + request.provinceId);
                map.put("cityId", "" + request.cityId);
            }

            // Only one activityId is sent, chosen in order: maintenanceDiscountAcid, then
            // MaintenanceId, then activityId. With only MaintenanceId set, its value is sent and
            // logged under that label; loadConfirmCoupons applies the same order.
            if (!MyCenterUtil.isEmpty(request.maintenanceDiscountAcid)) {
                map.put("activityId", request.maintenanceDiscountAcid);
                LogUtil.debug("DiscountActivityId:" + request.maintenanceDiscountAcid);
            } else if (!MyCenterUtil.isEmpty(request.MaintenanceId)) {
                map.put("activityId", request.MaintenanceId);
                LogUtil.debug("MaintenanceId:" + request.MaintenanceId);
            } else if (!MyCenterUtil.isEmpty(request.activityId)) {
                map.put("activityId", request.activityId);
                LogUtil.debug("ActivityId:" + request.activityId);
            }

            map.put("isInstall", new StringBuilder().append(request.isInstall).append("").toString());
            // putAndCreateService is given the map with the "Channel" key and the fixed channel
            // value, and the same map is then passed to getFirmOrderDataForCarProductMaintain.
            OrderInfoAllLoadService orderInfoAllLoadService = ApiHelper.putAndCreateService(map, "Channel", "8手机", 1, OrderInfoAllLoadService.class);
            Observable<MaintainForCarProduct> observable = orderInfoAllLoadService.getFirmOrderDataForCarProductMaintain(map);

            Observable<MaintainForCarProduct> apiHelperObservable = ApiHelper.prepare(activity, observable);

            return apiHelperObservable.observeOn(AndroidSchedulers.mainThread());
        }
        return null;
    }

    @Override
    public Observable<OrderCreateOrderData> confirmMaintainOrder(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity != null && request != null) {
            JSON jsonStr = request.getOrderParams(request, request.orderType);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr.toString());
            Observable<OrderCreateOrderData> observable = RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                    .getCreateMaintainEasyOrder(requestBody)
                    .compose(upstream -> BaseObserverSchedulers.a(activity, upstream))
                    .observeOn(AndroidSchedulers.mainThread());
            return observable;
        }
        return null;
    }


    @Override
    public Observable<RegionByAddress> loadRegionByAddress(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity != null && request != null) {
            Map<String, Object> map = new HashMap<>(0);
            map.put("Address", request.completeAddress);
            int mDistrictId = request.districtId;
            if (mDistrictId != -1) {
                map.put("DistrictId", mDistrictId);
            }
            Observable<RegionByAddress> observable = ApiHelper.prepare(activity, ApiHelper.putAndCreateService(map, "Channel", "8手机",
                    1, OrderInfoAllLoadService.class).getRegionByAddress(map));
            return observable.observeOn(AndroidSchedulers.mainThread());
        }
        return null;
    }

    @Override
    public Observable<ResponseBody> loadMaintainResponse(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity != null && request != null) {

            JSONObject jsonObject = new JSONObject();
            try {

                List<EasyMaintPackage> easyMaintenancePackages = request.easyMaintenancePackages;

                // Packages is only put when the list has entries; null entries are skipped, so a
                // list holding only nulls sends an empty Packages array.
                if (easyMaintenancePackages != null && !easyMaintenancePackages.isEmpty()) {
                    JSONArray packageJsonArray = new JSONArray();
                    EasyMaintPackage easyMaintPackage;
                    for (int i = 0, size = easyMaintenancePackages.size(); i < size; i++) {
                        easyMaintPackage = easyMaintenancePackages.get(i);
                        if (easyMaintPackage != null) {
                            JSONObject packageJsonObject = new JSONObject();
                            // org.json's put drops a key whose value is null, so text fields pass
                            // through emptyIfBlank to keep every key present in each package,
                            // product and service object.
                            String easyPackageId = StringUtil.emptyIfBlank(easyMaintPackage.getEasyPackageId());
                            double price = easyMaintPackage.getPrice();
                            packageJsonObject.put("PackageId", easyPackageId);
                            packageJsonObject.put("Price", price);

                            JSONArray packageProductJsonArray = new JSONArray();
                            List<EasyMaintPackageProduct> packageProducts = easyMaintPackage.getPackageProducts();
                            if (packageProducts != null && !packageProducts.isEmpty()) {
                                EasyMaintPackageProduct maintPackageProduct;
                                for (int i1 = 0, size1 = packageProducts.size(); i1 < size1; i1++) {
                                    maintPackageProduct = packageProducts.get(i1);
                                    if (maintPackageProduct != null) {
                                        JSONObject maintPackageProductJsonObject = new JSONObject();
                                        maintPackageProductJsonObject.put("MaintenanceType", StringUtil.emptyIfBlank(maintPackageProduct.getMaintenanceType()));
                                        maintPackageProductJsonObject.put("PackageType", StringUtil.emptyIfBlank(maintPackageProduct.getPackageType()));
                                        maintPackageProductJsonObject.put("ProductId", StringUtil.emptyIfBlank(maintPackageProduct.getProductId()));
                                        maintPackageProductJsonObject.put("Price", maintPackageProduct.getPrice());
                                        maintPackageProductJsonObject.put("Count", maintPackageProduct.getCount());
                                        packageProductJsonArray.put(maintPackageProductJsonObject);
                                    }
                                }
                            }
                            // PackageProducts and InstallServices are only attached when at least
                            // one non-null entry was built; a package with neither is sent with
                            // just PackageId and Price.
                            if (packageProductJsonArray.length() > 0) {
                                packageJsonObject.put("PackageProducts", packageProductJsonArray);
                            }

                            JSONArray installServicesJsonArray = new JSONArray();
                            List<EasyMaintInstallService> installServices = easyMaintPackage.getInstallServices();
                            if (installServices != null && !installServices.isEmpty()) {
                                EasyMaintInstallService maintInstallService;
                                for (int i1 = 0, size1 = installServices.size(); i1 < size1; i1++) {
                                    maintInstallService = installServices.get(i1);
                                    if (maintInstallService != null) {
                                        JSONObject maintInstallJsonObject = new JSONObject();
                                        maintInstallJsonObject.put("PackageType", StringUtil.emptyIfBlank(maintInstallService.getPackageType()));
                                        maintInstallJsonObject.put("ProductId", StringUtil.emptyIfBlank(maintInstallService.getProductId()));
                                        maintInstallJsonObject.put("Price", maintInstallService.getPrice());
                                        maintInstallJsonObject.put("Count", maintInstallService.getCount());
                                        installServicesJsonArray.put(maintInstallJsonObject);
                                    }
                                }
                            }
                            if (installServicesJsonArray.length() > 0) {
                                packageJsonObject.put("InstallServices", installServicesJsonArray);
                            }
                            packageJsonArray.put(packageJsonObject);
                        }
                    }
                    jsonObject.put("Packages", packageJsonArray);
                }


                JSONObject car = new JSONObject();
                PriviRaDetailModel carModel = request.car;
                if (carModel != null) {
                    car.put("Nian", carModel.getNian());
                    car.put("Tid", carModel.getTID());
                    car.put("VehicleId", carModel.getVehicleID());
                    car.put("PaiLiang", carModel.getPaiLiang());
                    car.put("Brand", carModel.getBrand());
                    car.put("TotalMileage", carModel.getTripDistance());
                    if (!MyCenterUtil.isEmpty(carModel.getPropertyList())) {
                        JSONArray jsonarray = new JSONArray(carModel.getPropertyList());
                        if (jsonarray.length() > 0) {
                            car.put("Properties", jsonarray);
                        }
                    }
                    jsonObject.put("Vehicle", car);
                }
                if (!MyCenterUtil.isEmpty(request.shopId)) {
                    jsonObject.put("ShopId", request.shopId);
                }
                jsonObject.put("Channel", "8手机");
            } catch (Exception e1) {
                // Errors while building are printed, and the body is still sent with whatever was
                // put before the failure.
                e1.printStackTrace();
            }

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            OrderInfoAllLoadService service = RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class);
            // No explicit observeOn is added here, unlike the map-based calls that end in
            // observeOn(main thread).
            return service.getFirmOrderDataEasyCarProductMaintain(requestBody).compose(upstream -> BaseObserverSchedulers.a(activity, upstream));
        }
        return null;
    }

    @Override
    public Observable<ConfirmCouponData> loadConfirmCoupons(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity != null && request != null) {
            com.alibaba.fastjson.JSONArray products = new com.alibaba.fastjson.JSONArray();
            Map<String, String> map = new HashMap<>(0);
            List<FirmOrderDataItem> confirmOrderDataItems = request.confirmOrderDataItems;

            // Everything that fills the map sits inside this check, so when the item list is null
            // or empty getCouponList is called with an empty map, leaving out care services, tires
            // and every other field.
            if (confirmOrderDataItems != null && !confirmOrderDataItems.isEmpty()) {
                FirmOrderDataItem firmOrderDataItem;
                for (int i = 0, tempSize = confirmOrderDataItems.size(); i < tempSize; i++) {
                    List<NewOrderProduct> mBookProducts = confirmOrderDataItems.get(i).getProducts();
                    List<NewInstallService> mInstallServices = confirmOrderDataItems.get(i).getInstallServices();

                    // 获取保养商品ID和数量
                    if (mBookProducts != null && !mBookProducts.isEmpty()) {
                        for (int j = 0; j < mBookProducts.size(); j++) {
                            com.alibaba.fastjson.JSONObject product = new com.alibaba.fastjson.JSONObject();
                            // Ids may carry a variant after "|": "1001|2" gives ProductId "1001"
                            // and VariantId "2", while "1001" gives VariantId "". A null product
                            // id is turned into "" first, which yields ProductId "".
                            String[] idSeq = MyCenterUtil.nullToEmpty(mBookProducts.get(j).getProductId()).split("\\|");
                            try {
                                if (idSeq.length > 1) {
                                    product.put("ProductId", idSeq[0] == null ? "" : "" + idSeq[0]);
                                    product.put("VariantId", idSeq[1] == null ? "" : idSeq[1]);
                                } else {
                                    product.put("ProductId", idSeq[0] == null ? "" : "" + idSeq[0]);
                                    product.put("VariantId", "");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Product lines carry their own activity id, "" when null, while every
                            // service line below sends ActivityId "".
                            product.put("Quantity", mBookProducts.get(j).getCount());
                            product.put("ActivityId", MyCenterUtil.nullToEmpty(mBookProducts.get(j).getActivityId()));
                            product.put("Car", "");
                            product.put("ServiceId", "");
                            product.put("InstallShopId", "0");
                            products.add(product);
                        }
                    }

                    // 获取保养安装服务ID和数量
                    if (request.isInstall && mInstallServices != null && !mInstallServices.isEmpty()) {
                        NewInstallService mNewInstallService;
                        for (int j = 0; j < mInstallServices.size(); j++) {
                            com.alibaba.fastjson.JSONObject product = new com.alibaba.fastjson.JSONObject();
                            mNewInstallService = mInstallServices.get(j);
                            // A service with a null id is skipped entirely and adds no line.
                            if (mNewInstallService.getServiceId() != null) {
                                String[] idSeq = mInstallServices.get(j).getServiceId().split("\\|");
                                try {
                                    if (idSeq.length > 1) {
                                        product.put("ProductId", idSeq[0] == null ? "" : "" + idSeq[0]);
                                        product.put("VariantId", idSeq[1] == null ? "" : idSeq[1]);
                                    } else {
                                        product.put("ProductId", idSeq[0] == null ? "" : "" + idSeq[0]);
                                        product.put("VariantId", "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                product.put("Quantity", mNewInstallService.getCount());
                                product.put("ActivityId", "");
                                product.put("Car", "");
                                product.put("ServiceId", "");
                                product.put("InstallShopId", "0");
                                products.add(product);
                            }
                        }
                    }
                }


                NewMaintenanceCare mSelectMaintenance = request.maintenanceCare;
                // Care install services count only when mHeadIsMain is set, the same rule
                // getArriveTime applies to care gifts.
                if (mSelectMaintenance != null && request.mHeadIsMain) {
                    List<NewInstallService> selectedYearMain = mSelectMaintenance.getInstallServices();
                    if (selectedYearMain != null && !selectedYearMain.isEmpty()) {
                        for (int i = 0; i < selectedYearMain.size(); i++) {
                            if (selectedYearMain.get(i).getServiceId() != null) {
                                com.alibaba.fastjson.JSONObject product = new com.alibaba.fastjson.JSONObject();
                                String[] idSeq = selectedYearMain.get(i).getServiceId().split("\\|");
                                try {
                                    if (idSeq.length > 1) {
                                        product.put("ProductId", idSeq[0] == null ? "" : "" + idSeq[0]);
                                        product.put("VariantId", idSeq[1] == null ? "" : idSeq[1]);
                                    } else {
                                        product.put("ProductId", idSeq[0] == null ? "" : "" + idSeq[0]);
                                        product.put("VariantId", "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                product.put("Quantity", selectedYearMain.get(i).getCount());
                                product.put("ActivityId", "");
                                product.put("Car", "");
                                product.put("ServiceId", "");
                                product.put("InstallShopId", "0");
                                products.add(product);
                            }
                        }

                    }
                }

                MaintainOptionalsTire optionsTire = request.maintainOptionalsTire;
                if (optionsTire != null) {
                    firmOrderDataItem = optionsTire.getOrderDataItem();
                    if (firmOrderDataItem != null) {
                        List<NewOrderProduct> mSelectProduct = firmOrderDataItem.getProducts();
                        if (mSelectProduct != null && !mSelectProduct.isEmpty()) {
                            for (int i = 0; i < mSelectProduct.size(); i++) {
                                com.alibaba.fastjson.JSONObject product = new com.alibaba.fastjson.JSONObject();
                                // The tire product id is split directly, without nullToEmpty, so
                                // each product here must have a non-null id.
                                String[] idSeq = mSelectProduct.get(i).getProductId().split("\\|");
                                try {
                                    if (idSeq.length > 1) {
                                        product.put("ProductId", idSeq[0] == null ? "" : "" + idSeq[0]);
                                        product.put("VariantId", idSeq[1] == null ? "" : idSeq[1]);
                                    } else {
                                        product.put("ProductId", idSeq[0] == null ? "" : "" + idSeq[0]);
                                        product.put("VariantId", "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                product.put("Quantity", mSelectProduct.get(i).getCount());
                                product.put("ActivityId", MyCenterUtil.nullToEmpty(mSelectProduct.get(i).getActivityId()));
                                product.put("Car", "");
                                product.put("ServiceId", "");
                                product.put("InstallShopId", "0");
                                products.add(product);
                            }
                        }

                        List<NewInstallService> mInstallService = firmOrderDataItem.getInstallServices();
                        if (mInstallService != null && !mInstallService.isEmpty()) {
                            for (int i = 0; i < mInstallService.size(); i++) {
                                com.alibaba.fastjson.JSONObject product = new com.alibaba.fastjson.JSONObject();
                                if (mInstallService.get(i).getServiceId() != null) {
                                    String[] idSeq = mInstallService.get(i).getServiceId().split("\\|");
                                    try {
                                        if (idSeq.length > 1) {
                                            product.put("ProductId", idSeq[0] == null ? "" : "" + idSeq[0]);
                                            product.put("VariantId", idSeq[1] == null ? "" : idSeq[1]);
                                        } else {
                                            product.put("ProductId", idSeq[0] == null ? "" : "" + idSeq[0]);
                                            product.put("VariantId", "");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    product.put("Quantity", mInstallService.get(i).getCount());
                                    product.put("ActivityId", "");
                                    product.put("Car", "");
                                    product.put("ServiceId", "");
                                    product.put("InstallShopId", "0");
                                    products.add(product);
                                }
                            }
                        }
                    }
                }

                // Maintenance-service lines are added last, so the array holds order item lines,
                // care services, tire products and tire services, then these, in that order.
                OrderMaintenanceService maintenanceService = request.orderMaintenanceService;
                if (maintenanceService != null) {
                    List<NewInstallService> mMaintenanceInstallServices = maintenanceService.getInstallServices();
                    if (mMaintenanceInstallServices != null && !mMaintenanceInstallServices.isEmpty()) {

                        for (int i = 0; i < mMaintenanceInstallServices.size(); i++) {
                            NewInstallService mNewInstallService;
                            com.alibaba.fastjson.JSONObject product = new com.alibaba.fastjson.JSONObject();
                            mNewInstallService = mMaintenanceInstallServices.get(i);
                            if (mNewInstallService.getServiceId() != null) {
                                String[] idSeq = mMaintenanceInstallServices.get(i).getServiceId().split("\\|");
                                try {
                                    if (idSeq.length > 1) {
                                        product.put("ProductId", idSeq[0] == null ? "" : "" + idSeq[0]);
                                        product.put("VariantId", idSeq[1] == null ? "" : idSeq[1]);
                                    } else {
                                        product.put("ProductId", idSeq[0] == null ? "" : "" + idSeq[0]);
                                        product.put("VariantId", "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                product.put("Quantity", mNewInstallService.getCount());
                                product.put("ActivityId", "");
                                product.put("Car", "");
                                product.put("ServiceId", "");
                                product.put("InstallShopId", "0");
                                products.add(product);
                            }
                        }
                    }
                }
                // The array is sent as fastjson text; when no line was added it is "[]".
                map.put("products", products.toString() + "");

                // Rebuilds MaintainProducts as loadMaintainForCar does, but sends a product's
                // activityId whenever it is non-empty, whatever the discount flag, and builds no
                // per-package products map.
                try {
                    List<PackageOrderType> packageOrderTypes = request.packageOrderTypes;
                    JSONArray mMaintainProducts = new JSONArray();
                    if (packageOrderTypes != null && !packageOrderTypes.isEmpty()) {
                        PackageOrderType packageOrderType;
                        for (int i = 0, size = packageOrderTypes.size(); i < size; i++) {
                            JSONObject mMaintainProductJson = new JSONObject();
                            packageOrderType = packageOrderTypes.get(i);
                            mMaintainProductJson.put("PackageType", MyCenterUtil.nullToEmpty(packageOrderType.getPackageType()));
                            mMaintainProductJson.put("PackageName", MyCenterUtil.nullToEmpty(packageOrderType.getPackageName()));
                            List<OrderType> mBaoYangItems = packageOrderType.getItems();
                            if (mBaoYangItems != null && !mBaoYangItems.isEmpty()) {
                                JSONArray baoyangObj = new JSONArray();
                                OrderType mOrderType;
                                for (int j = 0, sizej = mBaoYangItems.size(); j < sizej; j++) {
                                    mOrderType = mBaoYangItems.get(j);
                                    List<OrderProductNew> bookProducts = mOrderType.getProducts();
                                    if (bookProducts != null && !bookProducts.isEmpty()) {
                                        JSONObject key = new JSONObject();
                                        JSONArray value = new JSONArray();
                                        String BaoYangType = MyCenterUtil.nullToEmpty(mOrderType.getBaoYangType());
                                        String BaoYangName = MyCenterUtil.nullToEmpty(mOrderType.getBaoYangName());
                                        key.put("BaoYangType", BaoYangType);
                                        key.put("BaoYangName", BaoYangName);
                                        OrderProductNew orderProductNew;
                                        for (int k = 0, skCount = bookProducts.size(); k < skCount; k++) {
                                            orderProductNew = bookProducts.get(k);
                                            JSONObject product = new JSONObject();
                                            product.put("productId", MyCenterUtil.nullToEmpty(orderProductNew.getItem()));
                                            product.put("count", StringUtil.parseIntSafe(orderProductNew.getCount()));
                                            if (!MyCenterUtil.isEmpty(orderProductNew.getActivityId())) {
                                                product.put("activityId", MyCenterUtil.nullToEmpty(orderProductNew.getActivityId()));
                                            }
                                            value.put(product);
                                        }
                                        key.put("Products", value);
                                        baoyangObj.put(key);
                                    }
                                }
                                mMaintainProductJson.put("BaoYangItems", baoyangObj);
                                mMaintainProducts.put(mMaintainProductJson);
                            }
                        }
                        map.put("MaintainProducts", mMaintainProducts.toString());
                    }
                } catch (Exception e) {
                    // A failure here leaves out MaintainProducts, while the fields below are still
                    // put.
                    e.printStackTrace();
                }

                // Car fields go in as separate keys, each "" when null; with no car none of them
                // is sent.
                PriviRaDetailModel car = request.car;
                if (car != null) {
                    map.put("VehicleID", MyCenterUtil.nullToEmpty(car.getVehicleID()));
                    map.put("PaiLiang", MyCenterUtil.nullToEmpty(car.getPaiLiang()));
                    map.put("Nian", MyCenterUtil.nullToEmpty(car.getNian()));
                    map.put("LiYangID", MyCenterUtil.nullToEmpty(car.getLiYangID()));
                    map.put("TID", MyCenterUtil.nullToEmpty(car.getTID()));
                }

                // Installation orders also send cityId; other orders send neither shopId nor
                // cityId.
                if (request.isInstall) {
                    if (!MyCenterUtil.isEmpty(request.shopId)) {
                        map.put("shopId", request.shopId);
                    } else {
                        map.put("shopId", "0");
                    }
                    map.put("cityId", "" + request.cityId);
                }

                map.put("province", MyCenterUtil.nullToEmpty(request.province));
                map.put("city", MyCenterUtil.nullToEmpty(request.city));
                map.put("ordertype", request.orderType);
                // putAndNewBuilder is given the map with the UserID key and request.userId; the
                // isInstall value is the text of the builder it returns after request.isInstall is
                // appended.
                map.put("isInstall", ApiHelper.putAndNewBuilder(map, "UserID", request.userId).append(request.isInstall).append("").toString());
                map.put("pageIndex", request.pageIndex + "");
                map.put("Channel", "8手机");
                int payMethod = request.payMethod;
                // payMethod 0 sends no payMethod key; 4 is sent as "1", and any other value, such
                // as 2 or 5, as "2".
                if (payMethod != 0) {
                    map.put("payMethod", payMethod == 4 ? "1" : "2");
                }

                if (!MyCenterUtil.isEmpty(request.maintenanceDiscountAcid)) {
                    map.put("activityId", request.maintenanceDiscountAcid);
                } else if (!MyCenterUtil.isEmpty(request.MaintenanceId)) {
                    map.put("activityId", request.MaintenanceId);
                } else if (!MyCenterUtil.isEmpty(request.activityId)) {
                    map.put("activityId", request.activityId);
                }
            }
            // The call is composed with BaseObserverSchedulers.applySchedulers for the activity
            // and then observed on the main thread.
            OrderInfoAllLoadService orderInfoAllLoadService = RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class);
            Observable<ConfirmCouponData> observable = orderInfoAllLoadService.getCouponList(map)
                    .compose(BaseObserverSchedulers.applySchedulers(activity))
                    .observeOn(AndroidSchedulers.mainThread());
            return observable;
        }
        return null;
    }
}
