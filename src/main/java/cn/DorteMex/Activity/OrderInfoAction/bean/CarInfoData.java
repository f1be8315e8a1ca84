package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;

/**
 * The car of an order as the order detail shows it.
 */
public class CarInfoData implements Serializable {
    private String modelDisplayName;
    private String salesName;

    public String getModelDisplayName() {
        return modelDisplayName;
    }

    public void setModelDisplayName(String modelDisplayName) {
        this.modelDisplayName = modelDisplayName;
    }

    public String getSalesName() {
        return salesName;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }
}
