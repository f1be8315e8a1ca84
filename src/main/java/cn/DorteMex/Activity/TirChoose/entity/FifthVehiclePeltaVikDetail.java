package cn.DorteMex.Activity.TirChoose.entity;

import java.io.Serializable;

/**
 * Request body of the exact tire size lookup: the tid and optional size go nested in it.
 */
public class FifthVehiclePeltaVikDetail implements Serializable {

    private TidReg fifthVehiclePeltaVikDetail;

    public TidReg getFifthVehiclePeltaVikDetail() {
        return fifthVehiclePeltaVikDetail;
    }

    public void setFifthVehiclePeltaVikDetail(TidReg fifthVehiclePeltaVikDetail) {
        this.fifthVehiclePeltaVikDetail = fifthVehiclePeltaVikDetail;
    }
}
