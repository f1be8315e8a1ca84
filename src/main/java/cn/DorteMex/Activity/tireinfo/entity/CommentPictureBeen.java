/*
 * Holds one picture or video entry of a comment as a list item: the picture path, its position, a
 * default tip text and, for a video, the cover path. All fields are private and assigned only
 * through the setters. newObject yields a fresh empty instance, and praseFromJson leaves every
 * field unchanged.
 */
package cn.DorteMex.Activity.tireinfo.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

public class CommentPictureBeen implements ListItem {
    private String picture;
    private int commentPosition; //占位
    private String pictureTips; //图片默认提示语
    private String videoCoverPath; //视频封面，图片为空

    public int getCommentPosition() {
        return commentPosition;
    }

    public String getPicture() {
        return picture;
    }

    public String getPictureTips() {
        return pictureTips;
    }

    public void setCommentPosition(int commentPosition) {
        this.commentPosition = commentPosition;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPictureTips(String pictureTips) {
        this.pictureTips = pictureTips;
    }

    public String getVideoCoverPath() {
        return videoCoverPath;
    }

    public void setVideoCoverPath(String videoCoverPath) {
        this.videoCoverPath = videoCoverPath;
    }

    @Override
    public String toString() {
        return "CommentPictureBeen{" +
                "picture='" + picture + '\'' +
                ", commentPosition=" + commentPosition + '\'' +
                ", pictureTips=" + pictureTips + '}';
    }

    @Override
    public CommentPictureBeen newObject() {
        return new CommentPictureBeen();
    }

    @Override
    public void praseFromJson(JsonListUtils jsonUtils) {

    }
}
