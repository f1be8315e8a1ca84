/*
 * Holds one product row with prices as text, counts as ints and a list of coloured tabs.
 * praseFromJson reads each field from a JsonHelper under a key spelled exactly like the field,
 * then parses the Tabs array into Tabs objects through JsonHelper.parseList. Tabs is itself a
 * ListItem with the same newObject and praseFromJson pair, so the same list parser handles both
 * levels.
 */
package cn.DorteMex.Activity.search.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

/**
 * Search result item. praseFromJson fills it from a JsonHelper, and newObject supplies fresh
 * instances to list parsing.
 */
public class Product implements ListItem {
	private String ProductID;
	private String VariantID;
	private String Image;
	private String DisplayName;
	/**
	 * Price and MarketingPrice stay as the strings received; no numeric parsing happens here.
	 */
	private String Price;
	private String MarketingPrice;
	private int OrderQuantity;
	private int SalesQuantity;
	private int CommentTimes;
	private String DefinitionName;
	private int ProductRefer;
	private String ShuXing5;
	private List<Tabs> Tabs;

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

	public String getImage() {
		return Image;
	}

	public void setImage(String image) {
		Image = image;
	}

	public String getDisplayName() {
		return DisplayName;
	}

	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String Price) {
		this.Price = Price;
	}

	public String getMarketingPrice() {
		return MarketingPrice;
	}

	public void setMarketingPrice(String MarketingPrice) {
		this.MarketingPrice = MarketingPrice;
	}

	public int getOrderQuantity() {
		return OrderQuantity;
	}

	public int getSalesQuantity() {
		return SalesQuantity;
	}

	public void setSalesQuantity(int SalesQuantity) {
		this.SalesQuantity = SalesQuantity;
	}

	public void setOrderQuantity(int orderQuantity) {
		OrderQuantity = orderQuantity;
	}

	public int getCommentTimes() {
		return CommentTimes;
	}

	public void setCommentTimes(int CommentTimes) {
		this.CommentTimes = CommentTimes;
	}

	public String getDefinitionName() {
		return DefinitionName;
	}

	public void setDefinitionName(String DefinitionName) {
		this.DefinitionName = DefinitionName;
	}

	public int getProductRefer() {
		return ProductRefer;
	}

	public void setProductRefer(int productRefer) {
		ProductRefer = productRefer;
	}

	@Override
	public Product newObject() {
		return new Product();
	}

	public String getShuXing5() {
		return ShuXing5;
	}

	public void setShuXing5(String shuXing5) {
		ShuXing5 = shuXing5;
	}

	@Override
	public void praseFromJson(JsonHelper reader) {
		setProductID(reader.getString("ProductID"));
		setVariantID(reader.getString("VariantID"));
		setImage(reader.getString("Image"));
		setDisplayName(reader.getString("DisplayName"));
		setPrice(reader.getString("Price"));
		setMarketingPrice(reader.getString("MarketingPrice"));
		setOrderQuantity(reader.getInt("OrderQuantity"));
		setSalesQuantity(reader.getInt("SalesQuantity"));
		setCommentTimes(reader.getInt("CommentTimes"));
		setDefinitionName(reader.getString("DefinitionName"));
		setProductRefer(reader.getInt("ProductRefer"));
		setShuXing5(reader.getString("ShuXing5"));
		// A new Tabs is passed as the item template for parseList; it is an inner instance tied to
		// this Product.
		setTabs(JsonHelper.parseList(reader.getArray("Tabs"), new Tabs()));
	}

	/**
	 * Non-static inner class, so every Tabs holds a reference to its enclosing Product and can
	 * only be created from one; new Tabs() inside Tabs binds to the same Product.
	 */
	public class Tabs implements ListItem {

		private String Tab;
		private String Color;

		public String getTab() {
			return Tab;
		}

		public void setTab(String tab) {
			Tab = tab;
		}

		public String getColor() {
			return Color;
		}

		public void setColor(String color) {
			Color = color;
		}

		@Override
		public Tabs newObject() {
			return new Tabs();
		}

		@Override
		public void praseFromJson(JsonHelper reader) {
			setTab(reader.getString("Tab"));
			setColor(reader.getString("Color"));
		}

	}

	public List<Tabs> getTabs() {
		return Tabs;
	}

	/**
	 * The field shares its name with the inner class; Java resolves Tabs here as the field by
	 * context, so this assigns the list.
	 */
	public void setTabs(List<Tabs> tabs) {
		Tabs = tabs;
	}

}
