/*
 * Pairs a coupon id with its coupon type for a request.
 */
package cn.DorteMex.Activity.Coupon.bean;

import java.io.Serializable;

public class CouponReq implements Serializable {

	/**
	 * 卡券类型 1 优惠券 2 卡券
	 */
	private int couponType;

	private String couponId;

	/**
	 * This is the only constructor and it takes both values, so there is no no-argument
	 * constructor; the setters can still change either value later.
	 */
	public CouponReq(int couponType, String couponId) {
		this.couponType = couponType;
		this.couponId = couponId;
	}

	public String getCouponId() {
		return couponId;
	}

	public int getCouponType() {
		return couponType;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}
}
