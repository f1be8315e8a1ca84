/*
 * Models the reply envelope for the expected time configuration: a code, a message, a success flag
 * and a UserExpectTimeData body.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserExpectTimeConfig implements Serializable {
    /**
     * Every field accepts both a lowercase and a capitalised key. success stays false when neither
     * key appears, so a reply without it reads as a failure.
     */
    @SerializedName(value = "code", alternate = "Code")
    private String Code;
    @SerializedName(value = "message", alternate = "Message")
    private String Message;
    @SerializedName(value = "success", alternate = "Success")
    private boolean success;
    /**
     * The body is read from data or Data into a field with a different name, so this annotation
     * must stay. The field is null when the reply has no body.
     */
    @SerializedName(value = "data", alternate = "Data")
    private UserExpectTimeData userExpectTimeData;

    public String getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public UserExpectTimeData getUserExpectTimeData() {
        return userExpectTimeData;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUserExpectTimeData(UserExpectTimeData userExpectTimeData) {
        this.userExpectTimeData = userExpectTimeData;
    }

    @Override
    public String toString() {
        // Nested data is printed through UserExpectTimeData's own toString.
        return "UserExpectTimeConfig{" +
                "Code='" + Code + '\'' +
                ", Message='" + Message + '\'' +
                ", success=" + success +
                ", userExpectTimeData=" + userExpectTimeData +
                '}';
    }
}
