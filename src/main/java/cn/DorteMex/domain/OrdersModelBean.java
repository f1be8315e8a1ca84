/*
 * Describes one order as Gson maps it: order number and type, status texts, delivery and install
 * details, totals, the shop employee, a PinTuanOrder object and the list of line items. Each
 * field's SerializedName gives its JSON key, mostly in the same PascalCase as the field. There are
 * two exceptions: collage reads PinTuanOrder, and shopImage reads a lowercase key. Unlike the
 * line-item class, it has no hand-written parser, so only the annotation mapping and the setters
 * fill it.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Being Serializable lets an order go through Java serialization as a whole. That works only if
 * the objects it holds, namely the items, the employee and the PinTuanOrder value, are themselves
 * serializable at run time.
 */
public class OrdersModelBean implements Serializable {

    @SerializedName("DeliveryStatus")
    private String DeliveryStatus;

    @SerializedName("DeliveryType")
    private String DeliveryType;

    @SerializedName("InstallShop")
    private String InstallShop;

    @SerializedName("InstallShopId")
    private int InstallShopId;

    @SerializedName("InstallStatus")
    private String InstallStatus;

    @SerializedName("InstallType")
    private String InstallType;

    /**
     * setItems stores the given list and getItems returns that same reference. A caller's changes
     * to the list therefore show up in this order.
     */
    @SerializedName("Items")
    private List<OrdersItemsModelBean> Items;

    @SerializedName("OrderID")
    private int OrderID;

    @SerializedName("OrderNo")
    private String OrderNo;

    @SerializedName("OrderType")
    private String OrderType;

    @SerializedName("Remark")
    private String Remark;

    @SerializedName("ShopCommentStatus")
    private int ShopCommentStatus;

    @SerializedName("ShopEmployee")
    private EvaluateShopEmployeeBean ShopEmployee;

    @SerializedName("ShopType")
    private int ShopType;

    @SerializedName("Status")
    private String Status;

    /**
     * SumMoney and SumNum come straight from JSON; nothing here recomputes them from Items.
     */
    @SerializedName("SumMoney")
    private int SumMoney;

    @SerializedName("SumNum")
    private int SumNum;

    @SerializedName("UserID")
    private String UserID;

    /**
     * The field name differs from its JSON key. Renaming the key means editing this annotation,
     * not the field.
     */
    @SerializedName("PinTuanOrder")
    private SimpleOrderListCollageBean collage;

    /**
     * This is the order's own IsTempProduct flag, separate from each line item's flag that uses
     * the same key.
     */
    @SerializedName("IsTempProduct")
    private boolean isTempProduct;

    /**
     * Unlike its neighbours, this key starts lowercase. Since Gson matches names by case, a
     * ShopImage key would not map here.
     */
    @SerializedName("shopImage")
    private String shopImage;

    public SimpleOrderListCollageBean getCollage() {
        return this.collage;
    }

    public String getDeliveryStatus() {
        return this.DeliveryStatus;
    }

    public String getDeliveryType() {
        return this.DeliveryType;
    }

    public String getInstallShop() {
        return this.InstallShop;
    }

    public int getInstallShopId() {
        return this.InstallShopId;
    }

    public String getInstallStatus() {
        return this.InstallStatus;
    }

    public String getInstallType() {
        return this.InstallType;
    }

    public List<OrdersItemsModelBean> getItems() {
        return this.Items;
    }

    public int getOrderID() {
        return this.OrderID;
    }

    public String getOrderNo() {
        return this.OrderNo;
    }

    public String getOrderType() {
        return this.OrderType;
    }

    public String getRemark() {
        return this.Remark;
    }

    public int getShopCommentStatus() {
        return this.ShopCommentStatus;
    }

    public EvaluateShopEmployeeBean getShopEmployee() {
        return this.ShopEmployee;
    }

    public String getShopImage() {
        return this.shopImage;
    }

    public int getShopType() {
        return this.ShopType;
    }

    public String getStatus() {
        return this.Status;
    }

    public int getSumMoney() {
        return this.SumMoney;
    }

    public int getSumNum() {
        return this.SumNum;
    }

    public String getUserID() {
        return this.UserID;
    }

    public boolean isTempProduct() {
        return this.isTempProduct;
    }

    public void setCollage(SimpleOrderListCollageBean simpleOrderListCollageBean) {
        this.collage = simpleOrderListCollageBean;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.DeliveryStatus = deliveryStatus;
    }

    public void setDeliveryType(String deliveryType) {
        this.DeliveryType = deliveryType;
    }

    public void setInstallShop(String installShop) {
        this.InstallShop = installShop;
    }

    public void setInstallShopId(int installShopId) {
        this.InstallShopId = installShopId;
    }

    public void setInstallStatus(String installStatus) {
        this.InstallStatus = installStatus;
    }

    public void setInstallType(String installType) {
        this.InstallType = installType;
    }

    public void setItems(List<OrdersItemsModelBean> list) {
        this.Items = list;
    }

    public void setOrderID(int orderID) {
        this.OrderID = orderID;
    }

    public void setOrderNo(String orderNo) {
        this.OrderNo = orderNo;
    }

    public void setOrderType(String orderType) {
        this.OrderType = orderType;
    }

    public void setRemark(String remark) {
        this.Remark = remark;
    }

    public void setShopCommentStatus(int shopCommentStatus) {
        this.ShopCommentStatus = shopCommentStatus;
    }

    public void setShopEmployee(EvaluateShopEmployeeBean evaluateShopEmployeeBean) {
        this.ShopEmployee = evaluateShopEmployeeBean;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public void setShopType(int shopType) {
        this.ShopType = shopType;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public void setSumMoney(int sumMoney) {
        this.SumMoney = sumMoney;
    }

    public void setSumNum(int sumNum) {
        this.SumNum = sumNum;
    }

    public void setTempProduct(boolean isTempProduct) {
        this.isTempProduct = isTempProduct;
    }

    public void setUserID(String userID) {
        this.UserID = userID;
    }
}
