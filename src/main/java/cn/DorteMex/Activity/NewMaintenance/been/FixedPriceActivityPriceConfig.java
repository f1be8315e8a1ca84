package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * One tier of a fixed-price maintenance activity: the oil volume the tier covers and its price.
 */
public class FixedPriceActivityPriceConfig implements Serializable {

    private int TierTypeInt;
    private double Price;

    public int getTierTypeInt() {
        return TierTypeInt;
    }

    public void setTierTypeInt(int tierTypeInt) {
        TierTypeInt = tierTypeInt;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }
}
