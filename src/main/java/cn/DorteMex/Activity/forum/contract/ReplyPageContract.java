/*
 * Declares the reply-list Presenter, View and DataSource. The Presenter fetches a page located by
 * floor and position, a page of replies, or replies matching a keyword. The DataSource mirrors
 * these fetches and delivers each result page through an RxJava Observer. The View receives either
 * a plain reply list with a page count or a whole BBSListWithPage.
 */
package cn.DorteMex.Activity.forum.contract;

import cn.DorteMex.Activity.forum.model.BBSListWithPage;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;

import com.dortemex.arch.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.List;

public interface ReplyPageContract {
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * Locates the page by floor and positionType, and passes isAfterQuotedImmediateReply as an
         * int; the matching View callback receives it as a boolean.
         */
        void fetchReplyPage(int isAfterQuotedImmediateReply, int floor, int topicId, int positionType);

        /**
         * Has one more argument, isDesc, than DataSource.fetchRepliesFromFloor.
         */
        void fetchReplies(int topicId, int page, int pageSize, int order, int fromQuotedImmediateReply, int isDesc);

        /**
         * 根据关键字获取回复
         */
        void fetchRepliesByKeyword(int topicId, int page, int pageSize, int order, String keyword);
    }


    interface View extends BaseContract.BaseView {

        void showReplies(boolean isNew, List<TopicReplyInfo> mListData, int pageCount);

        void showReplyPage(boolean isAfterQuotedImmediateReply, BBSListWithPage<TopicReplyInfo> bbsListWithPage);
    }

    /**
     * 数据源
     */
    interface DataSource {

        /**
         * Reports its result to the given Observer instead of returning it.
         */
        void fetchRepliesFromFloor(int topicId, int page, int pageSize, int order, int fromFloor, Observer<BBSListWithPage<TopicReplyInfo>> callback);


        void fetchReplies(int topicId, int page, int postPageSize, int order, Observer<BBSListWithPage<TopicReplyInfo>> callback);

        /**
         * 根据关键字获取回复
         */
        void fetchRepliesByKeyword(int topicId, int page, int pageSize, int order, String keyword, Observer<BBSListWithPage<TopicReplyInfo>> callback);
    }
}
