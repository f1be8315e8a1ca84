/*
 * Holds one vehicle record as ten public String fields, readable and writable directly or through
 * matching getter and setter pairs. The accessors store and return values exactly as given, with
 * no checks, so null, empty or oddly formatted text passes through. toString renders every field
 * in declaration order for logging.
 */
package app.orderinfo;

/**
 * 订单页相关车型实体
 */

public class OrderInfoCarExCol {

    /**
     * Public fields and accessors share one storage slot, so a direct write shows through the
     * getter at once.
     */
    public String Pkid;
    public String Vehicle;
    public String Brand;
    public String PaiLiang;
    public String Nian;
    public String LiYangId;
    public String Tid;
    public String PlateNumber;
    /**
     * Both timestamps stay raw strings; nothing here parses or checks their format.
     */
    public String CreateDateTime;
    public String LastUpdateDateTime;

    public String getPkid() {
        return Pkid;
    }

    public String getVehicle() {
        return Vehicle;
    }

    public String getBrand() {
        return Brand;
    }

    public String getPaiLiang() {
        return PaiLiang;
    }

    public String getNian() {
        return Nian;
    }

    public String getLiYangId() {
        return LiYangId;
    }

    public String getTid() {
        return Tid;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public String getLastUpdateDateTime() {
        return LastUpdateDateTime;
    }


    /**
     * The parameter differs from the field only in case, so this assigns the field; giving the
     * parameter the field's exact name would make it a self-assignment.
     */
    public void setPkid(String pkid) {
        Pkid = pkid;
    }

    public void setVehicle(String vehicle) {
        Vehicle = vehicle;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public void setPaiLiang(String paiLiang) {
        PaiLiang = paiLiang;
    }

    public void setNian(String nian) {
        Nian = nian;
    }

    public void setLiYangId(String liYangId) {
        LiYangId = liYangId;
    }

    public void setTid(String tid) {
        Tid = tid;
    }

    public void setPlateNumber(String plateNumber) {
        PlateNumber = plateNumber;
    }

    public void setCreateDateTime(String createDateTime) {
        CreateDateTime = createDateTime;
    }

    public void setLastUpdateDateTime(String lastUpdateDateTime) {
        LastUpdateDateTime = lastUpdateDateTime;
    }

    @Override
    public String toString() {
        // Concatenation prints an unset field as null inside the quotes, e.g. Pkid='null', so an
        // unset field and the literal text null look alike.
        return "OrderInfoCarExCol{" +
                "Pkid='" + Pkid + '\'' +
                ", Vehicle='" + Vehicle + '\'' +
                ", Brand='" + Brand + '\'' +
                ", PaiLiang='" + PaiLiang + '\'' +
                ", Nian='" + Nian + '\'' +
                ", LiYangId='" + LiYangId + '\'' +
                ", Tid='" + Tid + '\'' +
                ", PlateNumber='" + PlateNumber + '\'' +
                ", CreateDateTime='" + CreateDateTime + '\'' +
                ", LastUpdateDateTime='" + LastUpdateDateTime + '\'' +
                '}';
    }
}
