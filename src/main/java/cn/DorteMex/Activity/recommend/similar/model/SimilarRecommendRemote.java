/*
 * Declares one paged request for products similar to a given product, with the response delivered
 * to a Maybe observer.
 */
package cn.DorteMex.Activity.recommend.similar.model;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.UserRecommendFeedBean;

import io.reactivex.MaybeObserver;

public interface SimilarRecommendRemote {

    void requestSimilarRecommend(String  productId, int page, String limit, MaybeObserver<Response<UserRecommendFeedBean>> callBack);
}
