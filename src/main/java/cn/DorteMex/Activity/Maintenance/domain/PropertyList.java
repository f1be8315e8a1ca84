/*
 * Holds one string key/value pair that, as a ListItem, is filled from a JSON entry by
 * praseFromJson and created empty by newObject.
 */
package cn.DorteMex.Activity.Maintenance.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

public class PropertyList implements ListItem {

    private String propertyKey;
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

    /**
     * Copies the "propertyKey" and "propertyValue" fields of the entry into this object.
     */
    @Override public void praseFromJson(JsonListUtils json) {
        setPropertyKey(json.getString("propertyKey"));
        setPropertyValue(json.getString("propertyValue"));
    }

    /**
     * Returns a fresh instance with both fields null, not a copy of this one.
     */
    @Override
    public PropertyList newObject() {
        return new PropertyList();
    }

    /**
     * Prints the value before the key, so key "a" with value "b" gives {propertyValue:'b',
     * propertyKey:'a'}.
     */
    @Override public String toString() {
        return "{" +
            "propertyValue:'" + propertyValue + '\'' +
            ", propertyKey:'" + propertyKey + '\'' +
            '}';
    }
}
