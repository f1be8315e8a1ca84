/*
 * Request payload for a recommendation call: an action name, vehicle, province and city ids, the
 * province name, a rank id and paging, all private with plain accessors. Unlike
 * PublishUnboxingPostData, it keeps city_id as a String and has no vehicle model or product
 * category.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class RecommendRequestData implements Serializable {

    private String action;
    private String vehicle_id;
    private String province_id;
    private String province_name;
    private String city_id;
    private String rank_id;
    /**
     * page_num and page_size default to 0, and no range check is applied, so the caller must set
     * them.
     */
    private int page_num;
    private int page_size;

    public String getAction() {
        return action;
    }

    public String getCity_id() {
        return city_id;
    }

    public int getPage_num() {
        return page_num;
    }

    public int getPage_size() {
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

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public void setPage_size(int page_size) {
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
