/*
 * Holds one engine or part record and builds itself from JSON through the ListItem contract.
 * praseFromJson fills only six of the twenty fields: PartName, PartNameAbbr, Property,
 * PropertyValue, OePartCode and ImageUrl. The rest stay null unless set through their setters.
 * FaDongJi parses its list using a new Engine, and FDJAdapter shows PropertyValue and ImageUrl in
 * each cell.
 */
package cn.DorteMex.Activity.Maintenance.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class Engine implements ListItem {
	/**
	 * The URL FDJAdapter hands to FinalBitmap in its image layout. It is parsed from JSON but is
	 * the one field toString leaves out.
	 */
	private String ImageUrl;// 图片地址
	private String SalesName;// 车型
	private String Nian;// 年
	private String PaiLiang;// 排量
	private String Vehicle;
	private String Brand;// 品牌名称
	private String VehicleID;
	private String TID;
	private String LiYangID;
	/**
	 * Kept as text, and no numeric parsing happens in this class.
	 */
	private String AvgPrice;// 价格
	private String EndYear;
	private String StartYear;
	private String VTLYPKID;
	private String VTPKID;
	private String PartCode;
	private String OePartCode;
	/**
	 * The label FDJAdapter writes into every cell, in either layout.
	 */
	private String PropertyValue;// 发动机名称
	private String PartNameAbbr;
	private String PartName;
	private String Property;

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getSalesName() {
		return SalesName;
	}

	public void setSalesName(String salesName) {
		SalesName = salesName;
	}

	public String getNian() {
		return Nian;
	}

	public void setNian(String nian) {
		Nian = nian;
	}

	public String getPaiLiang() {
		return PaiLiang;
	}

	public void setPaiLiang(String paiLiang) {
		PaiLiang = paiLiang;
	}

	public String getVehicle() {
		return Vehicle;
	}

	public void setVehicle(String vehicle) {
		Vehicle = vehicle;
	}

	public String getBrand() {
		return Brand;
	}

	public void setBrand(String brand) {
		Brand = brand;
	}

	public String getVehicleID() {
		return VehicleID;
	}

	public void setVehicleID(String vehicleID) {
		VehicleID = vehicleID;
	}

	public String getTID() {
		return TID;
	}

	public void setTID(String tID) {
		TID = tID;
	}

	public String getLiYangID() {
		return LiYangID;
	}

	public void setLiYangID(String liYangID) {
		LiYangID = liYangID;
	}

	public String getAvgPrice() {
		return AvgPrice;
	}

	public void setAvgPrice(String avgPrice) {
		AvgPrice = avgPrice;
	}

	public String getEndYear() {
		return EndYear;
	}

	public void setEndYear(String endYear) {
		EndYear = endYear;
	}

	public String getStartYear() {
		return StartYear;
	}

	public void setStartYear(String startYear) {
		StartYear = startYear;
	}

	public String getVTLYPKID() {
		return VTLYPKID;
	}

	public void setVTLYPKID(String vTLYPKID) {
		VTLYPKID = vTLYPKID;
	}

	public String getVTPKID() {
		return VTPKID;
	}

	public void setVTPKID(String vTPKID) {
		VTPKID = vTPKID;
	}

	public String getPartCode() {
		return PartCode;
	}

	public void setPartCode(String partCode) {
		PartCode = partCode;
	}

	public String getOePartCode() {
		return OePartCode;
	}

	public void setOePartCode(String oePartCode) {
		OePartCode = oePartCode;
	}

	public String getPropertyValue() {
		return PropertyValue;
	}

	public void setPropertyValue(String propertyValue) {
		PropertyValue = propertyValue;
	}

	public String getPartNameAbbr() {
		return PartNameAbbr;
	}

	public void setPartNameAbbr(String partNameAbbr) {
		PartNameAbbr = partNameAbbr;
	}

	public String getPartName() {
		return PartName;
	}

	public void setPartName(String partName) {
		PartName = partName;
	}

	public String getProperty() {
		return Property;
	}

	public void setProperty(String property) {
		Property = property;
	}

	/**
	 * Prints nineteen fields, with null ones rendered as "null", and omits ImageUrl.
	 */
	@Override
	public String toString() {
		return "Engine{" + "PartName='" + PartName + '\'' + ", PartNameAbbr='" + PartNameAbbr + '\'' + ", Property='"
				+ Property + '\'' + ", PropertyValue='" + PropertyValue + '\'' + ", OePartCode='" + OePartCode + '\''
				+ ", PartCode='" + PartCode + '\'' + ", VTPKID='" + VTPKID + '\'' + ", VTLYPKID='" + VTLYPKID + '\''
				+ ", StartYear='" + StartYear + '\'' + ", EndYear='" + EndYear + '\'' + ", AvgPrice='" + AvgPrice + '\''
				+ ", LiYangID='" + LiYangID + '\'' + ", TID='" + TID + '\'' + ", VehicleID='" + VehicleID + '\''
				+ ", Brand='" + Brand + '\'' + ", Vehicle='" + Vehicle + '\'' + ", PaiLiang='" + PaiLiang + '\''
				+ ", Nian='" + Nian + '\'' + ", SalesName='" + SalesName + '\'' + '}';
	}

	/**
	 * Returns an empty instance so that any Engine can act as the template for creating further
	 * Engine objects.
	 */
	@Override
	public Engine newObject() {
		return new Engine();
	}

	@Override
	public void praseFromJson(JsonHelper jsonReader) {
		// Keys are read by their exact JSON names, and each value goes straight into its setter.
		// Fields not read in this method keep whatever value they already had.
		setPartName(jsonReader.getString("PartName"));
		setPartNameAbbr(jsonReader.getString("PartNameAbbr"));
		setProperty(jsonReader.getString("Property"));
		setPropertyValue(jsonReader.getString("PropertyValue"));
		setOePartCode(jsonReader.getString("OePartCode"));
		setImageUrl(jsonReader.getString("ImageUrl"));
	}
}
