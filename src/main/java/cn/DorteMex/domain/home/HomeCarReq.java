/*
 * Describes a vehicle, with all attributes held as Strings plus a list of derived properties. The
 * same shape is used by the vehicleInfo field of HomeCMSListReq, the vehicle field of
 * HomeCommonModuleReq and the vehicleModel field of HomeEvAdaptReq. Instances are filled only
 * through setters; HomeCommonModuleReq.createVehicleInfo is the one place shown that populates one
 * field by field.
 */
package cn.DorteMex.domain.home;

import cn.DorteMex.Activity.Maintenance.domain.PropertyList;

import java.io.Serializable;
import java.util.List;

/**
 * Has no constructor of its own, so every field starts null.
 */
public class HomeCarReq implements Serializable {
	/**
	 * vid
	 **/
	private String vehicleId;
	/**
	 * Brand brand
	 **/
	private String brand;
	/**
	 * tid
	 **/
	private String tid;
	/**
	 * carid
	 **/
	private String carId;
	/**
	 * displacement
	 **/
	private String displacement;
	/**
	 * productionYear
	 **/
	private String productionYear;
	/**
	 * peltaVik
	 **/
	private String peltaVik;
	/**
	 * specialPeltaVik
	 **/
	private String specialPeltaVik;
	/**
	 * onRoadTime
	 **/
	private String onRoadTime;
	/**
	 * HomeCommonModuleReq.createVehicleInfo never sets this, so it stays null unless
	 * setVehicleName is called directly.
	 */
	private String vehicleName;
	/**
	 * 派生字段
	 **/
	private List<PropertyList> properties;
	/**
	 * distance
	 **/
	private String distance;

	public String getBrand() {
		return brand;
	}

	public String getCarId() {
		return carId;
	}

	public String getDisplacement() {
		return displacement;
	}

	public String getDistance() {
		return distance;
	}

	public String getOnRoadTime() {
		return onRoadTime;
	}

	public String getProductionYear() {
		return productionYear;
	}

	/**
	 * Returns the stored list reference and not a copy, so changes made through it alter this
	 * object's state.
	 */
	public List<PropertyList> getProperties() {
		return properties;
	}

	public String getSpecialPeltaVik() {
		return specialPeltaVik;
	}

	public String getTid() {
		return tid;
	}

	public String getPeltaVik() {
		return peltaVik;
	}

	public String getVehicleId() {
		return vehicleId;
	}

	public String getVehicleName() {
		return vehicleName;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public void setDisplacement(String displacement) {
		this.displacement = displacement;
	}

	/**
	 * Holds distance as free text. createVehicleInfo copies the detail model's trip distance here
	 * without converting it.
	 */
	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setOnRoadTime(String onRoadTime) {
		this.onRoadTime = onRoadTime;
	}

	public void setProductionYear(String productionYear) {
		this.productionYear = productionYear;
	}

	/**
	 * Stores the given reference directly. A list that the caller later changes will show those
	 * changes here as well.
	 */
	public void setProperties(List<PropertyList> properties) {
		this.properties = properties;
	}

	public void setSpecialPeltaVik(String specialPeltaVik) {
		this.specialPeltaVik = specialPeltaVik;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	/**
	 * Holds its own value. When createVehicleInfo fills it, the value matches specialPeltaVik
	 * because both come from one getter.
	 */
	public void setPeltaVik(String peltaVik) {
		this.peltaVik = peltaVik;
	}

	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

	public void setVehicleName(String vehicleName) {
		this.vehicleName = vehicleName;
	}

}
