/*
 * Holds price tag data for one product: an id, a price level, a promotion type, a reference price
 * and a list of price detail beans. The only derived value is isMemberPlus, which is computed from
 * priceLevel.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;
import java.util.List;

/**
 * 送到价标签
 */
public class TireDeliveredPriceData implements Serializable {

	private String pid;
	private int priceLevel;
	private int promotionType;
	/**
	 * Kept as a String, so any arithmetic needs parsing by the caller first.
	 */
	private String referencePrice;
	private List<DetailTakePriceTypesBean> detailTakePriceTypes;

	public List<DetailTakePriceTypesBean> getDetailTakePriceTypes() {
		return detailTakePriceTypes;
	}

	public String getPid() {
		return pid;
	}

	public int getPriceLevel() {
		return priceLevel;
	}

	public int getPromotionType() {
		return promotionType;
	}

	public String getReferencePrice() {
		return referencePrice;
	}

	/**
	 * True only when priceLevel is exactly 1. A missing level stays 0 and gives false, and so does
	 * any other number, such as 2.
	 */
	public boolean isMemberPlus() {
		return priceLevel == 1;
	}

	public void setDetailTakePriceTypes(List<DetailTakePriceTypesBean> detailTakePriceTypes) {
		this.detailTakePriceTypes = detailTakePriceTypes;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setPriceLevel(int priceLevel) {
		this.priceLevel = priceLevel;
	}

	public void setPromotionType(int promotionType) {
		this.promotionType = promotionType;
	}

	public void setReferencePrice(String referencePrice) {
		this.referencePrice = referencePrice;
	}
}
