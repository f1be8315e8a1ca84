/*
 * Carries the reply to a submitted evaluation: content, title, a shop comment id and a list of
 * product comment ids. Unlike the ListItem models, it has no hand-written parser and relies on
 * Gson binding. Each annotated field accepts its key in either capitalised or lower-case form
 * through the alternate name.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 提交评价返回
 */
public class SubmitEvaluationResponseInfo extends BaseBean {
    @SerializedName(value = "Content", alternate = "content")
    private String content;

    @SerializedName(value = "Title", alternate = "title")
    private String title;


    @SerializedName(value = "ShopCommentId", alternate = "shopCommentId")
    private String shopCommentId;

    /**
     * Has no SerializedName annotation, so with default Gson naming it binds only to a key spelled
     * exactly productCommentIdList.
     */
    private List<String> productCommentIdList;

    public String getContent() {
        return content;
    }

    public List<String> getProductCommentIdList() {
        return productCommentIdList;
    }

    public String getShopCommentId() {
        return shopCommentId;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setProductCommentIdList(List<String> productCommentIdList) {
        this.productCommentIdList = productCommentIdList;
    }

    public void setShopCommentId(String shopCommentId) {
        this.shopCommentId = shopCommentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    @Override
    public String toString() {
        // Leaves productCommentIdList out, so the logged text does not show the product comment
        // ids.
        return "SubmitEvaluationResponseInfo{" +
                "content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", shopCommentId='" + shopCommentId + '\'' +
                '}';
    }
}
