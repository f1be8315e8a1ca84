/*
 * Holds four strings for an engine oil certification label, each mapped by Gson to a capitalised
 * JSON key.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 机油认证
 */
public class EngineOilCertificationBean implements Serializable {

    /**
     * Gson reads either Tag or tag into this field, and the same capitalised-or-lower-case rule
     * holds for the three fields below; when writing JSON, Gson uses the capitalised value name.
     */
    @SerializedName(value = "Tag", alternate = "tag")
    private String Tag;
    @SerializedName(value = "TagColor", alternate = "tagColor")
    private String TagColor;
    @SerializedName(value = "Text", alternate = "text")
    private String Text;
    @SerializedName(value = "Type", alternate = "type")
    private String Type;

    public String getTag() {
        return Tag;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public String getTagColor() {
        return TagColor;
    }

    public void setTagColor(String TagColor) {
        this.TagColor = TagColor;
    }

    public String getText() {
        return Text;
    }

    public void setText(String Text) {
        this.Text = Text;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }
}
