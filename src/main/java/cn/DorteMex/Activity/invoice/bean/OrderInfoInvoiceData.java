/*
 * Holds the invoice details attached to one order, filled from JSON through the ListItem contract.
 * praseFromJson reads six string keys into the matching fields, while type is set only through
 * setType. toString prints all seven fields.
 */
package cn.DorteMex.Activity.invoice.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class OrderInfoInvoiceData implements ListItem {

	/**
	 * type : 类型
	 * TaxId : 税号
	 * Email : 邮箱
	 * InvoiceTitle : 发票抬头
	 * InvoiceType : 发票类型
	 * IsInvoiceApplied : 是否已申请发票
	 */

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	private String type;

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	private String Email;

	public String getTaxId() {
		return TaxId;
	}

	public void setTaxId(String taxId) {
		TaxId = taxId;
	}

	public String getInvoiceTitle() {
		return InvoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		InvoiceTitle = invoiceTitle;
	}

	public String getInvoiceType() {
		return InvoiceType;
	}

	public void setInvoiceType(String invoiceType) {
		InvoiceType = invoiceType;
	}

	public String getListName() {
		return ListName;
	}

	public void setListName(String listName) {
		ListName = listName;
	}

	/**
	 * IsInvoiceApplied is kept as the raw string from the JSON, not as a boolean, so callers
	 * compare its text themselves.
	 */
	public String getIsInvoiceApplied() {
		return IsInvoiceApplied;
	}

	public void setIsInvoiceApplied(String isInvoiceApplied) {
		IsInvoiceApplied = isInvoiceApplied;
	}

	private String TaxId;

	private String InvoiceTitle;

	private String InvoiceType;

	private String ListName;

	private String IsInvoiceApplied;

	/**
	 * Each call overwrites the six JSON-backed fields with whatever JsonHelper returns; type keeps
	 * its previous value because no key is read for it.
	 */
	@Override
	public void praseFromJson(JsonHelper jsonHelper) {
		setEmail(jsonHelper.getString("Email"));

		setTaxId(jsonHelper.getString("TaxId"));
		setInvoiceTitle(jsonHelper.getString("InvoiceTitle"));
		setInvoiceType(jsonHelper.getString("InvoiceType"));
		setListName(jsonHelper.getString("ListName"));
		setIsInvoiceApplied(jsonHelper.getString("IsInvoiceApplied"));

	}

	/**
	 * Returns a new empty instance, separate from this one.
	 */
	@Override
	public OrderInfoInvoiceData newObject() {
		return new OrderInfoInvoiceData();
	}

	/**
	 * The field order here differs from the parse order: type comes first, then TaxId,
	 * InvoiceTitle and Email.
	 */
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
