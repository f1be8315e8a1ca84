/*
 * Holds one product, shop or vehicle item attached to a forum topic as a Serializable bean, so it
 * can be passed between Android components. Almost every field is a plain getter and setter pair.
 * The one derived value is the card type: getCardType works it out from which name-like field is
 * filled in, then stores it back into cardType. Prices are kept as strings just as they are set,
 * so no arithmetic or formatting happens here.
 */
package cn.DorteMex.Activity.forum.model;

import android.text.TextUtils;

import java.io.Serializable;

public class TopicProductInfo implements Serializable {
    /**
     * Fields without a private modifier are package-private, so other classes in this package can
     * read or write them directly and bypass the setters.
     */
    String image_url;
    String title;
    String shop_type;
    String desc;
    int shop_id;
    String pid;
    String shop_image_url;
    String shop_address;
    String shop_name;
    String route;
    String activity_id;
    String image;
    String price;
    String display_name;
    String price_desc;
    String black_card_price;
    int has_black_card_price;
    private String register_date;
    private String id;
    private String mileage;
    private String vehicle_name;
    private String name;
    private String sale_price;
    /**
     * take_price and show_price have getters but no setters. Outside this package they are
     * read-only. Inside it they can be assigned directly or restored by Java deserialization.
     */
    String take_price;
    String show_price;
    /**
     * Holds the last result of getCardType and can also be written through setCardType. It
     * defaults to 0.
     */
    int cardType;

    public String getActivity_id() {
        return activity_id;
    }

    public String getBlack_card_price() {
        return black_card_price;
    }

    public void setBlack_card_price(String black_card_price) {
        this.black_card_price = black_card_price;
    }

    /**
     * Picks the card type from the first non-empty field in a fixed order: display_name gives 1,
     * title 2, shop_name 3, vehicle_name 4. TextUtils.isEmpty treats both null and "" as empty.
     * For example, with display_name null, title "" and shop_name "A", the first two checks fail
     * and the result is 3. If all four are empty, cardType is left unchanged. The method then
     * returns 0 on a fresh object, or whatever setCardType or an earlier call stored.
     */
    public int getCardType() {
        if (!TextUtils.isEmpty(display_name)){
            cardType = 1;
        } else if (!TextUtils.isEmpty(title)){
            cardType = 2;
        } else if (!TextUtils.isEmpty(shop_name)){
            cardType = 3;
        } else if (!TextUtils.isEmpty(vehicle_name)){
            cardType = 4;
        }
        // The chosen value is written to the field before returning, so later calls still see it
        // after all four name fields are cleared, and it is included when the object is
        // serialized.
        return cardType;
    }

    /**
     * The next getCardType call overwrites this value whenever any of the four name fields is
     * non-empty. A value set here therefore lasts only while all of them are empty.
     */
    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getPrice_desc() {
        return price_desc;
    }

    public void setPrice_desc(String price_desc) {
        this.price_desc = price_desc;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public int getHas_black_card_price() {
        return has_black_card_price;
    }

    public void setHas_black_card_price(int has_black_card_price) {
        this.has_black_card_price = has_black_card_price;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVehicle_name() {
        return vehicle_name;
    }

    public void setVehicle_name(String vehicle_name) {
        this.vehicle_name = vehicle_name;
    }

    public String getRegister_date() {
        return register_date;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getShop_image_url() {
        return shop_image_url;
    }

    public void setShop_image_url(String shop_image_url) {
        this.shop_image_url = shop_image_url;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getTake_price() {
        return take_price;
    }

    public String getShow_price() {
        return show_price;
    }
}
