/*
 * Holds the MaintenanceCategory list parsed from the JSON array "AnswerData". The field is named
 * Data, but the JSON key and the toString label both use AnswerData, so a search for either name
 * finds only one side.
 */
package cn.DorteMex.Activity.Maintenance.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.DorteMex.domain.MaintenanceCategory;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class PropertyModel implements ListItem {
	private List<MaintenanceCategory> Data;

	public List<MaintenanceCategory> getData() {
		return Data;
	}

	public void setData(List<MaintenanceCategory> data) {
		Data = data;
	}

	@Override
	public String toString() {
		return "PropertyModel{" + "AnswerData=" + Data + '}';
	}

	@Override
	public PropertyModel newObject() {
		return new PropertyModel();
	}

	@Override
	public void praseFromJson(JsonHelper jsonReader) {
		setData(jsonReader.getList("AnswerData", new MaintenanceCategory()));
	}
}
