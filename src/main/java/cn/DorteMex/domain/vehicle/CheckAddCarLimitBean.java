/*
 * Pairs a boolean add-car limit flag with a reason string; without Gson annotations, both match
 * JSON keys equal to their field names.
 */
package cn.DorteMex.domain.vehicle;

import java.io.Serializable;

public class CheckAddCarLimitBean implements Serializable {
    private boolean addCarLimit;
    private String addCarLimitReason;

    /**
     * Uses a get prefix rather than is for a boolean, and returns false when the flag was never
     * set.
     */
    public boolean getAddCarLimit() {
        return addCarLimit;
    }

    public String getAddCarLimitReason() {
        return addCarLimitReason;
    }

    public void setAddCarLimit(boolean addCarLimit) {
        this.addCarLimit = addCarLimit;
    }

    public void setAddCarLimitReason(String addCarLimitReason) {
        this.addCarLimitReason = addCarLimitReason;
    }
}
