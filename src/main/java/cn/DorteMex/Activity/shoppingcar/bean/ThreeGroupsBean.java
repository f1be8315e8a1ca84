/*
 * One seller group in the cart: its id, name, type, ticked count, ticked price, labels, items and
 * promotion tips. Each list is filled from JSON and is null when its key is missing.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import cn.DorteMex.domain.draderex.Label;

import java.io.Serializable;
import java.util.List;

public class ThreeGroupsBean implements Serializable {

    private String groupId;
    private String groupName;
    /**
     * Boxed, so a missing value is null; checkPrice and groupType are primitives that read 0
     * instead.
     */
    private Integer checkedNum;
    private double checkPrice;
    private int groupType;

    /**
     * Gson maps this field by its own name "entryLabels"; the singular getEntryLabel/setEntryLabel
     * accessor names do not change the JSON key.
     */
    private List<EntryLabelBean> entryLabels;
    /**
     * Uses the Label type from the domain package rather than EntryLabelBean, so the two label
     * lists hold different types.
     */
    private List<Label> groupLabels;
    private List<ThreeItemsBean> items;

    /**
     * Stays null rather than empty when the group has no promotion tips in the JSON.
     */
    private List<ThreePromotionTipBean> promotionTip;

    public double getCheckPrice() {
        return checkPrice;
    }

    public Integer getCheckedNum() {
        return checkedNum;
    }

    public List<EntryLabelBean> getEntryLabel() {
        return entryLabels;
    }

    public String getGroupId() {
        return groupId;
    }

    public List<Label> getGroupLabels() {
        return groupLabels;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public List<ThreeItemsBean> getItems() {
        return items;
    }

    public List<ThreePromotionTipBean> getPromotionTip() {
        return promotionTip;
    }

    public void setCheckPrice(double checkPrice) {
        this.checkPrice = checkPrice;
    }

    public void setCheckedNum(Integer checkedNum) {
        this.checkedNum = checkedNum;
    }

    public void setEntryLabel(List<EntryLabelBean> entryLabel) {
        this.entryLabels = entryLabel;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupLabels(List<Label> groupLabels) {
        this.groupLabels = groupLabels;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setItems(List<ThreeItemsBean> items) {
        this.items = items;
    }

    public void setPromotionTip(List<ThreePromotionTipBean> promotionTip) {
        this.promotionTip = promotionTip;
    }

}
