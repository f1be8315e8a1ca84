/*
 * Holds one after-sales record: order and task ids, contact details, TousuType and TousuStatus
 * each paired with a ...Value string, a description, owner, audit users and times, remarks, and a
 * handled flag. Attached files are kept as OrderAfterShouhouFileList items. praseFromJson reads
 * every scalar field with getString, so even IsHandle arrives as a string, and then rebuilds the
 * file list from the FileList JSON array. Nothing here converts or checks the values; callers read
 * them as stored.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 售后总类
 */
public class OrderAfterShouhouEntity implements ListItem {
	private String TaskId;
	private String OrderId;
	private String Telephone;
	private String UserName;
	private String TousuType;
	private String TousuTypeValue;
	private String TousuStatus;
	private String TousuStatusValue;
	private String TousuDescription;
	private String TaskOwner;
	private String CreateUser;
	private String CreateTime;
	private String UpdateUser;
	private String UpdateTime;
	private String Remarks;
	private String IsHandle;
	/**
	 * Starts as an empty list, so getFileList returns a list rather than null on an object that
	 * was never parsed. Once praseFromJson or setFileList runs, the field holds exactly the list
	 * passed in.
	 */
	private List<OrderAfterShouhouFileList> FileList = new ArrayList<OrderAfterShouhouFileList>(0);

	public String getCreateTime() {
		return CreateTime;
	}

	public String getCreateUser() {
		return CreateUser;
	}

	public List<OrderAfterShouhouFileList> getFileList() {
		return FileList;
	}

	public String getIsHandle() {
		return IsHandle;
	}

	public String getOrderId() {
		return OrderId;
	}

	public String getRemarks() {
		return Remarks;
	}

	public String getTaskId() {
		return TaskId;
	}

	public String getTaskOwner() {
		return TaskOwner;
	}

	public String getTelephone() {
		return Telephone;
	}

	public String getTousuDescription() {
		return TousuDescription;
	}

	public String getTousuStatus() {
		return TousuStatus;
	}

	public String getTousuStatusValue() {
		return TousuStatusValue;
	}

	public String getTousuType() {
		return TousuType;
	}

	public String getTousuTypeValue() {
		return TousuTypeValue;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public String getUpdateUser() {
		return UpdateUser;
	}

	public String getUserName() {
		return UserName;
	}

	/**
	 * The setters do not depend on each other, so the order of these calls does not matter; one
	 * call overwrites all seventeen fields.
	 */
	@Override
	public void praseFromJson(JsonHelper jsonHelper) {
		setTaskId(jsonHelper.getString("TaskId"));
		setOrderId(jsonHelper.getString("OrderId"));
		setTelephone(jsonHelper.getString("Telephone"));
		setUserName(jsonHelper.getString("UserName"));
		setTousuType(jsonHelper.getString("TousuType"));
		setTousuStatusValue(jsonHelper.getString("TousuStatusValue"));
		setTousuStatus(jsonHelper.getString("TousuStatus"));
		setTousuDescription(jsonHelper.getString("TousuDescription"));
		setTousuTypeValue(jsonHelper.getString("TousuTypeValue"));
		setTaskOwner(jsonHelper.getString("TaskOwner"));
		setCreateUser(jsonHelper.getString("CreateUser"));
		setCreateTime(jsonHelper.getString("CreateTime"));
		setUpdateTime(jsonHelper.getString("UpdateTime"));
		setUpdateUser(jsonHelper.getString("UpdateUser"));
		setRemarks(jsonHelper.getString("Remarks"));
		setIsHandle(jsonHelper.getString("IsHandle"));
		// Drops the initial empty list and stores the list that parseItemList builds from the
		// FileList array, with a blank OrderAfterShouhouFileList as its item argument.
		setFileList(
				JsonHelper.parseItemList(jsonHelper.getJsonArray("FileList"), new OrderAfterShouhouFileList()));
	}

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public void setCreateUser(String CreateUser) {
		this.CreateUser = CreateUser;
	}

	public void setFileList(List<OrderAfterShouhouFileList> FileList) {
		this.FileList = FileList;
	}

	public void setIsHandle(String IsHandle) {
		this.IsHandle = IsHandle;
	}

	public void setOrderId(String OrderId) {
		this.OrderId = OrderId;
	}

	public void setRemarks(String Remarks) {
		this.Remarks = Remarks;
	}

	public void setTaskId(String TaskId) {
		this.TaskId = TaskId;
	}

	public void setTaskOwner(String TaskOwner) {
		this.TaskOwner = TaskOwner;
	}

	public void setTelephone(String Telephone) {
		this.Telephone = Telephone;
	}

	public void setTousuDescription(String TousuDescription) {
		this.TousuDescription = TousuDescription;
	}

	public void setTousuStatus(String TousuStatus) {
		this.TousuStatus = TousuStatus;
	}

	public void setTousuStatusValue(String TousuStatusValue) {
		this.TousuStatusValue = TousuStatusValue;
	}

	public void setTousuType(String TousuType) {
		this.TousuType = TousuType;
	}

	public void setTousuTypeValue(String TousuTypeValue) {
		this.TousuTypeValue = TousuTypeValue;
	}

	public void setUpdateTime(String UpdateTime) {
		this.UpdateTime = UpdateTime;
	}

	public void setUpdateUser(String UpdateUser) {
		this.UpdateUser = UpdateUser;
	}

	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	/**
	 * Includes FileList; for the standard list types, each attachment prints through its own
	 * toString, giving nested OrderAfterShouhouFileList{...} entries.
	 */
	@Override
	public String toString() {
		return "OrderAfterShouhouEntity{" +
				"TaskId='" + TaskId + '\'' +
				", OrderId='" + OrderId + '\'' +
				", Telephone='" + Telephone + '\'' +
				", UserName='" + UserName + '\'' +
				", TousuType='" + TousuType + '\'' +
				", TousuTypeValue='" + TousuTypeValue + '\'' +
				", TousuStatus='" + TousuStatus + '\'' +
				", TousuStatusValue='" + TousuStatusValue + '\'' +
				", TousuDescription='" + TousuDescription + '\'' +
				", TaskOwner='" + TaskOwner + '\'' +
				", CreateUser='" + CreateUser + '\'' +
				", CreateTime='" + CreateTime + '\'' +
				", UpdateUser='" + UpdateUser + '\'' +
				", UpdateTime='" + UpdateTime + '\'' +
				", Remarks='" + Remarks + '\'' +
				", IsHandle='" + IsHandle + '\'' +
				", FileList=" + FileList +
				'}';
	}

	/**
	 * Returns a new blank instance, whose FileList starts empty.
	 */
	@Override
	public OrderAfterShouhouEntity newObject() {
		return new OrderAfterShouhouEntity();
	}
}
