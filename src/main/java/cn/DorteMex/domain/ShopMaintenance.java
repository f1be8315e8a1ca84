/*
 * Holds one in-store maintenance item (quoted product) read from JSON: ProductID, VariantID,
 * DisplayName, a list of image strings, Price and Quantity. praseFromJson copies each JSON key of
 * the same name into its field through the setters.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.ArrayList;

/**
 * 商家支持在店保养项目（报价）实体
 */
public class ShopMaintenance	 implements ListItem {
	
	private String ProductID; 
	private String DisplayName; 
	private String VariantID;
	private ArrayList<String> Image;
	/**
	 * Price and Quantity stay strings as read; nothing here parses or rounds them, unlike
	 * ShopServices.getPrice.
	 */
	private String Price;
	private String Quantity;

	public String getProductID() {
		return ProductID;
	}

	public void setProductID(String productID) {
		this.ProductID = productID;
	}

	public String getDisplayName() {
		return DisplayName;
	}

	public void setDisplayName(String displayName) {
		this.DisplayName = displayName;
	}

	public String getVariantID() {
		return VariantID;
	}

	public void setVariantID(String variantID) {
		this.VariantID = variantID;
	}

	public ArrayList<String> getImage() {
		return Image;
	}

	public void setImage(ArrayList<String> image) {
		this.Image = image;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		this.Price = price;
	}

	@Override
	public void praseFromJson(JsonHelper reader) {
			setProductID(reader.getString("ProductID"));
			setDisplayName(reader.getString("DisplayName"));
			setVariantID(reader.getString("VariantID"));
			// Image is the only list field and is read with getStringList; the returned list is
			// stored as the same reference.
			setImage(reader.getStringList("Image"));
			setPrice(reader.getString("Price"));
			setQuantity(reader.getString("Quantity"));
	}

	@Override
	public ShopMaintenance newObject() {
		// Fresh empty instance; all fields stay null until praseFromJson or the setters fill them.
		return new ShopMaintenance();
	}

	@Override
	public String toString() {
		return "ShopMaintenance [ProductID=" + ProductID
				+ ", DisplayName=" + DisplayName + ", VariantID=" + VariantID
				+ ", Image=" + Image + ", Price=" + Price + "Quantity=" + Quantity +"]";
	}

	public String getQuantity() {
		return Quantity;
	}

	public void setQuantity(String quantity) {
		Quantity = quantity;
	}

}
