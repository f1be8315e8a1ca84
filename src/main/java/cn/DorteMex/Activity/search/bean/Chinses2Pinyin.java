/*
 * Describes one entry for a grid or index. It is either a display name with a pinyin key, or a
 * category entry built by the three-argument constructor. A category entry carries a category name
 * and child categories, and its type is set to TYPE_CATEGORY. Entries built any other way keep
 * type 0.
 */
package cn.DorteMex.Activity.search.bean;

import androidx.annotation.NonNull;

import java.util.List;

public class Chinses2Pinyin implements Comparable<Chinses2Pinyin> {


    private String displayName;
    //拼音
    private String pinyin;

    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    private List<CategoryIndexItem> childCategories;

    public Chinses2Pinyin() {

    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }


    public String getPinyin() {
        return pinyin;
    }

    public Chinses2Pinyin(String _displayname, String _pinyin) {
        this.displayName = _displayname;
        this.pinyin = _pinyin;
    }

    /**
     * Type of an entry built with child categories; IndexExpendAdapter lists the children of such
     * entries.
     */
    public static final int TYPE_CATEGORY = 9527;

    private int type;

    public int getType() {
        return type;
    }

    /**
     * Pinyin stays unset here; displayName takes the first argument and the type marks the entry
     * as a category.
     */
    public Chinses2Pinyin(String _char, String _categoryName, List<CategoryIndexItem> _categories) {
        this.displayName = _char;
        this.categoryName = _categoryName;
        this.childCategories = _categories;
        this.type = TYPE_CATEGORY;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }


    public List<CategoryIndexItem> getChildCategories() {
        return childCategories;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setChildCategories(List<CategoryIndexItem> childCategories) {
        this.childCategories = childCategories;
    }

    /**
     * Orders entries by comparing their pinyin strings, so both entries being compared must have
     * pinyin set.
     */
    @Override
    public int compareTo(@NonNull Chinses2Pinyin chinses2Pinyin) {
        return this.pinyin.compareTo(chinses2Pinyin.getPinyin());
    }

}
