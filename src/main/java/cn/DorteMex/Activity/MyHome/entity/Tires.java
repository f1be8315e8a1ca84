/*
 * Holds one product entry parsed from JSON: IsOE and HasPromotion flags kept as strings, a price
 * string, display name, image, pattern and a route URL. Two boolean helpers turn the flag strings
 * into true or false, and getPkid extracts a value from the stored route URL through UrlUtils.
 */
package cn.DorteMex.Activity.MyHome.entity;

import cn.DorteMex.Activity.MyHome.util.UrlUtils;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class Tires implements ListItem {

    private String mIsoe;
    private String mPrice;
    private String mDisplayname;
    private String mImage;
    private String mHaspromotion;
    private String mRouteUrl;
    private String Pattern;

    @Override
    public Tires newObject() {
        return new Tires();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {
        setIsoe(parser.getString("IsOE"));
        setPrice(parser.getString("Price"));
        setRouteUrl(parser.getString("RouteUrl"));
        setDisplayname(parser.getString("DisplayName"));
        setImage(parser.getString("Image"));
        setPattern(parser.getString("Pattern"));
        setHaspromotion(parser.getString("HasPromotion"));
    }

    public String getIsoe() {
        return mIsoe;
    }

    public void setIsoe(String isoe) {
        mIsoe = isoe;
    }

    /**
     * Returns true only when mIsoe is exactly "1"; "0", "true", null or any other text gives
     * false. Calling equals on the literal means a null field cannot throw.
     */
    public boolean Isoe(){
        if(!"1".equals(mIsoe)){
            return false;
        }
        return true;
    }

    /**
     * Applies the same rule to the promotion flag: only the string "1" counts as true.
     */
    public boolean IsHasPromotion(){
        if(!"1".equals(mHaspromotion)){
            return false;
        }
        return true;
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

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public String getHaspromotion() {
        return mHaspromotion;
    }

    public void setHaspromotion(String haspromotion) {
        mHaspromotion = haspromotion;
    }

    public String getRouteUrl() {
        return mRouteUrl;
    }

    public void setRouteUrl(String routeUrl) {
        mRouteUrl = routeUrl;
    }

    // product id taken from the "pid" parameter of the route url
    public String getPkid() {
        // Reads mRouteUrl at call time, so the result follows any later setRouteUrl call, and a
        // null route is passed straight to UrlUtils.
        return UrlUtils.getQueryParameter(mRouteUrl, "pid");
    }

    public String getPattern() {
        return Pattern;
    }

    public void setPattern(String pattern) {
        Pattern = pattern;
    }
}
