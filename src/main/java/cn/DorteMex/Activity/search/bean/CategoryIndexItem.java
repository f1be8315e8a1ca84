package cn.DorteMex.Activity.search.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Category of the search filter drawer: its name, display name and child categories. Gson accepts
 * either key spelling; opened is the drawer's own expand state.
 */
public class CategoryIndexItem implements Serializable {

    @SerializedName(
            alternate = {"categoryName"},
            value = "CategoryName")
    private String categoryName;
    @SerializedName(
            alternate = {"displayName"},
            value = "DisplayName")
    private String displayName;
    @SerializedName(
            alternate = {"childCategorys"},
            value = "ChildCategorys")
    private List<CategoryIndexItem> childCategorys;
    private boolean opened = false;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<CategoryIndexItem> getChildCategorys() {
        return childCategorys;
    }

    public void setChildCategorys(List<CategoryIndexItem> childCategorys) {
        this.childCategorys = childCategorys;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }
}
