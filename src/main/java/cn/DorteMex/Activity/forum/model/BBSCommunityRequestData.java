/*
 * Collects parameters for a community request: action, board and feed ids, order, paging, two
 * vehicle ids, province, city and rank id. Every field is a String with a plain getter and setter,
 * paging values included, so numbers must be turned into text before they are set. Nothing is
 * defaulted or validated, and unset fields stay null.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class BBSCommunityRequestData implements Serializable {

    private String action;

    private String board_id;

    private String feed_id;

    private String order;

    /**
     * Paging values are text, so page 2 with 20 items per page is set with setPage_size("20") and
     * setPage_num("2"). Whether numbering starts at 0 or 1 is not fixed here.
     */
    private String page_size;

    private String page_num;

    /**
     * clicked_vehicle_id and vehicle_id are kept separate, and setting one never changes the
     * other.
     */
    private String clicked_vehicle_id;

    private String vehicle_id;

    /**
     * The province is held both as a name and as an id, and nothing checks that the two agree.
     */
    private String province_name;

    private String province_id;

    private String city_id;

    private String rank_id;

    public String getAction() {
        return action;
    }

    public String getBoard_id() {
        return board_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getClicked_vehicle_id() {
        return clicked_vehicle_id;
    }

    public String getFeed_id() {
        return feed_id;
    }

    public String getOrder() {
        return order;
    }

    public String getPage_num() {
        return page_num;
    }

    public String getPage_size() {
        return page_size;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getRank_id() {
        return rank_id;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBoard_id(String board_id) {
        this.board_id = board_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setClicked_vehicle_id(String clicked_vehicle_id) {
        this.clicked_vehicle_id = clicked_vehicle_id;
    }

    public void setFeed_id(String feed_id) {
        this.feed_id = feed_id;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPage_num(String page_num) {
        this.page_num = page_num;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setRank_id(String rank_id) {
        this.rank_id = rank_id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }
}
