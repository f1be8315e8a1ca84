/*
 * Turns one feed entry's JSON into fields through praseFromJson and hands them to display code
 * through getters. Most keys go straight to a setter of the same name, but a few land elsewhere:
 * "PublishNewDateTime" feeds publishNewTime, "CommentImage" feeds answerImage, "UserIdentity"
 * feeds indentity and "Image" feeds questionImages. The two nested arrays, ShowImages and
 * CategoryTags, are rewrapped into small JSON objects so that JsonHelper can build typed lists
 * from them. A few getters derive values: getPraiseString abbreviates the praise count, and
 * getCategoryTags and getCategoryTag filter the stored tags down to visible ones.
 */
package cn.DorteMex.Activity.Found.domain;

import android.text.TextUtils;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.DorteMex.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One feed entry, which may be an article, a question or an answer; praseFromJson fills the fields
 * that apply. Any key absent from the JSON is left to JsonHelper's default for that type.
 */
public class TimeLine implements ListItem {
	/**
	 * 分享数
	 */
	private int shareCount;
	/**
	 * 文章ID
	 */
	private int PKID;
	/**
	 * 用户头像
	 */
	private String UserHead;
	/**
	 * 车形象图片组 详见ShowImages对象
	 */
	private List<Images> ShowImage;
	/**
	 * 车型
	 */
	private String vehicle;
	/**
	 * 发布新闻时间
	 */
	private String publishNewTime;
	/**
	 * 回答ID
	 */
	private int AnswerId;
	/**
	 * 回答内容
	 */
	private String AnswerContent;

	/**
	 * 0-通告，1-新闻，2-论坛
	 */
	private int Type;
	/**
	 * 内容链接地址
	 */
	private String ContentUrl;
	/**
	 * 显示类型【1-有图片；2-纯文本】
	 */
	private int ShowType;
	/**
	 * 图片数量
	 */
	private int imagesCount;
	/**
	 * 文章标题
	 */
	private String SmallTitle;
	/**
	 * 赞的数量
	 */
	private int Praise;
	/**
	 * 评论数
	 */	
	private int CommentTimes;
	/**
	 * 参加活动总数
	 */	
	private int VoteNum; 
	/**
	 * 大标题
	 */
	private String BigTitle;
	/**
	 * 车型id
	 */
	private int vehicleTagId;
	/**
	 * 问句内容
	 */
	private String Content;
	 /**
		 * 汽车标签
		 */
		private List<CategoryTags> CategoryTags;
		//小图
		private String smallImage;
		//个数
		private int AttentionCount;
		//用户名
		private String userName;
		//用户标识
		private int indentity;
		//回复时间 
		private String OperateTime;
		//分类名字
		private String CategoryName;
		//分类ID
		private int CategoryId;
		/**
		 * 摘要
		 */
		private String Brief;
		/**
		 * 分类图标
		 */
		private String CategoryImage;
		/**
		 * 评论图片
		 */
		private String answerImage;
		/**
		 * 第一个关注的用户ID
		 */
		private String FirstAttentionUserId;
		/**
		 * 用户关注的ID
		 */
		private String AttentionUserIds;
		/**
		 * 用户关注的头像
		 */
		private String AttentionUserHead;
		/**
		 * 用户关注的用户名
		 */
		private String AttentionUserNames;
		/**
		 * 点击数
		 */
		private int ClickCount;
		/**
		 *  问题状态
		 */
		private int questionStatus;
		/** 问题图片集合*/
        private List<String> questionImages;
        /**文章显示模式**/
        private String ArticleShowMode;
        
	/**
	 * Kept as the raw string from the "ArticleShowMode" key, with no parsing or checks.
	 */
	public String getArticleShowMode() {
			return ArticleShowMode;
		}

		public void setArticleShowMode(String articleShowMode) {
			ArticleShowMode = articleShowMode;
		}

	/**
	 * 的到对象
	 */
	@Override
	public TimeLine newObject() {
		// Returns a new empty entry rather than this one, so parsed objects are never shared.
		return new TimeLine();
	}

	/** 解析数据 */
	@Override
	public void praseFromJson(JsonHelper json) {
		// Each setter only assigns its own field, so the order of these calls does not matter. The
		// one exception is the local webJson, which is reused for ShowImages and then for
		// CategoryTags.
		setPKID(json.getInt("PKID"));
		setUserHead(json.getString("UserHead"));
		setVehicleTagId(json.getInt("VehicleTagId"));
		setPublishNewTime(json.getString("PublishNewDateTime"));
		setVehicle(json.getString("Vehicle"));
		setContent(json.getString("Content"));
		setSmallTitle(json.getString("SmallTitle"));
		setBigTitle(json.getString("BigTitle"));
		// 图片信息
		String webJson = json.getString("ShowImages");
		// The raw array text is wrapped as {"ShowImages": ...} so that a new JSONObject and
		// JsonHelper can read it with getList into Images objects. Null or empty text stores null,
		// not an empty list.
		if (webJson != null && webJson.length() != 0) {
			webJson = "{\"ShowImages\":" + webJson + "}";
			try {
				JSONObject json2 = new JSONObject(webJson);
				JsonHelper util = new JsonHelper(json2);
				setShowImage(util.getList("ShowImages", new Images()));
			} catch (JSONException e) {
				// Malformed image text is logged and ShowImage is set to null, letting the rest of
				// the entry parse.
				LogUtil.log(">>> " + e.getMessage());
				setShowImage(null);
			}
		} else {
			setShowImage(null);
		}
		setShowType(json.getInt("ShowType"));
		// ImagesCount is read from its own key and not derived from the size of ShowImage, so the
		// two values can differ.
		setImagesCount(json.getInt("ImagesCount"));
		setAnswerContent(json.getString("AnswerContent"));
		setShareCount(json.getInt("ShareCount"));
		setAnswerId(json.getInt("AnswerId"));
		setPraise(json.getInt("Praise"));		
		setCommentTimes(json.getInt("CommentTimes"));
		setOperateTime(json.getString("OperateTime"));
		setQuestionStatus(json.getInt("QuestionStatus"));
		setAttentionCount(json.getInt("AttentionCount"));
		setSmallImage(json.getString("SmallImage"));
		setAttentionUserIds(json.getString("AttentionUserIds"));
		setClickCount(json.getInt("ClickCount"));
		setType(json.getInt("Type"));
		setContentUrl(json.getString("ContentUrl"));
		setVoteNum(json.getInt("VoteNum"));
		setBrief(json.getString("Brief"));
		setCategoryImage(json.getString("CategoryImage"));
		// 标签信息
		webJson = json.getString("CategoryTags");
		// Uses the same wrapping as ShowImages to produce CategoryTags objects, storing null for
		// empty or malformed text. The stored list is unfiltered; the visibility filter runs only
		// in the getters.
		if (webJson != null && webJson.length() != 0) {
			webJson = "{\"CategoryTags\":" + webJson + "}";
			try {
				JSONObject json2 = new JSONObject(webJson);
				JsonHelper util = new JsonHelper(json2);
				setCategoryTags(util.getList("CategoryTags", new CategoryTags()));
			} catch (JSONException e) {
				LogUtil.log(">>> " + e.getMessage());
				setCategoryTags(null);
			}
		} else {
			setCategoryTags(null);
		}
		setAttentionUserNames(json.getString("AttentionUserNames"));
		setAttentionUserHead(json.getString("AttentionUserHead"));
		// The "UserIdentity" key fills the field spelled indentity.
		setIndentity(json.getInt("UserIdentity"));
		setCategoryName(json.getString("CategoryName"));
		setCategoryId(json.getInt("CategoryId"));
		setFirstAttentionUserId(json.getString("FirstAttentionUserId"));
		// The answer image comes from the "CommentImage" key.
		setAnswerImage(json.getString("CommentImage"));
		setArticleShowMode(json.getString("ArticleShowMode"));
		setUserName(json.getString("UserName"));
		// Question images come from the "Image" key, read as a list of strings through
		// getStringList.
		setQuestionImages(json.getStringList("Image"));
	}
	///////////////////////////////////////////////////////////////////////////
	// getter
	///////////////////////////////////////////////////////////////////////////
	public int getVoteNum() {
		return VoteNum;
	}

	public String getUserHead() {
		return UserHead;
	}

	public List<Images> getShowImage() {
		return ShowImage;
	}

	public String getVehicle() {
		return vehicle;
	}

	public String getPublishNewTime() {
		return publishNewTime;
	}

	public int getImagesCount() {
		return imagesCount;
	}

	public String getSmallTitle() {
		return SmallTitle;
	}

	public int getPraise() {
		return Praise;
	}

	public int getCommentTimes() {
		return CommentTimes;
	}

	public String getBigTitle() {
		return BigTitle;
	}

	public int getVehicleTagId() {
		return vehicleTagId;
	}

	public String getContent() {
		return Content;
	}

	public int getPKID() {
		return PKID;
	}

	public int getShareCount() {
		return shareCount;
	}

	public int getAnswerId() {
		return AnswerId;
	}
    /**
     * 问题图片集合
     * @param questionImages
     */
    public void setQuestionImages(List<String> questionImages) {
        this.questionImages = questionImages;
    }

    public List<String> getQuestionImages(){

        return questionImages;
    }
	/**
	 * 取得显示类型
	 * 
	 * @return 通告显示图片(1有图2无图)
	 */
	public int getShowType() {
		return ShowType;
	}

	/**
	 * Abbreviates by truncation, as in SubjectContent.getPraise: 25890 gives "2.5w", 1234 gives
	 * "1.2k", and 999 stays "999".
	 */
	public String getPraiseString() {
		String praistr = "" + Praise;
		if (Praise >= 10000) {
			praistr = (Praise / 10000) + "." + ((Praise % 10000) / 1000) + "w";
		} else if (Praise >= 1000) {
			praistr = (Praise / 1000) + "." + ((Praise % 1000) / 100) + "k";
		}
		return praistr;
	}
	
	public int getCategoryId() {
		return CategoryId;
	}

	public String getSmallImage() {
		return smallImage;
	}

	public int getAttentionCount() {
		return AttentionCount;
	}

	public String getUserName() {
		return userName;
	}

	public int getIndentity() {
		return indentity;
	}

	public String getOperateTime() {
		return OperateTime;
	}

	public String getCategoryName() {
		return CategoryName;
	}

	public int getQuestionStatus() {
		return questionStatus;
	}

    public List<CategoryTags> getCategoryTags() {
        // A null or empty stored list gives null, but a non-empty list in which no tag qualifies
        // gives an empty list, so callers have to handle both results.
        if (null != CategoryTags && CategoryTags.size() > 0){
            List<CategoryTags> list = new ArrayList<CategoryTags>();
            int nums = 0;
            for (int i = 0; i < CategoryTags.size(); i++ ){
                CategoryTags tags = CategoryTags.get(i);
                // A tag qualifies only if getIsshow() is exactly "1" and its value is non-empty.
                if ("1".equals(tags.getIsshow()) && !TextUtils.isEmpty(tags.getValue())){
                    list.add(tags);
                    nums++;
                }
                // Stops at the third match. For tags [shown, hidden, shown, shown, shown], the
                // result holds the first, third and fourth, and the fifth is never examined.
                if (nums == 3){
                    return list;
                }
            }
            return list;
        }
        return null;
    }

    public int getClickCount() {
		return ClickCount;
	}
	
	public String getAttentionUserIds() {
		return AttentionUserIds;
	}

	public String getAttentionUserHead() {
		return AttentionUserHead;
	}

	public String getAttentionUserNames() {
		return AttentionUserNames;
	}

	public String getFirstAttentionUserId() {
		return FirstAttentionUserId;
	}

	public String getAnswerContent() {
		return AnswerContent;
	}

	public String getBrief() {
		return Brief;
	}

	public String getCategoryImage() {
		return CategoryImage;
	}

	public int getType() {
		return Type;
	}

	public String getContentUrl() {
		return ContentUrl;
	}

	public String getAnswerImage() {
		return answerImage;
	}

	public CategoryTags getCategoryTag() {
		// Unlike getCategoryTags, this returns null both when no tags are stored and when none
		// qualify.
		if (null == CategoryTags || CategoryTags.size() <= 0){
			return null;	
		}
		for (int i = 0; i < CategoryTags.size(); i++ ){
            CategoryTags tags = CategoryTags.get(i);
            // Applies the same rule as getCategoryTags, so when that list is non-empty, the tag
            // returned here is its first element.
            if ("1".equals(tags.getIsshow()) && !TextUtils.isEmpty(tags.getValue())){
                return tags;
            }
        }
		return null;
	}

	///////////////////////////////////////////////////////////////////////////
	// setter
	///////////////////////////////////////////////////////////////////////////

	public void setVoteNum(int voteNum) {
		VoteNum = voteNum;
	}

	public void setUserHead(String userHead) {
		UserHead = userHead;
	}

	public void setShowImage(List<Images> showImage) {
		ShowImage = showImage;
	}

	public void setVehicle(String vehicle) {
		this.vehicle = vehicle;
	}

	public void setPublishNewTime(String publishNewTime) {
		this.publishNewTime = publishNewTime;
	}

	public void setImagesCount(int imagesCount) {
		this.imagesCount = imagesCount;
	}

	public void setSmallTitle(String smallTitle) {
		SmallTitle = smallTitle;
	}

	public void setPraise(int praise) {
		Praise = praise;
	}

	public void setCommentTimes(int commentTimes) {
		CommentTimes = commentTimes;
	}

	public void setBigTitle(String bigTitle) {
		BigTitle = bigTitle;
	}

	public void setVehicleTagId(int vehicleTagId) {
		this.vehicleTagId = vehicleTagId;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setPKID(int pKID) {
		PKID = pKID;
	}

	public void setAnswerId(int answerId) {
		AnswerId = answerId;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	/**
	 * 设置显示类型
	 * 
	 * @param showType
	 */
	public void setShowType(int showType) {
		ShowType = showType;
	}
	public void setCategoryId(int categoryId) {
		CategoryId = categoryId;
	}
	
	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}

	public void setAttentionCount(int attentionCount) {
		AttentionCount = attentionCount;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setIndentity(int indentity) {
		this.indentity = indentity;
	}

	public void setOperateTime(String operateTime) {
		OperateTime = operateTime;
	}

	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}

	public void setQuestionStatus(int questionStatus) {
		this.questionStatus = questionStatus;
	}

    public void setCategoryTags(List<CategoryTags> categoryTags) {
        CategoryTags = categoryTags;
    }

    public void setClickCount(int clickCount) {
		this.ClickCount = clickCount;
	}

	public void setAttentionUserIds(String attentionUserIds) {
		this.AttentionUserIds = attentionUserIds;
	}

	public void setAttentionUserHead(String attentionUserHead) {
		this.AttentionUserHead = attentionUserHead;
	}

	public void setAttentionUserNames(String attentionUserNames) {
		this.AttentionUserNames = attentionUserNames;
	}

	public void setFirstAttentionUserId(String firstAttentionUserId) {
		this.FirstAttentionUserId = firstAttentionUserId;
	}

	public void setAnswerContent(String value) {
		this.AnswerContent = value;
	}

	public void setBrief(String value) {
		this.Brief = value;
	}

	public void setCategoryImage(String value) {
		this.CategoryImage = value;
	}

	public void setType(int value) {
		this.Type = value;
	}

	public void setContentUrl(String value) {
		this.ContentUrl = value;
	}

	public void setAnswerImage(String value) {
		this.answerImage = value;
	}

}
