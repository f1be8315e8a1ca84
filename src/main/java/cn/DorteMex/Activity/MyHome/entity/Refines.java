/*
 * Models one featured product read from JSON through newObject and praseFromJson. It holds a
 * category, price, display name, image, route URL and a promotion flag. The flag is stored as raw
 * text and exposed only through IsHasPromotion. The product id is not stored; getPid extracts it
 * from RouteUrl on each call.
 */
package cn.DorteMex.Activity.MyHome.entity;

import cn.DorteMex.Activity.MyHome.util.UrlUtils;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * @Title: 精品
 */

public class Refines implements ListItem {
    private String mCategory;
    /**
     * Price is kept as text exactly as received, and nothing here parses it as a number.
     */
    private String mPrice;
    private String mDisplayname;
    private String mHaspromotion;
    private String mImage;
    private String RouteUrl;

    @Override
    public Refines newObject() {
        return new Refines();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {

        setCategory(parser.getString("Category"));
        setPrice(parser.getString("Price"));
        setDisplayname(parser.getString("DisplayName"));
        setImage(parser.getString("Image"));
        setRouteUrl(parser.getString("RouteUrl"));
        setHaspromotion(parser.getString("HasPromotion"));

    }


    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    /**
     * True only for the exact string "1"; null, "0", "true" and " 1" all give false.
     */
    public boolean IsHasPromotion() {

        return "1".equals(mHaspromotion);
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public String getDisplayname() {
        return mDisplayname;
    }

    public void setDisplayname(String displayname) {
        mDisplayname = displayname;
    }

    public void setHaspromotion(String haspromotion) {
        mHaspromotion = haspromotion;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public String getRouteUrl() {
        return RouteUrl;
    }

    public void setRouteUrl(String routeUrl) {
        RouteUrl = routeUrl;
    }

    /**
     * Passes RouteUrl and the parameter name pid to UrlUtils on every call, so a later setRouteUrl
     * changes what this returns.
     */
    public String getPid() {
        return UrlUtils.getParameter(RouteUrl, "pid");
    }


}
