/*
 * Plain container for three PeltaVikInfoData slots, with no logic linking them. Each getter
 * returns exactly the reference its setter stored.
 */
package cn.DorteMex.Activity.TirChoose.entity;

import java.io.Serializable;

/**
 * Holds three PeltaVikInfoData groups: optional, original and self-defined. Each one may be null
 * if it was never set.
 */
public class OptionalPeltaVikInfoData implements Serializable {
    private PeltaVikInfoData optionalPeltaVikInfo;
    private PeltaVikInfoData originalPeltaVikInfo;
    private PeltaVikInfoData selfDefinePeltaVikInfo;

    public PeltaVikInfoData getOptionalPeltaVikInfo() {
        return optionalPeltaVikInfo;
    }

    public PeltaVikInfoData getOriginalPeltaVikInfo() {
        return originalPeltaVikInfo;
    }

    public PeltaVikInfoData getSelfDefinePeltaVikInfo() {
        return selfDefinePeltaVikInfo;
    }

    /**
     * The caller's object is kept, not copied, so later changes to it are visible through the
     * matching getter.
     */
    public void setOptionalPeltaVikInfo(
        PeltaVikInfoData optionalPeltaVikInfo) {
        this.optionalPeltaVikInfo = optionalPeltaVikInfo;
    }

    public void setOriginalPeltaVikInfo(
        PeltaVikInfoData originalPeltaVikInfo) {
        this.originalPeltaVikInfo = originalPeltaVikInfo;
    }

    public void setSelfDefinePeltaVikInfo(
        PeltaVikInfoData selfDefinePeltaVikInfo) {
        this.selfDefinePeltaVikInfo = selfDefinePeltaVikInfo;
    }
}
