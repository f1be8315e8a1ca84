/*
 * Declares an empty public class with no fields or methods.
 */
package cn.DorteMex.Activity.Coupon.bean;

public class CouponBeanStub {}
