package cn.DorteMex.Activity.forum;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A video of a topic being posted (video_urls of BBSPostTopicModel): its address, its cover image
 * and its place among the topic's images. The names follow TopicDetailInfo.VideoUrls.
 */
public class TopicVideoTag implements Serializable {

    private String content;
    @SerializedName("cover_image_url")
    private String coverImageUrl;
    private int order;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
