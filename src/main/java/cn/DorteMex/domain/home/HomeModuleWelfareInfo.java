/*
 * Holds a module's welfare block: id, name, icon, title and subtitle with their colours, a
 * default-data string, a link and two more URL strings. Gson binds the fields from JSON through
 * the @SerializedName keys. The class is Serializable so that ChannelModuleInfoBean can write it
 * into a Parcel with writeSerializable.
 */
package cn.DorteMex.domain.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so adding, removing or retyping a field changes the
 * computed id, and data serialised before the change will then fail to deserialise.
 */
public class HomeModuleWelfareInfo implements Serializable {

    @SerializedName("ModuleId")
    private String moduleId;
    @SerializedName("ModuleName")
    private String moduleName;
    @SerializedName("Icon")
    private String icon;
    @SerializedName("Title")
    private String title;
    @SerializedName("SubTitle")
    private String subTitle;
    /**
     * Colours are stored as the raw JSON strings; no parsing or validation happens here.
     */
    @SerializedName("Color")
    private String color;
    @SerializedName("SubColor")
    private String subColor;
    /**
     * DefaultData is kept as an opaque string that nothing in this class interprets.
     */
    @SerializedName("DefaultData")
    private String defaultData;
    /**
     * LinkUrl is stored as given; the class does not check that it is a URL.
     */
    @SerializedName("LinkUrl")
    private String linkUrl;
    @SerializedName("BgImageUrl")
    private String bgImageUrl;
    @SerializedName("AeUrl")
    private String aeUrl;

    public String getAeUrl() {
        return aeUrl;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public String getColor() {
        return color;
    }

    public String getDefaultData() {
        return defaultData;
    }

    public String getIcon() {
        return icon;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getSubColor() {
        return subColor;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setAeUrl(String aeUrl) {
        this.aeUrl = aeUrl;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDefaultData(String defaultData) {
        this.defaultData = defaultData;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setSubColor(String subColor) {
        this.subColor = subColor;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
