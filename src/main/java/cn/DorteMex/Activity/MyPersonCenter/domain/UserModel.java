/*
 * Holds the member's grade, level name, points text and two VIP flags. praseFromJson fills them
 * from one JSON object, and plain getters and setters read and write them.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

public class UserModel implements ListItem{
	private boolean isVip;
	private String userGrade;
	private String levelName;
	private String userIntegral;
	private boolean isVip4;
	@Override
	public UserModel newObject() {
		return new UserModel();
	}

	@Override
	public void praseFromJson(JsonListUtils jsonListUtils) {
		setUserGrade(jsonListUtils.getString("UserGrade"));
		// Points are kept here as the raw UserIntegral string, not as a number as in
		// UserIntegralBean, so callers must parse it themselves.
		setUserIntegral(jsonListUtils.getString("UserIntegral"));
		// The level name comes from the JSON key Name.
		setLevelName(jsonListUtils.getString("Name"));
		setVip(jsonListUtils.getBoolean("IsVip"));
		setVip4(jsonListUtils.getBoolean("IsVip4"));
	}

	public String getUserGrade() {
		return userGrade;
	}

	public void setUserGrade(String userGrade) {
		this.userGrade = userGrade;
	}

	public String getUserIntegral() {
		return userIntegral;
	}

	public void setUserIntegral(String userIntegral) {
		this.userIntegral = userIntegral;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public boolean isVip() {
		return isVip;
	}

	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}

	public boolean isVip4() {
		return isVip4;
	}

	public void setVip4(boolean isVip4) {
		this.isVip4 = isVip4;
	}

	@Override
	public String toString() {
		// Prints all five fields; the string fields appear in single quotes and print as null when
		// unset.
		return "UserModel{" +
				"userGrade='" + userGrade + '\'' +
				", userIntegral='" + userIntegral + '\'' +
				", levelName='" + levelName + '\'' +
				", isVip=" + isVip +
				", isVip4=" + isVip4 +
				'}';
	}
}
