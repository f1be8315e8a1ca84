/*
 * Describes one maintenance category: its type code, its name and the MaintenanceTypeMode items
 * under it. praseFromJson takes the raw "BaoYangTypes" array and turns it into objects with the
 * static JsonHelper.parseList, using a new MaintenanceTypeMode as the template. It then reads the
 * name and type strings.
 */
package cn.DorteMex.Activity.Maintenance.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.DorteMex.domain.MaintenanceTypeMode;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class MaintenanceTypeLei implements ListItem {
	private String CategoryType;/**** 大项目Type ****/
	private String CategoryName;/**** 大项目名称 ****/
	/**
	 * The setter stores the given list reference, not a copy.
	 */
	private List<MaintenanceTypeMode> BaoYangTypes;/**** 保养类型集合 ****/
	/**
	 * @return the categoryType
	 */
	public String getCategoryType() {
		return CategoryType;
	}
	/**
	 * @param categoryType the categoryType to set
	 */
	public void setCategoryType(String categoryType) {
		CategoryType = categoryType;
	}
	/**
	 * @return the categoryName
	 */
	public String getCategoryName() {
		return CategoryName;
	}
	/**
	 * @param categoryName the categoryName to set
	 */
	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}
	/**
	 * @return the baoYangTypes
	 */
	public List<MaintenanceTypeMode> getBaoYangTypes() {
		return BaoYangTypes;
	}
	/**
	 * @param baoYangTypes the baoYangTypes to set
	 */
	public void setBaoYangTypes(List<MaintenanceTypeMode> baoYangTypes) {
		BaoYangTypes = baoYangTypes;
	}
	/**
	 * Includes the nested list, so output length grows with the number of maintenance types.
	 */
	@Override
	public String toString() {
		return "MaintenanceTypeLei{" +
				"CategoryType='" + CategoryType + '\'' +
				", CategoryName='" + CategoryName + '\'' +
				", BaoYangTypes=" + BaoYangTypes +
				'}';
	}
	@Override
	public MaintenanceTypeLei newObject() {
		return new MaintenanceTypeLei();
	}
	@Override
	public void praseFromJson(JsonHelper jsonReader) {
		// Unlike the other beans, this reads the array first and then parses it statically, rather
		// than calling getList on the reader.
		setBaoYangTypes(JsonHelper.parseList(jsonReader.getArray("BaoYangTypes"), new MaintenanceTypeMode()));
		setCategoryName(jsonReader.getString("CategoryName"));
		setCategoryType(jsonReader.getString("CategoryType"));
	}
}
