package com.clj.Tpms.bean;

/**
 * One tyre's sensor report: id, sensor make, temperature and pressure texts, and the status flags of the frame.
 */
public class TyreInfo {
	private String tire_id;
	private String make;
	private String temperature;
	private String pressure;
	/** 1 when the sensor has sent nothing for 48 hours. */
	private int failure_time_48;
	/** 1 when the temperature is too high. */
	private int temperature_status;
	/** 1 when the sensor battery is low. */
	private int battery;
	/** 1 fast leak, 2 slow leak, 0 none. */
	private int tire_status;
	private int gs;
	/** 1 pressure too high, 2 too low, 0 normal. */
	private int pressure_status;

	public TyreInfo(String tireId, String make, String temperature, String pressure, int failureTime48,
			int temperatureStatus, int battery, int tireStatus, int gs, int pressureStatus) {
		this.tire_id = tireId;
		this.make = make;
		this.temperature = temperature;
		this.pressure = pressure;
		this.failure_time_48 = failureTime48;
		this.temperature_status = temperatureStatus;
		this.battery = battery;
		this.tire_status = tireStatus;
		this.gs = gs;
		this.pressure_status = pressureStatus;
	}

	public String getTire_id() {
		return tire_id;
	}

	public String getTemperature() {
		return temperature;
	}

	public String getPressure() {
		return pressure;
	}

	public int getFailure_time_48() {
		return failure_time_48;
	}

	public int getTemperature_status() {
		return temperature_status;
	}

	public int getBattery() {
		return battery;
	}

	public int getTire_status() {
		return tire_status;
	}

	public int getPressure_status() {
		return pressure_status;
	}

	/** True when no flag of the frame reports a fault. */
	public boolean isTireNoraml() {
		return failure_time_48 == 0 && temperature_status == 0 && battery == 0 && tire_status == 0
				&& pressure_status == 0;
	}
}
