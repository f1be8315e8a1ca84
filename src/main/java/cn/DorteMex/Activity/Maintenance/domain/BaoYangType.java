package cn.DorteMex.Activity.Maintenance.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * One maintenance item with a flag for whether it is very urgent.
 */
public class BaoYangType implements ListItem {
	private String Type;/****保养项目****/
	private boolean IsVeryUrgent;/****是否为紧急保养****/
	/**
	 * @return the type
	 */
	public String getType() {
		return Type;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		Type = type;
	}
	/**
	 * @return the isVeryUrgent
	 */
	public boolean isVeryUrgent() {
		return IsVeryUrgent;
	}
	/**
	 * @param isVeryUrgent the isVeryUrgent to set
	 */
	public void setIsVeryUrgent(boolean isVeryUrgent) {
		IsVeryUrgent = isVeryUrgent;
	}
	@Override
	public BaoYangType newObject() {
		return new BaoYangType();
	}
	@Override
	public void praseFromJson(JsonHelper jsonReader) {
		setType(jsonReader.getString("Type"));
		setIsVeryUrgent(jsonReader.getBoolean("IsVeryUrgent"));
	}
}
