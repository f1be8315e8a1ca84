/*
 * Holds the comment data for one response on top of BaseBean: a hide flag and three comment
 * payloads. Two payloads share the Comments type and the third is a StoreComment. Each field has
 * only a plain getter and setter. Nothing in this class checks or links the fields, so a caller
 * may fill any mix of them.
 */
package cn.DorteMex.Activity.tireinfo.entity;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.store.StoreComment;

public class CommentsAPI extends BaseBean {

    private boolean     needHide;

    /**
     * The getter and setter for this capitalized field are getCommentInfo and setCommentInfo; the
     * setter assigns it directly without this.
     */
    private Comments    CommentInfo;
    private Comments    productCommentModel;
    private StoreComment shopCommentModel;


    public Comments getProductCommentModel() {
        return productCommentModel;
    }
    public void setProductCommentModel(Comments productCommentModel) {
        this.productCommentModel = productCommentModel;
    }

    public StoreComment getShopCommentModel() {
        return shopCommentModel;
    }
    public void setShopCommentModel(StoreComment shopCommentModel) {
        this.shopCommentModel = shopCommentModel;
    }

    public Comments getCommentInfo() {
        return CommentInfo;
    }

    public void setCommentInfo(Comments commentInfo) {
        CommentInfo = commentInfo;
    }

    public boolean isNeedHide() {
        return needHide;
    }

    public void setNeedHide(boolean needHide) {
        this.needHide = needHide;
    }


}
