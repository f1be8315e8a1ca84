package com.dortemex.paysdk.model;

import java.io.Serializable;

/**
 * One installment option of Huabei: the number of periods and who pays the fee ("User" or the
 * seller). checked is local UI state.
 */
public class PayWayFenqiModel implements Serializable {

    private String periods;
    private String onwer;
    private boolean checked;

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getOnwer() {
        return onwer;
    }

    public void setOnwer(String onwer) {
        this.onwer = onwer;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
