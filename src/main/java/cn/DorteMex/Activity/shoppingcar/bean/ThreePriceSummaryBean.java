/*
 * Holds one line of the cart's price summary, with a numeric price and its display text, a title,
 * a font color string, an optional type code and a list of tip strings, each with a plain getter
 * and setter.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 价格汇总信息
 */
public class ThreePriceSummaryBean implements Serializable {

    private String fontColor;

    /**
     * Held as double and not linked to priceShow; setting one leaves the other unchanged.
     */
    private double price;

    private String priceShow;

    /**
     * Stored by reference and null until set, so readers should expect null as well as an empty
     * list.
     */
    private List<String> summaryTip;

    private String title;

    /**
     * Boxed, so null marks an unset type rather than 0.
     */
    private Integer type;

    public String getFontColor() {
        return fontColor;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceShow() {
        return priceShow;
    }

    public List<String> getSummaryTip() {
        return summaryTip;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceShow(String priceShow) {
        this.priceShow = priceShow;
    }

    public void setSummaryTip(List<String> summaryTip) {
        this.summaryTip = summaryTip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
