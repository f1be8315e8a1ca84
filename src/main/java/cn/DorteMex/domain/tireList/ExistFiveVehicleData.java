package cn.DorteMex.domain.tireList;

import java.io.Serializable;

/**
 * Whether a more detailed (five-level) vehicle exists for the car's model, so the tire choosing
 * page can offer to complete the car.
 */
public class ExistFiveVehicleData implements Serializable {

    private boolean exist;

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }
}
