/*
 * Describes one advertisement on the order success page, and the same type serves the text, image
 * and pop-up slots. Gson can fill it, reading lower camel or capitalized keys through the
 * SerializedName fields. praseFromJson can fill it instead, copying capitalized keys into the
 * slot-specific fields. Each slot getter prefers its own field and falls back to the shared
 * imageUrl or route, so one object parsed by Gson serves every slot.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.DorteMex.util.StringUtil;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.annotations.SerializedName;

public class OrderInfoSuccessAds implements ListItem {

    @SerializedName(value = "iconUrl",
            alternate = {"IconUrl"})
    private String TextAdsIconUrl;
    @SerializedName(value = "slogan",
            alternate = {"Slogan"})
    private String TextAdsSlogan;
    /**
     * Unlike its neighbours this field has no SerializedName, so Gson matches only the exact key
     * TextAdsRoute.
     */
    private String TextAdsRoute;
    @SerializedName(value = "operatingButtonText",
            alternate = {"OperatingButtonText"})
    private String TextAdsOperatingButtonText;
    /**
     * These five fields also lack SerializedName and match only their exact names.
     */
    private String ImageAds;
    private String ImageAdsRoute;
    private String PopUpAdsImageUrl;
    private String PopUpAdsRoute;
    private String popImg;
    @SerializedName(value = "imageUrl",
            alternate = {"ImageUrl"})
    private String imageUrl;
    @SerializedName(value = "route",
            alternate = {"Route"})
    private String route;

    /**
     * Example: Gson reads {"imageUrl":"a.png"}, so ImageAds stays null and this returns "a.png"
     * after StringUtil.nullToEmpty. A non-empty ImageAds always wins over the fallback.
     */
    public String getImageAds() {
        return !StringUtil.isEmpty(ImageAds) ? ImageAds : StringUtil.nullToEmpty(imageUrl);
    }

    public String getImageAdsRoute() {
        return !StringUtil.isEmpty(ImageAdsRoute) ? ImageAdsRoute : StringUtil.nullToEmpty(route);
    }

    /**
     * Returns the raw shared value with no fallback; the slot getters derive their results from
     * it.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public String getPopImg() {
        return popImg;
    }

    /**
     * Uses imageUrl as its fallback, the same as getImageAds, so a Gson-parsed object yields the
     * same picture for both slots.
     */
    public String getPopUpAdsImageUrl() {
        return !StringUtil.isEmpty(PopUpAdsImageUrl) ? PopUpAdsImageUrl : StringUtil.nullToEmpty(imageUrl);
    }

    public String getPopUpAdsRoute() {
        return !StringUtil.isEmpty(PopUpAdsRoute) ? PopUpAdsRoute : StringUtil.nullToEmpty(route);
    }

    public String getRoute() {
        return route;
    }

    /**
     * The icon, slogan and button text have no fallback and are null when absent.
     */
    public String getTextAdsIconUrl() {
        return TextAdsIconUrl;
    }

    public String getTextAdsOperatingButtonText() {
        return TextAdsOperatingButtonText;
    }

    public String getTextAdsRoute() {
        return !StringUtil.isEmpty(TextAdsRoute) ? TextAdsRoute : StringUtil.nullToEmpty(route);
    }

    public String getTextAdsSlogan() {
        return TextAdsSlogan;
    }

    /**
     * Reads capitalized keys only. "Route" fills all three route fields and "ImageUrl" fills both
     * image fields, while imageUrl and route are left as they were, so the getters' fallbacks only
     * matter if those fields are set elsewhere.
     */
    @Override
    public void praseFromJson(JsonUtil jsonUtil) {
        //文字广告
        setTextAdsIconUrl(jsonUtil.getString("IconUrl"));
        setTextAdsSlogan(jsonUtil.getString("Slogan"));
        setTextAdsRoute(jsonUtil.getString("Route"));
        setTextAdsOperatingButtonText(jsonUtil.getString("OperatingButtonText"));
        //图片广告
        setImageAds(jsonUtil.getString("ImageUrl"));
        setImageAdsRoute(jsonUtil.getString("Route"));
        //弹框广告
        setPopUpAdsImageUrl(jsonUtil.getString("ImageUrl"));
        setPopUpAdsRoute(jsonUtil.getString("Route"));
    }

    public void setImageAds(String imageAds) {
        ImageAds = imageAds;
    }

    public void setImageAdsRoute(String imageAdsRoute) {
        ImageAdsRoute = imageAdsRoute;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPopImg(String popImg) {
        this.popImg = popImg;
    }

    public void setPopUpAdsImageUrl(String popUpAdsImageUrl) {
        PopUpAdsImageUrl = popUpAdsImageUrl;
    }

    public void setPopUpAdsRoute(String popUpAdsRoute) {
        PopUpAdsRoute = popUpAdsRoute;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setTextAdsIconUrl(String textAdsIconUrl) {
        TextAdsIconUrl = textAdsIconUrl;
    }

    public void setTextAdsOperatingButtonText(String textAdsOperatingButtonText) {
        TextAdsOperatingButtonText = textAdsOperatingButtonText;
    }

    public void setTextAdsRoute(String textAdsRoute) {
        TextAdsRoute = textAdsRoute;
    }

    public void setTextAdsSlogan(String textAdsSlogan) {
        TextAdsSlogan = textAdsSlogan;
    }

    /**
     * Prints the stored fields, not the fallback values the getters return.
     */
    @Override
    public String toString() {
        return "OrderInfoSuccessAds{" +
                "TextAdsIconUrl='" + TextAdsIconUrl + '\'' +
                ", TextAdsSlogan='" + TextAdsSlogan + '\'' +
                ", TextAdsRoute='" + TextAdsRoute + '\'' +
                ", TextAdsOperatingButtonText='" + TextAdsOperatingButtonText + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", route='" + route + '\'' +
                ", ImageAds='" + ImageAds + '\'' +
                ", ImageAdsRoute='" + ImageAdsRoute + '\'' +
                ", PopUpAdsImageUrl='" + PopUpAdsImageUrl + '\'' +
                ", PopUpAdsRoute='" + PopUpAdsRoute + '\'' +
                ", popImg='" + popImg + '\'' +
                '}';
    }

    /**
     * Returns a fresh empty instance, which is the factory method the ListItem interface declares.
     */
    @Override
    public OrderInfoSuccessAds newObject() {
        return new OrderInfoSuccessAds();
    }
}
