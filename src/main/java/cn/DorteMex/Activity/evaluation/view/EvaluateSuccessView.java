/*
 * Callback contract for the screen shown after an evaluation is submitted. Beyond the base store
 * view, each method delivers one result to the implementing screen: banners from a list or from
 * the CMS, store sales info and its submit outcome, a mini-program code, order comments, and the
 * store survey with its submit acknowledgement.
 */
package cn.DorteMex.Activity.evaluation.view;

import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.stores.base.view.StoreBaseDataView;
import cn.DorteMex.domain.CommentSuccessBean;
import cn.DorteMex.domain.QuestionnaireModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.StoreSalesInfoData;
import cn.DorteMex.domain.cms.CMSListData;

import java.util.List;

public interface EvaluateSuccessView extends StoreBaseDataView {

    void onBannerList(List<BannerBean> data);

    void onStoreSalesInfo(StoreSalesInfoData data);

    /**
     * Carries only whether the store-sales submission succeeded, not a response body.
     */
    void onSubmitStoreSales(boolean data);

    void onMiniGramCode(CommentSuccessBean data);

    /**
     * Uses the same order-comment model that the list and evaluate views receive.
     */
    void onSelectOrderComments(SelectOrderCommentsModelData data);

    /**
     * Banner modules delivered by the CMS instead of the banner list.
     */
    void onBannerListFromCms(List<CMSListData.CmsListItemData> data);

    /**
     * The store's survey questions.
     */
    void onStoreSurvey(Response<List<QuestionnaireModel>> response);

    /**
     * A survey answer was accepted.
     */
    void onSubmitSurvey();

}
