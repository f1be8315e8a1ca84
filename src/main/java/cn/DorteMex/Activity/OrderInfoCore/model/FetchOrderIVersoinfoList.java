package cn.DorteMex.Activity.OrderInfoCore.model;

import android.content.Context;

import cn.DorteMex.Activity.OrderInfoCore.model.Listener.OnLoadOrderInfoListener;

/**
 * Order-screen requests. Every call takes a log or request tag, an isShow flag that is handed to
 * the request layer, and an isCache flag, and it reports back only through the listener.
 * Implementations return without a request when context or listener is null.
 */
public interface  FetchOrderIVersoinfoList {

     /**
      * 立即购买
      * @param context  上下文
      * @param orderNo   订单编号
      * @param UserID    userid
      * @param listener  消息回调
      */
     void purchaseOrder(Context context, String TAG, String orderNo, String UserID, boolean isShow,
             boolean isCache, OnLoadOrderInfoListener listener);

     /**
      *  获取本店订单基本信息
      * @param context  上下文
      * @param OrderID   订单ID
      * @param Type      订单类型
      * @param listener  消息回调
      */
     void fetchStoreCddData(Context context, String TAG, String OrderID, String Type, boolean isShow,
             boolean isCache, OnLoadOrderInfoListener listener);


     /**
      * 获取订单信息
      * @param context  上下文
      * @param orderNo   订单编号
      * @param listener  消息回调
      */
     void fetchOrderDetail(Context context, String TAG, String orderNo, String UserID, boolean isShow,
             boolean isCache, OnLoadOrderInfoListener listener);

     /**
      * 获取订单头部 信息
      * @param context  上下文
      * @param orderNo   订单编号
      * @param listener  消息回调
      */
     void fetchOrderHeadModel(Context context, String TAG, String orderNo, String ServiceID,
             boolean isShow, boolean isCache, OnLoadOrderInfoListener listener);

     /**
      * 检测订单是否存在
      * @param context  上下文
      * @param orderNo   订单编号
      * @param lsner    消息回调
      */
     void checkOrderNumber(Context context, String TAG, String orderNo, String Remark,
             boolean isShow, boolean isCache, OnLoadOrderInfoListener lsner);


     /**
      * 获取订单状态
      * @param context   上下文
      * @param orderNo    订单编号
      * @param listener   消息回调
      */
     void queryOrderState(Context context, String TAG, String orderNo, String ServiceID,
             boolean isShow, boolean isCache, OnLoadOrderInfoListener listener);

     /**
      * 获取建议 H5 链接
      * @param context   上下文
      * @param listener   消息回调
      */
     void fetchRecommendH5(Context context, String TAG, boolean isShow, boolean isCache,
             OnLoadOrderInfoListener listener);

     /**
      * 提醒师傅开始工作
      * @param context   上下文
      * @param orderId    订单ID
      * @param type       订单类型
      * @param listener   消息回调
      */
     void remindOrderStart(Context context, String TAG, String orderId, String type,
             boolean isShow, boolean isCache, OnLoadOrderInfoListener listener);


     /**
      * 取消订单
      * @param context        上下文
      * @param orderNo        订单编号
      * @param cancelReason   取消理由
      * @param otherRemark    其他取消理由
      * @param lat            纬度
      * @param lng            经度
      * @param listener       消息回调
      */
     void cancelOrder(Context context, String TAG, String orderNo, String UserId, String cancelReason,
             String otherRemark, boolean isShow, boolean isCache, String lat, String lng,
             OnLoadOrderInfoListener listener);

     /**
      * 取消订单原因
      * @param context       上下文
      * @param listener      消息回调
      */
     void fetchCancelReasons(Context context, String TAG, String ServiceID,
             boolean isShow, boolean isCache, OnLoadOrderInfoListener listener);

}
