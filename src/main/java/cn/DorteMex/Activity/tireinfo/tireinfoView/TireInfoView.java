/*
 * Declares the callbacks through which tire-related data requests hand their results back to a
 * view. Nearly every success callback receives the raw Response, which leaves parsing to the
 * implementer.
 */
package cn.DorteMex.Activity.tireinfo.tireinfoView;

import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.dortemex.baseutility.bean.Response;

import java.util.List;

public interface TireInfoView {
    void tireVedioSuccess(Response response);

    void tireFlagShipSuccess(Response response);

    void tirePromotionDataSuccess(Response response);

    void tireCouponDataSuccess(Response response);

    void tireVehiclesSuccess(Response response);

    void tireTagSuccess(Response response);

    void tirePatternSuccess(Response response);

    void tireTopNCommentsSuccess(Response response);

    void tireCommentSuccess(Response response);

    /**
     * Only the comment request and the adapter-status request have a failure callback, and neither
     * failure callback is given any error detail.
     */
    void tireCommentFailed();

    void tireCommentStatisticSuccess(Response response);

    void tireRecommendSuccess(Response response);

    void tireInfoDetailViewSuccess(Response response);

    void tireIsCollect(Response response);

    void tireInsertProductBrowseRecord(Response response);

    void tireGiftsSuccess(Response response);

    void tireOneCouponSuccess(Response response);

    void tireProductAdWordInfo(Response response);

    void tireRadarMapSuccess(Response response);

    void tireAdapterStatusSuccess(Response response);

    void tireAdapterStatusFailed();

    void tireShopForProductDetail(Response response);

    /**
     * Unlike the others, this callback gets an already-parsed list of topics instead of a
     * Response.
     */
    void tireBBSProductQAList(List<TopicDetailInfo> list);

    void tireGodCouponIdSuccess(Response response);
}
