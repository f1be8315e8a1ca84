/*
 * Serializable tree node that holds a display name and a list of child nodes of the same type, so
 * nesting can go to any depth. Both fields stay null until their setters run.
 */
package cn.DorteMex.weidget.picker;

import java.io.Serializable;
import java.util.List;

/**
 * 列item bean
 */
public class PickerColumnItemBean implements Serializable {


    private List<PickerColumnItemBean> children;
    private String name;

    public List<PickerColumnItemBean> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }

    public void setChildren(List<PickerColumnItemBean> children) {
        this.children = children;
    }

    public void setName(String name) {
        this.name = name;
    }
}
