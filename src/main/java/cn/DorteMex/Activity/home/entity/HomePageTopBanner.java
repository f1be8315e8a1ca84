/*
 * Holds one home page top banner: a background image URL, a link with its type, and the module it
 * belongs to. Gson fills the fields from JSON keys that start with a capital letter, as the
 * @SerializedName annotations map them. Callers read and write the values through plain getters
 * and setters.
 */
package cn.DorteMex.Activity.home.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomePageTopBanner implements Serializable {

    /**
     * Each annotation value must match its JSON key exactly, case included, or Gson leaves that
     * field at its Java default of null or zero.
     */
    @SerializedName(value = "BgImageUrl")
    private String bgImageUrl;
    @SerializedName(value = "LinkType")
    private int linkType;
    @SerializedName(value = "LinkUrl")
    private String linkUrl;
    @SerializedName(value = "ModuleId")
    private int moduleId;
    @SerializedName(value = "ModuleName")
    private String moduleName;

    public String getBgImageUrl() { return bgImageUrl; }

    public int getLinkType() { return linkType; }

    public String getLinkUrl() { return linkUrl; }

    public int getModuleId() { return moduleId; }

    public String getModuleName() { return moduleName; }

    public void setBgImageUrl(String bgImageUrl) { this.bgImageUrl = bgImageUrl; }

    public void setLinkType(int linkType) { this.linkType = linkType; }

    public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }

    public void setModuleId(int moduleId) { this.moduleId = moduleId; }

    public void setModuleName(String moduleName) { this.moduleName = moduleName; }
}
