/*
 * Serializable record of one refuelling of a user's car: the time, fuel grade, unit price, amount
 * and total cost, plus the odometer reading at that moment.
 */
package cn.DorteMex.domain;

import java.io.Serializable;

public class CarFuelHistory implements Serializable {

    /**
     * pkId is a primitive int, so an absent value reads as 0, while the Double fields below stay
     * null.
     */
    private int pkId;
    private String userID;//用户
    private String carID;//车Id
    /**
     * The mileage is kept as a string here, whereas CarFuelConsumption holds mileages as ints, so
     * callers must convert between the two.
     */
    private String currentMileage;//当前的里程
    private String carFuelTime;//加油的时间
    private String fuelLabel;//加油的油号
    private Double price;//汽油的价格
    private Double fuelAmount;//加油的数量
    /**
     * totalPrice is stored as given and not derived from price times fuelAmount. For example, a
     * price of 7.5 and an amount of 40 imply 300, but the getter returns whatever value was set.
     */
    private Double totalPrice;//本次加油的费用

    public String getCarFuelTime() {
        return carFuelTime;
    }

    public String getCarID() {
        return carID;
    }

    public String getCurrentMileage() {
        return currentMileage;
    }

    public Double getFuelAmount() {
        return fuelAmount;
    }

    public String getFuelLabel() {
        return fuelLabel;
    }

    public int getPkId() {
        return pkId;
    }

    public Double getPrice() {
        return price;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public String getUserID() {
        return userID;
    }

    public void setCarFuelTime(String carFuelTime) {
        this.carFuelTime = carFuelTime;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public void setCurrentMileage(String currentMileage) {
        this.currentMileage = currentMileage;
    }

    public void setFuelAmount(Double fuelAmount) {
        this.fuelAmount = fuelAmount;
    }

    public void setFuelLabel(String fuelLabel) {
        this.fuelLabel = fuelLabel;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

}
