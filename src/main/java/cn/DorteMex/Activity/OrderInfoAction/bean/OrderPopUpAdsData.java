/*
 * Gson model for a pop-up ad with an image URL, a route and a pop image, mapped from the keys
 * ImageUrl, Route and PopImg.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderPopUpAdsData implements Serializable {

    @SerializedName("ImageUrl")
    private String imageUrl;
    /**
     * Holds the route as the raw string from the reply; nothing here validates it.
     */
    @SerializedName("Route")
    private String route;
    @SerializedName("PopImg")
    private String popImg;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPopImg() {
        return popImg;
    }

    public String getRoute() {
        return route;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPopImg(String popImg) {
        this.popImg = popImg;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OrderPopUpAdsData{");
        // Each value is wrapped in single quotes, and a null one prints as 'null', which looks the
        // same as the literal text null.
        sb.append("imageUrl='").append(imageUrl).append('\'');
        sb.append(", route='").append(route).append('\'');
        sb.append(", popImg='").append(popImg).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
