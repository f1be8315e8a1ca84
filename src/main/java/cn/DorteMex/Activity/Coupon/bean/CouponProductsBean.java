/*
 * Describes one product line sent in a coupon request: identifiers, quantity, service type,
 * several price figures, an activity id with optional activity details, and child products for a
 * package. All prices and the quantity are strings. Any arithmetic on them needs parsing first and
 * must handle null for fields that were never set.
 */
package cn.DorteMex.Activity.Coupon.bean;

import java.io.Serializable;
import java.util.List;

public class CouponProductsBean implements Serializable {

	/**
	 * packageType : b
	 * productID : APJTA12205A10001
	 * maintenanceType : OIL-OIL-OIL-OIL
	 * count : 1
	 */
	private String packageType;
	private String productId;
	private String maintenanceType;
	private String count;

	private String partServiceType;
	/**
	 * price, marketingPrice, memberPlusPrice and originalPrice are stored independently; this
	 * class derives none of them from another.
	 */
	private String price;
	private String marketingPrice;
	private String memberPlusPrice; // 会员plus价格
	private String originalPrice;// 原价

	/**
	 * This top-level activityId and activityInfo.getActivityId() are separate values, and nothing
	 * here keeps them in step.
	 */
	private String activityId;// 活动id

	private CouponProductActivityInfoBean activityInfo;

	/**
	 * childProducts is null unless set; each entry is a CouponChildrenProductBean, whose own count
	 * is an int.
	 */
	private List<CouponChildrenProductBean> childProducts;

	public String getActivityId() {
		return activityId;
	}

	public CouponProductActivityInfoBean getActivityInfo() {
		return activityInfo;
	}

	public List<CouponChildrenProductBean> getChildProducts() {
		return childProducts;
	}

	public String getCount() {
		return count;
	}

	public String getMaintenanceType() {
		return maintenanceType;
	}

	public String getMarketingPrice() {
		return marketingPrice;
	}

	public String getMemberPlusPrice() {
		return memberPlusPrice;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	public String getPackageType() {
		return packageType;
	}

	public String getPartServiceType() {
		return partServiceType;
	}

	public String getPrice() {
		return price;
	}

	public String getProductId() {
		return productId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setActivityInfo(CouponProductActivityInfoBean activityInfo) {
		this.activityInfo = activityInfo;
	}

	public void setChildProducts(List<CouponChildrenProductBean> childProducts) {
		this.childProducts = childProducts;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setMaintenanceType(String maintenanceType) {
		this.maintenanceType = maintenanceType;
	}

	public void setMarketingPrice(String marketingPrice) {
		this.marketingPrice = marketingPrice;
	}

	public void setMemberPlusPrice(String memberPlusPrice) {
		this.memberPlusPrice = memberPlusPrice;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public void setPackageType(String packageType) {
		this.packageType = packageType;
	}

	public void setPartServiceType(String partServiceType) {
		this.partServiceType = partServiceType;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
}
