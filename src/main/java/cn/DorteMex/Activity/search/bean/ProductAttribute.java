package cn.DorteMex.Activity.search.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * One rated attribute of a product guide: title, description and a score out of ten.
 */
public class ProductAttribute implements ListItem {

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

    @Override
    public ProductAttribute newObject() {
        return new ProductAttribute();
    }

    /**
     * The legacy result JSON spells its keys capitalised, like the product's own keys.
     */
    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setTitle(jsonHelper.getString("Title"));
        setDescription(jsonHelper.getString("Description"));
        setScore((float) jsonHelper.getDouble("Score"));
    }
}
