/*
 * Carries one tire's id, pressure and temperature together with seven alarm or state flags, as a
 * Serializable value object. Each flag is an int that starts at 0, the pressure is text, and the
 * temperature starts at 80. The getters and setters copy values in and out without checks, so any
 * int, or a null pressure, is kept exactly as given.
 */
package cn.DorteMex.Activity.tuhuIoT.model;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so any change to the fields changes the computed serialization
 * version. The flags are ints, not booleans, and nothing here limits them to 0 or 1.
 */
public class IoTInfo implements Serializable {
    /*是否连接超时*/
    int ConnectAlarm = 0;
    /*是否是稳态*/
    int Stable = 0;
    /*是否高温*/
    int HighTempAlarm = 0;
    /*是否低压*/
    int LowBattAlarm = 0;
    /*是否压力过高*/
    int PressureHighAlarm = 0;
    /*是否压力低*/
    int PressureLowAlarm = 0;
    /*是否快速漏气*/
    int QuickLeakAlarm = 0;
    /*胎压数值*/
    String tirePressure;
    /**
     * Stays 0 until setTireId is called.
     */
    int tireId;
    /*胎温*/
    int tireTemperature = 80;

    public int getConnectAlarm() {
        return ConnectAlarm;
    }

    public int getHighTempAlarm() {
        return HighTempAlarm;
    }

    public int getLowBattAlarm() {
        return LowBattAlarm;
    }

    public int getPressureHighAlarm() {
        return PressureHighAlarm;
    }

    public int getPressureLowAlarm() {
        return PressureLowAlarm;
    }

    public int getQuickLeakAlarm() {
        return QuickLeakAlarm;
    }

    public int getStable() {
        return Stable;
    }

    public int getTireId() {
        return tireId;
    }

    /**
     * Null until setTirePressure is called; the string comes back as stored, without parsing or
     * units.
     */
    public String getTirePressure() {
        return tirePressure;
    }

    /**
     * Returns 80 if setTireTemperature was never called, because that is the field's starting
     * value.
     */
    public int getTireTemperature() {
        return tireTemperature;
    }

    public void setConnectAlarm(int connectAlarm) {
        ConnectAlarm = connectAlarm;
    }

    public void setHighTempAlarm(int highTempAlarm) {
        HighTempAlarm = highTempAlarm;
    }

    public void setLowBattAlarm(int lowBattAlarm) {
        LowBattAlarm = lowBattAlarm;
    }

    public void setPressureHighAlarm(int pressureHighAlarm) {
        PressureHighAlarm = pressureHighAlarm;
    }

    public void setPressureLowAlarm(int pressureLowAlarm) {
        PressureLowAlarm = pressureLowAlarm;
    }

    public void setQuickLeakAlarm(int quickLeakAlarm) {
        QuickLeakAlarm = quickLeakAlarm;
    }

    public void setStable(int stable) {
        Stable = stable;
    }

    public void setTireId(int tireId) {
        this.tireId = tireId;
    }

    public void setTirePressure(String tirePressure) {
        this.tirePressure = tirePressure;
    }

    public void setTireTemperature(int tireTemperature) {
        this.tireTemperature = tireTemperature;
    }
}
