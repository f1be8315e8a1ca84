package cn.DorteMex.Activity.melverix.entity;

import java.io.Serializable;

/**
 * Glass part tab of the glass product page: its key, label and whether the server marks it selected.
 */
public class ProductPart implements Serializable {

    private String key;
    private String label;
    private boolean selected;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
