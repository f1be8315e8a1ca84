/*
 * Holds one forum user's profile as plain mutable state: identity, avatar and name, follow and
 * mechanic flags with the mechanic shop, the linked vehicle and line, titles and the vehicle-owner
 * record. Each field is read and written only through its own getter and setter, with no checks,
 * so every value is whatever the last caller set.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * 社区网友信息
 */

public class BBSUsersInfoData implements Serializable {

    private String avatar;
    private String carDisplayName;
    private String desc;
    /**
     * Numeric fields start at 0 and reference fields at null, so a fresh instance reports id 0 and
     * a null avatar until its setters run.
     */
    private long id;
    private int is_follow;
    private int is_mechanic;
    private int mechanic_shop_id;
    private String mechanic_shop_name;
    private String name;
    private int title;
    private int type;
    /**
     * Vehicle and line ids are strings, while id is a long and mechanic_shop_id an int, so
     * comparing two vehicle ids needs equals rather than ==.
     */
    private String vehicle_id;
    private String vehicle_line_id;
    private String vehicle_line_name;

    public String getAvatar() {
        return avatar;
    }

    public String getCarDisplayName() {
        return carDisplayName;
    }

    public String getDesc() {
        return desc;
    }

    public long getId() {
        return id;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getIs_mechanic() {
        return is_mechanic;
    }

    public int getMechanic_shop_id() {
        return mechanic_shop_id;
    }

    public String getMechanic_shop_name() {
        return mechanic_shop_name;
    }

    public String getName() {
        return name;
    }

    public int getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public String getVehicle_line_id() {
        return vehicle_line_id;
    }

    public String getVehicle_line_name() {
        return vehicle_line_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCarDisplayName(String carDisplayName) {
        this.carDisplayName = carDisplayName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_mechanic(int is_mechanic) {
        this.is_mechanic = is_mechanic;
    }

    public void setMechanic_shop_id(int mechanic_shop_id) {
        this.mechanic_shop_id = mechanic_shop_id;
    }

    public void setMechanic_shop_name(String mechanic_shop_name) {
        this.mechanic_shop_name = mechanic_shop_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public void setVehicle_line_id(String vehicle_line_id) {
        this.vehicle_line_id = vehicle_line_id;
    }

    public void setVehicle_line_name(String vehicle_line_name) {
        this.vehicle_line_name = vehicle_line_name;
    }

    private String identity_types;

    public String getIdentity_types() {
        return identity_types;
    }

    public void setIdentity_types(String identity_types) {
        this.identity_types = identity_types;
    }

    /** 1 when this user wrote the topic being shown. */
    private int is_author;
    /**
     * Because the class is Serializable, Java serialization of an instance succeeds only if
     * UserTitleData and BBSVehicleOwnerBean are Serializable too whenever these fields are
     * non-null.
     */
    private java.util.List<UserTitleData> titles;
    private java.util.List<String> title_logos;
    private BBSVehicleOwnerBean vehicle_owner;

    public int getIs_author() {
        return is_author;
    }

    public void setIs_author(int is_author) {
        this.is_author = is_author;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public java.util.List<UserTitleData> getTitles() {
        return titles;
    }

    /**
     * Keeps the given list reference without copying it, and nothing here keeps titles and
     * title_logos the same length.
     */
    public void setTitles(java.util.List<UserTitleData> titles) {
        this.titles = titles;
    }

    public java.util.List<String> getTitle_logos() {
        return title_logos;
    }

    public void setTitle_logos(java.util.List<String> title_logos) {
        this.title_logos = title_logos;
    }

    public BBSVehicleOwnerBean getVehicle_owner() {
        return vehicle_owner;
    }

    public void setVehicle_owner(BBSVehicleOwnerBean vehicle_owner) {
        this.vehicle_owner = vehicle_owner;
    }
}
