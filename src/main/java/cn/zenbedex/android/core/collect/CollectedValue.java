package cn.zenbedex.android.core.collect;

import java.io.Serializable;

public class CollectedValue implements Serializable {
	public Object value;
	public String name;
	public boolean isSet;

	public CollectedValue() {
		this.value = null;
		this.name = "";
		this.isSet = false;
	}
}
