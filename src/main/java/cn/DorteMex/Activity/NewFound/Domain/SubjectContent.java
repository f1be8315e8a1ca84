/*
 * Holds one vote option or comment entry, filled from a JSON record by praseFromJson.
 * praseFromJson copies each key into its field through a setter and turns the CategoryTags string
 * into a parsed list. The other members are accessors plus display helpers that derive values from
 * stored fields: drawable ids picked by member grade, a shortened like count and an empty-image
 * test. getUserHeadID and getUserGradeNum both write an empty string into a null UserGrade as a
 * side effect, and getUserGrade itself maps null to empty, so getUserGrade never returns null.
 */
package cn.DorteMex.Activity.NewFound.Domain;

import cn.DorteMex.Activity.Found.domain.CategoryTags;
import android.text.TextUtils;

import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubjectContent implements ListItem {
	private String Question;
	private String UserHead;
	private String UserGrade;
	private String UserName;
	private String CommentContent;
	private String CommentTime;
	private String AnnotationTime;
	private String Vehicle;
	private List<CategoryTags> CategoryTags;
	private String CommentImage;
	private int Praise;
	private int AnswerNumber;
	private boolean VoteState;
	/**
	 * Filled from the same UserID key as UserID below, so both hold the same string right after
	 * parsing; setUserId and setUserID can later make them differ.
	 */
	private String userId;
	/**
	 * Filled from the UserIdentity key, the same key that feeds UserIdentity, so both start equal
	 * after parsing.
	 */
	private int identity;
	private int CommentTimes;
	private int QuestionId;
	private int ID;
	private int PKID;
	private String UserID;
	/**
	 * praseFromJson never reads this field, so it stays 0 until setState is called.
	 */
	private int state = 0;
	private String UserIdentityName;

	private int UserIdentity;

	public String getUserIdentityName() {
		return UserIdentityName;
	}

	public void setUserIdentityName(String userIdentityName) {
		UserIdentityName = userIdentityName;
	}

	public int getUserIdentity() {
		return UserIdentity;
	}

	public void setUserIdentity(int userIdentity) {
		UserIdentity = userIdentity;
	}

	public int getIdentity() {
		return identity;
	}

	public void setIdentity(int identity) {
		this.identity = identity;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getState() {
		return state;
	}

	/**
	 * Returns a new, unfilled instance, so a caller holding any SubjectContent can create another
	 * of the same type and fill it with praseFromJson.
	 */
	@Override
	public SubjectContent newObject() {
		return new SubjectContent();
	}

	/**
	 * Fills every field from one record; each setter only stores its argument, so the order of
	 * calls has no effect on the result.
	 */
	@Override
	public void praseFromJson(JsonHelper jsonReader) {
		setQuestion(jsonReader.getString("Question"));
		setQuestionId(jsonReader.getInt("QuestionId"));
		setID(jsonReader.getInt("ID"));
		setPKID(jsonReader.getInt("PKID"));
		setUserHead(jsonReader.getString("UserHead"));
		setUserGrade(jsonReader.getString("UserGrade"));
		setUserName(jsonReader.getString("UserName"));
		setCommentContent(jsonReader.getString("CommentContent"));
		setCommentTime(jsonReader.getString("CommentTime"));
		setVehicle(jsonReader.getString("Vehicle"));
		setUserID(jsonReader.getString("UserID"));
		// The tag list arrives as a raw JSON array string; wrapping it as {"CategoryTags":[...]}
		// lets JsonHelper.getList read it by key. Empty, missing or malformed input leaves the
		// tags null, never an empty list.
		String categoryTags = jsonReader.getString("CategoryTags");
		if(categoryTags != null && categoryTags.length() != 0) {
			categoryTags = "{\"CategoryTags\":" + categoryTags + "}";
			try {
				JSONObject jsonObject = new JSONObject(categoryTags);
				JsonHelper reader = new JsonHelper(jsonObject);
				setCategoryTags(reader.getList("CategoryTags", new CategoryTags()));
			} catch (JSONException e) {
				e.printStackTrace();
				setCategoryTags(null);
			}
		} else {
			setCategoryTags(null);
		}
		setAnnotationTime(jsonReader.getString("AnnotationTime"));
		setCommentImage(jsonReader.getString("CommentImage"));
		setPraise(jsonReader.getInt("Praise"));
		setAnswerNumber(jsonReader.getInt("AnswerNumber"));
		setVoteState(jsonReader.getBoolean("VoteState"));
		// UserID and UserIdentity are each read a second time here, once for the lower-case userId
		// and identity fields and once for UserID and UserIdentity.
		setUserId(jsonReader.getString("UserID"));
		setIdentity(jsonReader.getInt("UserIdentity"));
		setCommentTimes(jsonReader.getInt("CommentTimes"));
		setUserIdentityName(jsonReader.getString("UserIdentityName"));
		setUserIdentity(jsonReader.getInt("UserIdentity"));

	}

	public void setQuestion(String question) {
		Question = question;
	}

	public void setQuestionId(int questionId) {
		QuestionId = questionId;
	}

	public void setID(int id) {
		ID = id;
	}

	public void setPKID(int pKID) {
		PKID = pKID;
	}

	public void setUserHead(String userHead) {
		UserHead = userHead;
	}

	public void setUserGrade(String userGrade) {
		UserGrade = userGrade;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public void setCommentContent(String commentContent) {
		CommentContent = commentContent;
	}

	public void setCommentTime(String commentTime) {
		CommentTime = commentTime;
	}

	public void setAnnotationTime(String annotationTime) {
		AnnotationTime = annotationTime;
	}

	public void setVehicle(String vehicle) {
		Vehicle = vehicle;
	}

	public void setCategoryTags(List<CategoryTags> categoryTags) {
		CategoryTags = categoryTags;
	}

	public void setCommentImage(String commentImage) {
		CommentImage = commentImage;
	}

	public void setPraise(int praise) {
		Praise = praise;
	}

	public void setAnswerNumber(int answerNumber) {
		AnswerNumber = answerNumber;
	}

	public void setVoteState(boolean voteState) {
		VoteState = voteState;
	}

	public String getQuestion() {
		return Question;
	}

	public int getQuestionId() {
		return QuestionId;
	}

	public int getID() {
		return ID;
	}

	public int getPKID() {
		return PKID;
	}

	public String getUserHead() {
		return UserHead;
	}
	
	public int getUserHeadID() {
		int headID = 0;
		if(TextUtils.isEmpty(UserHead) || (!UserHead.contains("http://") && !UserHead.contains("https://"))){
			// Replaces a null grade with the empty string in the field itself, a lasting side
			// effect; an empty grade matches no branch below, so headID stays 0.
			UserGrade = UserGrade == null ? "" : UserGrade;
			// Each grade is accepted either as a code V0 to V4 or as its Chinese label; the first
			// matching branch wins.
			if ("V0".equals(UserGrade) || "普通成员".equals(UserGrade)) {
				headID = R.drawable.laohu_zhi;
			} else if ("V1".equals(UserGrade) || "银卡会员".equals(UserGrade)) {
				headID = R.drawable.laohu_bu;
			} else if ("V2".equals(UserGrade)
					|| "金卡会员".equals(UserGrade)) {
				headID = R.drawable.laohu_mu;
			} else if ("V3".equals(UserGrade)
					|| "白金卡会员".equals(UserGrade)) {
				headID = R.drawable.laohu_tie;
			} else if ("V4".equals(UserGrade)
					|| "黑金卡会员".equals(UserGrade)) {
				headID = R.drawable.laohu_tong;
			}
		}
		return headID;
	}

	public String getUserGrade() {
		return UserGrade == null ? "" : UserGrade;

	}
	
	/**
	 * Maps the grade, by code or Chinese label, to one of the ico_dy_jb0 to ico_dy_jb4 drawables
	 * and returns that resource id rather than a grade number; a null, empty or unknown grade
	 * gives -1, not 0 as in getUserHeadID.
	 */
	public int getUserGradeNum() {
		int grade = -1;
		UserGrade = UserGrade == null ? "" : UserGrade;
		if ("V0".equals(UserGrade) || "普通成员".equals(UserGrade)) {
			grade = R.drawable.ico_dy_jb0;
		} else if ("V1".equals(UserGrade) || "银卡会员".equals(UserGrade)) {
			grade = R.drawable.ico_dy_jb1;
		} else if ("V2".equals(UserGrade) || "金卡会员".equals(UserGrade)) {
			grade = R.drawable.ico_dy_jb2;
		} else if ("V3".equals(UserGrade) || "白金卡会员".equals(UserGrade)) {
			grade = R.drawable.ico_dy_jb3;
		} else if ("V4".equals(UserGrade) || "黑金卡会员".equals(UserGrade)) {
			grade = R.drawable.ico_dy_jb4;
		}
		return grade;
	}
	

	public String getUserName() {
		return UserName;
	}

	public String getCommentContent() {
		return CommentContent;
	}

	public String getCommentTime() {
		return CommentTime;
	}

	public String getAnnotationTime() {
		return AnnotationTime;
	}

	public String getVehicle() {
		return Vehicle;
	}

	public List<CategoryTags> getCategoryTags() {
		return CategoryTags;
	}

	public String getCommentImage() {
		return CommentImage;
	}
	
	/**
	 * True for both a null and an empty image string.
	 */
	public boolean isNullCommentImage(){
		return TextUtils.isEmpty(CommentImage);
	}

	/**
	 * Shortens the like count to one decimal by truncating, not rounding: 12345 gives 12345/10000
	 * = 1 and 2345/1000 = 2, so "1.2w"; 1567 gives "1.5k"; 10000 gives "1.0w". Values below 1000,
	 * negatives included, come back unchanged.
	 */
	public String getPraise() {
		String praiseNum=Praise+"";
		if (Praise >= 10000) {
			praiseNum=Praise/10000+"."+(Praise%10000)/1000+"w";
		} else if (Praise >= 1000) {
			praiseNum=Praise/1000+"."+(Praise%1000)/100+"k";
		}
		return praiseNum;
	}

	/**
	 * Unformatted count as text, for example "12345" where getPraise gives "1.2w".
	 */
	public String getPraiseNum() {
		return Praise+"";
	}
	
	public int getPraiseNumInt() {
		return this.Praise;
	}

	public int getAnswerNumber() {
		return AnswerNumber;
	}

	public boolean isVoteState() {
		return VoteState;
	}

	public int getCommentTimes() {
		return CommentTimes;
	}

	public void setCommentTimes(int commentTimes) {
		CommentTimes = commentTimes;
	}

}
