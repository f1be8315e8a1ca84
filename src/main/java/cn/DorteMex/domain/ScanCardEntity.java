/*
 * Holds the five text fields read from a scanned vehicle registration card as a plain mutable
 * bean. Callers fill it through the setters and read it back through the getters, with no
 * validation, parsing or link between fields.
 */
package cn.DorteMex.domain;

/**
 * 行驶证 扫描 实体
 */
public class ScanCardEntity {
    /// <summary>
    /// 车牌号码
    /// </summary>
    private String plateNo;

    /// <summary>
    /// 注册日期
    /// </summary>
    private String registerDate;

    /// <summary>
    /// 品牌编号
    /// </summary>
    private String brandNo;

    /// <summary>
    /// VIN码
    /// </summary>
    private String vin;

    /// <summary>
    /// 发动机编号
    /// </summary>
    private String engineNo;

    public String getBrandNo() {
        return brandNo;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getVin() {
        return vin;
    }

    public void setBrandNo(String brandNo) {
        this.brandNo = brandNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    /**
     * The registration date is kept as the raw string, and no date format is checked here.
     */
    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public String toString() {
        // Lists all five fields in declaration order. An unset field prints as null inside quotes,
        // e.g. plateNo='null'.
        return "ScanCardEntity{" +
                "plateNo='" + plateNo + '\'' +
                ", registerDate='" + registerDate + '\'' +
                ", brandNo='" + brandNo + '\'' +
                ", vin='" + vin + '\'' +
                ", engineNo='" + engineNo + '\'' +
                '}';
    }
}
