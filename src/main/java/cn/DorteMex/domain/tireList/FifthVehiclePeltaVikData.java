/*
 * Wraps a single FifthVehicleTireSizesType that is null until set; the getter returns the same
 * object reference, so changes made to it show through this wrapper.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;

public class FifthVehiclePeltaVikData implements Serializable {

    private FifthVehicleTireSizesType fifthVehicleTireSizesType;

    public FifthVehicleTireSizesType getFifthVehicleTireSizesType() {
        return fifthVehicleTireSizesType;
    }

    public void setFifthVehicleTireSizesType(FifthVehicleTireSizesType fifthVehicleTireSizesType) {
        this.fifthVehicleTireSizesType = fifthVehicleTireSizesType;
    }


}
