/*
 * Home page configuration record that fills itself from JSON through the ListItem contract.
 * praseFromJson reads each key with JsonUtil and stores it through the setters, and the nested
 * module configurations come back as a list of HomePageModuleConfigModelsBean.
 */
package cn.DorteMex.Activity.home.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

import java.util.List;

public class AdvertiseData implements ListItem{

	private int					Id;
	private String					HomePageName;
	/**
	 * The update time is kept twice, as received text in UpdateDateTime and as a long in
	 * UpdateDateTimeText, and each is read from its own key.
	 */
	private String					UpdateDateTime;
	private long					UpdateDateTimeText;
	/**
	 * IsEnabled is an int flag rather than a boolean, read with getInt.
	 */
	private int					IsEnabled;
	private List<HomePageModuleConfigModelsBean>	HomePageModuleConfigModels;

	public List<HomePageModuleConfigModelsBean> getHomePageModuleConfigModels() {
		return HomePageModuleConfigModels;
	}

	public String getHomePageName() {
		return HomePageName;
	}

	public int getId() {
		return Id;
	}

	public int getIsEnabled() {
		return IsEnabled;
	}

	public String getUpdateDateTime() {
		return UpdateDateTime;
	}

	public long getUpdateDateTimeText() {
		return UpdateDateTimeText;
	}

	@Override
	public void praseFromJson(JsonUtil util) {
		setId(util.getInt("Id"));
		setHomePageName(util.getString("HomePageName"));
		setUpdateDateTime(util.getString("UpdateDateTime"));
		setUpdateDateTimeText(util.getLong("UpdateDateTimeText"));
		setIsEnabled(util.getInt("IsEnabled"));
		// A fresh blank HomePageModuleConfigModelsBean is passed with the key, so getListItems is
		// given an instance of the element type as well as the key.
		setHomePageModuleConfigModels(util.getListItems("HomePageModuleConfigModels", new HomePageModuleConfigModelsBean()));

	}

	public void setHomePageModuleConfigModels(
			List<HomePageModuleConfigModelsBean> homePageModuleConfigModels) {
		HomePageModuleConfigModels = homePageModuleConfigModels;
	}

	public void setHomePageName(String homePageName) {
		HomePageName = homePageName;
	}

	public void setId(int id) {
		Id = id;
	}

	public void setIsEnabled(int isEnabled) {
		IsEnabled = isEnabled;
	}

	public void setUpdateDateTime(String updateDateTime) {
		UpdateDateTime = updateDateTime;
	}

	public void setUpdateDateTimeText(long updateDateTimeText) {
		UpdateDateTimeText = updateDateTimeText;
	}

	@Override
	public AdvertiseData newObject() {
		return new AdvertiseData();
	}

}
