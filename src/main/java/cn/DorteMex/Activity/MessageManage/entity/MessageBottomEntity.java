package cn.DorteMex.Activity.MessageManage.entity;

import java.io.Serializable;

/**
 * A task button at the bottom of a message detail: its title, the url it opens, and the uri it is
 * tracked by.
 */
public class MessageBottomEntity implements Serializable {

    private String title;
    private String clickUrl;
    private String uri;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
