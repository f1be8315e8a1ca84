/*
 * Holds the vehicle description that PostJasonData sends under its vehicle key, and serializes
 * itself to JSON through Gson with capitalised keys such as Nian, Tid and Properties.
 */
package cn.DorteMex.Activity.battery.entity;

import cn.DorteMex.Activity.Maintenance.domain.PropertyList;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 汽车参数
 */
public class PostVehicle implements Serializable {

	/**
	 * The class has no getters or setters, so its values are fixed by these constructors and come
	 * out only through toString.
	 */
	public PostVehicle(String nian, String paiLiang, String tid, String vehicleId, String brand, String vehicle, String salesName, List<PropertyList> propertyList) {
		this.nian = nian;
		this.paiLiang = paiLiang;
		this.tid = tid;
		this.vehicleId = vehicleId;
		this.brand = brand;
		this.vehicle = vehicle;
		this.salesName = salesName;
		this.propertyList = propertyList;
	}
	/**
	 * This shorter form leaves brand, vehicle and salesName null, and Gson then omits the Brand,
	 * Vehicle and SalesName keys.
	 */
	public PostVehicle(String nian, String paiLiang, String tid, String vehicleId, List<PropertyList> propertyList) {
		this.nian = nian;
		this.paiLiang = paiLiang;
		this.tid = tid;
		this.vehicleId = vehicleId;
		this.propertyList = propertyList;
	}

	/**
	 * Brand
	 */
	@SerializedName("Brand")
	private String brand;

	/**
	 * Vehicle
	 */
	@SerializedName("Vehicle")
	private String vehicle;

	/**
	 * SalesName
	 */
	@SerializedName("SalesName")
	private String salesName;

	/**
	 * Nian
	 */
	@SerializedName("Nian")
	private String nian;
	/**
	 * PaiLiang
	 */
	@SerializedName("PaiLiang")
	private String paiLiang;
	/**
	 * Tid
	 */
	@SerializedName("Tid")
	private String tid;
	/**
	 * VehicleId
	 */
	@SerializedName("VehicleId")
	private String vehicleId;
	/**
	 * propertyList
	 */
	@SerializedName("Properties")
	private List<PropertyList> propertyList;


	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
