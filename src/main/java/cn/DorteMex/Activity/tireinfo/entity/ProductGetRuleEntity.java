/*
 * Holds one rule entry read from JSON by praseFromJson, which copies eight keys into eight fields
 * through the setters; the getters then return those values unchanged. Key names match the fields
 * apart from capitalisation.
 */
package cn.DorteMex.Activity.tireinfo.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

/**
 * 轮胎详情页降价通知提示
 */
public class ProductGetRuleEntity implements ListItem {


	private String getRuleGUID;
	private String promtionName;
	/**
	 * Read with getInt, so the discount is a whole number; this class applies no unit or range to
	 * it.
	 */
	private int discount;
	private String description;
	/**
	 * Kept as the raw string from JSON; no date parsing happens here.
	 */
	private String time;
	private String rule;
	private String LabelName;
	/**
	 * Exposed as getIsGet and setIsGet rather than through an is-prefixed getter, and filled from
	 * the key IsGet.
	 */
	private boolean isGet;

	/**
	 * Returns an empty instance to satisfy the ListItem contract.
	 */
	@Override
	public ProductGetRuleEntity newObject() {
		return new ProductGetRuleEntity();
	}

	@Override
	public void praseFromJson(JsonWrapper jsonObject) {
		setGetRuleGUID(jsonObject.getString("GetRuleGUID"));
		setDescription(jsonObject.getString("Description"));
		setPromtionName(jsonObject.getString("PromtionName"));
		setDiscount(jsonObject.getInt("Discount"));
		setIsGet(jsonObject.getBoolean("IsGet"));
		setTime(jsonObject.getString("Time"));
		setRule(jsonObject.getString("Rule"));
		setLabelName(jsonObject.getString("LabelName"));

	}

	public String getDescription() {
		return this.description;
	}

	public int getDiscount() {
		return this.discount;
	}

	public String getGetRuleGUID() {
		return this.getRuleGUID;
	}

	public boolean getIsGet() {
		return this.isGet;
	}

	public String getLabelName() {
		return this.LabelName;
	}

	public String getPromtionName() {
		return this.promtionName;
	}

	public String getRule() {
		return this.rule;
	}

	public String getTime() {
		return this.time;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public void setGetRuleGUID(String getRuleGUID) {
		this.getRuleGUID = getRuleGUID;
	}

	public void setIsGet(boolean isGet) {
		this.isGet = isGet;
	}

	public void setLabelName(String LabelName) {
		this.LabelName = LabelName;
	}

	public void setPromtionName(String promtionName) {
		this.promtionName = promtionName;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
