/*
 * Carries the conditions of one tyre filter request as a Serializable bean: a list of
 * AppointFilters entries, two separate location objects, a special size, a regular size and the
 * vehicle. Every field is private and is reached only through its plain getter and setter. These
 * neither check nor copy, so each field stays null until it is set.
 */
package cn.DorteMex.domain.tire;

import cn.DorteMex.domain.home.AreaInfo2;

import java.io.Serializable;
import java.util.List;

/**
 * 轮胎筛选请求条件
 */

public class TireFilterReq implements Serializable {
    /**
     * 筛选项 根据TireFilterType拼
     */
    private List<AppointFilters> appointFilters;
    /**
     * 地理位置信息
     */
    private AreaInfo2 areaInfo;
    /**
     * 地理位置信息
     */
    private LocationAreaInfo locationAreaInfo;
    /**
     * 特殊尺寸
     */
    private String specialPeltaVik;
    /**
     * 尺寸
     */
    private String peltaVik;
    /**
     * 车型信息
     */
    private GuideTireVehicle vehicle;

    /**
     * Returns the list held by this request itself, so changes made through it show up here.
     */
    public List<AppointFilters> getAppointFilters() {
        return appointFilters;
    }

    /**
     * areaInfo and locationAreaInfo are set independently, and nothing here keeps them in step.
     */
    public AreaInfo2 getAreaInfo() {
        return areaInfo;
    }

    public LocationAreaInfo getLocationAreaInfo() {
        return locationAreaInfo;
    }

    /**
     * Kept apart from peltaVik, so a request can carry a special size, a regular size, both, or
     * neither.
     */
    public String getSpecialPeltaVik() {
        return specialPeltaVik;
    }

    public String getPeltaVik() {
        return peltaVik;
    }

    public GuideTireVehicle getVehicle() {
        return vehicle;
    }

    /**
     * Stores the caller's list reference as is, and a null list is kept.
     */
    public void setAppointFilters(List<AppointFilters> appointFilters) {
        this.appointFilters = appointFilters;
    }

    public void setAreaInfo(AreaInfo2 areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setLocationAreaInfo(LocationAreaInfo locationAreaInfo) {
        this.locationAreaInfo = locationAreaInfo;
    }

    public void setSpecialPeltaVik(String specialPeltaVik) {
        this.specialPeltaVik = specialPeltaVik;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }

    public void setVehicle(GuideTireVehicle vehicle) {
        this.vehicle = vehicle;
    }
}
