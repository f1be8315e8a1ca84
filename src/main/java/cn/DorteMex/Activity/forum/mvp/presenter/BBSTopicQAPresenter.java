package cn.DorteMex.Activity.forum.mvp.presenter;


import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.forum.model.BBSListWithPage;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.Activity.forum.mvp.model.TopicQAModel;

import com.dortemex.arch.mvp.BasePresenter;

import contract.TopicQAContract;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

/**
 * Presenter for topic question and answer screens: first page of replies, more replies, and the
 * topic detail.
 */
public class BBSTopicQAPresenter extends BasePresenter<TopicQAContract.TopicQAView>
        implements TopicQAContract.TopicQAPresenter {

    private TopicQAModel qaModel;

    public BBSTopicQAPresenter(LifecycleBinder<CommonViewEvent> eventHost) {
        qaModel = new TopicQAModel(eventHost);
    }

    @Override
    public void loadTopicReplies(String postId, int pageSize, int page) {
        if (null == qaModel) {
            return;
        }

        // Page size is converted through k_2.a before the call, while page passes as an int; note
        // the model takes page before page size.
        qaModel.getTopicReplies(postId, page, pageSize + "", new BaseCustomMaybeObserver<BBSListWithPage<TopicReplyInfo>>(this) {
            @Override
            protected void onResult(boolean isSuccess, BBSListWithPage<TopicReplyInfo> object, String errorMsg) {
                // A null result still reaches the view with the error text so it can end its
                // loading state.
                if (null == object) {
                    view.showTopicReplies(null, errorMsg);
                } else {
                    view.showTopicReplies(object, errorMsg);
                }
            }
        });
    }

    @Override
    public void loadMoreReplies(String postId, int pageSize, String sort) {
        // Unlike loadTopicReplies, this and loadTopicDetail have no null check on qaModel.
        qaModel.getMoreReplies(postId, pageSize, sort, new BaseCustomMaybeObserver<BBSListWithPage<TopicReplyInfo>>(this) {
            @Override
            protected void onResult(boolean isSuccess, BBSListWithPage<TopicReplyInfo> object, String errorMsg) {
                if (null == object) {
                    view.showMoreReplies(null, errorMsg);
                } else {
                    // Only the inner list goes to the view here, whereas showTopicReplies receives
                    // the whole paged wrapper.
                    view.showMoreReplies(object.getData(), errorMsg);
                }
            }
        });
    }

    @Override
    public void loadTopicDetail(String postId) {
        qaModel.getTopicDetail(postId, new BaseCustomMaybeObserver<BaseBBST<TopicDetailInfo>>(this) {
            @Override
            protected void onResult(boolean isSuccess, BaseBBST<TopicDetailInfo> object, String errorMsg) {
                if (null == object) {
                    view.showTopicDetail(null, errorMsg);
                } else {
                    view.showTopicDetail(object.getData(), errorMsg);
                }
            }
        });
    }
}
