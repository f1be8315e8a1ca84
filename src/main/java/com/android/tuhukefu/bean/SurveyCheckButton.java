package com.android.tuhukefu.bean;

/**
 * One choice button of a survey check item: its name, link and click link, and whether it is\nchecked.
 */
public class SurveyCheckButton implements java.io.Serializable {

    private String name;
    private String url;
    private String clickUrl;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
