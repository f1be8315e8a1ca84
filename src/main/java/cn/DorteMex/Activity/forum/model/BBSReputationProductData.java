package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * Product card of a forum reputation list: id, name, image, description, price texts, favourable rate, black-card price and route.
 */
public class BBSReputationProductData implements Serializable {

    private String id;
    private String name;
    private String image;
    private String desc;
    private String price;
    private String price_desc;
    private double favourable_rate;
    private int has_black_card_price;
    private String black_card_price;
    private String route;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_desc() {
        return price_desc;
    }

    public void setPrice_desc(String price_desc) {
        this.price_desc = price_desc;
    }

    public double getFavourable_rate() {
        return favourable_rate;
    }

    public void setFavourable_rate(double favourable_rate) {
        this.favourable_rate = favourable_rate;
    }

    public int getHas_black_card_price() {
        return has_black_card_price;
    }

    public void setHas_black_card_price(int has_black_card_price) {
        this.has_black_card_price = has_black_card_price;
    }

    public String getBlack_card_price() {
        return black_card_price;
    }

    public void setBlack_card_price(String black_card_price) {
        this.black_card_price = black_card_price;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
