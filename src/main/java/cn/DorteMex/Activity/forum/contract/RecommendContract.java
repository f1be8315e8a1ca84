/*
 * Splits reply and recommendation loading into three layers. The Presenter takes the request
 * arguments, a DataSource fetches them, and the View shows the results. DataSource methods return
 * nothing and report through an RxJava Observer, so results reach the caller only through that
 * callback. Reply results arrive as BBSListWithPage pages, and the recommendation arrives wrapped
 * in BaseBBSJava.
 */
package cn.DorteMex.Activity.forum.contract;

import cn.DorteMex.Activity.forum.model.BBSListWithPage;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.RecommendRequestData;
import cn.DorteMex.Activity.forum.model.TopicDetailRelevantData;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;

import com.dortemex.arch.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.List;

public interface RecommendContract {
    interface Presenter extends BaseContract.BasePresenter<View> {

        void requestRecommend(RecommendRequestData data);

        /**
         * Carries the arguments of DataSource.fetchRepliesFromFloor plus an extra isDesc int.
         */
        void requestReplies(int topicId, int page, int pageSize, int order, int fromFloor, int isDesc);

        void requestReplyPage(int topicId, int page, int pageSize, int order);
    }

    /**
     * Each fetch pushes its result to the supplied Observer instead of returning it; a caller that
     * passes no Observer has no other way to read the data.
     */
    interface DataSource {
        void fetchRecommend(RecommendRequestData data, Observer<BaseBBSJava<TopicDetailRelevantData>> callback);

        void fetchRepliesFromFloor(int topicId, int page, int pageSize, int order, int fromFloor, Observer<BBSListWithPage<TopicReplyInfo>> callback);

        void fetchReplies(int topicId, int page, int postPageSize, int order, Observer<BBSListWithPage<TopicReplyInfo>> callback);
    }

    interface View extends BaseContract.BaseView {
        /**
         * Receives the reply list with a pageCount; the isNew flag tells the view which kind of
         * load produced the list.
         */
        void showReplies(boolean isNew, List<TopicReplyInfo> mListData, int pageCount);

        void showReplyPage(boolean isAfterQuotedImmediateReply, BBSListWithPage<TopicReplyInfo> bbsListWithPage);

        /**
         * The isHistory flag comes with the recommendation data.
         */
        void showRecommend(boolean isHistory, TopicDetailRelevantData data);
    }
}
