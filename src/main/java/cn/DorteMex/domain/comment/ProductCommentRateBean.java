/*
 * Carries the product part of an order comment: free text, the order list id, five numbered
 * integer ratings, image strings and a list of Videos. Gson maps each field to the capitalised
 * JSON key in its annotation. SubmitProductOrderCommentReg nests it under ProductCommentRate.
 */
package cn.DorteMex.domain.comment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductCommentRateBean implements Serializable {
    /**
     * CommentContent : string
     * Images : ["string"]
     * OrderListId : string
     * Rate1 : 0
     * Rate2 : 0
     * Rate3 : 0
     * Rate4 : 0
     * Rate5 : 0
     */

    @SerializedName("CommentContent")
    private String commentContent;
    @SerializedName("OrderListId")
    private String orderListId;
    @SerializedName("Rate1")
    private int rate1;
    @SerializedName("Rate2")
    private int rate2;
    @SerializedName("Rate3")
    private int rate3;
    @SerializedName("Rate4")
    private int rate4;
    @SerializedName("Rate5")
    private int rate5;
    @SerializedName("Images")
    private List<String> images;
    /**
     * The Videos key is not in the sample above; with Gson's default settings a null list is left
     * out of the JSON, while an empty list is written as [].
     */
    @SerializedName("Videos")
    private List<Videos> videos;

    public String getCommentContent() {
        return commentContent;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made by the caller change this bean;
     * setImages likewise keeps the caller's reference rather than copying it.
     */
    public List<String> getImages() {
        return images;
    }

    public String getOrderListId() {
        return orderListId;
    }

    public int getRate1() {
        return rate1;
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

    public int getRate5() {
        return rate5;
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

    public void setOrderListId(String orderListId) {
        this.orderListId = orderListId;
    }

    public void setRate1(int rate1) {
        this.rate1 = rate1;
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

    public void setRate5(int rate5) {
        this.rate5 = rate5;
    }

    public void setVideos(List<Videos> videos) {
        this.videos = videos;
    }
}
