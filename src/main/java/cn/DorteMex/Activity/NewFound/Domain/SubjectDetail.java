/*
 * Models one topic entry of the discovery feed, filled from a JSON record by praseFromJson.
 * praseFromJson copies keys into fields, parses the CategoryTags string into a list and builds a
 * nested SubjectContent from the SubjectContent key. getCategoryTags does not return the stored
 * list; it builds a new list of at most three tags that are marked for display and have a value.
 * toString prints every field, including the raw stored tag list rather than the filtered one.
 */
package cn.DorteMex.Activity.NewFound.Domain;

import cn.DorteMex.Activity.Found.domain.CategoryTags;
import android.text.TextUtils;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现 专题
 */
public class SubjectDetail implements ListItem {

	private String AnnotationTime; // 标注时间

	private int PKID; // 展示编号
	private String Image; // 展示图片
	private String SmallImage; // 缩略列表图片
	private String SmallTitle; // 展示小标题
	private String BigTitle; // 展示大标题
	private String TitleColor; // 标题背景色
	private String Brief; // 文字简介
	private String ContentUrl; // （视频、图集）正文链接
	private String Source;// 素材来源
	private String ArticleBanner; // 文章专题Banner
	private String PublishDateTime; // 发布时间
	private int ClickCount; // 点击数
	private String RedirectUrl;// 跳转链接
	/**
	 * This field has the same name as its type, so where a plain name is read as a value, such as
	 * CategoryTags.size(), it means this field, while List<CategoryTags> and new CategoryTags()
	 * still mean the type; the same holds for SubjectContent below.
	 */
	private List<CategoryTags> CategoryTags; // 车型标签
	/**
	 * Kept as a string here, while SubjectContent keeps its CommentTimes as an int.
	 */
	private String CommentTimes; // 晒单数量
	private int Vote; // 投票数
	private boolean VoteState; // 是否可投票（当天也算投票结束）
	private int Type; // WeBanner活动发现模块 顶部 0=无跳转 1=预约 2优惠券 3投票（该状态时SubjectContent有数据）

	private SubjectContent SubjectContent; // 投票选项信息（主题信息）

	/**
	 * Returns a new, unfilled SubjectDetail, so any instance can stand in as the prototype passed
	 * to JsonHelper.
	 */
	@Override
	public SubjectDetail newObject() {
		return new SubjectDetail();
	}

	/**
	 * Reads the flat keys first, then the tag string, then the vote fields, and last the nested
	 * SubjectContent record, which goes to getObject with a fresh SubjectContent as the prototype.
	 */
	@Override
	public void praseFromJson(JsonHelper reader) {
		setPKID(reader.getInt("PKID"));
		setImage(reader.getString("Image"));
		setSmallImage(reader.getString("SmallImage"));
		setSmallTitle(reader.getString("SmallTitle"));
		setBigTitle(reader.getString("BigTitle"));
		setTitleColor(reader.getString("TitleColor"));
		setBrief(reader.getString("Brief"));
		setContentUrl(reader.getString("ContentUrl"));
		setSource(reader.getString("Source"));
		setArticleBanner(reader.getString("ArticleBanner"));
		setPublishDateTime(reader.getString("PublishDateTime"));
		setClickCount(reader.getInt("ClickCount"));
		setRedirectUrl(reader.getString("RedirectUrl"));
		// The tag array comes back as a string and is wrapped under a "CategoryTags" key so
		// JsonHelper.getList can parse it; empty or unparsable input sets the tags to null.
		String categoryTags = reader.getString("CategoryTags");
		if (categoryTags != null && categoryTags.length() != 0) {
			categoryTags = "{\"CategoryTags\":" + categoryTags + "}";
			try {
				JSONObject jsonObject = new JSONObject(categoryTags);
				JsonHelper result = new JsonHelper(jsonObject);
				setCategoryTags(result.getList("CategoryTags", new CategoryTags()));
			} catch (JSONException e) {
				e.printStackTrace();
				setCategoryTags(null);
			}
		} else {
			setCategoryTags(null);
		}
		setCommentTimes(reader.getString("CommentTimes"));
		setVote(reader.getInt("Vote"));
		setAnnotationTime(reader.getString("AnnotationTime"));
		setVoteState(reader.getBoolean("VoteState"));
		// Per the field note only type 3 carries SubjectContent data, but the nested key is read
		// below for every type.
		setType(reader.getInt("Type"));
		setSubjectContent(reader.getObject("SubjectContent", new SubjectContent()));

	}

	public void setPKID(int pKID) {
		PKID = pKID;
	}

	public void setImage(String image) {
		Image = image;
	}

	public void setSmallImage(String smallImage) {
		SmallImage = smallImage;
	}

	public void setSmallTitle(String smallTitle) {
		SmallTitle = smallTitle;
	}

	public void setBigTitle(String bigTitle) {
		BigTitle = bigTitle;
	}

	public void setTitleColor(String titleColor) {
		TitleColor = titleColor;
	}

	public void setBrief(String brief) {
		Brief = brief;
	}

	public void setContentUrl(String contentUrl) {
		ContentUrl = contentUrl;
	}

	public void setSource(String source) {
		Source = source;
	}

	public void setArticleBanner(String articleBanner) {
		ArticleBanner = articleBanner;
	}

	public void setPublishDateTime(String publishDateTime) {
		PublishDateTime = publishDateTime;
	}

	public void setClickCount(int clickCount) {
		ClickCount = clickCount;
	}

	public void setRedirectUrl(String redirectUrl) {
		RedirectUrl = redirectUrl;
	}

	public void setCategoryTags(List<CategoryTags> categoryTags) {
		CategoryTags = categoryTags;
	}

	public void setCommentTimes(String commentTimes) {
		CommentTimes = commentTimes;
	}

	public void setVote(int vote) {
		Vote = vote;
	}

	public void setAnnotationTime(String annotationTime) {
		AnnotationTime = annotationTime;
	}

	public void setVoteState(boolean voteState) {
		VoteState = voteState;
	}

	public void setType(int type) {
		Type = type;
	}

	public void setSubjectContent(SubjectContent subjectContent) {
		SubjectContent = subjectContent;
	}

	public int getPKID() {
		return PKID;
	}

	public String getImage() {
		return Image;
	}

	public String getSmallImage() {
		return SmallImage;
	}

	public String getSmallTitle() {
		return SmallTitle;
	}

	public String getBigTitle() {
		return BigTitle;
	}

	public String getTitleColor() {
		return TitleColor;
	}

	public String getBrief() {
		return Brief;
	}

	public String getContentUrl() {
		return ContentUrl;
	}

	public String getSource() {
		return Source;
	}

	public String getArticleBanner() {
		return ArticleBanner;
	}

	public String getPublishDateTime() {
		return PublishDateTime;
	}

	public int getClickCount() {
		return ClickCount;
	}

	public String getRedirectUrl() {
		return RedirectUrl;
	}

	/**
	 * Returns null only when no list was stored. Otherwise it returns a new list, possibly empty,
	 * holding the first three tags whose Isshow is "1" and whose value is non-empty, in stored
	 * order, and stops scanning once j reaches 3. Example: five tags with Isshow 1,0,1,1,1, all
	 * with values, give the first, third and fourth tags.
	 */
	public List<CategoryTags> getCategoryTags() {
		if(CategoryTags !=null){
			List<CategoryTags> result = new ArrayList<>();
			for(int i=0,j=0;i < CategoryTags.size();i++){
				CategoryTags categoryTag = CategoryTags.get(i);
				// Calling equals on the literal keeps a null Isshow from throwing;
				// TextUtils.isEmpty rejects both a null and an empty value.
				if("1".equals(categoryTag.getIsshow()) && !TextUtils.isEmpty(categoryTag.getValue())){
					result.add(categoryTag);
					j++;
					if(j==3){
						return result;
					}
				}
			}
			return result;
		}else{
			return null;
		}
	}

	public String getCommentTimes() {
		return CommentTimes;
	}

	public int getVote() {
		return Vote;
	}

	public String getAnnotationTime() {
		return AnnotationTime;
	}

	public boolean isVoteState() {
		return VoteState;
	}

	public int getType() {
		return Type;
	}

	public SubjectContent getSubjectContent() {
		return SubjectContent;
	}
	/**
	 * CategoryTags is printed straight from the field, so every stored tag shows, unfiltered;
	 * SubjectContent is printed with Object's default toString because that class does not
	 * override it.
	 */
	@Override
	public String toString() {
		return "SubjectDetail{" +
				"AnnotationTime='" + AnnotationTime + '\'' +
				", PKID=" + PKID +
				", Image='" + Image + '\'' +
				", SmallImage='" + SmallImage + '\'' +
				", SmallTitle='" + SmallTitle + '\'' +
				", BigTitle='" + BigTitle + '\'' +
				", TitleColor='" + TitleColor + '\'' +
				", Brief='" + Brief + '\'' +
				", ContentUrl='" + ContentUrl + '\'' +
				", Source='" + Source + '\'' +
				", ArticleBanner='" + ArticleBanner + '\'' +
				", PublishDateTime='" + PublishDateTime + '\'' +
				", ClickCount=" + ClickCount +
				", RedirectUrl='" + RedirectUrl + '\'' +
				", CategoryTags=" + CategoryTags +
				", CommentTimes='" + CommentTimes + '\'' +
				", Vote=" + Vote +
				", VoteState=" + VoteState +
				", Type=" + Type +
				", SubjectContent=" + SubjectContent +
				'}';
	}

}
