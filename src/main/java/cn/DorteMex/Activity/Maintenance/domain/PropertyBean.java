package cn.DorteMex.Activity.Maintenance.domain;

import java.io.Serializable;

/**
 * A car property sent with maintenance requests in the "properties" list: the property key as
 * name (and as property) with its value.
 */
public class PropertyBean implements Serializable {
	private String property;
	private String propertyName;
	private String propertyValue;

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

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
