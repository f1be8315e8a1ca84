/*
 * Models one timeline entry of the discovery feed, filled from a JSON record by praseFromJson. Two
 * list keys, ShowImages and CategoryTags, arrive as JSON array strings; each is wrapped in an
 * object under its own key so JsonHelper.getList can parse it into an Images or CategoryTags list.
 * Some JSON keys differ from the field names: ShowImages feeds ShowImage, UserIdentity feeds
 * indentity and CommentImage feeds answerImage. The tag accessors filter the stored list for
 * display instead of returning it, and getPraiseString shortens the like count.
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
 * 发现 时间线
 */
public class TimeLine implements ListItem {

	private String userName;// 用户名称
	private String ArticleShowMode; // 文章展示方式 0图集，1视频
	/**
	 * Filled from the CommentImage key, not from a key named after this field.
	 */
	private String answerImage; // (备注：该字段只有标注索引接口返回)AnswerId=0时的晒单图片
	private String FirstAttentionUserId; // 标注文章时候，点击该字段的用户Id，PKId=0时取此用户信息替换其他参数
	private int CategoryId; // 专题编号
	private String CategoryName; // 专题名称
	private String UserHead; // 头像
	/**
	 * Spelled indentity here and filled from the UserIdentity key.
	 */
	private int indentity;// 身份
	private String AttentionUserHead;// 标注人头像
	private String AttentionUserNames;// 标注人
	private String CategoryImage;// 标注专题图
	private String Brief;// 标注简介，此字段和CategoryImage合起来代表整体专题信息，标注专题为0则不用显示
	private String ContentUrl;// 文章链接
	private int VoteNum;// 投票数
	private int PKID; // 视频文章编号（正式号）
	private String Content; // 文章主要内容
	private String SmallTitle; // 文章小标题
	private String BigTitle; // 文章大标题
	/**
	 * Filled from the ShowImages key (plural); null when that key is empty or does not parse,
	 * never an empty list from that path.
	 */
	private List<Images> ShowImage; // 图片集合
	private int ShowType; // 机型展示方式 1长图，2小图一排3个，3小图一排4个
	private String AnswerContent; // 晒单内容
	private int AnswerId; // 晒单回复Id
	private int Praise; // 点赞数
	private int CommentTimes;
	private String OperateTime;
	private int AttentionCount; // 标注数
	/**
	 * Kept as one comma-separated string; nothing in this class splits it.
	 */
	private String AttentionUserIds; // 所有标注用户Id逗号分隔
	private List<CategoryTags> CategoryTags; // 车型标签
	private int ClickCount;// 点击数
	private int Type;// 类型 1、视频 2、晒单

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public String getArticleShowMode() {
		return ArticleShowMode;
	}
	// 0图集，1视频
	public void setArticleShowMode(String articleShowMode) {
		ArticleShowMode = articleShowMode;
	}

	public void setAnswerImage(String answerImage) {
		this.answerImage = answerImage;
	}

	public String getAnswerImage() {
		return answerImage;
	}

	public String getFirstAttentionUserId() {
		return FirstAttentionUserId;
	}

	public void setFirstAttentionUserId(String firstAttentionUserId) {
		FirstAttentionUserId = firstAttentionUserId;
	}

	public int getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(int categoryId) {
		CategoryId = categoryId;
	}

	public String getCategoryName() {
		return CategoryName;
	}

	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}

	public String getUserHead() {
		return UserHead;
	}

	public void setUserHead(String userHead) {
		UserHead = userHead;
	}

	public int getIndentity() {
		return indentity;
	}

	public void setIndentity(int indentity) {
		this.indentity = indentity;
	}

	public String getAttentionUserHead() {
		return AttentionUserHead;
	}

	public void setAttentionUserHead(String attentionUserHead) {
		AttentionUserHead = attentionUserHead;
	}

	public String getAttentionUserNames() {
		return AttentionUserNames;
	}

	public void setAttentionUserNames(String attentionUserNames) {
		AttentionUserNames = attentionUserNames;
	}

	public String getCategoryImage() {
		return CategoryImage;
	}

	public void setCategoryImage(String categoryImage) {
		CategoryImage = categoryImage;
	}

	public String getBrief() {
		return Brief;
	}

	public void setBrief(String brief) {
		Brief = brief;
	}

	public String getContentUrl() {
		return ContentUrl;
	}

	public void setContentUrl(String contentUrl) {
		ContentUrl = contentUrl;
	}

	public int getVoteNum() {
		return VoteNum;
	}

	public void setVoteNum(int voteNum) {
		VoteNum = voteNum;
	}

	public int getPKID() {
		return PKID;
	}

	public void setPKID(int pKID) {
		PKID = pKID;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getSmallTitle() {
		return SmallTitle;
	}

	public void setSmallTitle(String smallTitle) {
		SmallTitle = smallTitle;
	}

	public String getBigTitle() {
		return BigTitle;
	}

	public void setBigTitle(String bigTitle) {
		BigTitle = bigTitle;
	}

	public List<Images> getShowImage() {
		return ShowImage;
	}

	public void setShowImage(List<Images> showImage) {
		ShowImage = showImage;
	}

	public int getShowType() {
		return ShowType;
	}

	public void setShowType(int showType) {
		ShowType = showType;
	}

	public String getAnswerContent() {
		return AnswerContent;
	}

	public void setAnswerContent(String answerContent) {
		AnswerContent = answerContent;
	}

	public int getAnswerId() {
		return AnswerId;
	}

	public void setAnswerId(int answerId) {
		AnswerId = answerId;
	}

	public int getPraise() {
		return Praise;
	}

	/**
	 * Uses the same truncating format as SubjectContent.getPraise: 23456 gives 23456/10000 = 2 and
	 * 3456/1000 = 3, so "2.3w"; 4321 gives "4.3k"; values below 1000 come back as is.
	 */
	public String getPraiseString() {
		String praiseNum = Praise + "";
		if (Praise >= 10000) {
			praiseNum = Praise / 10000 + "." + (Praise % 10000) / 1000 + "w";
		} else if (Praise >= 1000) {
			praiseNum = Praise / 1000 + "." + (Praise % 1000) / 100 + "k";
		}
		return praiseNum;
	}

	public void setPraise(int praise) {
		Praise = praise;
	}

	public int getCommentTimes() {
		return CommentTimes;
	}

	public void setCommentTimes(int commentTimes) {
		CommentTimes = commentTimes;
	}

	public String getOperateTime() {
		return OperateTime;
	}

	public void setOperateTime(String operateTime) {
		OperateTime = operateTime;
	}
	
	public int getAttentionCount() {
		return AttentionCount;
	}

	public void setAttentionCount(int attentionCount) {
		AttentionCount = attentionCount;
	}

	public String getAttentionUserIds() {
		return AttentionUserIds;
	}

	public void setAttentionUserIds(String attentionUserIds) {
		AttentionUserIds = attentionUserIds;
	}

	/**
	 * Returns the first tag whose Isshow is "1" and whose value is non-empty, or null when the
	 * list is null, empty or holds no such tag.
	 */
	public CategoryTags getCategoryTag() {
		if(CategoryTags !=null && CategoryTags.size() >0 ){
			for(int i=0;i < CategoryTags.size();i++){
				CategoryTags categoryTag = CategoryTags.get(i);
				if("1".equals(categoryTag.getIsshow()) && !TextUtils.isEmpty(categoryTag.getValue())){
					return categoryTag;
				}
			}
			return null;
		}else{
			return null;
		}
	}

	/**
	 * Collects up to three qualifying tags, in stored order, into a new list. A null or empty
	 * stored list returns null, but a non-empty list with no qualifying tag returns an empty list,
	 * so callers must handle both. Example: Isshow values 0,1,1,1,1 give the second, third and
	 * fourth tags.
	 */
	public List<CategoryTags> getCategoryTags() {
		if(CategoryTags !=null && CategoryTags.size() >0 ){
			List<CategoryTags> result = new ArrayList<>();
			for(int i=0,j=0;i < CategoryTags.size();i++){
				CategoryTags categoryTag = CategoryTags.get(i);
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

	public void setCategoryTags(List<CategoryTags> categoryTags) {
		CategoryTags = categoryTags;
	}

	public int getClickCount() {
		return ClickCount;
	}

	public void setClickCount(int clickCount) {
		ClickCount = clickCount;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	/**
	 * Returns a new, unfilled TimeLine so any instance can serve as the prototype handed to
	 * JsonHelper.
	 */
	@Override
	public TimeLine newObject() {
		return new TimeLine();
	}

	/**
	 * Fills every field from one record; each setter only stores its argument, so the order of
	 * calls has no effect on the result.
	 */
	@Override
	public void praseFromJson(JsonHelper reader) {
		setPKID(reader.getInt("PKID"));
		setUserHead(reader.getString("UserHead"));
		setContent(reader.getString("Content"));
		setSmallTitle(reader.getString("SmallTitle"));
		setBigTitle(reader.getString("BigTitle"));
		// ShowImages holds a JSON array as text; wrapping it as {"ShowImages":[...]} gives getList
		// a key to read. A parse failure is printed and leaves ShowImage null, the same as an
		// empty value, so callers must expect null rather than an empty list.
		String showImages = reader.getString("ShowImages");
		if (showImages != null && showImages.length() != 0) {
			showImages = "{\"ShowImages\":" + showImages + "}";
			try {
				JSONObject jsonObject = new JSONObject(showImages);
				JsonHelper result = new JsonHelper(jsonObject);
				setShowImage(result.getList("ShowImages", new Images()));
			} catch (JSONException e) {
				e.printStackTrace();
				setShowImage(null);
			}
		} else {
			setShowImage(null);
		}
		setShowType(reader.getInt("ShowType"));
		setAnswerContent(reader.getString("AnswerContent"));
		setAnswerId(reader.getInt("AnswerId"));
		setPraise(reader.getInt("Praise"));
		setCommentTimes(reader.getInt("CommentTimes"));
		setOperateTime(reader.getString("OperateTime"));
		setAttentionCount(reader.getInt("AttentionCount"));
		setAttentionUserIds(reader.getString("AttentionUserIds"));
		setClickCount(reader.getInt("ClickCount"));
		setType(reader.getInt("Type"));
		setContentUrl(reader.getString("ContentUrl"));
		setVoteNum(reader.getInt("VoteNum"));
		setBrief(reader.getString("Brief"));
		setCategoryImage(reader.getString("CategoryImage"));
		// The tag string gets the same wrapping; empty or malformed tag text leaves CategoryTags
		// null, and both tag accessors then return null.
		String categoryTags = reader.getString("CategoryTags");
		if (categoryTags != null && categoryTags.length() != 0) {
			categoryTags = "{\"CategoryTags\":" + categoryTags + "}";
			try {
				JSONObject jsonObject = new JSONObject(categoryTags);
				JsonHelper result = new JsonHelper(jsonObject);
				if (result == null) {
					setCategoryTags(null);
				} else {
					setCategoryTags(result.getList("CategoryTags", new CategoryTags()));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				setCategoryTags(null);
			}
		} else {
			setCategoryTags(null);
		}
		setAttentionUserNames(reader.getString("AttentionUserNames"));
		setAttentionUserHead(reader.getString("AttentionUserHead"));
		setIndentity(reader.getInt("UserIdentity"));
		setCategoryName(reader.getString("CategoryName"));
		setCategoryId(reader.getInt("CategoryId"));
		setFirstAttentionUserId(reader.getString("FirstAttentionUserId"));
		setAnswerImage(reader.getString("CommentImage"));
		setArticleShowMode(reader.getString("ArticleShowMode"));
		setUserName(reader.getString("UserName"));
	}

}
