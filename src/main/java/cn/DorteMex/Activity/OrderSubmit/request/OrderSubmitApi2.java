/*
 * Builds the request parameters for the order-confirmation and order-creation calls and returns
 * the matching Retrofit Observables from OrderInfoAllLoadService. Each method reads the fields it
 * needs from a CreateOrderRequest and turns them into either a string map (form or query
 * parameters) or a JSON request body. Items come from up to four sources: the confirm-order items,
 * the maintenance care block, the optional tire, and the maintenance service list. The class keeps
 * no state between calls. The two order-creation methods pass the built JSON to an optional
 * JsonCallback before returning the Observable.
 */
package cn.DorteMex.Activity.OrderSubmit.request;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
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
import cn.DorteMex.Activity.OrderSubmit.callback.JsonCallback;
import cn.DorteMex.Activity.OrderSubmit.presenter.InstallContract;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainOptionalsTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintenanceInsurance;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderMaintenanceService;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.CarTextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields, so one instance can serve any number of screens and calls; every method depends
 * only on its arguments.
 */
public class OrderSubmitApi2 implements InstallContract.View2 {

    /**
     * 加载优惠券列表
     */
    @Override
    public io.reactivex.Observable<ConfirmCouponData> loadConfirmCoupon(
            BaseRxActivity activity, CreateOrderRequest request) {
        // Every method in this class returns null, not an Observable, when the activity or the
        // request is null, so callers have to check the result before subscribing.
        if (activity == null || request == null) {
            return null;
        }
        // Collects one flat entry per product or install service from every source below; it is
        // serialized once into the "products" parameter.
        com.alibaba.fastjson.JSONArray dataJsonArray = new com.alibaba.fastjson.JSONArray();
        Map<String, String> params = new HashMap<>(0);

        //products参数
        List<FirmOrderDataItem> mConfirmOrderDataItem = request.confirmOrderDataItems;
        // All parameter building sits inside this check, so when confirmOrderDataItems is null or
        // empty the map stays empty and the coupon call goes out with no parameters, even if
        // maintenance care, tire or package data is present.
        if (mConfirmOrderDataItem != null && !mConfirmOrderDataItem.isEmpty()) {
            for (int i = 0; i < mConfirmOrderDataItem.size(); i++) {
                List<NewOrderProduct> orderProducts = mConfirmOrderDataItem.get(i).getProducts();
                List<NewInstallService> newInstallServices = mConfirmOrderDataItem.get(i).getInstallServices();
                if (orderProducts != null && !orderProducts.isEmpty()) {

                    for (int j = 0; j < orderProducts.size(); j++) {
                        com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();

                        // The id is a "product|variant" pair; this split pattern is repeated for
                        // every product and service below.
                        String sku = orderProducts.get(j).getProductId();

                        String ProductId = "";
                        String VariantId = "";
                        // Examples: "123|4" gives ProductId "123" and VariantId "4"; "123" gives
                        // ProductId "123" and VariantId ""; "a|b|c" keeps only "a" and "b".
                        // Because String.split drops trailing empty parts, "123|" is treated like
                        // "123".
                        String[] split = sku.split("\\|");
                        // An id made only of separators, such as "|", splits into an empty array,
                        // so split[0] throws; the catch logs it and the entry is still added, but
                        // without ProductId and VariantId.
                        try {
                            if (split.length > 1) {
                                ProductId = split[0] + "";
                                VariantId = split[1];
                            } else {
                                ProductId = split[0] + "";
                                VariantId = "";
                            }
                            data.put("ProductId", ProductId);
                            data.put("VariantId", VariantId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Quantity is copied as is, with no check for zero or negative counts.
                        data.put("Quantity", orderProducts.get(j).getCount());

                        // Promotion fields become null instead of an empty string when the product
                        // has no activity id or type.
                        data.put("ActivityId", !CarTextUtils.isEmptyOrNull(orderProducts.get(j).getActivityId()) ? orderProducts.get(j).getActivityId() : null);//促销
                        data.put("ActivityType", !CarTextUtils.isEmptyOrNull(orderProducts.get(j).getActivityType()) ? orderProducts.get(j).getActivityType() : null);//促销类型
                        // Car, ServiceId and InstallShopId are fixed placeholder values that every
                        // entry in this array carries, whatever its source.
                        data.put("Car", "");
                        data.put("ServiceId", "");
                        data.put("InstallShopId", "0");
                        dataJsonArray.add(data);
                    }
                }

                // Install services from the confirm-order items are sent only for installed
                // orders; the care, tire and maintenance-service entries further down do not
                // depend on isInstall.
                if (request.isInstall) {
                    if (newInstallServices != null && !newInstallServices.isEmpty()) {
                        for (int j = 0; j < newInstallServices.size(); j++) {
                            com.alibaba.fastjson.JSONObject installData = new com.alibaba.fastjson.JSONObject();
                            //可能会有null产品，直接兜底
                            if(newInstallServices.get(j).getServiceId()==null){
                                continue;
                            }
                            String ProductId = "";
                            String VariantId = "";
                            String[] split = newInstallServices.get(j).getServiceId().split("\\|");
                            try {
                                if (split.length > 1) {
                                    ProductId = split[0] + "";
                                    VariantId = split[1];
                                } else {
                                    ProductId = split[0] + "";
                                    VariantId = "";
                                }
                                installData.put("ProductId", ProductId);
                                installData.put("VariantId", VariantId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            installData.put("Quantity", newInstallServices.get(j).getCount());
                            installData.put("ActivityId", null);//促销
                            installData.put("ActivityType", null);//促销类型
                            installData.put("Car", "");
                            installData.put("ServiceId", "");
                            installData.put("InstallShopId", "0");
                            dataJsonArray.add(installData);
                        }
                    }
                }
            }

            // Only the care block's install services go into the coupon query, and only when
            // mHeadIsMain is set; its products and gifts are not sent here.
            NewMaintenanceCare maintenanceCare = request.maintenanceCare;
            if (null != maintenanceCare) {
                if (request.mHeadIsMain) {
                    List<NewInstallService> newInstallServices = maintenanceCare.getInstallServices();

                    //安装服务
                    if (newInstallServices != null && !newInstallServices.isEmpty()) {
                        for (int k = 0; k < newInstallServices.size(); k++) {
                            //可能会有null产品，直接兜底
                            if(newInstallServices.get(k).getServiceId()==null){
                                continue;
                            }
                            com.alibaba.fastjson.JSONObject installData = new com.alibaba.fastjson.JSONObject();

                            String ProductId = "";
                            String VariantId = "";
                            String[] split = newInstallServices.get(k).getServiceId().split("\\|");
                            try {
                                if (split.length > 1) {
                                    ProductId = split[0] + "";
                                    VariantId = split[1];
                                } else {
                                    ProductId = split[0] + "";
                                    VariantId = "";
                                }
                                installData.put("ProductId", ProductId);
                                installData.put("VariantId", VariantId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            installData.put("Quantity", newInstallServices.get(k).getCount());
                            installData.put("ActivityId", null);//促销
                            installData.put("ActivityType", null);//促销类型
                            installData.put("Car", "");
                            installData.put("ServiceId", "");
                            installData.put("InstallShopId", "0");
                            dataJsonArray.add(installData);
                        }
                    }
                }
            }

            //选装的轮胎
            MaintainOptionalsTire maintainOptionalsTire = request.maintainOptionalsTire;
            // Optional tire products keep their ActivityId, but their ActivityType is always sent
            // as null, unlike the confirm-order products above.
            if (maintainOptionalsTire != null) {
                FirmOrderDataItem orderDataItem = maintainOptionalsTire.getOrderDataItem();
                if (orderDataItem != null) {
                    List<NewOrderProduct> products1 = orderDataItem.getProducts();
                    if (products1 != null && !products1.isEmpty()) {

                        for (int i = 0; i < products1.size(); i++) {
                            com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();

                            String sku = products1.get(i).getProductId();

                            String ProductId = "";
                            String VariantId = "";
                            String[] split = sku.split("\\|");
                            try {
                                if (split.length > 1) {
                                    ProductId = split[0] + "";
                                    VariantId = split[1];
                                } else {
                                    ProductId = split[0] + "";
                                    VariantId = "";
                                }
                                data.put("ProductId", ProductId);
                                data.put("VariantId", VariantId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            data.put("Quantity", products1.get(i).getCount());

                            data.put("ActivityId", !CarTextUtils.isEmptyOrNull(products1.get(i).getActivityId()) ? products1.get(i).getActivityId() : null);//促销
                            data.put("ActivityType", null);//促销类型
                            data.put("Car", "");
                            data.put("ServiceId", "");
                            data.put("InstallShopId", "0");
                            dataJsonArray.add(data);
                        }
                    }
                    List<NewInstallService> services = orderDataItem.getInstallServices();

                    //安装服务
                    if (services != null && !services.isEmpty()) {
                        for (int k = 0; k < services.size(); k++) {
                            //可能会有null产品，直接兜底
                            if(services.get(k).getServiceId()==null){
                                continue;
                            }
                            com.alibaba.fastjson.JSONObject installData = new com.alibaba.fastjson.JSONObject();

                            String ProductId = "";
                            String VariantId = "";
                            String[] split = services.get(k).getServiceId().split("\\|");
                            try {
                                if (split.length > 1) {
                                    ProductId = split[0] + "";
                                    VariantId = split[1];
                                } else {
                                    ProductId = split[0] + "";
                                    VariantId = "";
                                }
                                installData.put("ProductId", ProductId);
                                installData.put("VariantId", VariantId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            installData.put("Quantity", services.get(k).getCount());
                            installData.put("ActivityId", null);//促销
                            installData.put("ActivityType", null);//促销类型
                            installData.put("Car", "");
                            installData.put("ServiceId", "");
                            installData.put("InstallShopId", "0");
                            dataJsonArray.add(installData);
                        }
                    }
                }
            }

            //保养商品
            OrderMaintenanceService orderMaintenanceService = request.orderMaintenanceService;
            // The maintenance service's install services are sent the same way as the other
            // services: split id, count, and null promotion fields.
            if (orderMaintenanceService != null) {
                List<NewInstallService> maintenanceServiceList = orderMaintenanceService.getInstallServices();
                if (maintenanceServiceList != null && !maintenanceServiceList.isEmpty()) {
                    for (int i = 0; i < maintenanceServiceList.size(); i++) {
                        com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
                        //可能会有null产品，直接兜底
                        if(maintenanceServiceList.get(i).getServiceId()==null){
                            continue;
                        }
                        String ProductId = "";
                        String VariantId = "";
                        String[] split = maintenanceServiceList.get(i).getServiceId().split("\\|");
                        try {
                            if (split.length > 1) {
                                ProductId = split[0] + "";
                                VariantId = split[1];
                            } else {
                                ProductId = split[0] + "";
                                VariantId = "";
                            }
                            data.put("ProductId", ProductId);
                            data.put("VariantId", VariantId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        data.put("Quantity", maintenanceServiceList.get(i).getCount());
                        data.put("ActivityId", null);//促销
                        data.put("ActivityType", null);//促销类型
                        data.put("Car", "");
                        data.put("ServiceId", "");
                        data.put("InstallShopId", "0");
                        dataJsonArray.add(data);
                    }
                }
            }
            params.put("products", dataJsonArray.toString()+"");

            // The org.json calls below throw the checked JSONException; if one fails, the rest of
            // the package data and MaintainProducts are lost, but the vehicle, location and
            // activity parameters after the catch are still added.
            try {
                List<PackageOrderType> packageOrderTypes = request.packageOrderTypes;
                JSONArray array = new JSONArray();

                // MaintainProducts is added only when packageOrderTypes has at least one entry;
                // otherwise the key is absent rather than an empty array.
                if (packageOrderTypes != null && !packageOrderTypes.isEmpty()) {
                    int size = packageOrderTypes.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject packageObject = new JSONObject();
                        PackageOrderType packageOrderType = packageOrderTypes.get(i);

                        packageObject.put("PackageType", CarTextUtils.emptyIfBlank(packageOrderType.getPackageType()));
                        packageObject.put("PackageName", CarTextUtils.emptyIfBlank(packageOrderType.getPackageName()));

                        List<OrderType> list = packageOrderType.getItems();

                        // A package with no items is left out of the array entirely, while a
                        // package whose items all have empty product lists still appears, with an
                        // empty BaoYangItems array.
                        if (list != null && !list.isEmpty()) {
                            int size1 = list.size();
                            JSONArray array1 = new JSONArray();

                            for (int j = 0; j < size1; j++) {

                                OrderType orderType = list.get(j);
                                List<OrderProductNew> mList = orderType.getProducts();

                                if (mList != null && !mList.isEmpty()) {
                                    JSONObject jObj = new JSONObject();
                                    JSONArray jArray = new JSONArray();

                                    String baoYangType = CarTextUtils.emptyIfBlank(orderType.getBaoYangType());
                                    String baoYangName = CarTextUtils.emptyIfBlank(orderType.getBaoYangName());

                                    jObj.put("BaoYangType", baoYangType);
                                    jObj.put("BaoYangName", baoYangName);

                                    int size2 = mList.size();

                                    for (int k = 0; k < size2; k++) {
                                        OrderProductNew product = mList.get(k);

                                        JSONObject items = new JSONObject();
                                        items.put("productId", CarTextUtils.emptyIfBlank(product.getItem()));
                                        // The count is converted with
                                        // CarTextUtils.parseIntegerSafe so that it is sent as a
                                        // number.
                                        items.put("count", CarTextUtils.parseIntegerSafe(product.getCount()));

                                        // Unlike the flat products array, here the activity keys
                                        // are left out when blank instead of being sent as null.
                                        if (!CarTextUtils.isEmptyOrNull(product.getActivityId())) {
                                            items.put("activityId", CarTextUtils.emptyIfBlank(product.getActivityId()));
                                        }

                                        if (!CarTextUtils.isEmptyOrNull(product.getActivityType())) {
                                            items.put("activityType", CarTextUtils.emptyIfBlank(product.getActivityType()));
                                        }

                                        jArray.put(items);
                                    }

                                    jObj.put("Products", jArray);
                                    array1.put(jObj);
                                }
                            }

                            packageObject.put("BaoYangItems", array1);
                            array.put(packageObject);

                        }
                    }

                    params.put("MaintainProducts", array.toString());

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Vehicle parameters are added only when a car is attached; each value goes through
            // emptyIfBlank before it is added.
            PriviRaDetailModel car = request.car;

            if (car != null) {
                params.put("VehicleID", CarTextUtils.emptyIfBlank(car.getVehicleID()));
                params.put("PaiLiang", CarTextUtils.emptyIfBlank(car.getPaiLiang()));
                params.put("Nian", CarTextUtils.emptyIfBlank(car.getNian()));
                params.put("LiYangID", CarTextUtils.emptyIfBlank(car.getLiYangID()));
                params.put("TID", CarTextUtils.emptyIfBlank(car.getTID()));
            }

            // For installed orders a blank shop id becomes "0"; cityId is sent only in this case.
            if (request.isInstall) {
                if (!CarTextUtils.isEmptyOrNull(request.shopId)) {
                    params.put("shopId", request.shopId);
                } else {
                    params.put("shopId", "0");
                }

                params.put("cityId", request.cityId + "");
            }
            params.put("province", CarTextUtils.emptyIfBlank(request.province));
            params.put("city", CarTextUtils.emptyIfBlank(request.city));

            // ordertype and UserID are copied without any blank check.
            params.put("ordertype", request.orderType);
            params.put("UserID", request.userId);
            params.put("isInstall", request.isInstall + "");

            params.put("pageIndex", request.pageIndex + "");
            // The Channel value here is the same fixed string that the other Channel and channel
            // entries in this class use.
            params.put("Channel", "8\u624b\u673a");

            int payMethod = request.payMethod;

            // A payMethod of 0 leaves the key out entirely.
            if (payMethod != 0) {
                //payMethod 为 4 时传 1，其他非零值传 2
                params.put("payMethod", (payMethod == 4 ? "1" : "2"));
            }

            //activityId 优先级：maintenanceDiscountAcid > MaintenanceId > activityId
            if (!CarTextUtils.isEmptyOrNull(request.maintenanceDiscountAcid)) {
                params.put("activityId", request.maintenanceDiscountAcid);
            } else if (!CarTextUtils.isEmptyOrNull(request.MaintenanceId)) {
                params.put("activityId", request.MaintenanceId);
            } else if (!CarTextUtils.isEmptyOrNull(request.activityId)) {
                params.put("activityId", request.activityId);
            }
        }

        // Uses RetrofitManager instance 1 and adds an explicit main-thread observeOn after the
        // shared scheduler transformer.
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getCouponList(params)
                .compose(BaseObserverSchedulers.<ConfirmCouponData>applySchedulers(activity))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 加载附带保养
     */
    @Override
    public io.reactivex.Observable<MaintainOptionalsTire> loadMaintainOptionals(
            BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }

        // Built as one JSON object and posted as an application/json body instead of as a
        // parameter map.
        JSONObject object = new JSONObject();

        // A JSONException anywhere in this block, including a malformed property list, skips every
        // put after it, so the body is sent with only the keys added so far.
        try {

            JSONObject vehicle = new JSONObject();
            PriviRaDetailModel car = request.car;

            if (car != null) {
                // org.json's put removes the key when the value is null, so car fields that are
                // missing simply leave their keys out of Vehicle.
                vehicle.put("Nian", car.getNian());
                vehicle.put("Tid", car.getTID());
                vehicle.put("VehicleId", car.getVehicleID());
                vehicle.put("PaiLiang", car.getPaiLiang());
                vehicle.put("Brand", car.getBrand());
                if (car.getOnRoadMonth() != null) {
                    vehicle.put("OnRoadTime", car.getOnRoadMonth());
                    // OnRoadMonth is expected as "year-month". For example "2015-06" gives BuyYear
                    // "2015" and BuyMonth "06". A string with only a trailing "-" gives an empty
                    // BuyMonth.
                    if (car.getOnRoadMonth().contains("-")) {
                        vehicle.put("BuyYear", car.getOnRoadMonth().split("-", -1)[0]);
                        // split with limit -1 keeps empty parts and only the first two are read,
                        // so "2015-06-01" still gives BuyMonth "06".
                        vehicle.put("BuyMonth", car.getOnRoadMonth().split("-", -1)[1]);
                    }
                }
                // TotalMileage is the car's trip distance, sent under a different key name.
                vehicle.put("TotalMileage", car.getTripDistance());

                // The property list is stored as a JSON array string and parsed back into an
                // array; Properties is added only when that array has at least one element.
                if (!CarTextUtils.isEmptyOrNull(car.getPropertyList())) {
                    JSONArray pArray = new JSONArray(car.getPropertyList());
                    if (pArray.length() > 0) {
                        vehicle.put("Properties", pArray);
                    }
                }
                // The whole Vehicle object is left out when no car is attached.
                object.put("Vehicle", vehicle);
            }

            if (!CarTextUtils.isEmptyOrNull(request.shopId)) {
                object.put("ShopId", request.shopId);
            }

            object.put("Province", CarTextUtils.emptyIfBlank(request.province));
            object.put("City", CarTextUtils.emptyIfBlank(request.city));

            // TireProduct is sent only when a tire product is set on the request; Pid is its full
            // product id, not split on "|".
            NewOrderProduct tireNewOrderProduct = request.tireNewOrderProduct;

            if (tireNewOrderProduct != null) {
                JSONObject products = new JSONObject();
                products.put("Pid", tireNewOrderProduct.getProductId());
                products.put("Count", tireNewOrderProduct.getCount());
                object.put("TireProduct", products);
            }
            object.put("Channel", "8\u624b\u673a");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The JSON text is wrapped with the OkHttp 3 RequestBody.create(MediaType, String) form.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), object.toString());

        // Unlike the coupon call, no main-thread observeOn follows the scheduler transformer.
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getOptionalsForMaintainOrder(body)
                .compose(BaseObserverSchedulers.<MaintainOptionalsTire>applySchedulers(activity));
    }

    /**
     * 加载车品保养确认订单数据
     */
    @Override
    public io.reactivex.Observable<MaintainForCarProduct> loadMaintainForCar(
            BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }

        Map<String, String> params = new HashMap<>(0);
        try {
            // Maps each package type to a flat list of its products (productId and count); it is
            // sent as "products", next to the full nested structure sent as "MaintainProducts".
            JSONObject jsonObj1 = new JSONObject();

            List<PackageOrderType> packageOrderTypes = request.packageOrderTypes;
            JSONArray array = new JSONArray();

            if (packageOrderTypes != null && !packageOrderTypes.isEmpty()) {
                int size = packageOrderTypes.size();
                for (int i = 0; i < size; i++) {
                    JSONObject packageObject = new JSONObject();
                    PackageOrderType packageOrderType = packageOrderTypes.get(i);

                    packageObject.put("PackageType", CarTextUtils.emptyIfBlank(packageOrderType.getPackageType()));
                    packageObject.put("PackageName", CarTextUtils.emptyIfBlank(packageOrderType.getPackageName()));

                    List<OrderType> items = packageOrderType.getItems();

                    if (items != null && !items.isEmpty()) {
                        int size1 = items.size();
                        JSONArray array1 = new JSONArray();

                        // This flat list is created per package, so each package type key gets
                        // only its own products.
                        JSONArray jsonArray2 = new JSONArray();

                        for (int j = 0; j < size1; j++) {

                            OrderType orderType = items.get(j);
                            List<OrderProductNew> mList = orderType.getProducts();

                            if (mList != null && !mList.isEmpty()) {
                                JSONObject jObj = new JSONObject();
                                JSONArray jArray = new JSONArray();

                                String baoYangType = CarTextUtils.emptyIfBlank(orderType.getBaoYangType());
                                String baoYangName = CarTextUtils.emptyIfBlank(orderType.getBaoYangName());

                                jObj.put("BaoYangType", baoYangType);
                                jObj.put("BaoYangName", baoYangName);

                                int size2 = mList.size();
                                for (int k = 0; k < size2; k++) {
                                    OrderProductNew product = mList.get(k);

                                    // Null products are skipped here, whereas the coupon query
                                    // above has no such check.
                                    if (product != null) {
                                        JSONObject items1 = new JSONObject();
                                        items1.put("productId", CarTextUtils.emptyIfBlank(product.getItem()));
                                        items1.put("count", CarTextUtils.parseIntegerSafe(product.getCount()));
                                        // The same items1 object is added both to this flat list
                                        // and to the item's Products array below.
                                        jsonArray2.put(items1);

                                        // With a maintenance discount, a product's activityId is
                                        // sent only if the request also has a
                                        // maintenanceDiscountAcid; for example
                                        // isMaintenanceDiscount true with a blank acid sends no
                                        // activityId, even when the product has one.
                                        if (request.isMaintenanceDiscount) {
                                            if (!CarTextUtils.isEmptyOrNull(request.maintenanceDiscountAcid)) {
                                                if (!CarTextUtils.isEmptyOrNull(product.getActivityId())) {
                                                    items1.put("activityId", product.getActivityId());
                                                }
                                            }
                                        } else {
                                            if (!CarTextUtils.isEmptyOrNull(product.getActivityId())) {
                                                items1.put("activityId", product.getActivityId());
                                            }
                                        }
                                        if (!CarTextUtils.isEmptyOrNull(product.getActivityType())) {
                                            items1.put("activityType", CarTextUtils.emptyIfBlank(product.getActivityType()));
                                        }

                                        jArray.put(items1);
                                    }
                                }

                                jObj.put("Products", jArray);
                                array1.put(jObj);
                            }
                        }

                        // The key is the package type with blanks mapped to ""; two packages with
                        // the same type share one key, so the later package's list replaces the
                        // earlier one.
                        if (jsonArray2.length() > 0) {
                            jsonObj1.put(CarTextUtils.emptyIfBlank(packageOrderType.getPackageType()), jsonArray2);
                        }
                        // As in the coupon query, a package is added only when it has items.
                        packageObject.put("BaoYangItems", array1);
                        array.put(packageObject);

                    }
                }

                // Both package parameters are set only when packageOrderTypes is non-empty.
                params.put("MaintainProducts", array.toString());
                params.put("products", jsonObj1.toString());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The vehicle is taken as the prepared Vehiclemr string rather than being built from the
        // car object.
        params.put("Vehicle", request.Vehiclemr);
        params.put("Province", CarTextUtils.emptyIfBlank(request.province));
        params.put("City", CarTextUtils.emptyIfBlank(request.city));

        // Installed orders send a shop id, with "0" when it is blank; other orders send provinceId
        // and cityId instead.
        if (request.isInstall) {
            if (!CarTextUtils.isEmptyOrNull(request.shopId)) {
                params.put("shopId", request.shopId);
            } else {
                params.put("shopId", "0");
            }
        } else {
            params.put("provinceId", request.provinceId + "");
            params.put("cityId", request.cityId + "");
        }

        // Uses the same activity id priority as the coupon query: maintenanceDiscountAcid first,
        // then MaintenanceId, then activityId.
        if (!CarTextUtils.isEmptyOrNull(request.maintenanceDiscountAcid)) {
            params.put("activityId", request.maintenanceDiscountAcid);
        } else if (!CarTextUtils.isEmptyOrNull(request.MaintenanceId)) {
            params.put("activityId", request.MaintenanceId);
        } else if (!CarTextUtils.isEmptyOrNull(request.activityId)) {
            params.put("activityId", request.activityId);
        }
        params.put("isInstall", request.isInstall + "");
        params.put("Channel", "8\u624b\u673a");

        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getFirmOrderDataForCarProductMaintain(params)
                .compose(BaseObserverSchedulers.<MaintainForCarProduct>applySchedulers(activity))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 加载保养保险选项
     */
    @Override
    public io.reactivex.Observable<MaintenanceInsurance> loadMaintenanceInsurance(
            BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }

        // Posted as JSON; every item from all sources ends up in one flat "products" array.
        JSONObject jsonBody = new JSONObject();

        try {

            JSONArray jsonArray = new JSONArray();

            //订单商品
            List<FirmOrderDataItem> list = request.confirmOrderDataItems;
            // The care, tire and maintenance-service entries are also nested inside this check, so
            // with no confirm-order items the body has no "products" key at all.
            if (list != null && !list.isEmpty()) {
                int size = list.size();
                for (int x = 0; x < size; x++) {
                    FirmOrderDataItem firmOrderDataItem = list.get(x);
                    if (firmOrderDataItem != null) {

                        // The item's package type is copied onto each product, service and gift of
                        // that item; entries from the care block, tire and maintenance service get
                        // "" instead.
                        String packageType =firmOrderDataItem.getPackageType();
                        firmOrderDataItem.getPackageName();

                        List<NewOrderProduct> newOrderProductList = firmOrderDataItem.getProducts();
                        if (newOrderProductList != null && !newOrderProductList.isEmpty()) {
                            int size1 = newOrderProductList.size();
                            for (int y = 0; y < size1; y++) {
                                NewOrderProduct newOrderProduct = newOrderProductList.get(y);
                                if (newOrderProduct != null) {
                                    JSONObject object = new JSONObject();

                                    String productId = newOrderProduct.getProductId();
                                    String type = newOrderProduct.getProductType();

                                    int count = newOrderProduct.getCount();
                                    // The price is converted with CarTextUtils.parseDoubleOrZero
                                    // so that it is sent as a number.
                                    double price = CarTextUtils.parseDoubleOrZero(newOrderProduct.getPrice());

                                    object.put("packageType", packageType);
                                    object.put("productId", productId);
                                    object.put("price", price);

                                    object.put("count", count);


                                    // A blank product type falls back to a default that depends on
                                    // the source: "product" for products, "installService" for
                                    // services, "gift" for gifts.
                                    if (!CarTextUtils.isEmptyOrNull(type)) {
                                        object.put("productType", type);
                                    } else {
                                        //默认参数
                                        object.put("productType", "product");
                                    }

                                    jsonArray.put(object);
                                }
                            }
                        }

                        List<NewInstallService> serviceList = firmOrderDataItem.getInstallServices();
                        if (serviceList != null && !serviceList.isEmpty()) {
                            int size1 = serviceList.size();
                            for (int y = 0; y < size1; y++) {
                                NewInstallService newInstallService = serviceList.get(y);
                                if (newInstallService != null) {
                                    JSONObject object = new JSONObject();

                                    String productId;

                                    // A service's productId is preferred, with a fallback to its
                                    // service id; for example productId "" and serviceId "S1" give
                                    // "S1". Unlike the coupon query, the id is not split on "|".
                                    if (!CarTextUtils.isEmptyOrNull(newInstallService.getProductId())) {
                                        productId = newInstallService.getProductId();
                                    } else {
                                        productId = CarTextUtils.emptyIfBlank(newInstallService.getServiceId());
                                    }

                                    String type = newInstallService.getProductType();

                                    int count = newInstallService.getCount();
                                    double price = CarTextUtils.parseDoubleOrZero(newInstallService.getPrice());

                                    object.put("packageType", packageType);
                                    object.put("productId", productId);
                                    object.put("price", price);

                                    object.put("count", count);


                                    if (!CarTextUtils.isEmptyOrNull(type)) {
                                        object.put("productType", type);
                                    } else {
                                        //默认参数
                                        object.put("productType", "installService");
                                    }

                                    jsonArray.put(object);
                                }
                            }

                        }

                        List<NewOrderProductGifts> newOrderProductGifts = firmOrderDataItem.getGifts();
                        if (newOrderProductGifts != null && !newOrderProductGifts.isEmpty()) {
                            int size1 = newOrderProductGifts.size();
                            for (int y = 0; y < size1; y++) {
                                NewOrderProductGifts gift = newOrderProductGifts.get(y);
                                if (gift != null) {
                                    JSONObject object = new JSONObject();

                                    String productId = gift.getProductId();
                                    String type = gift.getProductType();

                                    int count = gift.getCount();
                                    double price = CarTextUtils.parseDoubleOrZero(gift.getPrice());

                                    object.put("packageType",packageType);
                                    object.put("productId", productId);
                                    object.put("price", price);

                                    object.put("count", count);


                                    if (!CarTextUtils.isEmptyOrNull(type)) {
                                        object.put("productType", type);
                                    } else {
                                        //默认参数
                                        object.put("productType", "gift");
                                    }

                                    jsonArray.put(object);
                                }
                            }
                        }
                    }
                }


                NewMaintenanceCare maintenanceCare = request.maintenanceCare;
                if (null != maintenanceCare) {
                    // Care install services are included only when mHeadIsMain is set, the same
                    // rule the coupon query uses.
                    if (request.mHeadIsMain) {
                        List<NewInstallService> maintenanceCareList = maintenanceCare.getInstallServices();
                        if (maintenanceCareList != null && !maintenanceCareList.isEmpty()) {
                            int size1 = maintenanceCareList.size();
                            for (int b = 0; b < size1; b++) {
                                NewInstallService newInstallService = maintenanceCareList.get(b);
                                if (newInstallService != null) {
                                    JSONObject object = new JSONObject();

                                    String productId;

                                    if (!CarTextUtils.isEmptyOrNull(newInstallService.getProductId())) {
                                        productId = newInstallService.getProductId();
                                    } else {
                                        productId = CarTextUtils.emptyIfBlank(newInstallService.getServiceId());
                                    }

                                    String type = newInstallService.getProductType();

                                    int count = newInstallService.getCount();
                                    double price = CarTextUtils.parseDoubleOrZero(newInstallService.getPrice());

                                    object.put("packageType", "");
                                    object.put("productId", productId);
                                    object.put("price", price);

                                    object.put("count", count);


                                    if (!CarTextUtils.isEmptyOrNull(type)) {
                                        object.put("productType", type);
                                    } else {
                                        //默认参数
                                        object.put("productType", "installService");
                                    }

                                    jsonArray.put(object);
                                }
                            }

                        }
                    }
                }

                //选装轮胎
                MaintainOptionalsTire maintainOptionalsTire = request.maintainOptionalsTire;
                // Both the tire's products and its install services are added, with the defaults
                // "product" and "installService".
                if (maintainOptionalsTire != null) {
                    FirmOrderDataItem entity = maintainOptionalsTire.getOrderDataItem();
                    if (entity != null) {
                        List<NewOrderProduct> newOrderProductList = entity.getProducts();
                        if (newOrderProductList != null && !newOrderProductList.isEmpty()) {
                            int size1 = newOrderProductList.size();
                            for (int y = 0; y < size1; y++) {
                                NewOrderProduct newOrderProduct = newOrderProductList.get(y);
                                if (newOrderProduct != null) {
                                    JSONObject object = new JSONObject();

                                    String productId = newOrderProduct.getProductId();
                                    String type = newOrderProduct.getProductType();

                                    int count = newOrderProduct.getCount();
                                    double price = CarTextUtils.parseDoubleOrZero(newOrderProduct.getPrice());

                                    object.put("packageType", "");
                                    object.put("productId", productId);
                                    object.put("price", price);

                                    object.put("count", count);


                                    if (!CarTextUtils.isEmptyOrNull(type)) {
                                        object.put("productType", type);
                                    } else {
                                        //默认参数
                                        object.put("productType", "product");
                                    }

                                    jsonArray.put(object);
                                }
                            }
                        }

                        List<NewInstallService> serviceList = entity.getInstallServices();
                        if (serviceList != null && !serviceList.isEmpty()) {
                            int size1 = serviceList.size();
                            for (int y = 0; y < size1; y++) {
                                NewInstallService newInstallService = serviceList.get(y);
                                if (newInstallService != null) {
                                    JSONObject object = new JSONObject();

                                    String productId;

                                    if (!CarTextUtils.isEmptyOrNull(newInstallService.getProductId())) {
                                        productId = newInstallService.getProductId();
                                    } else {
                                        productId = CarTextUtils.emptyIfBlank(newInstallService.getServiceId());
                                    }

                                    String type = newInstallService.getProductType();

                                    int count = newInstallService.getCount();
                                    double price = CarTextUtils.parseDoubleOrZero(newInstallService.getPrice());

                                    object.put("packageType", "");
                                    object.put("productId", productId);
                                    object.put("price", price);

                                    object.put("count", count);


                                    if (!CarTextUtils.isEmptyOrNull(type)) {
                                        object.put("productType", type);
                                    } else {
                                        //默认参数
                                        object.put("productType", "installService");
                                    }

                                    jsonArray.put(object);
                                }
                            }

                        }
                    }
                }

                //保养商品 服务
                OrderMaintenanceService orderMaintenanceService = request.orderMaintenanceService;
                // Maintenance service entries use the same productId fallback and the
                // "installService" default as the other services.
                if (orderMaintenanceService != null) {
                    List<NewInstallService> serviceList = orderMaintenanceService.getInstallServices();
                    if (serviceList != null && !serviceList.isEmpty()) {
                        int size1 = serviceList.size();
                        for (int y = 0; y < size1; y++) {
                            NewInstallService newInstallService = serviceList.get(y);
                            if (newInstallService != null) {
                                JSONObject object = new JSONObject();

                                String productId;

                                if (!CarTextUtils.isEmptyOrNull(newInstallService.getProductId())) {
                                    productId = newInstallService.getProductId();
                                } else {
                                    productId = CarTextUtils.emptyIfBlank(newInstallService.getServiceId());
                                }

                                String type = newInstallService.getProductType();

                                int count = newInstallService.getCount();
                                double price = CarTextUtils.parseDoubleOrZero(newInstallService.getPrice());

                                object.put("packageType", "");
                                object.put("productId", productId);
                                object.put("price", price);

                                object.put("count", count);


                                if (!CarTextUtils.isEmptyOrNull(type)) {
                                    object.put("productType", type);
                                } else {
                                    //默认参数
                                    object.put("productType", "installService");
                                }

                                jsonArray.put(object);
                            }
                        }

                    }
                }
                jsonBody.put("products", jsonArray);
            }

            // Vehicle keys here are lower-case, unlike the capitalised keys in
            // loadMaintainOptionals.
            JSONObject vehicle = new JSONObject();
            PriviRaDetailModel car = request.car;

            if (car != null) {
                vehicle.put("tid", car.getTID());
                vehicle.put("carId", car.getPKID());
                vehicle.put("vehicle", car.getVehicleName());
                vehicle.put("vehicleId", car.getVehicleID());
                vehicle.put("peltaVik", car.getPeltaVik());
                vehicle.put("nian", car.getNian());
                vehicle.put("paiLiang", car.getPaiLiang());
                // vinCode is the only vehicle value here that goes through emptyIfBlank, so it is
                // sent as "" rather than being dropped when blank.
                vehicle.put("vinCode", CarTextUtils.emptyIfBlank(car.getClassno()));
                vehicle.put("distance", car.getTripDistance());
                vehicle.put("onRoadTime", car.getOnRoadMonth());

                // As elsewhere, the stored property list string is parsed with org.json and added
                // only when non-empty.
                if (!CarTextUtils.isEmptyOrNull(car.getPropertyList())) {
                    ///定义参数
                    JSONArray pArray = new JSONArray(car.getPropertyList());
                    if (pArray.length() > 0) {
                        vehicle.put("properties", pArray);
                    }
                }
                jsonBody.put("vehicle", vehicle);
            }

            if (!CarTextUtils.isEmptyOrNull(request.shopId)) {
                jsonBody.put("shopId", request.shopId);
            }

            // The install type is one of two fixed strings chosen by isInstall.
            jsonBody.put("installType", (request.isInstall ? "1ShopInstall" : "3NoInstall"));
            jsonBody.put("channel", "8\u624b\u673a");

        } catch (Exception e) {
            e.printStackTrace();
        }

        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());

        // Uses RetrofitManager instance 9 rather than the instance 1 that most methods here use.
        return RetrofitManager.getInstance(9)
                .createService(OrderInfoAllLoadService.class)
                .getInsuranceOption(body)
                .compose(BaseObserverSchedulers.<MaintenanceInsurance>applySchedulers(activity));
    }


    /**
     * 获取简装保养确认订单数据
     */
    @Override
    public io.reactivex.Observable<ResponseBody> submitMaintenanceProduct(
            BaseRxActivity activity, CreateOrderRequest request) {

        if (activity == null || request == null) {
            return null;
        }
        // Posted as JSON and returned as a raw ResponseBody, so parsing the reply is left to the
        // subscriber.
        JSONObject jsonObj = new JSONObject();
        try {
            // Each easy-maintenance package becomes one object with packageId, price and optional
            // packageProducts and installServices arrays.
            List<EasyMaintPackage> easyMaintenancePackages = request.easyMaintenancePackages;

            if (easyMaintenancePackages != null && !easyMaintenancePackages.isEmpty()) {

                JSONArray array = new JSONArray();

                int size = easyMaintenancePackages.size();

                for (int i = 0; i < size; i++) {

                    EasyMaintPackage easyMaintPackage = easyMaintenancePackages.get(i);

                    if (easyMaintPackage != null) {

                        JSONObject jObj = new JSONObject();
                        String packageId = CarTextUtils.emptyIfBlank(easyMaintPackage.getEasyPackageId());
                        // The package price is read as a primitive double and sent as a number.
                        double price = easyMaintPackage.getPrice();

                        jObj.put("packageId", packageId);
                        jObj.put("price", price);

                        JSONArray jArray = new JSONArray();
                        List<EasyMaintPackageProduct> list = easyMaintPackage.getPackageProducts();
                        if (list != null && !list.isEmpty()) {

                            int size1 = list.size();
                            for (int j = 0; j < size1; j++) {
                                EasyMaintPackageProduct product = list.get(j);
                                // Null package products are skipped; each remaining one is sent
                                // with its maintenance type, package type, id, price and count.
                                if (product != null) {

                                    JSONObject obj = new JSONObject();

                                    obj.put("maintenanceType", CarTextUtils.emptyIfBlank(product.getMaintenanceType()));
                                    obj.put("packageType", CarTextUtils.emptyIfBlank(product.getPackageType()));
                                    obj.put("productId", CarTextUtils.emptyIfBlank(product.getProductId()));
                                    obj.put("price", product.getPrice());
                                    obj.put("count", product.getCount());

                                    jArray.put(obj);
                                }
                            }
                        }
                        // packageProducts is left out when no product was added, so the server
                        // sees a missing key rather than an empty array.
                        if (jArray.length() > 0) {
                            jObj.put("packageProducts", jArray);
                        }

                        JSONArray iArray = new JSONArray();
                        List<EasyMaintInstallService> services = easyMaintPackage.getInstallServices();
                        if (services != null && !services.isEmpty()) {

                            int size1 = services.size();
                            for (int j = 0; j < size1; j++) {
                                EasyMaintInstallService service = services.get(j);
                                if (service != null) {

                                    JSONObject obj = new JSONObject();

                                    obj.put("packageType", CarTextUtils.emptyIfBlank(service.getPackageType()));
                                    obj.put("productId", CarTextUtils.emptyIfBlank(service.getProductId()));
                                    obj.put("price", service.getPrice());
                                    obj.put("count", service.getCount());

                                    iArray.put(obj);
                                }
                            }
                        }
                        // installServices follows the same rule; a package with neither array is
                        // still sent with only its id and price.
                        if (iArray.length() > 0) {
                            jObj.put("installServices", iArray);
                        }

                        array.put(jObj);

                    }
                }

                // packages is set only when the request has at least one easy-maintenance package.
                jsonObj.put("packages", array);
            }

            JSONObject vehicle = new JSONObject();
            PriviRaDetailModel car = request.car;

            // The vehicle block has the same keys as in loadOrderCoupon, but here properties is
            // the stored JSON array string parsed directly.
            if (car != null) {
                vehicle.put("nian", car.getNian());
                vehicle.put("tid", car.getTID());
                vehicle.put("vehicleId", car.getVehicleID());
                vehicle.put("paiLiang", car.getPaiLiang());
                vehicle.put("brand", car.getBrand());
                vehicle.put("totalMileage", car.getTripDistance());

                if (!CarTextUtils.isEmptyOrNull(car.getPropertyList())) {
                    //定义参数
                    JSONArray pArray = new JSONArray(car.getPropertyList());
                    if (pArray.length() > 0) {
                        vehicle.put("properties", pArray);
                    }
                }

                jsonObj.put("vehicle", vehicle);
            }

            if (!CarTextUtils.isEmptyOrNull(request.shopId)) {
                jsonObj.put("shopId", request.shopId);
            }

            jsonObj.put("channel", "8\u624b\u673a");


        } catch (Exception e) {
            e.printStackTrace();
        }

        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonObj.toString());

        // Uses instance 1 with no extra main-thread observeOn.
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getFirmOrderDataEasyCarProductMaintain(requestBody)
                .compose(BaseObserverSchedulers.<ResponseBody>applySchedulers(activity));
    }

    /**
     * 加载简装保养优惠券
     */
    @Override
    public io.reactivex.Observable<OrderCouponData> loadOrderCoupon(
            BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }

        // The packages part is built exactly as in submitMaintenanceProduct; only the vehicle,
        // shop, page and pay-method fields differ.
        JSONObject jsonObj = new JSONObject();
        try {


            List<EasyMaintPackage> easyMaintenancePackages = request.easyMaintenancePackages;

            if (easyMaintenancePackages != null && !easyMaintenancePackages.isEmpty()) {

                JSONArray array = new JSONArray();

                int size = easyMaintenancePackages.size();

                for (int i = 0; i < size; i++) {

                    EasyMaintPackage easyMaintPackage = easyMaintenancePackages.get(i);

                    if (easyMaintPackage != null) {

                        JSONObject jObj = new JSONObject();
                        String packageId = CarTextUtils.emptyIfBlank(easyMaintPackage.getEasyPackageId());
                        double price = easyMaintPackage.getPrice();

                        jObj.put("packageId", packageId);
                        jObj.put("price", price);

                        JSONArray jArray = new JSONArray();
                        List<EasyMaintPackageProduct> list = easyMaintPackage.getPackageProducts();
                        if (list != null && !list.isEmpty()) {

                            int size1 = list.size();
                            for (int j = 0; j < size1; j++) {
                                EasyMaintPackageProduct product = list.get(j);
                                if (product != null) {

                                    JSONObject obj = new JSONObject();

                                    obj.put("maintenanceType", CarTextUtils.emptyIfBlank(product.getMaintenanceType()));
                                    obj.put("packageType", CarTextUtils.emptyIfBlank(product.getPackageType()));
                                    obj.put("productId", CarTextUtils.emptyIfBlank(product.getProductId()));
                                    obj.put("price", product.getPrice());
                                    obj.put("count", product.getCount());

                                    jArray.put(obj);
                                }
                            }
                        }
                        if (jArray.length() > 0) {
                            jObj.put("packageProducts", jArray);
                        }

                        JSONArray iArray = new JSONArray();
                        List<EasyMaintInstallService> services = easyMaintPackage.getInstallServices();
                        if (services != null && !services.isEmpty()) {

                            int size1 = services.size();
                            for (int j = 0; j < size1; j++) {
                                EasyMaintInstallService service = services.get(j);
                                if (service != null) {

                                    JSONObject obj = new JSONObject();

                                    obj.put("packageType", CarTextUtils.emptyIfBlank(service.getPackageType()));
                                    obj.put("productId", CarTextUtils.emptyIfBlank(service.getProductId()));
                                    obj.put("price", service.getPrice());
                                    obj.put("count", service.getCount());

                                    iArray.put(obj);
                                }
                            }
                        }
                        if (iArray.length() > 0) {
                            jObj.put("installServices", iArray);
                        }

                        array.put(jObj);

                    }
                }

                jsonObj.put("packages", array);

            }

            JSONObject vehicle = new JSONObject();
            PriviRaDetailModel car = request.car;

            if (car != null) {
                vehicle.put("nian", car.getNian());
                vehicle.put("tid", car.getTID());
                vehicle.put("vehicleId", car.getVehicleID());
                vehicle.put("paiLiang", car.getPaiLiang());
                vehicle.put("brand", car.getBrand());
                vehicle.put("totalMileage", car.getTripDistance());

                if (!CarTextUtils.isEmptyOrNull(car.getPropertyList())) {
                    // Here the property list is read with Gson into PropertyList objects and
                    // rebuilt with the key names property and propertyValue; Gson's
                    // JsonSyntaxException on malformed text is caught by the general catch below.
                    List<PropertyList> propertyList = new Gson().fromJson(
                            car.getPropertyList(), new TypeToken<List<PropertyList>>() {
                            }.getType());
                    JSONArray pArray = new JSONArray();
                    if (propertyList != null && !propertyList.isEmpty()) {
                        int size = propertyList.size();
                        for (int j = 0; j < size; j++) {
                            PropertyList list = propertyList.get(j);
                            // Null entries from the parsed list are skipped, and properties is
                            // added only when at least one entry remains.
                            if (list != null) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("property", list.getPropertyKey());
                                jsonObject.put("propertyValue", list.getPropertyValue());
                                pArray.put(jsonObject);
                            }
                        }
                    }
                    if (pArray.length() > 0) {
                        vehicle.put("properties", pArray);
                    }
                }

                // vehicle is added as its JSON text, so the server receives a string value here
                // rather than a nested object.
                jsonObj.put("vehicle", vehicle.toString());
            }

            if (!CarTextUtils.isEmptyOrNull(request.shopId)) {
                // The shop id is sent as a number produced by CarTextUtils.parseIntegerSafe, not
                // as the raw string.
                jsonObj.put("shopId", CarTextUtils.parseIntegerSafe(request.shopId));
            }

            // Unlike the coupon query, payMethod is always sent here, so a payMethod of 0 becomes
            // 2.
            jsonObj.put("pageIndex", request.pageIndex);

            //payMethod 为 4 时传 1，否则传 2
            jsonObj.put("payMethod", (request.payMethod == 4 ? 1 : 2));
            jsonObj.put("channel", "8\u624b\u673a");

        } catch (Exception e) {
            e.printStackTrace();
        }

        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonObj.toString());

        // Uses RetrofitManager instance 8, the only call in this class that does.
        return RetrofitManager.getInstance(8)
                .createService(OrderInfoAllLoadService.class)
                .getMaintenanceEasyCouponList(requestBody)
                .compose(BaseObserverSchedulers.<OrderCouponData>applySchedulers(activity));


    }

    /**
     * 创建养车订单[简装]
     *
     * @param callback：回调值
     */
    @Override
    public io.reactivex.Observable<OrderCreateOrderData> createEasyMaintainOrder(
            BaseRxActivity activity, CreateOrderRequest request, JsonCallback callback) {

        if (activity == null || request == null) {
            return null;
        }

        // The request builds its own fastjson order body from its fields and order type; this
        // method only forwards it.
        com.alibaba.fastjson.JSONObject jsonBody = request.getOrderParams(request, request.orderType);

        if (callback != null) {
            // The callback gets an org.json copy made through the Map constructor, because the
            // fastjson object is a Map; this happens before the Observable is returned, so the
            // callback runs even if nobody subscribes.
            callback.onJsonReceived(new JSONObject(jsonBody));
        }

        // The easy order is posted as a JSON body, whereas createOrderAll sends the same kind of
        // body as a form field.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());

        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getCreateMaintainEasyOrder(body)
                .compose(BaseObserverSchedulers.<OrderCreateOrderData>applySchedulers(activity))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取可抵扣金额
     */
    @Override
    public io.reactivex.Observable<DeductionAmount> getDeductionAmount2(

            BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }

        Map<String, Object> params = new HashMap<>(0);
        // With an orderPrice of 0 or below, both parameters are left out and the map is sent
        // empty.
        if (request.orderPrice > 0) {
            params.put("orderPrice", request.orderPrice);
            params.put("orderType", request.orderType);
        }
        // Schedules directly with io and the main thread instead of the activity-bound transformer
        // used by most calls.
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getDeductionAmount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询配送费
     */
    @Override
    public io.reactivex.Observable<ResponseBody> getChePinDeliveryFee(

            BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }

        Map<String, String> params = new HashMap<>(0);
        params.put("Province", CarTextUtils.emptyIfBlank(request.province));
        params.put("City", CarTextUtils.emptyIfBlank(request.city));

        // Installed orders send shopId, with "0" when it is blank.
        if (request.isInstall) {
            if (!CarTextUtils.isEmptyOrNull(request.shopId)) {
                params.put("shopId", request.shopId);
            } else {
                params.put("shopId", "0");
            }
        }
        // isInstall is sent twice, under isInstall and under isShopInstall, always with the same
        // value.
        params.put("isInstall", request.isInstall + "");
        params.put("productType", "" + request.productType);
        params.put("isShopInstall", request.isInstall + "");


        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getGradeDeliveryFee(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 预计送达时间
     */
    @Override
    public io.reactivex.Observable<OrderArriveTimeData> getArriveTime(
            BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }

        // Collects the semicolon-joined product ids sent as "pids".
        StringBuilder pids = new StringBuilder();

        Map<String, String> params = new HashMap<>(0);
        // Product, pids and isBook parameters are built only for the "BaoYang" order type; other
        // order types send only the location and install parameters.
        if (request.orderType.equals("BaoYang")) {
            List<FirmOrderDataItem> mConfirmOrderDataItem = request.confirmOrderDataItems;
            // This is a second path that returns null: a BaoYang request without confirm-order
            // items.
            if (mConfirmOrderDataItem == null) {
                return null;
            }

            try {
                JSONObject maintainProduct = new JSONObject();
                for (int i = 0; i < mConfirmOrderDataItem.size(); i++) {
                    List<NewOrderProduct> orderProducts = mConfirmOrderDataItem.get(i).getProducts();
                    List<NewOrderProductGifts> gifts = mConfirmOrderDataItem.get(i).getGifts();
                    if (orderProducts != null && !orderProducts.isEmpty()) {

                        for (int j = 0; j < orderProducts.size(); j++) {
                            if (!CarTextUtils.isEmptyOrNull(orderProducts.get(j).getProductId())) {
                                // The ";" separator is left off only after the last product of
                                // each item, and a product that follows an earlier id without one
                                // gets a leading ";". For example "A;B" and "C" join as "A;B;C".
                                // Any gift later adds a leading ";".
                                if (pids.length() > 0 && pids.charAt(pids.length() - 1) != ';') {
                                    pids.append(";");
                                }
                                // Trace: item one has products A and B and gift G, item two has
                                // product C. A appends "A;", B appends "B", G appends ";G", and C
                                // first gets ";" because the last character is "G", giving
                                // "A;B;G;C".
                                if (j == orderProducts.size() - 1) {
                                    pids.append(CarTextUtils.emptyIfBlank(orderProducts.get(j).getProductId()));
                                } else {
                                    pids.append((CarTextUtils.emptyIfBlank(orderProducts.get(j).getProductId()) + ";"));
                                }
                            }


                            // Maps each product id to its count; when an id repeats, the later
                            // count replaces the earlier one.
                            maintainProduct.put(orderProducts.get(j).getProductId(), orderProducts.get(j).getCount());
                        }
                    }
                    if (gifts != null && !gifts.isEmpty()) {
                        for (int j = 0; j < gifts.size(); j++) {

                            // Gifts go into the same id-to-count map, so a gift with the same id
                            // as a product replaces that product's count.
                            maintainProduct.put(gifts.get(j).getProductId(), gifts.get(j).getCount());

                            if (!CarTextUtils.isEmptyOrNull(gifts.get(j).getProductId())) {
                                pids.append(";" + CarTextUtils.emptyIfBlank(gifts.get(j).getProductId()));
                            }
                        }
                    }
                }

                NewMaintenanceCare maintenanceCare = request.maintenanceCare;
                if (null != maintenanceCare) {
                    // The care block's gifts are included only when mHeadIsMain is set, the same
                    // rule that applies to its install services elsewhere.
                    if (request.mHeadIsMain) {
                        List<NewOrderProductGifts> gifts = maintenanceCare.getGifts();
                        if (null != gifts && !gifts.isEmpty()) {
                            for (int j = 0; j < gifts.size(); j++) {

                                maintainProduct.put(gifts.get(j).getProductId(), gifts.get(j).getCount());

                                if (!CarTextUtils.isEmptyOrNull(gifts.get(j).getProductId())) {
                                    pids.append(";" + gifts.get(j).getProductId());
                                }
                            }
                        }
                    }
                }

                //选装的轮胎
                MaintainOptionalsTire maintainOptionalsTire = request.maintainOptionalsTire;
                if (maintainOptionalsTire != null) {
                    FirmOrderDataItem firmOrderDataItem = maintainOptionalsTire.getOrderDataItem();

                    if (firmOrderDataItem != null) {
                        List<NewOrderProduct> newOrderProductList = firmOrderDataItem.getProducts();
                        if (newOrderProductList != null && !newOrderProductList.isEmpty()) {
                            int size = newOrderProductList.size();
                            for (int x = 0; x < size; x++) {
                                String productId1 = newOrderProductList.get(x).getProductId();
                                int count = newOrderProductList.get(x).getCount();

                                // Tire products with blank ids are skipped for both the map and
                                // pids.
                                if (!CarTextUtils.isEmptyOrNull(productId1)) {
                                    maintainProduct.put(productId1, count);

                                    pids.append(";" + productId1);
                                }
                            }
                        }
                    }

                }

                // "pids" is sent unless it is only ";" or ";;"; an empty value is still sent.
                if (!";".equals(pids.toString()) && !";;".equals(pids.toString())) {
                    params.put("pids", pids.toString() + "");
                }
                // isBook is always "true" and Products is the map's JSON text; both are sent only
                // for BaoYang orders.
                params.put("isBook", "true");
                params.put("Products", maintainProduct.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Installed orders send shopId, with "0" when it is blank, as in the other calls.
        if (request.isInstall) {
            if (!CarTextUtils.isEmptyOrNull(request.shopId)) {
                params.put("shopId", request.shopId);
            } else {
                params.put("shopId", "0");
            }
        }
        params.put("isInstall", "" + request.isInstall);
        params.put("Province", CarTextUtils.emptyIfBlank(request.province));
        params.put("city", CarTextUtils.emptyIfBlank(request.city));
        params.put("district", CarTextUtils.emptyIfBlank(request.district));
        // type is copied from the request without a blank check.
        params.put("type", request.type);

        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getGetArriveTime(params)
                .compose(BaseObserverSchedulers.<OrderArriveTimeData>applySchedulers(activity))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据地址查询地区
     */
    @Override
    public io.reactivex.Observable<RegionByAddress> loadRegionByAddress(
            BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }

        Map<String, Object> params = new HashMap<>(0);
        // The full address text is sent unchanged.
        params.put("Address", request.completeAddress);
        // Only -1 counts as having no district; 0 or any other value is still sent as DistrictId.
        int districtId = request.districtId;
        // -1 表示没有区县
        if (districtId != -1) {
            params.put("DistrictId", districtId);
        }
        params.put("Channel", "8\u624b\u673a");

        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getRegionByAddress(params)
                .compose(BaseObserverSchedulers.<RegionByAddress>applySchedulers(activity))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 创建订单
     *
     * @param callback：回调值
     */
    @Override
    public io.reactivex.Observable<OrderCreateOrderData> createOrderAll(
            BaseRxActivity activity, CreateOrderRequest request, JsonCallback callback) {

        if (activity == null || request == null) {
            return null;
        }
        // Unlike createEasyMaintainOrder, the order body is sent as one form field rather than as
        // a JSON request body.
        Map<String, String> params = new HashMap<>(0);
        com.alibaba.fastjson.JSONObject jsonBody = request.getOrderParams(request, request.orderType);

        if (callback != null) {
            // The callback gets an org.json copy of the body before the Observable is built, so it
            // sees the body even if the request never runs.
            callback.onJsonReceived(new JSONObject(jsonBody));
        }

        // The whole fastjson order body travels as text in the single "jsonStr" field.
        params.put("jsonStr", jsonBody.toString());

        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getOrderAllCreateOrder(params)
                .compose(BaseObserverSchedulers.<OrderCreateOrderData>applySchedulers(activity))
                .observeOn(AndroidSchedulers.mainThread());

    }

    //保养单品下单
    @Override
    public io.reactivex.Observable<ResponseBody> createMaintainSingleOrder(
            BaseRxActivity activity, CreateOrderRequest request, JsonCallback callback) {

        if (activity == null || request == null) {
            return null;
        }

        // This builder already returns an org.json object, so it is passed to the callback without
        // conversion.
        JSONObject jsonBody = request.getMaintenanceSingleSubmitParams(request);

        if (callback != null) {
            callback.onJsonReceived(jsonBody);
        }

        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());

        // Posted as JSON through instance 9, the same instance as loadMaintenanceInsurance, and
        // returned as a raw ResponseBody.
        return RetrofitManager.getInstance(9)
                .createService(OrderInfoAllLoadService.class)
                .getCreateMaintainSingleOrder(body)
                .compose(BaseObserverSchedulers.<ResponseBody>applySchedulers(activity))
                .observeOn(AndroidSchedulers.mainThread());
    }

}
