package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * An image of a forum topic: its url and its type (compared with "2" by the feed views).
 */
public class TopicImageData implements Serializable {

    private String url;
    private String type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
