/*
 * Collects the values of one add-car tracking event in public string and int fields that callers
 * read and write directly. Every string field starts as an empty string and mResultCount as 0, so
 * unset values serialize as empty rather than null. Each constructor fills the required level,
 * step, car id and source, and the four-argument one also fixes mLevelStartAt to "1".
 */
package cn.DorteMex.Activity.JaldaTia.model;

import java.io.Serializable;

public class TrackForCarAddBean implements Serializable {

    /// 速配车型SelectCar、从我的爱车列表MyCarList、新用户新添加车辆AddCar、无车时快速保养InstantMaintenance、本地车库LocalGarage
    public String mLevelRequired = "";
    /// 起始页类型MyCarList、已添加车辆列表ExistingGarage、新用户添加车辆AddCar、无车页快速保养InstantMaintenance
    public String mLevelStartAt = "";
    /// 步骤，例：上一页越野ExistingGarage_SUV、品牌选择AddCar_SelectBrand、车型列表AddCar_CarList、基础信息AddCar_SetBasicInfo、快速保养InstantMaintenance
    public String mStep = "";
    /// 内容，例：红旗/CA7240E、I would like to specify…
    public String mContent = "";
    /// 车型ID，例：10000003
    public String mCarID = "";
    /**
     * Not set by either constructor, so it stays empty until assigned directly.
     */
    public String mLevelFinished = "";
    /// 搜索关键字，例：CA7240E
    public String mKeyword = "";
    /// 搜索结果数
    public int mResultCount = 0;
    /// 区域类型：Garage、InputPlaceholder、AccessoryList
    public String mContentArea = "";
    /// 来源：手动搜索、语音搜索
    public String mSource = "";
    /// 车辆品牌
    public String mCarBrand = "";
    /// 车系
    public String mCarSeries = "";
    /// 车型VehicleID
    public String mVehicleId = "";
    /// 车型TID
    public String mTid = "";
    /// 类型
    public String mType = "";
    /// 车辆类型：CAR、MOTORCYCLE
    public String vehicleClass = "";

    /**
     * Passing null for any argument replaces that field's empty-string default with null.
     */
    public TrackForCarAddBean(String levelRequired, String step, String carID, String source) {
        mLevelRequired = levelRequired;
        mStep = step;
        // Fixed value; use the five-argument constructor to give a different starting level.
        mLevelStartAt = "1";
        mCarID = carID;
        mSource = source;
    }

    /**
     * Same as the four-argument form, but takes mLevelStartAt from the caller instead of fixing
     * it.
     */
    public TrackForCarAddBean(String levelRequired, String levelStartAt, String step, String carID, String source) {
        mLevelRequired = levelRequired;
        mLevelStartAt = levelStartAt;
        mStep = step;
        mCarID = carID;
        mSource = source;
    }

}
