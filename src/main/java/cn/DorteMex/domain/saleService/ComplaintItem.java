/*
 * Top node of a complaint-category tree that Gson fills from JSON. Each item carries its
 * dictionary value, a category name, a display name, a selected flag and a list of
 * SecondLevelComplaintItem children, which nest third, fourth and fifth levels below them.
 * toString walks down through that list, so printing one item prints its subtree as far as each
 * level's own toString reaches.
 */
package cn.DorteMex.domain.saleService;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * DESC：投诉类型实体
 */

public class ComplaintItem implements Serializable{
    /**
     * Mapped from the lowercase key "selected", unlike the capitalised keys of the other fields;
     * if the key is absent from the JSON it stays false.
     */
    @SerializedName("selected")
    private boolean selected;
    @SerializedName("DicValue")
    private String dicValue;
    @SerializedName("CategoryName")
    private String categoryName;
    @SerializedName("CategoryAppDisplayName")
    private String categoryAppDisplayName;
    /**
     * Held as a raw String and not parsed into objects; the child items come from the separate
     * "SecondLevelTousuItems" key below.
     */
    @SerializedName("SubTousuItems")
    private String subTousuItems;
    /**
     * Null when the key is missing from the JSON, so code that walks the tree has to check for
     * null before iterating.
     */
    @SerializedName("SecondLevelTousuItems")
    private List<SecondLevelComplaintItem> secondLevelComplaintItem;


    public String getCategoryAppDisplayName() {
        return categoryAppDisplayName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDicValue() {
        return dicValue;
    }

    public List<SecondLevelComplaintItem> getSecondLevelComplaintItem() {
        return secondLevelComplaintItem;
    }

    public String getSubTousuItems() {
        return subTousuItems;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCategoryAppDisplayName(String categoryAppDisplayName) {
        this.categoryAppDisplayName = categoryAppDisplayName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDicValue(String dicValue) {
        this.dicValue = dicValue;
    }

    public void setSecondLevelComplaintItem(List<SecondLevelComplaintItem> secondLevelComplaintItem) {
        this.secondLevelComplaintItem = secondLevelComplaintItem;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSubTousuItems(String subTousuItems) {
        this.subTousuItems = subTousuItems;
    }

    @Override
    public String toString() {
        return "ComplaintItem{" +
                "selected=" + selected +
                ", dicValue='" + dicValue + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", categoryAppDisplayName='" + categoryAppDisplayName + '\'' +
                ", subTousuItems='" + subTousuItems + '\'' +
                ", secondLevelComplaintItem=" + secondLevelComplaintItem +
                '}';
    }
}
