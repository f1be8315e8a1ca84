package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * One value of a car property: its key, the text shown for it and an optional image; selected is
 * kept locally while the user picks.
 */
public class SingleProperty implements ListItem {

    private String key;
    private String displayValue;
    private String imageUrl;
    private boolean selected;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public SingleProperty newObject() {
        return new SingleProperty();
    }

    @Override
    public void praseFromJson(JsonHelper reader) {
        setKey(reader.getString("Key"));
        setDisplayValue(reader.getString("DisplayValue"));
        setImageUrl(reader.getString("ImageUrl"));
    }
}
