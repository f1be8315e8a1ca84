package cn.DorteMex.domain.scene;

import java.io.Serializable;

/**
 * One chosen car property (name and value) sent in the car section of a scene request.
 */
public class ScenePropertyList implements Serializable {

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
