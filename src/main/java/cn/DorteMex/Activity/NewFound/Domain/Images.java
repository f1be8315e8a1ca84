/*
 * Holds one image in two sizes, with the BImage and SImage addresses each read from the JSON key
 * of the same name.
 */
package cn.DorteMex.Activity.NewFound.Domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class Images implements ListItem {

    private String BImage;
    private String SImage;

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

    @Override
    public Images newObject() {
        return new Images();
    }
    /**
     * Reads only the two image keys and ignores everything else in the object.
     */
    @Override
    public void praseFromJson(JsonHelper jr) {
        setBImage(jr.getString("BImage"));
        setSImage(jr.getString("SImage"));

    }

}
