/*
 * Holds one CMS entry's image, title, jump URL, URI and icon flag as plain fields behind getters
 * and setters, with no checks.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.entity;

import java.io.Serializable;

public class CarCmsBean implements Serializable {

    private String imgContent;
    private String jumpUrl;
    private String title;
    private String uri;
    /**
     * Defaults to false. The accessors isHasIcon() and setHasIcon() form a bean property named
     * hasIcon, while the field itself is named isHasIcon, so mapping by field name and mapping by
     * accessor name give different keys.
     */
    private boolean   isHasIcon;

    public String getImgContent() {
        return imgContent;
    }

    public void setImgContent(String imgContent) {
        this.imgContent = imgContent;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public boolean isHasIcon() {
        return isHasIcon;
    }

    public void setHasIcon(boolean hasIcon) {
        isHasIcon = hasIcon;
    }
}
