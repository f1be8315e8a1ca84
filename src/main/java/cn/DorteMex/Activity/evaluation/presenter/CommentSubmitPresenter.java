/*
 * Presenter for the comment screens: each load or submit call is handed to a CommentRepository,
 * and each result callback is passed straight on to the CommentsCallback view. The class stands on
 * both sides of the repository. As a CommentSubmitter it starts requests, passing itself as the
 * listener. As a CommentListView it receives the results and forwards them unchanged, with no
 * filtering or null checks. The requestCode given to a request goes to the repository as is, so
 * the view can tell which request onStart or onFailed refers to.
 */
package cn.DorteMex.Activity.evaluation.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectProductCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopNewCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SubmitEvaluationResponseInfo;
import cn.DorteMex.Activity.evaluation.listener.CommentListView;
import cn.DorteMex.Activity.evaluation.model.CommentRepository;
import cn.DorteMex.Activity.evaluation.model.CommentRepositoryImpl;
import cn.DorteMex.Activity.evaluation.view.CommentsCallback;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.ShopAdditionCommentLabelBean;
import cn.DorteMex.domain.comment.SubmitProductOrderCommentReg;
import cn.DorteMex.domain.comment.SubmitShopCommentReq;

/**
 * The class is both the request entry point for the view and the listener the repository reports
 * to, so the view never touches the repository directly.
 */
public class CommentSubmitPresenter implements CommentSubmitter, CommentListView {
    /**
     * Each presenter builds its own CommentRepositoryImpl in the constructor, so repository state
     * is not shared between presenters.
     */
    private CommentRepository model;
    /**
     * No callback checks this for null before calling it, so the constructor argument must be
     * non-null or the first result throws.
     */
    private CommentsCallback view;

    public CommentSubmitPresenter(CommentsCallback view) {
        this.view = view;
        this.model = new CommentRepositoryImpl();
    }

    @Override
    public void loadOrderComments(BaseRxActivity activity, int requestCode, String orderId) {
        // Passing this as the listener means any result the repository reports arrives in this
        // class's onSelectOrderComments, onStart or onFailed, which then relay it to the view.
        model.selectOrderComments(activity, requestCode, orderId, this);
    }

    @Override
    public void loadShopComments(BaseRxActivity activity, int requestCode, String CommentsJson, String shopId) {
        model.selectShopComments(activity, requestCode, CommentsJson, shopId, this);
    }

    @Override
    public void loadProductComments(BaseRxActivity activity, int requestCode, String productId) {
        model.selectProductComments(activity, requestCode, productId, this);
    }

    @Override
    public void submitProductOrderComment(BaseRxActivity activity, int requestCode, SubmitProductOrderCommentReg product) {
        model.submitProductComment(activity, requestCode, product, this);
    }

    @Override
    public void loadAdditionCommentLabels(BaseRxActivity activity, int requestCode) {
        model.loadAdditionCommentLabels(activity, requestCode, this);
    }

    @Override
    public void loadShopNewComments(BaseRxActivity activity, int requestCode, String orderId) {
        model.selectShopNewComments(activity, requestCode, orderId, this);
    }

    @Override
    public void submitShopComment(BaseRxActivity activity, int requestCode, SubmitShopCommentReq shopComment) {
        // Shop comments are submitted through the repository's submitShopComment2 method, not a
        // method named submitShopComment.
        model.submitShopComment2(activity, requestCode, shopComment, this);
    }

    /**
     * The parameter named model hides the repository field of the same name, so inside this method
     * model means the label bean.
     */
    @Override
    public void onAdditionCommentLabels(ShopAdditionCommentLabelBean model) {
        view.onAdditionCommentLabels(model);
    }

    @Override
    public void onFailed(int requestCode) {
        // Only the requestCode reaches the view, with no error detail, so the view must decide
        // from the code alone which request failed.
        view.onFailed(requestCode);
    }

    @Override
    public void onSelectOrderComments(SelectOrderCommentsModelData selectOrderCommentsModel) {
        view.onSelectOrderComments(selectOrderCommentsModel);
    }

    @Override
    public void onSelectProductComments(SelectProductCommentsModelData selectProductCommentsModel) {
        view.onSelectProductComments(selectProductCommentsModel);
    }

    @Override
    public void onSelectShopComments(SelectShopCommentsModelData selectShopCommentsModel) {
        view.onSelectShopComments(selectShopCommentsModel);
    }

    @Override
    public void onSelectShopNewComments(SelectShopNewCommentsModelData selectShopCommentsModel) {
        view.onSelectShopNewComments(selectShopCommentsModel);
    }

    @Override
    public void onStart(int requestCode) {
        view.onStart(requestCode);
    }

    /**
     * The model parameter shadows the repository field here too; the submission response goes to
     * the view unchanged.
     */
    @Override
    public void onSubmitComments(SubmitEvaluationResponseInfo model) {
        view.onSubmitComments(model);
    }

    /**
     * Technician comment results arrive as a plain BaseBean and are forwarded as is.
     */
    @Override
    public void onSubmitTechnicianComments(BaseBean model) {
        view.onSubmitTechnicianComments(model);
    }
}
