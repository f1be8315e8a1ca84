/*
 * Declares the tire-detail request contract that CouponReceiver implements. Every method is void
 * and reports through the MaybeObserver it receives, and most take a BaseRxFragment that the
 * implementation binds the request to. Some results arrive wrapped in Response while others use
 * the bare data type, following the service call behind each method. Parameter names here differ
 * in places from the implementation's, and Java ignores parameter names when matching an override.
 */
package cn.DorteMex.Activity.tireinfo.api;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.Discount;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.reducePrice.NotificationStatus;
import cn.DorteMex.domain.tire.TireDetailReq;
import cn.DorteMex.domain.tireInfo.FlagshopBrandData;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.InstallEstimatedTimeData;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.domain.tireInfo.RecommendTireData;
import cn.DorteMex.domain.tireInfo.RuleInfoData;
import cn.DorteMex.domain.tireInfo.ShowFloatLayerData;
import cn.DorteMex.domain.tireInfo.ShowFloatLayerReq;
import cn.DorteMex.domain.tireInfo.TireCommentData;
import cn.DorteMex.domain.tireInfo.TireDefaultShopData;
import cn.DorteMex.domain.tireInfo.TireDetailData;
import cn.DorteMex.domain.tireInfo.TirePatternEvaluateData;
import cn.DorteMex.domain.tireInfo.TireQuestionReg;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireData;
import cn.DorteMex.domain.tireInfo.TireReViewData;
import cn.DorteMex.domain.tireInfo.TireRecommendShopReq;
import cn.DorteMex.domain.tireInfo.TireShopReq;
import cn.DorteMex.domain.tireList.RecommendTireReq;
import cn.DorteMex.domain.tireList.TireDeliveredPriceData;
import cn.DorteMex.domain.tireList.TirePromiseInfo;

import io.reactivex.MaybeObserver;

import java.util.List;

public interface QuestionnaireApi {

    void getNotificationStatus(BaseRxFragment fragment, String pid, String activityId,
                               MaybeObserver<Response<NotificationStatus>> observer);

    void getTireReviewData2(BaseRxFragment fragment, String pid,
                            MaybeObserver<Response<TireReViewData>> observer);

    void getShopInfos2(BaseRxFragment fragment, TireRecommendShopReq shopReq,
                       MaybeObserver<Response<List<TireDefaultShopData>>> observer);

    void selectHuabeiInfo(BaseRxFragment fragment, String pid, String money,
                          MaybeObserver<HuabeiStageData> observer);

    /**
     * pid comes before the fragment here, unlike the neighbouring methods.
     */
    void getTirePromiseInfo2(String pid, BaseRxFragment fragment,
                             MaybeObserver<Response<List<TirePromiseInfo>>> observer);

    /**
     * isGoodRate decides whether pageIndex is sent at all, and in CouponReceiver a true value
     * sends isShow=1 instead.
     */
    void getTirePattern2(BaseRxFragment fragment, String pid, int pageIndex, boolean isGoodRate,
                         MaybeObserver<TirePatternEvaluateData> observer);

    void getDefaultShop2(BaseRxFragment fragment, TireShopReq req,
                         MaybeObserver<Response<TireDefaultShopData>> observer);

    /**
     * isTirePick tells whether pid names a tire or a wheel, and the car model may be null, in
     * which case an empty vehicle is sent.
     */
    void getTireAdapterStatus2(BaseRxFragment base, boolean isTirePick, String pid,
                               String vehicleId, PriviRaDetailModel priviRaDetailModel,
                               MaybeObserver<Response<Boolean>> observer);

    void getDetailQuestionnaire2(BaseRxFragment fragment, MaybeObserver<Response<TireQuestionnaireData>> observer);

    void getDiscountInfo2(BaseRxFragment fragment, String pid,
                          MaybeObserver<Discount> observer);

    /**
     * This is the only method taking a BaseRxV4DialogFragment, so it can bind to a dialog's
     * lifecycle; getOneCouponData3 is its fragment counterpart.
     */
    void getCouponDataForDialog(BaseRxV4DialogFragment fragment, String channel, String ruleGuid,
                                MaybeObserver<BaseBean> observer);

    /**
     * Like getDiscountInfo2, this yields the bare data object rather than a Response wrapper.
     */
    void getCommentStatistic(BaseRxFragment fragment, String pid, String shopId, MaybeObserver<TireCommentData> observer);

    void getInstallEstimatedTime2(BaseRxFragment fragment, String wid, String shopId, MaybeObserver<Response<InstallEstimatedTimeData>> observer);

    void insertProductBrowseRecord2(BaseRxFragment fragment, String pid, String source,
                                    String json, MaybeObserver<BaseBean> observer);

    void getActivitySimpleRule2(BaseRxFragment fragment, String activityId,
                                MaybeObserver<RuleInfoData> observer);

    void getShowFloatLayer2(BaseRxFragment fragment, ShowFloatLayerReq req,
                            MaybeObserver<Response<ShowFloatLayerData>> observer);

    void getProductAdWordInfo2(BaseRxFragment fragment, String pid,
                               MaybeObserver<ProductAdWordData> observer);

    /**
     * promotionType travels as text, and the implementation parses it to an int, reading null or
     * empty as 0.
     */
    void getTireProductDeliveredPrice2(BaseRxFragment base, String pid, String sid,
                                       String promotionType, int priceBuyType,
                                       MaybeObserver<Response<TireDeliveredPriceData>> observer);

    void submitTireQuestionnaire3(BaseRxFragment fragment, TireQuestionReg req,
                                  MaybeObserver<Response<String>> observer);

    void getTireFlagShip2(BaseRxFragment baseRxFragment, String pid, String shopId,
                          MaybeObserver<FlagshopBrandData> observer);

    void getTireDetail2(BaseRxFragment baseRxFragment, TireDetailReq req,
                        MaybeObserver<Response<TireDetailData>> observer);

    void postRecommendTires2(BaseRxFragment baseRxFragment, RecommendTireReq req,
                             MaybeObserver<Response<RecommendTireData>> observer);

    /**
     * The parameters are named useType and getRuleGUIDs here, while CouponReceiver calls them
     * channel and ruleGuid and sends the GUID under the key GetRuleGUID.
     */
    void getOneCouponData3(BaseRxFragment baseRxFragment, String useType, String getRuleGUIDs,
                           MaybeObserver<BaseBean> observer);

}
