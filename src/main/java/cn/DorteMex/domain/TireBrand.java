/*
 * Holds one brand entry, an image and a name, filled from the BrandImg and BrandName keys by
 * praseFromJson. newObject supplies blank instances for parsing.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 品牌款式
 *
 */
public class TireBrand implements ListItem {
    private String image;
    private String name;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    /**
     * Overwrites both fields from the helper; any other keys in the JSON are ignored.
     */
    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setImage(jsonHelper.getString("BrandImg"));
        setName(jsonHelper.getString("BrandName"));
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "TireBrand [image=" + image + ", name=" + name + "";
    }

    /**
     * Returns a fresh, empty TireBrand, ready for praseFromJson.
     */
    @Override
    public TireBrand newObject() {
        return new TireBrand();
    }
}
