/*
 * MVP contract for forum search. The presenter offers three loaders: keyword search with paging
 * and a topicOrAll scope, hot search keys, and paged hot subjects. The view has one callback per
 * result kind, each carrying a keyword.
 */
package contract3;

import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BBSSearchKey;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import com.dortemex.arch.mvp.MvpBase;

import java.util.List;

public interface BBSSearchContract {

    interface SearchView extends MvpBase.View {

        void getSearchData(List<TopicDetailInfo> data, String keyword, int page);

        void getHotSearchData(List<BBSSearchKey> data, String keyword);

        void getHotSubject(List<BBSQuickTab> data, String keyword);

    }

    interface Presenter extends MvpBase.Presenter<SearchView> {

        /**
         * The page is handed back to the view in getSearchData alongside the results.
         */
        void LoadSearchData(String keyword, int page, String topicOrAll);

        void loadHotSearch();

        void loadHotSubject(int page);

    }
}
