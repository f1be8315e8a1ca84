/*
 * Describes a video attached to a comment through a cover image URL, a video URL and a duration.
 * The fields are filled either by Gson through the SerializedName mappings or by praseFromJson,
 * and toString prints them as JSON.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class CommentVideoData implements ListItem {
    @SerializedName(value = "VideoImgUrl", alternate = {"videoImgUrl"})
    private String imageUrl;
    @SerializedName(value = "VideoUrl", alternate = {"videoUrl"})
    private String VideoUrl;
    /**
     * Starts at 0, so an object that never received a duration reports 0 instead of failing.
     */
    @SerializedName(value = "VideoTime", alternate = {"videoTime"})
    private int VideoTime = 0;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getVideoTime() {
        return VideoTime;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setVideoTime(int videoTime) {
        VideoTime = videoTime;
    }

    @Override
    public void praseFromJson(JsonHelper mJsonHelper) {
        setImageUrl(mJsonHelper.getString("VideoImgUrl"));
        setVideoUrl(mJsonHelper.getString("VideoUrl"));
        setVideoTime(mJsonHelper.getInt("VideoTime"));
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call and uses the primary SerializedName names, so the output
        // keys are VideoImgUrl, VideoUrl and VideoTime.
        return new Gson().toJson(this);
    }

    @Override
    public CommentVideoData newObject() {
        return new CommentVideoData();
    }
}
