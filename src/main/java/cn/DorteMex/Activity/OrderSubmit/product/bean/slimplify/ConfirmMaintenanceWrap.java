/*
 * Wraps the maintenance confirm-order response as a status code, a message and a
 * ConfirmMaintenanceOrderData payload, which Gson builds from the data key. The code field accepts
 * code or Code. The message and data annotations list the same key as value and alternate, so they
 * match only the lowercase spelling.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfirmMaintenanceWrap implements Serializable {

    // {'Code', 'code'}
    @SerializedName(value = "code", alternate = {"Code"})
    private int code;

    // {'message', 'message'}
    @SerializedName(value = "message", alternate = {"message"})
    private String message;

    // {'data', 'data'}
    @SerializedName(value = "data", alternate = {"data"})
    private ConfirmMaintenanceOrderData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ConfirmMaintenanceOrderData getData() {
        return data;
    }

    public void setData(ConfirmMaintenanceOrderData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Appends data through the toString it inherits from Object, since
        // ConfirmMaintenanceOrderData declares none.
        return "ConfirmMaintenanceWrap{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

}
