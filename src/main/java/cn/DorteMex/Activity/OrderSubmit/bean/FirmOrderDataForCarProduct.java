/*
 * Holds the pricing and content of a confirmed order for car products, filled from JSON by Gson
 * through the @SerializedName keys. Gson matches each key exactly, so a key with a different case
 * is ignored unless it is listed as an alternate. A key missing from the response leaves the field
 * at its Java default: 0.0 for the fees and charges, false for IsFreeInstall, 0 for isNeedVehicle,
 * and null for the strings, lists and maintenanceService. Callers read the result through the
 * getters. FirmOrderDataForTire wraps this object under its "Data" key.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductsInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderMaintenanceService;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.TrieServices;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FirmOrderDataForCarProduct extends BaseBean {

    /**
     * Gson reads either "HomeMaintenanceService" or "homeMaintenanceService". If both appear, the
     * one read last wins. When written back out, only the capitalised key is used.
     */
    @SerializedName(value = "HomeMaintenanceService", alternate = {"homeMaintenanceService"})
    public OrderMaintenanceService maintenanceService;

    /**
     * Key match is case-sensitive: a response that sends "products" leaves this list null.
     */
    @SerializedName("Products")
    public List<ConfirmProductsInfo> products;

    /**
     * Charges are doubles, but ProductPrice, OriginalProductPrice and DiscountedPrice are strings,
     * so totals that mix them need a parse step first.
     */
    @SerializedName("ServiceCharge")
    public double ServiceCharge;
    /**安装服务*/
    @SerializedName("Services")
    public List<TrieServices> trieServices;

    /**
     * The field shares its name with its element type Gifts; inside this class the bare name Gifts
     * in an expression refers to the field.
     */
    @SerializedName("Gifts")
    public List<Gifts> Gifts;
    /**活动的配送费*/
    @SerializedName("MarketingDeliveryFee")
    public double MarketingDeliveryFee;
    /**原安装价格*/
    @SerializedName("OriginalServiceCharge")
    public double OriginalServiceCharge;
    /**原赠品价格*/
    @SerializedName("OriginalGiftPrice")
    public double OriginalGiftPrice;
    /**总优惠*/
    @SerializedName("DiscountedPrice")
    public String DiscountedPrice;
    /**原商品价格*/
    @SerializedName("OriginalProductPrice")
    public String OriginalProductPrice;
    /**原服务价格*/
    @SerializedName("OriginalServicePrice")
    public double OriginalServicePrice;
    /**配送费*/
    @SerializedName("DeliveryFee")
    public double DeliveryFee;
    /**商品价格*/
    @SerializedName("ProductPrice")
    public String ProductPrice;

    /**
     * Set by the JSON boolean "IsFreeInstall". It is read through isFreeInstall() and written
     * through setFreeInstall().
     */
    @SerializedName("IsFreeInstall")
    public boolean IsFreeInstall;

    //是否要车
    @SerializedName("IsNeedVehicle")
    public int isNeedVehicle;

    /**
     * Returns the raw int from "IsNeedVehicle" as received. It is 0 when the key is absent.
     */
    public int getIsNeedVehicle() {
        return isNeedVehicle;
    }

    public void setIsNeedVehicle(int isNeedVehicle) {
        this.isNeedVehicle = isNeedVehicle;
    }

    public double getDeliveryFee() {
        return DeliveryFee;
    }

    public String getDiscountedPrice() {
        return DiscountedPrice;
    }

    public List<Gifts> getGifts() {
        return Gifts;
    }

    public OrderMaintenanceService getMaintenanceService() {
        return maintenanceService;
    }

    public double getMarketingDeliveryFee() {
        return MarketingDeliveryFee;
    }

    public double getOriginalGiftPrice() {
        return OriginalGiftPrice;
    }

    public String getOriginalProductPrice() {
        return OriginalProductPrice;
    }

    public double getOriginalServiceCharge() {
        return OriginalServiceCharge;
    }

    public double getOriginalServicePrice() {
        return OriginalServicePrice;
    }

    public String getProductPrice() {
        return ProductPrice;
    }

    public List<ConfirmProductsInfo> getProducts() {
        return products;
    }

    public double getServiceCharge() {
        return ServiceCharge;
    }

    public List<TrieServices> getTrieServices() {
        return trieServices;
    }

    public boolean isFreeInstall() {
        return IsFreeInstall;
    }

    public void setDeliveryFee(double deliveryFee) {
        DeliveryFee = deliveryFee;
    }

    public void setDiscountedPrice(String discountedPrice) {
        DiscountedPrice = discountedPrice;
    }

    public void setFreeInstall(boolean freeInstall) {
        IsFreeInstall = freeInstall;
    }

    public void setGifts(List<Gifts> gifts) {
        Gifts = gifts;
    }

    public void setMaintenanceService(OrderMaintenanceService maintenanceService) {
        this.maintenanceService = maintenanceService;
    }

    public void setMarketingDeliveryFee(double marketingDeliveryFee) {
        MarketingDeliveryFee = marketingDeliveryFee;
    }

    public void setOriginalGiftPrice(double originalGiftPrice) {
        OriginalGiftPrice = originalGiftPrice;
    }

    public void setOriginalProductPrice(String originalProductPrice) {
        OriginalProductPrice = originalProductPrice;
    }

    public void setOriginalServiceCharge(double originalServiceCharge) {
        OriginalServiceCharge = originalServiceCharge;
    }

    public void setOriginalServicePrice(double originalServicePrice) {
        OriginalServicePrice = originalServicePrice;
    }

    public void setProductPrice(String productPrice) {
        ProductPrice = productPrice;
    }

    public void setProducts(List<ConfirmProductsInfo> products) {
        this.products = products;
    }

    public void setServiceCharge(double serviceCharge) {
        ServiceCharge = serviceCharge;
    }

    public void setTrieServices(List<TrieServices> trieServices) {
        this.trieServices = trieServices;
    }

    /**
     * String fields print inside quotes and numbers print bare, so a missing price shows as
     * DiscountedPrice='null' and a missing list as products=null.
     */
    @Override
    public String toString() {
        return "FirmOrderDataForCarProduct{" +
                "maintenanceService=" + maintenanceService +
                ", products=" + products +
                ", ServiceCharge=" + ServiceCharge +
                ", trieServices=" + trieServices +
                ", Gifts=" + Gifts +
                ", MarketingDeliveryFee=" + MarketingDeliveryFee +
                ", OriginalServiceCharge=" + OriginalServiceCharge +
                ", OriginalGiftPrice=" + OriginalGiftPrice +
                ", DiscountedPrice='" + DiscountedPrice + '\'' +
                ", OriginalProductPrice='" + OriginalProductPrice + '\'' +
                ", OriginalServicePrice=" + OriginalServicePrice +
                ", DeliveryFee=" + DeliveryFee +
                ", ProductPrice='" + ProductPrice + '\'' +
                ", IsFreeInstall=" + IsFreeInstall +
                ", isNeedVehicle=" + isNeedVehicle +
                '}';
    }
}
