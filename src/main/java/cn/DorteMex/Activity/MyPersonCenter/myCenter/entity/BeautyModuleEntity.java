/*
 * Holds the strings a beauty module on the personal center home screen shows: a car washing index
 * with its description, a highest and a lowest temperature, and a skycon value with its
 * description. It is a plain Serializable holder with paired getters and setters and no logic, so
 * values come back exactly as they were set.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.entity;

import java.io.Serializable;

/**
 * 我的---首页---美容模块
 *
 */
public class BeautyModuleEntity implements Serializable {

    /**
     * Every field is a String, including the temperatures and the index, so nothing here parses or
     * checks them. A field stays null until it is set, and callers must parse the temperatures
     * before comparing them.
     */
    private String carWashingDesc;
    private String carWashingIndex;
    private String maxTemperature;
    private String minTemperature;
    private String skycon;
    private String skyconDesc;


    public String getCarWashingDesc() {
        return carWashingDesc;
    }

    public String getCarWashingIndex() {
        return carWashingIndex;
    }

    public String getMaxTemperature() {
        return maxTemperature;
    }

    public String getMinTemperature() {
        return minTemperature;
    }

    public String getSkycon() {
        return skycon;
    }

    public String getSkyconDesc() {
        return skyconDesc;
    }

    public void setCarWashingDesc(String carWashingDesc) {
        this.carWashingDesc = carWashingDesc;
    }

    public void setCarWashingIndex(String carWashingIndex) {
        this.carWashingIndex = carWashingIndex;
    }

    public void setMaxTemperature(String maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public void setMinTemperature(String minTemperature) {
        this.minTemperature = minTemperature;
    }

    public void setSkycon(String skycon) {
        this.skycon = skycon;
    }

    public void setSkyconDesc(String skyconDesc) {
        this.skyconDesc = skyconDesc;
    }

}
