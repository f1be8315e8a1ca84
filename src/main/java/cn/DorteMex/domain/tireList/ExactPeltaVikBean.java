/*
 * Gson fills front and rear tire sizes as Strings, plus a special-size flag for each, from the
 * keys FrontPeltaVik, RearPeltaVik, IsSpecialFront and IsSpecialRear. The flags are primitive
 * booleans, so a missing key reads as false.
 */
package cn.DorteMex.domain.tireList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExactPeltaVikBean implements Serializable {

    /**
     * 是否为特殊尺寸
     **/
    @SerializedName("IsSpecialFront")
    private boolean isSpecialFront;
    /**
     * Rear counterpart of isSpecialFront; the setters drop the is prefix, so bean tools see
     * properties named specialFront and specialRear.
     */
    @SerializedName("IsSpecialRear")
    private boolean isSpecialRear;
    /**
     * 前轮胎尺寸
     **/
    @SerializedName("FrontPeltaVik")
    private String frontPeltaVik;
    /**
     * 后轮胎尺寸
     **/
    @SerializedName("RearPeltaVik")
    private String rearPeltaVik;

    public String getFrontPeltaVik() {
        return frontPeltaVik;
    }

    public String getRearPeltaVik() {
        return rearPeltaVik;
    }

    public boolean isSpecialFront() {
        return isSpecialFront;
    }

    public boolean isSpecialRear() {
        return isSpecialRear;
    }

    public void setFrontPeltaVik(String frontPeltaVik) {
        this.frontPeltaVik = frontPeltaVik;
    }

    public void setRearPeltaVik(String rearPeltaVik) {
        this.rearPeltaVik = rearPeltaVik;
    }

    public void setSpecialFront(boolean specialFront) {
        isSpecialFront = specialFront;
    }

    public void setSpecialRear(boolean specialRear) {
        isSpecialRear = specialRear;
    }
}
