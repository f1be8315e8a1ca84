/*
 * Holds page identifiers for a scene: business type, page id, page type, activity page id,
 * valtaRaPageId, a resource string and a business category tab name. All are strings that start
 * null. ScenePageInfo has fields with the same first five names, but nothing here converts between
 * the two classes.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;

public class SceneBean implements Serializable {

    /**
     * businessType : OE80
     * pageId : 4651ef28251b40619465c3e6a76510c3
     * pageType : 1
     * activityPageId : 8aedc23056b1abde0156b344218e2701
     */

    private String businessType;
    private String pageId;
    /**
     * pageType is held as text, so a value like 1 stays a string; no numeric parsing happens here.
     */
    private String pageType;
    private String activityPageId;

    public String getActivityPageId() {
        return activityPageId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageType() {
        return pageType;
    }

    public void setActivityPageId(String activityPageId) {
        this.activityPageId = activityPageId;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    private String valtaRaPageId;
    /**
     * resource and businessCategoryTabName are stored as given; neither is checked or derived from
     * another field.
     */
    private String resource;
    private String businessCategoryTabName;

    public String getValtaRaPageId() {
        return valtaRaPageId;
    }

    public void setValtaRaPageId(String valtaRaPageId) {
        this.valtaRaPageId = valtaRaPageId;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getBusinessCategoryTabName() {
        return businessCategoryTabName;
    }

    public void setBusinessCategoryTabName(String businessCategoryTabName) {
        this.businessCategoryTabName = businessCategoryTabName;
    }
}
