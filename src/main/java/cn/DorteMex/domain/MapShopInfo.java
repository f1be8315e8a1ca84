/*
 * Pairs a shop's base info with two distance strings, distance and showDistance. Both are kept as
 * given, with no conversion between them.
 */
package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * 地图门店列表
 */
public class MapShopInfo implements Serializable {

	/**
	 * This fixed value is what Java serialization checks on read. Changing it makes instances
	 * serialized earlier fail to load.
	 */
	private static final long serialVersionUID = 7446452692029130949L;
	private Shop shopBaseInfo; // 商铺
	private String distance;
	private String showDistance;

	public String getDistance() {
		return distance;
	}

	public Shop getShopBaseInfo() {
		return shopBaseInfo;
	}

	public String getShowDistance() {
		return showDistance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setShopBaseInfo(Shop shopBaseInfo) {
		this.shopBaseInfo = shopBaseInfo;
	}

	public void setShowDistance(String showDistance) {
		this.showDistance = showDistance;
	}

}
