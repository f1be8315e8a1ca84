/*
 * Pairs an older-style promotion block with a list of product promotion modules, each of which
 * wraps a TirePromotionModuleContent. Both fields are null until their setters run.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

public class TirePromotionCouponNewInfo implements Serializable {

	private TirePromotionOldPromotionInfo oldPromotionInfo;
	private List<TirePromotionProductPromotionModuleInfos> productPromotionModuleInfos;

	public TirePromotionOldPromotionInfo getOldPromotionInfo() {
		return oldPromotionInfo;
	}

	public void setOldPromotionInfo(TirePromotionOldPromotionInfo oldPromotionInfo) {
		this.oldPromotionInfo = oldPromotionInfo;
	}

	public List<TirePromotionProductPromotionModuleInfos> getProductPromotionModuleInfos() {
		return productPromotionModuleInfos;
	}

	public void setProductPromotionModuleInfos(List<TirePromotionProductPromotionModuleInfos> productPromotionModuleInfos) {
		this.productPromotionModuleInfos = productPromotionModuleInfos;
	}
}
