/*
 * Holds one recently viewed vehicle for car selection as a vehicle id and a full name. vehicleId
 * serves as the table key when the object is stored through the afinal database.
 */
package cn.DorteMex.Activity.NewFound.Domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import net.tsz.afinal.annotation.sqlite.Id;

/**
 * 选择车界面的历史浏览 数据
 *
 * 保存vehicleId, 继承数据库
 */
public class HistoryCarsBean implements ListItem {

    /**
     * Marks vehicleId as the primary key that afinal uses for this table.
     */
    @Id
    private String vehicleId;

    private String carFullName;


    /**
     * newObject relies on this no-argument constructor.
     */
    public HistoryCarsBean() {
        super();
    }

    public HistoryCarsBean(String vehicleId, String carFullName) {
        this.vehicleId = vehicleId;
        this.carFullName = carFullName;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getCarFullName() {
        return carFullName;
    }

    public void setCarFullName(String carFullName) {
        this.carFullName = carFullName;
    }

    @Override
    public HistoryCarsBean newObject() {
        return new HistoryCarsBean();
    }

    @Override
    public void praseFromJson(JsonHelper jr) {

    }


    /**
     * Prints both fields, which is useful when logging history records.
     */
    @Override
    public String toString() {
        return "HistoryCarsBean{" +
                "vehicleId='" + vehicleId + '\'' +
                ", carFullName='" + carFullName + '\'' +
                '}';
    }

}
