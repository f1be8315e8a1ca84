/*
 * Holds the price summary of an order confirmation. Gson fills it from JSON, and each annotated
 * field accepts either a lowerCamel key or the same key with a capital first letter. Most amounts
 * are doubles. actualPayMoney and accountCardMoney are Strings with no @SerializedName, so Gson
 * matches them only by their exact field names. The class is Serializable, so any non-null nested
 * list elements and the preferential object must also be serializable for Java serialization to
 * succeed.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePriceDetail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConfirmPriceInfo implements Serializable {

    /**
     * 积分抵扣
     */
    @SerializedName(value = "integralMoney",alternate = {"IntegralMoney"})
    public double integralMoney;
    /**
     * 商品总价
     */
    @SerializedName(value = "productMoney",alternate = {"ProductMoney"})
    public double productMoney;
    /**
     * 优惠金额
     */
    @SerializedName(value = "preferentialMoney",alternate = {"PreferentialMoney"})
    public double preferentialMoney;
    /**
     * 安装费
     */
    @SerializedName(value = "serviceMoney",alternate = {"ServiceMoney"})
    public double ServiceMoney;
    /**
     * 运费
     */
    @SerializedName(value = "deliveryFee",alternate = {"DeliveryFee"})
    public double deliveryFee;
    /**
     * 订单总价
     */
    @SerializedName(value = "totalPrice",alternate = {"TotalPrice"})
    public double totalPrice;
    /**
     * 实际支付金额
     */
    @SerializedName(value = "payAmount",alternate = {"PayAmount"})
    public double payAmount;

    /**
     * Private, unlike the public price fields, but Gson still fills it by reflection. Callers
     * reach it only through getPriceDetailList and setPriceDetailList. It stays null when neither
     * JSON key is present.
     */
    @SerializedName(value = "priceDetailList",alternate = {"PriceDetailList"})
    private List<MaintenancePriceDetail> priceDetailList;


    /**
     * 立减优惠
     */
    @SerializedName(value = "preferential",alternate = {"Preferential"})
    public ConfirmPreferential preferential;

    /**
     * 实际支付金额
     */
    public String actualPayMoney;

    /**
     * 爱车卡优惠
     */
    public String accountCardMoney;

    /**
     * 场景化价格详情
     */
    @SerializedName(value = "scenePriceInfos",alternate = {"ScenePriceInfos"})
    public List<ScenePriceInfo> scenePriceInfos;

    /**
     * Stays at the double default 0.0 when neither key is in the JSON, which is the case that
     * getServiceTakeTotalPrice falls back on.
     */
    @SerializedName(value = "serviceTakeTotalPrice",alternate = {"ServiceTakeTotalPrice"})
    public double ServiceTakeTotalPrice;

    public String getAccountCardMoney() {
        return accountCardMoney;
    }

    /**
     * Returns the String form of the paid amount, which is separate from the double payAmount. It
     * is null when the key is missing, because Gson only sets fields it finds.
     */
    public String getActualPayMoney() {
        return actualPayMoney;
    }

    public double getDeliveryFee() {
        return deliveryFee;
    }

    public double getIntegralMoney() {
        return integralMoney;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public ConfirmPreferential getPreferential() {
        return preferential;
    }

    public double getPreferentialMoney() {
        return preferentialMoney;
    }

    public List<MaintenancePriceDetail> getPriceDetailList() {
        return priceDetailList;
    }

    public double getProductMoney() {
        return productMoney;
    }

    public List<ScenePriceInfo> getScenePriceInfos() {
        return scenePriceInfos;
    }

    /**
     * The field is capitalized, but its JSON key is still serviceMoney or ServiceMoney through the
     * annotation.
     */
    public double getServiceMoney() {
        return ServiceMoney;
    }

    /**
     * Uses ServiceMoney whenever the take total is exactly zero. For example, with serviceMoney 30
     * and no serviceTakeTotalPrice key this returns 30, and with serviceTakeTotalPrice 25 it
     * returns 25. A real total of 0 cannot be told apart from a missing one, so it also yields
     * ServiceMoney.
     */
    public double getServiceTakeTotalPrice() {
        if(ServiceTakeTotalPrice == 0){
            return ServiceMoney;
        }
        return ServiceTakeTotalPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setAccountCardMoney(String accountCardMoney) {
        this.accountCardMoney = accountCardMoney;
    }

    public void setActualPayMoney(String actualPayMoney) {
        this.actualPayMoney = actualPayMoney;
    }

    public void setDeliveryFee(double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setIntegralMoney(double integralMoney) {
        this.integralMoney = integralMoney;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public void setPreferential(ConfirmPreferential preferential) {
        this.preferential = preferential;
    }

    public void setPreferentialMoney(double preferentialMoney) {
        this.preferentialMoney = preferentialMoney;
    }

    public void setPriceDetailList(List<MaintenancePriceDetail> priceDetailList) {
        this.priceDetailList = priceDetailList;
    }

    public void setProductMoney(double productMoney) {
        this.productMoney = productMoney;
    }

    public void setScenePriceInfos(List<ScenePriceInfo> scenePriceInfos) {
        this.scenePriceInfos = scenePriceInfos;
    }

    public void setServiceMoney(double serviceMoney) {
        ServiceMoney = serviceMoney;
    }

    public void setServiceTakeTotalPrice(double serviceTakeTotalPrice) {
        ServiceTakeTotalPrice = serviceTakeTotalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public String toString() {
        // Lists only part of the state: totalPrice, priceDetailList, scenePriceInfos and
        // ServiceTakeTotalPrice are left out, so logs built from this string will not show them.
        return "ConfirmPriceInfo{" +
                "integralMoney=" + integralMoney +
                ", productMoney=" + productMoney +
                ", preferentialMoney=" + preferentialMoney +
                ", ServiceMoney=" + ServiceMoney +
                ", deliveryFee=" + deliveryFee +
                ", payAmount=" + payAmount +
                ", actualPayMoney=" + actualPayMoney +
                ", accountCardMoney=" + accountCardMoney +
                ", preferential=" + preferential +
                '}';
    }
}
