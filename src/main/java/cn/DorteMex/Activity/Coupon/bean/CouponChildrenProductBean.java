/*
 * Describes one child product in a CouponProductsBean's childProducts list: its package type,
 * maintenance type, product id and quantity.
 */
package cn.DorteMex.Activity.Coupon.bean;

import java.io.Serializable;

public class CouponChildrenProductBean implements Serializable {

	/**
	 * packageType : b
	 * productID : APJTA12205A10001
	 * maintenanceType : OIL-OIL-OIL-OIL
	 * count : 1
	 */

	private int count;
	private String maintenanceType;
	private String packageType;
	private String productId;

	/**
	 * count is an int here but a String in CouponProductsBean, so code that moves quantities
	 * between the two must convert them; an unset count reads as 0.
	 */
	public int getCount() {
		return count;
	}

	public String getMaintenanceType() {
		return maintenanceType;
	}

	public String getPackageType() {
		return packageType;
	}

	public String getProductId() {
		return productId;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setMaintenanceType(String maintenanceType) {
		this.maintenanceType = maintenanceType;
	}

	public void setPackageType(String packageType) {
		this.packageType = packageType;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
}
