/*
 * Holds one configured block of the home page flow, filled from JSON by praseFromJson, which reads
 * each key into the field of the same name. The HomePageFlowProductConfigModels array becomes a
 * list of product-config items. Dates and UriCount stay raw strings, and IsCountDown,
 * IsChildProduct and TotalCount stay raw ints, with no conversion or checking. Unlike
 * WaterfallData it does not implement Parcelable, so it cannot be written into a Parcel or Bundle
 * as one.
 */
package cn.DorteMex.Activity.home.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

import java.util.List;

public class WaterfallFlowData implements ListItem {

    private int Id;
    private String Title;
    private String BgImageUrl;
    private String LinkUrl;
    private String UriCount;
    /**
     * Kept as the raw string from JSON; this class never parses it into a date, and the same holds
     * for StartDateTime.
     */
    private String EndDateTime;
    private String StartDateTime;
    private String BigTitle;
    private String SmallTitle;
    /**
     * Stays the int read from "IsCountDown", as does IsChildProduct. The class never turns either
     * into a boolean, so callers compare the number themselves.
     */
    private int IsCountDown;
    private int IsChildProduct;
    private int TotalCount;

    /**
     * Set only from the JSON array of the same name. It is whatever getList returns, and this
     * class neither copies it nor checks it for null.
     */
    private List<HomePageFlowProductConfigModels> HomePageFlowProductConfigModels;

    public String getBgImageUrl() {
        return BgImageUrl;
    }

    public String getBigTitle() {
        return BigTitle;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public List<HomePageFlowProductConfigModels> getHomePageFlowProductConfigModels() {
        return HomePageFlowProductConfigModels;
    }

    public int getId() {
        return Id;
    }

    public int getIsChildProduct() {
        return IsChildProduct;
    }

    public int getIsCountDown() {
        return IsCountDown;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public String getSmallTitle() {
        return SmallTitle;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public String getUriCount() {
        return UriCount;
    }

    /**
     * Overwrites all twelve scalar fields plus the list. The empty HomePageFlowProductConfigModels
     * passed to getList serves as the template for building each element.
     */
    @Override
    public void praseFromJson(JsonUtil jsonUtil) {
        setId(jsonUtil.getInt("Id"));
        setTitle(jsonUtil.getString("Title"));
        setBgImageUrl(jsonUtil.getString("BgImageUrl"));
        setLinkUrl(jsonUtil.getString("LinkUrl"));
        setUriCount(jsonUtil.getString("UriCount"));
        setEndDateTime(jsonUtil.getString("EndDateTime"));
        setStartDateTime(jsonUtil.getString("StartDateTime"));
        setBigTitle(jsonUtil.getString("BigTitle"));
        setSmallTitle(jsonUtil.getString("SmallTitle"));
        setIsCountDown(jsonUtil.getInt("IsCountDown"));
        setIsChildProduct(jsonUtil.getInt("IsChildProduct"));
        setTotalCount(jsonUtil.getInt("TotalCount"));
        setHomePageFlowProductConfigModels(jsonUtil.getList("HomePageFlowProductConfigModels", new HomePageFlowProductConfigModels()));
    }

    public void setBgImageUrl(String BgImageUrl) {
        this.BgImageUrl = BgImageUrl;
    }

    public void setBigTitle(String BigTitle) {
        this.BigTitle = BigTitle;
    }

    public void setEndDateTime(String EndDateTime) {
        this.EndDateTime = EndDateTime;
    }

    public void setHomePageFlowProductConfigModels(List<cn.DorteMex.Activity.home.entity.HomePageFlowProductConfigModels> HomePageFlowProductConfigModels) {
        this.HomePageFlowProductConfigModels = HomePageFlowProductConfigModels;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIsChildProduct(int IsChildProduct) {
        this.IsChildProduct = IsChildProduct;
    }

    public void setIsCountDown(int IsCountDown) {
        this.IsCountDown = IsCountDown;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

    public void setSmallTitle(String SmallTitle) {
        this.SmallTitle = SmallTitle;
    }

    public void setStartDateTime(String StartDateTime) {
        this.StartDateTime = StartDateTime;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public void setUriCount(String UriCount) {
        this.UriCount = UriCount;
    }

    /**
     * Returns a new empty instance that shares nothing with this one, for code that creates items
     * through the ListItem interface.
     */
    @Override
    public WaterfallFlowData newObject() {
        return new WaterfallFlowData();
    }

}
