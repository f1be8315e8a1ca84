/*
 * Carries the whole state of a ChePin order-confirm result in one Serializable object: the
 * address, shop and car the order is for, the products and gifts in it, and the price, fee,
 * coupon, points, invoice and payment-type data that go with them. It holds no logic. Each field
 * is read and written only through its own getter and setter, with no checks, copies or defaults,
 * so every field stays null until a setter or a deserializer fills it.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmArrivalTimeInfo;

import java.io.Serializable;
import java.util.List;

public class ConfirmChePingOrderData implements Serializable {

    /**
     * 选中默认地址
     */
    private AddressData address;

    /**
     * 预约安装时间
     */
    private ConfirmArrivalTimeInfo arrivalTimeInfo;

    /**
     * 订单基础数据
     */
    private ChePinOrderBaseInfoData baseInfo;

    /**
     * 优惠券
     */
    private ChePinCouponBean coupon;

    /**
     * 默认车辆信息
     */
    private VehicleData defaultCar;

    /**
     * 配送费
     */
    private ChePinDeliveryFeeInfoData deliveryFeeInfo;

    /**
     * 车品扩展数据
     */
    private ChePinExtendInfo extendInfo;

    /**
     * 赠品
     */
    private List<ProductInfo> gifts;

    /**
     * 积分信息
     */
    private ChePinIntegral integral;

    /**
     * 发票信息
     */
    private ChePinOrderInvoiceData invoiceInfo;

    /**
     * 事业部ID
     */
    private String operationCode;

    /**
     * 唯一标识
     */
    private String pageIndex;

    /**
     * 支付方式,列表
     */
    private List<ChePinPayTypeData> payType;

    /**
     * 车品价格
     */
    private ChePinOrderPriceData price;

    private ChePinProductAdGiftShrinkInfo productAdGiftShrinkInfo;

    /**
     * 产品
     */
    private List<ProductInfo> products;

    /**
     * 订单备注信息
     */
    private String remark;

    /**
     * 安装门店信息
     */
    private ShopData shopInfo;

    /**
     * Each getter returns the stored reference itself, so a caller that changes a returned object
     * or list changes the one held here. Any field that was never set comes back as null.
     */
    public AddressData getAddress() {
        return address;
    }

    public ConfirmArrivalTimeInfo getArrivalTimeInfo() {
        return arrivalTimeInfo;
    }

    public ChePinOrderBaseInfoData getBaseInfo() {
        return baseInfo;
    }

    public ChePinCouponBean getCoupon() {
        return coupon;
    }

    public VehicleData getDefaultCar() {
        return defaultCar;
    }

    public ChePinDeliveryFeeInfoData getDeliveryFeeInfo() {
        return deliveryFeeInfo;
    }

    public ChePinExtendInfo getExtendInfo() {
        return extendInfo;
    }

    /**
     * gifts and products share the element type ProductInfo but are separate lists, so adding an
     * entry to one never shows up in the other.
     */
    public List<ProductInfo> getGifts() {
        return gifts;
    }

    public ChePinIntegral getIntegral() {
        return integral;
    }

    public ChePinOrderInvoiceData getInvoiceInfo() {
        return invoiceInfo;
    }

    public String getOperationCode() {
        return operationCode;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    /**
     * Returns the whole payment-type list. Nothing in this class marks which entry is chosen.
     */
    public List<ChePinPayTypeData> getPayType() {
        return payType;
    }

    public ChePinOrderPriceData getPrice() {
        return price;
    }

    public ChePinProductAdGiftShrinkInfo getProductAdGiftShrinkInfo() {
        return productAdGiftShrinkInfo;
    }

    public List<ProductInfo> getProducts() {
        return products;
    }

    public String getRemark() {
        return remark;
    }

    public ShopData getShopInfo() {
        return shopInfo;
    }

    /**
     * Setters store the given value with no null check or copy, so a list passed in stays the
     * caller's own instance, and later changes to it show through the matching getter.
     */
    public void setAddress(AddressData address) {
        this.address = address;
    }

    public void setArrivalTimeInfo(ConfirmArrivalTimeInfo arrivalTimeInfo) {
        this.arrivalTimeInfo = arrivalTimeInfo;
    }

    public void setBaseInfo(ChePinOrderBaseInfoData baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setCoupon(ChePinCouponBean coupon) {
        this.coupon = coupon;
    }

    public void setDefaultCar(VehicleData defaultCar) {
        this.defaultCar = defaultCar;
    }

    public void setDeliveryFeeInfo(ChePinDeliveryFeeInfoData deliveryFeeInfo) {
        this.deliveryFeeInfo = deliveryFeeInfo;
    }

    public void setExtendInfo(ChePinExtendInfo extendInfo) {
        this.extendInfo = extendInfo;
    }

    public void setGifts(List<ProductInfo> gifts) {
        this.gifts = gifts;
    }

    public void setIntegral(ChePinIntegral integral) {
        this.integral = integral;
    }

    public void setInvoiceInfo(ChePinOrderInvoiceData invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public void setOperationCode(String operationCode) {
        this.operationCode = operationCode;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPayType(List<ChePinPayTypeData> payType) {
        this.payType = payType;
    }

    public void setPrice(ChePinOrderPriceData price) {
        this.price = price;
    }

    public void setProductAdGiftShrinkInfo(ChePinProductAdGiftShrinkInfo productAdGiftShrinkInfo) {
        this.productAdGiftShrinkInfo = productAdGiftShrinkInfo;
    }

    public void setProducts(List<ProductInfo> products) {
        this.products = products;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShopInfo(ShopData shopInfo) {
        this.shopInfo = shopInfo;
    }

    /**
     * 选中的优惠券 proof id, sent back with the next confirm request (the key the order requests
     * use, "chosenProofId").
     */
    private String chosenProofId;

    /**
     * 超值推荐商品; the JSON key is not in the tree and follows the neighbours' camelCase style.
     */
    private ChepinAddCartBean superValueItem;

    /**
     * Prompt the server sends with the confirm data (shown as a toast); the key follows
     * ChePinOrderInfo's "promptText".
     */
    private String promptText;

    /**
     * promptText is a plain string with no blank handling here, unlike
     * ConfirmOrderBase.getMessage, so callers must deal with null or empty text before showing it.
     */
    public String getPromptText() {
        return promptText;
    }

    public void setPromptText(String promptText) {
        this.promptText = promptText;
    }

    /**
     * Nothing here links chosenProofId to the coupon field, so setting one never changes the
     * other.
     */
    public String getChosenProofId() {
        return chosenProofId;
    }

    public void setChosenProofId(String chosenProofId) {
        this.chosenProofId = chosenProofId;
    }

    /**
     * superValueItem has the type ChepinAddCartBean, not ProductInfo, and is held apart from
     * products and gifts, so it is never an entry of either list.
     */
    public ChepinAddCartBean getSuperValueItem() {
        return superValueItem;
    }

    public void setSuperValueItem(ChepinAddCartBean superValueItem) {
        this.superValueItem = superValueItem;
    }
}
