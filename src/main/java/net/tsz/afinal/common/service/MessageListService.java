/*
 * Declares the message-box endpoints as a Retrofit interface. Each call POSTs a RequestBody built
 * by the caller and returns a cold Observable that sends one request per subscription. Ten of the
 * eleven methods target /mkt-push-message-box with JSON and oauth headers. They fetch the index
 * and detail lists, the unread count, the detail-page banners and the user's switch settings; they
 * also mark messages read, delete one message, or report a switch. getVehicleCondition alone
 * targets /cl-user-info-site and sends no static headers, so its body keeps its own media type.
 * The calls that change state return a raw Response with no typed payload.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.MessageManage.entity.MessageBottomEntity;
import cn.DorteMex.Activity.MessageManage.entity.MessageCategoryEntity;
import cn.DorteMex.Activity.MessageManage.entity.MessageDetailEntity;
import cn.DorteMex.Activity.MessageManage.entity.MessageListEntity;
import cn.DorteMex.Activity.MessageManage.entity.MessageSettingEntity;
import cn.DorteMex.domain.Response;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MessageListService {

    /**
     * 获取消息主页面列表
     *
     * @param body 用户ID
     * @return List<MessageListEntity>
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/mkt-push-message-box/api/getIndex")
    Observable<Response<List<MessageListEntity>>> getMessageList(@Body RequestBody body);

    /**
     * 获取消息详情页面列表
     *
     * @param body 消息模块类型字符串
     * @return List<MessageDetailEntity>
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/mkt-push-message-box/api/getMessageBoxByUserIdAndNavigationType")
    Observable<Response<List<MessageDetailEntity>>> getMessageDetailList(@Body RequestBody body);

    /**
     * 获取消息未读接口
     *
     * @param body 用户ID
     * @return Response
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/mkt-push-message-box/api/getIndexNotReadNum")
    Observable<Response> getMessageUnread(@Body RequestBody body);

    /**
     * 消息全部已读
     *
     * @param body 用户ID
     * @return Response
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/mkt-push-message-box/api/markMessageBoxReadByUserId")
    Observable<Response> getMessageAllRead(@Body RequestBody body);

    /**
     * 删除单条消息
     *
     * @param body 消息ID
     * @return Response
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/mkt-push-message-box/api/deleteMessageBoxById")
    Observable<Response> getMessageDelete(@Body RequestBody body);

    /**
     * 根据消息类型将该类型下所有消息批量设置为已读
     *
     * @param body 消息类型
     * @return Response
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/mkt-push-message-box/api/markMessageBoxReadByUserIdAndType")
    Observable<Response> getMessageReadByType(@Body RequestBody body);

    /**
     * 上报用户消息开关
     *
     * @param body 参数
     * @return Response
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/mkt-push-message-box/api/reportUserSwitch")
    Observable<Response> getMessageReportUserSwitch(@Body RequestBody body);

    /**
     * 获取查询车况
     *
     * @param body 车辆ID
     * @return MessageCategoryEntity
     */
    @POST("/cl-user-info-site/userVehicleProfile/getCarHealthArchiveStatus")
    Observable<Response<MessageCategoryEntity>> getVehicleCondition(@Body RequestBody body);

    /**
     * 获取查询车况
     *
     * @param body 车辆ID
     * @return MessageListEntity
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/mkt-push-message-box/banner/car/getCarHealthArchiveStatus")
    Observable<Response<MessageListEntity>> getCarHealthArchiveStatus(@Body RequestBody body);

    /**
     * 获取消息详情底部横幅数据
     *
     * @param body 消息类型
     * @return List<MessageBottomEntity>
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/mkt-push-message-box/banner/cms/getDetailBanner")
    Observable<Response<List<MessageBottomEntity>>> getMessageDetailBottom(@Body RequestBody body);

    /**
     * 消息设置-用户开关
     *
     * @param body 参数
     * @return MessageSettingEntity
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/mkt-push-message-box/api/getUserSwitch")
    Observable<Response<MessageSettingEntity>> getMessageUserSwitch(@Body RequestBody body);

}
