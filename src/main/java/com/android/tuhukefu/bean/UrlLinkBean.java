package com.android.tuhukefu.bean;

import java.io.Serializable;

/**
 * A link taken out of an HTML chat message: its text and address; shown as a button under the
 * message.
 */
public class UrlLinkBean implements Serializable {

    private String content;
    private String url;

    public UrlLinkBean() {
    }

    public UrlLinkBean(String content, String url) {
        this.content = content;
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
