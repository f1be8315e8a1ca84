/*
 * Serializable bean for a sub-order's invoice state: two booleans from the isCanApply and
 * isApplied keys and an unannotated canApplyType string.
 */
package cn.DorteMex.Activity.OrderCenterCore.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderSonInvoice implements Serializable {

    @SerializedName("isCanApply")
    public boolean isCanApply;
    @SerializedName("isApplied")
    public boolean isApplied;

    /**
     * No annotation, so Gson fills it only from a key named canApplyType; null otherwise.
     */
    private String canApplyType;

    public String getCanApplyType() {
        return canApplyType;
    }

    public boolean isApplied() {
        return isApplied;
    }

    public boolean isCanApply() {
        return isCanApply;
    }

    public void setApplied(boolean applied) {
        isApplied = applied;
    }

    public void setCanApply(boolean canApply) {
        isCanApply = canApply;
    }

    public void setCanApplyType(String canApplyType) {
        this.canApplyType = canApplyType;
    }

    @Override
    public String toString() {
        // Leaves canApplyType out of the printed text.
        return "OrderSonInvoice{" +
                "isCanApply=" + isCanApply +
                ", isApplied=" + isApplied +
                '}';
    }
}
