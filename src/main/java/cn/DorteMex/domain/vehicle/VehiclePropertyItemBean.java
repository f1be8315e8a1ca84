package cn.DorteMex.domain.vehicle;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One key/value property of a vehicle (VehicleModel.properties), as parsed from the car's
 * PropertyList JSON. Both keys are accepted in lower-camel or capitalised spelling.
 */
public class VehiclePropertyItemBean implements Serializable {

    @SerializedName(value = "propertyKey", alternate = "PropertyKey")
    private String propertyKey;

    @SerializedName(value = "propertyValue", alternate = "PropertyValue")
    private String propertyValue;

    public String getPropertyKey() {
        return propertyKey;
    }

    public void setPropertyKey(String propertyKey) {
        this.propertyKey = propertyKey;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
