/*
 * Holds eleven String fields covering filter, order, paging, tab, topic type and single or plural
 * vehicle and vehicle-line ids, with plain getters and setters. No setter checks its input, so
 * null or empty values are stored and returned unchanged.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class BBSCarPostModel implements Serializable {

    private String filter;
    private String order;
    private String page;
    /**
     * page and page_num are separate strings; setting one never updates the other.
     */
    private String page_num;
    /**
     * Even numeric values such as page size are kept as text, so callers parse or format them
     * themselves.
     */
    private String per_page;
    private String tab;
    private String topic_type;
    /**
     * Singular and plural vehicle fields are independent; nothing here keeps vehicle_id and
     * vehicle_ids consistent or fixes how several ids are joined in the plural ones.
     */
    private String vehicle_id;
    private String vehicle_ids;
    /**
     * The same independence holds for vehicle_line_id and vehicle_line_ids.
     */
    private String vehicle_line_id;
    private String vehicle_line_ids;

    public String getFilter() {
        return filter;
    }

    public String getOrder() {
        return order;
    }

    public String getPage() {
        return page;
    }

    public String getPage_num() {
        return page_num;
    }

    public String getPer_page() {
        return per_page;
    }

    public String getTab() {
        return tab;
    }

    public String getTopic_type() {
        return topic_type;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public String getVehicle_ids() {
        return vehicle_ids;
    }

    public String getVehicle_line_id() {
        return vehicle_line_id;
    }

    public String getVehicle_line_ids() {
        return vehicle_line_ids;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPage_num(String page_num) {
        this.page_num = page_num;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setTopic_type(String topic_type) {
        this.topic_type = topic_type;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public void setVehicle_ids(String vehicle_ids) {
        this.vehicle_ids = vehicle_ids;
    }

    public void setVehicle_line_id(String vehicle_line_id) {
        this.vehicle_line_id = vehicle_line_id;
    }

    public void setVehicle_line_ids(String vehicle_line_ids) {
        this.vehicle_line_ids = vehicle_line_ids;
    }
}
