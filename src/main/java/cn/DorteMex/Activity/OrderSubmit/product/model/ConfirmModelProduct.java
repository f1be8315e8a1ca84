/*
 * Builds the request for three order-confirmation lookups from one CreateOrderRequest and returns
 * each server call as an RxJava Observable of ConfirmProductData. loadConfirmProducts sends a JSON
 * body of goods to the pre-sale lookup. loadConfirmProductsAlt sends a JSON body of
 * easy-maintenance packages, vehicle, region and location. loadConfirmProductsExtra sends a flat
 * map whose contents depend on request.orderType. The two JSON methods get their service from
 * RetrofitManager and compose the result with BaseObserverSchedulers, while the map method goes
 * through ApiHelper. No state is kept between calls; each method reads its arguments, and the last
 * two also read the current location sources.
 */
package cn.DorteMex.Activity.OrderSubmit.product.model;

import app.shared.util.helper.ApiHelper;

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
import cn.DorteMex.Activity.OrderSubmit.product.contract.ConfirmContract;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.baseutility.util.LocationModelIF;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields, so one instance can serve any number of calls in any order.
 */
public class ConfirmModelProduct implements ConfirmContract.Model {
    /**
     * Sends each goods entry as an object with ProductID, ProductNumber and ActivityId, inside a
     * "Products" array, to getPreSaleUserDefaultInfo.
     */
    @Override
    public Observable<ConfirmProductData> loadConfirmProducts(BaseRxActivity activity, CreateOrderRequest request) {
        // Returns null rather than an Observable when either argument is null, so callers must
        // check before subscribing; the same guard opens the other two methods.
        if (activity == null || request == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        List<GoodsInfo> mGoodsInfoList = request.goodsInfo;
        JSONArray productArray = new JSONArray();
        // With a null or empty goods list no key is added, and the body sent is just {}.
        if (mGoodsInfoList != null && !mGoodsInfoList.isEmpty()) {
            for (int i = 0, size = mGoodsInfoList.size(); i < size; i++) {
                JSONObject product = new JSONObject();
                String productID = mGoodsInfoList.get(i).getProductID();
                String variantID = StringUtil.emptyIfBlank(mGoodsInfoList.get(i).getVariantID());
                // A missing or non-numeric order count is sent through parseIntSafe rather than
                // throwing, as in loadConfirmProductsExtra.
                int count = StringUtil.parseIntSafe(mGoodsInfoList.get(i).getOrderNum());
                String activityId = StringUtil.emptyIfBlank(mGoodsInfoList.get(i).getActivityId());
                // The try wraps one item at a time, so an entry that throws, such as a null
                // productID reaching split, is skipped and the remaining goods are still sent.
                try {
                    // With a blank variant, "A|B|C" is cut to "A|B" and "A" stays "A"; with
                    // variant "V", "A" becomes "A|V" and an already piped "A|B" becomes "A|B|V".
                    if (StringUtil.isBlank(variantID)) {
                        String[] ids = productID.split("\\|");
                        if (ids.length > 1) {
                            product.put("ProductID", ids[0] + "|" + ids[1]);
                        } else {
                            product.put("ProductID", ids[0]);
                        }
                    } else {
                        product.put("ProductID", productID + "|" + variantID);
                    }
                    product.put("ProductNumber", count);
                    product.put("ActivityId", activityId);
                    productArray.put(product);
                    // Re-putting the same array on each pass only replaces the value with itself;
                    // the "Products" key appears once the first product gets this far.
                    jsonObject.put("Products", productArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The body is serialised after the loop, so it carries every product that did not throw.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        OrderInfoAllLoadService api = RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class);
        return api.getPreSaleUserDefaultInfo(body).compose(response -> BaseObserverSchedulers.a(activity, response));
    }

    /**
     * Builds one JSON body holding the easy-maintenance packages, vehicle, region, coordinates and
     * channel, and posts it to getUserMaintainEasyDefaultInfo.
     */
    @Override
    public Observable<ConfirmProductData> loadConfirmProductsAlt(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        // One try covers all of the building, so the first exception stops it and the body sent
        // holds only the keys added before it; if the JSONArray constructor throws on the
        // vehicle's property list, then Vehicle, Province, City, ShopId, the coordinates and
        // Channel are all missing.
        try {
            List<EasyMaintPackage> easyMaintenancePackages = request.easyMaintenancePackages;
            // Packages is added whenever the list is non-empty, even when every entry is null and
            // the array ends up empty.
            if (easyMaintenancePackages != null && !easyMaintenancePackages.isEmpty()) {
                JSONArray packageArray = new JSONArray();
                for (int i = 0, size = easyMaintenancePackages.size(); i < size; i++) {
                    EasyMaintPackage easyMaintPackage = easyMaintenancePackages.get(i);
                    if (easyMaintPackage == null) {
                        continue;
                    }
                    JSONObject pkg = new JSONObject();
                    // 服务套餐Id
                    String packageId = StringUtil.emptyIfBlank(easyMaintPackage.getEasyPackageId());
                    // 服务套餐金额
                    double price = easyMaintPackage.getPrice();
                    pkg.put("PackageId", packageId);
                    pkg.put("Price", price);

                    JSONArray packageProductArray = new JSONArray();
                    List<EasyMaintPackageProduct> packageProducts = easyMaintPackage.getPackageProducts();
                    if (packageProducts != null && !packageProducts.isEmpty()) {
                        for (int pi = 0, psize = packageProducts.size(); pi < psize; pi++) {
                            EasyMaintPackageProduct maintPackageProduct = packageProducts.get(pi);
                            if (maintPackageProduct == null) {
                                continue;
                            }
                            JSONObject packageProduct = new JSONObject();
                            // 商品维保类型
                            packageProduct.put("MaintenanceType", StringUtil.emptyIfBlank(maintPackageProduct.getMaintenanceType()));
                            // 服务套餐类型
                            packageProduct.put("PackageType", StringUtil.emptyIfBlank(maintPackageProduct.getPackageType()));
                            // 产品id
                            packageProduct.put("ProductId", StringUtil.emptyIfBlank(maintPackageProduct.getProductId()));
                            // 产品金额
                            packageProduct.put("Price", maintPackageProduct.getPrice());
                            // 数量
                            packageProduct.put("Count", maintPackageProduct.getCount());
                            packageProductArray.put(packageProduct);
                        }
                    }
                    // PackageProducts, and likewise InstallServices below, is left out of a
                    // package rather than sent as an empty array.
                    if (packageProductArray.length() > 0) {
                        pkg.put("PackageProducts", packageProductArray);
                    }

                    JSONArray serviceArray = new JSONArray();
                    List<EasyMaintInstallService> installServices = easyMaintPackage.getInstallServices();
                    if (installServices != null && !installServices.isEmpty()) {
                        for (int si = 0, sSize = installServices.size(); si < sSize; si++) {
                            EasyMaintInstallService installService = installServices.get(si);
                            if (installService == null) continue;
                            JSONObject service = new JSONObject();
                            // 服务套餐类型
                            service.put("PackageType", StringUtil.emptyIfBlank(installService.getPackageType()));
                            // 产品id
                            service.put("ProductId", StringUtil.emptyIfBlank(installService.getProductId()));
                            // 金额
                            service.put("Price", installService.getPrice());
                            // 数量
                            service.put("Count", installService.getCount());
                            serviceArray.put(service);
                        }
                    }
                    if (serviceArray.length() > 0) {
                        pkg.put("InstallServices", serviceArray);
                    }
                    packageArray.put(pkg);
                }
                jsonObject.put("Packages", packageArray);
            }

            // Vehicle is sent only when request.car is set; TotalMileage goes as getTripDistance
            // returns it, while loadConfirmProductsExtra substitutes 0 when it is blank.
            JSONObject car = new JSONObject();
            PriviRaDetailModel priviRaDetailModel = request.car;
            if (priviRaDetailModel != null) {
                car.put("Nian", priviRaDetailModel.getNian());
                car.put("Tid", priviRaDetailModel.getTID());
                car.put("VehicleId", priviRaDetailModel.getVehicleID());
                car.put("PaiLiang", priviRaDetailModel.getPaiLiang());
                car.put("Brand", priviRaDetailModel.getBrand());
                car.put("TotalMileage", priviRaDetailModel.getTripDistance());
                if (!MyCenterUtil.isEmpty(priviRaDetailModel.getPropertyList())) {
                    JSONArray properties = new JSONArray(priviRaDetailModel.getPropertyList());
                    if (properties.length() > 0) {
                        car.put("Properties", properties);
                    }
                }
                jsonObject.put("Vehicle", car);
            }
            if (!MyCenterUtil.isEmpty(request.province)) {
                jsonObject.put("Province", request.province);
            }
            if (!MyCenterUtil.isEmpty(request.city)) {
                jsonObject.put("City", request.city);
            }
            if (!MyCenterUtil.isEmpty(request.shopId)) {
                jsonObject.put("ShopId", request.shopId);
            }
            // Each coordinate is taken from LocationModelIF first, and from TuhuLocationSenario
            // only when that is empty, ending as an empty string if both are. Latitude and
            // longitude fall back independently, so they can come from different sources.
            String Lat = MyCenterUtil.isEmpty(LocationModelIF.getLatitude()) ? "" : LocationModelIF.getLatitude();
            if (MyCenterUtil.isEmpty(Lat)) {
                Lat = !MyCenterUtil.isEmpty(TuhuLocationSenario.getLat(activity, "")) ?
                        TuhuLocationSenario.getLat(activity, "") : "";
            }
            String Lng = MyCenterUtil.isEmpty(LocationModelIF.getLongitude()) ? "" : LocationModelIF.getLongitude();
            if (MyCenterUtil.isEmpty(Lng)) {
                Lng = !MyCenterUtil.isEmpty(TuhuLocationSenario.getLng(activity, "")) ?
                        TuhuLocationSenario.getLng(activity, "") : "";
            }
            jsonObject.put("LatBegin", MyCenterUtil.emptyIfNull(Lat));
            jsonObject.put("LngBegin", MyCenterUtil.emptyIfNull(Lng));
            jsonObject.put("Channel", "8手机");
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        OrderInfoAllLoadService api = RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class);
        return api.getUserMaintainEasyDefaultInfo(body).compose(response -> BaseObserverSchedulers.a(activity, response));
    }

    /**
     * 额外接口
     *
     * @param activity activity
     * @param request  param
     * @return Observable
     */
    @Override
    public Observable<ConfirmProductData> loadConfirmProductsExtra(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }
        // Builds a flat map for getUserDefaultInfo, with nested data such as products and the
        // vehicle put in as JSON strings; which product keys appear depends on request.orderType.
        Map map = new HashMap<>(0);

        // For "BaoYang", two parallel arrays are built. productList keeps the package, item and
        // product nesting with ProductId, Count and an optional ActivityId, while MaintainProducts
        // flattens every product of a package into Item and Count under that package's type.
        if (TextUtils.equals("BaoYang", request.orderType)) {
            try {
                JSONArray BaoYangItemDTolist = new JSONArray();
                List<PackageOrderType> PackageOrderTypelist = request.packageOrderTypes;
                JSONArray MaintainProductlist = new JSONArray();
                // Both map entries are put only after the loop finishes, so a null package entry
                // or any other exception inside the loop drops MaintainProducts and productList
                // together.
                if (PackageOrderTypelist != null && !PackageOrderTypelist.isEmpty()) {
                    for (int i = 0, size = PackageOrderTypelist.size(); i < size; i++) {
                        JSONObject BaoYangitemDT = new JSONObject();
                        PackageOrderType orderType = PackageOrderTypelist.get(i);
                        BaoYangitemDT.put("PackageType", MyCenterUtil.emptyIfNull(orderType
                                .getPackageType()));
                        BaoYangitemDT.put("PackageName", MyCenterUtil.emptyIfNull(orderType
                                .getPackageName()));
                        JSONObject MaintainProduct = new JSONObject();
                        MaintainProduct.put("BaoYangType", MyCenterUtil.emptyIfNull(orderType.getPackageType()));
                        List<OrderType> items = PackageOrderTypelist.get(i).getItems();
                        // A package with null or empty items is added to neither array.
                        if (items != null && !items.isEmpty()) {
                            int itemsize = items.size();
                            JSONArray itemlist = new JSONArray();
                            JSONArray products1 = new JSONArray();
                            for (int j = 0; j < itemsize; j++) {
                                OrderType orderType1 = items.get(j);
                                List<OrderProductNew> products = orderType1.getProducts();
                                // Items without products are dropped from BaoYangItems: items A
                                // with two products and B with none give one BaoYangItems entry
                                // and two MaintainProducts rows for that package.
                                if (products != null && !products.isEmpty()) {
                                    JSONObject BaoYangtype = new JSONObject();
                                    JSONArray item = new JSONArray();
                                    BaoYangtype.put("BaoYangType", MyCenterUtil.emptyIfNull(orderType1.getBaoYangType()));
                                    BaoYangtype.put("BaoYangName", MyCenterUtil.emptyIfNull(orderType1.getBaoYangName()));
                                    int prodsize = products.size();

                                    for (int k = 0; k < prodsize; k++) {
                                        OrderProductNew product = products.get(k);
                                        JSONObject products2 = new JSONObject();
                                        products2.put("ProductId", MyCenterUtil.emptyIfNull(product.getItem()));
                                        products2.put("Count", StringUtil.parseIntSafe(product.getCount()));
                                        if (!MyCenterUtil.isEmpty(product.getActivityId())) {
                                            products2.put("ActivityId", product.getActivityId());
                                        }
                                        item.put(products2);

                                        JSONObject product3 = new JSONObject();
                                        product3.put("Item", MyCenterUtil.emptyIfNull(product.getItem()));
                                        product3.put("Count", StringUtil.parseIntSafe(product.getCount()));
                                        products1.put(product3);
                                    }
                                    BaoYangtype.put("Products", item);
                                    itemlist.put(BaoYangtype);
                                }
                            }
                            // A package whose items all lack products still enters productList,
                            // with an empty BaoYangItems, but is left out of MaintainProducts.
                            if (products1.length() > 0) {
                                MaintainProduct.put("Products", products1);
                                MaintainProductlist.put(MaintainProduct);
                            }
                            BaoYangitemDT.put("BaoYangItems", itemlist);
                            BaoYangItemDTolist.put(BaoYangitemDT);
                        }
                    }
                    Object MaintainProductslist = MaintainProductlist.toString();

                    map.put("MaintainProducts", MaintainProductslist);
                    map.put("productList", BaoYangItemDTolist.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.equals("ChePing", request.orderType)) {
            // 轮胎保养
            map.put("productId", request.tirePid);
            // Any order type other than "BaoYang" and "ChePing", including a null one, reaches
            // this branch, and the tire ids are put even when they are null.
            map.put("variantId", request.tireVid);
        }
        try {
            // "ChePing" orders get neither the tire ids above nor this goods map, so their request
            // carries no product keys at all.
            if (!TextUtils.equals("ChePing", request.orderType)) {
                List<GoodsInfo> mGoodsInfoList = request.goodsInfo;
                if (mGoodsInfoList != null && !mGoodsInfoList.isEmpty()) {
                    JSONObject productJSON = new JSONObject();
                    for (int i = 0; i < request.goodsInfo.size(); i++) {
                        // Keys are "productID|variantID", so duplicate goods overwrite each
                        // other's count instead of adding to it. A blank or non-numeric count
                        // goes through parseIntSafe rather than throwing.
                        productJSON.put(request.goodsInfo.get(i).getProductID() + "|" + MyCenterUtil.emptyIfNull(request.goodsInfo.get(i).getVariantID()), StringUtil.parseIntSafe(request.goodsInfo.get(i).getOrderNum()));
                    }
                    // Goods P1 with variant V1 and count 2, plus P2 with a null variant and count
                    // 1, are sent as a JSON object holding "P1|V1":2 and "P2|":1.
                    map.put("Products", productJSON.toString());
                }
            }

            // Products is already in the map before the vehicle is built, so an exception here
            // keeps the goods and loses only the Vehicle entry.
            JSONObject carJson = new JSONObject();
            PriviRaDetailModel car = request.car;
            if (car != null) {
                carJson.put("Nian", car.getNian());
                carJson.put("Tid", car.getTID());
                carJson.put("VehicleId", car.getVehicleID());
                carJson.put("PaiLiang", car.getPaiLiang());
                carJson.put("Brand", car.getBrand());
                carJson.put("TotalMileage", !StringUtil.isBlank(car.getTripDistance()) ?
                        car.getTripDistance() : 0);

                if (!MyCenterUtil.isEmpty(car.getPropertyList())) {
                    JSONArray properties = new JSONArray(car.getPropertyList());
                    if (properties.length() > 0) {
                        carJson.put("Properties", properties);
                    }
                }

                map.put("Vehicle", carJson.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!MyCenterUtil.isEmpty(request.userId)) {
            map.put("UserID", request.userId);
        }
        // The region keys here are lowercase "province" and "city", while the JSON body of
        // loadConfirmProductsAlt uses "Province" and "City".
        if (!MyCenterUtil.isEmpty(request.province)) {
            map.put("province", request.province);
        }
        if (!MyCenterUtil.isEmpty(request.city)) {
            map.put("city", request.city);
        }

        if (!MyCenterUtil.isEmpty(request.carVid)) {
            map.put("vehicleId", request.carVid + "");
        }

        // The match ignores case, so "lungu" also takes this branch; mRim is sent as PeltaVik, and
        // only the first goods entry supplies ProductID and VariantID.
        if (request.orderType != null && "LunGu".equalsIgnoreCase(request.orderType)) {
            if (!MyCenterUtil.isEmpty(request.orderType)) {
                map.put("OrderType", request.orderType);
            }
            if (!MyCenterUtil.isEmpty(request.mRim)) {
                map.put("PeltaVik", request.mRim);
            }
            List<GoodsInfo> mGoodsInfoList = request.goodsInfo;
            if (mGoodsInfoList != null && !mGoodsInfoList.isEmpty()) {
                map.put("ProductID", MyCenterUtil.emptyIfNull(request.goodsInfo.get(0).getProductID()) + "");
                map.put("VariantID", MyCenterUtil.emptyIfNull(request.goodsInfo.get(0).getVariantID()) + "");
            }
        } else {
            if (!MyCenterUtil.isEmpty(request.orderType)) {
                map.put("OrderType", request.orderType);
            }
        }
        if (!MyCenterUtil.isEmpty(request.shopId)) {
            map.put("ShopId", request.shopId);
        }

        // Coordinates are resolved as in loadConfirmProductsAlt and end as empty strings when
        // neither source has one.
        String Lat = MyCenterUtil.isEmpty(LocationModelIF.getLatitude()) ? "" : LocationModelIF.getLatitude();
        if (MyCenterUtil.isEmpty(Lat)) {
            Lat = !MyCenterUtil.isEmpty(TuhuLocationSenario.getLat(activity, "")) ?
                    TuhuLocationSenario.getLat(activity, "") : "";
        }
        String Lng = MyCenterUtil.isEmpty(LocationModelIF.getLongitude()) ? "" : LocationModelIF.getLongitude();
        if (MyCenterUtil.isEmpty(Lng)) {
            Lng = !MyCenterUtil.isEmpty(TuhuLocationSenario.getLng(activity, "")) ?
                    TuhuLocationSenario.getLng(activity, "") : "";
        }
        map.put("LatBegin", MyCenterUtil.emptyIfNull(Lat));
        map.put("LngBegin", MyCenterUtil.emptyIfNull(Lng));
        // activityId is always sent. maintenanceDiscountAcid comes first, then MaintenanceId, then
        // activityId, which becomes an empty string when null.
        if (!MyCenterUtil.isEmpty(request.maintenanceDiscountAcid)) {
            map.put("activityId", request.maintenanceDiscountAcid);
        } else if (!MyCenterUtil.isEmpty(request.MaintenanceId)) {
            map.put("activityId", request.MaintenanceId);
        } else {
            map.put("activityId", MyCenterUtil.emptyIfNull(request.activityId));
        }
        // The map goes through ApiHelper rather than as a JSON body, and the response is wrapped
        // by ApiHelper.prepare instead of the compose step used by the other two methods.
        OrderInfoAllLoadService api = ApiHelper.createService(map, "OrderChannel", "8手机", 1,
                OrderInfoAllLoadService.class);
        return ApiHelper.prepare(activity, api.getUserDefaultInfo(map));
    }
}
