/*
 * Serializable description of one menu entry: a category id, an app key, a display name and a
 * direct URL, whose presence decides whether the entry opens as H5.
 */
package cn.DorteMex.Activity.Found.domain;

import android.text.TextUtils;

import java.io.Serializable;

public class Menus implements Serializable {
    private int CategoryId;
    private String AppKey;
    private String MenuName;
    private String DirectUrl;

    public String getAppKey() {
        return AppKey;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public String getDirectUrl() {
        return DirectUrl;
    }

    /**
     * Never returns null; a missing name reads as an empty string, so callers can set it as text
     * directly.
     */
    public String getMenuName() {
        return MenuName == null ? "" : MenuName;
    }

    /**
     * True when DirectUrl is neither null nor empty, as TextUtils.isEmpty judges it.
     */
    public boolean isH5() {
        return !TextUtils.isEmpty(DirectUrl);
    }

    public void setAppKey(String AppKey) {
        this.AppKey = AppKey;
    }

    public void setCategoryId(int CategoryId) {
        this.CategoryId = CategoryId;
    }

    public void setDirectUrl(String DirectUrl) {
        this.DirectUrl = DirectUrl;
    }

    public void setMenuName(String MenuName) {
        this.MenuName = MenuName;
    }
}
