package cn.DorteMex.domain.cms;

import java.io.Serializable;
import java.util.List;

/**
 * One item of a CMS module: id, route uri, title, its materials (link and images) and optional hot areas.
 */
public class CMSItemsEntity implements Serializable {

    private String id;
    private String uri;
    private String mainTitle;
    private CMSItemMaterials itemMaterials;
    private List<CMSZones> zones;
    // Title styling of the item; keys follow the CMS fields' camelCase, as BaseCMSCell's
    // mainTitleColor/subTitleColor.
    private String mainTitleColor;
    private String subTitle;
    private String subTitleColor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public CMSItemMaterials getItemMaterials() {
        return itemMaterials;
    }

    public void setItemMaterials(CMSItemMaterials itemMaterials) {
        this.itemMaterials = itemMaterials;
    }

    public List<CMSZones> getZones() {
        return zones;
    }

    public void setZones(List<CMSZones> zones) {
        this.zones = zones;
    }

    public String getMainTitleColor() {
        return mainTitleColor;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubTitleColor() {
        return subTitleColor;
    }
}
