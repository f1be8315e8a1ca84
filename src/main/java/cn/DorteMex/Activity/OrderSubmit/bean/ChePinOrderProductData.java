/*
 * Serializable bean describing one product line of an order: identity, chosen colour and size,
 * quantity and price as strings, activity info, an optional special service, the vehicle it is for
 * and the shop that installs it. It carries no logic. Every field starts null from the no-argument
 * constructor, and each getter returns exactly what its setter stored.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Shop;

import java.io.Serializable;

public class ChePinOrderProductData implements Serializable {

	private String pid;//	string	产品id
	private String productName;//	string	产品名
	private String productColor; //string 产品颜色
	private String productSize; //string 产品尺寸
	private ChePinOrderServiceData service; //ChePinOrderServiceData 特殊服务
	/**
	 * Free shipping is a string flag, not a boolean, and nothing here checks which values it
	 * holds.
	 */
	private String freeShipping; //string 是否免运费
	private String activityId; //string 活动Id
	private String activityType; //string 活动类型
	/**
	 * Count and price are kept as strings, so callers must parse them before any arithmetic, and
	 * nothing here checks that they are numeric.
	 */
	private String count; //string 数量
	private String price; //string 价格
	private String imageUrl; //string 图片url
	/**
	 * Default Java serialization of this bean also writes vehicle and installShop, so
	 * PriviRaDetailModel and Shop must be serializable whenever these fields are non-null.
	 */
	private PriviRaDetailModel vehicle; //PriviRaDetailModel 车辆信息
	private Shop installShop; //安装店铺信息

	public ChePinOrderProductData() {
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductColor() {
		return productColor;
	}

	public void setProductColor(String productColor) {
		this.productColor = productColor;
	}

	public String getProductSize() {
		return productSize;
	}

	public void setProductSize(String productSize) {
		this.productSize = productSize;
	}

	public ChePinOrderServiceData getService() {
		return service;
	}

	public void setService(ChePinOrderServiceData service) {
		this.service = service;
	}

	public String getFreeShipping() {
		return freeShipping;
	}

	public void setFreeShipping(String freeShipping) {
		this.freeShipping = freeShipping;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getActivityType() {
		return activityType;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public PriviRaDetailModel getVehicle() {
		return vehicle;
	}

	public void setVehicle(PriviRaDetailModel vehicle) {
		this.vehicle = vehicle;
	}


	public Shop getInstallShop() {
		return installShop;
	}

	public void setInstallShop(Shop installShop) {
		this.installShop = installShop;
	}
}
