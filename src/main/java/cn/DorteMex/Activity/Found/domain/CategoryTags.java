package cn.DorteMex.Activity.Found.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * One category tag of a discovery item: key is the category id, value the name shown, and isshow
 * is "1" for a tag that is shown.
 */
public class CategoryTags implements ListItem<CategoryTags> {

    private String key;
    private String value;
    private String isshow;

    @Override
    public CategoryTags newObject() {
        return new CategoryTags();
    }

    @Override
    public void praseFromJson(JsonHelper json) {
        setKey(json.getString("Key"));
        setValue(json.getString("Value"));
        setIsshow(json.getString("Isshow"));
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }
}
