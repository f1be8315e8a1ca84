/*
 * Declares survey-side requests: submitting one survey answer for a shop comment, and loading a
 * CMS list, a MiniGramCode for a product, a store survey list and banners. Every method takes the
 * activity that bounds the request. loadCmsList reports to a caller's MaybeObserver; the others
 * report to a SurveyView2.
 */
package cn.DorteMex.Activity.evaluation.model;

import android.view.View;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.evaluation.view.SurveyView2;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.cms.CMSListData;

import io.reactivex.MaybeObserver;

public interface SurveyRepository {
    void submitShopSurvey(BaseRxActivity activity, int requestCode, String shopCommentId, int id, int resultId, View v, SurveyView2 view);

    void loadCmsList(BaseRxActivity activity, int requestCode, MaybeObserver<Response<CMSListData>> observer);

    void loadMiniGramCode(BaseRxActivity activity, int requestCode, String productId, SurveyView2 view);

    void loadStoreSurveyList(BaseRxActivity activity, int requestCode, String shopId, SurveyView2 view);

    void loadBannerList(BaseRxActivity activity, int requestCode, SurveyView2 view);
}
