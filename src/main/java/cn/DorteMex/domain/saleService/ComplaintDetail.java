/*
 * Holds one complaint option that Gson fills from JSON keys IsNeedPhoto, Name, AppDisplayName and
 * CautionText. It also has position and selected fields with no serialized name, and plain getters
 * and setters expose every field.
 */
package cn.DorteMex.domain.saleService;

import com.google.gson.annotations.SerializedName;

public class ComplaintDetail {

	/**
	 * These two fields carry no SerializedName annotation, so Gson matches them only by their
	 * field names.
	 */
	private int position;
	private boolean selected;
	@SerializedName(value = "IsNeedPhoto")
	private boolean needPic;
	
	@SerializedName(value = "Name")
	private String complaintName;
	
	@SerializedName(value = "AppDisplayName")
	private String displayName;
	
	@SerializedName(value = "CautionText")
	private String cautionText;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isNeedPic() {
		return needPic;
	}

	public void setNeedPic(boolean needPic) {
		this.needPic = needPic;
	}

	public String getComplaintName() {
		return complaintName;
	}

	public void setComplaintName(String complaintName) {
		this.complaintName = complaintName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getCautionText() {
		return cautionText;
	}

	public void setCautionText(String cautionText) {
		this.cautionText = cautionText;
	}

	@Override
	public String toString() {
		// Quotes the three strings, so a null one shows as 'null' and an empty one as ''.
		return "ComplaintDetail{" +
				"position=" + position +
				", selected=" + selected +
				", needPic=" + needPic +
				", complaintName='" + complaintName + '\'' +
				", displayName='" + displayName + '\'' +
				", cautionText='" + cautionText + '\'' +
				'}';
	}
}
