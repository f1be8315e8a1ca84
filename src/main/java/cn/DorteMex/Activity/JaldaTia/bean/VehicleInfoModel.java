/*
 * Holds one vehicle model entry for a list, filled from JSON through the ListItem contract.
 * praseFromJson reads eleven capitalized keys into the fields of the same names. The selection
 * flag and the lowercase VIN-match fields are never set by it, so they change only through their
 * setters. newObject gives the list code a fresh empty instance of the same type.
 */
package cn.DorteMex.Activity.JaldaTia.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

public class VehicleInfoModel implements ListItem
{
	/**
	 * Every field except IsSelected is a String, and each stays null until something sets it.
	 */
	private String Brand;
	private String Vehicle;
	private String VehicleId;
	private String PaiLiang;
	private String Nian;
	/**
	 * TID is a separate field from the lowercase tid below: getTID and getTid read different
	 * fields, and setting one leaves the other unchanged.
	 */
	private String TID;
	private String SalesName;
	private String ImageUrl;
	private String CarName;
	private String BrandType;
	private String Tires;

	/**
	 * This flag is not read from JSON, so every parsed item starts as false until setSelected is
	 * called.
	 */
	private boolean IsSelected;
	/**
	 * The fields of a model matched to a VIN, as the vin recognition result carries them.
	 */
	private String modelCode;
	private String modelName;
	private String modelFullName;
	private String brandFullName;
	private String brandLogo;
	private String factory;
	private String displacement;
	private String vinProductYear;
	private String tid;
	private String defaultPeltaVik;
	private String defaultPeltaVikSpecial;
	/**获取Brand 品牌 **/
	public String getBrand()
	{
		return Brand;
	}
	/**获取BrandType **/
	public String getBrandType() {
		return BrandType;
	}
	/**获取CarName 车型名称 **/
	public String getCarName() {
		return CarName;
	}
	/**获取ImageUrl 图片 **/
	public String getImageUrl() {
		return ImageUrl;
	}
	/**获取Nian 车型款型 **/
	public String getNian() {
		return Nian;
	}
	/**获取PaiLiang 车型排量 **/
	public String getPaiLiang() {
		return PaiLiang;
	}
	/**获取SalesName 销售名称 **/
	public String getSalesName() {
		return SalesName;
	}
	/**获取TID **/
	public String getTID() {
		return TID;
	}
	/**获取Tires 轮胎尺寸 **/
	public String getTires() {
		return Tires;
	}
	/**获取Vehicle 车型 **/
	public String getVehicle() {
		return Vehicle;
	}
	/**获取VehicleId 车型ID **/
	public String getVehicleId() {
		return VehicleId;
	}
	/**获取IsSelected 是否已经选择 **/
	public boolean isSelected() {
		return IsSelected;
	}

	@Override
	public void praseFromJson(JsonListUtils j) {
		// Each key fills the field of the same name with whatever j.getString returns, with no
		// trimming, check or default applied here.
		setBrand(j.getString("Brand"));
		setVehicle(j.getString("Vehicle"));
		setVehicleId(j.getString("VehicleId"));
		setPaiLiang(j.getString("PaiLiang"));
		setNian(j.getString("Nian"));
		setTID(j.getString("TID"));
		setSalesName(j.getString("SalesName"));
		setImageUrl(j.getString("ImageUrl"));
		setCarName(j.getString("CarName"));
		setBrandType(j.getString("BrandType"));
		setTires(j.getString("Tires"));
	}
	@Override
	public VehicleInfoModel newObject() {
		// Returns a new empty instance rather than a copy, so none of this object's fields carry
		// over.
		return new VehicleInfoModel();
	}
	
	/**设置Brand 品牌 **/
	public void setBrand(String brand) {
		Brand = brand;
	}
	/**设置BrandType **/
	public void setBrandType(String brandType) {
		BrandType = brandType;
	}
	/**设置CarName 车型名称 **/
	public void setCarName(String carName) {
		CarName = carName;
	}
	/**设置ImageUrl 图片 **/
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	/**设置Nian 车型款型 **/
	public void setNian(String nian) {
		Nian = nian;
	}
	/**设置PaiLiang 车型排量 **/
	public void setPaiLiang(String paiLiang) {
		PaiLiang = paiLiang;
	}
	/**设置SalesName 销售名称 **/
	public void setSalesName(String salesName) {
		SalesName = salesName;
	}
	/**选择车型**/
	public void setSelected(boolean isSelected) {
		IsSelected = isSelected;
	}
	/**设置TID **/
	public void setTID(String tID) {
		TID = tID;
	}
	/**设置Tires 轮胎尺寸 **/
	public void setTires(String tires) {
		Tires = tires;
	}
	/**设置Vehicle 车型 **/
	public void setVehicle(String vehicle) {
		Vehicle = vehicle;
	}
	/**设置VehicleId 车型ID **/
	public void setVehicleId(String vehicleId) {
		VehicleId = vehicleId;
	}
	/**
	 * From here on the getters and setters touch only the VIN-match fields, which praseFromJson
	 * leaves null.
	 */
	public String getModelCode() {
		return modelCode;
	}
	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}
	public String getModelName() {
		return modelName;
	}
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	public String getModelFullName() {
		return modelFullName;
	}
	public void setModelFullName(String modelFullName) {
		this.modelFullName = modelFullName;
	}
	public String getBrandFullName() {
		return brandFullName;
	}
	public void setBrandFullName(String brandFullName) {
		this.brandFullName = brandFullName;
	}
	public String getBrandLogo() {
		return brandLogo;
	}
	public void setBrandLogo(String brandLogo) {
		this.brandLogo = brandLogo;
	}
	public String getFactory() {
		return factory;
	}
	public void setFactory(String factory) {
		this.factory = factory;
	}
	public String getDisplacement() {
		return displacement;
	}
	public void setDisplacement(String displacement) {
		this.displacement = displacement;
	}
	public String getVinProductYear() {
		return vinProductYear;
	}
	public void setVinProductYear(String vinProductYear) {
		this.vinProductYear = vinProductYear;
	}
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public String getDefaultPeltaVik() {
		return defaultPeltaVik;
	}
	public void setDefaultPeltaVik(String defaultPeltaVik) {
		this.defaultPeltaVik = defaultPeltaVik;
	}
	public String getDefaultPeltaVikSpecial() {
		return defaultPeltaVikSpecial;
	}
	public void setDefaultPeltaVikSpecial(String defaultPeltaVikSpecial) {
		this.defaultPeltaVikSpecial = defaultPeltaVikSpecial;
	}
}
