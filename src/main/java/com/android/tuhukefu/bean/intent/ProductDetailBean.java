/*
 * Holds one product entry: display name, image URL string, pid, an estimated price kept as text, a
 * suitable flag, content and an extra parameter. Order details, browsed-product tabs and the
 * product card all reference it, and every factory call returns a new object.
 */
package com.android.tuhukefu.bean.intent;

import com.android.tuhukefu.bean.BaseBean;

/**
 * Description: 会话前置-商品详情
 */

public class ProductDetailBean extends BaseBean {

    private String content;
    private String name;
    private String imageUrl;
    private String pid;
    private String extendParam;
    /**
     * A string, so the price is never rounded or validated here.
     */
    private String estimatedPrice;
    /**
     * Defaults to false; the test factory leaves it so.
     */
    private boolean suitable;

    /**
     * Sets only name, image URL and estimated price "1319"; content, pid, extendParam and suitable
     * keep their defaults (null or false).
     */
    public static ProductDetailBean getTestInstance() {
        ProductDetailBean productDetailBean = new ProductDetailBean();
        productDetailBean.setName("德国马牌轮胎 TechContact TCGold 195/65R15 91V Conti...");
        productDetailBean.setImageUrl("https://img.example/image/A142gh1YTx8kFWppK65hYA_w800_h800.jpeg@_100q.webp");
        productDetailBean.setEstimatedPrice("1319");
        return productDetailBean;
    }

    public String getContent() {
        return content;
    }

    public String getEstimatedPrice() {
        return estimatedPrice;
    }

    public String getExtendParam() {
        return extendParam;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public boolean isSuitable() {
        return suitable;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEstimatedPrice(String estimatedPrice) {
        this.estimatedPrice = estimatedPrice;
    }

    public void setExtendParam(String extendParam) {
        this.extendParam = extendParam;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSuitable(boolean suitable) {
        this.suitable = suitable;
    }
}
