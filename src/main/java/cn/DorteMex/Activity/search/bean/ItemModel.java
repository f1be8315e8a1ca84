package cn.DorteMex.Activity.search.bean;

import java.io.Serializable;

/**
 * One selected filter of the search result and flagship pages: the filter's parameter name as key
 * and the chosen item as value. Lists of them are sorted by value before two selections are
 * compared.
 */
public class ItemModel implements Serializable, Comparable<ItemModel> {

    private String key;
    private String value;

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

    @Override
    public int compareTo(ItemModel o) {
        String mine = value == null ? "" : value;
        String other = o == null || o.value == null ? "" : o.value;
        return mine.compareTo(other);
    }
}
