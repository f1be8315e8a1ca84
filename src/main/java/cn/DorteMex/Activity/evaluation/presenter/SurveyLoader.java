/*
 * Request contract for the survey screen: order comments, banners from two sources, a mini-program
 * code, the store survey and survey submission.
 */
package cn.DorteMex.Activity.evaluation.presenter;

import android.view.View;

import cn.DorteMex.Activity.Base.BaseRxActivity;

public interface SurveyLoader {
    void loadOrderComments(BaseRxActivity fragment, int requestCode, String orderId);

    void loadBanners(BaseRxActivity fragment, int requestCode);

    void loadMiniGramCode(BaseRxActivity activity, int requestCode, String surveyId);

    void loadBannerList(BaseRxActivity activity, int requestCode);

    void loadStoreSurvey(BaseRxActivity fragment, int requestCode, String orderId);

    /**
     * The group and child positions and the View are passed on with the request; SurveyPresenter
     * hands the same View back through onSubmitSurvey.
     */
    void submitSurvey(BaseRxActivity fragment, int requestCode, String orderId, int groupPosition, int childPosition, View v);
}
