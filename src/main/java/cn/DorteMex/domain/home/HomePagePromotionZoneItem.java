/*
 * One entry in a zone's LineData list. Gson fills it from keys such as Title, SubTitle, Icon,
 * BgImageUrl and LinkUrl. SpecialInfo nests a HomePagePromotionZoneSpecialInfo, and ZoneList holds
 * ZoneInfoBean entries, the same element type that HomePageSkinBean and ModuleContentBean use. The
 * accessors only store and return values; nothing here validates or sorts them.
 */
package cn.DorteMex.domain.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomePagePromotionZoneItem implements Serializable {

    @SerializedName("BgImageUrl")
    private String bgImageUrl;
    @SerializedName("Icon")
    private String icon;
    @SerializedName("LinkUrl")
    private String linkUrl;
    /**
     * ModuleId, Order and Type are primitives, so a key absent from the JSON reads back as 0,
     * which cannot be told apart from an explicit 0.
     */
    @SerializedName("ModuleId")
    private int moduleId;
    @SerializedName("Order")
    private int order;
    /**
     * Null when the entry carries no SpecialInfo object; products and the start and end times are
     * reachable only through this reference.
     */
    @SerializedName("SpecialInfo")
    private HomePagePromotionZoneSpecialInfo specialInfo;
    @SerializedName("SubTitle")
    private String subTitle;
    @SerializedName("Title")
    private String title;
    @SerializedName("Type")
    private int type;
    @SerializedName("ZoneList")
    private List<ZoneInfoBean> zoneList;

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getModuleId() {
        return moduleId;
    }

    public int getOrder() {
        return order;
    }

    public HomePagePromotionZoneSpecialInfo getSpecialInfo() {
        return specialInfo;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this item too.
     */
    public List<ZoneInfoBean> getZoneList() {
        return zoneList;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setSpecialInfo(HomePagePromotionZoneSpecialInfo specialInfo) {
        this.specialInfo = specialInfo;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setZoneList(List<ZoneInfoBean> zoneList) {
        this.zoneList = zoneList;
    }


}
