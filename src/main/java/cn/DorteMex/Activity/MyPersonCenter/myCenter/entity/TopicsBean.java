/*
 * Holds one topic's id, title and app URL as plain strings, stored and returned by the accessors
 * without any checks; implementing Serializable lets instances go through Java serialization.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.entity;

import java.io.Serializable;

public class TopicsBean implements Serializable {

    /**
     * Each of these fields stays null until its setter is called.
     */
    private String appUrl;
    private String id;
    private String title;

    public String getAppUrl() {
        return appUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
