/*
 * Holds one string key/value pair read from "PropertyKey" and "PropertyValue" or their lower
 * camelCase alternates; UserVehicleModel keeps a list of these.
 */
package cn.DorteMex.domain.vehicle;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PropertiesModel implements Serializable {
    @SerializedName(alternate = "propertyKey", value = "PropertyKey")
    private String PropertyKey;
    @SerializedName(alternate = "propertyValue", value = "PropertyValue")
    private String PropertyValue;

    public String getPropertyKey() {
        return PropertyKey;
    }

    public String getPropertyValue() {
        return PropertyValue;
    }

    /**
     * The fields start with capitals, so the lowercase parameter names differ from them and no
     * this qualifier is needed.
     */
    public void setPropertyKey(String propertyKey) {
        PropertyKey = propertyKey;
    }

    public void setPropertyValue(String propertyValue) {
        PropertyValue = propertyValue;
    }


}
