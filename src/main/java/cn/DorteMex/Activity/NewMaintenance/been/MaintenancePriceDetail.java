package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * One discount line of a maintenance order's price: its name and the amount taken off.
 */
public class MaintenancePriceDetail implements Serializable {

    private String name;
    private double value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
