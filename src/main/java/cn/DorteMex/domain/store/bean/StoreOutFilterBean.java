/*
 * Describes one priority label shown above a store list: a child label with its code and name, the
 * code and name of its parent group, two background images for the selected and unselected states,
 * and a display type. The selection flag starts false and showType starts at 0 until set, and
 * every field is read and written only through plain getters and setters.
 */
package cn.DorteMex.domain.store.bean;

import java.io.Serializable;

/**
 * 门店列表优先项
 */
public class StoreOutFilterBean implements Serializable {

    /**
     * The field is named isSelected, but its getter is isSelected() and its setter is
     * setSelected(boolean), so tools that match properties by bean naming see a property called
     * selected.
     */
    private boolean isSelected;

    /**
     * 选中标签的Code
     */
    private String labelCode;
    /**
     * 选中标签的Name
     */
    private String labelName;
    /**
     * 选中标签所属父级的Code
     */
    private String parentCode;
    /**
     * 选中标签所属父级的Name
     */
    private String parentName;
    /**
     * 选中标签时的按钮背景
     */
    private String selectedImgUrl;
    /**
     * 标签显示类型
     */
    private int showType;
    /**
     * 非选中标签时的按钮背景
     */
    private String unselectedImgUrl;

    public String getLabelCode() {
        return labelCode;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getParentName() {
        return parentName;
    }

    public String getSelectedImgUrl() {
        return selectedImgUrl;
    }

    public int getShowType() {
        return showType;
    }

    public String getUnselectedImgUrl() {
        return unselectedImgUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setLabelCode(String labelCode) {
        this.labelCode = labelCode;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSelectedImgUrl(String selectedImgUrl) {
        this.selectedImgUrl = selectedImgUrl;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setUnselectedImgUrl(String unselectedImgUrl) {
        this.unselectedImgUrl = unselectedImgUrl;
    }
}
