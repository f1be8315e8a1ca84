/*
 * One selectable value inside a specification group, pairing the value text with a product ID and
 * a variant ID. Specifications builds a list of these, and praseFromJson fills the three strings
 * from keys of the same names.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class SpecificationsItem implements ListItem {
	private String ProductId;// ProductId # 指定品ID
	private String SpecificationsValue;// SpecificationsValue # 规格值
	private String VariantId;// VariantId # 款式ID




            	public String getProductId() {
		return ProductId;
	}
	public void setProductId(String productId) {
		ProductId = productId;
	}
	public String getVariantId() {
		return VariantId;
	}
	public void setVariantId(String variantId) {
		VariantId = variantId;
	}
	public String getSpecificationsValue() {
		return SpecificationsValue;
	}
	public void setSpecificationsValue(String specificationsValue) {
		SpecificationsValue = specificationsValue;
	}

	
	/**
	 * Leaves all three fields null. newObject relies on it to hand out blank instances, which are
	 * then filled by praseFromJson or the setters.
	 */
	public SpecificationsItem() {
	}
	@Override
	public String toString() {
		return "SpecificationsItem{" +
		            	", ProductId='" + ProductId + '\'' +					            	", SpecificationsValue='" + SpecificationsValue + '\'' +					            	", VariantId='" + VariantId + '\'' +
								'}';
	}
	@Override
	public SpecificationsItem newObject() {
		return new SpecificationsItem();
	}
	
	@Override
	public void praseFromJson(JsonHelper json) {
		// The keys must match exactly, including case: "ProductId", "SpecificationsValue" and
		// "VariantId". A field whose key is spelled differently is set from whatever getString
		// returns for a missing key.
		setProductId(json.getString("ProductId"));
		setSpecificationsValue(json.getString("SpecificationsValue"));
		setVariantId(json.getString("VariantId"));
	}

	
}
