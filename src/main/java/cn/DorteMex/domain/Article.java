/*
 * Holds one article entry that praseFromJson fills from ten JSON keys with the same names as the
 * fields. Getters expose every field, but only four fields have setters. newObject returns a new
 * empty Article, not a copy of this one.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

public class Article implements ListItem {

	private String PKID;
	private String SmallTitle;
	private String TagName;
	private String Parameter;
	private String BigTitle;
	private int CommentNum;
	private String ArticleShowMode;
	private String ContentUrl;
	private String SmallImage;
	private String Brief;

	public String getPKID() {
		return PKID;
	}

	public String getParameter() {
		return Parameter;
	}

	public String getSmallTitle() {
		return SmallTitle;
	}

	public String getBigTitle() {
		return BigTitle;
	}

	public int getCommentNum() {
		return CommentNum;
	}

	public String getArticleShowMode() {
		return ArticleShowMode;
	}

	public String getContentUrl() {
		return ContentUrl;
	}

	public String getSmallImage() {
		return SmallImage;
	}

	public String getBrief() {
		return Brief;
	}

	public String getTagName() {
		return TagName;
	}

	@Override
	public void praseFromJson(JsonUtil jsonUtil) {
		setPKID(jsonUtil.getString("PKID"));
		setSmallTitle(jsonUtil.getString("SmallTitle"));
		setTagName(jsonUtil.getString("TagName"));
		setParameter(jsonUtil.getString("Parameter"));
		// From here the fields are assigned directly because they have no setters. Key strings
		// must match the JSON exactly, including case.
		BigTitle = jsonUtil.getString("BigTitle");
		// CommentNum is the only key read as an int; every other key is read as a string.
		CommentNum = jsonUtil.getInt("CommentNum");
		ArticleShowMode = jsonUtil.getString("ArticleShowMode");
		ContentUrl = jsonUtil.getString("ContentUrl");
		SmallImage = jsonUtil.getString("SmallImage");
		Brief = jsonUtil.getString("Brief");
	}

	public void setPKID(String pKID) {
		PKID = pKID;
	}

	public void setParameter(String parameter) {
		Parameter = parameter;
	}

	public void setSmallTitle(String smallTitle) {
		SmallTitle = smallTitle;
	}

	public void setTagName(String tagName) {
		TagName = tagName;
	}

	@Override
	public Article newObject() {
		return new Article();
	}

	@Override
	public String toString() {
		// Only the four fields that have setters appear in the text; the other six are left out.
		return "Article{" +
				"PKID='" + PKID + '\'' +
				", SmallTitle='" + SmallTitle + '\'' +
				", TagName='" + TagName + '\'' +
				", Parameter='" + Parameter + '\'' +
				'}';
	}
}
