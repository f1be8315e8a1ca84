/*
 * Holds one discount option as an average price string, a description and an int count;
 * avgTakePrice is text, so math on it needs parsing, and num reads 0 until set.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;

/**
 * 优惠type
 */

public class DetailTakePriceTypesBean implements Serializable {

    private String avgTakePrice;
    private String description;
    private int num;

    public String getAvgTakePrice() {
        return avgTakePrice;
    }

    public String getDescription() {
        return description;
    }

    public int getNum() {
        return num;
    }

    public void setAvgTakePrice(String avgTakePrice) {
        this.avgTakePrice = avgTakePrice;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
