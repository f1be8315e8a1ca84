/*
 * A tire product card parsed from JSON through the ListItem contract, with every value, including
 * prices and flags, kept as a String. The boolean helpers treat only the exact text "1" as true.
 * The product id is not stored; it is taken each time from the "pid" query value of the route URL.
 */
package cn.DorteMex.Activity.home.entity;

import cn.DorteMex.Activity.home.util.RouteUrlUtil;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

public class Tires implements ListItem {
	private String mDisplayname;
	private String mHaspromotion;
	private String mImage;
	private String mIsoe;
	private String memberPlusPrice;
	private String mPrice;
	private String mProductBannerImage;

	private String mRouteUrl;
	private String Pattern;

	/**
	 * 是否有活动(0：不可用，1：可用)
	 */
	public boolean IsHasPromotion() {
		// Uses "1".equals so that a null or missing value gives false instead of throwing. "0",
		// "true" or any other text also gives false.
		return "1".equals(mHaspromotion);
	}

	public boolean Isoe() {
		// This follows the same rule as IsHasPromotion: only "1" counts as true.
		return "1".equals(mIsoe);
	}

	public String getDisplayname() {
		return mDisplayname;
	}

	public String getHaspromotion() {
		return mHaspromotion;
	}

	public String getImage() {
		return mImage;
	}

	public String getIsoe() {
		return mIsoe;
	}

	public String getMemberPlusPrice() {
		return memberPlusPrice;
	}

	public String getPattern() {
		return Pattern;
	}

	public String getPkid() {

		// The id is recomputed from mRouteUrl on every call, so it changes whenever setRouteUrl is
		// called. Before parsing, mRouteUrl is null, and the outcome then depends on
		// RouteUrlUtil.getQueryValue.
		return RouteUrlUtil.getQueryValue(mRouteUrl, "pid");
	}

	public String getPrice() {
		return mPrice;
	}

	public String getProductBannerImage() {
		return mProductBannerImage;
	}

	public String getRouteUrl() {
		return mRouteUrl;
	}

	@Override
	public void praseFromJson(JsonUtil j) {
		setIsoe(j.getString("IsOE"));
		setPrice(j.getString("Price"));
		setRouteUrl(j.getString("RouteUrl"));
		setDisplayname(j.getString("DisplayName"));
		setImage(j.getString("Image"));
		setPattern(j.getString("Pattern"));
		setHaspromotion(j.getString("HasPromotion"));
		setProductBannerImage(j.getString("ProductBannerImage"));
		setMemberPlusPrice(j.getString("MemberPlusPrice"));
	}

	public void setDisplayname(String mDisplayname) {
		this.mDisplayname = mDisplayname;
	}

	public void setHaspromotion(String mHaspromotion) {
		this.mHaspromotion = mHaspromotion;
	}

	public void setImage(String mImage) {
		this.mImage = mImage;
	}

	public void setIsoe(String mIsoe) {
		this.mIsoe = mIsoe;
	}

	public void setMemberPlusPrice(String memberPlusPrice) {
		this.memberPlusPrice = memberPlusPrice;
	}

	public void setPattern(String Pattern) {
		this.Pattern = Pattern;
	}

	public void setPrice(String mPrice) {
		this.mPrice = mPrice;
	}

	public void setProductBannerImage(String mProductBannerImage) {
		this.mProductBannerImage = mProductBannerImage;
	}

	public void setRouteUrl(String mRouteUrl) {
		this.mRouteUrl = mRouteUrl;
	}

	@Override
	public Tires newObject() {
		return new Tires();
	}
}
