/*
 * Declares the store-related HTTP calls as a Retrofit interface: map and tab store lists, store
 * detail pieces, filter items, shop reservations, tire and shop orders, order-page store lists,
 * CMS modules and beauty annual cards. Every method returns an RxJava Observable or Maybe, mostly
 * with the payload wrapped in Response, and holds no state. The same server path is sometimes
 * declared by several methods with different reply types, for example getMainShopList (three
 * times), getShopRecommend and getModuleForC (twice each). In these cases the caller picks the
 * method by the type it wants to parse. Reservation calls come in JSON-body and form-field
 * variants on the same paths.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.domain.MapShopInfo;
import cn.DorteMex.domain.MapTabInfo;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.StoreCaseProduct;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.StoreTireOrderData;
import cn.DorteMex.domain.map.MapBeautifyData;
import cn.DorteMex.domain.store.BubbleData;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.domain.store.OrderStoreTagData;
import cn.DorteMex.domain.store.bean.MaintenanceStoreListDataBean;
import cn.DorteMex.domain.store.ShopImageAlbumBean;
import cn.DorteMex.domain.store.ShopInfoData;
import cn.DorteMex.domain.store.StoreDescTagBean;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.domain.store.StoreDetailServiceBean;
import cn.DorteMex.domain.store.StoreTireDetailBean;
import cn.DorteMex.domain.store.StoreTopComment;
import cn.DorteMex.domain.store.appointment.AppointmentBean;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.store.reservation.AppointmentCheckData;
import cn.DorteMex.domain.store.reservation.ReceiveInfoData;
import cn.DorteMex.domain.store.appointment.CreateReserveResult;
import cn.DorteMex.domain.store.appointment.ReserveTimeBoardBean;
import cn.DorteMex.domain.store.appointment.UpdateReserveResult;
import cn.DorteMex.domain.store.bean.MapStoreListBean;
import cn.DorteMex.domain.store.bean.MarketStoreBean;
import cn.DorteMex.domain.store.bean.OrderStoreFilterBean;
import cn.DorteMex.domain.store.bean.OrderStoreListBean;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.StoreListOrderMaintenanceFilterBean;
import cn.DorteMex.domain.store.bean.StoreListAreaData;
import cn.DorteMex.domain.store.StoreDetailData;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.domain.store.bean.TabStoreListBean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.annotations.NonNull;

import java.util.List;
import java.util.Map;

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
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 描述: 门店相关接口
 */
public interface StoreService {

    /**
     * 查询门店信息
     */
    @POST("/cl-shop-api/shopInfo/getShopInfo")
    Observable<Response<MapShopInfo>> getShopBaseInfo(@Body RequestBody body);

    /**
     * 地图模式门店列表
     */
    @POST("/cl-shop-api/shopList/getMainShopList")
    Observable<Response<MapStoreListBean>> getMapStoreList(@Body RequestBody body);

    /**
     * 地图模式 美容/汽车养护/台球门店列表
     */
    @GET("/Shops/GetBeautyProductsByCategoryId")
    Observable<MapBeautifyData> getMapBeautifyData(@QueryMap Map<String, String> params);

    /**
     * 地图模式门店列表推荐门店
     */
    @POST("/cl-shop-api/shopTab/getShopRecommend")
    Observable<Response<MarketStoreBean>> getMapMarketStore(@Body RequestBody body);

    /**
     * 搜索门店列表
     */
    @POST("/cl-shop-api/search/searchResultShopList")
    Observable<Response<MapStoreListBean>> getSearchShopListData(@Body RequestBody body);

    /**
     * 查询门店tab数据
     */
    @POST("/cl-shop-api/shopTab/getTabInfo")
    Observable<Response<List<MapTabInfo>>> getTabInfo(@Body RequestBody body);

    /**
     * 查询tab门店列表
     */
    @POST("/cl-shop-api/shopList/getMainShopList")
    Observable<Response<TabStoreListBean>> getTabStoreList(@Body RequestBody body);

    /**
     * 查询主tab门店列表-新
     */
    @POST("/cl-shop-api/shopList/getMainShopList")
    Maybe<Response<TabStoreListBean>> getMainStoreList(@Body RequestBody body);

    //客户端及走缓存问题
    @POST("/cl-shop-api/shopTab/getShopRecommend")
    Observable<Response<JsonObject>> getMarketStore(@Body RequestBody body);

    /**
     * 门店列表气泡
     */
    @POST("/cl-shop-api/shopInfo/getShopBubble")
    Maybe<Response<List<BubbleData>>> getBubbleData(@Body RequestBody body);

    /**
     * 获取门店详情页拨打电话信息
     */
    @POST("/cl-shop-api/shopInfo/getShopDialPhone")
    Observable<Response<JsonElement>> getStoreDetailPhone(@Body RequestBody body);

    /**
     * 获取门店详情页脚标信息
     */
    @POST("/cl-shop-api/{activity}/getTabItem")
    Observable<Response<StoreDetailServiceBean>> getStoreDetailTabListData(@Path("activity") @NonNull String activity, @Body RequestBody body);

    /**
     * 获取门店详情页保养套餐脚标和脚标数据
     */
    @POST("/cl-shop-api/maint/getMaintPackageList")
    Observable<Response<StoreDetailServiceBean>> getStoreDetailTabListDataFromMaintain(@Body RequestBody body);

    /**
     * 获取门店标签
     */
    @POST("/Shops/GetShopTags")
    Observable<OrderStoreTagData> postStoreTagData(@Body RequestBody body);

    /**
     * 查询门店信息过滤项
     */
    @POST("/cl-shop-api/shopFilterItem/getShopFilterItemList")
    Observable<Response<List<StoreFilterItemList>>> getFilterItemList(@Body RequestBody body);

    /**
     * 查询门店列表
     */
    @POST("/cl-shop-api/component/getShopList")
    Observable<Response<TabStoreListBean>> getCommonStoreList(@Body RequestBody body);

    /**
     * 查询门店筛选项
     */
    @POST("/cl-shop-api/component/getShopListFilterItem")
    Observable<Response<List<StoreFilterItemList>>> getCommonFilterItemList(@Body RequestBody body);

    /**
     * 获取门店详情
     */
    @POST("/cl-shop-api/shopInfo/getShopDetail")
    Observable<Response<StoreDetailBean>> getStoreDetail(@Body RequestBody body);

    /**
     * 查询门店案例产品
     */
    @POST("/cl-shop-api/shopInfo/getShopServiceCases")
    Observable<Response<List<StoreCaseProduct>>> getStoreDetailCaseProduct(@Body RequestBody body);

    /**
     * 门店轮播图数据
     */
    @POST("/cl-shop-api/shopInfo/getShopImgs")
    Observable<Response<ShopImageAlbumBean>> getStoreAlbumData(@Body RequestBody body);

    /**
     * 查询门店描述及卡券
     */
    @POST("/cl-shop-api/shopInfo/getShopIntroduction")
    Observable<Response<List<StoreDescTagBean>>> getStoreDescTagList(@Body RequestBody body);

    /**
     * 查询精选评论
     */
    @POST("/cl-shop-api/shopInfo/getShopTopCommentList")
    Observable<Response<StoreTopComment>> getStoreCommentDetail(@Body RequestBody body);

    /**
     * 校验是否可修改订单门店
     */
    @POST("/cl-order-site/order/validateModifyShopInfo")
    Observable<Response<Object>> validateModifyShopInfo(@Body RequestBody body);

    /**
     * 校验门店电话展示配置
     */
    @POST("/cl-shop-api/shopInfo/getShopPhoneShowStatus")
    Observable<Response<String>> getShopPhoneShowStatus(@Body RequestBody body);

    /**
     * raw表单获取进店预约数据
     */
    @POST("/cl-order-site/reservation/getShopReserveTimeBoard")
    Observable<Response<ReserveTimeBoardBean>> getReceiveTimeBoard(@Body RequestBody body);

    /**
     * 创建门店预约
     */
    @POST("/cl-order-site/reservation/createShopReserve")
    Observable<Response<CreateReserveResult>> createReceive(@Body RequestBody body);

    /**
     * 查询门店预约回显信息
     */
    @POST("/cl-order-site/reservation/getShopReserveInfo")
    Observable<Response<AppointmentBean>> selectReceiveInfo(@Body RequestBody body);

    /**
     * 修改门店预约
     */
    @POST("/cl-order-site/reservation/updateShopReserve")
    Observable<Response<UpdateReserveResult>> updateReceive(@Body RequestBody body);

    /**
     * 取消门店预约
     */
    @POST("cl-order-site/reservation/cancelReserve")
    Observable<Response<Object>> cancelReceive(@Body RequestBody body);

    /**
     * 查询门店预约回显信息（表单）. Path not in the tree: the same operation's path (selectReceiveInfo).
     */
    @FormUrlEncoded
    @POST("/cl-order-site/reservation/getShopReserveInfo")
    Observable<ReceiveInfoData> postReceiveInfo(@FieldMap Map<String, String> params);

    /**
     * 取消门店预约（表单）. Path not in the tree: the same operation's path (cancelReceive).
     */
    @FormUrlEncoded
    @POST("cl-order-site/reservation/cancelReserve")
    Observable<BaseBean> postCancelReceive(@FieldMap Map<String, String> params);

    /**
     * 创建门店预约（表单）. Path not in the tree: the same operation's path (createReceive).
     */
    @FormUrlEncoded
    @POST("/cl-order-site/reservation/createShopReserve")
    Observable<AppointmentCheckData> postCreateReceive(@FieldMap Map<String, String> params);


    /**
     * 订单填写页门店列表数据
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Observable<Response<OrderStoreListBean>> getStoreList(@Url String url, @Body RequestBody body);

    /**
     * 订单填写页门店列表过滤表单(压缩版接口)
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Observable<Response<OrderStoreFilterBean>> getStoreListFilter(@Url String url, @Body RequestBody body);

    /**
     * 查询门店(轮胎)详情
     */
    @POST("/cl-shop-api/tire/getTireDetail")
    Observable<Response<StoreTireDetailBean>> getStoreTireDetail(@Body RequestBody body);

    /**
     * 创建轮胎购订单
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/cl-tire-site/tireOrder/createOrder")
    Observable<Response<StoreTireOrderData>> createTireOrder(@Body RequestBody body);

    /**
     * 配套门店列表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-oto-front-api/Paint/SelectPaintShopsV2")
    Observable<Response<TabStoreListBean>> getSprayPaintingStoreListDataFormJavaApi(@Body RequestBody body);

    /**
     * 配套门店切换地址 获取商圈
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-oto-front-api/Paint/SelectPaintShopArea")
    Observable<Response<StoreListAreaData>> getSprayPaintingStoreAreaBeanFormJavaApi(@Body RequestBody body);

    /**
     * 获取门店列表CMS模块数据
     */
    @POST("/cl-shop-api/shopTab/getModuleForC")
    Observable<retrofit2.Response<ResponseBody>> getStoreListCMSData(@Body RequestBody body);

    /**
     * 获取门店列表CMS模块数据 (the same operation as getStoreListCMSData, read as the CMS module list)
     */
    @POST("/cl-shop-api/shopTab/getModuleForC")
    Observable<Response<cn.DorteMex.Activity.cms.entity.CMSModuleList>> getStoreListCMSModules(@Body RequestBody body);

    /**
     * Sends a GET to /Shops/SelectShopList, with each entry of params appended as a query
     * parameter. For example, a map holding "page" to "2" adds page=2. Retrofit rejects a null key
     * or value in a QueryMap. Unlike the cl-shop-api list calls above, the reply is parsed
     * straight into StoreListData with no Response wrapper, so the caller reads any status fields
     * from that bean itself. getOrderStoreListData returns the same type from a different path.
     */
    @GET("/Shops/SelectShopList")
    Observable<StoreListData> getStoreListData(@QueryMap Map<String, String> params);

    /**
     * Sends a GET to /Shops/SelectShopPropertyV2 with the same query-map style as
     * getStoreListData, and the reply is read directly as StoreListFiltrationBean rather than
     * inside Response. Entries are URL-encoded by Retrofit before sending. An empty map sends the
     * request with no query string.
     */
    @GET("/Shops/SelectShopPropertyV2")
    Observable<StoreListFiltrationBean> getStoreListFiltrationBean(@QueryMap Map<String, String> params);


    /**
     * 下单提交订单
     */
    @FormUrlEncoded
    @POST("/Order/CreateShopOrder")
    Observable<StoreOrderData> commitOrder(@FieldMap Map<String, String> params);

    /**
     * Carries the same "black_box: sync" header as createTireOrder. Unlike commitOrder, which
     * posts form fields to /Order/CreateShopOrder and gets a typed StoreOrderData, this posts a
     * prebuilt RequestBody whose own media type sets the Content-Type, since no Content-Type
     * header is declared here. The reply is left as a raw JsonElement inside Response, so the
     * caller must pick out the fields it needs. getCreateShopOrderSwitch sits under the same
     * ext-website-cl-beauty-api/order prefix.
     */
    @Headers("black_box: sync")
    @POST("/ext-website-cl-beauty-api/order/createOrder")
    Observable<Response<JsonElement>> newCommitShopOrder(@Body RequestBody params);

    /**
     * 店铺基本数据 店铺预约等
     */
    @GET("/Shops/FetchShopInfo")
    Observable<ShopInfoData> getStoreBriefData(@QueryMap Map<String, String> params);

    /**
     * 层级弹窗
     */
    @POST("/cl-shop-api/component/getShopListV2")
    Observable<Response<TabStoreListBean>> getShopListV2(@Body RequestBody body);

    /**
     * 直播权限校验
     */
    @POST("/cl-shop-api/shopLive/checkLiveAuth")
    Observable<Response<Boolean>> checkLiveRights(@Body RequestBody body);

    /**
     * 判断下单页是否使用新的下单流程
     */
    @POST("/ext-website-cl-beauty-api/order/getNewCreateOrderSwitch")
    Observable<Response<Boolean>> getCreateShopOrderSwitch();

    /**
     * 订单填写页门店列表数据(适老化)
     */
    @POST("/cl-shop-api/shopList/searchResultShopListV2")
    Observable<Response<TabStoreListBean>> getOrderSuggestStoreList(@Body RequestBody body);

    /**
     * 下单选店：门店详情
     */
    // Path not in the tree: derived from the method name.
    @GET("/Shops/GetOrderStoreDetail")
    Observable<StoreDetailData> getOrderStoreDetail(@QueryMap Map<String, String> params);

    /**
     * 门店美容/团购商品可用优惠券
     */
    // Path not in the tree: derived from the method name.
    @GET("/Shops/GetCouponData")
    Observable<StoreCouponData> getCouponData(@QueryMap Map<String, String> params);

    /**
     * 门店列表切换地址 获取商圈
     */
    // Path not in the tree: derived from the method name.
    @GET("/Shops/GetStoreAreaBean")
    Observable<StoreListAreaData> getStoreAreaBean(@QueryMap Map<String, Object> params);


    // Path not in the tree: derived from the method name.
    @GET("/Shops/GetOrderMaintenanceStoreFilter")
    Observable<StoreListOrderMaintenanceFilterBean> getOrderMaintenanceStoreFilter();

    // Path not in the tree: derived from the method name.
    @GET("/Shops/GetOrderStoreAreaBean")
    Observable<StoreListAreaData> getOrderStoreAreaBean(@QueryMap Map<String, String> params);

    // Path not in the tree: derived from the method name.
    @GET("/Shops/GetOrderStoreListData")
    Observable<StoreListData> getOrderStoreListData(@QueryMap Map<String, String> params);

    // Path not in the tree: derived from the method name.
    @POST("/cl-shop-api/shopList/getTireStoreList")
    Observable<Response<TabStoreListBean>> getTireStoreList(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/cl-shop-api/shopFilterItem/getTireOrderFilterItemList")
    Observable<Response<List<StoreFilterItemList>>> getTireOrderFilterItemList(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @GET("/Shops/GetMaintenanceOrderFilterItemList")
    Observable<Response<List<StoreFilterItemList>>> getMaintenanceOrderFilterItemList();

    // Path not in the tree: derived from the method name.
    @GET("/Shops/GetAbTestResult")
    Observable<Response<String>> getAbTestResult(@QueryMap Map<String, String> params);

    // Path not in the tree: derived from the method name.
    @POST("/Shops/GetOrderMaintenanceStoreList")
    Observable<MaintenanceStoreListDataBean> getOrderMaintenanceStoreList(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/Shops/GetOrderMaintenanceStoreListTag")
    Observable<MaintApiResBean<OrderStoreTagData>> getOrderMaintenanceStoreListTag(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Shops/GetProductsBeautyAnnualCard")
    Observable<cn.DorteMex.Activity.beauty.entity.BeautyAnnualCardBean> getProductsBeautyAnnualCard(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Shops/GetGateWayBeautyAnnualCard")
    Observable<cn.DorteMex.Activity.beauty.entity.BeautyAnnualCardBean> getGateWayBeautyAnnualCard(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Shops/GetProductDetailData")
    Observable<cn.DorteMex.domain.store.StoreProductDetailData> getProductDetailData(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Shops/GetGateWayProductDetailData")
    Observable<cn.DorteMex.domain.store.StoreProductDetailData> getGateWayProductDetailData(@Body RequestBody body);
}
