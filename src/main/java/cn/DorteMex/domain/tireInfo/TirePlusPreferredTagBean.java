/*
 * Holds the preferred-product tag used by TireDetailProductTagBean: a header image URL, a
 * list-page label and a route URL, each read by Gson from a capitalised key or its alternates.
 */
package cn.DorteMex.domain.tireInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TirePlusPreferredTagBean implements Serializable {

    /**轮胎头图获取.*/
    @SerializedName(alternate = "tireTrumpImgUrl",value = "TireTrumpImgUrl")
    private String tireTrumpImgUrl;
    /**列表页顶部红色专享标签.*/
    @SerializedName(alternate = "listPageTag",value = "ListPageTag")
    private String listPageTag;
    /**专享商品跳转链接.*/
    @SerializedName(alternate = {"routeUrl", "routerUrl"},value = "RouteUrl")
    private String routeUrl;


    /**
     * This is the only constructor. With no no-arg constructor, Gson creates instances without
     * running it, so fields missing from the JSON stay null.
     */
    public TirePlusPreferredTagBean(String tireTrumpImgUrl) {
        this.tireTrumpImgUrl = tireTrumpImgUrl;
    }

    public String getListPageTag() {
        return listPageTag;
    }

    /**
     * Filled from whichever of "RouteUrl", "routeUrl" or "routerUrl" the response uses.
     */
    public String getRouteUrl() {
        return routeUrl;
    }

    public String getTireTrumpImgUrl() {
        return tireTrumpImgUrl;
    }

    public void setListPageTag(String listPageTag) {
        this.listPageTag = listPageTag;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public void setTireTrumpImgUrl(String tireTrumpImgUrl) {
        this.tireTrumpImgUrl = tireTrumpImgUrl;
    }
}
