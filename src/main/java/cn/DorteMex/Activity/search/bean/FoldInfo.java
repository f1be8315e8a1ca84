package cn.DorteMex.Activity.search.bean;

import java.io.Serializable;

/**
 * Fold bar of a search-result item: its state (2 = unfolded), description, font colour and highlighted text.
 */
public class FoldInfo implements Serializable {

    private int foldState;
    private String foldDesc;
    private String fontColor;
    private String highLightText;
    private String highLightColor;

    public int getFoldState() {
        return foldState;
    }

    public void setFoldState(int foldState) {
        this.foldState = foldState;
    }

    public String getFoldDesc() {
        return foldDesc;
    }

    public void setFoldDesc(String foldDesc) {
        this.foldDesc = foldDesc;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getHighLightText() {
        return highLightText;
    }

    public void setHighLightText(String highLightText) {
        this.highLightText = highLightText;
    }

    public String getHighLightColor() {
        return highLightColor;
    }

    public void setHighLightColor(String highLightColor) {
        this.highLightColor = highLightColor;
    }
}
