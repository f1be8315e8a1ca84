package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import java.io.Serializable;

/**
 * Whether a maintenance product fits the user's vehicle, with the reason when it does not.
 */
public class MaintenanceAdapt implements Serializable {

    private boolean adapt;
    private String inAdaptionReason;

    public boolean isAdapt() {
        return adapt;
    }

    public void setAdapt(boolean adapt) {
        this.adapt = adapt;
    }

    public String getInAdaptionReason() {
        return inAdaptionReason;
    }

    public void setInAdaptionReason(String inAdaptionReason) {
        this.inAdaptionReason = inAdaptionReason;
    }
}
