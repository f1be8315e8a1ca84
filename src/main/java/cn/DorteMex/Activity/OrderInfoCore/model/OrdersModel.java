/*
 * Carries one order summary: ids, status texts, counts and money as ints, install and delivery
 * details, the shop, its items, comment state, and nested employee and collage objects. Gson fills
 * it through the annotated keys, several of which have an alternate spelling. praseFromJson
 * instead reads a JsonListUtils wrapper key by key. The two paths do not cover the same fields:
 * praseFromJson leaves shopCommentId, ShopType, shopInfo and emptyStatus untouched, so those hold
 * values only after Gson mapping or a setter call. Getters and setters give direct access, with no
 * checks or copies.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.DorteMex.domain.OrdersItemsModelBean;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrdersModel implements ListItem {

    /**
     * Gson accepts "OrderId" or "OrderID"; praseFromJson reads only "OrderID".
     */
    @SerializedName(value = "OrderId", alternate = "OrderID")
    private int orderId;
    @SerializedName("OrderNo")
    private String orderNo;
    @SerializedName("UserID")
    private String userId;
    @SerializedName("Status")
    private String status;
    @SerializedName("SumNum")
    private int sumNum;
    /**
     * Gson reads this as a whole int: 12.0 in the JSON becomes 12, while 12.5 is rejected with a
     * syntax error rather than rounded.
     */
    @SerializedName("SumMoney")
    private int sumMoney;
    @SerializedName("InstallType")
    private String installType;
    @SerializedName("InstallShopId")
    private int installShopId;
    @SerializedName("DeliveryType")
    private String deliveryType;
    @SerializedName("DeliveryStatus")
    private String DeliveryStatus;
    @SerializedName("InstallStatus")
    private String installStatus;
    @SerializedName("OrderType")
    private String orderType;
    @SerializedName("InstallShop")
    private String installShop;
    /**
     * Gson takes "shopImage" or "ShopImage"; praseFromJson reads only the lowercase "shopImage".
     */
    @SerializedName(value = "shopImage", alternate = "ShopImage")
    private String shopImage;
    @SerializedName("Remark")
    private String remark;
    @SerializedName("Items")
    private List<OrdersItemsModelBean> items;
    @SerializedName("ShopCommentStatus")
    private int shopCommentStatus;
    @SerializedName("ShopCommentId")
    private int shopCommentId;
    /**
     * Unlike its neighbours, this key is the lowercase "shopType"; praseFromJson never sets the
     * field, so it stays 0 on that path.
     */
    @SerializedName("shopType")
    private int ShopType;
    /**
     * Gson key is "IsTempProduct"; the accessors are isTempProduct and setTempProduct.
     */
    @SerializedName("IsTempProduct")
    private boolean isTempProduct;
    /**
     * Has no annotation and is not transient, so Gson maps it under the key "emptyStatus";
     * praseFromJson does not read it, and otherwise only setEmptyStatus writes it.
     */
    private String emptyStatus;
    /**
     * Shop of the order (image and name) as the waiting-comment list sends it.
     * JSON key follows the neighbours' style (PascalCase; not given in the tree).
     */
    @SerializedName("ShopInfo")
    private cn.DorteMex.Activity.OrderInfoAction.bean.ShopInfoData shopInfo;

    /**
     * Gson maps "ShopEmployee" here; praseFromJson builds it through utils.getObject with a fresh
     * EvaluateShopEmployee.
     */
    @SerializedName("ShopEmployee")
    private EvaluateShopEmployee shopEmployee;
    /**
     * Read from the "PinTuanOrder" key on both paths; praseFromJson passes a fresh
     * SimpleOrderListCollage to getObject.
     */
    @SerializedName("PinTuanOrder")
    private SimpleOrderListCollage collage;


    /**
     * Reads each key without a has check, so an absent key yields whatever JsonListUtils returns
     * for it. The Items array goes through JsonListUtils.parseList with an empty
     * OrdersItemsModelBean alongside. Setters run in the order written, so a failing read partway
     * through leaves the later fields at their previous values.
     */
    @Override
    public void praseFromJson(JsonListUtils utils) {
        setOrderId(utils.getInt("OrderID"));
        setOrderNo(utils.getString("OrderNo"));
        setUserId(utils.getString("UserID"));
        setStatus(utils.getString("Status"));
        setSumNum(utils.getInt("SumNum"));
        setSumMoney(utils.getInt("SumMoney"));
        setInstallType(utils.getString("InstallType"));
        setInstallShopId(utils.getInt("InstallShopId"));
        setDeliveryType(utils.getString("DeliveryType"));
        setDeliveryStatus(utils.getString("DeliveryStatus"));
        setInstallStatus(utils.getString("InstallStatus"));
        setOrderType(utils.getString("OrderType"));
        setItems(JsonListUtils.parseList(utils.getJsonArray("Items"), new OrdersItemsModelBean()));
        setShopCommentStatus(utils.getInt("ShopCommentStatus"));
        setInstallShop(utils.getString("InstallShop"));
        setShopImage(utils.getString("shopImage"));
        setRemark(utils.getString("Remark"));
        setTempProduct(utils.getBoolean("IsTempProduct"));
        setShopEmployee(utils.getObject("ShopEmployee", new EvaluateShopEmployee()));
        setCollage(utils.getObject("PinTuanOrder", new SimpleOrderListCollage()));

    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getSumNum() {
        return sumNum;
    }

    public void setSumNum(int sumNum) {
        this.sumNum = sumNum;
    }

    public int getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(int sumMoney) {
        this.sumMoney = sumMoney;
    }

    public String getInstallType() {
        return installType;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    public int getInstallShopId() {
        return installShopId;
    }

    public String getInstallStatus() {
        return installStatus;
    }

    public void setInstallStatus(String installStatus) {
        this.installStatus = installStatus;
    }

    public void setInstallShopId(int installShopId) {
        this.installShopId = installShopId;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDeliveryStatus() {
        return DeliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        DeliveryStatus = deliveryStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getInstallShop() {
        return installShop;
    }

    public void setInstallShop(String installShop) {
        this.installShop = installShop;
    }

    public String getShopImage() {
        return shopImage;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<OrdersItemsModelBean> getItems() {
        return items;
    }

    public void setItems(List<OrdersItemsModelBean> items) {
        this.items = items;
    }

    public int getShopCommentStatus() {
        return shopCommentStatus;
    }

    public void setShopCommentStatus(int shopCommentStatus) {
        this.shopCommentStatus = shopCommentStatus;
    }

    public int getShopCommentId() {
        return shopCommentId;
    }

    public void setShopCommentId(int shopCommentId) {
        this.shopCommentId = shopCommentId;
    }

    public int getShopType() {
        return ShopType;
    }

    public void setShopType(int shopType) {
        ShopType = shopType;
    }

    public boolean isTempProduct() {
        return isTempProduct;
    }

    public void setTempProduct(boolean tempProduct) {
        isTempProduct = tempProduct;
    }

    public String getEmptyStatus() {
        return emptyStatus;
    }

    public void setEmptyStatus(String emptyStatus) {
        this.emptyStatus = emptyStatus;
    }

    public EvaluateShopEmployee getShopEmployee() {
        return shopEmployee;
    }

    public void setShopEmployee(EvaluateShopEmployee shopEmployee) {
        this.shopEmployee = shopEmployee;
    }

    public SimpleOrderListCollage getCollage() {
        return collage;
    }

    public void setCollage(SimpleOrderListCollage collage) {
        this.collage = collage;
    }

    /**
     * Leaves out shopCommentId and shopInfo, and prints items, employee and collage through their
     * own toString.
     */
    @Override
    public String toString() {
        return "OrdersModel{" +
                "orderId=" + orderId +
                ", orderNo='" + orderNo + '\'' +
                ", userId='" + userId + '\'' +
                ", status='" + status + '\'' +
                ", ShopType=" + ShopType +
                ", sumNum=" + sumNum +
                ", sumMoney=" + sumMoney +
                ", installType='" + installType + '\'' +
                ", installShopId=" + installShopId +
                ", deliveryType='" + deliveryType + '\'' +
                ", DeliveryStatus='" + DeliveryStatus + '\'' +
                ", installStatus='" + installStatus + '\'' +
                ", orderType='" + orderType + '\'' +
                ", installShop='" + installShop + '\'' +
                ", shopImage='" + shopImage + '\'' +
                ", remark='" + remark + '\'' +
                ", items=" + items +
                ", shopCommentStatus=" + shopCommentStatus +
                ", shopEmployee=" + shopEmployee +
                ", isTempProduct=" + isTempProduct +
                ", emptyStatus='" + emptyStatus + '\'' +
                ", collage=" + collage +
                '}';
    }

    /**
     * Returns a blank OrdersModel with every field at its default; no values are copied from this
     * one.
     */
    @Override
    public OrdersModel newObject() {
        return new OrdersModel();
    }

    /**
     * The class offers only this getter for shopInfo, so Gson's "ShopInfo" mapping is the one way
     * it gets a value; praseFromJson leaves it unchanged.
     */
    public cn.DorteMex.Activity.OrderInfoAction.bean.ShopInfoData getShopInfo() {
        return shopInfo;
    }
}
