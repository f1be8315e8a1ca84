/*
 * Serializable summary of a vehicle check report: shop service date and distance as strings,
 * counts of abnormal and normal items, and a list of image addresses.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class CarReportBean implements Serializable {


    private String shopServiceDate;
    private String shopServiceDistance;
    /**
     * Counts are primitives and stay 0 when never set, while the strings and imageList stay null.
     */
    private int exceptionProjectCount;
    private int normalProjectCount;
    private ArrayList<String> imageList;


    public int getExceptionProjectCount() {
        return exceptionProjectCount;
    }


    /**
     * Returns the stored list itself, so changes made by the caller are visible in this bean.
     */
    public ArrayList<String> getImageList() {
        return imageList;
    }


    public int getNormalProjectCount() {
        return normalProjectCount;
    }


    public String getShopServiceDate() {
        return shopServiceDate;
    }


    public String getShopServiceDistance() {
        return shopServiceDistance;
    }

    public void setExceptionProjectCount(int exceptionProjectCount) {
        this.exceptionProjectCount = exceptionProjectCount;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public void setNormalProjectCount(int normalProjectCount) {
        this.normalProjectCount = normalProjectCount;
    }

    public void setShopServiceDate(String shopServiceDate) {
        this.shopServiceDate = shopServiceDate;
    }

    public void setShopServiceDistance(String shopServiceDistance) {
        this.shopServiceDistance = shopServiceDistance;
    }
}
