package cn.DorteMex.Activity.live.entity;

import java.io.Serializable;

/**
 * A CMS banner placed between the live rooms of the live list: the banner image and the link it
 * opens. Built on the client from the CMS answer, not parsed from JSON.
 */
public class LiveCmsData implements Serializable {

    private String imageUrl;
    private String link;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
