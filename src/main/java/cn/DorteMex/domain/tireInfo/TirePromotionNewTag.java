/*
 * Carries display text and a routing string for a promotion tag: a name, a title, a description
 * and a router.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class TirePromotionNewTag implements Serializable {

    /**
     * The field is named desc but its accessors are getDescription and setDescription; Gson maps
     * by field name, so it reads the key "desc", while a property-based mapper would see
     * "description".
     */
    private String desc;
    private String router;
    private String tagName;
    private String title;

    public String getDescription() {
        return desc;
    }

    public void setDescription(String description) {
        this.desc = description;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
