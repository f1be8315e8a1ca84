package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * The shop-type tag drawn beside a shop's name: its text, the type it stands for and the colours
 * (as "#RRGGBB" strings parsed with Color.parseColor) of its text, fill and border.
 */
public class ShopTypeLabel implements Serializable {
    private String type;
    private String text;
    private String textColor;
    private String backgroundColor;
    private String borderColor;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }
}
