/*
 * Carries a store's satisfaction summary as five Strings: a brand logo value plus two label/value
 * pairs, one for order count and one for satisfaction rate.
 */
package cn.DorteMex.domain.store;

import java.io.Serializable;

/**
 * 门店满意度信息：品牌logo，门店的具体订单数量和满意度
 */
public class StoreSatisfactionInfoBean implements Serializable {

	private String brandLogo;
	private String orderCountDesc;
	/**
	 * Paired with orderCountDesc; both are kept as text, so no number is parsed or formatted here.
	 */
	private String orderCountPrefix;
	/**
	 * Held as a String rather than a number, so it comes back exactly as set; its label sits in
	 * satisfyRatePrefix.
	 */
	private String satisfyRate;
	private String satisfyRatePrefix;


	public String getBrandLogo() {
		return brandLogo;
	}

	public String getOrderCountDesc() {
		return orderCountDesc;
	}

	public String getOrderCountPrefix() {
		return orderCountPrefix;
	}

	public String getSatisfyRate() {
		return satisfyRate;
	}

	public String getSatisfyRatePrefix() {
		return satisfyRatePrefix;
	}

	public void setBrandLogo(String brandLogo) {
		this.brandLogo = brandLogo;
	}

	public void setOrderCountDesc(String orderCountDesc) {
		this.orderCountDesc = orderCountDesc;
	}

	public void setOrderCountPrefix(String orderCountPrefix) {
		this.orderCountPrefix = orderCountPrefix;
	}

	public void setSatisfyRate(String satisfyRate) {
		this.satisfyRate = satisfyRate;
	}

	public void setSatisfyRatePrefix(String satisfyRatePrefix) {
		this.satisfyRatePrefix = satisfyRatePrefix;
	}
}
