/*
 * Connects the comment screen to the network model: each load call goes to a CommentListModelImpl
 * created in the constructor, with this presenter passed as the listener, and each listener
 * callback is forwarded unchanged to the view. Because one instance listens for every request, the
 * request code is the only thing that tells the view which load a start or failure callback
 * belongs to.
 */
package cn.DorteMex.Activity.stores.comment.presenter;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.stores.comment.listener.CommentListListener;
import cn.DorteMex.Activity.stores.comment.listener.OtherCommentListListener;
import cn.DorteMex.Activity.stores.comment.model.CommentListModel;
import cn.DorteMex.Activity.stores.comment.model.CommentListModelImpl;
import cn.DorteMex.Activity.stores.comment.view.CommentListView;
import cn.DorteMex.domain.ShopCommentTag;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreCommentData;
import cn.DorteMex.domain.store.StoreOtherCommentData;

import java.util.List;

public class CommentListPresenterImpl implements CommentListPresenter, CommentListListener, OtherCommentListListener {
    private CommentListView view;
    /**
     * Assigned only in the constructor, to a new CommentListModelImpl.
     */
    private CommentListModel model;

    public CommentListPresenterImpl(CommentListView view) {
        this.view = view;
        this.model = new CommentListModelImpl();
    }

    @Override
    public void loadTechnicianTags(BaseRxFragment fragment, int requestCode, int requestScope, String pid, String shopId) {
        // Arguments pass by position, so this method's pid parameter fills the model's shopId slot
        // and its shopId parameter fills pid.
        model.loadTechnicianTags(fragment, requestCode, requestScope, pid, shopId, this);
    }

    @Override
    public void onCommentSuccess(StoreCommentData data) {
        view.onCommentSuccess(data);
    }

    @Override
    public void onFailed(int requestCode) {
        // Shared by all four loads; the view tells them apart by requestCode.
        view.onFailed(requestCode);
    }

    @Override
    public void onOtherCommentSuccess(StoreOtherCommentData data) {
        view.onOtherCommentSuccess(data);
    }

    @Override
    public void onQualityCommentSuccess(List<StoreComment> data) {
        view.onQualityCommentSuccess(data);
    }

    @Override
    public void onStart(int requestCode) {
        view.onStart(requestCode);
    }

    @Override
    public void loadQualityCommentsByType(BaseRxFragment fragment, int requestCode, int requestScope, String pid, String shopId, int type) {
        // Same positional pass-through: the fourth argument reaches the model as shopId and the
        // fifth as pid.
        model.loadQualityCommentsByType(fragment, requestCode, requestScope, pid, shopId, type, this);
    }

    @Override
    public void loadComments(BaseRxFragment fragment, int requestCode, int scope, String shopId, String PID, String pageIndex, int type, boolean isHideNullContent,String tagId) {
        model.loadComments(fragment, requestCode, scope, shopId, PID, pageIndex, type, isHideNullContent,tagId, this);
    }

    @Override
    public void loadOtherComments(BaseRxFragment fragment, int requestCode, List<Integer> commentIds) {
        model.loadOtherComments(fragment, requestCode, commentIds, this);
    }

    @Override
    public void onTagSuccess(ShopCommentTag data) {
        view.onTagSuccess(data);
    }
}
