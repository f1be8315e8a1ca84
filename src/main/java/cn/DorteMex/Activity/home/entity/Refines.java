/*
 * One product entry parsed from JSON through the ListItem contract. It holds a category, display
 * name, image, price, member price, route URL and promotion flag. praseFromJson copies each string
 * key into its field. The product id is not stored. getPid extracts it from the route URL's pid
 * query parameter on each call.
 */
package cn.DorteMex.Activity.home.entity;

import cn.DorteMex.Activity.home.util.RouteUrlUtil;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

public class Refines implements ListItem {
    private String mCategory;// 分类
    private String mDisplayname;// 商品名称
    private String mImage;// 商品图片
    private String mPrice;// 商品单价
    /**
     * The only source of the product id, because getPid parses it out of this URL.
     */
    private String RouteUrl;
    private String mHaspromotion;

    // 判断是否有促销
    public boolean IsHasPromotion() {
        // The constant is compared first, so a null flag gives false. Any value other than the
        // exact string 1, such as 0 or true, also gives false.
        return "1".equals(mHaspromotion);
    }

    public String getCategory() {
        return mCategory;
    }

    public String getDisplayname() {
        return mDisplayname;
    }

    public String getImage() {
        return mImage;
    }

    private String memberPlusPrice;

    public String getMemberPlusPrice() {
        return memberPlusPrice;
    }

    public String getPid() {
        // Parses RouteUrl on every call. The result for a null URL or one without pid is whatever
        // RouteUrlUtil.getQueryValue returns.
        return RouteUrlUtil.getQueryValue(RouteUrl, "pid");
    }

    public String getPrice() {
        return mPrice;
    }

    public String getRouteUrl() {
        return RouteUrl;
    }

    @Override
    public void praseFromJson(JsonUtil content) {
        setCategory(content.getString("Category"));
        setPrice(content.getString("Price"));
        setDisplayname(content.getString("DisplayName"));
        setImage(content.getString("Image"));
        setRouteUrl(content.getString("RouteUrl"));
        // HasPromotion is kept as a raw string, and IsHasPromotion interprets it later.
        setHaspromotion(content.getString("HasPromotion"));
        setMemberPlusPrice(content.getString("MemberPlusPrice"));
    }

    @Override
    public Refines newObject() {
        return new Refines();
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public void setDisplayname(String displayname) {
        mDisplayname = displayname;
    }

    public void setHaspromotion(String haspromotion) {
        mHaspromotion = haspromotion;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public void setMemberPlusPrice(String price) {
        this.memberPlusPrice = price;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public void setRouteUrl(String routeUrl) {
        RouteUrl = routeUrl;
    }

}
