/*
 * Wraps the header payload: Gson reads the capitalised Data key into an OrderInfoHeadBase, which
 * stays null if that key is missing.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class OrderInfoHeadData extends BaseBean {
	@SerializedName("Data")
	private OrderInfoHeadBase data;

	public OrderInfoHeadBase getData() {
		return data;
	}

	public void setData(OrderInfoHeadBase data) {
		this.data = data;
	}
	@Override
	public String toString() {
		return "OrderInfoHeadData{" +
				"data=" + data +
				'}';
	}

}
