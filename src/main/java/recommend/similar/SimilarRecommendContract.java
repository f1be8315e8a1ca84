/*
 * Pairs a view contract and a presenter contract for similar-recommendation feeds: the presenter
 * loads a page by pid and start offset, and the view receives the resulting feed bean and message.
 */
package recommend.similar;

import cn.DorteMex.domain.home.UserRecommendFeedBean;

import com.dortemex.arch.mvp.MvpBase;

public class SimilarRecommendContract {
    public interface SimilarRecommendView extends MvpBase.View {

        void loadSimilarRecommendDataSuccess(UserRecommendFeedBean feedBean, String msg);

    }

    public interface SimilarRecommendPresenter2 extends MvpBase.Presenter<SimilarRecommendView> {
        void loadSimilarRecommendData(String pid, int pageStart, String from);
    }
}
