package cn.DorteMex.Activity.OrderSubmit.product.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One selectable time slot of a day: its id, the value sent back, the text shown, the slot's start
 * and the expected-time text shown under it. The alternates accept both lowercase and capitalised
 * keys.
 */
public class UserExpectTimeSection implements Serializable {
    @SerializedName(value = "id", alternate = "Id")
    private String id;
    @SerializedName(value = "value", alternate = "Value")
    private String value;
    @SerializedName(value = "displayName", alternate = "DisplayName")
    private String displayName;
    @SerializedName(value = "startValue", alternate = "StartValue")
    private String startValue;
    @SerializedName(value = "expectTimeText", alternate = "ExpectTimeText")
    private String expectTimeText;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getStartValue() {
        return startValue;
    }

    public void setStartValue(String startValue) {
        this.startValue = startValue;
    }

    public String getExpectTimeText() {
        return expectTimeText;
    }

    public void setExpectTimeText(String expectTimeText) {
        this.expectTimeText = expectTimeText;
    }
}
