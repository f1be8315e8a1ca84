/*
 * Collects the choices made on the order confirmation screen and turns them into JSON bodies for
 * order creation. The two entry points, getOrderParams and getForBatteryOrderParams, first create
 * or empty the private orderListModels list. They then call per-category helpers for tires, tire
 * presale, car accessories, maintenance and batteries; these append one OrderListModel per ordered
 * line to that shared list and return a JSONObject of category-specific keys. getOrderParams adds
 * the keys shared by all categories (car, invoice, location, activity, payment, contact) and
 * finally serializes the collected lines as OrderList, while getForBatteryOrderParams reshapes the
 * same lines into a nested camelCase schema. getMaintenanceSingleSubmitParams builds its own
 * org.json body straight from the request's fields, using getProductsInfo for each product, and
 * never touches the shared list.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;


import cn.DorteMex.Activity.Address.entity.DeliveryVehicleEntity;
import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.Activity.Coupon.model.CouponResults;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintInstallService;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackageProduct;
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderListModel;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmChePinDataItem;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataItem;
import cn.DorteMex.Activity.OrderSubmit.bean.NewInstallService;
import cn.DorteMex.Activity.OrderSubmit.bean.NewMaintenanceCare;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderMainPackages;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProduct;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.ChePinOrderInfoCar;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.CouponDiscount;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.HeadRecyclerTirePressure;
import cn.DorteMex.domain.HeadRecyclerValveCmp;
import cn.DorteMex.domain.HeadRecyclerValveStem;
import cn.DorteMex.domain.SiLunProduct;
import cn.DorteMex.domain.TireServiceSuperValueItemInfos;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.domain.tireInfo.AbTestGroupInfo;
import cn.DorteMex.domain.tireInfo.TireServiceDetail;
import cn.DorteMex.domain.tireInfo.TireShopService;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dortemex.android.models.ModelsManager;

import app.util2.GsonUtils2;

import cn.dortemex.baseutility.util.LocationHelper;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every builder takes a request argument and reads most values from it, but order lines always go
 * into this object's own orderListModels. A few reads also use this object rather than request:
 * isInstall in getTiresParams, the expected-time fields in the battery branch of getOrderParams,
 * and goodsInfo in getMaintenanceParams. When request is this same instance, the two sources
 * agree.
 */
public class CreateOrderRequest implements Serializable {

    /**
     * Main ordered items. Every helper except the easy-maintenance layout turns each entry into
     * one order line from its product ID, variant ID and order count. It starts as an empty list
     * so the size() loops in the helpers run zero times when nothing was added; if it were set to
     * null those loops would throw.
     */
    public List<GoodsInfo> goodsInfo = new ArrayList<>(0);
    public List<OrderType> types = new ArrayList<>(0);
    /**
     * Maintenance packages, each holding OrderType groups that in turn hold products.
     * getMaintenanceParams nests them as MaintainProducts, while getMaintenanceSingleSubmitParams
     * flattens every product into one products array.
     */
    public List<PackageOrderType> packageOrderTypes = new ArrayList<>();
    public String Vehiclemr = "";
    public int tireOrderType;
    /**
     * Second choice for the activityId key. It is used only when maintenanceDiscountAcid is empty,
     * and it outranks activityId.
     */
    public String MaintenanceId = "";
    public String activityId = "";
    /**
     * Sent as Type by getOrderParams. The CarID versus CarId key choice also reads this field, not
     * the type argument. For presale type arguments getOrderParams overwrites it with Tires or
     * ChePin, and that new value stays on the request after the call.
     */
    public String orderType = "";
    public String type;

    public PriviRaDetailModel car;

    public String carVid = "";
    /**
     * Read only by getMaintenanceSingleSubmitParams, which sends it unchanged as payAmount.
     */
    public double payAmount;
    public String userId = "";
    public String shopId = "";
    public String productId = "";
    public String VariantId = "";
    public String user_name;
    public String user_phone;

    /**
     * getOrderParams sends this value unchanged as PayMothed. getMaintenanceSingleSubmitParams
     * maps it instead: 4 becomes 1 and every other value, including 0, becomes 2.
     */
    public int payMethod;
    public String province = "";
    public String city = "";
    public String district = "";
    public String completeAddress;
    public int cityId;
    public int districtId;
    public int provinceId;
    public String mRim = "";
    public String tirePid = "";
    public String tireVid = "";
    /**
     * A value of -1 means no label. Tire orders in getOrderParams and the single maintenance
     * submit leave the key out in that case. The maintenance branch of getOrderParams sends it
     * even when it is -1.
     */
    public int LabelType;

    public String BookDatetime;
    public double orderPrice;
    public String goodsRemark;
    public boolean isUseCoupon;
    /**
     * Scratch flag shared between getOrderParams and the tire helpers. It is reset to true at the
     * start of each getOrderParams call, and getTiresParams or getTiresPreSaleParams set it to
     * false as soon as any goods item has its own activity ID. Only the Tires/LunGu branch of the
     * activityId selection reads it.
     */
    private boolean isActivityId;
    /**
     * Tire installation service. It is used only when its service ID is non-empty and its detail
     * list is non-empty. The detail list itself must not be null, because the check calls isEmpty
     * on it directly.
     */
    public TireShopService tireShopService;
    /**
     * Add-on package for tire orders. A non-empty package PID adds exactly one order line with
     * quantity 1.
     */
    public NewOrderMainPackages newOrderMainPackages;
    public NewOrderProduct tireNewOrderProduct;
    /**
     * Pressure, valve stem and headRecyclerValveCmp accessories. Each non-null one adds one order
     * line in getTiresParams. The first two also set the IsTirePressure and IsValveStem flags.
     */
    public HeadRecyclerTirePressure pressure;
    public HeadRecyclerValveStem valveStem;
    public HeadRecyclerValveCmp headRecyclerValveCmp;
    /**
     * Only its discount list is read. A goods line whose productID|variantID equals an entry's PID
     * gets that entry's discount activity ID.
     */
    public CouponBean couponBean;
    public CouponResults couponBeanNew;
    public List<AbTestGroupInfo> abTestGroupInfoList;
    /**
     * Becomes an order line only when this object's isInstall is set as well.
     */
    public SiLunProduct siLunProduct;
    /**
     * Sent as IsStockOut for Tires and LunGu orders.
     */
    public boolean isTireStockout;
    /**
     * Tire services. getTiresParams adds only the first one whose ProductID contains the fixed
     * marker string.
     */
    public List<TrieServices> services;
    public List<TireServiceSuperValueItemInfos> trieSuperService;
    public FirmChePinDataItem data;

    /**
     * The install services of these items become order lines for non-easy maintenance orders. The
     * maintenanceCare, optional-tire and orderMaintenanceService install services are read only
     * inside the block that requires this list to be non-null. So when it is null, none of those
     * are sent either.
     */
    public List<FirmOrderDataItem> confirmOrderDataItems;
    public boolean pressureBoolean;
    public boolean valveStemBoolean;
    public boolean valveCmpBoolean;
    public List<String> suiPidList;
    /**
     * Gates both the optional tire products and their install services in the maintenance
     * builders.
     */
    public boolean mHeadIsTireMain;
    /**
     * Gates every use of maintenanceCare in the maintenance builders. With it unset, the care
     * services are ignored even when present.
     */
    public boolean mHeadIsMain;
    public String mians;

    public MaintainOptionalsTire maintainOptionalsTire;
    /**
     * In getOrderParams it adds ShopId. It also decides shopId and installType in the single
     * maintenance submit. In getTiresParams it is read from this object and lets siLunProduct
     * become an order line.
     */
    public boolean isInstall;
    public boolean isEntireCarPaint;
    public List<SpraySurfaceListData> surfaceList;

    public boolean isMaintenanceDiscount;
    /**
     * Highest-priority activity ID. When non-empty it is sent as activityId and both MaintenanceId
     * and activityId are ignored.
     */
    public String maintenanceDiscountAcid;
    /**
     * Switches getMaintenanceParams to the Packages layout built from easyMaintenancePackages. It
     * also makes getOrderParams leave out OrderList and DefaultAddress.
     */
    public boolean isMaintenanceEasy;
    public NewMaintenanceCare maintenanceCare;
    public int productType;
    /**
     * In the easy layout it becomes a package whenever it is non-null. In the other maintenance
     * layouts its install services are used only when deliveryVehicleEntity is also non-null.
     */
    public OrderMaintenanceService orderMaintenanceService;
    /**
     * Supplies the integral amount sent as userIntegral when UseIntegral is set.
     */
    public DeductionAmountData amountData;
    public boolean mainPackagesBoolean;
    /**
     * getOrderParams sends ProofId only when this is non-empty. The battery builder passes it as
     * is, possibly null, and the single maintenance submit sends it with null turned into empty.
     */
    public String proofId;
    public boolean WhetherQuicklyService;
    /**
     * End of the delivery window chosen for battery orders. When it is empty no time-window block
     * is sent at all, so extExpectStartTimeValue and WhetherQuicklyService are ignored too.
     */
    public String extExpectTimeValue;
    public String extExpectStartTimeValue;
    /**
     * Only tested for null: it gates the orderMaintenanceService install services in the non-easy
     * maintenance builders.
     */
    public DeliveryVehicleEntity deliveryVehicleEntity;

    // 易保订单
    public List<EasyMaintPackage> easyMaintenancePackages;
    /**
     * getOrderParams and the battery builder attach it only when non-null; the single maintenance
     * submit sends an empty invoice object without it.
     */
    public OrderInfoInvoiceData invoice;

    public int pageIndex;
    public int mSelectPackages;
    public int discountType;

    public int proofScene; //场景
    public boolean isChePinInstallLimit; //是否为车品安装限制逻辑
    public int version;
    public List<Integer> operationHistory;
    public int frequency;

    /**
     * getOrderParams serializes it whole as DefaultAddress. The battery builder and the single
     * maintenance submit copy selected fields into their own nested shapes.
     */
    public Address address;
    // 参与服务协议
    public boolean agreeEntrustAgreement;

    // 库存不足描述
    public String stockOutContent;

    /**
     * Sent only when non-empty by getOrderParams, but always as a string, empty when null, by the
     * single maintenance submit.
     */
    public String ArrivalTime;
    public boolean UseDiscount;
    /**
     * Sent as its string form, so 0 becomes "0".
     */
    public int BookType;
    /**
     * getOrderParams sends it as the string true or false for non-battery types. The single
     * maintenance submit uses it to decide whether the integral amount is sent.
     */
    public boolean UseIntegral;

    /**
     * Order lines collected during one build. The two entry points create it or clear it; the
     * helpers only append. Calling a helper directly on a fresh instance therefore throws
     * NullPointerException on the first add, and calling one twice without an entry point sends
     * each line twice.
     */
    private List<OrderListModel> orderListModels;

    /**
     * Returns null when request is null or type is empty. The type is matched with contains, so
     * one string can trigger several category branches: each later branch replaces param, while
     * the order lines of all of them stay in the shared list. After the category step it adds the
     * keys common to all categories and serializes the collected lines last.
     */
    public JSONObject getOrderParams(CreateOrderRequest request, String type) {
        if (request != null && !TextUtil.isEmpty(type)) {

            // The list must be reset before any helper runs. They append to it, so lines from a
            // previous call would otherwise be sent again.
            if (orderListModels == null) {
                orderListModels = new ArrayList<>(0);
            } else {
                orderListModels.clear();
            }

            JSONObject param = new JSONObject();

            String orderType = TextUtil.nullToEmpty(type);
            // Reset on every call. The tire helpers may clear it while adding lines, and the
            // activityId selection below reads the result.
            isActivityId = true;
            //轮胎
            if (orderType.contains("Tires") || orderType.contains("LunGu")) {
                param = getTiresParams(request);
                param.put("IsStockOut", request.isTireStockout);
                //是否当日达
                if (request.LabelType != -1) {
                    param.put("LabelType", request.LabelType);
                }


            }

            // Presale tires replace any param built above with the presale helper's empty object.
            // BookArea is then built from the request's city and province name and ID fields;
            // district is not included.
            if(orderType.contains("TirePreSale")){
                param = getTiresPreSaleParams(request);
                JSONObject bookArea = new JSONObject();
                bookArea.put("City",request.city);
                bookArea.put("CityID",request.cityId);
                bookArea.put("ProvinceId",request.provinceId);
                bookArea.put("Province",request.province);
                param.put("BookArea",bookArea);
            }


            /**车品*/
            if (orderType.contains("ChePing") || orderType.contains("ChePinPreSale")) {//车品
                // Accessory and accessory-presale orders share one helper. A null goodsRemark is
                // sent as an empty Remark.
                param = getChePingParams(request);
                param.put("Remark", TextUtil.nullToEmpty(request.goodsRemark));

            }
            /**保养*/
            if (orderType.contains("BaoYang")) {//保养

                // In the easy layout with no packages, param comes back empty. Unlike the tire
                // branch, LabelType is sent here even when it is -1.
                param = getMaintenanceParams(request);

                //是否当日达
                param.put("LabelType", request.LabelType);

            }

            // The battery branch reads the expected-time values from this object's fields, not
            // from request's. The whole OrderExtInfo block, including the quick-service flag, is
            // sent only when an end time exists.
            if (orderType.contains("Battery")) {
                param = getBatteryParams(request);
                //扩展字段(用户指定时效服务)

                if (!TextUtil.isEmpty(extExpectTimeValue)) {
                    JSONObject OrderExtInfo = SingleJsonBuilder.singleEntryJson("ExtKey",
                            "BatteryUserExpectTime"); // <-固定
                    OrderExtInfo.put("ExtValue", extExpectTimeValue); // <-下单选择的时间段，传尾段时间
                    if (!TextUtil.isEmpty(extExpectStartTimeValue)) {
                        OrderExtInfo.put("ExtStartValue", extExpectStartTimeValue);
                        // <-下单选择的时间段，传首段时间
                    }
                    OrderExtInfo.put("WhetherQuicklyService", WhetherQuicklyService); // <-最快可达时是否快速配送
                    param.put("OrderExtInfo", OrderExtInfo);
                }

            }

            //车辆销售信息
            JSONObject carInfo = new JSONObject();
            if (request.car != null) {
                carInfo.put("ProductID", TextUtil.nullToEmpty(request.car.getVehicleID()));
                carInfo.put("Vehicle",TextUtil.nullToEmpty(request.car.getVehicleName()));
                carInfo.put("Brand", TextUtil.nullToEmpty(request.car.getBrand()));
                carInfo.put("Nian", TextUtil.nullToEmpty(request.car.getNian()));
                carInfo.put("PaiLiang", TextUtil.nullToEmpty(request.car.getPaiLiang()));
                carInfo.put("LiYangID", TextUtil.nullToEmpty(request.car.getLiYangID()));
                carInfo.put("SalesName", TextUtil.nullToEmpty(request.car.getLiYangName()));
                carInfo.put("TID", TextUtil.nullToEmpty(request.car.getTID()));
                carInfo.put("carNumber", TextUtil.nullToEmpty(request.car.getCarNumber()));//车牌号
                // The key spelling depends on the orderType field being exactly Battery, not on
                // the type argument: CarID for battery, CarId for everything else.
                if ("Battery".equals(request.orderType)) {
                    carInfo.put("CarID", TextUtil.nullToEmpty(request.car.getPKID()));//车ID
                } else {
                    carInfo.put("CarId", TextUtil.nullToEmpty(request.car.getPKID()));//车ID
                }

                // Only maintenance orders send OnRoadMonth as is; tire orders get BuyYear and
                // BuyMonth instead. For example, 2018-07 gives BuyYear 2018 and BuyMonth 07. The
                // -1 limit keeps a trailing empty part, so 2018- still gives two parts and
                // BuyMonth becomes empty instead of the index failing. A date with no dash adds
                // neither key, and other categories get nothing for a non-empty date.
                if (!TextUtil.isEmpty(request.car.getOnRoadMonth())) {
                    if (orderType.contains("BaoYang")) {
                        carInfo.put("OnRoadMonth", request.car.getOnRoadMonth());
                    } else if (orderType.contains("Tires") || orderType.contains("LunGu")) {//轮胎购买年限
                        String date = request.car.getOnRoadMonth();
                        if (date.contains("-")) {
                            carInfo.put("BuyYear", TextUtil.nullToEmpty(date.split("-", -1)[0]));
                            carInfo.put("BuyMonth", TextUtil.nullToEmpty(date.split("-", -1)[1]));
                        }
                    }
                } else {
                    // An empty date sends an empty OnRoadMonth whatever the category.
                    carInfo.put("OnRoadMonth", "");
                }
                // TotalMileage is the trip distance converted with TextUtil.toInt, or an empty
                // string when there is none. The key is therefore present whenever the car is.
                if (request.car.getTripDistance() != null) {
                    carInfo.put("TotalMileage", TextUtil.toInt(request.car.getTripDistance()));
                } else {
                    carInfo.put("TotalMileage", "");
                }
                // The car's property list is stored as a JSON array string. It is parsed and
                // attached only when it yields a non-empty array. A parse failure is reported and
                // skips only this key, so the rest of DefaultCar is still sent.
                if (!TextUtil.isEmpty(request.car.getPropertyList())) {
                    try {
                        JSONArray propertyList = JSON.parseArray(request.car.getPropertyList());
                        if (propertyList != null && !propertyList.isEmpty()) {
                            carInfo.put("PropertyList", propertyList);
                        }
                    } catch (Exception e) {
                        DTReportAPI.reportException(e,null);
                        e.printStackTrace();
                    }

                }

                param.put("DefaultCar", carInfo);
            }
            if (request.invoice != null) {
                // Round-tripping through a JSON string turns the invoice bean into a fastjson
                // JSONObject keyed by its serialized field names.
                param.put("Invoice", JSON.parseObject(JSON.toJSONString(request.invoice)));
            }

            if (!TextUtil.isEmpty(request.proofId)) {
                param.put("ProofId", request.proofId);
            }

            if (!TextUtil.isEmpty(request.ArrivalTime)) {
                param.put("ArrivalTime", new StringBuilder("").append(request.ArrivalTime).toString());
            }

            // Start coordinates come from the device location helper, not from the delivery
            // address. Null values are sent as empty strings.
            param.put("LngBegin", TextUtil.nullToEmpty(LocationHelper.getLongitude()));
            param.put("LatBegin", TextUtil.nullToEmpty(LocationHelper.getLatitude()));

            //安装订单
            if (request.isInstall) {
                param.put("ShopId", request.shopId);
            }

            //活动
            if (!TextUtil.isEmpty(request.maintenanceDiscountAcid)) {
                //保养活动
                param.put("activityId", request.maintenanceDiscountAcid);
            } else if (!TextUtil.isEmpty(request.MaintenanceId)) {
                param.put("activityId", request.MaintenanceId);
            } else if (!TextUtil.isEmpty(request.activityId)) {
                // Priority is maintenanceDiscountAcid, then MaintenanceId, then activityId; only
                // the first non-empty one is sent. For Tires and LunGu orders the request-level
                // activityId becomes an empty string once isActivityId was cleared, that is, when
                // any goods line has its own activity ID. TirePreSale orders do not reach this
                // branch, so the flag does not affect them.
                if (orderType.contains("Tires") || orderType.contains("LunGu")) {
                    param.put("activityId", isActivityId ? request.activityId : "");
                } else {
                    param.put("activityId", request.activityId);
                }


            }


            // Called before the address is serialized into DefaultAddress at the end. Moving this
            // call after that step would send the address as it was before the call.
            if (request.address != null) {
                request.address.encryptNull();
            }
            //是否使用积分抵扣
            if (orderType.contains("Tires") || orderType.contains("TirePreSale") || orderType.contains("LunGu")
                    || orderType.contains("ChePing") || orderType.contains("ChePinPreSale")
                    || orderType.contains("BaoYang")) {

                // Sent as the string true or false, and only for tire, presale, accessory and
                // maintenance types. Battery orders get no UseIntegral key.
                param.put("UseIntegral", request.UseIntegral + "");
            }
            //预售类型
            if (orderType.contains("TirePreSale")) {
                // Presale types are sent under their base type by overwriting the request's
                // orderType field, so any later reader of request.orderType sees Tires or ChePin.
                // For other types the field is sent as it stands.
                request.orderType = "Tires";
            } else if (orderType.contains("ChePinPreSale")) {
                request.orderType = "ChePin";
            }
            param.put("Type", request.orderType);
            //userName(用户姓名)
            param.put("Name", request.user_name);
            //用户电话
            param.put("Cellphone", request.user_phone);

            //支付方式
            param.put("PayMothed", request.payMethod);

            // BookType and UseDiscount are concatenated into strings, so false is sent as "false"
            // and 0 as "0", not as a boolean or a number.
            param.put("BookType", request.BookType + "");
            param.put("BookDatetime", request.BookDatetime);

            //是否使用优惠券
            param.put("UseDiscount", request.UseDiscount + "");

            // Fixed channel value, the same in all three builders.
            param.put("OrderChannel", "8手机");

            // Easy maintenance orders carry their items in Packages instead, so OrderList and
            // DefaultAddress are left out. Otherwise the collected lines and the address are
            // turned into JSON text with GsonUtils2 and parsed back by fastjson, so the keys
            // follow the models' Gson field names.
            if (!request.isMaintenanceEasy) {
                param.put("OrderList", JSON.parseArray(GsonUtils2.toJson(orderListModels)));
                param.put("DefaultAddress", JSON.parseObject(GsonUtils2.toJson(request.address)));
            }
            TextUtil.nullToEmpty(param.toString());
            return param;
        }

        return null;
    }

    /**
     * Builds the maintenance-specific keys. In the easy layout it writes only a Packages array and
     * adds nothing to orderListModels. Otherwise it appends goods, optional-tire and
     * install-service lines to orderListModels and writes MaintainProducts. The whole body is
     * inside one try, so an exception part way through is reported, the partly filled param is
     * returned, and lines already appended stay in the list.
     */
    public JSONObject getMaintenanceParams(CreateOrderRequest request) {
        JSONObject param = new JSONObject();
        try {
            if (request.isMaintenanceEasy) {
                List<EasyMaintPackage> easyMaintPackages = request.easyMaintenancePackages;
                // Packages is written only when the easy package list is non-empty. With no
                // packages, the care and service packages below are skipped as well, because they
                // sit inside this check.
                if (easyMaintPackages != null
                        && !easyMaintPackages.isEmpty()) {
                    JSONArray packages = new JSONArray();
                    int size = easyMaintPackages.size();
                    for (int i = 0; i < size; ++i) {
                        EasyMaintPackage easyMaintPackage = easyMaintPackages.get(i);
                        // Null packages are skipped, so the Packages array can be shorter than the
                        // source list.
                        if (easyMaintPackage == null) {
                            continue;
                        }
                        JSONObject singlePackage = new JSONObject();
                        String easyPackageId = TextUtil.nullToEmpty(easyMaintPackage.getEasyPackageId());
                        double price = easyMaintPackage.getPrice();
                        singlePackage.put("PackageId", easyPackageId);
                        singlePackage.put("Price", price);

                        JSONArray installServices = new JSONArray();
                        List<EasyMaintInstallService> easyMaintInstallServices = easyMaintPackage
                                .getInstallServices();
                        if (easyMaintInstallServices != null
                                && !easyMaintInstallServices.isEmpty()) {
                            int size1 = easyMaintInstallServices.size();
                            for (int i1 = 0; i1 < size1; ++i1) {
                                EasyMaintInstallService easyMaintInstallService = easyMaintInstallServices
                                        .get(i1);
                                if (easyMaintInstallService == null) {
                                    continue;
                                }
                                JSONObject installService = new JSONObject();
                                installService.put("PackageType", TextUtil.nullToEmpty(easyMaintInstallService.getPackageType()));
                                installService.put("ProductId", TextUtil.nullToEmpty(easyMaintInstallService.getProductId()));
                                installService.put("Price", easyMaintInstallService.getPrice());
                                installService.put("Count", easyMaintInstallService.getCount());
                                installServices.add(installService);
                            }
                        }
                        // When a package has no install services or no products, the
                        // InstallServices and PackageProducts keys are left out rather than sent
                        // empty.
                        if (!installServices.isEmpty())
                            singlePackage.put("InstallServices", installServices);

                        JSONArray packageProducts = new JSONArray();
                        List<EasyMaintPackageProduct> easyMaintPackageProducts = easyMaintPackage
                                .getPackageProducts();
                        if (easyMaintPackageProducts != null
                                && !easyMaintPackageProducts.isEmpty()) {
                            int size1 = easyMaintPackageProducts.size();
                            for (int i1 = 0; i1 < size1; ++i1) {
                                EasyMaintPackageProduct easyMaintPackageProduct = easyMaintPackageProducts
                                        .get(i1);
                                if (easyMaintPackageProduct == null) {
                                    continue;
                                }
                                JSONObject packageProduct = new JSONObject();
                                packageProduct.put("MaintenanceType", TextUtil.nullToEmpty(easyMaintPackageProduct.getMaintenanceType()));
                                packageProduct.put("PackageType", TextUtil.nullToEmpty(easyMaintPackageProduct.getPackageType()));
                                packageProduct.put("ProductId", TextUtil.nullToEmpty(easyMaintPackageProduct.getProductId()));
                                packageProduct.put("Price", easyMaintPackageProduct.getPrice());
                                packageProduct.put("Count", easyMaintPackageProduct.getCount());
                                packageProducts.add(packageProduct);
                            }
                        }
                        if (!packageProducts.isEmpty())
                            singlePackage.put("PackageProducts", packageProducts);
                        packages.add(singlePackage);
                    }

                    // Maintenance care services become an extra package with empty PackageId and
                    // Price and an empty PackageProducts array. It is added only when mHeadIsMain
                    // is set and at least one service exists. Here each product ID comes from
                    // getProductId, while the orderMaintenanceService package below uses
                    // getServiceId.
                    if (request.maintenanceCare != null && request.mHeadIsMain) {
                        List<NewInstallService> newInstallServices = request.maintenanceCare
                                .getInstallServices();
                        if (newInstallServices != null && !newInstallServices.isEmpty()) {
                            JSONObject singlePackage = new JSONObject();
                            singlePackage.put("PackageId", "");
                            singlePackage.put("Price", "");
                            singlePackage.put("PackageProducts", new JSONArray());
                            JSONArray installServices = new JSONArray();
                            int size1 = newInstallServices.size();
                            for (int i = 0; i < size1; ++i) {
                                NewInstallService newInstallService = newInstallServices.get(i);
                                if (newInstallService != null) {
                                    JSONObject installService = new JSONObject();
                                    installService.put("ProductId", TextUtil.nullToEmpty(newInstallService.getProductId()));
                                    installService.put("Price", newInstallService.getPrice());
                                    installService.put("Count", newInstallService.getCount());
                                    installServices.add(installService);
                                }
                            }
                            if (installServices.size() > 0)
                                singlePackage.put("InstallServices", installServices);

                            packages.add(singlePackage);
                        }
                    }

                    // This package is appended whenever orderMaintenanceService is set, even with
                    // no services. In that case it carries only the empty PackageId, Price and
                    // PackageProducts.
                    if (request.orderMaintenanceService != null) {
                        JSONObject singlePackage = new JSONObject();
                        singlePackage.put("PackageId", "");
                        singlePackage.put("Price", "");
                        singlePackage.put("PackageProducts", new JSONArray());
                        JSONArray installServices = new JSONArray();
                        List<NewInstallService> newInstallServices = request.orderMaintenanceService
                                .getInstallServices();
                        if (newInstallServices != null && !newInstallServices.isEmpty()) {
                            int size1 = newInstallServices.size();
                            for (int i = 0; i < size1; ++i) {
                                NewInstallService newInstallService = newInstallServices.get(i);
                                if (newInstallService != null) {
                                    JSONObject installService = new JSONObject();
                                    installService.put("ProductId", TextUtil.nullToEmpty(newInstallService.getServiceId()));
                                    installService.put("Price", newInstallService.getPrice());
                                    installService.put("Count", newInstallService.getCount());
                                    installServices.add(installService);
                                }
                            }
                        }
                        if (installServices.size() > 0)
                            singlePackage.put("InstallServices", installServices);

                        packages.add(singlePackage);
                    }

                    param.put("Packages", packages);
                }
            } else {
                // Non-easy layout: every ordered item becomes an OrderListModel in the shared
                // list, and the package structure is written separately as MaintainProducts.
                NewMaintenanceCare maintenanceCare = request.maintenanceCare;
                List<GoodsInfo> goodsInfoList = request.goodsInfo;
                if (goodsInfoList != null) {
                    int size = goodsInfoList.size();
                    for (int i = 0; i < size; i++) {
                        // 按 request 的数量遍历当前对象的商品列表
                        GoodsInfo info = this.goodsInfo.get(i);
                        if (info != null) {
                            String type = info.getType();
                            String packageType = info.getPackageType();
                            OrderListModel orderListModel = new OrderListModel();
                            // BaoYangType joins package type and item type with a comma, so
                            // package type P and type T give P,T. It stays unset if either part is
                            // empty. Null goods entries add no line.
                            if (!TextUtil.isEmpty(packageType) && !TextUtil.isEmpty(type)) {
                                orderListModel.setBaoYangType(packageType + "," + type);
                            }
                            orderListModel.setProductId(info.getProductID());
                            orderListModel.setVariantId(info.getVariantID());
                            orderListModel.setQuantity(info.getOrderNum());
                            orderListModel.setActivityId(TextUtil.nullToEmpty(info.getActivityId()));
                            orderListModel.setBaoYangRecommendPid(TextUtil.nullToEmpty(info.getOriginPid()));
                            orderListModels.add(orderListModel);
                        }
                    }
                }

                MaintainOptionalsTire optionalsTire = request.maintainOptionalsTire;
                // Optional tires chosen on the maintenance page become lines only when
                // mHeadIsTireMain is set. Products with an empty ID are skipped. BaoYangType
                // repeats the package type, so P gives P,P.
                if (optionalsTire != null && request.mHeadIsTireMain) {
                    FirmOrderDataItem orderDataItem = optionalsTire.getOrderDataItem();
                    if (orderDataItem != null) {
                        String packageType = orderDataItem.getPackageType();
                        List<NewOrderProduct> products = orderDataItem.getProducts();
                        if (products != null && !products.isEmpty()) {
                            int size = products.size();
                            for (int i = 0; i < size; i++) {
                                NewOrderProduct product = products.get(i);
                                if (product != null && !TextUtil.isEmpty(product.getProductId())) {
                                    OrderListModel orderListModel = new OrderListModel();
                                    if (!TextUtil.isEmpty(packageType)) {
                                        orderListModel.setBaoYangType(packageType + "," + packageType);
                                    }
                                    // The product ID packs product and variant as pid|vid: 123|abc
                                    // gives ProductId 123 and VariantId abc, and 123 alone gives
                                    // an empty VariantId.
                                    String[] split = product.getProductId().split("\\|");
                                    if (split.length > 1) {
                                        orderListModel.setProductId("" + split[0]);
                                        orderListModel.setVariantId("" + split[1]);
                                    } else {
                                        orderListModel.setProductId("" + split[0]);
                                        orderListModel.setVariantId("");
                                    }
                                    orderListModel.setQuantity("" + product.getCount());
                                    // Unlike the goods lines above, this activity ID is not passed
                                    // through nullToEmpty.
                                    orderListModel.setActivityId(product.getActivityId());
                                    orderListModels.add(orderListModel);
                                }
                            }
                        }
                    }
                }

                // Install services become lines with an empty type name. The maintenance care,
                // optional-tire and orderMaintenanceService services further down sit inside this
                // null check, so none of them is added when confirmOrderDataItems is null.
                List<FirmOrderDataItem> confirmOrderDataItems = request.confirmOrderDataItems;
                if (confirmOrderDataItems != null) {
                    int size = confirmOrderDataItems.size();
                    for (int i = 0; i < size; i++) {
                        List<NewInstallService> installServices = confirmOrderDataItems.get(i).getInstallServices();
                        if (installServices == null || installServices.isEmpty()) {
                            continue;
                        }
                        int size1 = installServices.size();
                        for (int i1 = 0; i1 < size1; i1++) {
                            NewInstallService service = installServices.get(i1);
                            OrderListModel orderListModel = new OrderListModel();
                            // Service IDs use the same pid|vid split as the optional tires: a
                            // value with one bar fills both IDs, and a value without one leaves
                            // the variant empty.
                            String[] split = service.getServiceId().split("\\|");
                            if (split.length > 1) {
                                orderListModel.setProductId(split[0] + "");
                                orderListModel.setVariantId("" + split[1]);
                            } else {
                                orderListModel.setProductId("" + split[0]);
                                orderListModel.setVariantId("");
                            }
                            orderListModel.setQuantity("" + service.getCount());
                            orderListModel.setTypeName("");
                            orderListModels.add(orderListModel);
                        }
                    }

                    // Maintenance care services are added to the line list here and, when
                    // packageOrderTypes is non-empty, also as a package in MaintainProducts below.
                    if (maintenanceCare != null && request.mHeadIsMain) {
                        List<NewInstallService> installServices = maintenanceCare.getInstallServices();
                        if (installServices != null && !installServices.isEmpty()) {
                            int size1 = installServices.size();
                            for (int i1 = 0; i1 < size1; i1++) {
                                NewInstallService service = installServices.get(i1);
                                OrderListModel orderListModel = new OrderListModel();
                                String[] split = service.getServiceId().split("\\|");
                                if (split.length > 1) {
                                    orderListModel.setProductId("" + split[0]);
                                    orderListModel.setVariantId("" + split[1]);
                                } else {
                                    orderListModel.setProductId("" + split[0]);
                                    orderListModel.setVariantId("");
                                }
                                orderListModel.setQuantity("" + service.getCount());
                                orderListModel.setTypeName("");
                                orderListModels.add(orderListModel);
                            }
                        }
                    }

                    MaintainOptionalsTire optionalsTire1 = request.maintainOptionalsTire;
                    // Install services attached to the optional tire item, gated by the same
                    // mHeadIsTireMain flag as its products.
                    if (optionalsTire1 != null && request.mHeadIsTireMain) {
                        FirmOrderDataItem orderDataItem = optionalsTire1.getOrderDataItem();
                        if (orderDataItem != null) {
                            List<NewInstallService> installServices = orderDataItem.getInstallServices();
                            if (installServices != null && !installServices.isEmpty()) {
                                int size1 = installServices.size();
                                for (int i1 = 0; i1 < size1; i1++) {
                                    NewInstallService service = installServices.get(i1);
                                    OrderListModel orderListModel = new OrderListModel();
                                    String[] split = service.getServiceId().split("\\|");
                                    if (split.length > 1) {
                                        orderListModel.setProductId("" + split[0]);
                                        orderListModel.setVariantId("" + split[1]);
                                    } else {
                                        orderListModel.setProductId("" + split[0]);
                                        orderListModel.setVariantId("");
                                    }
                                    orderListModel.setQuantity("" + service.getCount());
                                    orderListModel.setTypeName("");
                                    orderListModels.add(orderListModel);
                                }
                            }
                        }
                    }

                    OrderMaintenanceService orderMaintenanceService = request.orderMaintenanceService;
                    // Unlike the easy layout, these services need a delivery vehicle as well as
                    // the service object.
                    if (orderMaintenanceService != null && request.deliveryVehicleEntity != null) {
                        List<NewInstallService> installServices = orderMaintenanceService.getInstallServices();
                        if (installServices != null && !installServices.isEmpty()) {
                            int size1 = installServices.size();
                            for (int i1 = 0; i1 < size1; i1++) {
                                NewInstallService service = installServices.get(i1);
                                OrderListModel orderListModel = new OrderListModel();
                                String[] split = service.getServiceId().split("\\|");
                                if (split.length > 1) {
                                    orderListModel.setProductId("" + split[0]);
                                    orderListModel.setVariantId("" + split[1]);
                                } else {
                                    orderListModel.setProductId("" + split[0]);
                                    orderListModel.setVariantId("");
                                }
                                orderListModel.setQuantity("" + service.getCount());
                                orderListModel.setTypeName("");
                                orderListModels.add(orderListModel);
                            }
                        }
                    }
                }

                // MaintainProducts nests package, then BaoYangItems, then Products. An OrderType
                // contributes an item only if at least one of its products is non-null. A package
                // is kept only if it ends with at least one item, so empty branches are dropped
                // rather than sent.
                List<PackageOrderType> baoYangList = request.packageOrderTypes;
                if (baoYangList != null && !baoYangList.isEmpty()) {
                    JSONArray baoYangProducts = new JSONArray();

                    int size = baoYangList.size();
                    for (int p = 0; p < size; ++p) {
                        JSONObject baoYangProductsItem = new JSONObject();
                        PackageOrderType packageOrderType = baoYangList.get(p);
                        baoYangProductsItem.put("PackageType", TextUtil.nullToEmpty(packageOrderType.getPackageType()));
                        baoYangProductsItem.put("PackageName", TextUtil.nullToEmpty(packageOrderType.getPackageName()));
                        List<OrderType> orderTypeList = packageOrderType.getItems();
                        if (orderTypeList != null && !orderTypeList.isEmpty()) {
                            int orderTypeSize = orderTypeList.size();

                            JSONArray jsonArray = new JSONArray();
                            for (int j = 0; j < orderTypeSize; ++j) {
                                OrderType orderType = orderTypeList.get(j);
                                List<OrderProductNew> productNews = orderType.getProducts();
                                if (productNews != null && !productNews.isEmpty()) {
                                    JSONObject item = new JSONObject();
                                    JSONArray Products = new JSONArray();
                                    int count = productNews.size();
                                    for (int k = 0; k < count; k++) {

                                        OrderProductNew product = productNews.get(k);
                                        if (product != null) {
                                            JSONObject Products_bean = new JSONObject();
                                            Products_bean.put("ProductId", TextUtil.nullToEmpty(product.getItem()));
                                            // Count is converted with TextUtil.toInt. activityId
                                            // and BaoYangRecommendPid are added only when
                                            // non-empty, so lines without them carry neither key.
                                            Products_bean.put("Count", TextUtil.toInt(product.getCount()));
                                            if (!TextUtil.isEmpty(product.getActivityId())) {
                                                Products_bean.put("activityId", TextUtil.nullToEmpty(product.getActivityId()));
                                            }
                                            if (!TextUtil.isEmpty(product.getBaoYangRecommendPid())) {
                                                Products_bean.put("BaoYangRecommendPid", product.getBaoYangRecommendPid());
                                            }
                                            Products.add(Products_bean);
                                        }
                                    }
                                    if (Products.size() > 0) {
                                        String BaoYangType = TextUtil.nullToEmpty(orderType.getBaoYangType());
                                        String BaoYangName = TextUtil.nullToEmpty(orderType.getBaoYangName());
                                        item.put("Products", Products);
                                        item.put("BaoYangType", BaoYangType);
                                        item.put("BaoYangName", BaoYangName);
                                        jsonArray.add(item);
                                    }
                                }
                            }
                            if (jsonArray.size() > 0) {
                                baoYangProductsItem.put("BaoYangItems", jsonArray);
                                baoYangProducts.add(baoYangProductsItem);
                            }
                        }

                    }

                    // The maintenance care package is appended after all regular packages and only
                    // when packageOrderTypes was non-empty, since it sits inside that check. Each
                    // service becomes its own BaoYangItems entry with empty BaoYangType and
                    // BaoYangName and a single product, so two services give two items.
                    if (maintenanceCare != null && request.mHeadIsMain) {
                        List<NewInstallService> installServices = maintenanceCare.getInstallServices();
                        if (installServices != null && !installServices.isEmpty()) {

                            JSONArray productList = new JSONArray();
                            JSONObject packageItems = new JSONObject();

                            //产品包类型
                            packageItems.put("PackageType", TextUtil.nullToEmpty(maintenanceCare.getPackageType()));
                            packageItems.put("PackageName", TextUtil.nullToEmpty(maintenanceCare.getPackageName()));

                            //服务项目
                            int size1 = installServices.size();
                            for (int i = 0; i < size1; i++) {
                                NewInstallService service = installServices.get(i);

                                JSONArray products = new JSONArray();
                                JSONObject product = new JSONObject();
                                //添加服务项目 没有分类
                                product.put("BaoYangType", "");
                                product.put("BaoYangName", "");
                                JSONObject productObj = new JSONObject();
                                //添加所选项目的 产品ID和 数量
                                productObj.put("ProductId", TextUtil.nullToEmpty(service.getServiceId()));
                                productObj.put("Count", service.getCount());
                                products.add(productObj);
                                product.put("Products", products);
                                productList.add(product);
                            }
                            packageItems.put("BaoYangItems", productList);
                            baoYangProducts.add(packageItems);
                        }
                    }

                    // MaintainProducts is left out rather than sent as an empty array.
                    if (baoYangProducts.size() > 0) {
                        param.put("MaintainProducts", baoYangProducts);
                    }
                }
            }

        } catch (Exception e) {
            DTReportAPI.reportError(e);
            e.printStackTrace();
        }

        return param;
    }

    /**
     * Appends the tire goods and each chosen tire extra to orderListModels. It returns only the
     * IsTirePressure and IsValveStem flags, or an empty object for a null request.
     * request.goodsInfo and its entries must be non-null, since they are used without checks.
     */
    public JSONObject getTiresParams(CreateOrderRequest request) {
        JSONObject param = new JSONObject();
        if (request != null) {
            // 轮胎
            List<GoodsInfo> list = request.goodsInfo;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                GoodsInfo info = list.get(i);
                OrderListModel orderListModel = new OrderListModel();
                orderListModel.setProductId(info.getProductID());
                orderListModel.setVariantId(info.getVariantID());
                orderListModel.setQuantity(info.getOrderNum());
                // An activity ID on any goods line clears isActivityId. That later blanks the
                // request-level activityId for Tires and LunGu orders.
                String id = TextUtil.nullToEmpty(info.getActivityId());
                if (!TextUtil.isEmpty(id)) {
                    isActivityId = false;
                    orderListModel.setActivityId(id);
                }
                // Coupon discounts are matched on the string productID|variantID. For example,
                // product 100 with variant 2 matches a discount entry whose PID is 100|2, and the
                // first match wins. A null variant forms 100|null and only matches that exact
                // text.
                if (request.couponBean != null) {
                    List<CouponDiscount> list1 = request.couponBean.getYouHuiQuanDiscountList();
                    if (list1 != null && !list1.isEmpty()) {
                        int size1 = list1.size();
                        for (int g = 0; g < size1; g++) {
                            if ((info.getProductID() + "|" + info.getVariantID()).equals(TextUtil.nullToEmpty(list1.get(g).getPid()))) {
                                orderListModel.setDiscountActivityId(list1.get(g).getDiscountActivityId());
                                break;
                            }
                        }
                    }
                }
                orderListModels.add(orderListModel);
            }
            // Each selected detail adds a line that reuses the one service PID with the detail's
            // own count and type name 101. So two selected details give two lines for the same
            // service, while unselected or null details add nothing.
            if (request.tireShopService != null && !TextUtil.isEmpty(request.tireShopService.getServiceId()) && !request.tireShopService.getTireServiceDetails().isEmpty()) {
                String xMaintainPid = request.tireShopService.getServiceId();
                List<TireServiceDetail> tireServiceDetails = request.tireShopService.getTireServiceDetails();
                int size1 = tireServiceDetails.size();
                for (int j = 0; j < size1; ++j) {
                    TireServiceDetail tireServiceDetail = tireServiceDetails.get(j);
                    if (tireServiceDetail == null) {
                        continue;
                    }
                    if (tireServiceDetail.isSelected()) {
                        OrderListModel orderListModel = new OrderListModel();
                        // A PID without a bar sets only ProductId and leaves VariantId unset. The
                        // catch reports any failure and still adds the line with the quantity
                        // below.
                        String[] split = xMaintainPid.split("\\|");
                        try {
                            if (split.length > 1) {
                                orderListModel.setProductId(split[0] == null ? "" : split[0] + "");
                                orderListModel.setVariantId(split[1] == null ? "" : split[1]);
                            } else {
                                orderListModel.setProductId(split[0] == null ? "" : split[0] + "");
                            }
                        } catch (Exception e) {
                            DTReportAPI.reportException(e,null);
                            e.printStackTrace();
                        }

                        orderListModel.setQuantity(tireServiceDetail.getNum() + "");
                        orderListModel.setTypeName("101");
                        orderListModels.add(orderListModel);
                    }
                }

            }
            //一路平安
            if (request.newOrderMainPackages != null && !TextUtil.isEmpty(request.newOrderMainPackages.getPackagePid())) {
                OrderListModel orderListModel = new OrderListModel();
                String pid = request.newOrderMainPackages.getPackagePid();
                String[] split = pid.split("\\|");
                try {
                    if (split.length > 1) {
                        orderListModel.setProductId(split[0] == null ? "" : split[0] + "");
                        orderListModel.setVariantId(split[1] == null ? "" : split[1]);
                    } else {
                        orderListModel.setProductId(split[0] == null ? "" : split[0] + "");
                    }
                } catch (Exception ex) {
                    DTReportAPI.reportException(ex,null);
                    orderListModel.setProductId(pid);
                }
                orderListModel.setQuantity("1");
                orderListModels.add(orderListModel);
            }
            // For pressure and valve stem, a count of 0 is sent as an empty quantity. The
            // headRecyclerValveCmp and siLunProduct lines below send 0 as is.
            if (request.pressure != null) {
                param.put("IsTirePressure", true);
                OrderListModel orderListModel = new OrderListModel();
                orderListModel.setTypeName(request.pressure.getType() + "");
                orderListModel.setProductId(TextUtil.nullToEmpty(request.pressure.getProductID()));
                orderListModel.setVariantId(TextUtil.nullToEmpty(request.pressure.getVariantID()));
                orderListModel.setQuantity(request.pressure.getCount() == 0 ? "" : request.pressure.getCount() + "");
                orderListModels.add(orderListModel);
            }
            if (request.valveStem != null) {
                param.put("IsValveStem", true);
                OrderListModel orderListModel = new OrderListModel();
                orderListModel.setTypeName(request.valveStem.getType() + "");
                orderListModel.setProductId(TextUtil.nullToEmpty(request.valveStem.getProductID()));
                orderListModel.setVariantId(TextUtil.nullToEmpty(request.valveStem.getVariantID()));
                orderListModel.setQuantity(request.valveStem.getCount() == 0 ? "" : request.valveStem.getCount() + "");
                orderListModels.add(orderListModel);
            }
            // isInstall is read from this object, not from request.
            if (isInstall && request.siLunProduct != null) {
                OrderListModel orderListModel = new OrderListModel();
                orderListModel.setTypeName(request.siLunProduct.getType() + "");
                orderListModel.setProductId(TextUtil.nullToEmpty(request.siLunProduct.getProductID()));
                orderListModel.setVariantId(TextUtil.nullToEmpty(request.siLunProduct.getVariantID()));
                orderListModel.setQuantity(request.siLunProduct.getCount() + "");
                orderListModels.add(orderListModel);
            }
            if (request.headRecyclerValveCmp != null) {
                OrderListModel orderListModel = new OrderListModel();
                orderListModel.setTypeName(request.headRecyclerValveCmp.getType() + "");
                orderListModel.setProductId(TextUtil.nullToEmpty(request.headRecyclerValveCmp.getProductID()));
                orderListModel.setVariantId(TextUtil.nullToEmpty(request.headRecyclerValveCmp.getVariantID()));
                orderListModel.setQuantity(request.headRecyclerValveCmp.getCount() + "");
                orderListModels.add(orderListModel);
            }
            // Only the first service whose ProductID contains the fixed marker is added, then the
            // loop stops. With no bar in its ID, split[1] throws; the exception is reported and
            // VariantId is set empty. The quantity is the service's product number.
            if (request.services != null && !request.services.isEmpty()) {

                int size3 = request.services.size();
                for (int k = 0; k < size3; k++) {
                    TrieServices service = request.services.get(k);
                    if (service.getProductID().contains("FU-TUHU-MFQCJC")) {
                        OrderListModel orderListModel = new OrderListModel();
                        String[] split = service.getProductID().split("\\|");
                        String s = split[0];
                        if (s != null) {
                            orderListModel.setProductId(s);
                        }
                        try {
                            if (split[1] != null) {
                                orderListModel.setVariantId(split[1] + "");
                            }
                        } catch (Exception e) {
                            DTReportAPI.reportException(e,null);
                            orderListModel.setVariantId("");
                        }
                        orderListModel.setQuantity(service.getProductNumber());
                        orderListModels.add(orderListModel);
                        break;
                    }
                }
            }
        }
        return param;
    }

    /**
     * Same goods and coupon handling as getTiresParams, but without service, package or accessory
     * lines. It returns an empty object, which getOrderParams then fills with BookArea. It also
     * clears isActivityId on a goods activity ID, though presale orders never reach the branch
     * that reads the flag.
     */
    public JSONObject getTiresPreSaleParams(CreateOrderRequest request) {
        JSONObject param = new JSONObject();
        if (request != null) {
            // 轮胎
            List<GoodsInfo> list = request.goodsInfo;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                GoodsInfo info = list.get(i);
                OrderListModel orderListModel = new OrderListModel();
                orderListModel.setProductId(info.getProductID());
                orderListModel.setVariantId(info.getVariantID());
                orderListModel.setQuantity(info.getOrderNum());
                String id = TextUtil.nullToEmpty(info.getActivityId());
                if (!TextUtil.isEmpty(id)) {
                    isActivityId = false;
                    orderListModel.setActivityId(id);
                }
                if (request.couponBean != null) {
                    List<CouponDiscount> bean = request.couponBean.getYouHuiQuanDiscountList();
                    if (bean != null && !bean.isEmpty()) {
                        int size1 = bean.size();
                        for (int g = 0; g < size1; g++) {
                            if ((info.getProductID() + "|" + info.getVariantID()).equals(TextUtil.nullToEmpty(bean.get(g).getPid()))) {
                                orderListModel.setDiscountActivityId(bean.get(g).getDiscountActivityId());
                                break;
                            }
                        }
                    }
                }
                orderListModels.add(orderListModel);
            }
        }
        return param;
    }

    /**
     * Appends one line per goods item, using the item type as the type name, and returns an empty
     * object. It does not check request for null and sets no activity or coupon fields. Both entry
     * points rely on it for battery lines.
     */
    public JSONObject getBatteryParams(CreateOrderRequest request) {
        JSONObject param = new JSONObject();
        List<GoodsInfo> list = request.goodsInfo;
        int size = list.size();
        for (int j1 = 0; j1 < size; ++j1) {
            GoodsInfo goodsInfo = list.get(j1);
            OrderListModel orderListModel = new OrderListModel();
            orderListModel.setProductId(goodsInfo.getProductID());
            orderListModel.setVariantId(goodsInfo.getVariantID());
            orderListModel.setQuantity(goodsInfo.getOrderNum());
            orderListModel.setTypeName(goodsInfo.getType());
            orderListModels.add(orderListModel);
        }


        return param;
    }

    /**
     * Builds the battery order body in a nested camelCase schema. Like getOrderParams it returns
     * null for a null request or an empty type and resets orderListModels first; the type argument
     * is not otherwise used. Lines come from getBatteryParams. All blocks below sit in one try, so
     * a failure is reported and the partial object is still returned.
     */
    public JSONObject getForBatteryOrderParams(CreateOrderRequest request, String type) {
        if (request != null && !TextUtil.isEmpty(type)) {

            if (orderListModels == null) {
                orderListModels = new ArrayList<>(0);
            } else {
                orderListModels.clear();
            }

            JSONObject param = getBatteryParams(request);
            try {
                JSONObject bizMarkType = new JSONObject();
                // Fixed channel and scene markers for this order type.
                bizMarkType.put("businessChannel", "accumulator");
                bizMarkType.put("businessScene", "createOrder");
                param.put("bizMarkType", bizMarkType);

                //收货人
                JSONObject consigneeInfo = new JSONObject();
                consigneeInfo.put("userName", request.user_name);
                consigneeInfo.put("userTel", request.user_phone);
                param.put("consigneeInfo", consigneeInfo);

                // userVehicleInfo carries only the car's ID and is left out entirely without a
                // car.
                if (request.car != null) {
                    JSONObject userVehicleInfo = new JSONObject();
                    userVehicleInfo.put("carId", TextUtil.nullToEmpty(request.car.getPKID()));
                    param.put("userVehicleInfo", userVehicleInfo);
                }

                //配送信息
                JSONObject deliveryInfo = new JSONObject();
                // deliveryInfoParam is attached only when an address exists, so the fixed
                // deliveryType 3 is dropped along with the object when there is none.
                deliveryInfo.put("deliveryType", 3);
                Address address = request.address;
                if (address != null) {
                    JSONObject addressInfo = new JSONObject();
                    JSONObject locationInfo = new JSONObject();
                    locationInfo.put("lngBegin", address.getLng());
                    locationInfo.put("latBegin", address.getLat());
                    addressInfo.put("deliveryLocationInfo", locationInfo);
                    addressInfo.put("addressRemark", address.getRemark());
                    JSONObject areaInfo = new JSONObject();
                    areaInfo.put("district", address.getDistrict());
                    areaInfo.put("districtId", address.getDistrictID());
                    areaInfo.put("city", address.getCity());
                    areaInfo.put("cityId", address.getCityID());
                    areaInfo.put("province", address.getProvince());
                    areaInfo.put("provinceId", address.getProvinceID());
                    addressInfo.put("areaInfo", areaInfo);
                    addressInfo.put("addressId", address.getAddressID());
                    addressInfo.put("address", address.getAddressDetail());
                    deliveryInfo.put("addressInfo", addressInfo);
                    param.put("deliveryInfoParam", deliveryInfo);
                }

                //发票
                JSONObject invoiceInfo = new JSONObject();
                OrderInfoInvoiceData invoice = request.invoice;
                if (invoice != null) {
                    invoiceInfo.put("invoiceTitle", invoice.getInvoiceTitle());
                    invoiceInfo.put("invoiceTaxNo", invoice.getTaxId());
                    invoiceInfo.put("invoiceEmail", invoice.getEmail());
                    invoiceInfo.put("invoiceType", invoice.getInvoiceType());
                }
                // invoiceInfoParam is always sent, as an empty object when there is no invoice.
                param.put("invoiceInfoParam", invoiceInfo);

                JSONObject paymentInfo = new JSONObject();
                paymentInfo.put("paymentCategory", 1);
                param.put("paymentInfoParam", paymentInfo);

                JSONObject orderInfo = new JSONObject();
                //扩展字段(用户指定时效服务)
                if (!TextUtil.isEmpty(request.extExpectTimeValue)) {
                    JSONObject performanceInfo = new JSONObject();
                    performanceInfo.put("performanceCode", "BatteryUserExpectTime");
                    performanceInfo.put("performanceExpectEndTime", request.extExpectTimeValue);
                    if (!TextUtil.isEmpty(request.extExpectStartTimeValue)) {
                        performanceInfo.put("performanceExpectStarTime", request.extExpectStartTimeValue);
                    }
                    performanceInfo.put("quickService", request.WhetherQuicklyService);
                    JSONObject extraInfo = new JSONObject();
                    extraInfo.put("performanceInfo", performanceInfo);
                    orderInfo.put("extraInfo", extraInfo);
                }
                JSONObject discountInfo = new JSONObject();
                // chosenProofId is passed as is, so a null proofId stays null here.
                discountInfo.put("chosenProofId", request.proofId);
                orderInfo.put("discountInfoParam", discountInfo);
                orderInfo.put("orderChannel", "8手机");
                param.put("orderInfoParam", orderInfo);

                //商品
                JSONArray productInfo = new JSONArray();
                // Each collected line becomes a product with productType 1 and a pid of
                // productId|variantId. Null parts become empty, so product 55 with no variant
                // gives 55|.
                if (orderListModels != null && !orderListModels.isEmpty()) {
                    for (OrderListModel orderListModel : orderListModels) {
                        JSONObject product = new JSONObject();
                        product.put("productType", 1);
                        product.put("pid", TextUtil.nullToEmpty(orderListModel.getProductId()) + "|"
                                + TextUtil.nullToEmpty(orderListModel.getVariantId()));
                        product.put("activityId", orderListModel.getActivityId());
                        product.put("productNum", orderListModel.getQuantity());
                        productInfo.add(product);
                    }
                }
                param.put("productInfoParam", productInfo);
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            return param;
        }

        return null;
    }

    /**
     * Builds the maintenance submit body with org.json, using only the request. It neither reads
     * nor writes orderListModels, so no entry point has to run first, but request must be
     * non-null. All products are flattened into one products array through getProductsInfo. The
     * body sits in one try because org.json puts declare a checked exception; a failure is
     * reported and the keys written so far are returned.
     */
    public org.json.JSONObject getMaintenanceSingleSubmitParams(CreateOrderRequest request) {
        org.json.JSONObject param = new org.json.JSONObject();
        org.json.JSONArray products = new org.json.JSONArray();
        try {
            List<PackageOrderType> packageOrderTypeList = request.packageOrderTypes;
            if (packageOrderTypeList != null && !packageOrderTypeList.isEmpty()) {
                int size = packageOrderTypeList.size();
                for (int i = 0; i < size; i++) {
                    PackageOrderType packageOrderType = packageOrderTypeList.get(i);
                    List<OrderType> orderTypeList = packageOrderType.getItems();
                    if (orderTypeList != null && !orderTypeList.isEmpty()) {
                        int orderTypeSize = orderTypeList.size();
                        for (int j = 0; j < orderTypeSize; j++) {
                            OrderType orderType = orderTypeList.get(j);
                            if (orderType != null && orderType.getProducts() != null
                                    && !orderType.getProducts().isEmpty()) {
                                List<OrderProductNew> productNews = orderType.getProducts();
                                int count = productNews.size();
                                for (int k = 0; k < count; k++) {
                                    OrderProductNew product = productNews.get(k);
                                    if (product != null) {
                                        // Each package product carries the package type, its
                                        // group's maintenance type, price and count parsed from
                                        // strings, its activity ID and type, and its recommended
                                        // PID.
                                        products.put(getProductsInfo(packageOrderType.getPackageType(),
                                                orderType.getBaoYangType(), product.getItem(),
                                                TextUtil.toDouble(product.getPrice()),
                                                TextUtil.toInt(product.getCount()), product.getActivityId(),
                                                product.getActivityType(), product.getBaoYangRecommendPid()));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            MaintainOptionalsTire optionalsTire = request.maintainOptionalsTire;
            if (optionalsTire != null && request.mHeadIsTireMain) {
                FirmOrderDataItem orderDataItem = optionalsTire.getOrderDataItem();
                if (orderDataItem != null) {
                    String packageType = orderDataItem.getPackageType();
                    List<NewOrderProduct> productList = orderDataItem.getProducts();
                    if (productList != null && !productList.isEmpty()) {
                        int size = productList.size();
                        for (int i = 0; i < size; i++) {
                            NewOrderProduct product = productList.get(i);
                            if (product != null && !TextUtil.isEmpty(product.getProductId())) {
                                // Optional tire products keep their packed pid|vid ID unsplit
                                // here. They are sent with their package type as baoYangType and
                                // an empty packageType.
                                products.put(getProductsInfo("", packageType, product.getProductId(),
                                        TextUtil.toDouble(product.getPrice()), product.getCount(),
                                        TextUtil.nullToEmpty(product.getActivityId()), "", ""));
                            }
                        }
                    }
                }
            }

            // Install services are sent with only ID, price and count. As in getMaintenanceParams,
            // the care, optional-tire and service-object services are nested in this null check.
            List<FirmOrderDataItem> confirmOrderDataItems = request.confirmOrderDataItems;
            if (confirmOrderDataItems != null) {
                int size = confirmOrderDataItems.size();
                for (int i = 0; i < size; i++) {
                    List<NewInstallService> installServices = confirmOrderDataItems.get(i).getInstallServices();
                    if (installServices != null && !installServices.isEmpty()) {
                        int size1 = installServices.size();
                        for (int i1 = 0; i1 < size1; i1++) {
                            NewInstallService service = installServices.get(i1);
                            if (service != null) {
                                products.put(getProductsInfo("", "", service.getServiceId(),
                                        TextUtil.toDouble(service.getPrice()), service.getCount(), "", "", ""));
                            }
                        }
                    }
                }

                NewMaintenanceCare maintenanceCare = request.maintenanceCare;
                if (maintenanceCare != null && request.mHeadIsMain) {
                    List<NewInstallService> installServices = maintenanceCare.getInstallServices();
                    if (installServices != null && !installServices.isEmpty()) {
                        int size1 = installServices.size();
                        for (int i = 0; i < size1; i++) {
                            NewInstallService service = installServices.get(i);
                            if (service != null) {
                                products.put(getProductsInfo("", "", service.getServiceId(),
                                        TextUtil.toDouble(service.getPrice()), service.getCount(), "", "", ""));
                            }
                        }
                    }
                }

                MaintainOptionalsTire optionalsTire1 = request.maintainOptionalsTire;
                if (optionalsTire1 != null && request.mHeadIsTireMain) {
                    FirmOrderDataItem orderDataItem = optionalsTire1.getOrderDataItem();
                    if (orderDataItem != null) {
                        List<NewInstallService> installServices = orderDataItem.getInstallServices();
                        if (installServices != null && !installServices.isEmpty()) {
                            int size1 = installServices.size();
                            for (int i = 0; i < size1; i++) {
                                NewInstallService service = installServices.get(i);
                                if (service != null) {
                                    products.put(getProductsInfo("", "", service.getServiceId(),
                                            TextUtil.toDouble(service.getPrice()), service.getCount(), "", "", ""));
                                }
                            }
                        }
                    }
                }

                OrderMaintenanceService orderMaintenanceService = request.orderMaintenanceService;
                if (orderMaintenanceService != null && request.deliveryVehicleEntity != null) {
                    List<NewInstallService> installServices = orderMaintenanceService.getInstallServices();
                    if (installServices != null && !installServices.isEmpty()) {
                        int size1 = installServices.size();
                        for (int i = 0; i < size1; i++) {
                            NewInstallService service = installServices.get(i);
                            if (service != null) {
                                products.put(getProductsInfo("", "", service.getServiceId(),
                                        TextUtil.toDouble(service.getPrice()), service.getCount(), "", "", ""));
                            }
                        }
                    }
                }
            }
            param.put("products", products);

            //收货地址
            org.json.JSONObject addressInfo = new org.json.JSONObject();
            // The address object is always present, empty when the request has no address.
            Address address = request.address;
            if (address != null) {
                addressInfo.put("addressId", address.getAddressID());
                addressInfo.put("addressDetail", address.getAddressDetail());
                addressInfo.put("isDefaultAddress", address.getIsDefaultAddress());
                addressInfo.put("province", address.getProvince());
                addressInfo.put("provinceId", address.getProvinceID());
                addressInfo.put("city", address.getCity());
                addressInfo.put("cityId", address.getCityID());
                addressInfo.put("district", address.getDistrict());
                addressInfo.put("districtId", address.getDistrictID());
                addressInfo.put("street", address.getStreet());
                addressInfo.put("streetId", address.getStreetId());
                addressInfo.put("cellphone", address.getCellphone());
                addressInfo.put("consignees", address.getConsignees());
                addressInfo.put("lng", address.getLng());
                addressInfo.put("lat", address.getLat());
            }
            param.put("address", addressInfo);

            //车辆信息
            org.json.JSONObject vehicleInfo = new org.json.JSONObject();
            PriviRaDetailModel car = request.car;
            if (car != null) {
                vehicleInfo.put("brand", TextUtil.nullToEmpty(car.getBrand()));
                vehicleInfo.put("carId", TextUtil.nullToEmpty(car.getPKID()));
                vehicleInfo.put("carNumber", TextUtil.nullToEmpty(car.getCarNumber()));
                vehicleInfo.put("displacement", TextUtil.nullToEmpty(car.getPaiLiang()));
                vehicleInfo.put("distance", TextUtil.nullToEmpty(car.getTripDistance()));
                vehicleInfo.put("onRoadTime", TextUtil.nullToEmpty(car.getOnRoadMonth()));
                vehicleInfo.put("productionYear", TextUtil.nullToEmpty(car.getNian()));
                vehicleInfo.put("salesName", TextUtil.nullToEmpty(car.getLiYangName()));
                vehicleInfo.put("tid", TextUtil.nullToEmpty(car.getTID()));
                vehicleInfo.put("vehicle", TextUtil.nullToEmpty(car.getVehicleName()));
                vehicleInfo.put("vehicleId", TextUtil.nullToEmpty(car.getVehicleID()));
                vehicleInfo.put("vinCode", TextUtil.nullToEmpty(car.getClassno()));
                // Properties are parsed with Gson into PropertyList objects and renamed to
                // propertyName and propertyValue; the array is attached only if non-empty. A
                // malformed string throws out to the outer catch, which skips vehicle, invoice and
                // every key written after this point.
                if (!TextUtil.isEmpty(car.getPropertyList())) {
                    List<PropertyList> propertyLists = new Gson().fromJson(car.getPropertyList(),
                            new TypeToken<List<PropertyList>>() {}.getType());
                    org.json.JSONArray properties = new org.json.JSONArray();
                    if (propertyLists != null && !propertyLists.isEmpty()) {
                        int size = propertyLists.size();
                        for (int i = 0; i < size; i++) {
                            PropertyList property = propertyLists.get(i);
                            if (property != null) {
                                org.json.JSONObject propertyItem = new org.json.JSONObject();
                                propertyItem.put("propertyName", property.getPropertyKey());
                                propertyItem.put("propertyValue", property.getPropertyValue());
                                properties.put(propertyItem);
                            }
                        }
                    }
                    if (properties.length() > 0) {
                        vehicleInfo.put("properties", properties);
                    }
                }
            }
            param.put("vehicle", vehicleInfo);

            //发票
            org.json.JSONObject invoiceInfo = new org.json.JSONObject();
            OrderInfoInvoiceData invoice = request.invoice;
            if (invoice != null) {
                invoiceInfo.put("invoiceTitle", invoice.getInvoiceTitle());
                invoiceInfo.put("taxId", invoice.getTaxId());
                invoiceInfo.put("email", invoice.getEmail());
                invoiceInfo.put("invoiceType", invoice.getInvoiceType());
            }
            // Unlike getOrderParams, the invoice key is always written, as an empty object when
            // there is no invoice.
            param.put("invoice", invoiceInfo);

            // shopId falls back to 0 unless the order is an install with a shop. For example,
            // isInstall true with an empty shopId still gives 0.
            param.put("shopId", request.isInstall && !TextUtil.isEmpty(request.shopId) ? request.shopId : "0");
            //是否当日达
            int labelType = request.LabelType;
            // labelType is left out when it is -1 and sent as a number otherwise.
            if (labelType != -1) {
                param.put("labelType", labelType);
            }
            param.put("arrivalTime", "" + TextUtil.nullToEmpty(request.ArrivalTime));
            //是否使用积分抵扣
            if (request.UseIntegral && request.amountData != null) {
                param.put("userIntegral", "" + TextUtil.toInt(request.amountData.getIntegral()));
            } else {
                param.put("userIntegral", 0);
            }

            //活动
            if (!TextUtil.isEmpty(request.maintenanceDiscountAcid)) {
                // Same priority as getOrderParams (discount activity, then MaintenanceId, then
                // activityId), but without the isActivityId check.
                param.put("activityId", request.maintenanceDiscountAcid);
            } else if (!TextUtil.isEmpty(request.MaintenanceId)) {
                param.put("activityId", request.MaintenanceId);
            } else if (!TextUtil.isEmpty(request.activityId)) {
                param.put("activityId", request.activityId);
            }

            org.json.JSONObject customer = new org.json.JSONObject();
            customer.put("userName", request.user_name);
            customer.put("userTel", request.user_phone);
            param.put("customer", customer);
            // payMothed maps payMethod 4 to 1 and any other value to 2. installType picks one of
            // two fixed values by isInstall, and useDiscount is sent as a string.
            param.put("payMothed", request.payMethod == 4 ? 1 : 2);
            param.put("payAmount", request.payAmount);
            param.put("installType", request.isInstall ? "1ShopInstall" : "3NoInstall");
            param.put("proofId", TextUtil.nullToEmpty(request.proofId));
            param.put("useDiscount", "" + request.UseDiscount);
            param.put("orderChannel", "8手机");
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return param;
    }

    /**
     * Builds one product entry. Null strings become empty. baoYangType is written twice, as
     * baoYangType and maintenanceType, so both keys always carry the same value. The catch covers
     * the checked exception that org.json puts declare.
     */
    public org.json.JSONObject getProductsInfo(String packageType, String baoYangType, String productId, double price,
            int count, String activityId, String activityType, String recommendPid) {
        org.json.JSONObject product = new org.json.JSONObject();
        try {
            product.put("price", price);
            product.put("count", count);
            product.put("packageType", TextUtil.nullToEmpty(packageType));
            product.put("baoYangType", TextUtil.nullToEmpty(baoYangType));
            product.put("maintenanceType", TextUtil.nullToEmpty(baoYangType));
            product.put("productId", TextUtil.nullToEmpty(productId));
            product.put("activityId", TextUtil.nullToEmpty(activityId));
            product.put("activityType", TextUtil.nullToEmpty(activityType));
            product.put("recommendPid", TextUtil.nullToEmpty(recommendPid));
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return product;
    }

    //车品

    public JSONObject getChePingParams(CreateOrderRequest request) {
        // Appends one line per accessory item and returns an empty object that getOrderParams then
        // fills. request.goodsInfo and its entries must be non-null. Coupon matching works as in
        // getTiresParams.
        JSONObject param = new JSONObject();
        boolean isChePinInstallLimit = request.isChePinInstallLimit;
        // 车品
        List<GoodsInfo> list = request.goodsInfo;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            GoodsInfo info = list.get(i);
            OrderListModel orderListModel = new OrderListModel();
            orderListModel.setProductId(info.getProductID());
            orderListModel.setVariantId(info.getVariantID());
            orderListModel.setQuantity(info.getOrderNum());
            orderListModel.setTypeName(info.getType());


            // The activity ID is passed raw, so it may be null, unlike the tire helpers, which
            // skip empty IDs.
            orderListModel.setActivityId(info.getActivityId());

            if (request.couponBean != null) {
                List<CouponDiscount> bean = request.couponBean.getYouHuiQuanDiscountList();
                if (bean != null && !bean.isEmpty()) {
                    int size1 = bean.size();
                    for (int g = 0; g < size1; g++) {
                        if ((info.getProductID() + "|" + info.getVariantID()).equals
                                (TextUtil.nullToEmpty(bean.get(g).getPid()))) {
                            orderListModel.setDiscountActivityId(bean.get(g).getDiscountActivityId());
                            break;
                        }
                    }
                }
            }
            // A per-item car is attached only when the item's vehicle has a non-empty vehicle ID.
            // LiYangName fills both LiYangName and SalesName, and Vehicle comes from
            // ModelsManager's brand-series text for that car.
            PriviRaDetailModel priviRaDetail = info.getmPriviRaDetailModel();
            if (priviRaDetail != null && !TextUtil.isEmpty(priviRaDetail.getVehicleID())) {

                ChePinOrderInfoCar carInfo = new ChePinOrderInfoCar();
                carInfo.setId(priviRaDetail.getId());
                carInfo.setTID(TextUtil.nullToEmpty(priviRaDetail.getTID()));
                carInfo.setBrand(TextUtil.nullToEmpty(priviRaDetail.getBrand()));
                carInfo.setLiYangName(TextUtil.nullToEmpty(priviRaDetail.getLiYangName()));
                carInfo.setSalesName(TextUtil.nullToEmpty(priviRaDetail.getLiYangName()));
                carInfo.setNian(TextUtil.nullToEmpty(priviRaDetail.getNian()));
                carInfo.setOnRoadMonth(TextUtil.nullToEmpty(priviRaDetail.getOnRoadMonth()));
                carInfo.setPaiLiang(TextUtil.nullToEmpty(priviRaDetail.getPaiLiang()));
                carInfo.setVehicle(ModelsManager.getInstance().getBrandSeries(info.getmPriviRaDetailModel()));
                carInfo.setProductID(TextUtil.nullToEmpty(priviRaDetail.getVehicleID()));

                carInfo.setCarNumber(TextUtil.nullToEmpty(priviRaDetail.getCarNumber()));//车牌号
                carInfo.setCarPlate(TextUtil.nullToEmpty(priviRaDetail.getCarPlate()));
                carInfo.setEngineno(TextUtil.nullToEmpty(priviRaDetail.getEngineno()));
                carInfo.setClassno(TextUtil.nullToEmpty(priviRaDetail.getClassno()));
                carInfo.setCarno_Province(TextUtil.nullToEmpty(priviRaDetail.getCarno_Province()));
                carInfo.setCarno_City(TextUtil.nullToEmpty(priviRaDetail.getCarno_City()));
                carInfo.setIsDefaultCar(priviRaDetail.isIsDefaultCar());

                orderListModel.setCar(carInfo);
            }
            // When isChePinInstallLimit is set, every line goes out without a service ID, install
            // shop ID or install shop name.
            if (!isChePinInstallLimit && info.getmTrieServices() != null) {
                orderListModel.setServiceId(TextUtil.nullToEmpty(info.getmTrieServices().getSeriverID()));
            }

            if (!isChePinInstallLimit && info.getMshop() != null) {
                //安装门店
                orderListModel.setInstallShopId(TextUtil.nullToEmpty(info.getMshop().getShopId()));
                orderListModel.setInstallShop(TextUtil.nullToEmpty(info.getMshop().getShopName()));
            }

            orderListModels.add(orderListModel);
        }

        return param;
    }

}
