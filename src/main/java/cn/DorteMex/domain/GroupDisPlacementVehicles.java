package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Vehicles of one displacement in the add-car flow, grouped by model year.
 */
public class GroupDisPlacementVehicles implements Serializable {

    private String displacement;
    private List<YearStyles> yearStyles;

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public List<YearStyles> getYearStyles() {
        return yearStyles;
    }

    public void setYearStyles(List<YearStyles> yearStyles) {
        this.yearStyles = yearStyles;
    }

    /**
     * One model year of the displacement with the vehicle models sold in it.
     */
    public static class YearStyles implements Serializable {

        private String yearStyle;
        private List<FifthCarModelInfo> vehicles;

        public String getYearStyle() {
            return yearStyle;
        }

        public void setYearStyle(String yearStyle) {
            this.yearStyle = yearStyle;
        }

        public List<FifthCarModelInfo> getVehicles() {
            return vehicles;
        }

        public void setVehicles(List<FifthCarModelInfo> vehicles) {
            this.vehicles = vehicles;
        }
    }
}
