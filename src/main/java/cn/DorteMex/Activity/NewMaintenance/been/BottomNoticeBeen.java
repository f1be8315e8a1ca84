package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * Notice bar at the bottom of the maintenance page: text and its colour, an icon, the bar's
 * background colour and transparency (0 to 1), and the page opened on a tap.
 */
public class BottomNoticeBeen implements Serializable {

    private String content;
    private String contentColor;
    private String icon;
    private String backgroundColor;
    private double bgTransparent;
    private String url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentColor() {
        return contentColor;
    }

    public void setContentColor(String contentColor) {
        this.contentColor = contentColor;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public double getBgTransparent() {
        return bgTransparent;
    }

    public void setBgTransparent(double bgTransparent) {
        this.bgTransparent = bgTransparent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
