/*
 * Holds one display tag's text, colors, icon, route and extra data, with no logic beyond plain
 * getters and setters. Gson reads router, content, bgColor and fontColor from either a capitalized
 * key or a lower-camel alternate. It writes them back under the capitalized name. Type,
 * borderColor, iconUrl and extra have no annotation and bind under their own field names.
 */
package cn.DorteMex.domain.tireList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TagInfoBean implements Serializable {

    //标签的关联的路由地址
    @SerializedName(value = "Router", alternate = {"router"})
    private String router;
    //标签的类型
    private int type;
    //标签的信息
    @SerializedName(value = "Content", alternate = {"content"})
    private String content;
    //标签的背景色
    @SerializedName(value = "BgColor", alternate = {"bgColor"})
    private String bgColor;
    //标签的字体的颜色
    @SerializedName(value = "FontColor", alternate = {"fontColor"})
    private String fontColor;
    //标签的边框颜色
    private String borderColor;
    //标签左边的图片的地址
    private String iconUrl;
    //扩展字段
    private ExtraBean extra;

    public String getBgColor() {
        return bgColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getContent() {
        return content;
    }

    /**
     * Null when the payload has no extra object, so check before reading it.
     */
    public ExtraBean getExtra() {
        return extra;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getRouter() {
        return router;
    }

    /**
     * Returns 0 when the key is absent, since an int field keeps its default.
     */
    public int getType() {
        return type;
    }

    /**
     * A setter does not change the JSON key: serialization writes this value under BgColor, the
     * annotation's primary name.
     */
    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public void setType(int type) {
        this.type = type;
    }
}
