/*
 * Wraps a UserOrderInfo that Gson reads from the JSON key Statistic, on top of whatever BaseBean
 * holds.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

public class UserOrderInfoEntity extends BaseBean {
	@SerializedName("Statistic")
	private UserOrderInfo orderInfo;

	public UserOrderInfo getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(UserOrderInfo orderInfo) {
		this.orderInfo = orderInfo;
	}
}
