/*
 * Pairs loading a topic detail by topicId and pageSize, and loading comments by a pcToken string,
 * with a view that receives a single detail or a list.
 */
package cn.DorteMex.Activity.forum.contract;

import cn.DorteMex.Activity.forum.model.TopicDetailInfo;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface TopicDetailContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadTopicDetail(String topicId, int pageSize);

        void loadTopicComments(String pcToken);
    }


    interface View extends BaseContract.BaseView {
        void showTopicDetail(TopicDetailInfo topicDetailInfo, String requestId);

        void showTopicList(List<TopicDetailInfo> mListData, String requestId);
    }
}
