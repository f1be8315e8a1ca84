package com.android.tuhukefu.bean;

/**
 * 客服会话中的商品卡片信息，以 JSON 放在消息的 goods_card 属性中
 */
public class GoodsBean extends BaseBean {

    // 商品 pid
    private String id;

    // 活动 id
    private String aid;

    private String name;

    private String imageurl;

    // 商品页地址
    private String url;

    private double siteprice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getSiteprice() {
        return siteprice;
    }

    public void setSiteprice(double siteprice) {
        this.siteprice = siteprice;
    }
}
