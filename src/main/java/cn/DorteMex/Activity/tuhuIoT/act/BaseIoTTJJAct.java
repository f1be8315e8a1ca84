package cn.DorteMex.Activity.tuhuIoT.act;

import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.Base.BaseActivity;

/**
 * Base of the TJJ tire-pressure pages (and host of the BaseIoTTJJFM fragments): keeps the alarm
 * thresholds last read from or set on the device (upper and lower pressure in BAR, temperature in
 * ℃) for the setting pages, and tints the page head.
 */
public abstract class BaseIoTTJJAct extends BaseActivity {

    private String tirePressureUp;

    private String tirePressureLow;

    private String tireTemperature;

    /** Tints the status bar (the page head) with the given colour resource. */
    public void setHeadColor(int colorRes) {
        setStatusBar(ContextCompat.getColor(this, colorRes));
    }

    public String getTirePressureUp() {
        return tirePressureUp;
    }

    public void setTirePressureUp(String tirePressureUp) {
        this.tirePressureUp = tirePressureUp;
    }

    public String getTirePressureLow() {
        return tirePressureLow;
    }

    public void setTirePressureLow(String tirePressureLow) {
        this.tirePressureLow = tirePressureLow;
    }

    public String getTireTemperature() {
        return tireTemperature;
    }

    public void setTireTemperature(String tireTemperature) {
        this.tireTemperature = tireTemperature;
    }

    /** Name of the TJJ sensor box this page talks to (from the launching intent). */
    private String tjjDeviceName;

    /** Bluetooth address of the TJJ sensor box this page talks to. */
    private String tjjDeviceAddress;

    public String getTJJDeviceName() {
        return tjjDeviceName;
    }

    public void setTJJDeviceName(String tjjDeviceName) {
        this.tjjDeviceName = tjjDeviceName;
    }

    public String getTJJDeviceAddress() {
        return tjjDeviceAddress;
    }

    public void setTJJDeviceAddress(String tjjDeviceAddress) {
        this.tjjDeviceAddress = tjjDeviceAddress;
    }
}
