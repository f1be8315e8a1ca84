/*
 * Wraps a tire-order confirm reply: a success flag and the data object, each bound from a lower
 * camel case or a capitalised key.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class ConfirmTireOrderData extends BaseBean {

    @SerializedName(value = "success", alternate = {"Success"})
    private boolean           success;
    /**
     * data stays null when its key is missing, and nothing ties it to success, so check it before
     * use even when success is true.
     */
    @SerializedName(value = "data", alternate = {"Data"})
    private ConfirmTireOrderProduct data;

    public ConfirmTireOrderProduct getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(ConfirmTireOrderProduct data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ConfirmTireOrderData{");
        sb.append("success=").append(success);
        sb.append(", data=").append(data);
        sb.append('}');
        return sb.toString();
    }
}
