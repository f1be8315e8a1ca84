/*
 * Represents a forum category with id, name, image, hot flag and view count, optionally holding
 * child categories of the same type to form a tree. The same bean can serve as a section title row
 * through isTitle and titleName, and getFomatViewCount shortens the stored text view count for
 * display.
 */
package cn.DorteMex.Activity.forum.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class BBSCategoryBean implements Serializable {

    private int id;
    private String name;
    private String web_image_url;
    private int is_hot;
    private String view_count;
    private int is_leaf;
    private String indexTag;

    private List<BBSCategoryBean> children;

    /**
     * Only stored and returned; no method of this class branches on it.
     */
    private boolean isTitle;
    private String titleName;

    private String carVehicleID;

    public BBSCategoryBean(int id, String name, String web_image_url, int is_hot) {
        this.id = id;
        this.name = name;
        this.web_image_url = web_image_url;
        this.is_hot = is_hot;
    }

    /**
     * Constructor for a node with children; is_hot stays 0 here, while the other constructor
     * leaves children null.
     */
    public BBSCategoryBean(int id, String name, String web_image_url, List<BBSCategoryBean> children) {
        this.id = id;
        this.name = name;
        this.web_image_url = web_image_url;
        this.children = children;
    }

    public String getCarVehicleID() {
        return carVehicleID;
    }

    public List<BBSCategoryBean> getChildren() {
        return children;
    }

    /**
     * Returns an empty string for a null or empty count; text that is not an integer makes
     * Integer.valueOf throw NumberFormatException. Counts of 10000 and over become tens of
     * thousands with one decimal and a w suffix, e.g. 12345 gives 1 and 2345/1000=2, so 1.2w;
     * counts from 1000 to 9999 use a k suffix, e.g. 1500 gives 1.5k; smaller counts return as
     * stored, e.g. 999.
     */
    public String getFomatViewCount() {
        if (TextUtils.isEmpty(view_count)) {
            return "";
        }
        int countInt = Integer.valueOf(view_count);
        String fomatViewCount = view_count + "";
        if (countInt >= 10000) {
            int left = countInt / 10000;
            // Digits are truncated, never rounded: 19999 gives 1 and 9999/1000=9, so 1.9w rather
            // than 2.0w.
            int right = countInt % 10000 / 1000;
            fomatViewCount = left + "." + right + "w";
        } else if (countInt >= 1000) {
            int left = countInt / 1000;
            int right = countInt % 1000 / 100;
            fomatViewCount = left + "." + right + "k";
        }
        return fomatViewCount;
    }

    public int getId() {
        return id;
    }

    public String getIndexTag() {
        return indexTag;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public String getName() {
        return name;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getView_count() {
        return view_count;
    }

    public String getWeb_image_url() {
        return web_image_url;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setCarVehicleID(String carVehicleID) {
        this.carVehicleID = carVehicleID;
    }

    public void setChildren(List<BBSCategoryBean> children) {
        this.children = children;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndexTag(String indexTag) {
        this.indexTag = indexTag;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public void setWeb_image_url(String web_image_url) {
        this.web_image_url = web_image_url;
    }
}
