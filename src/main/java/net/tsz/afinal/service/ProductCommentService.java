/*
 * A Retrofit interface for product comments: a GET that passes the caller's map as query
 * parameters, and a form-encoded POST that sends commentId and topicId as fields to vote a comment
 * up; both return a Maybe.
 */
package net.tsz.afinal.service;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.ProductCommentsBean;

import io.reactivex.Maybe;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ProductCommentService {
    /**
     * 商品详情-车型体验
     */
    @GET("/Comment/GetProductComments")
    Maybe<ProductCommentsBean> getProductComments(@QueryMap Map<String,String> params);

    /**
     * 商品详情-车型体验-点赞
     * @param commentId 被点赞评论id
     * @param topicId 评论topicId
     */
    @FormUrlEncoded
    @POST("/Comment/CommentVoteUp")
    Maybe<BaseBean> getProductCommentVoteUp(@Field("commentId") String commentId,@Field("topicId")String topicId);
}
