/*
 * Slimmer presenter that only loads an order's comments and reports them to an
 * OrderCommentsCallback. It starts the request through a CommentRepository with itself as the
 * listener. Of the CommentListView callbacks it receives, it passes on only onStart, onFailed and
 * onSelectOrderComments to the view. The other results are accepted and dropped.
 */
package cn.DorteMex.Activity.evaluation.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectProductCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopNewCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SubmitEvaluationResponseInfo;
import cn.DorteMex.Activity.evaluation.view2.CommentListView;
import cn.DorteMex.Activity.evaluation.model.CommentRepository;
import cn.DorteMex.Activity.evaluation.model.CommentRepositoryImpl;
import cn.DorteMex.Activity.evaluation.view.OrderCommentsCallback;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.ShopAdditionCommentLabelBean;

/**
 * This class implements the CommentListView from the view2 package, not the listener package used
 * by the other presenters.
 */
public class OrderCommentsPresenter implements EvaluationLoader, CommentListView {
    private CommentRepository model;
    private OrderCommentsCallback view;

    public OrderCommentsPresenter(OrderCommentsCallback view) {
        this.view = view;
        this.model = new CommentRepositoryImpl();
    }

    @Override
    public void loadComments(BaseRxActivity activity, int requestCode, String orderId) {
        // The orderId and requestCode go to the repository untouched; results come back through
        // this object's callbacks.
        model.selectOrderComments(activity, requestCode, orderId, this);
    }

    /**
     * The result callbacks from here through onSubmitTechnicianComments are empty because
     * OrderCommentsCallback has no matching methods, so these results never reach the view.
     */
    @Override
    public void onSelectProductComments(SelectProductCommentsModelData selectProductCommentsModel) {

    }

    @Override
    public void onSelectShopComments(SelectShopCommentsModelData selectShopCommentsModel) {

    }

    @Override
    public void onSelectShopNewComments(SelectShopNewCommentsModelData selectShopCommentsModel) {

    }

    @Override
    public void onAdditionCommentLabels(ShopAdditionCommentLabelBean model) {

    }

    @Override
    public void onSubmitComments(SubmitEvaluationResponseInfo model) {

    }

    @Override
    public void onSubmitTechnicianComments(BaseBean model) {

    }

    @Override
    public void onFailed(int requestCode) {
        // Failures reach the view with only the request code, so the view must decide what to show
        // from that value.
        view.onFailed(requestCode);
    }

    @Override
    public void onSelectOrderComments(SelectOrderCommentsModelData selectOrderCommentsModel) {
        view.onSelectOrderComments(selectOrderCommentsModel);
    }

    @Override
    public void onStart(int requestCode) {
        view.onStart(requestCode);
    }
}
