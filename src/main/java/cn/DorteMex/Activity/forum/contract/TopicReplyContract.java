/*
 * Declares the Presenter and View for a topic page with replies. The Presenter loads the topic and
 * pages its replies by page and pageSize, and posts a reply with an int type and content. The View
 * receives the topic, a reply list, or a full BBSListWithPage.
 */
package cn.DorteMex.Activity.forum.contract;

import cn.DorteMex.Activity.forum.model.BBSListWithPage;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface TopicReplyContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadTopicDetail(String topicId);

        void loadReplies(String topicId, int page, int pageSize);

        void postReply(String topicId, int type, String content);
    }


    interface View extends BaseContract.BaseView {
        void showReplies(List<TopicReplyInfo> mListData, String requestId);

        /**
         * Receives the whole BBSListWithPage wrapper, while showReplies receives only its list.
         */
        void showReplyPage(BBSListWithPage<TopicReplyInfo> data, String requestId);

        void showTopicDetail(TopicDetailInfo mBBSTopicDetailData, String requestId);
    }
}
