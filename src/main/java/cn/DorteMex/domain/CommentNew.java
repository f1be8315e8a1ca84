/*
 * Holds one comment entry read from JSON: praseFromJson copies seventeen keys into the fields
 * through their setters, and the getters expose them. Two fields, isOpen and state, are never read
 * from JSON. They start as false and 0 and change only through setOpen and setState, so they carry
 * per-instance state kept beside the parsed data. newObject returns a new blank comment with those
 * defaults.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

public class CommentNew implements ListItem {

	/**
	 * AuditStatus, like the other int fields, holds the raw JSON number with no range check.
	 */
	private int AuditStatus;
	private String Category;
	private String CommentContent;
	private int CommentNum;
	private String CommentTime;
	/**
	 * IsPraise is kept as the int from the JSON, not as a boolean, and no mapping of its values
	 * happens here.
	 */
	private int IsPraise;
	private int ID;
	private String Title;
	private String UserName;
	private String UserHead;
	private String UserGrade;
	private String ParentName;
	private int PraiseNum;
	/**
	 * The lowercase name matches the lowercase JSON key "floor" read in praseFromJson.
	 */
	private int floor;
	private int identity;
	private String PhoneNum;
	/**
	 * ParentID is not among the keys praseFromJson reads, so it stays null unless setParentID is
	 * called.
	 */
	private String ParentID;
	private String UserID;

	private boolean isOpen=false;

	/**
	 * Never set from JSON; it holds whatever integer setState last stored, 0 by default, with no
	 * range check.
	 */
	private int state=0;


	public int getAuditStatus() {
		return AuditStatus;
	}

	public String getCategory() {
		return Category;
	}

	public String getCommentContent() {
		return CommentContent;
	}

	public int getCommentNum() {
		return CommentNum;
	}

	public String getCommentTime() {
		return CommentTime;
	}

	public int getFloor() {
		return floor;
	}

	public int getID() {
		return ID;
	}

	public int getIdentity() {
		return identity;
	}

	public int getIsPraise() {
		return IsPraise;
	}

	public String getParentID() {
		return ParentID;
	}

	public String getParentName() {
		return ParentName;
	}

	public String getPhoneNum() {
		return PhoneNum;
	}

	public int getPraiseNum() {
		return PraiseNum;
	}

	public int getState() {
		return state;
	}

	public String getTitle() {
		return Title;
	}

	public String getUserGrade() {
		return UserGrade;
	}

	public String getUserHead() {
		return UserHead;
	}

	public String getUserID() {
		return UserID;
	}

	public String getUserName() {
		return UserName;
	}

	public boolean isOpen() {
		return isOpen;
	}

	@Override
	public void praseFromJson(JsonUtil jsonUtil) {

		// Keys are matched by exact spelling and case, so the mix of "floor" and capitalised names
		// here must follow the JSON as sent.
		setID(jsonUtil.getInt("ID"));
		setAuditStatus(jsonUtil.getInt("AuditStatus"));
		setCategory(jsonUtil.getString("Category"));
		setCommentContent(jsonUtil.getString("CommentContent"));
		setCommentTime(jsonUtil.getString("CommentTime"));
		setCommentNum(jsonUtil.getInt("CommentNum"));
		setPraiseNum(jsonUtil.getInt("PraiseNum"));
		setPhoneNum(jsonUtil.getString("PhoneNum"));
		setTitle(jsonUtil.getString("Title"));
		setUserHead(jsonUtil.getString("UserHead"));
		setUserName(jsonUtil.getString("UserName"));
		setUserGrade(jsonUtil.getString("UserGrade"));
		setFloor(jsonUtil.getInt("floor"));

		setParentName(jsonUtil.getString("ParentName"));
		setIsPraise(jsonUtil.getInt("IsPraise"));

		setUserID(jsonUtil.getString("UserID"));
		// The JSON field named exactly "UserIdentity" is read into identity.
		setIdentity(jsonUtil.getInt("UserIdentity"));
	}

	public void setAuditStatus(int auditStatus) {
		AuditStatus = auditStatus;
	}

	public void setCategory(String category) {
		Category = category;
	}

	public void setCommentContent(String commentContent) {
		CommentContent = commentContent;
	}

	public void setCommentNum(int commentNum) {
		CommentNum = commentNum;
	}

	public void setCommentTime(String commentTime) {
		CommentTime = commentTime;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public void setIdentity(int identity) {
		this.identity = identity;
	}

	public void setIsPraise(int isPraise) {
		IsPraise = isPraise;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	public void setParentID(String parentID) {
		ParentID = parentID;
	}

	public void setParentName(String parentName) {
		ParentName = parentName;
	}

	public void setPhoneNum(String phoneNum) {
		PhoneNum = phoneNum;
	}

	public void setPraiseNum(int praiseNum) {
		PraiseNum = praiseNum;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setUserGrade(String userGrade) {
		UserGrade = userGrade;
	}

	public void setUserHead(String userHead) {
		UserHead = userHead;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	@Override
	public CommentNew newObject() {
		return new CommentNew();
	}

}
