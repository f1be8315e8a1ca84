/*
 * Same four strings as EngineOilCertificationBean but with no SerializedName annotations, so Gson
 * matches only the lower-case keys tag, tagColor, text and type, exactly as the fields are named;
 * a capitalised key such as Tag is left unread and its field stays null.
 */
package cn.DorteMex.domain;

import java.io.Serializable;

public class EngineOilCertificationLowCaseBean implements Serializable{

    private String tag;
    private String tagColor;
    private String text;
    private String type;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTagColor() {
        return tagColor;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
