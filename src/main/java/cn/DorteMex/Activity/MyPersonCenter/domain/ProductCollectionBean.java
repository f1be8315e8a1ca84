/*
 * Holds the collected products returned for one page request, read by Gson.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @包名: cn.DorteMex.Activity.MyPersonCenter.domain
 **/
public class ProductCollectionBean extends BaseBean {
    /**
     * Gson accepts the list under FavoritesList or favoritesList when reading, and writes it as
     * FavoritesList.
     */
    @SerializedName(alternate = {"favoritesList"}, value = "FavoritesList")
    private List<ProductCollectionDetail> collectionDetailList;

    public List<ProductCollectionDetail> getCollectionDetailList() {
        return collectionDetailList;
    }

    public void setCollectionDetailList(List<ProductCollectionDetail> collectionDetailList) {
        this.collectionDetailList = collectionDetailList;
    }
}
