/*
 * Holds the three integer ratings of a logistics evaluation, which Gson maps to the JSON keys in
 * the annotations; SubmitProductOrderCommentReg carries it under LogisticsCommentRate.
 */
package cn.DorteMex.domain.comment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 物流评价
 */
public class LogisticsCommentRateBean implements Serializable {
    /**
     * AttitudeRate : 0
     * PackagingRate : 0
     * SpeedRate : 0
     */

    @SerializedName("AttitudeRate")
    private int attitudeRate;
    @SerializedName("PackagingRate")
    private int packagingRate;
    @SerializedName("SpeedRate")
    private int speedRate;

    public int getAttitudeRate() {
        return attitudeRate;
    }

    public int getPackagingRate() {
        return packagingRate;
    }

    public int getSpeedRate() {
        return speedRate;
    }

    /**
     * No range check is made, so any int, including a negative one, is stored and serialized as
     * given; an unset rating stays 0.
     */
    public void setAttitudeRate(int attitudeRate) {
        this.attitudeRate = attitudeRate;
    }

    public void setPackagingRate(int packagingRate) {
        this.packagingRate = packagingRate;
    }

    public void setSpeedRate(int speedRate) {
        this.speedRate = speedRate;
    }
}
