/*
 * Holds an order being confirmed or placed, as public fields filled in from outside, and turns it
 * into the JSON bodies of two calls: one that confirms the order and names the page modules to
 * load, and one that submits the order. Both builders take a request object and also read some
 * fields from the instance they are called on, so values set on the receiver and on the argument
 * both matter. Each builder walks order packages down through packages, items, products and child
 * products. Each resolves a province and city from several sources, ending in a fixed default. Any
 * exception is caught: the confirm builder returns what it had built so far, and the submit
 * builder returns null.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import android.text.TextUtils;

import app.location.LocationPrefs;
import app.order.OrderJsonBuilder;

import cn.DorteMex.Activity.Address.entity.DeliveryVehicleEntity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceOrderScenePackageBean;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceOptionalData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmArrivalTimeInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmContactAddress;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmDeliveryFeeInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmInstallProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmInstallServices;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmIntegral;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackageItems;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackagePriceInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.QuotationInfoData;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CurrentRegion;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.google.gson.Gson;
import com.dortemex.android.cashier.entity.PaymentDeduction;
import com.dortemex.android.cashier.entity.PaymentSelectedInfoEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import reflect.TypeCapture;

/**
 * A plain field holder with two builders. getConfirmMaintenanceOrderProduct reads useProof,
 * optionals, packageOrderTypes, maintenancePackagePreferentialMoney and historyOrderId from this
 * instance and everything else from its argument. getMaintenanceOrderPackagesSubmitParams reads
 * packageOrderTypes and optionals from this instance.
 */
public class CreateModuleRequest implements Serializable {

    /**
     * Selects the sections of the submit body. Type 1 adds products. Types 3 and 4 add order
     * packages and common install services. Types 5 to 8 add the same plus a services array in
     * each package, and type 8 also adds products and optionals. The confirm builder sends the
     * value unchanged and compares it only with 1 and 6, when it decides whether to request
     * OPTIONAL_INFO.
     */
    public int processType;
    //0，NoInstall;1，ShopInstall：到店安装
    public int installType;
    /**
     * Read from this instance, never from the request argument. It drives the recommendPid lookup
     * inside both builders and is passed to OrderJsonBuilder.toProductJsonArray.
     */
    public List<PackageOrderType> packageOrderTypes;
    //服务包
    public List<ConfirmOrderPackages> orderPackages;

    public List<ConfirmOrderPackages> cardList;

    //需要加载的模块列表
    public List<String> moduleLoadFunctions;

    /**
     * Both builders want this list and the request's list to be non-empty. They then read entries
     * from this instance's list and send only the checked ones. The type 8 block of the submit
     * body is the one place that sends every entry.
     */
    public List<MaintenanceOptionalData> optionals;
    //上门取送车（出发前到店检查）：所选车辆信息、其可选服务、是否勾选
    public DeliveryVehicleEntity deliveryVehicleEntity;
    public List<MaintenanceOptionalData> deliveryVehicleOptionals;
    public boolean isCheckVehicleProduct;
    /**
     * Its total fee is sent as deliveryFee only when a DELIVERY_FEE_INFO module name appears in
     * moduleLoadFunctions; otherwise the object is ignored.
     */
    public ConfirmDeliveryFeeInfo deliveryFeeInfo;
    //安装商品
    public List<ConfirmInstallProduct> commonInstallServicesList;
    /**
     * Only the iqrNo is sent. When this is null, both builders still send a quotationInfo object,
     * holding an empty iqrNo.
     */
    public QuotationInfoData quotationInfo;
    //车辆信息
    public PriviRaDetailModel vehicle;
    //支付方式
    public int payMothed;
    //门店信息
    public Shop shop;
    //地址信息
    public ConfirmContactAddress address;
    //到达时间信息
    public ConfirmArrivalTimeInfo timeInfo;
    //积分信息
    public ConfirmIntegral integral;
    //区域信息
    public CurrentRegion currentRegion;
    public String sourceURL;//页面跳转来源
    public String sourceElement;//标签名词元素
    /**
     * Read by the submit builder only. The invoice object is sent even when this is null, in that
     * case as an empty object.
     */
    public OrderInfoInvoiceData invoice;
    //保养分类
    public String maintProductType = null;
    //历史订单号
    public String historyOrderId;
    //证明材料id
    public String proofId;
    /**
     * Serialized with JsonUtil.toJson and parsed back into a JSONArray for the submit body. It is
     * left out when null or empty.
     */
    public List<PaymentDeduction> paymentDeductions;
    public double payAmount;
    //场景列表
    public List<MaintenanceOrderScenePackageBean> maintScenes;
    //合计优惠金额
    public double maintenancePackagePreferentialMoney;
    /**
     * Read by the confirm builder only. It is serialized with JsonUtil.toJson and parsed back into
     * a JSONObject, so its fields reach the body with the names that serializer gives them.
     */
    public PaymentSelectedInfoEntity paymentSelectedInfo;
    /**
     * When this is non-blank, the confirm body carries a userSelectShop object holding this value
     * and, if present, the shop id exactly as getShopId returns it.
     */
    public String userShopRelation;
    /**
     * Together with city, this is the starting value of the confirm region. The address replaces
     * it when installType is 0 and an address is set. The submit builder ignores it.
     */
    public String province = "";
    public String city = "";
    /**
     * Read from this instance and sent in every confirm body. It starts as true.
     */
    public boolean useProof = true;
    /**
     * Held as text but sent as an integer. A value that Integer.valueOf rejects is reported and
     * left out, and the rest of the confirm body is still built.
     */
    public String lastShopArrivalTimeLabelType = null;

    /**
     * Returns null for a null or empty argument, and otherwise a fixed-size list view over the
     * array. Its one caller passes sixteen names and copies the view into an ArrayList before
     * adding to it, because add on that view throws UnsupportedOperationException.
     */
    private List<String> getModuleLoadFunctions(String... functionType) {
        if (functionType == null || functionType.length <= 0) {
            return null;
        } else {
            return Arrays.asList(functionType);
        }
    }

    //确认订单接口参数
    public JSONObject getConfirmMaintenanceOrderProduct(BaseRxActivity activity, CreateModuleRequest request) {
        // Created outside the try block so that the catch can return whatever keys were added
        // before a failure.
        JSONObject jsonConfirmRequest = new JSONObject();
        try {
            jsonConfirmRequest.put("useProof", useProof);
            jsonConfirmRequest.put("sourceURL", TextUtil.nullToEmpty(request.sourceURL));//页面跳转来源
            jsonConfirmRequest.put("sourceElement", TextUtil.nullToEmpty(request.sourceElement));//标签名词元素
            // currentRegion is copied only when it is set. The region key built further down is
            // worked out separately from it and does not read it.
            if (request.currentRegion != null) {
                JSONObject regionJSON = new JSONObject();
                CurrentRegion region = request.currentRegion;
                regionJSON.put("districtName", region.getDistrictName());
                regionJSON.put("cityName", region.getCityName());
                regionJSON.put("provinceName", region.getProvinceName());
                jsonConfirmRequest.put("currentRegion", regionJSON);
            }
            if (!TextUtil.isBlankText(request.userShopRelation)) {
                JSONObject userSelectShop = new JSONObject();
                userSelectShop.put("userShopRelation",request.userShopRelation);
                // Inside userSelectShop the shop id stays a string. The top-level shopId further
                // down is passed through TextUtil.parseIntegerSafe instead.
                if (request.shop!=null && !TextUtil.isBlankText(request.shop.getShopId())) {
                    userSelectShop.put("shopId",request.shop.getShopId());
                }
                jsonConfirmRequest.put("userSelectShop",userSelectShop);


            }
            // TextUtils.isEmpty only rejects null and empty text, so a value of spaces or letters
            // reaches Integer.valueOf. The resulting NumberFormatException is caught by the inner
            // handler, and building continues without this key.
            if (!TextUtils.isEmpty(request.lastShopArrivalTimeLabelType)) {
                try {
                    jsonConfirmRequest.put("lastShopArrivalTimeLabelType", Integer.valueOf(request.lastShopArrivalTimeLabelType));
                } catch (NumberFormatException e) {
                    DTReportAPI.r(e);
                    e.printStackTrace();
                }
            }

            jsonConfirmRequest.put("processType", request.processType);

            JSONObject jsonQuotationInfoData = new JSONObject();
            // iqrNo comes from the quotation info when there is one and is empty text otherwise.
            // The quotationInfo object itself is sent either way.
            jsonQuotationInfoData.put("iqrNo", request.quotationInfo == null ? "" : request.quotationInfo.getIqrNo());
            jsonConfirmRequest.put("quotationInfo", jsonQuotationInfoData);

            //可选服务
            JSONArray optionals = new JSONArray();
            // optionals is left out unless both the request's list and this instance's list are
            // non-empty. When both are non-empty but nothing is checked, an empty array is sent.
            // Example: three entries with one checked give a one-element array.
            if (null != request.optionals && !request.optionals.isEmpty()) {
                if (null != this.optionals && !this.optionals.isEmpty()) {
                    for (int i = 0; i < this.optionals.size(); i++) {
                        MaintenanceOptionalData data = this.optionals.get(i);
                        if (data.isChecked()) {
                            optionals.put(OrderJsonBuilder.toOptionalJson(data));
                        }
                    }
                    jsonConfirmRequest.put("optionals", optionals);
                }
            }

            //服务包
            JSONArray orderPackages = new JSONArray();
            // orderPackages is put after this block even when the request has no packages, so an
            // empty array is sent. Each package carries packagePriceInfo only when its price info
            // is present.
            if (null != request.orderPackages && !request.orderPackages.isEmpty()) {
                int cardLength = request.orderPackages.size();
                for (int nCardIndex = 0; nCardIndex < cardLength; nCardIndex++) {
                    ConfirmOrderPackages cardPackages = request.orderPackages.get(nCardIndex);
                    // Null order packages are skipped. Null packages, services, items, products
                    // and install services are skipped the same way at each level below.
                    if (cardPackages == null) continue;
                    JSONObject cardPackagesJson = new JSONObject();
                    cardPackagesJson.put("maintProductType", cardPackages.maintProductType);
                    cardPackagesJson.put("pid", TextUtil.nullToEmpty(cardPackages.getPid()));
                    cardPackagesJson.put("price", cardPackages.getPrice());
                    cardPackagesJson.put("activityId", TextUtil.nullToEmpty(cardPackages.getActivityId()));
                    JSONObject packagePriceInfo = new JSONObject();
                    ConfirmPackagePriceInfo confirmPackagePriceInfo = cardPackages.getPackagePriceInfo();
                    if (confirmPackagePriceInfo != null) {
                        packagePriceInfo.put("packageProductMoney", confirmPackagePriceInfo.getPackageProductMoney());
                        packagePriceInfo.put("packagePayAmount", confirmPackagePriceInfo.getPackagePayAmount());
                        packagePriceInfo.put("packageActivityPreferentialMoney", confirmPackagePriceInfo.getPackageActivityPreferentialMoney());
                        cardPackagesJson.put("packagePriceInfo", packagePriceInfo);
                    }


                    JSONArray subPackages = new JSONArray();
                    List<ConfirmPackages> cardPackageList = cardPackages.getPackages();
                    if (cardPackageList != null && !cardPackageList.isEmpty()) {
                        int count = cardPackageList.size();
                        for (int i = 0; i < count; i++) {
                            ConfirmPackages packages = cardPackageList.get(i);
                            if (packages == null) continue;
                            JSONObject packagesJSON = new JSONObject();
                            // Unlike the submit body, each package here also sends packageName and
                            // virtualPackage alongside packageType and quotationPackage.
                            packagesJSON.put("packageType", TextUtil.nullToEmpty(packages.getPackageType()));
                            packagesJSON.put("packageName", TextUtil.nullToEmpty(packages.getPackageName()));
                            packagesJSON.put("virtualPackage", packages.isVirtualPackage());
                            packagesJSON.put("quotationPackage", packages.isQuotationPackage());
                            JSONArray installJsonArray = new JSONArray();
                            List<ConfirmInstallProduct> services = packages.getInstallServices();
                            // installServices is attached only when the package has entries. The
                            // submit builder attaches it even when the list is empty.
                            if (services != null && !services.isEmpty()) {
                                int size = services.size();
                                for (int j = 0; j < size; j++) {
                                    ConfirmInstallProduct service = services.get(j);
                                    if (service == null) continue;
                                    JSONObject info = new JSONObject();
                                    info.put("count", service.getCount());
                                    info.put("pid", TextUtil.nullToEmpty(service.getProductId()));
                                    info.put("price", service.getPrice());
                                    info.put("originalPrice",service.getOriginalPrice());
                                    info.put("marketingPrice",service.getMarketingPrice());
                                    installJsonArray.put(info);
                                }
                                packagesJSON.put("installServices", installJsonArray);
                            }
                            JSONArray items = new JSONArray();
                            // The services array is put on every package JSON, empty when there
                            // are none. Its entries carry count, pid and imageUrl, and the pid
                            // here is the raw product id, without the null-to-empty step used for
                            // other pids.
                            JSONArray jr_template_server = new JSONArray();
                            List<ConfirmInstallProduct> jr_server_list = packages.getServices();
                            if (jr_server_list != null && jr_server_list.size() > 0) {
                                for (int k = 0; k < jr_server_list.size(); k++) {
                                    ConfirmInstallProduct module_server = jr_server_list.get(k);
                                    if (module_server == null) continue;
                                    JSONObject child_jr_template_server = new JSONObject();
                                    child_jr_template_server.put("count", module_server.getCount());
                                    child_jr_template_server.put("pid", module_server.getProductId());
                                    child_jr_template_server.put("imageUrl", module_server.getImageUrl());
                                    jr_template_server.put(child_jr_template_server);

                                }
                            }
                            // Each package item becomes maintenanceType, partServiceType and a
                            // products array. The products array is sent even when empty, so an
                            // item with no products still appears.
                            List<ConfirmPackageItems> packageItems = packages.getPackageItems();
                            if (packageItems != null && !packageItems.isEmpty()) {
                                int size = packageItems.size();
                                for (int j = 0; j < size; j++) {
                                    ConfirmPackageItems items1 = packageItems.get(j);
                                    if (items1 == null) continue;
                                    JSONObject item = new JSONObject();
                                    item.put("maintenanceType", TextUtil.nullToEmpty(items1.getMaintenanceType()));
                                    item.put("partServiceType", TextUtil.nullToEmpty(items1.getPartServiceType()));
                                    JSONArray jsonArray = new JSONArray();
                                    List<ConfirmInstallProduct> products = items1.getProducts();
                                    if (products != null && !products.isEmpty()) {
                                        int size3 = products.size();
                                        for (int k = 0; k < size3; k++) {
                                            ConfirmInstallProduct product = products.get(k);
                                            if (product == null) continue;
                                            JSONObject productJSON = new JSONObject();
                                            productJSON.put("count", product.getCount());
                                            productJSON.put("currentInstallType", TextUtil.nullToEmpty(product.getCurrentInstallType()));
                                            productJSON.put("pid", TextUtil.nullToEmpty(product.getProductId()));
                                            productJSON.put("price", product.getPrice());
                                            productJSON.put("originalPrice",product.getOriginalPrice());
                                            productJSON.put("marketingPrice",product.getMarketingPrice());
                                            //推荐/关联
                                            boolean isSetRecommendPid = false;
                                            // The lookup runs only when the product carries no
                                            // recommend pid of its own. It walks package order
                                            // types, then their items, then their products,
                                            // comparing each order product's item with this
                                            // product's id. Example: product id A whose first
                                            // order type lists item A, with getBaoYangRecommendPid
                                            // R1, sends recommendPid R1.
                                            if (TextUtil.isBlankText(product.getRecommendPid()) && null != packageOrderTypes && !packageOrderTypes.isEmpty()) {
                                                int ordrSize = packageOrderTypes.size();
                                                for (int m = 0; m < ordrSize; m++) {
                                                    PackageOrderType packageOrderType = packageOrderTypes.get(m);
                                                    // This flag stops the outer loop once a match is
                                                    // set. The order-type loop also stops on it, so the
                                                    // first match wins.
                                                    if (isSetRecommendPid) break;
                                                    if (null != packageOrderType && null != packageOrderType.getItems() && !packageOrderType.getItems().isEmpty()) {
                                                        List<OrderType> orderTypeList = packageOrderType.getItems();
                                                        for (int orderTypeIndex = 0; orderTypeIndex < orderTypeList.size() && !isSetRecommendPid; orderTypeIndex++) {
                                                            OrderType orderType = orderTypeList.get(orderTypeIndex);
                                                            if (null != orderType && null != orderType.getProducts() && !orderType.getProducts().isEmpty()) {
                                                                List<OrderProductNew> productsList = orderType.getProducts();
                                                                for (int productIndex = 0; productIndex < productsList.size(); productIndex++) {
                                                                    OrderProductNew orderProduct = productsList.get(productIndex);
                                                                    // The non-blank item is the receiver of equals, so a
                                                                    // null product id simply does not match.
                                                                    if (null != orderProduct && !TextUtil.isBlankText(orderProduct.getItem()) && orderProduct.getItem().equals(product.getProductId())) {
                                                                        productJSON.put("recommendPid", orderProduct.getBaoYangRecommendPid());
                                                                        isSetRecommendPid = true;
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // getActivityInfo is read without a null check. A
                                            // product without activity info throws here, and the
                                            // catch then returns the body with only the keys put
                                            // so far.
                                            JSONObject activityInfoJson = new JSONObject();
                                            activityInfoJson.put("activityType",product.getActivityInfo().getActivityType());
                                            activityInfoJson.put("activityId",product.getActivityInfo().getActivityId());
                                            productJSON.put("activityInfo",activityInfoJson);
                                            JSONArray childProductsArray = new JSONArray();
                                            // childProducts is attached to every product, as an
                                            // empty array when the product has none.
                                            if (product.getChildProducts() != null && product.getChildProducts().size()>0 ) {
                                                for (int z = 0; z < product.getChildProducts().size(); z++) {
                                                    JSONObject childItem = new JSONObject();
                                                    // Child products are read as
                                                    // MaintenanceChildProductItemData, so the list must
                                                    // hold only that type. Any other element throws a
                                                    // ClassCastException and ends the build early
                                                    // through the catch.
                                                    childItem.put("packageType", product.getChildProducts().get(z).getPackageType());
                                                    childItem.put("maintenanceType", product.getChildProducts().get(z).getMaintenanceType());
                                                    childItem.put("count", product.getChildProducts().get(z).getCount());
                                                    childItem.put("pid", product.getChildProducts().get(z).getPid());
                                                    childProductsArray.put(childItem);
                                                }
                                            }
                                            productJSON.put("childProducts", childProductsArray);
                                            jsonArray.put(productJSON);
                                        }
                                    }
                                    // The item's products array is attached after the loop, so
                                    // every product above, including its recommend pid and
                                    // children, is already in it.
                                    item.put("products", jsonArray);
                                    items.put(item);
                                }
                            }
                            packagesJSON.put("items", items);
                            packagesJSON.put("services", jr_template_server);
                            subPackages.put(packagesJSON);
                        }
                    }
                    cardPackagesJson.put("packages", subPackages);
                    // extendedInfo is added only when the package's extended info has a non-empty
                    // proofId, and the proofId is the only key it carries.
                    if (cardPackages.getExtendedInfo() != null && !TextUtils.isEmpty(cardPackages.getExtendedInfo().getProofId())) {
                        JSONObject extendedInfoObject = new JSONObject();
                        extendedInfoObject.put("proofId", cardPackages.getExtendedInfo().getProofId());
                        cardPackagesJson.put("extendedInfo", extendedInfoObject);
                    }
                    orderPackages.put(cardPackagesJson);
                }
            }
            jsonConfirmRequest.put("orderPackages", orderPackages);

            //车辆数据
            JSONObject vehicleJSON = new JSONObject();
            PriviRaDetailModel mPriviRaDetailModel = request.vehicle;
            if (mPriviRaDetailModel != null) {
                //车辆信息
                vehicleJSON.put("tid", mPriviRaDetailModel.getTID());
                vehicleJSON.put("carId", mPriviRaDetailModel.getPKID());
                vehicleJSON.put("vehicle", mPriviRaDetailModel.getVehicleName());
                vehicleJSON.put("vehicleId", mPriviRaDetailModel.getVehicleID());
                vehicleJSON.put("productionYear", mPriviRaDetailModel.getNian());
                vehicleJSON.put("displacement", mPriviRaDetailModel.getPaiLiang());
                vehicleJSON.put("distance", mPriviRaDetailModel.getTripDistance());
                vehicleJSON.put("onRoadTime", mPriviRaDetailModel.getOnRoadMonth());
                JSONArray properties = new JSONArray();
                // Properties are parsed from the stored string by JaldaTiaUtil.parsePropertyList.
                // A blank string or an empty result still sends an empty properties array, whereas
                // the submit builder leaves the key out in that case.
                if (!TextUtil.isBlankText(mPriviRaDetailModel.getPropertyList())) {
                    List<PropertyList> propertyList = JaldaTiaUtil.parsePropertyList(mPriviRaDetailModel.getPropertyList());
                    if (null != propertyList && !propertyList.isEmpty()) {
                        for (PropertyList module : propertyList) {
                            JSONObject property = new JSONObject();
                            property.put("propertyName", module.getPropertyKey());
                            property.put("propertyValue", module.getPropertyValue());
                            properties.put(property);
                        }
                    }
                }
                vehicleJSON.put("properties", properties);

            }
            jsonConfirmRequest.put("vehicle", vehicleJSON);

            //地址信息
            JSONObject contactAddressObject = new JSONObject();
            // contact is sent only when the request has an address. Without one the key is absent,
            // not empty.
            if (request.address != null) {
                ConfirmContactAddress address = request.address;
                contactAddressObject.put("addressId", address.getAddressId());
                contactAddressObject.put("addressDetail", address.getAddressDetail());
                contactAddressObject.put("isDefaultAddress", address.isDefaultAddress());
                contactAddressObject.put("province", address.getProvince());
                contactAddressObject.put("provinceId", address.getProvinceId());
                contactAddressObject.put("city", address.getCity());
                contactAddressObject.put("cityId", address.getCityId());
                contactAddressObject.put("district", address.getDistrict());
                contactAddressObject.put("districtId", address.getDistrictId());
                // street and streetId are sent only when the address has a blank
                // completeAddressTip. Otherwise both keys are absent.
                if (TextUtil.isBlankText(address.getCompleteAddressTip())) {
                    contactAddressObject.put("street", address.getTownName());
                    contactAddressObject.put("streetId", address.getTownId());
                }
                contactAddressObject.put("cellphone", address.getCellphone());
                contactAddressObject.put("consignees", address.getConsignees());
                jsonConfirmRequest.put("contact",contactAddressObject);
            }
            //门店id
            if (request.installType == 1 && request.shop != null && !TextUtil.isBlankText(request.shop.getShopId())) {
                jsonConfirmRequest.put("shopId",TextUtil.parseIntegerSafe(request.shop.getShopId()));
            }
            // location carries the current coordinates from LocationHelper under latBegin and
            // lngBegin, whether or not an address is set.
            JSONObject addressObject = new JSONObject();
            addressObject.put("latBegin", LocationHelper.getLatitude());
            addressObject.put("lngBegin", LocationHelper.getLongitude());
            jsonConfirmRequest.put("location",addressObject);
            JSONObject regionJSON = new JSONObject();
            // The region starts from province and city, switches to the address values for
            // installType 0 with an address, then falls back to stored and located values, then to
            // a fixed default. Example: installType 1, empty province and city, stored province P
            // and stored city C give region P and C.
            String provinceName = TextUtil.nullToEmpty(request.province);
            String cityName = TextUtil.nullToEmpty(request.city);
            // For installType 0 the address values replace the start values even when they are
            // blank, and blank results then let the fallback below run.
            if (0 == request.installType && null != request.address) {
                provinceName = request.address.getProvince();
                cityName = request.address.getCity();
            }

            // The fallback runs only when both names are blank, so a province with a blank city is
            // sent with the city still blank. Each name tries LocationPrefs first and then
            // LocationHelper, on its own.
            if (TextUtil.isBlankText(provinceName) && TextUtil.isBlankText(cityName)) {
                if (!TextUtil.isBlankText(LocationPrefs.getPp(activity, ""))) {
                    provinceName = LocationPrefs.getPp(activity, "");
                } else if (!TextUtil.isBlankText(LocationHelper.getProvince())) {
                    provinceName = LocationHelper.getProvince();
                }

                if (!TextUtil.isBlankText(LocationPrefs.getPc(activity, ""))) {
                    cityName = LocationPrefs.getPc(activity, "");
                } else if (!TextUtil.isBlankText(LocationHelper.getCity())) {
                    cityName = LocationHelper.getCity();
                }
            }


            // 省市均为空时默认上海市
            if (TextUtil.isBlankText(provinceName) && TextUtil.isBlankText(cityName)) {
                provinceName = "上海市";
                cityName = "上海市";
            }

            regionJSON.put("provinceName", provinceName);
            regionJSON.put("cityName", cityName);

            jsonConfirmRequest.put("region",regionJSON);
            // orderChannel is the same fixed literal in both builders.
            jsonConfirmRequest.put("orderChannel", "8手机");

            // loadFunctions collects the module names to load. The six flags below record which
            // special module names were requested, and after the loop they decide which optional
            // keys are added.
            JSONArray loadFunctions = new JSONArray();
            List<String> platformFunctions = request.moduleLoadFunctions;
            // moduleLoadFunctions must be non-null here. Its size is read without a check, so a
            // null list throws and the catch returns the body built so far, without loadFunctions.
            int loadTypeSize = platformFunctions.size();
            String payTypeModule = "";
            String integralInfoModule = "";
            String priceInfoModule = "";
            String deliveryFeeInfoModule = "";
            String couponInfoModule = "";
            String retrievedInfo = "";
            // Entries are handled in list order. Any expansion is placed before the name that
            // triggered it, so loadFunctions keeps the caller's order.
            for (int i = 0; i < loadTypeSize; i++) {
                String loadFunction = platformFunctions.get(i);
                if (TextUtil.isBlankText(loadFunction)) continue;
                // Each test below calls contains on the constant, so an entry matches when it
                // equals the name or is any substring of it. Entries that match UPDATE_COUPON_DATA
                // are dropped and never sent.
                if ("UPDATE_COUPON_DATA".contains(loadFunction)) continue;
                // ALL, ALL_CONDUCT and SWITCH_MULTI_SHOP expand into sixteen standard module
                // names, and only ALL and ALL_CONDUCT add DEFAULT_SHOP. Example: [ALL] gives the
                // 16 names, DEFAULT_SHOP, then ALL, 18 entries. [SWITCH_MULTI_SHOP] gives 17.
                if ("ALL".contains(loadFunction) || "ALL_CONDUCT".contains(loadFunction) || "SWITCH_MULTI_SHOP".contains(loadFunction)) {
                    // The fixed-size list from getModuleLoadFunctions is copied into an ArrayList
                    // so that DEFAULT_SHOP can be added to it.
                    ArrayList<String> loadFunctionModel = new ArrayList<>(getModuleLoadFunctions(new String[]{"USER_INFO", "UPDATE_OPTIONAL_INFO", "PAY_TYPE", "PRODUCT_SERVICE_LIST", "OPTIONAL_INFO", "COUPON_INFO", "REGION_BY_ADDRESSES", "INTEGRAL_INFO", "DELIVERY_FEE_INFO", "DELIVERY_FEE_RULE", "ORDER_ARRIVED_TIME", "INSURANCE_OPTION", "INVOICE_CONFIG", "PRICE_INFO", "PRODUCT_GIFT_LIST", "RETRIEVED_INFO"}));
                    if ("ALL".contains(loadFunction) || "ALL_CONDUCT".contains(loadFunction)) {
                        loadFunctionModel.add("DEFAULT_SHOP");
                    }

                    for(int innteralModelIndex = 0;innteralModelIndex < loadFunctionModel.size();innteralModelIndex++) {
                        String item = loadFunctionModel.get(innteralModelIndex);
                        loadFunctions.put(loadFunctionModel.get(innteralModelIndex));
                    }
                }

                // The requested name itself is sent after any expansion. A name that is listed
                // explicitly as well as produced by an expansion therefore appears twice in
                // loadFunctions.
                loadFunctions.put(loadFunction);
                // Flags come only from the requested names, never from the expanded set, so [ALL]
                // alone sets none of them and the pay, points, proof and delivery-fee keys below
                // stay out. Only the first matching branch is taken, and a later entry overwrites
                // an earlier one.
                if ("PAY_TYPE".contains(loadFunction)) {
                    payTypeModule = loadFunction;
                } else if ("INTEGRAL_INFO".contains(loadFunction)) {
                    integralInfoModule = loadFunction;
                } else if ("PRICE_INFO".contains(loadFunction)) {
                    priceInfoModule = loadFunction;
                } else if ("DELIVERY_FEE_INFO".contains(loadFunction)) {
                    deliveryFeeInfoModule = loadFunction;
                } else if ("COUPON_INFO".contains(loadFunction)) {
                    couponInfoModule = loadFunction;
                } else if ("RETRIEVED_INFO".contains(loadFunction)) {
                    retrievedInfo = loadFunction;
                }
            }

            // installType is sent here as the raw int, unlike the string the submit body sends.
            jsonConfirmRequest.put("installType",request.installType);
            // Pay method, points and the first proofId rule apply only when a pay type, points or
            // price module name was requested.
            if (!TextUtil.isBlankText(payTypeModule) ||
                    !TextUtil.isBlankText(integralInfoModule) ||
                    !TextUtil.isBlankText(priceInfoModule)) {
                if (0 != request.payMothed) {
                    jsonConfirmRequest.put("payMothed",request.payMothed);
                }
                // The integral object copies the number of points, the minimum usable, validity
                // and the use flag. It is skipped when the request has no integral.
                if (request.integral != null) {
                    JSONObject integralInfo = new JSONObject();
                    integralInfo.put("integralNum", request.integral.getIntegralNum());
                    integralInfo.put("minAvailIntegral", request.integral.getMinAvailIntegral());
                    integralInfo.put("integralValidity", request.integral.isIntegralValidity());
                    integralInfo.put("useIntegral", request.integral.isUseIntegral());
                    jsonConfirmRequest.put("integral",integralInfo);
                }
                // proofId goes out on this path when the points flag holds the points module name
                // and the coupon flag holds the coupon module name; a blank flag also matches.
                if ("INTEGRAL_INFO".contains(integralInfoModule) &&"COUPON_INFO".contains(couponInfoModule)) {
                    jsonConfirmRequest.put("proofId",request.proofId);
                }
            }
            // A requested RETRIEVED_INFO module sends proofId by itself, apart from the block
            // above. If both apply, the second put replaces the first with the same value.
            if (!TextUtil.isBlankText(retrievedInfo)) {
                jsonConfirmRequest.put("proofId",request.proofId);
            }

            // deliveryFee needs both the DELIVERY_FEE_INFO flag and a deliveryFeeInfo object.
            if (!TextUtil.isBlankText(deliveryFeeInfoModule) && null != request.deliveryFeeInfo) {
                jsonConfirmRequest.put("deliveryFee",request.deliveryFeeInfo.getTotalFee());
            }
            // For shop install outside processType 1 and 6, a request with no optionals also asks
            // for OPTIONAL_INFO, appended after the requested names. Example: installType 1,
            // processType 3, no optionals adds OPTIONAL_INFO. processType 6 does not.
            if (request.installType == 1 && (request.processType != 1 && request.processType != 6)) {
                if (request.optionals == null || request.optionals.isEmpty()) {
                    loadFunctions.put("OPTIONAL_INFO");
                }
            }


            if (request.paymentSelectedInfo != null) {
                // The selected payment info is serialized and parsed back into a JSONObject. If
                // the serialized text is not a JSON object, the JSONException is caught by the
                // outer handler.
                JSONObject jsonObject = new JSONObject(JsonUtil.toJson(request.paymentSelectedInfo));
                jsonConfirmRequest.put("paymentSelectedInfo", jsonObject);
            }

            // maintScenes is sent only when the request has scenes. It can go out as an empty
            // array when every scene is skipped.
            if (request.maintScenes != null && request.maintScenes.size() > 0) {
                JSONArray maintScenes = new JSONArray();
                for (MaintenanceOrderScenePackageBean maintenanceOrderScenePackageBean : request.maintScenes) {
                    // A scene is sent only with a scene object, a non-empty package list and a
                    // non-empty sceneId. Its package types are copied as plain strings in list
                    // order.
                    if (maintenanceOrderScenePackageBean.getMaintenanceScene() == null || (maintenanceOrderScenePackageBean.getPackages() == null || maintenanceOrderScenePackageBean.getPackages().isEmpty())) {
                        continue;
                    }
                    if (maintenanceOrderScenePackageBean.getMaintenanceScene() == null || TextUtils.isEmpty(maintenanceOrderScenePackageBean.getMaintenanceScene().getSceneId())) {
                        continue;
                    }
                    JSONObject item = new JSONObject();

                    item.put("sceneId", maintenanceOrderScenePackageBean.getMaintenanceScene().getSceneId());
                    JSONArray packageTypesJson = new JSONArray();
                    for (String packageType : maintenanceOrderScenePackageBean.getPackages()) {
                        packageTypesJson.put(packageType);
                    }
                    item.put("packageTypes", packageTypesJson);
                    maintScenes.put(item);
                }
                jsonConfirmRequest.put("maintScenes", maintScenes);
            }

            // This value and historyOrderId below come from this instance, not from the request
            // argument.
            jsonConfirmRequest.put("maintenancePackagePreferentialMoney", maintenancePackagePreferentialMoney);

            // loadFunctions is put after the OPTIONAL_INFO step, so that extra name is included.
            jsonConfirmRequest.put("loadFunctions",loadFunctions);
            //带过来的历史订单号
            if (!TextUtil.isBlankText(historyOrderId)) {
                JSONObject ext = new JSONObject();
                ext.put("historyOrderId",historyOrderId);
                jsonConfirmRequest.put("ext",ext);
            }
            return jsonConfirmRequest;
        } catch (Exception e) {
            DTReportAPI.r(e);
            e.printStackTrace();
            return jsonConfirmRequest;
        }
    }

    //保养下单
    public JSONObject getMaintenanceOrderPackagesSubmitParams(BaseRxActivity activity, CreateModuleRequest request) {
        JSONObject maintenanceOrderObject = new JSONObject();
        try {
            maintenanceOrderObject.put("processType", request.processType);
            // The history order id goes at the top level here, unlike the ext wrapper used by the
            // confirm body.
            if (!TextUtil.isBlankText(request.historyOrderId)) {
                maintenanceOrderObject.put("historyOrderId", request.historyOrderId);
            }
            // processType 1 takes its products from OrderJsonBuilder.toProductJsonArray, passing
            // this instance's packageOrderTypes. Type 8 does the same further down.
            if (request.processType == 1) {
                JSONArray products = OrderJsonBuilder.toProductJsonArray(request, packageOrderTypes);
                maintenanceOrderObject.put("products", products);
            }
            maintenanceOrderObject.put("sourceURL", TextUtil.nullToEmpty(request.sourceURL));//页面跳转来源
            JSONObject jsonQuotationInfoData = new JSONObject();
            jsonQuotationInfoData.put("iqrNo", request.quotationInfo == null ? "" : request.quotationInfo.getIqrNo());
            maintenanceOrderObject.put("quotationInfo", jsonQuotationInfoData);

            // Types 3 and 4 send order packages and common install services, without the
            // per-package services array used by types 5 to 8.
            if (request.processType == 3 || request.processType == 4) {
                JSONArray orderPackages = new JSONArray();
                if (null != request.orderPackages && !request.orderPackages.isEmpty()) {
                    int cardLength = request.orderPackages.size();
                    for (int nCardIndex = 0; nCardIndex < cardLength; nCardIndex++) {
                        ConfirmOrderPackages cardPackages = request.orderPackages.get(nCardIndex);
                        if (cardPackages == null) continue;
                        JSONObject cardPackagesJson = new JSONObject();
                        cardPackagesJson.put("maintProductType",cardPackages.maintProductType);
                        cardPackagesJson.put("pid",TextUtil.nullToEmpty(cardPackages.getPid()));
                        cardPackagesJson.put("price",cardPackages.getPrice());
                        cardPackagesJson.put("activityId",TextUtil.nullToEmpty(cardPackages.getActivityId()));
                        JSONObject packagePriceInfo = new JSONObject();
                        ConfirmPackagePriceInfo confirmPackagePriceInfo = cardPackages.getPackagePriceInfo();
                        if (confirmPackagePriceInfo != null) {
                            packagePriceInfo.put("packageProductMoney",confirmPackagePriceInfo.getPackageProductMoney());
                            packagePriceInfo.put("packagePayAmount",confirmPackagePriceInfo.getPackagePayAmount());
                            packagePriceInfo.put("packageActivityPreferentialMoney",confirmPackagePriceInfo.getPackageActivityPreferentialMoney());
                        }
                        // Here packagePriceInfo is attached to every package, as an empty object
                        // when the price info is missing, unlike the confirm body.
                        cardPackagesJson.put("packagePriceInfo",packagePriceInfo);

                        JSONArray subPackages = new JSONArray();
                        List<ConfirmPackages> cardPackageList = cardPackages.getPackages();
                        if (cardPackageList != null && !cardPackageList.isEmpty()) {
                            int count = cardPackageList.size();
                            for (int i = 0; i < count; i++) {
                                ConfirmPackages packages = cardPackageList.get(i);
                                if (packages == null)continue;
                                JSONObject packagesJSON = new JSONObject();
                                // Packages here carry only packageType, quotationPackage,
                                // installServices and items. packageName and virtualPackage are
                                // sent only on confirm.
                                packagesJSON.put("packageType",TextUtil.nullToEmpty(packages.getPackageType()));
                                packagesJSON.put("quotationPackage",packages.isQuotationPackage());
                                JSONArray installJsonArray = new JSONArray();
                                List<ConfirmInstallProduct> services = packages.getInstallServices();
                                if (services != null && !services.isEmpty()) {
                                    int size = services.size();
                                    for (int j = 0; j < size; j++) {
                                        ConfirmInstallProduct service = services.get(j);
                                        if (service == null) continue;
                                        JSONObject info = new JSONObject();
                                        info.put("count",service.getCount());
                                        info.put("pid",TextUtil.nullToEmpty(service.getProductId()));
                                        info.put("price",service.getPrice());
                                        info.put("originalPrice",service.getOriginalPrice());
                                        info.put("marketingPrice",service.getMarketingPrice());
                                        installJsonArray.put(info);
                                    }
                                }
                                // installServices is attached even when the package has none, as
                                // an empty array.
                                packagesJSON.put("installServices",installJsonArray);
                                JSONArray items = new JSONArray();
                                List<ConfirmPackageItems> packageItems = packages.getPackageItems();
                                if (packageItems != null && !packageItems.isEmpty()) {
                                    int size = packageItems.size();
                                    for (int j = 0; j < size; j++) {
                                        ConfirmPackageItems items1 = packageItems.get(j);
                                        if (items1 == null) continue;
                                        JSONObject item = new JSONObject();
                                        item.put("maintenanceType", TextUtil.nullToEmpty(items1.getMaintenanceType()));
                                        item.put("partServiceType", TextUtil.nullToEmpty(items1.getPartServiceType()));
                                       JSONArray jsonArray = new JSONArray();
                                        List<ConfirmInstallProduct> products = items1.getProducts();
                                        if (products != null && !products.isEmpty()) {
                                            int size3 = products.size();
                                            for (int k = 0; k < size3; k++) {
                                                ConfirmInstallProduct product = products.get(k);
                                            if (product == null) continue;
                                                JSONObject productJSON = new JSONObject();
                                                productJSON.put("count",product.getCount());
                                                productJSON.put("currentInstallType",TextUtil.nullToEmpty(product.getCurrentInstallType()));
                                                productJSON.put("pid",TextUtil.nullToEmpty(product.getProductId()));
                                                productJSON.put("price",product.getPrice());
                                                productJSON.put("originalPrice",product.getOriginalPrice());
                                                productJSON.put("marketingPrice",product.getMarketingPrice());
                                                //推荐/关联
                                                boolean isSetRecommendPid = false;
                                                // Unlike the confirm body, this lookup runs even
                                                // when the product has its own recommend pid. The
                                                // first order product that matches the product id
                                                // supplies recommendPid. Example: two order types
                                                // that both list id A, with recommend pids R1 then
                                                // R2, send R1.
                                                if(null != packageOrderTypes && !packageOrderTypes.isEmpty()) {
                                                    int ordrSize = packageOrderTypes.size();
                                                    for (int m = 0; m < ordrSize; m++) {
                                                        PackageOrderType packageOrderType = packageOrderTypes.get(m);
                                                        if (isSetRecommendPid) break;
                                                        if (null != packageOrderType && null != packageOrderType.getItems() && !packageOrderType.getItems().isEmpty()) {
                                                            List<OrderType> orderTypeList = packageOrderType.getItems();
                                                            for (int orderTypeIndex = 0;orderTypeIndex < orderTypeList.size() && !isSetRecommendPid;orderTypeIndex++) {
                                                                OrderType orderType = orderTypeList.get(orderTypeIndex);
                                                                if (null != orderType && null != orderType.getProducts() && !orderType.getProducts().isEmpty()) {
                                                                    List<OrderProductNew> productsList = orderType.getProducts();
                                                                    for (int productIndex =0;productIndex < productsList.size();productIndex++) {
                                                                        OrderProductNew orderProduct = productsList.get(productIndex);
                                                                        if (null != orderProduct && !TextUtil.isBlankText(orderProduct.getItem()) && orderProduct.getItem().equals(product.getProductId())) {
                                                                            productJSON.put("recommendPid",orderProduct.getBaoYangRecommendPid());
                                                                            isSetRecommendPid = true;
                                                                            break;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                JSONObject activityInfoJson = new JSONObject();
                                                // Activity info is read without a null check here as
                                                // well. A product without it ends the build, and
                                                // this method then returns null.
                                                activityInfoJson.put("activityType", product.getActivityInfo().getActivityType());
                                                activityInfoJson.put("activityId", product.getActivityInfo().getActivityId());
                                                productJSON.put("activityInfo",activityInfoJson);
                                                JSONArray childProductsArray = new JSONArray();
                                                if (product.getChildProducts() != null && product.getChildProducts().size()>0 ) {
                                                    for (int z = 0; z < product.getChildProducts().size(); z++) {
                                                        JSONObject childItem = new JSONObject();
                                                        childItem.put("packageType", product.getChildProducts().get(z).getPackageType());
                                                        childItem.put("maintenanceType", product.getChildProducts().get(z).getMaintenanceType());
                                                        childItem.put("count", product.getChildProducts().get(z).getCount());
                                                        childItem.put("pid", product.getChildProducts().get(z).getPid());
                                                        childProductsArray.put(childItem);
                                                    }
                                                }
                                                productJSON.put("childProducts", childProductsArray);
                                                jsonArray.put(productJSON);
                                            }
                                        }
                                        item.put("products", jsonArray);
                                        items.put(item);
                                    }
                                }
                                packagesJSON.put("items",items);
                                subPackages.put(packagesJSON);
                            }

                        }
                        cardPackagesJson.put("packages",subPackages);
                        // packageGifts is attached to every package, empty when there are none. A
                        // gift sends only count, currentInstallType, pid and price, without the
                        // original and marketing prices.
                        List<ConfirmInstallProduct> packageGifts = cardPackages.getPackageGifts();
                        JSONArray jsonArray = new JSONArray();
                        if (packageGifts != null && !packageGifts.isEmpty()) {
                            int size3 = packageGifts.size();
                            for (int k = 0; k < size3; k++) {
                                ConfirmInstallProduct product = packageGifts.get(k);
                                if (product == null) continue;
                                JSONObject productJSON = new JSONObject();
                                productJSON.put("count",product.getCount());
                                productJSON.put("currentInstallType",TextUtil.nullToEmpty(product.getCurrentInstallType()));
                                productJSON.put("pid",TextUtil.nullToEmpty(product.getProductId()));
                                productJSON.put("price",product.getPrice());
                                jsonArray.put(productJSON);
                            }
                        }
                        cardPackagesJson.put("packageGifts",jsonArray);
                        // The extended info rule matches the confirm body: it is sent only with a
                        // non-empty proofId.
                        if (cardPackages.getExtendedInfo() != null && !TextUtils.isEmpty(cardPackages.getExtendedInfo().getProofId())) {
                            JSONObject extendedInfoObject = new JSONObject();
                            extendedInfoObject.put("proofId",cardPackages.getExtendedInfo().getProofId());
                            cardPackagesJson.put("extendedInfo",extendedInfoObject);
                        }
                        orderPackages.put(cardPackagesJson);
                    }
                }
                maintenanceOrderObject.put("orderPackages", orderPackages);

                // commonInstallServices is sent for types 3 and 4 even when the request has none.
                // Each entry sends type, remark as description, image, count, prices, names and
                // pid.
                JSONArray installServices = new JSONArray();
                List<ConfirmInstallProduct> commonInstallServicesList = request.commonInstallServicesList;

                if (commonInstallServicesList != null && !commonInstallServicesList.isEmpty()) {
                    int size = request.commonInstallServicesList.size();
                    for (int nIndex = 0;nIndex < size;nIndex++) {
                        ConfirmInstallProduct module = request.commonInstallServicesList.get(nIndex);
                        if (module == null) continue;
                        JSONObject productJSON = new JSONObject();
                        productJSON.put("type",module.getType());
                        productJSON.put("description",module.getRemark());
                        productJSON.put("imageUrl",module.getImageUrl());
                        productJSON.put("count",module.getCount());
                        productJSON.put("marketingPrice",module.getMarketingPrice());
                        productJSON.put("productName",module.getProductName());
                        productJSON.put("packageName",module.getPackageName());
                        productJSON.put("pid",TextUtil.nullToEmpty(module.getProductId()));
                        productJSON.put("price",module.getPrice());
                        installServices.put(productJSON);
                    }
                }
                maintenanceOrderObject.put("commonInstallServices",installServices);
            }
            // Types 5 to 8 repeat the layout of types 3 and 4 and add a services array to each
            // package. Type 8 then also enters the products and optionals block below.
            if (request.processType == 5 || request.processType == 6 || request.processType == 7 || request.processType == 8) {
                JSONArray orderPackages = new JSONArray();
                if (null != request.orderPackages && !request.orderPackages.isEmpty()) {
                    int cardLength = request.orderPackages.size();
                    for (int nCardIndex = 0; nCardIndex < cardLength; nCardIndex++) {
                        ConfirmOrderPackages cardPackages = request.orderPackages.get(nCardIndex);
                        if (cardPackages == null) continue;
                        JSONObject cardPackagesJson = new JSONObject();
                        cardPackagesJson.put("maintProductType",cardPackages.maintProductType);
                        cardPackagesJson.put("pid",TextUtil.nullToEmpty(cardPackages.getPid()));
                        cardPackagesJson.put("price",cardPackages.getPrice());
                        cardPackagesJson.put("activityId",TextUtil.nullToEmpty(cardPackages.getActivityId()));
                        JSONObject packagePriceInfo = new JSONObject();
                        ConfirmPackagePriceInfo confirmPackagePriceInfo = cardPackages.getPackagePriceInfo();
                        if (confirmPackagePriceInfo != null) {
                            packagePriceInfo.put("packageProductMoney",confirmPackagePriceInfo.getPackageProductMoney());
                            packagePriceInfo.put("packagePayAmount",confirmPackagePriceInfo.getPackagePayAmount());
                            packagePriceInfo.put("packageActivityPreferentialMoney",confirmPackagePriceInfo.getPackageActivityPreferentialMoney());
                        }
                        cardPackagesJson.put("packagePriceInfo",packagePriceInfo);
                        JSONArray subPackages = new JSONArray();
                        List<ConfirmPackages> cardPackageList = cardPackages.getPackages();
                        if (cardPackageList != null && !cardPackageList.isEmpty()) {
                            int count = cardPackageList.size();
                            for (int i = 0; i < count; i++) {
                                ConfirmPackages packages = cardPackageList.get(i);
                                if (packages == null) continue;
                                JSONObject packagesJSON = new JSONObject();
                                packagesJSON.put("packageType",TextUtil.nullToEmpty(packages.getPackageType()));
                                packagesJSON.put("quotationPackage",packages.isQuotationPackage());
                                JSONArray installJsonArray = new JSONArray();
                                List<ConfirmInstallProduct> services = packages.getInstallServices();
                                if (services != null && !services.isEmpty()) {
                                    int size = services.size();
                                    for (int j = 0; j < size; j++) {
                                        ConfirmInstallProduct service = services.get(j);
                                        if (service == null) continue;
                                        JSONObject info = new JSONObject();
                                        info.put("count",service.getCount());
                                        info.put("pid",TextUtil.nullToEmpty(service.getProductId()));
                                        info.put("price",service.getPrice());
                                        info.put("originalPrice",service.getOriginalPrice());
                                        info.put("marketingPrice",service.getMarketingPrice());
                                        installJsonArray.put(info);
                                    }
                                }
                                packagesJSON.put("installServices",installJsonArray);
                                JSONArray items = new JSONArray();
                                // The per-package services array holds count, pid and imageUrl for
                                // each non-null service and is attached even when empty.
                                JSONArray jr_template_server = new JSONArray();
                                List<ConfirmInstallProduct> jr_server_list = packages.getServices();
                                List<ConfirmPackageItems> packageItems = packages.getPackageItems();
                                if (jr_server_list != null && jr_server_list.size() > 0) {
                                    for (int k = 0; k < jr_server_list.size(); k++) {
                                        ConfirmInstallProduct module_server = jr_server_list.get(k);
                                        if (module_server == null) continue;
                                        JSONObject child_jr_template_server = new JSONObject();
                                        child_jr_template_server.put("count", module_server.getCount());
                                        child_jr_template_server.put("pid", module_server.getProductId());
                                        child_jr_template_server.put("imageUrl", module_server.getImageUrl());
                                        jr_template_server.put(child_jr_template_server);

                                    }
                                }
                                // Items, products, recommend pid lookup and child products follow
                                // the same rules as the type 3 and 4 block above.
                                if (packageItems != null && !packageItems.isEmpty()) {
                                    int size = packageItems.size();
                                    for (int j = 0; j < size; j++) {
                                        ConfirmPackageItems items1 = packageItems.get(j);
                                        if (items1 == null) continue;
                                        JSONObject item = new JSONObject();
                                        item.put("maintenanceType", TextUtil.nullToEmpty(items1.getMaintenanceType()));
                                        item.put("partServiceType", TextUtil.nullToEmpty(items1.getPartServiceType()));
                                        JSONArray jsonArray = new JSONArray();
                                        List<ConfirmInstallProduct> products = items1.getProducts();
                                        if (products != null && !products.isEmpty()) {
                                            int size3 = products.size();
                                            for (int k = 0; k < size3; k++) {
                                                ConfirmInstallProduct product = products.get(k);
                                                if (product == null) continue;
                                                JSONObject productJSON = new JSONObject();
                                                productJSON.put("count",product.getCount());
                                                productJSON.put("currentInstallType",TextUtil.nullToEmpty(product.getCurrentInstallType()));
                                                productJSON.put("pid",TextUtil.nullToEmpty(product.getProductId()));
                                                productJSON.put("price",product.getPrice());
                                                productJSON.put("originalPrice",product.getOriginalPrice());
                                                productJSON.put("marketingPrice",product.getMarketingPrice());
                                                //推荐/关联
                                                boolean isSetRecommendPid = false;
                                                if(null != packageOrderTypes && !packageOrderTypes.isEmpty()) {
                                                    int ordrSize = packageOrderTypes.size();
                                                    for (int m = 0; m < ordrSize; m++) {
                                                        PackageOrderType packageOrderType = packageOrderTypes.get(m);
                                                        if (isSetRecommendPid) break;
                                                        if (null != packageOrderType && null != packageOrderType.getItems() && !packageOrderType.getItems().isEmpty()) {
                                                            List<OrderType> orderTypeList = packageOrderType.getItems();
                                                            for (int orderTypeIndex = 0;orderTypeIndex < orderTypeList.size() && !isSetRecommendPid;orderTypeIndex++) {
                                                                OrderType orderType = orderTypeList.get(orderTypeIndex);
                                                                if (null != orderType && null != orderType.getProducts() && !orderType.getProducts().isEmpty()) {
                                                                    List<OrderProductNew> productsList = orderType.getProducts();
                                                                    for (int productIndex =0;productIndex < productsList.size();productIndex++) {
                                                                        OrderProductNew orderProduct = productsList.get(productIndex);
                                                                        if (null != orderProduct && !TextUtil.isBlankText(orderProduct.getItem()) && orderProduct.getItem().equals(product.getProductId())) {
                                                                            productJSON.put("recommendPid",orderProduct.getBaoYangRecommendPid());
                                                                            isSetRecommendPid = true;
                                                                            break;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                JSONObject activityInfoJson = new JSONObject();
                                                activityInfoJson.put("activityType", product.getActivityInfo().getActivityType());
                                                activityInfoJson.put("activityId", product.getActivityInfo().getActivityId());
                                                productJSON.put("activityInfo",activityInfoJson);
                                                JSONArray childProductsArray = new JSONArray();
                                                if (product.getChildProducts() != null && product.getChildProducts().size()>0) {
                                                    for (int z = 0; z < product.getChildProducts().size(); z++) {
                                                        JSONObject childItem = new JSONObject();
                                                        childItem.put("packageType", product.getChildProducts().get(z).getPackageType());
                                                        childItem.put("maintenanceType", product.getChildProducts().get(z).getMaintenanceType());
                                                        childItem.put("count", product.getChildProducts().get(z).getCount());
                                                        childItem.put("pid", product.getChildProducts().get(z).getPid());
                                                        childProductsArray.put(childItem);
                                                    }
                                                }
                                                productJSON.put("childProducts", childProductsArray);
                                                jsonArray.put(productJSON);
                                            }
                                        }
                                        item.put("products", jsonArray);
                                        items.put(item);
                                    }
                                }

                                packagesJSON.put("items", items);
                                packagesJSON.put("services", jr_template_server);
                                subPackages.put(packagesJSON);
                            }
                        }
                        cardPackagesJson.put("packages",subPackages);
                        List<ConfirmInstallProduct> packageGifts = cardPackages.getPackageGifts();
                        JSONArray jsonArray = new JSONArray();
                        if (packageGifts != null && !packageGifts.isEmpty()) {
                            int size3 = packageGifts.size();
                            for (int k = 0; k < size3; k++) {
                                ConfirmInstallProduct product = packageGifts.get(k);
                                if (product == null) continue;
                                JSONObject productJSON = new JSONObject();
                                productJSON.put("count",product.getCount());
                                productJSON.put("currentInstallType",TextUtil.nullToEmpty(product.getCurrentInstallType()));
                                productJSON.put("pid",TextUtil.nullToEmpty(product.getProductId()));
                                productJSON.put("price",product.getPrice());
                                jsonArray.put(productJSON);
                            }
                        }
                        cardPackagesJson.put("packageGifts",jsonArray);
                        if (cardPackages.getExtendedInfo() != null && !TextUtils.isEmpty(cardPackages.getExtendedInfo().getProofId())) {
                            JSONObject extendedInfoObject = new JSONObject();
                            extendedInfoObject.put("proofId",cardPackages.getExtendedInfo().getProofId());
                            cardPackagesJson.put("extendedInfo",extendedInfoObject);
                        }
                        orderPackages.put(cardPackagesJson);
                    }
                }
                maintenanceOrderObject.put("orderPackages", orderPackages);
                JSONArray installServices = new JSONArray();
                List<ConfirmInstallProduct> commonInstallServicesList = request.commonInstallServicesList;
                if (commonInstallServicesList != null && !commonInstallServicesList.isEmpty()) {
                    int size = request.commonInstallServicesList.size();
                    for (int nIndex = 0;nIndex < size;nIndex++) {
                        ConfirmInstallProduct module = request.commonInstallServicesList.get(nIndex);
                        if (module == null) continue;
                        JSONObject productJSON = new JSONObject();
                        productJSON.put("type",module.getType());
                        productJSON.put("description",module.getRemark());
                        productJSON.put("imageUrl",module.getImageUrl());
                        productJSON.put("count",module.getCount());
                        productJSON.put("marketingPrice",module.getMarketingPrice());
                        productJSON.put("productName",module.getProductName());
                        productJSON.put("packageName",module.getPackageName());
                        productJSON.put("pid",TextUtil.nullToEmpty(module.getProductId()));
                        productJSON.put("price",module.getPrice());
                        installServices.put(productJSON);
                    }
                }
                maintenanceOrderObject.put("commonInstallServices",installServices);

            }
            // Type 8 also sends products from OrderJsonBuilder and an optionals array built from
            // every non-null entry of this instance's list, checked or not. Each entry carries its
            // install services, package name, package type and optional type.
            if (request.processType == 8) {
                maintenanceOrderObject.put("products", OrderJsonBuilder.toProductJsonArray(request, packageOrderTypes));
                // This optionals value may not survive: when both the request's list and this
                // instance's list are non-empty, a later put replaces it with checked entries
                // only. Example: three optionals with one checked end as a one-element array.
                JSONArray optionals = new JSONArray();
                if (null != this.optionals && !this.optionals.isEmpty()) {
                    for (int i = 0; i < this.optionals.size(); i++) {
                        MaintenanceOptionalData module = this.optionals.get(i);
                        if (module == null) continue;
                        JSONObject info = new JSONObject();
                        JSONArray jr_template_server = new JSONArray();
                        List<ConfirmInstallServices> jr_server_list = module.getInstallServices();
                        if (jr_server_list != null && !jr_server_list.isEmpty()) {
                            for (int k = 0; k < jr_server_list.size(); k++) {
                                ConfirmInstallServices module_server = jr_server_list.get(k);
                                if (module_server == null) continue;
                                JSONObject info_server = new JSONObject();
                                info_server.put("pid", module_server.getPid());
                                info_server.put("price", module_server.getPrice());
                                info_server.put("count", module_server.getCount());
                                jr_template_server.put(info_server);
                            }
                        }
                        info.put("installServices", jr_template_server);
                        info.put("packageName", module.getPackageName());
                        info.put("packageType", module.getPackageType());
                        info.put("optionalType", module.getOptionalType());
                        optionals.put(info);
                    }
                }
                maintenanceOrderObject.put("optionals", optionals);
            }
            // invoice is sent for every order, as an empty object when the request has none.
            JSONObject invoiceJsonObject = new JSONObject();
            if (null != request.invoice) {
                invoiceJsonObject.put("invoiceTitle", request.invoice.getInvoiceTitle());
                invoiceJsonObject.put("taxId", request.invoice.getTaxId());
                invoiceJsonObject.put("email", request.invoice.getEmail());
            }
            maintenanceOrderObject.put("invoice",invoiceJsonObject);
            // vehicle is always sent. With a vehicle it carries brand, carNumber, salesName and
            // vinCode keys that the confirm body does not have, each passed through
            // TextUtil.nullToEmpty.
            JSONObject vehicleJSON = new JSONObject();
            if (request.vehicle != null) {
                vehicleJSON.put("brand",TextUtil.nullToEmpty(request.vehicle.getBrand()));
                vehicleJSON.put("carId",TextUtil.nullToEmpty(request.vehicle.getPKID()));
                vehicleJSON.put("carNumber",TextUtil.nullToEmpty(request.vehicle.getCarNumber()));
                vehicleJSON.put("displacement",TextUtil.nullToEmpty(request.vehicle.getPaiLiang()));
                vehicleJSON.put("distance",TextUtil.nullToEmpty(request.vehicle.getTripDistance()));
                vehicleJSON.put("onRoadTime",TextUtil.nullToEmpty(request.vehicle.getOnRoadMonth()));
                vehicleJSON.put("productionYear",TextUtil.nullToEmpty(request.vehicle.getNian()));
                vehicleJSON.put("salesName",TextUtil.nullToEmpty(request.vehicle.getLiYangName()));
                vehicleJSON.put("tid",TextUtil.nullToEmpty(request.vehicle.getTID()));
                vehicleJSON.put("vehicle",TextUtil.nullToEmpty(request.vehicle.getVehicleName()));
                vehicleJSON.put("vehicleId",TextUtil.nullToEmpty(request.vehicle.getVehicleID()));
                vehicleJSON.put("vinCode",TextUtil.nullToEmpty(request.vehicle.getClassno()));

                // Vehicle properties are stored as a JSON string and parsed with Gson here, while
                // the confirm body uses JaldaTiaUtil. An empty result leaves the "properties" key
                // out instead of sending an empty array.
                if (!TextUtil.isBlankText(request.vehicle.getPropertyList())) {
                    Gson gson = new Gson();
                    // The Type from the anonymous TypeCapture subclass gives Gson the list type to
                    // parse into. Malformed JSON makes Gson throw, and the whole method then
                    // returns null.
                    List<PropertyList> propertyList = gson.fromJson(request.vehicle.getPropertyList(), new TypeCapture<List<PropertyList>>() {
                    }.getType());
                    JSONArray propertiesArray = new JSONArray();
                    if (propertyList != null && !propertyList.isEmpty()) {
                        int size = propertyList.size();
                        for (int nIndex = 0; nIndex < size; nIndex++) {
                            PropertyList module = propertyList.get(nIndex);
                            if (module == null) continue;
                            JSONObject property = new JSONObject();
                            property.put("propertyName",module.getPropertyKey());
                            property.put("propertyValue",module.getPropertyValue());
                            propertiesArray.put(property);
                        }
                    }
                    if (propertiesArray != null && propertiesArray.length() > 0) {
                        vehicleJSON.put("properties", propertiesArray);
                    }
                }
            }
            maintenanceOrderObject.put("vehicle",vehicleJSON);
            // Here the coordinates sit under lat and lng inside the address object. The address
            // object is sent even without an address, then holding only the coordinates.
            JSONObject addressOject = new JSONObject();
            addressOject.put("lat",LocationHelper.getLatitude());
            addressOject.put("lng",LocationHelper.getLongitude());
            if (null != request.address) {
                ConfirmContactAddress address = request.address;
                addressOject.put("addressId",address.getAddressId());
                addressOject.put("addressDetail",address.getAddressDetail());
                addressOject.put("isDefaultAddress",address.isDefaultAddress());
                addressOject.put("province",address.getProvince());
                addressOject.put("provinceId",address.getProvinceId());
                addressOject.put("city",address.getCity());
                addressOject.put("cityId",address.getCityId());
                addressOject.put("district",address.getDistrict());
                addressOject.put("districtId",address.getDistrictId());
                if (TextUtil.isBlankText(address.getCompleteAddressTip())) {
                    addressOject.put("street",address.getTownName());
                    addressOject.put("streetId",address.getTownId());
                }
                addressOject.put("cellphone",address.getCellphone());
                addressOject.put("consignees",address.getConsignees());

                // customer is built only when there is an address. Name and phone are
                // null-to-empty converted and then trimmed.
                JSONObject customerJSONObject = new JSONObject();
                customerJSONObject.put("userName", TextUtil.nullToEmpty(address.getConsignees()).trim());
                customerJSONObject.put("userTel", TextUtil.nullToEmpty(address.getCellphone()).trim());
                maintenanceOrderObject.put("customer",customerJSONObject);
            }

            maintenanceOrderObject.put("address",addressOject);

            // The submit region ignores province, city and the address. It uses stored values,
            // then located values, and the fixed default when both names are blank.
            JSONObject region = new JSONObject();
            String provinceName = "";
            String cityName = "";
            if (!TextUtil.isBlankText(LocationPrefs.getPp(activity, ""))) {
                provinceName = LocationPrefs.getPp(activity,"");
            } else if (!TextUtil.isBlankText(LocationHelper.getProvince())) {
                provinceName = LocationHelper.getProvince();
            }

            // Province and city fall back independently, so one may come from LocationPrefs and
            // the other from LocationHelper.
            if (!TextUtil.isBlankText(LocationPrefs.getPc(activity,""))) {
                cityName = LocationPrefs.getPc(activity, "");
            } else if (!TextUtil.isBlankText(LocationHelper.getCity())) {
                cityName = LocationHelper.getCity();
            }
            if (TextUtil.isBlankText(provinceName) && TextUtil.isBlankText(cityName)) {
                provinceName = "上海市";
                cityName = "上海市";
            }

            region.put("provinceName",provinceName);
            region.put("cityName",cityName);

            maintenanceOrderObject.put("region",region);
            // Both lists must be non-empty for this step. Entries of this instance's list must not
            // be null, since a null one throws and the method returns null. For type 8 this put
            // replaces the earlier optionals array.
            if ((request.optionals != null && !request.optionals.isEmpty()) && (null != this.optionals && !this.optionals.isEmpty())) {
                JSONArray optionals = new JSONArray();
                for (int i = 0; i < this.optionals.size(); i++) {
                    MaintenanceOptionalData module = this.optionals.get(i);
                    if (module.isChecked()) {
                        optionals.put(OrderJsonBuilder.toOptionalJson(module));
                    }
                }
                maintenanceOrderObject.put("optionals",optionals);
            }

            // userIntegral is the points amount only while points are in use. Otherwise it is 0,
            // including when integral is null.
            if (request.integral != null && request.integral.isUseIntegral()) {
                maintenanceOrderObject.put("userIntegral",request.integral.getAmount());
            } else {
                maintenanceOrderObject.put("userIntegral",0);
            }
            // Unlike the confirm body, shopId is sent for any installType once the shop id is
            // non-blank.
            if (null != request.shop && !TextUtil.isBlankText(request.shop.getShopId())) {
                maintenanceOrderObject.put("shopId",TextUtil.parseIntegerSafe(request.shop.getShopId()));
            }
            // labelType and arrivalTime are sent together, and only when timeInfo is set.
            if (null != request.timeInfo) {
                maintenanceOrderObject.put("labelType",request.timeInfo.getLabelType());
                maintenanceOrderObject.put("arrivalTime",request.timeInfo.getArrivalTime());
            }
            // Example: installType 1 sends "1ShopInstall", while 0, 2 or any other value sends
            // "3NoInstall".
            maintenanceOrderObject.put("installType", request.installType == 1 ? "1ShopInstall" : "3NoInstall");
            if (!TextUtil.isBlankText(request.proofId)) {
                maintenanceOrderObject.put("proofId",request.proofId);
            }

            if (request.paymentDeductions != null && !request.paymentDeductions.isEmpty()) {
                // Deductions are serialized with JsonUtil.toJson and parsed back into an array.
                // Text that is not a JSON array throws, and the method then returns null.
                JSONArray paymentDeductionsJsonArray = new JSONArray(JsonUtil.toJson(request.paymentDeductions));
                maintenanceOrderObject.put("paymentDeductions",paymentDeductionsJsonArray);
            }
            // payMothed and payAmount are sent on every submit, zero included.
            maintenanceOrderObject.put("payMothed",request.payMothed);
            maintenanceOrderObject.put("payAmount",request.payAmount);
            maintenanceOrderObject.put("orderChannel","8手机");
        } catch (Exception e) {
            DTReportAPI.r(e);
            e.printStackTrace();
            return null;
        }
        // Reached only when no step threw, so the body returned here holds every key this method
        // puts.
        return maintenanceOrderObject;
    }
}
