/*
 * Pairs a ranking id with the list of BBSShop rows in it; both are stored and returned by
 * reference without checks.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：门店排行榜bean
 */
public class BBSShopBean implements Serializable {
    /**
     * Same name and String type as the rankId sent in BBSShopPostModel.
     */
    private String rankId;
    private List<BBSShop> shopList;

    public String getRankId() {
        return rankId;
    }

    public List<BBSShop> getShopList() {
        return shopList;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public void setShopList(List<BBSShop> shopList) {
        this.shopList = shopList;
    }
}
