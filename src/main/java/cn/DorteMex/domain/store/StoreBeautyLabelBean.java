package cn.DorteMex.domain.store;

import java.io.Serializable;

/**
 * Label shown on a store's service: icon, text and text colour.
 */
public class StoreBeautyLabelBean implements Serializable {

    private String imgUrl;
    private String text;
    private String textColor;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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
}
