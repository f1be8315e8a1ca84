/*
 * Pairs the similar-recommendation screen's two sides: Presenter, a base view, receives loaded
 * feed data with its track source, and View2, a base presenter over Presenter, reports load
 * failures.
 */
package cn.DorteMex.Activity.recommend.similar.contract;

import cn.DorteMex.domain.home.UserRecommendFeedBean;

import com.dortemex.arch.mvp.BaseContract;

public class SimilarRecommendContract {

    public interface Presenter extends BaseContract.BaseView {

        void loadSimilarRecommendDataSuccess(UserRecommendFeedBean data,String trackSource);

    }

    public interface View2 extends BaseContract.BasePresenter<Presenter> {
        void onLoadFailed(String message,int code,String messageId);
    }

}
