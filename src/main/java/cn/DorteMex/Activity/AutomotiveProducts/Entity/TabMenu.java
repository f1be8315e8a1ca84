/*
 * Holds one tab of a product list page, filled from a JSON object's Name, Type and Url keys, and
 * maps the Type string to a numeric code that callers can switch on.
 */
package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

/**
 * 产品列表页面 Tab菜单实体类
 */
public class TabMenu implements ListItem {

    private String name;
    private String type;
    private String url;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Matching is exact and case-sensitive: "ActivityPage" gives 2, while "activitypage" or any
     * unlisted string gives -1. A null type throws NullPointerException, because a Java switch on
     * a String rejects null, so call this only after Type has been set.
     */
    public int getTypeInt() {
        switch (type) {
            case "AllProductList":
                return 1;
            case "ActivityPage":
                return 2;
            case "StoreIntroduction":
                return 3;
            default:
                return -1;
        }
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void praseFromJson(JsonUtil json) {
        // Each field is overwritten with whatever the JSON holds for its key, so a reused instance
        // keeps no values from an earlier parse.
        setName(json.getString("Name"));
        setType(json.getString("Type"));
        setUrl(json.getString("Url"));
    }

    @Override
    public TabMenu newObject() {
        // Returns a fresh, empty instance rather than a copy of this one; its fields stay null
        // until praseFromJson fills them.
        return new TabMenu();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
