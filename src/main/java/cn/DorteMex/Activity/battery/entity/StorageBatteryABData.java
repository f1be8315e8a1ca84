/*
 * This model holds a single integer switch value, which reads 0 when it is not set.
 */
package cn.DorteMex.Activity.battery.entity;

import java.io.Serializable;

public class StorageBatteryABData implements Serializable {

    private int switchValue;

    public int getSwitchValue() {
        return switchValue;
    }

    public void setSwitchValue(int switchValue) {
        this.switchValue = switchValue;
    }
}
