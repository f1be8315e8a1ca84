package cn.DorteMex.Activity.search.bean;

import java.io.Serializable;

/**
 * Tag of an easy-maintenance search product: text and colour.
 */
public class SearchEasyMaintenanceTag implements Serializable {

    private String tag;
    private String color;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
