/*
 * Extends BaseBean with one list of strings, VehicleList, read and written through a plain getter
 * and setter.
 */
package cn.DorteMex.domain;

import java.util.List;

public class HotVehicleBean extends BaseBean {
	private List<String> VehicleList;

	public List<String> getVehicleList() {
		return VehicleList;
	}

	public void setVehicleList(List<String> vehicleList) {
		VehicleList = vehicleList;
	}
}
