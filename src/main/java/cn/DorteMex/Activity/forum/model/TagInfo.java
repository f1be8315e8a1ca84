/*
 * Describes a tag placed on content: a display name, an int type and a route, plus either a
 * coordinate, position and direction or an image and shop address, and an obj_id. The four
 * constructors fill different subsets of the fields and leave the rest null or 0. isShowLeft turns
 * direction into a side choice. obj_id has a getter but no setter or constructor parameter, so
 * none of this class's methods can change it from 0.
 */
package cn.DorteMex.Activity.forum.model;

import android.text.TextUtils;

import java.io.Serializable;

public class TagInfo implements Serializable {
    private String coordinate;
    private int position;
    private String name;
    private int type;
    private String route;
    private String direction;
    private String tagImg;
    private String shopAddress;
    /** Id of the tagged object (the board list blocks tags by it). */
    private int obj_id;

    /**
     * Shop-style tag; coordinate, position and direction stay unset, so isShowLeft returns true.
     */
    public TagInfo(int type, String route, String name, String tagImg, String shopAddress) {
        this.type = type;
        this.route = route;
        this.name = name;
        this.tagImg = tagImg;
        this.shopAddress = shopAddress;
    }

    /**
     * Positioned tag whose direction is read by isShowLeft; tagImg and shopAddress stay null.
     */
    public TagInfo(String coordinate, int position, String name, int type, String route, String direction) {
        this.coordinate = coordinate;
        this.position = position;
        this.name = name;
        this.type = type;
        this.route = route;
        this.direction = direction;
    }

    public TagInfo(String name,int type,String route){
        this.name = name;
        this.type = type;
        this.route = route;
    }

    /**
     * Only this constructor sets route to an empty string; the others leave it null unless a route
     * is passed, so getRoute can return null.
     */
    public TagInfo() {
        this.route = "";
    }

    public int getObj_id() {
        return obj_id;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getDirection() {
        return direction;
    }

    /**
     * Left is the default: the method returns true for a null or empty direction and for any value
     * other than "right" in any case. For example, "RIGHT" lowercases to "right" and gives false,
     * while "left", "up" or "" give true. toLowerCase uses the default locale.
     */
    public boolean isShowLeft(){
        return TextUtils.isEmpty(direction) || !"right".equals(direction.toLowerCase());
    }
    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public String getRoute() {
        return route;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getTagImg() {
        return tagImg;
    }

    public int getType() {
        return type;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setTagImg(String tagImg) {
        this.tagImg = tagImg;
    }

    public void setType(int type) {
        this.type = type;
    }
}
