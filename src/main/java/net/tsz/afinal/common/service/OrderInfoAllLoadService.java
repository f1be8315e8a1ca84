/*
 * Declares the HTTP calls of the ordering flow as a Retrofit interface. They cover confirm-page
 * data, coupon lists, delivery and install fees, expected times, and order creation for
 * maintenance, tire, car-product, battery, spray-paint and presale orders. Retrofit builds the
 * implementation, and each Observable sends its request only when subscribed. A request goes
 * either as form fields from a map under @FormUrlEncoded, or as a JSON RequestBody the caller
 * builds. A result arrives in one of three forms: a bean parsed directly, a Response envelope
 * around a bean, or a raw ResponseBody the caller parses itself.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.OrderInfoAction.bean.CreateOrderSuccessBean;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderEditorExpectTime;
import cn.DorteMex.Activity.OrderSubmit.bean.ChePinOrderInfo;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmChePingOrderData;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmTireOrderData;
import cn.DorteMex.Activity.OrderSubmit.bean.CreateOrderBean;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.bean.OrderCouponInfoData;
import cn.DorteMex.Activity.OrderSubmit.bean.OrderInfoSuccessDao;
import cn.DorteMex.Activity.OrderSubmit.bean.TireRecyclerPressureData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryUserExpectTime;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinPreSaleProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainOptionalsTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintenanceInsurance;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderConfirmModuleABData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayDefaultShopData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayOrderDetailAllData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayPromotionData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayServiceChargeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TireSuperOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.domain.Response;

import java.util.Map;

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
import retrofit2.http.Url;

/**
 * 适用于数据类型比较简单的接口，直接生成的Bean文件
 */
public interface OrderInfoAllLoadService {

    /**
     * 车品信息订单提交接口
     *
     * @param json
     * @return
     */
    @FormUrlEncoded
    @Headers("black_box: sync")
    @POST("/Order/CreateOrder")
    Observable<OrderCreateOrderData> getOrderAllCreateOrder(@FieldMap Map<String, String> json);

    /**
     * 订单提交接口 自动地址拦截后的路由
     *
     * @param json
     * @return
     */
    @FormUrlEncoded
    @Headers("black_box: sync")
    @POST("/Order/CreateOrder")
    Observable<OrderCreateOrderData> getGlassOrderCreateOrder(@FieldMap Map<String, String> json);

    /**
     * 获取优惠券列表接口
     *
     * @param json
     * @return
     */
    @FormUrlEncoded
    @Headers("black_box: sync")
    @POST("/Order/SelectCouponList")
    Observable<ConfirmCouponData> getGlassCouponList(@FieldMap Map<String, String> json);

    /**
     * 获取优惠券列表接口
     *
     * @param json
     * @return
     */
    @FormUrlEncoded
    @Headers("black_box: sync")
    @POST("/Order/SelectCouponList")
    Observable<ConfirmCouponData> getCouponList(@FieldMap Map<String, String> json);

    /**
     * 优惠券
     *
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/Order/SelectCouponList")
    Observable<ConfirmCouponData> getOrderInfoCouponList(@Body RequestBody json);

    /**
     * 优惠券
     *
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/cl-car-product-order/coupon/getCouponList")
    Observable<Response<ConfirmCouponData>> getChePingOrderInfoCouponList(@Body RequestBody json);

    /**
     * 获得陪保养的车品配件，及漆面险的可选项
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/Order/GetOptionalsForMaintainOrder")
    Observable<MaintainOptionalsTire> getOptionalsForMaintainOrder(@Body RequestBody json);

    /**
     * 订单提交接口 自动地址拦截后的路由
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/cl-car-product-order/order/createOrder")
    Observable<Response<ChePinOrderInfo>> getLoadChePinCreateOrder(@Body RequestBody json);

    /**
     * 订单确认页面数据接口 自动地址拦截后的路由
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/cl-car-product-order/order/getConfirmOrderData")
    Observable<Response<ConfirmChePingOrderData>> getLoadChePinOrderProduct(@Body RequestBody json);

    /**
     * 保养订单创建
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/cl-maint-order-create/order/createorder")
    Observable<ResponseBody> getCreateMaintainSingleOrder(@Body RequestBody json);

    /**
     * 订单确认页路由接口
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/cl-ordering-aggregator/route/getOrderingRoute")
    Observable<Response<OrderConfirmModuleABData>> getOrderModuleAB(@Body RequestBody json);

    /**
     * 获取用户默认信息
     *
     * @param json
     * @return
     */
    @FormUrlEncoded
    @Headers("black_box: sync")
    @POST("/Order/GetDefaultInfo")
    Observable<ConfirmProductData> getUserDefaultInfo(@FieldMap Map<String, Object> json);

    /**
     * 维达刹车，普通保养 ，美容洗车，洗车打蜡
     *
     * @param json
     * @return
     */
    @FormUrlEncoded
    @Headers("black_box: sync")
    @POST("/Order/GetConfirmOrderDataForMaintain")
    Observable<MaintainForCarProduct> getFirmOrderDataForCarProductMaintain(@FieldMap Map<String, String> json);

    /**
     * 预约安装时间接口 请求
     *
     * @param json
     * @return
     */
    @FormUrlEncoded
    @Headers("black_box: sync")
    @POST("/Order/GetArrivedBookDateTimeByPids")
    Observable<OrderArriveTimeData> getGetArriveTime(@FieldMap Map<String, String> json);

    /**
     * 嗨喽保养 易捷行 订单确认页数据
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/Order/GetMaintainEasyDefaultInfo")
    Observable<ConfirmProductData> getUserMaintainEasyDefaultInfo(@Body RequestBody json);

    /**
     * 获取上门安装费用
     *
     * @param json
     * @return
     */
    @FormUrlEncoded
    @Headers("black_box: sync")
    @POST("/Order/GetGradeDeliveryFee")
    Observable<ResponseBody> getGradeDeliveryFee(@FieldMap Map<String, ?> json);

    /**
     * 车品商品获取上门安装费用
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/Order/GetGradeDeliveryFee")
    Observable<ResponseBody> getGradeDeliveryChePinFee(@Body RequestBody json);

    /**
     * 易捷行订单确认页数据
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/Order/GetMaintainEasyConfirmData")
    Observable<ResponseBody> getFirmOrderDataEasyCarProductMaintain(@Body RequestBody json);

    /**
     * 甲醛净化订单确认页数据
     *
     * @param json
     * @return
     */
    @FormUrlEncoded
    @Headers("black_box: sync")
    @POST("/Order/GetConfirmOrderDataForCarProduct")
    Observable<ChePinForCarProduct> getFirmOrderDataForCarProductChePin(@FieldMap Map<String, String> json);

    /**
     * 易捷行优惠券
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/mainlineEasy/getEasyPackageOrderCouponList")
    Observable<OrderCouponData> getMaintenanceEasyCouponList(@Body RequestBody json);

    /**
     * 保养简易版优惠券
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("cl-maint-order-create/order/couponList")
    Observable<ResponseBody> getMaintenanceSimplifyCouponList(@Body RequestBody json);

    /**
     * 获取保险弹框接口
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/cl-maint-insurance/insurance/getInsuranceOption")
    Observable<MaintenanceInsurance> getInsuranceOption(@Body RequestBody json);

    /**
     * 易捷行 创建订单
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/Order/CreateMaintainEasyOrder")
    Observable<OrderCreateOrderData> getCreateMaintainEasyOrder(@Body RequestBody json);

    /**
     * 查询是否有轮胎满减或礼品卡券弹窗
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/cl-tire-site/tireOrder/getCouponList")
    Observable<ResponseBody> getSelectTireCouponList(@Body RequestBody json);

    /**
     * 查询轮胎满减或礼品卡券
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/cl-tire-site/tireOrder/getOrderCouponList")
    Observable<Response<OrderCouponInfoData>> getSelectNewTireCouponList(@Body RequestBody json);

    /**
     * 优惠券
     *
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST
    Observable<ResponseBody> getJavaBatterCouponList(@Url String url, @Body RequestBody json);

    /**
     * 查询保养订单优惠券
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/cl-maint-order-create/order/getOrderCouponList")
    Observable<Response<OrderCouponInfoData>> getBaoYangOrderInfoCouponNewList(@Body RequestBody json);

    /**
     * 多模块订单确认页优惠券
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/cl-ordering-aggregator/ordering/getCouponList")
    Observable<Response<OrderCouponInfoData>> getModuleOrderInfoCouponNewList(@Body RequestBody json);

    /**
     * 新保养易捷订单创建
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync", "needSign: 1"})
    @POST
    Observable<ResponseBody> getJavaOrderCreateOrder(@Url String url, @Body RequestBody json);

    /**
     * 获取电池服务赠品配送费用
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST
    Observable<ResponseBody> getJavaBatteryServiceGiftDeliveryFee(@Url String url, @Body RequestBody json);

    /**
     * 获取轮胎默认门店
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/cl-tire-site/tireOrder/getDefaultShop")
    Observable<ResponseBody> getTireDefaultShopDefaultInfo(@Body RequestBody json);

    /**
     * 轮胎暗装创建订单
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/cl-tire-site/tireOrder/createOrder")
    Observable<ResponseBody> getTireSubmitCreateOrder(@Body RequestBody json);

    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync", "needSign: 1"})
    @POST
    Observable<Response<CreateOrderBean>> getCreateModuleMessage(@Url String url, @Body RequestBody json);

    /**
     * 获取用户期望时间配置
     *
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/cl-oto-front-api/battery/getUserExpectTimeNew")
    Observable<Response<BatteryUserExpectTime>> getUserExpectTimeConfig(@Body RequestBody json);

    /**
     * 电池服务是否获取用户期望时间配置
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/cl-oto-front-api/battery/wheatherGetUserExpectTimeConfig")
    Observable<BatteryServiceData> getUserBatteryExpectTimeConfig(@Body RequestBody json);

    /**
     * 修改用户期望时间 (orderId, expectDateTime)
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/cl-oto-front-api/battery/modiyfyExpectTimeConfig")
    Observable<OrderEditorExpectTime> getModiyfyExpectTimeConfig(@Body RequestBody json);

    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST
    Observable<retrofit2.Response<ResponseBody>> getOrderModuleMessage(@Url String url, @Body RequestBody json);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-tire-site/tireOrder/getTireOrderArrivedTag")
    Observable<ResponseBody> getTireOrderArrivedTag(@Body RequestBody json);

    /**
     * 获取用户喷漆页面的数据
     *
     * @param url
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST
    Observable<Response<SprayOrderDetailAllData>> getOrderPaintProductAndDiscountDetails(@Url String url, @Body RequestBody json);

    /**
     * 喷漆创建订单
     *
     * @param url
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST
    Observable<Response<OrderCreateOrderData>> getCreatePaintOrder(@Url String url, @Body RequestBody json);

    /**
     * Loads the default shop for a spray-paint order from a caller-supplied URL. The reply is
     * parsed straight into SprayDefaultShopData, while the nearby spray calls
     * getSprayServiceCharge and getSpraySelectPaintPromotion parse into the Response envelope, so
     * their results are not read the same way. Only the two JSON headers are sent, without
     * black_box. A URL with an http or https scheme replaces the base URL entirely; a value
     * without a scheme is resolved against it.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Observable<SprayDefaultShopData> getSprayPaintDefaultShop(@Url String url, @Body RequestBody json);

    /**
     * 获取喷漆门店服务费
     *
     * @param url
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Observable<Response<SprayServiceChargeData>> getSprayServiceCharge(@Url String url, @Body RequestBody json);

    /**
     * 获取喷漆套餐优惠接口
     *
     * @param url
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Observable<Response<SprayPromotionData>> getSpraySelectPaintPromotion(@Url String url, @Body RequestBody json);

    /**
     * 获取喷漆选装项优惠接口
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-oto-front-api/Paint/getSuiBianCengInfoList")
    Observable<ResponseBody> getSprayPaintOptionServiceChargeList(@Body RequestBody json);

    /**
     * 获取预约安装默认提交的数据 接口
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/Order/GetPresaleOrderDefaultInfo")
    Observable<ConfirmProductData> getPreSaleUserDefaultInfo(@Body RequestBody json);

    /**
     * 获取预售发货商品
     *
     * @param pId        （商品id）
     * @param activityId （活动id）
     * @return
     */
    @GET("/Active/GetCarProductDeliveryDate")
    @Headers("black_box: sync")
    Observable<PreSaleBookingData> getCarProductSendDate(@Query("Pid") String pId, @Query("ActivityId") String activityId);

    /**
     * 轮胎预售确认页接口
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/Tires/GetTirePresaleConfirmData")
    Observable<FirmOrderDataForTire> getProductPreSaleConfirm(@Body RequestBody json);

    /**
     * 轮胎预售创建订单接口
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/Tires/CreateTirePresaleOrder")
    Observable<CreateOrderPayInfo> getTirePreSaleCreateOrder(@Body RequestBody json);

    /**
     * 新车品预售创建订单接口
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/CarProduct/CreateCarProductPresaleOrder")
    Observable<CreateOrderPayInfo> getChePinPreSaleCreateOrder(@Body RequestBody json);

    /**
     * 新车品预售确认页接口
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/CarProduct/GetCarProductPresaleConfirmData")
    Observable<ChePinPreSaleProduct> getChePinProductPreSaleConfirm(@Body RequestBody json);

    /**
     * 轮胎子项商品接口
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/Order/GetOptionalsForTireOrder")
    Observable<TrieForTireOrderData> getTrieForTireOrderData(@Body RequestBody json);

    /**
     * 轮胎订单确认页数据
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/Order/GetConfirmOrderDataForTire")
    Observable<FirmOrderDataForTire> getTrieFirmOrderDataForCarProductMaintain(@Body RequestBody json);

    /**
     * 获取卡券
     *
     * @param json
     * @return
     */
    @FormUrlEncoded
    @Headers("black_box: sync")
    @POST("/Order/SelectCouponList")
    Observable<ConfirmCouponData> getTrieCouponList(@FieldMap Map<String, ?> json);


    /**
     * Asks whether a presale tire install service exists and parses the reply as a Response
     * envelope around a Boolean. getShopCheckBooking posts to the same path with the same headers
     * and returns the raw body instead, so a change to the path or headers here has to be repeated
     * there to keep both on one operation. The value inside the envelope is a boxed Boolean, which
     * can hold null, and unboxing a null throws NullPointerException.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-tire-site/tirePresell/existPresellInstallService")
    Observable<Response<Boolean>> getShopCheckBookingNew(@Body RequestBody json);


    /**
     * Raw-body twin of getShopCheckBookingNew, with the same path and headers. Here the caller
     * receives the unparsed ResponseBody and decodes the presale-install flag itself. Keeping both
     * methods lets one caller parse by hand while another receives the typed envelope.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-tire-site/tirePresell/existPresellInstallService")
    Observable<ResponseBody> getShopCheckBooking(@Body RequestBody json);


    /**
     * Fetches presale install date information for a tire order and returns the raw body.
     * getBookingInstallDateNew sends to the same path with the same headers and parses into the
     * Response envelope around PreSaleBookingData. That type is also the result of
     * getCarProductSendDate. The two methods therefore differ only in who does the parsing.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-tire-site/tirePresell/getPresellDateInfo")
    Observable<ResponseBody> getBookingInstallDate(@Body RequestBody json);

    /**
     * Typed twin of getBookingInstallDate: the reply goes through the Retrofit converter into the
     * Response envelope around PreSaleBookingData. If the JSON does not fit that shape, the
     * converter's exception ends the Observable with onError and nothing reaches onNext. The raw
     * variant would instead hand the same text to the caller unchanged.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-tire-site/tirePresell/getPresellDateInfo")
    Observable<Response<PreSaleBookingData>> getBookingInstallDateNew(@Body RequestBody json);

    /**
     * 轮胎八代请求地址
     *
     * @param json
     * @return
     */
    @POST("/cl-tire-site/tireOrder/getConfirmTireOrderData")
    Observable<ConfirmTireOrderData> getTrieConfirmTireOrderData(@Body RequestBody json);

    /**
     * 商品加装包 商品推荐
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/cl-tire-site/superValueItem/getSuperValueItemList")
    Observable<TireSuperOrderData> getTrieForSuperValue(@Body RequestBody json);

    /**
     * 轮胎包含区域
     *
     * @param json
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/Order/GetXbyPackageForTire")
    Observable<TrieForTireOrderData> getTrieOrderMainPackages(@Body RequestBody json);

    /**
     * 获取轮胎门店促销标
     *
     * @return
     */
    @GET("/cl-tire-site/tireOrder/getTirePromises")
    Observable<ResponseBody> getTireOrderPromiseInfo();

    /**
     * 轮胎到店创建订单
     *
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/cl-tire-site/tireOrder/createOrder")
    Observable<Response<CreateOrderSuccessBean>> getTireJiCunCreateOrder(@Body RequestBody body);

    /**
     * Reports a user fatigue event to the ordering aggregator, posting the caller's JSON body with
     * the JSON and black_box headers. The raw ResponseBody is returned, so whether the report was
     * accepted is left to the caller to read. A caller that ignores the reply still has to
     * subscribe, because the Observable sends nothing until then.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/cl-ordering-aggregator/fatigue/reportUserFatigue ")
    Observable<ResponseBody> getReportFatigue(@Body RequestBody body);

    /**
     * 胎压
     *
     * @param body
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/Order/GetTirePressureProductsForTireOrder")
    Observable<TireRecyclerPressureData> getTirePressureProductsForTireOrder(@Body RequestBody body);

    /**
     * 电池金额抵换
     *
     * @param body
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-tire-site/tireOrder/getIntegralDeductionAmount")
    Observable<ResponseBody> getIntegralDeductionAmount(@Body RequestBody body);

    /**
     * 获取地址
     *
     * @param json
     * @return
     */
    @FormUrlEncoded
    @Headers("black_box: sync")
    @POST("/Addresses/GetRegionByAddress")
    Observable<RegionByAddress> getRegionByAddress(@FieldMap Map<String, Object> json);

    /**
     * 获取抵扣设置信息
     *
     * @param json
     * @return
     */
    @FormUrlEncoded
    @Headers("black_box: sync")
    @POST("/Order/GetIntegralDeductionAmount")
    Observable<DeductionAmount> getDeductionAmount(@FieldMap Map<String, Object> json);

    /**
     * Delivery tracking of an order; the body is JSON such as {"orderId":42}.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Order/GetLoadDeliveryOrderTracking")
    Observable<cn.DorteMex.Activity.Orderlogistics.bean.ExpressOrderTracking> getLoadDeliveryOrderTracking(@Body RequestBody body);

    /**
     * The order-success page of one order; the JSON body carries the order id and source path.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Order/GetOrderInfoSuccessCompletePage")
    Observable<Response<OrderInfoSuccessDao>> getOrderInfoSuccessCompletePage(@Body RequestBody body);

    /**
     * Re-checks the stock of a car-product cart order before payment (UserId and the Products of
     * the order, form fields like GetIntegralDeductionAmount).
     */
    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @Headers("black_box: sync")
    @POST("/Order/CheckBatteryOrder")
    Observable<cn.DorteMex.domain.BaseBean> checkBatteryOrder(@FieldMap Map<String, Object> json);

    /**
     * 保养订单确认页数据（模块化），the confirm-data path the app's API check list names for the
     * maintenance order service (MainApiDataCheckEnum.mainOrder).
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/cl-maint-order-create/order/getConfirmOrderData")
    Observable<ResponseBody> getConfirmMaintenanceOrderProduct(@Body RequestBody json);

    /**
     * Whether car-product install is limited (a Boolean switch).
     */
    // Path not in the tree: derived from the method name.
    @GET("/CarProduct/GetChePinSwitch")
    Observable<Response<Boolean>> getChePinSwitch();

    /**
     * Posts a spray-paint request to a caller-supplied URL and hands back the raw body, for callers
     * that parse the response themselves (promotion, product detail).
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Observable<ResponseBody> getSprayPaintRawResponse(@Url String url, @Body RequestBody json);

    /**
     * Removes the ordered items (UserId, comma-separated itemIds) from the shopping cart once the
     * order is placed.
     */
    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @Headers("black_box: sync")
    @POST("/ShoppingCart/DeleteShoppingCart")
    Observable<cn.DorteMex.domain.BaseBean> getDeleteShoppingCart(@FieldMap Map<String, String> json);

    /**
     * Banners configured for a location (the write-evaluation page sends its request index); same
     * path as CommentSuccessService.getBannerList, which asks the same operation.
     */
    @GET("/Order/GetConfigBanners")
    Observable<cn.DorteMex.Activity.MyPersonCenter.domain.BannerList> getBannerList(@Query("location") String location);

    /**
     * Which maintenance order page an order confirm opens (processType, businessScene): route 1 is
     * the RN page, any other route the native OrderConfirmUI.
     */
    // Path not in the tree: derived from the method name.
    @POST("/cl-maint-order-create/order/getConfirmMaintenanceOrderAbResult")
    Observable<Response<cn.DorteMex.Activity.OrderSubmit.bean.MaintOrderABResponseBean>> getConfirmMaintenanceOrderAbResult(@Body RequestBody body);

    /**
     * 已购买的商品（种草编辑器的商品标签）
     */
    // Path not in the tree: derived from the method name.
    @GET("/Order/GetBoughtProductList")
    Observable<cn.DorteMex.domain.store.bean.ProductListData> getBoughtProductList();
}
