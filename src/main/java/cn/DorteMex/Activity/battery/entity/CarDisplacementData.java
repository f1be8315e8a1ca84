package cn.DorteMex.Activity.battery.entity;

import java.io.Serializable;

/**
 * The engine displacement of the user's car, as the battery service returns it; empty when the
 * car has none on record.
 */
public class CarDisplacementData implements Serializable {

    private String displacement;

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }
}
