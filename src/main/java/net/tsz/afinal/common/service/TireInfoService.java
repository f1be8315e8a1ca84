package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.Discount;
import cn.DorteMex.domain.tireInfo.InstallEstimatedTimeData;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.domain.tireInfo.TireDefaultShopData;
import cn.DorteMex.domain.tireInfo.TireDetailData;
import cn.DorteMex.domain.tireInfo.TireReViewData;
import cn.DorteMex.domain.tireList.TirePromiseInfo;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.CommentResult;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.reducePrice.NotificationStatus;
import cn.DorteMex.domain.tireInfo.CommentStatisticData;
import cn.DorteMex.domain.tireInfo.FlagshopBrandData;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.InviteShareBean;
import cn.DorteMex.domain.tireInfo.MatchDegreeData;
import cn.DorteMex.domain.tireInfo.MatchDegreeQuestionData;
import cn.DorteMex.domain.tireInfo.MatchResultData;
import cn.DorteMex.domain.tireInfo.MobileDescribeData;
import cn.DorteMex.domain.tireInfo.ProductDefaultShopData;
import cn.DorteMex.domain.tireInfo.ProductStatisticData;
import cn.DorteMex.domain.tireInfo.RecommendTireData;
import cn.DorteMex.domain.tireInfo.RuleInfoData;
import cn.DorteMex.domain.tireInfo.ShopNumberData;
import cn.DorteMex.domain.tireInfo.ShowFloatLayerData;
import cn.DorteMex.domain.tireInfo.TireCommentData;
import cn.DorteMex.domain.tireInfo.TireFaqData;
import cn.DorteMex.domain.tireInfo.TireGiftsData;
import cn.DorteMex.domain.tireInfo.TirePatternEvaluateData;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireData;
import cn.DorteMex.domain.tireInfo.TireSpecificationData;
import cn.DorteMex.domain.tireList.TireDeliveredPriceData;
import cn.DorteMex.domain.tireList.TireDetailAdapterData;

import java.util.List;
import java.util.Map;

import io.reactivex.Maybe;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 轮胎相关接口
 */
public interface TireInfoService {

    /**
     * 查询产品是否领取后代金券
     * contentType
     * <p>
     * 1. 查询优惠券
     * 2. 领取优惠券
     * <p>
     * token
     * <p>
     * 登录的用户名
     *
     * @param params (promotionId 优惠活动id)
     *               (token 用登录用户)
     *               (contentType 1查询 2更新数量)
     *               (mobile 用户联系方式)
     *               （functionName 主接口）
     *               (version 版本号)
     *               (authType 分配的认证类型)
     */
    @FormUrlEncoded
    @POST("/action/CreateProductPromotion")
    Maybe<BaseBean> getOneCouponData(@FieldMap Map<String, String> params);

    /**
     * 获取实时的场景匹配问题数据
     * battery_capacity: ""
     * brand: ""
     * carId: "green-A0000000094"
     * ecflowQuestion: ""
     * pid: ""
     * protection_durability: ""
     * region: ""
     * run_perf: ""
     * spec: ""
     * vehicleId: ""
     * vehicleId_alter: ""
     * walk_experience
     */
    @GET("/cl-tire-site/degree/getSceneQuestionnaire")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<MatchDegreeQuestionData>> getSceneQuestionnaire(@Query("carId") String carId,
                                                                     @Query("vehicleId") String vehicleId, @Query("source") int source);

    /**
     * 轮胎评测
     *
     * @param params (pageIndex)
     *               (productId)
     */
    @FormUrlEncoded
    @POST("/Comment/FetchPatternApi.html")
    Maybe<TirePatternEvaluateData> getTirePattern(@FieldMap Map<String, String> params);

    /**
     * 检测是否启用场景匹配接口
     */
    @POST("/cl-tire-site/degree/getMatchOption")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<MatchResultData>> getMatchOption(@Body RequestBody body);

    /**
     * 提交场景匹配选项
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-tire-site/degree/submitMatchOption")
    Maybe<Response<MatchDegreeData>> submitMatchOption(@Body RequestBody body);


    /**
     * 轮胎详情问卷调查
     */
    @POST("/cl-tire-site/tireDetail/getQuestionnaireInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<TireQuestionnaireData>> getDetailQuestionnaireV2(@Body RequestBody body);

    /**
     * 提交问卷调查结果
     */
    @POST("/cl-tire-site/tireQuestionnaire/submitQuestionnaire")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<Boolean>> submitTireQuestionnarioV2(@Body RequestBody body);

    /**
     * 轮胎评论查询
     */
    @GET("/Comment/SelectProductTopNComments")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<CommentResult> getTireSelectComments(
            @Query("productId") String productId, @Query("type") String type);

    /**
     * Sends every map entry as a URL query parameter, so the map's keys must match the server's
     * parameter names exactly. An empty map sends no query string, and Retrofit rejects a null key
     * or value in a QueryMap rather than skipping it. Unlike the form-encoded calls above, this is
     * a GET, so the parameters travel in the URL and not in a body.
     */
    @GET("/Product/GetProductGifts")
    Maybe<TireGiftsData> getProductGifts(@QueryMap Map<String, String> params);

    /**
     * 提交场景匹配接口
     */
    @POST("/cl-tire-site/degree/match")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<MatchResultData>> postSceneMatch(@Body RequestBody body);

    /**
     * 添加购物车轮胎推荐接口
     */
    @GET("/Tires/GetTireEnforceRecommend")
    Maybe<RecommendTireData> getForceRecommendTireData(@Query("pid") String pid,
                                                         @Query("activityId") String activityId, @Query("orderChannel") String orderChannel, @Query("channelType") String channelType);

    /**
     * 通过轮胎Id获取获取轮胎对应的店铺信息
     */
    @GET("/Shops/GetDefaultShopForProductDetail")
    Maybe<ProductDefaultShopData> getDefaultShopForProductDetail(@QueryMap Map<String, String> params);

    /**
     * 分享引导-分享初始化接口
     */
    @POST("mkt-invitecourtesy-service/invite/getInviteShare")
    Maybe<Response<List<InviteShareBean>>> postInviteShare();

    /**
     * 分享引导-校验邀请是否有效，获取邀请码
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("mkt-invitecourtesy-service/invite/getShareId")
    Maybe<Response<String>> postShareId(@Body RequestBody body);

    /**
     * 判断相关轮胎是否列表展示
     */
    @POST("/cl-tire-site/tireDetail/getFloatLayerConfig")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<ShowFloatLayerData>> getShowFloatLayer(@Body RequestBody body);

    /**
     * 获取商品信息接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-tire-site/tireDetail/getDetailTakePrice")
    Maybe<Response<TireDeliveredPriceData>> getTireProductDeliveredPrice(@Body RequestBody body);

    /**
     * 轮胎新标签接口
     */
    @GET("/Product/GetTireRadarMap")
    Maybe<ProductStatisticData> getTireRadarMap(@Query("pid") String pid);

    /**
     * 获取分期金额
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cashier/v1/huabei/product/info")
    Maybe<HuabeiStageData> selectProductHuabeiInfo(@Body RequestBody body);

    /**
     * 获取关于营销活动二级页面的规则
     */
    @GET("/Active/GetActivitySimpleRule")
    Maybe<RuleInfoData> getActivitySimpleRule(@Query("ActivityId") String activityId);

    /**
     * 购买维修包奖品领取
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-tire-site/coupon/autoGetCoupon")
    Maybe<Response<Boolean>> autoGetCoupon(@Body RequestBody body);

    /**
     * VIP customer service of the product detail page
     */
    // Path not in the tree: derived from the method name.
    @GET("/Product/GetVipForProductDetail")
    Maybe<cn.DorteMex.domain.tireInfo.VipKefuData> getVipForProductDetail(@Query("pid") String pid);

    /**
     * Customer-service group id, keys channel, source, businessSource, pid, vehicleId, orderId
     */
    // Path not in the tree: derived from the method name.
    @GET("/Product/GetKeFuGroupId")
    Maybe<cn.DorteMex.domain.tireInfo.KeFuGroupIdBean> getKeFuGroupId(@QueryMap Map<String, String> params);

    /**
     * 查询是否展示悦享通知按钮
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-tire-site/tireDetail/isShowNotification")
    Maybe<Response<NotificationStatus>> isShowNotification(@Body RequestBody body);

    /**
     * 按品牌和花纹查询轮胎旗舰店信息
     */
    @GET("/Product/GetTireFlagShip")
    Maybe<FlagshopBrandData> getTireFlagShip(@Query("brand") String brand,
                                               @Query("pattern") String pattern);


    /**
     * 分期进价要求
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-tire-site/tireQuestionnaire/submit")
    Maybe<Response<String>> submitTireQuestionnaire(@Body RequestBody body);

    /**
     * 查询轮胎新详情接口数据
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-tire-site/tireDetail/getTireSpecification")
    Maybe<Response<TireSpecificationData>> getTireSpecification(@Body RequestBody body);

    /**
     * 更新轮胎适配状态接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-tire-site/tireAdapter/getTireDetailAdapterInfo")
    Maybe<Response<TireDetailAdapterData>> getNewTireAdapterStatus(@Body RequestBody body);

    /**
     * 查询详情商品卖点接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-car-product-api/Product/getMobileDescribeBySkuId")
    Maybe<Response<List<MobileDescribeData>>> getMobileDescribeBySkuId(@Body RequestBody body);

    /**
     * 新轮胎问答接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-car-product-api/Product/getFaqListBySkuId")
    Maybe<Response<List<TireFaqData>>> getProductFaqDetail(@Body RequestBody body);

    /**
     * 新轮胎统计标签接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("cl-common-api/api/comment/getCommentStatistic")
    Maybe<Response<CommentStatisticData>> getCommentStatistic(@Body RequestBody body);

    /**
     * 轮胎新详情 商品评价无问题 随机标签
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-car-product-api/Comment/getCommentStatisticForApi")
    Maybe<Response<CommentStatisticData>> getCommentStatisticForApi(@Body RequestBody body);


    /**
     * 判断商品是否满足适配，来判断是否展示微店入口！
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-tire-site/tireList/getQuestionnaireInfo")
    Maybe<Response<TireQuestionnaireData>> getListQuestionnaire(@Body RequestBody body);

    /**
     * 轮胎列表问卷调查, without request fields
     */
    @POST("/cl-tire-site/tireList/getQuestionnaireInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<TireQuestionnaireData>> getListQuestionnaire();

    /**
     * 优惠券规则
     */
    // Path not in the tree: derived from the method name.
    @GET("/cl-tire-site/coupon/getCouponRule")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<cn.DorteMex.domain.tireInfo.CouponRule>> getCouponRule(@Query("ruleGuid") String ruleGuid);

    /**
     * A GET where every entry of the map becomes a query parameter on the URL. Key spelling is the
     * contract with the server, and null keys or values are refused by Retrofit. The response is
     * parsed straight into ShopNumberData with no Response wrapper, so success has to be checked
     * on fields of that type itself.
     */
    @GET("/Product/GetShopNumberByArea")
    Maybe<ShopNumberData> getShopNumberByArea(@QueryMap Map<String, String> params);

    /**
     * 商品优惠券获取
     */
    @POST("/Action/GetProductPromotionGetRules")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<CouponListResponseBean> getTireCouponsData(@Body RequestBody body);

    /**
     * 轮胎 统计标签
     * @param productId 商品id
     * @param vehicleId 车型id
     */
    @GET("/Comment/SelectCommentStatistic")
    Maybe<TireCommentData> selectCommentStatistic(@Query("productId")String productId,
                                                    @Query("vehicleId")String vehicleId);

    /**
     * 商品优惠信息
     */
    @GET("/Product/GetProductDiscountInfo")
    Maybe<Discount> getDiscountInfo(@Query("pid") String pid);

    /**
     * 商品广告语
     */
    @GET("/Product/GetProductAdWordInfoByPid")
    Maybe<ProductAdWordData> getProductAdWordInfo(@Query("pid") String pid);

    /**
     * 轮胎详情默认门店
     */
    @POST("/cl-tire-site/tireOrder/getDefaultShop")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<TireDefaultShopData>> getDefaultShop(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-tire-site/tireDetail/getTireReviewData")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<TireReViewData>> getTireReviewData(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-tire-site/tireDetail/getShopInfos")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<List<TireDefaultShopData>>> getShopInfos(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-tire-site/tireDetail/getTirePromiseInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<List<TirePromiseInfo>>> getTirePromiseInfo(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-tire-site/tireAdapter/getTireAdapterStatus")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<Boolean>> getTireAdapterStatus(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @GET("/cl-tire-site/tireDetail/getDetailQuestionnaire")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<TireQuestionnaireData>> getDetailQuestionnaire();

    // Path not in the tree: derived from the method name.
    @POST("/cl-tire-site/tireDetail/getInstallEstimatedTime")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<InstallEstimatedTimeData>> getInstallEstimatedTime(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-tire-site/tireDetail/getTireDetail")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<TireDetailData>> getTireDetail(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-tire-site/tireDetail/postRecommendTires")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<RecommendTireData>> postRecommendTires(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @POST("/Product/InsertProductBrowseRecord")
    Maybe<BaseBean> insertProductBrowseRecord(@Field("pid") String pid, @Field("source") String source,
                                              @Field("json") String json);

    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @POST("/Action/GetCouponStatus")
    Maybe<BaseBean> getCouponStatus(@Field("userId") String userId, @Field("carId") String carId,
                                    @Field("couponId") String couponId);

    /**
     * 轮胎详情商品标签 (the same operation MyTireInfoDao sends as a GET).
     */
    @GET("/Product/GetProductTagForTire")
    Maybe<cn.DorteMex.domain.tireInfo.ProductTagData> getProductTagForTire(@QueryMap Map<String, String> params);

    // Path not in the tree: derived from the method name.
    @GET("/Product/GetProductDeliveredPrice")
    Maybe<cn.DorteMex.domain.tireList.DeliveredPriceTabData> getProductDeliveredPrice(@QueryMap Map<String, String> params);

    /**
     * 商品详情 (the same operation MyTireInfoDao sends as a GET).
     */
    @GET("/Product/GetProductDetail")
    Maybe<TireDetailData> getProductDetail(@QueryMap Map<String, String> params);

    /**
     * 到手价, the parameters sent as the JSON body of the same operation as getTireProductDeliveredPrice(RequestBody).
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-tire-site/tireDetail/getDetailTakePrice")
    Maybe<cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean<TireDeliveredPriceData>> getTireProductDeliveredPrice(@Body Map<String, Object> params);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-tire-site/tireDetail/getTireProductTag")
    Maybe<cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean<cn.DorteMex.domain.tireInfo.TireProductTagData>> getTireProductTag(@Body Map<String, Object> params);

    /**
     * 轮胎服务承诺, without request parameters.
     */
    @POST("/cl-tire-site/tireDetail/getTirePromiseInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<List<TirePromiseInfo>>> getTirePromiseInfo();

    /**
     * 用户是否有神券码 (the same operation MyTireInfoDao sends as a GET).
     */
    @GET("/User/CheckUserExistGodPCodeAsync")
    Maybe<cn.DorteMex.domain.tireInfo.GodCouponIdData> checkUserExistGodPCodeAsync();

    /**
     * 轮胎优惠活动 (the same operation MyTireInfoDao.getTireActivity sends as a GET).
     */
    @GET("/Tires/GetTireActivity")
    Maybe<cn.DorteMex.domain.tireInfo.TirePromotionData> getTirePromotionData(@QueryMap Map<String, String> params);

    // Path not in the tree: derived from the method name.
    @GET("mkt-cms/topics/listByGoods")
    Maybe<cn.DorteMex.Activity.forum.model.BaseBBST<List<cn.DorteMex.Activity.forum.model.TopicDetailInfo>>> getTopicListByGoods(@QueryMap Map<String, String> params);

    /**
     * 活动全部规则 (the path of TireRuleInfoService.getActivityALLRule).
     */
    @GET("/cl-tire-site/tireDetail/getPreSaleActivityRule")
    Maybe<RuleInfoData> getActivityALLRule(@Query("activityId") String activityId);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-tire-site/tireDetail/showRecommendConfig")
    Maybe<Response<cn.DorteMex.domain.tireInfo.TireRecommendConfigData>> showRecommendConfig(@Body RequestBody body);

    /**
     * 轮胎适配状态 (the same operation MyTireInfoDao sends as a GET).
     */
    @GET("/Vehicle/TireAdapterStatus")
    Maybe<cn.DorteMex.domain.tireInfo.TireAdapterStatusData> getTireAdapterStatus(@QueryMap Map<String, String> params);

    /**
     * 预计安装时间, the parameters sent as the JSON body of the same operation as getInstallEstimatedTime(RequestBody).
     */
    @POST("/cl-tire-site/tireDetail/getInstallEstimatedTime")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<InstallEstimatedTimeData> getInstallEstimatedTime(@Body Map<String, String> params);
}
