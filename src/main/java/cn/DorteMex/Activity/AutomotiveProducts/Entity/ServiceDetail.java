package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TotalPrice;

import java.io.Serializable;

/**
 * One option of a shop service in the tire purchase sheet (e.g. a tire deposit plan): its price
 * text and whether the user picked it. JSON keys not in the tree: the field names, as the
 * neighbours of the tire purchase data (TirePurchaseBean, TotalPrice).
 */
public class ServiceDetail implements Serializable {

    private TotalPrice totalPrice;
    private boolean selected;

    public TotalPrice getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(TotalPrice totalPrice) {
        this.totalPrice = totalPrice;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
