package cn.DorteMex.Activity.tireinfo.view;

import cn.DorteMex.Activity.forum.model.ProductQa;
import cn.DorteMex.domain.tireInfo.CommentStatisticData;
import cn.DorteMex.domain.tireInfo.TirePatternEvaluateData;
import cn.dortemex.baseutility.bean.Response;

import java.util.List;

/**
 * Callbacks of the tire product pages (the comment tabs) that presenter.TireInfoPresenter serves
 * as its info view, one per request. The raw responses arrive as they came (ResponseBean is a
 * Response); the comment statistic and the product Q&A list arrive parsed.
 */
public interface TireInfoView {

    void tireVedioSuccess(Response result);

    void tireFlagShipSuccess(Response result);

    void tirePromotionDataSuccess(Response result);

    void tireCouponDataSuccess(Response result);

    void tireVehiclesSuccess(Response result);

    void tireTagSuccess(Response result);

    void tirePatternSuccess(Response result);

    void tirePatternSuccess(TirePatternEvaluateData tirePatternEvaluateData);

    void tireTopNCommentsSuccess(Response result);

    /** One page of the product's comments. */
    void tireCommentSuccess(Response result);

    /** The comment request failed, so the view can end its loading state. */
    void tireCommentFailed();

    void tireCommentStatisticSuccess(CommentStatisticData data);

    void tireRecommendSuccess(Response result);

    void tireInfoDetailViewSuccess(Response result);

    void tireIsCollect(Response result);

    void tireInsertProductBrowseRecord(Response result);

    void tireGiftsSuccess(Response result);

    void tireOneCouponSuccess(Response result);

    void tireProductAdWordInfo(Response result);

    void tireRadarMapSuccess(Response result);

    void tireShopForProductDetail(Response result);

    void tireBBSProductQAList(List<ProductQa> list);

    void tireGodCouponIdSuccess(Response result);
}
