/*
 * Extends BaseBean with one list of StoreComment, filled by Gson from the "CommentInfo" key;
 * commentList stays null when that key is missing.
 */
package cn.DorteMex.domain.store;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreOtherCommentData extends BaseBean {

    /**
     * CommentInfo : []
     */

    @SerializedName("CommentInfo")
    private List<StoreComment> commentList;

    public List<StoreComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<StoreComment> commentList) {
        this.commentList = commentList;
    }
}
