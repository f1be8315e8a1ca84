/*
 * Holds one shopping cart line item read from JSON: product identity and display fields, cart
 * keys, selection and failure flags, and optional installation service, shop and vehicle details.
 * Nearly every value is kept as a String, including quantity, price and counts, so callers must
 * parse them before doing arithmetic. praseFromJson fills every field through the setters from a
 * JsonHelper. newObject returns a fresh empty instance, as the ListItem interface declares.
 * toString lists all fields except SalesName, under the label "ShopingCart".
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class ShoppingCarEntity implements ListItem {
	private String pid;
	private String vid;
	private String image;
	private String name;
	/**
	 * Quantity and price are stored as the JSON text as given; any sum or comparison must parse
	 * them and handle null or non-numeric values.
	 */
	private String quantity;
	private String price;
	private String salesCount;
	/**
	 * Two distinct cart keys, read from the JSON keys "CartPKID" and "CartProductPKID".
	 */
	private String CartPKID;
	private String CartProductPKID;
	private String PurchasingNum;
	private String ActivityName;
	private String flashSaleId;
	private String ProductSize;
	private String ProductColor;
	/**
	 * Both flags default to false; their getters are isSelected and isFailure, while the setters
	 * keep the "Is" prefix.
	 */
	private boolean IsSelected;
	private boolean IsFailure;

	private String ServiceId;//安装服务Id
	private String ServiceName;//安装服务名
	private String InstallShopId;//安装门店id
	private String InstallShopName;//安装门店名
	private String VehicleId;//车型信息
	private String VehicleName;//车型信息
	private String displacement;//排量
	/**
	 * The only int field, so an unset year reads as 0 rather than null.
	 */
	private int year;
	private String liyangid;
	private String tid;
	private String Brand;
	public String getSalesName() {
		return SalesName;
	}

	public void setSalesName(String salesName) {
		SalesName = salesName;
	}

	/**
	 * Filled from the "SalesName" key, but left out of toString.
	 */
	private String SalesName;
	/**
	 * The setter keeps the list it is given, so later changes to that list show through
	 * getSpecification.
	 */
	private List<String> Specification;

	public String getBrand() {
		return Brand;
	}

	public void setBrand(String brand) {
		Brand = brand;
	}

	public String getDisplacement() {
		return displacement;
	}

	public void setDisplacement(String displacement) {
		this.displacement = displacement;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public String getLiyangid() {
		return liyangid;
	}

	public void setLiyangid(String liyangid) {
		this.liyangid = liyangid;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getServiceId() {
		return ServiceId;
	}

	public void setServiceId(String serviceId) {
		ServiceId = serviceId;
	}

	public String getServiceName() {
		return ServiceName;
	}

	public void setServiceName(String serviceName) {
		ServiceName = serviceName;
	}

	public String getInstallShopId() {
		return InstallShopId;
	}

	public void setInstallShopId(String installShopId) {
		InstallShopId = installShopId;
	}

	public String getInstallShopName() {
		return InstallShopName;
	}

	public void setInstallShopName(String installShopName) {
		InstallShopName = installShopName;
	}

	public String getVehicleId() {
		return VehicleId;
	}

	public void setVehicleId(String vehicleId) {
		VehicleId = vehicleId;
	}

	public String getVehicleName() {
		return VehicleName;
	}

	public void setVehicleName(String vehicleName) {
		VehicleName = vehicleName;
	}

	public List<String> getSpecification() {
		return Specification;
	}

	public void setSpecification(List<String> specification) {
		Specification = specification;
	}

	public String getProductSize() {
		return ProductSize;
	}

	public void setProductSize(String productSize) {
		ProductSize = productSize;
	}

	public String getProductColor() {
		return ProductColor;
	}

	public void setProductColor(String productColor) {
		ProductColor = productColor;
	}

	public String getFlashSaleId() {
		return flashSaleId;
	}

	public void setFlashSaleId(String flashSaleId) {
		this.flashSaleId = flashSaleId;
	}

	public String getPurchasingNum() {
		return PurchasingNum;
	}

	public String getCartProductPKID() {
		return CartProductPKID;
	}

	public void setCartProductPKID(String cartProductPKID) {
		CartProductPKID = cartProductPKID;
	}

	public void setPurchasingNum(String purchasingNum) {
		PurchasingNum = purchasingNum;
	}

	public String getCartPKID() {
		return CartPKID;
	}

	/**
	 * The parameter shares the field's name, so the "this." qualifier is what makes the assignment
	 * reach the field.
	 */
	public void setCartPKID(String CartPKID) {
		this.CartPKID = CartPKID;
	}

	public String getActivityName() {
		return ActivityName;
	}

	public void setActivityName(String activityName) {
		ActivityName = activityName;
	}

	public boolean isFailure() {
		return IsFailure;
	}

	public void setIsFailure(boolean isFailure) {
		IsFailure = isFailure;
	}

	public boolean isSelected() {
		return IsSelected;
	}

	public void setIsSelected(boolean isSelected) {
		IsSelected = isSelected;
	}

	public String getSalesCount() {
		return salesCount;
	}

	public void setSalesCount(String salesCount) {
		this.salesCount = salesCount;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	@Override
	public ShoppingCarEntity newObject() {
		return new ShoppingCarEntity();
	}

	@Override
	public String toString() {
		return "ShopingCart{" + "pid='" + pid + '\'' + ", vid='" + vid + '\'' + ", image='" + image + '\'' + ", name='"
				+ name + '\'' + ", quantity='" + quantity + '\'' + ", price='" + price + '\'' + ", salesCount='"
				+ salesCount + '\'' + ", CartPKID='" + CartPKID + '\'' + ", CartProductPKID='" + CartProductPKID + '\''
				+ ", PurchasingNum='" + PurchasingNum + '\'' + ", ActivityName='" + ActivityName + '\''
				+ ", flashSaleId='" + flashSaleId + '\'' + ", ProductSize='" + ProductSize + '\'' + ", ProductColor='"
				+ ProductColor + '\'' + ", IsSelected=" + IsSelected + ", IsFailure=" + IsFailure + ", ServiceId='"
				+ ServiceId + '\'' + ", ServiceName='" + ServiceName + '\'' + ", InstallShopId='" + InstallShopId + '\''
				+ ", InstallShopName='" + InstallShopName + '\'' + ", VehicleId='" + VehicleId + '\'' + ", VehicleName='"
				+ VehicleName + '\'' + ", displacement='" + displacement + '\'' + ", year=" + year + ", liyangid='"
				+ liyangid + '\'' + ", tid='" + tid + '\'' + ", Brand='" + Brand + '\'' + ", Specification="
				+ Specification + '}';
	}

	@Override
	public void praseFromJson(JsonHelper jsonForm) {
		setPid(jsonForm.getString("pid"));
		setVid(jsonForm.getString("vid"));

		setName(jsonForm.getString("name"));
		setQuantity(jsonForm.getString("quantity"));
		setPrice(jsonForm.getString("price"));
		setImage(jsonForm.getString("image"));
		setSalesCount(jsonForm.getString("salesCount"));
		// Both flags come from getBoolean, so their value when a key is absent depends on
		// JsonHelper, not on this class.
		setIsSelected(jsonForm.getBoolean("IsSelected"));
		this.setIsFailure(jsonForm.getBoolean("IsFailure"));
		setCartPKID(jsonForm.getString("CartPKID"));
		setActivityName(jsonForm.getString("ActivityName"));
		setCartProductPKID(jsonForm.getString("CartProductPKID"));
		setPurchasingNum(jsonForm.getString("PurchasingNum"));
		setFlashSaleId(jsonForm.getString("flashSaleId"));
		setProductColor(jsonForm.getString("ProductColor"));
		setProductSize(jsonForm.getString("ProductSize"));
		// The only list-valued key, read with getStringList.
		setSpecification(jsonForm.getStringList("Specification"));
		setServiceId(jsonForm.getString("ServiceId"));
		setServiceName(jsonForm.getString("ServiceName"));
		setInstallShopId(jsonForm.getString("InstallShopId"));
		setInstallShopName(jsonForm.getString("InstallShopName"));
		setVehicleId(jsonForm.getString("VehicleId"));
		setVehicleName(jsonForm.getString("VehicleName"));
		// The key's casing differs from the field's here, and also for "Year", "LiYangId" and
		// "Tid" below; renaming a field does not change the key looked up.
		setDisplacement(jsonForm.getString("Displacement"));
		// Year is the only int parsed; like the flags, its value for a missing key is set by
		// JsonHelper.
		setYear(jsonForm.getInt("Year"));
		setLiyangid(jsonForm.getString("LiYangId"));
		setTid(jsonForm.getString("Tid"));
		setBrand(jsonForm.getString("Brand"));
		setSalesName(jsonForm.getString("SalesName"));
	}
}
