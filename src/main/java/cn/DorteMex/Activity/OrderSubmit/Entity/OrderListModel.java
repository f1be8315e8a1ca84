/*
 * Describes one product line of an order being submitted: product and variant ids, quantity, type
 * name, activity and discount ids, maintenance fields, the car, service id and install shop. Every
 * field except Car is a String, including Quantity. Values arrive only through the setters,
 * because praseFromJson is empty. newObject gives a fresh empty instance for ListItem-based
 * parsing, and toString lists every field.
 */
package cn.DorteMex.Activity.OrderSubmit.Entity;

import cn.DorteMex.domain.ChePinOrderInfoCar;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 提交订单中的商品
 */
public class OrderListModel implements ListItem {

    // 商品产品ID
    private String ProductId;
    // 商品Variant产品ID
    private String VariantId;
    // 商品Quantity
    private String Quantity;
    // 商品型号
    private String TypeName;
    // 商品活动Id
    private String ActivityId;
    //保养类型
    private String BaoYangType;
    //是否有保养推荐
    private String BaoYangRecommendPid;
    // 优惠活动Id
    private String DiscountActivityId;
    // 车辆
    private ChePinOrderInfoCar Car;
    // 服务Id
    private String ServiceId;
    // 安装店Id
    private String InstallShopId;
    // 安装店
    private String InstallShop;

    /**
     * Reads nothing from json, so an instance created through newObject and parsed this way keeps
     * every field null.
     */
    @Override
    public void praseFromJson(JsonHelper json) {

    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        this.ProductId = productId;
    }

    public String getVariantId() {
        return VariantId;
    }

    public void setVariantId(String variantId) {
        this.VariantId = variantId;
    }

    /**
     * Quantity stays text, so any arithmetic on it needs a parse by the caller, and a non-numeric
     * value is not rejected here.
     */
    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        this.Quantity = quantity;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        this.TypeName = typeName;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        this.ActivityId = activityId;
    }

    public String getBaoYangType() {
        return BaoYangType;
    }

    public void setBaoYangType(String baoYangType) {
        this.BaoYangType = baoYangType;
    }

    public String getBaoYangRecommendPid() {
        return BaoYangRecommendPid;
    }

    public void setBaoYangRecommendPid(String baoYangRecommendPid) {
        this.BaoYangRecommendPid = baoYangRecommendPid;
    }

    public String getDiscountActivityId() {
        return DiscountActivityId;
    }

    public void setDiscountActivityId(String discountActivityId) {
        this.DiscountActivityId = discountActivityId;
    }

    public ChePinOrderInfoCar getCar() {
        return Car;
    }

    /**
     * Stores the given car object by reference, so later changes to that object show up in this
     * model and in toString.
     */
    public void setCar(ChePinOrderInfoCar car) {
        this.Car = car;
    }

    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String serviceId) {
        this.ServiceId = serviceId;
    }

    public String getInstallShopId() {
        return InstallShopId;
    }

    public void setInstallShopId(String installShopId) {
        this.InstallShopId = installShopId;
    }

    public String getInstallShop() {
        return InstallShop;
    }

    public void setInstallShop(String installShop) {
        this.InstallShop = installShop;
    }

    /**
     * ListItem-based parsing uses this to get a blank instance; no state carries over from this
     * one.
     */
    @Override
    public OrderListModel newObject() {
        return new OrderListModel();
    }

    @Override
    public String toString() {
        // Reads fields directly, so unset ones print as null. BaoYangRecommendPid is printed under
        // the label IsBaoYangRecommend, and Car is printed through its own toString or as null.
        return "OrderListModel{" +
                "ProductId='" + ProductId + '\'' +
                ", VariantId='" + VariantId + '\'' +
                ", Quantity='" + Quantity + '\'' +
                ", TypeName='" + TypeName + '\'' +
                ", ActivityId='" + ActivityId + '\'' +
                ", BaoYangType='" + BaoYangType + '\'' +
                ", IsBaoYangRecommend='" + BaoYangRecommendPid + '\'' +
                ", DiscountActivityId='" + DiscountActivityId + '\'' +
                ", Car=" + Car +
                ", ServiceId='" + ServiceId + '\'' +
                ", InstallShopId='" + InstallShopId + '\'' +
                ", InstallShop='" + InstallShop + '\'' +
                '}';
    }
}
