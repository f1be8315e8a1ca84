/*
 * Wraps the Engine list parsed from the JSON array under "key", passing a new Engine as the
 * element template. toString prints each Engine through its own toString.
 */
package cn.DorteMex.Activity.Maintenance.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

/**
 * 发动机相关
 *
 */
public class FaDongJi implements ListItem {
	private List<Engine> key;

	public List<Engine> getKey() {
		return key;
	}

	public void setKey(List<Engine> key) {
		this.key = key;
	}

	@Override
	public String toString() {
		return "FaDongJi{" + "key=" + key + '}';
	}

	@Override
	public FaDongJi newObject() {
		return new FaDongJi();
	}

	@Override
	public void praseFromJson(JsonHelper jsonReader) {
		setKey(jsonReader.getList("key", new Engine()));
	}
}
