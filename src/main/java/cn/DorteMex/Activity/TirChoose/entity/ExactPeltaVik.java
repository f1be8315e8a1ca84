/*
 * Holds a front and a rear PeltaVik string plus a special flag for each, filled from JSON by
 * praseFromJson. newObject hands out a fresh empty instance.
 */
package cn.DorteMex.Activity.TirChoose.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

/**
 * 胎型实体类
 */
public class ExactPeltaVik implements ListItem {
    private String frontPeltaVik;
    private String rearPeltaVik;
    private boolean isSpecialFront;
    private boolean isSpecialRear;

    public String getFrontPeltaVik() {
        return frontPeltaVik;
    }

    public boolean getIsSpecialFront() {
        return isSpecialFront;
    }

    public boolean getIsSpecialRear() {
        return isSpecialRear;
    }

    public String getRearPeltaVik() {
        return rearPeltaVik;
    }

    @Override
    public void praseFromJson(JsonUtil e) {
        // Reads four keys through JsonUtil, each named like its field with a capital first letter.
        // What an absent key yields depends on JsonUtil's getString and getBoolean.
        setFrontPeltaVik(e.getString("FrontPeltaVik"));
        setRearPeltaVik(e.getString("RearPeltaVik"));
        setIsSpecialFront(e.getBoolean("IsSpecialFront"));
        setIsSpecialRear(e.getBoolean("IsSpecialRear"));
    }

    public void setFrontPeltaVik(String frontPeltaVik) {
        this.frontPeltaVik = frontPeltaVik;
    }

    public void setIsSpecialFront(boolean isSpecialFront) {
        this.isSpecialFront = isSpecialFront;
    }

    public void setIsSpecialRear(boolean isSpecialRear) {
        this.isSpecialRear = isSpecialRear;
    }

    public void setRearPeltaVik(String rearPeltaVik) {
        this.rearPeltaVik = rearPeltaVik;
    }

    @Override
    public String toString() {
        // Text for debugging with all four fields. The two booleans are printed in quotes, like
        // the strings.
        final StringBuilder sb = new StringBuilder("ExactPeltaVik{");
        sb.append("frontPeltaVik='").append(frontPeltaVik).append('\'');
        sb.append(", rearPeltaVik='").append(rearPeltaVik).append('\'');
        sb.append("isSpecialFront='").append(isSpecialFront).append('\'');
        sb.append(", isSpecialRear='").append(isSpecialRear).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public ExactPeltaVik newObject() {
        return new ExactPeltaVik();
    }
}
