/*
 * Stores the fatigue numbers for one module type as five plain int fields with getters and
 * setters. The class compares none of them, so a local value above fatigueValue, or a leastFatigue
 * of 0, is kept as given. Every field reads 0 until its setter runs.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;

public class ModuleFatigueInfo implements Serializable {
    /**
     * moduleType : 2
     * localFatigueValue : 0
     * fatigueValue : 3
     * leastFatigue : 3
     * fatigueFrequency : 0
     */

    private int moduleType;
    private int localFatigueValue;
    /**
     * fatigueValue and leastFatigue are independent fields; setting one does not adjust the other.
     */
    private int fatigueValue;
    private int leastFatigue;
    private int fatigueFrequency;

    public int getFatigueFrequency() {
        return fatigueFrequency;
    }

    public int getFatigueValue() {
        return fatigueValue;
    }

    public int getLeastFatigue() {
        return leastFatigue;
    }

    public int getLocalFatigueValue() {
        return localFatigueValue;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setFatigueFrequency(int fatigueFrequency) {
        this.fatigueFrequency = fatigueFrequency;
    }

    public void setFatigueValue(int fatigueValue) {
        this.fatigueValue = fatigueValue;
    }

    public void setLeastFatigue(int leastFatigue) {
        this.leastFatigue = leastFatigue;
    }

    public void setLocalFatigueValue(int localFatigueValue) {
        this.localFatigueValue = localFatigueValue;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }
}
