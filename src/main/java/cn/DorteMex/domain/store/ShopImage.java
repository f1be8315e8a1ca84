package cn.DorteMex.domain.store;

import java.io.Serializable;

/**
 * Image of a shop album; imageName is copied from the album that holds it.
 */
public class ShopImage implements Serializable {

    private String imageUrl;
    private String imageName;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
