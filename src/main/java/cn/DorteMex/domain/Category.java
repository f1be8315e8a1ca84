/*
 * A category entry with two integer identifiers. id carries the afinal @Id annotation for the
 * SQLite mapping, and praseFromJson fills ids from the JSON key id. Objects parsed from JSON
 * therefore leave id at 0. Objects built with the two-argument constructor set id and leave ids at
 * 0.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import net.tsz.afinal.annotation.sqlite.Id;

/**
 * 类别
 */
public class Category implements ListItem {

    /**
     * Primary key for the afinal database mapping; praseFromJson does not touch it.
     */
    @Id
    private int id;
    private String CategoryName;
    private String CategoryImage;
    private int ids;

    public int getIds() {
        return ids;
    }

    public void setIds(int ids) {
        this.ids = ids;
    }

    public String getCategoryImage() {
        return CategoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        CategoryImage = categoryImage;
    }

    public Category() {
    }

    /**
     * Stores the argument in id, not ids, so toString will show ids as 0 for
     * objects built here.
     */
    public Category(int ids, String name) {
        this.id = ids;
        this.CategoryName = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    @Override
    public Category newObject() {
        return new Category();
    }

    @Override
    public void praseFromJson(JsonHelper reader) {
        // The JSON key id is stored in ids, while id keeps whatever it held; on an object from
        // newObject that is 0.
        setIds(reader.getInt("id"));
        setCategoryName(reader.getString("CategoryName"));
        setCategoryImage(reader.getString("CategoryImage"));
    }

    @Override
    public String toString() {
        return "Category [ids = "
               + ids
               + ",id="
               + id
               + ", CategoryName="
               + CategoryName
               + ", CategoryImage="
               + CategoryImage
               + "]";
    }

}
