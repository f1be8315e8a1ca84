/*
 * Holds one gift rain node from the config list, read by Gson from the serialized field names.
 * activityType decides which of the three predicates is true: 1 search, 2 home, 3 timing; any
 * other value makes all three false. getMinutes clamps negatives, so -5 reads as 0, and
 * getMillisStartTime returns -1 when no start time is set.
 */
package cn.DorteMex.gift.bean;

import android.text.TextUtils;

import cn.DorteMex.util.TimeUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 节点配置
 */

public class GiftRainConfig implements Serializable {
    /**
     * 活动类型 1-搜索，2-首页，3-定时
     */
    @SerializedName("ActivityType")
    private int activityType;

    /**
     * 活动标识
     */
    @SerializedName("HashKey")
    private String hashKey;

    /**
     * 时间点（分钟），小于0时按0处理
     */
    @SerializedName("Minutes")
    private int minutes;

    /**
     * 生效时间，yyyy-MM-dd HH:mm:ss格式
     */
    @SerializedName("StartDateTime")
    private String startDateTime;

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getHashKey() {
        return hashKey;
    }

    public void setHashKey(String hashKey) {
        this.hashKey = hashKey;
    }

    /**
     * Otherwise returns TimeUtil.l applied to the string with the pattern shown; -1 marks an empty
     * value.
     */
    public long getMillisStartTime() {
        if (TextUtils.isEmpty(startDateTime)) {
            return -1;
        }
        return TimeUtil.l(startDateTime, "yyyy-MM-dd HH:mm:ss");
    }

    public int getMinutes() {
        return minutes < 0 ? 0 : minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public boolean isHomeConfig() {
        return activityType == 2;
    }

    /**
     * The search helper picks the first config for which this is true.
     */
    public boolean isSearchConfig() {
        return activityType == 1;
    }

    public boolean isTimingConfig() {
        return activityType == 3;
    }
}
