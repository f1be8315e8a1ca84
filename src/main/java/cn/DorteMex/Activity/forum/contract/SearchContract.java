/*
 * Pairs hot-search and search-page loads and a topic search with a view that receives results, hot
 * keys and hot subjects.
 */
package cn.DorteMex.Activity.forum.contract;

import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BBSSearchKey;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface SearchContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadHotSearch();

        void loadSearchPage(int loadType);

        void searchTopics(String keyWord, int TopicId, String beforeQuotedImmediateReply);
    }

    interface View extends BaseContract.BaseView {
        /**
         * Receives the TopicId and BeforeQuotedImmediateReply values passed to searchTopics, in
         * place of a requestId.
         */
        void getSearchData(List<TopicDetailInfo> mListData, String BeforeQuotedImmediateReply, int TopicId);

        void getHotSearchData(List<BBSSearchKey> data, String requestId);

        void getHotSubject(List<BBSQuickTab> data, String requestId);
    }
}
