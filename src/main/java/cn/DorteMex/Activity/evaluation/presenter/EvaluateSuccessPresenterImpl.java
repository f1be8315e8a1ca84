/*
 * Connects an EvaluateSuccessView to two models. EvaluateSuccessModelImpl serves the store sales,
 * mini-gram code, banner, store score and survey requests, while EvaluateModelImpl serves only the
 * order comment load. The presenter is the listener for both, so one onStart and one onFailed
 * handle requests from either model, and the view must distinguish them by tag. Each success
 * callback is relayed to the view, with banners unwrapped first. EvaluateListener callbacks for
 * results this presenter never asks for have empty bodies.
 */
package cn.DorteMex.Activity.evaluation.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectProductCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SubmitEvaluationResponseInfo;
import cn.DorteMex.Activity.evaluation.listener.EvaluateListener;
import cn.DorteMex.Activity.evaluation.listener.EvaluateSuccessListener;
import cn.DorteMex.Activity.evaluation.model.EvaluateModel;
import cn.DorteMex.Activity.evaluation.model.EvaluateModelImpl;
import cn.DorteMex.Activity.evaluation.model.EvaluateSuccessModel;
import cn.DorteMex.Activity.evaluation.model.EvaluateSuccessModelImpl;
import cn.DorteMex.Activity.evaluation.view.EvaluateSuccessView;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.CommentSuccessBean;
import cn.DorteMex.domain.ShopAdditionCommentLabelBean;
import cn.DorteMex.domain.StoreSalesInfoData;

/**
 * @explain：负责处理Model、View数据交互
 */
public class EvaluateSuccessPresenterImpl implements EvaluateSuccessPresenter, EvaluateSuccessListener, EvaluateListener {

    private EvaluateSuccessView view;
    private EvaluateSuccessModel model;

    /**
     * Second model, used only by loadOrderComments.
     */
    private EvaluateModel evaluateModel;

    public EvaluateSuccessPresenterImpl(EvaluateSuccessView view) {
        this.view = view;
        model = new EvaluateSuccessModelImpl();
        evaluateModel = new EvaluateModelImpl();
    }

    @Override
    public void loadOrderComments(BaseRxActivity activity, int tag, String oId) {
        // Goes to the EvaluateModel, not the success model, with this presenter as listener.
        evaluateModel.selectOrderComments(activity, tag,oId, this);
    }

    @Override
    public void loadStoreSalesInfo(BaseRxActivity activity, int tag, String orderId) {
        model.getStoreSalesInfo2(activity, tag, orderId,this);
    }

    @Override
    public void loadMiniGramCode(BaseRxActivity activity, int tag, String pId) {
        model.getMiniGramCode(activity, tag, pId,this);
    }

    /**
     * Implements onStart for both listener interfaces, so it serves requests from either model.
     */
    @Override
    public void onStart(int tag) {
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
     * Left empty, so such an event is dropped; the only EvaluateModel request here is
     * selectOrderComments.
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

    @Override
    public void onMiniGramCode(CommentSuccessBean successBean) {
        view.onMiniGramCode(successBean);
    }

    @Override
    public void onStoreSalesInfo(StoreSalesInfoData data) {
        view.onStoreSalesInfo(data);
    }

    @Override
    public void submitStoreSales(BaseRxActivity activity, int tag, String shopCommentId, int score,boolean isRedPocket) {
        // isRedPocket becomes the model's mask flag and is echoed back through onSubmitStoreSales.
        model.submitStoreSales2(activity,tag, shopCommentId, score, isRedPocket, this);
    }

    @Override
    public void submitSurvey(BaseRxActivity activity, int tag, String shopCommentId, String questionId, String itemIds, String feedback) {
        model.submitSurvey(activity, tag, shopCommentId, questionId, itemIds, feedback, this);
    }

    @Override
    public void onSubmitSurvey() {
        view.onSubmitSurvey();
    }

    @Override
    public void onSubmitStoreSales(boolean isRedPocket) {
        // The flag is the one given to submitStoreSales, which lets the view react to the kind of
        // score that was saved.
        view.onSubmitStoreSales(isRedPocket);
    }

    @Override
    public void loadBannerList(BaseRxActivity activity, int tag) {
        model.loadBanners(activity, tag, this);
    }

    @Override
    public void onBannerList(BannerList bannerList) {
        // The model forwards a successful BannerList without a null check. A null one becomes
        // view.onBannerList(null) rather than being dereferenced, so the view must accept a null
        // list.
        if(bannerList !=null ){
            view.onBannerList(bannerList.getBanners());
        }else{
            view.onBannerList(null);
        }
    }
}
