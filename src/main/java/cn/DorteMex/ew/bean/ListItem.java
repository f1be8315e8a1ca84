/*
 * Contract for JSON-built beans: newObject gives an instance, and parseFromJson fills it.
 */
package cn.DorteMex.ew.bean;

import cn.DorteMex.ew.util.JsonWrapper;

import java.io.Serializable;

public interface ListItem extends Serializable
{
	/**
	 * 创建一个新实例，供<b>parseFromJson</b>方法填充数据
	 */
	<T extends ListItem> T newObject();

	/**
	 * 从Json中逐项取值，填充到当前对象中
	 */
	void parseFromJson(JsonWrapper jsonObject);

}
