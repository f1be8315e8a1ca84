/*
 * Holds one shopping-cart line item as a plain bean: product identity, display data, quantities,
 * promotion data, selection and failure flags, the chosen install service, shop and vehicle, and a
 * list of specification strings. newObject hands out a fresh empty instance, and praseFromJson
 * fills every field from a JsonHelper by key, one setter per key. The getters and setters only
 * read and assign fields, with no validation. So whatever the JSON holds, including nulls, is what
 * callers see.
 */
package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

/**
 * Implements ListItem through newObject and praseFromJson. An instance is made empty and then
 * populated from JSON rather than built through a constructor.
 */
public class ShopingCart implements ListItem {

	private String pid;//商品ID
	private String vid;//变体ID
	private String image;//商品图片
	private String name;//商品名称
	/**
	 * Quantity, price and salesCount are kept as raw strings exactly as read, so any arithmetic on
	 * them must parse them first.
	 */
	private String quantity;//商品数量
	private String price;//商品价格
	private String salesCount;//商品销量
	private String CartPKID;//购物车ID
	private String CartProductPKID;//产品购物车产品ID
	/**
	 * A second count read from its own "PurchasingNum" key. It is independent of quantity, and
	 * neither field updates the other.
	 */
	private String PurchasingNum;//商品数量(特殊场景)
	private String ActivityName;//特殊活动商品(特殊场景)
	private String flashSaleId;//秒杀活动ID(特殊场景)
	private String ProductSize;//轮胎商品尺寸(特殊场景)
	private String ProductColor;//轮胎商品颜色(特殊场景)
	/**
	 * Both flags default to false until praseFromJson or a setter assigns them.
	 */
	private boolean IsSelected;//购物车商品是否被选中
	private boolean IsFailure;//购物车商品是否失效
	private String ServiceId;//所选安装商品ID
	private String ServiceName;//所你安装商品名称
	private String InstallShopId;//所选门店ID
	private String InstallShopName;//所选门店名称
	private String VehicleId;//所选车型ID
	private String VehicleName;//所选车型名称
	private String displacement;//所选排量
	/**
	 * The only int field. It stays 0 until set, and praseFromJson fills it through getInt("Year").
	 */
	private int year;//所选年份
	private String liyangid;//所选里程ID
	private String tid;// 车型ID
	private String Brand;  //轮胎品牌
	/**
	 * The setter stores the list reference it is given, so later changes to that list by the
	 * caller show through getSpecification.
	 */
	private List<String> Specification; //商品规格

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


	public void setPurchasingNum(String purchasingNum) {
		PurchasingNum = purchasingNum;
	}


	public String getCartProductPKID() {
		return CartProductPKID;
	}


	public void setCartProductPKID(String cartProductPKID) {
		CartProductPKID = cartProductPKID;
	}


	public String getCartPKID() {
		return CartPKID;
	}


	public void setCartPKID(String cartPKID) {
		CartPKID = cartPKID;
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


	public void setIsFailure(boolean failure) {
		IsFailure = failure;
	}


	public boolean isSelected() {
		return IsSelected;
	}


	public void setIsSelected(boolean selected) {
		IsSelected = selected;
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
	/**
	 * Returns a new blank item, not a copy: every String and the list are null, both booleans are
	 * false and year is 0.
	 */
	@Override
	public ShopingCart newObject() {
		return new ShopingCart();
	}
	/**
	 * Prints every field, including unset ones as the text null. For example, a fresh instance
	 * shows pid='null' and year=0.
	 */
	@Override
	public String toString() {
		return "ShopingCart{" +
				"pid='" + pid + '\'' +
				", vid='" + vid + '\'' +
				", image='" + image + '\'' +
				", name='" + name + '\'' +
				", quantity='" + quantity + '\'' +
				", price='" + price + '\'' +
				", salesCount='" + salesCount + '\'' +
				", CartPKID='" + CartPKID + '\'' +
				", CartProductPKID='" + CartProductPKID + '\'' +
				", PurchasingNum='" + PurchasingNum + '\'' +
				", ActivityName='" + ActivityName + '\'' +
				", flashSaleId='" + flashSaleId + '\'' +
				", ProductSize='" + ProductSize + '\'' +
				", ProductColor='" + ProductColor + '\'' +
				", IsSelected=" + IsSelected +
				", IsFailure=" + IsFailure +
				", ServiceId='" + ServiceId + '\'' +
				", ServiceName='" + ServiceName + '\'' +
				", InstallShopId='" + InstallShopId + '\'' +
				", InstallShopName='" + InstallShopName + '\'' +
				", VehicleId='" + VehicleId + '\'' +
				", VehicleName='" + VehicleName + '\'' +
				", displacement='" + displacement + '\'' +
				", year=" + year +
				", liyangid='" + liyangid + '\'' +
				", tid='" + tid + '\'' +
				", Brand='" + Brand + '\'' +
				", Specification=" + Specification +
				'}';
	}

	/**
	 * JSON keys do not all match field names. pid, vid, name, quantity, price, image, salesCount
	 * and flashSaleId use lowercase keys, and most other keys are capitalised. Each key string
	 * must match the incoming JSON exactly. The calls are independent, so their order does not
	 * affect the result.
	 */
	@Override
	public void praseFromJson(JsonHelper r) {
		setPid(r.getString("pid"));
		setVid(r.getString("vid"));
		setName(r.getString("name"));
		setQuantity(r.getString("quantity"));
		setPrice(r.getString("price"));
		setImage(r.getString("image"));
		setSalesCount(r.getString("salesCount"));
		setIsSelected(r.getBoolean("IsSelected"));
		setIsFailure(r.getBoolean("IsFailure"));
		setCartPKID(r.getString("CartPKID"));
		setActivityName(r.getString("ActivityName"));
		setCartProductPKID(r.getString("CartProductPKID"));
		setPurchasingNum(r.getString("PurchasingNum"));
		setFlashSaleId(r.getString("flashSaleId"));
		setProductColor(r.getString("ProductColor"));
		setProductSize(r.getString("ProductSize"));
		// The only list-valued key. It is read with getStringList, not getString.
		setSpecification(r.getStringList("Specification"));
		setServiceId(r.getString("ServiceId"));
		setServiceName(r.getString("ServiceName"));
		setInstallShopId(r.getString("InstallShopId"));
		setInstallShopName(r.getString("InstallShopName"));
		setVehicleId(r.getString("VehicleId"));
		setVehicleName(r.getString("VehicleName"));
		// Unlike the fields it fills, these four keys are capitalised ("Displacement", "Year",
		// "LiYangId", "Tid"). Renaming a field must not change these keys.
		setDisplacement(r.getString("Displacement"));
		setYear(r.getInt("Year"));
		setLiyangid(r.getString("LiYangId"));
		setTid(r.getString("Tid"));
		setBrand(r.getString("Brand"));
		}
}
