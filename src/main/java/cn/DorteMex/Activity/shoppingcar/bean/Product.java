/*
 * A product in the cart. It is parsed by hand in praseFromJson from capitalised JSON keys, and
 * newObject gives list parsers a fresh instance for each element.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import cn.DorteMex.domain.draderex.Label;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

/**
 * 购物车中的product
 */
public class Product implements ListItem {

    /**
     * The field names match the JSON keys that praseFromJson reads, such as "ActivityId" and
     * "Pid".
     */
    private String ActivityId;    // 活动ID
    private String Link;          // 点击跳转的产品页面
    private double MarketingPrice;// 活动价格
    private String Pid;           // 产品的ID
    private double Price;         // 原价
    private String ProductImg;    // 产品的展示图片
    private String ProductName;   // 产品名
    /**
     * Label entries parsed from the "Tab" array.
     */
    private List<Label> Tab;

    public Product() {
    }

    public String getActivityId() {
        return ActivityId;
    }

    public String getLink() {
        return Link;
    }

    public double getMarketingPrice() {
        return MarketingPrice;
    }

    public String getPid() {
        return Pid;
    }

    public double getPrice() {
        return Price;
    }

    public String getProductImg() {
        return ProductImg;
    }

    public String getProductName() {
        return ProductName;
    }

    public List<Label> getTab() {
        return Tab;
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setPid(jsonHelper.getString("Pid"));
        setActivityId(jsonHelper.getString("ActivityId"));
        setPrice(jsonHelper.getDouble("Price"));
        setMarketingPrice(jsonHelper.getDouble("MarketingPrice"));
        setProductName(jsonHelper.getString("ProductName"));
        setProductImg(jsonHelper.getString("ProductImg"));
        setLink(jsonHelper.getString("Link"));
        // The Label instance is passed to parseItemList as the template for the element type, the
        // same role newObject lets Product play.
        setTab(JsonHelper.parseItemList(jsonHelper.getJsonArray("Tab"), new Label()));
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public void setLink(String link) {
        Link = link;
    }

    public void setMarketingPrice(double marketingPrice) {
        MarketingPrice = marketingPrice;
    }

    public void setPid(String pid) {
        Pid = pid;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public void setProductImg(String productImg) {
        ProductImg = productImg;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setTab(List<Label> tab) {
        Tab = tab;
    }

    @Override
    public Product newObject() {
        return new Product();
    }

}
