/*
 * Result callbacks for survey screens: a Response of StoreSurvey items, a View on survey submit, a
 * BannerList, and a CommentSuccessBean for the MiniGramCode result.
 */
package cn.DorteMex.Activity.evaluation.view2;

import android.view.View;

import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.stores.base.view.StoreBaseDataView;
import cn.DorteMex.domain.CommentSuccessBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.StoreSurvey;

import java.util.List;

public interface SurveyView2 extends StoreBaseDataView {

    void onStoreSurvey(Response<List<StoreSurvey>> response);

    void onSubmitSurvey(View view);

    void onBannerList(BannerList bannerList);

    void onMiniGramCode(CommentSuccessBean response);
}
