/*
 * Declares view callbacks for hot search keys, hot subjects and search results, the last also
 * receiving its page number. It also declares presenter requests for paged hot subjects, the hot
 * keys, and a paged keyword search that also takes a vehicle id.
 */
package cn.DorteMex.Activity.forum.mvp.contract;

import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BBSSearchKey;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface BBSSearchContract {

    interface View extends BaseContract.View {

        void getHotSearchData(List<BBSSearchKey> bbsSearchKeys, String msg);

        void getHotSubject(List<BBSQuickTab> quickTabs, String msg);

        void getSearchData(List<TopicDetailInfo> searchData, String msg,
                           int page);

    }

    interface Presenter extends BaseContract.Presenter<View> {

        void loadHotSubjects(int page);

        void loadHotSearchKeys();

        void searchFeeds(String key, int page, String vehicleId);

    }
}
