/*
 * Holds one order's detail as a plain serializable record. Scalar order fields such as ids, date,
 * status and money amounts sit beside nested records for address, car, delivery, payment, shop,
 * insurance, status and extra info, and a list of line items. Every member is a plain getter or
 * setter over one field, with no checks, conversion or derived values, so whatever fills the
 * object decides every value. Nested objects and the list are held by reference, and two boolean
 * flags carry expand state alongside the order data.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import cn.DorteMex.Activity.OrderCenterCore.bean.BatteryReceiveInfoData;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring a serialVersionUID, so the runtime derives the id from
 * the class's shape. Adding, removing or retyping a field changes that id, and instances
 * serialized before the change no longer read back. Any non-null nested object held here must
 * itself be serializable, or writing the order fails.
 */
public class OrderDeatilMessageData implements Serializable {
    private AddressInfoData addressInfo;
    /**
     * The only nested type taken from the OrderCenterCore bean package; every other nested type
     * here comes from this package.
     */
    private BatteryReceiveInfoData batteryReceiveInfo;
    private CarInfoData carInfo;
    /**
     * Kept apart from extraInfo's own carWashServiceType; nothing in this class copies one into
     * the other.
     */
    private String carWashServiceType;
    private CodeInfoData codeInfo;
    private DeliveryInfoData deliveryInfo;
    private OrderDetailExtraInfoData extraInfo;
    /**
     * A String here, while OrderDetailExtraInfoData keeps freeInstall as a boolean; this class
     * does not link or convert the two.
     */
    private String freeInstall;
    private GroupOrderInfoData groupOrderInfo;
    /**
     * The two flag fields keep the is prefix in their names, but their accessors are
     * isOrderInfoExpland and setOrderInfoExpland (likewise isPriceExpland). JavaBeans
     * introspection therefore sees a property named orderInfoExpland, while Java serialization
     * stores the field isOrderInfoExpland. Both start false.
     */
    private boolean isOrderInfoExpland;
    private boolean isPriceExpland;
    /**
     * Null until setItems is called, with no empty-list default, so code that iterates the items
     * must handle null.
     */
    private List<OrderDetailProductItemData> items;
    private MaintainInsuranceInfoData maintainInsuranceInfo;
    private String orderChannel;
    private String orderDate;
    /**
     * orderId and orderNo are independent strings; nothing here checks that they refer to the same
     * order.
     */
    private String orderId;
    private String orderNo;
    private String orderProductType;
    private String orderType;
    private PaymentInfoData paymentInfo;
    private PresaleOrderInfoData presaleOrderInfo;
    /**
     * Money amounts are kept as text exactly as set. No parsing or rounding happens here, and
     * nothing checks that sumMoney agrees with productMoney, promotionMoney and shippingMoney.
     */
    private String productMoney;
    private String promotionMoney;
    private String shippingMoney;
    private ShopInfoData shopInfo;
    private ShopReceiveInfoData shopReceiveInfo;
    /**
     * status and statusName are set separately and never derived from each other, and statusInfo
     * carries its own detailStatusName that is also not kept in step.
     */
    private String status;
    private OrderDetailStatusInfoData statusInfo;
    private String statusName;
    private String sumMoney;
    private TireInsuranceInfoData tireInsuranceInfo;
    private String userName;
    private String userTel;

    public AddressInfoData getAddressInfo() {
        return this.addressInfo;
    }

    public BatteryReceiveInfoData getBatteryReceiveInfo() {
        return this.batteryReceiveInfo;
    }

    public CarInfoData getCarInfo() {
        return this.carInfo;
    }

    public String getCarWashServiceType() {
        return this.carWashServiceType;
    }

    public CodeInfoData getCodeInfo() {
        return this.codeInfo;
    }

    public DeliveryInfoData getDeliveryInfo() {
        return this.deliveryInfo;
    }

    public OrderDetailExtraInfoData getExtraInfo() {
        return this.extraInfo;
    }

    public String getFreeInstall() {
        return this.freeInstall;
    }

    public GroupOrderInfoData getGroupOrderInfo() {
        return this.groupOrderInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this order's items.
     */
    public List<OrderDetailProductItemData> getItems() {
        return this.items;
    }

    public MaintainInsuranceInfoData getMaintainInsuranceInfo() {
        return this.maintainInsuranceInfo;
    }

    public String getOrderChannel() {
        return this.orderChannel;
    }

    public String getOrderDate() {
        return this.orderDate;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getOrderProductType() {
        return this.orderProductType;
    }

    public String getOrderType() {
        return this.orderType;
    }

    public PaymentInfoData getPaymentInfo() {
        return this.paymentInfo;
    }

    public PresaleOrderInfoData getPresaleOrderInfo() {
        return this.presaleOrderInfo;
    }

    public String getProductMoney() {
        return this.productMoney;
    }

    public String getPromotionMoney() {
        return this.promotionMoney;
    }

    public String getShippingMoney() {
        return this.shippingMoney;
    }

    public ShopInfoData getShopInfo() {
        return this.shopInfo;
    }

    public ShopReceiveInfoData getShopReceiveInfo() {
        return this.shopReceiveInfo;
    }

    public String getStatus() {
        return this.status;
    }

    public OrderDetailStatusInfoData getStatusInfo() {
        return this.statusInfo;
    }

    public String getStatusName() {
        return this.statusName;
    }

    public String getSumMoney() {
        return this.sumMoney;
    }

    public TireInsuranceInfoData getTireInsuranceInfo() {
        return this.tireInsuranceInfo;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getUserTel() {
        return this.userTel;
    }

    /**
     * Reads the isOrderInfoExpland field, which stays false until setOrderInfoExpland(true) is
     * called.
     */
    public boolean isOrderInfoExpland() {
        return this.isOrderInfoExpland;
    }

    public boolean isPriceExpland() {
        return this.isPriceExpland;
    }

    /**
     * Like every setter here, this replaces the field unconditionally; null is accepted and simply
     * clears the nested record.
     */
    public void setAddressInfo(AddressInfoData data) {
        this.addressInfo = data;
    }

    public void setBatteryReceiveInfo(BatteryReceiveInfoData data) {
        this.batteryReceiveInfo = data;
    }

    public void setCarInfo(CarInfoData data) {
        this.carInfo = data;
    }

    public void setCarWashServiceType(String value) {
        this.carWashServiceType = value;
    }

    public void setCodeInfo(CodeInfoData data) {
        this.codeInfo = data;
    }

    public void setDeliveryInfo(DeliveryInfoData data) {
        this.deliveryInfo = data;
    }

    public void setExtraInfo(OrderDetailExtraInfoData data) {
        this.extraInfo = data;
    }

    public void setFreeInstall(String value) {
        this.freeInstall = value;
    }

    public void setGroupOrderInfo(GroupOrderInfoData data) {
        this.groupOrderInfo = data;
    }

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * also show up through getItems.
     */
    public void setItems(List<OrderDetailProductItemData> value) {
        this.items = value;
    }

    public void setMaintainInsuranceInfo(MaintainInsuranceInfoData data) {
        this.maintainInsuranceInfo = data;
    }

    public void setOrderChannel(String value) {
        this.orderChannel = value;
    }

    public void setOrderDate(String value) {
        this.orderDate = value;
    }

    public void setOrderId(String value) {
        this.orderId = value;
    }

    public void setOrderInfoExpland(boolean value) {
        this.isOrderInfoExpland = value;
    }

    public void setOrderNo(String value) {
        this.orderNo = value;
    }

    public void setOrderProductType(String value) {
        this.orderProductType = value;
    }

    public void setOrderType(String value) {
        this.orderType = value;
    }

    public void setPaymentInfo(PaymentInfoData data) {
        this.paymentInfo = data;
    }

    public void setPresaleOrderInfo(PresaleOrderInfoData data) {
        this.presaleOrderInfo = data;
    }

    public void setPriceExpland(boolean value) {
        this.isPriceExpland = value;
    }

    public void setProductMoney(String value) {
        this.productMoney = value;
    }

    public void setPromotionMoney(String value) {
        this.promotionMoney = value;
    }

    public void setShippingMoney(String value) {
        this.shippingMoney = value;
    }

    public void setShopInfo(ShopInfoData data) {
        this.shopInfo = data;
    }

    public void setShopReceiveInfo(ShopReceiveInfoData data) {
        this.shopReceiveInfo = data;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    public void setStatusInfo(OrderDetailStatusInfoData data) {
        this.statusInfo = data;
    }

    public void setStatusName(String value) {
        this.statusName = value;
    }

    public void setSumMoney(String value) {
        this.sumMoney = value;
    }

    public void setTireInsuranceInfo(TireInsuranceInfoData data) {
        this.tireInsuranceInfo = data;
    }

    public void setUserName(String value) {
        this.userName = value;
    }

    public void setUserTel(String value) {
        // Stores the phone text unchecked; an empty or null value is kept as given, and no format
        // is enforced.
        this.userTel = value;
    }
}
