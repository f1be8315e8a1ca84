/*
 * Serializable holder for one comment attachment: a picture URL, an optional video URL with its
 * duration, and the position of the comment item it belongs to. Both adapters choose between image
 * and video display by whether the video URL is empty.
 */
package cn.DorteMex.Activity.gallery.bean;

import java.io.Serializable;

/**
 * 轮胎评价图片 & 视频 Bean
 */
public class CommentPictureBean implements Serializable {
    // 图片
    private String picture;
    // 视频
    private String video;
    // 视频时长
    private int time;
    // 评价 item 位置
    private int commentPosition;

    public int getCommentPosition() {
        return commentPosition;
    }

    public String getPicture() {
        return picture;
    }

    public int getTime() {
        return time;
    }

    public String getVideo() {
        return video;
    }

    public void setCommentPosition(int commentPosition) {
        this.commentPosition = commentPosition;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    @Override
    public String toString() {
        // Prints only the picture URL and the comment position; the video URL and duration are
        // left out.
        return "CommentPictureBean{" +
                "picture='" + picture + '\'' +
                ", commentPosition=" + commentPosition +
                '}';
    }
}
