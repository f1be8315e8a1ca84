/*
 * Gson maps the JSON object carrying "OriginalPid" and "LevelUpProduct" onto this holder, which
 * pairs an original pid with the LevelUpBattery it can be upgraded to.
 */
package cn.DorteMex.Activity.battery.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LevelUpProductWithPid implements Serializable {

    /**
     * OriginalPid 原始pid
     * LevelUpProduct 升级产品
     *
     */

    @SerializedName("OriginalPid")
    private String pid;

    /**
     * Under the key "LevelUpProduct", this holds a nested object; it is null when that key is
     * missing.
     */
    @SerializedName("LevelUpProduct")
    private LevelUpBattery levelUpBattery;

    public LevelUpBattery getLevelUpBattery() {
        return levelUpBattery;
    }

    public String getPid() {
        return pid;
    }

    public void setLevelUpBattery(LevelUpBattery levelUpBattery) {
        this.levelUpBattery = levelUpBattery;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        // The nested object prints through LevelUpBattery's own toString.
        return "LevelUpProductWithPid{" +
                "pid='" + pid + '\'' +
                ", levelUpBattery=" + levelUpBattery +
                '}';
    }
}
