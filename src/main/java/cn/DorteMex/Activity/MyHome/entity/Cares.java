/*
 * Describes one suggested item: its suggestion type, title, price, promotion flag, image link and
 * route link, all filled as strings by praseFromJson through the ListItem contract. getSuggestType
 * turns the stored type text into a drawable resource id for display.
 */
package cn.DorteMex.Activity.MyHome.entity;

import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class Cares implements ListItem {
    private String mSuggesttype;
    private String mTitle;
    private String mPrice;
    /**
     * The promotion flag is stored as text, not a boolean, so callers compare the string
     * themselves.
     */
    private String mHaspromotion;
    private String mImageurl;
    private String mRouteurl;

    @Override
    public Cares newObject() {
        return new Cares();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {
        setSuggesttype(parser.getString("SuggestType"));
        setTitle(parser.getString("Title"));
        setPrice(parser.getString("Price"));
        setHaspromotion(parser.getString("HasPromotion"));
        setImageurl(parser.getString("ImageUrl"));
        setRouteurl(parser.getString("RouteUrl"));
    }

    public String getSuggesttype() {
        return mSuggesttype;
    }

    public void setSuggesttype(String suggesttype) {
        mSuggesttype = suggesttype;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public String getHaspromotion() {
        return mHaspromotion;
    }

    public void setHaspromotion(String haspromotion) {
        mHaspromotion = haspromotion;
    }

    public String getImageurl() {
        return mImageurl;
    }

    public void setImageurl(String imageurl) {
        mImageurl = imageurl;
    }

    public String getRouteurl() {
        return mRouteurl;
    }

    public void setRouteurl(String routeurl) {
        mRouteurl = routeurl;
    }

    /**
     * Differs from getSuggesttype only by case but returns a drawable id rather than the stored
     * text. Each string comparison puts the constant first, so a null type makes no exception and
     * falls through to 0, as does any unknown text; for example "Urgent" gives home_view_ji and
     * "urgent" gives 0. A result of 0 means there is no icon to show.
     */
    public int getSuggestType() {
        if ("VeryUrgent".equals(mSuggesttype)) {
            return R.drawable.home_view_jinji;
        } else if ("Urgent".equals(mSuggesttype)) {
            return R.drawable.home_view_ji;
        } else if ("Suggest".equals(mSuggesttype)) {
            return R.drawable.home_view_jianyi;
        } else {
            return 0;
        }
    }
}
