/*
 * Plain serializable holder for one shop's core record: province, city, district and street
 * address, coordinates, phone numbers, work time, numeric levels and type codes, and a suspend
 * flag. Each getter and setter returns or stores its field as given, with no checks, conversion or
 * copying, so callers do any validation. ShopBean holds one instance as its shopBaseInfo.
 */
package cn.DorteMex.domain;

import java.io.Serializable;

public class ShopBaseInfo implements Serializable {
    /**
     * Changing this value makes objects serialized under the old value fail to deserialize with
     * InvalidClassException. The same number in sibling classes has no effect, because the JVM
     * compares it per class.
     */
    private static final long serialVersionUID = 7446452692029130949L;
    private String address;
    /**
     * The int fields read 0 and suspend reads false until set, so an unset record looks like level
     * 0 and not suspended. A zero here can't be told apart from an absent value.
     */
    private int baoYangLevel;
    private int businessStatusV2;
    private String carparName;
    private String city;
    private String classification;
    private String district;
    /**
     * Coordinates are kept as text, so a caller that needs numbers must parse them itself and
     * handle null or malformed values; nothing here does.
     */
    private String latitude;
    private String longitude;
    private int openLive;
    private String province;
    private int serviceType;
    private String shopId;
    private int shopType;
    private boolean suspend;
    private String telephone;
    private String telephoneProtected;
    private int tireLevel;
    private String workTime;

    public String getAddress() {
        return address;
    }

    public int getBaoYangLevel() {
        return baoYangLevel;
    }

    /**
     * The accessor pair is named businessStatus but reads and writes businessStatusV2. A tool that
     * works on fields sees businessStatusV2, while one that works on getters and setters sees
     * businessStatus.
     */
    public int getBusinessStatus() {
        return businessStatusV2;
    }

    public String getCarparName() {
        return carparName;
    }

    public String getCity() {
        return city;
    }

    public String getClassification() {
        return classification;
    }

    public String getDistrict() {
        return district;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getOpenLive() {
        return openLive;
    }

    public String getProvince() {
        return province;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getShopId() {
        return shopId;
    }

    public int getShopType() {
        return shopType;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTelephoneProtected() {
        return telephoneProtected;
    }

    public int getTireLevel() {
        return tireLevel;
    }

    public String getWorkTime() {
        return workTime;
    }

    public boolean isSuspend() {
        return suspend;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBaoYangLevel(int baoYangLevel) {
        this.baoYangLevel = baoYangLevel;
    }

    public void setBusinessStatus(int businessStatus) {
        this.businessStatusV2 = businessStatus;
    }

    public void setCarparName(String carparName) {
        this.carparName = carparName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOpenLive(int openLive) {
        this.openLive = openLive;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public void setSuspend(boolean suspend) {
        this.suspend = suspend;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTelephoneProtected(String telephoneProtected) {
        this.telephoneProtected = telephoneProtected;
    }

    public void setTireLevel(int tireLevel) {
        this.tireLevel = tireLevel;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    /**
     * This is static, so it exposes the class constant without an instance and is not a bean
     * property of any shop.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
