package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * One discount line of a maintenance order's price: its name and the amount taken off.
 */
public class MaintenancePriceDetail implements Serializable {

    private String name;
    private double value;
    /**
     * Kind of the discount line (PreferentialType: coupon, Plus member, package discount ...); read by
     * MaintenanceActivityV8. The tree gives no JSON key, so the name follows the fields above.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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
