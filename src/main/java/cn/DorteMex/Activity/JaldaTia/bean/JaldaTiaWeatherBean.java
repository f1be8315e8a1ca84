package cn.DorteMex.Activity.JaldaTia.bean;

import java.io.Serializable;

/**
 * Weather card of the car page (also the add-car banner): shown only when displaySwitch is 1;
 * temperature in degrees Celsius, corner/main/sub texts, the card image and the image kept for the retain dialog.
 */
public class JaldaTiaWeatherBean implements Serializable {

    private Integer displaySwitch;
    private Integer temperature;
    private String cornerText;
    private String mainTitle;
    private String subTitle;
    private String imageUrl;
    private String retainImageUrl;
    /** Advert link opened on tap; JSON key not in the tree, named like its neighbours. */
    private String link;

    public Integer getDisplaySwitch() {
        return displaySwitch;
    }

    public void setDisplaySwitch(Integer displaySwitch) {
        this.displaySwitch = displaySwitch;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    public String getCornerText() {
        return cornerText;
    }

    public void setCornerText(String cornerText) {
        this.cornerText = cornerText;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRetainImageUrl() {
        return retainImageUrl;
    }

    public void setRetainImageUrl(String retainImageUrl) {
        this.retainImageUrl = retainImageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
