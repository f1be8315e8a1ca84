package com.clj.Tpms.bean;

/**
 * Settings frame of the tyre-pressure host: the temperature alarm threshold and the module and hardware versions.
 */
public class SettingInfo {
	private String temperature;
	private String mode_version;
	private String hardware_version;

	public SettingInfo(String temperature, String modeVersion, String hardwareVersion) {
		this.temperature = temperature;
		this.mode_version = modeVersion;
		this.hardware_version = hardwareVersion;
	}

	public String getTemperature() {
		return temperature;
	}

	public String getMode_version() {
		return mode_version;
	}

	public String getHardware_version() {
		return hardware_version;
	}
}
