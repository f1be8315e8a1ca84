/*
 * Gson-mapped filter group from a search response, also shown as a menu through FilterMenuItem.
 * Raw items arrive in itemList. initSplitNameItemList splits each item name into an initial letter
 * and a display name, filling splitNameItemList and itemLetterList once and caching both. The menu
 * methods treat the group as a single-option menu when at most one split entry exists. selectItem
 * holds the current choice and is exposed as the menu filter string.
 */
package cn.DorteMex.Activity.search.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.widget.filterbar.FilterMenuItem;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterList implements Serializable, FilterMenuItem {

    private static final long serialVersionUID = 1L;

    /**
     * Each serialized field accepts either its capitalised key or its camelCase alternate when
     * Gson deserialises.
     */
    @SerializedName(
            alternate = {"name"},
            value = "Name")
    private String name;
    @SerializedName(
            alternate = {"paramName"},
            value = "ParamName")
    private String paramName;
    @SerializedName(
            alternate = {"itemList"},
            value = "ItemList")
    private List<FilterIndexItem> itemList;
    /**
     * Derived from itemList by initSplitNameItemList, or set directly through its setter.
     */
    private List<SearchCategoryIndex> splitNameItemList;
    /**
     * Distinct initial letters, kept in the order they first appear in itemList.
     */
    private List<String> itemLetterList;
    private String selectItem;
    private boolean opened = false;

    @SerializedName(
            alternate = {"tag"},
            value = "Tag")
    private int tag;

    @SerializedName(
            alternate = {"quickFilterBar"},
            value = "QuickFilterBar")
    private boolean quickFilterBar;  // 是否作为快捷筛选栏

    // 含有筛选首字母时，获取首字母列表
    @NonNull
    public List<String> getItemLetterList() {
        initSplitNameItemList();
        return itemLetterList == null ? new ArrayList<>() : itemLetterList;
    }

    public List<FilterIndexItem> getItemList() {
        return itemList;
    }

    @Override
    public String getMenuFilterStr() {
        return getSelectItem();
    }

    @Override
    public String getMenuTitle() {
        return getName();
    }

    public String getName() {
        return name;
    }

    public String getParamName() {
        return paramName;
    }

    public String getSelectItem() {
        return selectItem;
    }

    @Override
    public String getSingleOptionMenuTitle() {
        List<SearchCategoryIndex> splitNameItemList = getSplitNameItemList();
        if (isSingleOptionMenu() && splitNameItemList.size() > 0) {
            return splitNameItemList.get(0).getName();
        }
        return "";
    }

    @NonNull
    public List<SearchCategoryIndex> getSplitNameItemList() {
        initSplitNameItemList();
        return splitNameItemList == null ? new ArrayList<>() : splitNameItemList;
    }

    public int getTag() {
        return tag;
    }

    /**
     * Builds the lists only when at least one of them is null. If just one was set through a
     * setter, both are rebuilt and that value is lost. The result is cached, so calling
     * setItemList after the first call does not rebuild it. An empty or null itemList leaves both
     * lists empty.
     */
    public void initSplitNameItemList() {
        if (splitNameItemList != null && itemLetterList != null)
            return;
        splitNameItemList = new ArrayList<>();
        itemLetterList = new ArrayList<>();
        if (itemList == null || itemList.isEmpty())
            return;
        int size = itemList.size();
        for (int i = 0; i < size; i++) {
            if (itemList.get(i) == null)
                continue;
            String name = itemList.get(i).getName();
            // Items whose trimmed name has two characters or fewer are skipped. They appear in
            // neither list and do not count toward isSingleOptionMenu.
            if (name == null || name.trim().length() <= 2)
                continue;
            name = name.trim();
            // 首字符为首字母，第三个字符起为名称
            SearchCategoryIndex nameItem = new SearchCategoryIndex(name.substring(2), name.substring(0, 1));
            splitNameItemList.add(nameItem);
            // The contains check on the list makes the scan quadratic in the number of items, but
            // it keeps each letter only once.
            if (!itemLetterList.contains(name.substring(0, 1)))
                itemLetterList.add(name.substring(0, 1));
        }
    }

    public boolean isAntiExplosion() {
        return TextUtils.equals(paramName, "TireRof");
    }

    public boolean isBrandFilter(){
        return TextUtils.equals(paramName, "BrandName");
    }

    public boolean isFilterBrand() {
        return TextUtils.equals(paramName, "AdapterVehicleWay");
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isQuickFilterBar() {
        return quickFilterBar;
    }

    @Override
    public boolean isSingleOptionMenu() {
        // Zero or one split entries both count as single-option, so even a group with no usable
        // items reports true.
        return getSplitNameItemList().size() <= 1;
    }

    @Override
    public boolean isWithTitleArrow() {
        return !isSingleOptionMenu();
    }

    public void setItemLetterList(List<String> itemLetterList) {
        this.itemLetterList = itemLetterList;
    }

    public void setItemList(List<FilterIndexItem> itemList) {
        this.itemList = itemList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setQuickFilterBar(boolean quickFilterBar) {
        this.quickFilterBar = quickFilterBar;
    }

    public void setSelectItem(String selectItem) {
        this.selectItem = selectItem;
    }

    public void setSplitNameItemList(List<SearchCategoryIndex> splitNameItemList) {
        this.splitNameItemList = splitNameItemList;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

}
