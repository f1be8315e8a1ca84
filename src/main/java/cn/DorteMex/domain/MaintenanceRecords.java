/*
 * Models one maintenance record for a vehicle. praseFromJson fills it by reading fifteen keys and
 * handing each value to its setter. The "Orders" array becomes a list of nested Order items
 * through getItemListField. Order follows the same ListItem pattern, with a newObject of its own
 * and its own lowercase keys. toString prints every field except Orders.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class MaintenanceRecords implements ListItem{

	/**
	 * This is a separate field from VechileId below. Each one is read from its own JSON key, so
	 * both spellings must stay as they are.
	 */
	private String VehicleId;
	private String BaoYangDateTime;
	/**
	 * A whole number read through getInt, so any fraction the source might send is not kept.
	 */
	private int Distance;
	private String OrderNo;
	private String OrderId;
	private boolean IsCompleted;
	private double Price;
	private boolean IsTuhuRecord;
	private String UserId;
	private String CarId;//车id
	private String VechileId;//车系id
	private List<String> BaoYangTypes;
	private int InstallShopId;
	private String InstallShopName;
	/**
	 * Left out of toString. Inspect it directly when debugging.
	 */
	private List<Order> Orders; //自定义list


	public String getBaoYangDateTime() {
		return BaoYangDateTime;
	}
	public List<String> getBaoYangTypes() {
		return BaoYangTypes;
	}
	public String getCarId() {
		return CarId;
	}
	public int getDistance() {
		return Distance;
	}
	public int getInstallShopId() {
		return InstallShopId;
	}
	public String getInstallShopName() {
		return InstallShopName;
	}
	public String getOrderId() {
		return OrderId;
	}
	public String getOrderNo() {
		return OrderNo;
	}
	public List<Order> getOrders() {
		return Orders;
	}

	public double getPrice() {
		return Price;
	}
	public String getUserId() {
		return UserId;
	}
	public String getVechileId() {
		return VechileId;
	}
	public String getVehicleId() {
		return VehicleId;
	}
	public boolean isIsCompleted() {
		return IsCompleted;
	}
	public boolean isIsTuhuRecord() {
		return IsTuhuRecord;
	}

	/**
	 * Each key feeds exactly one setter and no step depends on another, so the calls can be
	 * reordered freely. Key names must match the JSON exactly, including "VechileId" alongside
	 * "VehicleId".
	 */
	public void praseFromJson(JsonHelper jsonHelper) {
		setVehicleId(jsonHelper.getString("VehicleId"));
		setBaoYangDateTime(jsonHelper.getString("BaoYangDateTime"));
		setDistance(jsonHelper.getInt("Distance"));
		setBaoYangTypes(jsonHelper.getStringArray("BaoYangTypes"));
		setOrderNo(jsonHelper.getString("OrderNo"));
		setOrderId(jsonHelper.getString("OrderId"));
		setIsCompleted(jsonHelper.getBoolean("IsCompleted"));
		setIsTuhuRecord(jsonHelper.getBoolean("IsTuhuRecord"));
		setUserId(jsonHelper.getString("UserId"));
		setCarId(jsonHelper.getString("CarId"));
		setVechileId(jsonHelper.getString("VechileId"));
		setPrice(jsonHelper.getDouble("Price"));
		setInstallShopId(jsonHelper.getInt("InstallShopId"));
		setInstallShopName(jsonHelper.getString("InstallShopName"));
		// A new Order is passed in with the key, which gives the helper an instance of the element
		// type. Order's newObject can then supply further Orders.
		setOrders(jsonHelper.getItemListField("Orders",new Order()));


	}
	public void setBaoYangDateTime(String baoYangDateTime) {
		BaoYangDateTime = baoYangDateTime;
	}
	public void setBaoYangTypes(List<String> baoYangTypes) {
		BaoYangTypes = baoYangTypes;
	}
	public void setCarId(String carId) {
		CarId = carId;
	}
	public void setDistance(int distance) {
		Distance = distance;
	}
	public void setInstallShopId(int installShopId) {
		InstallShopId = installShopId;
	}
	public void setInstallShopName(String installShopName) {
		InstallShopName = installShopName;
	}
	public void setIsCompleted(boolean isCompleted) {
		IsCompleted = isCompleted;
	}
	public void setIsTuhuRecord(boolean isTuhuRecord) {
		IsTuhuRecord = isTuhuRecord;
	}
	public void setOrderId(String orderId) {
		OrderId = orderId;
	}
	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}
	public void setOrders(List<Order> orders) {
		Orders = orders;
	}
	public void setPrice(double price) {
		Price = price;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public void setVechileId(String vechileId) {
		VechileId = vechileId;
	}
	public void setVehicleId(String vehicleId) {
		VehicleId = vehicleId;
	}

	@Override
	public MaintenanceRecords newObject() {
		return new MaintenanceRecords();
	}

	/**
	 * One order reference inside a record: an id and a number. It reads the lowercase keys
	 * "orderId" and "orderNo", unlike the capitalised keys of the outer record.
	 */
	public static class Order implements ListItem{

		private String orderId;
		private String orderNo;

		public String getOrderId() {
			return orderId;
		}
		public String getOrderNo() {
			return orderNo;
		}

		public void praseFromJson(JsonHelper jsonHelper) {
			setOrderId(jsonHelper.getString("orderId"));
			setOrderNo(jsonHelper.getString("orderNo"));
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}
		public void setOrderNo(String orderNo) {
			this.orderNo = orderNo;
		}


		@Override
		public Order newObject() {
			return new Order();
		}
	}

	/**
	 * Most string fields are printed in quotes, but OrderId and the list BaoYangTypes are not, and
	 * Orders is omitted altogether.
	 */
	@Override
	public String toString() {		
		return "MaintenanceRecords{" +
				"VehicleId='" + VehicleId + '\'' +
				", BaoYangDateTime='" + BaoYangDateTime + '\'' +
				", Distance=" + Distance +
				", OrderNo='" + OrderNo + '\'' +
				", OrderId=" + OrderId +
				", IsCompleted=" + IsCompleted +
				", Price=" + Price +
				", IsTuhuRecord=" + IsTuhuRecord +
				", UserId='" + UserId + '\'' +
				", CarId='" + CarId + '\'' +
				", VechileId='" + VechileId + '\'' +
				", BaoYangTypes=" + BaoYangTypes +
				", InstallShopId=" + InstallShopId +
				", InstallShopName='" + InstallShopName + '\'' +
				'}';
	}
}
