package com.dortemex.paysdk.model;

import java.io.Serializable;

/**
 * Response of the Huabei installment query.
 */
public class HuaBeiPeriodsResponseModel implements Serializable {

    private boolean success;
    private HuabeiInfo data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public HuabeiInfo getData() {
        return data;
    }

    public void setData(HuabeiInfo data) {
        this.data = data;
    }
}
