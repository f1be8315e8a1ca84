package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * Top-right corner entry of the maintenance page: a name or an image, and the Android action opened
 * on a tap (the server spells the key Andriod).
 */
public class TopRightCornerConfigBeen implements Serializable {

    private String Name;
    private String Image;
    private String Andriod;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getAndriod() {
        return Andriod;
    }

    public void setAndriod(String andriod) {
        Andriod = andriod;
    }
}
