/*
 * Holds the top level of an easy-maintenance order response. It carries a code, a remark, prices
 * and fees, an optional home maintenance service, a care package, and a list of offers. Data runs
 * downward from here: dataList holds MaintenanceEasyData, each with MaintenanceEasyPackage
 * entries, whose MaintenanceEasyPackageItems hold NewOrderProduct lists. Gson fills all of it from
 * lower- or upper-case keys, and the ListItem reader praseFromJson sets nothing.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderMaintenanceService;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaintenanceEasyProduct implements ListItem {
    @SerializedName(value = "code",alternate = {"Code"})
    private String code;

    /**
     * The primary key here is the capitalised "HomeMaintenanceService", the reverse of the other
     * fields. It is the same key pair FirmOrderDataForCarProduct uses.
     */
    @SerializedName(value = "HomeMaintenanceService",alternate = {"homeMaintenanceService"})
    public OrderMaintenanceService maintenanceService;

    /**
     * The JSON key is "data", so a response item {"data":[...]} becomes the list of
     * MaintenanceEasyData offers.
     */
    @SerializedName(value = "data",alternate = {"Data"})
    private List<MaintenanceEasyData> dataList;

    /**
     * Filled from "maintenanceCare", or "MaintenanceCare", as a single MaintenanceEasyCare object.
     * It stays null when absent.
     */
    @SerializedName(value = "maintenanceCare",alternate = {"MaintenanceCare"})
    private MaintenanceEasyCare maintenanceEasyCare;

    @SerializedName(value = "remark",alternate = {"Remark"})
    private String remark;

    /**
     * price is a double, while productPrice, discountedPrice and originalProductPrice are strings.
     * Compare them only after parsing the strings.
     */
    @SerializedName(value = "price",alternate = {"Price"})
    private double price;

    @SerializedName(value = "deliveryFee",alternate = {"DeliveryFee"})
    private double deliveryFee;

    /**
     * Public and capitalised, unlike its private neighbours. Its accessors are getServiceCharge
     * and setServiceCharge.
     */
    @SerializedName(value = "serviceCharge",alternate = {"ServiceCharge"})
    public double ServiceCharge;

    @SerializedName(value = "originalServicePrice",alternate = {"OriginalServicePrice"})
    private double originalServicePrice;

    @SerializedName(value = "productPrice",alternate = {"ProductPrice"})
    private String productPrice;

    @SerializedName(value = "discountedPrice",alternate = {"DiscountedPrice"})
    private String discountedPrice;

    @SerializedName(value = "originalProductPrice",alternate = {"OriginalProductPrice"})
    private String originalProductPrice;

    @SerializedName(value = "originalGiftPrice",alternate = {"OriginalGiftPrice"})
    private double originalGiftPrice;

    public String getCode() {
        return code;
    }

    public List<MaintenanceEasyData> getDataList() {
        return dataList;
    }

    public double getDeliveryFee() {
        return deliveryFee;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public MaintenanceEasyCare getMaintenanceEasyCare() {
        return maintenanceEasyCare;
    }

    public OrderMaintenanceService getMaintenanceService() {
        return maintenanceService;
    }

    public double getOriginalGiftPrice() {
        return originalGiftPrice;
    }

    public String getOriginalProductPrice() {
        return originalProductPrice;
    }

    public double getOriginalServicePrice() {
        return originalServicePrice;
    }

    public double getPrice() {
        return price;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getRemark() {
        return remark;
    }

    public double getServiceCharge() {
        return ServiceCharge;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDataList(List<MaintenanceEasyData> dataList) {
        this.dataList = dataList;
    }

    public void setDeliveryFee(double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setDiscountedPrice(String discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public void setMaintenanceEasyCare(MaintenanceEasyCare maintenanceEasyCare) {
        this.maintenanceEasyCare = maintenanceEasyCare;
    }

    public void setMaintenanceService(OrderMaintenanceService maintenanceService) {
        this.maintenanceService = maintenanceService;
    }

    public void setOriginalGiftPrice(double originalGiftPrice) {
        this.originalGiftPrice = originalGiftPrice;
    }

    public void setOriginalProductPrice(String originalProductPrice) {
        this.originalProductPrice = originalProductPrice;
    }

    public void setOriginalServicePrice(double originalServicePrice) {
        this.originalServicePrice = originalServicePrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServiceCharge(double serviceCharge) {
        ServiceCharge = serviceCharge;
    }

    @Override
    public void praseFromJson(JsonHelper helper) {

    }

    @Override
    public MaintenanceEasyProduct newObject() {
        return new MaintenanceEasyProduct();
    }

    /**
     * Prints originalGiftPrice inside quotes like a string, so 12.5 shows as
     * originalGiftPrice='12.5'. maintenanceService is printed last.
     */
    @Override
    public String toString() {
        return "MaintenanceEasyProduct{" +
                "code='" + code + '\'' +
                ", dataList=" + dataList +
                ", maintenanceEasyCare=" + maintenanceEasyCare +
                ", remark='" + remark + '\'' +
                ", price=" + price +
                ", deliveryFee=" + deliveryFee +
                ", ServiceCharge=" + ServiceCharge +
                ", originalServicePrice=" + originalServicePrice +
                ", productPrice='" + productPrice + '\'' +
                ", discountedPrice='" + discountedPrice + '\'' +
                ", originalProductPrice='" + originalProductPrice + '\'' +
                ", originalGiftPrice='" + originalGiftPrice + '\'' +
                ", maintenanceService=" + maintenanceService +
                '}';
    }
}
