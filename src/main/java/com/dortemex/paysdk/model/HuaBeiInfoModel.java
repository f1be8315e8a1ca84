/*
 * Holds one installment option as text fields named nper, rate, prinAndFee, eachPrin, eachFee and
 * onwer, plus an isChecked flag that marks the chosen option.
 */
package com.dortemex.paysdk.model;

import java.io.Serializable;

public class HuaBeiInfoModel implements Serializable {
    private boolean isChecked;
    private String onwer;
    private String nper;
    private String prinAndFee;
    /**
     * All these values are strings, so a value such as rate must be parsed before any arithmetic,
     * and a null value stays null.
     */
    private String rate;
    private String eachPrin;
    private String eachFee;

    public String getEachFee() {
        return eachFee;
    }

    public String getEachPrin() {
        return eachPrin;
    }

    public String getNper() {
        return nper;
    }

    public String getOnwer() {
        return onwer;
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

    /**
     * Flips only this entry; keeping a single option checked across the set is left to the caller.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setEachFee(String eachFee) {
        this.eachFee = eachFee;
    }

    public void setEachPrin(String eachPrin) {
        this.eachPrin = eachPrin;
    }

    public void setNper(String nper) {
        this.nper = nper;
    }

    public void setOnwer(String onwer) {
        this.onwer = onwer;
    }

    public void setPrinAndFee(String prinAndFee) {
        this.prinAndFee = prinAndFee;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
