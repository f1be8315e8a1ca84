package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * A recently browsed product offered as a tag when writing a forum post: pid, name and image.
 */
public class BBSProductBrowseItemBean implements Serializable {

    private String pid;
    private String name;
    private String image;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
