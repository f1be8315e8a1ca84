/*
 * A task summary parsed from JSON through the ListItem contract: a no-task flag, current and total
 * counts, a title and a description.
 */
package cn.DorteMex.Activity.home.entity;

import app.shared.util.helper.ApiHelper;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

public class TaskInfo implements ListItem {
	/**
	 * 当前待完成任务数量
	 */
	private int CurrentTask;
	/**
	 * 任务的描述
	 */
	private String Description;
	/**
	 * 是否没有任务
	 */
	private boolean NoTask;
	/**
	 * 任务标题
	 */
	private String Title;
	/**
	 * 总任务 数量
	 */
	private int TotalTask;

	public int getCurrentTask() {
		return CurrentTask;
	}

	public String getDescription() {
		return Description;
	}

	public String getTitle() {
		return Title;
	}

	public int getTotalTask() {
		return TotalTask;
	}

	public boolean isNoTask() {
		return NoTask;
	}

	@Override
	public void praseFromJson(JsonUtil json) {
		// Each key is read independently. Whether NoTask agrees with the counts is not checked
		// here, so callers decide which one to trust.
		setNoTask(json.getBoolean("NoTask"));
		setCurrentTask(json.getInt("CurrentTask"));
		setTotalTask(json.getInt("TotalTask"));
		setTitle(json.getString("Title"));
		setDescription(json.getString("Description"));
	}

	public void setCurrentTask(int CurrentTask) {
		this.CurrentTask = CurrentTask;
	}

	public void setDescription(String Description) {
		this.Description = Description;
	}

	public void setNoTask(boolean NoTask) {
		this.NoTask = NoTask;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}

	public void setTotalTask(int TotalTask) {
		this.TotalTask = TotalTask;
	}

	/**
	 * Delegates to ApiHelper.toJsonString, so logged or printed output follows that helper's
	 * serialization of the getters and fields.
	 */
	@Override
	public String toString() {
		return ApiHelper.toJsonString(this);
	}

	@Override
	public TaskInfo newObject() {
		return new TaskInfo();
	}

}
