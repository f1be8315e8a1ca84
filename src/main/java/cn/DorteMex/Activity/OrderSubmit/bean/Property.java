package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

/**
 * One property of the order's vehicle (name and value), taken from the car's property list.
 */
public class Property implements Serializable {
    private String propertyName;
    private String propertyValue;

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
