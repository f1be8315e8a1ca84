/*
 * Declares the asynchronous fetch of similar-recommendation products; results arrive through the
 * supplied Maybe observer rather than a return value.
 */
package cn.DorteMex.Activity.recommend.mvp.model;

import cn.DorteMex.domain.SimilarRecommendProductList;

import io.reactivex.MaybeObserver;

public interface ISimilarRecommendModel {

    void fetchSimilarRecommend(String pid, String vehicleId, String tid, String page, MaybeObserver<SimilarRecommendProductList> observer);
}
