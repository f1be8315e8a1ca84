/*
 * Holds one maintenance category, a tree node carrying a type, a full and a short name, a
 * recommendation type and a list of NewCategoryItem entries. praseFromJson fills the fields from
 * JSON. The selection flag is kept apart from that parse.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import android.text.TextUtils;

import cn.DorteMex.Activity.NewMaintenance.widget.holder.node.BaseNode;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

import java.util.List;

public class NewMaintenanceCategory extends BaseNode implements ListItem {
    private String CategoryType;
    private String CategoryName;
    private String SimpleCategoryName;
    private String SmartRecommendCategoryType;
    private List<NewCategoryItem> Items;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Not set by praseFromJson, so every parsed or newObject instance starts false until
     * setSelected is called.
     */
    private boolean isSelected;


    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCategoryType() {
        return CategoryType;
    }

    public void setCategoryType(String categoryType) {
        CategoryType = categoryType;
    }

    public List<NewCategoryItem> getItems() {
        return Items;
    }

    public void setItems(List<NewCategoryItem> items) {
        Items = items;
    }

    public String getSimpleCategoryName() {
        // TextUtils.isEmpty is true for both null and "", so for example SimpleCategoryName ""
        // with CategoryName "Brakes" returns "Brakes".
        if (TextUtils.isEmpty(SimpleCategoryName)){
            return CategoryName;
        }
        return SimpleCategoryName;
    }

    public void setSimpleCategoryName(String simpleCategoryName) {
        SimpleCategoryName = simpleCategoryName;
    }

    public String getSmartRecommendCategoryType() {
        return SmartRecommendCategoryType;
    }

    public void setSmartRecommendCategoryType(String smartRecommendCategoryType) {
        SmartRecommendCategoryType = smartRecommendCategoryType;
    }

    @Override
    public void praseFromJson(JsonListUtils jsonListUtils) {
        setCategoryType(jsonListUtils.getString("CategoryType"));
        setCategoryName(jsonListUtils.getString("CategoryName"));
        setSimpleCategoryName(jsonListUtils.getString("SimpleCategoryName"));
        setSmartRecommendCategoryType(jsonListUtils.getString("SmartRecommendCategoryType"));
        // Passes a blank NewCategoryItem as the element argument, matching the blank instance this
        // class returns from newObject.
        setItems(jsonListUtils.getList("Items", new NewCategoryItem()));
    }

    @Override
    public NewMaintenanceCategory newObject() {
        // Returns an instance with every field unset, not a copy of this one.
        return new NewMaintenanceCategory();
    }

    @Override
    public String toString() {
        // Leaves out SimpleCategoryName, SmartRecommendCategoryType and isSelected.
        return "NewMaintenanceCategory{" +
                "CategoryType='" + CategoryType + '\'' +
                ", CategoryName='" + CategoryName + '\'' +
                ", Items=" + Items +
                '}';
    }
}
