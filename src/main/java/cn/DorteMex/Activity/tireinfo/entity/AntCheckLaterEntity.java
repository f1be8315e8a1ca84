/*
 * Holds one option read from JSON: an int count from "fqNumber" stored as periods and a double
 * from "fqRates" stored as rates. newObject gives a fresh empty instance of the same type.
 */
package cn.DorteMex.Activity.tireinfo.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

public class AntCheckLaterEntity implements ListItem {

    private int periods;
    private double rates;

    public int getPeriods() {
        return periods;
    }

    public double getRates() {
        return rates;
    }

    @Override
    public void praseFromJson(JsonWrapper jsonWrapper) {
        setPeriods(jsonWrapper.getInt("fqNumber"));
        setRates(jsonWrapper.getDouble("fqRates"));
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public void setRates(double rates) {
        this.rates = rates;
    }

    @Override
    public AntCheckLaterEntity newObject() {
        return new AntCheckLaterEntity();
    }
}
