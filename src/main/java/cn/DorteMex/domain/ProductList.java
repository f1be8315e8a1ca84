/*
 * Holds one product entry with a title, description text, price, product and variant ids, and an
 * active flag. praseFromJson fills all of them from JSON keys of the same names, and newObject
 * supplies the blank instance to fill.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class ProductList implements ListItem {
	private String Title;
	private String Contexts;
	/**
	 * Price and ProductID stay as the strings read from JSON, so no numeric conversion happens
	 * here.
	 */
	private String Price;// 价格
	private String ProductID;// id
	private String VariantID;
	private boolean IsActive;
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getContexts() {
		return Contexts;
	}
	public void setContexts(String contexts) {
		Contexts = contexts;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getProductID() {
		return ProductID;
	}
	public void setProductID(String productID) {
		ProductID = productID;
	}
	public String getVariantID() {
		return VariantID;
	}
	public void setVariantID(String variantID) {
		VariantID = variantID;
	}
	/**
	 * Getter for IsActive, named isIsActive after the boolean field name.
	 */
	public boolean isIsActive() {
		return IsActive;
	}
	public void setIsActive(boolean isActive) {
		IsActive = isActive;
	}
	@Override
	public ProductList newObject() {

		return new ProductList();
	}
	@Override
	public String toString() {
		return "ProductList [Title=" + Title + ", Contexts=" + Contexts
                + ", Price=" + Price + ", ProductID=" + ProductID
                + ", VariantID=" + VariantID + ", IsActive=" + IsActive + "]";
	}
	@Override
	public void praseFromJson(cn.dortemex.baseutility.util.JsonHelper reader) {
		setTitle(reader.getString("Title"));
		setContexts(reader.getString("Contexts"));
		setPrice(reader.getString("Price"));
		setProductID(reader.getString("ProductID"));
		setVariantID(reader.getString("VariantID"));
		// IsActive is the only field read through getBoolean; all the others use getString.
		setIsActive(reader.getBoolean("IsActive"));

	}


}
