/*
 * Holds two string lists, commendImgs and shopImgs, with no logic. The getters return the same
 * list objects the setters received, or null until they are set.
 */
package cn.DorteMex.domain.store;

import java.io.Serializable;
import java.util.List;

public class ShopImageAlbumBean implements Serializable {

    private List<String> commendImgs;
    private List<String> shopImgs;

    public List<String> getCommendImgs() {
        return commendImgs;
    }

    public List<String> getShopImgs() {
        return shopImgs;
    }

    public void setCommendImgs(List<String> commendImgs) {
        this.commendImgs = commendImgs;
    }

    public void setShopImgs(List<String> shopImgs) {
        this.shopImgs = shopImgs;
    }

}
