/*
 * Holds a battery upgrade offer: the product entity plus prefix and suffix strings, each taken
 * from its own JSON key.
 */
package cn.DorteMex.Activity.battery.entity;

import cn.DorteMex.domain.battery.StorageBatteryEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 电瓶 升级数据bean
 */
public class LevelUpBattery implements Serializable {
    @SerializedName("Product")
    private StorageBatteryEntity batteryEntity;
    @SerializedName("Prefix")
    private String prefix;
    @SerializedName("Suffix")
    private String suffix;

    public StorageBatteryEntity getBatteryEntity() {
        return batteryEntity;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setBatteryEntity(StorageBatteryEntity batteryEntity) {
        this.batteryEntity = batteryEntity;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public String toString() {
        // Orders prefix, suffix and then the entity. Example: prefix "A", suffix "B" and no entity
        // print LevelUpBattery{prefix='A', suffix='B', batteryEntity=null}; a null prefix prints
        // as prefix='null'.
        String sb = "LevelUpBattery{" + "prefix='" +
                prefix + '\'' +
                ", suffix='" +
                suffix + '\'' +
                ", batteryEntity=" +
                batteryEntity +
                '}';
        return sb;
    }
}
