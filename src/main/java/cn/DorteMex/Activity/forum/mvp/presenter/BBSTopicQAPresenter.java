/*
 * Fetches replies and topic details from a topic repository and reports each result to the reply
 * view. There are three requests: one page of sub-replies under a source reply, one page of
 * replies in a given sort order, and one topic's detail. Each callback checks only whether a
 * response object came back. When it is null the view gets null plus the error text. Otherwise the
 * view gets the payload with whatever error text came along: the whole page wrapper for
 * sub-replies, and the inner data for the other two.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;


import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.forum.model.BBSListWithPage;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.Activity.forum.contract.TopicReplyContract;

import com.dortemex.arch.mvp.BasePresenter;

import app.forum.api.TopicRepository;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

public class BBSTopicQAPresenter extends BasePresenter<TopicReplyContract.View>
        implements TopicReplyContract.Presenter {

    private TopicRepository qaModel;

    public BBSTopicQAPresenter(LifecycleBinder<CommonViewEvent> eventHost) {
        qaModel = new TopicRepository(eventHost);
    }

    @Override
    public void loadReplies(String postId, int sourceId, int page) {
        // Returns silently, with no view callback, when no repository exists.
        if (null == qaModel) {
            return;
        }

        // The page's callers pass the reply whose sub-replies are wanted; it goes as text, after
        // the page.
        qaModel.loadTopicRepliesWithSource(postId, page, sourceId + "", new BaseCustomMaybeObserver<BBSListWithPage<TopicReplyInfo>>(this) {
            @Override
            protected void onResult(boolean isSuccess, BBSListWithPage<TopicReplyInfo> object, String errorMsg) {
                // isSuccess is not read, so a non-null page is passed on even when errorMsg is
                // set.
                if (null == object) {
                    view.showReplyPage(null, errorMsg);
                } else {
                    view.showReplyPage(object, errorMsg);
                }
            }
        });
    }

    @Override
    public void postReply(String postId, int page, String sort) {
        // Fetches one page of replies ordered by sort and shows that page's list; no reply is
        // submitted here.
        qaModel.loadTopicReplies(postId, page, sort, new BaseCustomMaybeObserver<BBSListWithPage<TopicReplyInfo>>(this) {
            @Override
            protected void onResult(boolean isSuccess, BBSListWithPage<TopicReplyInfo> object, String errorMsg) {
                if (null == object) {
                    view.showReplies(null, errorMsg);
                } else {
                    view.showReplies(object.getData(), errorMsg);
                }
            }
        });
    }

    @Override
    public void loadTopicDetail(String postId) {
        qaModel.loadTopicDetail(postId, new BaseCustomMaybeObserver<BaseBBST<TopicDetailInfo>>(this) {
            @Override
            protected void onResult(boolean isSuccess, BaseBBST<TopicDetailInfo> object, String errorMsg) {
                // A missing response still reaches the view, as a null detail with the error text.
                if (null == object) {
                    view.showTopicDetail(null, errorMsg);
                } else {
                    view.showTopicDetail(object.getData(), errorMsg);
                }
            }
        });
    }
}
