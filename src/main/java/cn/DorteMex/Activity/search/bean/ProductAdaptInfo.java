/*
 * A Serializable holder for a product's fit details: a name, a description, three color strings
 * and a logo URL, each with a plain getter and setter. Values are stored as given, with no parsing
 * of the color text and no null checks, so readers must handle null or malformed values.
 */
package cn.DorteMex.Activity.search.bean;

import java.io.Serializable;

public class ProductAdaptInfo implements Serializable {

    private String adaptName;
    private String adaptColor;
    private String productAdaptDesc;
    private String color;
    private String fontColor;
    private String autoLogoUrl;

    public String getAdaptColor() {
        return adaptColor;
    }

    public String getAdaptName() {
        return adaptName;
    }

    public String getAutoLogoUrl() {
        return autoLogoUrl;
    }

    public String getColor() {
        return color;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getProductAdaptDesc() {
        return productAdaptDesc;
    }

    public void setAdaptColor(String adaptColor) {
        this.adaptColor = adaptColor;
    }

    public void setAdaptName(String adaptName) {
        this.adaptName = adaptName;
    }

    public void setAutoLogoUrl(String autoLogoUrl) {
        this.autoLogoUrl = autoLogoUrl;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setProductAdaptDesc(String productAdaptDesc) {
        this.productAdaptDesc = productAdaptDesc;
    }
}
