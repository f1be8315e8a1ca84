/*
 * Mutable string pair, a key name and a key value, with an empty constructor, plain accessors and
 * a toString.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

public class OrderInfoReturnData {

	private String keyName;
	private String keyValue;

	public OrderInfoReturnData() {

	}

	public String getKeyName() {
		return keyName;
	}

	public String getKeyValue() {
		return keyValue;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public void setKeyValue(String keyValue) {
		this.keyValue = keyValue;
	}

	@Override
	public String toString() {
		// The value is labelled keyVlue in this output, so anything matching this log text must
		// use that spelling.
		return "OrderInfoReturnData{" +
				"keyName='" + keyName + '\'' +
				", keyVlue='" + keyValue + '\'' +
				'}';
	}
}
