/*
 * Holds one display tag: its text, a colour string and a type string. All three are null until
 * set.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * 成分描述中tags列表每项元素
 */
public class EasyMaintTag implements Serializable {

    private String tag;
    private String tagColor;
    private String type;

    public String getTag() {
        return tag;
    }

    public String getTagColor() {
        return tagColor;
    }

    public String getType() {
        return type;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public void setType(String type) {
        this.type = type;
    }
}
