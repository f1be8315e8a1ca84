/*
 * List item for one service tag tied to a product: PID, category, type, tag and description.
 * praseFromJson fills all five as strings from same-named JSON keys, and newObject returns a new
 * empty instance.
 */
package cn.DorteMex.Activity.Hub.DoMain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class ServiceTabNew implements ListItem {

	private String PID;
	private String Category;
	private String Type;
	private String ServiceTag;
	private String ServiceDescribe;

	@Override
	public ServiceTabNew newObject() {
		return new ServiceTabNew();
	}

	@Override
	public void praseFromJson(JsonHelper jsonParser) {
		setPID(jsonParser.getString("PID"));
		setCategory(jsonParser.getString("Category"));
		setType(jsonParser.getString("Type"));
		setServiceTag(jsonParser.getString("ServiceTag"));
		setServiceDescribe(jsonParser.getString("ServiceDescribe"));
	}

	/**
	 * Returns the String field typed as Object, so callers must cast it or call toString to use it
	 * as text.
	 */
	public Object getPID() {
		return PID;
	}

	public void setPID(String pID) {
		PID = pID;
	}

	public String getCategory() {
		return Category;
	}

	public void setCategory(String category) {
		Category = category;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getServiceTag() {
		return ServiceTag;
	}

	public void setServiceTag(String serviceTag) {
		ServiceTag = serviceTag;
	}

	public String getServiceDescribe() {
		return ServiceDescribe;
	}

	public void setServiceDescribe(String serviceDescribe) {
		ServiceDescribe = serviceDescribe;
	}
}
