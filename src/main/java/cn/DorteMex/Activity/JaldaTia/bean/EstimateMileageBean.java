package cn.DorteMex.Activity.JaldaTia.bean;

import java.io.Serializable;

/**
 * The mileage (in kilometres) the backend estimates for a car from its age and history.
 */
public class EstimateMileageBean implements Serializable {

    private int estimateMileage;

    public int getEstimateMileage() {
        return estimateMileage;
    }

    public void setEstimateMileage(int estimateMileage) {
        this.estimateMileage = estimateMileage;
    }
}
