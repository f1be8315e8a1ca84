/*
 * Models one auto-parts shop's details read from JSON: string fields such as ShopId, Address and
 * WorkTime, two int type codes, image URLs, a suspend flag, a statistics list, a ShopLevel object,
 * coordinates and a classification. praseFromJson fills every field from a JsonHelper reader,
 * using string, int and boolean reads for scalars and getStringList for images. The statistics
 * array goes through JsonHelper.parseList with a Statisticses template, and the nested level
 * through getObject with a ShopLevel template.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 汽配店Shop详情实体类
 */
public class ShopDetail implements ListItem {
	private String ShopId;
	private String Address;
	private String Teleshop;
	private String WorkTime;
	private String CarparName;
	private int ServiceType;
	private int ShopType;
	private ArrayList<String> Images;
	private boolean IsSuspend;
	/**
	 * The field has the same name as its element type; Java reads Statisticses as the type in new
	 * Statisticses() and as this field in plain expressions, so rename with care.
	 */
	private List<Statisticses> Statisticses;
	/**
	 * Also shares its name with its type, like Statisticses above.
	 */
	private ShopLevel ShopLevel;
	/**
	 * Coordinates are stored as the strings read from JSON; convert them before doing any
	 * arithmetic.
	 */
	private String LngBegin;
	private String LatBegin;
	private String ShopClassification;

	public String getShopId() {
		return ShopId;
	}

	public void setShopId(String shopId) {
		this.ShopId = shopId;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		this.Address = address;
	}

	public String getTeleshop() {
		return Teleshop;
	}

	public void setTeleshop(String teleshop) {
		this.Teleshop = teleshop;
	}

	public String getWorkTime() {
		return WorkTime;
	}

	public void setWorkTime(String workTime) {
		this.WorkTime = workTime;
	}

	public String getCarparName() {
		return CarparName;
	}

	public void setCarparName(String carparName) {
		this.CarparName = carparName;
	}

	public int getServiceType() {
		return ServiceType;
	}

	public void setServiceType(int serviceType) {
		this.ServiceType = serviceType;
	}

	public int getShopType() {
		return ShopType;
	}

	public void setShopType(int shopType) {
		this.ShopType = shopType;
	}

	public ArrayList<String> getImages() {
		return Images;
	}

	public void setImages(ArrayList<String> images) {
		this.Images = images;
	}

	/**
	 * JavaBeans naming pairs isSuspend with setSuspend, not setIsSuspend, so bean tools see two
	 * separate properties here.
	 */
	public boolean isSuspend() {
		return IsSuspend;
	}

	public void setIsSuspend(boolean isSuspend) {
		this.IsSuspend = isSuspend;
	}

	public List<Statisticses> getStatisticses() {
		return Statisticses;
	}

	public void setStatisticses(List<Statisticses> statisticses) {
		this.Statisticses = statisticses;
	}

	public ShopLevel getShopLevel() {
		return ShopLevel;
	}

	public void setShopLevel(ShopLevel shopLevel) {
		this.ShopLevel = shopLevel;
	}

	public String getLngBegin() {
		return LngBegin;
	}

	public void setLngBegin(String lngBegin) {
		this.LngBegin = lngBegin;
	}

	public String getLatBegin() {
		return LatBegin;
	}

	public void setLatBegin(String latBegin) {
		this.LatBegin = latBegin;
	}

	public String getShopClassification() {
		return ShopClassification;
	}

	public void setShopClassification(String shopClassification) {
		this.ShopClassification = shopClassification;
	}

	@Override
	public String toString() {
		return "ShopDetail{" +
				"ShopId='" + ShopId + '\'' +
				", Address='" + Address + '\'' +
				", Teleshop='" + Teleshop + '\'' +
				"WorkTime='" + WorkTime + '\'' +
				", CarparName='" + CarparName + '\'' +
				", ServiceType='" + ServiceType + '\'' +
				", ShopType='" + ShopType + '\'' +
				", Images='" + Images + '\'' +
				", IsSuspend='" + IsSuspend + '\'' +
				", Statisticses='" + Statisticses + '\'' +
				", ShopLevel='" + ShopLevel + '\'' +
				", LngBegin='" + LngBegin + '\'' +
				", LatBegin='" + LatBegin + '\'' +
				", ShopClassification='" + ShopClassification + '\'' +
				'}';
	}

	@Override
	public ShopDetail newObject() {
		return new ShopDetail();
	}

	@Override
	public void praseFromJson(JsonHelper reader) {
		// Each setter is independent of the others, so the order of these reads does not change
		// the result.
		setShopId(reader.getString("ShopId"));
		setAddress(reader.getString("Address"));
		setTeleshop(reader.getString("Teleshop"));
		setWorkTime(reader.getString("WorkTime"));
		setCarparName(reader.getString("CarparName"));
		setLngBegin(reader.getString("LngBegin"));
		setLatBegin(reader.getString("LatBegin"));
		setShopClassification(reader.getString("ShopClassification"));
		setImages(reader.getStringList("Images"));
		setIsSuspend(reader.getBoolean("IsSuspend"));
		setServiceType(reader.getInt("ServiceType"));
		setShopType(reader.getInt("ShopType"));
		// parseList gets a fresh Statisticses as the template for the array elements; whatever it
		// returns, including for a missing array, is stored as is.
		setStatisticses(JsonHelper.parseList(reader.getArray("Statisticses"),new Statisticses()));
		// getObject receives a new ShopLevel as the template for the nested ShopLevel object.
		setShopLevel(reader.getObject("ShopLevel", new ShopLevel()));
	}

}
