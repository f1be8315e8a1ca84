/*
 * Contract for loading one page of a recommendation feed, with the result sent to a MaybeObserver.
 */
package app.recommend;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.UserRecommendFeedBean;

import io.reactivex.MaybeObserver;

public interface RecommendCallback {

    void loadRecommendList(String compage,int page,String selected,MaybeObserver<Response<UserRecommendFeedBean>> callback);


}
