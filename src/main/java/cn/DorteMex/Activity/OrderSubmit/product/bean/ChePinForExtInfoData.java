/*
 * Serializable holder of product and vehicle strings; every JSON key is spelled exactly like its
 * field. All values stay strings with no parsing, so numbers and dates arrive in whatever form the
 * server sends.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChePinForExtInfoData implements Serializable {
    /**
     * Key "ProductID"; holds the product identifier as a string.
     */
    @SerializedName("ProductID")
    private String ProductID;
    @SerializedName("Vehicle")
    private String Vehicle;
    @SerializedName("Brand")
    private String Brand;
    @SerializedName("VehicleBrand")
    private String VehicleBrand;
    /**
     * Key "Pailiang", kept as the raw string.
     */
    @SerializedName("Pailiang")
    private String Pailiang;
    /**
     * Key "Nian", kept as the raw string.
     */
    @SerializedName("Nian")
    private String Nian;
    @SerializedName("SalesName")
    private String SalesName;
    /**
     * Key "TID", spelled with capitals; its setter uses this.TID because the parameter has the
     * same name.
     */
    @SerializedName("TID")
    private String TID;
    /**
     * Month value kept as text; no date handling happens here.
     */
    @SerializedName("OnRoadMonth")
    private String OnRoadMonth;
    /**
     * Key "CarNumber", kept as text.
     */
    @SerializedName("CarNumber")
    private String CarNumber;


    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getVehicle() {
        return Vehicle;
    }

    public void setVehicle(String vehicle) {
        Vehicle = vehicle;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getVehicleBrand() {
        return VehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        VehicleBrand = vehicleBrand;
    }

    public String getPailiang() {
        return Pailiang;
    }

    public void setPailiang(String pailiang) {
        Pailiang = pailiang;
    }

    public String getNian() {
        return Nian;
    }

    public void setNian(String nian) {
        Nian = nian;
    }

    public String getSalesName() {
        return SalesName;
    }

    public void setSalesName(String salesName) {
        SalesName = salesName;
    }

    public String getTID() {
        return TID;
    }

    public void setTID(String TID) {
        this.TID = TID;
    }

    public String getOnRoadMonth() {
        return OnRoadMonth;
    }

    public void setOnRoadMonth(String onRoadMonth) {
        OnRoadMonth = onRoadMonth;
    }

    public String getCarNumber() {
        return CarNumber;
    }

    public void setCarNumber(String carNumber) {
        CarNumber = carNumber;
    }

    /**
     * Lists all ten fields, each in quotes, so a null field shows as 'null'; for example, a
     * missing Brand prints Brand='null'.
     */
    @Override
    public String toString() {
        return "ChePinForExtInfoData{" +
                "ProductID='" + ProductID + '\'' +
                ", Vehicle='" + Vehicle + '\'' +
                ", Brand='" + Brand + '\'' +
                ", VehicleBrand='" + VehicleBrand + '\'' +
                ", Pailiang='" + Pailiang + '\'' +
                ", Nian='" + Nian + '\'' +
                ", SalesName='" + SalesName + '\'' +
                ", TID='" + TID + '\'' +
                ", OnRoadMonth='" + OnRoadMonth + '\'' +
                ", CarNumber='" + CarNumber + '\'' +
                '}';
    }
}
