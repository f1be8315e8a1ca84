/*
 * Describes one splash-screen entry: its validity window and update time, package details (md5,
 * zip), and display data such as name, images, link and priority. It also holds a locally kept
 * file path and display count. Time values stay strings. getScreenDataBy reads a saved list of
 * these entries back from LocalStore, choosing one of two storage keys by a flag.
 */
package cn.DorteMex.domain;

import android.text.TextUtils;

import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.LocalStore;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScreenData implements Serializable {
	/**
	 * Gson accepts either "StartDateTime" or "starttime" here and writes "StartDateTime". The end,
	 * update, md5 and zip fields follow the same pattern, so both spellings parse.
	 */
	@SerializedName(value="StartDateTime", alternate={"starttime"})
	private String starttime;

	@SerializedName(value="EndDateTime", alternate={"overtime"})
	private String overtime;
	
	@SerializedName(value="UpdateDateTime", alternate={"updatetime"})
	private String updatetime;

	// 本地 开屏图片地址（本地的话调用现成工具类即可显示）
	private String filePath;// 下载的zip 文件解压后的路径
	/**
	 * This is a String, so a missing value reads as null rather than 0.
	 */
	private String Counts;// 显示次数

	/**
	 * 是否用于活动显示，false表示否，true表示是
	 */
	public boolean ishuodong = false;

	// 返回列表中第一个当前处于有效期内的数据
	private static ScreenData getScreenData(List<ScreenData> numb1, boolean huodong) {
		if (numb1 != null && numb1.size()>0) {
			int size = numb1.size();
			for (int i = 0; i < size ; i ++) {
				ScreenData screenData =  numb1.get(i);
				String starttime = screenData.getStarttime();
				String overtime = screenData.getOvertime();
				if (!TextUtils.isEmpty(starttime)
						&& !TextUtils.isEmpty(overtime)
						&& TextUtil.compareWithNowFull(starttime) < 0
						&& TextUtil.compareWithNowFull(overtime) > 0) {
					screenData.ishuodong = huodong;
					return screenData;
				}
			}
		}
		return null;
	}

	@SerializedName(value="Md5", alternate={"md5"})
	private String md5;

	@SerializedName(value="Zip", alternate={"zip"})
	private String zip;

	// 服务端 开屏图片地址
	private String filesPath;

	/**
	 * These unannotated, capitalised fields match keys spelled exactly the same under Gson's
	 * default naming. PriorityLevel is text, so comparing it as text puts "10" before "9".
	 */
	private String ButtonImage;

	private String Name;

	private int Id;
	private String BannerImage;
	private String LinkUrl;
	private String PriorityLevel;


	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getOvertime() {
		return overtime;
	}

	public void setOvertime(String overtime) {
		this.overtime = overtime;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getFilesPath() {
		return filesPath;
	}

	public void setFilesPath(String filesPath) {
		this.filesPath = filesPath;
	}

	public String getButtonImage() {
		return ButtonImage;
	}

	public void setButtonImage(String buttonImage) {
		ButtonImage = buttonImage;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getBannerImage() {
		return BannerImage;
	}

	public void setBannerImage(String bannerImage) {
		BannerImage = bannerImage;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}

	public String getPriorityLevel() {
		return PriorityLevel;
	}

	public void setPriorityLevel(String priorityLevel) {
		PriorityLevel = priorityLevel;
	}

	public String getCounts() {
		return Counts;
	}

	public void setCounts(String counts) {
		Counts = counts;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}


	/**
	 * Builds a new LocalStore on the application instance on every call. It returns the list saved
	 * under its own key when the flag is true, otherwise the list under "ScreenData". The two keys
	 * hold separate lists.
	 */
	public static ArrayList<ScreenData> getScreenDataBy(boolean isForHuawei) {
		LocalStore mStore = new LocalStore<ScreenData>(TuHuApplication.getInstance());
		ArrayList<ScreenData> mScreenData = null;
		if (isForHuawei) {
			mScreenData = mStore.readList("HuaWei_ScreenData", ScreenData.class);
		} else {
			mScreenData = mStore.readList("ScreenData", ScreenData.class);
		}
		return mScreenData;
	}

}
