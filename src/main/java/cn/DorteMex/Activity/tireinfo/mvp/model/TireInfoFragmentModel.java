/*
 * Declares the data requests for tire information. Each method returns nothing and sends its
 * single result, an error or an empty completion to the MaybeObserver passed as its last argument.
 * The first argument is always the calling host: an Activity, a BaseRxDialogFragment, a
 * BaseRxV4DialogFragment or a BaseRxFragment. Several methods share a result type, so one observer
 * type can serve more than one form of a request.
 */
package cn.DorteMex.Activity.tireinfo.mvp.model;

import android.app.Activity;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.Discount;
import cn.DorteMex.Activity.Base.BaseRxDialogFragment;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.FlagshopBrandData;
import cn.DorteMex.domain.tireInfo.GodCouponIdData;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.InstallEstimatedTimeData;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.domain.tireInfo.ProductDefaultShopData;
import cn.DorteMex.domain.tireInfo.ProductTagData;
import cn.DorteMex.domain.tireInfo.RecommendTireData;
import cn.DorteMex.domain.tireInfo.RuleInfoData;
import cn.DorteMex.domain.tireInfo.ShopNumberData;
import cn.DorteMex.domain.tireInfo.TireAdapterStatusData;
import cn.DorteMex.domain.tireInfo.TireCommentData;
import cn.DorteMex.domain.tireInfo.TireDefaultShopData;
import cn.DorteMex.domain.tireInfo.TireDetailData;
import cn.DorteMex.domain.tireInfo.TireGiftsData;
import cn.DorteMex.domain.tireInfo.TirePatternEvaluateData;
import cn.DorteMex.domain.tireInfo.TireProductTagData;
import cn.DorteMex.domain.tireInfo.TirePromotionData;
import cn.DorteMex.domain.tireInfo.TireRecommendConfigData;
import cn.DorteMex.domain.tireInfo.TireRecommendConfigReq;
import cn.DorteMex.domain.tireInfo.TireShopReq;
import cn.DorteMex.domain.tireList.DeliveredPriceTabData;
import cn.DorteMex.domain.tireList.RecommendTireReq;
import cn.DorteMex.domain.tireList.TireDeliveredPriceData;
import cn.DorteMex.domain.tireList.TirePromiseInfo;

import io.reactivex.MaybeObserver;

import java.util.List;

public interface TireInfoFragmentModel {

    /**
     * Takes a plain Activity instead of an Rx fragment. getHuabeiStageByShop yields the same
     * HuabeiStageData from a BaseRxFragment, keyed by tid and tireSpecification.
     */
    void getHuabeiStage(Activity activity, String MaxNature, String queryModel, MaybeObserver<HuabeiStageData> observer);

    /**
     * Gives the same InstallEstimatedTimeData as getInstallEstimatedTimeByShop, but is keyed by
     * city and BaoyangType rather than by shop and tire.
     */
    void getInstallEstimatedTime2(BaseRxDialogFragment dialogFragment, String CityID, String BaoyangType, MaybeObserver<InstallEstimatedTimeData> observer);

    /**
     * Has the same parameters and result as getProductDefaultShopByCity but takes a dialog host,
     * and both take the coordinates as strings.
     */
    void getProductDefaultShop(BaseRxDialogFragment dialogFragment, String productId, String tireId, String lat, String lon, MaybeObserver<ProductDefaultShopData> observer);

    /**
     * This, getTireDefaultShop and getPromiseInfos wrap their data in Response, so their observers
     * must unwrap it.
     */
    void getTireRecommendConfig(BaseRxFragment fragment, TireRecommendConfigReq req, MaybeObserver<Response<TireRecommendConfigData>> observer);

    void getTireDefaultShop(BaseRxFragment fragment, TireShopReq req, MaybeObserver<Response<TireDefaultShopData>> observer);

    void getRecommendTires(BaseRxFragment fragment, RecommendTireReq req, MaybeObserver<RecommendTireData> observer);

    void getGodCouponId(BaseRxFragment fragment, MaybeObserver<GodCouponIdData> observer);

    /**
     * Paged: PageIndex and PageSize pick the slice of the topic's List<TopicDetailInfo>, which
     * comes wrapped in BaseBBST.
     */
    void getTopicDetails(BaseRxFragment fragment, String topicId, int PageIndex, int PageSize, MaybeObserver<BaseBBST<List<TopicDetailInfo>>> observer);

    void getCouponList(BaseRxFragment fragment, String vehicleName, int useType, MaybeObserver<CouponListResponseBean> observer);

    void getTirePatternEvaluate(BaseRxFragment fragment, String tid, int pageIndex, boolean userId, MaybeObserver<TirePatternEvaluateData> observer);

    void getShopNumber(BaseRxFragment fragment, String productId, MaybeObserver<ShopNumberData> observer);

    void getInstallEstimatedTimeByShop(BaseRxFragment fragment, String shopId, String tireId, MaybeObserver<InstallEstimatedTimeData> observer);

    /**
     * Both this and postTireOperation answer with BaseBean rather than a specific data type.
     */
    void submitTireAction(BaseRxFragment fragment, String tireId, String field, String type, MaybeObserver<BaseBean> observer);

    void getProductDefaultShopByCity(BaseRxFragment fragment,String productId,String tireId,String lat,String lon,MaybeObserver<ProductDefaultShopData> observer);

    /**
     * isLogin is passed as a String, not a boolean, here and in getTireAdapterStatus2.
     */
    void getProductTags(BaseRxFragment fragment,String productId,String cityId,boolean isCombination,String vId,String vehicleId,String isLogin,MaybeObserver<ProductTagData> observer);

    /**
     * MaintApiResBean wraps this result, as it does for getDeliveredPrices.
     */
    void getMaintTireProductTags(BaseRxFragment fragment, String shopId, String productId, boolean isAdaptive, String vehicleId, String listPrice, String productPrice, String promotionId,MaybeObserver<MaintApiResBean<TireProductTagData>> observer);

    void getTirePromotions(BaseRxFragment fragment, String tid, boolean serviceOk, String queryModel, String promotionId,MaybeObserver<TirePromotionData> observer);

    void getTireAdapterStatus2(BaseRxFragment fragment, String tireId, boolean serviceOk, String queryModel, String isLogin, String promotionId,MaybeObserver<TireAdapterStatusData> observer);

    /**
     * This and getRuleBaseResult take a BaseRxV4DialogFragment host. getRuleDetail returns the
     * same RuleInfoData from a BaseRxFragment, keyed by vehicleRuleId.
     */
    void getRuleInfo(BaseRxV4DialogFragment fragment, String tid, MaybeObserver<RuleInfoData> observer);

    void getRuleBaseResult(BaseRxV4DialogFragment fragment, String tid, String vid, MaybeObserver<BaseBean> observer);

    void getPromiseInfos(BaseRxFragment fragment, MaybeObserver<Response<List<TirePromiseInfo>>> observer);

    void getRuleDetail(BaseRxFragment fragment, String vehicleRuleId, MaybeObserver<RuleInfoData> observer);

    void getDeliveredPriceTabs(BaseRxFragment fragment, String tid, String cityId, MaybeObserver<DeliveredPriceTabData> observer);

    void getDeliveredPrices(BaseRxFragment fragment, String tid, String pID, String cityId, MaybeObserver<MaintApiResBean<TireDeliveredPriceData>> observer);

    void getProductAdWords(BaseRxFragment fragment, String tid, MaybeObserver<ProductAdWordData> observer);
    void getTireDetail(BaseRxFragment fragment, String tid, String vehicleId, MaybeObserver<TireDetailData> observer);
    void getTireGifts(BaseRxFragment fragment, String tid, String queryModel, String crc, MaybeObserver<TireGiftsData> observer);
    void getDiscount(BaseRxFragment fragment, String pid, MaybeObserver<Discount> observer);

    /**
     * Shares RecommendTireData with getRecommendTires, but is keyed by tid and brand instead of a
     * RecommendTireReq.
     */
    void getRelatedTires(BaseRxFragment fragment, String tid, String brand, MaybeObserver<RecommendTireData> observer);

    void getFlagshopBrands(BaseRxFragment fragment, String tids, String vehicleBreadCrumb, MaybeObserver<FlagshopBrandData> observer);

    void postTireOperation(BaseRxFragment fragment, String tid, String type, MaybeObserver<BaseBean> observer);

    void getTireComments(BaseRxFragment fragment, String tid, String vehicleId, MaybeObserver<TireCommentData> observer);

    void getHuabeiStageByShop(BaseRxFragment fragment, String tid, String tireSpecification, MaybeObserver<HuabeiStageData> observer);
}
