/*
 * Loads first-level reply pages, second-level replies under one floor and order-filtered reply
 * pages for a topic, and deletes a reply, relaying each outcome to the view. The three loaders
 * subscribe plain RxJava observers to a model created with the presenter. Only onNext and onError
 * carry results, because onSubscribe ignores its Disposable and onComplete does nothing.
 * First-level and ordered loads share the view's setRepliesOne callback. Second-level results
 * carry the caller's index back so the view can place them, and deletion echoes the list position
 * with the response or null.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import cn.DorteMex.Activity.forum.model.BBSListWithPage;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;

import com.dortemex.arch.mvp.BasePresenter;

import contract3.TopicReplyContract;

import io.reactivex.disposables.Disposable;

import app.forum.api.ReplyApiImpl;

import net.tsz.afinal.common.observable.BaseObserver;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observer;

public class BBSTopicReplyListPresenter extends BasePresenter<TopicReplyContract.View2> implements TopicReplyContract.Presenter {

    /**
     * Created with the presenter, taking no arguments and no lifecycle provider.
     */
    private ReplyApiImpl model = new ReplyApiImpl();

    @Override
    public void getRepliesOne(int topicId, int pageIndex, int pageSize, int totalSort, String cached_fid) {
        model.loadRepliesOne(topicId,pageIndex, pageSize, totalSort, cached_fid,new Observer<BBSListWithPage<TopicReplyInfo>>() {
            @Override
            public void onNext(BBSListWithPage<TopicReplyInfo> result) {
                // The page is forwarded as a success without checking isSuccess() or null, so the
                // view has to inspect the page itself.
                view.setRepliesOne(true, result);
            }

            @Override
            public void onError(Throwable e) {
                view.setRepliesOne(false, null);
            }

            @Override
            public void onComplete() {

            }

            // The Disposable is not kept, so this presenter cannot cancel the request.
            @Override
            public void onSubscribe(Disposable d) {

            }

        });
    }

    /**
     * index is not sent to the model. It is only echoed back in each setRepliesTwo call so the
     * view can update the entry that asked.
     */
    @Override
    public void getRepliesTwo(int index, int topicId, int pageIndex, int pageSize, int replyFloor, int totalSort, String cached_fid) {
        model.loadRepliesTwo(topicId,pageIndex, pageSize, replyFloor, totalSort,cached_fid, new Observer<BBSListWithPage<TopicReplyInfo>>() {
            @Override
            public void onNext(BBSListWithPage<TopicReplyInfo> result) {
                // A result counts as a success only when it is non-null and isSuccess() is true,
                // and a false flag gives the same call as a transport error. For example, a page
                // with isSuccess() false produces setRepliesTwo(false, null, index).
                if (result != null && result.isSuccess()) {
                    view.setRepliesTwo(true, result.getData() != null ? result.getData() : null, index);
                } else {
                    view.setRepliesTwo(false, null, index);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.setRepliesTwo(false, null, index);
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
     * Follows the same flow as getRepliesOne, but the request also carries selected_uid. Results
     * land in setRepliesOne, so the callback alone does not tell the view which loader answered.
     */
    @Override
    public void getReplybyOrder(int topicId, int pageIndex, int pageSize, int totalSort,String cached_fid,String selected_uid) {
        model.loadRepliesWithOrder(topicId,pageIndex, pageSize, totalSort,cached_fid,selected_uid, new Observer<BBSListWithPage<TopicReplyInfo>>() {
            @Override
            public void onNext(BBSListWithPage<TopicReplyInfo> result) {
                view.setRepliesOne(true, result);
            }

            @Override
            public void onError(Throwable e) {
                view.setRepliesOne(false, null);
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
        // Unlike the loaders, this uses BaseObserver, so the callbacks are onResponse and onError
        // rather than the four RxJava methods.
        model.deleteReply(id,  new BaseObserver<BaseBBSJava>() {
            @Override
            public void onResponse(boolean isCached, BaseBBSJava data) {
                // The view receives the response object whatever isSuccessful() returns and must
                // check it. Null arrives only from onError.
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
        });
    }

}
