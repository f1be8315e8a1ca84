/*
 * Holds one production year together with the list of car models under that year, as a
 * Serializable bean with no logic beyond getters and setters.
 */
package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;

public class VehicleAndYearBean implements Serializable {


    private int productYear;                               //车型年份 例:2017
    private List<FifthCarModelInfo> vehicles;                      //vehicles 车型信息


    public int getProductYear() {
        return productYear;
    }

    public List<FifthCarModelInfo> getVehicles() {
        return vehicles;
    }

    public void setProductYear(int productYear) {
        this.productYear = productYear;
    }

    public void setVehicles(List<FifthCarModelInfo> vehicles) {
        this.vehicles = vehicles;
    }
}
