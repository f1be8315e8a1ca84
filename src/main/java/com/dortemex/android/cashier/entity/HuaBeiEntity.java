/*
 * Serializable row holding string values named period, eachFee, eachPrin, prinAndFee, rate and
 * owner, plus a boolean checked flag for selection.
 */
package com.dortemex.android.cashier.entity;

import java.io.Serializable;

public class HuaBeiEntity implements Serializable {
    /**
     * Amounts and the rate are kept as strings exactly as given. Nothing here parses or validates
     * them, so any formatting or arithmetic is left to the caller.
     */
    private String eachFee;
    private String eachPrin;
    /**
     * Because the field is named isChecked, its accessors are isChecked() and setChecked(boolean).
     * The setter assigns the bare field name, since the parameter is called checked.
     */
    private boolean isChecked;
    private String owner;
    private String period;
    private String prinAndFee;
    private String rate;

    public String getEachFee() {
        return eachFee;
    }

    public String getEachPrin() {
        return eachPrin;
    }

    public String getOwner() {
        return owner;
    }

    public String getPeriod() {
        return period;
    }

    public String getPrinAndFee() {
        return prinAndFee;
    }

    public String getRate() {
        return rate;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setEachFee(String eachFee) {
        this.eachFee = eachFee;
    }

    public void setEachPrin(String eachPrin) {
        this.eachPrin = eachPrin;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPrinAndFee(String prinAndFee) {
        this.prinAndFee = prinAndFee;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
