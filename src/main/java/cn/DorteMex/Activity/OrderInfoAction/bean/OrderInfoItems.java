/*
 * Holds one order line read from JSON with Gson: each annotated field takes the value of the key
 * named in its @SerializedName, and the getters and setters only read and write those fields, with
 * getColor the one accessor that transforms its value. Nested OrderFlagshipStore and
 * OrderPackageItems objects and a list of OrderListExtendServices hang off the line, and a few
 * fields with no annotation carry display state such as title text, colour and expand flags. No
 * method depends on another having been called first, and toString dumps the fields for logging.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderInfoItems extends BaseBean {

    /**
     * Gson matches these keys case-sensitively, so a key absent from the response, or sent in
     * other casing, leaves the field at its Java default: false for booleans, 0 for ints and null
     * for strings and objects.
     */
    @SerializedName("CanReturnedPurchase")
    private boolean canReturnedPurchase;
    /**
     * status is a number while statusName is the label text; this class never derives one from the
     * other, so both must come from the response or be set together.
     */
    @SerializedName("Status")
    private int status;
    @SerializedName("StatusName")
    private String statusName;
    /**
     * orderListId is the same key that OrderListExtendInfo carries next to its service list, so an
     * extend-data entry and an order line can be paired by comparing these strings with equals.
     */
    @SerializedName("OrderID")
    private String orderId;
    @SerializedName("OrderListId")
    private String orderListId;
    @SerializedName("ExtCol")
    private String extCol;
    @SerializedName("ProductID")
    private String productId;
    @SerializedName("Category")
    private String category;
    @SerializedName("ProductName")
    private String productName;
    @SerializedName("ProductImage")
    private String productImage;
    /**
     * productNumber is an int: Gson accepts a whole number or a quoted whole number here, but a
     * fractional value fails the whole parse instead of being rounded.
     */
    @SerializedName("ProductNumber")
    private int productNumber;
    @SerializedName("ActivityId")
    private String activityId;
    @SerializedName("CommentId")
    private int commentId;
    /**
     * Both prices stay as text exactly as received; nothing in this class parses or formats them,
     * so any arithmetic or currency display happens in the caller.
     */
    @SerializedName("Price")
    private String price;
    @SerializedName("MarketingPrice")
    private String marketingPrice;
    @SerializedName("ProductType")
    private int productType;
    /**
     * serviceName has a getter but no setter, so only deserialisation fills it.
     */
    @SerializedName("ServiceName")
    private String serviceName;

    /**
     * router, routerButton and the other router fields are stored as strings and returned
     * unchanged; nothing here validates them, and an absent key yields null.
     */
    @SerializedName("Router")
    private String router;
    @SerializedName("RouterButton")
    private String routerButton;
    @SerializedName("Refueling")
    private String refueling;
    /**
     * 是否试用商品
     */
    @SerializedName("IsTempProduct")
    private boolean isTempProduct;

    /**
     * 是否免费安装服务
     * true：免费安装
     * false：不是免费安装
     */
    @SerializedName("IsFreeInstall")
    private boolean isFreeInstall;

    @SerializedName("TireDepositReportRouter")
    private String tireDepositReportRouter;//理赔路由

    /**
     * This key is lower-case, unlike its neighbours, so a response sending TireInsurance would not
     * set the flag.
     */
    @SerializedName("tireInsurance")
    private boolean tireInsurance;//轮胎相关险种标识
    @SerializedName("TireInsuranceStatus")
    private int tireInsuranceStatus;//轮胎相关险种生效状态标识
    /**
     * The JSON key InsuranceCompany fills the field named tireInsuranceCompany, so search for the
     * key, not the field name, when tracing the response.
     */
    @SerializedName("InsuranceCompany")
    private String tireInsuranceCompany;//保险公司
    @SerializedName("TireInsuranceStatusName")
    private String tireInsuranceStatusName;
    /**
     * The end date is kept as raw text; no date parsing happens here.
     */
    @SerializedName("TireInsuranceEndDate")
    private String tireInsuranceEndDate;

    @SerializedName("ProductCodeRouter")
    private String productCodeRouter;
    @SerializedName("ServiceFlowRouter")
    private String serviceFlowRouter;//服务流程路由
    @SerializedName("ServiceFlowText")
    private String serviceFlowText;//展示服务流程
    /**
     * 省保服务类型
     */
    @SerializedName("ServiceIdType")
    private String serviceIdType;

    /**
     * 是否价格保护
     */
    @SerializedName("IsPriceProtection")
    private boolean isPriceProtection;

    /**
     * 降价时间 开始
     */
    @SerializedName("PriceInsureStartTime")
    private String priceInsureStartTime;

    /**
     * 降价时间 结束
     */
    @SerializedName("PriceInsureEndTime")
    private String priceInsureEndTime;

    /**
     * 旗舰店商品数据实体类
     */
    @SerializedName("FlagshipStore")
    private OrderFlagshipStore flagshipStore;

    /**
     * 套餐商品信息
     */
    @SerializedName("PackageItems")
    private OrderPackageItems packageItems;

    /**
     * 是否展示服务信息
     */
    private boolean isOpenExtendInfo;

    @SerializedName("IsNeedFilter")
    private boolean isNeedFilter;

    private List<OrderListExtendServices> services;

    /**
     * 是否是有养护保险入口 false无 true有
     */
    private boolean isMaintenanceInsurance;

    private boolean isButtonInsurance;

    private String color;
    /**
     * itemTitle and titleName (declared after its accessors, which Java allows) are plain view
     * state with no JSON key annotation; nothing in this class ties the flag to the text.
     */
    private boolean itemTitle;

    public String getServiceName() {
        return serviceName;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    private String titleName;


    /**
     * Passes the stored color through StringUtils.normalize, so the result can differ from the
     * raw field, which toString prints instead. color comes from deserialisation, or from
     * setColor for rows the detail page builds itself.
     */
    public String getColor() {
        return StringUtils.normalize(color);
    }

    public void setColor(String color) {
        this.color = color;
    }


    public boolean isItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(boolean itemTitle) {
        this.itemTitle = itemTitle;
    }

    public boolean isButtonInsurance() {
        return isButtonInsurance;
    }

    /**
     * The setter drops the is prefix of the field, following JavaBean boolean naming, while the
     * field itself stays isButtonInsurance.
     */
    public void setButtonInsurance(boolean buttonInsurance) {
        isButtonInsurance = buttonInsurance;
    }

    public boolean isMaintenanceInsurance() {
        return isMaintenanceInsurance;
    }

    public void setMaintenanceInsurance(boolean maintenanceInsurance) {
        isMaintenanceInsurance = maintenanceInsurance;
    }

    /**
     * Returns the list itself, not a copy, so callers that change it change this item's state.
     */
    public List<OrderListExtendServices> getServices() {
        return services;
    }

    /**
     * Stores the caller's list by reference; passing null clears it.
     */
    public void setServices(List<OrderListExtendServices> services) {
        this.services = services;
    }

    public boolean isNeedFilter() {
        return isNeedFilter;
    }

    public void setNeedFilter(boolean needFilter) {
        isNeedFilter = needFilter;
    }

    /**
     * 旗舰店商品数据实体类
     */
    public OrderFlagshipStore getFlagshipStore() {
        // Returns null when the response had no FlagshipStore key, so callers check before reading
        // from it.
        return flagshipStore;
    }

    public void setFlagshipStore(OrderFlagshipStore flagshipStore) {
        this.flagshipStore = flagshipStore;
    }

    /**
     * 降价时间 结束
     */
    public String getPriceInsureEndTime() {
        return priceInsureEndTime;
    }

    public void setPriceInsureEndTime(String priceInsureEndTime) {
        this.priceInsureEndTime = priceInsureEndTime;
    }

    /**
     * 降价时间 开始
     */
    public String getPriceInsureStartTime() {
        // Start and end times are returned as received; this class does no date parsing and no
        // ordering check between start and end.
        return priceInsureStartTime;
    }

    public void setPriceInsureStartTime(String priceInsureStartTime) {
        this.priceInsureStartTime = priceInsureStartTime;
    }

    /**
     * 是否价格保护
     */
    public boolean isPriceProtection() {
        return isPriceProtection;
    }

    public void setPriceProtection(boolean priceProtection) {
        isPriceProtection = priceProtection;
    }

    /**
     * serviceIdType is text, not a number, so comparisons against it use string equality.
     */
    public String getServiceIdType() {
        return serviceIdType;
    }

    public void setServiceIdType(String serviceIdType) {
        this.serviceIdType = serviceIdType;
    }

    public String getProductCodeRouter() {
        return productCodeRouter;
    }

    public void setProductCodeRouter(String productCodeRouter) {
        this.productCodeRouter = productCodeRouter;
    }

    public String getServiceFlowRouter() {
        return serviceFlowRouter;
    }

    public void setServiceFlowRouter(String serviceFlowRouter) {
        this.serviceFlowRouter = serviceFlowRouter;
    }

    public String getServiceFlowText() {
        return serviceFlowText;
    }

    public void setServiceFlowText(String serviceFlowText) {
        this.serviceFlowText = serviceFlowText;
    }

    public String getTireInsuranceEndDate() {
        return tireInsuranceEndDate;
    }

    public void setTireInsuranceEndDate(String tireInsuranceEndDate) {
        this.tireInsuranceEndDate = tireInsuranceEndDate;
    }

    public String getTireInsuranceStatusName() {
        return tireInsuranceStatusName;
    }

    public void setTireInsuranceStatusName(String tireInsuranceStatusName) {
        this.tireInsuranceStatusName = tireInsuranceStatusName;
    }

    public String getTireInsuranceCompany() {
        return tireInsuranceCompany;
    }

    public void setTireInsuranceCompany(String tireInsuranceCompany) {
        this.tireInsuranceCompany = tireInsuranceCompany;
    }

    public boolean isTireInsurance() {
        return tireInsurance;
    }

    public void setTireInsurance(boolean tireInsurance) {
        this.tireInsurance = tireInsurance;
    }

    /**
     * The status code and tireInsuranceStatusName arrive separately and are not cross-checked.
     */
    public int getTireInsuranceStatus() {
        return tireInsuranceStatus;
    }

    public void setTireInsuranceStatus(int tireInsuranceStatus) {
        this.tireInsuranceStatus = tireInsuranceStatus;
    }

    public String getTireDepositReportRouter() {
        return tireDepositReportRouter;
    }

    public void setTireDepositReportRouter(String tireDepositReportRouter) {
        this.tireDepositReportRouter = tireDepositReportRouter;
    }

    public boolean isFreeInstall() {
        return isFreeInstall;
    }

    public void setFreeInstall(boolean freeInstall) {
        isFreeInstall = freeInstall;
    }

    public boolean isTempProduct() {
        return isTempProduct;
    }

    public void setTempProduct(boolean tempProduct) {
        isTempProduct = tempProduct;
    }

    public String getRefueling() {
        return refueling;
    }

    public void setRefueling(String refueling) {
        this.refueling = refueling;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public String getRouterButton() {
        return routerButton;
    }

    public void setRouterButton(String routerButton) {
        this.routerButton = routerButton;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getMarketingPrice() {
        return marketingPrice;
    }

    public void setMarketingPrice(String marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * commentId is an int, and 0 is also what a missing key yields, so a 0 here cannot distinguish
     * an absent key from a sent zero.
     */
    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public int getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getExtCol() {
        return extCol;
    }

    public void setExtCol(String extCol) {
        this.extCol = extCol;
    }

    public String getOrderListId() {
        return orderListId;
    }

    public void setOrderListId(String orderListId) {
        this.orderListId = orderListId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * status is an int here while OrderListExtendServices keeps its Status as a string, so the two
     * are not directly comparable.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isCanReturnedPurchase() {
        return canReturnedPurchase;
    }

    public void setCanReturnedPurchase(boolean canReturnedPurchase) {
        this.canReturnedPurchase = canReturnedPurchase;
    }

    /**
     * 套餐商品信息
     */
    public OrderPackageItems getPackageItems() {
        // Returns null when the line carries no PackageItems; when present, its products and
        // services lists may themselves be null.
        return packageItems;
    }

    public void setPackageItems(OrderPackageItems packageItems) {
        this.packageItems = packageItems;
    }

    /**
     * isOpenExtendInfo starts false on a fresh instance, and this class changes it only through
     * setOpenExtendInfo.
     */
    public boolean isOpenExtendInfo() {
        return isOpenExtendInfo;
    }

    public void setOpenExtendInfo(boolean openExtendInfo) {
        isOpenExtendInfo = openExtendInfo;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as the word null and nested objects through
        // their own toString, so services and packageItems expand inline; orderId and orderListId
        // are printed without quotes.
        return "OrderInfoItems{" +
                "status=" + status +
                ", statusName='" + statusName + '\'' +
                ", orderId=" + orderId +
                ", orderListId=" + orderListId +
                ", extCol='" + extCol + '\'' +
                ", productId='" + productId + '\'' +
                ", category='" + category + '\'' +
                ", productName='" + productName + '\'' +
                ", productImage='" + productImage + '\'' +
                ", productNumber=" + productNumber +
                ", activityId='" + activityId + '\'' +
                ", commentId=" + commentId +
                ", price='" + price + '\'' +
                ", marketingPrice='" + marketingPrice + '\'' +
                ", productType=" + productType +
                ", serviceName='" + serviceName + '\'' +
                ", canReturnedPurchase=" + canReturnedPurchase +
                ", tireInsuranceCompany='" + tireInsuranceCompany + '\'' +
                ", isNeedFilter=" + isNeedFilter +
                ", router='" + router + '\'' +
                ", routerButton='" + routerButton + '\'' +
                ", refueling='" + refueling + '\'' +
                ", isTempProduct=" + isTempProduct +
                ", isFreeInstall=" + isFreeInstall +
                ", tireInsurance=" + tireInsurance +
                ", tireInsuranceStatus=" + tireInsuranceStatus +
                ", tireInsuranceStatusName='" + tireInsuranceStatusName + '\'' +
                ", tireInsuranceEndDate='" + tireInsuranceEndDate + '\'' +
                ", productCodeRouter='" + productCodeRouter + '\'' +
                ", serviceFlowRouter='" + serviceFlowRouter + '\'' +
                ", serviceFlowText='" + serviceFlowText + '\'' +
                ", serviceIdType='" + serviceIdType + '\'' +
                ", isPriceProtection=" + isPriceProtection +
                ", priceInsureStartTime='" + priceInsureStartTime + '\'' +
                ", priceInsureEndTime='" + priceInsureEndTime + '\'' +
                ", flagshipStore=" + flagshipStore +
                ", packageItems=" + packageItems +
                ", isOpenExtendInfo=" + isOpenExtendInfo +
                ", services=" + services +
                ", isMaintenanceInsurance=" + isMaintenanceInsurance +
                ", isButtonInsurance=" + isButtonInsurance +
                ", color='" + color + '\'' +
                ", itemTitle=" + itemTitle +
                ", titleName='" + titleName + '\'' +
                '}';
    }
}
