/*
 * Holds one wheel hub product read from a JSON object: ids, sale and stock flags, display text,
 * price, comment and sales figures, images and size data. praseFromJson copies each key into its
 * field through the setters and turns the price into text on the way. The other members are plain
 * getters and setters with no checks. newObject returns a new empty HubDetail and does not copy
 * this one.
 */
package cn.DorteMex.Activity.Hub.DoMain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

/**
 * 轮毂详细Model
 */
public class HubDetail implements ListItem {

	/**
	 * This field and the two below are read from ProductCode, ProductSize and ProductColor at the
	 * end of praseFromJson.
	 */
	private String productCode;

	private String productSize;

	private String productColor;

	private String ProductID;
	private String VariantID;

	private boolean Onsale;// 是否在售
	private boolean Stockout;// 是否缺货

	private String DisplayName;

	private String CP_Tab; // 轮毂信息
	/**
	 * Stored as text although it is read as a double; see praseFromJson for how the text is
	 * formed.
	 */
	private String Price; // 轮毂价格

	private int CommentTimes;
	/**
	 * Unlike Price, the comment rate stays a double.
	 */
	private double CommentRate;
	private int OrderQuantity;
	private int SalesQuantity;

	private String ShuXing3;
	private String ShuXing5;

	private boolean IsOE;
	private int ProductRefer;
	/**
	 * Filled from the ImageUrls key, not from a key named Images.
	 */
	private List<String> Images;
	private String Rim;

	private String ServiceTab;
	/**
	 * Defaults to 0 until set, and is read with getInt from DisplayCount.
	 */
	private int DisplayCount;

	/**
	 * Read from the IsPackage key; its getter is isPackage() and its setter setPackage.
	 */
	private boolean isPackage;
	private String width;

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductSize() {
		return productSize;
	}

	public void setProductSize(String productSize) {
		this.productSize = productSize;
	}

	public String getProductColor() {
		return productColor;
	}

	public void setProductColor(String productColor) {
		this.productColor = productColor;
	}

	public boolean isPackage() {
		return isPackage;
	}

	public void setPackage(boolean isPackage) {
		this.isPackage = isPackage;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public int getDisplayCount() {
		return DisplayCount;
	}

	public void setDisplayCount(int displayCount) {
		DisplayCount = displayCount;
	}

	public String getRim() {
		return Rim;
	}

	public void setRim(String rim) {
		Rim = rim;
	}

	public String getServiceTab() {
		return ServiceTab;
	}

	public void setServiceTab(String serviceTab) {
		ServiceTab = serviceTab;
	}

	@Override
	public HubDetail newObject() {
		return new HubDetail();
	}

	@Override
	public void praseFromJson(JsonHelper jsonParser) {
		setProductID(jsonParser.getString("ProductID"));
		setVariantID(jsonParser.getString("VariantID"));
		setOnsale(jsonParser.getBoolean("OnSale"));
		setStockout(jsonParser.getBoolean("Stockout"));
		setDisplayName(jsonParser.getString("DisplayName"));
		setCP_Tab(jsonParser.getString("CP_Tab"));
		// The double is turned into a String by concatenation, so a price of 1299 becomes "1299.0"
		// and 99.5 becomes "99.5".
		setPrice(jsonParser.getDouble("Price") + "");
		setCommentTimes(jsonParser.getInt("CommentTimes"));
		setCommentRate(jsonParser.getDouble("CommentRate"));
		setOrderQuantity(jsonParser.getInt("OrderQuantity"));
		setSalesQuantity(jsonParser.getInt("SalesQuantity"));
		setShuXing3(jsonParser.getString("ShuXing3"));
		setShuXing5(jsonParser.getString("ShuXing5"));
		setIsOE(jsonParser.getBoolean("IsOE"));
		setProductRefer(jsonParser.getInt("ProductRefer"));
		setImages(jsonParser.getStringList("ImageUrls"));
		setRim(jsonParser.getString("Rim"));
		setServiceTab(jsonParser.getString("ServiceTab"));
		setDisplayCount(jsonParser.getInt("DisplayCount"));
		setPackage(jsonParser.getBoolean("IsPackage"));
		setWidth(jsonParser.getString("Width"));
		setProductCode(jsonParser.getString("ProductCode"));
		setProductColor(jsonParser.getString("ProductColor"));
		setProductSize(jsonParser.getString("ProductSize"));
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

	public boolean isOnsale() {
		return Onsale;
	}

	public void setOnsale(boolean onsale) {
		Onsale = onsale;
	}

	public boolean isStockout() {
		return Stockout;
	}

	public void setStockout(boolean stockout) {
		Stockout = stockout;
	}

	public String getDisplayName() {
		return DisplayName;
	}

	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}

	public String getCP_Tab() {
		return CP_Tab;
	}

	public void setCP_Tab(String cP_Tab) {
		CP_Tab = cP_Tab;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public int getCommentTimes() {
		return CommentTimes;
	}

	public void setCommentTimes(int commentTimes) {
		CommentTimes = commentTimes;
	}

	public double getCommentRate() {
		return CommentRate;
	}

	public void setCommentRate(double commentRate) {
		CommentRate = commentRate;
	}

	public int getOrderQuantity() {
		return OrderQuantity;
	}

	public void setOrderQuantity(int orderQuantity) {
		OrderQuantity = orderQuantity;
	}

	public int getSalesQuantity() {
		return SalesQuantity;
	}

	public void setSalesQuantity(int salesQuantity) {
		SalesQuantity = salesQuantity;
	}

	public String getShuXing3() {
		return ShuXing3;
	}

	public void setShuXing3(String shuXing3) {
		ShuXing3 = shuXing3;
	}

	public String getShuXing5() {
		return ShuXing5;
	}

	public void setShuXing5(String shuXing5) {
		ShuXing5 = shuXing5;
	}

	public boolean isIsOE() {
		return IsOE;
	}

	public void setIsOE(boolean isOE) {
		IsOE = isOE;
	}

	public int getProductRefer() {
		return ProductRefer;
	}

	public void setProductRefer(int productRefer) {
		ProductRefer = productRefer;
	}

	/**
	 * setImages stores the list reference it is given and this returns that same reference, so
	 * changes made through either side show in this object.
	 */
	public List<String> getImages() {
		return Images;
	}

	public void setImages(List<String> images) {
		Images = images;
	}

}
