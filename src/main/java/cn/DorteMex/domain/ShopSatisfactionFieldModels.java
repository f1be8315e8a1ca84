/*
 * Holds one title and content pair tagged with an area type, and passes the strings through
 * unchecked. ShopSatisfactionInfoBean groups a list of these under a label name.
 */
package cn.DorteMex.domain;

import java.io.Serializable;

public class ShopSatisfactionFieldModels implements Serializable {
    private String areaType;
    private String content;
    private String title;

    public String getAreaType() {
        return areaType;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
