/*
 * Models a reply envelope holding a success flag, a code, a message and a data part. The data
 * part's entity carries a list of TireServiceSuperValueItemInfos. Gson fills the outer fields,
 * then fills the nested entity from the data key.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.domain.TireServiceSuperValueItemInfos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TireSuperOrderData implements Serializable {


    /**
     * Both spellings of each key are accepted when parsing. When writing JSON back out, Gson uses
     * the value name: lowercase success, but capitalised Code and Message.
     */
    @SerializedName(value = "success", alternate = "Success")
    private boolean success;
    /**
     * This field has no annotation, so only a lowercase data key fills it.
     */
    private TireSuperOrderEntity data;
    @SerializedName(value = "Code", alternate = "code")
    private String Code;
    @SerializedName(value = "Message", alternate = "message")
    private String Message;

    public String getCode() {
        return Code;
    }

    public TireSuperOrderEntity getData() {
        return data;
    }

    public String getMessage() {
        return Message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public void setData(TireSuperOrderEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // Log output from this method is labelled ConfirmTireOrderData, so search logs under that
        // label.
        return "ConfirmTireOrderData{" +
                "success=" + success +
                ", data=" + data +
                ", Code=" + Code +
                ", Message=" + Message +
                '}';
    }

    /**
     * This class is not static, so each instance created with new refers to an enclosing
     * TireSuperOrderData, and Java serialization of an entity writes that enclosing object too.
     */
    public class TireSuperOrderEntity implements Serializable {
        private List<TireServiceSuperValueItemInfos> superValueItemInfos;


        public List<TireServiceSuperValueItemInfos> getSuperValueItemInfos() {
            return superValueItemInfos;
        }

        public void setSuperValueItemInfos(List<TireServiceSuperValueItemInfos> superValueItemInfos) {
            this.superValueItemInfos = superValueItemInfos;
        }
    }

}
