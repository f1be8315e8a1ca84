/*
 * Describes one vehicle-owner certification record: ids, certification status and source, owner
 * and plate details, brand and model names and pictures, a default flag and a sync status. The
 * fields are public and also have getters and setters that do nothing but read or write them, so
 * code can use either path with the same result. Nothing checks values or keeps fields consistent
 * with each other.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class BBSVehicleOwnerBean implements Serializable {
    /**
     * These three ids and the status are Integer, so they can be null when missing, while the int
     * fields below fall back to 0.
     */
    public Integer tid;// 车主认证id tid
    public Integer userId;// 用户id
    public Integer certificateStatus;// 认证状态
    public String vehicleOwnerFullName;// 真实姓名/银行卡姓名
    public String salesName;// 表名-经销商
    public String plateNo;// 车牌号
    public String vehicleFullName;// 汽车近况
    public String brandFullName;// 品牌名
    public String modelName;// 车系表名-车型
    public String modelPicture;// 车系配图
    public String brandLogo;// 品牌logo
    /**
     * An unset value reads as 0, which by the comment above means the record is not the default.
     */
    public int isDefaultCertificate;// 是否设置为默认认证车辆 0 未设置 1 设置
    public String carId;// 车型id
    public String modelCode;// 车型代码
    public String modelDisplayName;// 车系表显示名称-车型
    public String certificateSource;// 认证渠道 dlCarAuth代表大陆渠道车辆认证 dlUserAuth代表大陆渠道车主认证 userAuth代表自有渠道自行上传证件审核（默认值不传）
    /**
     * Because it defaults to 0, a record whose status was never written reads as not synced.
     */
    public int syncStatus;// 同步数据状态 0 未同步 1 已同步 2表示同步失败

    /**
     * Leaves every String and Integer field null and every int field 0.
     */
    public BBSVehicleOwnerBean() {

    }

    public String getBrandFullName() {
        return brandFullName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getCarId() {
        return carId;
    }

    public String getCertificateSource() {
        return certificateSource;
    }

    /**
     * This may return null; comparing it straight to an int literal unboxes it and throws
     * NullPointerException on null.
     */
    public Integer getCertificateStatus() {
        return certificateStatus;
    }

    public int getIsDefaultCertificate() {
        return isDefaultCertificate;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getModelDisplayName() {
        return modelDisplayName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelPicture() {
        return modelPicture;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getSalesName() {
        return salesName;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public Integer getTid() {
        return tid;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getVehicleFullName() {
        return vehicleFullName;
    }

    public String getVehicleOwnerFullName() {
        return vehicleOwnerFullName;
    }

    public void setBrandFullName(String brandFullName) {
        this.brandFullName = brandFullName;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCertificateSource(String certificateSource) {
        this.certificateSource = certificateSource;
    }

    public void setCertificateStatus(Integer certificateStatus) {
        this.certificateStatus = certificateStatus;
    }

    public void setIsDefaultCertificate(int isDefaultCertificate) {
        this.isDefaultCertificate = isDefaultCertificate;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setModelDisplayName(String modelDisplayName) {
        this.modelDisplayName = modelDisplayName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelPicture(String modelPicture) {
        this.modelPicture = modelPicture;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setTid(Integer tid) {
        this.tid = tid;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setVehicleFullName(String vehicleFullName) {
        this.vehicleFullName = vehicleFullName;
    }

    public void setVehicleOwnerFullName(String vehicleOwnerFullName) {
        this.vehicleOwnerFullName = vehicleOwnerFullName;
    }
}
