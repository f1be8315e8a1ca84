/*
 * Serializable holder for one activity operation entry: id, titles, image, jump link, guide copy,
 * like count and publish type, each with a getter and setter. The only derived logic is
 * refuseShowBackup, which combines the like count and the publish type into one boolean.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class BBSActivityOperationBean implements Serializable {

    private long id;

    private String title;

    private int likeCount;

    private String subTitle;

    private String pic;

    private String jumpLink;

    private String guideCopy;

    private int publishType;

    public String getGuideCopy() {
        return guideCopy;
    }

    public long getId() {
        return id;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getPic() {
        return pic;
    }

    public int getPublishType() {
        return publishType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * True only when both conditions hold. With likeCount 0 and publishType 3 it returns true.
     * With likeCount 0 and publishType 2, or likeCount 5 and publishType 3, it returns false.
     * Unset ints default to 0, so a fresh bean returns false.
     */
    public boolean refuseShowBackup() {
        return likeCount == 0 && publishType == 3;
    }

    public void setGuideCopy(String guideCopy) {
        this.guideCopy = guideCopy;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
