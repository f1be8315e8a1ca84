package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 轮胎卖点：卖点文字列表及其卡片的字色、背景色和边框色
 */
public class TireSalePointBean implements Serializable {
    private List<String> salePoints;
    private String fontColor;
    private String bgColor;
    private String borderColor;

    public List<String> getSalePoints() {
        return salePoints;
    }

    public void setSalePoints(List<String> salePoints) {
        this.salePoints = salePoints;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }
}
