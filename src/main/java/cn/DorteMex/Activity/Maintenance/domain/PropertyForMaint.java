/*
 * Holds one product property as four strings: name, key, value and image URL, with plain getters
 * and setters and no checks. It implements Serializable, and since no field is transient, all four
 * values go into Java serialization.
 */
package cn.DorteMex.Activity.Maintenance.domain;

import java.io.Serializable;

/**
 * 产品属性
 */
public class PropertyForMaint implements Serializable {
	private String property;// 属性名

	public String getProperty() {
		return property;
	}

	public String getPropertyKey() {
		return propertyKey;
	}

	public void setPropertyKey(String propertyKey) {
		this.propertyKey = propertyKey;
	}

	private String propertyKey;

	public void setProperty(String property) {
		this.property = property;
	}

	public String getPropertyValue() {
		return propertyValue;
	}

	public void setPropertyValue(String propertyValue) {
		this.propertyValue = propertyValue;
	}

	private String propertyValue;// 属性值

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	private String imageUrl;
}
