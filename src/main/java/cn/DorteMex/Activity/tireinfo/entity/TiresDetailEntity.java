/*
 * Holds one tire product's details read from JSON, for use as a list item. praseFromJson maps each
 * response key to one field through its setter, newObject supplies a blank instance of the same
 * type, and toString prints every field. Two price fields exist: salePrice takes the JSON key
 * "Price", while the deprecated price field takes "BeiJingPrice", so the getter names do not match
 * the key names. Each instance is filled by a praseFromJson call or by its setters, and no state
 * is shared between instances.
 */
package cn.DorteMex.Activity.tireinfo.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

import java.util.List;

/**
 * A field added here is read from JSON only if praseFromJson sets it, and shows in toString only
 * if it is also added there.
 */
public class TiresDetailEntity implements ListItem {

	/**
	 * Filled from the JSON key "ShuXing3"; attribute5 likewise comes from "ShuXing5".
	 */
	private String attribute3;

	public String getAttribute3() {
		return attribute3;
	}

	public void setAttribute3(String attribute3) {
		this.attribute3 = attribute3;
	}


	private String brand;

	public String getBrand() {
		return brand;
	}
	public String getCpTab() {
		return cpTab;
	}

	public void setCpTab(String cpTab) {
		this.cpTab = cpTab;
	}

	private String cpTab;


	public void setBrand(String brand) {
		this.brand = brand;
	}

	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	private String variantId;

	public String getVariantId() {
		return variantId;
	}

	public void setVariantId(String variantId) {
		this.variantId = variantId;
	}

	private List<String> imageUrls;

	public List<String> getImageUrls() {
		return imageUrls;
	}

	public void setImageUrls(List<String> imageUrls) {
		this.imageUrls = imageUrls;
	}

	private String attribute5;

	public String getAttribute5() {
		return attribute5;
	}

	public void setAttribute5(String attribute5) {
		this.attribute5 = attribute5;
	}

	private String productId;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * The int fields start at 0 and the boolean fields at false until set; whether a missing JSON
	 * key also gives 0 or false depends on JsonWrapper.getInt and getBoolean.
	 */
	private int commentTimes;

	public int getCommentTimes() {
		return commentTimes;
	}

	public void setCommentTimes(int commentTimes) {
		this.commentTimes = commentTimes;
	}

	private int salesQuantity;

	public int getSalesQuantity() {
		return salesQuantity;
	}

	public void setSalesQuantity(int salesQuantity) {
		this.salesQuantity = salesQuantity;
	}

	private String commentRate;

	public String getCommentRate() {
		return commentRate;
	}

	public void setCommentRate(String commentRate) {
		this.commentRate = commentRate;
	}

	private int orderQuantity;

	public int getOrderQuantity() {
		return orderQuantity;
	}

	public void setOrderQuantity(int orderQuantity) {
		this.orderQuantity = orderQuantity;
	}

	private String rof;

	public String getRof() {
		return rof;
	}

	public void setRof(String rof) {
		this.rof = rof;
	}

	private String loadIndex;

	public String getLoadIndex() {
		return loadIndex;
	}

	public void setLoadIndex(String loadIndex) {
		this.loadIndex = loadIndex;
	}

	/**
	 * Read from the key "BeiJingPrice". Only the field and its getter are deprecated, not the
	 * setter, so praseFromJson still fills it on every parse.
	 */
	@Deprecated
	private String price;

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	/**
	 * Holds the value of the JSON key "Price", even though getPrice returns a different field;
	 * code that wants that key's value must call getSalePrice.
	 */
	private String salePrice;

	@Deprecated
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	private String peltaVik;

	public String getPeltaVik() {
		return peltaVik;
	}

	public void setPeltaVik(String peltaVik) {
		this.peltaVik = peltaVik;
	}

	private String place;

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	private String speedRating;

	public String getSpeedRating() {
		return speedRating;
	}

	public void setSpeedRating(String speedRating) {
		this.speedRating = speedRating;
	}

	/**
	 * Read from the key "ShaiDanQuantity", not from "OrderQuantity", which feeds orderQuantity.
	 */
	private int showOrderQuantity;

	public int getShowOrderQuantity() {
		return showOrderQuantity;
	}

	public void setShowOrderQuantity(int showOrderQuantity) {
		this.showOrderQuantity = showOrderQuantity;
	}

	private String serviceTab;

	public String getServiceTab() {
		return serviceTab;
	}

	public void setServiceTab(String serviceTab) {
		this.serviceTab = serviceTab;
	}

	private String displayName;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	private boolean stockOut; // 是否无货

	public boolean isStockOut() {
		return stockOut;
	}

	public void setStockOut(boolean stockOut) {
		this.stockOut = stockOut;
	}

	private boolean onSale; // 是否特价

	public boolean isOnSale() {
		return onSale;
	}

	public void setOnSale(boolean onSale) {
		this.onSale = onSale;
	}

	/**
	 * Taken from "IsOE" as an int rather than a boolean, so callers compare it as a number.
	 */
	private int isOe;

	public int getIsOe() {
		return isOe;
	}

	public void setIsOe(int isOe) {
		this.isOe = isOe;
	}

	private String marketingPrice;//活动价格

	public String getMarketingPrice() {
		return marketingPrice;
	}

	public void setMarketingPrice(String marketingPrice) {
		this.marketingPrice = marketingPrice;
	}

	private int  productRefer;  //商品来源标记

	public int getProductRefer() {
		return productRefer;
	}

	public void setProductRefer(int productRefer) {
		this.productRefer = productRefer;
	}

	private String pattern;

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	private int displayCount;

	public int getDisplayCount() {
		return displayCount;
	}

	public void setDisplayCount(int displayCount) {
		this.displayCount = displayCount;
	}

	/**
	 * Nested object read from the key "ProductStatistics" in praseFromJson.
	 */
	private ProductStatisticEntity productStatistics;

	public ProductStatisticEntity getProductStatistics() {
		return productStatistics;
	}

	public void setProductStatistics(ProductStatisticEntity productStatistics) {
		this.productStatistics = productStatistics;
	}

	/**
	 * Read from the key "CouponPrice"; the field name does not match the key.
	 */
	private String  godCouponPrice; //神灯券
	public String getGodCouponPrice() {
		return godCouponPrice;
	}

	public void setGodCouponPrice(String godCouponPrice) {
		this.godCouponPrice = godCouponPrice;
	}

	/**
	 * Reads every field from one JsonWrapper through the setters, with one fixed key per field and
	 * no fallback to another key. Because every setter is called, each parse overwrites all
	 * fields, including those whose key the JSON lacks, with whatever JsonWrapper returns for that
	 * key.
	 */
	@Override
	public void praseFromJson(JsonWrapper json) {
		setBrand(json.getString("Brand"));
		setCpTab(json.getString("CP_Tab"));
		setAttribute3(json.getString("ShuXing3"));
		setType(json.getString("Type"));
		setVariantId(json.getString("VariantID"));
		setImageUrls(json.getStringList("ImageUrls"));
		setAttribute5(json.getString("ShuXing5"));
		setProductId(json.getString("ProductID"));
		setCommentTimes(json.getInt("CommentTimes"));
		setSalesQuantity(json.getInt("SalesQuantity"));
		setCommentRate(json.getString("CommentRate"));
		setOrderQuantity(json.getInt("OrderQuantity"));
		setRof(json.getString("ROF"));
		setLoadIndex(json.getString("LoadIndex"));
		// The key "Price" goes to salePrice, not to price; price is set a few lines below from
		// "BeiJingPrice". Mixing up these two calls would swap the values callers get from
		// getSalePrice and getPrice.
		setSalePrice(json.getString("Price"));
		// peltaVik is read from the key "Size".
		setPeltaVik(json.getString("Size"));
		setPrice(json.getString("BeiJingPrice"));
		setPlace(json.getString("Place"));
		setSpeedRating(json.getString("SpeedRating"));
		setShowOrderQuantity(json.getInt("ShaiDanQuantity"));
		setServiceTab(json.getString("ServiceTab"));
		setDisplayName(json.getString("DisplayName"));
		setStockOut(json.getBoolean("Stockout"));
		setOnSale(json.getBoolean("OnSale"));
		setIsOe(json.getInt("IsOE"));
		setMarketingPrice(json.getString("MarketingPrice"));
		setProductRefer(json.getInt("ProductRefer"));
		setPattern(json.getString("Pattern"));
		setDisplayCount(json.getInt("DisplayCount"));
		// A new ProductStatisticEntity is passed on each call, so parsed entities never share one
		// statistics instance through this argument.
		setProductStatistics(json.getObject("ProductStatistics",new ProductStatisticEntity()));
		setGodCouponPrice(json.getString("CouponPrice"));
	}

	/**
	 * Returns a new blank instance, not a copy of this one; its fields keep their defaults until
	 * parsed or set.
	 */
	@Override
	public TiresDetailEntity newObject() {
		return new TiresDetailEntity();
	}

	/**
	 * Lists every field, price as well as salePrice, under the field names rather than the JSON
	 * keys. imageUrls and productStatistics are joined by string concatenation, which uses their
	 * own toString, or prints "null" when unset.
	 */
	@Override
	public String toString() {
		return "TiresDetailEntity{" + "brand='" + brand + '\'' + ", cpTab='" + cpTab + '\'' + ", type='" + type + '\''
				+ ", variantId='" + variantId + '\'' + ", imageUrls=" + imageUrls + ", attribute3='" + attribute3
				+ '\'' + ", attribute5='" + attribute5 + '\'' + ", productId='" + productId + '\'' + ", commentTimes="
				+ commentTimes + ", salesQuantity=" + salesQuantity + ", commentRate='" + commentRate + '\''
				+ ", orderQuantity=" + orderQuantity + ", rof='" + rof + '\'' + ", loadIndex='" + loadIndex + '\''
				+ ", price='" + price + '\'' + ", peltaVik='" + peltaVik + '\'' + ", place='" + place + '\''
				+ ", speedRating='" + speedRating + '\'' + ", showOrderQuantity=" + showOrderQuantity
				+ ", serviceTab='" + serviceTab + '\'' + ", displayName='" + displayName + '\'' + ", stockOut="
				+ stockOut + ", onSale=" + onSale + ", isOe=" + isOe + ", marketingPrice='" + marketingPrice + '\''
				+ ", salePrice='" + salePrice + '\'' + ", productRefer=" + productRefer + ", pattern='" + pattern + '\''
				+ ", displayCount=" + displayCount + ", productStatistics=" + productStatistics + ", godCouponPrice='" + godCouponPrice + '\'' + '}';
	}
}
