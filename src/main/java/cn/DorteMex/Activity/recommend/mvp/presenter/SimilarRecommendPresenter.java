/*
 * Asks RecommendRepository, built on the view's lifecycle event source, for similar
 * recommendations of one product, and passes the outcome back to the view. A response delivers its
 * data with an empty message. A null response delivers null data with a failure marker string.
 */
package cn.DorteMex.Activity.recommend.mvp.presenter;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.UserRecommendFeedBean;

import com.dortemex.arch.mvp.BasePresenter;

import recommend.similar.SimilarRecommendContract;

import app.recommend.RecommendRepository;

import net.tsz.afinal.common.observable.BaseMaybeObserver;

public class SimilarRecommendPresenter extends BasePresenter<SimilarRecommendContract.SimilarRecommendView> implements SimilarRecommendContract.SimilarRecommendPresenter2 {
    private RecommendRepository similarRecommendModel;


    public SimilarRecommendPresenter(CommonLifecycleProvider<CommonViewEvent> eventSource) {
        similarRecommendModel = new RecommendRepository(eventSource);
    }


    @Override
    public void loadSimilarRecommendData(String productId, int p, String rankId) {
        // Product id, p and rank id are forwarded unchanged to the repository.
        similarRecommendModel.loadRecommendList(productId, p, rankId, new BaseMaybeObserver<Response<UserRecommendFeedBean>>(this) {
            @Override
            public void onResponse(boolean b, Response<UserRecommendFeedBean> response) {
                // The view can be null by the time the asynchronous response arrives; the result
                // is then dropped.
                if (view != null) {
                    if (response != null) {
                        // The data inside a non-null response may itself be null; it is handed to
                        // the view as is.
                        view.loadSimilarRecommendDataSuccess(response.getData(), "");
                    } else {
                        view.loadSimilarRecommendDataSuccess(null, "loadSimilarRecommendDataFail");
                    }
                }
            }
        });
    }
}
