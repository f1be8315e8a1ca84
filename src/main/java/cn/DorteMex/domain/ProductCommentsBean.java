/*
 * Extends BaseBean with a page of ProductComments read from "Data" and the page limit from
 * "MaxPageCount".
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductCommentsBean extends BaseBean {
    /**
     * If "Data" is absent, commentsList stays null; if "MaxPageCount" is absent, maxPage stays 0.
     */
    @SerializedName("Data")
    private List<ProductComments> commentsList;
    @SerializedName("MaxPageCount")
    private int maxPage;

    public List<ProductComments> getCommentsList() {
        return commentsList;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public void setCommentsList(List<ProductComments> commentsList) {
        this.commentsList = commentsList;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }
}
