/*
 * Holds one category read from JSON: its type and name strings and a nested list of NewTypeSingle
 * built from the Items array, with a blank NewTypeSingle passed as the element template.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class NewTypeCategory implements ListItem {

    private String CategoryType;
    private String CategoryName;
    private List<NewTypeSingle> Items;

    public String getCategoryType() {
        return CategoryType;
    }


    public void setCategoryType(String categoryType) {
        CategoryType = categoryType;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public List<NewTypeSingle> getItems() {
        return Items;
    }

    public void setItems(List<NewTypeSingle> items) {
        Items = items;
    }

    @Override
    public void praseFromJson(JsonHelper d) {
        setCategoryName(d.getString("CategoryName"));
        setCategoryType(d.getString("CategoryType"));
        // Parsing again replaces the list reference with whatever getList returns; it never
        // appends to the old list.
        setItems(d.getList("Items", new NewTypeSingle()));
    }

    @Override
    public NewTypeCategory newObject() {
        return new NewTypeCategory();
    }

    @Override
    public String toString() {
        // Nested items print through their own toString, so the output grows with the item count.
        return "NewTypeCategory{" +
                "CategoryType='" + CategoryType + '\'' +
                ", CategoryName='" + CategoryName + '\'' +
                ", Items=" + Items +
                '}';
    }
}
