/*
 * Builds the request payloads for five order-confirmation lookups and returns the matching
 * OrderInfoAllLoadService call as an Observable composed with
 * BaseObserverSchedulers.applySchedulers(activity). Four methods read a CreateOrderRequest and the
 * module query reads an OrderModuleConfirmPostData. Each method returns null when the activity or
 * its input is null. Otherwise it turns request fields, the car model and, where used, the stored
 * coordinates into a JSON RequestBody or a key map, and hands that to a service from
 * RetrofitManager or RetrofitServiceHelper. The class keeps no fields, so calls share no state and
 * may come in any order. JSON errors are caught and reported through DTReportAPI, and the request
 * is still sent with whatever fields were successfully added.
 */
package app.order.submit;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintInstallService;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackageProduct;
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderConfirmModuleABData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderModuleConfirmPostData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.TireServiceDetail;
import cn.DorteMex.domain.tireInfo.TireShopService;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.CityLocationUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import app.order.contract.ConfirmContract;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import app.location.LocationPrefs;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import app.address.RetrofitServiceHelper;

/**
 * Implements ConfirmContract.View2 as a request builder. The activity is needed for the scheduler
 * composition and, in three methods, for reading coordinates through LocationPrefs.
 */
public class OrderConfirmRepository implements ConfirmContract.View2 {

    /**
     * Sends {"Products":[{ProductID, ProductNumber, ActivityId}]} with one entry per goods item to
     * RetrofitManager instance 1. A null or empty goodsInfo sends the bare object {}.
     */
    @Override
    public Observable<ConfirmProductData> getPreSaleUserDefaultInfo(BaseRxActivity activity, CreateOrderRequest orderRequest) {
        // A null return, not an error Observable, signals missing input, so callers must
        // null-check before subscribing.
        if (activity == null || orderRequest == null) return null;

        JSONObject jsonObject = new JSONObject();
        List<GoodsInfo> goodsInfos = orderRequest.goodsInfo;
        JSONArray array = new JSONArray();
        if (goodsInfos != null && !goodsInfos.isEmpty()) {
            int size = goodsInfos.size();
            for (int i = 0; i < size; i++) {
                JSONObject object = new JSONObject();
                String productID = goodsInfos.get(i).getProductID();
                String variantId = TextUtil.nullToEmpty(goodsInfos.get(i).getVariantID());
                int goodNum = TextUtil.toInt(goodsInfos.get(i).getOrderNum());
                String activityId = TextUtil.nullToEmpty(goodsInfos.get(i).getActivityId());
                // The try wraps a single item. If it throws, for example when getProductID() is
                // null and split fails, that item is reported and left out while the loop
                // continues with the next one.
                try {
                    if (TextUtil.isEmpty(variantId)) {
                        // without a variant id, keep at most the first two parts of the product id
                        String[] split = productID.split("\\|");
                        // Example: an id of "A|B|C" sends "A|B", and "A" or "A|" sends "A",
                        // because String.split drops trailing empty parts. With a variant V, id
                        // "A" becomes "A|V".
                        if (split.length > 1) {
                            object.put("ProductID", split[0] + "|" + split[1]);
                        } else {
                            object.put("ProductID", split[0]);
                        }
                    } else {
                        // productId|variantId
                        object.put("ProductID", productID + "|" + variantId);
                    }
                    object.put("ProductNumber", goodNum);
                    object.put("ActivityId", activityId);
                    array.put(object);
                    // The same array instance is re-put on every pass, so the Products key exists
                    // once at least one item succeeded, and is absent otherwise.
                    jsonObject.put("Products", array);
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }
        }
        // getUserMaintainEasyDefaultInfo also uses RetrofitManager.getInstance(1); the module and
        // tire-shop queries use getInstance(12).
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getPreSaleUserDefaultInfo(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * Posts one JSON body to RetrofitManager instance 1 holding: Packages, each with PackageId,
     * Price and optional PackageProducts and InstallServices; an optional Vehicle block; optional
     * Province, City and ShopId; the start coordinates; and a fixed Channel.
     */
    @Override
    public Observable<ConfirmProductData> getUserMaintainEasyDefaultInfo(BaseRxActivity activity, CreateOrderRequest orderRequest) {
        if (activity == null || orderRequest == null) return null;
        JSONObject object = new JSONObject();
        // One try covers the whole body. An exception at any point, such as a car property list
        // the JSONArray constructor rejects, drops every field that would have been added after
        // it, including the coordinates and Channel.
        try {
            List<EasyMaintPackage> easyMaintenancePackages = orderRequest.easyMaintenancePackages;
            if (easyMaintenancePackages != null && !easyMaintenancePackages.isEmpty()) {
                JSONArray packagesArray = new JSONArray();
                int easyPackageSize = easyMaintenancePackages.size();
                for (int i = 0; i < easyPackageSize; i++) {
                    EasyMaintPackage easyMaintPackage = easyMaintenancePackages.get(i);
                    // Null packages are skipped entirely, so Packages can be shorter than the
                    // input list. A list holding only nulls still sends Packages as an empty
                    // array.
                    if (easyMaintPackage == null) continue;
                    JSONObject easyPackageObject = new JSONObject();
                    String packageId = TextUtil.nullToEmpty(easyMaintPackage.getEasyPackageId());
                    double packagePrice = easyMaintPackage.getPrice();
                    easyPackageObject.put("PackageId", packageId);
                    easyPackageObject.put("Price", packagePrice);

                    JSONArray packageProductArray = new JSONArray();
                    List<EasyMaintPackageProduct> packageProducts = easyMaintPackage.getPackageProducts();
                    if (packageProducts != null && !packageProducts.isEmpty()) {
                        int packageProductSize = packageProducts.size();
                        for (int j = 0; j < packageProductSize; j++) {
                            EasyMaintPackageProduct easyMaintPackageProduct = packageProducts.get(j);
                            if (easyMaintPackageProduct == null) continue;
                            JSONObject packageProductObject = new JSONObject();
                            packageProductObject.put("MaintenanceType", TextUtil.nullToEmpty(easyMaintPackageProduct.getMaintenanceType()));
                            packageProductObject.put("PackageType", TextUtil.nullToEmpty(easyMaintPackageProduct.getPackageType()));
                            packageProductObject.put("ProductId", TextUtil.nullToEmpty(easyMaintPackageProduct.getProductId()));
                            packageProductObject.put("Price", easyMaintPackageProduct.getPrice());
                            packageProductObject.put("Count", easyMaintPackageProduct.getCount());
                            packageProductArray.put(packageProductObject);
                        }
                    }
                    // Null product entries were skipped above. PackageProducts is added only when
                    // at least one product remains, so a package with none carries only PackageId
                    // and Price.
                    if (packageProductArray.length() > 0) {
                        easyPackageObject.put("PackageProducts", packageProductArray);
                    }
                    JSONArray installServiceArray = new JSONArray();
                    List<EasyMaintInstallService> installServices = easyMaintPackage.getInstallServices();
                    if (installServices != null && !installServices.isEmpty()) {
                        int size = installServices.size();
                        for (int j = 0; j < size; j++) {
                            EasyMaintInstallService easyMaintInstallService = installServices.get(j);
                            if (easyMaintInstallService == null) continue;
                            JSONObject installServiceObject = new JSONObject();
                            installServiceObject.put("PackageType", TextUtil.nullToEmpty(easyMaintInstallService.getPackageType()));
                            installServiceObject.put("ProductId", TextUtil.nullToEmpty(easyMaintInstallService.getProductId()));
                            installServiceObject.put("Price", easyMaintInstallService.getPrice());
                            installServiceObject.put("Count", easyMaintInstallService.getCount());
                            installServiceArray.put(installServiceObject);
                        }
                    }
                    // InstallServices follows the same rule: it is omitted rather than sent as an
                    // empty array.
                    if (installServiceArray.length() > 0) {
                        easyPackageObject.put("InstallServices", installServiceArray);
                    }
                    packagesArray.put(easyPackageObject);
                }
                // Packages is written only for a non-empty package list; a null or empty list
                // leaves the key out.
                object.put("Packages", packagesArray);
            }
            JSONObject vehicleObject = new JSONObject();
            PriviRaDetailModel car = orderRequest.car;
            if (car != null) {
                vehicleObject.put("Nian", car.getNian());
                vehicleObject.put("Tid", car.getTID());
                vehicleObject.put("VehicleId", car.getVehicleID());
                vehicleObject.put("PaiLiang", car.getPaiLiang());
                vehicleObject.put("Brand", car.getBrand());
                vehicleObject.put("TotalMileage", car.getTripDistance());
                // Properties is built by passing the car's property list to the JSONArray
                // constructor and is kept only when non-empty. A value the constructor rejects
                // throws into the outer catch.
                if (!MyCenterUtil.isEmpty(car.getPropertyList())) {
                    JSONArray propertiesArray = new JSONArray(car.getPropertyList());
                    if (propertiesArray.length() > 0) {
                        vehicleObject.put("Properties", propertiesArray);
                    }
                }
                // Vehicle is sent only when a car is present. Unlike getUserDefaultInfo,
                // TotalMileage is passed through without a zero fallback.
                object.put("Vehicle", vehicleObject);
            }

            if (!MyCenterUtil.isEmpty(orderRequest.province)) {
                object.put("Province", orderRequest.province);
            }
            if (!MyCenterUtil.isEmpty(orderRequest.city)) {
                object.put("City", orderRequest.city);
            }
            if (!MyCenterUtil.isEmpty(orderRequest.shopId)) {
                object.put("ShopId", orderRequest.shopId);
            }
            // Coordinates come from LocationHelper first and fall back to the values stored
            // through LocationPrefs. The variable lng receives the latitude and is sent as
            // LatBegin, and lat receives the longitude and is sent as LngBegin. If neither source
            // has a value, both stay at their initial empty strings.
            String lng = "";
            String lat = "";
            if (!MyCenterUtil.isEmpty(LocationHelper.getLatitude())) {
                lng = LocationHelper.getLatitude();
            } else if (!MyCenterUtil.isEmpty(LocationPrefs.getLat(activity, ""))) {
                lng = LocationPrefs.getLat(activity, "");
            }
            if (!MyCenterUtil.isEmpty(LocationHelper.getLongitude())) {
                lat = LocationHelper.getLongitude();
            } else if (!MyCenterUtil.isEmpty(LocationPrefs.getLng(activity, ""))) {
                lat = LocationPrefs.getLng(activity, "");
            }
            object.put("LatBegin", MyCenterUtil.nullToEmpty(lng));
            object.put("LngBegin", MyCenterUtil.nullToEmpty(lat));
            // Channel is the same fixed literal used by getUserDefaultInfo and
            // getTireDefaultShopDefaultInfo.
            object.put("Channel", "8手机");
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getUserMaintainEasyDefaultInfo(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * Unlike the JSON builders, this one collects fields into a map. The map is given to
     * RetrofitServiceHelper.createServiceWith and also to the service's getUserDefaultInfo call.
     * The keys depend on orderType: BaoYang adds the maintenance arrays, ChePing sends no product
     * keys at all, LunGu adds the rim and the first goods ids, and other types send the tire
     * product and variant ids.
     */
    @Override
    public Observable<ConfirmProductData> getUserDefaultInfo(BaseRxActivity activity, CreateOrderRequest orderRequest) {
        if (activity == null || orderRequest == null) return null;
        Map<String, Object> keysMap = new HashMap<>(0);
        boolean isBaoYang = TextUtils.equals("BaoYang", orderRequest.orderType);
        if (isBaoYang) {
            // BaoYang builds two views of the same selection in one pass. MaintainProducts nests
            // package type, then BaoYangItems per item type, then ProductId, Count and an optional
            // ActivityId. productList groups Item and Count under the package type as BaoYangType.
            // Both keys are put only after the loop, so an exception anywhere in it drops both.
            try {
                JSONArray productArray = new JSONArray();
                List<PackageOrderType> packageOrderTypes = orderRequest.packageOrderTypes;
                JSONArray mPackageOrderTypeArray = new JSONArray();

                if (packageOrderTypes != null && !packageOrderTypes.isEmpty()) {
                    int packageOrderTypeSize = packageOrderTypes.size();
                    for (int i = 0; i < packageOrderTypeSize; i++) {
                        JSONObject packageTypeObject = new JSONObject();
                        PackageOrderType packageOrderType = packageOrderTypes.get(i);
                        packageTypeObject.put("PackageType", MyCenterUtil.nullToEmpty(packageOrderType.getPackageType()));
                        packageTypeObject.put("PackageName", MyCenterUtil.nullToEmpty(packageOrderType.getPackageName()));
                        JSONObject productObject = new JSONObject();
                        // productObject's BaoYangType is the package type, not an item's
                        // BaoYangType, so productList is grouped one level higher than
                        // MaintainProducts.
                        productObject.put("BaoYangType", MyCenterUtil.nullToEmpty(packageOrderTypes.get(i).getPackageType()));

                        List<OrderType> orderTypes = packageOrderTypes.get(i).getItems();
                        // A package type whose item list is null or empty is left out of both
                        // arrays.
                        if (orderTypes != null && !orderTypes.isEmpty()) {
                            int orderTypeSize = orderTypes.size();
                            JSONArray mPackageTypeArray = new JSONArray();
                            JSONArray subProductArray = new JSONArray();
                            for (int j = 0; j < orderTypeSize; j++) {
                                OrderType orderType = orderTypes.get(j);
                                List<OrderProductNew> orderProductNews = orderType.getProducts();
                                // Item types without products are skipped, so they appear neither
                                // as a BaoYangItems entry nor in productList.
                                if (orderProductNews == null || orderProductNews.isEmpty()) {
                                    continue;
                                }
                                JSONObject typeObject = new JSONObject();
                                JSONArray subMPackageArray = new JSONArray();
                                typeObject.put("BaoYangType", MyCenterUtil.nullToEmpty(orderType.getBaoYangType()));
                                typeObject.put("BaoYangName", MyCenterUtil.nullToEmpty(orderType.getBaoYangName()));
                                int productSize = orderProductNews.size();
                                // Example: a package type with one item type holding two products
                                // with counts "1" and "2" gives one BaoYangItems entry with two
                                // Products. It also gives one productList entry listing the same
                                // two items. Both counts go through TextUtil.toInt.
                                for (int k = 0; k < productSize; k++) {
                                    OrderProductNew orderProductNew = orderProductNews.get(k);
                                    JSONObject mPackageObject = new JSONObject();
                                    mPackageObject.put("ProductId", MyCenterUtil.nullToEmpty(orderProductNew.getItem()));
                                    mPackageObject.put("Count", TextUtil.toInt(orderProductNew.getCount()));
                                    if (!MyCenterUtil.isEmpty(orderProductNew.getActivityId())) {
                                        mPackageObject.put("ActivityId", orderProductNew.getActivityId());
                                    }

                                    subMPackageArray.put(mPackageObject);

                                    JSONObject subProductObject = new JSONObject();
                                    subProductObject.put("Item", MyCenterUtil.nullToEmpty(orderProductNew.getItem()));
                                    subProductObject.put("Count", TextUtil.toInt(orderProductNew.getCount()));
                                    subProductArray.put(subProductObject);
                                }
                                typeObject.put("Products", subMPackageArray);
                                mPackageTypeArray.put(typeObject);
                            }

                            // 没有子产品就不需要添加BaoYangType的JSON
                            if (subProductArray.length() > 0) {
                                productObject.put("Products", subProductArray);
                                productArray.put(productObject);
                            }
                            // A package type is still added to MaintainProducts when all its item
                            // types were skipped, with an empty BaoYangItems array. productList
                            // leaves it out because it had no sub-products.
                            packageTypeObject.put("BaoYangItems", mPackageTypeArray);
                            mPackageOrderTypeArray.put(packageTypeObject);
                        }
                    }
                    // These two keys exist only when packageOrderTypes is non-empty; otherwise a
                    // BaoYang order sends no maintenance arrays.
                    keysMap.put("MaintainProducts", mPackageOrderTypeArray.toString());
                    keysMap.put("productList", productArray.toString());
                }
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        } else {
            // Orders that are neither BaoYang nor ChePing send the tire ids. The values are put
            // even when null, since HashMap accepts null values.
            if (!TextUtils.equals("ChePing", orderRequest.orderType)) {
                keysMap.put("productId", orderRequest.tirePid);
                keysMap.put("variantId", orderRequest.tireVid);
            }
        }
        // This try covers both the goods map and the vehicle block. An exception while building
        // Products also leaves out Vehicle, while the keys after the catch are still added.
        try {
            if (!TextUtils.equals("ChePing", orderRequest.orderType)) {
                JSONObject goodsJsonObject = null;
                if (orderRequest.goodsInfo != null && !orderRequest.goodsInfo.isEmpty()) {
                    goodsJsonObject = new JSONObject();
                    for (int j = 0; j < orderRequest.goodsInfo.size(); j++) {
                        // Products maps "productId|variantId" to the count from parseIntegerSafe.
                        // JSONObject.put replaces an existing key, so two goods entries with the
                        // same product P and variant V keep only the later count under "P|V".
                        goodsJsonObject.put(orderRequest.goodsInfo.get(j).getProductID()
                                + "|" + MyCenterUtil.nullToEmpty(orderRequest.goodsInfo.get(j).getVariantID()),
                                TextUtil.parseIntegerSafe(orderRequest.goodsInfo.get(j).getOrderNum()));
                    }
                    keysMap.put("Products", goodsJsonObject.toString());
                }
            }
            JSONObject vehicleJsonObject = null;
            //车辆信息
            PriviRaDetailModel car = orderRequest.car;
            if (car != null) {
                vehicleJsonObject = new JSONObject();
                vehicleJsonObject.put("Nian", car.getNian());
                vehicleJsonObject.put("Tid", car.getTID());
                vehicleJsonObject.put("VehicleId", car.getVehicleID());
                vehicleJsonObject.put("PaiLiang", car.getPaiLiang());
                vehicleJsonObject.put("Brand", car.getBrand());
                // TotalMileage falls back to the number 0 when the trip distance is empty, so this
                // field is never sent empty.
                vehicleJsonObject.put("TotalMileage", !TextUtil.isEmpty(car.getTripDistance()) ? car.getTripDistance() : 0);
                if (!MyCenterUtil.isEmpty(car.getPropertyList())) {
                    JSONArray propertiesArray = new JSONArray(car.getPropertyList());
                    if (propertiesArray.length() > 0) {
                        vehicleJsonObject.put("Properties", propertiesArray);
                    }
                }
                // Vehicle is serialized to JSON text and added only when a car is present.
                keysMap.put("Vehicle", vehicleJsonObject.toString());
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        if (!MyCenterUtil.isEmpty(orderRequest.userId)) {
            keysMap.put("UserID", orderRequest.userId);
        }
        if (!MyCenterUtil.isEmpty(orderRequest.province)) {
            keysMap.put("province", orderRequest.province);
        }
        if (!MyCenterUtil.isEmpty(orderRequest.city)) {
            keysMap.put("city", orderRequest.city);
        }
        if (!MyCenterUtil.isEmpty(orderRequest.carVid)) {
            // Concatenating with an empty string makes carVid a String whatever its declared type.
            keysMap.put("vehicleId", orderRequest.carVid + "");
        }
        // LunGu orders also send PeltaVik and only the first goods entry's product and variant
        // ids.
        if (orderRequest.orderType != null && TextUtils.equals("LunGu", orderRequest.orderType)) {
            if (!MyCenterUtil.isEmpty(orderRequest.orderType)) {
                keysMap.put("OrderType", orderRequest.orderType);
            }
            if (!MyCenterUtil.isEmpty(orderRequest.mRim)) {
                keysMap.put("PeltaVik", orderRequest.mRim);
            }
            if (orderRequest.goodsInfo != null && !orderRequest.goodsInfo.isEmpty()) {
                keysMap.put("ProductID", MyCenterUtil.nullToEmpty(orderRequest.goodsInfo.get(0).getProductID()) + "");
                keysMap.put("VariantID", MyCenterUtil.nullToEmpty(orderRequest.goodsInfo.get(0).getVariantID()) + "");
            }
        } else {
            if (!MyCenterUtil.isEmpty(orderRequest.orderType)) {
                keysMap.put("OrderType", orderRequest.orderType);
            }
        }
        if (!MyCenterUtil.isEmpty(orderRequest.shopId)) {
            keysMap.put("ShopId", orderRequest.shopId);
        }
        // This uses the same LocationHelper-then-LocationPrefs fallback as the maintenance
        // builder, and both keys are always put, possibly with empty values.
        String lng = "";
        String lat = "";
        if (!MyCenterUtil.isEmpty(LocationHelper.getLatitude())) {
            lng = LocationHelper.getLatitude();
        } else if (!MyCenterUtil.isEmpty(LocationPrefs.getLat(activity, ""))) {
            lng = LocationPrefs.getLat(activity, "");
        }
        if (!MyCenterUtil.isEmpty(LocationHelper.getLongitude())) {
            lat = LocationHelper.getLongitude();
        } else if (!MyCenterUtil.isEmpty(LocationPrefs.getLng(activity, ""))) {
            lat = LocationPrefs.getLng(activity, "");
        }
        keysMap.put("LatBegin", MyCenterUtil.nullToEmpty(lng));
        keysMap.put("LngBegin", MyCenterUtil.nullToEmpty(lat));

        // activityId always gets a value, chosen in priority order: maintenanceDiscountAcid, then
        // MaintenanceId, then activityId passed through nullToEmpty. Example: with only
        // MaintenanceId set to M, M is sent; with all three set, maintenanceDiscountAcid wins.
        if (!MyCenterUtil.isEmpty(orderRequest.maintenanceDiscountAcid)) {
            keysMap.put("activityId", orderRequest.maintenanceDiscountAcid);
        } else if (!MyCenterUtil.isEmpty(orderRequest.MaintenanceId)) {
            keysMap.put("activityId", orderRequest.MaintenanceId);
        } else {
            keysMap.put("activityId", MyCenterUtil.nullToEmpty(orderRequest.activityId));
        }
        // The map goes to createServiceWith together with the OrderChannel key, its literal value
        // and instance 1, and the same map is then the argument of getUserDefaultInfo.
        return RetrofitServiceHelper.createServiceWith(keysMap, "OrderChannel", "8手机", 1, OrderInfoAllLoadService.class)
                .getUserDefaultInfo(keysMap)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * Posts {"bizMarkType":{businessScene, businessChannel}} built from the post data to
     * RetrofitManager instance 12. No request or location fields are involved, and the result
     * arrives wrapped in Response.
     */
    @Override
    public Observable<Response<OrderConfirmModuleABData>> getOrderModuleAB(BaseRxActivity activity, OrderModuleConfirmPostData postData) {
        if (activity == null || postData == null) return null;
        JSONObject object = new JSONObject();
        try {
            JSONObject payMarkObject = new JSONObject();
            payMarkObject.put("businessScene", postData.getBusinessScene());
            payMarkObject.put("businessChannel", postData.getBusinessChannel());
            object.put("bizMarkType", payMarkObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        return RetrofitManager.getInstance(12)
                .createService(OrderInfoAllLoadService.class)
                .getOrderModuleAB(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * Posts a camelCase JSON body to RetrofitManager instance 12. It describes only the first
     * goods item, its selected shop services, the area, optional shop and promotion ids, the start
     * coordinates, vehicle info, the CityLocationUtil.isDefaultLocation flag as
     * isPositionMatchRegion, and the channel.
     */
    @Override
    public Observable<ResponseBody> getTireDefaultShopDefaultInfo(BaseRxActivity activity, CreateOrderRequest orderRequest) {
        if (activity == null || orderRequest == null) return null;
        JSONObject object = new JSONObject();
        // As in the other builders, one try covers the whole body. A failure such as an unparsable
        // property list stops all later fields, including isPositionMatchRegion and channel.
        try {
            // Only goodsInfo.get(0) is read and any further goods items are ignored. pid and
            // quantity are absent when the list is null or empty.
            if (orderRequest.goodsInfo != null && !orderRequest.goodsInfo.isEmpty()) {
                object.put("pid",
                        orderRequest.goodsInfo.get(0).getProductID() + "|" +
                                TextUtil.nullToEmpty(orderRequest.goodsInfo.get(0).getVariantID()));
                // A non-numeric or null OrderNum is read through parseIntegerSafe rather than
                // throwing, so the later fields are still built.
                object.put("quantity", TextUtil.parseIntegerSafe(orderRequest.goodsInfo.get(0).getOrderNum()));
            }
            TireShopService tireShopService = orderRequest.tireShopService;
            // shopFilter is built only when a tire shop service with a non-empty service id and a
            // non-empty detail list is present.
            if (tireShopService != null &&
                    !TextUtil.isEmpty(tireShopService.getServiceId()) &&
                    !orderRequest.tireShopService.getTireServiceDetails().isEmpty()) {
                String serviceId = orderRequest.tireShopService.getServiceId();
                List<TireServiceDetail> details = orderRequest.tireShopService.getTireServiceDetails();
                JSONObject filterObject = new JSONObject();
                JSONArray filterArray = new JSONArray();
                for (int i = 0, size = details.size(); i < size; i++) {
                    TireServiceDetail detail = details.get(i);
                    if (detail == null) continue;
                    // Each selected detail appends the same serviceId. For service id S, two
                    // selected details give ["S","S"]. None selected gives an empty shopServerIds,
                    // while shopFilter is still sent.
                    if (detail.isSelected()) {
                        filterArray.put(serviceId);
                    }
                }
                filterObject.put("shopServerIds", filterArray);
                object.put("shopFilter", filterObject);
            }
            // areaInfo is always present, with province and city passed through nullToEmpty.
            JSONObject areaObject = new JSONObject();
            areaObject.put("province", TextUtil.nullToEmpty(orderRequest.province));
            areaObject.put("city", TextUtil.nullToEmpty(orderRequest.city));
            object.put("areaInfo", areaObject);
            if (!TextUtil.isEmpty(orderRequest.shopId)) {
                object.put("shopId", orderRequest.shopId);
            }
            // promoId is the request's activityId; unlike getUserDefaultInfo there is no fallback
            // to the maintenance ids.
            if (!TextUtil.isEmpty(orderRequest.activityId)) {
                object.put("promoId", MyCenterUtil.nullToEmpty(orderRequest.activityId));
            }

            String lng = "";
            String lat = "";
            if (!TextUtil.isEmpty(LocationHelper.getLatitude())) {
                lng = LocationHelper.getLatitude();
            } else if (!TextUtil.isEmpty(LocationPrefs.getLat(activity, ""))) {
                lng = LocationPrefs.getLat(activity, "");
            }
            if (!TextUtil.isEmpty(LocationHelper.getLongitude())) {
                lat = LocationHelper.getLongitude();
            } else if (!TextUtil.isEmpty(LocationPrefs.getLng(activity, ""))) {
                lat = LocationPrefs.getLng(activity, "");
            }
            JSONObject locationObject = new JSONObject();
            // Here the coordinates are sent only as a pair: if either is missing, location goes
            // out as an empty object rather than with one value.
            if (!TextUtil.isEmpty(lng) && !TextUtil.isEmpty(lat)) {
                locationObject.put("latBegin", lng);
                locationObject.put("lngBegin", lat);
            }
            object.put("location", locationObject);

            // vehicleInfo is always added, as an empty object when there is no car. Its keys are
            // lower-case, PaiLiang is sent as displacement, and totalMileage has no zero fallback.
            JSONObject vehicleObject = new JSONObject();
            PriviRaDetailModel car = orderRequest.car;
            if (car != null) {
                vehicleObject.put("nian", car.getNian());
                vehicleObject.put("tid", car.getTID());
                vehicleObject.put("vehicleId", car.getVehicleID());
                vehicleObject.put("displacement", car.getPaiLiang());
                vehicleObject.put("brand", car.getBrand());
                vehicleObject.put("totalMileage", car.getTripDistance());
                if (!MyCenterUtil.isEmpty(car.getPropertyList())) {
                    JSONArray propertiesArray = new JSONArray(car.getPropertyList());
                    if (propertiesArray.length() > 0) {
                        vehicleObject.put("properties", propertiesArray);
                    }
                }
            }
            object.put("vehicleInfo", vehicleObject);
            // isPositionMatchRegion takes the result of
            // CityLocationUtil.isDefaultLocation(activity) unchanged.
            object.put("isPositionMatchRegion", CityLocationUtil.isDefaultLocation(activity));
            object.put("channel", "8手机");
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        return RetrofitManager.getInstance(12)
                .createService(OrderInfoAllLoadService.class)
                .getTireDefaultShopDefaultInfo(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }
}
