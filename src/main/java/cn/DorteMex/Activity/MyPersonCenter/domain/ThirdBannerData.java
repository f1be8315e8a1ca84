/*
 * Describes one banner entry built from a JsonHelper object: praseFromJson copies the image URL, a
 * link target and a sort value into the fields, and newObject supplies a fresh empty instance.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class ThirdBannerData implements ListItem {

    private String imageUrl;
    private String linkUrl;
    /**
     * Kept as the raw string from the Sort key; it is never parsed as a number here.
     */
    private String sort;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getSort() {
        return sort;
    }

    @Override
    public void praseFromJson(JsonHelper json) {
        setImageUrl(json.getString("ImageUrl"));
        // Prefer the in-app route when present, otherwise fall back to the link URL
        if (json.hasKey("Route") && !MyCenterUtil.e(json.getString("Route"))) {
            setLinkUrl(json.getString("Route"));
        } else {
            setLinkUrl(json.getString("LinkUrl"));
        }
        setSort(json.getString("Sort"));
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        return ApiHelper.reflectToString(this);
    }

    @Override
    public ThirdBannerData newObject() {
        return new ThirdBannerData();
    }
}
