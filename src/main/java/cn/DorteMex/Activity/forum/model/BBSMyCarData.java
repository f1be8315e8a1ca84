/*
 * Describes one car model entry in a model list: brand, car name, logo URL, model code and names,
 * plus an isCheck flag stored alongside them. Every member is a plain accessor without checks, and
 * unset strings stay null.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * 车型列表
 */

public class BBSMyCarData implements Serializable {
    /**
     * Accessed as isCheck() and setCheck(boolean), which follows JavaBean naming for a boolean
     * property called check.
     */
    private boolean isCheck;
    private String brandType;//品牌
    private String carName;//车名
    private String logoUrl;//商标图片
    private String modelCode;//车型Code
    private String modelName;//车型名称
    private String modelDisplayName;

    public String getBrandType() {
        return brandType;
    }

    public String getCarName() {
        return carName;
    }

    public String getLogoUrl() {
        return logoUrl;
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

    public boolean isCheck() {
        return isCheck;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    /**
     * Assigns the field directly; the parameter is named check rather than isCheck, so no this
     * qualifier is needed.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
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
}
