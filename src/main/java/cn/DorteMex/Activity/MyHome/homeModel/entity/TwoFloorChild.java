package cn.DorteMex.Activity.MyHome.homeModel.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class TwoFloorChild implements ListItem {
    private String ProductID;
    private String VariantID;    
    private String DisplayName;
    private double Price;
    private String ProductImage;
    private String ActivityId;
    /**
	 * 获得 productID
	 * @return productID productID 
	 */
	public String getProductID() {
		return ProductID;
	}
	/**
	 * 设置 productID
	 * @param productID productID 
	 */
	public void setProductID(String productID) {
		ProductID = productID;
	}
	/**
	 * 获得 variantID
	 * @return variantID variantID 
	 */
	public String getVariantID() {
		return VariantID;
	}
	/**
	 * 设置 variantID
	 * @param variantID variantID 
	 */
	public void setVariantID(String variantID) {
		VariantID = variantID;
	}
	/** 
	 * 获得 DisplayName
	 * @return DisplayName DisplayName 
	 */
	public String getDisplayName() {
		return DisplayName;
	}
	/** 
	 * 设置 displayName
	 * @param displayName displayName 
	 */
	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}
	/** 
	 * 获得 Price
	 * @return Price Price 
	 */
	public double getPrice() {
		return Price;
	}
	/** 
	 * 设置 price
	 * @param price price 
	 */
	public void setPrice(double price) {
		Price = price;
	}
	/** 
	 * 获得 ProductImage
	 * @return ProductImage ProductImage 
	 */
	public String getProductImage() {
		return ProductImage;
	}
	/** 
	 * 设置 productImage
	 * @param productImage productImage 
	 */
	public void setProductImage(String productImage) {
		ProductImage = productImage;
	}
	/**
	 * 获得 activityId
	 * @return activityId activityId 
	 */
	public String getActivityId() {
		return ActivityId;
	}
	/**
	 * 设置 activityId
	 * @param activityId activityId 
	 */
	public void setActivityId(String activityId) {
		ActivityId = activityId;
	}
	@Override
	public TwoFloorChild newObject() {
		return new TwoFloorChild();
	}
	@Override
	public void praseFromJson(JsonHelper json) {
		this.setProductID(json.getString("ProductID"));
		this.setVariantID(json.getString("VariantID"));
		this.setDisplayName(json.getString("DisplayName"));
		this.setPrice(json.getDouble("Price"));
		this.setProductImage(json.getString("ProductImage"));
		this.setActivityId(json.getString("ActivityId"));
	}
	 
}
