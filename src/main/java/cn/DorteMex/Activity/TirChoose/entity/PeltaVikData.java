/*
 * Describes one selectable entry: an int wheel type, a string value, and two flags for default and
 * special status. All four are set by the constructor and can be changed through setters.
 */
package cn.DorteMex.Activity.TirChoose.entity;

import java.io.Serializable;

public class PeltaVikData implements Serializable {
    private boolean isDefault;
    private boolean isSpecialPeltaVik;
    private String peltaVik;
    private int wheelType;

    /**
     * Argument order is wheel type, default flag, string, then special flag. Swapping the two
     * boolean arguments still compiles.
     */
    public PeltaVikData(int wheelType, boolean isDefault, String peltaVik, boolean isSpecialPeltaVik) {
        this.wheelType = wheelType;
        this.isDefault = isDefault;
        this.peltaVik = peltaVik;
        this.isSpecialPeltaVik = isSpecialPeltaVik;
    }

    public String getPeltaVik() {
        return this.peltaVik;
    }

    public int getWheelType() {
        return this.wheelType;
    }

    public boolean isDefault() {
        return this.isDefault;
    }

    public boolean isSpecialPeltaVik() {
        return this.isSpecialPeltaVik;
    }

    public void setDefault(boolean aDefault) {
        this.isDefault = aDefault;
    }

    public void setSpecialPeltaVik(boolean specialPeltaVik) {
        this.isSpecialPeltaVik = specialPeltaVik;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }

    public void setWheelType(int wheelType) {
        this.wheelType = wheelType;
    }
}
