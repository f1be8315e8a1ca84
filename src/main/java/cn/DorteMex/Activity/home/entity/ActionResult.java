/*
 * Holds one activity entry entirely as strings: main and sub titles with their text and highlight
 * colours, image, file and link addresses, an id and a sort key. It has no parsing of its own and
 * is Serializable, and ActionResults carries a list of these.
 */
package cn.DorteMex.Activity.home.entity;

import java.io.Serializable;

public class ActionResult implements Serializable{

	/**
	 * Field names keep their capital first letters, so a mapper that works from field names, such
	 * as Gson, reads and writes keys like MainTitle and Pkid.
	 */
	private String FileUrl;
	private String ImageUrl;
	private String MainHighlightColor;
	private String MainTitle;
	private String MainTitleColor;
	private String Pkid;
	/**
	 * Sort is a String, not a number, so ordering by it as text puts "10" before "9".
	 */
	private String Sort;
	private String SubHighlightColor;
	private String SubTitle;
	private String SubTitleColor;
	private String Url;

	public String getFileUrl() {
		return FileUrl;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public String getMainHighlightColor() {
		return MainHighlightColor;
	}

	public String getMainTitle() {
		return MainTitle;
	}

	public String getMainTitleColor() {
		return MainTitleColor;
	}

	public String getPkid() {
		return Pkid;
	}

	public String getSort() {
		return Sort;
	}

	public String getSubHighlightColor() {
		return SubHighlightColor;
	}

	public String getSubTitle() {
		return SubTitle;
	}

	public String getSubTitleColor() {
		return SubTitleColor;
	}

	public String getUrl() {
		return Url;
	}

	public void setFileUrl(String fileUrl) {
		FileUrl = fileUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public void setMainHighlightColor(String mainHighlightColor) {
		MainHighlightColor = mainHighlightColor;
	}

	public void setMainTitle(String mainTitle) {
		MainTitle = mainTitle;
	}

	public void setMainTitleColor(String mainTitleColor) {
		MainTitleColor = mainTitleColor;
	}

	public void setPkid(String pkid) {
		Pkid = pkid;
	}

	public void setSort(String sort) {
		Sort = sort;
	}

	public void setSubHighlightColor(String subHighlightColor) {
		SubHighlightColor = subHighlightColor;
	}

	public void setSubTitle(String subTitle) {
		SubTitle = subTitle;
	}

	public void setSubTitleColor(String subTitleColor) {
		SubTitleColor = subTitleColor;
	}

	public void setUrl(String url) {
		Url = url;
	}

	
}
