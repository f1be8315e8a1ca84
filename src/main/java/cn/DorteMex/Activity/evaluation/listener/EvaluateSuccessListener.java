package cn.DorteMex.Activity.evaluation.listener;

import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.stores.base.listener.OnResponseListener;
import cn.DorteMex.domain.CommentSuccessBean;
import cn.DorteMex.domain.StoreSalesInfoData;

/**
 * Callbacks for the page shown after an evaluation is submitted.
 */
public interface EvaluateSuccessListener extends OnResponseListener {
    /**
     * 获取banner
     * @param info
     */
    void onBannerList(BannerList info);

    /**
     * 获取小程序码
     * @param info
     */
    void onMiniGramCode(CommentSuccessBean info);

    /**
     * 获取店主销售
     * @param info
     */
    void onStoreSalesInfo(StoreSalesInfoData info);

    /**
     * Reports only whether submitting store sales info succeeded.
     */
    void onSubmitStoreSales(boolean isSuccess);

    void onSubmitSurvey();

    /**
     * Marks a listener parameter whose callbacks carry the request tag passed with it.
     */
    @interface EvaluateSuccessTag {
    }
}
