package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * A product that a forum post can be tagged with: its id (used as the tag's route), title and
 * head picture.
 */
public class BBSProductItmData implements Serializable {

    private String itemId;
    private String title;
    private String headPicUrl;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }
}
