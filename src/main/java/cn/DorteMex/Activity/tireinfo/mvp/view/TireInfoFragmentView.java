package cn.DorteMex.Activity.tireinfo.mvp.view;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.Discount;
import cn.DorteMex.Activity.TirChoose.mvp.view.ITireBaseView;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.tireInfo.FlagshopBrandData;
import cn.DorteMex.domain.tireInfo.GodCouponIdData;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.domain.tireInfo.ProductDefaultShopData;
import cn.DorteMex.domain.tireInfo.ProductTagData;
import cn.DorteMex.domain.tireInfo.RecommendTireData;
import cn.DorteMex.domain.tireInfo.TireAdapterStatusData;
import cn.DorteMex.domain.tireInfo.TireCommentData;
import cn.DorteMex.domain.tireInfo.TireDefaultShopData;
import cn.DorteMex.domain.tireInfo.TireDetailData;
import cn.DorteMex.domain.tireInfo.TireGiftsData;
import cn.DorteMex.domain.tireInfo.TireProductTagData;
import cn.DorteMex.domain.tireInfo.TirePromotionData;
import cn.DorteMex.domain.tireInfo.TireRecommendConfigData;
import cn.DorteMex.domain.tireList.DeliveredPriceTabData;
import cn.DorteMex.domain.tireList.TireDeliveredPriceData;

import java.util.List;

/**
 * View of the tire detail fragment that TireInfoFragmentPresenterImpl answers, one callback per
 * request (null data when a request failed, where the presenter says so); the names are the ones
 * the fragment (TireInfoNewFragment) implements.
 */
public interface TireInfoFragmentView extends ITireBaseView {

    void onProductTagLoaded(ProductTagData data);

    void onTirePromotionLoaded(TirePromotionData data);

    void tireOneCouponSuccess(BaseBean response);

    void onFlagshopBrandLoaded(FlagshopBrandData data);

    void onTireDetailLoaded(TireDetailData data);

    /**
     * A request that brings no data finished (the detail request failed).
     */
    void onRequestFinished();

    void onGodCouponIdLoaded(GodCouponIdData data);

    void onDeliveredPriceTabLoaded(DeliveredPriceTabData data);

    void onRecommendTireLoaded(RecommendTireData data);

    void onTireProductTagLoaded(TireProductTagData data, String message);

    void onTireCommentLoaded(TireCommentData data);

    void onTireDeliveredPriceLoaded(TireDeliveredPriceData data, String message);

    void onHuabeiStageLoaded(HuabeiStageData data);

    void onCouponListLoaded(CouponListResponseBean data);

    void onBaseBeanResponse(BaseBean response);

    void onTireGiftsLoaded(TireGiftsData data);

    void onDiscountLoaded(Discount discount);

    void onProductDefaultShopLoaded(ProductDefaultShopData data);

    void onTireAdapterStatusLoaded(TireAdapterStatusData data);

    void tireBBSProductQAList(List<TopicDetailInfo> list);

    void onProductAdWordLoaded(ProductAdWordData data);

    void onTireDefaultShopLoaded(TireDefaultShopData data, String message);

    void onRecommendConfigLoaded(TireRecommendConfigData data, String message);
}
