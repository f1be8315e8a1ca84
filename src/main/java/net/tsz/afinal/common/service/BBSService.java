package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.Found.domain.BBSTabMenus;
import cn.DorteMex.Activity.forum.model.AttentionOperateResult;
import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.Activity.forum.model.BBSBannerData;
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData;
import cn.DorteMex.Activity.forum.model.BBSCircleRecommendResponse;
import cn.DorteMex.Activity.forum.model.BBSConfigs;
import cn.DorteMex.Activity.forum.model.BBSFeedResponseData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSGetCommonSwitchResult;
import cn.DorteMex.Activity.forum.model.BBSListWithPage;
import cn.DorteMex.Activity.forum.model.BBSMyCarData;
import cn.DorteMex.Activity.forum.model.BBSNavigationData;
import cn.DorteMex.Activity.forum.model.BBSPersonalInfo;
import cn.DorteMex.Activity.forum.model.BBSProductBrowseItemBean;
import cn.DorteMex.Activity.forum.model.BBSProductData;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BBSReputationInfoData;
import cn.DorteMex.Activity.forum.model.BBSSearchData;
import cn.DorteMex.Activity.forum.model.BBSSearchResultData;
import cn.DorteMex.Activity.forum.model.BBSShopBean;
import cn.DorteMex.Activity.forum.model.BBSSubjectData;
import cn.DorteMex.Activity.forum.model.BBSSubjectInfoData;
import cn.DorteMex.Activity.forum.model.BBSToken;
import cn.DorteMex.Activity.forum.model.BBSVideoListEntity;
import cn.DorteMex.Activity.forum.model.BBSVoteConfig;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.CarCommentInfoData;
import cn.DorteMex.Activity.forum.model.CategoryTagEntity;
import cn.DorteMex.Activity.forum.model.HoriCarTypeEntity;
import cn.DorteMex.Activity.forum.model.MiniProgramCodeBean;
import cn.DorteMex.Activity.forum.model.ProductInfoAll;
import cn.DorteMex.Activity.forum.model.TopicDetailData;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicDetailRelevantData;
import cn.DorteMex.Activity.forum.model.TopicQaData;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.domain.CircleInfoBodyData;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.cms.CMSListData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Description: 车友圈API接口
 *
 */
public interface BBSService {

	/**
	 * 获取车友圈Feeds数据
	 */
	@Headers({"Accept: application/json",  "authType: oauth"})
	@POST("mkt-cms/circle/feed")
	Observable<Response<BBSFeedResponseData>> getBBSFeedsData(@Body RequestBody json);

	/**
	 * 获取车友圈Hot数据
	 */
	@Headers({"Accept: application/json",  "authType: oauth"})
	@POST("ai-autohood-feed-api/feed/api/topicApi")
	Observable<retrofit2.Response<ResponseBody>> getBBSFeedsRecommendData(@Body RequestBody json);

	/**
	 * 获取热门 Svu bar
	 * @param
	 * @return
	 */
	@GET("mkt-cms/api/hot-subjects")
	@Headers({"Accept: application/json", "authtype: oauth"})
	Maybe<BaseBBST<List<BBSQuickTab>>> getBBSHotSubject(@QueryMap TreeMap<String, String> param);

	/**
	 * BBS 配置参数
	 * */
	@GET("mkt-cms/configs")
	@Headers({"Authtype: oauth"})
	Maybe<BaseBBSJava<BBSConfigs>> getConfigs();

	/**
	 * 获取目录（关注的）
	 */
	@GET("mkt-cms/api/users/follows")
	@Headers({"Accept: application/json",  "authType: oauth"})
	Maybe<BaseBBST<List<BBSQuickTab>>> getFollowCarTabs(@Query("id") String id);
	/**
	 * 关注车型，取消关注车型
	 */
	@FormUrlEncoded
	@POST("mkt-cms/api/user-follows/operate")
	@Headers({"Accept: application/json", "Authtype: oauth"})
	Observable<BaseBBST<AttentionOperateResult>> getAttentionCar(@FieldMap TreeMap<String, String> param);

	/**
	 * 论坛登录
	 */
	@GET("mkt-cms/users/me")
	@Headers({"Content-Type: application/json", "Accept: application/json", "authtype: oauth"})
	Observable<BaseBBST<BBSToken>> getBBSLogin();

	/**
	 * 刷新论坛会话: the forum session at a redirect's Location (a full URL).
	 */
	@GET
	Observable<BaseBBST<BBSToken>> getNewSession(@Url String url);

	/**
	 * 论坛登出
	 */
	// Path not in the tree: derived from the method name.
	@POST("mkt-cms/users/logout")
	@Headers({"Content-Type: application/json", "Accept: application/json", "authtype: oauth"})
	Observable<ResponseBody> logoutBBS();

	/**
	 * 论坛用户
	 */
	@GET("mkt-cms/api/users/info")
	@Headers({"Accept: application/json", "authtype: oauth"})
	Maybe<BaseBBST<BBSPersonalInfo>> getBBSUserInfo(@QueryMap TreeMap<String, String> param);

	/**
	 * 爱车
	 * @return
	 */
	@Headers({"Accept: application/json", "authtype: oauth"})
	@POST("cl-user-info-site/userVehicle/getUserCarListByUserId")
	Maybe<BaseBBST<List<BBSMyCarData>>> getCarList();

	/**
	 * 搜索热搜词
	 */
	@GET("mkt-cms/api/hot-searches")
	@Headers({"Accept: application/json", "authtype: oauth"})
	Maybe<BBSSearchData> getHotSearch(@QueryMap TreeMap<String, String> param);

	/**
	 * 搜索热搜的话题
	 */
	@GET("mkt-cms/api/subjects/searches")
	@Headers({"Accept: application/json", "authtype: oauth"})
	Maybe<BaseBBST<List<BBSQuickTab>>> getBBSSearchSubject(@QueryMap TreeMap<String, String> param);

	/**
	 * 论坛搜索接口
	 */
	@Headers({"Accept: application/json", "authtype: oauth"})
	@POST("mkt-cms/general-feeds/search")
	Maybe<BaseBBST<BBSSearchResultData>> getBBSSearchData(@Body RequestBody json);

	/**
	 * 获取我的讨论话题的列表
	 */
	@Headers({"Accept: application/json",  "authtype: oauth"})
	@POST("mkt-cms/general-feeds/users")
	Maybe<BaseBBST<BBSFeedTopicData>> getBBSPersonalList(@Body RequestBody json);

	/**
	 * 获取版块话题列表
	 */
	@Headers({"Content-Type: application/json", "Accept: application/json", "authtype: oauth"})
	@POST("mkt-cms/general-feeds/board")
	Maybe<BaseBBST<BBSFeedTopicData>> getBoard(@Body RequestBody body);

	/**
	 * 获取目录(关注的目录)
	 */
	@GET("mkt-cms/api/user-follows/subjects")
	@Headers({"Accept: application/json",  "authType: oauth"})
	Maybe<BaseBBST<List<BBSQuickTab>>> getFollowTopicTabs(@Query("id") String id);

	/**
	 * 获取目录(关注用户)
	 */
	@GET("mkt-cms/api/user-follows/users")
	@Headers({"Accept: application/json",  "authType: oauth"})
	Maybe<BaseBBST<List<BBSQuickTab>>> getFollowUserTabs(@Query("id") String id);

	/**
	 * 获取关注的动态
	 */
	@GET("api/general-feeds/follows")
	@Headers({"Accept: application/json"})
	Maybe<TopicDetailData> getFollowFeeds(@QueryMap TreeMap<String, String> param);

	/**
	 * 查询关注的车型状态
	 */
	@GET("mkt-cms/api/user-follows/status")
	@Headers({"Accept: application/json", "Authtype: oauth"})
	Maybe<BBSAttentionCarStatusData> getAttentionCarStatus(@QueryMap TreeMap<String, String> param);

	/**
	 * 查询车型的关注状态（obj_type、obj_id）
	 */
	// Path not in the tree for this method: reuses the path of getAttentionCarStatus, the same follow-status query.
	@GET("mkt-cms/api/user-follows/status")
	@Headers({"Accept: application/json", "Authtype: oauth"})
	Observable<BBSAttentionCarStatusData> getCarStatus(@QueryMap TreeMap<String, Object> param);

	/**
	 * This publishes a reply. Its result is wrapped in BaseBBSJava, not BaseBBST, so read status
	 * and data through that wrapper.
	 */
	@Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
	@POST("mkt-cms/reply/publish")
	Observable<BaseBBSJava<TopicReplyInfo>> postReply(@Body RequestBody json);

	/**
	 * This path is shared with postTopicQANew and updateTopicNew; only the declared response type
	 * differs. A change to the request or reply shape on the server affects all three at once, so
	 * keep their bodies in step.
	 */
	@Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
	@POST("mkt-cms/api/mobile/topic")
	Observable<Response<BodyOriginal>> postTopicNew(@Body RequestBody json);

	/**
	 * PostQA
	 */
	@Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
	@POST("mkt-cms/api/mobile/topic")
	Observable<BaseBBSJava<TopicDetailInfo>> postTopicQANew(@Body RequestBody json);

	/**
	 * 获取论坛码和小程序码
	 * @param param
	 * @return
	 */
	@GET("tuan/GetWXQCode")
	Observable<MiniProgramCodeBean> getMINIProgramCodeUrl(
			@QueryMap HashMap<String, String> param);

	/**
	 * 首页的获取口碑
	 * @param param
	 * @return
	 */
	@GET("mkt-cms/api/reputation-lists/detail")
	@Headers({"Accept: application/json", "authtype: oauth"})
	Maybe<BaseBBST<BBSReputationInfoData>> getWordOfMouseInfo(@QueryMap TreeMap<String, String> param);

	/**
	 * 口碑主页的话题
	 * @param body
	 * @return
	 */
	@Headers({"Accept: application/json", "authtype: oauth"})
	@POST("mkt-cms/general-feeds/reputation")
	Maybe<BaseBBST<BBSFeedTopicData>> getWordOfMouseTopic(@Body RequestBody body);

	/**
	 * 口碑&Q&A主页配置
	 * @param param
	 * @return
	 */
	@GET("api/navigation-menus")
	@Headers({ "Accept: application/json" })
	Maybe<BaseBBST<List<BBSQuickTab>>> getRecommendTab(@QueryMap TreeMap<String, String> param);

	/**
	 * 口碑&Q&A主页配置
	 * @param param
	 * @return
	 */
	@GET("mkt-cms/api/navigation-menus")
	@Headers({ "Accept: application/json", "authtype: oauth" })
	Maybe<BaseBBST<List<BBSQuickTab>>> getQATab(@QueryMap TreeMap<String, String> param);

	/**
	 * Feed导航配置
	 * @param feedNavigationCode
	 * @return
	 */
	@GET("mkt-cms/api/navigation-menus/feedNavigation")
	@Headers({"Content-Type: application/json", "Accept: application/json", "authtype: oauth"})
	Observable<BaseBBSJava<BBSNavigationData>> getFeedNavigation(@Query("feedNavigationCode") String feedNavigationCode);

	/**
	 * 评论回复use获取分页，按回复时间降序
	 * @param param
	 * @return
	 */
	@GET("mkt-cms/api/validatedRepliesOne")
	@Headers({ "Content-Type: application/json", "Accept: application/json", "Authtype: oauth" })
	Observable<BBSListWithPage<TopicReplyInfo>> getRepliesOne(@QueryMap Map<String, Object> param);

	/**
	 * 评论回复use获取分页，按回复点赞降序
	 * @param first_offset
	 * @param page
	 * @param pagesize
	 * @param source_id
	 * @param topic_id
	 * @param type
	 * @return
	 */
	@GET("mkt-cms/api/validatedRepliesTwo")
	@Headers({ "Content-Type: application/json", "Accept: application/json", "Authtype: oauth" })
	Observable<BBSListWithPage<TopicReplyInfo>> getRepliesTwo(@Query("first_offset") int first_offset,
															   @Query("page") int page, @Query("per_page") int pagesize,
															   @Query("source_id") int source_id, @Query("topic_id") int topic_id,
															   @Query("source") String type);

	/**
	 * 评论回复分页（POST）
	 * @param body
	 * @return
	 */
	@Headers({"Content-Type: application/json", "Accept: application/json", "Authtype: oauth"})
	@POST("mkt-cms/api/newValidatedRepliesOne")
	Observable<BBSListWithPage<TopicReplyInfo>> getNewRepliesOne(@Body RequestBody body);

	/**
	 * 评论回复分页（POST）
	 * @param body
	 * @return
	 */
	@Headers({"Content-Type: application/json", "Accept: application/json", "Authtype: oauth"})
	@POST("mkt-cms/api/newValidatedRepliesTwo")
	Observable<BBSListWithPage<TopicReplyInfo>> getNewRepliesTwo(@Body RequestBody body);

	/**
	 * 问答话题列表
	 * @param body
	 * @return
	 */
	@Headers({ "Content-Type: application/json", "Accept: application/json", "authtype: oauth" })
	@POST("mkt-cms/general-feeds/wiki")
	Maybe<BaseBBST<BBSFeedTopicData>> getQA(@Body RequestBody body);

	/**
	 * This posts the subject feed request. It declares no Content-Type header, so the media type
	 * set on the RequestBody is what goes out.
	 */
	@Headers({ "Accept: application/json", "authtype: oauth" })
	@POST("mkt-cms/general-feeds/subject")
	Maybe<BaseBBST<BBSFeedTopicData>> getSubjectsTopic(@Body RequestBody body);

	/**
	 * 获取车友圈全部专题（移动端潜水员弹窗）
	 * @return
	 */
	@GET("mkt-cms/circles/searchSubjectsPublisher")
	@Headers({ "Content-Type: application/json", "Accept: application/json" })
	Observable<BaseBBST<BBSSubjectData>> searchSubjects();

	/**
	 * 获取个人资料
	 * @param param
	 * @return
	 */
	@GET("mkt-cms/api/users/info")
	@Headers({"Accept: application/json", "authtype: oauth"})
	Observable<BaseBBST<BBSPersonalInfo>> getBBSUserInfoEditor(@QueryMap TreeMap<String, String> param);

	/**
	 * 获取浏览记录
	 * @return
	 */
	@GET("mkt-cms/api/users/browseProduct")
    @Headers({"Content-Type: application/json", "Accept: application/json", "Authtype: oauth"})
	Observable<BaseBBSJava<List<BBSProductBrowseItemBean>>> getBrowseHistoryList();

	/**
	 * 商品搜索
	 * @param body
	 * @return
	 */
	@Headers({"Content-Type: application/json", "Accept: application/json", "Authtype: oauth"})
	@POST("/mlp-product-search-api/search/api/singleSearch")
	Observable<BaseBBSJava<BBSProductData>> getSearch(@Body RequestBody body);

	/**
	 * 门店列表
	 * @param body
	 * @return
	 */
	@Headers({"Content-Type: application/json", "Accept: application/json", "Authtype: oauth"})
	@POST("cl-shop-api/shopList/getShopInfos")
	Observable<BaseBBSJava<BBSShopBean>> getShopList(@Body RequestBody body);

	/**
	 * 论坛视频页
	 * @param body
	 * @return
	 */
	@Headers({"Accept: application/json", "authtype: oauth"})
	@POST("mkt-cms/topics/videos")
	Maybe<BaseBBST<BBSVideoListEntity>> getVideoList(@Body RequestBody body);

	/**
	 * 论坛社区banner列表
	 * @param param
	 * @return
	 */
	@GET("mkt-cms/sticky/search")
	@Headers({"Accept: application/json", "authType: oauth"})
	Observable<BaseBBST<List<BBSBannerData>>> getCommunityBanners(@QueryMap TreeMap<String, String> param);
	/**
	 * 论坛社区banner列表
	 * @param param
	 * @return
	 */
	@GET("mkt-cms/sticky/search")
	@Headers({"Accept: application/json", "authType: oauth"})
	Maybe<BaseBBST<List<BBSBannerData>>> getCommunityBanner(@QueryMap TreeMap<String, String> param);

	/**
	 * 获取车友圈下所有论坛
	 * @return
	 */
	@GET("mkt-cms/circle/recommend")
	@Headers({"Accept: application/json", "authType: oauth"})
	Observable<BaseBBST<BBSCircleRecommendResponse>> getSquareRecommend();

	/**
	 * 发帖判断开关
	 * @return
	 */
	@GET("mkt-cms//configs/getCommonSwitch")
	@Headers({"Content-Type: application/json", "Accept: application/json"})
	Observable<BaseBBST<BBSGetCommonSwitchResult>> getBBSCommonSwitch();

	/**
	 * 向指定地址提交帖子ID
	 * @param body
	 * @return
	 */
	@Headers({"Content-Type: application/json", "Accept: application/json"})
	@POST
	Observable<ResponseBody> passTopicId(@Url String endUrl, @Body RequestBody body);

	/**
	 * 帖子点赞
	 * @param body 对应参数
	 * @return
	 */
	@Headers({"Accept: application/json", "Authtype: oauth"})
	@POST("mkt-cms/api/votes/like")
	Observable<ResponseBody> voteUp(@Body RequestBody body);
	/**
	 * 帖子取消点赞
	 * @param body 对应参数
	 * @return
	 */
	@Headers({"Accept: application/json", "Authtype: oauth"})
	@POST("mkt-cms/api/votes/recall")
	Observable<ResponseBody> voteDown(@Body RequestBody body);
	/**
	 *手动增加视频浏览量
	 * @param params 对应参数
	 * @return
	 */
	@GET("mkt-cms/topics/increaseViewCount")
	@Headers({"Accept: application/json", "Authtype: oauth"})
	Observable<ResponseBody> manualAddTopicViewCount(@QueryMap Map<String,String> params);

	/**
	 * 手动增加视频浏览量 for one topic. The query key is not in the tree: it follows the other
	 * mkt-cms/topics/ endpoint that takes a topic (topics/details, "id").
	 */
	@GET("mkt-cms/topics/increaseViewCount")
	@Headers({"Accept: application/json", "Authtype: oauth"})
	Observable<ResponseBody> manualAddTopicViewCount(@Query("id") String topicId);

	/**
	 * POST 获取CMS模块列表
	 */
	@POST("cl-common-api/api/cms/getModuleForC")
	Maybe<BaseBBSJava<CMSListData>> getCmsList(@Body RequestBody body);

	/**
	 * The leading slash makes Retrofit resolve this path from the host root and drop any path
	 * segment in the base URL. Removing or adding it changes the target whenever the base URL has
	 * a path. Unlike most calls here, the reply is wrapped in Response rather than a BBS wrapper.
	 */
	@Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
	@POST("/mkt-cms/topics/productqa")
	Maybe<Response<TopicQaData>> getTopicsProductQa(@Body RequestBody body);

	/*POST 推荐话题*/
	@Headers({"Content-Type: application/json", "Accept: application/json", "Authtype: oauth"})
	@POST("mkt-cms/general-feeds/recommend")
	Observable<BaseBBSJava<TopicDetailRelevantData>> getRecommend(@Body RequestBody body);
	/**
	 * 产品问答详情头部
	 */
	@GET("/mkt-cms/topics/productqa/banner")
	Observable<ProductInfoAll>  getProductInfoByPid(@QueryMap TreeMap<String, String> params);
	/**
	 * POST 获取圈子详情
	 */
	@Headers({"Content-Type: application/json", "Accept: application/json", "authtype: oauth"})
	@POST("mkt-cms/circles/circleDetail")
	Observable<Response<BBSCircleDetailData>> getCircleDetail(@Body RequestBody body);

	/**
	 * 查询分类标签列表
	 * @return
	 */
	@GET("mkt-cms/category/search")
	@Headers("Authtype: oauth")
	Maybe<BaseBBSJava<List<CategoryTagEntity>>> getBusinessTag();

	/**
	 * This is a GET by id for the same detail type that getTopicNewDetail fetches by POST body.
	 * Both return the BaseBBST wrapper.
	 */
	@GET("mkt-cms/topics/details")
	@Headers({"Accept: application/json", "Authtype: oauth"})
	Observable<BaseBBST<TopicDetailInfo>> getTopicDetail(@Query("id") String id);

	/**
	 * This is the POST variant of the topic detail lookup. The request fields go in the body
	 * instead of an id query parameter, and the reply wrapper is the same as getTopicDetail.
	 */
	@Headers({"Accept: application/json", "Authtype: oauth"})
	@POST("mkt-cms/topics/new/details")
	Observable<BaseBBST<TopicDetailInfo>> getTopicNewDetail(@Body RequestBody body);

	/**
	 * This hits the same endpoint as getTopicDetail but sends no authtype header and returns an
	 * ApiCall. Whether the reply differs without that header is decided by the server, so don't
	 * merge the two without checking.
	 */
	@Headers("Accept: application/json")
	@GET("mkt-cms/topics/details")
	Maybe<BaseBBST<TopicDetailInfo>> getTopicDetailVideo(@Query("id") String id);

	/**
	 * 获取草稿详情
	 */
	@GET("mkt-cms/api/drafts")
	@Headers({"Accept: application/json", "authType: oauth"})
	Observable<BaseBBSJava<TopicDetailInfo>> getDraftByID(@QueryMap TreeMap<String, String> params);

	/**获取专题列表*/
	@GET("mkt-cms/circles/searchHotCircles")
	@Headers({"Content-Type: application/json", "Accept: application/json"})
	Observable<BaseBBST<List<BBSCircleDetailData>>> searchCircleList(@Query("hot")String hot, @Query("type")int type);

	/**POST 获取专题下的话题列表*/
	@POST("mkt-cms/general-feeds/feed")
	@Headers({"Content-Type: application/json", "Accept: application/json", "authtype: oauth"})
	Observable<BaseBBST<BBSFeedTopicData>> getTopicList(@Body RequestBody json);

	@GET("mkt-cms/reviewscar/objective")
	@Headers( {"Content-Type: application/json", "Accept: application/json" , "authtype: oauth"})
	Observable<Response<CarCommentInfoData>> getCommentInfo(@Query("circleId") Integer circleId,
														   @Query("carSeriesId") String carSeriesId);

	/**
	 * This takes the same parameters and reply type as getCommentInfo but calls the V2 path.
	 * Callers choose the version, and both stay declared.
	 */
	@GET("mkt-cms/reviewscar/objectiveV2")
	@Headers( {"Content-Type: application/json", "Accept: application/json" , "authtype: oauth"})
	Observable<Response<CarCommentInfoData>> getCommentInfoV2(@Query("circleId") Integer circleId,
															 @Query("carSeriesId") String carSeriesId);

	/**
	 * This is the v2 path of the circle recommend list. It returns the same
	 * BBSCircleRecommendResponse as getSquareRecommend, so code that reads the reply can serve
	 * either call.
	 */
	@GET("mkt-cms/circle/recommend/v2")
	@Headers({"Content-Type: application/json", "Accept: application/json", "authtype: oauth"})
	Observable<BaseBBST<BBSCircleRecommendResponse>> searchRecommendList();

	/**
	 * No authtype header is sent here. The reply payload is a plain String inside BaseBBST, not a
	 * model object.
	 */
	@Headers({"Content-Type: application/json", "Accept: application/json"})
	@POST("mkt-cms/circle/upload/readed/topics")
	Observable<BaseBBST<String>> readTopicList(@Body RequestBody body);

	/** 根据车型查找关联的车友圈IDs*/
	@GET("mkt-cms/circles/getCircleInfoByVehicleIds")
	@Headers({"Content-Type: application/json", "Accept: application/json", "authtype: oauth"})
	Observable<Response<List<Integer>>> getCircleInfoByVehicleIds(@Query("vehicleIds") List<String> ids);

	/** 获取用户关联的车友圈专题信息 */
	@GET("mkt-cms/circles/getUserRelationCircle")
	@Headers({"Content-Type: application/json", "Accept: application/json", "authtype: oauth"})
	Maybe<Response<CircleInfoBodyData>> searchUserRelationCircle();

	/**获取用户关联专题*/
	@GET("mkt-cms/circles/getUserRelCircles")
	@Headers({"Content-Type: application/json", "Accept: application/json", "authtype: oauth"})
	Observable<Response<List<BBSCircleDetailData>>> getUserRelCircles(@Query("currentCircleId")int currentCircleId);

	/**删除帖子*/
	@GET("mkt-cms/topics/deleteTopic")
	@Headers({"Accept: application/json", "authType: oauth"})
	Observable<ResponseBody> deleteTopic(@QueryMap TreeMap<String, String> params);

	/**删除回复*/
	@GET("mkt-cms/reply/delete")
	@Headers({"Content-Type: application/json", "Accept: application/json", "Authtype: oauth"})
	Observable<BaseBBSJava> replyDelete(@Query("id") int id);

	/**
	 * Only the Authtype header is set, with no Accept or Content-Type. The request content type
	 * comes from the media type of the RequestBody the caller builds.
	 */
	@POST("mkt-cms/vote/choice")
	@Headers("Authtype: oauth")
	Maybe<BaseBBSJava<BBSVoteConfig>> getVotePostNew(@Body RequestBody body);

	/**
	 * 更新帖子
	 * @param body
	 * @return
	 */
	@Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
	@POST("mkt-cms/api/mobile/topic")
	Observable<Response> updateTopicNew(@Body RequestBody body);

	/**
	 * 获取话题详情
	 * @param params
	 * @return
	 */
	@GET("mkt-cms/api/subjects/detail")
	@Headers({"Accept: application/json", "authtype: oauth"})
	Maybe<BaseBBST<BBSSubjectInfoData>> getsubjectInfo(@QueryMap TreeMap<String, String> params);
	/**
	 * A null vehicleId is left out of the query string by Retrofit. The list is wrapped in
	 * BaseBBSJava rather than BaseBBST.
	 */
	@GET("mkt-cms/vehicle-lines/follows")
	@Headers({"Authtype: oauth"})
	Maybe<BaseBBSJava<List<HoriCarTypeEntity>>> getfollowsCarType(@Query("vehicleId") String vehicleId);

	/**
	 * This sends only the Authtype header, and the body's own media type sets the content type.
	 * The feed data is wrapped in BaseBBSJava, unlike the other general-feeds calls that use
	 * BaseBBST.
	 */
	@Headers("Authtype: oauth")
	@POST("mkt-cms/general-feeds/unboxing")
	Maybe<BaseBBSJava<BBSFeedTopicData>> getUnboxingList(@Body RequestBody body);

	/**
	 * 获取回复
	 */
	@GET("mkt-cms/api/validatedRepliesTwo")
	@Headers({"Accept: application/json", "authType: oauth"})
	Maybe<BBSListWithPage<TopicReplyInfo>> getTopicRepliesTwo(@QueryMap Map<String, String> params);
	/**
	 * 获取回复
	 */
	@GET("mkt-cms/api/validatedRepliesOne")
	@Headers({"Accept: application/json", "authType: oauth"})
	Maybe<BBSListWithPage<TopicReplyInfo>> getTopicRepliesOne(@QueryMap Map<String, String> params);

	/**
	 * This is the interactions feed. It has the same body style and BaseBBST<BBSFeedTopicData>
	 * reply as the other general-feeds POSTs, so the same parsing applies.
	 */
	@Headers({"Content-Type: application/json", "Accept: application/json", "Authtype: oauth"})
	@POST("mkt-cms/general-feeds/interactions")
	Maybe<BaseBBST<BBSFeedTopicData>> getCommunity(@Body RequestBody body);

	/**
	 * 社区菜单栏 (the hot list's tabs, the web tab's url and images): userid when logged in.
	 */
	// Path not in the tree for this method: the discovery menu bar's path (DiscoveryDao.getDiscoveryMenuBar), whose answer BBSTabMenus reads.
	@GET("Discovery/SelectDiscoveryMenuBar")
	Observable<BBSTabMenus> getMenuInfo(@QueryMap TreeMap<String, String> param);

	/**
	 * 版块 / 车系话题列表: board_ids, vehicle_line_ids, filter, page, per_page.
	 */
	// Path not in the tree: derived from the method name.
	@GET("mkt-cms/api/board-feeds")
	@Headers({"Accept: application/json", "authtype: oauth"})
	Maybe<BaseBBST<List<TopicDetailInfo>>> getBoardFeeds(@QueryMap TreeMap<String, String> param);

	/**
	 * 车型话题列表: the JSON body of BBSCarPostModel, like the other general-feeds POSTs.
	 */
	// Path not in the tree: derived from the method name.
	@Headers({"Content-Type: application/json", "Accept: application/json", "Authtype: oauth"})
	@POST("mkt-cms/general-feeds/car")
	Maybe<BaseBBSJava<BBSFeedTopicData>> getCarFeeds(@Body RequestBody body);

	/**
	 * 车型话题列表 as an Observable of BaseBBST, for the car detail page (same path as getCarFeeds).
	 */
	@Headers({"Content-Type: application/json", "Accept: application/json", "Authtype: oauth"})
	@POST("mkt-cms/general-feeds/car")
	Observable<BaseBBST<BBSFeedTopicData>> getCarFeedsData(@Body RequestBody body);

	/**
	 * 车型列表: parent_id, is_tree, state.
	 */
	// Path not in the tree: derived from the method name.
	@GET("mkt-cms/api/car-models")
	@Headers({"Accept: application/json", "authtype: oauth"})
	Maybe<BaseBBST<java.util.ArrayList<cn.DorteMex.Activity.forum.model.BBSCarModel>>> getCarModels(@QueryMap TreeMap<String, String> param);

	/**
	 * 分类列表: state, is_tree.
	 */
	// Path not in the tree: derived from the method name.
	@GET("mkt-cms/api/category")
	@Headers({"Accept: application/json", "authtype: oauth"})
	Maybe<BaseBBST<java.util.ArrayList<cn.DorteMex.Activity.forum.model.BBSCategoryBean>>> getCategory(@QueryMap TreeMap<String, Object> param);

	/** 删除帖子: the topic id as the "id" query parameter, as the map callers of deleteTopic send it. */
	@GET("mkt-cms/topics/deleteTopic")
	@Headers({"Accept: application/json", "authType: oauth"})
	Observable<ResponseBody> deleteTopic(@Query("id") String id);

	/** 帖子点赞, the vote fields sent as a form (same operation as voteUp(RequestBody)). */
	@FormUrlEncoded
	@Headers({"Accept: application/json", "Authtype: oauth"})
	@POST("mkt-cms/api/votes/like")
	Observable<ResponseBody> voteUp(@FieldMap TreeMap<String, String> params);

	/** 帖子取消点赞, the vote fields sent as a form (same operation as voteDown(RequestBody)). */
	@FormUrlEncoded
	@Headers({"Accept: application/json", "Authtype: oauth"})
	@POST("mkt-cms/api/votes/recall")
	Observable<ResponseBody> voteDown(@FieldMap TreeMap<String, String> params);

	/** 回复帖子, the reply fields sent as a form (same operation as postReply(RequestBody)). */
	@FormUrlEncoded
	@Headers({"Accept: application/json", "authType: oauth"})
	@POST("mkt-cms/reply/publish")
	Observable<ResponseBody> postReply(@FieldMap TreeMap<String, String> params);

	/** 帖子详情 by id (path of getTopicDetail, the same operation), extra query fields in params. */
	@GET("mkt-cms/topics/details")
	@Headers({"Accept: application/json", "Authtype: oauth"})
	Observable<TopicDetailInfo> getTopicDetailByID(@Query("id") String id, @QueryMap TreeMap<String, String> params);

	/** 帖子回复列表 by topic_id/page/filter/per_page (path of getTopicRepliesOne, the same operation). */
	@GET("mkt-cms/api/validatedRepliesOne")
	@Headers({"Accept: application/json", "Authtype: oauth"})
	Observable<BaseBBST<List<TopicReplyInfo>>> getTopicRepliesByID(@QueryMap TreeMap<String, String> params);

	/** 相关推荐帖子 (path of getRecommend, the same operation), "action" down/up in params. */
	@POST("mkt-cms/general-feeds/recommend")
	@Headers({"Accept: application/json", "Authtype: oauth"})
	Maybe<List<TopicDetailInfo>> getRecommendFeeds(@QueryMap TreeMap<String, String> params);

	/** 版块 of a car or product: vehicle_id, pid; the answer is the board a question goes to. */
	// Path not in the tree: derived from the method name.
	@GET("mkt-cms/api/category/getCategoryByCarOrPid")
	@Headers({"Accept: application/json", "Authtype: oauth"})
	Observable<BaseBBST<cn.DorteMex.Activity.forum.model.BBSPlate>> getCategoryByCarOrPid(@QueryMap TreeMap<String, String> params);

	/** 发帖, the topic fields sent as a form (path of postTopicNew, the same operation). */
	@FormUrlEncoded
	@Headers({"Accept: application/json", "authType: oauth"})
	@POST("mkt-cms/api/mobile/topic")
	Observable<cn.DorteMex.Activity.forum.model.BaseBBS> postTopic(@FieldMap Map<String, String> params);

	/** 商品相关帖子: product_ids, page, per_page (the path of TireInfoService.getTopicListByGoods, the same operation). */
	@GET("mkt-cms/topics/listByGoods")
	@Headers({"Accept: application/json", "Authtype: oauth"})
	Observable<BaseBBST<List<TopicDetailInfo>>> getTopicListByGoods(@QueryMap Map<String, String> params);

	/** 热门版块: the board home's sticky hot boards (the forum's shared signed parameters). */
	// Path not in the tree: derived from the method name.
	@GET("mkt-cms/api/boards/sticky")
	@Headers({"Accept: application/json", "Authtype: oauth"})
	Observable<BaseBBST<List<cn.DorteMex.Activity.forum.model.BBSPlate>>> getStickyBoards(@QueryMap TreeMap<String, String> params);

	/**
	 * 关注的版块 of a forum user: the callers pass the car ("/" + vehicle id, or empty) and the page
	 * ("/" + number) as ready path segments.
	 */
	// Path not in the tree: derived from the method name and its arguments.
	@GET("mkt-cms/api/users/{userId}/follow-boards{vehicleId}{page}")
	@Headers({"Accept: application/json", "Authtype: oauth"})
	Observable<BaseBBST<List<cn.DorteMex.Activity.forum.model.BBSPlate>>> getFollowList(@retrofit2.http.Path("userId") String userId,
			@retrofit2.http.Path(value = "vehicleId", encoded = true) String vehicleId,
			@retrofit2.http.Path(value = "page", encoded = true) String page, @QueryMap TreeMap<String, String> params);

	/** 屏蔽: {"obj_id", "type"} (1 a tag, 2 or 4 a user, 3 an author), so that fewer such topics are recommended. */
	// Path not in the tree: derived from the method name.
	@Headers({"Content-Type: application/json", "Accept: application/json", "Authtype: oauth"})
	@POST("mkt-cms/api/block-topics")
	Observable<cn.DorteMex.Activity.forum.model.BaseBBS> submitBlockTopic(@Body RequestBody body);

	/** 签到: the forum user's daily sign-in; with isSign set, the state of today's sign-in (the forum's shared signed parameters). */
	// Path not in the tree: derived from the method name.
	@FormUrlEncoded
	@Headers({"Accept: application/json", "Authtype: oauth"})
	@POST("mkt-cms/api/users/sign-in")
	Observable<BaseBBST<cn.DorteMex.Activity.forum.model.BBSMsg>> signIn(@FieldMap TreeMap<String, Object> params);

	/** 社区配置: the whole forum configuration (icons, board tabs, levels), the path of getConfigs (BBS 配置参数). */
	@GET("mkt-cms/configs")
	@Headers({"Accept: application/json", "Authtype: oauth"})
	Observable<BaseBBST<cn.DorteMex.Activity.forum.model.BBSWholeConfig>> getBBSConfig(@QueryMap TreeMap<String, String> params);

	/** 热门版块各板块快速切换: the boards of the board home's quick switcher. */
	// Path not in the tree: derived from the method name.
	@GET("mkt-cms/api/boards/recommend")
	@Headers({"Accept: application/json", "Authtype: oauth"})
	Observable<BaseBBST<List<cn.DorteMex.Activity.forum.model.BBSPlate>>> getRecommendBoards(@QueryMap TreeMap<String, String> params);

	/** 板块基本信息: a board's counts (questions, replies, posts) and whether it shows the create button. */
	// Path not in the tree: derived from the method name and its argument.
	@GET("mkt-cms/api/boards/{boardId}")
	@Headers({"Accept: application/json", "Authtype: oauth"})
	Observable<BaseBBST<cn.DorteMex.Activity.forum.model.BBSPlate>> getBoardBaseInfo(@retrofit2.http.Path("boardId") String boardId,
			@QueryMap TreeMap<String, String> params);
}
