/*
 * Holds a driver's mobile number, supplier name and driver name. These come from capitalised JSON
 * keys, filled either by praseFromJson or, through the SerializedName annotations, by Gson, while
 * the Java fields keep lower-camel names.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

public class DriverInfo implements ListItem {
	/**
	 * These annotations give no alternate, so Gson accepts only the capitalised key, the same key
	 * that praseFromJson reads.
	 */
	@SerializedName(value = "Mobile")
	private String mobile;// 手机号码

	@SerializedName("SupplierName")
	private String supplierName;// 供应商名称

	@SerializedName("DriverName")
	private String driverName;// 司机姓名

	public String getMobile() {
		return mobile;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public String getDriverName() {
		return driverName;
	}

	@Override
	public void praseFromJson(JsonHelper jsonHelper) {
		setMobile(jsonHelper.getString("Mobile"));
		setSupplierName(jsonHelper.getString("SupplierName"));
		setDriverName(jsonHelper.getString("DriverName"));
	}

	public void setMobile(String Mobile) {
		this.mobile = Mobile;
	}

	public void setSupplierName(String SupplierName) {
		this.supplierName = SupplierName;
	}

	public void setDriverName(String DriverName) {
		this.driverName = DriverName;
	}

	@Override
	public String toString() {
		return "DriverInfo{" +
				"mobile='" + mobile + '\'' +
				", supplierName='" + supplierName + '\'' +
				", driverName='" + driverName + '\'' +
				'}';
	}

	/**
	 * Returns a new blank instance rather than this one.
	 */
	@Override
	public DriverInfo newObject() {
		return new DriverInfo();
	}
}
