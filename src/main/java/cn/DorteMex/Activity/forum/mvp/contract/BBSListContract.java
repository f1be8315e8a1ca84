/*
 * Declares, on MvpBase rather than BaseContract, four view callbacks for recommended feeds,
 * followed feeds, followed tabs and hot subjects, each taking a message string. It also declares
 * five presenter requests: paged hot subjects, filtered and paged follow feeds, recommended feeds
 * by menu id and action, follow tabs by vehicle id, and recommended tabs.
 */
package cn.DorteMex.Activity.forum.mvp.contract;

import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;

import com.dortemex.arch.mvp.MvpBase;

import java.util.List;

public interface BBSListContract {

    interface View extends MvpBase.View {

        void showRecommendFeeds(List<TopicDetailInfo> topicDetailInfoList, String msg);

        void showFollowFeeds(List<TopicDetailInfo> topicDetailInfoList, String msg);

        void showFollowTabs(List<BBSQuickTab> topicDetailInfoList, String msg);

        void getHotSubject(List<BBSQuickTab> topicDetailInfoList, String msg);

    }

    interface Presenter extends MvpBase.Presenter<View> {

        void loadHotSubjects(int page);

        void loadFollowFeeds(String vehicleId, String filter, int page);

        void loadRecommendFeeds(int navigationMenuId, String action);

        void loadFollowCarTabs(String vehicleId);

        void loadRecommendTab();
    }
}
