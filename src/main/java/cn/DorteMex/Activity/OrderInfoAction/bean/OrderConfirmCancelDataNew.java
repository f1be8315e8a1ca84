/*
 * Deserializes a response that may carry a Code and Message pair, a State and Result pair, or
 * both, plus a ConfirmOrderBase under data. Unlike OrderConfirmCancelData it implements
 * Serializable directly instead of extending BaseBean, so Java serialization of an instance also
 * needs ConfirmOrderBase to be serializable.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmOrderBase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderConfirmCancelDataNew implements Serializable {

    /**
     * Gson reads either Code or code here, and the same holds for Message and message; the value
     * name is the one written when serializing, and if both spellings appear in one object the
     * last one read wins.
     */
    @SerializedName(value = "Code", alternate = {"code"})
    private int Code;
    @SerializedName(value = "Message", alternate = {"message"})
    private String Message;
    @SerializedName("data")
    private ConfirmOrderBase data;
    /**
     * State and Code are separate ints, so a response that sends only one of them leaves the other
     * at 0.
     */
    @SerializedName("State")
    private int state;
    @SerializedName("Result")
    private String resultMessage;


    public int getCode() {
        return Code;
    }

    public ConfirmOrderBase getData() {
        return data;
    }

    public String getMessage() {
        return Message;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public int getState() {
        return state;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setData(ConfirmOrderBase data) {
        this.data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // The label still reads OrderConfirmCancelData, so log lines from both classes start
        // alike; Code and Message are printed after the three older fields.
        return "OrderConfirmCancelData{" +
                "state=" + state +
                ", resultMessage='" + resultMessage + '\'' +
                ", data=" + data +
                ", Code=" + Code +
                ", Message=" + Message +
                '}';
    }
}
