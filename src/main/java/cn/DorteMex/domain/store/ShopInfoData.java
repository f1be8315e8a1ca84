/*
 * Holds a shop information response: an album list, a ShopInfoBean and a ShopFeature, plus
 * whatever BaseBean carries. Gson binds each field from the PascalCase key named in its
 * annotation.
 */
package cn.DorteMex.domain.store;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopInfoData extends BaseBean {
    @SerializedName("ShopIntroductionImages")
    private List<ShopImageAlbum> albumList;

    @SerializedName("ShopInfo")
    private ShopInfoBean shopInfo;

    @SerializedName("ShopFeature")
    private ShopFeature storeFeature;

    public List<ShopImageAlbum> getAlbumList() {
        return albumList;
    }

    public ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public ShopFeature getStoreFeature() {
        return storeFeature;
    }

    public void setAlbumList(List<ShopImageAlbum> albumList) {
        this.albumList = albumList;
    }

    public void setShopInfo(ShopInfoBean shopInfo) {
        this.shopInfo = shopInfo;
    }

    public void setStoreFeature(ShopFeature storeFeature) {
        this.storeFeature = storeFeature;
    }

    @Override
    public String toString() {
        // Builds a new Gson on every call, so the output uses the annotated key names and, by
        // Gson's default, leaves out null fields.
        return new Gson().toJson(this);
    }
}
