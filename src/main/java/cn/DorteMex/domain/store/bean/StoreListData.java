package cn.DorteMex.domain.store.bean;

import cn.DorteMex.domain.Shop;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a store list: the shops, the total count, the user's selected shop, the rank id sent
 * back with the next page and the A/B group the ranking came from.
 */
public class StoreListData implements Serializable {

    private String rankId;
    private int count;
    private ArrayList<Shop> shopList;
    private Shop selectedShop;
    private ShopRankABTest shopRankABTest;

    public String getRankId() {
        return rankId;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<Shop> getShopList() {
        return shopList;
    }

    public void setShopList(ArrayList<Shop> shopList) {
        this.shopList = shopList;
    }

    public Shop getSelectedShop() {
        return selectedShop;
    }

    public void setSelectedShop(Shop selectedShop) {
        this.selectedShop = selectedShop;
    }

    public ShopRankABTest getShopRankABTest() {
        return shopRankABTest;
    }

    public void setShopRankABTest(ShopRankABTest shopRankABTest) {
        this.shopRankABTest = shopRankABTest;
    }

    /** Name of the ranking A/B test and the group this user fell in. */
    public static class ShopRankABTest implements Serializable {

        private String name;
        private String result;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
