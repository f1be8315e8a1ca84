/*
 * Holds one comment with its rate, type, text, images, several time strings, chosen labels and two
 * video lists. It can be filled in two ways: by praseFromJson through JsonHelper, or by Gson,
 * whose SerializedName annotations accept either the capitalised key or a lower-camel alternate.
 * The two paths do not cover the same fields. praseFromJson reads only the capitalised keys and
 * never fills commentVideo. Gson finds no annotation on selectLabelList, so it matches that field
 * only by its own name. All times stay as the raw strings the JSON gives and are never parsed.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.DorteMex.domain.CommentVideoData;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentShop implements ListItem {
	/**
	 * On the Gson path, value is the name used when writing and alternate is also accepted when
	 * reading, so either "CommentId" or "commentId" fills this field; the same pattern holds for
	 * every annotated field below.
	 */
	@SerializedName(value = "CommentId", alternate = "commentId")
	private int CommentId;

	@SerializedName(value = "UserId", alternate = "userId")
	private String UserId;

	@SerializedName(value = "CommentContent", alternate = "commentContent")
	private String CommentContent;

	/**
	 * Kept as a single string, unlike the list-typed label and video fields.
	 */
	@SerializedName(value = "CommentImages", alternate = "commentImages")
	private String CommentImages;

	@SerializedName(value = "CommentRate", alternate = "commentRate")
	private int CommentRate;

	@SerializedName(value = "CommentType", alternate = "commentType")
	private int CommentType;

	@SerializedName(value = "CreateTime", alternate = "createTime")
	private String CreateTime;

	@SerializedName(value = "CommentR1", alternate = "commentR1")
	private int CommentR1;

	@SerializedName(value = "UpdateTime", alternate = "updateTime")
	private String UpdateTime;

	@SerializedName(value = "ReceiveTime", alternate = "receiveTime")
	private String ReceiveTime;// 用户收货时间

	@SerializedName(value = "ShopReceiveTime", alternate = "shopReceiveTime")
	private String ShopReceiveTime;

	@SerializedName(value = "TuhuReceiveTime", alternate = "tuhuReceiveTime")
	private String TuhuReceiveTime;

	@SerializedName(value = "InstallDatetime", alternate = "installDatetime")
	private String InstallDatetime;// 安装时间

	@SerializedName(value = "CommentTime", alternate = "commentTime")
	private String CommentTime;

	/**
	 * Has no SerializedName, so Gson accepts only the exact key selectLabelList; praseFromJson
	 * reads the same key with getStringArray.
	 */
	private List<String> selectLabelList;

	/**
	 * praseFromJson fills this list from the Videos key; the separate commentVideo list below is
	 * set only by Gson or by its setter.
	 */
	@SerializedName(value = "Videos", alternate = "videos")
	private List<CommentVideoData> Videos;// 视频集合

	@SerializedName(value = "CommentVideo", alternate = "commentVideo")
	private List<CommentVideoData> commentVideo;

	public List<CommentVideoData> getVideos() {
		return Videos;
	}

	public int getCommentId() {
		return CommentId;
	}

	public String getUserId() {
		return UserId;
	}

	public String getCommentContent() {
		return CommentContent;
	}

	public String getCommentImages() {
		return CommentImages;
	}

	public int getCommentRate() {
		return CommentRate;
	}

	public int getCommentType() {
		return CommentType;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public int getCommentR1() {
		return CommentR1;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public String getReceiveTime() {
		return ReceiveTime;
	}

	public String getShopReceiveTime() {
		return ShopReceiveTime;
	}

	public String getTuhuReceiveTime() {
		return TuhuReceiveTime;
	}

	public String getInstallDatetime() {
		return InstallDatetime;
	}

	public String getCommentTime() {
		return CommentTime;
	}

	/**
	 * Reads every field except commentVideo, always from the capitalised keys. The lower-camel
	 * alternates that Gson accepts are not tried here, so a payload that uses only those spellings
	 * leaves each field with whatever JsonHelper returns for an absent key.
	 */
	@Override
	public void praseFromJson(JsonHelper jsonHelper) {
		setCommentId(jsonHelper.getInt("CommentId"));
		setUserId(jsonHelper.getString("UserId"));
		setCommentContent(jsonHelper.getString("CommentContent"));
		setCommentImages(jsonHelper.getString("CommentImages"));
		setCommentRate(jsonHelper.getInt("CommentRate"));
		setCommentType(jsonHelper.getInt("CommentType"));
		setCreateTime(jsonHelper.getString("CreateTime"));
		setCommentR1(jsonHelper.getInt("CommentR1"));
		setUpdateTime(jsonHelper.getString("UpdateTime"));
		setReceiveTime(jsonHelper.getString("ReceiveTime"));
		setShopReceiveTime(jsonHelper.getString("ShopReceiveTime"));
		setTuhuReceiveTime(jsonHelper.getString("TuhuReceiveTime"));
		setInstallDatetime(jsonHelper.getString("InstallDatetime"));
		setCommentTime(jsonHelper.getString("CommentTime"));
		// The one key read in lower-camel form, matching the field name rather than the
		// capitalised style of the other keys.
		setSelectLabelList(jsonHelper.getStringArray("selectLabelList"));
		// Reads the Videos array through getItemListField, with a blank CommentVideoData as the
		// item argument.
		setVideos(jsonHelper.getItemListField("Videos", new CommentVideoData()));
	}

	public void setCommentContent(String CommentContent) {
		this.CommentContent = CommentContent;
	}

	public void setCommentId(int CommentId) {
		this.CommentId = CommentId;
	}

	public void setCommentImages(String CommentImages) {
		this.CommentImages = CommentImages;
	}

	public void setCommentR1(int CommentR1) {
		this.CommentR1 = CommentR1;
	}

	public void setCommentRate(int CommentRate) {
		this.CommentRate = CommentRate;
	}

	public void setCommentTime(String CommentTime) {
		this.CommentTime = CommentTime;
	}

	public void setCommentType(int CommentType) {
		this.CommentType = CommentType;
	}

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public void setInstallDatetime(String InstallDatetime) {
		this.InstallDatetime = InstallDatetime;
	}

	public void setReceiveTime(String ReceiveTime) {
		this.ReceiveTime = ReceiveTime;
	}

	public void setShopReceiveTime(String ShopReceiveTime) {
		this.ShopReceiveTime = ShopReceiveTime;
	}

	public void setTuhuReceiveTime(String TuhuReceiveTime) {
		this.TuhuReceiveTime = TuhuReceiveTime;
	}

	public void setUpdateTime(String UpdateTime) {
		this.UpdateTime = UpdateTime;
	}

	public void setUserId(String UserId) {
		this.UserId = UserId;
	}

	public void setVideos(List<CommentVideoData> videos) {
		Videos = videos;
	}

	public List<String> getSelectLabelList() {
		return selectLabelList;
	}

	public void setSelectLabelList(List<String> selectLabelList) {
		this.selectLabelList = selectLabelList;
	}

	/**
	 * Lists only the scalar fields; selectLabelList, Videos and commentVideo are left out, so this
	 * string shows nothing about labels or videos.
	 */
	@Override
	public String toString() {
		return "CommentShop{" +
				"CommentId=" + CommentId +
				", UserId='" + UserId + '\'' +
				", CommentContent='" + CommentContent + '\'' +
				", CommentImages='" + CommentImages + '\'' +
				", CommentRate=" + CommentRate +
				", CommentType=" + CommentType +
				", CreateTime='" + CreateTime + '\'' +
				", CommentR1=" + CommentR1 +
				", UpdateTime='" + UpdateTime + '\'' +
				", ReceiveTime='" + ReceiveTime + '\'' +
				", ShopReceiveTime='" + ShopReceiveTime + '\'' +
				", TuhuReceiveTime='" + TuhuReceiveTime + '\'' +
				", InstallDatetime='" + InstallDatetime + '\'' +
				", CommentTime='" + CommentTime + '\'' +
				'}';
	}

	/**
	 * Separate from getVideos: this list comes from the CommentVideo key on the Gson path or from
	 * setCommentVideo, never from praseFromJson.
	 */
	public List<CommentVideoData> getCommentVideo() {
		return commentVideo;
	}

	public void setCommentVideo(List<CommentVideoData> commentVideo) {
		this.commentVideo = commentVideo;
	}

	/**
	 * Returns a new blank instance on each call.
	 */
	@Override
        public CommentShop newObject() {
            return new CommentShop();
        }
    }
