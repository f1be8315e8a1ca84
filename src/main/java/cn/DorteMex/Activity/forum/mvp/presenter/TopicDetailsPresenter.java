/*
 * Loads first-level and nested replies and related recommendations for a topic detail screen,
 * deletes replies, and forwards each outcome to the view. All four requests go through one
 * TopicDetailsModel created with the presenter. They use plain RxJava observers whose onSubscribe
 * and onComplete are empty, so results arrive only through onNext and onError. Nested replies echo
 * the caller's position so the view can update the matching row, and deletion echoes the list
 * position.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import cn.DorteMex.Activity.forum.model.BBSListWithPage;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.RecommendRequestData;
import cn.DorteMex.Activity.forum.model.TopicDetailRelevantData;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;

import com.dortemex.arch.mvp.BasePresenter;

import contract3.TopicDetailsContract;

import io.reactivex.disposables.Disposable;

import app.forum.api.TopicDetailsModel;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observer;

public class TopicDetailsPresenter extends BasePresenter<TopicDetailsContract.View2>
        implements TopicDetailsContract.Presenter {

    /**
     * Public, created with no arguments when the presenter is built, and used without a null
     * check.
     */
    public TopicDetailsModel model = new TopicDetailsModel();


    @Override
    public void getNewRepliesOne(int topicId, int pageIndex, int pageSize, int replyFloor, String type,String selected_uid, String  sortby) {
        model.loadNewRepliesOne(topicId, pageIndex, pageSize, replyFloor,type, selected_uid,sortby, new Observer<BBSListWithPage<TopicReplyInfo>>() {
            @Override
            public void onNext(BBSListWithPage<TopicReplyInfo> result) {
                // Forwarded as a success with no check of isSuccess() or null.
                view.setRepliesOne(true, result);
            }

            @Override
            public void onError(Throwable e) {
                view.setRepliesOne(false, null);
            }

            @Override
            public void onComplete() {

            }

            // The Disposable is discarded, so none of these requests can be cancelled from the
            // presenter.
            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * position only travels back to the view. replyFloor, floor, selected_uid and sortby go to the
     * model unchanged.
     */
    @Override
    public void getNewRepliesTwo(int position, int topicId, int pageIndex, int pageSize, int replyFloor, int floor, String selected_uid, String  sortby) {
        model.loadNewRepliesTwo(topicId, pageIndex, pageSize, replyFloor, floor,selected_uid,sortby, new Observer<BBSListWithPage<TopicReplyInfo>>() {
            @Override
            public void onNext(BBSListWithPage<TopicReplyInfo> result) {
                // A null result and an isSuccess() of false both produce setRepliesTwo(false,
                // null, position), the same call an error makes.
                if (result != null && result.isSuccess()) {
                    view.setRepliesTwo(true, result.getData() != null ? result.getData() : null, position);
                } else {
                    view.setRepliesTwo(false, null, position);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.setRepliesTwo(false, null, position);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    @Override
    public void getRecommend(RecommendRequestData requestBean) {
        model.loadRecommend(requestBean, new Observer<BaseBBSJava<TopicDetailRelevantData>>() {
            @Override
            public void onNext(BaseBBSJava<TopicDetailRelevantData> result) {
                // Success here means a non-null payload, not a success flag. For example, a
                // wrapper whose getData() is null reports setRecommend(false, null).
                if (result != null && result.getData() != null) {
                    view.setRecommend(true, result.getData());
                } else {
                    view.setRecommend(false, null);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.setRecommend(false, null);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

        });
    }

    /**
     * 删除回复
     * @param id 回复ID
     */
    @Override
    public void reqDeleteReply(int id, final int position) {
        model.deleteReply(id,  new Observer<BaseBBSJava>() {

            @Override
            public void onNext(@NotNull BaseBBSJava data) {
                // The view gets the wrapper whatever isSuccessful() returns and must check it.
                // Null reaches it only from onError.
                if (data != null&&data.isSuccessful()){
                    view.onDeleteReplyResult(data, position);
                }else {
                    view.onDeleteReplyResult(data, position);

                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                view.onDeleteReplyResult(null, position);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(@NotNull Disposable d) {

            }
        });
    }

}
