/*
 * Wraps one page of store reviews: the total page count, the total comment count, the StoreComment
 * list and a good-rating text. Gson accepts each key in PascalCase or camelCase when reading, and
 * writes the PascalCase form.
 */
package cn.DorteMex.domain.store;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreCommentData extends BaseBean {
    @SerializedName(alternate = {"totalPage"}, value = "TotalPage")
    private int totalPage;
    @SerializedName(alternate = {"commentCount"}, value = "CommentCount")
    private int commentCount;
    /**
     * The elements are StoreComment, so Gson reads each entry with that class's annotations,
     * including its camelCase alternates.
     */
    @SerializedName(alternate = {"comments"}, value = "Comments")
    private List<StoreComment> commentList;

    /**
     * 服务好评率文案
     */
    @SerializedName(alternate = {"defaultGoodCountText"}, value = "DefaultGoodCountText")
    private String defaultGoodCountText;

    public int getCommentCount() {
        return commentCount;
    }

    public List<StoreComment> getCommentList() {
        return commentList;
    }

    public String getDefaultGoodCountText() {
        return defaultGoodCountText;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentList(List<StoreComment> commentList) {
        this.commentList = commentList;
    }

    public void setDefaultGoodCountText(String defaultGoodCountText) {
        this.defaultGoodCountText = defaultGoodCountText;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public String toString() {
        // commentList is printed through List.toString, which calls each StoreComment's own
        // toString, or prints null when the list is unset.
        return "StoreCommentData{" +
                ", totalPage=" + totalPage +
                ", commentCount=" + commentCount +
                ", commentList=" + commentList +
                '}';
    }
}
