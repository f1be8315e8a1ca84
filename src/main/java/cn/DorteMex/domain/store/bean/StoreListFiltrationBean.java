/*
 * Holds the filter options for a store list as Gson reads them from JSON. Each @SerializedName
 * maps a capitalized JSON key onto a field, so the Beautify array fills beautyList and the Brands
 * object fills filtrationBrand. A key missing from the JSON leaves its field null, and the getters
 * hand back the stored lists themselves.
 */
package cn.DorteMex.domain.store.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StoreListFiltrationBean extends BaseBean {

    @SerializedName("Beautify")
    private ArrayList<StoreFiltration> beautyList;
    @SerializedName("ShopClassifications")
    private ArrayList<String> shopClassificationList;
    @SerializedName("Brands")
    private FiltrationBrand filtrationBrand;
    @SerializedName("ShopServers")
    private ArrayList<String> shopServers;

    public ArrayList<StoreFiltration> getBeautyList() {
        return beautyList;
    }

    public FiltrationBrand getFiltrationBrand() {
        return filtrationBrand;
    }

    public ArrayList<String> getShopClassificationList() {
        return shopClassificationList;
    }

    public ArrayList<String> getShopServers() {
        return shopServers;
    }

    public void setBeautyList(ArrayList<StoreFiltration> beautyList) {
        this.beautyList = beautyList;
    }

    public void setFiltrationBrand(FiltrationBrand filtrationBrand) {
        this.filtrationBrand = filtrationBrand;
    }

    public void setShopClassificationList(ArrayList<String> shopClassificationList) {
        this.shopClassificationList = shopClassificationList;
    }

    public void setShopServers(ArrayList<String> shopServers) {
        this.shopServers = shopServers;
    }

    @Override
    public String toString() {
        // Builds a debug string by concatenation, where a null list prints as null and each list
        // prints through its own toString, so StoreFiltration and FiltrationBrand decide how their
        // items look here.
        return "StoreListFiltrationBean{" +
                "beautyList=" + beautyList +
                ", shopClassificationList=" + shopClassificationList +
                ", filtrationBrand=" + filtrationBrand +
                ", shopServers=" + shopServers +
                '}';
    }
}
