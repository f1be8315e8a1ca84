/*
 * Declares Retrofit endpoints that load one product or shop comment for the share detail pages,
 * each posting a JSON body and returning a Response-wrapped Observable.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.tireinfo.entity.CommentsAPI;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.store.StoreComment;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * getShopCommentById and getShopCommentByIdNew post to the same path and differ only in parsing
 * the answer as CommentsAPI or StoreComment.
 */
public interface CommentService {

    /**
     * 「晒」更多详情页
     */
    @POST("/cl-comment-agg/api/productComment/getProductCommentById")
    Observable<Response<CommentsAPI>> getProductCommentInfoById(@Body RequestBody params);

    /**
     * 「晒」评论详情页
     */
    @POST("/cl-comment-agg/api/shopComment/getShopCommentById")
    Observable<Response<CommentsAPI>> getShopCommentById(@Body RequestBody params);

    /**
     * 「晒」详情相关的技师的信息
     */
    @POST("/cl-comment-agg/api/shopComment/getShopCommentById")
    Observable<Response<StoreComment>> getShopCommentByIdNew(@Body RequestBody params);
}
