/*
 * Top-level body of the category response: a list of ListCategories groups plus one Categories
 * entry kept apart as topCategories. Both are plain fields set by Gson or the setters, and either
 * may be null.
 */
package cn.DorteMex.Activity.classification.entity;

import java.io.Serializable;
import java.util.List;

public class HomeCategoryBody implements Serializable {


    private List<ListCategories> categories;
    private Categories topCategories;


    public List<ListCategories> getCategories() {
        return categories;
    }

    public Categories getTopCategories() {
        return topCategories;
    }

    public void setCategories(List<ListCategories> categories) {
        this.categories = categories;
    }

    public void setTopCategories(Categories topCategories) {
        this.topCategories = topCategories;
    }


}
