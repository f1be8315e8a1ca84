package cn.DorteMex.domain.home;

import java.io.Serializable;
import java.util.List;

/**
 * One item of a home/person-center CMS module (HomeCmsModuleItemInfo.items): titles and their colours,
 * route uri, materials, corner marks and extra name/value pairs. localTrackId is set by the app, not the server.
 */
public class CmsItemsInfo implements Serializable {

    private String itemId;
    private int groupType;
    private int itemNum;
    private String uri;
    private String mainTitle;
    private String mainTitleColor;
    private String mainTitleBgcolor;
    private String subTitle;
    private String subTitleColor;
    private String subTitleBgColor;
    private String buttonDesc;
    private String foregroundImageUrl;
    private String bgColor;
    private String startDate;
    private ItemMaterialsInfo itemMaterials;
    private List<CornersBean> corners;
    private List<OthersInfo> others;
    private String localTrackId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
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

    public String getMainTitleColor() {
        return mainTitleColor;
    }

    public void setMainTitleColor(String mainTitleColor) {
        this.mainTitleColor = mainTitleColor;
    }

    public String getMainTitleBgcolor() {
        return mainTitleBgcolor;
    }

    public void setMainTitleBgcolor(String mainTitleBgcolor) {
        this.mainTitleBgcolor = mainTitleBgcolor;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubTitleColor() {
        return subTitleColor;
    }

    public void setSubTitleColor(String subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    public String getSubTitleBgColor() {
        return subTitleBgColor;
    }

    public void setSubTitleBgColor(String subTitleBgColor) {
        this.subTitleBgColor = subTitleBgColor;
    }

    public String getButtonDesc() {
        return buttonDesc;
    }

    public void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public String getForegroundImageUrl() {
        return foregroundImageUrl;
    }

    public void setForegroundImageUrl(String foregroundImageUrl) {
        this.foregroundImageUrl = foregroundImageUrl;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public ItemMaterialsInfo getItemMaterials() {
        return itemMaterials;
    }

    public void setItemMaterials(ItemMaterialsInfo itemMaterials) {
        this.itemMaterials = itemMaterials;
    }

    public List<CornersBean> getCorners() {
        return corners;
    }

    public void setCorners(List<CornersBean> corners) {
        this.corners = corners;
    }

    public List<OthersInfo> getOthers() {
        return others;
    }

    public void setOthers(List<OthersInfo> others) {
        this.others = others;
    }

    public String getLocalTrackId() {
        return localTrackId;
    }

    public void setLocalTrackId(String localTrackId) {
        this.localTrackId = localTrackId;
    }
}
