/*
 * Connects an EvaluateListView to an EvaluateModelImpl for the comment list. loadEvaluateList asks
 * the model for the order's comments with this presenter as listener. The onStart,
 * onSelectOrderComments and onFailed callbacks are relayed to the view unchanged. The other
 * EvaluateListener callbacks are left empty, so any such event is dropped.
 */
package cn.DorteMex.Activity.evaluation.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectProductCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SubmitEvaluationResponseInfo;
import cn.DorteMex.Activity.evaluation.listener.EvaluateListener;
import cn.DorteMex.Activity.evaluation.model.EvaluateModel;
import cn.DorteMex.Activity.evaluation.model.EvaluateModelImpl;
import cn.DorteMex.Activity.evaluation.view.EvaluateListView;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.ShopAdditionCommentLabelBean;

/**
 * @explain：负责处理Model、View数据交互
 */
public class EvaluateListPresenterImpl implements EvaluateListPresenter, EvaluateListener {

    private EvaluateListView        view;
    private EvaluateModel model;

    public EvaluateListPresenterImpl(EvaluateListView view) {
        this.view = view;
        // The model is created here rather than passed in, so each presenter owns its own
        // EvaluateModelImpl.
        model = new EvaluateModelImpl();
    }

    @Override
    public void loadEvaluateList(BaseRxActivity activity, int tag, String orderId) {
        // Passing this makes the presenter the listener for the request; the caller's tag goes
        // along unchanged.
        model.selectOrderComments(activity, tag, orderId, this);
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
    public void onFailed(int tag) {
        view.onFailed(tag);
    }

    /**
     * Left empty: the only request this presenter makes is selectOrderComments.
     */
    @Override
    public void onSelectShopComments(SelectShopCommentsModelData data) {

    }

    @Override
    public void onSelectProductComments(SelectProductCommentsModelData data) {

    }

    @Override
    public void onSubmitComments(SubmitEvaluationResponseInfo responseInfo) {

    }

    @Override
    public void onAdditionCommentLabels(ShopAdditionCommentLabelBean shopAdditionCommentLabel) {

    }

    @Override
    public void onSubmitTechnicianComments(BaseBean baseBean) {

    }
}
