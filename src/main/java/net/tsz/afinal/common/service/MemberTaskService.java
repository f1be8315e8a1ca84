/*
 * Declares the sign-in, task and points-exchange endpoints as a Retrofit interface returning cold
 * RxJava streams, with one request per subscription. The sign-in popup and reward calls use GET
 * queries or form fields under /User. Task lists, task state changes and exchange listings POST a
 * body built by the caller under /cl-common-api, and getCartOtherInfo goes to the cart site
 * instead.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeList;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTaskData;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterTaskBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.ShowPriceReductionTips;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignList;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignRemindResponse;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignTaskReward;
import cn.DorteMex.Activity.MyPersonCenter.domain.TaskSuccessData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.cms.CMSListData;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import net.tsz.afinal.common.annotaion.CustomData;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MemberTaskService {

    /**
     * The int type is written as its decimal string, so type 2 with channel "app" gives
     * ?type=2&channel=app. A null channel is left out of the URL. addSignRemindDialogShowLog sends
     * the same type and channel pair as form fields.
     */
    @GET("/User/GetCheckInRemindPopupStatus")
    Observable<SignRemindResponse> checkShowSignRemindDialog(
            @Query("type") int type,
            @Query("channel") String channel
    );

    @FormUrlEncoded
    @POST("/User/AddCheckInRemindPopupLog")
    Observable<BaseBean> addSignRemindDialogShowLog(
            @Field("type") int type,
            @Field("channel") String channel
    );

    @POST("/cl-common-api/api/member/setCheckInRemind")
    Observable<Response<SignRemindResponse>> setSignRemind(
            @Body RequestBody requestBody
    );

    @GET("/User/GetUserDailyCheckInReward")
    @CustomData("Reward")
    Observable<SignTaskReward> getSignTaskReward(
            @Query("day") int day
    );

    /**
     * Takes no body, so Retrofit sends an empty POST body labelled application/json by the static
     * Content-Type header.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/User/UserCheckInVersion1")
    Observable<BaseBean> reqSignIn();

    /**
     * Returns SignList directly rather than wrapped in Response like the neighbouring
     * cl-common-api calls.
     */
    @POST("/cl-common-api/api/member/getSignInInfo")
    Observable<SignList> getMemberSignInfo(@Body RequestBody body);

    @POST("/cl-common-api/api/member/getUserTaskList")
    Observable<Response<List<MemberTaskData>>> getMemberTaskData(@Body RequestBody body);

    @POST("/cl-common-api/api/member/addTask")
    Observable<Response<TaskSuccessData>> getActivateUserTask(@Body RequestBody body);

    @POST("/cl-common-api/api/member/finishTask")
    Observable<Response<TaskSuccessData>> getFinishUserTask(@Body RequestBody body);

    @POST("/cl-common-api/api/member/receiveAward")
    Observable<Response<TaskSuccessData>> getAward(@Body RequestBody body);


    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/cl-cart-site/api/v3/cart/getCartOtherInfo")
    Observable<Response<ShowPriceReductionTips>> getCartOtherInfo(@Body RequestBody requestBody);

    /**
     * 个人中心任务列表
     */
    @POST("/cl-common-api/api/member/getPersonalCenterTaskList")
    Observable<Response<List<PersonCenterTaskBean>>> getPersonalCenterTaskList(@Body RequestBody body);

    /**
     * 积分兑换首页商品列表
     */
    @Headers("authType: oauth")
    @POST("/cl-common-api/api/memberExchangeTuhuRights/getTuhuRightsConfigPageListForWelfareCenter")
    Maybe<Response<IntegralExchangeList>> getExchangeProductList(@Body RequestBody body);

    /**
     * Like getExchangeProductList, this returns a Maybe rather than an Observable, so it yields at
     * most one value and then completes.
     */
    @Headers("authType: oauth")
    @POST("/cl-common-api/api/cms/getModuleForC")
    Maybe<Response<CMSListData>> getCmsListData(@Body RequestBody body);
}
