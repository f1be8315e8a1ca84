/*
 * Holds a tag's display text together with its background color, font color and a router string.
 * All four are plain strings that the setters store without checking their format.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class TagNameInfoBean implements Serializable {

    /**
     * The colors are strings, not parsed values, so whatever format the source uses reaches the
     * caller unchanged.
     */
    private String bgColor;
    private String content;
    private String fontColor;
    private String router;

    public String getBgColor() {
        return bgColor;
    }

    public String getContent() {
        return content;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getRouter() {
        return router;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setRouter(String router) {
        this.router = router;
    }
}
