/*
 * Wraps one TirePromotionBean read from the JSON key "Activity" on top of what BaseBean carries.
 * Its toString delegates to that bean's toString and prints null when the bean is absent.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class TirePromotionData extends BaseBean {

	@SerializedName("Activity")
	private TirePromotionBean tirePromotionBean;

	public TirePromotionBean getTirePromotionBean() {
		return tirePromotionBean;
	}

	public void setTirePromotionBean(TirePromotionBean tirePromotionBean) {
		this.tirePromotionBean = tirePromotionBean;
	}

	@Override
	public String toString() {
		return "TirePromotionData{" +
				"tirePromotionBean=" + tirePromotionBean +
				'}';
	}
}
