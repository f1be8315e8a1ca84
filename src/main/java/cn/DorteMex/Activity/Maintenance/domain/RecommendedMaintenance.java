package cn.DorteMex.Activity.Maintenance.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

/**
 * Recommended maintenance category with its list of BaoYangType items.
 */
public class RecommendedMaintenance implements ListItem {
	private String CategoryType;/**** 大类型Type ****/
	private String CategoryName;/**** 大类型名称 ****/
	private List<BaoYangType> BaoYangTypes;/**** 保养类型集合 ****/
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
	 * @return the baoYangTypes
	 */
	public List<BaoYangType> getBaoYangTypes() {
		return BaoYangTypes;
	}
	/**
	 * @param baoYangTypes the baoYangTypes to set
	 */
	public void setBaoYangTypes(List<BaoYangType> baoYangTypes) {
		BaoYangTypes = baoYangTypes;
	}
	@Override
	public RecommendedMaintenance newObject() {
		return new RecommendedMaintenance();
	}
	@Override
	public void praseFromJson(JsonHelper jsonReader) {
		setCategoryName(jsonReader.getString("CategoryName"));
		setCategoryType(jsonReader.getString("CategoryType"));
		setBaoYangTypes(jsonReader.getList("BaoYangTypes", new BaoYangType()));
	}
}
