/*
 * Holds a Gson-deserialized response made of an integer State, a Result message and a nested
 * ConfirmOrderBase; the getters and setters only read and write these three fields, and toString
 * prints all of them.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmOrderBase;
import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class OrderConfirmCancelData extends BaseBean {

    /**
     * When the JSON omits State, the int keeps its default of 0.
     */
    @SerializedName("State")
    private int state;
    @SerializedName("Result")
    private String resultMessage;
    /**
     * The key is the lowercase data, unlike the capitalised State and Result, so Gson matches it
     * only under that exact spelling.
     */
    @SerializedName("data")
    private ConfirmOrderBase data;

    public ConfirmOrderBase getData() {
        return data;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public int getState() {
        return state;
    }

    public void setData(ConfirmOrderBase data) {
        this.data = data;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "OrderConfirmCancelData{" +
                "state=" + state +
                ", resultMessage='" + resultMessage + '\'' +
                ", data=" + data +
                '}';
    }
}
