/*
 * Holds one order estimate: a numeric id plus picture, message, count and price text. It satisfies
 * ListItem, but praseFromJson reads nothing, so every field keeps its default until the setters
 * fill it, and newObject only gives a blank instance.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

@Deprecated
public class OrderEstimate implements ListItem {
	private int id;
	private String order_estimate_pic;
	private String order_estimate_messages;
	/**
	 * Count and price are kept as strings, so any arithmetic on them needs parsing by the caller.
	 */
	private String order_estimate_count;
	private String order_estimate_price;

	public OrderEstimate() {
	}


	public int getId() {
		return id;
	}

	public String getOrder_estimate_pic() {
		return order_estimate_pic;
	}

	public String getOrder_estimate_messages() {
		return order_estimate_messages;
	}

	public String getOrder_estimate_count() {
		return order_estimate_count;
	}

	public String getOrder_estimate_price() {
		return order_estimate_price;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setOrder_estimate_pic(String order_estimate_pic) {
		this.order_estimate_pic = order_estimate_pic;
	}

	public void setOrder_estimate_messages(String order_estimate_messages) {
		this.order_estimate_messages = order_estimate_messages;
	}

	public void setOrder_estimate_count(String order_estimate_count) {
		this.order_estimate_count = order_estimate_count;
	}

	public void setOrder_estimate_price(String order_estimate_price) {
		this.order_estimate_price = order_estimate_price;
	}


	@Override
	public String toString() {
		// Prints every field; a field never set prints as null, or as 0 for id.
		return "OrderEstimate [id=" + id + "" + ",Order_estimate_pic="
                + order_estimate_pic + ", Order_estimate_messages="
                + order_estimate_messages + ", Order_estimate_count="
                + order_estimate_count + ", Order_estimate_price="
                + order_estimate_price + "]";
	}

	@Override
	public OrderEstimate newObject() {
		// Returns a new empty estimate with all fields at their defaults.
		return new OrderEstimate();
	}


	@Override
	public void praseFromJson(cn.dortemex.baseutility.util.JsonHelper reader) {

	}
}
