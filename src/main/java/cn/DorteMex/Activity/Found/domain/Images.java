/*
 * Holds two image strings for a list item: newObject gives a blank instance, and praseFromJson
 * copies the "BImage" and "SImage" keys into the fields of the same names. Each field takes
 * JsonHelper's default when its key is absent.
 */
package cn.DorteMex.Activity.Found.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class Images implements ListItem {
    private String BImage;
    private String SImage;

    @Override
    public Images newObject() {
        return new Images();
    }

    @Override
    public void praseFromJson(JsonHelper u) {
        setBImage(u.getString("BImage"));
        setSImage(u.getString("SImage"));
    }

    public String getBImage() {
        return BImage;
    }

    public void setBImage(String BImage) {
        this.BImage = BImage;
    }

    public String getSImage() {
        return SImage;
    }

    public void setSImage(String SImage) {
        this.SImage = SImage;
    }
}
