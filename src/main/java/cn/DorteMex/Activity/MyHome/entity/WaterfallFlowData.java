/*
 * Holds one home-page waterfall-flow entry read from JSON. praseFromJson reads a fixed set of keys
 * through JsonHelper and stores each one through its setter, including a nested list of
 * HomePageFlowProductConfigModels. newObject supplies a blank instance of this type for the
 * ListItem contract, and the getters return the stored values unchanged. No field is checked or
 * converted beyond what JsonHelper's typed getters return.
 */
package cn.DorteMex.Activity.MyHome.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class WaterfallFlowData implements ListItem {

	 /**
	  * The flag-like ints are stored exactly as read; nothing in this class gives them meaning or
	  * checks their range.
	  */
	 private int Id,IsCountDown,IsChildProduct,TotalCount;
	 /**
	  * The date-times and UriCount stay raw strings, so any parsing or comparison is left to
	  * whoever reads them.
	  */
	 private String Title,BgImageUrl,LinkUrl,UriCount,StartDateTime,EndDateTime;
	 private String BigTitle,SmallTitle;//首页配置大标题 小标题
	 
	 /**
	  * The field has the same name as its element type; Java still resolves the generic argument
	  * and the new expression in praseFromJson to the type.
	  */
	 private List<HomePageFlowProductConfigModels> HomePageFlowProductConfigModels;
	
	
	@Override
	public WaterfallFlowData newObject() {
		return new WaterfallFlowData();
	}


	/**
	 * Copies every known key from the parser; the result for a missing key depends on JsonHelper,
	 * so fields may hold its defaults instead of null or zero.
	 */
	@Override
	public void praseFromJson(JsonHelper jsonParser) {
		setId(jsonParser.getInt("Id"));
		setTitle(jsonParser.getString("Title"));
		setBgImageUrl(jsonParser.getString("BgImageUrl"));
		setLinkUrl(jsonParser.getString("LinkUrl"));
		setUriCount(jsonParser.getString("UriCount"));
		setEndDateTime(jsonParser.getString("EndDateTime"));
		setStartDateTime(jsonParser.getString("StartDateTime"));
		setBigTitle(jsonParser.getString("BigTitle"));
		setSmallTitle(jsonParser.getString("SmallTitle"));
		setIsCountDown(jsonParser.getInt("IsCountDown"));
		setIsChildProduct(jsonParser.getInt("IsChildProduct"));
		setTotalCount(jsonParser.getInt("TotalCount"));
		// A fresh, empty element object is passed to getList together with the key, and the
		// returned list is stored as is.
		setHomePageFlowProductConfigModels(jsonParser.getList("HomePageFlowProductConfigModels", new HomePageFlowProductConfigModels()));
	}


	public String getStartDateTime() {
		return StartDateTime;
	}


	public void setStartDateTime(String startDateTime) {
		StartDateTime = startDateTime;
	}


	public String getEndDateTime() {
		return EndDateTime;
	}


	public void setEndDateTime(String endDateTime) {
		EndDateTime = endDateTime;
	}


	public int getId() {
		return Id;
	}


	public void setId(int id) {
		Id = id;
	}


	public String getTitle() {
		return Title;
	}


	public void setTitle(String title) {
		Title = title;
	}


	public String getBgImageUrl() {
		return BgImageUrl;
	}


	public void setBgImageUrl(String bgImageUrl) {
		BgImageUrl = bgImageUrl;
	}


	public String getLinkUrl() {
		return LinkUrl;
	}


	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}


	public String getUriCount() {
		return UriCount;
	}


	public void setUriCount(String uriCount) {
		UriCount = uriCount;
	}


	public int getIsCountDown() {
		return IsCountDown;
	}


	public void setIsCountDown(int isCountDown) {
		IsCountDown = isCountDown;
	}


	public int getIsChildProduct() {
		return IsChildProduct;
	}


	public void setIsChildProduct(int isChildProduct) {
		IsChildProduct = isChildProduct;
	}


	public int getTotalCount() {
		return TotalCount;
	}


	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}
	
	public String getBigTitle() {
		return BigTitle;
	}


	public void setBigTitle(String bigTitle) {
		BigTitle = bigTitle;
	}


	public String getSmallTitle() {
		return SmallTitle;
	}


	public void setSmallTitle(String smallTitle) {
		SmallTitle = smallTitle;
	}


	public List<HomePageFlowProductConfigModels> getHomePageFlowProductConfigModels() {
		return HomePageFlowProductConfigModels;
	}


	/**
	 * Keeps the caller's list reference rather than a copy, so later edits to that list show
	 * through the getter.
	 */
	public void setHomePageFlowProductConfigModels(
			List<HomePageFlowProductConfigModels> homePageFlowProductConfigModels) {
		HomePageFlowProductConfigModels = homePageFlowProductConfigModels;
	}

	
}
