/*
 * Content of one product promotion module: an optional price breakdown plus two lists of
 * TirePromotionsBean, one current and one other. It is reached through
 * TirePromotionProductPromotionModuleInfos.moduleContent.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

public class TirePromotionModuleContent implements Serializable {

	private TirePromotionCalculationFormulaModuleInfo calculationFormulaModuleInfo;
	/**
	 * Both lists share one element type; their setters store the given references without copying
	 * them.
	 */
	private List<TirePromotionsBean> currentPromotionModuleInfos;
	private List<TirePromotionsBean> otherPromotionModuleInfos;

	public TirePromotionCalculationFormulaModuleInfo getCalculationFormulaModuleInfo() {
		return calculationFormulaModuleInfo;
	}

	public void setCalculationFormulaModuleInfo(TirePromotionCalculationFormulaModuleInfo calculationFormulaModuleInfo) {
		this.calculationFormulaModuleInfo = calculationFormulaModuleInfo;
	}

	public List<TirePromotionsBean> getCurrentPromotionModuleInfos() {
		return currentPromotionModuleInfos;
	}

	public void setCurrentPromotionModuleInfos(List<TirePromotionsBean> currentPromotionModuleInfos) {
		this.currentPromotionModuleInfos = currentPromotionModuleInfos;
	}

	public List<TirePromotionsBean> getOtherPromotionModuleInfos() {
		return otherPromotionModuleInfos;
	}

	public void setOtherPromotionModuleInfos(List<TirePromotionsBean> otherPromotionModuleInfos) {
		this.otherPromotionModuleInfos = otherPromotionModuleInfos;
	}
}
