/*
 * Carries three string properties, a pid, a target URL and a title, each null until set and read
 * or written only through its plain getter and setter.
 */
package com.android.tuhukefu.bean.tire;

import com.android.tuhukefu.bean.BaseBean;

/**
 * 前置埋点信息
 */

public class FrontBuriedInfo extends BaseBean {

    private String pid;
    private String targetUrl;
    private String title;

    public String getPid() {
        return pid;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
