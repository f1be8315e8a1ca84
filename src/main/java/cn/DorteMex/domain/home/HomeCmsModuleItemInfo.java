/*
 * Describes one home page CMS module as a Serializable bean. It holds the module's id and template
 * type, display styling, its child CmsItemsInfo entries and a display-timing code used by popup
 * logic. Two fields, groupIndex and localToolBoxHasTipRowCount, carry client-side layout state
 * rather than module content. The accessors only read or write single fields.
 */
package cn.DorteMex.domain.home;

import java.io.Serializable;
import java.util.List;

/**
 * CMS模块数据
 *
 */
public class HomeCmsModuleItemInfo implements Serializable {
    /**
     * Primitive int, so a module whose id was never set reads as 0.
     */
    private int id;//模块id
    private int moduleTypeId;//模版类型id
    private String moduleName;//模块名称
    private String aeUrl;//aeUrl
    private String bgColor;//背景色
    private String bgImgUrl;//背景图
    /**
     * Despite its name, getHashCode is an ordinary String getter and does not override
     * Object.hashCode, so hashing and equality of this object stay identity-based.
     */
    private String hashCode;//区分相同内容
    /**
     * Null until set; the list is kept by reference, not copied.
     */
    private List<CmsItemsInfo> items;//子项数据
    private int bottomMargin;// 底部间距
    private int showTime;// 弹窗相关逻辑中用到的，模块是否展现的时机 0：每次打开  1:每天一次  2：仅一次

    /**
     * Kept as a String even though it names a position; nothing here converts or checks it.
     */
    private String groupIndex;//组位置
    /**
     * A count, not a flag: for example, two such rows under the toolbox give 2, and 0 means none.
     */
    private int localToolBoxHasTipRowCount = 0;//本地工具箱下有"需要再保养"的条目


    public String getAeUrl() {
        return aeUrl;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public String getGroupIndex() {
        return groupIndex;
    }

    public String getHashCode() {
        return hashCode;
    }

    public int getId() {
        return id;
    }

    public List<CmsItemsInfo> getItems() {
        return items;
    }

    public int getLocalToolBoxHasTipRowCount() {
        return localToolBoxHasTipRowCount;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getModuleTypeId() {
        return moduleTypeId;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setAeUrl(String aeUrl) {
        this.aeUrl = aeUrl;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setGroupIndex(String groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setHashCode(String hashCode) {
        this.hashCode = hashCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItems(List<CmsItemsInfo> items) {
        this.items = items;
    }

    public void setLocalToolBoxHasTipRowCount(int localToolBoxHasTipRowCount) {
        this.localToolBoxHasTipRowCount = localToolBoxHasTipRowCount;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleTypeId(int moduleTypeId) {
        this.moduleTypeId = moduleTypeId;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }
}
