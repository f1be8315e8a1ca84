/*
 * Holds a user's account, session, location and profile data as plain fields reached only through
 * getters and setters. Most values are stored as strings, even coordinates and sex. isNewUser is a
 * nullable Boolean shared by two getter and setter pairs. plus is a primitive flag that defaults
 * to false. newObject supplies a blank instance, and toString concatenates the fields for logging.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 用户
 *
 */
public class User implements ListItem {
	/**
	 * username, RealName and userid are independent strings; nothing here ties them together or
	 * checks them.
	 */
	private String username;
	private String RealName;
	private String phone;
	private String userid;
	private String uuid;
	private String channel;
	/**
	 * city, Province, AddrStr and district form one location set. userProvince, userCity and
	 * userDistrict further down are separate fields, and no code here keeps the two sets in step.
	 */
	private String city;
	private String Province;
	private String AddrStr;
	private String district;
	private String version;
	private String userType;
	private String userchat;
	/**
	 * Boxed Boolean, so it can be null until set, which is distinct from false. Callers that unbox
	 * it must handle null.
	 */
	private Boolean isNewUser;
	/**
	 * Latitude and longitude are kept as strings; any numeric use needs parsing.
	 */
	private String lat;
	private String lng;
	private String userProvince;
	private String userCity;
	private String userDistrict;
	private String Sex;
	/**
	 * Two separate fields declared in one statement; setting one never changes the other.
	 */
	private String HeadImg,avatarImageUrl;
	private String blackbox;
	private String userState;

	/**
	 * Primitive flag, false unless setPlus is called.
	 */
	private boolean plus;

	public boolean isPlus() {
		return plus;
	}

	public void setPlus(boolean plus) {
		this.plus = plus;
	}
	
	public String getAddrStr() {
		return AddrStr;
	}

	public String getAvatarImageUrl() {
		return avatarImageUrl;
	}

	public String getBlackbox() {
		return blackbox;
	}

	public String getChannel() {
		return channel;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getHeadImg() {
		return HeadImg;
	}

	/**
	 * Returns the same field as getNewUser, so the two names read one value.
	 */
	public Boolean getIsNewUser() {
		return isNewUser;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}
	
	/**
	 * nationCode is declared further down; Java allows a field to be used before its declaration
	 * inside a method body.
	 */
	public String getNationCode() {
		return nationCode;
	}

	/**
	 * Alias of getIsNewUser over the shared isNewUser field.
	 */
	public Boolean getNewUser() {
		return isNewUser;
	}

	public String getPhone() {
		return phone;
	}

	public String getProvince() {
		return Province;
	}

	public String getRealName() {
		return RealName;
	}

	public String getSex() {
		return Sex;
	}

	public String getUserCity() {
		return userCity;
	}

	public String getUserDistrict() {
		return userDistrict;
	}

	public String getUserProvince() {
		return userProvince;
	}

	public String getUserState() {
		return userState;
	}

	public String getUserType() {
		return userType;
	}

	public String getUserchat() {
		return userchat;
	}

	public String getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public String getUsersession() {
		return usersession;
	}

	public String getUuid() {
		return uuid;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * Declared after the getters that read them; the position has no effect on behaviour.
	 */
	private String usersession;
	private String nationCode;

	/**
	 * Assigns without this because the field AddrStr differs from the parameter only in case.
	 * HeadImg, Province, RealName and Sex are set the same way.
	 */
	public void setAddrStr(String addrStr) {
		AddrStr = addrStr;
	}

	public void setAvatarImageUrl(String avatarImageUrl) {
		this.avatarImageUrl = avatarImageUrl;
	}

	public void setBlackbox(String blackbox) {
		this.blackbox = blackbox;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setHeadImg(String headImg) {
		HeadImg = headImg;
	}

	public void setIsNewUser(Boolean isNewUser) {
		this.isNewUser = isNewUser;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setNationCode(String nationCode) {
		this.nationCode = nationCode;
	}

	/**
	 * Writes the same field as setIsNewUser, so the last call of either one wins.
	 */
	public void setNewUser(Boolean isNewUser) {
		this.isNewUser = isNewUser;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public void setUserCity(String userCity) {
		this.userCity = userCity;
	}

	public void setUserDistrict(String userDistrict) {
		this.userDistrict = userDistrict;
	}

	public void setUserProvince(String userProvince) {
		this.userProvince = userProvince;
	}

	public void setUserState(String userState) {
		this.userState = userState;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public void setUserchat(String userchat) {
		this.userchat = userchat;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUsersession(String usersession) {
		this.usersession = usersession;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public void praseFromJson(JsonHelper jsonHelper) {

	}

	/**
	 * Returns a new User with every field null or false.
	 */
	@Override
	public User newObject() {
		return new User();
	}

	/**
	 * Built by concatenation; an unset isNewUser prints as null, and other unset strings print as
	 * null too.
	 */
	@Override
	public String toString() {
		return "User{" + "username='" + username + '\'' + ", RealName='" + RealName + '\'' + ", phone='" + phone + '\'' +
				", userid='" + userid + '\'' + ", uuid='" + uuid + '\'' + ", channel='" + channel + '\'' + ", city='"
				+ city + '\'' + ", Province='" + Province + '\'' + ", AddrStr='" + AddrStr + '\'' + ", district='"
				+ district + '\'' + ", version='" + version + '\'' + ", userType='" + userType + '\'' + ", userchat='"
				+ userchat + '\'' + ", isNewUser=" + isNewUser + ", lat='" + lat + '\'' + ", lng='" + lng + '\'' +
				", userProvince='" + userProvince + '\'' + ", userCity='" + userCity + '\'' +
				"" + Sex + '\'' + ", HeadImg='" + HeadImg + '\'' + ", avatarImageUrl='" + avatarImageUrl + '\'' +
				", blackbox='" + blackbox + '\'' + ", userState='" + userState + '\'' +  '}';
	}
}
