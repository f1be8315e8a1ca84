/*
 * Serializable holder of four int totals and a list of CarViolateInfoDetailResultModel entries,
 * with plain getters and setters. The totals are stored separately from the list; nothing here
 * derives them from it or checks that they agree.
 */
package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;

public class CarViolationData implements Serializable {

    /**
     * int fields default to 0 when never set, so a zero cannot be told apart from a missing value.
     */
    private int businessCode;
    private int totalFraction;
    private int totalMoney;
    private int totalNumber;
    /**
     * Null until set; the getter returns the stored list itself, so changes made by a caller show
     * up in this object.
     */
    private List<CarViolateInfoDetailResultModel> carViolateInfoDetailResult;

    public int getBusinessCode() {
        return businessCode;
    }

    public List<CarViolateInfoDetailResultModel> getCarViolateInfoDetailResult() {
        return carViolateInfoDetailResult;
    }

    public int getTotalFraction() {
        return totalFraction;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setBusinessCode(int businessCode) {
        this.businessCode = businessCode;
    }

    public void setCarViolateInfoDetailResult(List<CarViolateInfoDetailResultModel> carViolateInfoDetailResult) {
        this.carViolateInfoDetailResult = carViolateInfoDetailResult;
    }

    public void setTotalFraction(int totalFraction) {
        this.totalFraction = totalFraction;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }
}
