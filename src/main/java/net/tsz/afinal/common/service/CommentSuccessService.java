/*
 * Declares Retrofit endpoints for the order evaluation flow: success-page banners and mini-program
 * codes, store sales info, loading existing shop, product and order comments, submitting comments
 * and store sales, share cards and share info, an A/B flag, CMS banners, the already-evaluated
 * list and the store questionnaire. Legacy /Comment/ calls send form fields or query maps and
 * return bare beans, while /cl-comment-agg and /cl-comment-service calls send JSON bodies and
 * return the Response wrapper. Most methods return an Observable; getEvaluateDetailInfo,
 * getEvaluateAB and getBannerListFromCms return a Maybe.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.OrderCenterCore.bean.EvaluateAlreadyData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectProductCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopNewCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SubmitEvaluationResponseInfo;
import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.EvaluateDetailInfoBean;
import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.EvaluateExtraInfoBean;
import cn.DorteMex.Activity.evaluation.model.EvaluateShareCardInfoBean;
import cn.DorteMex.Activity.evaluation.model.EvaluateShareInfoModuleBean;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.CommentSuccessBean;
import cn.DorteMex.domain.QuestionnaireModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.ShopAdditionCommentLabelBean;
import cn.DorteMex.domain.StoreSalesInfoData;
import cn.DorteMex.domain.cms.CMSListData;

import java.util.List;
import java.util.Map;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CommentSuccessService {

    /**
     * Banners configured for a location (the evaluate-success page asks for location "61"); same
     * path as MyCenterService.getPersonCenterFloating, which asks the same operation for its location.
     */
    @GET("/Order/GetConfigBanners")
    Observable<cn.DorteMex.Activity.MyPersonCenter.domain.BannerList> getBannerList(@Query("location") String location);

    /**
     * Each map entry becomes a query parameter; a null key or value makes Retrofit reject the
     * call.
     */
    @GET("/Comment/GetStoreSalesInfo")
    Observable<StoreSalesInfoData> getStoreSalesInfo(@QueryMap Map<String, String> options);

    /**
     * Legacy GET for a mini-program code, parsed into CommentSuccessBean.
     */
    @GET("/Tuan/GetWXQCodeByType")
    Observable<CommentSuccessBean> getWxMiniGramCode(@QueryMap Map<String, String> options);

    /**
     * Form-encoded post: each map entry becomes one field, and the answer is parsed into the shop
     * comment model.
     */
    @FormUrlEncoded
    @POST("/Comment/SeleltShopCommentsByOrderId")
    Observable<SelectShopCommentsModelData> postSelectShopComments(@FieldMap Map<String, String> options);

    /**
     * Same form convention as the shop query, with the answer parsed into the product comment
     * model.
     */
    @FormUrlEncoded
    @POST("/Comment/SelectProductCommentByOrderListId")
    Observable<SelectProductCommentsModelData> postSelectProductComments(@FieldMap Map<String, String> options);

    /**
     * Shares its path with postSelectOrderNewComments and getEvaluateDetailInfo; only the request
     * encoding and the parsed type differ.
     */
    @FormUrlEncoded
    @POST("/Comment/SelectOrderCommentsByOrderId")
    Observable<SelectOrderCommentsModelData> postSelectOrderComments(@FieldMap Map<String, String> options);

    /**
     * Same request as postSelectOrderComments but parsed into SelectShopNewCommentsModelData, so a
     * change to that one endpoint's reply reaches both models.
     */
    @FormUrlEncoded
    @POST("/Comment/SelectOrderCommentsByOrderId")
    Observable<SelectShopNewCommentsModelData> postSelectOrderNewComments(@FieldMap Map<String, String> options);

    /**
     * The trailing comma in the header array is legal Java and adds nothing; two headers are sent.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json",})
    @POST("/Comment/SubmitShopComment")
    Observable<SubmitEvaluationResponseInfo> submitShopComment(@Body RequestBody params);

    /**
     * Posts the product part of an evaluation as JSON and shares the answer type of
     * submitShopComment.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Comment/SubmitProductCommentOrder")
    Observable<SubmitEvaluationResponseInfo> submitProductCommentOrder(@Body RequestBody params);

    /**
     * Sends a technician comment as a JSON body; the path is the one the tree's form-based
     * technician comment uses.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Comment/SubmitTechnicianComment")
    Observable<BaseBean> submitTechnicianEvaluation(@Body RequestBody params);

    /**
     * Takes no parameters; the labels come back as a bare bean.
     */
    @GET("/Comment/GetShopAdditionCommentLabel")
    Observable<ShopAdditionCommentLabelBean> getShopAdditionCommentLabel();

    /**
     * Form-encoded like the other legacy posts, answered with the generic BaseBean.
     */
    @FormUrlEncoded
    @POST("/Comment/SubmitStoreSales")
    Observable<BaseBean> submitStoreSales(@FieldMap Map<String, String> options);

    /**
     * Parameters travel in the query map, and the answer is a Response-wrapped string rather than
     * the bare CommentSuccessBean of getWxMiniGramCode.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth"})
    @GET("/cl-bff-yunying-comment/app/comment/get-comment-qcode-by-skuid")
    Observable<Response<String>> getWxMiniGramCodeAPI(@QueryMap Map<String, String> options);

    /**
     * Uses the legacy SelectOrderCommentsByOrderId path but with a JSON body and a Maybe of the
     * Response wrapper; Retrofit's RxJava adapter makes the Maybe emit the parsed body or an
     * error.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Comment/SelectOrderCommentsByOrderId")
    Maybe<Response<EvaluateDetailInfoBean>> getEvaluateDetailInfo(@Body RequestBody data);

    /**
     * 获取评论详情
     */
    @POST("/cl-comment-agg/api/comment/selectOrderCommentsByOrderId")
    Observable<Response<EvaluateDetailInfoBean>> getEvaluateDetail(@Body RequestBody params);

    /**
     * 获取分享卡片的内容
     */
    @POST("/cl-comment-agg/api/comment/getSharePoster")
    Observable<Response<EvaluateShareCardInfoBean>> getEvaluateShareCardInfo(@Body RequestBody params);

    /**
     * 获取晒货详情弹框的内容
     */
    @POST("/cl-comment-agg/api/comment/getShareInfo")
    Observable<Response<EvaluateShareInfoModuleBean>> getEvaluateShareInfo(@Body RequestBody params);

    /**
     * 获取A/B测试的结果
     */
    @POST("/cl-comment-agg/api/comment/needAggByOrderId")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<Boolean>> getEvaluateAB(@Body RequestBody data);

    /**
     * 提交优化之后的评论接口
     */
    @POST("/cl-comment-agg/api/comment/submitComment")
    Observable<Response<SubmitEvaluationResponseInfo>> submitEvaluateDetail(@Body RequestBody params);

    /**
     * JSON call under cl-comment-agg that returns the same EvaluateDetailInfoBean type as
     * getEvaluateDetail, which posts to a sibling path.
     */
    @POST("/cl-comment-agg/api/comment/selectOrderCommentsInfoByOrderId")
    Observable<Response<EvaluateDetailInfoBean>> getSelectOrderCommentsNew(@Body RequestBody data);

    /**
     * 获取商品追评 和 商品回评的内容
     */
    @POST("/cl-comment-agg/api/comment/selectAdditionProductCommentByOrderListId")
    Observable<Response<EvaluateExtraInfoBean>> getProductAddCommentDetail(@Body RequestBody data);

    /**
     * 获取门店追评 和 门店回评的内容
     */
    @POST("/cl-comment-agg/api/comment/selectShopCommentsByOrderId")
    Observable<Response<EvaluateExtraInfoBean>> getStoreAddCommentDetail(@Body RequestBody data);

    /**
     * 获取CMS的数据
     */
    @POST("/cl-common-api/api/cms/getModuleForC")
    @Headers("authType: oauth")
    Maybe<Response<CMSListData>> getBannerListFromCms(@Body RequestBody params);

    /**
     * 按传入的地址获取已评价列表
     */
    @POST
    Observable<Response<EvaluateAlreadyData>> postSelectCommentList(@Url String url, @Body RequestBody params);

    /**
     * 按传入的地址获取已评价列表（表单形式，pageIndex 作为字段发送）
     */
    @FormUrlEncoded
    @POST
    Observable<EvaluateAlreadyData> postSelectCommentList(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 获取门店评论调查列表
     */
    @POST("/cl-comment-service/shopComment/questionnaireList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Response<List<QuestionnaireModel>>> getStoreSurveyList();

    /**
     * 门店服务调查
     */
    @POST("/cl-comment-service/shopComment/submitQuestionnaire")
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    Observable<Response<Boolean>> submitSurvey(@Body RequestBody RequestBody);
}
