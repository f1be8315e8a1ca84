/*
 * Bundles a vehicle's identity, year, displacement, sales name and specification list into an
 * immutable Serializable bean whose text form is JSON.
 */
package cn.DorteMex.Activity.battery.entity;

import cn.DorteMex.Activity.Maintenance.domain.PropertyList;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class BatteryVehicle implements Serializable {

    private String nian;//年份
    private String paiLiang;
    private String tid;
    private String vehicleId;
    private String brand;
    private String vehicle;
    private String salesName;//全称
    private List<PropertyList> propertyList;//规格

    /**
     * The only way to fill the fields; no setters or getters exist, so the values can be read back
     * only through toString.
     */
    public BatteryVehicle(String nian, String paiLiang, String tid, String vehicleId, String brand, String vehicle, String salesName, List<PropertyList> propertyList) {
        this.nian = nian;
        this.paiLiang = paiLiang;
        this.tid = tid;
        this.vehicleId = vehicleId;
        this.brand = brand;
        this.vehicle = vehicle;
        this.salesName = salesName;
        this.propertyList = propertyList;
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call and writes every field under its Java name, with
        // propertyList nested. Example: nian "2018" and tid "T1" give
        // {"nian":"2018",...,"tid":"T1",...}; null fields are left out by Gson's default settings.
        return new Gson().toJson(this);
    }
}
