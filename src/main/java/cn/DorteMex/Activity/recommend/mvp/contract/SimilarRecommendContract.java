/*
 * Pairs a view callback that receives a similar-recommendation product list together with the tab
 * pid, and a presenter that requests that list by pid, vehicle id, tid and page.
 */
package cn.DorteMex.Activity.recommend.mvp.contract;

import cn.DorteMex.domain.SimilarRecommendProductList;

import com.dortemex.arch.mvp.BaseContract;

public class SimilarRecommendContract {

    public interface SimilarRecommendView extends BaseContract.View {

        void loadSimilarRecommendDataSuccess(SimilarRecommendProductList products, String tabPid);
    }

    public interface ISimilarRecommendPresenter extends BaseContract.Presenter<SimilarRecommendView> {

        void loadSimilarRecommend(String pid, String vehicleId, String tid, String page);
    }
}
