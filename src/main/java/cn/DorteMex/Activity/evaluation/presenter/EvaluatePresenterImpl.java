/*
 * Relays between an EvaluateView and an EvaluateModelImpl for writing comments. Each load or
 * submit method makes one model call with this presenter as the listener. Each listener callback
 * forwards its argument to the view method of the same name without change. Several public names
 * differ from the model calls they make, so trace by the call rather than the name. No state is
 * held besides the two fields.
 */
package cn.DorteMex.Activity.evaluation.presenter;

import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopNewCommentsModelData;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectProductCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SubmitEvaluationResponseInfo;
import cn.DorteMex.Activity.evaluation.listener.EvaluateListener;
import cn.DorteMex.Activity.evaluation.model.EvaluateModel;
import cn.DorteMex.Activity.evaluation.model.EvaluateModelImpl;
import cn.DorteMex.Activity.evaluation.view.EvaluateView;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.ShopAdditionCommentLabelBean;
import cn.DorteMex.domain.comment.SubmitProductOrderCommentReg;
import cn.DorteMex.domain.comment.SubmitShopCommentReq;

/**
 * @explain：负责处理Model、View数据交互
 */
public class EvaluatePresenterImpl implements EvaluatePresenter, EvaluateListener {

    private EvaluateView view;
    private EvaluateModel model;

    /**
     * Both fields are set once here and never replaced; the presenter builds its own model.
     */
    public EvaluatePresenterImpl(EvaluateView view) {
        this.view = view;
        model = new EvaluateModelImpl();
    }

    @Override
    public void loadProductComments(BaseRxActivity activity, int tag, String oId, String shopId) {
        // Despite its name, this asks the model for shop comments: oId and shopId go to
        // selectShopComments.
        model.selectShopComments(activity, tag, oId, shopId, this);
    }

    @Override
    public void loadAdditionLabels(BaseRxActivity activity, int tag, String key) {
        // Despite its name, key goes to selectProductComments; the label request is made by
        // loadComments instead.
        model.selectProductComments(activity, tag, key, this);
    }

    @Override
    public void onAdditionCommentLabels(ShopAdditionCommentLabelBean shopAdditionCommentLabel) {
        view.onAdditionCommentLabels(shopAdditionCommentLabel);
    }

    @Override
    public void onSelectShopComments(SelectShopCommentsModelData data) {
        view.onSelectShopComments(data);
    }



    @Override
    public void onSubmitTechnicianComments(BaseBean baseBean) {
        view.onSubmitTechnicianComments(baseBean);
    }

    @Override
    public void onStart(@EvaluateTag int tag) {
        view.onStart(tag);
    }

    @Override
    public void onSelectOrderComments(SelectOrderCommentsModelData comments) {
        view.onSelectOrderComments(comments);
    }

    @Override
    public void onSelectProductComments(SelectProductCommentsModelData data) {
        view.onSelectProductComments(data);
    }

    @Override
    public void onSubmitComments(SubmitEvaluationResponseInfo responseInfo) {
        view.onSubmitComments(responseInfo);
    }

    /**
     * Shared by every request, so the view gets only the tag and must tell requests apart by it.
     */
    @Override
    public void onFailed(int tag) {
        view.onFailed(tag);
    }

    @Override
    public void loadShopComments(BaseRxActivity activity, int tag, String oId) {
        // The new-form shop comment request, sent with the order id only.
        model.selectShopNewComments(activity, tag, oId, this);
    }

    @Override
    public void onSelectShopNewComments(SelectShopNewCommentsModelData data) {
        view.onSelectShopNewComments(data);
    }

    @Override
    public void loadOrderComments(BaseRxActivity activity, int tag, String oId) {
        model.selectOrderComments(activity, tag, oId, this);
    }

    @Override
    public void submitShopComment(BaseRxActivity activity, int tag, SubmitShopCommentReq submitShopCommentReq) {
        // Uses the model's submitShopComment2 variant, passing the request object through
        // unchanged.
        model.submitShopComment2(activity, tag, submitShopCommentReq, this);
    }

    @Override
    public void submitProductComment(BaseRxActivity activity, int tag, SubmitProductOrderCommentReg submitProductOrderCommentReg) {
        model.submitProductComment(activity, tag, submitProductOrderCommentReg, this);
    }

    @Override
    public void submitProductEvaluation(BaseRxActivity activity, int tag, String technicianID, String commentScorePercent, String content, String tags, String oId) {
        // Arguments are passed through in the same order to submitTechnicianComment.
        model.submitTechnicianComment(activity, tag, technicianID, commentScorePercent, content, tags, oId, this);
    }

    @Override
    public void loadComments(BaseRxActivity activity, final int tag) {
        // Requests the addition comment labels via getAdditionCommentLabels; only the tag is sent.
        model.getAdditionCommentLabels(activity, tag, this);
    }
}
