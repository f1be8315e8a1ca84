/*
 * Holds one reply or question entry that praseFromJson fills from a JsonHelper and display code
 * then reads through getters. Parsing calls the setters key by key and turns the CategoryTags
 * value into a list of CategoryTags objects through a second JsonHelper. A few getters derive
 * display values instead of returning fields. The grade getters map a grade string to a drawable
 * resource id, getPraise abbreviates the praise count, and getQuestionStatusStr turns the status
 * code into a label. The state field is not part of parsing and changes only through setState.
 */
package cn.DorteMex.Activity.Found.domain;

import android.text.TextUtils;

import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.DorteMex.util.LogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题回复对象
 */
public class SubjectContent implements ListItem {
	/**
	 * 评论内容
	 */
	private String CommentContent;
	/**
	 * 用户图像
	 */
	private String UserHead;
	/**
	 * 用户等级
	 */
	private String UserGrade;
	/**
	 * 评论时间
	 */
	private String CommentTime;
	/**
	 * 车型
	 */
	private String Vehicle;
	/**
	 * 问题
	 */
	private String Question;
	// 呼叫ID
	private int ID;
	// 问题ID
	private int QuestionId;
	/**
	 * 汽车标签
	 */
	private List<CategoryTags> CategoryTags;
	/**
	 * 呼叫表ID
	 */
	private int PKID;
	/**
	 * 个数
	 */
	private int AnswerNumber;
	/**
	 * 标注时间
	 */
	private String AnnotationTime;
	/**
	 * 评论图片
	 */
	private String CommentImage;
	/**
	 * 用户名称
	 */
	private String UserName;
	/**
	 * 赞的数量
	 */	
	private int Praise;
	/**
	 * 评论数
	 */
	private int CommentTimes;
	/**
	 * 是否投票
	 */
	private boolean VoteState;
	/**
	 * UserID and the lower-case userId below are both filled from the same "UserID" key in
	 * praseFromJson, so after parsing getUserID and getUserId return the same value unless a
	 * setter later changes one of them.
	 */
	private String UserID;
	private String userId;
	/**
	 * UserIdentity and identity are likewise both read from the "UserIdentity" key, while
	 * UserIdentityName comes from its own key.
	 */
	private int UserIdentity;
	private String UserIdentityName;
	private int identity;
	/**问答状态**/
	private int questionStatus;
	/**标记**/
	private int state = 0; 
	/**
	 * 的到对象
	 */
	@Override
	public SubjectContent newObject() {
		// Returns a new empty instance rather than this one, so each object a caller fills is
		// separate.
		return new SubjectContent();
	}
	public String getUserGrade() {
		// Null is returned as "" here, but the field itself is left unchanged.
		return UserGrade == null ? "" : UserGrade;
	}
	/**
	 * Returns a drawable resource id for the grade. It matches either the code "V0" to "V4" or the
	 * matching Chinese member-level name, and any other value, including empty, gives -1. As a
	 * side effect, a null UserGrade field is replaced with "".
	 */
	public int getUserGradeNum() {
		UserGrade = UserGrade == null ? "" : UserGrade;
		
		int grade = -1;
		if ("V0".equals(UserGrade) || "普通成员".equals(UserGrade)) {
			grade = R.drawable.userzero;
		} else if ("V1".equals(UserGrade) || "银卡会员".equals(UserGrade)) {
			grade = R.drawable.userone;
		} else if ("V2".equals(UserGrade) || "金卡会员".equals(UserGrade)) {
			grade = R.drawable.usertwo;
		} else if ("V3".equals(UserGrade) || "白金卡会员".equals(UserGrade)) {
			grade = R.drawable.userthree;
		} else if ("V4".equals(UserGrade) || "黑金卡会员".equals(UserGrade)) {
			grade = R.drawable.userfour;
		}
		return grade;
	}
	/**
	 * 用户等级图片
	 */
	public int getUserHeadID() {
		if(TextUtils.isEmpty(UserHead)||(!UserHead.contains("http://")&&!UserHead.contains("https://"))){
		UserGrade = UserGrade == null ? "" : UserGrade;
		if ("V0".equals(UserGrade) || "普通成员".equals(UserGrade)) {
			return R.drawable.laohu_zhi;
		} else if ("V1".equals(UserGrade) || "银卡会员".equals(UserGrade)) {
			return R.drawable.laohu_bu;
		} else if ("V2".equals(UserGrade) || "金卡会员".equals(UserGrade)) {
			return R.drawable.laohu_mu;
		} else if ("V3".equals(UserGrade) || "白金卡会员".equals(UserGrade)) {
			return R.drawable.laohu_tie;
		} else if ("V4".equals(UserGrade) || "黑金卡会员".equals(UserGrade)) {
			return R.drawable.laohu_tong;
		}
		}
		return 0;
	}
	/** 解析数据 */
	@Override
	public void praseFromJson(JsonHelper json) {
		// Keys are read one after another into plain setters, and none of them depends on an
		// earlier one; "UserID" and "UserIdentity" are each read twice below into two different
		// fields.
		setQuestion(json.getString("Question"));
		setQuestionId(json.getInt("QuestionId"));
		setQuestionStatus(json.getInt("QuestionStatus"));
		setID(json.getInt("ID"));
		setPKID(json.getInt("PKID"));
		setUserHead(json.getString("UserHead"));
		setUserGrade(json.getString("UserGrade"));
		setUserName(json.getString("UserName"));
		setCommentContent(json.getString("CommentContent"));
		setCommentTime(json.getString("CommentTime"));
		setVehicle(json.getString("Vehicle"));
		setUserID(json.getString("UserID"));
		// 标签信息
		String webJson = json.getString("CategoryTags");
		// The raw tag text is wrapped as {"CategoryTags": ...} so that a fresh JSONObject and
		// JsonHelper can read it back with getList under that name; null or empty text leaves the
		// tags null rather than an empty list.
		if (webJson != null && webJson.length() != 0) {
			webJson = "{\"CategoryTags\":" + webJson + "}";
			try {
				JSONObject json2 = new JSONObject(webJson);
				JsonHelper util = new JsonHelper(json2);
				setCategoryTags(util
						.getList("CategoryTags", new CategoryTags()));
			} catch (JSONException e) {
				// Malformed tag text is logged and the tags are set to null, so the remaining
				// fields are still parsed.
				LogUtil.log(">>> " + e.getMessage());
				setCategoryTags(null);
			}
		} else {
			setCategoryTags(null);
		}
		setAnnotationTime(json.getString("AnnotationTime"));
		setCommentImage(json.getString("CommentImage"));		
		setPraise(json.getInt("Praise"));		
		setAnswerNumber(json.getInt("AnswerNumber"));
		setVoteState(json.getBoolean("VoteState"));
		// The same "UserID" key as setUserID above, stored a second time in userId.
		setUserId(json.getString("UserID"));
		setIdentity(json.getInt("UserIdentity"));
		setCommentTimes(json.getInt("CommentTimes"));
		setUserIdentityName(json.getString("UserIdentityName"));
		setUserIdentity(json.getInt("UserIdentity"));
	}
	///////////////////////////////////////////////////////////////////////////
	// getter
	///////////////////////////////////////////////////////////////////////////
	public int getUserIdentity() {
		return UserIdentity;
	}
	public String getUserIdentityName() {
		return UserIdentityName;
	}
	public String getUserID() {
		return UserID;
	}
	public int getQuestionId() {
		return QuestionId;
	}
	public String getAnnotationTime() {
		return AnnotationTime;
	}
	/**
	 * 是否投票
	 * @return VoteState
	 */
	public boolean isVoteState() {
		return VoteState;
	}

	public String getCommentContent() {
		return CommentContent;
	}

	public String getUserHead() {
		return UserHead;
	}

	public String getCommentTime() {
		return CommentTime;
	}

	public String getVehicle() {
		return Vehicle;
	}

	public String getQuestion() {
		return Question;
	}

	public String getCommentImage() {
		return CommentImage;
	}

	public int getID() {
		return ID;
	}

	public int getPKID() {
		return PKID;
	}

	public int getAnswerNumber() {
		return AnswerNumber;
	}

	public String getUserName() {
		return UserName;
	}

	/**
	 * Abbreviates by truncation, not rounding. 12345 becomes "1.2w" (12345/10000 = 1, 2345/1000 =
	 * 2), 19999 becomes "1.9w", 1500 becomes "1.5k", and anything below 1000, negatives included,
	 * stays plain, such as "999". Only one decimal digit is kept, so 10050 gives "1.0w".
	 */
	public String getPraise() {
		
		String praistr = "" + Praise;
		if (Praise >= 10000) {
			praistr = (Praise / 10000) + "." + ((Praise % 10000) / 1000) + "w";
		} else if (Praise >= 1000) {
			praistr = (Praise / 1000) + "." + ((Praise % 1000) / 100) + "k";
		}
		return praistr;
	}
	/**
	 * The exact count as a string with no abbreviation; getPraiseNumInt returns the same number as
	 * an int.
	 */
	public String getPraiseNum(){
		String praistr = "" + Praise;
		return praistr;
	}

	public int getPraiseNumInt() {
		return Praise;
	}

	public int getCommentTimes() {
		return CommentTimes;
	}
	
	public List<CategoryTags> getCategoryTags() {
        return CategoryTags;
    }

    public int getQuestionStatus() {
        return questionStatus;
    }
    

	public int getIdentity() {
		return identity;
	}

	public boolean isNullCommentImage() {
		// True for both a null and an empty CommentImage.
		return TextUtils.isEmpty(CommentImage);
	}

	///////////////////////////////////////////////////////////////////////////
	// setter
	///////////////////////////////////////////////////////////////////////////

	public void setAnnotationTime(String annotationTime) {
		AnnotationTime = annotationTime;
	}

	/**
	 * 是否投票
	 * @param voteState
	 */
	public void setVoteState(boolean voteState) {
		VoteState = voteState;
	}

	public void setCommentContent(String commentContent) {
		CommentContent = commentContent;
	}

	public void setUserHead(String userHead) {
		UserHead = userHead;
	}

	public void setCommentTime(String commentTime) {
		CommentTime = commentTime;
	}

	public void setVehicle(String vehicle) {
		Vehicle = vehicle;
	}

	public void setQuestion(String question) {
		Question = question;
	}

	public void setCommentImage(String commentImage) {
		CommentImage = commentImage;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public void setPKID(int pKID) {
		PKID = pKID;
	}

	public void setAnswerNumber(int answerNumber) {
		AnswerNumber = answerNumber;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public void setPraise(int praise) {
		Praise = praise;
	}

	public void setCommentTimes(int commentTimes) {
		CommentTimes = commentTimes;
	}

	public void setUserGrade(String value) {
		this.UserGrade = value;
	}
	
	public void setCategoryTags(List<CategoryTags> categoryTags) {
        this.CategoryTags = categoryTags;
    }

    public void setQuestionStatus(int questionStatus) {
        this.questionStatus = questionStatus;
    }
    
    public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setIdentity(int identity) {
		this.identity = identity;
	}
	
	
	public void setUserIdentity(int userIdentity) {
		this.UserIdentity = userIdentity;
	}

	public void setUserIdentityName(String userIdentityName) {
		this.UserIdentityName = userIdentityName;
	}

	public void setUserID(String userID) {
		this.UserID = userID;
	}

	public void setQuestionId(int questionId) {
		this.QuestionId = questionId;
	}
	/**问题状态**/
	public String getQuestionStatusStr(){
		// Codes 0, 1 and 2 map to fixed Chinese status labels, and any other code gives "". A
		// field that was never parsed holds 0, so it yields the label for 0.
		switch (questionStatus) {
		case 0:
			return "待回答";
		case 1:
			return "问题未采纳回答";
		case 2:
			return "问题已解决";

		default:
			return "";
		}
	}
	/**
	 * state starts at 0 and praseFromJson never touches it, so it keeps whatever value a caller
	 * set through setState even if the same object is parsed again.
	 */
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}

	
	
	
}
