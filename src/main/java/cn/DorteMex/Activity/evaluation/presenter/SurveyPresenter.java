/*
 * Presenter for the survey screen that pulls from two repositories and reports to an
 * EvaluationCallback. Banners, the mini-program code, store surveys and survey submission go
 * through a SurveyRepository. Order comments go through a CommentRepository. For most requests the
 * presenter passes itself as the listener and relays each result to the view. loadBanners is the
 * exception: it uses an inline observer and checks the CMS response itself before calling the
 * view.
 */
package cn.DorteMex.Activity.evaluation.presenter;

import android.view.View;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectProductCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopNewCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SubmitEvaluationResponseInfo;
import cn.DorteMex.Activity.evaluation.listener.CommentListView;
import cn.DorteMex.Activity.evaluation.listener.SurveyView2;
import cn.DorteMex.Activity.evaluation.model.CommentRepository;
import cn.DorteMex.Activity.evaluation.model.CommentRepositoryImpl;
import cn.DorteMex.Activity.evaluation.model.SurveyRepository;
import cn.DorteMex.Activity.evaluation.model.SurveyRepositoryImpl;
import cn.DorteMex.Activity.evaluation.view.EvaluationCallback;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.CommentSuccessBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.ShopAdditionCommentLabelBean;
import cn.DorteMex.domain.StoreSurvey;
import cn.DorteMex.domain.cms.CMSListData;

import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;

public class SurveyPresenter implements SurveyLoader, SurveyView2, CommentListView {
    /**
     * Despite its name, this repository handles every request except order comments, including
     * surveys and the mini-program code.
     */
    private SurveyRepository bannerModel;
    /**
     * Only loadOrderComments uses this repository.
     */
    private CommentRepository commentModel;
    private EvaluationCallback view;

    public SurveyPresenter(EvaluationCallback view) {
        this.view = view;
        this.bannerModel = new SurveyRepositoryImpl();
        this.commentModel = new CommentRepositoryImpl();
    }

    @Override
    public void loadOrderComments(BaseRxActivity activity, int requestCode, String shopId) {
        // The argument named shopId is sent as the order identifier for selectOrderComments.
        commentModel.selectOrderComments(activity, requestCode, shopId, this);
    }

    @Override
    public void loadBanners(BaseRxActivity activity, int requestCode) {
        // The observer is built with a null argument, and its onResponse decides the outcome from
        // the response content alone; the success flag is not read.
        bannerModel.loadCmsList(activity, requestCode, new BaseMaybeObserver<Response<CMSListData>>(null) {
            @Override
            protected void onResponse(boolean success, Response<CMSListData> response) {
                // Returns silently if there is no view, so neither a banner result nor a failure
                // is reported.
                if (view == null) return;

                // All four checks must pass before banners are shown. For example, a response
                // whose CMS list is empty (size 0) goes to onFailed with the same requestCode, as
                // does a null response or null data.
                if (response != null && response.getData() != null && response.getData().getCmsList() != null
                        && response.getData().getCmsList().size() > 0) {
                    view.onBannerListFromCms(response.getData().getCmsList());
                } else {
                    view.onFailed(requestCode);
                }
            }
        });
    }

    @Override
    public void loadMiniGramCode(BaseRxActivity activity, int requestCode, String surveyId) {
        bannerModel.loadMiniGramCode(activity, requestCode, surveyId, this);
    }

    @Override
    public void loadBannerList(BaseRxActivity activity, int requestCode) {
        bannerModel.loadBannerList(activity, requestCode, this);
    }

    @Override
    public void loadStoreSurvey(BaseRxActivity activity, int requestCode, String orderId) {
        bannerModel.loadStoreSurveyList(activity, requestCode, orderId, this);
    }

    @Override
    public void submitSurvey(BaseRxActivity activity, int requestCode, String orderId, int groupPosition, int childPosition, View v) {
        // The View v goes into the repository call and returns in onSubmitSurvey, so the view can
        // tell which control started the submission.
        bannerModel.submitShopSurvey(activity, requestCode, orderId, groupPosition, childPosition, v, this);
    }

    @Override
    public void onBannerList(BannerList model) {
        // A null BannerList still calls the view, with a null list, so onBannerList must handle
        // null as well as a list.
        if (model != null) {
            view.onBannerList(model.getBanners());
        } else {
            view.onBannerList(null);
        }
    }

    /**
     * This and the other empty callbacks drop results that EvaluationCallback has no method for.
     */
    @Override
    public void onAdditionCommentLabels(ShopAdditionCommentLabelBean model) {

    }

    @Override
    public void onFailed(int requestCode) {
        view.onFailed(requestCode);
    }

    @Override
    public void onMiniGramCode(CommentSuccessBean model) {
        view.onMiniGramCode(model);
    }

    @Override
    public void onSelectOrderComments(SelectOrderCommentsModelData selectShopCommentsModel) {
        view.onSelectOrderComments(selectShopCommentsModel);
    }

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
    public void onStart(int requestCode) {
        view.onStart(requestCode);
    }

    @Override
    public void onStoreSurvey(Response<List<StoreSurvey>> surveyResponse) {
        // The whole Response wrapper is forwarded, so the view handles its status and data itself.
        view.onStoreSurvey(surveyResponse);
    }

    @Override
    public void onSubmitComments(SubmitEvaluationResponseInfo model) {

    }

    @Override
    public void onSubmitSurvey(View v) {
        view.onSubmitSurvey(v);
    }

    @Override
    public void onSubmitTechnicianComments(BaseBean model) {

    }
}
