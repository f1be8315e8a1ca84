/*
 * Request object for submitting an evaluation: it carries the submitting channel, a nickname, one
 * shop-level comment and a list of per-product comments, each filled in through its setter before
 * the request is sent as a whole.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.evaluate;

import java.io.Serializable;
import java.util.List;

/**
 * 商品评价请求
 * description 用户提交的服务评分信息
 */
public class SubmitEvaluateReqBean implements Serializable {
    /**
     * Defaults to "Android", so a request built without calling setChannel still names a channel.
     */
    private String channel = "Android";
    private String nickName;
    /**
     * Both nested comment fields start null and stay null until their setters run;
     * setSubmitProductCommentRequestList stores the given list reference as it is.
     */
    private ShopCommentBean submitShopCommentAggRequest;
    private List<CommentProductItemBean> submitProductCommentRequestList;

    public String getChannel() {
        return channel;
    }

    public String getNickName() {
        return nickName;
    }

    public List<CommentProductItemBean> getSubmitProductCommentRequestList() {
        return submitProductCommentRequestList;
    }

    public ShopCommentBean getSubmitShopCommentAggRequest() {
        return submitShopCommentAggRequest;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSubmitProductCommentRequestList(List<CommentProductItemBean> submitProductCommentRequestList) {
        this.submitProductCommentRequestList = submitProductCommentRequestList;
    }

    public void setSubmitShopCommentAggRequest(ShopCommentBean submitShopCommentAggRequest) {
        this.submitShopCommentAggRequest = submitShopCommentAggRequest;
    }

}
