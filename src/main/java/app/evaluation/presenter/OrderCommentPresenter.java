/*
 * Connects an order-comment screen to a comment repository. loadSelectComments hands the request
 * to the CommentRepositoryImpl built in the constructor and passes this object as the callback.
 * The onStart, onFailed and onSelectOrderComments callbacks relay straight to the view given at
 * construction, while the other CommentCallback methods do nothing here.
 */
package app.evaluation.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectProductCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopNewCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SubmitEvaluationResponseInfo;
import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.EvaluateDetailInfoBean;
import cn.DorteMex.Activity.evaluation.view.OrderCommentSelectListener;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.ShopAdditionCommentLabelBean;

import app.order.comment.CommentCallback;
import comment.CommentRepository;
import comment.CommentRepositoryImpl;

public class OrderCommentPresenter implements OrderCommentCallback, CommentCallback {
    /**
     * Target of the relayed callbacks, set by the constructor; if it is null, each relay throws
     * NullPointerException.
     */
    public OrderCommentSelectListener view;

    @Override
    public void showOrderComments(SelectOrderCommentsModelData selectOrderCommentsModelData) {

    }

    @Override
    public void showProductComments(SelectProductCommentsModelData selectProductCommentsModelData) {

    }

    @Override
    public void showSubmitResult(SubmitEvaluationResponseInfo evaluationResponseInfo) {

    }

    @Override
    public void showBaseResult(BaseBean baseBean) {

    }

    @Override
    public void showShopComments(SelectShopCommentsModelData selectShopCommentsModelData) {

    }

    @Override
    public void showShopNewComments(SelectShopNewCommentsModelData selectShopCommentsModelData) {

    }

    @Override
    public void showShopAdditionLabels(ShopAdditionCommentLabelBean shopAdditionCommentLabelBean) {

    }

    /**
     * Repository that performs the load; each instance gets its own CommentRepositoryImpl, created
     * in the constructor.
     */
    public CommentRepository presenter;

    /**
     * The view is stored first so that it is in place before any repository callback can relay to
     * it.
     */
    public OrderCommentPresenter(OrderCommentSelectListener selectListener) {
        this.view = selectListener;
        presenter = new CommentRepositoryImpl();
    }

    @Override
    public void onStart(int order) {
        view.onStart(order);
    }

    @Override
    public void onFailed(int order) {
        view.onFailed(order);
    }

    @Override
    public void loadSelectComments(BaseRxActivity activity, int offset, String pid) {
        // The offset and pid pass through untouched; results come back through this object's
        // CommentCallback methods, not a return value.
        presenter.getSelectOrderComments(activity, offset, pid, this);
    }

    @Override
    public void onSelectOrderComments(EvaluateDetailInfoBean detailBean) {
        // Hands the loaded detail bean to the view unchanged.
        view.onSelectOrderComments(detailBean);
    }
}
