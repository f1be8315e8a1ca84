/*
 * Serializable container for a list of HuaBeiEntity rows plus a checked value. Unlike the boolean
 * flag on each row, this checked value is a String that is stored without parsing.
 */
package com.dortemex.android.cashier.entity;

import java.io.Serializable;
import java.util.List;

public class HuaBeiInfoEntity implements Serializable {
    private String checked;
    private List<HuaBeiEntity> huaBeiInfo;

    public String getChecked() {
        return checked;
    }

    public List<HuaBeiEntity> getHuaBeiInfo() {
        return huaBeiInfo;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public void setHuaBeiInfo(List<HuaBeiEntity> huaBeiInfo) {
        this.huaBeiInfo = huaBeiInfo;
    }
}
