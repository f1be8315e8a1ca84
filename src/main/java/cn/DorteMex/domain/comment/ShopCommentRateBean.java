/*
 * Carries the shop part of a shop comment: text, three numbered integer ratings, a satisfaction
 * value, image strings and Videos, mapped by Gson to the annotated keys. SubmitShopCommentReq
 * nests it under ShopCommentRate; unlike ProductCommentRateBean it has no Rate1, Rate5 or order
 * list id.
 */
package cn.DorteMex.domain.comment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopCommentRateBean implements Serializable {
    /**
     * CommentContent : string
     * Images : ["string"]
     * Rate2 : 0
     * Rate3 : 0
     * Rate4 : 0
     * Satisfaction : 0
     */
    @SerializedName("CommentContent")
    private String commentContent;
    @SerializedName("Rate2")
    private int rate2;
    @SerializedName("Rate3")
    private int rate3;
    @SerializedName("Rate4")
    private int rate4;
    /**
     * Satisfaction is a plain int like the rates, so an unset value goes out as 0 and no range is
     * enforced.
     */
    @SerializedName("Satisfaction")
    private int satisfaction;
    @SerializedName("Images")
    private List<String> images;
    @SerializedName("Videos")
    private List<Videos> videos;

    public String getCommentContent() {
        return commentContent;
    }

    /**
     * The image and video getters hand back the stored lists, not copies, so a caller that edits
     * them edits this bean.
     */
    public List<String> getImages() {
        return images;
    }

    public int getRate2() {
        return rate2;
    }

    public int getRate3() {
        return rate3;
    }

    public int getRate4() {
        return rate4;
    }

    public int getSatisfaction() {
        return satisfaction;
    }

    public List<Videos> getVideos() {
        return videos;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setRate2(int rate2) {
        this.rate2 = rate2;
    }

    public void setRate3(int rate3) {
        this.rate3 = rate3;
    }

    public void setRate4(int rate4) {
        this.rate4 = rate4;
    }

    public void setSatisfaction(int satisfaction) {
        this.satisfaction = satisfaction;
    }

    public void setVideos(List<Videos> videos) {
        this.videos = videos;
    }
}
