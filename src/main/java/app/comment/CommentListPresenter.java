/*
 * Connects a comment screen to a comment loader. The three request methods pass their arguments
 * unchanged to a RetrofitCommentLoader, with this presenter as the listener, and each listener
 * callback relays its result straight to the view. The loader is built in the constructor and the
 * view is the one passed in. Both are public fields and can be replaced after construction.
 */
package app.comment;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.domain.ShopCommentTag;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreCommentData;

import java.util.List;

import app.comment.loader.CommentLoader;
import app.comment.loader.RetrofitCommentLoader;
import app.store.comment.CommentListView;
import store.comment.StoreCommentListener;
import store.comment.StoreOtherCommentListener;

public class CommentListPresenter implements CommentActions, StoreCommentListener, StoreOtherCommentListener {
    public CommentLoader interactor;
    public CommentListView view;

    public CommentListPresenter(CommentListView commentListView) {
        view = commentListView;
        interactor = new RetrofitCommentLoader();
    }

    @Override
    public void loadComments(BaseRxFragment fragment, int pageIndex, int pageSize, String shopId, String productId, int type) {
        // Nothing is returned here; the loader reports back later through this presenter's
        // listener methods.
        interactor.loadQualityCommentList(fragment, pageIndex, pageSize, shopId, productId, type, this);
    }

    @Override
    public void loadProductTags(BaseRxFragment fragment, int pageIndex, int pageSize, String shopId, String productId, String type) {
        interactor.loadTechnicianStatics(fragment, pageIndex, pageSize, shopId, productId, type, this);
    }

    @Override
    public void submitComment(BaseRxFragment fragment, int pageIndex, int pageSize, String shopId, String productId, String type, String tag, int sort, boolean flag, String extra, boolean refresh) {
        // Passes all eleven arguments, plus this presenter, to the loader's loadCommentList.
        interactor.loadCommentList(fragment, pageIndex, pageSize, shopId, productId, type, tag, sort, flag, extra, refresh, this);
    }

    @Override
    public void onCommentSuccess(StoreCommentData storeCommentData) {
        view.onCommentSuccess(storeCommentData);
    }

    @Override
    public void onFailed(int type) {
        view.onFailed(type);
    }

    @Override
    public void onOtherCommentSuccess(List<StoreComment> list) {
        view.onOtherCommentSuccess(list);
    }

    @Override
    public void onProductTechnicianStatics(ShopCommentTag shopCommentTag) {
        view.onProductTechnicianStatics(shopCommentTag);
    }

    @Override
    public void onQualityCommentSuccess(List<StoreComment> list) {
        view.onQualityCommentSuccess(list);
    }

    /**
     * Passes the type through unchanged, as onFailed does, so the view can tell the calls apart.
     */
    @Override
    public void onStart(int type) {
        view.onStart(type);
    }
}
