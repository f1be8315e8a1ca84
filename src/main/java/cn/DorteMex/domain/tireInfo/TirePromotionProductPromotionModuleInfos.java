/*
 * One module in TirePromotionCouponNewInfo's list, made of an id, a code and its
 * TirePromotionModuleContent. The id and code are plain strings that are never checked.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class TirePromotionProductPromotionModuleInfos implements Serializable {

	private String moduleId;
	private String moduleCode;
	private TirePromotionModuleContent moduleContent;

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public String getModuleCode() {
		return moduleCode;
	}

	public void setModuleCode(String moduleCode) {
		this.moduleCode = moduleCode;
	}

	public TirePromotionModuleContent getModuleContent() {
		return moduleContent;
	}

	public void setModuleContent(TirePromotionModuleContent moduleContent) {
		this.moduleContent = moduleContent;
	}
}
