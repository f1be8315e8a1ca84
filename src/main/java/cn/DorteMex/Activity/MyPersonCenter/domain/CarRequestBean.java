/*
 * Serializable vehicle record built from plain fields with getters and setters: string identifiers
 * and descriptive attributes such as brand, series, sales name, plate and VIN code, an integer
 * distance, a double average price, and a list of Property name/value pairs. With no serialization
 * annotations, any JSON mapping uses the field names exactly as written.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;
import java.util.List;

public class CarRequestBean implements Serializable {


    /**
     * Three separate identifiers are kept, vehicleId, tid and carId; nothing here links them, so
     * each is set and read on its own.
     */
    private String vehicleId;
    private String tid;
    /**
     * Null until setProperties is called; getProperties returns this same list, not a copy.
     */
    private List<Property> properties;
    private String brand;
    private String brandCategory;
    private String series;
    private String paiLiang;
    private String salesName;
    private String vehicle;
    private String nian;
    private String carno;
    private String vinCode;
    private String onRoadTime;
    private String fuelType;
    private String peltaVik;
    private String carId;

    /**
     * Primitive fields default to 0 and 0.0, so an unset distance or price cannot be told apart
     * from a real zero.
     */
    private int distance;
    /**
     * avgPrice is a double, so a value such as 199.9 is stored in binary floating point and may
     * not print back exactly.
     */
    private double avgPrice;

    public double getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(double avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrandCategory() {
        return brandCategory;
    }

    public void setBrandCategory(String brandCategory) {
        this.brandCategory = brandCategory;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getPaiLiang() {
        return paiLiang;
    }

    public void setPaiLiang(String paiLiang) {
        this.paiLiang = paiLiang;
    }

    public String getSalesName() {
        return salesName;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getNian() {
        return nian;
    }

    public void setNian(String nian) {
        this.nian = nian;
    }

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public String getOnRoadTime() {
        return onRoadTime;
    }

    public void setOnRoadTime(String onRoadTime) {
        this.onRoadTime = onRoadTime;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getPeltaVik() {
        return peltaVik;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public List<Property> getProperties() {
        return properties;
    }

    public void setProperties(List<Property> properties) {
        this.properties = properties;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTid() {
        return tid;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * Static nested and Serializable, which Java serialization needs because the outer bean keeps
     * a List of these; each entry pairs a property name with its value as strings.
     */
    public static class Property implements Serializable {
        private String property;
        private String propertyValue;

        public String getProperty() {
            return property;
        }

        public String getPropertyValue() {
            return propertyValue;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public void setPropertyValue(String propertyValue) {
            this.propertyValue = propertyValue;
        }
    }

}
