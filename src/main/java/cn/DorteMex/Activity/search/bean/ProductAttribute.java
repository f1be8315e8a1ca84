package cn.DorteMex.Activity.search.bean;

import java.io.Serializable;

/**
 * One rated attribute of a product guide: title, description and a score out of ten.
 */
public class ProductAttribute implements Serializable {

    private String title;
    private String description;
    private float score;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
