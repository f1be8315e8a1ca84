/*
 * View contract for the survey screen, called by SurveyPresenter. It receives banners from a
 * banner list or a CMS list, store survey responses, a mini-program code, the submitted survey's
 * View and order comment data. onStart and onFailed, which SurveyPresenter also calls, come from
 * LoadCallback.
 */
package cn.DorteMex.Activity.evaluation.view;

import android.view.View;

import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.stores.base.load.LoadCallback;
import cn.DorteMex.domain.CommentSuccessBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.StoreSurvey;
import cn.DorteMex.domain.cms.CMSListData;

import java.util.List;

/**
 * onBannerList may receive null when the presenter got no BannerList, whereas onBannerListFromCms
 * is only called with a non-empty list.
 */
public interface EvaluationCallback extends LoadCallback {
    /**
     * 查询轮播banner图
     *
     * @param banners
     */
    void onBannerList(List<BannerBean> banners);

    /**
     * 从CMS接口查询轮播banner图
     *
     * @param banners
     */
    void onBannerListFromCms(List<CMSListData.CmsListItemData> banners);

    /**
     * 获取店铺问卷调查列表数据
     *
     * @param surveyResponse
     */
    void onStoreSurvey(Response<List<StoreSurvey>> surveyResponse);

    /**
     * 获取小程序码
     *
     * @param model
     */
    void onMiniGramCode(CommentSuccessBean model);

    /**
     * 提交问卷调查
     *
     * @param v
     */
    void onSubmitSurvey(View v);

    /**
     * 查询订单评论数据
     *
     * @param selectOrderCommentsModel
     */
    void onSelectOrderComments(SelectOrderCommentsModelData selectOrderCommentsModel);
}
