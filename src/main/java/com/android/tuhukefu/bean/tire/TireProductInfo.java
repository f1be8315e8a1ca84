package com.android.tuhukefu.bean.tire;

/**
 * Product part of a recommended tire: its title.
 */
public class TireProductInfo implements java.io.Serializable {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
