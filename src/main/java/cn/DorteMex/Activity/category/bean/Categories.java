/*
 * Serializable holder for one parent category: its name, icon, URL, H5 value, an Android key and
 * value pair, and its child CategoryNodes. Each accessor reads or writes one field as it stands,
 * with no checks or defaults, so any field never set reads as null.
 */
package cn.DorteMex.Activity.category.bean;

import java.io.Serializable;
import java.util.List;

public class Categories implements Serializable {

    private String AppKeyAndroid;
    private String AppValueAndroid;
    private String H5;
    private String ParentIcon;
    private String ParentName;
    private String ParentUrl;
    /**
     * Stored and returned by reference, so changes made through the list from getCategoryNodes
     * show up in this object.
     */
    private List<CategoryNodes> CategoryNodes;

    public String getAppKeyAndroid() {
        return AppKeyAndroid;
    }


    public String getAppValueAndroid() {
        return AppValueAndroid;
    }


    public List<CategoryNodes> getCategoryNodes() {
        return CategoryNodes;
    }


    public String getH5() {
        return H5;
    }


    public String getParentIcon() {
        return ParentIcon;
    }

    public String getParentName() {
        return ParentName;
    }


    public String getParentUrl() {
        return ParentUrl;
    }

    public void setAppKeyAndroid(String appKeyAndroid) {
        AppKeyAndroid = appKeyAndroid;
    }

    public void setAppValueAndroid(String appValueAndroid) {
        AppValueAndroid = appValueAndroid;
    }

    public void setCategoryNodes(List<CategoryNodes> categoryNodes) {
        CategoryNodes = categoryNodes;
    }

    public void setH5(String h5) {
        H5 = h5;
    }


    public void setParentIcon(String parentIcon) {
        ParentIcon = parentIcon;
    }


    public void setParentName(String parentName) {
        ParentName = parentName;
    }

    public void setParentUrl(String parentUrl) {
        ParentUrl = parentUrl;
    }

}
