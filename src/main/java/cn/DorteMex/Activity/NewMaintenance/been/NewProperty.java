/*
 * Holds one name and value pair read from the lower-case JSON keys property and propertyValue,
 * with a toString that prints both inside single quotes.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

public class NewProperty implements ListItem {

    private String property;
    private String propertyValue;

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }

    @Override
    public void praseFromJson(JsonListUtils json) {
        setProperty(json.getString("property"));
        setPropertyValue(json.getString("propertyValue"));
    }

    @Override
    public NewProperty newObject() {
        return new NewProperty();
    }

    /**
     * A null field prints as 'null' inside the quotes, because StringBuilder.append writes null as
     * text.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        sb.append("property='").append(property).append('\'');
        sb.append(", propertyValue='").append(propertyValue).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
