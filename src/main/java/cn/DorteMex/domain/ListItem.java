/*
 * Serializable item contract: read state from a JsonUtil and return a ListItem.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.util.JsonUtil;

import java.io.Serializable;

public interface ListItem extends Serializable {
	void praseFromJson(JsonUtil jsonObject);
	<T extends ListItem> T newObject();
}
