/*
 * Turns the fields of a CreateOrderRequest into the parameters of order-page network calls, and
 * returns each call as an RxJava Observable as the implementation of PaymentContract.View2. The
 * class keeps no fields, so every method works only from its two arguments and nothing is shared
 * between calls. Each method first requires both activity and request to be non-null and returns
 * null otherwise, so callers must check the result before subscribing. Parameters go out either as
 * a String or Object map handed to an OrderInfoAllLoadService method, or as a UTF-8 JSON
 * RequestBody. Several builders repeat the same package, install-service and vehicle assembly,
 * with small differences in keys and value types.
 */
package app.order.submit;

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
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import app.address.RetrofitServiceHelper;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import app.order.contract.PaymentContract;
import callback.ParamsCallback;

import com.google.gson.Gson;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderSubmitApiImpl implements PaymentContract.View2 {

    /**
     * Returns the firm-order call for a car's maintenance products, built as a String map. Each
     * package type feeds two keys at once. MaintainProducts is a JSON array with one entry per
     * package holding its grouped BaoYangItems. products is a JSON object that maps each package
     * type to a flat list of all that package's products. Vehicle, location, shop, install flag
     * and activity id are added after the JSON step, so they are sent even when that step throws.
     */
    @Override
    public Observable<MaintainForCarProduct> fetchMaintainForCarProduct(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity != null && request != null) {
            HashMap<String, String> mHashMap = new HashMap<>(0);
            JSONObject attributes;
            // The try covers only the JSON assembly. If it throws, the exception is handed to
            // DTReportAPI.s and printed, and then the method carries on. The request can then go
            // out without MaintainProducts or products.
            try {
                attributes = new JSONObject();
                JSONObject bYItemsData;
                JSONArray nowArray;
                JSONObject bYProductsData;
                List<PackageOrderType> mPackageOrderTypes = request.packageOrderTypes;
                JSONArray maintainProductsJsonArray = new JSONArray();//保养方式
                PackageOrderType mPackageOrderType;
                // With a null or empty packageOrderTypes list, neither MaintainProducts nor
                // products is put into the map at all; they are not sent as empty JSON.
                if (mPackageOrderTypes != null && !mPackageOrderTypes.isEmpty()) {
                    for (int i = 0, ps = mPackageOrderTypes.size(); i < ps; i++) {
                        bYItemsData = new JSONObject();
                        mPackageOrderType = mPackageOrderTypes.get(i);
                        bYItemsData.put("PackageType", TextUtil.nullToEmpty(mPackageOrderType.getPackageType()));
                        bYItemsData.put("PackageName", TextUtil.nullToEmpty(mPackageOrderType.getPackageName()));
                        List<OrderType> maintainProducts = mPackageOrderType.getItems();
                        // bYItemsData is added to MaintainProducts only inside this branch. A
                        // package whose item list is null or empty is therefore left out of the
                        // array, even though its PackageType and PackageName were already set.
                        if (maintainProducts != null && !maintainProducts.isEmpty()) {
                            JSONObject tempProduct;
                            JSONArray baoYangItems = new JSONArray();
                            // all products of this package, flattened across its items
                            JSONArray module = new JSONArray();
                            OrderType orderTypeInfo;
                            for (int k = 0, cc = maintainProducts.size(); k < cc; k++) {
                                orderTypeInfo = maintainProducts.get(k);
                                List<OrderProductNew> orderProductNews = orderTypeInfo.getProducts();
                                // An item with no products adds no group to baoYangItems, so
                                // BaoYangItems lists only the groups that have at least one
                                // product.
                                if (orderProductNews != null && !orderProductNews.isEmpty()) {
                                    bYProductsData = new JSONObject();
                                    nowArray = new JSONArray();
                                    String BaoYangType = TextUtil.nullToEmpty(orderTypeInfo.getBaoYangType());
                                    String BaoYangName = TextUtil.nullToEmpty(orderTypeInfo.getBaoYangName());
                                    bYProductsData.put("BaoYangType", BaoYangType);
                                    bYProductsData.put("BaoYangName", BaoYangName);
                                    OrderProductNew mOrderProductNew;
                                    for (int j = 0, cs = orderProductNews.size(); j < cs; j++) {
                                        mOrderProductNew = orderProductNews.get(j);
                                        // Null entries in the product list are skipped, so they
                                        // appear neither in the group's Products nor in the flat
                                        // module list.
                                        if (mOrderProductNew != null) {
                                            tempProduct = new JSONObject();
                                            tempProduct.put("productId", TextUtil.nullToEmpty(mOrderProductNew.getItem()));
                                            tempProduct.put("count",
                                                    TextUtil.parseIntegerSafe(mOrderProductNew.getCount()));
                                            // The same tempProduct object is placed in module here
                                            // and in nowArray below. Because both arrays hold
                                            // references, the activityId and activityType put
                                            // afterwards show up in the flat products map and in
                                            // the grouped MaintainProducts alike.
                                            module.put(tempProduct);
                                            // When isMaintenanceDiscount is set, a product keeps
                                            // its own activityId only if
                                            // request.maintenanceDiscountAcid is also non-blank.
                                            // Without the flag, any non-blank product activityId
                                            // is kept. For example, with the flag on, a blank
                                            // maintenanceDiscountAcid and a product activity of
                                            // A1, the product gets no activityId. With the flag
                                            // off, the same product is sent with activityId A1.
                                            if (request.isMaintenanceDiscount) {
                                                if (!TextUtil.isBlankText(request.maintenanceDiscountAcid)
                                                        && !TextUtil.isBlankText(
                                                        mOrderProductNew.getActivityId())) {
                                                    tempProduct.put("activityId",
                                                            mOrderProductNew.getActivityId());
                                                }
                                            } else if (!TextUtil.isBlankText(mOrderProductNew.getActivityId())) {
                                                tempProduct.put("activityId",
                                                        mOrderProductNew.getActivityId());
                                            }
                                            // activityType is added only when it is non-blank, and
                                            // it does not depend on the discount flag.
                                            if (!TextUtil.isBlankText(mOrderProductNew.getActivityType())) {
                                                tempProduct.put("activityType",
                                                        TextUtil.nullToEmpty(mOrderProductNew.getActivityType()));
                                            }
                                            nowArray.put(tempProduct);
                                        }
                                    }
                                    bYProductsData.put("Products", nowArray);
                                    baoYangItems.put(bYProductsData);
                                }
                            }
                            // The flat list is keyed by package type, and a package with no
                            // products adds no key. When two packages share a type, JSONObject.put
                            // replaces the earlier list, so only the last package of that type is
                            // kept under products.
                            if (module.length() > 0) {
                                attributes.put(TextUtil.nullToEmpty(mPackageOrderType.getPackageType()),
                                        module);
                            }
                            // BaoYangItems is put even when it is empty. A package whose items all
                            // lack products still appears in MaintainProducts, with an empty group
                            // array.
                            bYItemsData.put("BaoYangItems", baoYangItems);
                            maintainProductsJsonArray.put(bYItemsData);
                        }
                    }
                    // Both keys carry JSON text as plain strings, because the map holds only
                    // String values.
                    mHashMap.put("MaintainProducts", maintainProductsJsonArray.toString());
                    mHashMap.put("products", attributes.toString());
                }
            } catch (Exception e) {
                DTReportAPI.s(e, null);
                e.printStackTrace();
            }
            // Unlike Province and City, Vehicle is stored without nullToEmpty, so a null Vehiclemr
            // goes into the map as a null value.
            mHashMap.put("Vehicle", request.Vehiclemr);
            mHashMap.put("Province", TextUtil.nullToEmpty(request.province));
            mHashMap.put("City", TextUtil.nullToEmpty(request.city));
            // Install orders carry shopId, falling back to "0" when the shop id is blank. Other
            // orders carry provinceId and cityId instead, turned into strings by concatenation.
            // The two sets of keys never appear together in this map.
            if (request.isInstall) {
                if (!TextUtil.isBlankText(request.shopId)) {
                    mHashMap.put("shopId", request.shopId);
                } else {
                    mHashMap.put("shopId", "0");
                }
            } else {
                mHashMap.put("provinceId", request.provinceId + "");
                mHashMap.put("cityId", request.cityId + "");
            }
            // The single activityId key is chosen by priority: maintenanceDiscountAcid first, then
            // MaintenanceId, then activityId, taking the first one that is not blank. For example,
            // a blank discount id and a MaintenanceId of M7 give activityId M7, whatever
            // request.activityId holds. If all three are blank, the key is left out.
            if (!TextUtil.isBlankText(request.maintenanceDiscountAcid)) {
                mHashMap.put("activityId", request.maintenanceDiscountAcid);
            } else if (!TextUtil.isBlankText(request.MaintenanceId)) {
                mHashMap.put("activityId", request.MaintenanceId);
            } else if (!TextUtil.isBlankText(request.activityId)) {
                mHashMap.put("activityId", request.activityId);
            }
            mHashMap.put("isInstall", String.valueOf(request.isInstall));
            // The map is handed to RetrofitServiceHelper.createServiceWith together with the key
            // "Channel", its fixed value and the number 1. The same map is then passed again as
            // the argument of the call. The result is composed with applySchedulers for the
            // activity and observed on the Android main thread.
            return RetrofitServiceHelper.createServiceWith(mHashMap, "Channel", "8手机", 1, OrderInfoAllLoadService.class)
                    .getFirmOrderDataForCarProductMaintain(mHashMap)
                    .compose(BaseObserverSchedulers.applySchedulers(activity))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
        // Callers get null here, not an error Observable, when either argument is missing.
        return null;
    }

    /**
     * Sends the order-creation call with all parameters packed into the single form field jsonStr.
     * The parameters come from request.getOrderParams, using the request's own orderType. When a
     * callback is given, it receives those parameters as an org.json object before the request is
     * built, so a caller can record what is about to be sent.
     */
    @Override
    public Observable<OrderCreateOrderData> submitOrderWithExtra(
            BaseRxActivity activity,
            CreateOrderRequest request,
            ParamsCallback callback) {
        if (activity != null && request != null) {
            HashMap<String, String> mHashMap = new HashMap<>(0);
            com.alibaba.fastjson.JSONObject orderParams = request.getOrderParams(request, request.orderType);
            if (callback != null) {
                // ParamsCallback is given org.json objects in every call in this class. The
                // fastjson object, which is a Map, is therefore wrapped through the org.json Map
                // constructor rather than passed as it is.
                callback.onResult(new JSONObject(orderParams));
            }
            // The fastjson object's toString gives its JSON text, which becomes the value of
            // jsonStr.
            mHashMap.put("jsonStr", orderParams.toString());
            return RetrofitManager.getInstance(1)
                    .createService(OrderInfoAllLoadService.class)
                    .getOrderAllCreateOrder(mHashMap)
                    .compose(BaseObserverSchedulers.applySchedulers(activity))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
        return null;
    }

    /**
     * Returns the coupon-list call for the confirm page, built as a String map. Everything below,
     * including the products array, is assembled only when confirmOrderDataItems is non-empty.
     * With a null or empty list, the call is made with an empty map. The products array is
     * concatenated in a fixed order: each confirm item's products and, for install orders, its
     * install services. Then come maintenance-care install services, then optional-tire products
     * and install services, then on-site maintenance install services.
     */
    @Override
    public Observable<ConfirmCouponData> fetchConfirmCouponData(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity != null && request != null) {
            com.alibaba.fastjson.JSONArray mProductsArray = new com.alibaba.fastjson.JSONArray();
            HashMap<String, String> mHashMap = new HashMap<>(0);
            List<FirmOrderDataItem> mFirmOrderDataItems = request.confirmOrderDataItems;
            if (mFirmOrderDataItems != null && !mFirmOrderDataItems.isEmpty()) {
                FirmOrderDataItem firmOrderData;
                List<NewOrderProduct> mNewOrderProducts;
                List<NewInstallService> mNewInstallServices;
                com.alibaba.fastjson.JSONObject tempProducts;
                for (int i = 0, fc = mFirmOrderDataItems.size(); i < fc; i++) {
                    firmOrderData = mFirmOrderDataItems.get(i);
                    mNewOrderProducts = firmOrderData.getProducts();
                    mNewInstallServices = firmOrderData.getInstallServices();
                    if (mNewOrderProducts != null && !mNewOrderProducts.isEmpty()) {
                        for (int j = 0; j < mNewOrderProducts.size(); j++) {
                            tempProducts = new com.alibaba.fastjson.JSONObject();
                            // The product id is split on a literal bar, which is escaped because
                            // split takes a regular expression. For example, P1|V2 gives ProductId
                            // P1 and VariantId V2, and P1 gives an empty VariantId. P1|V2|X keeps
                            // only the first two parts. The split runs before the try, so
                            // getProductId must not return null.
                            String[] mPid = mNewOrderProducts.get(j).getProductId().split("\\|");
                            try {
                                if (mPid.length > 1) {
                                    tempProducts.put("ProductId",
                                            (mPid[0] == null ? "" : mPid[0] + ""));
                                    tempProducts.put("VariantId", (mPid[1] == null ? "" : mPid[1]));
                                } else {
                                    tempProducts.put("ProductId",
                                            (mPid[0] == null ? "" : mPid[0] + ""));
                                    tempProducts.put("VariantId", "");
                                }
                            } catch (Exception e) {
                                DTReportAPI.s(e, null);
                                e.printStackTrace();
                            }
                            // Quantity is passed as the raw count. ActivityId and ActivityType are
                            // taken from the product when they are non-blank, and set to null
                            // otherwise.
                            tempProducts.put("Quantity", mNewOrderProducts.get(j).getCount());
                            tempProducts.put("ActivityId",
                                    (!TextUtil.isBlankText(
                                            mNewOrderProducts.get(j).getActivityId()) ? mNewOrderProducts
                                            .get(j).getActivityId() : null));
                            tempProducts.put("ActivityType",
                                    (!TextUtil.isBlankText(
                                            mNewOrderProducts.get(j).getActivityType()) ? mNewOrderProducts
                                            .get(j).getActivityType() : null));
                            // Car and ServiceId are empty, and InstallShopId is "0", on every
                            // entry this method builds, whichever source the entry came from.
                            tempProducts.put("Car", "");
                            tempProducts.put("ServiceId", "");
                            tempProducts.put("InstallShopId", "0");
                            mProductsArray.add(tempProducts);
                        }
                    }
                    // Install services join the array only for install orders. A service with a
                    // null service id is skipped, and the object created for it is left unused.
                    if (request.isInstall && mNewInstallServices != null &&
                            !mNewInstallServices.isEmpty()) {
                        for (int j = 0; j < mNewInstallServices.size(); j++) {
                            tempProducts = new com.alibaba.fastjson.JSONObject();
                            if (mNewInstallServices.get(j).getServiceId() != null) {
                                String[] mPid = mNewInstallServices.get(j).getServiceId()
                                        .split("\\|");
                                try {
                                    if (mPid.length > 1) {
                                        tempProducts.put("ProductId",
                                                (mPid[0] == null ? "" : mPid[0] + ""));
                                        tempProducts.put("VariantId",
                                                (mPid[1] == null ? "" : mPid[1]));
                                    } else {
                                        tempProducts.put("ProductId",
                                                (mPid[0] == null ? "" : mPid[0] + ""));
                                        tempProducts.put("VariantId", "");
                                    }
                                } catch (Exception e) {
                                    DTReportAPI.s(e, null);
                                    e.printStackTrace();
                                }
                                tempProducts.put("Quantity", mNewInstallServices.get(j).getCount());
                                // Install-service entries never carry an activity, so both
                                // activity keys are null for them, here and in the later
                                // install-service loops.
                                tempProducts.put("ActivityId", null);
                                tempProducts.put("ActivityType", null);
                                tempProducts.put("Car", "");
                                tempProducts.put("ServiceId", "");
                                tempProducts.put("InstallShopId", "0");
                                mProductsArray.add(tempProducts);
                            }
                        }
                    }

                }

                //组装保养套餐优惠券参数
                NewMaintenanceCare maintenanceCare = request.maintenanceCare;
                // Maintenance care contributes only its install services, and only when
                // mHeadIsMain is true; its products and gifts are not part of this array.
                if (maintenanceCare != null && request.mHeadIsMain) {
                    List<NewInstallService> newInstallServices = maintenanceCare.getInstallServices();
                    if (newInstallServices != null && !newInstallServices.isEmpty()) {
                        for (int j = 0; j < newInstallServices.size(); j++) {
                            if (newInstallServices.get(j).getServiceId() != null) {
                                tempProducts = new com.alibaba.fastjson.JSONObject();
                                String[] mPid = newInstallServices.get(j).getServiceId()
                                        .split("\\|");
                                try {
                                    if (mPid.length > 1) {
                                        tempProducts.put("ProductId",
                                                (mPid[0] == null ? "" : mPid[0] + ""));
                                        tempProducts.put("VariantId",
                                                (mPid[1] == null ? "" : mPid[1]));
                                    } else {
                                        tempProducts.put("ProductId",
                                                (mPid[0] == null ? "" : mPid[0] + ""));
                                        tempProducts.put("VariantId", "");
                                    }
                                } catch (Exception e) {
                                    DTReportAPI.s(e, null);
                                    e.printStackTrace();
                                }
                                tempProducts.put("Quantity", newInstallServices.get(j).getCount());
                                tempProducts.put("ActivityId", null);
                                tempProducts.put("ActivityType", null);
                                tempProducts.put("Car", "");
                                tempProducts.put("ServiceId", "");
                                tempProducts.put("InstallShopId", "0");
                                mProductsArray.add(tempProducts);
                            }
                        }
                    }
                }

                //组装轮胎优惠券参数
                MaintainOptionalsTire maintainOptionalsTire = request.maintainOptionalsTire;
                // Optional-tire products keep a non-blank ActivityId, like confirm items, but
                // their ActivityType is always null.
                if (maintainOptionalsTire != null) {
                    FirmOrderDataItem orderDataItem = maintainOptionalsTire.getOrderDataItem();
                    if (orderDataItem != null) {
                        List<NewOrderProduct> products = orderDataItem.getProducts();
                        if (products != null && !products.isEmpty()) {
                            for (int j = 0; j < products.size(); j++) {
                                tempProducts = new com.alibaba.fastjson.JSONObject();
                                // As with confirm items, getProductId must not be null here,
                                // because the split sits outside the try.
                                String[] mPid = products.get(j).getProductId().split("\\|");
                                try {
                                    if (mPid.length > 1) {
                                        tempProducts.put("ProductId",
                                                (mPid[0] == null ? "" : mPid[0] + ""));
                                        tempProducts.put("VariantId",
                                                (mPid[1] == null ? "" : mPid[1]));
                                    } else {
                                        tempProducts.put("ProductId",
                                                (mPid[0] == null ? "" : mPid[0] + ""));
                                        tempProducts.put("VariantId", "");
                                    }
                                } catch (Exception e) {
                                    DTReportAPI.s(e, null);
                                    e.printStackTrace();
                                }
                                tempProducts.put("Quantity", products.get(j).getCount());
                                tempProducts.put("ActivityId",
                                        (!TextUtil.isBlankText(
                                                products.get(j).getActivityId()) ? products
                                                .get(j).getActivityId() : null));
                                tempProducts.put("ActivityType", null);
                                tempProducts.put("Car", "");
                                tempProducts.put("ServiceId", "");
                                tempProducts.put("InstallShopId", "0");
                                mProductsArray.add(tempProducts);
                            }
                        }

                        // Tire install services follow the same rules as confirm-item install
                        // services, except that they are added whether or not the order is an
                        // install order.
                        List<NewInstallService> installServices = orderDataItem.getInstallServices();
                        if (installServices != null && !installServices.isEmpty()) {
                            for (int j = 0; j < installServices.size(); j++) {
                                tempProducts = new com.alibaba.fastjson.JSONObject();
                                if (installServices.get(j).getServiceId() != null) {
                                    String[] mPid = installServices.get(j).getServiceId()
                                            .split("\\|");
                                    try {
                                        if (mPid.length > 1) {
                                            tempProducts.put("ProductId",
                                                    (mPid[0] == null ? "" : mPid[0] + ""));
                                            tempProducts.put("VariantId",
                                                    (mPid[1] == null ? "" : mPid[1]));
                                        } else {
                                            tempProducts.put("ProductId",
                                                    (mPid[0] == null ? "" : mPid[0] + ""));
                                            tempProducts.put("VariantId", "");
                                        }
                                    } catch (Exception e) {
                                        DTReportAPI.s(e, null);
                                        e.printStackTrace();
                                    }
                                    tempProducts.put("Quantity", installServices.get(j).getCount());
                                    tempProducts.put("ActivityId", null);
                                    tempProducts.put("ActivityType", null);
                                    tempProducts.put("Car", "");
                                    tempProducts.put("ServiceId", "");
                                    tempProducts.put("InstallShopId", "0");
                                    mProductsArray.add(tempProducts);
                                }
                            }
                        }
                    }
                }

                //组装现场轮胎保养优惠券参数
                OrderMaintenanceService orderMaintenanceService = request.orderMaintenanceService;
                // On-site maintenance contributes only install services, and also without an
                // isInstall check.
                if (orderMaintenanceService != null) {
                    List<NewInstallService> installServices = orderMaintenanceService.getInstallServices();
                    if (installServices != null && !installServices.isEmpty()) {
                        for (int j = 0; j < installServices.size(); j++) {
                            tempProducts = new com.alibaba.fastjson.JSONObject();
                            if (installServices.get(j).getServiceId() != null) {
                                String[] mPid = installServices.get(j).getServiceId().split("\\|");
                                try {
                                    if (mPid.length > 1) {
                                        tempProducts.put("ProductId",
                                                (mPid[0] == null ? "" : mPid[0] + ""));
                                        tempProducts.put("VariantId",
                                                (mPid[1] == null ? "" : mPid[1]));
                                    } else {
                                        tempProducts.put("ProductId",
                                                (mPid[0] == null ? "" : mPid[0] + ""));
                                        tempProducts.put("VariantId", "");
                                    }
                                } catch (Exception e) {
                                    DTReportAPI.s(e, null);
                                    e.printStackTrace();
                                }
                                tempProducts.put("Quantity", installServices.get(j).getCount());
                                tempProducts.put("ActivityId", null);
                                tempProducts.put("ActivityType", null);
                                tempProducts.put("Car", "");
                                tempProducts.put("ServiceId", "");
                                tempProducts.put("InstallShopId", "0");
                                mProductsArray.add(tempProducts);
                            }
                        }
                    }
                }

                // products is put before the MaintainProducts step, so it is present even if that
                // step throws.
                mHashMap.put("products", "" + mProductsArray.toString());
                // MaintainProducts is built much as in fetchMaintainForCarProduct, with two
                // differences. Any non-blank product activityId is kept, whatever the discount
                // flag says. Product entries are not checked for null, so a null entry throws
                // inside this try; MaintainProducts is then left out, while the rest of the map is
                // still filled. No flat per-package products map is built here.
                try {
                    List<PackageOrderType> mPackageOrderTypes = request.packageOrderTypes;
                    JSONArray maintainProductsJsonArray = new JSONArray();//保养方式
                    PackageOrderType packageOrderType;
                    if (mPackageOrderTypes != null && !mPackageOrderTypes.isEmpty()) {
                        for (int i = 0, ps = mPackageOrderTypes.size(); i < ps; i++) {
                            JSONObject bYItemsData = new JSONObject();
                            packageOrderType = mPackageOrderTypes.get(i);
                            bYItemsData.put("PackageType", TextUtil.nullToEmpty(packageOrderType.getPackageType()));
                            bYItemsData.put("PackageName", TextUtil.nullToEmpty(packageOrderType.getPackageName()));
                            List<OrderType> maintainProducts = packageOrderType.getItems();
                            if (maintainProducts != null && !maintainProducts.isEmpty()) {
                                OrderType orderTypeInfo;
                                JSONObject bYProductsData;
                                JSONObject tempProduct;
                                JSONArray nowArray;
                                JSONArray module = new JSONArray();
                                for (int k = 0, cc = maintainProducts.size(); k < cc; k++) {
                                    orderTypeInfo = maintainProducts.get(k);
                                    List<OrderProductNew> orderProductNews = orderTypeInfo.getProducts();
                                    if (orderProductNews != null && !orderProductNews.isEmpty()) {
                                        OrderProductNew mOrderProductNew;
                                        bYProductsData = new JSONObject();
                                        nowArray = new JSONArray();
                                        String BaoYangType = TextUtil.nullToEmpty(orderTypeInfo.getBaoYangType());
                                        String BaoYangName = TextUtil.nullToEmpty(orderTypeInfo.getBaoYangName());
                                        bYProductsData.put("BaoYangType", BaoYangType);
                                        bYProductsData.put("BaoYangName", BaoYangName);
                                        for (int j = 0, cs = orderProductNews.size(); j < cs; j++) {
                                            mOrderProductNew = orderProductNews.get(j);
                                            tempProduct = new JSONObject();
                                            tempProduct.put("productId", TextUtil.nullToEmpty(mOrderProductNew.getItem()));
                                            tempProduct.put("count", TextUtil.parseIntegerSafe(mOrderProductNew.getCount()));
                                            if (!TextUtil.isBlankText(mOrderProductNew.getActivityId())) {
                                                tempProduct.put("activityId", TextUtil.nullToEmpty(mOrderProductNew.getActivityId()));
                                            }
                                            if (!TextUtil.isBlankText(mOrderProductNew.getActivityType())) {
                                                tempProduct.put("activityType", TextUtil.nullToEmpty(mOrderProductNew.getActivityType()));
                                            }
                                            nowArray.put(tempProduct);
                                        }
                                        bYProductsData.put("Products", nowArray);
                                        module.put(bYProductsData);
                                    }
                                }
                                // Here BaoYangItems holds the per-item groups, each with its own
                                // Products list.
                                bYItemsData.put("BaoYangItems", module);
                                maintainProductsJsonArray.put(bYItemsData);
                            }
                        }
                        mHashMap.put("MaintainProducts", maintainProductsJsonArray.toString());
                    }
                } catch (Exception e) {
                    DTReportAPI.s(e, null);
                    e.printStackTrace();
                }
                // The vehicle fields are sent as separate top-level keys, and only when a car is
                // set; a null car leaves all five keys out.
                PriviRaDetailModel car = request.car;
                if (car != null) {
                    mHashMap.put("VehicleID", TextUtil.nullToEmpty(car.getVehicleID()));
                    mHashMap.put("PaiLiang", TextUtil.nullToEmpty(car.getPaiLiang()));
                    mHashMap.put("Nian", TextUtil.nullToEmpty(car.getNian()));
                    mHashMap.put("LiYangID", TextUtil.nullToEmpty(car.getLiYangID()));
                    mHashMap.put("TID", TextUtil.nullToEmpty(car.getTID()));
                }
                // Install orders add shopId, with "0" for a blank id, and cityId. Non-install
                // orders send neither. Unlike fetchMaintainForCarProduct, no provinceId is sent in
                // either case, and the location keys here are lower-case province and city.
                if (request.isInstall) {
                    if (!TextUtil.isBlankText(request.shopId)) {
                        mHashMap.put("shopId", request.shopId);
                    } else {
                        mHashMap.put("shopId", "0");
                    }
                    mHashMap.put("cityId", request.cityId + "");
                }
                mHashMap.put("province", TextUtil.nullToEmpty(request.province));
                mHashMap.put("city", TextUtil.nullToEmpty(request.city));
                mHashMap.put("ordertype", request.orderType);
                mHashMap.put("UserID", request.userId);
                mHashMap.put("isInstall", String.valueOf(request.isInstall));
                // pageIndex and the channel value are put straight into the map here, because this
                // call does not go through createServiceWith.
                mHashMap.put("pageIndex", String.valueOf(request.pageIndex));
                mHashMap.put("Channel", "8手机");
                // A payMethod of 0 leaves the key out, 4 is sent as "1", and any other non-zero
                // value is sent as "2". For example, payMethod 3 sends "2".
                if (request.payMethod != 0) {
                    mHashMap.put("payMethod", request.payMethod == 4 ? "1" : "2");
                }
                // activityId follows the same priority as in fetchMaintainForCarProduct: the
                // discount activity first, then the maintenance id, then the request's activity
                // id.
                if (!TextUtil.isBlankText(request.maintenanceDiscountAcid)) {
                    mHashMap.put("activityId", request.maintenanceDiscountAcid);
                } else if (!TextUtil.isBlankText(request.MaintenanceId)) {
                    mHashMap.put("activityId", request.MaintenanceId);
                } else if (!TextUtil.isBlankText(request.activityId)) {
                    mHashMap.put("activityId", request.activityId);
                }
            }

            // The map reaches getCouponList even when it was left empty because there were no
            // confirm items.
            return RetrofitManager.getInstance(1)
                    .createService(OrderInfoAllLoadService.class)
                    .getCouponList(mHashMap)
                    .compose(BaseObserverSchedulers.applySchedulers(activity))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
        return null;
    }

    /**
     * Returns the deduction-amount call with an Object map, so orderPrice stays a double.
     * orderPrice and orderType are sent only when orderPrice is above zero; at zero or below, the
     * call goes out with an empty map. The activity is used only in the null check: this chain
     * sets its own threading with subscribeOn io and observeOn main thread, instead of composing
     * applySchedulers.
     */
    @Override
    public Observable<DeductionAmount> fetchDeductionAmount(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity != null && request != null) {
            HashMap<String, Object> mParams = new HashMap<>(0);
            double orderPrice = request.orderPrice;
            if (orderPrice > 0) {
                mParams.put("orderPrice", orderPrice);
                mParams.put("orderType", request.orderType);
            }
            return RetrofitManager.getInstance(1)
                    .createService(OrderInfoAllLoadService.class)
                    .getDeductionAmount(mParams)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
        return null;
    }

    /**
     * Returns the delivery-fee call, built from location, shop and product type. The install flag
     * is sent twice, under isInstall and isShopInstall, always with the same value. shopId, "0"
     * when blank, is sent only for install orders. productType is turned into a string by
     * concatenation. As in fetchDeductionAmount, the activity only gates the call, and the
     * threading is set directly.
     */
    @Override
    public Observable<ResponseBody> fetchDeliveryFee(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity != null && request != null) {
            HashMap<String, String> labels = new HashMap<>(0);
            labels.put("Province", TextUtil.nullToEmpty(request.province));
            labels.put("City", TextUtil.nullToEmpty(request.city));
            if (request.isInstall) {
                if (!TextUtil.isBlankText(request.shopId)) {
                    labels.put("shopId", request.shopId);
                } else {
                    labels.put("shopId", "0");
                }
            }
            labels.put("isInstall", String.valueOf(request.isInstall));
            labels.put("productType", request.productType + "");
            labels.put("isShopInstall", String.valueOf(request.isInstall));
            return RetrofitManager.getInstance(1)
                    .createService(OrderInfoAllLoadService.class)
                    .getGradeDeliveryFee(labels)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
        return null;
    }

    /**
     * Returns the arrival-time call. Only when orderType is BaoYang does it add the pids string,
     * isBook and the Products count map; other order types send the shop and location keys alone.
     * orderType must not be null, because equals is called on it. A BaoYang request with null
     * confirmOrderDataItems also returns null, the same result as a null activity or request.
     */
    @Override
    public Observable<OrderArriveTimeData> fetchArriveTime(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity != null && request != null) {
            JSONObject mJsonObject;
            StringBuilder builder = new StringBuilder();
            HashMap<String, String> mHashMap = new HashMap<>(0);
            if (request.orderType.equals("BaoYang")) {
                List<FirmOrderDataItem> mFirmOrderDataItems = request.confirmOrderDataItems;
                if (null == mFirmOrderDataItems) {
                    return null;
                }
                // If this step throws, the exception is handed to DTReportAPI.s and printed, and
                // the call still goes out. pids, isBook and Products are all put at the end of the
                // try, so none of them is sent in that case.
                try {
                    mJsonObject = new JSONObject();
                    List<NewOrderProduct> mNewOrderProducts;
                    List<NewOrderProductGifts> mNewOrderProductGifts;
                    FirmOrderDataItem mFirmOrderData;
                    for (int i = 0; i < mFirmOrderDataItems.size(); i++) {
                        mFirmOrderData = mFirmOrderDataItems.get(i);
                        mNewOrderProducts = mFirmOrderData.getProducts();
                        mNewOrderProductGifts = mFirmOrderData.getGifts();
                        if (mNewOrderProducts != null && !mNewOrderProducts.isEmpty()) {
                            for (int n = 0; n < mNewOrderProducts.size(); n++) {
                                // A blank product id is left out of pids, but the put below still
                                // runs for it. A null id reaches JSONObject.put, which throws for
                                // a null name, and the catch then drops the whole JSON step.
                                if (!TextUtil.isBlankText(mNewOrderProducts.get(n).getProductId())) {
                                    // The separator goes after every product except the last in
                                    // its list. The first gift or tire id then supplies the ";"
                                    // that joins it to the products, and a product that follows
                                    // an earlier id without one gets a leading ";".
                                    if (builder.length() > 0 && builder.charAt(builder.length() - 1) != ';') {
                                        builder.append(";");
                                    }
                                    // For example, one item with products A and B followed by a
                                    // gift G builds A; then A;B then A;B;G. A second item with
                                    // product C then adds ;C, giving A;B;G;C.
                                    if (n == mNewOrderProducts.size() - 1) {
                                        builder.append(TextUtil.nullToEmpty(mNewOrderProducts.get(n).getProductId()));
                                    } else {
                                        builder.append(TextUtil.nullToEmpty(mNewOrderProducts.get(n)
                                                .getProductId()) + ";");
                                    }
                                }
                                // Products maps each id to its count. A repeated id keeps only the
                                // count put last, and this includes a gift that shares a product's
                                // id.
                                mJsonObject.put(mNewOrderProducts.get(n).getProductId(),
                                        mNewOrderProducts.get(n).getCount());
                            }
                        }
                        // Gift counts are always written to Products, while only non-blank gift
                        // ids are added to pids, each with a leading ";".
                        if (mNewOrderProductGifts != null && !mNewOrderProductGifts.isEmpty()) {
                            for (int n = 0; n < mNewOrderProductGifts.size(); n++) {
                                mJsonObject.put(mNewOrderProductGifts.get(n).getProductId(),
                                        mNewOrderProductGifts.get(n).getCount());
                                if (!TextUtil.isBlankText(mNewOrderProductGifts.get(n)
                                        .getProductId())) {
                                    builder.append(";" + TextUtil.nullToEmpty(mNewOrderProductGifts.get(n)
                                            .getProductId()));
                                }
                            }
                        }

                    }
                    //组装保养套餐参数
                    NewMaintenanceCare care = request.maintenanceCare;
                    // Maintenance care contributes its gifts here, not its install services as in
                    // the coupon call, and only when mHeadIsMain is true.
                    if (null != care && request.mHeadIsMain) {
                        List<NewOrderProductGifts> cgifts = care.getGifts();
                        if (cgifts != null && !cgifts.isEmpty()) {
                            for (int n = 0; n < cgifts.size(); n++) {
                                mJsonObject.put(cgifts.get(n).getProductId(), cgifts.get(n)
                                        .getCount());
                                if (!TextUtil.isBlankText(cgifts.get(n).getProductId())) {
                                    builder.append(";" + cgifts.get(n).getProductId());
                                }
                            }
                        }
                    }

                    //组装轮胎参数
                    MaintainOptionalsTire maintainOptionalsTire = request.maintainOptionalsTire;
                    // Tire products with a blank id are left out of both Products and pids.
                    // Confirm-item products, by contrast, still write their count when the id is
                    // blank.
                    if (maintainOptionalsTire != null) {
                        FirmOrderDataItem orderDataItem = maintainOptionalsTire.getOrderDataItem();
                        if (orderDataItem != null) {
                            List<NewOrderProduct> products = orderDataItem.getProducts();
                            if (products != null && !products.isEmpty()) {
                                for (int n = 0; n < products.size(); n++) {
                                    String pid = products.get(n).getProductId();
                                    int count = products.get(n).getCount();
                                    if (!TextUtil.isBlankText(pid)) {
                                        mJsonObject.put(pid, count);
                                        builder.append(";" + pid);

                                    }
                                }
                            }
                        }
                    }

                    if (!";".equals(builder.toString()) || !";;".equals(builder.toString())) {
                        mHashMap.put("pids", "" + builder.toString());
                    }
                    // isBook is always "true" for BaoYang requests.
                    mHashMap.put("isBook", "true");
                    mHashMap.put("Products", mJsonObject.toString());
                } catch (Exception e) {
                    DTReportAPI.s(e, null);
                    e.printStackTrace();
                }
            }
            if (request.isInstall) {
                if (!TextUtil.isBlankText(request.shopId)) {
                    mHashMap.put("shopId", request.shopId);
                } else {
                    mHashMap.put("shopId", "0");
                }
            }
            // Shop and location keys are added for every order type. Province is capitalised here
            // while city and district are lower case, which differs from the other builders in
            // this class.
            mHashMap.put("isInstall", String.valueOf(request.isInstall));
            mHashMap.put("Province", TextUtil.nullToEmpty(request.province));
            mHashMap.put("city", TextUtil.nullToEmpty(request.city));
            mHashMap.put("district", TextUtil.nullToEmpty(request.district));
            // Here createServiceWith receives the key "type" with request.type, instead of the
            // channel pair used by the other calls.
            return RetrofitServiceHelper.createServiceWith(mHashMap, "type", request.type, 1, OrderInfoAllLoadService.class)
                    .getGetArriveTime(mHashMap)
                    .compose(BaseObserverSchedulers.applySchedulers(activity))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
        return null;
    }

    /**
     * Returns the region lookup for a full address. Address is always put, even when it is null,
     * while DistrictId is sent only when districtId is not -1. As in fetchMaintainForCarProduct,
     * the channel pair goes through createServiceWith.
     */
    @Override
    public Observable<RegionByAddress> fetchRegionByAddress(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity != null && request != null) {
            HashMap<String, Object> mParams = new HashMap<>(0);
            mParams.put("Address", request.completeAddress);
            if (request.districtId != -1) {
                mParams.put("DistrictId", request.districtId);
            }
            return RetrofitServiceHelper.createServiceWith(mParams, "Channel", "8手机", 1, OrderInfoAllLoadService.class)
                    .getRegionByAddress(mParams)
                    .compose(BaseObserverSchedulers.applySchedulers(activity))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
        return null;
    }

    /**
     * Returns the coupon-list call for easy-maintenance packages, sent as a JSON body. The body
     * lists each package with its products and install services, then the car, shop id, page
     * index, pay method and channel. Unlike most calls here, the chain adds no observeOn of its
     * own, so the delivery thread is whatever applySchedulers sets.
     */
    @Override
    public Observable<OrderCouponData> fetchOrderCouponData(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity != null && request != null) {
            JSONObject mJsonObject = new JSONObject();
            JSONObject tempData;
            JSONObject tempProduct;
            try {
                List<EasyMaintPackage> mPackages = request.easyMaintenancePackages;
                // packages is put only when the list is non-empty. Null packages are skipped, so a
                // list holding only nulls gives an empty packages array.
                if (mPackages != null && !mPackages.isEmpty()) {
                    //packages
                    JSONArray mPackageArr = new JSONArray();
                    for (int m = 0, pcg = mPackages.size(); m < pcg; m++) {
                        EasyMaintPackage mEasyMaintPackage = mPackages.get(m);
                        if (mEasyMaintPackage != null) {
                            tempData = new JSONObject();
                            String packageId = TextUtil.nullToEmpty(mEasyMaintPackage.getEasyPackageId());
                            double price = mEasyMaintPackage.getPrice();
                            tempData.put("packageId", packageId);
                            tempData.put("price", price);

                            //packageProducts
                            JSONArray mPackProductArr = new JSONArray();
                            List<EasyMaintPackageProduct> mPackageProducts = mEasyMaintPackage.getPackageProducts();
                            if (mPackageProducts != null && !mPackageProducts.isEmpty()) {
                                EasyMaintPackageProduct mEasyMaintPackageProduct;
                                for (int m1 = 0, pcn = mPackageProducts.size(); m1 < pcn; m1++) {
                                    mEasyMaintPackageProduct = mPackageProducts.get(m1);
                                    if (mEasyMaintPackageProduct != null) {
                                        tempProduct = new JSONObject();
                                        tempProduct.put("maintenanceType",
                                                TextUtil.nullToEmpty(mEasyMaintPackageProduct.getMaintenanceType()));
                                        tempProduct.put("packageType",
                                                TextUtil.nullToEmpty(mEasyMaintPackageProduct.getPackageType()));
                                        tempProduct.put("productId",
                                                TextUtil.nullToEmpty(mEasyMaintPackageProduct.getProductId()));
                                        tempProduct.put("price", mEasyMaintPackageProduct.getPrice());
                                        tempProduct.put("count", mEasyMaintPackageProduct.getCount());
                                        mPackProductArr.put(tempProduct);
                                    }
                                }
                            }
                            // packageProducts and installServices are put only when they hold at
                            // least one entry, so a package with neither is sent as packageId and
                            // price alone.
                            if (mPackProductArr.length() > 0) {
                                tempData.put("packageProducts", mPackProductArr);
                            }

                            //installServices
                            JSONArray mInstallServices = new JSONArray();
                            List<EasyMaintInstallService> mEasyMaintInstallServices = mEasyMaintPackage.getInstallServices();
                            if (mEasyMaintInstallServices != null &&
                                    !mEasyMaintInstallServices.isEmpty()) {
                                EasyMaintInstallService maintInstallService;
                                for (int m1 = 0, tlc = mEasyMaintInstallServices.size(); m1 < tlc; m1++) {
                                    maintInstallService = mEasyMaintInstallServices.get(m1);
                                    if (maintInstallService != null) {
                                        tempProduct = new JSONObject();
                                        tempProduct.put("packageType",
                                                TextUtil.nullToEmpty(maintInstallService.getPackageType()));
                                        tempProduct.put("productId",
                                                TextUtil.nullToEmpty(maintInstallService.getProductId()));
                                        tempProduct.put("price", maintInstallService.getPrice());
                                        tempProduct.put("count", maintInstallService.getCount());
                                        mInstallServices.put(tempProduct);
                                    }
                                }
                            }
                            if (mInstallServices.length() > 0) {
                                tempData.put("installServices", mInstallServices);
                            }

                            mPackageArr.put(tempData);
                        }
                    }
                    mJsonObject.put("packages", mPackageArr);
                }

                PriviRaDetailModel car = request.car;
                JSONObject mTempJson = new JSONObject();
                if (null != car) {
                    mTempJson.put("nian", car.getNian());
                    mTempJson.put("tid", car.getTID());
                    mTempJson.put("vehicleId", car.getVehicleID());
                    mTempJson.put("paiLiang", car.getPaiLiang());
                    mTempJson.put("brand", car.getBrand());
                    mTempJson.put("totalMileage", car.getTripDistance());

                    if (!TextUtil.isBlankText(car.getPropertyList())) {
                        // The car's property list is JSON text that Gson reads into PropertyList
                        // objects; they are written back with the keys property and propertyValue.
                        // If the text does not parse, Gson throws, and the catch skips vehicle and
                        // every key after it, including shopId, pageIndex, payMethod and channel.
                        List<PropertyList> propertyLists = new Gson().fromJson(car.getPropertyList(),
                                new com.google.gson.reflect.TypeToken<List<PropertyList>>() {
                                }.getType());
                        JSONArray propertiesArray = new JSONArray();
                        PropertyList propertyList;
                        if (propertyLists != null && !propertyLists.isEmpty()) {
                            for (int n = 0, lc = propertyLists.size(); n < lc; n++) {
                                propertyList = propertyLists.get(n);
                                if (propertyList != null) {
                                    tempData = new JSONObject();
                                    tempData.put("property", propertyList.getPropertyKey());
                                    tempData.put("propertyValue", propertyList.getPropertyValue());
                                    propertiesArray.put(tempData);
                                }
                            }
                        }
                        if (propertiesArray.length() > 0) {
                            mTempJson.put("properties", propertiesArray);
                        }
                    }
                    // vehicle is stored as the string form of the car object, so it travels as
                    // nested JSON text, not as a nested object. fetchTireShopDefaultInfo sends the
                    // same car data as an object.
                    mJsonObject.put("vehicle", mTempJson.toString());
                }

                if (!TextUtil.isBlankText(request.shopId)) {
                    // shopId is converted to an integer here, while the other builders send it as
                    // a string.
                    mJsonObject.put("shopId", TextUtil.parseIntegerSafe(request.shopId));
                }
                mJsonObject.put("pageIndex", request.pageIndex);
                // payMethod is always sent here: 4 becomes 1, and anything else, 0 included,
                // becomes 2. fetchConfirmCouponData, by contrast, leaves the key out for 0.
                mJsonObject.put("payMethod", request.payMethod == 4 ? 1 : 2);
                mJsonObject.put("channel", "8手机");
            } catch (Exception e) {
                DTReportAPI.s(e, null);
                e.printStackTrace();
            }

            //创建 RequestBody，用于封装 请求RequestBody
            RequestBody mBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    mJsonObject.toString());
            return RetrofitManager.getInstance(8)
                    .createService(OrderInfoAllLoadService.class)
                    .getMaintenanceEasyCouponList(mBody)
                    .compose(BaseObserverSchedulers.applySchedulers(activity));
        }
        return null;
    }

    /**
     * Sends the single-maintenance order-creation call with the JSON from
     * request.getMaintenanceSingleSubmitParams. The callback receives that same object, not a
     * copy. The body is serialized only after the callback returns, so any change the callback
     * makes is included in what is sent.
     */
    @Override
    public Observable<ResponseBody> fetchTireDefaultInfo(BaseRxActivity activity, CreateOrderRequest request,
                                                ParamsCallback callback) {
        if (activity != null && request != null) {
            JSONObject mJsonObject =
                    request.getMaintenanceSingleSubmitParams(request);
            if (callback != null) {
                callback.onResult(mJsonObject);
            }
            //创建 RequestBody，用于封装 请求RequestBody
            RequestBody mBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    mJsonObject.toString());
            return RetrofitManager.getInstance(9)
                    .createService(OrderInfoAllLoadService.class)
                    .getCreateMaintainSingleOrder(mBody)
                    .compose(BaseObserverSchedulers.applySchedulers(activity))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
        return null;
    }

    /**
     * Returns the firm-order call for easy-maintenance packages as a JSON body. Packages are built
     * exactly as in fetchOrderCouponData, with three differences. The car is sent as a nested
     * object whose properties are the stored JSON array, passed through unchanged. shopId stays a
     * string. No page index or pay method is sent.
     */
    @Override
    public Observable<ResponseBody> fetchTireShopDefaultInfo(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity != null && request != null) {
            JSONObject mJsonObject = new JSONObject();
            JSONObject tempData;
            JSONObject tempProduct;
            try {
                List<EasyMaintPackage> mPackages = request.easyMaintenancePackages;
                if (mPackages != null && !mPackages.isEmpty()) {
                    //packages
                    JSONArray mPackageArr = new JSONArray();
                    for (int k = 0, ac = mPackages.size(); k < ac; k++) {
                        EasyMaintPackage mEasyMaintPackage = mPackages.get(k);
                        if (mEasyMaintPackage != null) {
                            tempData = new JSONObject();
                            String packageId = TextUtil.nullToEmpty(mEasyMaintPackage.getEasyPackageId());
                            double price = mEasyMaintPackage.getPrice();
                            tempData.put("packageId", packageId);
                            tempData.put("price", price);

                            //packageProducts
                            JSONArray mPackProductArr = new JSONArray();
                            List<EasyMaintPackageProduct> mPackageProducts = mEasyMaintPackage.getPackageProducts();
                            if (mPackageProducts != null && !mPackageProducts.isEmpty()) {
                                EasyMaintPackageProduct mEasyMaintPackageProduct;
                                for (int m1 = 0, pcn = mPackageProducts.size(); m1 < pcn; m1++) {
                                    mEasyMaintPackageProduct = mPackageProducts.get(m1);
                                    if (mEasyMaintPackageProduct != null) {
                                        tempProduct = new JSONObject();
                                        tempProduct.put("maintenanceType",
                                                TextUtil.nullToEmpty(mEasyMaintPackageProduct.getMaintenanceType()));
                                        tempProduct.put("packageType",
                                                TextUtil.nullToEmpty(mEasyMaintPackageProduct.getPackageType()));
                                        tempProduct.put("productId",
                                                TextUtil.nullToEmpty(mEasyMaintPackageProduct.getProductId()));
                                        tempProduct.put("price", mEasyMaintPackageProduct.getPrice());
                                        tempProduct.put("count", mEasyMaintPackageProduct.getCount());
                                        mPackProductArr.put(tempProduct);
                                    }
                                }
                            }
                            if (mPackProductArr.length() > 0) {
                                tempData.put("packageProducts", mPackProductArr);
                            }

                            //installServices
                            JSONArray mInstallServices = new JSONArray();
                            List<EasyMaintInstallService> mEasyMaintInstallServices = mEasyMaintPackage.getInstallServices();
                            if (mEasyMaintInstallServices != null &&
                                    !mEasyMaintInstallServices.isEmpty()) {
                                EasyMaintInstallService maintInstallService;
                                for (int m1 = 0, tlc = mEasyMaintInstallServices.size(); m1 < tlc; m1++) {
                                    maintInstallService = mEasyMaintInstallServices.get(m1);
                                    if (maintInstallService != null) {
                                        tempProduct = new JSONObject();
                                        tempProduct.put("packageType",
                                                TextUtil.nullToEmpty(maintInstallService.getPackageType()));
                                        tempProduct.put("productId",
                                                TextUtil.nullToEmpty(maintInstallService.getProductId()));
                                        tempProduct.put("price", maintInstallService.getPrice());
                                        tempProduct.put("count", maintInstallService.getCount());
                                        mInstallServices.put(tempProduct);
                                    }
                                }
                            }
                            if (mInstallServices.length() > 0) {
                                tempData.put("installServices", mInstallServices);
                            }

                            mPackageArr.put(tempData);
                        }
                    }
                    mJsonObject.put("packages", mPackageArr);
                }

                PriviRaDetailModel car = request.car;
                JSONObject mTempJson = new JSONObject();
                if (null != car) {
                    mTempJson.put("nian", car.getNian());
                    mTempJson.put("tid", car.getTID());
                    mTempJson.put("vehicleId", car.getVehicleID());
                    mTempJson.put("paiLiang", car.getPaiLiang());
                    mTempJson.put("brand", car.getBrand());
                    mTempJson.put("totalMileage", car.getTripDistance());

                    if (!TextUtil.isBlankText(car.getPropertyList())) {
                        // The property list must be JSON array text. org.json throws on anything
                        // else, and the catch then skips vehicle, shopId and channel.
                        JSONArray propertiesArray = new JSONArray(car.getPropertyList());
                        if (propertiesArray.length() > 0) {
                            mTempJson.put("properties", propertiesArray);
                        }
                    }
                    mJsonObject.put("vehicle", mTempJson);
                }

                if (!TextUtil.isBlankText(request.shopId)) {
                    mJsonObject.put("shopId", request.shopId);
                }
                mJsonObject.put("channel", "8手机");
            } catch (Exception e) {
                DTReportAPI.s(e, null);
                e.printStackTrace();
            }

            //创建 RequestBody，用于封装 请求RequestBody
            RequestBody mBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    mJsonObject.toString());
            // No observeOn is added here either, so delivery follows applySchedulers alone.
            return RetrofitManager.getInstance(1)
                    .createService(OrderInfoAllLoadService.class)
                    .getFirmOrderDataEasyCarProductMaintain(mBody)
                    .compose(BaseObserverSchedulers.applySchedulers(activity));
        }
        return null;
    }

    /**
     * Creates an easy-maintenance order from the same getOrderParams result as
     * submitOrderWithExtra. Here it is sent as a JSON body to getCreateMaintainEasyOrder, not in a
     * jsonStr form field. The callback again gets an org.json object wrapped from the fastjson map
     * before the body is built.
     */
    @Override
    public Observable<OrderCreateOrderData> createOrderWithExtra(
            BaseRxActivity activity,
            CreateOrderRequest request,
            ParamsCallback callback) {
        if (activity != null && request != null) {
            com.alibaba.fastjson.JSONObject mJsonObject = request.getOrderParams(request, request.orderType);
            if (callback != null) {
                callback.onResult(new JSONObject(mJsonObject));
            }
            //创建 RequestBody，用于封装 请求RequestBody
            RequestBody mBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    mJsonObject.toString());
            return RetrofitManager.getInstance(1)
                    .createService(OrderInfoAllLoadService.class)
                    .getCreateMaintainEasyOrder(mBody)
                    .compose(BaseObserverSchedulers.applySchedulers(activity))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
        return null;
    }

    /**
     * Returns the insurance-option call as a JSON body. It flattens products, install services and
     * gifts into one products array, and every entry carries packageType, productId, price as a
     * double, count and productType. All parts of that array, including the maintenance-care, tire
     * and on-site entries, are built only when confirmOrderDataItems is non-empty. Otherwise no
     * products key is sent.
     */
    @Override
    public Observable<MaintenanceInsurance> fetchMaintenanceInsurance(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity != null && request != null) {
            JSONObject mJsonObject = new JSONObject();
            try {
                JSONArray mExtrasArray = new JSONArray();
                JSONObject tempExtras;
                List<FirmOrderDataItem> mFirmOrderDataItems = request.confirmOrderDataItems;
                String packageType, productId, productType, price;
                if (mFirmOrderDataItems != null && !mFirmOrderDataItems.isEmpty()) {
                    for (int i = 0, fc = mFirmOrderDataItems.size(); i < fc; i++) {
                        FirmOrderDataItem mFirmOrderData = mFirmOrderDataItems.get(i);
                        if (mFirmOrderData != null) {
                            // packageType is read once per confirm item and stamped on that item's
                            // products, install services and gifts. Entries from the later sources
                            // set it to an empty string.
                            packageType = mFirmOrderData.getPackageType();
                            mFirmOrderData.getPackageName();

                            //产品
                            List<NewOrderProduct> products = mFirmOrderData.getProducts();
                            if (products != null && !products.isEmpty()) {
                                for (int o = 0, pc = products.size(); o < pc; o++) {
                                    NewOrderProduct mNewOrderProduct = products.get(o);
                                    if (mNewOrderProduct != null) {
                                        tempExtras = new JSONObject();
                                        productId = mNewOrderProduct.getProductId();
                                        productType = mNewOrderProduct.getProductType();
                                        int count = mNewOrderProduct.getCount();
                                        price = mNewOrderProduct.getPrice();
                                        // The price string goes through
                                        // TextUtil.parseDoubleOrZero, so the body carries a number
                                        // rather than text.
                                        double doublePrice = TextUtil.parseDoubleOrZero(price);
                                        tempExtras.put("packageType", packageType);
                                        tempExtras.put("productId", productId);
                                        tempExtras.put("price", doublePrice);
                                        tempExtras.put("count", count);
                                        // A blank product type falls back by source: product for
                                        // products, installService for install services and gift
                                        // for gifts.
                                        productType = !TextUtil.isBlankText(productType) ? productType : "product";
                                        tempExtras.put("productType", productType);
                                        mExtrasArray.put(tempExtras);
                                    }
                                }
                            }
                            //安装费
                            List<NewInstallService> mNewInstallServices = mFirmOrderData.getInstallServices();
                            if (mNewInstallServices != null && !mNewInstallServices.isEmpty()) {
                                NewInstallService mNewInstallService;
                                for (int o = 0, ic = mNewInstallServices.size(); o < ic; o++) {
                                    mNewInstallService = mNewInstallServices.get(o);
                                    if (mNewInstallService != null) {
                                        tempExtras = new JSONObject();
                                        // An install service is identified by its productId when
                                        // that is non-blank, and by its serviceId otherwise. For
                                        // example, an empty productId and a serviceId of S9 give
                                        // productId S9.
                                        productId = !TextUtil.isBlankText(mNewInstallService.getProductId()) ? mNewInstallService.getProductId() : TextUtil.nullToEmpty(mNewInstallService.getServiceId());
                                        productType = mNewInstallService.getProductType();
                                        int count = mNewInstallService.getCount();
                                        price = mNewInstallService.getPrice();
                                        double doublePrice = TextUtil.parseDoubleOrZero(price);
                                        tempExtras.put("packageType", packageType);
                                        tempExtras.put("productId", productId);
                                        tempExtras.put("price", doublePrice);
                                        tempExtras.put("count", count);
                                        productType = !TextUtil.isBlankText(productType) ? productType : "installService";
                                        tempExtras.put("productType", productType);
                                        mExtrasArray.put(tempExtras);
                                    }
                                }
                            }
                            //赠品
                            List<NewOrderProductGifts> mNewOrderProductsGifts = mFirmOrderData.getGifts();
                            if (mNewOrderProductsGifts != null && !mNewOrderProductsGifts.isEmpty()) {
                                NewOrderProductGifts newOrderProductGift;
                                for (int o = 0, gc = mNewOrderProductsGifts.size(); o < gc; o++) {
                                    newOrderProductGift = mNewOrderProductsGifts.get(o);
                                    if (newOrderProductGift != null) {
                                        tempExtras = new JSONObject();
                                        productId = newOrderProductGift.getProductId();
                                        productType = newOrderProductGift.getProductType();
                                        int count = newOrderProductGift.getCount();
                                        price = newOrderProductGift.getPrice();
                                        double doublePrice = TextUtil.parseDoubleOrZero(price);
                                        tempExtras.put("packageType", packageType);
                                        tempExtras.put("productId", productId);
                                        tempExtras.put("price", doublePrice);
                                        tempExtras.put("count", count);
                                        productType = !TextUtil.isBlankText(productType) ? productType : "gift";
                                        tempExtras.put("productType", productType);
                                        mExtrasArray.put(tempExtras);
                                    }
                                }
                            }
                        }
                    }
                    //组装保养套餐参数
                    NewMaintenanceCare care = request.maintenanceCare;
                    // Maintenance care contributes install services only, only when mHeadIsMain is
                    // true, and with packageType cleared.
                    if (null != care && request.mHeadIsMain) {
                        List<NewInstallService> newInstallServices = care.getInstallServices();
                        if (newInstallServices != null && !newInstallServices.isEmpty()) {
                            for (int i = 0, ic = newInstallServices.size(); i < ic; i++) {
                                NewInstallService mNewInstallService = newInstallServices.get(i);
                                if (mNewInstallService != null) {
                                    tempExtras = new JSONObject();
                                    productId = !TextUtil.isBlankText(mNewInstallService.getProductId()) ? mNewInstallService.getProductId() : TextUtil.nullToEmpty(mNewInstallService.getServiceId());
                                    productType = mNewInstallService.getProductType();
                                    int count = mNewInstallService.getCount();
                                    price = mNewInstallService.getPrice();
                                    double doublePrice = TextUtil.parseDoubleOrZero(price);
                                    packageType = "";
                                    tempExtras.put("packageType", packageType);
                                    tempExtras.put("productId", productId);
                                    tempExtras.put("price", doublePrice);
                                    tempExtras.put("count", count);
                                    productType = !TextUtil.isBlankText(productType) ? productType : "installService";
                                    tempExtras.put("productType", productType);
                                    mExtrasArray.put(tempExtras);
                                }
                            }
                        }
                    }
                    //组装轮胎参数
                    MaintainOptionalsTire maintainOptionalsTire = request.maintainOptionalsTire;
                    // Tire products and tire install services use the same type defaults as
                    // confirm items, with an empty packageType.
                    if (maintainOptionalsTire != null) {
                        FirmOrderDataItem orderDataItem = maintainOptionalsTire.getOrderDataItem();
                        if (orderDataItem != null) {
                            int count;
                            List<NewOrderProduct> orderProducts = orderDataItem.getProducts();
                            if (orderProducts != null && !orderProducts.isEmpty()) {
                                NewOrderProduct mNewOrderProduct;
                                for (int o = 0, pc = orderProducts.size(); o < pc; o++) {
                                    mNewOrderProduct = orderProducts.get(o);
                                    if (mNewOrderProduct != null) {
                                        tempExtras = new JSONObject();
                                        productId = mNewOrderProduct.getProductId();
                                        productType = mNewOrderProduct.getProductType();
                                        count = mNewOrderProduct.getCount();
                                        price = mNewOrderProduct.getPrice();
                                        double doublePrice = TextUtil.parseDoubleOrZero(price);
                                        packageType = "";
                                        tempExtras.put("packageType", packageType);
                                        tempExtras.put("productId", productId);
                                        tempExtras.put("price", doublePrice);
                                        tempExtras.put("count", count);
                                        productType = !TextUtil.isBlankText(productType) ? productType : "product";
                                        tempExtras.put("productType", productType);
                                        mExtrasArray.put(tempExtras);
                                    }
                                }
                            }
                            List<NewInstallService> newInstallServices = orderDataItem.getInstallServices();
                            if (newInstallServices != null && !newInstallServices.isEmpty()) {
                                NewInstallService mNewInstallService;
                                for (int i = 0, ic = newInstallServices.size(); i < ic; i++) {
                                    mNewInstallService = newInstallServices.get(i);
                                    if (mNewInstallService != null) {
                                        tempExtras = new JSONObject();
                                        productId = !TextUtil.isBlankText(mNewInstallService.getProductId()) ? mNewInstallService.getProductId() : TextUtil.nullToEmpty(mNewInstallService.getServiceId());
                                        productType = mNewInstallService.getProductType();
                                        count = mNewInstallService.getCount();
                                        price = mNewInstallService.getPrice();
                                        double doublePrice = TextUtil.parseDoubleOrZero(price);
                                        packageType = "";
                                        tempExtras.put("packageType", packageType);
                                        tempExtras.put("productId", productId);
                                        tempExtras.put("price", doublePrice);
                                        tempExtras.put("count", count);
                                        productType = !TextUtil.isBlankText(productType) ? productType : "installService";
                                        tempExtras.put("productType", productType);
                                        mExtrasArray.put(tempExtras);
                                    }
                                }
                            }
                        }
                    }
                    //组装现场轮胎保养参数
                    OrderMaintenanceService orderMaintenanceService = request.orderMaintenanceService;
                    // On-site maintenance contributes install services only, also with an empty
                    // packageType.
                    if (orderMaintenanceService != null) {
                        List<NewInstallService> newInstallServices = orderMaintenanceService.getInstallServices();
                        if (newInstallServices != null && !newInstallServices.isEmpty()) {
                            for (int i = 0, ic = newInstallServices.size(); i < ic; i++) {
                                NewInstallService mNewInstallService = newInstallServices.get(i);
                                if (mNewInstallService != null) {
                                    tempExtras = new JSONObject();
                                    productId = !TextUtil.isBlankText(mNewInstallService.getProductId()) ? mNewInstallService.getProductId() : TextUtil.nullToEmpty(mNewInstallService.getServiceId());
                                    productType = mNewInstallService.getProductType();
                                    int count = mNewInstallService.getCount();
                                    price = mNewInstallService.getPrice();
                                    double doublePrice = TextUtil.parseDoubleOrZero(price);
                                    packageType = "";
                                    tempExtras.put("packageType", packageType);
                                    tempExtras.put("productId", productId);
                                    tempExtras.put("price", doublePrice);
                                    tempExtras.put("count", count);
                                    productType = !TextUtil.isBlankText(productType) ? productType : "installService";
                                    tempExtras.put("productType", productType);
                                    mExtrasArray.put(tempExtras);
                                }
                            }
                        }
                    }

                    // products is put once, after every source has been added to the array.
                    mJsonObject.put("products", mExtrasArray);
                }

                PriviRaDetailModel car = request.car;
                JSONObject mTempJson = new JSONObject();
                // The vehicle here uses a wider field set than in the other builders. It includes
                // carId from getPKID, the vehicle name, vinCode from getClassno, distance from the
                // trip distance and onRoadTime from the on-road month. The stored property JSON is
                // passed through as an array. Text that is not an array throws, which skips
                // vehicle, shopId, installType and channel.
                if (null != car) {
                    mTempJson.put("tid", car.getTID());
                    mTempJson.put("carId", car.getPKID());
                    mTempJson.put("vehicle", car.getVehicleName());
                    mTempJson.put("vehicleId", car.getVehicleID());
                    mTempJson.put("peltaVik", car.getPeltaVik());
                    mTempJson.put("nian", car.getNian());
                    mTempJson.put("paiLiang", car.getPaiLiang());
                    mTempJson.put("vinCode", TextUtil.nullToEmpty(car.getClassno()));
                    mTempJson.put("distance", car.getTripDistance());
                    mTempJson.put("onRoadTime", car.getOnRoadMonth());

                    if (!TextUtil.isBlankText(car.getPropertyList())) {
                        JSONArray propertiesArray = new JSONArray(car.getPropertyList());
                        if (propertiesArray.length() > 0) {
                            mTempJson.put("properties", propertiesArray);
                        }
                    }
                    mJsonObject.put("vehicle", mTempJson);
                }

                if (!TextUtil.isBlankText(request.shopId)) {
                    mJsonObject.put("shopId", request.shopId);
                }
                // installType is always sent: 1ShopInstall for install orders and 3NoInstall
                // otherwise.
                mJsonObject.put("installType", request.isInstall ? "1ShopInstall" : "3NoInstall");
                mJsonObject.put("channel", "8手机");
            } catch (Exception e) {
                DTReportAPI.s(e, null);
                e.printStackTrace();
            }
            //创建 RequestBody，用于封装 请求RequestBody
            RequestBody mBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    mJsonObject.toString());
            // This chain adds no observeOn, unlike fetchTireDefaultInfo, which passes the same
            // number to RetrofitManager.getInstance.
            return RetrofitManager.getInstance(9)
                    .createService(OrderInfoAllLoadService.class)
                    .getInsuranceOption(mBody)
                    .compose(BaseObserverSchedulers.applySchedulers(activity));
        }
        return null;
    }

    /**
     * Returns the optional-tire call for a maintenance order as a JSON body with PascalCase keys:
     * Vehicle, ShopId, Province, City, TireProduct and Channel. Vehicle appears only when the
     * request holds a car, and TireProduct only when it holds a tire product.
     */
    @Override
    public Observable<MaintainOptionalsTire> fetchMaintainOptionalsTire(
            BaseRxActivity activity, CreateOrderRequest request) {
        if (activity != null && request != null) {
            JSONObject mJsonObject = new JSONObject();
            try {
                JSONObject vehicleJson = new JSONObject();
                PriviRaDetailModel car = request.car;
                if (car != null) {
                    vehicleJson.put("Nian", car.getNian());
                    vehicleJson.put("Tid", car.getTID());
                    vehicleJson.put("VehicleId", car.getVehicleID());
                    vehicleJson.put("PaiLiang", car.getPaiLiang());
                    vehicleJson.put("Brand", car.getBrand());

                    // OnRoadTime and the derived purchase fields are sent only when the on-road
                    // month is non-null.
                    if (car.getOnRoadMonth() != null) {
                        vehicleJson.put("OnRoadTime", car.getOnRoadMonth());
                        // For example, a value a-b gives BuyYear a and BuyMonth b, and a-b-c gives
                        // the same, because the third part is ignored. A value without a dash
                        // sends OnRoadTime alone.
                        if (car.getOnRoadMonth().contains("-")) {
                            // When the on-road month holds a dash, BuyYear is the part before the
                            // first dash and BuyMonth the part after it. A value with a dash but
                            // nothing after it gives an empty BuyMonth.
                            vehicleJson.put("BuyYear", car.getOnRoadMonth().split("-", -1)[0]);
                            vehicleJson.put("BuyMonth", car.getOnRoadMonth().split("-", -1)[1]);
                        }
                    }
                    vehicleJson.put("TotalMileage", car.getTripDistance());
                    // The stored property JSON must be array text. Anything else throws, and the
                    // catch then skips Vehicle and every key put after it, through Channel.
                    if (!TextUtil.isBlankText(car.getPropertyList())) {
                        JSONArray propertiesArray = new JSONArray(car.getPropertyList());
                        if (propertiesArray.length() > 0) {
                            vehicleJson.put("Properties", propertiesArray);
                        }
                    }
                    mJsonObject.put("Vehicle", vehicleJson);
                }

                if (!TextUtil.isBlankText(request.shopId)) {
                    mJsonObject.put("ShopId", request.shopId);
                }
                mJsonObject.put("Province", TextUtil.nullToEmpty(request.province));
                mJsonObject.put("City", TextUtil.nullToEmpty(request.city));
                //组装轮胎
                NewOrderProduct tireNewOrderProduct = request.tireNewOrderProduct;
                if (tireNewOrderProduct != null) {
                    JSONObject tireProduct = new JSONObject();
                    tireProduct.put("Pid", tireNewOrderProduct.getProductId());
                    tireProduct.put("Count", tireNewOrderProduct.getCount());
                    mJsonObject.put("TireProduct", tireProduct);
                }
                mJsonObject.put("Channel", "8手机");
            } catch (Exception e) {
                DTReportAPI.s(e, null);
                e.printStackTrace();
            }
            //创建 RequestBody，用于封装 请求RequestBody
            RequestBody mBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    mJsonObject.toString());
            // Like fetchOrderCouponData, this chain adds no observeOn of its own.
            return RetrofitManager.getInstance(1)
                    .createService(OrderInfoAllLoadService.class)
                    .getOptionalsForMaintainOrder(mBody)
                    .compose(BaseObserverSchedulers.applySchedulers(activity));
        }
        return null;
    }
}
