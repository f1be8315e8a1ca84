/*
 * Builds the request payloads for the order confirmation screen and returns them as Retrofit
 * observables. Each method returns null when the activity or request is null. Otherwise it copies
 * fields of CreateOrderRequest (products, vehicle, area, shop, location and promotion ids) into a
 * form map or JSON body. It then calls an OrderInfoAllLoadService endpoint and composes the result
 * with BaseObserverSchedulers bound to the activity. JSON errors are printed and swallowed, so
 * whatever was built before the failure is still sent. The class keeps no fields, so calls share
 * no state and need no order.
 */
package cn.DorteMex.Activity.OrderSubmit.request;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintInstallService;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackageProduct;
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.OrderSubmit.presenter.ProcessContract;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.TireServiceDetail;
import cn.DorteMex.domain.tireInfo.TireShopService;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.CityLocationUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import io.reactivex.Observable;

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
 * Implements the View2 contract with stateless methods, so a single instance can serve any number
 * of screens or calls.
 */
public class ConfirmOrderApiImpl implements ProcessContract.View2 {

    @Override
    public Observable<ConfirmProductData> getInstallConfirmProduct(BaseRxActivity baseActivity, CreateOrderRequest orderRequest) {
        Observable<ConfirmProductData> observable = null;
        if (baseActivity == null || orderRequest == null) return observable;
        Map<String, String> params = new HashMap<>(0);

        // 轮毂-peltaVik 轮胎和保养-baoyangType
        if (TextUtils.equals("BaoYang", orderRequest.orderType)) {
            // For BaoYang orders two parallel arrays are built. MaintainProducts nests package,
            // then BaoYangItems, then Products carrying ProductId, Count and the optional
            // ActivityId. productList holds one flat Item/Count list per package. An exception
            // anywhere in this try loses both keys.
            try {
                JSONArray jsonArray = new JSONArray();
                List<PackageOrderType> packageOrderTypes = orderRequest.packageOrderTypes;
                JSONArray packageTypes = new JSONArray();
                // With a null or empty package list, neither MaintainProducts nor productList is
                // put into the map.
                if (packageOrderTypes != null && !packageOrderTypes.isEmpty()) {
                    int packageSize = packageOrderTypes.size();
                    for (int i = 0; i < packageSize; i++) {
                        JSONObject packageObj = new JSONObject();
                        PackageOrderType packageOrderType = packageOrderTypes.get(i);
                        packageObj.put("PackageType", MyCenterUtil.emptyIfNull(packageOrderType.getPackageType()));
                        packageObj.put("PackageName", MyCenterUtil.emptyIfNull(packageOrderType.getPackageName()));
                        JSONObject packageObj2 = new JSONObject();
                        // The flat productList entry reuses the package type under the BaoYangType
                        // key, not the package name.
                        packageObj2.put("BaoYangType", MyCenterUtil.emptyIfNull(packageOrderType.getPackageType()));
                        List<OrderType> orderTypes = packageOrderTypes.get(i).getItems();
                        // A package whose item list is null or empty is skipped completely and
                        // appears in neither array.
                        if (orderTypes != null && !orderTypes.isEmpty()) {
                            int orderTypesSize = orderTypes.size();
                            JSONArray itemsJsonArray = new JSONArray();
                            JSONArray oldItemsJsonArray = new JSONArray();
                            for (int j = 0; j < orderTypesSize; j++) {
                                OrderType orderType = orderTypes.get(j);
                                List<OrderProductNew> orderProducts = orderType.getProducts();
                                // An order type with no products adds no BaoYangItems entry,
                                // though its package may still be written.
                                if (orderProducts != null && !orderProducts.isEmpty()) {
                                    JSONObject itemObj = new JSONObject();
                                    JSONArray productJsonArray = new JSONArray();
                                    itemObj.put("BaoYangType", MyCenterUtil.emptyIfNull(orderType.getBaoYangType()));
                                    itemObj.put("BaoYangName", MyCenterUtil.emptyIfNull(orderType.getBaoYangName()));
                                    for (int k = 0, size = orderProducts.size(); k < size; k++) {
                                        OrderProductNew product = orderProducts.get(k);
                                        JSONObject pjsonObj = new JSONObject();
                                        pjsonObj.put("ProductId", MyCenterUtil.emptyIfNull(product.getItem()));
                                        pjsonObj.put("Count", CarTextUtils.parseIntegerSafe(product.getCount()));
                                        // ActivityId is omitted rather than sent blank, so the
                                        // server sees the key only for products in a promotion.
                                        if (!MyCenterUtil.isBlankOrNull(product.getActivityId()))
                                            pjsonObj.put("ActivityId", product.getActivityId());
                                        productJsonArray.put(pjsonObj);
                                        // Each product is mirrored in the old Item/Count shape
                                        // into one package-wide list. For example, a package with
                                        // two order types of one product each gives two
                                        // BaoYangItems entries but one productList entry holding
                                        // two Products.
                                        JSONObject oldObj = new JSONObject();
                                        oldObj.put("Item", MyCenterUtil.emptyIfNull(product.getItem()));
                                        oldObj.put("Count", CarTextUtils.parseIntegerSafe(product.getCount()));
                                        oldItemsJsonArray.put(oldObj);
                                    }
                                    itemObj.put("Products", productJsonArray);
                                    itemsJsonArray.put(itemObj);
                                }
                            }
                            // The flat entry is added only when the package has at least one
                            // product. packageObj is still added with an empty BaoYangItems array
                            // when every order type lacked products.
                            if (oldItemsJsonArray.length() > 0) {
                                packageObj2.put("Products", oldItemsJsonArray);
                                packageTypes.put(packageObj2);
                            }
                            packageObj.put("BaoYangItems", itemsJsonArray);
                            jsonArray.put(packageObj);
                        }
                    }
                    // Both keys are written only after the loop finishes, so a JSON failure midway
                    // leaves the map without either key.
                    params.put("MaintainProducts", jsonArray.toString());
                    params.put("productList", packageTypes.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.equals("ChePing", orderRequest.orderType)) {
            //车品商品信息不用传
            params.put("productId", orderRequest.tirePid);
            // Tire and other non-BaoYang, non-ChePing orders identify the item by tirePid/tireVid.
            // ChePing orders send neither key.
            params.put("variantId", orderRequest.tireVid);
        }

        try {
            if (!TextUtils.equals("ChePing", orderRequest.orderType)) {
                // The key is productId|variantId, and a null variant becomes empty, as in "206|".
                // JSONObject.put replaces an existing key, so two lines for the same product and
                // variant keep only the last count.
                if (orderRequest.goodsInfo != null && !orderRequest.goodsInfo.isEmpty()) {
                    // { "Products": { "206|10000": 1} }
                    JSONObject goodsInfo = new JSONObject();
                    // A non-numeric order count is read through parseIntegerSafe, so it does not
                    // abort Products or Vehicle, which share this try block.
                    for (int i = 0, size = orderRequest.goodsInfo.size(); i < size; i++)
                        goodsInfo.put(orderRequest.goodsInfo.get(i).getProductID() + "|" + MyCenterUtil.emptyIfNull(orderRequest.goodsInfo.get(i).getVariantID()),
                                CarTextUtils.parseIntegerSafe(orderRequest.goodsInfo.get(i).getOrderNum()));
                    params.put("Products", goodsInfo.toString());
                }
            }
            JSONObject car = new JSONObject();
            PriviRaDetailModel priviRaDetailModel = orderRequest.car;
            if (priviRaDetailModel != null) {
                car.put("Nian", priviRaDetailModel.getNian());
                car.put("Tid", priviRaDetailModel.getTID());
                car.put("VehicleId", priviRaDetailModel.getVehicleID());
                car.put("PaiLiang", priviRaDetailModel.getPaiLiang());
                car.put("Brand", priviRaDetailModel.getBrand());
                // When the trip distance is empty, the number 0 is sent. Otherwise the raw trip
                // distance value is passed through.
                car.put("TotalMileage", !CarTextUtils.isEmptyOrNull(priviRaDetailModel.getTripDistance()) ? priviRaDetailModel.getTripDistance() : 0);
                if (!MyCenterUtil.isBlankOrNull(priviRaDetailModel.getPropertyList())) {
                    // The property list is stored as a JSON array string. If it fails to parse,
                    // the exception jumps to the catch and Vehicle is never put.
                    JSONArray jsonArray = new JSONArray(priviRaDetailModel.getPropertyList());
                    if (jsonArray.length() > 0) {
                        car.put("Properties", jsonArray);
                    }
                }
                // Vehicle is added only when a car is present. Otherwise the key is absent.
                params.put("Vehicle", car.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These optional fields are added only when non-blank, so the server sees missing keys
        // rather than empty strings.
        if (!MyCenterUtil.isBlankOrNull(orderRequest.userId)) params.put("UserID", orderRequest.userId);
        if (!MyCenterUtil.isBlankOrNull(orderRequest.province)) params.put("province", orderRequest.province);
        if (!MyCenterUtil.isBlankOrNull(orderRequest.city)) params.put("city", orderRequest.city);
        if (!MyCenterUtil.isBlankOrNull(orderRequest.carVid)) params.put("vehicleId", orderRequest.carVid + "");
        // LunGu is matched ignoring case. It adds PeltaVik and the first goods line's
        // ProductID/VariantID, while any other non-blank type sends only OrderType.
        if (orderRequest.orderType != null && "LunGu".equalsIgnoreCase(orderRequest.orderType)) {
            if (!MyCenterUtil.isBlankOrNull(orderRequest.orderType)) params.put("OrderType", orderRequest.orderType);
            if (!MyCenterUtil.isBlankOrNull(orderRequest.mRim)) params.put("PeltaVik", orderRequest.mRim);
            if (orderRequest.goodsInfo != null && !orderRequest.goodsInfo.isEmpty()) {
                // Only the first goods line is used. emptyIfNull plus "" sends an empty string for
                // a null id.
                params.put("ProductID", MyCenterUtil.emptyIfNull(orderRequest.goodsInfo.get(0).getProductID()) + "");
                params.put("VariantID", MyCenterUtil.emptyIfNull(orderRequest.goodsInfo.get(0).getVariantID()) + "");
            }
        } else if (!MyCenterUtil.isBlankOrNull(orderRequest.orderType)) {
            params.put("OrderType", orderRequest.orderType);
        }
        if (!MyCenterUtil.isBlankOrNull(orderRequest.shopId)) params.put("ShopId", orderRequest.shopId);

        // LocationHelper is tried first and LocationUtil2 (default "") is the fallback. If both
        // are blank the value is "". LocationUtil2 is called twice when it is used.
        String latBegin = !MyCenterUtil.isBlankOrNull(LocationHelper.getLatitude()) ? LocationHelper.getLatitude() : !MyCenterUtil.isBlankOrNull(LocationUtil2.getLatitude(baseActivity, "")) ? LocationUtil2.getLatitude(baseActivity, "") : "";
        String lngBegin = !MyCenterUtil.isBlankOrNull(LocationHelper.getLongitude()) ? LocationHelper.getLongitude() : !MyCenterUtil.isBlankOrNull(LocationUtil2.getLongitude(baseActivity, "")) ? LocationUtil2.getLongitude(baseActivity, "") : "";
        // LatBegin and LngBegin are always present, possibly as empty strings.
        params.put("LatBegin", MyCenterUtil.emptyIfNull(latBegin));
        params.put("LngBegin", MyCenterUtil.emptyIfNull(lngBegin));
        // activityId is chosen by priority: the maintenance discount id, then MaintenanceId, then
        // the promotion activityId or "". For example, discount "A1" with promotion "P2" sends
        // "A1". The key is always present.
        if (!MyCenterUtil.isBlankOrNull(orderRequest.maintenanceDiscountAcid))
            params.put("activityId", orderRequest.maintenanceDiscountAcid); // 保养抵扣金
        else if (!MyCenterUtil.isBlankOrNull(orderRequest.MaintenanceId))
            params.put("activityId", orderRequest.MaintenanceId);
        else params.put("activityId", MyCenterUtil.emptyIfNull(orderRequest.activityId)); // 促销

        //需要将OrderChannel以参数形式传出去
        params.put("OrderChannel", "8手机");
        // Uses RetrofitManager instance 1 and passes a new HashMap holding the same entries.
        // compose applies the schedulers tied to the activity.
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                .getUserDefaultInfo(new HashMap<>(params)).compose(BaseObserverSchedulers.applySchedulers(baseActivity));
    }

    @Override
    public Observable<ConfirmProductData> getPreSaleConfirmProduct(BaseRxActivity baseActivity, CreateOrderRequest orderRequest) {
        Observable<ConfirmProductData> observable = null;
        if (baseActivity == null || orderRequest == null) return observable;
        JSONObject json = new JSONObject();
        try {
            List<EasyMaintPackage> packages = orderRequest.easyMaintenancePackages;
            // Packages is written only when the list is non-empty. Null package entries are
            // skipped, so the array can be shorter than the list.
            if (packages != null && !packages.isEmpty()) {
                JSONArray packagesArr = new JSONArray();
                for (int i = 0, size = packages.size(); i < size; i++) {
                    EasyMaintPackage p = packages.get(i);
                    if (p != null) {
                        JSONObject pObj = new JSONObject();
                        // Blank ids are normalized by emptyIfBlank before being sent. Price and
                        // Count are sent as returned by the getters.
                        String packageId = CarTextUtils.emptyIfBlank(p.getEasyPackageId());
                        double price = p.getPrice();
                        pObj.put("PackageId", packageId);
                        pObj.put("Price", price);
                        JSONArray packageProductsArr = new JSONArray();
                        List<EasyMaintPackageProduct> packageProducts = p.getPackageProducts();
                        if (packageProducts != null && !packageProducts.isEmpty()) {
                            for (int j = 0, psize = packageProducts.size(); j < psize; j++) {
                                EasyMaintPackageProduct pp = packageProducts.get(j);
                                if (pp != null) {
                                    JSONObject ppObj = new JSONObject();
                                    ppObj.put("MaintenanceType", CarTextUtils.emptyIfBlank(pp.getMaintenanceType()));
                                    ppObj.put("PackageType", CarTextUtils.emptyIfBlank(pp.getPackageType()));
                                    ppObj.put("ProductId", CarTextUtils.emptyIfBlank(pp.getProductId()));
                                    ppObj.put("Price", pp.getPrice());
                                    ppObj.put("Count", pp.getCount());
                                    packageProductsArr.put(ppObj);
                                }
                            }
                        }
                        // PackageProducts is omitted when no non-null product exists, and
                        // InstallServices below follows the same rule.
                        if (packageProductsArr.length() > 0)
                            pObj.put("PackageProducts", packageProductsArr);
                        JSONArray installServicesArr = new JSONArray();
                        List<EasyMaintInstallService> installServices = p.getInstallServices();
                        if (installServices != null && !installServices.isEmpty()) {
                            for (int j = 0, isize = installServices.size(); j < isize; j++) {
                                EasyMaintInstallService is = installServices.get(j);
                                if (is != null) {
                                    JSONObject isObj = new JSONObject();
                                    isObj.put("PackageType", CarTextUtils.emptyIfBlank(is.getPackageType()));
                                    isObj.put("ProductId", CarTextUtils.emptyIfBlank(is.getProductId()));
                                    isObj.put("Price", is.getPrice());
                                    isObj.put("Count", is.getCount());
                                    installServicesArr.put(isObj);
                                }
                            }
                        }
                        if (installServicesArr.length() > 0)
                            pObj.put("InstallServices", installServicesArr);
                        packagesArr.put(pObj);
                    }
                }
                json.put("Packages", packagesArr);
            }
            JSONObject vhObj = new JSONObject();
            PriviRaDetailModel car = orderRequest.car;
            if (car != null) {
                vhObj.put("Nian", car.getNian());
                vhObj.put("Tid", car.getTID());
                vhObj.put("VehicleId", car.getVehicleID());
                vhObj.put("PaiLiang", car.getPaiLiang());
                vhObj.put("Brand", car.getBrand());
                // Unlike getInstallConfirmProduct, TotalMileage here is the raw trip distance with
                // no 0 fallback.
                vhObj.put("TotalMileage", car.getTripDistance());
                if (!MyCenterUtil.isBlankOrNull(car.getPropertyList())) {
                    JSONArray jsonArray = new JSONArray(car.getPropertyList());
                    if (jsonArray.length() > 0) {
                        vhObj.put("Properties", jsonArray);
                    }
                }
                json.put("Vehicle", vhObj);
            }
            // This body uses capitalized Province, City and ShopId keys, where the form map uses
            // lowercase province and city.
            if (!MyCenterUtil.isBlankOrNull(orderRequest.province)) json.put("Province", orderRequest.province);
            if (!MyCenterUtil.isBlankOrNull(orderRequest.city)) json.put("City", orderRequest.city);
            if (!MyCenterUtil.isBlankOrNull(orderRequest.shopId)) json.put("ShopId", orderRequest.shopId);

            String latBegin = !MyCenterUtil.isBlankOrNull(LocationHelper.getLatitude()) ? LocationHelper.getLatitude() : !MyCenterUtil.isBlankOrNull(LocationUtil2.getLatitude(baseActivity, "")) ? LocationUtil2.getLatitude(baseActivity, "") : "";
            String lngBegin = !MyCenterUtil.isBlankOrNull(LocationHelper.getLongitude()) ? LocationHelper.getLongitude() : !MyCenterUtil.isBlankOrNull(LocationUtil2.getLongitude(baseActivity, "")) ? LocationUtil2.getLongitude(baseActivity, "") : "";
            json.put("LatBegin", MyCenterUtil.emptyIfNull(latBegin));
            json.put("LngBegin", MyCenterUtil.emptyIfNull(lngBegin));
            // The channel goes under Channel here, while the form request calls the same value
            // OrderChannel.
            json.put("Channel", "8手机");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body is built outside the try, so it is sent even when building stopped early,
        // holding only the keys put before the failure.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class).
                getUserMaintainEasyDefaultInfo(body).compose(BaseObserverSchedulers.applySchedulers(baseActivity));
    }

    @Override
    public Observable<ConfirmProductData> getConfirmProductData(BaseRxActivity baseActivity, CreateOrderRequest orderRequest) {
        Observable<ConfirmProductData> observable = null;
        if (baseActivity == null || orderRequest == null) return observable;
        JSONObject json = new JSONObject();
        List<GoodsInfo> goodsInfo = orderRequest.goodsInfo;
        JSONArray productArr = new JSONArray();
        // When there are no goods, the body is the empty object "{}".
        if (goodsInfo != null && !goodsInfo.isEmpty()) {
            for (int i = 0, size = goodsInfo.size(); i < size; i++) {
                JSONObject obj = new JSONObject();
                String productID = goodsInfo.get(i).getProductID();
                String variantId = CarTextUtils.emptyIfBlank(goodsInfo.get(i).getVariantID());
                int productNumber = CarTextUtils.parseIntegerSafe(goodsInfo.get(i).getOrderNum());
                String activityId = CarTextUtils.emptyIfBlank(goodsInfo.get(i).getActivityId());
                // Each goods line has its own try, so one failing line is skipped while the others
                // are still added. A null product ID fails inside split and is skipped this way.
                try {
                    // 有些产品ID包含了变体ID
                    if (CarTextUtils.isEmptyOrNull(variantId)) {
                        String[] ids = productID.split("\\|");
                        if (ids.length > 1)
                            obj.put("ProductID", ids[0] + "|" + ids[1]);
                        else obj.put("ProductID", ids[0]);
                    } else obj.put("ProductID", productID + "|" + variantId);
                    obj.put("ProductNumber", productNumber);
                    obj.put("ActivityId", activityId);
                    productArr.put(obj);
                    // The same array is put again on each pass. The key appears once any line
                    // succeeds and then reflects every added line.
                    json.put("Products", productArr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class).
                getPreSaleUserDefaultInfo(body).compose(BaseObserverSchedulers.applySchedulers(baseActivity));
    }

    @Override
    public Observable<Response<Boolean>> getChePinInstallLimit(BaseRxActivity baseActivity) {
        if (baseActivity == null) return null;
        return RetrofitManager.getInstance(12).createService(OrderInfoAllLoadService.class)
                .getChePinSwitch().compose(BaseObserverSchedulers.applySchedulers(baseActivity));
    }

    @Override
    public Observable<ResponseBody> getPreSaleConfirmBody(BaseRxActivity baseActivity, CreateOrderRequest orderRequest) {
        Observable<ResponseBody> observable = null;
        if (baseActivity == null || orderRequest == null) return observable;

        JSONObject json = new JSONObject();
        try {
            if (orderRequest.goodsInfo != null && !orderRequest.goodsInfo.isEmpty()) {
                // 轮胎展示店铺
                String productID = orderRequest.goodsInfo.get(0).getProductID();
                String variantId = CarTextUtils.emptyIfBlank(orderRequest.goodsInfo.get(0).getVariantID());
                // pid comes from the first goods line only, and a blank variant yields a trailing
                // bar, as in "206|".
                json.put("pid", productID + "|" + variantId);
                // Only the first goods line is sent. A bad count is read through parseIntegerSafe
                // rather than throwing, so the rest of the body is still built.
                int productNumber = CarTextUtils.parseIntegerSafe(orderRequest.goodsInfo.get(0).getOrderNum());
                json.put("quantity", productNumber);
            }

            TireShopService tireShopService = orderRequest.tireShopService;
            // The shop filter is built only when a service id exists and the detail list is
            // non-empty.
            if (tireShopService != null && !CarTextUtils.isEmptyOrNull(tireShopService.getServiceId()) && !tireShopService.getTireServiceDetails().isEmpty()) {
                String targetShopServerId = tireShopService.getServiceId();
                List<TireServiceDetail> tireServiceDetails = tireShopService.getTireServiceDetails();

                JSONObject shopFilterObj = new JSONObject();
                JSONArray shopServerIdsArr = new JSONArray();
                for (int i = 0, psize = tireServiceDetails.size(); i < psize; i++) {
                    TireServiceDetail pp = tireServiceDetails.get(i);
                    if (pp != null) {
                        // The same service id is added once per selected detail. For example,
                        // three details with two selected under id S gives ["S","S"], and none
                        // selected still sends an empty array.
                        if (pp.isSelected()) {
                            shopServerIdsArr.put(targetShopServerId);
                        }
                    }
                }
                shopFilterObj.put("shopServerIds", shopServerIdsArr);
                json.put("shopFilter", shopFilterObj);
            }

            JSONObject orderAreaInfoObj = new JSONObject();
            // areaInfo is always present, with empty strings for a blank province or city.
            orderAreaInfoObj.put("province", CarTextUtils.emptyIfBlank(orderRequest.province));
            orderAreaInfoObj.put("city", CarTextUtils.emptyIfBlank(orderRequest.city));
            json.put("areaInfo", orderAreaInfoObj);
            if (!CarTextUtils.isEmptyOrNull(orderRequest.shopId)) json.put("shopId", orderRequest.shopId);
            // promoId is sent only when activityId is non-empty.
            if (!CarTextUtils.isEmptyOrNull(orderRequest.activityId)) json.put("promoId", MyCenterUtil.emptyIfNull(orderRequest.activityId));


            String latBegin = !CarTextUtils.isEmptyOrNull(LocationHelper.getLatitude()) ? LocationHelper.getLatitude() : !CarTextUtils.isEmptyOrNull(LocationUtil2.getLatitude(baseActivity, "")) ? LocationUtil2.getLatitude(baseActivity, "") : "";
            String lngBegin = !CarTextUtils.isEmptyOrNull(LocationHelper.getLongitude()) ? LocationHelper.getLongitude() : !CarTextUtils.isEmptyOrNull(LocationUtil2.getLongitude(baseActivity, "")) ? LocationUtil2.getLongitude(baseActivity, "") : "";

            JSONObject locationObj = new JSONObject();
            // Coordinates are added only as a pair. If either is missing, location is sent as an
            // empty object.
            if (!CarTextUtils.isEmptyOrNull(latBegin) && !CarTextUtils.isEmptyOrNull(lngBegin)) {
                locationObj.put("latBegin", latBegin);
                locationObj.put("lngBegin", lngBegin);
            }
            json.put("location", locationObj);

            JSONObject vhObj = new JSONObject();
            PriviRaDetailModel car = orderRequest.car;
            if (car != null) {
                vhObj.put("nian", car.getNian());
                vhObj.put("tid", car.getTID());
                vhObj.put("vehicleId", car.getVehicleID());
                vhObj.put("displacement", car.getPaiLiang());
                vhObj.put("brand", car.getBrand());
                vhObj.put("totalMileage", car.getTripDistance());
                if (!MyCenterUtil.isBlankOrNull(car.getPropertyList())) {
                    JSONArray jsonArray = new JSONArray(car.getPropertyList());
                    if (jsonArray.length() > 0) {
                        vhObj.put("properties", jsonArray);
                    }
                }
            }
            // Unlike the other methods, vehicleInfo is always put, as an empty object when there
            // is no car.
            json.put("vehicleInfo", vhObj);
            // isPositionMatchRegion carries whatever CityLocationUtil.isDefaultLocation reports
            // for this activity.
            json.put("isPositionMatchRegion", CityLocationUtil.isDefaultLocation(baseActivity));
            json.put("channel", "8手机");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body is created after the try, so a failure partway still sends the keys already
        // built.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        return RetrofitManager.getInstance(12).createService(OrderInfoAllLoadService.class).
                getTireDefaultShopDefaultInfo(body).compose(BaseObserverSchedulers.applySchedulers(baseActivity));
    }
}
