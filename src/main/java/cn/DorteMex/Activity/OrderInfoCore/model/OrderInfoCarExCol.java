/*
 * Mutable bean of ten String fields with car-related names such as vehicle, brand and plate
 * number. Each getter returns and each setter stores its value unchanged, and toString lists all
 * ten fields for logging.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

public class OrderInfoCarExCol {

    /**
     * No constructor is declared, so every field stays null until its setter is called.
     */
    private String pkid;
    private String vehicle;
    private String brand;
    private String paiLiang;
    private String nian;
    private String liYangId;
    private String tid;
    private String plateNumber;
    /**
     * Both timestamps are held as raw strings, and nothing here parses or checks their format, so
     * ordering or comparing them is left to the caller.
     */
    private String createDateTime;
    private String lastUpdateDateTime;

    public String getBrand() {
        return brand;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public String getLastUpdateDateTime() {
        return lastUpdateDateTime;
    }

    public String getLiYangId() {
        return liYangId;
    }

    public String getNian() {
        return nian;
    }

    public String getPaiLiang() {
        return paiLiang;
    }

    public String getPkid() {
        return pkid;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getTid() {
        return tid;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public void setLastUpdateDateTime(String lastUpdateDateTime) {
        this.lastUpdateDateTime = lastUpdateDateTime;
    }

    public void setLiYangId(String liYangId) {
        this.liYangId = liYangId;
    }

    public void setNian(String nian) {
        this.nian = nian;
    }

    public void setPaiLiang(String paiLiang) {
        this.paiLiang = paiLiang;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    @Override
    public String toString() {
        // Labels begin with a capital letter (Pkid, Vehicle, Brand) unlike the field names, and a
        // null field prints as the word null inside quotes, for example Brand='null'.
        return "OrderInfoCarExCol{" +
               "Pkid='" + pkid + '\'' +
               ", Vehicle='" + vehicle + '\'' +
               ", Brand='" + brand + '\'' +
               ", PaiLiang='" + paiLiang + '\'' +
               ", Nian='" + nian + '\'' +
               ", LiYangId='" + liYangId + '\'' +
               ", Tid='" + tid + '\'' +
               ", PlateNumber='" + plateNumber + '\'' +
               ", CreateDateTime='" + createDateTime + '\'' +
               ", LastUpdateDateTime='" + lastUpdateDateTime + '\'' +
               '}';
    }
}
