/*
 * One displayed product row, with a name, a shown price, an optional marketing price, an optional
 * description and a number. The fields are public and also have setters, so both paths write the
 * same state. The four-argument constructor leaves description null. When a marketing price is not
 * supplied it stays 0.0, so a zero value cannot be told apart from an absent one.
 */
package cn.DorteMex.Activity.OrderSubmit.widget.bean;

import java.io.Serializable;

public class ConfirmData implements Serializable {

    public String productName;

    //显示的价格
    public double productPrices;
    //不一定有值
    public double productMarketingPrice;

    //不一定有值
    public String description;

    /**
     * Defaults to 0 when built with the empty constructor and never set.
     */
    public int number;


    public ConfirmData() {
    }

    public ConfirmData(String productName, double productPrices, double productMarketingPrice, int number) {
        this.productName = productName;
        this.productPrices = productPrices;
        this.productMarketingPrice = productMarketingPrice;
        this.number = number;
    }

    public String getDescription() {
        return description;
    }

    public int getNumber() {
        return number;
    }

    public double getProductMarketingPrice() {
        return productMarketingPrice;
    }

    public String getProductName() {
        return productName;
    }

    public double getProductPrices() {
        return productPrices;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setProductMarketingPrice(double productMarketingPrice) {
        this.productMarketingPrice = productMarketingPrice;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrices(double productPrices) {
        this.productPrices = productPrices;
    }



    @Override
    public String toString() {
        // Wraps name and description in quotes, so a null description prints as 'null'.
        return "ConfirmData{" +
                "productName='" + productName + '\'' +
                ", productPrices=" + productPrices +
                ", productMarketingPrice=" + productMarketingPrice +
                ", description='" + description + '\'' +
                ", number=" + number +
                '}';
    }
}
