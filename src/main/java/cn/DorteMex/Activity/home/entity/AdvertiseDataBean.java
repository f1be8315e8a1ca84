/*
 * Plain holder for the same home page record as AdvertiseData, with lower-case field names plus
 * imageUrl, url and a single HomePageCarActivityModelBean. It has no JSON parsing of its own, so
 * it is filled only through its setters or a mapper that works from field names.
 */
package cn.DorteMex.Activity.home.entity;

import java.util.List;

public class AdvertiseDataBean {

	private int id;
	private String imageUrl;
	private String url;
	private String homePageName;
	private String updateDateTime;
	/**
	 * HomePageCarActivityModelBean has no access modifier, so only code in this package can name
	 * this field's type.
	 */
	private HomePageCarActivityModelBean homePageCarActivityModel;
	/**
	 * The module list uses the same element type as AdvertiseData.
	 */
	private List<HomePageModuleConfigModelsBean> homePageModuleConfigModels;

	public void setId(int id) {
		this.id = id;
	}

	public void setHomePageName(String homePageName) {
		this.homePageName = homePageName;
	}

	public void setUpdateDateTime(String updateDateTime) {
		this.updateDateTime = updateDateTime;
	}

	public String getHomePageName() {
		return homePageName;
	}

	public int getId() {
		return id;
	}

	public String getUpdateDateTime() {
		return updateDateTime;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getUrl() {
		return url;
	}

	public HomePageCarActivityModelBean getHomePageCarActivityModel() {
		return homePageCarActivityModel;
	}

	public List<HomePageModuleConfigModelsBean> getHomePageModuleConfigModels() {
		return homePageModuleConfigModels;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setHomePageModuleConfigModels(List<HomePageModuleConfigModelsBean> homePageModuleConfigModels) {
		this.homePageModuleConfigModels = homePageModuleConfigModels;
	}

	public void setHomePageCarActivityModel(HomePageCarActivityModelBean homePageCarActivityModel) {
		this.homePageCarActivityModel = homePageCarActivityModel;
	}

}
