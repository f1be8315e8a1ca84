package cn.DorteMex.Activity.search.bean;

import java.io.Serializable;

/**
 * Activity popup of a search: id, image, link, activity type (1 product list, 2 link) and promotion id.
 */
public class SearchActivity implements Serializable {

    private int id;
    private String image;
    private String link;
    private String activityType;
    private String promotionId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }
}
