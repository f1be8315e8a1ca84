package cn.DorteMex.Activity.AutomotiveProducts.modularization.model;

import java.io.Serializable;

/**
 * One vehicle property (name and value) of the default car, sent with a tire detail request.
 * JSON keys are the field names (camelCase), as in its neighbours TireProductRequest and TireProductBeanReq;
 * the tree gives no other keys.
 */
public class TirePropertiesReq implements Serializable {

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
