/*
 * Holds one tracking record: its id, text, status, area name and two timestamps, all stored as
 * strings. praseFromJson fills every field from JSON keys spelled like the fields, and newObject
 * hands out a fresh empty instance.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class WuLiu implements ListItem {

	private String PKID;
	private String Context;
	private String Status;
	private String AreaName;
	private String DeliveryUpdateDateTime;
	private String CreateDateTime;

	public String getPKID() {
		return PKID;
	}

	public void setPKID(String pKID) {
		PKID = pKID;
	}

	public String getContext() {
		return Context;
	}

	public void setContext(String context) {
		Context = context;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getAreaName() {
		return AreaName;
	}

	public void setAreaName(String areaName) {
		AreaName = areaName;
	}

	public String getDeliveryUpdateDateTime() {
		return DeliveryUpdateDateTime;
	}

	public void setDeliveryUpdateDateTime(String deliveryUpdateDateTime) {
		DeliveryUpdateDateTime = deliveryUpdateDateTime;
	}

	public String getCreateDateTime() {
		return CreateDateTime;
	}

	public void setCreateDateTime(String createDateTime) {
		CreateDateTime = createDateTime;
	}

	@Override
	public String toString() {
		// Builds a one-line summary in which the id comes first without a label, for example "12,
		// Context=..., Status=...".
		return "" + PKID + ", "
			+ "Context=" + Context + ", "
			+ "Status=" + Status + ", "
			+ "AreaName=" + AreaName + ", "
			+ "DeliveryUpdateDateTime=" + DeliveryUpdateDateTime + ", "
			+ "CreateDateTime=" + CreateDateTime + "";
	}

	@Override
	public void praseFromJson(JsonHelper jsonParser) {
		
		// Each key matches its field name exactly; unlike Vehicle, no alternate keys are tried.
		setPKID(jsonParser.getString("PKID"));
		setContext(jsonParser.getString("Context"));
		setStatus(jsonParser.getString("Status"));
		setAreaName(jsonParser.getString("AreaName"));
		// Both timestamps stay as raw strings; nothing here parses them or checks their format.
		setDeliveryUpdateDateTime(jsonParser.getString("DeliveryUpdateDateTime"));
		setCreateDateTime(jsonParser.getString("CreateDateTime"));
		
	}

	@Override
	public WuLiu newObject() {
		return new WuLiu();
	}

}
