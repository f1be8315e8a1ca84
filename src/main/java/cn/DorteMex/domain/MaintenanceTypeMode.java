/*
 * Describes one maintenance type entry: type, name, description, count, mileage, project details
 * and a link, filled from JSON by praseFromJson. equals compares only Type and Count, and hashCode
 * uses only Type, so equal entries always hash alike. isUrgent is never read from JSON and stays
 * false unless setIsUrgent is called.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class MaintenanceTypeMode implements ListItem{

	private String Type;
	private String Name;
	private String Description;
	/**是否急需保养*/
	private boolean isUrgent;
	private int Count;
	private String baoYangMileage;
	private String baoYangProjectDetails;
	private String linkH5;


	public String getBaoYangMileage() {
		return baoYangMileage;
	}

	public String getBaoYangProjectDetails() {
		return baoYangProjectDetails;
	}

	public int getCount() {
		return Count;
	}
	public String getDescription() {
		return Description;
	}

	public String getLinkH5() {
		return linkH5;
	}

	public String getName() {
		return Name;
	}
	public String getType() {
		return Type;
	}
	/**
	 * Only Type feeds the hash. A null Type contributes 0, so the result is 31 for a null Type and
	 * 31 + Type.hashCode() otherwise. Leaving Count out still agrees with equals, because equal
	 * objects must have equal Type.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((Type == null) ? 0 : Type.hashCode());
		return result;
	}
	public boolean isUrgent() {
		return isUrgent;
	}
	@Override
	public void praseFromJson(JsonHelper jsonHelper) {
		setType(jsonHelper.getString("Type"));
		setName(jsonHelper.getString("Name"));
		setCount(jsonHelper.getInt("Count"));
		setDescription(jsonHelper.getString("Description"));
		setBaoYangMileage(jsonHelper.getString("baoYangMileage"));
		setBaoYangProjectDetails(jsonHelper.getString("baoYangProjectDetails"));
		setLinkH5(jsonHelper.getString("linkH5"));
	}
	public void setBaoYangMileage(String baoYangMileage) {
		this.baoYangMileage = baoYangMileage;
	}

	public void setBaoYangProjectDetails(String baoYangProjectDetails) {
		this.baoYangProjectDetails = baoYangProjectDetails;
	}

	public void setCount(int count) {
		Count = count;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setIsUrgent(boolean isUrgent) {
		this.isUrgent = isUrgent;
	}

	public void setLinkH5(String linkH5) {
		this.linkH5 = linkH5;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setType(String type) {
		Type = type;
	}

	@Override
	public MaintenanceTypeMode newObject() {
		return new MaintenanceTypeMode();
	}

	@Override
	public String toString() {
		return "MaintenanceTypeMode{" +
				"Type='" + Type + '\'' +
				", Name='" + Name + '\'' +
				", Description='" + Description + '\'' +
				", Count=" + Count +
				", baoYangMileage='" + baoYangMileage + '\'' +
				", baoYangProjectDetails='" + baoYangProjectDetails + '\'' +
				", linkH5='" + linkH5 + '\'' +
				", isUrgent=" + isUrgent +
				'}';
	}

	/**
	 * Two entries match when their Types are equal (two nulls count as equal) and their Counts are
	 * equal. Every other field is ignored. The Count == 0 branch gives the same result as a plain
	 * comparison: 0 against 3 is false, and 2 against 2 is true.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing exact classes means an instance of a subclass never equals a plain
		// MaintenanceTypeMode, even with the same Type and Count.
		if (getClass() != obj.getClass())
			return false;
		final MaintenanceTypeMode other = (MaintenanceTypeMode) obj;
		if (Type == null) {
			if (other.Type != null)
				return false;
		} else if (!Type.equals(other.Type))
			return false;
		if (Count == 0) {
			if (other.Count != 0)
				return false;
		} else if (Count != other.Count)
			return false;
		return true;
	}


}
