/*
 * Builds the org.json request payloads for an order-confirmation step from already assembled order
 * beans, and holds a few small list and view helpers. toOrderJson walks order packages, then
 * packages, then package items, then products, then child products, nesting them as they are
 * nested. Around that tree it adds the checked optionals, the vehicle data and a constant order
 * channel. toProductJsonArray walks the same package tree but flattens every product into one
 * array, and tags each product with a recommendation id looked up in a separate package list.
 * toOptionalJson, called from toOrderJson for each checked optional, goes through Gson with a
 * custom serializer for install products, and the methods keep no state between calls.
 */
package app.order;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceOptionalData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateModuleRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmInstallProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackageItems;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackagePriceInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.MaintenanceChildProductItemData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.TrieServiceDataList;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.textview.IconFontTextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers only, with no fields, so every call builds its JSON from its arguments alone and
 * concurrent calls share nothing.
 */
public class OrderJsonBuilder {

    /**
     * Returns the nested order object with the keys optionals, orderPackages, vehicle and
     * orderChannel, filled from the three inputs. The channel argument only decides whether each
     * package-item product carries the extra pricing and activity fields. Any exception inside the
     * body is caught and reported, and the object is returned with whatever keys were put before
     * the failure, so callers never see an exception or a null result.
     */
    public static JSONObject toOrderJson(List<ConfirmOrderPackages> orderPackages, List<MaintenanceOptionalData> optionals,
                                         PriviRaDetailModel model, int channel) {
        JSONObject data = new JSONObject();
        // One set of counters is shared by all the loops. k is reused by the install-service,
        // package-item, service and gift loops, which run one after another and never inside each
        // other. m and n are used only inside a k loop.
        int i, j, k, m, n;
        try {
            JSONArray orderPackagesArray = new JSONArray();


            JSONArray optionalsArray = new JSONArray();
            // The optionals key is written only when the list is non-null and non-empty. When the
            // list has entries but none is checked, an empty array is still written. Unchecked
            // entries are left out, so the array can be shorter than the list.
            if (optionals != null && !optionals.isEmpty()) {
                for (i = 0; i < optionals.size(); i++) {
                    MaintenanceOptionalData optionalData = optionals.get(i);
                    if (optionalData.isChecked()) {
                        optionalsArray.put(toOptionalJson(optionalData));
                    }
                }
                data.put("optionals", optionalsArray);
            }

            // Null order packages are skipped and produce no entry. When the list is null or
            // empty, orderPackages is still written further down as an empty array.
            if (orderPackages != null && !orderPackages.isEmpty()) {
                JSONObject orderPackagesObj;
                int orderPackagesSize = orderPackages.size();

                for (i = 0; i < orderPackagesSize; i++) {
                    ConfirmOrderPackages orderPackage = orderPackages.get(i);
                    if (orderPackage != null) {

                        orderPackagesObj = new JSONObject();
                        orderPackagesObj.put("maintProductType", orderPackage.maintProductType);
                        // nullToEmpty keeps the key present, because org.json's put with a null
                        // value removes the name instead of storing a null.
                        orderPackagesObj.put("pid", TextUtil.nullToEmpty(orderPackage.getPid()));
                        orderPackagesObj.put("price", orderPackage.getPrice());
                        orderPackagesObj.put("activityId", TextUtil.nullToEmpty(orderPackage.getActivityId()));

                        // confirmOrderPackages:packagePriceInfo
                        JSONObject packagePriceInfo = new JSONObject();
                        // packagePriceInfo is always written. It is an empty object when the
                        // package has no price info, and has three money fields otherwise.
                        ConfirmPackagePriceInfo confirmPackagePriceInfo = orderPackage.getPackagePriceInfo();
                        if (confirmPackagePriceInfo != null) {
                            packagePriceInfo.put("packageProductMoney", confirmPackagePriceInfo.getPackageProductMoney());
                            packagePriceInfo.put("packagePayAmount", confirmPackagePriceInfo.getPackagePayAmount());
                            packagePriceInfo.put("packageActivityPreferentialMoney", confirmPackagePriceInfo.getPackageActivityPreferentialMoney());
                        }
                        orderPackagesObj.put("packagePriceInfo", packagePriceInfo);

                        // confirmOrderPackages:packages
                        JSONArray packagesArray = new JSONArray();
                        JSONObject packagesObject;
                        int packagesSize;
                        List<ConfirmPackages> packagesList = orderPackage.getPackages();
                        // Each non-null package becomes an object with packageType,
                        // virtualPackage, installServices, items and services. All three arrays
                        // are written even when they are empty, so consumers can rely on the keys
                        // being there.
                        if (packagesList != null && !packagesList.isEmpty()) {
                            packagesSize = packagesList.size();
                            JSONArray itemsArray;
                            JSONArray servicesArray;

                            for (j = 0; j < packagesSize; j++) {
                                ConfirmPackages confirmPackages = packagesList.get(j);
                                if (confirmPackages != null) {
                                    packagesObject = new JSONObject();
                                    packagesObject.put("packageType", TextUtil.nullToEmpty(confirmPackages.getPackageType()));
                                    packagesObject.put("virtualPackage", confirmPackages.isVirtualPackage());

                                    /**
                                     * 配件项目 installServices
                                     */
                                    JSONArray servicesInstallArray = new JSONArray();


                                    List<ConfirmInstallProduct> list = confirmPackages.getInstallServices();
                                    if (list != null && !list.isEmpty()) {
                                        ConfirmInstallProduct confirmInstallProduct = null;
                                        JSONObject itemObj_1;
                                        int size1 = list.size();

                                        // Install-service entries carry only count, pid and price,
                                        // taken from the product id rather than getPid, with null
                                        // entries skipped.
                                        for (k = 0; k < size1; k++) {
                                            confirmInstallProduct = list.get(k);

                                            if (confirmInstallProduct != null) {
                                                itemObj_1 = new JSONObject();

                                                itemObj_1.put("count", confirmInstallProduct.getCount());
                                                itemObj_1.put("pid", TextUtil.nullToEmpty(confirmInstallProduct.getProductId()));
                                                itemObj_1.put("price", confirmInstallProduct.getPrice());

                                                servicesInstallArray.put(itemObj_1);

                                            }

                                        }

                                    }

                                    packagesObject.put("installServices", servicesInstallArray);

                                    /**
                                     * packageItems --ConfirmPackageItems
                                     */
                                    itemsArray = new JSONArray();
                                    servicesArray = new JSONArray();

                                    JSONObject itemObj;
                                    List<ConfirmPackageItems> packageItems = confirmPackages.getPackageItems();
                                    if (packageItems != null && !packageItems.isEmpty()) {
                                        ConfirmPackageItems confirmPackageItems = null;
                                        int size = packageItems.size();
                                        for (k = 0; k < size; k++) {
                                            confirmPackageItems = packageItems.get(k);

                                            if (confirmPackageItems != null) {
                                                itemObj = new JSONObject();
                                                // Empty strings stand in for a missing maintenance
                                                // or part-service type, which keeps both keys
                                                // present on every item.
                                                itemObj.put("maintenanceType", TextUtil.nullToEmpty(confirmPackageItems.getMaintenanceType()));
                                                itemObj.put("partServiceType", TextUtil.nullToEmpty(confirmPackageItems.getPartServiceType()));

                                                JSONArray productsArray = new JSONArray();

                                                List<ConfirmInstallProduct> products = confirmPackageItems.getProducts();
                                                if (products != null && !products.isEmpty()) {
                                                    ConfirmInstallProduct confirmInstallProduct = null;
                                                    JSONObject productsObj;
                                                    int size1 = products.size();

                                                    for (m = 0; m < size1; m++) {
                                                        confirmInstallProduct = products.get(m);

                                                        if (confirmInstallProduct != null) {
                                                            productsObj = new JSONObject();

                                                            productsObj.put("count", confirmInstallProduct.getCount());
                                                            productsObj.put("currentInstallType", TextUtil.nullToEmpty(confirmInstallProduct.getCurrentInstallType()));
                                                            productsObj.put("pid", TextUtil.nullToEmpty(confirmInstallProduct.getProductId()));
                                                            productsObj.put("price", confirmInstallProduct.getPrice());
                                                            // The extra fields are added only for the four
                                                            // listed channel values. For example, channel 6 adds
                                                            // originalPrice, marketingPrice, recommendPid and an
                                                            // activityInfo object, while channel 2 leaves the
                                                            // product with count, currentInstallType, pid and
                                                            // price only. These extra values are put without
                                                            // nullToEmpty, so a null one leaves its key out.
                                                            if (channel == 1 || channel == 6 || channel == 8 || channel == 7) {
                                                                productsObj.put("originalPrice",confirmInstallProduct.getOriginalPrice());
                                                                productsObj.put("marketingPrice",confirmInstallProduct.getMarketingPrice());
                                                                productsObj.put("recommendPid",confirmInstallProduct.getRecommendPid());

                                                                JSONObject activityInfo=new JSONObject();
                                                                activityInfo.put("activityType",confirmInstallProduct.getActivityInfo().getActivityType());
                                                                activityInfo.put("activityId",confirmInstallProduct.getActivityInfo().getActivityId());
                                                                productsObj.put("activityInfo",activityInfo);
                                                            }
                                                            // 子商品 childProducts
                                                            if(confirmInstallProduct.getChildProducts()!=null&&confirmInstallProduct.getChildProducts().size()>0){
                                                                JSONArray childProductsArray = new JSONArray();
                                                                for(n=0;n<confirmInstallProduct.getChildProducts().size();n++){
                                                                    JSONObject child = new JSONObject();
                                                                    child.put("packageType",confirmInstallProduct.getChildProducts().get(n).getPackageType());
                                                                    child.put("maintenanceType",confirmInstallProduct.getChildProducts().get(n).getMaintenanceType());
                                                                    child.put("count",confirmInstallProduct.getChildProducts().get(n).getCount());
                                                                    child.put("pid",confirmInstallProduct.getChildProducts().get(n).getPid());
                                                                    childProductsArray.put(child);
                                                                }
                                                                productsObj.put("childProducts",childProductsArray);
                                                            }

                                                            productsArray.put(productsObj);
                                                        }

                                                    }

                                                }

                                                // products is written even when empty, so every item
                                                // object has the same shape.
                                                itemObj.put("products", productsArray);

                                                itemsArray.put(itemObj);

                                            }

                                        }

                                    }

                                    /**
                                     * services --ConfirmInstallProduct
                                     */
                                    List<ConfirmInstallProduct> services = confirmPackages.getServices();
                                    // Service entries carry only count and pid. The pid is not
                                    // passed through nullToEmpty, so a null product id leaves the
                                    // pid key out of that entry.
                                    if (services != null && services.size() > 0) {
                                        ConfirmInstallProduct confirm = null;
                                        JSONObject serviceItem;
                                        for (k = 0; k < services.size(); k++) {
                                            confirm = services.get(k);
                                            if (confirm != null) {
                                                serviceItem = new JSONObject();
                                                serviceItem.put("count", confirm.getCount());
                                                serviceItem.put("pid", confirm.getProductId());
                                                servicesArray.put(serviceItem);
                                            }
                                        }
                                    }

                                    packagesObject.put("items",  itemsArray);
                                    packagesObject.put("services", servicesArray);


                                    // Only non-null packages reach the array, so its length can be
                                    // smaller than the packages list.
                                    packagesArray.put(packagesObject);
                                }

                            }


                        }


                        //套餐 packages
                        orderPackagesObj.put("packages", packagesArray);



                        /**
                         * packageGifts --ConfirmInstallProduct
                         */

                        JSONArray giftsArray = new JSONArray();

                        JSONObject giftsObj;
                        // Gifts use the same four fields as a package-item product but never the
                        // channel-dependent extras. packageGifts is written as an empty array when
                        // the package has none.
                        List<ConfirmInstallProduct> packageGifts = orderPackage.getPackageGifts();
                        if (packageGifts != null && !packageGifts.isEmpty()) {
                            ConfirmInstallProduct confirm = null;
                            int size = packageGifts.size();
                            for (k = 0; k < size; k++) {
                                confirm = packageGifts.get(k);
                                if (confirm != null) {
                                    giftsObj = new JSONObject();
                                    giftsObj.put("count", confirm.getCount());
                                    giftsObj.put("currentInstallType", TextUtil.nullToEmpty(confirm.getCurrentInstallType()));
                                    giftsObj.put("pid", TextUtil.nullToEmpty(confirm.getProductId()));
                                    giftsObj.put("price", confirm.getPrice());

                                    // 赠品加入赠品列表 packagegifts
                                    giftsArray.put(giftsObj);
                                }
                            }
                        }

                        orderPackagesObj.put("packageGifts", giftsArray);

                        // extendedInfo is written only when the proof id is neither null nor
                        // empty, since TextUtils.isEmpty treats both as empty. The object then
                        // holds that single proofId field.
                        if(orderPackage.getExtendedInfo()!=null&&!TextUtils.isEmpty(orderPackage.getExtendedInfo().getProofId())){
                            JSONObject extendedInfos = new JSONObject();
                            extendedInfos.put("proofId",orderPackage.getExtendedInfo().getProofId());
                            orderPackagesObj.put("extendedInfo",extendedInfos);
                        }

                        orderPackagesArray.put(orderPackagesObj);

                    }

                }

            }
            // Written unconditionally, so the key is present even when no order package produced
            // an entry.
            data.put("orderPackages", orderPackagesArray);

            // vehicle is always written. When model is null it stays an empty object with no
            // properties key.
            JSONObject vehicle = new JSONObject();
            if (model != null) {
                vehicle.put("tid", model.getTID());
                vehicle.put("carId", model.getPKID());
                vehicle.put("vehicle", model.getVehicleName());
                vehicle.put("vehicleId", model.getVehicleID());
                vehicle.put("productionYear", model.getNian());
                vehicle.put("displacement", model.getPaiLiang());
                vehicle.put("distance", model.getTripDistance());
                vehicle.put("onRoadTime", model.getOnRoadMonth());

                JSONArray propertiesArray = new JSONArray();
                // The property text is parsed only when it is not blank. Each parsed entry's key
                // and value become propertyName and propertyValue. When the model is non-null,
                // properties is written even if parsing yields nothing.
                if (!TextUtil.isBlankText(model.getPropertyList())) {
                    List<PropertyList> list = JaldaTiaUtil.parsePropertyList(model.getPropertyList());
                    if (list != null && !list.isEmpty()) {
                        JSONObject propertyItem;
                        for (PropertyList property : list) {
                            propertyItem = new JSONObject();
                            propertyItem.put("propertyName", property.getPropertyKey());
                            propertyItem.put("propertyValue", property.getPropertyValue());
                            propertiesArray.put(propertyItem);
                        }
                    }
                }

                vehicle.put("properties", propertiesArray);
            }

            data.put("vehicle", vehicle);

            // 客户端渠道名称
            data.put("orderChannel", "8\u624B\u673A");
        } catch (Exception e) {
            // The catch covers everything in the body, both JSONException from put and runtime
            // exceptions from the beans. The failure is reported and printed, and execution
            // continues to the return with a partially filled object.
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
        // Never null. In the worst case it is an empty object, when the very first put fails.
        return data;
    }

    /**
     * Flattens every product in the request into one array in walk order. For each package, its
     * item products come first, then its install services. The common install services of the
     * whole request come last. Unlike toOrderJson, a JSONException is passed on to the caller
     * rather than caught.
     */
    public static JSONArray toProductJsonArray(CreateModuleRequest moduleRequest, List<PackageOrderType> packageList) throws JSONException {
        JSONArray jsonArray = new JSONArray();

        int i, j, k, length;
        JSONObject productItem;

        /**
         * 动态项目
         */
        List<ConfirmOrderPackages> confirmOrderPackages = moduleRequest.orderPackages;
        if (confirmOrderPackages != null && !confirmOrderPackages.isEmpty()) {
            ConfirmOrderPackages confirmOrderPackage;
            length = moduleRequest.orderPackages.size();

            for (i = 0; i < length; i++) {
                confirmOrderPackage = moduleRequest.orderPackages.get(i);
                // Null order packages, packages, package items and products are each skipped at
                // their own level, so one null entry drops only its own subtree.
                if (confirmOrderPackage != null) {
                    List<ConfirmPackages> confirmPackages = confirmOrderPackage.getPackages();
                    if (confirmPackages != null && !confirmPackages.isEmpty()) {
                        ConfirmPackages confirmPackage;
                        int size = confirmPackages.size();

                        for (j = 0; j < size; j++) {
                            confirmPackage = confirmPackages.get(j);

                            if (confirmPackage != null) {
                                // packageItems
                                List<ConfirmPackageItems> packageItems = confirmPackage.getPackageItems();
                                if (packageItems != null && !packageItems.isEmpty()) {

                                    ConfirmPackageItems packageItem;
                                    List<ConfirmInstallProduct> products;
                                    int length1 = packageItems.size();

                                    for (k = 0; k < length1; k++) {
                                        packageItem = packageItems.get(k);

                                        if (packageItem != null) {
                                            products = packageItem.getProducts();
                                            if (products != null && !products.isEmpty()) {
                                                ConfirmInstallProduct product;
                                                int len2 = products.size();

                                                for (int m = 0; m < len2; m++) {
                                                    product = products.get(m);

                                                    if (product != null) {
                                                        productItem = new JSONObject();
                                                        // baoYangType and maintenanceType are both filled
                                                        // from the package item's maintenance type, so the
                                                        // two keys always hold the same value.
                                                        productItem.put("packageType", TextUtil.nullToEmpty(confirmPackage.getPackageType()));
                                                        productItem.put("baoYangType", TextUtil.nullToEmpty(packageItem.getMaintenanceType()));
                                                        productItem.put("maintenanceType", TextUtil.nullToEmpty(packageItem.getMaintenanceType()));
                                                        productItem.put("count", product.getCount());
                                                        productItem.put("productId", TextUtil.nullToEmpty(product.getProductId()));
                                                        productItem.put("price", product.getPrice());

                                                        // 校验PID是否在精品推荐列表中
                                                        boolean isFindRecommond = false;
                                                        // Searches packageList, then its items, then their
                                                        // products, for an entry whose item text equals this
                                                        // product's id. The first hit writes its recommend
                                                        // pid and ends all three loops. For example, a
                                                        // product with id 100, matching the second product
                                                        // of the first item, takes that product's recommend
                                                        // pid. When nothing matches, or the list is null or
                                                        // empty, no recommendPid key is written for this
                                                        // product.
                                                        if (packageList != null && !packageList.isEmpty()) {
                                                            PackageOrderType orderType;
                                                            for (int d = 0, lengthP = packageList.size(); d < lengthP; d++) {
                                                                // The check sits at the top of the loop. The
                                                                // type-item loop below also stops once a match is
                                                                // found, so the first match wins.
                                                                if (isFindRecommond) {
                                                                    break;
                                                                }

                                                                orderType = packageList.get(d);
                                                                if (orderType != null && orderType.getItems() != null && !orderType.getItems().isEmpty()) {
                                                                    List<OrderType> orderTypeItem = orderType.getItems();
                                                                    for (int d1 = 0; d1 < orderTypeItem.size() && !isFindRecommond; d1++) {
                                                                        OrderType orderType1 = orderTypeItem.get(d1);
                                                                        if (orderType1 != null && orderType1.getProducts() != null && !orderType1.getProducts().isEmpty()) {
                                                                            List<OrderProductNew> productNews = orderType1.getProducts();
                                                                            for (int d2 = 0; d2 < productNews.size(); d2++) {
                                                                                OrderProductNew productNew = productNews.get(d2);
                                                                                    // A blank item never matches. The comparison calls
                                                                                    // equals on the non-blank item, so a null product id
                                                                                    // simply does not match.
                                                                                    if (productNew!=null&&!TextUtil.isBlankText(productNew.getItem())&&productNew.getItem().equals(product.getProductId())) {
                                                                                        productItem.put("recommendPid", productNew.getBaoYangRecommendPid());
                                                                                        isFindRecommond = true;
                                                                                        break;
                                                                                    }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }

                                                        // Activity type and id are copied flat onto the
                                                        // product entry, rather than nested as toOrderJson
                                                        // does.
                                                        productItem.put("activityType", product.getActivityInfo().getActivityType());
                                                        productItem.put("activityId", product.getActivityInfo().getActivityId());
                                                        // 子商品 childProducts
                                                        JSONArray childProductsArray = new JSONArray();
                                                        // Here childProducts is always written, as an empty
                                                        // array when the product has no children, so every
                                                        // package-item product entry has the key.
                                                        if(product.getChildProducts()!=null&&product.getChildProducts().size()>0){
                                                            for(int n=0;n<product.getChildProducts().size();n++){
                                                                JSONObject child = new JSONObject();
                                                                child.put("packageType",product.getChildProducts().get(n).getPackageType());
                                                                child.put("maintenanceType",product.getChildProducts().get(n).getMaintenanceType());
                                                                child.put("count",product.getChildProducts().get(n).getCount());
                                                                child.put("pid",product.getChildProducts().get(n).getPid());
                                                                childProductsArray.put(child);
                                                            }
                                                        }
                                                        productItem.put("childProducts",childProductsArray);

                                                        // Each product yields exactly one entry, so the
                                                        // array length equals the number of non-null
                                                        // products walked plus the install-service entries
                                                        // added below.
                                                        jsonArray.put(productItem);

                                                    }

                                                }

                                            }

                                        }

                                    }

                                }


                                /**
                                 * confirmPackage 的 installServices 列表
                                 */
                                List<ConfirmInstallProduct> list = confirmPackage.getInstallServices();
                                // Install services of this package are appended after its item
                                // products. packageType, baoYangType, maintenanceType and
                                // recommendPid are set to empty strings, and no childProducts key
                                // is added.
                                if (list != null && !list.isEmpty()) {
                                    ConfirmInstallProduct product;
                                    int size1 = list.size();

                                    for (int k1 = 0; k1 < size1; k1++) {
                                        product = list.get(k1);

                                        if (product != null) {
                                            productItem = new JSONObject();
                                            productItem.put("packageType", "");
                                            productItem.put("baoYangType", "");
                                            productItem.put("maintenanceType", "");
                                            productItem.put("count", product.getCount());
                                            productItem.put("recommendPid", "");
                                            productItem.put("productId", TextUtil.nullToEmpty(product.getProductId()));
                                            productItem.put("price", product.getPrice());
                                            productItem.put("activityType", product.getActivityInfo().getActivityType());
                                            productItem.put("activityId", product.getActivityInfo().getActivityId());

                                            jsonArray.put(productItem);

                                        }

                                    }

                                }


                            }

                        }

                    }

                }

            }

        }


        /**
         * 通用项目入参
         */
        List<ConfirmInstallProduct> commonInstallServicesList = moduleRequest.commonInstallServicesList;
        // Common install services are appended after every package has been walked. They use the
        // same shape as package install services, with empty type and recommendPid fields.
        if (commonInstallServicesList != null && !commonInstallServicesList.isEmpty()) {
            ConfirmInstallProduct product;
            int size = commonInstallServicesList.size();

            for (j = 0; j < size; j++) {
                product = commonInstallServicesList.get(j);

                if (product != null) {
                    productItem = new JSONObject();
                    productItem.put("packageType", "");
                    productItem.put("maintenanceType", "");
                    productItem.put("baoYangType", "");
                    productItem.put("count", product.getCount());
                    productItem.put("recommendPid", "");
                    productItem.put("productId", TextUtil.nullToEmpty(product.getProductId()));
                    productItem.put("price", product.getPrice());
                    productItem.put("activityType", product.getActivityInfo().getActivityType());
                    productItem.put("activityId", product.getActivityInfo().getActivityId());

                    jsonArray.put(productItem);

                }

            }

        }
        List<MaintenanceOptionalData> optionals = moduleRequest.optionals;
        if(null != optionals && !optionals.isEmpty()){
            for (int i1 = 0; i1 < moduleRequest.optionals.size(); i1++) {
                MaintenanceOptionalData data = moduleRequest.optionals.get(i1);
            }
        }

        // Never null. It is empty when the request has no products, no install services and no
        // common services.
        return jsonArray;
    }

    /**
     * Returns true as soon as any item is checked, and false for a null or empty list.
     */
    public static boolean hasCheckedService(List<TrieServiceDataList> list) {
        boolean isChecked = false;
        if (list == null || list.size() == 0) {
            return isChecked;
        }
        for (TrieServiceDataList item : list) {
            // The flag is overwritten on each pass, but the loop stops at the first true, so the
            // final value is true exactly when some item is checked. For example, with false,
            // true, false the loop stops at the second item and returns true.
            isChecked = item.isCheck();
            if (isChecked) {
                break;
            }
        }

        return isChecked;
    }

    /**
     * Sets the check flag of every item in place, so callers see the change through their own
     * list. A null or empty list is a no-op.
     */
    public static void setAllChecked(List<TrieServiceDataList> list, boolean isChecked) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (TrieServiceDataList item : list) {
            item.setCheck(isChecked);
        }
    }

    /**
     * Shows the icon only when the full text would not fit on one line of the text view. The
     * measuring waits until the view has been laid out, because width is zero before layout. The
     * text itself is set inside the listener, so it appears only after that layout pass.
     */
    public static void setTextWithIcon(final TextView textView, final IconFontTextView icon, final String text, boolean isMore) {
        // When isMore is false or textView is null, nothing happens: the text is not set and the
        // icon's visibility is left as it was.
        if (isMore && textView != null) {
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself before doing anything, so it runs once, on the
                    // first layout after registration. It will not fire again when setText below
                    // triggers another layout.
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Paint p = textView.getPaint();
                    // The paint's size is aligned with the view's current text size, so the
                    // measured width matches what the view would draw.
                    p.setTextSize(textView.getTextSize());
                    textView.setText(text);
                    // measureText gives the single-line width of the whole string in pixels,
                    // truncated to int. For example, 412.7 becomes 412, which is larger than a 400
                    // pixel wide view, so the icon becomes VISIBLE. A width of 380 gives GONE, and
                    // then the icon takes no layout space.
                    int mw = (int) p.measureText(text);
                    if (mw > textView.getWidth()) {
                        icon.setVisibility(View.VISIBLE);
                    } else {
                        icon.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Serializes the optional to a JSON string with Gson and parses that string back into a
     * JSONObject, so the keys follow Gson's field naming. A fresh Gson is built on each call. A
     * null argument serializes to the text null, which the JSONObject constructor rejects with
     * JSONException.
     */
    public static JSONObject toOptionalJson(MaintenanceOptionalData data) throws JSONException {

        // registerTypeAdapter matches the exact ConfirmInstallProduct type, so any field or list
        // element of that type inside the optional goes through serializeInstallProduct.
        Gson gson = new GsonBuilder().registerTypeAdapter(ConfirmInstallProduct.class, (JsonSerializer<ConfirmInstallProduct>)OrderJsonBuilder::serializeInstallProduct).create();
        return new JSONObject(gson.toJson(data));
    }

    /**
     * Serializes with a plain Gson that has no custom adapter, so this call cannot re-enter
     * itself. It then sets a pid property taken from getPid on the resulting object.
     */
    private static JsonElement serializeInstallProduct(ConfirmInstallProduct product, Type type, JsonSerializationContext context) {
        Gson gson = new Gson();

        JsonElement element = gson.toJsonTree(product);
        // addProperty replaces any existing pid member, so this value wins over a serialized field
        // of the same name.
        element.getAsJsonObject().addProperty("pid", product.getPid());
        return element;
    }
}
