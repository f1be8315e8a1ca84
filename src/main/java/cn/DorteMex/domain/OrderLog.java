/*
 * Holds one order log line with an auto parts market name, an order time and an address, all as
 * text, and fills them from JSON through the ListItem contract.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class OrderLog implements ListItem {
	/**
	 * 汽配城
	 */
	private String CarparName;
	/**
	 * 订单时间
	 */
	private String OrderDatetime;
	/**
	 * 地址
	 */
	private String Address;

	public String getCarparName() {
		return CarparName;
	}

	public void setCarparName(String carparName) {
		CarparName = carparName;
	}

	public String getOrderDatetime() {
		return OrderDatetime;
	}

	public void setOrderDatetime(String orderDatetime) {
		OrderDatetime = orderDatetime;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	@Override
	public OrderLog newObject() {

		// Blank instance for praseFromJson to fill.
		return new OrderLog();
	}

	@Override
	public String toString() {
		return "OrderLog{" +
				"CarparName='" + CarparName + '\'' +
				", OrderDatetime='" + OrderDatetime + '\'' +
				", Address='" + Address + '\'' +
				'}';
	}

	@Override
	public void praseFromJson(cn.dortemex.baseutility.util.JsonHelper reader) {
		// Each key matches its field name, and each read sets a separate field, so the order of
		// the three reads does not matter; the order time stays an unparsed string.
		setAddress(reader.getString("Address"));
		setCarparName(reader.getString("CarparName"));
		setOrderDatetime(reader.getString("OrderDatetime"));
	}
}
