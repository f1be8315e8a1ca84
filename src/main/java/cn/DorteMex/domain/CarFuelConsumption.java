/*
 * Serializable summary of a car's fuel usage. It holds total and current mileage as ints; average
 * consumption, recent consumption and total fuel as strings; recent mileage as a Double; and a
 * list of CarFuelHistory refuel records. The class only stores these values and computes none of
 * the ratios described in the field comments.
 */
package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;

public class CarFuelConsumption implements Serializable {
    private int totalMileage;//总的行驶里程
    private int currentMileage;//当前行驶里程
    /**
     * The field comment describes this as total fuel over total mileage, but it arrives as an
     * already formatted string, so callers that need arithmetic must parse it.
     */
    private String averageFuelConsumption;//平均油耗(用总的油耗除总的里程)
    private String recentFuelConsumption;//最近油耗(用总的油耗除近期的里程)
    private String totalFuel;//总油耗
    /**
     * Boxed Double, so an absent value stays null, and unboxing it to a primitive double would
     * throw a NullPointerException.
     */
    private Double averageMileage;//近期里程
    private List<CarFuelHistory> carFuelHistory;//记录的历史数据

    public String getAverageFuelConsumption() {
        return averageFuelConsumption;
    }

    public Double getAverageMileage() {
        return averageMileage;
    }

    public List<CarFuelHistory> getCarFuelHistory() {
        return carFuelHistory;
    }

    public int getCurrentMileage() {
        return currentMileage;
    }

    public String getRecentFuelConsumption() {
        return recentFuelConsumption;
    }

    public String getTotalFuel() {
        return totalFuel;
    }

    public int getTotalMileage() {
        return totalMileage;
    }

    public void setAverageFuelConsumption(String averageFuelConsumption) {
        this.averageFuelConsumption = averageFuelConsumption;
    }

    public void setAverageMileage(Double averageMileage) {
        this.averageMileage = averageMileage;
    }

    public void setCarFuelHistory(List<CarFuelHistory> carFuelHistory) {
        this.carFuelHistory = carFuelHistory;
    }

    public void setCurrentMileage(int currentMileage) {
        this.currentMileage = currentMileage;
    }

    public void setRecentFuelConsumption(String recentFuelConsumption) {
        this.recentFuelConsumption = recentFuelConsumption;
    }

    public void setTotalFuel(String totalFuel) {
        this.totalFuel = totalFuel;
    }

    public void setTotalMileage(int totalMileage) {
        this.totalMileage = totalMileage;
    }
}
