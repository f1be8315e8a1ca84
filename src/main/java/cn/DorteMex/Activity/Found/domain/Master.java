/*
 * List item for one user profile read from JSON: name, head, id, identity code and name, attention
 * flag, vehicle and praise count. praseFromJson fills each field through its setter, and newObject
 * gives a blank instance of the same type.
 */
package cn.DorteMex.Activity.Found.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 达人
 * 
 */
public class Master implements ListItem {

	private String UserName;
	private String UserHead;
	private String UserId;
	private int UserIdeneity;
	/**
	 * Kept as an int flag rather than a boolean, and read with getInt.
	 */
	private int IsAttention;
	private String Vehicle;
	private int Praise;

	private String UserIdentityName;

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getUserHead() {
		return UserHead;
	}

	public void setUserHead(String userHead) {
		UserHead = userHead;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public int getUserIdeneity() {
		return UserIdeneity;
	}

	public void setUserIdeneity(int userIdeneity) {
		UserIdeneity = userIdeneity;
	}

	public int getIsAttention() {
		return IsAttention;
	}

	public void setIsAttention(int isAttention) {
		IsAttention = isAttention;
	}

	public String getVehicle() {
		return Vehicle;
	}

	public void setVehicle(String vehicle) {
		Vehicle = vehicle;
	}

	public int getPraise() {
		return Praise;
	}

	public void setPraise(int praise) {
		Praise = praise;
	}

	public String getUserIdentityName() {
		return UserIdentityName;
	}

	public void setUserIdentityName(String userIdentityName) {
		UserIdentityName = userIdentityName;
	}

	@Override
	public Master newObject() {
		return new Master();
	}

	@Override
	public void praseFromJson(JsonHelper jsonParser) {
		setUserName(jsonParser.getString("UserName"));
		setUserHead(jsonParser.getString("UserHead"));
		setUserId(jsonParser.getString("UserId"));
		setUserIdeneity(jsonParser.getInt("UserIdeneity"));
		setIsAttention(jsonParser.getInt("IsAttention"));
		setVehicle(jsonParser.getString("Vehicle"));
		setPraise(jsonParser.getInt("Praise"));
		setUserIdentityName(jsonParser.getString("UserIdentityName"));
	}

}
