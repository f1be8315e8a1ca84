/*
 * Describes one file attached to an after-sales record: its Id, RelationId, file path, upload
 * name, upload type, active flag and creating user. All seven values are strings read with
 * getString in praseFromJson, so IsActive is not turned into a boolean here.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * @Description 售后多图
 */
public class OrderAfterShouhouFileList implements ListItem {
	private String Id;
	private String RelationId;
	private String FilePath;
	private String UploadFileName;
	private String UploadType;
	private String IsActive;
	private String CreateUser;

	public String getCreateUser() {
		return CreateUser;
	}

	public String getFilePath() {
		return FilePath;
	}

	public String getId() {
		return Id;
	}

	public String getIsActive() {
		return IsActive;
	}

	public String getRelationId() {
		return RelationId;
	}

	public String getUploadFileName() {
		return UploadFileName;
	}

	public String getUploadType() {
		return UploadType;
	}

	/**
	 * Each key matches its field name exactly, and each call overwrites all seven fields.
	 */
	@Override
	public void praseFromJson(JsonHelper jsonHelper) {
		setId(jsonHelper.getString("Id"));
		setRelationId(jsonHelper.getString("RelationId"));
		setFilePath(jsonHelper.getString("FilePath"));
		setUploadFileName(jsonHelper.getString("UploadFileName"));
		setUploadType(jsonHelper.getString("UploadType"));
		setIsActive(jsonHelper.getString("IsActive"));
		setCreateUser(jsonHelper.getString("CreateUser"));
	}

	public void setCreateUser(String CreateUser) {
		this.CreateUser = CreateUser;
	}

	public void setFilePath(String FilePath) {
		this.FilePath = FilePath;
	}

	public void setId(String Id) {
		this.Id = Id;
	}

	public void setIsActive(String IsActive) {
		this.IsActive = IsActive;
	}

	public void setRelationId(String RelationId) {
		this.RelationId = RelationId;
	}

	public void setUploadFileName(String UploadFileName) {
		this.UploadFileName = UploadFileName;
	}

	public void setUploadType(String UploadType) {
		this.UploadType = UploadType;
	}

	/**
	 * Single-line form of the same seven fields in declaration order, each quoted, so a null
	 * prints as 'null'.
	 */
	@Override
	public String toString() {
		return "OrderAfterShouhouFileList{" + "Id='" + Id + '\'' + ", RelationId='" + RelationId + '\'' + ", FilePath='" + FilePath + '\'' + ", UploadFileName='" + UploadFileName + '\'' + ", UploadType='" + UploadType + '\'' + ", IsActive='" + IsActive + '\'' + ", CreateUser='" + CreateUser + '\'' + '}';
	}

	/**
	 * Returns a new blank instance; OrderAfterShouhouEntity passes a blank instance of this class
	 * to parseItemList when it reads its FileList.
	 */
	@Override
	public OrderAfterShouhouFileList newObject() {
		return new OrderAfterShouhouFileList();
	}
}
