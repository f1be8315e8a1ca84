/*
 * Holds one invoice entry that is filled by hand rather than by Gson annotations. praseFromJson
 * reads six string keys from a JsonWrapper and passes each through its setter, while newObject
 * gives a fresh empty instance of the same type. All values stay strings as read, with no parsing
 * or checks.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

public class OrderInfoInvoiceData implements ListItem {
	/**
	 * type is not set by praseFromJson; it stays null unless setType is called.
	 */
	private String type;
	
	private String TaxId;
	private String InvoiceTitle;
	private String Email;
	private String InvoiceType;
	private String ListName;
	/**
	 * Kept as the text read from JSON rather than parsed to a boolean, so callers must compare its
	 * string value.
	 */
	private String IsInvoiceApplied;
	
	public String getEmail() {
		return Email;
	}

	public String getInvoiceTitle() {
		return InvoiceTitle;
	}
	
	public String getInvoiceType() {
		return InvoiceType;
	}

	public String getIsInvoiceApplied() {
		return IsInvoiceApplied;
	}
	
	public String getListName() {
		return ListName;
	}
	
	public String getTaxId() {
		return TaxId;
	}

	public String getType() {
		return type;
	}
	
	@Override
	public void praseFromJson(JsonWrapper jsonUtil) {
		setEmail(jsonUtil.getString("Email"));
		setTaxId(jsonUtil.getString("TaxId"));
		setInvoiceTitle(jsonUtil.getString("InvoiceTitle"));
		setInvoiceType(jsonUtil.getString("InvoiceType"));
		setListName(jsonUtil.getString("ListName"));
		setIsInvoiceApplied(jsonUtil.getString("IsInvoiceApplied"));
	}

	public void setEmail(String email) {
		Email = email;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		InvoiceTitle = invoiceTitle;
	}
	
	public void setInvoiceType(String invoiceType) {
		InvoiceType = invoiceType;
	}

	public void setIsInvoiceApplied(String isInvoiceApplied) {
		IsInvoiceApplied = isInvoiceApplied;
	}
	
	public void setListName(String listName) {
		ListName = listName;
	}
	
	public void setTaxId(String taxId) {
		TaxId = taxId;
	}
	
	public void setType(String type) {
		this.type = type;
	}

	@Override
	public OrderInfoInvoiceData newObject() {
		return new OrderInfoInvoiceData();
	}
	
	@Override
	public String toString() {
		return "OrderInfoInvoiceData{" +
				"type='" + type + '\'' +
				", TaxId='" + TaxId + '\'' +
				", InvoiceTitle='" + InvoiceTitle + '\'' +
				", Email='" + Email + '\'' +
				", InvoiceType='" + InvoiceType + '\'' +
				", ListName='" + ListName + '\'' +
				", IsInvoiceApplied='" + IsInvoiceApplied + '\'' +
				'}';
	}
}
